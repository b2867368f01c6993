package com.etrump.jni;

/** Stand-in for the native FTF to TTF font converter: converts nothing. */
public class ftftottfJNI {
	public int convertTTFFile(String ftfPath, String ttfPath) {
		return -1;
	}
}
