/*
 * Covers the app's start and its tab bar. AppStart.launch must end on MainActivity with the Home
 * tab current, and a splash torn down between two AppStart.run calls must start nothing. Tapping
 * each tab must show its embedded screen, mark its icon and label, and unmark the tab left behind.
 * assertTab and assertUnmarked hold the checks that the tab taps share.
 */
package com.sylelin.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.AppStart;
import com.sylelin.app.Shop;
import com.sylelin.app.activity.MainActivity;
import com.sylelin.app.activity.WelcomeActivity;
import com.sylelin.app.category.activity.FindTreasureActivity;
import com.sylelin.app.home.activity.HomeActivity;
import com.sylelin.app.profile.activity.ProfileNologinMainActivity;
import com.sylelin.app.utils.TypeFaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void startServer() {
		Shop.server();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the mode that loads fonts for real, as AppStart draws
	public void launcherSplashHandsOverToMainWithHomeShown() {
		Activity main = AppStart.launch();
		assertTrue(main instanceof MainActivity);
		assertEquals(0, ((TabActivity) main).getTabHost().getCurrentTab());
		// A TabActivity hosts each tab's screen in its LocalActivityManager, so the current
		// activity there is the screen that the tab shows.
		assertTrue(((TabActivity) main).getLocalActivityManager().getCurrentActivity() instanceof HomeActivity);
		// The app's font, converted off the main thread, is loaded a moment after the start.
		Shop.waitFor(() -> TypeFaceUtils.typeFace != null);
	}

	@Test
	public void leavingTheSplashBeforeItsTimerOpensNothing() {
		ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
		AppStart.run(1500);
		// The splash leaves in the order Android uses, pause, then stop, then destroy, between the
		// run of 1500 and the run of 3000.
		splash.pause().stop().destroy();
		AppStart.run(3000);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void aTapOnEachTabShowsItsScreenAndMarksIt() {
		// Each tap is followed by a check on the tab just left: Classify then Home, Me then
		// Classify, Home then Me, so every tab is seen both marked and unmarked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTab(main, R.id.tab_classify, FindTreasureActivity.class, R.id.icon_classify, R.drawable.classify_item_onclick, R.id.text_classify);
		assertUnmarked(main, R.id.icon_home, R.drawable.home_item, R.id.text_home);
		assertTab(main, R.id.tab_me, ProfileNologinMainActivity.class, R.id.icon_me, R.drawable.my_item_onclick, R.id.text_me);
		assertUnmarked(main, R.id.icon_classify, R.drawable.classify_item, R.id.text_classify);
		assertTab(main, R.id.tab_home, HomeActivity.class, R.id.icon_home, R.drawable.home_item_onclick, R.id.text_home);
		assertUnmarked(main, R.id.icon_me, R.drawable.my_item, R.id.text_me);
	}

	private static void assertTab(MainActivity main, int tab, Class<?> screen, int icon, int marked, int label) {
		main.findViewById(tab).performClick();
		AppStart.run(300);
		assertTrue(screen.isInstance(main.getLocalActivityManager().getCurrentActivity()));
		assertTrue(main.getTabHost().getCurrentView().isShown());
		// getCreatedFromResId on the drawable's Robolectric shadow gives the resource the icon was
		// loaded from, which tells the marked drawable from the plain one.
		assertEquals(marked, shadowOf(((ImageView) main.findViewById(icon)).getDrawable()).getCreatedFromResId());
		// A marked label is black; assertUnmarked expects the tabwhite color instead.
		assertEquals(main.getResources().getColor(R.color.black), ((TextView) main.findViewById(label)).getCurrentTextColor());
	}

	private static void assertUnmarked(MainActivity main, int icon, int plain, int label) {
		assertEquals(plain, shadowOf(((ImageView) main.findViewById(icon)).getDrawable()).getCreatedFromResId());
		assertEquals(main.getResources().getColor(R.color.tabwhite), ((TextView) main.findViewById(label)).getCurrentTextColor());
	}
}
