package com.sylelin.app.common;

import android.os.Environment;

public class Constants {
	/** Adds the XDEBUG session parameter to every request when on. */
	public static final boolean XDEBUG = false;

	/** Origin of the shop server: the JVM property eshop.server, else the stub server on this machine. */
	public static final String SERVER = System.getProperty("eshop.server", "http://127.0.0.1:8090");

	/** Held by this app alone (signature level): the app's own broadcasts reach its receivers, other apps' do not. */
	public static final String BROADCAST_PERMISSION = "com.quadelia.eshop.youfan.permission.BROADCAST";

	public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/eshop";

	public static final String CACHE_DIR_IMAGE = CACHE_DIR + "/image";
}
