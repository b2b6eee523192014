// Stand-in for the crash SDK's com.vivo.ic.crashcollector.CrashCollector (vendor SDK, not available): init
// installs an uncaught-exception handler that keeps a report of each crash in memory (thread, stack trace,
// the app's identifiers, whether it may be sent), logs it and hands the crash on to the previous handler.
package com.vivo.ic.crashcollector;

import android.app.Application;
import android.util.Log;

import com.vivo.ic.crashcollector.utils.IUserConfig;
import com.vivo.ic.crashcollector.utils.Identifer;

import java.util.ArrayList;
import java.util.List;

public final class CrashCollector {

    private static final String TAG = "CrashCollector";
    private static final CrashCollector sInstance = new CrashCollector();

    private Application mApplication;
    private Identifer mIdentifer;
    private IUserConfig mUserConfig;
    private boolean mSendLog;
    private boolean mHandlerInstalled;
    private final List<String> mReports = new ArrayList<>();

    private CrashCollector() {
    }

    public static CrashCollector getInstance() {
        return sInstance;
    }

    public synchronized void init(Application application, boolean debug, boolean oversea, Identifer identifer,
                                  IUserConfig userConfig) {
        mApplication = application;
        mIdentifer = identifer;
        mUserConfig = userConfig;
        Log.i(TAG, "init " + application.getPackageName() + " debug=" + debug + " oversea=" + oversea);
        if (!mHandlerInstalled) {
            mHandlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    collect(thread, throwable);
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            });
        }
    }

    public synchronized void setSendLog(boolean sendLog) {
        mSendLog = sendLog;
    }

    /**
     * The crash reports kept so far, newest last.
     */
    public synchronized List<String> getReports() {
        return new ArrayList<>(mReports);
    }

    private synchronized void collect(Thread thread, Throwable throwable) {
        boolean send = mSendLog && mUserConfig != null && mUserConfig.isUserAllowAccessNet();
        String report = "package=" + mApplication.getPackageName()
                + " thread=" + thread.getName()
                + " vaid=" + (mIdentifer == null ? null : mIdentifer.getVaid())
                + " send=" + send
                + "\n" + Log.getStackTraceString(throwable);
        mReports.add(report);
        Log.e(TAG, "crash collected: " + report);
    }
}
