/*
 * Builds the comment editor, with a text field, an indicator, an add-picture button and a content
 * picture. The inherited initViews runs after the layout is set. When replyName is non-null, the
 * field starts with an @mention and the cursor sits after it, so typing continues the reply.
 */
package com.sylelin.app.club.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylelin.app.photo.PhotoChooseActicity;
import com.quadelia.eshop.youfan.R;

/**
 * 社交评论
 * 
 * 
 */
public class SocialCommentActivity extends PhotoChooseActicity{

	private EditText contentEdit;
	private String targetId;
	private TextView indicatorView;
	private ImageView addPicButton;
	private ImageView contentPic;

	private String contentId;

	private String replyId;

	private String replyName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must come before setContentView, because the window refuses feature requests after
		// content is set.
		setContentView(R.layout.social_comment_layout);

		initViews();
		indicatorView = (TextView) findViewById(R.id.textview_indicator);
		contentEdit = (EditText) findViewById(R.id.edittext_content_text);
		addPicButton = (ImageView) findViewById(R.id.imageview_addpic);
		contentPic = (ImageView) findViewById(R.id.imageview_content_pic);

		// Starts the reply with an @mention plus a trailing space when a reply name is known.
		if (replyName != null) {
			String reply = "@" + replyName + " ";
			contentEdit.setText(reply);
			// Puts the cursor at the end; for example, a name "abc" gives "@abc " of length 5, so
			// the cursor lands at index 5, after the space.
			contentEdit.setSelection(reply.length());
		}

	}

}
