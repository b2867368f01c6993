/*
 * Shows a comment form for the first order in the group passed as the "goodInfo" intent extra:
 * store ratings for delivery speed, service and quality, and one inflated row per ordered item,
 * each with its own rating bar and text box. onCreate binds the views and builds the rows through
 * setGoodsList. The submit button then walks those rows in layout_goods_comment, reads each row's
 * goods-id tag, and posts everything as one JSON body through RemoteDataHandler.asyncPost3. The
 * anonymity toggle keeps its state in isSelect, which is sent with the form. Server replies reach
 * the user only as toasts.
 */
package com.sylelin.app.doota.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.OrderGoodsList;
import com.sylelin.app.model.OrderGroupList2;
import com.sylelin.app.model.OrderList;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.views.CustomRatingBar;
import com.sylelin.app.views.CustomTextView;
import com.sylelin.app.views.MyGridView;
import com.sylelin.app.views.TipsSeekBar;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {

	boolean sizeSectionVisible = true;
	boolean heightSectionVisible = true;
	private EShopApplication myApp;
	private TipsSeekBar goodsshow_tips_height, goodsshow_tips_weight;
	private CustomRatingBar ratingbar_fast, ratingbar_attitude,
			ratingbar_quality, localCustomRatingBar;
	private RelativeLayout default_size, mywhether;
	private LinearLayout layout_goods_comment, ll_show_seekbar, is_display;
	private CustomTextView shop_name, ratingStatusText, header_Content, height,
			weight, variable_height, variable_weight, variable_encourage,
			attitude_star_statue, textview_quality_statue,
			textview_fast_statue;
	private OrderGroupList2 localOrderGroupList2;
	ArrayList<OrderList> localOrderArrayList;
	private ImageView editorView, imageview_anonymity_select;
	private View back_btn, btn_submit;
	private CheckBox whether_the_public;
	private boolean is_shoppingshow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_comment_layout);
		myApp = (EShopApplication) getApplication();
		editorView = (ImageView) findViewById(R.id.editor);
		height = (CustomTextView) findViewById(R.id.height);
		weight = (CustomTextView) findViewById(R.id.weight);
		variable_height = (CustomTextView) findViewById(R.id.variable_height);
		variable_weight = (CustomTextView) findViewById(R.id.variable_weight);
		ll_show_seekbar = (LinearLayout) findViewById(R.id.ll_show_seekbar);
		variable_encourage = (CustomTextView) findViewById(R.id.variable_encourage);
		default_size = (RelativeLayout) findViewById(R.id.default_size);
		whether_the_public = (CheckBox) findViewById(R.id.whether_the_public);
		is_display = (LinearLayout) findViewById(R.id.is_display);
		goodsshow_tips_height = (TipsSeekBar) findViewById(R.id.goodsshow_tips_height);
		// Binds the height seek bar to variable_height with the "cm" unit, and the weight bar
		// below to variable_weight with "kg".
		goodsshow_tips_height.setup(variable_height, 139, "cm");

		goodsshow_tips_weight = (TipsSeekBar) findViewById(R.id.goodsshow_tips_weight);
		goodsshow_tips_weight.setup(variable_weight, 34, "kg");
		header_Content = (CustomTextView) findViewById(R.id.header_Content);
		layout_goods_comment = (LinearLayout) findViewById(R.id.layout_goods_comment);

		mywhether = (RelativeLayout) findViewById(R.id.mywhether);

		back_btn = findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		btn_submit = findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);

		imageview_anonymity_select = (ImageView) findViewById(R.id.imageview_anonymity_select);
		imageview_anonymity_select.setOnClickListener(this);
		header_Content.setVisibility(View.GONE);
		Intent localIntent = getIntent();
		// The rest of onCreate needs this extra; without it localOrderGroupList2 stays null and
		// the order list built from it below cannot be read.
		if (localIntent.hasExtra("goodInfo")) {
			localOrderGroupList2 = ((OrderGroupList2) localIntent
					.getSerializableExtra("goodInfo"));

		}
		shop_name = (CustomTextView) findViewById(R.id.shop_name);
		ratingbar_fast = (CustomRatingBar) findViewById(R.id.ratingbar_fast);
		ratingbar_quality = (CustomRatingBar) findViewById(R.id.ratingbar_quality);
		ratingbar_attitude = (CustomRatingBar) findViewById(R.id.ratingbar_attitude);
		attitude_star_statue = (CustomTextView) findViewById(R.id.attitude_star_statue);
		textview_fast_statue = (CustomTextView) findViewById(R.id.textview_fast_statue);
		textview_quality_statue = (CustomTextView) findViewById(R.id.textview_quality_statue);
		ratingbar_fast.setTip("请给发货速度评分！");
		ratingbar_attitude.setTip("请给服务态度评分！");
		ratingbar_quality.setTip("请给商品质量评分！");
		// ll_show_seekbar and mywhether start hidden, and nothing in this activity makes them
		// visible again.
		ll_show_seekbar.setVisibility(View.GONE);
		mywhether.setVisibility(View.GONE);

		// Only the first order in the group is used: its store name fills shop_name, its goods
		// become the comment rows, and saveCommontInfo later reads its order id.
		localOrderArrayList = OrderList.newInstanceList(localOrderGroupList2
				.getOrder_list());
		ArrayList<OrderGoodsList> localArrayList = OrderGoodsList
				.newInstanceList(((OrderList) localOrderArrayList.get(0))
						.getExtend_order_goods());
		shop_name.setText(localOrderArrayList.get(0).getStore_name());
		setGoodsList(localArrayList);
	}

	/**
	 * Inflates one comment row per ordered item and appends it to layout_goods_comment in list
	 * order, so child i matches item i; saveCommontInfo depends on these children and their tags.
	 * An empty list adds no rows, and the submitted goods object is then empty.
	 */
	private void setGoodsList(ArrayList<OrderGoodsList> localArrayList) {
		LayoutInflater localLayoutInflater = LayoutInflater.from(this);
		localArrayList.iterator();
		int i = 0;
		int j = localArrayList.size();
		while (i < j) {
			// attachToRoot is false, so the row gets the container's layout params without being
			// added yet; addView at the end of the loop attaches it.
			View localView = localLayoutInflater.inflate(
					R.layout.order_comment_goods_item, layout_goods_comment,
					false);
			View commentBorder;
			View localView2 = localView.findViewById(R.id.layout_goods);

			final ImageView image_comment = (ImageView) localView
					.findViewById(R.id.order_goods_pic);

			LinearLayout baby_feature_isshow = (LinearLayout) localView
					.findViewById(R.id.baby_feature_isshow);

			// Collects each row's feature layout, in the same order as the rows.
			featureShowLayouts.add(baby_feature_isshow);

			final TextView order_goods_title = (TextView) localView
					.findViewById(R.id.order_goods_title);
			final TextView order_goods_size = (TextView) localView
					.findViewById(R.id.order_goods_size);
			final TextView order_goods_price = (TextView) localView
					.findViewById(R.id.order_goods_price);
			final TextView order_goods_color = (TextView) localView
					.findViewById(R.id.order_goods_color);
			final TextView order_goods_count = (TextView) localView
					.findViewById(R.id.order_goods_count);
			TextView color_text = (TextView) localView
					.findViewById(R.id.color_text);
			TextView size_text = (TextView) localView
					.findViewById(R.id.size_text);
			ImageView goods_right_arrow = (ImageView) localView
					.findViewById(R.id.goods_right_arrow);
			MyGridView gridview = (MyGridView) localView
					.findViewById(R.id.babyFeatureGrid);
			// This field is overwritten on each pass, so after the loop it refers to the last
			// row's rating bar; submission finds each row's bar again by id.
			localCustomRatingBar = (CustomRatingBar) localView
					.findViewById(R.id.ratingbar_synthesize);

			// the goods id tag is read back when the comment is submitted
			localView.setTag(localArrayList.get(i).getGoods_id());

			order_goods_title.setText(localArrayList.get(i).getGoods_name());
			order_goods_price.setText((localArrayList.get(i).getGoods_price()));
			order_goods_count.setText(localArrayList.get(i).getGoods_num());
			imageLoader.displayImage(localArrayList.get(i).getGoods_image_url(),
					image_comment, options, animateFirstListener);

			localCustomRatingBar
					.setTipView((CustomTextView) localView
							.findViewById(R.id.synthesize_star_statue));
			// The rating bar's tag holds the row's textview_synthesize view, which is separate
			// from the goods-id tag on the row itself.
			localCustomRatingBar
					.setTag((TextView) localView
							.findViewById(R.id.textview_synthesize));

			commentBorder = localView.findViewById(R.id.edittext_border);

			EditText editText = (EditText) localView
					.findViewById(R.id.comment_message);

			i++;
			layout_goods_comment.addView(localView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		// Toggles isSelect between 0 and 1 and swaps the checkbox drawable to match; the value is
		// posted as geval_isanonymous.
		case R.id.imageview_anonymity_select:
			if (isSelect == 0) {
				imageview_anonymity_select
						.setBackgroundResource(R.drawable.checkbox_icon_selected);
				isSelect = 1;
			} else if (isSelect == 1) {
				imageview_anonymity_select
						.setBackgroundResource(R.drawable.checkbox_icon_unselected);
				isSelect = 0;
			}
			break;
		case R.id.btn_submit:
			// Only JSONException is caught here; it is printed and nothing is posted.
			try {
				saveCommontInfo();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		}
	}

	/**
	 * Builds the request from the current view state and posts it asynchronously; the result
	 * arrives in the callback. Example body:
	 * {"order_id":12,"store_desccredit":5,"store_servicecredit":4,"store_deliverycredit":5,"geval_isanonymous":0,"goods":{"<goods_id>":{"geval_scores":5,"geval_content":"..."}}}.
	 */
	public void saveCommontInfo() throws JSONException {
		String url = Constants.SERVER + "/eshop/mobile/index.php?act=app_nl"
				+ "&op=buy_evaluate&key="
				+ EShopApplication.getLoginKey();
		JSONObject postData = new JSONObject();

		int strRatingbar_fast = ratingbar_fast.getProgress();
		int strRatingbar_attitude = ratingbar_attitude.getProgress();
		int strRatingbar_quality = ratingbar_quality.getProgress();

		String str_order_id = localOrderArrayList.get(0).getOrder_id();
		// The order id string must be numeric; otherwise Integer.valueOf throws
		// NumberFormatException, which is not a JSONException and so passes the catch in onClick.
		int order_id = Integer.valueOf(str_order_id);

		postData.put("order_id", order_id);
		// Quality maps to store_desccredit, attitude to store_servicecredit, and speed to
		// store_deliverycredit.
		postData.put("store_desccredit", strRatingbar_quality);
		postData.put("store_servicecredit", strRatingbar_attitude);
		postData.put("store_deliverycredit", strRatingbar_fast);
		postData.put("geval_isanonymous", isSelect);
		JSONObject goods = new JSONObject();
		for (int i = 0; i < this.layout_goods_comment.getChildCount(); i++) {
			View view = this.layout_goods_comment.getChildAt(i);
			// The tag is the goods id set in setGoodsList. If two rows share an id, put replaces
			// the earlier entry, so only the later row is sent.
			String goodsid = (String) view.getTag();

			RatingBar ratingBar = (RatingBar) view
					.findViewById(R.id.ratingbar_synthesize);
			EditText editText = (EditText) view
					.findViewById(R.id.comment_message);
			JSONObject obj = new JSONObject();
			obj.put("geval_scores", ratingBar.getProgress());
			obj.put("geval_content", editText.getText().toString());
			goods.put(goodsid, obj);
		}
		postData.put("goods", goods);

		RemoteDataHandler.asyncPost3(myApp, url, postData, new Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				// A 200 reply counts as success when the body is exactly "1" or is a JSON object
				// whose result is "1"; a bare "1" is never parsed as JSON. Otherwise the error
				// field is shown if present, and no message appears when it is absent.
				if (data.getCode() == 200) {
					String strResult = data.getJson();
					String result = null;
					try {
						if (!strResult.equals("1")) {
							result = new JSONObject(strResult).optString("result");
						}
						if (strResult.equals("1") || "1".equals(result)) {
							Toast.makeText(OrderCommentActivity.this,
									"评论成功",
									Toast.LENGTH_SHORT).show();
						} else {
							String error = new JSONObject(strResult)
									.optString("error", null);
							if (error != null) {
								Toast.makeText(OrderCommentActivity.this,
										error, Toast.LENGTH_SHORT).show();
							}
						}
					} catch (JSONException e) {
						// A body that is neither "1" nor valid JSON ends here with only a log
						// entry.
						Log.e(TAG, e.getMessage());
					}

				} else {
					Toast.makeText(OrderCommentActivity.this, "数据加载失败，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Anonymity flag toggled in onClick, either 0 or 1, starting at 0.
	 */
	private int isSelect = 0;
	private List<CustomRatingBar> ratingBarsPrimary =  new ArrayList<CustomRatingBar>();
	private List<CustomRatingBar> ratingBarsSecondary = new ArrayList<CustomRatingBar>();
	private List<EditText> commentEditors =  new ArrayList<EditText>();
	private List<MyGridView> featureGrids =  new ArrayList<MyGridView>();
	/**
	 * Filled by setGoodsList, one entry per goods row.
	 */
	private List<LinearLayout> featureShowLayouts =  new ArrayList<LinearLayout>();
	private boolean anonymousSelectionChanged = false;
	private int currentStep = 1;
	private int pendingGoodsCount;
	private boolean commentSubmitted;
	private String orderNumber, goodsIdentifier;

}
