/*
 * Takes one heap snapshot of the running app and hands it to a separate analysis service. start()
 * checks its inputs, then on the work handler loads the native library, prepares the files and
 * calls dumpHeap. dumpHeap suspends the VM and forks; the child writes the hprof and the parent
 * resumes at once. A file observer signals dumpFileFinish when the hprof is written, and a 30 s
 * timer covers the case where it never is. If the app is in the foreground, HeapAnalyzeService is
 * then bound under a 60 s timer, and its results return through the IPCReceiver callbacks, which
 * this class forwards to the caller's callback.
 */
package com.vivo.warnsdk.task.memory.memdump;

import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.task.memory.memdump.analysis.HeapAnalyzeService;
import com.vivo.warnsdk.task.memory.memdump.analysis.IPCReceiver;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;

public class MemoryDump implements DumpFileObserver.DumpFileListener, IPCReceiver.ReceiverCallback {

    private static final String TAG = "MemoryDump";

    /**
     * dump超时等待时间
     */
    private static final int DELAY_TIME_DUMP = 30 * 1000;

    /**
     * 分析超时等待时间
     */
    private static final int DELAY_TIME_ANALYZE = 60 * 1000;

    /**
     * Volatile because dumpFileFinish may run on the observer's thread while release() sets this
     * to null.
     */
    private volatile Handler mWorkHandler;
    private Context mContext;
    /**
     * Set only when the library loads, so a failed load is tried again on a later start.
     */
    private boolean mSoLoaded;

    /**
     * Set before the dump runs, so a start whose setup fails still blocks later start() calls
     * until forceStart resets it.
     */
    private boolean mHasDump; // 是否已经 dump 过

    /**
     * 监听接收消息
     */
    private IPCReceiver.ReceiverCallback mReceiverCallback;

    /**
     * 监听解析超时
     */
    private final Runnable mAnaTimeoutRunnable = new Runnable() {

        // Posted by autoExit after the service is bound. It goes through onError on this object,
        // which removes this runnable and forwards the error.
        @Override
        public void run() {
            // 解析超时结果
            getReceiverCallback().onError("analysis timeout");
        }
    };

    /**
     * 监听 dump 超时
     */
    private final Runnable mDumpTimeoutRunnable = new Runnable() {

        // Stops the observer first so a late file event cannot report success after this timeout
        // error.
        @Override
        public void run() {
            if (mDumpFileObserver != null) {
                mDumpFileObserver.stopWatching();
                mDumpFileObserver = null;
            }
            getReceiverCallback().onError("dump timeout");
        }
    };

    /**
     * 文件监听
     */
    private DumpFileObserver mDumpFileObserver;

    // IPCReceiver.ReceiverCallback 回调
    @Override
    public void onSuccess() {
        // The timeout is removed before forwarding, so a result that arrives in time is not
        // followed by a timeout error.
        if (mWorkHandler != null)
            mWorkHandler.removeCallbacks(mAnaTimeoutRunnable);
        if (mReceiverCallback != null) {
            mReceiverCallback.onSuccess();
        }
    }

    @Override
    public void onStatusChange(String status) {
        if (mReceiverCallback != null) {
            mReceiverCallback.onStatusChange(status);
        }
    }

    @Override
    public void onError(String errMsg) {
        if (mWorkHandler != null)
            mWorkHandler.removeCallbacks(mAnaTimeoutRunnable);
        if (mReceiverCallback != null) {
            mReceiverCallback.onError(errMsg);
        }
    }

    private void deleteHeapFile() {
        HeapFile heapFile = HeapFile.getHeapFile();
        heapFile.delete();
    }

    @Override
    public void dumpFileFinish() {
        // Checked again inside the posted task because release() may clear the handler before the
        // task runs.
        if(mWorkHandler == null) return;
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mWorkHandler == null) return;
                if (mDumpFileObserver != null) {
                    mDumpFileObserver.stopWatching();
                    mDumpFileObserver = null;
                }

                // Cancels the dump timeout once the file is seen.
                mWorkHandler.removeCallbacks(mDumpTimeoutRunnable);
                getReceiverCallback().onStatusChange("DumpSuccess");

                ActivityLifecycleTracker activityLifecycleListener = WarnConfigManager.getInstance().getActivityLifecycleListener();
                // In the background no analysis starts and neither onSuccess nor onError is
                // called; only the analysisFail event is reported.
                if (activityLifecycleListener != null && activityLifecycleListener.isForeground()) {
                    String hprofPath = HeapFile.getHeapFile().getHprof().getPath();
                    String reportPath = HeapFile.getHeapFile().getReport().getPath();
                    if (!heapAnalysis(hprofPath, reportPath)) {
                        getReceiverCallback().onError("start heapAnalysis service err");
                    }
                } else {
                    LogX.e(TAG, "app in background, heapAnalysis no start");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("reason", "app in background");
                    ReportHelper2.reportOrCache("analysisFail", params); // 统计流程在此中断
                }
            }
        });
    }

    /**
     * The Holder class creates the instance on the first call.
     */
    public static MemoryDump getInstance() {
        return Holder.instance;
    }

    public void forceStart(Context context, IPCReceiver.ReceiverCallback receiverCallback, Handler workHandler) {
        this.mHasDump = false; // 允许重新 dump
        this.start(context, receiverCallback, workHandler);
    }

    public void start(Context context, IPCReceiver.ReceiverCallback receiverCallback, Handler workHandler) {
        start(context, null, receiverCallback, workHandler);
    }


    /**
     * @param context          application context
     * @param dumpConfig       配置参数
     * @param receiverCallback 自动分析以后获取结果的回调
     */
    public void start(Context context, DumpConfig dumpConfig, IPCReceiver.ReceiverCallback receiverCallback, Handler workHandler) {
        // Stored first so the validation errors below reach this callback.
        this.mReceiverCallback = receiverCallback;

        if (context == null) {
            callbackError("context is null");
            return;
        }

        if (workHandler == null) {
            callbackError("workHandler is null");
            return;
        }
        mWorkHandler = workHandler;


        if(mHasDump) {
            callbackError("start more than once");
            return;
        }
        mHasDump = true;


        // The library load, file setup and fork run on the work handler thread, not the caller's.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!initContext(context)) {
                    callbackError("initContext fail");
                    return;
                }

                initConfig(dumpConfig);

                doDump();
            }
        });
    }

    private boolean initContext(Context context) {
        if (!this.mSoLoaded) {
            this.mSoLoaded = CommonUtil.loadLib("vivo-warnsdk-memdump");
        }

        if (!this.mSoLoaded) {
            LogX.e(TAG, "soLoaded fail, no dump");
            return false;
        }

        try {
            // An exception from native setup is treated like a false return.
            if (!initForkDump()) {
                LogX.e(TAG, "initForkDump fail, no dump");
                return false;
            }
        } catch (Exception exception) {
            LogX.e(TAG, "initForkDump fail, no dump");
            return false;
        }

        // Kept only after setup succeeds; heapAnalysis uses it to bind the service.
        mContext = context;
        return true;
    }

    private void initConfig(DumpConfig dumpConfig) {
        // With a null config the existing or default DumpConfig is used. The folder is cleared
        // before new files are built, so an earlier dump's files are removed.
        DumpConfig.getTraceConfig(dumpConfig);
        HeapFile.getHeapFile().cleanFolder();
        HeapFile.getHeapFile().buildFiles();
    }

    private void doDump() {
        if (!isHeapFileValid()) {
            getReceiverCallback().onError("heapFile invalid");
            return;
        }

        String hprofPath = HeapFile.getHeapFile().getHprof().getPath();
        boolean ret = dumpHeap(hprofPath);
        if (!ret) {
            getReceiverCallback().onError("dumpHeap err");
        }
    }

    private boolean isHeapFileValid() {
        return HeapFile.getHeapFile().getHprof() != null
                && HeapFile.getHeapFile().getReport() != null;
    }

    private boolean heapAnalysis(String hprofPath, String reportPath) {
        // HeapAnalyzeService 中进行分析，结果通过回调返回
        boolean ret = HeapAnalyzeService.bindService(mContext, hprofPath, reportPath);
        if (ret) {
            // 启动分析超时监听
            autoExit();
        }

        return ret;
    }

    private void autoExit() {
        // The 60 s timer counts from the service being bound, not from the dump.
        mWorkHandler.postDelayed(mAnaTimeoutRunnable, DELAY_TIME_ANALYZE);
    }

    /**
     * Returns true in the parent right after the fork, before the file is written; completion is
     * seen through the file observer.
     */
    private boolean dumpHeap(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        long start = SystemClock.uptimeMillis();

        // 文件监听
        startFileObserver(filePath);

        try {
            // 先暂停虚机，并 fork 一个进程，在进程中 dump
            do {
                int pid = trySuspendVMThenFork();
                // Zero means this is the forked child; it writes the hprof and then calls
                // exitProcess.
                if (pid == 0) {
                    // 子进程：生成hprof文件
                    try {
                        LogX.d(TAG, "dump file path :" + filePath);

                        Debug.dumpHprofData(filePath);

                    } catch (Exception ex) {
                        LogX.e(TAG, "dumpHprofData error : " + ex.getMessage());
                    }

                    LogX.d(TAG, "exit dump process");
                    exitProcess();
                    return true;
                } else {
                    // 父进程：恢复虚机后继续执行
                    resumeVM();
                    return true;
                }
            } while (false);
        } catch (Exception e) {
            LogX.e(TAG, "dump error : " + e.getMessage());
            // The observer and dump timer are cleared so neither fires after doDump reports the
            // error.
            if (mDumpFileObserver != null) {
                mDumpFileObserver.stopWatching();
                mDumpFileObserver = null;
            }
            mWorkHandler.removeCallbacks(mDumpTimeoutRunnable);
            return false;
        } finally {
            // Only the parent's suspend, fork and resume are timed here, not the child's dump.
            LogX.d(TAG, "dump time cost:" + (SystemClock.uptimeMillis() - start));
        }
    }

    private void startFileObserver(String filePath) {
        mDumpFileObserver = new DumpFileObserver(filePath, this);
        mDumpFileObserver.startWatching();

        // dump 超时
        mWorkHandler.postDelayed(mDumpTimeoutRunnable, DELAY_TIME_DUMP);
    }

    /**
     * Forwards straight to the caller's callback without touching any timer; used for errors
     * before any timer is posted.
     */
    private void callbackError(String msg) {
        if (mReceiverCallback != null) {
            mReceiverCallback.onError(msg);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public Handler getWorkHandler() {
        return mWorkHandler;
    }

    /**
     * Clearing the handler makes a pending dumpFileFinish task return early; the heap files are
     * deleted last.
     */
    public void release() {
        mContext = null;
        mWorkHandler = null;
        mReceiverCallback = null;

        if (mDumpFileObserver != null) {
            mDumpFileObserver.stopWatching();
            mDumpFileObserver = null;
        }

        deleteHeapFile();
    }

    /**
     * Returns this object, so internal errors pass through onError and cancel the analysis timer
     * before reaching the caller.
     */
    public IPCReceiver.ReceiverCallback getReceiverCallback() {
        return this;
    }

    private static class Holder {
        private static MemoryDump instance = new MemoryDump();
    }

    /**
     * Returns 0 in the child process and another value in the parent.
     */
    private native int trySuspendVMThenFork();

    private native void exitProcess();

    private native boolean initForkDump();

    private native void resumeVM();

    private native void waitPid(int pid);
}
