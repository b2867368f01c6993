package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng social share service: an image named by its resource id. */
public class UMImage {
	public final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
