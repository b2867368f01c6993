/*
 * Tests the store list on DiscoveryActivity and the followed stores on FocusShopActivity, with a
 * login before each test whose key is kept. Counts come from rows, and ids come from shownStores
 * as comma-joined strings. scrollToEnd brings a list to its end and reports the idle state to the
 * screen, which acts as the list's scroll listener; after that, the tests expect the next page to
 * appear.
 */
package com.sylelin.app.stores;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.HttpLayerTest;
import com.sylelin.app.Shop;
import com.sylelin.app.discovery.activity.DiscoveryActivity;
import com.sylelin.app.discovery.activity.StoreDetailActivity;
import com.sylelin.app.model.StoreList;
import com.sylelin.app.profile.activity.FocusShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	private String key;

	@Before
	public void logIn() {
		Shop.server();
		key = Shop.logIn();
	}

	private static String shownStores(ListView list) {
		return Shop.shownIds(list, StoreList.class, StoreList::getStore_id);
	}

	private static int rows(ListView list) {
		// Footer views are not stores; with one footer, an adapter count of 11 gives 10 rows.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** Scrolls the list to its end and lets it come to rest, as a user's fling does. */
	private static void scrollToEnd(ListView list, AbsListView.OnScrollListener screen) {
		list.setSelection(list.getAdapter().getCount() - 1);
		// Idling the main looper runs the layout and posted work that the selection caused, before
		// the scroll state is reported.
		shadowOf(Looper.getMainLooper()).idle();
		screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static FocusShopActivity openFollowedStores() {
		return Robolectric.buildActivity(FocusShopActivity.class,
				new Intent().setClass(EShopApplication.app, FocusShopActivity.class)).setup().get();
	}

	@Test
	public void storeListShowsStoresLoadsMoreOnceAndARowOpensItsStore() {
		DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
		ListView list = (ListView) discovery.findViewById(R.id.storeListView);
		Shop.waitFor(() -> rows(list) == 10);
		assertEquals("1,2,3,4,5,6,7,8,9,10", shownStores(list));

		scrollToEnd(list, discovery);
		// waitFor accepts 12 or more rows, so the exact string that follows catches a page loaded
		// twice.
		Shop.waitFor(() -> rows(list) >= 12);
		assertEquals("1,2,3,4,5,6,7,8,9,10,11,12", shownStores(list));

		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Back at the top, child 1 is the second row, store 2, which the started intent's
		// storeInfo extra must carry.
		list.getChildAt(1).findViewById(R.id.store_name).performClick();
		Intent detail = shadowOf(discovery).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", ((StoreList) detail.getSerializableExtra("storeInfo")).getStore_id());
	}

	@Test
	public void aStoreFollowedFromTheListIsAmongFollowedStores() {
		DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
		ListView list = (ListView) discovery.findViewById(R.id.storeListView);
		// At least three children must exist, because the third row, store 3, is clicked next.
		Shop.waitFor(() -> list.getChildCount() > 2 && rows(list) == 10);
		list.getChildAt(2).findViewById(R.id.attention).performClick();
		Shop.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

		FocusShopActivity followed = openFollowedStores();
		ListView shops = (ListView) followed.findViewById(R.id.focus_shop_listview);
		Shop.waitFor(() -> rows(shops) == 1);
		assertEquals("3", shownStores(shops));
	}

	@Test
	public void followedStoresComeFivePerPage() {
		for (int store = 1; store <= 7; store++) {
			// Stores 1 to 7 are followed directly through the server with the kept key, which
			// gives seven stores to page through.
			HttpLayerTest.post("app_nl&op=favorites_store", "key", key, "store_id", String.valueOf(store), "act", "add");
		}
		FocusShopActivity followed = openFollowedStores();
		ListView shops = (ListView) followed.findViewById(R.id.focus_shop_listview);
		Shop.waitFor(() -> rows(shops) == 5);
		assertEquals("1,2,3,4,5", shownStores(shops));

		// The first page holds 5 stores, and reaching its end brings in the other 2.
		scrollToEnd(shops, followed);
		Shop.waitFor(() -> rows(shops) >= 7);
		assertEquals("1,2,3,4,5,6,7", shownStores(shops));
	}
}
