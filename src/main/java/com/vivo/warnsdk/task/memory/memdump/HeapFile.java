/*
 * Keeps the paths of one heap dump in a single shared instance. getHprof, getReport and
 * getReportFile return null until buildFiles has run, and also after a creation failure.
 * cleanFolder empties both folders, while delete removes only the two built files.
 */
package com.vivo.warnsdk.task.memory.memdump;

import com.vivo.warnsdk.utils.LogX;

import java.io.File;

/**
 * The files of one heap dump: the hprof under DumpConfig's hprof folder and the analysis report
 * under its report folder. Both are null until buildFiles.
 */
public class HeapFile {
    private static final String HPROF_NAME = "dump.hprof";
    private static final String REPORT_NAME = "report.json";
    /**
     * There is one eager instance, and getReportFile reads its report field, so every caller sees
     * the files of the most recent buildFiles.
     */
    private static final HeapFile sHeapFile = new HeapFile();

    private File mHprof;
    private File mReport;

    public static HeapFile getHeapFile() {
        return sHeapFile;
    }

    public static File getReportFile() {
        return sHeapFile.getReport();
    }

    public File getHprof() {
        return mHprof;
    }

    public File getReport() {
        return mReport;
    }

    /**
     * Creates both folders and both (empty) files.
     */
    public void buildFiles() {
        // Either field may end up null if its folder or file cannot be created, so callers must
        // check each one.
        mHprof = create(DumpConfig.getHprofDir(), HPROF_NAME);
        mReport = create(DumpConfig.getReportDir(), REPORT_NAME);
    }

    private static File create(String dir, String name) {
        File folder = new File(dir);
        // An existing folder is reused. A folder that cannot be created is logged and gives null.
        if (!folder.exists() && !folder.mkdirs()) {
            LogX.e("HeapFile", "mkdirs fail: " + dir);
            return null;
        }
        File file = new File(folder, name);
        try {
            // An existing file is kept with its contents and not emptied. createNewFile returning
            // false also gives null.
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (Exception e) {
            LogX.e("HeapFile", "create " + file + " fail: " + e.getMessage());
            return null;
        }
        return file;
    }

    /**
     * Deletes whatever is left in the hprof and report folders.
     */
    public void cleanFolder() {
        clean(new File(DumpConfig.getHprofDir()));
        clean(new File(DumpConfig.getReportDir()));
    }

    private static void clean(File folder) {
        // listFiles returns null for a missing or unreadable folder, and then there is nothing to
        // do.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files are deleted; subfolders and their contents stay.
            if (file.isFile() && !file.delete()) {
                LogX.e("HeapFile", "delete fail: " + file);
            }
        }
    }

    public void delete() {
        if (mHprof != null) {
            // The delete results are ignored, and the fields keep their File objects, so the
            // getters still return them after deletion.
            mHprof.delete();
        }
        if (mReport != null) {
            mReport.delete();
        }
    }
}
