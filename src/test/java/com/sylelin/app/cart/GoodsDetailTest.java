/*
 * Drives the goods detail screen, ItemFlipActivity, against the stub shop server. The call, goods
 * and cart helpers talk to the server directly to set up or check its state, and ShoppingCartTest
 * reuses them. open builds the screen the way the Home lists do and waits for its pager, and
 * buyDialog taps a button and returns the dialog that then shows. Each test starts logged out, and
 * the tests that need a member call Shop.logIn first.
 */
package com.sylelin.app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.Shop;
import com.sylelin.app.common.Constants;
import com.sylelin.app.doota.order.activity.OrderConfirmActivity;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.goods.activity.ShareActivity;
import com.sylelin.app.goods.adapter.GoodsDetailPagerAdapter;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.register.LoginActivity;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;
import com.sylelin.app.views.CountAdjustView;
import com.sylelin.app.views.MyViewPager;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/** Goods detail and the buy dialog. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
	static final String INDEX = "/eshop/mobile/index.php?act=";

	@Before
	public void startServer() {
		Shop.server();
		// An empty key makes each test start logged out; buyOrAddWhileLoggedOutOpensLogin depends
		// on this.
		EShopApplication.setLoginKey("");
	}

	/**
	 * A null map sends a GET with no key. Otherwise it sends a POST and writes the current login
	 * key into the caller's map, so the map is changed by the call.
	 */
	static ResponseData call(String url, HashMap<String, String> params) {
		final ResponseData[] answer = new ResponseData[1];
		if (params == null) {
			RemoteDataHandler.asyncGet(Constants.SERVER + INDEX + url, data -> answer[0] = data);
		} else {
			params.put("key", EShopApplication.getLoginKey());
			RemoteDataHandler.asyncPost2(Constants.SERVER + INDEX + url, params, data -> answer[0] = data);
		}
		Shop.waitFor(() -> answer[0] != null);
		return answer[0];
	}

	static ArrayList<GoodsList> goods() throws Exception {
		// Page 1 with five rows; the tests use indexes 0 to 4 of this list.
		return GoodsList.newInstanceList(new JSONObject(call("goods&op=goods_list&curpage=1&page=5", null).getJson())
				.getJSONArray("goods_list"));
	}

	static ArrayList<CartList> cart() throws Exception {
		return CartList.newInstanceList(new JSONObject(call("member_cart&op=cart_list", new HashMap<String, String>())
				.getJson()).getString("cart_list"));
	}

	/** Opens the detail as the Home lists do: their goods and the tapped row's position (the list's header is 0). */
	static ActivityController<ItemFlipActivity> open(ArrayList<GoodsList> goods, int row) {
		Intent intent = new Intent(EShopApplication.app, ItemFlipActivity.class);
		intent.putExtra("goodsdata", goods);
		// The position counts the list's header, so row 3 is sent as 4;
		// CategoryPathTest.detailGoodsId subtracts the 1 again.
		intent.putExtra("currentidex", row + 1);
		ActivityController<ItemFlipActivity> controller = Robolectric.buildActivity(ItemFlipActivity.class, intent).setup();
		MyViewPager pager = controller.get().findViewById(R.id.pager);
		// The pager's pages arrive through an async load, so the controller is returned only once
		// there is at least one page.
		Shop.waitFor(() -> pager.getAdapter().getCount() > 0);
		return controller;
	}

	private static GoodsDetailPagerAdapter pages(ItemFlipActivity activity) {
		return (GoodsDetailPagerAdapter) ((MyViewPager) activity.findViewById(R.id.pager)).getAdapter();
	}

	private static Dialog buyDialog(ItemFlipActivity activity, int button) {
		activity.findViewById(button).performClick();
		// Runs the work the click posted so the dialog exists before ShadowDialog is asked for the
		// latest one.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void detailShowsTheTappedGoodsAndShares() throws Exception {
		ArrayList<GoodsList> goods = goods();
		ItemFlipActivity activity = open(goods, 0).get();
		assertEquals(goods.get(0).getGoods_name(), pages(activity).getStrShareGoodsName());
		assertEquals(2, pages(activity).getCount());

		activity = open(goods, 3).get();
		assertEquals(goods.get(3).getGoods_name(), pages(activity).getStrShareGoodsName());
		activity.findViewById(R.id.btn_share).performClick();
		// The share controller is a private field declared in ShareActivity, so reflection looks
		// it up on that class.
		Field field = ShareActivity.class.getDeclaredField("mController");
		field.setAccessible(true);
		UMSocialService share = (UMSocialService) field.get(activity);
		// opened counts the share panel's openings, and media holds what was handed to it.
		assertEquals(1, share.opened);
		assertEquals(goods.get(3).getGoods_name(), share.media.get(0).content);
		assertTrue(share.media.get(0).targetUrl.endsWith("goods_id=" + goods.get(3).getGoods_id()));

		activity.findViewById(R.id.to_shoppingcart_btn).performClick();
		assertEquals(ShoppingCartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void likeAddsAFavourite() throws Exception {
		Shop.logIn();
		ArrayList<GoodsList> goods = goods();
		ItemFlipActivity activity = open(goods, 2).get();
		activity.findViewById(R.id.btn_like).performClick();
		// The like is posted asynchronously, so the favourites list is polled until it holds the
		// goods id; a failed or unparsable answer counts as not yet.
		Shop.waitFor(() -> {
			try {
				return call("member_favorites&op=favorites_list&curpage=1&page=10", new HashMap<String, String>())
						.getJson().contains("\"goods_id\":\"" + goods.get(2).getGoods_id() + "\"");
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void buyOrAddWhileLoggedOutOpensLogin() throws Exception {
		ItemFlipActivity activity = open(goods(), 0).get();
		// getNextStartedActivity removes the intent it returns, so each button is checked against
		// the intent that its own click started.
		for (int button : new int[] { R.id.btn_buy, R.id.btn_add_to_cart }) {
			activity.findViewById(button).performClick();
			assertEquals(LoginActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void addToCartPostsOnceWithTheQuantity() throws Exception {
		Shop.logIn();
		ArrayList<GoodsList> goods = goods();
		ActivityController<ItemFlipActivity> controller = open(goods, 1);
		// leaving and coming back must not register the cart receiver a second time
		controller.pause().stop().restart().resume();
		Dialog dialog = buyDialog(controller.get(), R.id.btn_add_to_cart);
		CountAdjustView count = dialog.findViewById(R.id.count_ajust_view);
		// The count starts at 1, so one tap on the right arrow makes it 2.
		dialog.findViewById(R.id.count_adjust_right).performClick();
		assertEquals("2", count.mText.getText().toString());
		dialog.findViewById(R.id.btn_ok).performClick();
		assertTrue(!dialog.isShowing());
		Shop.waitFor(() -> {
			try {
				return cart().size() == 1;
			} catch (Exception e) {
				return false;
			}
		});
		// After the first cart row lands, this pause and the looper run give any second post time
		// to arrive before the quantity is checked to be exactly 2.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ArrayList<CartList> rows = cart();
		assertEquals(goods.get(1).getGoods_id(), rows.get(0).getGoods_id());
		assertEquals("2", rows.get(0).getGoods_num());
		TextView badge = controller.get().findViewById(R.id.text_shopping_cart_num);
		// The badge shows the number of cart rows, so one row shows 1.
		Shop.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
	}

	@Test
	public void quantityStopsAtTheStock() throws Exception {
		Shop.logIn();
		ArrayList<GoodsList> goods = goods();
		// The stock comes from goods_detail, so the limit follows whatever the server holds.
		int stock = new JSONObject(call("goods&op=goods_detail&goods_id=" + goods.get(0).getGoods_id(), null).getJson())
				.getJSONObject("goods_info").getInt("goods_storage");
		Dialog dialog = buyDialog(open(goods, 0).get(), R.id.btn_buy);
		CountAdjustView count = dialog.findViewById(R.id.count_ajust_view);
		// Starting one below the stock, the first tap reaches the stock and the second must not go
		// past it: stock 10 gives 9 → 10 → 10, and then the left arrow gives 9.
		count.setCount(stock - 1);
		dialog.findViewById(R.id.count_adjust_right).performClick();
		dialog.findViewById(R.id.count_adjust_right).performClick();
		assertEquals(String.valueOf(stock), count.mText.getText().toString());
		dialog.findViewById(R.id.count_adjust_left).performClick();
		assertEquals(String.valueOf(stock - 1), count.mText.getText().toString());
	}

	@Test
	public void buyNowOpensCheckoutWithTheGoodsAndQuantity() throws Exception {
		Shop.logIn();
		ArrayList<GoodsList> goods = goods();
		ItemFlipActivity activity = open(goods, 4).get();
		Dialog dialog = buyDialog(activity, R.id.btn_buy);
		dialog.findViewById(R.id.count_adjust_right).performClick();
		dialog.findViewById(R.id.count_adjust_right).performClick();
		dialog.findViewById(R.id.btn_ok).performClick();
		// Buy now goes straight to checkout and does not touch the cart. The count 1 plus two taps
		// is 3, so cartId is "<goods id>|3", and the cart stays empty.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(goods.get(4).getGoods_id() + "|3", next.getStringExtra("cartId"));
		assertEquals(goods.get(4).getGoods_id(), next.getStringExtra("goodsId"));
		assertTrue(cart().isEmpty());
	}
}
