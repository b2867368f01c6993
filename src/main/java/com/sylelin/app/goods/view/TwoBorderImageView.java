/*
 * A RelativeLayout that inflates a set of stacked state images into itself and keeps references to
 * its choose, disabled, pressed and colour image views.
 */
package com.sylelin.app.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadelia.eshop.youfan.R;

public class TwoBorderImageView extends RelativeLayout {
	private Context context;
	private ImageView choose;
	private ImageView choose_disable;
	private ImageView choose_press;
	private ImageView color_pic;

	public TwoBorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The inflated tree is attached to this layout.
		View views = View.inflate(context, R.layout.buy_dialog_state_images, this);
		choose = (ImageView) views.findViewById(R.id.buydialog_choose);
		choose_disable = (ImageView) views.findViewById(R.id.buydialog_choose_disable);
		choose_press = (ImageView) views.findViewById(R.id.buydialog_choose_press);
		color_pic = (ImageView) views.findViewById(R.id.color_pic);
	}
	
}
