/*
 * Loads a converted font into the shared typeFace field on a background thread. initConvertThread
 * sets the source and output paths and starts TypeFaceHandler, which calls the other methods in
 * order. The path fields must be set before haveTTFFile, createTTFFile, convertFtf2Ttf or
 * initTypeFace run.
 */
package com.sylelin.app.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.sylelin.app.EShopApplication;
import com.etrump.jni.ftftottfJNI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class TypeFaceUtils {
	static ftftottfJNI ftf2ttf = new ftftottfJNI();

	private static AtomicBoolean firstInit = new AtomicBoolean(false);

	private static String strFtfFilePath;
	private static String strTtfFilePath;

	public static volatile Typeface typeFace;

	public static void initConvertThread() {

		// The compare-and-set lets only the first caller start the thread, even when several
		// callers arrive before typeFace is assigned.
		if (typeFace == null && firstInit.compareAndSet(false, true)) {
			File sysFile = EShopApplication.app.getFilesDir();
			File ttfFile = new File(sysFile, "temp.ttf");
			strTtfFilePath = ttfFile.getPath();
			strFtfFilePath = "HYXiZYJF.ttf";

			new Thread(new TypeFaceHandler()).start();
		}

	}

	/**
	 * Copies the stream one byte at a time until read returns -1; the stream itself is left open.
	 */
	public static byte[] InputStreamToByte(InputStream is) throws IOException {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		while ((ch = is.read()) != -1) {
			bytestream.write(ch);
		}
		byte imgdata[] = bytestream.toByteArray();
		bytestream.close();
		return imgdata;
	}

	public static void createTTFFile() {
		File file = new File(strTtfFilePath);
		if (file.exists()) {
			file.delete();
		}
	}

	public static boolean haveTTFFile() {
		File file = new File(strTtfFilePath);
		return file.exists();
	}

	public static void convertFtf2Ttf() {
		ftf2ttf.convertTTFFile(strFtfFilePath, strTtfFilePath);
	}

	public static void initTypeFace() {
		try {
			if (!TextUtils.isEmpty(strTtfFilePath)) {
				typeFace = Typeface.createFromFile(strTtfFilePath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
