/*
 * Robolectric tests for the category and goods screens, each run with the stub shop server from
 * Shop.server() in place. One test opens every screen listed in a table and checks the view given
 * for it. The other two check the album's layout order, and that a click on the image background
 * closes MoreImagesActivity.
 */
package com.sylelin.app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Screens;
import com.sylelin.app.Shop;
import com.sylelin.app.category.activity.AlbumActivity;
import com.sylelin.app.category.activity.SellPointActivity;
import com.sylelin.app.category.activity.TwitterHaibaoListActivity;
import com.sylelin.app.goods.activity.GoodsImageActivity;
import com.sylelin.app.goods.activity.MoreImagesActivity;
import com.sylelin.app.goods.activity.ReplyTwitterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {
	/**
	 * Runs before each test, so the shop server is in place before any screen opens and starts
	 * loading.
	 */
	@Before
	public void startServer() {
		Shop.server();
	}

	@Test
	public void everyCategoryAndGoodsScreenOpens() {
		// Each row gives an activity class and a view id, then name/value strings. Only
		// TwitterHaibaoListActivity here is given such pairs.
		Screens.openAll(new Object[][] {
				{AlbumActivity.class, R.id.album_pic},
				{SellPointActivity.class, R.id.audio_content},
				{TwitterHaibaoListActivity.class, R.id.searchtitle, "action", "tag", "innerParam", "", "topictitle", "海报", "r", "goods"},
				{GoodsImageActivity.class, R.id.ico_goto_bug},
				{MoreImagesActivity.class, R.id.list},
				{ReplyTwitterActivity.class, R.id.content},
		});
	}

	@Test
	public void theAlbumStacksItsPicturesAboveItsPhotos() {
		AlbumActivity album = Screens.open(AlbumActivity.class);
		View pictures = album.findViewById(R.id.album_pic);
		assertTrue(pictures.getHeight() > 0);
		// The pictures view's bottom edge must equal the scroll view's top edge, so the two sit
		// directly stacked with no gap or overlap. The height check first rules out a zero-height
		// view that would match trivially.
		assertEquals(pictures.getBottom(), album.findViewById(R.id.scroll_view).getTop());
	}

	@Test
	public void tappingMoreImagesClosesThem() {
		MoreImagesActivity images = Screens.open(MoreImagesActivity.class);
		images.findViewById(R.id.images_bg).performClick();
		assertTrue(images.isFinishing());
	}
}
