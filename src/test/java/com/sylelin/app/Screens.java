package com.sylelin.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Opens screens from their own start, as the host does, with the extras their code reads. */
public final class Screens {
	/** Starts the screen with extras given as name, value pairs (String, Boolean, Integer or Bundle). */
	public static <T extends Activity> T open(Class<T> cls, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			String name = (String) extras[i];
			Object value = extras[i + 1];
			if (value instanceof Boolean) {
				intent.putExtra(name, (Boolean) value);
			} else if (value instanceof Integer) {
				intent.putExtra(name, (Integer) value);
			} else if (value instanceof Bundle) {
				intent.putExtra(name, (Bundle) value);
			} else {
				intent.putExtra(name, (String) value);
			}
		}
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Each row is {activity class, view id, extras…}: the screen opens, stays, and shows that view. */
	@SuppressWarnings("unchecked")
	public static void openAll(Object[][] table) {
		for (Object[] row : table) {
			Class<? extends Activity> cls = (Class<? extends Activity>) row[0];
			Activity activity = open(cls, Arrays.copyOfRange(row, 2, row.length));
			String name = cls.getSimpleName();
			assertFalse(name + " closed itself", activity.isFinishing());
			View view = activity.findViewById((Integer) row[1]);
			assertNotNull(name + " lacks its view", view);
			assertTrue(name + " hides its view", view.isShown());
		}
	}
}
