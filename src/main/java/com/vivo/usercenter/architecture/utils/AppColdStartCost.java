/*
 * Start and end timestamps are static and shared across the process. The start may be set again
 * and the last value wins, while the end keeps its first value. For example, start 1000 and end
 * 1850 give 850. With no end set, the result is 0 minus start.
 */
package com.vivo.usercenter.architecture.utils;

/**
 * 记录冷启动耗时：startTime 为开始时间，endTime 只记录第一次设置的值，耗时为两者之差
 */
public class AppColdStartCost {

    private static long startTime;
    private static long endTime;
    private static long costTime;

    private static boolean setOnce;

    public static void setStartTime(long startTime) {
        AppColdStartCost.startTime = startTime;
    }

    public static void setEndTime(long endTime) {
        if (!setOnce) {
            AppColdStartCost.endTime = endTime;
            setOnce = true;
        }
    }

    public static long getCostTime() {
        AppColdStartCost.costTime = AppColdStartCost.endTime - AppColdStartCost.startTime;
        return AppColdStartCost.costTime;
    }

}
