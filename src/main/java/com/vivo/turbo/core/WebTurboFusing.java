/*
 * Acts as a circuit breaker for the SDK. Each failure is reported and its time is added to a
 * persisted set, and times outside a configured window are dropped. When the count in the window
 * reaches a configured limit, the SDK is switched off for good and its cached packs and indexes
 * are deleted. Otherwise only the polling and in-memory config are closed. Both paths cancel the
 * remote config timer.
 */
package com.vivo.turbo.core;

import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.sp.WebTurboConfigSp;
import com.vivo.turbo.utils.Reporter;
import com.vivo.turbo.utils.TLog;

import java.util.HashSet;
import java.util.Set;

public class WebTurboFusing {
    private static final String TAG = "WebTurboFusing";

    /**
     * Codes passed as the value of report 22, naming which pack check or rename step failed.
     */
    interface ErrorType{
        String DIFFMODE_PATCH_CHECK_ERROR = "2";
        String DIFFMODE_PATCH_ERROR = "3";
        String DIFFMODE_NEW_ZIP_CHECK_ERROR = "4";
        String DIFFMODE_NEW_ZIP_RENAME_ERROR = "5";
        String FULLMODE_NEW_ZIP_CHECK_ERROR = "7";
        String FULLMODE_NEW_ZIP_RENAME_ERROR = "8";
        String UNKNOW_ERROR = "9";
    }


    public static void fusingTemporary(String errorType){
        if(WebTurboConfiguration.getInstance().isDebug) {
            TLog.w(TAG, "临时关闭，app重启后恢复");
        }
        Reporter.report("22", errorType);

        long timetag = System.currentTimeMillis();
        Set<String> oldTimeSet = WebTurboConfigSp.getInstance().getFusingTemporaryRecord();
        Set<String> newTimeSet = new HashSet<>();
        // Unparseable entries become 0, which is usually far outside the window and so dropped;
        // Math.abs also keeps stamps lying ahead of the current time.
        for (String s : oldTimeSet){
            long oldTime = 0;
            try {
                oldTime = Long.parseLong(s);
            }catch (Exception e){
                TLog.e(TAG, e);
            }
            if(Math.abs(oldTime - timetag) <= WebTurboConfigSp.getInstance().getTimeLimitCountForForeverFusingRepeat()){
                // Re-serializing the parsed long normalizes each entry, and the set removes
                // duplicate millisecond stamps.
                newTimeSet.add(String.valueOf(oldTime));
            }
        }
        newTimeSet.add(String.valueOf(timetag));
        // Example: window 60000, limit 3, stored {now-10000, now-90000}: only the first survives,
        // adding now gives 2, so the failure stays temporary.
        if(newTimeSet.size() >= WebTurboConfigSp.getInstance().getErrorLimitCountForForeverFusing()){
            WebTurboConfigFastStore.getInstance().setIsCloseTurboForever(true);
            Reporter.report("23");
            // Clearing the record means any later count starts from empty.
            WebTurboConfigSp.getInstance().setFusingTemporaryRecord(new HashSet<String>());
            if(WebTurboConfiguration.getInstance().isDebug) {
                TLog.w(TAG, "永久熔断，等待SDK更新");
            }
            WebTurboRemoteConfigManager.getInstance().cancelRequestTimingTask();
            WebTurboConfigFastStore.getInstance().closeAll();
            WebTurboResPackPrapreTool.deleteOldFullResZipFile();
            WebTurboResPackPrapreTool.clearResDiscCache();
            FastIndexManager.getInstance().clearResFastIndex();
        }else {
            if(WebTurboConfiguration.getInstance().isDebug) {
                TLog.w(TAG, "记录临时熔断 newTimeSet = " + newTimeSet);
            }
            WebTurboConfigSp.getInstance().setFusingTemporaryRecord(newTimeSet);
            WebTurboRemoteConfigManager.getInstance().cancelRequestTimingTask();
            WebTurboConfigFastStore.getInstance().closeAll();
        }
        if(WebTurboConfiguration.getInstance().isDebug) {
            TLog.w(TAG, "关闭轮询，清空内存中的配置");
        }
    }
}
