/*
 * Shows one order's details and lets the user pay, cancel, confirm receipt or change the delivery
 * address. onCreate takes the order from one of three intent extras and binds the views. It then
 * builds the store block and one row per goods item, and asks the buy_step1 endpoint for the
 * user's address. Button clicks post to order endpoints and report the outcome in toasts.
 * orderState is shared by the display code, the click handler and the cancel callback. An
 * address-change broadcast, registered once in onStart, updates the shown address and pushes it to
 * the change_address endpoint.
 */
package com.sylelin.app.doota.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.util.Log;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.doota.order.view.ExpressLineView;
import com.sylelin.app.doota.order.view.OrderPayWaySelectorView;
import com.sylelin.app.goods.activity.ItemFlipActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.AddressDetails;
import com.sylelin.app.model.BuyStep1;
import com.sylelin.app.model.InvoiceInFO;
import com.sylelin.app.model.OrderGoodsList;
import com.sylelin.app.model.OrderGroupList2;
import com.sylelin.app.model.OrderList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.model.UpdateAddress;
import com.sylelin.app.profile.activity.AddAddressActivity;
import com.sylelin.app.profile.activity.AddressActivty;
import com.sylelin.app.views.CustomEditText;
import com.sylelin.app.views.CustomPageLoading;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private View refreshLayout;
	private ScrollView containerLayout;
	private TextView status_text;
	private TextView orderId;
	private TextView orderUserName;
	private TextView address;
	private TextView phoneNum;
	private ImageView address_right_arrow;
	private TextView contactPhone;
	private LinearLayout order_goods_info;
	private ImageView deleteOrderBtn;
	private EShopApplication myApp;
	private TextView help_text;
	private View help_layout;
	private TextView guarantee_title;
	private LinearLayout guarantee_content;
	private LinearLayout basicinfo_container;
	private TextView pay_success_content;
	private TextView express_company;
	private TextView express_id;
	private View layout_buttom;
	private TextView cancelOrderBtn;
	private TextView order_prompt;
	private TextView totalPrice;
	/**
	 * Id of the shown order, copied from mOrderList in loadGoodsInfo.
	 */
	private String order_id;
	private OrderList mOrderList;
	private ArrayList<OrderGoodsList> localGoodsList;
	/**
	 * State text of the order, which decides the button labels and what sure_btn does. The cancel
	 * callback overwrites it once the server accepts a cancel.
	 */
	private String orderState;
	private String orderNum;
	private LinearLayout layout_order_shop_goods;
	private TextView goodsName;
	private TextView goodsColor;
	private TextView goodsCount;
	private TextView goodsSize;
	private TextView goodsPrice;
	private CustomEditText mCustomEditText;
	private View expressLayout;
	private View goodsItemLayout;// order_goods_item
	private View storeLayout;// order_shop_info_item
	private TextView storename;
	private TextView order_shop_goods_count;
	private ImageView goodsImg;
	private ImageView storeImge;
	private CustomPageLoading mprogressbar;
	private OrderGroupList2 mlists;
	private OrderPayWaySelectorView paywaySelector;
	private LinearLayout layout_contact_shop;
	/**
	 * Payment serial passed to OrderPayOnlineActivity. It comes either from the "paySn" extra or
	 * from the order group.
	 */
	private String paySn;
	private String addressId;
	/**
	 * Set only in onCreate, so each address request sends ifcart=1.
	 */
	private String cartFlag;
	private View userid_layout_bg_layout;
	private TextView order_user_id;
	private View order_user_id_right_arrow;
	private View expressDetail;
	private TextView expressContent;
	private View addressLayout;
	private TextView expressTime;
	private TextView customerServiceBtn;
	private TextView merchantBtn;
	private ExpressLineView expressLine;
	private String vat_hash;
	private String freight_hash;
	private String offpay_hash;
	/**
	 * Running total of item quantities summed across all goods rows. For rows with "2" and "3" it
	 * ends at 5 and is shown as "共5件".
	 */
	private int goodscount;
	private LinearLayout order_good_layout;
	private TextView backBtn;
	private TextView sureBtn;
	private TextView order_shop_info_freight;
	private TextView order_shop_info_total_price_text;
	/**
	 * Stays null until buy_step1 returns an address. While it is null, the address row opens the
	 * add-address screen instead of the address list.
	 */
	private AddressDetails localAddressDetails = null;
	public double goods_freight = 0;
	public double goods_total = 0;
	
	private String pay_name = "online";
	/**
	 * Keeps onStart, which runs each time the screen becomes visible again, from registering the
	 * receiver more than once.
	 */
	private boolean receiverRegistered = false;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.requestWindowFeature(1);
		setContentView(R.layout.order_detail_layout);
		this.myApp = (EShopApplication) getApplication();
		Intent localIntent = getIntent();

		// Each of the three extras overwrites mOrderList in turn, so if several are present the
		// last matching block wins.
		if (localIntent.hasExtra("orderlist")) {
			this.mOrderList = (OrderList) localIntent
					.getSerializableExtra("orderlist");
			this.paySn = localIntent.getStringExtra("paySn");
		}
		if (localIntent.hasExtra("orderlist1")) {
			this.mlists = (OrderGroupList2) localIntent
					.getSerializableExtra("orderlist1");
			// For a group passed as "orderlist1", only its first order is shown.
			this.mOrderList = (OrderList.newInstanceList(this.mlists
					.getOrder_list()).get(0));
			this.paySn = mlists.getPay_sn();
		}
		if (localIntent.hasExtra("orderlist2")) {
			this.mlists = (OrderGroupList2) localIntent
					.getSerializableExtra("orderlist2");
			ArrayList<OrderList> localList = OrderList.newInstanceList(this.mlists.getOrder_list());	
			int currentPosition =0;
			
			//判断是否存在
			if(localIntent.hasExtra("currentPosition")) {
				currentPosition = localIntent.getIntExtra("currentPosition", 20);
			}
			// The index picks which order of the group to show; without the extra the first order
			// is used.
			this.mOrderList = localList.get(currentPosition);
			this.paySn = mlists.getPay_sn();
		}
		refreshLayout = findViewById(R.id.network_error_refresh_layout);
		refreshLayout.setOnClickListener(this);
		containerLayout = (ScrollView) findViewById(R.id.container_layout);
		backBtn = (TextView) findViewById(R.id.back_btn);
		sureBtn = (TextView) findViewById(R.id.sure_btn);
		backBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		address_right_arrow = ((ImageView) findViewById(R.id.address_right_arrow));
		addressLayout = (findViewById(R.id.layout_address));
		userid_layout_bg_layout = (findViewById(R.id.userid_layout_bg_layout));
		order_user_id_right_arrow = (findViewById(R.id.order_user_id_right_arrow));
		userid_layout_bg_layout.setOnClickListener(this);
		order_user_id = ((TextView) findViewById(R.id.order_user_id));
		expressLayout = (findViewById(R.id.layout_express));
		expressDetail = (findViewById(R.id.layout_express_detail));
		expressLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		expressContent = ((TextView) findViewById(R.id.express_content));
		expressTime = ((TextView) findViewById(R.id.express_time));
		expressLine = (ExpressLineView) findViewById(R.id.express_line);
		// The express line draws against expressContent, so the anchor is set before the view is
		// invalidated.
		expressLine.setAnchorView(expressContent);
		expressLine.clearBitmap();
		expressLine.setLineAbove(true);
		expressLine.setLineBelow(true);
		expressLine.invalidate();
		status_text = ((TextView) findViewById(R.id.order_status_text));
		orderId = ((TextView) findViewById(R.id.order_id));
		orderUserName = ((TextView) findViewById(R.id.order_username));
		phoneNum = ((TextView) findViewById(R.id.order_phone));
		address = ((TextView) findViewById(R.id.order_address));
		contactPhone = ((TextView) findViewById(R.id.contact_phone));
		order_goods_info = ((LinearLayout) findViewById(R.id.layout_order_goods_info));
		help_text = ((TextView) findViewById(R.id.order_help_text));
		help_layout = (findViewById(R.id.order_help_layout));
		guarantee_title = ((TextView) findViewById(R.id.order_guarantee_title));
		guarantee_content = ((LinearLayout) findViewById(R.id.layout_guarantee_content));
		basicinfo_container = ((LinearLayout) findViewById(R.id.order_basicinfo_container));
		pay_success_content = ((TextView) findViewById(R.id.pay_success_content));
		express_company = ((TextView) findViewById(R.id.express_company));
		express_id = ((TextView) findViewById(R.id.express_id));
		layout_buttom = ((View) findViewById(R.id.layout_buttom));
		cancelOrderBtn = ((TextView) findViewById(R.id.textview_cancel_order));
		cancelOrderBtn.setOnClickListener(this);
		deleteOrderBtn = ((ImageView) findViewById(R.id.imageview_delete_order));
		deleteOrderBtn.setOnClickListener(this);

		order_prompt = ((TextView) findViewById(R.id.textview_order_prompt));
		totalPrice = ((TextView) findViewById(R.id.textview_order_totalprice));
		mprogressbar = ((CustomPageLoading) findViewById
				(R.id.progressbar_pink));
		paywaySelector = ((OrderPayWaySelectorView) findViewById
				(R.id.layout_payway_selector));
		cartFlag="cartFlag";
		// initGoodsList must run first. It attaches the store block and looks up the store views
		// that loadGoodsInfo fills. loadOrderDetailAddressData is asynchronous and fills the
		// address views later.
		initGoodsList();
		loadGoodsInfo();
		loadOrderDetailAddressData();
	}

	/**
	 * Inflates the store block and adds it to order_goods_info before the store-name, count,
	 * freight and total views are looked up through the activity. Those ids live inside that
	 * block, so the lookups only find them after addView.
	 */
	public void initGoodsList() {
		storeLayout = getLayoutInflater().inflate(R.layout.order_shop_info_item, null);
		goodsItemLayout = getLayoutInflater()
				.inflate(R.layout.order_goods_item, null);

		order_good_layout = (LinearLayout) goodsItemLayout
				.findViewById(R.id.order_good_layout);
		order_good_layout.setOnClickListener(this);
		mCustomEditText = ((CustomEditText) storeLayout
				.findViewById(R.id.order_message));
		// The message box belongs to the order-placing flow and stays hidden on this screen.
		mCustomEditText.setVisibility(View.GONE);
		layout_order_shop_goods = ((LinearLayout) storeLayout
				.findViewById(R.id.layout_order_shop_goods));

		order_goods_info.addView(storeLayout);

		storeImge = (ImageView) findViewById(R.id.order_shop_icon);
		storename = ((TextView) findViewById(R.id.order_shop_name));
		order_shop_goods_count = ((TextView) findViewById(R.id.order_shop_goods_count));
		layout_contact_shop = (LinearLayout) findViewById(R.id.layout_contact_shop);
		layout_contact_shop.setVisibility(View.VISIBLE);
		customerServiceBtn = ((TextView) findViewById(R.id.customer_service));
		customerServiceBtn.setVisibility(View.VISIBLE);
		merchantBtn = (TextView) findViewById(R.id.merchant);
		merchantBtn.setVisibility(View.VISIBLE);
		order_shop_info_freight = ((TextView) findViewById(R.id.order_shop_info_freight));
		order_shop_info_total_price_text = ((TextView) findViewById(R.id.order_shop_info_total_price_text));

	}

	/**
	 * Copies the order's id, number, state and goods into the views and adds one inflated row per
	 * item to the store block. Awaiting receipt (待收货) relabels sure_btn as confirm receipt.
	 * Awaiting payment (待付款) keeps the bottom bar and cancel button. Any other state hides both.
	 */
	public void loadGoodsInfo() {
		order_id = mOrderList.getOrder_id();
		localGoodsList = OrderGoodsList.newInstanceList(mOrderList
				.getExtend_order_goods());
		orderState = mOrderList.getState_desc();
		if ("待收货".equals(orderState)) {
			sureBtn.setText("确认收货");
		} else if (!"待付款".equals(orderState)) {
			layout_buttom.setVisibility(View.GONE);
			 cancelOrderBtn.setVisibility(View.GONE);
		}
		orderNum = mOrderList.getOrder_sn();
		status_text.setText(orderState);
		orderId.setText(orderNum);
		// Each pass inflates a fresh row and reassigns the goods view fields, so after the loop
		// those fields point at the last row.
		for (int i = 0; i < localGoodsList.size(); i++) {
			goodsItemLayout = getLayoutInflater().inflate(
					R.layout.order_goods_item, null);
			goodsImg = (ImageView) goodsItemLayout
					.findViewById(R.id.order_goods_pic);
			goodsSize = (TextView) goodsItemLayout
					.findViewById(R.id.order_goods_size);
			goodsSize.setVisibility(View.GONE);
			goodsColor = (TextView) goodsItemLayout
					.findViewById(R.id.order_goods_color);
			goodsColor.setVisibility(View.GONE);
			goodsPrice = (TextView) goodsItemLayout
					.findViewById(R.id.order_goods_price);
			goodsCount = (TextView) goodsItemLayout
					.findViewById(R.id.order_goods_count);
			goodsName = (TextView) goodsItemLayout
					.findViewById(R.id.order_goods_title);
			imageLoader.displayImage(localGoodsList.get(i).getGoods_image_url(),
					this.goodsImg, this.options, this.animateFirstListener);
			goodsName.setText(localGoodsList.get(i).getGoods_name());
			goodsSize.setText("L");
			goodsColor.setText("宝石蓝");
			goodsPrice.setText("¥"+localGoodsList.get(i).getGoods_price());
			goodsCount.setText(localGoodsList.get(i).getGoods_num());
			// Integer.parseInt throws NumberFormatException if a quantity is not a plain integer,
			// which would stop onCreate.
			goodscount = goodscount + Integer.parseInt(localGoodsList.get(i).getGoods_num());
			View goodLayout = goodsItemLayout.findViewById(R.id.order_good_layout);
			// The goods id stored as the tag is what the order_good_layout click case reads to
			// open the item page.
			goodLayout.setTag(localGoodsList.get(i).getGoods_id());
			goodLayout.setOnClickListener(this);
			layout_order_shop_goods.addView(goodsItemLayout);
		}
		// Freight, store total and bottom total are taken as given by the order and shown with a ¥
		// prefix; nothing is recomputed here.
		order_shop_info_freight.setText("¥"+mOrderList.getShipping_fee());
		order_shop_info_total_price_text.setText("¥"+mOrderList.getOrder_amount());
		storename.setText(mOrderList.getStore_name());
		order_shop_goods_count.setText("共"+String.valueOf(goodscount)+"件");
		totalPrice.setText("¥" + mOrderList.getOrder_amount());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.sure_btn:
			// In the awaiting-receipt state the status text is replaced by a link-styled label for
			// each true flag. Each check overwrites the last, so lock beats receive, receive beats
			// deliver, and deliver beats cancel. The receipt request is posted afterwards
			// regardless of the flags.
			if("待收货".equals(orderState)){
				if (mOrderList.getIf_cancel().equals("true")) {
					status_text.setText(Html
							.fromHtml("<a href='#'>取消</a>"));
				}
				if (mOrderList.getIf_deliver().equals("true")) {
					status_text.setText(Html
							.fromHtml("<a href='#'>查看物流</a>"));
				}
				if (mOrderList.getIf_receive().equals("true")) {
					status_text.setText(Html
							.fromHtml("<a href='#'>确认收货</a>"));
				}
				if (mOrderList.getIf_lock().equals("true")) {
					status_text.setText(Html
							.fromHtml("<a href='#'>锁定中</a>"));
				}
				confirmReceivedGoods(mOrderList.getOrder_id());
			}else{
				// Any other state opens online payment with paySn, unless the state is cancelled
				// (已取消). That includes a cancel accepted earlier on this screen.
				if(!"已取消".equals(orderState)){
					Intent paylineIntent=new Intent(this,OrderPayOnlineActivity.class);
					paylineIntent.putExtra("pay_sn", paySn);
					startActivity(paylineIntent);
				}else{
					Toast.makeText(this, "订单已取消，无法支付", Toast.LENGTH_LONG).show();
				}
				
			}
			
			break;
		case R.id.textview_cancel_order:
			// The button's visible text picks the endpoint. Text other than cancel order (取消订单) or
			// confirm receipt (确认收货) leaves url empty and sends nothing. That covers the emptied
			// text after a successful call.
			String canceshu = cancelOrderBtn.getText().toString();
			String url="";
			if (canceshu.equals("取消订单")) {
				url=Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=order_cancel";
			}else if (canceshu.equals("确认收货")) {
				url=Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=order_receive";
			}if(!url.equals("")){
				loadingSaveOrderData(url,mOrderList.getOrder_id());
			}
			break;
		case R.id.layout_address:
			setAdressInfo();
			break;
		// Goods rows share this id; the tag set in loadGoodsInfo tells which item was tapped.
		case R.id.order_good_layout:
			Intent IntentGoddsDetail = new Intent(this, ItemFlipActivity.class);
			IntentGoddsDetail.putExtra("goodsId", (String) view.getTag());
			startActivity(IntentGoddsDetail);;
			break;
		default:
			break;
		}

	}

	/**
	 * Posts the login key and order id to order_receive. Success needs both HTTP 200 and a body of
	 * exactly "1"; a 200 with any other body shows nothing. On other codes the server's error text
	 * is shown if the body parses as JSON with an error field, followed by the generic failure
	 * toast.
	 */
	public void confirmReceivedGoods(String orderId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("order_id", orderId);
		RemoteDataHandler.asyncPost2(
				Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=order_receive", params,
				new Callback() {
					@Override
					public void dataLoaded(ResponseData data) {
						if (data.getCode() == 200) {
							if (data.getJson().equals("1")) {
								Toast.makeText(OrderDetailActivity.this, "操作成功",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							String result = data.getJson();
							try {
								JSONObject obj = new JSONObject(result);
								String error = obj.optString("error", null);
								if (error != null) {
									Toast.makeText(OrderDetailActivity.this, error,
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								Log.e(TAG, e.getMessage());
							}
							Toast.makeText(OrderDetailActivity.this,
									"数据加载失败，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	
	/**
	 * Posts the login key and order id to the endpoint chosen in onClick and handles the reply
	 * like confirmReceivedGoods. On success the button text is cleared, which turns later taps on
	 * it into no-ops.
	 */
	public void loadingSaveOrderData(String url,String orderId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("order_id",orderId);
		RemoteDataHandler.asyncPost2(
				url, params,
				new Callback() {

					@Override
					public void dataLoaded(ResponseData data) {
						if (data.getCode() == 200) {
							if (data.getJson().equals("1")) {
								Toast.makeText(OrderDetailActivity.this, "操作成功",
										Toast.LENGTH_SHORT).show();
								//修改数据
								if ("取消订单".equals(cancelOrderBtn.getText().toString())) {
									orderState = "已取消";
								}
								cancelOrderBtn.setText(Html.fromHtml(""));
							}
						} else {
							String result = data.getJson();
							try {
								JSONObject obj = new JSONObject(result);
								String error = obj.optString("error", null);
								if (error != null) {
									Toast.makeText(OrderDetailActivity.this, error,
											Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								Log.e(TAG, e.getMessage());
							}
							Toast.makeText(OrderDetailActivity.this,
									"数据加载失败，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * The AddressDetails object itself is sent under the "addressId" key.
	 */
	public void setAdressInfo() {

		if (localAddressDetails == null) {
			Intent IntentToAddress = new Intent(this, AddAddressActivity.class);
			startActivity(IntentToAddress);
		} else {
			Intent IntentToAddress = new Intent(this, AddressActivty.class);
			IntentToAddress.putExtra("addressId", localAddressDetails);
			startActivity(IntentToAddress);
		}
	}

	/**
	 * Fetches the user's buy_step1 data to show the delivery address and keep freight_hash. It is
	 * called from onCreate, and again when a change_address request is rejected, to restore the
	 * server's address.
	 */
	public void loadOrderDetailAddressData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		if(cartFlag.equals("cartFlag")){
			params.put("ifcart","1");
		}
		RemoteDataHandler.asyncPost2(
				Constants.SERVER + "/eshop/mobile/index.php?act=member_buy&op=buy_step1", params, new Callback() {
					@Override
					public void dataLoaded(ResponseData data) {
						try {
							// Reset first, so a failed or error reply leaves the field null and
							// the address row leads to the add-address screen.
							localAddressDetails =null;
							if (data.getCode() == 200) {
								String resultStr = data.getJson();
								// A body containing the substring "error" anywhere is treated as a
								// failure and parsed for its error field.
								if(!resultStr.contains("error")) {
									BuyStep1 buystep = BuyStep1
											.newInstanceList(resultStr);

									InvoiceInFO.
											newInstanceList(buystep.getInv_info());

									localAddressDetails = AddressDetails
											.newInstanceList(buystep.
													getAddress_info());
									freight_hash =buystep.getFreight_hash();
									//判断地址是否为空
									if(localAddressDetails.getAddress()!=null) {
										addressId = localAddressDetails.getAddress_id();
										orderUserName.setText(localAddressDetails.getTrue_name());
										address.setText(localAddressDetails.getArea_info());
										phoneNum.setText(localAddressDetails.getMob_phone());
									}
								} else {
									JSONObject obj = new JSONObject(resultStr);
									String error = obj.optString("error", null);
									if (error != null) {
										Toast.makeText(OrderDetailActivity.this,
												error, Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(
												OrderDetailActivity.this,
												"数据加载失败，请稍后重试",
												Toast.LENGTH_SHORT).show();
									}
								}
							} else {
								Toast.makeText(OrderDetailActivity.this,
										"数据加载失败，请稍后重试",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							Toast.makeText(OrderDetailActivity.this,
									"数据加载失败，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}

				});
	}
	/**
	 * Sends the newly chosen address id for this order to change_address. The receiver has already
	 * shown the new address. So on an error reply the server's message is shown and the address is
	 * reloaded from buy_step1. getString throws when the error field is missing, which falls to
	 * the generic toast.
	 */
	public void updataAddress(String addresid,String orderId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", EShopApplication.getLoginKey());
		params.put("address_id",addresid);
		params.put("order_id", orderId);

		RemoteDataHandler.asyncPost2(
				Constants.SERVER + "/eshop/mobile/index.php?act=member_order&op=change_address", params,
				new Callback() {

					@Override
					public void dataLoaded(ResponseData data) {
						if (data.getCode() == 200) {
							String resultStr = data.getJson();
							// Any 200 body that does not contain "error" is parsed as the update
							// result.
							if (resultStr.contains("error")) {
								try {
									JSONObject obj = new JSONObject(resultStr);
									String error = obj.getString("error");
									Toast.makeText(OrderDetailActivity.this,error,Toast.LENGTH_SHORT).show();
									loadOrderDetailAddressData();
								} catch (Exception e) {
									Toast.makeText(OrderDetailActivity.this,
											"数据加载失败，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}
							} else {
								UpdateAddress.newInstanceList(resultStr);
										
							}
							
						} else {
							Toast.makeText(OrderDetailActivity.this,
									"数据加载失败，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the single registration made in onStart.
		unregisterReceiver(mBroadcastReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!receiverRegistered) {
			registerBoradcastReceiver();
			receiverRegistered = true;
		}
	}

	/**
	 * Handles the address-change action sent after the user picks another address. It updates
	 * addressId and the shown name, address and phone first, then asks the server to apply the
	 * change to this order.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("Action.to.changeAddress")) {
				String addressId = intent.getStringExtra("addressId");
				String cityId = intent.getStringExtra("cityId");
				String areaId = intent.getStringExtra("areaId");
				String tureName = intent.getStringExtra("tureName");
				String addressInFo = intent.getStringExtra("addressInFo");
				String mobPhone = intent.getStringExtra("mobPhone");
				OrderDetailActivity.this.addressId = intent.getStringExtra("addressId");
				orderUserName.setText(tureName);
				address.setText(addressInFo);
				phoneNum.setText(mobPhone);
				// Uses the order's own id, not the order_id field, though both come from
				// mOrderList.
				updataAddress(OrderDetailActivity.this.addressId, mOrderList.getOrder_id());
			}
		}
	};

	/**
	 * Registers the receiver with Constants.BROADCAST_PERMISSION, so Android only delivers
	 * broadcasts from senders that hold that permission.
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("Action.to.changeAddress");
		myIntentFilter.addAction("203.0.113.10");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter, Constants.BROADCAST_PERMISSION, null);
	}
	
}
