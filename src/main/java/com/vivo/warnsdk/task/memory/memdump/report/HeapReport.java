package com.vivo.warnsdk.task.memory.memdump.report;

import java.util.List;

/**
 * The analysis of one heap dump, written by HeapAnalyzeService as JSON (Gson) and read back by
 * MemoryInfoReporter.
 */
public class HeapReport {
    public boolean analysisDone;
    /** one reference path per leak, from its GC root to the leaking object */
    public List<GCPath> gcPaths;
    /** per leak reason, how many instances of the leaking class the heap holds */
    public List<ClassInfo> classInfos;

    public static class GCPath {
        public String gcRoot;
        public List<PathItem> path;
        public String leakReason;
        public String signature;
        /** how many objects leak along this path */
        public int instanceCount;

        public static class PathItem {
            /** the class holding the reference */
            public String declaredClass;
            /** field name, array index or local variable */
            public String reference;
            /** INSTANCE_FIELD, STATIC_FIELD, LOCAL or ARRAY_ENTRY */
            public String referenceType;
        }
    }

    public static class ClassInfo {
        public String className;
        public String leakReason;
        public int instanceCount;
    }
}
