package com.sylelin.app.goods.activity;

import com.sylelin.app.activity.BaseActivity;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Base of the pages that share: holds the share service that subclasses fill and open.
 */
public class ShareActivity extends BaseActivity {

	protected final UMSocialService mController = new UMSocialService();
}
