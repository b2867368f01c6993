package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/** Stand-in for the Umeng social share service. */
public class WeiXinShareContent extends BaseShareContent {
}
