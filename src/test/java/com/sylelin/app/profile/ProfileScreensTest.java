/*
 * Checks the profile screens: every one must open from the table given to Screens.openAll, the
 * logged-in profile must show the stored login name with three of its rows starting their screens,
 * and the coupon and follow tabs must swap which underline view is visible. Each test runs after
 * Shop.server() is called in startServer, and only the second test logs in.
 */
package com.sylelin.app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.Screens;
import com.sylelin.app.Shop;
import com.sylelin.app.profile.activity.BankListActivity;
import com.sylelin.app.profile.activity.BindingSettingActivity;
import com.sylelin.app.profile.activity.CouponActivity;
import com.sylelin.app.profile.activity.FansActivity;
import com.sylelin.app.profile.activity.FeedbackActivity;
import com.sylelin.app.profile.activity.FocusActivity;
import com.sylelin.app.profile.activity.FollowsActivity;
import com.sylelin.app.profile.activity.ImageFilterActivity;
import com.sylelin.app.profile.activity.MessageCenterActivity;
import com.sylelin.app.profile.activity.MyLikeActivity;
import com.sylelin.app.profile.activity.MyMaganizeActivity;
import com.sylelin.app.profile.activity.MyShareActivity;
import com.sylelin.app.profile.activity.MyShareOrderActivity;
import com.sylelin.app.profile.activity.NewShareActivity;
import com.sylelin.app.profile.activity.ProfileDressedActivity;
import com.sylelin.app.profile.activity.ProfileMainActivity;
import com.sylelin.app.profile.activity.ProfileSettingActivity;
import com.sylelin.app.profile.activity.RecommendShopActivity;
import com.sylelin.app.profile.activity.WeiboInviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
	@Before
	public void startServer() {
		Shop.server();
	}

	@Test
	public void everyProfileScreenOpens() {
		// Each row names a screen class and a view id, followed by strings in pairs such as "r",
		// "me"; FollowsActivity carries two pairs, "userid" "1" and "r" "me", and BankListActivity
		// has "r" "credit". MessageCenterActivity and MyLikeActivity give android.R.id.content,
		// the content root present in every activity, and no pairs.
		Screens.openAll(new Object[][] {
				{ProfileMainActivity.class, R.id.profile_login_orders},
				{CouponActivity.class, R.id.coupon_title, "r", "me"},
				{FocusActivity.class, R.id.title_bar, "r", "me"},
				{FollowsActivity.class, R.id.follow_viewpager, "userid", "1", "r", "me"},
				{FansActivity.class, R.id.list, "r", "me"},
				{MyShareActivity.class, R.id.setting_profile_title, "r", "me"},
				{MyMaganizeActivity.class, R.id.list, "r", "me"},
				{MyShareOrderActivity.class, R.id.setting_profile_title, "r", "me"},
				{BankListActivity.class, R.id.listview, "r", "credit"},
				{BindingSettingActivity.class, R.id.sync_sina_check, "r", "me"},
				{MessageCenterActivity.class, android.R.id.content},
				{MyLikeActivity.class, android.R.id.content},
				{FeedbackActivity.class, R.id.suggestion_message},
				{ImageFilterActivity.class, R.id.imagefilter_image_temp, "r", "me"},
				{NewShareActivity.class, R.id.edit_message, "text", "好看"},
				{ProfileDressedActivity.class, R.id.fashion_content, "r", "me"},
				{RecommendShopActivity.class, R.id.recommend_shop_listview, "r", "me"},
				{WeiboInviteActivity.class, R.id.noneedinvite_listview, "r", "me"},
		});
	}

	@Test
	public void loggedInProfileShowsTheNameAndItsRowsOpenTheirScreens() {
		Shop.logIn();
		// The expected name is read only after Shop.logIn, so it is the one that this login
		// stored.
		String name = EShopApplication.getLoginName();
		ProfileMainActivity me = Screens.open(ProfileMainActivity.class);
		TextView shown = (TextView) me.findViewById(R.id.profile_login_name);
		// Waiting on the text, rather than asserting it at once, allows the name to arrive after
		// the screen opens.
		Shop.waitFor(() -> name.equals(shown.getText().toString()));
		assertEquals(MessageCenterActivity.class.getName(), started(me, R.id.profile_login_envelope_image));
		assertEquals(MyLikeActivity.class.getName(), started(me, R.id.profile_login_like));
		assertEquals(ProfileSettingActivity.class.getName(), started(me, R.id.profile_login_personal_information));
	}

	@Test
	public void couponAndFollowTabsMoveTheirUnderline() {
		CouponActivity coupons = Screens.open(CouponActivity.class);
		// Tapping the used tab must show its underline and hide the available one; the follows
		// screen does the same for its magazine tab against its user tab.
		coupons.findViewById(R.id.used_parent).performClick();
		assertEquals(View.VISIBLE, coupons.findViewById(R.id.used_line).getVisibility());
		assertEquals(View.GONE, coupons.findViewById(R.id.available_line).getVisibility());

		FollowsActivity follows = Screens.open(FollowsActivity.class);
		follows.findViewById(R.id.myfollowmaga).performClick();
		assertEquals(View.VISIBLE, follows.findViewById(R.id.follow_maga_line).getVisibility());
		assertEquals(View.GONE, follows.findViewById(R.id.follow_user_line).getVisibility());
	}

	/**
	 * Returns the class name of the activity the click started; when the click starts none,
	 * getNextStartedActivity gives null and the call on it throws, which fails the test.
	 */
	private static String started(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}
}
