package com.umeng.update;

import android.content.Context;

/** Stand-in for the Umeng update service: no update is ever found. */
public class UmengUpdateAgent {
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void update(Context context) {
	}
}
