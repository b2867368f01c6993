/*
 * Opens each of the three her-profile screens against the stub server and checks for a key view on
 * each. Only NewMessageActivity is given extras, toname and r.
 */
package com.sylelin.app.herprofile;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Screens;
import com.sylelin.app.Shop;
import com.sylelin.app.herprofile.activity.GroupMagaActivity;
import com.sylelin.app.herprofile.activity.HerProfileActivity;
import com.sylelin.app.herprofile.activity.NewMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HerProfileScreensTest {
	@Before
	public void startServer() {
		Shop.server();
	}

	@Test
	public void everyHerProfileScreenOpens() {
		Screens.openAll(new Object[][] {
				{HerProfileActivity.class, R.id.nickname},
				{GroupMagaActivity.class, R.id.follow_maga_button},
				{NewMessageActivity.class, R.id.newmessage_content, "toname", "小美", "r", "her"},
		});
	}
}
