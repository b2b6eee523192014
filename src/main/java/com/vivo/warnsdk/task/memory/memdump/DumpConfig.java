/*
 * Works out and caches the directories where heap dumps and reports are written, all under the app
 * cache directory. A single shared DumpConfig is created on first use, or replaced by one passed
 * to getTraceConfig(DumpConfig), and its getRoot() gives the base path. Each static getter
 * computes its path once and then returns the cached string. For example, cache dir "/c" gives
 * root "/c/warn_sdk", or "/c/warn_sdk/p" for a hybrid app in process "p", and hprof dir
 * "/c/warn_sdk/p/hprof".
 */
package com.vivo.warnsdk.task.memory.memdump;

import android.content.Context;

import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.utils.BaseInfoUtils;
import com.vivo.warnsdk.utils.LogX;

import java.io.File;

/**
 * 文件路径配置
 */
public class DumpConfig {

    private static final String REPORT_DIR = "report";
    private static final String HPROF_DIR = "hprof";
    private static final String WARN_DIR = "warn_sdk";

    private static String mRootDir;
    private static String mHprofDir;
    private static String mReportDir;

    private static DumpConfig sDumpConfig;

    private Context mContext;

    private static final String TAG = "DumpConfig";

    /**
     * Takes the context from WarnSdkManager when constructed, so that manager must already hold a
     * context before the first getTraceConfig() call.
     */
    private DumpConfig() {
        mContext = WarnSdkManager.getInstance().getContext();
    }

    /**
     * 生成相关文件目录
     * 默认 {cacheDir}/warn_sdk
     *
     * 如果是混合 app, 返回 {cacheDir}/warn_sdk/{当前进程名}
     *
     * @return 路径
     */
    public String getRoot() {
        String root;

        File cacheDir = mContext.getCacheDir();

        root = cacheDir.getAbsolutePath() + File.separator + WARN_DIR;

        // 混合 app 按当前进程名区分目录
        if (BaseInfoUtils.isHybridApp(mContext)) {
            root += (File.separator + BaseInfoUtils.getCurrentProcessName());
            LogX.d(TAG, "adapter path : " + root);
        }

        return root;
    }

    /**
     * A non-null argument replaces the shared instance; null keeps the current instance, or
     * creates a default one.
     */
    public static DumpConfig getTraceConfig(DumpConfig dumpConfig) {
        if(dumpConfig == null) {
            return getTraceConfig();
        } else {
            sDumpConfig = dumpConfig;
            return sDumpConfig;
        }
    }

    public static DumpConfig getTraceConfig() {
        if (sDumpConfig == null) {
            sDumpConfig = new DumpConfig();
        }

        return sDumpConfig;
    }

    /**
     * The root is fixed at the first call, so a config set later through
     * getTraceConfig(DumpConfig) does not change this path or the hprof and report paths built
     * from it.
     */
    public static String getRootDir() {
        if (mRootDir != null) {
            return mRootDir;
        }

        mRootDir = getTraceConfig().getRoot();
        return mRootDir;
    }

    public static String getHprofDir() {
        if (mHprofDir != null) {
            return mHprofDir;
        }

        mHprofDir = getRootDir() + File.separator + HPROF_DIR;
        return mHprofDir;
    }

    public static String getReportDir() {
        if (mReportDir != null) {
            return mReportDir;
        }

        mReportDir = getRootDir() + File.separator + REPORT_DIR;
        return mReportDir;
    }
}
