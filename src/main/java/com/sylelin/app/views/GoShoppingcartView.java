/*
 * Shows a cart icon with a count badge giving the number of entries in the server-side cart for
 * the logged-in user. Construction reads four styled attributes, inflates the icon-and-badge
 * layout, hides the badge and starts the first load at once. While attached to a window, the view
 * listens for the action.setShoppingCarNum broadcast, reloads the count on each one, and
 * unregisters on detach. Each load posts the login key to the cart list endpoint. The callback
 * then updates the badge, hides it, or shows a toast describing the failure.
 */
package com.sylelin.app.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.CartList;
import com.sylelin.app.model.ResponseData;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class GoShoppingcartView extends RelativeLayout {
    private int textNumColor;
    private int imageResouce;
    private int taxBackground;

    private int textNumSize;

    public TextView tvShoppingCartNum;
    private ImageView imgViewShoppingCartIcon;
    /**
     * Last count shown on the badge, set only by a successful load that finds a non-empty list.
     */
    private int Num = 0;
    private setCartNum cartNumListener;
    private ArrayList<CartList> cartList = new ArrayList<CartList>();
    private AttributeSet mAttrs;
    /**
     * Stops the receiver from being registered twice, and from being unregistered when it was
     * never registered.
     */
    private boolean mReceiverRegistered = false;

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action is in the filter, so the check just confirms it. Each such
            // broadcast triggers a fresh server load rather than changing the count locally.
            if (action.equals("action.setShoppingCarNum")) {
                // 更新购物车数量
                loadingShoppingCartListData();
            }
        }
    };

    public interface setCartNum {
        public void setShoppingCarNum();
    }

    public GoShoppingcartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttrs = attrs;
        initView();
    }

    public GoShoppingcartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAttrs = attrs;
        initView();
    }

    public void registerBoradcastReceiver() {
        if (mReceiverRegistered)
            return;
        // Delivery is limited to senders holding Constants.BROADCAST_PERMISSION. The null handler
        // makes onReceive run on the main thread.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("action.setShoppingCarNum");

        // 注册广播
        getContext().registerReceiver(mBroadcastReceiver, myIntentFilter, Constants.BROADCAST_PERMISSION, null);
        mReceiverRegistered = true;
    }

    private void initView() {
        TypedArray typedArray = getContext().obtainStyledAttributes(mAttrs, R.styleable.GoShopoingcartView);
        // Indices 0 to 3 are positions in the GoShopoingcartView styleable array, so reordering
        // its attributes changes which value each call reads. The color literal is the fallback
        // when the attribute is unset.
        textNumColor = typedArray.getColor(0, -10932918);
        imageResouce = typedArray.getResourceId(1, R.drawable.toolbar_ico_shoppingcar);
        taxBackground = typedArray.getResourceId(2, R.drawable.goods_bg_shoppingcar_tips_2);
        // The default size is 10sp, converted to pixels here. That is why setTextSize below uses
        // COMPLEX_UNIT_PX, so the value is not scaled a second time.
        textNumSize = typedArray.getDimensionPixelSize(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        // Recycled once all four values are copied out; the array must not be read after this.
        typedArray.recycle();
        // Inflated with a null root, so layout params on the layout's root element are dropped and
        // the view is added with default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.go_shopcar_view, null);
        addView(view);
        imgViewShoppingCartIcon = (ImageView) view.findViewById(R.id.to_shoppingcart_icon);
        tvShoppingCartNum = (TextView) view.findViewById(R.id.text_shopping_cart_num);

        imgViewShoppingCartIcon.setImageResource(imageResouce);
        tvShoppingCartNum.setBackgroundResource(taxBackground);
        tvShoppingCartNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, textNumSize);
        tvShoppingCartNum.setTextColor(textNumColor);
        // Hidden until a load finds a non-empty cart.
        tvShoppingCartNum.setVisibility(View.GONE);
        // Runs during construction, before onAttachedToWindow registers the receiver, so the first
        // count does not wait for a broadcast.
        loadingShoppingCartListData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBoradcastReceiver();// 注册购物车数量广播
    }

    // 加载购物车数量
    public void loadingShoppingCartListData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", EShopApplication.getLoginKey());
        // Asynchronous: the result arrives later in dataLoaded, and this method returns nothing.
        RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_list", params,
                new Callback() {

                    @Override
                    public void dataLoaded(ResponseData data) {
                        try {

                            // Not logged in, so it returns without a toast and leaves the badge as
                            // it was.
                            if (data.getLogin() == 0)
                                return;

                            String jsonString = "";
                            if (data.getJson() == null) {
                                Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (data.getCode() == 200) {
                                jsonString = data.getJson();
                                JSONObject jsobj = new JSONObject(jsonString);
                                // getString throws if cart_list is absent, and the catch below
                                // turns that into the generic failure toast.
                                String cart_list = jsobj.getString("cart_list");
                                // An empty string or an empty JSON array hides the badge instead
                                // of showing 0. Otherwise the badge shows the number of parsed
                                // elements; for example, a three-entry list shows 3.
                                if (cart_list != null && !cart_list.equals("") && !cart_list.equals("[]")) {
                                    cartList = CartList.newInstanceList(cart_list);
                                    Num = cartList.size();
                                    tvShoppingCartNum.setVisibility(VISIBLE);
                                    tvShoppingCartNum.setText(String.valueOf(Num));
                                } else {
                                    tvShoppingCartNum.setVisibility(GONE);
                                }
                            } else {
                                jsonString = data.getJson();
                                JSONObject jsobj = new JSONObject(jsonString);
                                // The null fallback lets a missing error field lead to the generic
                                // message instead.
                                String error = jsobj.optString("error", null);
                                if (error != null)
                                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(getContext(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception ex) {
                            // getMessage can return null, and String.valueOf turns that into text
                            // so the log call still gets a message.
                            Log.e("", String.valueOf(ex.getMessage()), ex);
                            Toast.makeText(getContext(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public ImageView getImgViewShoppingCartIcon() {
        return imgViewShoppingCartIcon;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, hence
        // the flag check. Clearing the flag lets a later attach register again.
        if (mReceiverRegistered) {
            getContext().unregisterReceiver(mBroadcastReceiver);
            mReceiverRegistered = false;
        }
    }
}
