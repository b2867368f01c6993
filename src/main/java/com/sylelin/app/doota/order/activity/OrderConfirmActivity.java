/*
 * Drives the order confirmation screen: it asks the server for a checkout preview (buy_step1) of
 * the cart ids passed in the launching Intent, shows the receiver's address and the per-store
 * goods in a list, asks for freight on that address (change_address), and finally submits the
 * order (buy_step2). Control runs from onCreate to loadShoppingCarData, whose callback stores
 * vat_hash and freight_hash and the address, then calls updataAddress. That callback sums the
 * freight, stores offpay_hash and calls updateVoucher to redraw the total. savaOrderInfo sends the
 * addressId and hashes these responses left in fields, so a submit only carries complete data
 * after both have answered. A broadcast receiver, registered in onStart, lets other screens push a
 * changed address or ask for a reload.
 */
package com.sylelin.app.doota.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.util.Log;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.adapter.StoreCartListViewAdapter;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.doota.order.view.OrderPayWaySelectorView;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.AddressDetails;
import com.sylelin.app.model.BuyStep1;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.GoodsDetails;
import com.sylelin.app.model.InvoiceInFO;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.model.StoreCartList;
import com.sylelin.app.model.UpdateAddress;
import com.sylelin.app.profile.activity.AddAddressActivity;
import com.sylelin.app.profile.activity.AddressActivty;
import com.sylelin.app.views.CustomPageLoading;
import com.sylelin.app.views.DeletableEditText;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the order screen; it listens for its own clicks, and most of its state lives in
 * fields that the asynchronous server callbacks fill in and later requests read.
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener {
    private TextView coupon_save,coupon_detail,order_username,order_phone,order_address,textview_pay_welfare,order_totalprice,order_couponmsg ,order_user_id;
    private String addressId;
    private View userid_layout_bg_layout ;
    private EditText register_captcha;
    private BaseActivity mBaseActivity;
    private View container_layout,nologin_head_Layout,login_head_Layout,address_layout_bg_layout,addr_null_highlight_view1, addr_null_highlight_view2,
            address_content_layout, layout_app_coupon;
    private TextView textview_noaddress_prompt, register_address;
    private DeletableEditText register_username, register_phone;
    private EShopApplication myApp;
    private TextView btn_other_register, btn_register;
    private TextView register_btn_authcode;

    private OrderPayWaySelectorView payway_selector ;
    private ImageView coupon_right_arrow ;
    /**
     * Label for the wallet password check; CheackPassword replaces it only when the server answers
     * with the body "1".
     */
    private String PasswordFlag = "未验证" ;
    private List<String> selectedIds = new ArrayList<>();
    private TextView sureBtn;
    /**
     * Order options sent by savaOrderInfo: pay_name stays "online", while invoice_id and voucher
     * start empty; cart_id and cartFlag come from the launching Intent.
     */
    private String pay_name = "online",invoice_id="",voucher="",cart_id,cartFlag;
    /**
     * Running sums filled by the updataAddress and buy_step1 callbacks; updateVoucher adds them to
     * produce the total shown.
     */
    public double goods_freight  = 0 ,goods_total = 0 ;
    /**
     * Default address from the last buy_step1 response; it is null before that response arrives,
     * and setAdressInfo uses it to choose between the add and list screens.
     */
    private AddressDetails localAddressDetails = null;
    /**
     * Guards onStart so the receiver is registered only once for the life of this Activity.
     */
    private boolean receiverRegistered = false;
    public ArrayList<String> cartIDList = new ArrayList<>();
    /**
     * Cart rows loaded by getCartId, searched there for the current goodsId.
     */
    private ArrayList<CartList> localArrayList = new ArrayList<>();
    private String[] arrayGoodsImage = null;
    private String strGoodsImage = null ;
    /**
     * Tokens issued by the server: freight_hash and vat_hash come from buy_step1, offpay_hash from
     * change_address, and they are echoed back on later requests.
     */
    private String goodsId,freight_hash,vat_hash,offpay_hash ;
    private JSONObject jsonGoodsDetail;
    private GoodsDetails mGoodsDetails ;
    private LinearLayout order_goods_info,head_layout;
    private ListView mListView;
    private View refresh_layout;

    private StoreCartListViewAdapter mAdapter;
    private CustomPageLoading mprogressbar;
    private View backBtn;
    /**
     * Amount taken off the total in updateVoucher; it starts at 0.
     */
    private double voucherPrice =0;
    private CountDownTimer countDownTimer;

    /**
     * Handles two actions that registerBoradcastReceiver subscribes to: an address chosen on
     * another screen, and a request to reload the checkout preview.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("Action.to.changeAddress")) {
                String strCityId = intent.getStringExtra("cityId");
                String strAreaId = intent.getStringExtra("areaId");
                String strTureName = intent.getStringExtra("tureName");
                String strAddressInFo = intent.getStringExtra("addressInFo");
                String strMobPhone = intent.getStringExtra("mobPhone");
                // Replacing addressId means the next savaOrderInfo call ships the newly chosen
                // address rather than the default one.
                addressId = intent.getStringExtra("addressId");
                order_username.setText(strTureName);
                order_address.setText(strAddressInFo);
                order_phone.setText(strMobPhone);
                // A different city or area can change freight, so the freight and the total are
                // recomputed for the new location.
                updataAddress(strCityId, strAreaId);
            } else if (action.equals("203.0.113.10")) {
                loadShoppingCarData();
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.order_confirm_layout);
        getIntent();
        myApp = (EShopApplication) getApplication();
        Intent intent = getIntent();
        // Cart checkout path, where cart_id already holds "cartId|goodsNum" pairs. The callbacks
        // started here write to views looked up further down, so their responses must arrive after
        // onCreate has finished.
        if (intent.hasExtra("cart_id")) {
            cart_id = getIntent().getStringExtra("cart_id");
            cartFlag = getIntent().getStringExtra("cartFlag");
            loadShoppingCarData();

        }
        // Second entry path, which reads the cart id under the key "cartId" and also keeps
        // goodsId. If both extras are present, two preview requests are sent.
        if (intent.hasExtra("state")) {
            cart_id = getIntent().getStringExtra("cartId");
            cartFlag = getIntent().getStringExtra("cartFlag");
            goodsId = getIntent().getStringExtra("goodsId");
            loadShoppingCarData();
        }

        refresh_layout = findViewById(R.id.network_error_refresh_layout);
        refresh_layout.setOnClickListener(this);

        head_layout = (LinearLayout) findViewById(R.id.order_head_layout);
        /** 用户登录头部局 */
        this.login_head_Layout = getLayoutInflater().inflate(
                R.layout.order_confirm_login_head, null);
        /** 用户未登录头部局 */

        this.nologin_head_Layout = getLayoutInflater().inflate(
                R.layout.order_confirm_nologin_head, null);
        // Both header layouts are added to head_layout, but only the logged-in header stays
        // visible; the buy_step1 callbacks hide the other one again.
        nologin_head_Layout.setVisibility(View.GONE);

        head_layout.addView(login_head_Layout);
        head_layout.addView(nologin_head_Layout);
        head_layout.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.order_goodlistView);
        /** 获取验证码按钮 */
        register_btn_authcode = (TextView) findViewById(R.id.register_btn_authcode);
        register_btn_authcode.setOnClickListener(this);
        /** 注册按钮 */
        this.btn_register = (TextView) findViewById(R.id.btn_register);
        this.btn_register.setOnClickListener(this);
        /** 注册或登录框的其他注册方式按钮 */
        this.btn_other_register = (TextView) findViewById(R.id.btn_other_register);
        this.btn_other_register.setOnClickListener(this);
        /** 注册输入框 */
        this.register_username = (DeletableEditText) findViewById(R.id.register_username);
        this.register_phone = (DeletableEditText) findViewById(R.id.register_phone);
        this.register_captcha = (EditText) findViewById(R.id.register_captcha);
        this.register_address = (TextView) findViewById(R.id.register_address);
        this.register_address.setOnClickListener(this);
        this.address_layout_bg_layout = findViewById(R.id.address_layout_bg_layout);
        this.address_layout_bg_layout.setOnClickListener(this);

        /** 添加或选择地址的提醒View */
        this.addr_null_highlight_view1 = (View) findViewById(R.id.addr_null_highlight_view1);
        this.addr_null_highlight_view2 = (View) findViewById(R.id.addr_null_highlight_view2);
        /** 选择地址框 */
        this.address_content_layout = (View) findViewById(R.id.address_content_layout);
        /** 提醒用户选择地址 */
        this.textview_noaddress_prompt = (TextView) findViewById(R.id.textview_noaddress_prompt);
        /** 收货人姓名 */
        this.order_username = (TextView) findViewById(R.id.order_username);
        /** 收货人手机号 */
        this.order_phone = (TextView) findViewById(R.id.order_phone);
        /** 收货人地址 */
        this.order_address = (TextView) findViewById(R.id.order_address);
        /** 仓币抵扣详情区域字眼 */
        this.textview_pay_welfare = (TextView) findViewById(R.id.textview_pay_welfare);
        /** userid提醒框背景色*/
        this.userid_layout_bg_layout = findViewById(R.id.userid_layout_bg_layout);
        /** 用户userid */
        this.order_user_id = (TextView) findViewById(R.id.order_user_id);
        userid_layout_bg_layout.setOnClickListener(this);

        /** 货到付款和在线支付选择栏  */
        this.payway_selector = (OrderPayWaySelectorView) findViewById(R.id.layout_payway_selector);

        /** 商品的总信息 */
        order_goods_info = (LinearLayout) findViewById(R.id.layout_order_goods_info);
        /** 返回按钮 */
        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        /** 确定按钮 */
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(this);
        /** 商品总价格 */
        order_totalprice = (TextView) findViewById(R.id.textview_order_totalprice);
        /** 优惠券和惠仓币的详情 */
        order_couponmsg = (TextView) findViewById(R.id.textview_order_couponmsg);
        /** 惠仓币价格 */
        coupon_save = (TextView) findViewById(R.id.order_app_coupon_save);
        /** 优惠券信息字眼 */
        coupon_detail = (TextView) findViewById(R.id.order_app_coupon_detail);
        /** 优惠券箭头符号 */
        coupon_right_arrow = (ImageView) findViewById(R.id.app_coupon_right_arrow);
        /** 惠仓币详情布局 */
        layout_app_coupon = findViewById(R.id.layout_app_coupon);

        /**数据加载显示的圆球*/
        mprogressbar = (CustomPageLoading) findViewById(R.id.progressbar);
        // The adapter starts empty; the buy_step1 callbacks give it the per-store lists and the
        // freight content.
        mAdapter = new StoreCartListViewAdapter(this);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        hideTitle();
    }

    @Override
    public void onClick(View v) {
        // Only these three ids have actions; the other views registered with this listener fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sure_btn:
                savaOrderInfo();
                break ;
            case R.id.address_layout_bg_layout:
                setAdressInfo() ;
                break ;
            default:
                break;
        }
    }

    /**
     *  设置商品的主要信息
     * @param jsonGoodsDetail
     */
    public void setGoodsDetailsList(JSONObject jsonGoodsDetail) {
        this.jsonGoodsDetail = jsonGoodsDetail;
        try {
            // goods_image holds comma-separated names, so "a.jpg,b.jpg" splits into two entries.
            this.strGoodsImage = jsonGoodsDetail.getString("goods_image");
            this.arrayGoodsImage = strGoodsImage.split(",");
            this.mGoodsDetails = GoodsDetails.newInstanceList(
                    jsonGoodsDetail.getString("goods_info"));
            // goodsId is taken from the parsed goods_info; if a JSON key is missing, the trace is
            // printed and the fields assigned before the failure keep their new values.
            this.goodsId = mGoodsDetails.getGoods_id();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查仓币密码
     *
     * @param password
     */
    public void CheackPassword(String password) {

        String httpUrl = Constants.SERVER + "/eshop/mobile/index.php?act=member_buy&op=check_password";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", EShopApplication.getLoginKey());
        params.put("password", password);
        RemoteDataHandler.asyncPost2(httpUrl, params, new Callback() {

            @Override
            public void dataLoaded(ResponseData responseData) {
                // Only a 200 response whose body is exactly "1" counts as verified; any other 200
                // body leaves PasswordFlag as it was without a message.
                if (responseData.getCode() == 200) {
                    if (responseData.getJson().equals("1")) {
                        Toast.makeText(OrderConfirmActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                        PasswordFlag = "通过验证";
                    }

                } else {
                    // For a non-200 response, any "error" text from the body is shown, followed
                    // every time by the generic failure toast below.
                    String strResult = responseData.getJson();
                    try {
                        JSONObject jsError = new JSONObject(strResult);
                        String strError = jsError.optString("error", null);
                        if (strError != null) {
                            Toast.makeText(OrderConfirmActivity.this, strError, Toast.LENGTH_SHORT).show();
                        }
                        PasswordFlag = PasswordFlag;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PasswordFlag = PasswordFlag;
                    Toast.makeText(OrderConfirmActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }

        });

    }

    /**
     * 提交订单
     *
     *
     */
    public void savaOrderInfo() {
        // Submits the order with the ids and hashes gathered earlier: addressId from buy_step1 or
        // from the broadcast, vat_hash from buy_step1, and offpay_hash from change_address.
        String httpUrl = Constants.SERVER + "/eshop/mobile/index.php?act=member_buy&op=buy_step2";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", EShopApplication.getLoginKey());
        params.put("cart_id", cart_id);
        params.put("address_id", addressId);
        params.put("vat_hash", vat_hash);
        params.put("offpay_hash", offpay_hash);
        params.put("pay_name", pay_name);
        // An empty invoice_id, or the text "null", is sent as an empty string.
        if (!invoice_id.equals("")&& !invoice_id.equals("null")&& invoice_id!=null ) {
            params.put("invoice_id", invoice_id);
        } else {
            params.put("invoice_id", "");
        }
        params.put("voucher", voucher);
        // ifcart is sent only when cartFlag is the literal "cartFlag"; the constant-first equals
        // keeps a null cartFlag from throwing here.
        if("cartFlag".equals(cartFlag)){
            params.put("ifcart", "1");
        }
        params.put("pd_pay", "0");
        RemoteDataHandler.asyncPost2(httpUrl, params, new Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                try {
                    String strRefresh = responseData.getJson();
                    if (responseData.getCode() == 200) {
                        // A 200 body that contains the substring "error" anywhere is treated as a
                        // failure; if it has no "error" key, getString throws and the exception is
                        // only logged.
                        if (strRefresh.contains("error")) {
                            JSONObject jsError = new JSONObject(strRefresh);
                            String strError = jsError.getString("error");
                            Toast.makeText(OrderConfirmActivity.this, strError, Toast.LENGTH_SHORT).show();

                        } else {
                            // On success the order list opens and this screen finishes, so the
                            // back button does not return to the submitted order.
                            Intent orderListIntent = new Intent(OrderConfirmActivity.this, OrderListActivity.class);
                            startActivity(orderListIntent);
                            finish();

                        }
                    } else {
                        Toast.makeText(OrderConfirmActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Log.e(e.getMessage());
                }
            }
        });
    }

    /**
     *  更改用户的地址信息
     */
    public void setAdressInfo() {
        // With no address loaded, or one with no address text, the add-address screen opens;
        // otherwise the address list opens with the current AddressDetails under the "addressId"
        // extra. A new choice comes back through the "Action.to.changeAddress" broadcast.
        if (localAddressDetails == null || localAddressDetails.getAddress() == null) {
            Intent intentToAddress = new Intent(this, AddAddressActivity.class);
            startActivity(intentToAddress);

        } else {
            Intent intentToAddress = new Intent(this, AddressActivty.class);
            intentToAddress.putExtra("addressId", localAddressDetails);
            startActivity(intentToAddress);
        }

    }

    /**
     * 加载订单所需的信息，包括用户的地址信息和购物车商品信息
     *
     */
    public void loadGoodsData() {
        // Same buy_step1 request as loadShoppingCarData but without cart_id; unlike that method,
        // it redraws the total as soon as the goods are summed.
        String httpUrl = Constants.SERVER + "/eshop/mobile/index.php?act=member_buy&op=buy_step1";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", EShopApplication.getLoginKey());
        if(cartFlag.equals("cartFlag")){
            params.put("ifcart", "1");
        }
        RemoteDataHandler.asyncPost2(httpUrl, params, new Callback() {

            @Override
            public void dataLoaded(ResponseData responseData) {
                try {
                    // Resetting before the response is read means a failed response leaves no
                    // address and a zero goods total, not values from an earlier load.
                    localAddressDetails = null;
                    goods_total =0 ;
                    if (responseData.getCode() == 200) {
                        String result = responseData.getJson();
                        if (!result.contains("error")) {
                            BuyStep1 buyStep1 = BuyStep1.newInstanceList(result);
                            InvoiceInFO.newInstanceList(buyStep1.getInv_info());
                            localAddressDetails = AddressDetails.newInstanceList(buyStep1.getAddress_info());
                            freight_hash = buyStep1.getFreight_hash();
                            vat_hash = buyStep1.getVat_hash();
                            // With no saved address, the prompt is shown instead of the address
                            // block, and no freight request is made.
                            if (localAddressDetails.getAddress() == null) {
                                textview_noaddress_prompt.setVisibility(View.VISIBLE);
                                address_content_layout.setVisibility(View.GONE);
                            } else {
                                textview_noaddress_prompt.setVisibility(View.GONE);
                                address_content_layout.setVisibility(View.VISIBLE);
                                addressId = localAddressDetails.getAddress_id();
                                order_username.setText(localAddressDetails.getTrue_name());
                                order_address.setText(localAddressDetails.getArea_info());
                                order_phone.setText(localAddressDetails.getMob_phone());
                                updataAddress(localAddressDetails.getCity_id(), localAddressDetails.getArea_id());
                            }
                            // 购物车map
                            JSONObject store_cart_list = new JSONObject(buyStep1.getStore_cart_list());
                            // Each key of store_cart_list is a store id; e.g. stores "7" with
                            // total "30.00" and "9" with "12.50" give goods_total 42.5.
                            Iterator iter = store_cart_list.keys();
                            ArrayList<StoreCartList> store_cartList_list = new ArrayList<>();
                            while (iter.hasNext()) {
                                String key = iter.next().toString();
                                StoreCartList storeCartList = StoreCartList.newInstanceList(store_cart_list.getString(key));
                                storeCartList.setStore_id(key);
                                //商品总价累加
                                goods_total = goods_total + Double.parseDouble(storeCartList.getStore_goods_total());
                                store_cartList_list.add(storeCartList);
                            }
                            mprogressbar.setVisibility(View.GONE);
                            nologin_head_Layout.setVisibility(View.GONE);
                            mAdapter.setStoreCartLists(store_cartList_list);
                            mAdapter.notifyDataSetChanged();
                            // Shows goods minus voucher at once; freight is added when the
                            // updataAddress response calls updateVoucher again.
                            updateVoucher();
                        } else {
                            JSONObject jsError = new JSONObject(result);
                            String strError = jsError.optString("error", null);
                            if (strError != null) {
                                // A server "error" closes the screen; the toast is still shown
                                // because it only needs this context.
                                finish();
                                Toast.makeText(OrderConfirmActivity.this, strError, Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(OrderConfirmActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(OrderConfirmActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                }
            }
        });

    }

    /**
     * 获取cart_ID
     * */
    public void getCartId() {
        // Looks up the cart row for goodsId and rebuilds cart_id from it before reloading the
        // preview.
        String httpUrl = Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_list";
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", EShopApplication.getLoginKey());
        RemoteDataHandler.asyncPost2(httpUrl, params, new Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                try {
                    if (responseData.getCode() == 200) {
                        String result = responseData.getJson();
                        // A login flag of 0 clears the stored login key, and nothing else is done
                        // with the response.
                        if (responseData.getLogin() == 0) {
                            EShopApplication.setLoginKey("");
                        } else {
                        JSONObject resultObject = new JSONObject(result);
                        String cart_list = resultObject.getString("cart_list");
                        // An empty cart list is reported with the body's "error" text when it has
                        // one, or with the generic message.
                        if (cart_list == null || cart_list.equals("") || cart_list.equals("[]")) {
                            result = responseData.getJson();
                            JSONObject jsError = new JSONObject(result);
                            String strError = jsError.optString("error", null);
                            if (strError != null) {
                                Toast.makeText(OrderConfirmActivity.this, strError, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OrderConfirmActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                         } else {
                            localArrayList = CartList.newInstanceList(cart_list);
                            for(int i = 0 ; i<localArrayList.size();i++){
                                // The first row whose goods id matches wins; e.g. cart id 34 with
                                // quantity 5 gives "34|5". If no row matches, cart_id keeps its
                                // old value and the reload still runs. goodsId must be set, or
                                // equals throws and the catch below logs it.
                                if(goodsId.equals(localArrayList.get(i).getGoods_id())){
                                    cart_id = localArrayList.get(i).getCart_id()+"|"+localArrayList.get(i).getGoods_num();
                                    break;
                                }
                            }
                            loadShoppingCarData();
                        }
                        }
                    }
                } catch (Exception e) {
                    Log.e("",e.getMessage());
                }
            }

        });
    }

    /**
     * 加载购物车结算数据
     * 	cart_id:34|5,41|6(例)
     *  cartId|goodsNum
     * */
    public void loadShoppingCarData(){
        // cart_id is a comma-separated list of "cartId|goodsNum" pairs, as in the example above;
        // an ifcart of "1" is added for cart checkouts.
        String httpUrl = Constants.SERVER + "/eshop/mobile/index.php?act=member_buy&op=buy_step1";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", EShopApplication.getLoginKey());
        params.put("cart_id", cart_id);
        if(cartFlag.equals("cartFlag")){
            params.put("ifcart", "1");
        }
        RemoteDataHandler.asyncPost2(httpUrl, params, new Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                try {
                    // Cleared before parsing, so each response rebuilds the address and the goods
                    // total from scratch.
                    localAddressDetails = null;
                    goods_total =0 ;
                    if (responseData.getCode() == 200) {
                        String result = responseData.getJson();
                        if (!result.contains("error")) {
                            BuyStep1 buyStep1 = BuyStep1.newInstanceList(result);
                            InvoiceInFO.newInstanceList(buyStep1.getInv_info());
                            localAddressDetails = AddressDetails.newInstanceList(buyStep1.getAddress_info());
                            freight_hash = buyStep1.getFreight_hash();
                            vat_hash = buyStep1.getVat_hash();
                            // Without a saved address, only the prompt is shown, and updataAddress
                            // is not called for freight.
                            if (localAddressDetails.getAddress() == null) {
                                textview_noaddress_prompt.setVisibility(View.VISIBLE);
                                address_content_layout.setVisibility(View.GONE);
                            } else {
                                textview_noaddress_prompt.setVisibility(View.GONE);
                                address_content_layout.setVisibility(View.VISIBLE);
                                addressId = localAddressDetails.getAddress_id();
                                order_username.setText(localAddressDetails.getTrue_name());
                                order_address.setText(localAddressDetails.getArea_info());
                                order_phone.setText(localAddressDetails.getMob_phone());
                                updataAddress(localAddressDetails.getCity_id(), localAddressDetails.getArea_id());
                            }
                            if(!buyStep1.getAvailable_predeposit().equals("0")&& !buyStep1.getAvailable_predeposit().equals("null")){
                                buyStep1.getAvailable_predeposit();
                            }
                            // 购物车map
                            JSONObject store_cart_list = new JSONObject(buyStep1.getStore_cart_list());
                            Iterator iter = store_cart_list.keys();
                            ArrayList<StoreCartList> store_cartList_list = new ArrayList<>();
                            // Sums each store's goods total into goods_total in the same way as
                            // loadGoodsData, keyed by store id.
                            while (iter.hasNext()) {
                                String key = iter.next().toString();
                                StoreCartList storeCartList = StoreCartList.newInstanceList(store_cart_list.getString(key));
                                storeCartList.setStore_id(key);
                                //商品总价累加
                                goods_total = goods_total + Double.parseDouble(storeCartList.getStore_goods_total());
                                store_cartList_list.add(storeCartList);
                            }
                            // This callback does not redraw the total itself; the label is updated
                            // when the updataAddress response calls updateVoucher.
                            mprogressbar.setVisibility(View.GONE);
                            nologin_head_Layout.setVisibility(View.GONE);
                            mAdapter.setStoreCartLists(store_cartList_list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            JSONObject jsError = new JSONObject(result);
                            String strError = jsError.optString("error", null);
                            if (strError != null) {
                                finish();
                                Toast.makeText(OrderConfirmActivity.this, strError, Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(OrderConfirmActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(OrderConfirmActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * 通过城市和区的id来更新运费信息
     *
     * @param cityId : 市的id
     * @param areaId 区的id
     */
    public void updataAddress(String cityId, String areaId) {
        // Needs freight_hash from a prior buy_step1 response, so it runs only after the preview
        // has loaded or after an address broadcast.
        String httpUrl = Constants.SERVER + "/eshop/mobile/index.php?act=member_buy&op=change_address";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", EShopApplication.getLoginKey());
        params.put("city_id", cityId);
        params.put("area_id", areaId);
        params.put("freight_hash", freight_hash);
        RemoteDataHandler.asyncPost2(httpUrl, params, new Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                if (responseData.getCode() == 200) {
                    String jsonString = responseData.getJson();
                    // Any body containing "error" is shown as a toast and stops here, leaving the
                    // freight, offpay_hash and total as they were.
                    if (jsonString.contains("error")) {
                        try {
                            JSONObject jsError = new JSONObject(jsonString);
                            String strError = jsError.getString("error");
                            Toast.makeText(OrderConfirmActivity.this, strError, Toast.LENGTH_SHORT).show();
                            return;
                        } catch (Exception e) {
                            Toast.makeText(OrderConfirmActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    UpdateAddress updateAddress = UpdateAddress.newInstanceList(jsonString);
                    // The adapter gets the raw content string, and offpay_hash is kept for the
                    // next savaOrderInfo call.
                    mAdapter.updateAddressContent = updateAddress.getContent();
                    offpay_hash = updateAddress.getOffpay_hash();
                    mAdapter.notifyDataSetChanged();
                    try {
                        // content maps keys to freight amounts, which are summed from zero; e.g.
                        // {"7":"10","9":"5.5"} gives goods_freight 15.5. If parsing stops part
                        // way, the partial sum stays.
                        goods_freight =0 ;
                        JSONObject content = new JSONObject(updateAddress.getContent());
                        Iterator iterator = content.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            String goods_price = content.getString(key);
                            goods_freight = goods_freight + Double.parseDouble(goods_price);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Redraws the total now that the freight is known.
                    updateVoucher();

                } else {
                    Toast.makeText(OrderConfirmActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * 计算商品的总价格
     */
    public void updateVoucher() {
        // Total is freight plus goods minus voucher, joined as a double; e.g. 15.5 + 42.5 - 0
        // shows "￥58.0".
        order_totalprice.setText("￥"+(goods_freight+goods_total-voucherPrice));
        System.out.println("goods_total-->"+goods_total);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made once in onStart.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, so the flag keeps the receiver from
        // being registered more than once. It stays registered while another screen covers this
        // one, which lets the address screen's broadcast arrive.
        if (!receiverRegistered) {
            registerBoradcastReceiver();
            receiverRegistered = true;
        }
    }

    public void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Action.to.changeAddress");
        intentFilter.addAction("203.0.113.10");

        // Only senders holding Constants.BROADCAST_PERMISSION are delivered; with a null handler,
        // onReceive runs on the main thread, so it can touch views directly.
        registerReceiver(mBroadcastReceiver, intentFilter, Constants.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
