/*
 * Drives the Me screen, ProfileNologinMainActivity, against the server that Shop.server() starts
 * before each test. Logged out, its four rows must start LoginActivity. Logged in, it must show
 * the name and the unpaid count, and its rows must start their own screens. post appends the
 * current login key to each request, addAddress uses post to create the address that an order
 * needs, and click returns the intent a click started, failing the test if there is none.
 */
package com.sylelin.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.HttpLayerTest;
import com.sylelin.app.Shop;
import com.sylelin.app.doota.order.activity.OrderListActivity;
import com.sylelin.app.profile.activity.AppSettingActivity;
import com.sylelin.app.profile.activity.CustomerServiceMsgSettingActivity;
import com.sylelin.app.profile.activity.FindFriendsActivity;
import com.sylelin.app.profile.activity.FocusShopActivity;
import com.sylelin.app.profile.activity.LikeActivity;
import com.sylelin.app.profile.activity.ProfileNologinMainActivity;
import com.sylelin.app.register.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The Me tab, logged out and logged in, and the settings it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
	@Before
	public void startServer() {
		Shop.server();
	}

	/** Posts to index.php?act=… as the app does and returns the answer's datas. */
	static String post(String act, String... pairs) {
		// copyOf pads the pairs with two null slots that the next two lines fill; for
		// ("member_truename", "小林") the array grows from 2 to 4, with "key" at index 2 and the
		// login key at index 3. The key is read at call time, so a call made after Shop.logIn
		// sends that login's key.
		String[] withKey = Arrays.copyOf(pairs, pairs.length + 2);
		withKey[pairs.length] = "key";
		withKey[pairs.length + 1] = EShopApplication.getLoginKey();
		return HttpLayerTest.post(act, withKey).getJson();
	}

	/** Adds 林's address in 北京北京市东城区 on the server and returns its id. */
	static String addAddress() throws JSONException {
		return new JSONObject(post("member_address&op=address_add", "true_name", "林", "city_id", "101", "area_id",
				"10101", "area_info", "北京北京市东城区", "address", "一号", "mob_phone", "13800000000"))
				.getString("address_id");
	}

	private static Intent click(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue, so each click is
		// checked against its own intent.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	@Test
	public void loggedOutRowsLeadToLogin() {
		ProfileNologinMainActivity me = Robolectric.buildActivity(ProfileNologinMainActivity.class).setup().get();
		Shop.waitFor(() -> true);
		assertEquals(View.VISIBLE, me.findViewById(R.id.view_nologin).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.view_login).getVisibility());
		for (int id : new int[] { R.id.pay_money_nologin, R.id.orders_nologin, R.id.like_nologin, R.id.shop_nologin }) {
			assertEquals(LoginActivity.class.getName(), click(me, id).getComponent().getClassName());
		}
	}

	@Test
	public void loggedInShowsNameAndUnpaidAndRowsOpenScreens() throws Exception {
		Shop.logIn();
		post("member_index&op=member_modify", "member_truename", "小林");
		// addAddress runs first, as an argument; then buy_step2 places one online-pay order from
		// cart "1|1", which is the single unpaid order the badge must count as "1".
		post("member_buy&op=buy_step2", "cart_id", "1|1", "address_id", addAddress(), "ifcart", "0", "pay_name", "online");

		ProfileNologinMainActivity me = Robolectric.buildActivity(ProfileNologinMainActivity.class).setup().get();
		TextView name = me.findViewById(R.id.profile_login_name);
		TextView unpaid = me.findViewById(R.id.pay_money_message_nologin);
		// The name and the badge are filled in from server answers after setup, so the test waits
		// for both before it reads the count.
		Shop.waitFor(() -> "小林".equals(name.getText().toString()) && unpaid.getVisibility() == View.VISIBLE);
		assertEquals("1", unpaid.getText().toString());
		assertEquals(View.GONE, me.findViewById(R.id.view_nologin).getVisibility());

		assertEquals(OrderListActivity.class.getName(), click(me, R.id.pay_money_nologin).getComponent().getClassName());
		assertEquals(LikeActivity.class.getName(), click(me, R.id.like_nologin).getComponent().getClassName());
		assertEquals(FocusShopActivity.class.getName(), click(me, R.id.shop_nologin).getComponent().getClassName());

		// Settings is built from the intent its row started, so it opens as the app would open it.
		AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class,
				click(me, R.id.setting_nologin)).setup().get();
		// These two screens only need to build and set up without throwing.
		Robolectric.buildActivity(CustomerServiceMsgSettingActivity.class, click(settings, R.id.newmore_im)).setup();
		Robolectric.buildActivity(FindFriendsActivity.class, click(settings, R.id.newmore_findfriend)).setup();
	}
}
