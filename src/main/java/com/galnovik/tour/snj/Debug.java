/*
 * Logs formatted errors under one shared tag set by loadTag, doing nothing when the build debug
 * flag is off.
 */
package com.galnovik.tour.snj;

import android.util.Log;

public class Debug {
	/** The DEBUG flag. */
	private static final boolean DEBUG = BuildConfig.DEBUG;

	/** The TAG flag. */
	private static String TAG = "";

	public static void loadTag(Class c) {
		TAG = c.getSimpleName();
	}

	/**
	 * @category 错误
	 * @param s_format
	 * @param s_message
	 */
	public static void E(String s_format, Object... s_message) {
		if (!DEBUG)
			return;
		// With no arguments the format string still goes through String.format, so a literal
		// percent sign must be written as %%.
		if (s_message == null || s_message.length == 0)
			Log.e(TAG, String.format(s_format));
		else
			Log.e(TAG, String.format(s_format, s_message));
	}

}
