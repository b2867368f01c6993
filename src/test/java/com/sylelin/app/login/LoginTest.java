/*
 * Tests registering, logging in and logging out from the Me tab. MainActivity is built and its Me
 * tab clicked, and each screen a button starts is rebuilt from the intent Robolectric recorded.
 * The Me tab activity therefore stays alive and is checked to update once a login finishes.
 * EShopApplication's static login name and key are checked after each step, with an empty key
 * after logout. The last two tests cover input errors, a wrong password, an unreachable server,
 * and a login opened with the from_wx extra closing on a broadcast.
 */
package com.sylelin.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.Screens;
import com.sylelin.app.Shop;
import com.sylelin.app.activity.MainActivity;
import com.sylelin.app.profile.activity.ProfileNologinMainActivity;
import com.sylelin.app.profile.activity.ProfileSettingActivity;
import com.sylelin.app.register.LoginActivity;
import com.sylelin.app.views.MyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Before
	public void startServer() {
		Shop.server();
	}

	/** The Me tab, as a tap on it in MainActivity shows it. */
	private static ProfileNologinMainActivity meTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab_me).performClick();
		// After the Me click, the current child activity is the not-logged-in profile screen,
		// which the cast relies on.
		return (ProfileNologinMainActivity) main.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps the button and starts what it asks for. */
	private static <T extends Activity> T open(Activity from, int button, Class<T> cls) {
		// getNextStartedActivity takes the recorded intent off the queue. Its component must name
		// cls, and the activity is then built from that same intent so its extras arrive.
		from.findViewById(button).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void logIn(LoginActivity login, String name, String password) {
		type(login, R.id.login_username, name);
		type(login, R.id.login_pwd, password);
		login.findViewById(R.id.btn_login).performClick();
	}

	private static int page(LoginActivity login) {
		return ((MyViewPager) login.findViewById(R.id.viewpager)).getCurrentItem();
	}

	/** Waits until the Me tab shows this member's name. */
	private static void showsMember(ProfileNologinMainActivity me, String name) {
		// Both the text and visibility are awaited, since the name can be set before the logged-in
		// view shows. Afterwards, the not-logged-in view must be hidden.
		TextView shown = (TextView) me.findViewById(R.id.profile_login_name);
		Shop.waitFor(() -> name.contentEquals(shown.getText()) && shown.isShown());
		assertFalse(me.findViewById(R.id.view_nologin).isShown());
	}

	@Test
	public void registerLogOutAndLogInAgainFromTheMeTab() {
		ProfileNologinMainActivity me = meTab();
		assertTrue(me.findViewById(R.id.login_nologin).isShown());

		LoginActivity register = open(me, R.id.register_nologin, LoginActivity.class);
		// The register button opens the login screen on pager page 1, the register form. The login
		// button opens page 0.
		assertEquals(1, page(register));
		// nanoTime gives a name that registrations in earlier runs are unlikely to have taken.
		String name = "n" + System.nanoTime();
		type(register, R.id.register_Name, name);
		type(register, R.id.register_pwd, "secret1");
		type(register, R.id.register_pwd_confirm, "secret1");
		register.findViewById(R.id.btn_ok).performClick();
		// A finished register screen, together with the login name that follows, shows that
		// registering also logs the member in.
		Shop.waitFor(register::isFinishing);
		assertEquals(name, EShopApplication.getLoginName());
		showsMember(me, name);

		ProfileSettingActivity setting = open(me, R.id.profile_login_personal_information, ProfileSettingActivity.class);
		setting.findViewById(R.id.setting_profile_exit).performClick();
		assertTrue(setting.isFinishing());
		Shop.waitFor(() -> me.findViewById(R.id.login_nologin).isShown());
		assertFalse(me.findViewById(R.id.view_login).isShown());
		// Logging out leaves an empty login key, not null.
		assertEquals("", EShopApplication.getLoginKey());

		LoginActivity login = open(me, R.id.login_nologin, LoginActivity.class);
		assertEquals(0, page(login));
		logIn(login, name, "secret1");
		Shop.waitFor(login::isFinishing);
		assertFalse(EShopApplication.getLoginKey().isEmpty());
		assertTrue(EShopApplication.app.isIsCheckLogin());
		showsMember(me, name);
	}

	@Test
	public void registerByPhoneWithTheSmsCodeFromTheLoginPage() {
		LoginActivity login = open(meTab(), R.id.login_nologin, LoginActivity.class);
		login.findViewById(R.id.btn_register).performClick();
		assertEquals(1, page(login));
		login.findViewById(R.id.register_usephone).performClick();
		assertTrue(login.findViewById(R.id.register_phoneNum).isShown());
		assertFalse(login.findViewById(R.id.register_Name).isShown());

		// The remainder keeps at most eight digits and %08d pads them with zeros, so the number
		// always has 11 digits. For example, a remainder of 12345 gives 13900012345.
		String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
		type(login, R.id.register_phoneNum, phone);
		login.findViewById(R.id.send_phonecode).performClick();
		// The code is taken from the stub server's record for this phone instead of from a real
		// SMS.
		Shop.waitFor(() -> Shop.server().lastSmsCode(phone) != null);
		type(login, R.id.register_authcode, Shop.server().lastSmsCode(phone));
		type(login, R.id.register_other_pwd, "secret2");
		type(login, R.id.register_other_pwd_confirm, "secret2");
		login.findViewById(R.id.btn_other_ok).performClick();
		Shop.waitFor(login::isFinishing);
		assertEquals(phone, EShopApplication.getLoginName());
		assertFalse(EShopApplication.getLoginKey().isEmpty());
	}

	@Test
	public void anEmptyFieldOrAWrongPasswordKeepsTheLoginOpen() {
		// Logs in through Shop only to get an existing member name, then clears the key so the Me
		// tab shows the login button.
		Shop.logIn();
		String name = EShopApplication.getLoginName();
		EShopApplication.setLoginKey("");
		LoginActivity login = open(meTab(), R.id.login_nologin, LoginActivity.class);

		// An empty password is refused with a toast that is checked at once, with no wait for the
		// server.
		logIn(login, name, "");
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());

		logIn(login, name, "wrong");
		Shop.waitFor(() -> ShadowToast.getTextOfLatestToast().contains("用户名或密码不正确"));
		assertFalse(login.isFinishing());
		assertEquals("", EShopApplication.getLoginKey());

		// Shop.whileDown runs the block while the server cannot be reached, so the login attempt
		// ends in the load-failure toast and the screen stays open.
		Shop.whileDown(() -> {
			logIn(login, name, "123456");
			Shop.waitFor(() -> "数据加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		});
		assertFalse(login.isFinishing());
	}

	@Test
	public void aLoginOpenedFromWeChatClosesWhenWeChatSaysItIsDone() {
		// Opened with from_wx set to true, the screen must finish on the shut_down_from_wx
		// broadcast. Idling the main looper delivers it before the check.
		LoginActivity login = Screens.open(LoginActivity.class, "from_wx", true);
		login.sendBroadcast(new Intent("shut_down_from_wx"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(login.isFinishing());
	}
}
