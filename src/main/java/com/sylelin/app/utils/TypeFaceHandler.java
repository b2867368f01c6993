/*
 * Background task that loads the shared typeface, first regenerating the converted font file when
 * it is missing.
 */
package com.sylelin.app.utils;

public class TypeFaceHandler implements Runnable {

	@Override
	public void run() {
		if (TypeFaceUtils.haveTTFFile()) {
			TypeFaceUtils.initTypeFace();
		} else {
			TypeFaceUtils.createTTFFile();
			TypeFaceUtils.convertFtf2Ttf();
			TypeFaceUtils.initTypeFace();
		}
	}

}
