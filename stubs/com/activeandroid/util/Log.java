package com.activeandroid.util;

/** Stand-in for ActiveAndroid's Log: hands on to android.util.Log. */
public final class Log {
	private static final String TAG = "ActiveAndroid";

	public static int e(String msg) {
		return android.util.Log.e(TAG, String.valueOf(msg));
	}

	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, String.valueOf(msg));
	}
}
