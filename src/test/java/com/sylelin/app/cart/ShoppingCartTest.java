/*
 * Tests the cart screen, ShoppingCartActivity, against the stub server. Before each test a new
 * member is logged in and their cart gets goods 0 with quantity 1 and goods 1 with quantity 2,
 * added through GoodsDetailTest.call. open builds the screen and waits until both of its loads
 * have landed. row, total and pay then read row views below the list header, the total label and
 * the checkout intent, so open must run before any of them.
 */
package com.sylelin.app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.Shop;
import com.sylelin.app.activity.MainActivity;
import com.sylelin.app.doota.order.activity.OrderConfirmActivity;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/** The cart. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {
	/**
	 * Set again before each test by cartOfTwo and open.
	 */
	private ArrayList<GoodsList> goods;
	private ShoppingCartActivity activity;
	private ListView list;

	@Before
	public void cartOfTwo() throws Exception {
		Shop.server();
		Shop.logIn();
		goods = GoodsDetailTest.goods();
		add(goods.get(0), 1);
		add(goods.get(1), 2);
	}

	private void open() {
		activity = Robolectric.buildActivity(ShoppingCartActivity.class,
				new Intent(EShopApplication.app, ShoppingCartActivity.class)).setup().get();
		list = activity.findViewById(R.id.list_view);
		// Waits for at least two children beyond the header views, that is, until the rows have
		// been drawn.
		Shop.waitFor(() -> list.getChildCount() > list.getHeaderViewsCount() + 1);
		// the fragment loads the cart in onCreateView and again in onResume: let both land
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		// The condition holds at once, so this only runs the main looper a single time, letting
		// the second load's callback run.
		Shop.waitFor(() -> true);
	}

	private static void add(GoodsList g, int quantity) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("goods_id", g.getGoods_id());
		params.put("quantity", String.valueOf(quantity));
		// cart_add answers "1" when the row has been added.
		assertEquals("1", GoodsDetailTest.call("member_cart&op=cart_add", params).getJson());
	}

	private View row(int i) {
		// getChildAt counts only the visible children, headers included, so the index is shifted
		// by the header count; it gives null for a row that is off screen.
		return list.getChildAt(list.getHeaderViewsCount() + i);
	}

	private void scroll(int by) {
		// Eight steps of by pixels each, with the looper run after each, so the list can recycle
		// and rebind its row views.
		for (int i = 0; i < 8; i++) {
			list.scrollListBy(by);
			Shop.waitFor(() -> true);
		}
	}

	private String total() {
		return ((TextView) activity.findViewById(R.id.total_price)).getText().toString();
	}

	private static double price(GoodsList g) {
		return Double.parseDouble(g.getGoods_price());
	}

	private Intent pay() {
		activity.findViewById(R.id.pay).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("cartFlag", next.getStringExtra("cartFlag"));
		return next;
	}

	@Test
	public void selectOneOrAllShowsTheSumAndChecksOutTheSelectedRows() throws Exception {
		open();
		ArrayList<CartList> rows = GoodsDetailTest.cart();
		assertEquals(goods.get(0).getGoods_name(), ((TextView) row(0).findViewById(R.id.goods_title)).getText());
		// Every row starts ticked, and the total is "¥" plus a double sum: prices 10 and 20 give
		// 10.0 + 2 × 20.0, shown as "¥50.0".
		assertEquals("¥" + (price(goods.get(0)) + 2 * price(goods.get(1))), total());
		assertTrue(((CheckBox) activity.findViewById(R.id.all_check_box)).isChecked());

		row(0).findViewById(R.id.goods_check_box).performClick();
		assertEquals("¥" + 2 * price(goods.get(1)), total());
		assertFalse(((CheckBox) activity.findViewById(R.id.all_check_box)).isChecked());
		// With only the second row ticked, checkout gets a single entry "<cart id>|2".
		assertEquals(rows.get(1).getCart_id() + "|2", pay().getStringExtra("cart_id"));

		activity.findViewById(R.id.all_check_box).performClick();
		Shop.waitFor(() -> ((CheckBox) row(0).findViewById(R.id.goods_check_box)).isChecked());
		assertEquals("¥" + (price(goods.get(0)) + 2 * price(goods.get(1))), total());
		// The cart_id entries are joined by commas, and they are compared as sets so their order
		// does not matter.
		assertEquals(new HashSet<String>(Arrays.asList(rows.get(0).getCart_id() + "|1", rows.get(1).getCart_id() + "|2")),
				new HashSet<String>(Arrays.asList(pay().getStringExtra("cart_id").split(","))));

		activity.findViewById(R.id.all_check_box).performClick();
		Shop.waitFor(() -> !((CheckBox) row(1).findViewById(R.id.goods_check_box)).isChecked());
		// With nothing selected, the total is ¥0.0 and pay starts no screen.
		assertEquals("¥0.0", total());
		activity.findViewById(R.id.pay).performClick();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aRecycledRowKeepsItsOwnSelection() throws Exception {
		// Three more goods make five rows, enough for the list to scroll and reuse its row views.
		for (int i = 2; i < 5; i++) {
			add(goods.get(i), 1);
		}
		open();
		double all = 0;
		for (int i = 0; i < 5; i++) {
			all += price(goods.get(i)) * (i == 1 ? 2 : 1);
		}
		row(0).findViewById(R.id.goods_check_box).performClick();
		assertEquals("¥" + (all - price(goods.get(0))), total());
		scroll(100); // the unticked row's view goes to the recycler and comes back as a ticked row
		scroll(-100);
		assertEquals("¥" + (all - price(goods.get(0))), total());
		// The unticked first row must stay out of the checkout's cart_id.
		assertFalse(pay().getStringExtra("cart_id").contains(GoodsDetailTest.cart().get(0).getCart_id() + "|"));
	}

	@Test
	public void changeAQuantity() throws Exception {
		open();
		// The right arrow raises the first row's quantity to 2 on the server, and then the row's
		// subtotal follows.
		row(0).findViewById(R.id.count_adjust_right).performClick();
		Shop.waitFor(() -> {
			try {
				return "2".equals(GoodsDetailTest.cart().get(0).getGoods_num());
			} catch (Exception e) {
				return false;
			}
		});
		Shop.waitFor(() -> ("¥" + 2 * price(goods.get(0))).equals(
				((TextView) row(0).findViewById(R.id.store_total)).getText().toString()));
		// Both rows now have quantity 2, so the total is 2 × (p0 + p1).
		assertEquals("¥" + 2 * (price(goods.get(0)) + price(goods.get(1))), total());
		assertEquals("2", GoodsDetailTest.cart().get(1).getGoods_num());
	}

	@Test
	public void deleteRowsUntilTheCartIsEmptyThenGoShopping() throws Exception {
		open();
		String kept = GoodsDetailTest.cart().get(1).getCart_id();
		row(0).findViewById(R.id.del_goods_btn).performClick();
		// One row is left: the header views plus one child.
		Shop.waitFor(() -> list.getChildCount() == list.getHeaderViewsCount() + 1);
		ArrayList<CartList> rows = GoodsDetailTest.cart();
		assertEquals(1, rows.size());
		assertEquals(kept, rows.get(0).getCart_id());
		assertEquals("¥" + 2 * price(goods.get(1)), total());

		row(0).findViewById(R.id.del_goods_btn).performClick();
		// After the last row is deleted, the empty layout shows and the list is hidden.
		Shop.waitFor(() -> activity.findViewById(R.id.empty_lay).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		assertTrue(GoodsDetailTest.cart().isEmpty());
		activity.findViewById(R.id.btn_to_shopping).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
