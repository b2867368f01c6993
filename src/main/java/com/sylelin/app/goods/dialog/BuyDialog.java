/*
 * A bottom-anchored purchase dialog for one goods item, built from a JSON record. The caller must
 * pass that record to setGoodsDetailsList before the dialog is first shown, because onCreate runs
 * initView, which reads the split image URLs and the parsed GoodsDetails. initView binds the
 * picture, title, price, storage label and quantity stepper, and attaches two ChoiceItemAdapter
 * grids, one for text and one for images, which it then hides. The confirm button reads the
 * stepper and, depending on addCartOrBuy, either opens order confirmation or broadcasts an
 * add-to-cart intent. shopAddCart posts to the cart endpoint and reports any error through a
 * toast.
 */
package com.sylelin.app.goods.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylelin.app.EShopApplication;
import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.doota.order.activity.OrderConfirmActivity;
import com.sylelin.app.handler.RemoteDataHandler;
import com.sylelin.app.model.GoodsDetails;
import com.sylelin.app.model.ResponseData;
import com.sylelin.app.utils.DisplayUtils;
import com.sylelin.app.views.CountAdjustView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quadelia.eshop.youfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyDialog extends Dialog implements android.view.View.OnClickListener
{
	private TextView tv_title;
	private ImageView btn_dialog_close;
	private TextView btn_ok;
	private ImageView im_goods_pic;
	private TextView tv_goods_title;
	private TextView tv_goods_price;
	private TextView tv_goods_property_select_hint;
	private TextView tv_goods_block;
	private JSONObject jsonGoodsDetail;
	/**
	 * Parsed from the goods storage in initView or setInventoryText, then handed to
	 * count_ajust_view by setGoodsCount.
	 */
	private int iGoodsInventory = 0;
	private CountAdjustView count_ajust_view;
	private int goodsCount = 1;
	
	private View size_layout;
	private TextView tv_size_text;
	private GridView gv_size_grid;
	private int selectedSizeIndex = -1;
	private String selectedSizeName = "";
	
	private View color_layout;
	private TextView tv_color_text;
	private GridView gv_color_grid;
	private int selectedColorIndex = -1;
	private String selectedColorName = "";
	
	private EShopApplication myApp;
	/**
	 * In onClick, any value other than 1 or 2 makes the confirm button only dismiss the dialog.
	 */
	private int addCartOrBuy = 2;//2为立即购买，1为添加到购物车
	private Activity context;
	
	public ArrayList<String> mColorStringList = new ArrayList<String>();
	public ArrayList<String> mSizeLStringist =  new ArrayList<String>();
	
	public ArrayList mColorImgList =  new ArrayList();
	public ArrayList mSizeImgList =  new ArrayList();
	private String paramString;
	private GoodsDetails mGoodsDetails;
	
	private ImageView typeTwoIcon;
	private ImageView typeThreeIcon;
	private ImageView typeFourIcon;
	
	private int defaultZero = 0;
	private int defaultOne = 1;
	/**
	 * Stays null until setGoodsDetailsList runs, and initView reads its length, so that setter has
	 * to be called before the dialog is shown.
	 */
	private String[] arrayGoodsImage = null;
	private String strGoodsImage = null;
	
	private View bottom_button_lay;
	private ScrollView sv_scroll_layout;
	
	/**
	 * Both size and color receive the same text whenever any text choice is clicked, whichever
	 * grid the click came from.
	 */
	private String size = "";
	private String color = "";
	private boolean flag = false;
	/**
	 * Converts the screen width from px to dp and divides it by 90, truncating the result. For
	 * example, 1080 px at density 3 is 360 dp, and 360 / 90 gives 4 columns.
	 */
	private static int getNumColumns(Context context, List<String> list)
    {
        int w = DisplayUtils.getScreenWidth(context);
        float span = 90.0F;

        return (int) (DisplayUtils.px2dip(context, w) / span);
    }
	private OrderConfirmActivity orderConfirmActivity = new OrderConfirmActivity();
	
	/**
	 * The resource argument is reused as choiceType: 0 draws image choices, 1 draws text choices,
	 * and anything else draws a greyed, disabled text item. currentView holds the last highlighted
	 * view so that the next click can restore its normal look.
	 */
	public class ChoiceItemAdapter extends ArrayAdapter<String>
	{

		LayoutInflater inflater = null;
		private Context context;
		private int count = -1;
		private int choiceType = -1;
		private ArrayList<String> datas;
		private View currentView;
		public ChoiceItemAdapter(Context context, int resource, ArrayList<String> objects)
		{
			super(context, resource, objects);
			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			count = 0;
			choiceType = resource;
			datas = objects;
		}
		public void setCount(int count)
		{
			this.count = count;
		}
		@Override
		public int getCount()
		{
			// A null list reports zero items, so the grid draws nothing instead of failing.
			return datas == null?0:datas.size();
		}
		
		public ArrayList<String> getDatas()
		{
			return datas;
		}
		@Override
		public String getItem(int position)
		{
			return datas.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		public void setDatas(ArrayList<String> datas)
		{
			this.datas = datas;
		}
		/**
		 * Relies on currentView having been set by getView. The previous view goes back to the
		 * normal style, the clicked view takes the pressed style, and the clicked view becomes the
		 * new current one.
		 */
		public void setTextViewBackColor(final View view)
		{
			//设置旧选项为未选中
			currentView.setBackgroundResource(R.drawable.buydialog_property_bg);
			((TextView)currentView).setTextColor(context.getResources().getColor(R.color.main_text_color));
			
			//设置新选项为已选中
			view.setBackgroundResource(R.drawable.buydialog_property_bg_pressed);
			((TextView)view).setTextColor(context.getResources().getColor(R.color.white));
			
			currentView = view;
		}
		public void setTImageViewBackground(final View view)
		{
			//设置旧选项为未选中
			currentView.setBackgroundResource(R.drawable.shoppingcar_choose);
			
			
			//设置新选项为已选中
			view.setBackgroundResource(R.drawable.shoppingcar_choose_press);
			currentView = view;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			final String text = getItem(position);
			
			// A fresh view is inflated on every call and convertView is not reused.
			View viewRet = inflater.inflate(R.layout.buy_choice_item, null);
			final TextView textView = (TextView) viewRet.findViewById(R.id.item_text);
			textView.setEnabled(true);
			// Each built item overwrites currentView, so the first click restores the style of
			// whichever item was built last.
			currentView = textView;
			
			// When only one value exists, it is shown as already selected.
			if(datas.size() == 1){//只有一个属性值的只需要选中即可
				textView.setBackgroundResource(R.drawable.buydialog_property_bg_pressed);
			}
			
			textView.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View clickedView)
				{
					
					setTextViewBackColor(clickedView);
					
						size = textView.getText().toString();
						color = textView.getText().toString();
						
						
				}
			});
			// The item's appearance depends on the choiceType passed to the constructor.
			switch (choiceType)
			{
			case 0:
				// For images, the text view prepared above is replaced by the image layout, and
				// each data entry is treated as an image URL.
				viewRet = inflater.inflate(R.layout.image_buy_dialog, null);
				viewRet.setEnabled(true);
				
				final ImageView imageview = (ImageView) viewRet.findViewById(R.id.color_pic_1);
				currentView = imageview;	// 设置当前选定图片
				// Uses mBaseActivity's loader and options, so initView must assign mBaseActivity
				// before this adapter draws.
				mBaseActivity.imageLoader.displayImage(datas.get(position), imageview, mBaseActivity.options);
				if(datas.size() == 1){
					imageview.setBackgroundResource(R.drawable.shoppingcar_choose_press);
				}else{
					imageview.setBackgroundResource(R.drawable.shoppingcar_choose);
				}
				
				imageview.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View clickedView)
					{
						setTImageViewBackground(clickedView);
					}
				});
				break;
			case 1:
				 textView.setText(datas.get(position));
				 textView.setTextColor(context.getResources().getColor(R.color.main_text_color)) ;
				 textView.setText(datas.get(position));
				break;
			// The settings overwrite each other in order. The item ends up disabled, with the
			// plain background and the main text color.
			default:
				 textView.setText(text);
				 textView.setBackgroundResource(R.drawable.buydialog_property_bg);
				 textView.setEnabled(false);
				 textView.setTextColor(context.getResources().getColor(R.color.dialog_buy_text_grey));
				 textView.setBackgroundResource(R.drawable.buydialog_property_bg_disabled);
				 textView.setBackgroundResource(R.drawable.buydialog_property_bg_pressed);
				 textView.setBackgroundResource(R.drawable.buydialog_property_bg);
				 textView.setTextColor(context.getResources().getColor(R.color.white));
				 textView.setTextColor(context.getResources().getColor(R.color.main_text_color));
				 break;
			}
			return viewRet;
		}
	}
	
	
	private BaseActivity mBaseActivity;
	private DisplayImageOptions options =null;
	private ImageLoader imageLoader = null;
	{
		  options = new DisplayImageOptions.Builder()
		    .showImageOnLoading(R.drawable.default_goods_image_240)
		    .showImageForEmptyUri(R.drawable.default_goods_image_240)
		    .showImageOnFail(R.drawable.default_goods_image_240)
		    .cacheInMemory(true)
		    .cacheOnDisk(true)
		    .considerExifParams(true)
		    .displayer(new RoundedBitmapDisplayer(0))
		    .build();
		imageLoader = ImageLoader.getInstance();
	}
	/**
	 * The context is cast to Activity, so it has to be one. hasSearch is stored as the buy-or-cart
	 * mode.
	 */
	public BuyDialog(Context context, int hasSearch)
	{
		super(context, R.style.Theme_at_her);
		this.context = (Activity) context;
		this.addCartOrBuy  = hasSearch;
	}
	
	
	private ProgressDialog progressDialog;
	private ImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meilishuo_buy_dialog_layout);
		
		myApp = (EShopApplication) context.getApplication();
		
		Window w = getWindow();
		w.setWindowAnimations(R.style.Theme_animation);
		WindowManager.LayoutParams lp = w.getAttributes();
		// Fixes the window at 360 dp wide and anchors it to the bottom of the screen.
		lp.width = DisplayUtils.dip2px(context, 360);
		lp.gravity = Gravity.BOTTOM;
		w.setAttributes(lp);

		initView();
		
	}
	
	private void initView()
	{
		//初始化控件，设置需要显示的颜色
		sv_scroll_layout = (ScrollView) findViewById(R.id.scroll_layout);
		bottom_button_lay = findViewById(R.id.bottom_button_lay);
		(findViewById(R.id.dialog_lay_top)).setBackgroundColor(context.getResources().getColor(R.color.white));
		(findViewById(R.id.dialog_title_layout)).setBackgroundColor(context.getResources().getColor(R.color.white));
		(findViewById(R.id.dialog_goods_layout)).setBackgroundColor(context.getResources().getColor(R.color.white));
		(sv_scroll_layout).setBackgroundColor(context.getResources().getColor(R.color.dialog_buy_bgcolor));
		
		im_goods_pic = (ImageView) findViewById(R.id.goods_pic);
		//显示商品图片
		mBaseActivity = new BaseActivity();
		// Only the first comma-separated image is shown as the goods picture.
		if(arrayGoodsImage.length > defaultZero)
		{
			imageLoader.displayImage(arrayGoodsImage[defaultZero], im_goods_pic, mBaseActivity.options);
		}
		tv_goods_title = (TextView) findViewById(R.id.goods_title);
		tv_goods_price = (TextView)findViewById(R.id.goods_price);
		tv_goods_property_select_hint = (TextView) findViewById(R.id.goods_property_select_hint);
		//设置本商品库存数量
		tv_goods_block = (TextView)findViewById(R.id.goods_block);
		// The storage string is converted to an int for the stepper, while the raw string feeds
		// the label. For example, "12" becomes "库存12件".
		iGoodsInventory = Integer.valueOf(mGoodsDetails.getGoods_storage());
		
		tv_goods_block.setText("库存"+mGoodsDetails.getGoods_storage()+"件");
		if(!TextUtils.isEmpty(""))
		{
		}
		//设置本商品名称
		tv_goods_title.setText(mGoodsDetails.getGoods_name());
		//设置本商品单价
		tv_goods_price.setText("¥"+mGoodsDetails.getGoods_price());
		
		color_layout = findViewById(R.id.color_layout);
		tv_title = (TextView) findViewById(R.id.title);
		gv_color_grid = (GridView) findViewById(R.id.color_grid);
		gv_size_grid = (GridView) findViewById(R.id.size_grid);
		count_ajust_view = (CountAdjustView) findViewById(R.id.count_ajust_view);
		
		btn_ok = (TextView) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		//设置本商品数量加减按钮数据
		setGoodsCount();
		// The color grid shows text entries of type 1 from mColorStringList. The size grid shows
		// image entries of type 0 from mSizeImgList, which only initArrayList fills.
		ChoiceItemAdapter colorChoiceItemAdapter = new ChoiceItemAdapter(context, 1, mColorStringList);
		ChoiceItemAdapter sizeChoiceItemAdapter = new ChoiceItemAdapter(context, 0, mSizeImgList);
		
		btn_dialog_close = (ImageView) findViewById(R.id.btn_dialog_close);
		btn_dialog_close.setOnClickListener(this);
		size_layout = findViewById(R.id.size_layout);
		tv_color_text = (TextView) findViewById(R.id.color_text);
		tv_size_text = (TextView) findViewById(R.id.size_text);
		//设置颜色的显示列数
		int numColumns = getNumColumns(context, mColorStringList);
		gv_color_grid.setNumColumns(numColumns);
		gv_color_grid.setAdapter(colorChoiceItemAdapter);
		//设置尺码的显示列数
		int numColumns2 = getNumColumns(context, mSizeImgList);
		gv_size_grid.setNumColumns(numColumns2);
		gv_size_grid.setAdapter(sizeChoiceItemAdapter);

		// Both grids and their labels end up hidden, so no property choice is visible after
		// initView.
		gv_color_grid.setVisibility(View.GONE);
		gv_size_grid.setVisibility(View.GONE);
		colorChoiceItemAdapter.notifyDataSetChanged();
		sizeChoiceItemAdapter.notifyDataSetChanged();
		
		tv_color_text.setText("颜色");
		tv_color_text.setVisibility(View.GONE);
		tv_size_text.setText("尺码");
		tv_size_text.setVisibility(View.GONE);
			
	}
	
	/**
	 * Reads image indices 0 and 1, so at least two comma-separated images must be present.
	 */
	private void initArrayList()
	{
		mColorStringList.add("蓝色");
		mColorStringList.add("白色");
		mSizeLStringist.add("M");
		mSizeLStringist.add("L");
		mSizeLStringist.add("XL");
		mColorImgList.add(arrayGoodsImage[defaultZero]);
		mColorImgList.add(arrayGoodsImage[defaultOne]);
		mSizeImgList.add(arrayGoodsImage[defaultZero]);
		mSizeImgList.add(arrayGoodsImage[defaultOne]);
	}
	/**
	 * The first test is not part of the else chain, so the branches below can overwrite its text.
	 * Because both isColorChosen and isSizeChosen return true, the result is always the "已选择" text
	 * built from the selected names.
	 */
	private void refreshSelectHint()
	{
		//根据选择状态刷新属性提示
		String htmlText = "";
		if(!isColorChosen() && !isSizeChosen())
		{
			htmlText = "请选择  <font color= '#FF6666' >\"测试\"  \"测试\"</font>";
		}

		if(!isColorChosen() && isSizeChosen())
		{
			htmlText = "请选择  <font color= '#FF6666' >\"测试\"</font>";
		}else
		if(isColorChosen() && !isSizeChosen())
		{
			htmlText = "</font>请选择  <font color= '#FF6666'>\"测试\"</font>";
		}else
		if(isColorChosen() && isSizeChosen())
		{
			htmlText = "已选择  <font color= '#FF6666' >\""+selectedColorName+"\"  \""+selectedSizeName+"\"</font>";
		}
		
		tv_goods_property_select_hint.setText(Html.fromHtml(htmlText));
	}
	
	private boolean  isSizeChosen()
	{
		return true;
	}
	private boolean  isColorChosen()
	{
		return true;
	}
	

	
	/**
	 * Reads the quantity straight from the stepper's text, which must be an integer. cartId joins
	 * the goods id and the quantity with a pipe, so id 42 and quantity 3 give "42|3".
	 */
	public void orderConfirm(){
				int num = Integer.valueOf((count_ajust_view.mText.getText().toString()));
				Intent intent = new Intent(context, OrderConfirmActivity.class);
				intent.putExtra("state", "1");// 区别标示点击的是立即购买button
				intent.putExtra("goodsId", mGoodsDetails.getGoods_id());
				intent.putExtra("cartId", mGoodsDetails.getGoods_id() + "|" + String.valueOf(num));
				intent.putExtra("cartFlag","0");
				context.startActivity(intent);
				dismiss();
	}


	@Override
	public void show()
	{
		super.show();
	}

//在已经被实例化的窗口上根据类型显示小图标
	public void showTypeIcon(int type)
	{
		
		typeTwoIcon.setVisibility(View.INVISIBLE);
		typeFourIcon.setVisibility(View.INVISIBLE);
		typeThreeIcon.setVisibility(View.INVISIBLE);
		switch (type)
		{
		case 2:
			typeTwoIcon.setVisibility(View.VISIBLE);
			break;
		case 3:
			typeThreeIcon.setVisibility(View.VISIBLE);
			break;
		case 4:
			typeFourIcon.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}
//对象临时信息重置
	public void resetSelection(Boolean isRadioGoodsStyle, int adButtonType)
	{
		
		addCartOrBuy = adButtonType;//按照方法参数修改立即购买还是加入购物车 ==1加入， ==2立即购买 
		
		selectedColorIndex = -1;
		selectedSizeIndex = -1;
		selectedColorName = "";
		selectedSizeName = "";
		
		initView();

	}
	public void setInventoryText(String aInventoryText)
	{
		//设置预定说明特效
		tv_goods_block.setText(Html.fromHtml("(预订款,<font color='#FF6699'>查看说明</font>)"));
		tv_goods_block.setClickable(true);
		tv_goods_block.setOnClickListener(this);
		
		try
		{
			iGoodsInventory = Integer.valueOf(aInventoryText);
			
			tv_goods_block.setClickable(false);
			if(!"".equals(aInventoryText))
			{
				tv_goods_block.setText("库存"+aInventoryText+"件");
			}else
			{
				tv_goods_block.setText(aInventoryText);
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Every call resets the quantity to 1 and passes the current inventory to the stepper.
	 * count_ajust_view must already have been looked up by initView.
	 */
	public void setGoodsCount()
	{
		goodsCount = 1;
		count_ajust_view.setCount(goodsCount);
		count_ajust_view.setInventory(iGoodsInventory);
	}
	public void setGoodsPrice()
	{
		tv_goods_price.setText("测试"+"L");
	}
	

	
	/**
	 * Expects a goods_image key holding comma-separated URLs and a goods_info key for
	 * GoodsDetails. For example, "a.jpg,b.jpg" splits into two entries. On a JSONException the
	 * trace is printed and any field not yet reached keeps its old value.
	 */
	public void setGoodsDetailsList(JSONObject goodsDetailsList)
	{
		jsonGoodsDetail = goodsDetailsList;

		try
		{
			strGoodsImage = jsonGoodsDetail.getString("goods_image");
			arrayGoodsImage = strGoodsImage.split(",");
			mGoodsDetails = 	GoodsDetails.newInstanceList(jsonGoodsDetail.getString("goods_info"));
			
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * The close button cancels the dialog and the storage label does nothing. Every other clicked
	 * view, in practice btn_ok, acts according to addCartOrBuy and then dismisses the dialog.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_dialog_close:
			cancel();
			break;
		case R.id.goods_block:
			
			break;
		default:
			if (addCartOrBuy == 2)// 直接购买按钮响应
			{				
				orderConfirm();
			}
			// 加入购物车操作
			else if (addCartOrBuy == 1)
			{
				Intent intent = new Intent();
				intent.putExtra("goodsCount", count_ajust_view.mText.getText().toString());
				intent.putExtra("goodsId", mGoodsDetails.getGoods_id());
				// The quantity is sent as the stepper's text string, and the receivers of this
				// action do the actual cart update.
				intent.setAction("action.addShoppingcar.or.tobuy");
				context.sendBroadcast(intent);
			}
			dismiss();
			break;
		}
	}
	//异步请求加入购物车
		public void shopAddCart(String goodsId,int quantity)
		{
			HashMap<String, Object> postParams = new HashMap<String, Object>();
			postParams.put("goods_id", goodsId);
			postParams.put("key", EShopApplication.getLoginKey());
			postParams.put("quantity", String.valueOf(quantity));
			RemoteDataHandler.asyncPost2(Constants.SERVER + "/eshop/mobile/index.php?act=member_cart&op=cart_add", postParams, new Callback()
			{
				@Override
				public void dataLoaded(ResponseData data)
				{
					if (data.getCode() == 200)
					{
						
						if(!data.getJson().equals("1")) {
							
							
							String str = data.getJson();
							try {
								JSONObject jsonobject;
								String errorinfo;
								
								jsonobject = new JSONObject(str);
								// A null default is passed so that an absent field can be told
								// apart from an empty one.
								errorinfo = jsonobject.optString("error", null);
								if(errorinfo!=null)
								{
									Toast.makeText(BuyDialog.this.context, errorinfo, Toast.LENGTH_SHORT).show();
								}
								else
								{
									Toast.makeText(BuyDialog.this.context, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
								}
								
								
							} catch (JSONException e) {
								Log.e("", e.getMessage());
								e.printStackTrace();
								Toast.makeText(BuyDialog.this.context, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
								
							}
							
							
						}
					}
					else
					{
						Toast.makeText(BuyDialog.this.context, "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
}
