/*
 * Prepares the Sina Weibo share screen. onCreate binds the message box, the @-friend button and
 * the friend list. It also binds five fixed avatar slots, each made of an icon, an overlay image
 * and an enclosing RelativeLayout. The five slots match maxSelection. A 55dp footer inflated from
 * loadmorelayout ends the friend list and exposes two text views, one for loading more and one for
 * no more results.
 */
package com.sylelin.app.share.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.quadelia.eshop.youfan.R;

import java.util.HashSet;

/**
 * 分享给新浪微博
 */
public class ShareToSinaWeiboActivity extends BaseActivity {
	private Dialog dialog;
	private String accessToken;
	private String shareUrl;
	private String imageUrl = null;
	private String weiboName = null;
	private String content;
	private ListView weiboFriendList = null;
	private ImageView userIcon1;
	private ImageView userIcon2;
	private ImageView userIcon3;
	private ImageView userIcon4;
	private ImageView userIcon5;
	// 覆盖图片
	private ImageView overlay1;
	private ImageView overlay2;
	private ImageView overlay3;
	private ImageView overlay4;
	private ImageView overlay5;

	private RelativeLayout iconLayout1 = null;
	private RelativeLayout iconLayout2 = null;
	private RelativeLayout iconLayout3 = null;
	private RelativeLayout iconLayout4 = null;
	private RelativeLayout iconLayout5 = null;
	private int selectedIndex = 0;  // 记录当前选择手机的数量
	
	private boolean enabled = true;
	
	/**
	 * A HashSet keeps each integer once, so adding the same friend ID a second time leaves a
	 * single entry.
	 */
	private HashSet<Integer> selectedFriendIds = new HashSet<Integer>();// 记录选择手机人的ID

	/**
	 * Matches the five avatar slots bound in onCreate, so each selected friend can take one slot.
	 */
	private int maxSelection = 5;// 点亮最多选择5个人

	private boolean isSending = false;

	private String defaultText;

	private TextView loadMoreText;

	private TextView noMoreText;

	private View finishView = null;

	private View backView = null;

	private ImageView itemImage = null;

	private EditText editMessage = null;

	private ImageButton atFriendButton = null;

	private String inputText = "";

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareto_sina_layout);
		// Keeps the keyboard closed when the screen opens, even though the message box is present.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		finishView = findViewById(R.id.finish);

		backView = findViewById(R.id.back);

		itemImage = (ImageView) findViewById(R.id.item_image);

		editMessage = (EditText) findViewById(R.id.edit_message);

		atFriendButton = (ImageButton) findViewById(R.id.atsinaFriend);

		weiboFriendList = (ListView) findViewById(R.id.weiboFriendListView);
		userIcon1 = (ImageView) findViewById(R.id.usericon_1);

		userIcon2 = (ImageView) findViewById(R.id.usericon_2);

		userIcon3 = (ImageView) findViewById(R.id.usericon_3);

		userIcon4 = (ImageView) findViewById(R.id.usericon_4);

		userIcon5 = (ImageView) findViewById(R.id.usericon_5);

		overlay1 = (ImageView) findViewById(R.id.img_over_1);

		overlay2 = (ImageView) findViewById(R.id.img_over_2);

		overlay3 = (ImageView) findViewById(R.id.img_over_3);

		overlay4 = (ImageView) findViewById(R.id.img_over_4);

		overlay5 = (ImageView) findViewById(R.id.img_over_5);

		iconLayout1 = (RelativeLayout) findViewById(R.id.imgiconLayout1);

		iconLayout2 = (RelativeLayout) findViewById(R.id.imgiconLayout2);

		iconLayout3 = (RelativeLayout) findViewById(R.id.imgiconLayout3);

		iconLayout4 = (RelativeLayout) findViewById(R.id.imgiconLayout4);

		iconLayout5 = (RelativeLayout) findViewById(R.id.imgiconLayout5);
		
		// Inflated with a null parent, so the root's XML layout params are dropped. ListView needs
		// AbsListView.LayoutParams on its children, so they are set explicitly below.
		View loadMoreView = View.inflate(getApplicationContext(),
				R.layout.loadmorelayout, null);
		// The footer is 55dp tall, converted to pixels; at density 2.0 that is 110 px, truncated
		// by the int cast.
		loadMoreView.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55,
								getResources().getDisplayMetrics())));
		weiboFriendList.addFooterView(loadMoreView);
		// Both text views are looked up inside loadMoreView, because the footer was inflated apart
		// from the activity's content layout.
		loadMoreText = (TextView) loadMoreView.findViewById(R.id.text);
		noMoreText = (TextView) loadMoreView.findViewById(R.id.nomore_tv);
	}

}
