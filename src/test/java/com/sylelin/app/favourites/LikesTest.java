/*
 * Tests the likes list reached from the Me tab. Each test logs in, posts favorites to the server
 * under that login key, then opens LikeActivity and reads the XListView inside its view pager.
 * Rows are counted without header and footer views, and the shown goods ids come from
 * Shop.shownIds as a comma-joined string. The second test covers paging by the footer and the
 * reload to page one when the screen resumes.
 */
package com.sylelin.app.favourites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.HttpLayerTest;
import com.sylelin.app.Shop;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.model.FavoritesList;
import com.sylelin.app.profile.activity.LikeActivity;

import me.maxwin.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class LikesTest {
	/**
	 * The login key from Shop.logIn(), sent with every favorites_add call so the likes belong to
	 * this member.
	 */
	private String key;

	@Before
	public void logIn() {
		Shop.server();
		key = Shop.logIn();
	}

	private void like(int goodsId) {
		HttpLayerTest.post("member_favorites&op=favorites_add", "key", key, "goods_id", String.valueOf(goodsId));
	}

	/** Opens the likes screen as the Me tab does. */
	private static ActivityController<LikeActivity> openLikes() {
		// An explicit intent naming LikeActivity is passed instead of letting Robolectric build a
		// default one.
		return Robolectric.buildActivity(LikeActivity.class,
				new Intent().setClass(EShopApplication.app, LikeActivity.class)).setup();
	}

	private static XListView list(LikeActivity likes) {
		return (XListView) likes.findViewById(R.id.my_like_viewpager).findViewById(R.id.scroll_view);
	}

	private static String shownGoods(XListView list) {
		return Shop.shownIds(list, FavoritesList.class, FavoritesList::getGoods_id);
	}

	private static int rows(XListView list) {
		// The adapter count includes header and footer views, so both are subtracted to leave
		// goods rows. For example, 10 goods with one header and one footer give 12 − 1 − 1 = 10.
		return list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
	}

	@Test
	public void likedGoodsShowsAndATapOpensThatGoods() {
		like(7);
		like(3);
		LikeActivity likes = openLikes().get();
		XListView list = list(likes);
		Shop.waitFor(() -> rows(list) == 2);
		// The newest like comes first: goods 3 was liked after goods 7.
		assertEquals("3,7", shownGoods(list));

		// The second goods row after the headers. getChildAt takes an index relative to the first
		// visible position, hence the subtraction.
		int position = list.getHeaderViewsCount() + 1;
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		Intent detail = shadowOf(likes).getNextStartedActivity();
		assertEquals(ItemFlipActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("7", detail.getStringExtra("goodsId"));
	}

	@Test
	public void loadMoreAppendsTheNextPageAndReturningShowsTheFirstPageAgain() {
		for (int goods = 1; goods <= 11; goods++) {
			like(goods);
		}
		ActivityController<LikeActivity> screen = openLikes();
		XListView list = list(screen.get());
		Shop.waitFor(() -> rows(list) == 10);
		// The first page holds ten of the eleven likes, newest first, so goods 1 is left for the
		// next page.
		assertEquals("11,10,9,8,7,6,5,4,3,2", shownGoods(list));

		ListAdapter all = list.getAdapter();
		// The last adapter position is the footer, whose click asks for the next page.
		all.getView(all.getCount() - 1, null, list).performClick(); // the footer: 查看更多
		Shop.waitFor(() -> rows(list) >= 11);
		assertEquals("11,10,9,8,7,6,5,4,3,2,1", shownGoods(list));

		like(12);
		// Pausing and resuming reloads page one. It now starts with the new like, 12, and holds
		// ten goods, so goods 2 and 1 drop off.
		screen.pause().resume(); // back from a goods' detail
		Shop.waitFor(() -> rows(list) == 10 && shownGoods(list).startsWith("12,"));
		assertEquals("12,11,10,9,8,7,6,5,4,3", shownGoods(list));
	}
}
