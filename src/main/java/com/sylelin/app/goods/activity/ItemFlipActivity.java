/*
 * Runs a product detail screen. onCreate picks the goods id, either from a passed goods list at a
 * 1-based position or from a plain goodsId extra, then fetches the detail JSON, hands it to the
 * pager adapter and keeps it for the buy dialog. Buy and add-to-cart taps send logged-out users to
 * login, and otherwise open a BuyDialog built for the chosen mode. A broadcast receiver,
 * registered in onStart and removed in onStop, takes add-to-cart requests with an id and a count,
 * plays a fly-to-cart animation and posts cart_add. Server callbacks treat code 200 with body "1"
 * as success and otherwise toast the JSON error field.
 */
package com.sylelin.app.goods.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.util.Log;
import com.sylelin.app.EShopApplication;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.doota.order.dialog.FastLoginDialog;
import com.sylelin.app.goods.adapter.GoodsDetailPagerAdapter;
import com.sylelin.app.goods.dialog.BuyDialog;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.GoodsDetails;
import com.sylelin.app.model.GoodsList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.register.LoginActivity;
import com.sylelin.app.shoppingcart.activity.ShoppingCartActivity;
import com.sylelin.app.views.GoShoppingcartView;
import com.sylelin.app.views.MyViewPager;
import com.quadelia.eshop.youfan.R;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

//商品详情界面
public class ItemFlipActivity extends ShareActivity implements View.OnClickListener{

    private GoodsDetailPagerAdapter pageAdapter;

    private MyViewPager pager;

    private View btn_back,btn_del,btn_share;//返回,删除,分享
    private ImageView btn_like;//收藏

    private TextView btn_buy,btn_add_to_cart;//立即购买按钮,加入购物车按钮
    private TextView btn_customer_service;//客服按钮

    private TextView text_shopping_cart_num;//购物车数量

    private ViewGroup toolbar,parent;//底部按钮栏,根View

    private BuyDialog buyDialog;//购买对话框

    private FastLoginDialog fastLoginDialog;//登录对话框

    private GoodsDetails mGoodsDetails;

    private boolean enabled = true;

    private List<NameValuePair> postParams;

    /**
     * Buy-dialog mode read by onCreateDialog: 1 means add to cart, 2 means buy now, and -1 means
     * neither button has been tapped yet.
     */
    private int addcartOrbuy = - 1,goodsInventory = 0;

    public int requestCount = 0;

    private int cachedIndex;
    private String cachedText,pendingKey = null,pendingValue = null;

    private String goodsId;

    private View  goods_out_of_stock_lab;//商品下架，缺货货售磬之类的提示

    private ArrayList<GoodsList> mGoodsList;//传入的商品列表

    private ImageView animation_cart,iv_addlike_anim;
    private Animation add_cart,add_like;

    private GoShoppingcartView to_shoppingcart_btn;

    /**
     * 1-based index into mGoodsList taken from the currentidex extra; currentidex 3 selects list
     * element 2.
     */
    private int position;

    private ProgressDialog progressDialog;

    private long currentTime = 0;

    private EShopApplication myApp;

    /**
     * Detail JSON from the last successful load. It stays null until then, and each buy or
     * add-to-cart tap hands it to BuyDialog as it stands at that moment.
     */
    private JSONObject localGoodsDetail;

    /**
     * Cart entries from the latest cart_list response; Num holds their count and becomes the badge
     * text.
     */
    private ArrayList<CartList> localArrayList = new ArrayList<CartList>();

    private int Num=0;


    /**
     * Only senders holding Constants.BROADCAST_PERMISSION can reach the receiver. It is called
     * from onStart, so each registration is matched by the unregisterReceiver in onStop.
     */
    public void registerBoradcastReceiver(){

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.addShoppingcar.or.tobuy");// 用来添加购物车
        registerReceiver(mBroadcastReceiver, intentFilter, Constants.BROADCAST_PERMISSION, null);

    }


    /**
     * Handles the add-to-cart action by running the icon animation first. It then overwrites the
     * goodsId field with the broadcast id, so later share and favorite actions use that id.
     * Finally it posts the cart request with the goodsCount extra, which arrives as text: "2"
     * becomes 2 and is sent back as quantity "2".
     */
    private BroadcastReceiver  mBroadcastReceiver = new BroadcastReceiver() {   //自定义一个内部广播接收器去接收

        public void onReceive(Context paramAnonymousContext,Intent paramAnonymousIntent){

            String action = paramAnonymousIntent.getAction();

            if(action.equals("action.addShoppingcar.or.tobuy")){
                // 加入购物车
                addToCart();
                goodsId = paramAnonymousIntent.getStringExtra("goodsId");

                // 获取GoodsCount
                int goodsNum = Integer.valueOf(paramAnonymousIntent.getStringExtra("goodsCount"));
                shopAddCart(goodsId, goodsNum);
                return;

            }

        }
    };

    public String barrageInUrl;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This must run before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.danbao_view);

        myApp = (EShopApplication)this.getApplication();

        Intent i = getIntent();
        // The goodsdata and goodsId extras are read independently; when both are present, the list
        // entry at position wins further down.
        if (i.hasExtra("goodsdata")) {
            mGoodsList= (ArrayList<GoodsList>) i.getSerializableExtra("goodsdata");
            position = i.getIntExtra("currentidex", 0);
        }

        if (i.hasExtra("goodsId")) {
            goodsId = i.getStringExtra("goodsId");
        }


        // Creation time in milliseconds; the shown code only stores it.
        currentTime = 	System.currentTimeMillis();


        parent = (ViewGroup)findViewById(R.id.parent);
        pager = (MyViewPager)findViewById(R.id.pager);
        // Keeps one page on each side of the current page built.
        pager.setOffscreenPageLimit(1);

        pageAdapter = new GoodsDetailPagerAdapter(this);
        pager.setAdapter(pageAdapter);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        btn_del = findViewById(R.id.btn_del);
        btn_del.setOnClickListener(this);

		btn_like = (ImageView) findViewById(R.id.btn_like);
        btn_like.setOnClickListener(this);

        btn_share = findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);

        text_shopping_cart_num = (TextView)findViewById(R.id.text_shopping_cart_num);
        toolbar = (ViewGroup)findViewById(R.id.toolbar);

        btn_buy = (TextView)toolbar.findViewById(R.id.btn_buy);
        btn_add_to_cart = (TextView)toolbar.findViewById(R.id.btn_add_to_cart);
        btn_customer_service = (TextView)toolbar.findViewById(R.id.btn_customer_service);
        btn_customer_service.setOnClickListener(this);

        btn_buy.setOnClickListener(this);
        btn_add_to_cart.setOnClickListener(this);


        to_shoppingcart_btn=(GoShoppingcartView)findViewById(R.id.to_shoppingcart_btn);
        to_shoppingcart_btn.setOnClickListener(this);


        goods_out_of_stock_lab = findViewById(R.id.goods_out_of_stock_lab);
        btn_customer_service.setText("");


        iv_addlike_anim = (ImageView) findViewById(R.id.iv_addlike_anim);
        // The end listener hides the overlay image and clears its animation, so each tap shows the
        // overlay for exactly one run.
        add_like = AnimationUtils.loadAnimation(this, R.anim.add_like);
        add_like.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_addlike_anim.setVisibility(View.GONE);
                iv_addlike_anim.clearAnimation();
            }
        });

        animation_cart =(ImageView)findViewById(R.id.animation_cart);//购物车图标

        // Position 1 reads mGoodsList.get(0). The id is stored first so share and favorite actions
        // have it before the detail arrives.
        if (mGoodsList!=null) {//从商品列表进入，position从1开始

            goodsId =  mGoodsList.get(position - 1).getGoods_id();
            loadingGoodsDetailsData(mGoodsList.get(position - 1).getGoods_id());
        }else{//只传入了商品id
            loadingGoodsDetailsData(goodsId);

        }

    }


    //获取商品详情数据
    public void loadingGoodsDetailsData(String paramString)
    {
        // The id is appended to the query string without encoding.
        String ss = Constants.SERVER + "/eshop/mobile/index.php?act=goods&op=goods_detail&goods_id="+ paramString;

        RemoteDataHandler.asyncStringGet(ss, new Callback(){
            public void dataLoaded(ResponseData paramAnonymousResponseData)
            {
                // Only code 200 is parsed. A malformed body is only logged, which leaves
                // localGoodsDetail and the pager as they were.
                if (paramAnonymousResponseData.getCode() == 200) {

                    String json1 = paramAnonymousResponseData.getJson();

                    try {

                        localGoodsDetail= new JSONObject(json1);

                        pageAdapter.setGoodsDetails(localGoodsDetail);

                    } catch (JSONException e) {
                        Log.e(e.getMessage());
                    }

                }else {
                    Toast.makeText(ItemFlipActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }

        });
        return;
    }

    //弹出层
    protected Dialog onCreateDialog(int id) {

        // Id 0 builds a fresh BuyDialog bound to the current addcartOrbuy, so callers must set the
        // mode first; any other id builds a FastLoginDialog. Both are kept in fields so that
        // onClick and onActivityResult can reach them.
        if(id == 0)
        {
            buyDialog = null;
            buyDialog = new BuyDialog(this,addcartOrbuy);
            return buyDialog;
        }else{
            fastLoginDialog = null;
            fastLoginDialog = new FastLoginDialog(this, 0, "");
            return fastLoginDialog;
        }
    }

    //从其他页面返回时关闭购买对话框
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent){
        // Closes a buy dialog that is still showing whenever another screen returns, whatever the
        // request or result code.
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if(buyDialog!=null&&buyDialog.isShowing())
            buyDialog.dismiss();
    }


    public void onClick(View paramView) {

        switch(paramView.getId()){
            case R.id.btn_back://返回按钮
                finish();
                break;

            case R.id.btn_share ://分享链接
                ShareMessage();
                break;
            case R.id.btn_buy ://立即购买
                // The mode is set before onCreateDialog(0) so the new dialog is built for buying.
                // The dialog is built even when the user is then sent to login.
                addcartOrbuy = 2;
                onCreateDialog(0);
                // A login key that is null, empty or the literal text "null" counts as logged out.
                if (EShopApplication.getLoginKey()==null||"".equals(EShopApplication.getLoginKey())||"null".equals(EShopApplication.getLoginKey())) {
                    Intent login = new Intent(this, LoginActivity.class);
                    startActivity(login);
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }else{
                    buyDialog.setGoodsDetailsList(localGoodsDetail);
                    buyDialog.show();
                }

                break;
            case R.id.btn_add_to_cart ://添加至购物车
                // Same flow as buy now, but with mode 1 so the dialog is built for adding to the
                // cart.
                addcartOrbuy = 1;
                onCreateDialog(0);
                if (EShopApplication.getLoginKey()==null||"".equals(EShopApplication.getLoginKey())||"null".equals(EShopApplication.getLoginKey())) {
                    Intent login = new Intent(this, LoginActivity.class);
                    startActivity(login);
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }else{
                    buyDialog.setGoodsDetailsList(localGoodsDetail);
                    buyDialog.show();
                }

            	break;

            case R.id.btn_like ://收藏
                // The overlay animation starts at once, before the favorite request answers, so it
                // plays whatever the server returns.
                iv_addlike_anim.setAnimation(add_like);
                add_like.start();
                iv_addlike_anim.setVisibility(View.VISIBLE);

                addFaavoritesData(goodsId);
            	break;

            case R.id.to_shoppingcart_btn ://跳转至购物车
                Intent intent_to_shoppingcart=new Intent(ItemFlipActivity.this,ShoppingCartActivity.class);
                startActivity(intent_to_shoppingcart);
                break;
        }
    }

    /**
     * Posts goods_id and the login key. A body of "1" means success; otherwise the error field is
     * toasted, or a generic failure message when the field is absent. A body that cannot be parsed
     * is only printed.
     */
    public void addFaavoritesData(String paramString)
    {
        HashMap<String, String> localHashMap = new HashMap<String, String>();
        localHashMap.put("goods_id", paramString);
        localHashMap.put("key", EShopApplication.getLoginKey());

        String ss = Constants.SERVER + "/eshop/mobile/index.php?act=member_favorites&op=favorites_add";

        RemoteDataHandler.asyncPost2(ss, localHashMap,
                new Callback() {

                    public void dataLoaded(ResponseData paramAnonymousResponseData) {
                        if (paramAnonymousResponseData.getCode() == 200) {

                            String json = paramAnonymousResponseData.getJson();

                            if(json.equals("1"))
                            {
                                Toast.makeText(ItemFlipActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                try
                                {
                                    json=new JSONObject(json).optString("error", null);
                                    if( json != null )
                                    {
                                        Toast.makeText(ItemFlipActivity.this, json,Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                    {
                                        Toast.makeText(ItemFlipActivity.this, "未收藏成功", Toast.LENGTH_SHORT).show();
                                    }

                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }


                            }

                        }
                        else {
                            Toast.makeText(ItemFlipActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                    }

                });
        return;
    }

    // 分享至qq，qq空间等多个程序
    public void ShareMessage() {

        // All four share targets get the same title, text, icon image and product preview URL
        // built from goodsId.
        String mTargetUrl = "";
        String mShareText = "";

        UMImage urlImage = new UMImage(this, R.drawable.icon);

        mTargetUrl = Constants.SERVER + "/wap/tmpl/product_detail.html?goods_id=" + goodsId;// 商品预览地址

        mShareText = "示例商城";

        // The share text comes from the pager adapter rather than from localGoodsDetail.
        String mShareContext =pageAdapter.getStrShareGoodsName();




        QZoneShareContent qZoneShareContent = new QZoneShareContent();
        qZoneShareContent.setShareContent(mShareContext);
        qZoneShareContent.setShareImage(urlImage);
        qZoneShareContent.setTitle(mShareText);

        qZoneShareContent.setTargetUrl(mTargetUrl);
        // Each setShareMedia call registers content for one platform on the inherited mController;
        // openShare then shows a picker offering all of them.
        mController.setShareMedia(qZoneShareContent);




        ////qq

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(mShareContext);

        qqShareContent.setShareImage(urlImage);
        qqShareContent.setTitle(mShareText);

        qqShareContent.setTargetUrl(mTargetUrl);
        mController.setShareMedia(qqShareContent);


////微信
        WeiXinShareContent weiXin = new WeiXinShareContent();
        weiXin.setShareContent(mShareContext);
        //设置title
        weiXin.setTitle(mShareText);
        //设置分享内容跳转URL
        weiXin.setTargetUrl(mTargetUrl);
        //设置分享图片
        weiXin.setShareImage(urlImage);
        mController.setShareMedia(weiXin);

//////微信朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(mShareContext);
        //设置朋友圈title



        circleMedia.setTitle(mShareText);
        circleMedia.setShareImage(urlImage);
        circleMedia.setTargetUrl(mTargetUrl);
        mController.setShareMedia(circleMedia);

        mController.setAppWebSite(Constants.SERVER + "/eshop");
        mController.openShare(this, false);

    }


    //加入购物车
    public void shopAddCart(String goodsId,int goodsCount){

        // Quantity is sent as a string. On body "1", an action.setShoppingCarNum broadcast lets
        // listeners refresh the cart count, and nothing is toasted.
        HashMap<String, Object> localHashMap = new HashMap();

        localHashMap.put("goods_id", goodsId);
        localHashMap.put("key",  EShopApplication.getLoginKey());
        localHashMap.put("quantity", String.valueOf(goodsCount));

        RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_add", localHashMap,
                new Callback() {

                    public void dataLoaded(ResponseData paramAnonymousResponseData) {

                        if (paramAnonymousResponseData.getCode() == 200) {

                            String json = paramAnonymousResponseData.getJson();

                            if(json.equals("1")){

                                Intent i1 = new Intent("action.setShoppingCarNum");
                                sendBroadcast(i1);

                            } else{
                                try
                                {
                                    json=new JSONObject(json).optString("error", null);
                                    if( json != null )
                                    {
                                        Toast.makeText(ItemFlipActivity.this, json,Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                    {
                                        Toast.makeText(ItemFlipActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                }
                                catch (JSONException e)
                                {
                                    Log.e("",e.getMessage());
                                    e.printStackTrace();
                                }
                            }


                        } else {

                            Toast.makeText(ItemFlipActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

         return;
    }

    public void addToCart(){

        // The animation runs in two chained 500 ms stages on the animation_cart view. First it
        // bounces from 30% up to full size. Then CartViewEnd starts the set, which shrinks the
        // view back to 30%, moves it right by 40% of the parent's width and up by 43% of its
        // height, and fades it to 40% opacity. CartViewBegin hides the view when the set ends.
        final View view = (View)findViewById(R.id.animation_cart);
        view.setVisibility(View.VISIBLE);

        ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F,0.3F,1.0F,0.3F,
                Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);/*缩放动画*/
        TranslateAnimation localTranslateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.RELATIVE_TO_PARENT, 0.4F, Animation.ABSOLUTE, 0.0F, Animation.RELATIVE_TO_PARENT, -0.43F);/*平移动画*/
        //use alpha
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.4F);/*透明度*/
        //use AnimationSet
        AnimationSet localAnimationSet = new AnimationSet(false);

        localAnimationSet.addAnimation(localScaleAnimation);
        localAnimationSet.addAnimation(localTranslateAnimation);
        localAnimationSet.addAnimation(localAlphaAnimation);

        //set duration
        localAnimationSet.setDuration(500L);

        localAnimationSet.setAnimationListener(new CartViewBegin(this, view));

        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the view scales about its own centre.
        ScaleAnimation localScaleAnimation2 = new ScaleAnimation(0.3F, 1.0F, 0.3F, 1.0F, 1, 0.5F, 1, 0.5F);/*缩放动画*/
        localScaleAnimation2.setInterpolator(new BounceInterpolator());
        localScaleAnimation2.setDuration(500L);
        localScaleAnimation2.setAnimationListener(new CartViewEnd(this, view, localAnimationSet));

        view.startAnimation(localScaleAnimation2);


    }

    /**
     * Listener on the second-stage set; it hides the icon once the flight finishes. The activity
     * parameter is not kept.
     */
    class CartViewBegin implements Animation.AnimationListener {
        private View view;
        CartViewBegin(ItemFlipActivity paramItemFlipActivity, View paramView){view = paramView;}

        @Override
        public void onAnimationEnd(Animation paramAnimation) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation paramAnimation) {

        }

        @Override
        public void onAnimationStart(Animation paramAnimation) {
        }

    }

    /**
     * Listener on the first bounce stage; when that stage ends it starts the stored set on the
     * same view, chaining the two stages.
     */
    class CartViewEnd implements Animation.AnimationListener {
        private View view;
        private AnimationSet animationSet;

        CartViewEnd(ItemFlipActivity paramItemFlipActivity, View paramView, AnimationSet paramAnimationSet){
            view = paramView;
            animationSet = paramAnimationSet;
        }


        @Override
        public void onAnimationEnd(Animation paramAnimation) {

            view.startAnimation(animationSet);

        }

        @Override
        public void onAnimationRepeat(Animation paramAnimation) {

        }

        @Override
        public void onAnimationStart(Animation paramAnimation) {
        }

    }

    //重写onStart方法注册广播以接收购买与加入购物车事件
    @Override
    protected void onStart() {
        // Pairs with onStop so the receiver listens only while the screen is started.
        super.onStart();
        registerBoradcastReceiver();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


   //加载购物车列表，获取商品数据

    public void loadingShoppingCartListData() {
        // Posts only the login key, and the response is handled only when getLogin() is nonzero.
        HashMap<String, Object> localHashMap = new HashMap();
        localHashMap.put("key", EShopApplication.getLoginKey());
        RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_list", localHashMap,
                new Callback() {
                    public void dataLoaded(ResponseData paramAnonymousResponseData) {

                        try {

                            // Any exception in this block is only logged, including the one
                            // getString throws for a missing cart_list key.
                            if (paramAnonymousResponseData.getLogin() != 0) {//已经登录

                                if (paramAnonymousResponseData.getCode() == 200) {

                                    String json = paramAnonymousResponseData.getJson();
                                    String mJsonCartList = new JSONObject(json).
                                            getString("cart_list");

                                    // An empty string or "[]" hides the badge; otherwise the badge
                                    // shows the entry count, so three entries give "3".
                                    if (mJsonCartList != null &&
                                            !mJsonCartList.equals("") &&
                                            !mJsonCartList.equals("[]")) {

                                        localArrayList = CartList.newInstanceList(mJsonCartList);
                                        Num=localArrayList.size();

                                        to_shoppingcart_btn.tvShoppingCartNum.setVisibility(View.VISIBLE);

                                        to_shoppingcart_btn.tvShoppingCartNum.setText(String.valueOf(Num));

                                    } else {

                                        to_shoppingcart_btn.tvShoppingCartNum.setVisibility(View.GONE);

                                    }
                                } else {
                                    String json = paramAnonymousResponseData.getJson();
                                    json = new JSONObject(json).optString("error", null);
                                    if (json != null) {
                                        Toast.makeText(ItemFlipActivity.this, json, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ItemFlipActivity.this, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }
                        }
                        catch (Exception e) {
                            Log.e("", e.getMessage());
                        }

                    }
                });

    }

    // 注销广播接收器
    @Override
    protected void onStop() {
        super.onStop();
        // Must match the registerReceiver in onStart, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mBroadcastReceiver);
    }


}
