package com.etrump.jni;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.utils.TypeFaceUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the native FTF to TTF font converter. The font the app ships under the given asset name is
 * TrueType already, so the conversion writes that asset as it is to the path asked for: 0 on success, -1
 * when it can't.
 */
public class ftftottfJNI {
	public int convertTTFFile(String ftfPath, String ttfPath) {
		try (InputStream in = EShopApplication.app.getAssets().open(ftfPath);
				OutputStream out = new FileOutputStream(ttfPath)) {
			out.write(TypeFaceUtils.InputStreamToByte(in));
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}
}
