/*
 * Checks that Robolectric runs the app's own EShopApplication and that the built resources load:
 * the welcome layout inflates with its splash ImageView and skip view, and the welcomeimg drawable
 * resolves.
 */
package com.sylelin.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.quadelia.eshop.youfan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void welcomeLayoutInflatesFromTheBuiltResources() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof EShopApplication);
		View root = LayoutInflater.from(EShopApplication.app).inflate(R.layout.welcome_layout, null);
		assertTrue(root.findViewById(R.id.splash_image) instanceof ImageView);
		assertNotNull(root.findViewById(R.id.view_skip));
		assertNotNull(EShopApplication.app.getResources().getDrawable(R.drawable.welcomeimg, null));
	}
}
