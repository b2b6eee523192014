/*
 * Runs leak analysis on a heap dump in an IntentService and writes the result to a report file.
 * bindService packs both paths, plus an IPCReceiver built from MemoryDump's callback and work
 * handler, into the intent. onHandleIntent sends a start status, runs analyze, writes the
 * HeapReport as UTF-8 Gson JSON, and then sends success or an error through that receiver. analyze
 * turns each leak into a GCPath and adds one ClassInfo per distinct leak reason.
 */
package com.vivo.warnsdk.task.memory.memdump.analysis;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.gson.Gson;
import com.vivo.warnsdk.task.memory.memdump.MemoryDump;
import com.vivo.warnsdk.task.memory.memdump.report.HeapReport;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.sequences.SequencesKt;
import shark.AndroidMetadataExtractor;
import shark.AndroidObjectInspectors;
import shark.AndroidReferenceMatchers;
import shark.CloseableHeapGraph;
import shark.FilteringLeakingObjectFinder;
import shark.HeapAnalysis;
import shark.HeapAnalysisFailure;
import shark.HeapAnalysisSuccess;
import shark.HeapAnalyzer;
import shark.HeapObject;
import shark.HprofHeapGraph;
import shark.HprofRecordTag;
import shark.Leak;
import shark.LeakTrace;
import shark.LeakTraceReference;
import shark.OnAnalysisProgressListener;

/**
 * Analyses a heap dump for leaks (with Square's Shark) and writes the result as a HeapReport JSON
 * file. Progress and the outcome go back through an IPCReceiver to MemoryDump's callback on its
 * work thread.
 */
public class HeapAnalyzeService extends IntentService {
    private static final String TAG = "HeapAnalyzeService";
    private static final String KEY_HPROF = "hprof_path";
    private static final String KEY_REPORT = "report_path";
    private static final String KEY_RECEIVER = "receiver";

    public HeapAnalyzeService() {
        super(TAG);
    }

    /**
     * Starts the analysis of hprofPath into reportPath; false when the service can't be started.
     */
    public static boolean bindService(Context context, String hprofPath, String reportPath) {
        // With no context, false is returned before MemoryDump is touched.
        if (context == null) {
            return false;
        }
        MemoryDump dump = MemoryDump.getInstance();
        Intent intent = new Intent(context, HeapAnalyzeService.class);
        intent.putExtra(KEY_HPROF, hprofPath);
        intent.putExtra(KEY_REPORT, reportPath);
        // The receiver travels inside the intent, and its callbacks are delivered on MemoryDump's
        // work handler.
        intent.putExtra(KEY_RECEIVER, new IPCReceiver(dump.getReceiverCallback(), dump.getWorkHandler()));
        try {
            // startService returns null when the service cannot be found, and any exception it
            // throws is logged; both cases give false.
            return context.startService(intent) != null;
        } catch (Exception e) {
            LogX.e(TAG, "start service fail: " + e.getMessage());
            return false;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no paths or receiver, so nothing is analysed and nothing is sent.
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra(KEY_RECEIVER);
        String hprofPath = intent.getStringExtra(KEY_HPROF);
        String reportPath = intent.getStringExtra(KEY_REPORT);
        // The start status goes out before the analysis, so the callback hears onStatusChange
        // before success or error.
        send(receiver, IPCReceiver.RESULT_STATUS, "AnalyzeStart");
        FileOutputStream out = null;
        try {
            // A null hprofPath makes new File throw, and the catch below reports that as an error.
            HeapReport report = analyze(new File(hprofPath));
            // The report file is opened only after analyze returns, so a failed analysis leaves an
            // existing report untouched; a successful one overwrites it.
            out = new FileOutputStream(reportPath);
            out.write(new Gson().toJson(report).getBytes("UTF-8"));
            out.flush();
            send(receiver, IPCReceiver.RESULT_SUCCESS, null);
        } catch (Throwable e) {
            LogX.e(TAG, "analyze fail", e);
            send(receiver, IPCReceiver.RESULT_ERROR, "analyze fail: " + e);
        } finally {
            CommonUtil.closeQuietly(out);
        }
    }

    private static void send(ResultReceiver receiver, int code, String message) {
        // Without a receiver, progress and results are silently dropped.
        if (receiver == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // On success the message is null, and IPCReceiver passes that null on.
        bundle.putString(IPCReceiver.KEY_MESSAGE, message);
        receiver.send(code, bundle);
    }

    /**
     * One GCPath per leak (its first trace), and per leak reason the number of instances of the
     * leaking object's class.
     */
    static HeapReport analyze(File hprof) throws IOException {
        HeapReport report = new HeapReport();
        report.gcPaths = new ArrayList<>();
        report.classInfos = new ArrayList<>();
        // Opens the graph without a proguard mapping, indexing only the root record tags.
        CloseableHeapGraph graph = HprofHeapGraph.Companion.openHeapGraph(hprof, null, HprofRecordTag.Companion.getRootTags());
        try {
            // The false argument skips computing retained heap sizes.
            HeapAnalysis analysis = new HeapAnalyzer(OnAnalysisProgressListener.Companion.getNO_OP()).analyze(hprof, graph,
                    new FilteringLeakingObjectFinder(AndroidObjectInspectors.Companion.getAppLeakingObjectFilters()),
                    AndroidReferenceMatchers.Companion.getAppDefaults(), false,
                    AndroidObjectInspectors.Companion.getAppDefaults(), AndroidMetadataExtractor.INSTANCE);
            // A Shark failure becomes an IOException, which onHandleIntent reports as
            // RESULT_ERROR.
            if (analysis instanceof HeapAnalysisFailure) {
                throw new IOException(((HeapAnalysisFailure) analysis).getException());
            }
            HeapAnalysisSuccess success = (HeapAnalysisSuccess) analysis;
            // Application leaks come first and library leaks after, and gcPaths keeps that order.
            List<Leak> leaks = new ArrayList<Leak>(success.getApplicationLeaks());
            leaks.addAll(success.getLibraryLeaks());
            Set<String> reasons = new HashSet<>();
            for (Leak leak : leaks) {
                // Only the first trace of each leak is recorded, while instanceCount counts all of
                // its traces.
                LeakTrace trace = leak.getLeakTraces().get(0);
                HeapReport.GCPath path = new HeapReport.GCPath();
                path.gcRoot = trace.getGcRootType().getDescription();
                path.signature = leak.getSignature();
                path.instanceCount = leak.getLeakTraces().size();
                path.leakReason = trace.getLeakingObject().getLeakingStatusReason();
                path.path = new ArrayList<>();
                for (LeakTraceReference reference : trace.getReferencePath()) {
                    HeapReport.GCPath.PathItem item = new HeapReport.GCPath.PathItem();
                    item.declaredClass = reference.getOwningClassName();
                    item.reference = reference.getReferenceDisplayName();
                    item.referenceType = reference.getReferenceType().name();
                    path.path.add(item);
                }
                report.gcPaths.add(path);
                // add returns false for a reason already seen, so only the first leak with a given
                // reason sets the ClassInfo. For example, three leaks where two share a reason
                // give three GCPaths and two ClassInfos.
                if (reasons.add(path.leakReason)) {
                    HeapReport.ClassInfo info = new HeapReport.ClassInfo();
                    info.className = trace.getLeakingObject().getClassName();
                    info.leakReason = path.leakReason;
                    // A class missing from the graph counts 0. Otherwise every instance of the
                    // class is walked to count them.
                    HeapObject.HeapClass heapClass = graph.findClassByName(info.className);
                    info.instanceCount = heapClass == null ? 0 : SequencesKt.count(heapClass.getInstances());
                    report.classInfos.add(info);
                }
            }
            // This is set only when every leak was processed without throwing.
            report.analysisDone = true;
        } finally {
            // The graph is closed even when the analysis fails or throws.
            graph.close();
        }
        return report;
    }
}
