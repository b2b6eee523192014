/*
 * Logs through VLog with every tag prefixed by H5TRURBO_, the same text as TurboConstant.TAG_PIX.
 * Only the debug methods check WebTurboConfiguration.isVlog, and when it is false they log through
 * android.util.Log instead. The verbose, info, warn and error methods always use VLog.
 */
package com.vivo.turbo.utils;

import android.util.Log;

import com.vivo.ic.VLog;
import com.vivo.turbo.core.WebTurboConfiguration;

public class TLog{

	private static final String TAG = "H5TRURBO_";

	public static void v(final String tag, final String message) {
		VLog.v(TAG + tag, message);
	}

	public static void v(final String tag, final String message, final Throwable throwable) {
			VLog.v(TAG + tag, message, throwable);

	}

	public static void d(final String tag, final String message) {
		// isVlog is read on every call, so changing it takes effect on the next debug message.
		if(WebTurboConfiguration.getInstance().isVlog) {
			VLog.d(TAG + tag, message);
		}else{
			Log.d(TAG + tag, message);
		}
	}

	public static void d(final String tag, final String message, final Throwable throwable) {
		if(WebTurboConfiguration.getInstance().isVlog){
			VLog.d(TAG + tag, message, throwable);
		}else{
			Log.d(TAG + tag, message,throwable);
		}
	}

	public static void i(final String tag, final String message) {
			VLog.i(TAG + tag, message);
	}

	public static void i(final String tag, final String message, final Throwable throwable) {
		VLog.i(TAG + tag, message, throwable);
	}

	public static void w(final String tag, final String message) {
		VLog.w(TAG + tag, message);
	}

	public static void w(final String tag, final String message, final Throwable throwable) {
		VLog.w(TAG + tag, message, throwable);
	}

	/**
	 * The overloads that take only a Throwable pass an empty message to VLog.
	 */
	public static void w(final String tag, final Throwable throwable) {
			VLog.w(TAG + tag, "", throwable);
	}
	
	public static void e(final String tag, final String message) {
		VLog.e(TAG + tag, message);
	}
	
	public static void e(final String tag, final Throwable throwable) {
		VLog.e(TAG + tag, "", throwable);
	}

	public static void e(final String tag, final String message, final Throwable throwable) {
			VLog.e(TAG + tag, message, throwable);
	}

}
