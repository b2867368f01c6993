package com.umeng.socialize.media;

/** Stand-in for the Umeng social share service. */
public class QQShareContent extends BaseShareContent {
}
