/*
 * Robolectric tests for the dress screens against the stub server. One test opens each dress
 * activity from a table of class, expected view and extras. The other checks the cart and back
 * buttons on NewDressActivity.
 */
package com.sylelin.app.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Screens;
import com.sylelin.app.Shop;
import com.sylelin.app.dress.activity.DarenListActivity;
import com.sylelin.app.dress.activity.DressDetailActivity;
import com.sylelin.app.dress.activity.DressPropertyListActivity;
import com.sylelin.app.dress.activity.DressSkuListActivity;
import com.sylelin.app.dress.activity.NewDressActivity;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DressScreensTest {
	@Before
	public void startServer() {
		Shop.server();
	}

	@Test
	public void everyDressScreenOpens() {
		// DressDetailActivity is checked only for android.R.id.content, the platform's content
		// frame, so opening without an error is what this row tests.
		Screens.openAll(new Object[][] {
				{NewDressActivity.class, R.id.dress_home_tab},
				{DarenListActivity.class, R.id.listview, "r", "dress", "title", "达人", "daren_tag_id", "1"},
				{DressDetailActivity.class, android.R.id.content},
				{DressPropertyListActivity.class, R.id.tv_num_daren, "innerParam", "", "topictitle", "通勤", "tag_id", "1", "r", "dress"},
				{DressSkuListActivity.class, R.id.tv_sure, "r", "dress", "dress_id", "1", "suit_price", "199", "suit_disc_price", "159"},
		});
	}

	@Test
	public void newDressButtonsOpenTheCartAndGoBack() {
		NewDressActivity dress = Screens.open(NewDressActivity.class);
		dress.findViewById(R.id.to_shoppingcart_btn).performClick();
		// Robolectric records started intents instead of launching them, so the cart click is
		// checked through the next started intent's component class name.
		assertEquals(ShoppingCartActivity.class.getName(),
				shadowOf(dress).getNextStartedActivity().getComponent().getClassName());
		// Back must finish the screen even after the cart was started from it.
		dress.findViewById(R.id.back).performClick();
		assertTrue(dress.isFinishing());
	}
}
