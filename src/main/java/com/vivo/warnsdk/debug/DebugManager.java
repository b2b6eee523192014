/*
 * Keeps two bounded in-memory debug buffers behind a process-wide singleton. History records are
 * stamped with the current time and appended under the instance lock. Log text is split into lines
 * and appended on a background thread, under the lock of the log list itself. Readers get the live
 * history list, or a copy of either every log line or the newest N lines.
 */
package com.vivo.warnsdk.debug;

import android.text.TextUtils;

import com.vivo.warnsdk.utils.AsyncThreadTask;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DebugManager {
    /**
     * Shared cap for both buffers. Log lines are trimmed to exactly this size. History settles at
     * one more, because its head is dropped only when the size is already above the cap: at 1001
     * entries one is removed, and the new entry brings the count back to 1001.
     */
    private final int MAX_SAVE_SIZE = 1000;
    private LinkedList<HistoryInfo> mHistoryInfos = new LinkedList<>();
    private SimpleDateFormat mDateFormat;
    private final LinkedList<String> mLogInfos = new LinkedList<>();
    private static volatile DebugManager sInstance;

    private DebugManager() {
    }

    public static DebugManager getInstance() {
        if (sInstance == null) {
            synchronized (DebugManager.class) {
                if (sInstance == null) {
                    sInstance = new DebugManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void saveHistoryInfo(HistoryInfo info) {
        if (info == null) {
            return;
        }

        if (mHistoryInfos.size() > MAX_SAVE_SIZE) {
            mHistoryInfos.remove(0);
        }

        info.time = getDateTime();
        mHistoryInfos.add(info);
    }

    /**
     * Its only caller in this class, saveHistoryInfo, is synchronized, so the lazily created
     * shared formatter is used under the instance lock.
     */
    private String getDateTime() {
        long time = System.currentTimeMillis();
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        }
        return mDateFormat.format(new Date(time));
    }


    public List<HistoryInfo> getAllHistoryList() {
        // Returns the live list, not a copy. clearHistoryList swaps in a new list, so a list
        // obtained earlier keeps its entries.
        return mHistoryInfos;
    }

    public void clearHistoryList() {
        mHistoryInfos = new LinkedList<>();
    }

    public void saveLogInfo(final String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // The append runs later on a worker thread, so a read right after this call may not see
        // the new lines yet.
        AsyncThreadTask.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mLogInfos) {
                    List<String> list = Arrays.asList(info.split("\n"));
                    mLogInfos.addAll(list);
                    // Oldest lines are removed until the list is back within MAX_SAVE_SIZE.
                    while (mLogInfos.size() > MAX_SAVE_SIZE) {
                        mLogInfos.remove(0);
                    }
                }
            }
        });
    }

    public List<String> getLogInfo(int max_accessInfo_size) {
        if (max_accessInfo_size <= 0) {
            synchronized (mLogInfos) {
                return new LinkedList<>(mLogInfos);
            }
        } else {
            LinkedList<String> resultInfos = new LinkedList<>();
            synchronized (mLogInfos) {
                Iterator<String> infoItems = mLogInfos.descendingIterator();
                // Walks from the newest line backwards and prepends each one, so the result stays
                // in chronological order: with lines a, b, c, d and a limit of 2 it yields c, d.
                while (infoItems.hasNext() && max_accessInfo_size > 0) {
                    --max_accessInfo_size;
                    resultInfos.addFirst(infoItems.next());
                }
            }
            return resultInfos;
        }
    }
}
