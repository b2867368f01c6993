package com.huewu.pla.sample;

/** Stand-in for the PLA sample library's R: its ids take the app's values, as a library's R does in an app's build. */
public final class R {
	public static final class id {
		public static final int like = com.quadelia.eshop.youfan.R.id.like;
		public static final int left = com.quadelia.eshop.youfan.R.id.left;
	}
}
