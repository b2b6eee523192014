/*
 * Keeps the remote config's polling interval, fusing thresholds and temporary fusing times in the
 * same preferences file as WebTurboConfigFastStore, with no copy in memory. Each getter asks
 * SharedPreferences, whose in-memory map is updated by apply at once. A value set here is
 * therefore returned by the next getter even before it reaches disk.
 */
package com.vivo.turbo.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.utils.Singleton;
import com.vivo.turbo.utils.TLog;

import java.util.HashSet;
import java.util.Set;

/**
 * The polling interval and fusing limits of the remote config, and the temporary fusing record,
 * read from SharedPreferences on each call. Defaults apply until a config has been stored.
 */
public class WebTurboConfigSp {
    private static final String TAG = "WebTurboConfigSp";

    private static final String KEY_TIMING_DELAY = "timing_delay";
    private static final String KEY_ERROR_LIMIT_COUNT_FOR_FUSING = "error_limit_count_for_fusing";
    private static final String KEY_ERROR_LIMIT_COUNT_FOR_FOREVER_FUSING = "error_limit_count_for_forever_fusing";
    private static final String KEY_TIME_LIMIT_COUNT_FOR_FOREVER_FUSING_REPEAT = "time_limit_count_for_forever_fusing_repeat";
    private static final String KEY_FUSING_TEMPORARY_RECORD = "fusing_temporary_record";

    /**
     * 5 minutes, in milliseconds.
     */
    private static final long DEFAULT_TIMING_DELAY = 5 * 60 * 1000L;
    /**
     * Both fusing limits default to 3. A stored 0 or negative value is returned as is, since
     * nothing here applies a lower bound.
     */
    private static final int DEFAULT_ERROR_LIMIT_COUNT_FOR_FUSING = 3;
    private static final int DEFAULT_ERROR_LIMIT_COUNT_FOR_FOREVER_FUSING = 3;
    /**
     * 24 hours, in milliseconds.
     */
    private static final long DEFAULT_TIME_LIMIT_COUNT_FOR_FOREVER_FUSING_REPEAT = 24 * 60 * 60 * 1000L;

    private static final Singleton<WebTurboConfigSp> sInstance = new Singleton<WebTurboConfigSp>() {
        @Override
        protected WebTurboConfigSp newInstance() {
            return new WebTurboConfigSp();
        }
    };

    public static WebTurboConfigSp getInstance() {
        return sInstance.getInstance();
    }

    private final SharedPreferences mSp;

    private WebTurboConfigSp() {
        // Uses the file named by WebTurboConfigFastStore.SP_NAME and the same configuration
        // context, which must already be set.
        mSp = WebTurboConfiguration.getInstance().mContext.getSharedPreferences(WebTurboConfigFastStore.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 轮询间隔（毫秒）
     */
    public long getTimingDelay() {
        // Unlike RemoteConfigParser, no five-minute floor is applied here, so any value passed to
        // setTimingDelay is returned unchanged.
        return mSp.getLong(KEY_TIMING_DELAY, DEFAULT_TIMING_DELAY);
    }

    public void setTimingDelay(long timingDelay) {
        mSp.edit().putLong(KEY_TIMING_DELAY, timingDelay).apply();
    }

    /**
     * 一次进程生命周期内资源包更新失败的上限，达到后临时熔断
     */
    public int getErrorLimitCountForFusing() {
        return mSp.getInt(KEY_ERROR_LIMIT_COUNT_FOR_FUSING, DEFAULT_ERROR_LIMIT_COUNT_FOR_FUSING);
    }

    public void setErrorLimitCountForFusing(int count) {
        mSp.edit().putInt(KEY_ERROR_LIMIT_COUNT_FOR_FUSING, count).apply();
    }

    /**
     * 时间窗口内临时熔断次数的上限，达到后永久熔断
     */
    public int getErrorLimitCountForForeverFusing() {
        return mSp.getInt(KEY_ERROR_LIMIT_COUNT_FOR_FOREVER_FUSING, DEFAULT_ERROR_LIMIT_COUNT_FOR_FOREVER_FUSING);
    }

    public void setErrorLimitCountForForeverFusing(int count) {
        mSp.edit().putInt(KEY_ERROR_LIMIT_COUNT_FOR_FOREVER_FUSING, count).apply();
    }

    /**
     * 统计临时熔断次数的时间窗口（毫秒）
     */
    public long getTimeLimitCountForForeverFusingRepeat() {
        // The default window is 86,400,000 ms and holds only until a setter stores a value.
        return mSp.getLong(KEY_TIME_LIMIT_COUNT_FOR_FOREVER_FUSING_REPEAT, DEFAULT_TIME_LIMIT_COUNT_FOR_FOREVER_FUSING_REPEAT);
    }

    public void setTimeLimitCountForForeverFusingRepeat(long time) {
        mSp.edit().putLong(KEY_TIME_LIMIT_COUNT_FOR_FOREVER_FUSING_REPEAT, time).apply();
    }

    /**
     * 临时熔断的时间记录（毫秒时间戳字符串），返回副本
     */
    public Set<String> getFusingTemporaryRecord() {
        // getStringSet returns the preferences' own set, which must not be modified, so the copy
        // lets callers add or remove timestamps freely.
        return new HashSet<>(mSp.getStringSet(KEY_FUSING_TEMPORARY_RECORD, new HashSet<String>()));
    }

    public void setFusingTemporaryRecord(Set<String> record) {
        // Copied so the stored set is not the caller's object. A null record throws
        // NullPointerException from the HashSet constructor instead of removing the key.
        mSp.edit().putStringSet(KEY_FUSING_TEMPORARY_RECORD, new HashSet<>(record)).apply();
    }

    public void print() {
        if (WebTurboConfiguration.getInstance().isDebug) {
            // Runs only when the configuration's debug flag is set. The fusing record prints as a
            // HashSet, so its timestamps appear in no fixed order.
            TLog.d(TAG, "timingDelay = " + getTimingDelay() + " errorLimitCountForFusing = " + getErrorLimitCountForFusing()
                    + " errorLimitCountForForeverFusing = " + getErrorLimitCountForForeverFusing()
                    + " timeLimitCountForForeverFusingRepeat = " + getTimeLimitCountForForeverFusingRepeat()
                    + " fusingTemporaryRecord = " + getFusingTemporaryRecord());
        }
    }
}
