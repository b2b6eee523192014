/*
 * Tracks whether the app is in the foreground and decides when remote config polling restarts.
 * appBackground cancels polling and marks that a request is needed. The next appForeground posts
 * one request: FROM_PUSH if a push was flagged while in the background, otherwise
 * FROM_APP_FOREGROUND. It then clears the mark. appDestroyed sets the mark from the
 * configuration's start-in-background flag, and the public setters let other code set these flags
 * directly.
 */
package com.vivo.turbo.core;

import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.utils.Singleton;
import com.vivo.turbo.utils.TLog;

public class WebturboAppLifecycle{
    private static final String TAG = "AppLifecycle";


    private WebturboAppLifecycle(){
    }

    private static final Singleton<WebturboAppLifecycle> sInstance = new Singleton<WebturboAppLifecycle>() {
        @Override
        protected WebturboAppLifecycle newInstance() {
            return new WebturboAppLifecycle();
        }
    };

    public static WebturboAppLifecycle getInstance(){
        return sInstance.getInstance();
    }

    /**
     * Set by appBackground or appDestroyed and consumed by the next appForeground, so only one
     * request follows each return to the foreground.
     */
    private boolean isNeedRePostRequestWhenForeground = false;
    /**
     * Chooses FROM_PUSH over FROM_APP_FOREGROUND; it is read and cleared only when a request is
     * needed.
     */
    private boolean isPushArriveWhenAppBackground = false;

    public void setNeedRePostRequestWhenForeground(boolean needRePostRequestWhenForeground) {
        isNeedRePostRequestWhenForeground = needRePostRequestWhenForeground;
    }

    private boolean isAppForeground = false;

    public void setAppForeground(boolean appForeground) {
        isAppForeground = appForeground;
    }

    public boolean isAppForeground() {
        return isAppForeground;
    }

    public void setPushArriveWhenAppBackground(boolean pushArriveWhenAppBackground) {
        isPushArriveWhenAppBackground = pushArriveWhenAppBackground;
    }

    public void appForeground(){
        isAppForeground = true;
        if (isNeedRePostRequestWhenForeground){
            // The push flag is cleared before the switch check, so a push is not replayed on a
            // later foreground even if no request was posted.
            if (isPushArriveWhenAppBackground) {
                isPushArriveWhenAppBackground = false;
                if (WebTurboConfigFastStore.getInstance().isH5TurboCanWork()) {
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.d(TAG, "发起轮询任务 for AppForeground FROM_PUSH");
                    }
                    WebTurboRemoteConfigManager.getInstance().postRequestTimingTask(WebTurboRemoteConfigManager.RequestFrom.FROM_PUSH);
                }
            }else{
                // If turbo cannot work, nothing is posted, yet the flag is still cleared below, so
                // the next foreground does not retry.
                if (WebTurboConfigFastStore.getInstance().isH5TurboCanWork()) {
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.d(TAG, "发起轮询任务 for AppForeground FROM_APP_FOREGROUND");
                    }
                    WebTurboRemoteConfigManager.getInstance().postRequestTimingTask(WebTurboRemoteConfigManager.RequestFrom.FROM_APP_FOREGROUND);
                }
            }
            isNeedRePostRequestWhenForeground = false;
        }
    }

    public void appBackground(){
        isAppForeground = false;
        // Cancelling removes the pending poll, so this mark is what restarts polling when the app
        // returns.
        isNeedRePostRequestWhenForeground = true;
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "关闭轮询任务 for AppBackground");
        }
        WebTurboRemoteConfigManager.getInstance().cancelRequestTimingTask();
    }


    public void appDestroyed(){
        isAppForeground = false;
        // If the app was started in the background, the next foreground requests config again;
        // otherwise no request follows.
        if (WebTurboConfiguration.getInstance().isStartWhenAppBackgroud) {//启动时应用处于后台，回到前台时重新请求配置
            isNeedRePostRequestWhenForeground = true;
        }else{
            isNeedRePostRequestWhenForeground = false;
        }
    }


}
