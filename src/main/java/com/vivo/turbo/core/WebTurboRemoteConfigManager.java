/*
 * Fetches the remote turbo configuration and applies it, then schedules the next poll.
 * postRequestTimingTask posts the shared LooperRunnable on a main-thread Handler, with a delay
 * chosen by the request source. That runnable records the dispatch time and count, then hands the
 * shared ThreadRunnable to a thread pool. ThreadRunnable gets a RemoteConfigBean from an outside
 * getter or an HTTP POST and posts the result back to the main thread. There it is saved,
 * engineWork applies the stored switches, and activeNextTimingTaskIfNeed re-posts a FROM_TIMING
 * request, so polling is a self-renewing chain.
 */
package com.vivo.turbo.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.turbo.bean.RemoteConfigBean;
import com.vivo.turbo.bean.RemoteConfigIndexPreloadBean;
import com.vivo.turbo.core.ext.WebTurboIndexPreLoadTool;
import com.vivo.turbo.core.ext.WebTurboViewPool;
import com.vivo.turbo.net.CommonParams;
import com.vivo.turbo.net.RequestUrl;
import com.vivo.turbo.net.RequestUtils;
import com.vivo.turbo.parser.RemoteConfigParser;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.sp.WebTurboConfigSp;
import com.vivo.turbo.utils.NetStatusUtil;
import com.vivo.turbo.utils.Singleton;
import com.vivo.turbo.utils.TLog;
import com.vivo.turbo.utils.ThreadPoolUtil;

import java.util.HashMap;
import java.util.List;

public class WebTurboRemoteConfigManager {
    private static final String TAG = "WebTurboRemoteConfigManager";
    private static final Singleton<WebTurboRemoteConfigManager> sInstance = new Singleton<WebTurboRemoteConfigManager>() {
        @Override
        protected WebTurboRemoteConfigManager newInstance() {
            return new WebTurboRemoteConfigManager() ;
        }
    };
    protected static WebTurboRemoteConfigManager getInstance(){
        return sInstance.getInstance();
    }

    private WebTurboRemoteConfigManager() {
    }

    /**
     * Bound to the main looper, so scheduling and result handling both run on the main thread;
     * removeCallbacks can cancel a pending request because the same runnable instance is always
     * posted.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each of these two runnables is a single reused instance, and each post overwrites its
     * request source, so a new post replaces both the timing and the source of any pending one.
     */
    private final LooperRunnable mLooperRunnable = new LooperRunnable();
    private final ThreadRunnable mThreadRunnable = new ThreadRunnable();
    /**
     * Set when a request is dispatched, not when it finishes; starting at 0 makes the first
     * getFinalDelay offset huge, which yields the 10 s minimum.
     */
    private long mLastRequestTime = 0;
    /**
     * Only read for the debug log in getFinalDelay.
     */
    private long mRequestCount = 0;

    /**
     * 请求来源
     */
    public enum RequestFrom {
        /**
         * 轮询请求
         */
        FROM_TIMING,
        /**
         * 首次初始化请求
         */
        FROM_INIT,
        /**
         * deeplink请求
         */
        FROM_DEEPLINK,
        /**
         * App后台切换到前台触发的请求
         */
        FROM_APP_FOREGROUND,
        /**
         * Push触发的请求
         */
        FROM_PUSH;
    }

    /**
     * 关闭轮询定时任务
     */
    protected void cancelRequestTimingTask(){
        // Only removes a LooperRunnable that has not run yet; a request already handed to the
        // thread pool still finishes and its callback still calls activeNextTimingTaskIfNeed.
        mHandler.removeCallbacks(mLooperRunnable);
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, " 关闭轮询任务 ");
        }
    }

    /**
     * 发起请求
     */
    protected void postRequestTimingTask(RequestFrom from) {
        TLog.d(TAG,"post request from = "+from);
        // Clearing first keeps at most one pending request, whatever the source of the earlier
        // post.
        mHandler.removeCallbacks(mLooperRunnable);
        mLooperRunnable.setRequestFrom(from);
        // Push requests run immediately, but only while the master switch lets turbo work.
        if (from == RequestFrom.FROM_PUSH){
            if (WebTurboConfigFastStore.getInstance().isH5TurboCanWork()) {
                mHandler.post(mLooperRunnable);
            }else{
                TLog.d(TAG,"cancel post, trubo close ");
            }
        }else if (from == RequestFrom.FROM_INIT){
            if (!WebTurboConfigFastStore.getInstance().isCloseTurboForever()) {
                mHandler.postDelayed(mLooperRunnable, WebTurboConfiguration.getInstance().mStartDelay);
            }else{
                TLog.d(TAG,"cancel post, trubo forever close ");
            }
        }else if (from == RequestFrom.FROM_DEEPLINK){
            if (!WebTurboConfigFastStore.getInstance().isCloseTurboForever()) {
                mHandler.postDelayed(mLooperRunnable, 3000);
            }else{
                TLog.d(TAG,"cancel post, trubo forever close ");
            }
        }else{
            if (WebTurboConfigFastStore.getInstance().isH5TurboCanWork()) {
                mHandler.postDelayed(mLooperRunnable, getFinalDelay());
            }else{
                TLog.d(TAG,"cancel post, trubo close ");
            }
        }
    }

    /**
     * Waits out whatever is left of the stored polling interval since the last dispatch, never
     * less than 10 s. Example with a 60 s interval: last dispatch 20 s ago gives 40 s; 55 s ago
     * gives 5 s, raised to 10 s; 70 s ago gives 10 s. Math.abs keeps the offset positive if the
     * clock moved backwards.
     */
    private long getFinalDelay() {
        long offset = Math.abs(System.currentTimeMillis() - mLastRequestTime);
        long delay = WebTurboConfigSp.getInstance().getTimingDelay();
        if (offset < delay) {
            delay = Math.max(Math.abs(delay - offset), 10 * 1000);//最短10s
        } else {
            delay = 10 * 1000;
        }
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "距离上次轮询任务请求时长 = " + offset / 1000 + "秒 最终确认轮询任务延迟 = " + delay / 1000 + "秒  轮询次数 = " + mRequestCount);
        }
        return delay;
    }

    /**
     * Runs after a result is handled; it re-reads the switch because saveConfig may just have
     * changed it.
     */
    private void activeNextTimingTaskIfNeed(RequestFrom from){
        //真正处理完请求结果，重选判断下总开关
        if (WebTurboConfigFastStore.getInstance().isH5TurboCanWork()) {//总开关打开 才后续 进行 轮询
            if (from == RequestFrom.FROM_INIT) {
                // For the init request only: when this flag is set no polling chain starts here; a
                // later foreground event in WebturboAppLifecycle can start one instead.
                if (!WebTurboConfiguration.getInstance().isStartWhenAppBackgroud) {//初始化请求前，App处于后台不进行 轮询
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.d(TAG, "总开关打开 启动轮询");
                    }
                    postRequestTimingTask(RequestFrom.FROM_TIMING);
                } else {
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.d(TAG, "启动时应用处于后台 不启动轮询");
                    }
                }
            } else {
                if (WebTurboConfiguration.getInstance().isDebug) {
                    TLog.d(TAG, "总开关打开 启动轮询");
                }
                postRequestTimingTask(RequestFrom.FROM_TIMING);
            }
        }else{
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.w(TAG, "总开关关闭 不启动轮询");
            }
        }
    }

    /**
     * Runs on the main thread, records bookkeeping and moves the network work off it.
     */
    private class LooperRunnable implements Runnable {

        /**
         * 默认为定时轮询来源
         */
        private RequestFrom mRequestFrom = RequestFrom.FROM_TIMING;

        public void setRequestFrom(RequestFrom requestFrom) {
            mRequestFrom = requestFrom;
        }
        @Override
        public void run() {
            mRequestCount ++;
            mLastRequestTime = System.currentTimeMillis();
            // Hands over the source captured at dispatch; ThreadRunnable copies it again at the
            // start of run.
            mThreadRunnable.setRequestFrom(mRequestFrom);
            ThreadPoolUtil.runOnThread(mThreadRunnable);
        }
    }
    private class ThreadRunnable implements Runnable {
        /**
         * 默认为定时轮询来源
         */
        private RequestFrom mRequestFrom = RequestFrom.FROM_TIMING;

        public void setRequestFrom(RequestFrom requestFrom) {
            mRequestFrom = requestFrom;
        }

        @Override
        public void run() {
            // Copied to a local so the main-thread callback uses this request's source even if a
            // later dispatch overwrites the shared field.
            final RequestFrom requestFrom = mRequestFrom;
            RemoteConfigBean result = null;
            if (NetStatusUtil.isNetConnect(WebTurboConfiguration.getInstance().mContext)) {
                WebTurboConfiguration.OutsideRemoteConfigBeanGetter getter = WebTurboConfiguration.getInstance().mOutsideRemoteConfigBeanGetter;
                // A registered outside getter replaces the HTTP request entirely.
                if (getter != null) {//优先使用外部获取器
                    result = getter.getOutsideRemoteConfigBean();
                } else {
                    HashMap<String,String> params = new HashMap<String,String>();
                    params = CommonParams.combineWithCommonParams(params);
                    if (WebTurboConfiguration.getInstance().isDebug) {
                        TLog.d(TAG, "请求远程配置 : request = " + params);
                    }
                    String response = RequestUtils.postForString(RequestUrl.url(RequestUrl.GET_CONGIG),params,null,null,null);
                    // An empty response leaves result null, which takes the failure branch below.
                    if (!TextUtils.isEmpty(response)) {
                        if (WebTurboConfiguration.getInstance().isDebug) {
                            TLog.d(TAG, "请求远程配置 : result = " + response);
                        }
                        result = RemoteConfigParser.parserData(response);
                    }else {
                        if (WebTurboConfiguration.getInstance().isDebug) {
                            TLog.d(TAG, "请求远程配置 error");
                        }
                    }
                }
            }else {
                if (WebTurboConfiguration.getInstance().isDebug) {
                    TLog.d(TAG, "请求远程配置 isNetConnect false");
                }
            }
            final RemoteConfigBean finalConfigBean = result;
            // Store writes, engine work and rescheduling all happen back on the main-thread
            // handler, in the same place scheduling happens.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (finalConfigBean != null) {
                        saveConfig(finalConfigBean);
                        engineWork(requestFrom);
                    }else{
                        if (!WebTurboResPackPrapreTool.handleErrorIfRequestFromPush(requestFrom,false)){
                            engineWork(requestFrom);
                        }
                    }
                    // 处理完一次请求结果后再安排下次轮询
                    activeNextTimingTaskIfNeed(requestFrom);
                }
            });
        }

    }


    /**
     * Splits the bean across two stores: switches and the preload list go to
     * WebTurboConfigFastStore; the polling interval and fusing limits go to WebTurboConfigSp,
     * where getFinalDelay reads the interval for the next poll.
     */
    private void saveConfig(RemoteConfigBean remoteConfigBean) {
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "保存配置");
        }
        WebTurboConfigFastStore.getInstance().setIsUseStaticResPack(remoteConfigBean.mH5TurboUseStaticResPack);
        WebTurboConfigFastStore.getInstance().setPreloadIndexDatas(remoteConfigBean.mRemoteConfigIndexPreloadBeans);
        WebTurboConfigFastStore.getInstance().setIsH5TurboOpen(remoteConfigBean.mIsH5TurboOpen);
        WebTurboConfigFastStore.getInstance().setIsWebViewPrepare(remoteConfigBean.mIsH5TurboWebViewPrepare);
        WebTurboConfigFastStore.getInstance().setIsUsePreLoad(remoteConfigBean.mIsH5TurboUsePreLoad);
        WebTurboConfigFastStore.getInstance().setIsUseSyncLoad(remoteConfigBean.mIsH5TurboUseSyncLoad);
        WebTurboConfigSp.getInstance().setTimingDelay(remoteConfigBean.mTimingDelay);
        WebTurboConfigSp.getInstance().setErrorLimitCountForFusing(remoteConfigBean.mErrorLimitCountForFusing);
        WebTurboConfigSp.getInstance().setErrorLimitCountForForeverFusing(remoteConfigBean.mErrorLimitCountForForeverFusing);
        WebTurboConfigSp.getInstance().setTimeLimitCountForForeverFusingRepeat(remoteConfigBean.mTimeLimitCountForForeverFusingRepeat);
        WebTurboConfigFastStore.getInstance().print();
        WebTurboConfigSp.getInstance().print();
    }

    /**
     * Reads every switch back from WebTurboConfigFastStore rather than from a bean, so the failure
     * path acts on the last saved values.
     */
    private void engineWork(RequestFrom requestFrom) {

        if (WebTurboConfigFastStore.getInstance().isH5TurboCanWork()) {
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "总开关打开");
            }else {
                TLog.d(TAG, "WebTurbo open");
            }
            if (WebTurboConfigFastStore.getInstance().isWebViewPrepare()) {
                WebTurboViewPool.getsInstance().prepareWebView(requestFrom);
            }
            if (WebTurboConfigFastStore.getInstance().isUsePreLoad()) {
                preloadIndex(WebTurboConfigFastStore.getInstance().getPreloadIndexDatas());
            }
            // The static resource pack is either prepared or cleared on every run, so turning the
            // option off removes old resources.
            if (WebTurboConfigFastStore.getInstance().isUseStaticResPack()) {
                WebTurboResPackPrapreTool.packPrapre(requestFrom);
            }else {
                WebTurboResPackPrapreTool.clearStaticRes();
            }
        }else{
            if (WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "总开关关闭");
            }else {
                TLog.d(TAG, "WebTurbo close");
            }
            // With the master switch off, every stored feature switch is closed and static
            // resources are cleared.
            WebTurboConfigFastStore.getInstance().closeAll();
            WebTurboResPackPrapreTool.clearStaticRes();
        }
    }

    /**
     * Returns early on a null list. Null or non-effective entries are skipped, and a URL is queued
     * only when resetIndexPreLoadTaskIfNeed returns true for its URL and SHA-256. All queued URLs
     * are committed in a single batch, and commit runs even when nothing was queued.
     */
    private void preloadIndex(List<RemoteConfigIndexPreloadBean> datas) {
        if (datas == null){
            return;
        }
        WebTurboLoadBuilderForConfig builder = new WebTurboLoadBuilderForConfig();//构建一次 批量入任务队列
        for (RemoteConfigIndexPreloadBean data : datas) {
            if (data != null && data.isEffective()) {//有效
                String url = data.mH5TurboPreLoadIndexUrl;
                boolean isNewPolicse = WebTurboIndexPreLoadTool.resetIndexPreLoadTaskIfNeed(url,data.mH5TurboPreLoadIndexSha256);
                if (isNewPolicse){//新策略
                    builder.indexPreGetInConfigTask(url);
                }
            }
        }
        builder.commit();
    }

}
