/*
 * Sets up the magazine collection screen. onCreate loads the layout and adds a centred "加载更多..."
 * footer to the list. It then looks up the back and finish views, the item image, the message box
 * and the three share buttons. The footer starts invisible. The soft keyboard stays hidden on
 * entry, though a tap can still focus the message box.
 */
package com.sylelin.app.share.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.CustomTextView;
import com.quadelia.eshop.youfan.R;

/**
 * 杂志界面
 */
public class CollectMagazineActivity extends BaseActivity {
	private ListView listView;// listview控件
	private TextView loadMoreView;// 加载的控件

	private boolean isLoading = false;//是否在加载中
	private boolean isFinished = false;// 是否加载完毕

	private View backView;// 返回控件
	private View finishView;// 完成控件

	private ImageView itemImage;// 商品图片
	private EditText editMessage;// 评论消息
	private ImageButton shareSinaButton;// 分享按钮
	private ImageButton shareQzoneButton;// 分享到QQ空间按钮
	private ImageButton magazineButton;// 杂志按钮

	private String shareContent = null;
	private String imagePath = null;
	private String magazineId = null;

	//进度对话框
	private ProgressDialog progressDialog;
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, because Android throws an
		// AndroidRuntimeException once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collectmagazinelayout);
		// pageSize is not declared in this class, so this sets the field inherited from
		// BaseActivity.
		pageSize = 20;
		listView = (ListView) findViewById(R.id.list);

		loadMoreView = new CustomTextView(this);
		loadMoreView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		loadMoreView.setText(" ");
		loadMoreView.setGravity(Gravity.CENTER);
		loadMoreView.setTextColor(getResources().getColor(R.color.main_text_color));

		// Converts 15dp to pixels for the current screen density; at density 2.0 this gives 30 px,
		// and the cast drops any fraction.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,getResources().getDisplayMetrics());
		loadMoreView.setPadding(0, padding, 0, padding);
		loadMoreView.setText("加载更多...");
		// INVISIBLE rather than GONE, so the footer still takes its padded height at the end of
		// the list while showing nothing.
		loadMoreView.setVisibility(View.INVISIBLE);
		// On older Android versions a footer must be added before an adapter is set, which is why
		// it is attached here in onCreate.
		listView.addFooterView(loadMoreView);
		backView = findViewById(R.id.back);
		finishView = findViewById(R.id.finish);
	
		itemImage = (ImageView) findViewById(R.id.item_image);
		editMessage = (EditText) findViewById(R.id.edit_message);
		shareSinaButton = (ImageButton) findViewById(R.id.share_sina);
		shareQzoneButton = (ImageButton) findViewById(R.id.share_qzone);
		magazineButton = (ImageButton) findViewById(R.id.magazine);
		// Lets a tap give the message box focus, while the soft input mode below keeps the
		// keyboard closed until that happens.
		editMessage.setFocusableInTouchMode(true);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
		//设置首部不出现背景阴影
		listView.setFadingEdgeLength(0);
	}
}
