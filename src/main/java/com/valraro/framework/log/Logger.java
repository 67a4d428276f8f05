/*
 * Static wrappers over android.util.Log: error and warning calls pass the tag, the message and an
 * optional exception on to Log.e and Log.w. Info and debug calls discard their input.
 */
package com.valraro.framework.log;

import android.util.Log;

public class Logger {

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logError(String tag, String msg, Exception ex) {
		Log.e(tag, msg, ex);
	}

	public static void logWarning(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void logWarning(String tag, String msg, Exception e) {
		Log.w(tag, msg, e);
	}

	// info messages are not logged
	public static void logInfo(String tag, String msg) {
	}

	// debug messages are not logged
	public static void logDebug(String tag, String msg) {
	}

}
