package com.sylelin.app.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.CustomPageLoading;
import com.quadelia.eshop.youfan.R;

/**
 * Abstract base for choosing photos. onCreate only delegates to BaseActivity.
 */
public abstract class PhotoChooseActicity extends BaseActivity {

	private String photoPath;
	private boolean allowMultiple = true;
	/**
	 * The only public field, so it is the one value other classes can read or set directly.
	 */
	public String selectedPath;
	private Dialog progressDialog2;

	private boolean loading = false;
	private boolean submitting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds the dialog shown while photos load or a post is submitted; subclasses call it once
	 * their layout is set.
	 */
	protected final void initViews() {
		progressDialog2 = new Dialog(this, R.style.DialogNoBgStyle);
		progressDialog2.addContentView(new CustomPageLoading(this), new LinearLayout.LayoutParams(-2, -2));
		progressDialog2.setCancelable(false);
	}

}
