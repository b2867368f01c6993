/*
 * Builds the article-detail screen with its reply bar. onCreate inflates the layout and loads the
 * add-like animation. It binds the comment list, the back and send buttons, the reply field and
 * the delete icon. It then attaches a load-more footer, with its text, progress and arrow views,
 * to the bottom of the list. The activity is the click listener for the back button, the send
 * button, the shopping-cart button and the footer, so all of those clicks reach the single onClick
 * method.
 */
package com.sylelin.app.club.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.RoundImageView;
import com.quadelia.eshop.youfan.R;

/**
 * 帖子详情 社交评论
 * 
 */
public class ArticleInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView listView;

	private View backButton;

	private EditText replyEditText;

	private TextView sendButton;

	private String defaultText = "";

	private ImageView deleteButton;

	private View footerView;

	private TextView footerText;

	private View footerProgress;

	private View footerArrow;

	private boolean isLoading;

	private int pageIndex3;

	private String commentText;

	private String articleId;

	private RoundImageView avatarImage;

	private String authorId;

	private String shareUrl;
	private View likeAnimView;
	private Animation addLikeAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article_info);

		// Builds a filter for the start-like-animation broadcast action; it is a local variable,
		// so it is gone once onCreate returns.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sylelin.app.activity.ArticleInfoActivity.startlikeanim");

		likeAnimView = findViewById(R.id.iv_addlike_anim);
		addLikeAnim = AnimationUtils.loadAnimation(this, R.anim.add_like);
		
		listView = (ListView) findViewById(R.id.list_view);

		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);

		replyEditText = (EditText) findViewById(R.id.btn_reply);

		sendButton = (TextView) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);

		deleteButton = (ImageView) findViewById(R.id.article_delete);

		findViewById(R.id.to_shoppingcart_btn).setOnClickListener(this);

		// Inflating with a null parent means the footer's root layout params are not resolved
		// against any container.
		footerView = getLayoutInflater().inflate(R.layout.article_foot, null);
		footerView.setOnClickListener(this);

		footerText = (TextView) footerView.findViewById(R.id.text_foot);
		footerProgress = footerView.findViewById(R.id.progress_foot);
		footerArrow = footerView.findViewById(R.id.arrow);
		// The footer is added before any adapter is set, which older platform versions require,
		// because they reject footers added after setAdapter.
		listView.addFooterView(footerView);
	}

	public static int instanceCount = 0;
	private static String debugTag;

	@Override
	public void onClick(View v) {
		
	}
}
