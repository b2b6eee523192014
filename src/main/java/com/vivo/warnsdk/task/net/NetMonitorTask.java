/*
 * Starts the task registered under the name "net" at most once while it is allowed to work, then
 * clamps its interval; isHitWhiteList checks a URL's host against the configured white list.
 */
package com.vivo.warnsdk.task.net;

import android.text.TextUtils;

import com.vivo.warnsdk.config.MonitorInfo;
import com.vivo.warnsdk.task.BaseTask;

import java.net.URI;

public class NetMonitorTask extends BaseTask {
    @Override
    public void setMonitorInfo(MonitorInfo monitorInfo) {
        super.setMonitorInfo(monitorInfo);
    }

    @Override
    public void start() {
        if (isCanWork() && !isStarted()) {
            super.start();

            checkInterval();
        }
    }

    @Override
    protected void releaseOnUiThread() {

    }

    /**
     * An interval outside 1..10000 is replaced with 1000, so 0 or 20000 become 1000 while 5000 is
     * kept; this runs after super.start and edits mMonitorInfo in place.
     */
    private void checkInterval(){
        if( null != mMonitorInfo ){
            if( mMonitorInfo.interval < 1 || mMonitorInfo.interval > 10000){
                mMonitorInfo.interval = 1000;
            }
        }
    }

    @Override
    public String getTaskName() {
        return "net";
    }

    @Override
    public boolean isHitWhiteList(String url) {
        if(TextUtils.isEmpty(url) || (mMonitorInfo == null ||  mMonitorInfo.whiteList == null)){
            return false;
        }
        try {
            String host = new URI(url).getHost();
            if(TextUtils.isEmpty(host)){
                return false;
            }
            return mMonitorInfo.whiteList.contains(host);
        }catch (Exception ex){
            return false;
        }
    }
}
