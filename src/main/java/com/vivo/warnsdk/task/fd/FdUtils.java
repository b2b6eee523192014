/*
 * Static helpers that read the current process's file descriptor data from `/proc`. They list fd
 * entries and resolve each link target. Targets are tallied by the first matching prefix in
 * `WarnSdkConstant.FD.FD_TYPES` into a map ordered by descending count. Helpers also serialize
 * those counts to JSON and read the open-files limit from `/proc/<pid>/limits`. `topTypesJson`
 * picks its first three keys in iteration order, so it yields the largest types only when given
 * the ordered map from `countFdTypes`.
 */
package com.vivo.warnsdk.task.fd;

import android.os.Build;
import android.system.Os;
import android.text.TextUtils;

import com.vivo.warnsdk.constants.WarnSdkConstant;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.ShellUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FdUtils {

    /**
     * 从"/proc/$pid/fd"中列出进程打开的文件
     */
    public static File[] listFds() {
        int pid = android.os.Process.myPid();
        File dir = new File("/proc/" + pid + "/fd");
        // Returns null if the directory cannot be listed; `FdTask` treats that as zero
        // descriptors.
        return dir.listFiles();
    }

    /**
     * 按类型统计 FD
     */
    public static Map<String, Integer> countFdTypes(File[] files) {
        // Null or empty input yields an empty map, which serializes to "{}".
        Map<String, Integer> type2Count = new HashMap<String, Integer>();
        if (files == null || files.length == 0) {
            return type2Count;
        }

        for (File ln : files) {
            String link = "";
            try {
                // `Os.readlink` needs API 21; older devices fall back to the shell `readlink`
                // command.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    link = Os.readlink(ln.getAbsolutePath());
                } else {
                    link = readLinkViaShell(ln.getAbsolutePath());
                }

            } catch (Exception e) {
                LogX.e("FdUtils", "readlink error : " + ln.getAbsolutePath());
                // Descriptors whose link cannot be read are skipped and not counted under any
                // type.
                continue;
            }

            if (TextUtils.isEmpty(link)) continue;
            // The first matching prefix wins, so the order of `FD_TYPES` decides overlapping
            // prefixes; links matching none are left out.
            for (String tType : WarnSdkConstant.FD.FD_TYPES) {
                if (link.startsWith(tType)) {
                    int c = type2Count.containsKey(tType) ? type2Count.get(tType) : 0;
                    type2Count.put(tType, c + 1);
                    break;
                }
            }
        }

        List<Map.Entry<String, Integer>> infoIds = new ArrayList<>(type2Count.entrySet());

        Collections.sort(infoIds, new Comparator<Map.Entry<String, Integer>>()
        {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                // Descending by count; counts are bounded by the array length, so the subtraction
                // cannot overflow. The sort is stable, so ties keep the `HashMap`'s iteration
                // order.
                return (o2.getValue() - o1.getValue());
            }
        });
        // A `LinkedHashMap` keeps the sorted order for `mapToJson` and `topTypesJson`.
        Map<String, Integer> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : infoIds) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }

    /**
     * top 3 Fd 类型 json数组
     */
    public static String topTypesJson(Map<String, Integer> counter) {
        // Null gives an empty string, while an empty map gives "[]".
        if(counter == null){
            return "";
        }

        // Takes at most three keys, for example only two when just two types were counted.
        int loopLength = Math.min(counter.size(), 3);
        int i = 0;
        JSONArray arr = new JSONArray();
        Iterator<Map.Entry<String, Integer>> iterator = counter.entrySet().iterator();
        while (iterator.hasNext() && i<loopLength) {
            Map.Entry<String, Integer> entry = iterator.next();
            arr.put(entry.getKey());
            i++;
        }
        return arr.toString();
    }


    public static String mapToJson(Map<String,Integer> map) {
        try {
            // On failure the snapshot field gets an empty string instead of JSON.
            JSONObject jsonObject = new JSONObject(map);
            return jsonObject.toString();
        } catch (Exception e) {
            LogX.e("FdUtils", "map2json exception");
           return "";
        }
    }


    /**
     * 获取进程可以创建的最大Fd数量限制
     * The maximum number of File descriptors
     */
    public static String getMaxFdCount() {
        // Stays empty if the file has no matching line or cannot be read; `FdTask` then retries on
        // its next check.
        String fdLimit = "";
        RandomAccessFile reader = null;
        try {
            int pid = android.os.Process.myPid();
            reader = new RandomAccessFile("/proc/" + pid
                    + "/limits", "r");
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("Max open files")) {
                    // Splitting on single spaces keeps empty strings between padded columns, so
                    // the value is taken by position 14 and depends on the line's exact spacing; a
                    // too-short line throws and is caught below, leaving the result empty.
                    String[] fields = line.split(" ");
                    fdLimit = fields[14];
                    break;
                }
            }
        } catch (Exception e) {
            LogX.e("FdUtils", "getMaxFDCount error");
        } finally {
            // The file is closed whether or not reading succeeded.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fdLimit;
    }

    /**
     * 执行 readlink 指令返回 link 路径
     */
    private static String readLinkViaShell(String path) {
        String cmd = ("readlink " + path);
        final ShellUtils.CommandResult res = ShellUtils.execCommand(cmd, false);
        // An empty command output becomes an empty link, which `countFdTypes` skips.
        if (TextUtils.isEmpty(res.successMsg)) {
            LogX.e("FdUtils", "readLink : error");
            return "";
        } else {
            LogX.d("FdUtils", "readLink : " + res.successMsg );
            return res.successMsg;
        }
    }

}
