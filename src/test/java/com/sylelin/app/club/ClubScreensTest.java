/*
 * Robolectric tests for the club screens, run against the stub shop server. One test opens each
 * club activity from a table of class, expected view and extras. The others open single screens
 * through Screens.open and check what they show. ClubMsgActivity is opened twice to show that the
 * boolean extra from switches its content and title from the full message list to the new-message
 * view.
 */
package com.sylelin.app.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Screens;
import com.sylelin.app.Shop;
import com.sylelin.app.club.activity.ArticleInfoActivity;
import com.sylelin.app.club.activity.ClubDoingsActivity;
import com.sylelin.app.club.activity.ClubMsgActivity;
import com.sylelin.app.club.activity.CommunityActivity;
import com.sylelin.app.club.activity.GoodsChooseActivity;
import com.sylelin.app.club.activity.GoodsShowActivity;
import com.sylelin.app.club.activity.ShowShoppingChooseActivity;
import com.sylelin.app.club.activity.SocialCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClubScreensTest {
	@Before
	public void startServer() {
		Shop.server();
	}

	@Test
	public void everyClubScreenOpens() {
		// Rows with no strings open their screen without extras. ClubDoingsActivity,
		// CommunityActivity and ShowShoppingChooseActivity are given name/value extras.
		Screens.openAll(new Object[][] {
				{ArticleInfoActivity.class, R.id.btn_send},
				{ClubDoingsActivity.class, R.id.searchtitle, "name", "周末活动", "class_id", "1", "r", "club"},
				{ClubMsgActivity.class, R.id.listview},
				{CommunityActivity.class, R.id.title_tab, "r", "club", "tab", "0"},
				{GoodsChooseActivity.class, R.id.btn_takephoto},
				{GoodsShowActivity.class, R.id.edittext_content},
				{ShowShoppingChooseActivity.class, R.id.layout_goods_comment, "order_id", "1", "r", "order"},
				{SocialCommentActivity.class, R.id.edittext_content_text},
		});
	}

	@Test
	public void communityShowsItsFirstPage() {
		CommunityActivity community = Screens.open(CommunityActivity.class, "r", "club", "tab", "0");
		// isShown() requires the camera button and every ancestor to be visible, which places the
		// first page on screen rather than merely in the layout.
		assertTrue(community.findViewById(R.id.btn_camera).isShown());
	}

	@Test
	public void messagesShowTheListTheExtraAsksFor() {
		ClubMsgActivity all = Screens.open(ClubMsgActivity.class);
		// Without extras, the screen holds the refreshable list, and its title reads as the full
		// message list.
		assertNotNull(all.findViewById(R.id.refresh));
		assertEquals("全部消息", ((TextView) all.findViewById(R.id.titlebar_center_view)).getText().toString());

		ClubMsgActivity fresh = Screens.open(ClubMsgActivity.class, "from", true);
		FrameLayout container = (FrameLayout) fresh.findViewById(R.id.content_container);
		// With from set to true, the container holds exactly one child, the loading view is
		// present and no refresh view exists, so the full list was never added.
		assertEquals(1, container.getChildCount());
		assertTrue(fresh.findViewById(R.id.loadingview) != null && fresh.findViewById(R.id.refresh) == null);
		assertEquals("新消息", ((TextView) fresh.findViewById(R.id.titlebar_center_view)).getText().toString());
	}

	@Test
	public void doingsShowTheHeaderAndHideTheFootersLoadingText() {
		ClubDoingsActivity doings = Screens.open(ClubDoingsActivity.class, "name", "周末活动");
		assertTrue(doings.findViewById(R.id.layout_img).isShown());
		// The scroll view's first child is taken as the list root. Its last child is the footer,
		// whose loading text must stay hidden.
		ViewGroup root = (ViewGroup) ((ViewGroup) doings.findViewById(R.id.scroll_view)).getChildAt(0);
		assertFalse(root.getChildAt(root.getChildCount() - 1).findViewById(R.id.text).isShown());
	}
}
