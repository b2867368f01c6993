/*
 * Opens the photo, register and other screens that have no flow test, each row giving the
 * activity, a view id from its layout and its extras as names and values in turn. Two behaviours
 * are also checked. EmptyActivity finishes as soon as it opens. The mobile-verify screen clears a
 * typed code when a new one is requested, and closes on back.
 */
package com.sylelin.app.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Screens;
import com.sylelin.app.Shop;
import com.sylelin.app.activity.EmptyActivity;
import com.sylelin.app.activity.FirstSellActivity;
import com.sylelin.app.activity.UserIdActivity;
import com.sylelin.app.discovery.activity.StoreDetailActivity;
import com.sylelin.app.home.activity.FashionActivity;
import com.sylelin.app.register.BindAccountActivity;
import com.sylelin.app.register.MobileVerifyActivity;
import com.sylelin.app.share.activity.CollectMagazineActivity;
import com.sylelin.app.share.activity.ShareToSinaWeiboActivity;
import com.sylelin.app.shop.activity.ShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Photo, register and the remaining screens. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
	@Before
	public void startServer() {
		Shop.server();
	}

	@Test
	public void everyOtherScreenOpens() {
		Screens.openAll(new Object[][] {
				{CameraActivity.class, R.id.button_capture, "path", "/sdcard/a.jpg"},
				{PhotoActivity.class, R.id.photo_gridview},
				{PhotoAlbumActivity.class, R.id.album_gridview, "maxCount", 3, "multipleChoice", true, "r", "club"},
				{BindAccountActivity.class, R.id.register_phone, "r", "login", "type", "qq", "auth", "a", "avatar", "", "nickname", "小美"},
				{MobileVerifyActivity.class, R.id.mobileverify_captcha, "mobile", "13800000000", "r", "login"},
				{FirstSellActivity.class, R.id.skip},
				{UserIdActivity.class, R.id.user_id_edit, "user_id", "110", "addr_id", "1"},
				{FashionActivity.class, R.id.fashion_content, "r", "流行"},
				{ShopActivity.class, R.id.tab_lay},
				{StoreDetailActivity.class, android.R.id.content},
				{CollectMagazineActivity.class, R.id.edit_message},
				{ShareToSinaWeiboActivity.class, R.id.weiboFriendListView},
		});
		// EmptyActivity finishes itself as soon as it is set up.
		assertTrue(Screens.open(EmptyActivity.class).isFinishing());
	}

	@Test
	public void mobileVerifyAsksForACodeAndGoesBack() {
		MobileVerifyActivity verify = Screens.open(MobileVerifyActivity.class, "mobile", "13800000000");
		EditText captcha = (EditText) verify.findViewById(R.id.mobileverify_captcha);
		// A code is typed first so that clearing it can be seen.
		captcha.setText("1234");
		verify.findViewById(R.id.mobileverify_getcaptcha).performClick();
		// Asking for a new code empties the code field.
		assertEquals("", captcha.getText().toString());
		verify.findViewById(R.id.btn_back).performClick();
		assertTrue(verify.isFinishing());
	}
}
