package com.vivo.warnsdk.task.cpu;

import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU use from /proc: the whole device's from /proc/stat, this process's from /proc/self/stat.
 * Each value is the share, in percent, of the CPU time that passed since the previous call of
 * the same method; the first call gives 0.
 */
public class CpuUtils {

    public static class CpuStat {
        /** this process's share of all CPU time since the previous sample, in percent */
        public float appUsage;
    }

    private static long sLastTotal;
    private static long sLastIdle;
    private static long sLastTotalForApp;
    private static long sLastApp;

    /**
     * @return {total, idle} jiffies of all CPUs, or null when /proc/stat can't be read
     */
    private static long[] readTotal() {
        String line = readFirstLine("/proc/stat");
        if (line == null || !line.startsWith("cpu ")) {
            return null;
        }
        String[] fields = line.trim().split("\\s+");
        long total = 0;
        // user nice system idle iowait irq softirq steal
        for (int i = 1; i < fields.length && i <= 8; i++) {
            total += Long.parseLong(fields[i]);
        }
        long idle = Long.parseLong(fields[4]) + (fields.length > 5 ? Long.parseLong(fields[5]) : 0);
        return new long[]{total, idle};
    }

    /**
     * utime + stime of this process in jiffies, or -1 when /proc/self/stat can't be read.
     */
    private static long readApp() {
        String line = readFirstLine("/proc/self/stat");
        if (line == null) {
            return -1;
        }
        // the command name in brackets may hold spaces: fields are counted after it
        String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
        // fields[0] is field 3 (state); utime and stime are fields 14 and 15
        return Long.parseLong(fields[11]) + Long.parseLong(fields[12]);
    }

    public static synchronized double getTotalCpuUsage() {
        try {
            long[] now = readTotal();
            if (now == null) {
                return 0;
            }
            long totalDelta = now[0] - sLastTotal;
            long idleDelta = now[1] - sLastIdle;
            boolean first = sLastTotal == 0;
            sLastTotal = now[0];
            sLastIdle = now[1];
            if (first || totalDelta <= 0) {
                return 0;
            }
            return (totalDelta - idleDelta) * 100.0 / totalDelta;
        } catch (Exception e) {
            LogX.e("CpuUtils", "getTotalCpuUsage error: " + e.getMessage());
            return 0;
        }
    }

    public static synchronized CpuStat getCurrentCpuStat() {
        CpuStat stat = new CpuStat();
        try {
            long[] total = readTotal();
            long app = readApp();
            if (total == null || app < 0) {
                return stat;
            }
            long totalDelta = total[0] - sLastTotalForApp;
            long appDelta = app - sLastApp;
            boolean first = sLastTotalForApp == 0;
            sLastTotalForApp = total[0];
            sLastApp = app;
            if (!first && totalDelta > 0) {
                stat.appUsage = appDelta * 100F / totalDelta;
            }
        } catch (Exception e) {
            LogX.e("CpuUtils", "getCurrentCpuStat error: " + e.getMessage());
        }
        return stat;
    }

    private static String readFirstLine(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            return reader.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            CommonUtil.closeQuietly(reader);
        }
    }
}
