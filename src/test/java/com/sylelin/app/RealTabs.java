package com.sylelin.app;

import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric's own shadows of TabActivity, TabHost and TabSpec only record the tabs and show none,
 * and its ActivityThread cannot start a tab's activity: these take their place (robolectric.properties)
 * so a TabActivity shows its tabs' activities as on a device. Each tab's activity is built once,
 * resumed while its tab is shown and the group is resumed, paused otherwise.
 */
public final class RealTabs {
	@Implements(TabActivity.class)
	public static class Activity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(LocalActivityManager.class)
	public static class Local {
		private final Map<String, ActivityController<? extends android.app.Activity>> started = new HashMap<>();
		private ActivityController<? extends android.app.Activity> current;
		private boolean resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<? extends android.app.Activity> next = started.get(id);
			if (next == null) {
				Class<? extends android.app.Activity> type = Class.forName(intent.getComponent().getClassName())
						.asSubclass(android.app.Activity.class);
				next = Robolectric.buildActivity(type, intent).create().start().postCreate(null);
				started.put(id, next);
			}
			if (next != current) {
				if (resumed && current != null) {
					current.pause();
				}
				if (resumed) {
					next.resume();
				}
				current = next;
			}
			return next.get().getWindow();
		}

		@Implementation
		protected android.app.Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}

		@Implementation
		protected void dispatchResume() {
			if (!resumed && current != null) {
				current.resume();
			}
			resumed = true;
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (resumed && current != null) {
				current.pause();
			}
			resumed = false;
		}
	}
}
