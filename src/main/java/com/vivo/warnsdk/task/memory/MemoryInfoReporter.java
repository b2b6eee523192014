/*
 * Turns a finished heap-analysis report file into leak events and sends them one at a time from
 * the main thread. report() parses the JSON file with Gson and requires analysisDone to be set. It
 * builds a map from leak reason to instance count out of classInfos, then wraps at most the first
 * 50 GC paths in ReportBean objects and pushes them onto mReportBeans. doReport() then starts
 * reportRunnable, which pops and sends one bean every 100 ms until the stack is empty. Because the
 * beans sit on a stack, the last path pushed is the first one sent.
 */
package com.vivo.warnsdk.task.memory;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.vivo.warnsdk.debug.DebugManager;
import com.vivo.warnsdk.debug.HistoryInfo;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.memory.memdump.HeapFile;
import com.vivo.warnsdk.task.memory.memdump.report.HeapReport;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;

public class MemoryInfoReporter {
    private static final String TAG = "MemoryInfoReporter";

    private static final String TAG_PRIMITIVE_ARRAY = "primitive array";
    private static final String TAG_OBJECT_ARRAY = "object array";
    private static final String TYPE_REPORT_LEAK = "leak";

    private HeapReport mHeapReport;
    private Gson mGson;
    /**
     * Keyed by the leakReason of each class info entry. report() looks it up with the
     * adapterReason() form of a path's reason, so the keys must use that same form to match.
     */
    private Map<String, Integer> mClassInfoMap;
    /**
     * Filled by report() on the caller's thread and drained by reportRunnable on the main looper.
     */
    private Stack<ReportBean> mReportBeans;
    private Handler mHandler;
    /**
     * Each run pops one bean, records it in debug history, sends it as a delayed event, and
     * reposts itself 100 ms later; a run that finds the stack empty does not repost, which ends
     * the chain.
     */
    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mReportBeans.isEmpty()) {
                ReportBean pop = mReportBeans.pop();
                if (pop != null) {
                    LogX.d(TAG, "report event : " + pop.getLeakReason());
                    recordReportHistory(pop);
                    ReportHelper2.reportDelayedEvent("00003|118", pop.toMap());
                }
                // The repost sits inside the non-empty branch, so a null popped entry still
                // schedules the next pop and does not stop the drain.
                mHandler.postDelayed(this, 100);
            }
        }
    };

    public MemoryInfoReporter() {
        mGson = new Gson();
        mClassInfoMap = new HashMap<>();
        mReportBeans = new Stack<>();
    }

    /**
     * Returns false when the file is absent, the analysis is not done, or gcPaths is null; returns
     * true once sending has been scheduled, even if no bean was pushed.
     */
    public boolean report() {
        File file = HeapFile.getReportFile();
        if (file == null || !file.exists()) {
            return false;
        }

        mHeapReport = readReportFile(file);
        if (mHeapReport == null || !mHeapReport.analysisDone) {
            return false;
        }

        parseClassInfo();

        List<HeapReport.GCPath> paths = mHeapReport.gcPaths;
        if (paths == null) {
            return false;
        }

        int size = paths.size();
        // Caps the work per report: with 120 paths only indices 0 to 49 become beans.
        if (size > 50) {
            size = 50;
        }
        LogX.d(TAG, "gcPaths size is " + size);

        HeapReport.GCPath path;
        ReportBean reportBean;
        ReportBean.ReportPath reportPath;
        for (int i = 0; i < size; i++) {
            path = paths.get(i);
            if (path == null) {
                continue;
            }
            reportBean = new ReportBean();
            reportPath = new ReportBean.ReportPath();
            reportPath.setGcRoot(path.gcRoot);
            reportPath.setPath(path.path);
            reportBean.setGcPath(mGson.toJson(reportPath));
            String reason = adapterReason(path.leakReason);
            // When no class info matches, the bean keeps the int default of 0 for instanceCount.
            if (mClassInfoMap.containsKey(reason)) {
                reportBean.setInstanceCount(mClassInfoMap.get(reason));
            }
            reportBean.setLeakReason(path.leakReason);
            reportBean.setSignature(path.signature);
            reportBean.setLeakInstanceCount(path.instanceCount);
            mReportBeans.push(reportBean);
        }
        LogX.d(TAG, "report size is " + mReportBeans.size());
        doReport();
        return true;
    }

    private void doReport() {
        // The Handler is created once per reporter on the main looper, so every send and history
        // write happens on the main thread.
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(reportRunnable, 100);
    }

    private void recordReportHistory(ReportBean bean) {
        // History is written only while LogX log recording is on; a JSON build failure is logged
        // and the event is still sent.
        if (LogX.isRecordLog() && bean != null) {
            try {
                HistoryInfo info = new HistoryInfo();
                info.type = TYPE_REPORT_LEAK;
                info.info = bean.toJson().toString();
                DebugManager.getInstance().saveHistoryInfo(info);
            } catch (JSONException e) {
                LogX.e("save report history error", e);
            }
        }
    }

    /**
     * Reads the whole file into a buffer sized by available(), decodes it with the platform
     * default charset, and parses it into HeapReport. Any exception yields a new empty HeapReport
     * rather than null, and the stream is closed on every path.
     */
    private HeapReport readReportFile(File file) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            String json = new String(buffer);
            return mGson.fromJson(json, HeapReport.class);
        } catch (Exception e) {
            LogX.e(TAG, "readReportFile error :" + e.getMessage());
            return new HeapReport();
        } finally {
            CommonUtil.closeQuietly(stream);
        }
    }

    private void parseClassInfo() {
        // If classInfos is null the map stays empty, so every bean later keeps an instance count
        // of 0.
        if (mHeapReport.classInfos == null) return;
        for (HeapReport.ClassInfo info : mHeapReport.classInfos) {
            // Entries with a null or empty reason are skipped; when two entries share a reason,
            // the later one overwrites the earlier count.
            if (!TextUtils.isEmpty(info.leakReason)) {
                try {
                    mClassInfoMap.put(info.leakReason, info.instanceCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Matches by substring, and the primitive test runs first. For example, "byte[] primitive
     * array" becomes "Large Primitive Array", while a tag containing neither phrase is returned
     * unchanged.
     */
    private String adapterReason(String tag) {
        String result = tag;
        if (tag.contains(TAG_PRIMITIVE_ARRAY)) {
            result = "Large Primitive Array";
        } else if (tag.contains(TAG_OBJECT_ARRAY)) {
            result = "Large Object Array";
        }
        return result;
    }
}
