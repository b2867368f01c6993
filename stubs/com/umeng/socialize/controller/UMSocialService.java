package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Umeng social share service: keeps what is set; a share shows nothing. */
public class UMSocialService {
	public final List<BaseShareContent> media = new ArrayList<BaseShareContent>();
	public String appWebSite;
	public int opened;

	public void setShareMedia(BaseShareContent content) {
		media.add(content);
	}

	public void setAppWebSite(String url) {
		appWebSite = url;
	}

	public void openShare(Activity activity, boolean forceStaticShare) {
		opened++;
	}
}
