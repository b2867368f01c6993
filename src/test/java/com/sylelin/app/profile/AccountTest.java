/*
 * Tests the profile settings screen and the screens it opens: nickname, password and avatar. Each
 * test starts the server, logs in and opens the settings screen, waiting until the nickname has
 * loaded. The helper open clicks a settings row, checks which activity that click started and
 * builds it. Results are checked on the server through member_query, compared as JSON text.
 */
package com.sylelin.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Shop;
import com.sylelin.app.profile.activity.ChangePasswordActivity;
import com.sylelin.app.profile.activity.NicknameActivity;
import com.sylelin.app.profile.activity.PopHeadImageActivity;
import com.sylelin.app.profile.activity.ProfileSettingActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** ProfileSettingActivity and the screens it opens: nickname, password, avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Holds the avatar picture, and the folder is removed after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Settings screen opened before each test; open follows the clicks made on it.
	 */
	private ProfileSettingActivity settings;

	@Before
	public void openSettings() {
		Shop.server();
		Shop.logIn();
		settings = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
		TextView nickname = settings.findViewById(R.id.setting_profile_nickname_tip);
		// The nickname tip filling in marks the profile as loaded.
		Shop.waitFor(() -> nickname.length() > 0);
	}

	/**
	 * Fails if the click starts another activity.
	 */
	private <T extends Activity> T open(Class<T> cls, int id) {
		settings.findViewById(id).performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	private static String member() throws Exception {
		// member_info as JSON text, so tests can look for substrings or compare whole states.
		return new JSONObject(MeTest.post("member_index&op=member_query")).getJSONObject("member_info").toString();
	}

	@Test
	public void nicknameSaved() throws Exception {
		NicknameActivity nick = open(NicknameActivity.class, R.id.setting_profile_nickname);
		((TextView) nick.findViewById(R.id.change_nickname_edit)).setText("新昵称");
		nick.findViewById(R.id.change_nickname_save).performClick();
		Shop.waitFor(nick::isFinishing);
		assertTrue(member().contains("\"member_truename\":\"新昵称\""));
	}

	@Test
	public void passwordChangedAndMismatchOrEmptyRefused() throws Exception {
		ChangePasswordActivity pwd = open(ChangePasswordActivity.class, R.id.setting_profile_password);
		TextView current = pwd.findViewById(R.id.change_pwd_current);
		TextView fresh = pwd.findViewById(R.id.change_pwd_new);
		TextView confirm = pwd.findViewById(R.id.change_pwd_confirm);
		// Confirm is left empty first, giving the empty-password refusal.
		current.setText("123456");
		fresh.setText("654321");
		pwd.findViewById(R.id.change_pwd_submit).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// Then a confirm that differs by one digit gives the mismatch refusal.
		confirm.setText("654322");
		pwd.findViewById(R.id.change_pwd_submit).performClick();
		assertEquals("两次输入的密码不相同", ShadowToast.getTextOfLatestToast());
		Shop.waitFor(() -> true);
		// Neither refusal closes the screen.
		assertFalse(pwd.isFinishing());

		confirm.setText("654321");
		pwd.findViewById(R.id.change_pwd_submit).performClick();
		Shop.waitFor(pwd::isFinishing);
		// the old password no longer works
		String again = MeTest.post("member_index&op=member_modify", "password", "123456", "password_new", "x");
		assertTrue(again, again.contains("error"));

		// Reopened only to check that back closes it.
		ChangePasswordActivity back = open(ChangePasswordActivity.class, R.id.setting_profile_password);
		back.findViewById(R.id.btn_back).performClick();
		assertTrue(back.isFinishing());
	}

	@Test
	public void avatarPickedFromAlbumIsUploaded() throws Exception {
		// A 600×400 PNG written to the temporary folder stands as the album picture.
		File picture = tmp.newFile("me.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String before = member();
		settings.findViewById(R.id.setting_profile_headview).performClick();
		// The second entry of the popup opened by the avatar row starts the album pick.
		LinearLayout choices = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView();
		choices.getChildAt(1).performClick();
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Hands the file back as the pick's result, as the album would.
		shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		// Polls until the member record changes; checked exceptions are wrapped for the lambda.
		Shop.waitFor(() -> {
			try {
				return !member().equals(before);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		String avatar = new JSONObject(member()).getString("member_avatar");
		assertNotEquals("avatar_none.png", avatar);

		// The avatar picture opens the large view, and tapping the image closes it.
		PopHeadImageActivity big = open(PopHeadImageActivity.class, R.id.setting_profile_headview_pic);
		big.findViewById(R.id.imageview_layout_image).performClick();
		assertTrue(big.isFinishing());
	}
}
