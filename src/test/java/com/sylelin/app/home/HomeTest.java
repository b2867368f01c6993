/*
 * Tests the Home tab inside MainActivity: its two goods lists, paging, the goods detail a tap
 * opens, and the cart badge after a login. The lists are compared with what the stub server
 * returns for the same goods_list calls, read over a plain HttpURLConnection by server() and
 * serverNames(). until() steps the app through AppStart.run in 50 ms slices so answers and frames
 * get processed. home() stores the controller in main, so tests can later pause, resume or click
 * tabs on MainActivity.
 */
package com.sylelin.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.AppStart;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.Shop;
import com.sylelin.app.activity.MainActivity;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The test appends the key value and the page. For example, GOODS + "3&curpage=2" asks for key
	 * 3, the fashion list, at page 2. The hot-sell list uses key 1.
	 */
	private static final String GOODS = "goods&op=goods_list&page=10&order=2&key=";

	@Before
	public void startServer() {
		Shop.server();
	}

	/**
	 * Set by home() and used afterwards to pause and resume MainActivity or to reach its tab
	 * buttons.
	 */
	private ActivityController<MainActivity> main;

	/** The Home tab's activity, as MainActivity shows it from the start. */
	private Activity home() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		// MainActivity hosts its tabs as child activities in a LocalActivityManager. Right after
		// setup, the current one is Home.
		return main.get().getLocalActivityManager().getCurrentActivity();
	}

	/** Asks the stub server directly: the answer's datas. */
	private static JSONObject server(String call, String body) throws Exception {
		// The URL is the server's origin plus the act call. When a body is given, enabling output
		// and writing to the stream makes HttpURLConnection send a POST instead of a GET.
		HttpURLConnection http = (HttpURLConnection) new URL(Shop.server().origin() + "/eshop/mobile/index.php?act=" + call).openConnection();
		if (body != null) {
			http.setDoOutput(true);
			try (OutputStream out = http.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = http.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private static List<String> serverNames(String call) throws Exception {
		// datas is read with getString and parsed again into an object before goods_list is taken
		// from it.
		JSONArray goods = new JSONObject(server(call, null).getString("datas")).getJSONArray("goods_list");
		List<String> names = new ArrayList<>();
		for (int i = 0; i < goods.length(); i++) {
			names.add(goods.getJSONObject(i).getString("goods_name"));
		}
		return names;
	}

	/** The goods a list holds, after its pull header. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		// Header positions come first and footer positions last, so only indices in between are
		// goods rows.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			names.add(((GoodsList) list.getItemAtPosition(i)).getGoods_name());
		}
		return names;
	}

	/** Runs the app (answers and frames) until the condition holds, at most 20 s. */
	private static void until(BooleanSupplier condition) {
		// The final assert turns a condition that never held within the steps into a test failure
		// instead of a silent return.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			AppStart.run(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static ListView loaded(Activity home, int id) {
		// A count above two means at least one row beyond the header and footer has arrived. The
		// extra 200 ms lets the rest of the page settle.
		until(() -> home.findViewById(id) != null && ((ListView) home.findViewById(id)).getCount() > 2);
		AppStart.run(200);
		return home.findViewById(id);
	}

	@Test
	public void bothListsShowTheServersGoodsAndLoadMoreAppendsTheNextPage() throws Exception {
		Activity home = home();
		ListView fashion = loaded(home, R.id.scroll_view);
		ListView hotSell = loaded(home, R.id.hotsell_xListView);
		assertEquals(serverNames(GOODS + "3&curpage=1"), names(fashion));
		assertEquals(serverNames(GOODS + "1&curpage=1"), names(hotSell));
		// Child 1 is the first goods row after the header, and its info text must show the first
		// goods name.
		assertEquals(names(fashion).get(0), ((TextView) fashion.getChildAt(1).findViewById(R.id.info)).getText().toString());

		// The "more" footer at the list's end.
		fashion.getAdapter().getView(fashion.getCount() - 1, null, fashion).performClick();
		// Two pages of ten goods.
		until(() -> names(fashion).size() == 20);
		// Fetched from the server again, so the expectation does not depend on what the app
		// displayed.
		List<String> twoPages = serverNames(GOODS + "3&curpage=1");
		twoPages.addAll(serverNames(GOODS + "3&curpage=2"));
		assertEquals(twoPages, names(fashion));

		// Back on Home (from a goods' detail, say): page 1 again.
		main.pause().resume();
		// The size can reach ten before every row is replaced, so 300 ms more are run before the
		// names are compared.
		until(() -> names(fashion).size() == 10);
		AppStart.run(300);
		assertEquals(twoPages.subList(0, 10), names(fashion));
	}

	@Test
	public void aTapOpensTheDetailOfThatGoods() {
		Activity home = home();
		ListView hotSell = loaded(home, R.id.hotsell_xListView);
		// Position 1 is the first goods after the header.
		GoodsList first = (GoodsList) hotSell.getItemAtPosition(1);
		hotSell.performItemClick(hotSell.getChildAt(1), 1, hotSell.getItemIdAtPosition(1));

		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ItemFlipActivity.class.getName(), detail.getComponent().getClassName());
		ItemFlipActivity flip = Robolectric.buildActivity(ItemFlipActivity.class, detail).setup().get();
		// goodsId is read by reflection to check the value ItemFlipActivity holds after being
		// built from the recorded intent.
		assertEquals(first.getGoods_id(), ReflectionHelpers.getField(flip, "goodsId"));
	}

	@Test
	public void afterALoginTheBadgeCountsTheMembersCartRowsAndItsButtonOpensTheCart() throws Exception {
		Activity home = home();
		loaded(home, R.id.scroll_view);
		TextView badge = home.findViewById(R.id.text_shopping_cart_num);
		// Before any login, the badge is hidden.
		assertEquals(View.GONE, badge.getVisibility());

		// A member whose cart holds goods already logs in on the Me tab, then goes back to Home.
		String key = Shop.logIn();
		// The cart gets two rows: goods 3 with quantity 2 and goods 5 with quantity 1. The badge
		// must show 2, the row count, not 3, the total quantity.
		server("member_cart&op=cart_add", "key=" + key + "&goods_id=3&quantity=2");
		server("member_cart&op=cart_add", "key=" + key + "&goods_id=5&quantity=1");
		// The Me and Home round trip follows the member's path. The badge is expected to update
		// without rebuilding MainActivity.
		main.get().findViewById(R.id.tab_me).performClick();
		AppStart.run(300);
		main.get().findViewById(R.id.tab_home).performClick();
		until(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("2", badge.getText().toString());

		home.findViewById(R.id.to_shoppingcart_btn).performClick();
		assertEquals(ShoppingCartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
