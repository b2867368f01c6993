/*
 * Shows one large and two small remote pictures. Callers first store each picture's URL and size
 * through the setters, then call setupPics(). setupPics() inflates the layout into this view,
 * sizes the images and starts Picasso loads. Layout uses the big picture's width and height, and
 * each small picture's height is half the big height.
 */
package com.sylelin.app.club.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sylelin.app.views.MyImage;
import com.squareup.picasso.Picasso;
import com.quadelia.eshop.youfan.R;

public class ShareOrderPicview extends LinearLayout {

	private MyImage img_big_pic;
	private MyImage img_small_pic1;
	private MyImage img_small_pic2;

	private String bigPicUrl;
	private int bigPicWidth, bigPicHeight;
	private String smallPic1Url;
	private int smallPic1Width, smallPic1Height;
	private String smallPic2Url;
	private int smallPic2Width, smallPic2Height;

	/**
	 * Construction context, used for inflating and for Picasso.
	 */
	private Context context;

	public ShareOrderPicview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Values are only stored; they take effect when setupPics() runs.
	 */
	public final void setBigPic(String url, int width, int height) {
		this.bigPicUrl = url;
		this.bigPicWidth = width;
		this.bigPicHeight = height;
	}

	public final void setSmallPic1(String url, int width, int height) {
		this.smallPic1Url = url;
		this.smallPic1Width = width;
		this.smallPic1Height = height;
	}

	public final void setSmallPic2(String url, int width, int height) {
		this.smallPic2Url = url;
		this.smallPic2Width = width;
		this.smallPic2Height = height;
	}

	public final void setupPics() {
		// Inflating with this as root attaches the layout here and returns this view, so the
		// images are found among its children.
		View view = LayoutInflater.from(context).inflate(R.layout.danbao_pic_list, this);
		img_big_pic = (MyImage) view.findViewById(R.id.big_pic);
		img_small_pic1 = (MyImage) view.findViewById(R.id.small_pic1);
		img_small_pic2 = (MyImage) view.findViewById(R.id.small_pic2);

		img_big_pic.prepareDisplay();
		img_big_pic.applyDisplayStyle();
		// LayoutParams here is LinearLayout.LayoutParams, so each image must sit directly in a
		// LinearLayout.
		LinearLayout.LayoutParams layoutParams1 = (LayoutParams) img_big_pic.getLayoutParams();
		layoutParams1.width = bigPicWidth;
		layoutParams1.height = bigPicHeight;
		img_big_pic.setLayoutParams(layoutParams1);
		// Null or empty URL skips loading; otherwise Picasso loads the image into the view
		// asynchronously.
		if (!TextUtils.isEmpty(bigPicUrl))
			Picasso.with(context).load(bigPicUrl).into(img_big_pic);

		img_small_pic1.prepareDisplay();
		img_small_pic1.applyDisplayStyle();
		LinearLayout.LayoutParams layoutParams2 = (LayoutParams) img_small_pic1.getLayoutParams();
		layoutParams2.width = 0;
		// Half the big picture's height, e.g. 400 gives 200, using integer division; the width is
		// set to 0 px.
		layoutParams2.height = layoutParams1.height / 2;
		img_small_pic1.setLayoutParams(layoutParams2);
		if (!TextUtils.isEmpty(smallPic1Url))
			Picasso.with(context).load(smallPic1Url).into(img_small_pic1);

		img_small_pic2.prepareDisplay();
		img_small_pic2.applyDisplayStyle();
		LinearLayout.LayoutParams layoutParams3 = (LayoutParams) img_small_pic2.getLayoutParams();
		layoutParams3.width = 0;
		layoutParams3.height = layoutParams1.height / 2;
		img_small_pic2.setLayoutParams(layoutParams3);
		if (!TextUtils.isEmpty(smallPic2Url))
			Picasso.with(context).load(smallPic2Url).into(img_small_pic2);
	}

}
