package com.sylelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sylelin.app.model.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import server.ShopServer;

/** The stub shop server, started once in process on a free loopback port, and waiting for the app. */
public final class Shop {
	private static ShopServer server;

	/** Starts the server if needed and points the app's setting at it; call before the app loads Constants. */
	public static synchronized ShopServer server() {
		if (server == null) {
			try {
				server = ShopServer.start(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("eshop.server", server.origin());
		}
		return server;
	}

	/** Stops the server for the step, as when the phone is offline, then starts an empty one on the same port. */
	public static synchronized void whileDown(Runnable step) {
		int port = server().port();
		server.stop();
		try {
			step.run();
		} finally {
			try {
				server = ShopServer.start(port);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Registers a new member on the server and stores its login in the app, as LoginFragment does. */
	public static String logIn() {
		String name = "m" + System.nanoTime();
		ResponseData answer = HttpLayerTest.post("login&op=register", "username", name, "password", "123456",
				"password_confirm", "123456", "email", name + "@example.com", "client", "android");
		try {
			EShopApplication.setLoginKey(new JSONObject(answer.getJson()).getString("key"));
		} catch (JSONException e) {
			throw new IllegalStateException(answer.getJson(), e);
		}
		EShopApplication.app.setLoginName(name);
		EShopApplication.app.setIsCheckLogin(true);
		return EShopApplication.getLoginKey();
	}

	/**
	 * Moves an order one step along (待付款 → 待发货 → 待收货) in the server's memory, as payment and shipping
	 * would: test code only, since the server's payment page never pays.
	 */
	public static void advanceOrder(String orderId) {
		try {
			Field shop = ShopServer.class.getDeclaredField("shop");
			shop.setAccessible(true);
			Field orders = shop.getType().getDeclaredField("orders");
			orders.setAccessible(true);
			for (Object order : (List<?>) orders.get(shop.get(server()))) {
				Field id = order.getClass().getDeclaredField("id");
				Field state = order.getClass().getDeclaredField("state");
				id.setAccessible(true);
				state.setAccessible(true);
				if (orderId.equals(id.get(order))) {
					state.setInt(order, state.getInt(order) + 1);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The ids of the rows of the given type that a list shows, in order; it fails on a row shown twice. */
	public static <T> String shownIds(ListView list, Class<T> type, Function<T, String> id) {
		ListAdapter rows = list.getAdapter();
		StringBuilder ids = new StringBuilder();
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			Object row = rows.getItem(i);
			if (type.isInstance(row)) {
				String rowId = id.apply(type.cast(row));
				assertEquals("shown once: " + rowId, true, seen.add(rowId));
				ids.append(ids.length() == 0 ? "" : ",").append(rowId);
			}
		}
		return ids.toString();
	}

	/** Runs the main looper until the condition holds (answers arrive on other threads), at most 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting for the app");
	}
}
