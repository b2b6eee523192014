/*
 * Returns elapsed wall-clock milliseconds as a decimal string, measured from the shared mTimeStart
 * or from a given start.
 */
package com.vivo.turbo.utils;

public class TimeUtils {
	public static long mTimeStart;

	public static String getTimeUsed() {
		long timeEnd = System.currentTimeMillis();
		return String.valueOf(timeEnd - mTimeStart);
	}

	public static String getTimeUsed(long start) {
		long end = System.currentTimeMillis();
		return String.valueOf(end - start);
	}
}
