/*
 * Reads the two lines it needs from /proc/meminfo and turns them into an integer percentage of
 * memory in use. Any read or parse failure yields 0 and not an exception.
 */
package com.vivo.warnsdk.task.memory;

import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryUtils {

    /**
     * The device's memory in use, in percent of all memory: (MemTotal - MemAvailable) / MemTotal
     * from /proc/meminfo. 0 when it can't be read.
     */
    public static int getCurrentMemUsage() {
        BufferedReader reader = null;
        long total = -1;
        long available = -1;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            // The loop stops as soon as both values are found, so the rest of the file is not
            // read.
            while ((line = reader.readLine()) != null && (total < 0 || available < 0)) {
                if (line.startsWith("MemTotal:")) {
                    total = parseKb(line);
                } else if (line.startsWith("MemAvailable:")) {
                    available = parseKb(line);
                }
            }
        } catch (Exception e) {
            LogX.e("MemoryUtils", "read meminfo error: " + e.getMessage());
        } finally {
            CommonUtil.closeQuietly(reader);
        }
        // A missing MemAvailable line gives 0, and so does a zero total; the zero-total check also
        // keeps the division below safe.
        if (total <= 0 || available < 0) {
            return 0;
        }
        // Multiplying before dividing keeps the precision. For example, total 4000000 and
        // available 1000000 give 3000000 * 100 / 4000000 = 75.
        return (int) ((total - available) * 100 / total);
    }

    private static long parseKb(String line) {
        // Every non-digit character is stripped, so "MemTotal:  3845632 kB" becomes 3845632.
        return Long.parseLong(line.replaceAll("[^0-9]", ""));
    }
}
