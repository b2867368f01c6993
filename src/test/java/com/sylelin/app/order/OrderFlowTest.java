/*
 * Drives the order screens under Robolectric against the stub server, with each test logged in
 * first and the returned key kept for direct server calls. The helpers fall into two groups. call,
 * addAddress, order, orders and state create and read carts, addresses and orders over HTTP.
 * start, next, text, list, states and openFirst launch activities, follow the intents they start
 * and read their views. A typical test seeds data through the server helpers, opens a screen and
 * acts on its views. It then checks both what the screen shows and what the server's order list
 * now says.
 */
package com.sylelin.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.HttpLayerTest;
import com.sylelin.app.Shop;
import com.sylelin.app.doota.order.activity.MyTotalOrderListActivity;
import com.sylelin.app.doota.order.activity.OrderCommentActivity;
import com.sylelin.app.doota.order.activity.OrderCommentNewActivity;
import com.sylelin.app.doota.order.activity.OrderConfirmActivity;
import com.sylelin.app.doota.order.activity.OrderDetailActivity;
import com.sylelin.app.doota.order.activity.OrderListActivity;
import com.sylelin.app.doota.order.activity.OrderPayOnlineActivity;
import com.sylelin.app.doota.order.activity.OrderReceivedActivity;
import com.sylelin.app.doota.order.activity.OrderRefundActivity;
import com.sylelin.app.doota.order.activity.OrderSlippingActivity;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.model.OrderGroupList2;
import com.sylelin.app.model.OrderList;
import com.sylelin.app.profile.activity.AddAddressActivity;
import com.sylelin.app.views.RefreshView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Checkout, the order lists and detail, payment and review, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {
	/**
	 * Login key from Shop.logIn, sent as the first pair of every call; a test that puts another
	 * key into the app restores this one afterwards.
	 */
	private String key;

	/**
	 * Runs before each test, so every test starts with the server up and a key in hand.
	 */
	@Before
	public void logIn() {
		Shop.server();
		key = Shop.logIn();
	}

	// ---- the server's calls, to build carts and orders

	private JSONObject call(String url, String... pairs) throws Exception {
		// Names and values alternate; the array gets "key" and the stored key in front and the
		// caller's pairs after them, so ("goods_id", "1") becomes key, the key, goods_id, 1.
		String[] all = new String[pairs.length + 2];
		all[0] = "key";
		all[1] = key;
		System.arraycopy(pairs, 0, all, 2, pairs.length);
		// The response text is quoted into the string value of "d", so the wrapper parses whatever
		// text came back; callers read it with getString("d") and parse it themselves.
		return new JSONObject("{\"d\":" + JSONObject.quote(HttpLayerTest.post(url, all).getJson()) + "}");
	}

	/**
	 * The area id is the city id with "1" appended, so city "2" gets area "21", and the person's
	 * name is reused in the area text; returns the server's address_id.
	 */
	private String addAddress(String name, String cityId) throws Exception {
		String json = call("member_address&op=address_add", "true_name", name, "city_id", cityId, "area_id", cityId + "1",
				"area_info", name + "的地区", "address", "某路1号", "mob_phone", "13800000000").getString("d");
		return new JSONObject(json).getString("address_id");
	}

	/** Buys goods now through the server; returns the new order's id. */
	private String order(String goodsId) throws Exception {
		// Step 1 of buying yields the default address; the number after the bar is the quantity,
		// as "4|3" giving goods_num 3 shows below, and optString gives an empty id if none is set.
		String addressId = new JSONObject(call("member_buy&op=buy_step1", "cart_id", goodsId + "|1").getString("d"))
				.getJSONObject("address_info").optString("address_id");
		call("member_buy&op=buy_step2", "cart_id", goodsId + "|1", "address_id", addressId, "pay_name", "online");
		// Takes the id of the first listed order, which is the one just placed because the list
		// comes newest first.
		return orders("").get(0).getString("order_id");
	}

	/** The member's orders of a state ("" all), newest first, as the server lists them. */
	private List<JSONObject> orders(String state) throws Exception {
		// Order state "" asks for every state; the answer comes as groups, each holding its own
		// order_list.
		JSONArray groups = new JSONObject(call("member_order&op=order_list&curpage=1&page=50", "order_state", state)
				.getString("d")).getJSONArray("order_group_list");
		List<JSONObject> list = new ArrayList<>();
		// Flattens the groups in order, so the server's ordering holds across groups as well as
		// within them.
		for (int i = 0; i < groups.length(); i++) {
			JSONArray inGroup = groups.getJSONObject(i).getJSONArray("order_list");
			for (int j = 0; j < inGroup.length(); j++) list.add(inGroup.getJSONObject(j));
		}
		return list;
	}

	/**
	 * Looks the id up among all orders and returns its state text; an unknown id fails the test
	 * instead of returning null.
	 */
	private String state(String orderId) throws Exception {
		for (JSONObject o : orders("")) {
			if (o.getString("order_id").equals(orderId)) return o.getString("state_desc");
		}
		throw new AssertionError("no order " + orderId);
	}

	// ---- the app

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start and resume, so its views exist and its
		// first load has begun.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Each call takes the next intent the activity started, so two calls see two different starts;
	 * it fails if nothing was started or the target is another class.
	 */
	private static Intent next(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Starts a list screen and waits for its orders; returns the list. */
	private static ListView list(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.order_list);
		// The loading view going GONE is taken as the sign that the first page of orders has
		// arrived.
		Shop.waitFor(() -> a.findViewById(R.id.loading_progress).getVisibility() == View.GONE);
		return list;
	}

	private static List<String> states(ListView list) {
		List<String> states = new ArrayList<>();
		// getCount includes footer rows, so they are subtracted; each remaining item is an order
		// group whose orders are expanded and their state texts collected in display order.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			for (OrderList o : OrderList.newInstanceList(((OrderGroupList2) list.getAdapter().getItem(i)).getOrder_list())) {
				states.add(o.getState_desc());
			}
		}
		return states;
	}

	private static OrderDetailActivity openFirst(Activity listScreen) {
		ListView list = list(listScreen);
		// Clicks row 0 and opens the detail screen from the intent that the click started.
		list.performItemClick(list.getChildAt(0), 0, 0);
		return start(OrderDetailActivity.class, next(listScreen, OrderDetailActivity.class));
	}

	@Test
	public void cartCheckoutShowsStoresFreightAndTotalThenSubmitsUnpaidOrders() throws Exception {
		// The address must exist before checkout so the confirm screen has one to fill in.
		addAddress("张三", "2");
		call("member_cart&op=cart_add", "goods_id", "1", "quantity", "2");
		call("member_cart&op=cart_add", "goods_id", "11", "quantity", "1");
		JSONArray cart = new JSONObject(call("member_cart&op=cart_list").getString("d")).getJSONArray("cart_list");
		// Builds "cartId|2,cartId|1", the quantities matching the two cart_add calls above.
		String cartIds = cart.getJSONObject(0).getString("cart_id") + "|2," + cart.getJSONObject(1).getString("cart_id") + "|1";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class); // as ShoppingCartFragment builds it
		intent.putExtra("cart_id", cartIds);
		intent.putExtra("cartFlag", "cartFlag");
		OrderConfirmActivity confirm = start(OrderConfirmActivity.class, intent);

		// The total being filled in marks the end of loading.
		Shop.waitFor(() -> text(confirm, R.id.textview_order_totalprice).length() > 0);
		ListView stores = (ListView) confirm.findViewById(R.id.order_goodlistView);
		// One row per store, since goods 1 and 11 come from two stores.
		assertEquals(2, stores.getAdapter().getCount());
		assertEquals("张三", text(confirm, R.id.order_username));
		assertEquals("￥437.0", text(confirm, R.id.textview_order_totalprice)); // 59×2 + 299 + two stores' freight 10

		confirm.findViewById(R.id.sure_btn).performClick();
		// Submitting finishes the confirm screen and starts the unpaid list.
		Shop.waitFor(() -> confirm.isFinishing());
		OrderListActivity unpaid = start(OrderListActivity.class, next(confirm, OrderListActivity.class));
		assertEquals(List.of("待付款", "待付款"), states(list(unpaid)));
		// A checkout from the cart empties the cart.
		assertEquals(0, new JSONObject(call("member_cart&op=cart_list").getString("d")).getJSONArray("cart_list").length());
	}

	@Test
	public void buyNowChecksOutTheGoodsAloneAndAChangedAddressGoesWithTheOrder() throws Exception {
		addAddress("张三", "2");
		String other = addAddress("李四", "5");
		// A cart item exists only so the last assertion can show that buy-now leaves the cart
		// alone.
		call("member_cart&op=cart_add", "goods_id", "2", "quantity", "1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class); // as BuyDialog builds it
		intent.putExtra("state", "1");
		intent.putExtra("goodsId", "4");
		intent.putExtra("cartId", "4|3");
		intent.putExtra("cartFlag", "0");
		OrderConfirmActivity confirm = start(OrderConfirmActivity.class, intent);
		Shop.waitFor(() -> text(confirm, R.id.textview_order_totalprice).length() > 0);
		assertEquals("￥397.0", text(confirm, R.id.textview_order_totalprice)); // 129×3 + 10

		EShopApplication.setLoginKey("expired"); // a refused change keeps the freight
		// The server refuses the freight request made under the expired key, and the app shows its
		// login toast.
		confirm.sendBroadcast(new Intent("Action.to.changeAddress").putExtra("cityId", "5").putExtra("areaId", "51"));
		Shop.waitFor(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("￥397.0", text(confirm, R.id.textview_order_totalprice));
		// The real key goes back before the next request, or that request would be refused too.
		EShopApplication.setLoginKey(key);

		Intent picked = new Intent("Action.to.changeAddress"); // as AddressActivty sends it
		picked.putExtra("addressId", other);
		picked.putExtra("cityId", "5");
		picked.putExtra("areaId", "51");
		picked.putExtra("tureName", "李四");
		picked.putExtra("addressInFo", "李四的地区");
		picked.putExtra("mobPhone", "13800000000");
		confirm.sendBroadcast(picked);
		Shop.waitFor(() -> "李四".equals(text(confirm, R.id.order_username)));
		confirm.findViewById(R.id.sure_btn).performClick();
		Shop.waitFor(() -> confirm.isFinishing());

		// State "10" lists the order just placed.
		JSONObject o = orders("10").get(0);
		// The quantity 3 comes from the cartId "4|3", not from the cart.
		assertEquals("3", o.getJSONArray("extend_order_goods").getJSONObject(0).getString("goods_num"));
		assertEquals("李四", o.getJSONObject("address_info").getString("true_name"));
		assertEquals(1, new JSONObject(call("member_cart&op=cart_list").getString("d")).getJSONArray("cart_list").length());
	}

	@Test
	public void withoutAnAddressCheckoutPromptsAndLeadsToAddingOne() throws Exception {
		// No address is added, so checkout has none to show.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class);
		intent.putExtra("state", "1");
		intent.putExtra("goodsId", "4");
		intent.putExtra("cartId", "4|1");
		intent.putExtra("cartFlag", "0");
		OrderConfirmActivity confirm = start(OrderConfirmActivity.class, intent);
		View prompt = confirm.findViewById(R.id.textview_noaddress_prompt);
		Shop.waitFor(() -> prompt.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, confirm.findViewById(R.id.address_content_layout).getVisibility());
		// Tapping the address area while none exists leads to the add-address form.
		confirm.findViewById(R.id.address_layout_bg_layout).performClick();
		next(confirm, AddAddressActivity.class);
	}

	@Test
	public void eachListShowsItsStatesOrdersOrItsEmptyView() throws Exception {
		addAddress("张三", "2");
		// Four orders of goods 1 to 4; the order of creation decides the newest-first listing
		// below.
		String toShip = order("1"), toReceive = order("2"), done = order("3");
		order("4");
		// One advance puts toShip on the OrderSlippingActivity list. Two put toReceive on
		// OrderReceivedActivity's, and done, after two advances and order_receive, reaches
		// OrderCommentNewActivity's.
		Shop.advanceOrder(toShip);
		Shop.advanceOrder(toReceive);
		Shop.advanceOrder(toReceive);
		Shop.advanceOrder(done);
		Shop.advanceOrder(done);
		call("member_order&op=order_receive", "order_id", done);

		ListView all = list(start(MyTotalOrderListActivity.class, new Intent()));
		// Newest first: goods 4 unpaid, then done, toReceive and toShip.
		assertEquals(List.of("待付款", "交易完成", "待收货", "待发货"), states(all));
		// A row recycled from another state shows its own state's button.
		View row = all.getAdapter().getView(2, null, all);
		assertEquals(View.GONE, row.findViewById(R.id.topay).getVisibility());
		row = all.getAdapter().getView(1, row, all);
		assertEquals(View.VISIBLE, row.findViewById(R.id.topay).getVisibility());
		assertEquals("去评论", ((TextView) row.findViewById(R.id.topay)).getText().toString());
		row = all.getAdapter().getView(0, row, all);
		assertEquals("去付款", ((TextView) row.findViewById(R.id.topay)).getText().toString());
		assertEquals(List.of("待付款"), states(list(start(OrderListActivity.class, new Intent()))));
		assertEquals(List.of("待发货"), states(list(start(OrderSlippingActivity.class, new Intent()))));
		assertEquals(List.of("待收货"), states(list(start(OrderReceivedActivity.class, new Intent()))));
		assertEquals(List.of("交易完成"), states(list(start(OrderCommentNewActivity.class, new Intent()))));
		// None of the orders is refunded, so the refund list stays empty and shows its no-order
		// layout.
		OrderRefundActivity refunds = start(OrderRefundActivity.class, new Intent());
		assertEquals(List.of(), states(list(refunds)));
		assertEquals(View.VISIBLE, refunds.findViewById(R.id.no_order_layout).getVisibility());
	}

	@Test
	public void detailCancelsAnUnpaidOrder() throws Exception {
		addAddress("张三", "2");
		String id = order("5");
		OrderDetailActivity detail = openFirst(start(OrderListActivity.class, new Intent()));
		assertEquals("待付款", text(detail, R.id.order_status_text));
		// The goods row inside the store section opens ItemFlipActivity with that goods id.
		detail.findViewById(R.id.layout_order_shop_goods).findViewById(R.id.order_good_layout).performClick();
		assertEquals("5", next(detail, ItemFlipActivity.class).getStringExtra("goodsId"));
		detail.findViewById(R.id.textview_cancel_order).performClick();
		Shop.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已取消", state(id));
		// Paying after cancelling is refused at once with a toast, checked without waiting.
		detail.findViewById(R.id.sure_btn).performClick();
		assertEquals("订单已取消，无法支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailChangesTheOrdersAddressToThePickedOne() throws Exception {
		addAddress("张三", "2");
		String other = addAddress("李四", "5");
		order("9");
		OrderDetailActivity detail = openFirst(start(OrderListActivity.class, new Intent()));
		Shop.waitFor(() -> "张三".equals(text(detail, R.id.order_username)));
		// The address row opens AddressActivty to pick one.
		detail.findViewById(R.id.layout_address).performClick();
		next(detail, com.sylelin.app.profile.activity.AddressActivty.class);
		Intent picked = new Intent("Action.to.changeAddress"); // as AddressActivty sends it
		picked.putExtra("addressId", other);
		picked.putExtra("tureName", "李四");
		detail.sendBroadcast(picked);
		// The change is checked on the server by polling the order list; the lambda cannot throw
		// checked exceptions, so they are wrapped.
		Shop.waitFor(() -> {
			try {
				return "李四".equals(orders("10").get(0).getJSONObject("address_info").getString("true_name"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals("李四", text(detail, R.id.order_username));
	}

	@Test
	public void detailConfirmsReceiptOfAShippedOrder() throws Exception {
		addAddress("张三", "2");
		String id = order("6");
		Shop.advanceOrder(id);
		Shop.advanceOrder(id);
		OrderDetailActivity detail = openFirst(start(OrderReceivedActivity.class, new Intent()));
		assertEquals("确认收货", text(detail, R.id.sure_btn));
		detail.findViewById(R.id.sure_btn).performClick();
		Shop.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("交易完成", state(id));
	}

	@Test
	public void payingOpensThePaymentPageWhichLeavesTheOrderUnpaid() throws Exception {
		addAddress("张三", "2");
		String id = order("7");
		// pay_sn of the order just placed, which the payment URL must end with.
		String paySn = orders("10").get(0).getString("pay_sn");
		OrderListActivity unpaid = start(OrderListActivity.class, new Intent());
		ListView list = list(unpaid);
		View row = list.getAdapter().getView(0, null, list);
		// The row's pay button opens the payment screen.
		row.findViewById(R.id.topay).performClick();
		OrderPayOnlineActivity pay = start(OrderPayOnlineActivity.class, next(unpaid, OrderPayOnlineActivity.class));

		WebView web = (WebView) pay.findViewById(R.id.web);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.contains("act=member_payment&op=pay") && url.endsWith("&pay_sn=" + paySn));
		String page;
		// Fetches the page from the stub server to read the script it would run.
		try (InputStream in = new URL(url).openStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// The host runs the page's script: it reports its result through the "demo" interface.
		Matcher m = Pattern.compile("demo\\.checkPaymentAndroid\\('(\\w+)'\\)").matcher(page);
		assertTrue(page, m.find());
		Object demo = shadowOf(web).getJavascriptInterface("demo");
		Method report = demo.getClass().getMethod("checkPaymentAndroid", String.class);
		// Lets the reflective call through even when the interface's class is not public.
		report.setAccessible(true);
		report.invoke(demo, m.group(1));
		Shop.waitFor(() -> pay.isFinishing());
		// The reported result finishes the page with the failure toast, and the order stays
		// unpaid.
		assertEquals("支付失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals("待付款", state(id));
	}

	@Test
	public void aReceivedOrderIsReviewedFromTheCommentList() throws Exception {
		addAddress("张三", "2");
		String id = order("8");
		Shop.advanceOrder(id);
		Shop.advanceOrder(id);
		// Receipt is confirmed so the order reaches the comment list.
		call("member_order&op=order_receive", "order_id", id);
		OrderCommentNewActivity toComment = start(OrderCommentNewActivity.class, new Intent());
		ListView list = list(toComment);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("去评论", ((TextView) row.findViewById(R.id.topay)).getText().toString());
		row.findViewById(R.id.topay).performClick();
		OrderCommentActivity review = start(OrderCommentActivity.class, next(toComment, OrderCommentActivity.class));

		((RatingBar) review.findViewById(R.id.ratingbar_quality)).setRating(5);
		((RatingBar) review.findViewById(R.id.ratingbar_attitude)).setRating(4);
		((RatingBar) review.findViewById(R.id.ratingbar_fast)).setRating(3);
		// First goods row in the review form, holding that goods' own rating and message.
		View goods = ((android.view.ViewGroup) review.findViewById(R.id.layout_goods_comment)).getChildAt(0);
		((RatingBar) goods.findViewById(R.id.ratingbar_synthesize)).setRating(5);
		((TextView) goods.findViewById(R.id.comment_message)).setText("很好");
		review.findViewById(R.id.btn_submit).performClick();
		Shop.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the review, no order is left under state "40".
		assertEquals(0, orders("40").size());
	}

	@Test
	public void aPulledOrderListDrawsItsRefreshFrames() {
		// The key is not kept; this test only scrolls and draws the screen.
		Shop.logIn();
		OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		RefreshView refresh = list.findViewById(R.id.refresh);
		// Gives the view a 480×800 box so touches and drawing have bounds.
		refresh.layout(0, 0, 480, 800);
		refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 100, 0));
		// Six moves from y 150 to 400 in steps of 50, the last 300 px past the down point at 100.
		for (int y = 150; y <= 400; y += 50) {
			refresh.onTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 240, y, 0));
		}
		assertTrue(refresh.getScrollY() < 80); // the header keeps following the finger, less and less
		// Scroll goes back to 0 before drawing, so the frame is drawn from the top into a
		// bitmap-backed canvas without a display.
		refresh.scrollTo(0, 0);
		refresh.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}
}
