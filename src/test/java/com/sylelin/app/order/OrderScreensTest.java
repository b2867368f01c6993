/*
 * Opens each order screen that has no flow test, passing the extras it reads, and checks that it
 * comes up; then checks that the pay-way screen's back button closes it. Each row of the openAll
 * table gives an activity class, a view id from its layout and then extra names and values in
 * turn.
 */
package com.sylelin.app.order;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quadelia.eshop.youfan.R;
import com.sylelin.app.Screens;
import com.sylelin.app.Shop;
import com.sylelin.app.doota.order.activity.CouponOrdersActivty;
import com.sylelin.app.doota.order.activity.EvaluateMiddleActivity;
import com.sylelin.app.doota.order.activity.ExpressDetailActivity;
import com.sylelin.app.doota.order.activity.MyAddressActivity;
import com.sylelin.app.doota.order.activity.OrderFastPayActivity;
import com.sylelin.app.doota.order.activity.OrderFastPayPayFailedActivity;
import com.sylelin.app.doota.order.activity.OrderPayWayActivity;
import com.sylelin.app.doota.order.activity.OrderPayWayBankActivity;
import com.sylelin.app.doota.order.activity.OrderPayWebActivity;
import com.sylelin.app.doota.order.activity.RecommendBuyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
	@Before
	public void startServer() {
		Shop.server();
	}

	@Test
	public void everyOrderScreenOpens() {
		// Bundle handed to OrderFastPayActivity as its "data" extra, carrying the order, pay id
		// and total.
		Bundle pay = new Bundle();
		pay.putString("order_id_new", "1");
		pay.putString("pay_id", "P1");
		pay.putString("total_price", "99.00");
		Screens.openAll(new Object[][] {
				{CouponOrdersActivty.class, R.id.list, "r", "order", "order_id", "1"},
				{EvaluateMiddleActivity.class, R.id.show_shaidan, "order_id", "1", "r", "order", "is_shoppingshow", true,
						"alert_info", "评价成功", "star", 5},
				{ExpressDetailActivity.class, R.id.express_list, "order_id", "1", "express_id", "SF1", "express_compnay", "顺丰", "r", "order"},
				{MyAddressActivity.class, R.id.textview_address_area, "r", "order"},
				{OrderFastPayActivity.class, R.id.order_fastpay_banknum_input, "data", pay},
				{OrderFastPayPayFailedActivity.class, R.id.order_fastpay_failed_tips_reason, "failed_msg", "余额不足",
						"total_price", "99.00", "order_id", "1", "pay_id", "P1"},
				{OrderPayWayActivity.class, R.id.layout_payway_selector, "order_id", "1", "total_price", "99.00", "r", "order"},
				{OrderPayWayBankActivity.class, R.id.title, "order_id", "1", "payway_type_from", 2, "r", "order"},
				{OrderPayWebActivity.class, R.id.web, "order_id", "1", "total_price", "99.00", "pay_url", "", "r", "order"},
				{RecommendBuyActivity.class, R.id.scrollview},
		});
	}

	@Test
	public void payWayBackCloses() {
		// Only the order id is passed here, which is enough for the back button to work.
		OrderPayWayActivity payWay = Screens.open(OrderPayWayActivity.class, "order_id", "1");
		payWay.findViewById(R.id.back_btn).performClick();
		// Back finishes the screen at once, with no waiting.
		assertTrue(payWay.isFinishing());
	}
}
