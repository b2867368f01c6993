/*
 * Checks that RemoteDataHandler's GET and POST answers reach ResponseData, and that the model
 * parsers read the stub shop server's JSON. The get and post helpers start an async request and
 * then block in Shop.waitFor until the callback fills a one-element array. Shop.waitFor fails the
 * test after 10 s rather than return null. All tests share the one in-process server, so the POST
 * test registers a new member under a unique name.
 */
package com.sylelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.model.OrderGoodsList;
import com.sylelin.app.model.OrderGroupList2;
import com.sylelin.app.model.OrderList;
import com.sylelin.app.model.ResponseData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
	/**
	 * The act value chooses the endpoint. get takes a full URL, but post gets only the part after
	 * act= and adds Constants.SERVER and this prefix itself.
	 */
	private static final String INDEX = "/eshop/mobile/index.php?act=";

	@Before
	public void startServer() {
		// Shop.server starts the server only on its first call and returns the same one after
		// that, so the server's data lasts across tests.
		Shop.server();
	}

	private static ResponseData get(String url) {
		// A lambda can capture only effectively final locals, so the callback writes into an array
		// slot; waitFor keeps running the main looper so a callback posted there can run.
		final ResponseData[] answer = new ResponseData[1];
		RemoteDataHandler.asyncGet(url, data -> answer[0] = data);
		Shop.waitFor(() -> answer[0] != null);
		return answer[0];
	}

	/**
	 * Public because Shop.logIn also uses it. The pairs are name, value, name, value; an odd count
	 * throws at pairs[i + 1], and a repeated name keeps its last value.
	 */
	public static ResponseData post(String url, String... pairs) {
		HashMap<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		final ResponseData[] answer = new ResponseData[1];
		RemoteDataHandler.asyncPost2(Constants.SERVER + INDEX + url, params, data -> answer[0] = data);
		Shop.waitFor(() -> answer[0] != null);
		return answer[0];
	}

	@Test
	public void getLandsInResponseDataAndGoodsParse() throws Exception {
		ResponseData data = get(Constants.SERVER + INDEX + "goods&op=goods_list&curpage=1&page=5");
		assertEquals(200, data.getCode());
		assertEquals(1, data.getLogin());
		assertTrue(data.isHasMore());
		// The json field holds the data body as a string, so it is parsed a second time to reach
		// goods_list; asking for page=5 should give five rows.
		ArrayList<GoodsList> goods = GoodsList.newInstanceList(new JSONObject(data.getJson()).getJSONArray("goods_list"));
		assertEquals(5, goods.size());
		assertFalse(goods.get(0).getGoods_name().isEmpty());
	}

	@Test
	public void httpFailureGivesItsStatus() {
		// The path lies outside the mobile index, and the HTTP status itself becomes the code.
		assertEquals(404, get(Constants.SERVER + "/eshop/nothing?act=x").getCode());
	}

	@Test
	public void postLandsInResponseDataAndCartAndOrdersParse() throws Exception {
		// nanoTime keeps the name unique on the shared server, so register does not collide with
		// members that earlier tests created.
		String name = "http" + System.nanoTime();
		ResponseData login = post("login&op=register", "username", name, "password", "123456",
				"password_confirm", "123456", "email", name + "@example.com", "client", "android");
		assertEquals(200, login.getCode());
		// The key from register authorises every later member_* post.
		String key = new JSONObject(login.getJson()).getString("key");
		assertEquals("1", post("member_cart&op=cart_add", "key", key, "goods_id", "3", "quantity", "2").getJson());

		ArrayList<CartList> cart = CartList.newInstanceList(
				new JSONObject(post("member_cart&op=cart_list", "key", key).getJson()).getString("cart_list"));
		assertEquals(1, cart.size());
		assertEquals("3", cart.get(0).getGoods_id());
		assertEquals("2", cart.get(0).getGoods_num());

		post("member_address&op=address_add", "key", key, "true_name", "张三", "city_id", "2", "area_id", "3",
				"area_info", "某地", "address", "某路1号", "mob_phone", "13800000000");
		// A cart_id entry is "<cart id>|<quantity>", so cart row 7 with quantity 2 is sent as
		// "7|2".
		JSONObject step1 = new JSONObject(post("member_buy&op=buy_step1", "key", key, "cart_id",
				cart.get(0).getCart_id() + "|2", "ifcart", "1").getJson());
		// buy_step2 needs the address_id and vat_hash that step1 returned, so the two steps must
		// run in this order.
		String addressId = step1.getJSONObject("address_info").getString("address_id");
		ResponseData step2 = post("member_buy&op=buy_step2", "key", key, "cart_id", cart.get(0).getCart_id() + "|2",
				"ifcart", "1", "address_id", addressId, "vat_hash", step1.getString("vat_hash"), "pay_name", "online");
		assertEquals(200, step2.getCode());

		ResponseData orders = post("member_order&op=order_list&curpage=1&page=10", "key", key);
		ArrayList<OrderGroupList2> groups = OrderGroupList2.newInstanceList(
				new JSONObject(orders.getJson()).getString("order_group_list"));
		// A new member has exactly one order, made by step2, so there is one group.
		assertEquals(1, groups.size());
		ArrayList<OrderList> list = OrderList.newInstanceList(groups.get(0).getOrder_list());
		// The order has not been paid, so it shows 待付款.
		assertEquals("待付款", list.get(0).getState_desc());
		ArrayList<OrderGoodsList> goods = OrderGoodsList.newInstanceList(list.get(0).getExtend_order_goods());
		assertEquals("2", goods.get(0).getGoods_num());
	}
}
