/*
 * Carries one leak record and flattens it in two ways: a String map for event reporting and a
 * JSONObject for debug history. Both use the same keys and the same fixed monitor id, and both
 * write the two counts as decimal strings. The signature goes through String.valueOf, so a null
 * becomes the text "null". A null gcPath or leakReason stays null in the map, while JSONObject.put
 * with a null value drops that key from the JSON.
 */
package com.vivo.warnsdk.task.memory;

import com.google.gson.annotations.SerializedName;
import com.vivo.warnsdk.task.memory.memdump.report.HeapReport;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBean {
    public static final String KEY_MONITOR_ID = "mid";
    public static final String KEY_GC_PATH = "gcPath";
    public static final String KEY_INSTANCE_COUNT = "instanceCount"; // 该类的总共实例个数
    public static final String KEY_LEAK_REASON = "leakReason";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_LEAK_INSTANCE_COUNT = "leakInstanceCount";
    /**
     * Holds the Gson JSON of a ReportPath, that is, the GC root plus the reference chain.
     */
    private String mGcPath; // gc引用链信息
    /**
     * Filled from the class info entry that matches the normalized leak reason, and 0 when none
     * matches.
     */
    private int mInstanceCount; // 该类的总共实例个数
    private String mLeakReason; // 内存泄漏原因
    private String mSignature; // 签名
    /**
     * Taken from the GC path itself, separate from the class-wide total above.
     */
    private int mLeakInstanceCount; // 泄漏实例个数

    public ReportBean() {
    }

    public String getGcPath() {
        return mGcPath;
    }

    public void setGcPath(String mGcPath) {
        this.mGcPath = mGcPath;
    }

    public int getInstanceCount() {
        return mInstanceCount;
    }

    public void setInstanceCount(int mInstanceCount) {
        this.mInstanceCount = mInstanceCount;
    }

    public String getLeakReason() {
        return mLeakReason;
    }

    public void setLeakReason(String mLeakReason) {
        this.mLeakReason = mLeakReason;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String mSignature) {
        this.mSignature = mSignature;
    }

    public int getLeakInstanceCount() {
        return mLeakInstanceCount;
    }

    public void setLeakInstanceCount(int mLeakInstanceCount) {
        this.mLeakInstanceCount = mLeakInstanceCount;
    }

    /**
     * A new map is built on each call, so changing it does not affect the bean.
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_MONITOR_ID, "00000007");
        map.put(KEY_GC_PATH, mGcPath);
        map.put(KEY_INSTANCE_COUNT, String.valueOf(mInstanceCount));
        map.put(KEY_LEAK_REASON, mLeakReason);
        map.put(KEY_LEAK_INSTANCE_COUNT, String.valueOf(mLeakInstanceCount));
        map.put(KEY_SIGNATURE, String.valueOf(mSignature));
        return map;
    }

    /**
     * It can throw JSONException; the reporter catches this and only logs it when writing history.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put(KEY_MONITOR_ID, "00000007")
                .put(KEY_GC_PATH, mGcPath)
                .put(KEY_INSTANCE_COUNT, String.valueOf(mInstanceCount))
                .put(KEY_LEAK_REASON, mLeakReason)
                .put(KEY_LEAK_INSTANCE_COUNT, String.valueOf(mLeakInstanceCount))
                .put(KEY_SIGNATURE, String.valueOf(mSignature));
    }

    public static class ReportPath {
        @SerializedName("gcRoot")
        private String mGcRoot;

        @SerializedName("path")
        private List<HeapReport.GCPath.PathItem> mPath;

        public String getGcRoot() {
            return mGcRoot;
        }

        public void setGcRoot(String mGcRoot) {
            this.mGcRoot = mGcRoot;
        }

        public List<HeapReport.GCPath.PathItem> getPath() {
            return mPath;
        }

        public void setPath(List<HeapReport.GCPath.PathItem> mPath) {
            this.mPath = mPath;
        }
    }
}
