package com.sylelin.app.photo;

import android.app.Dialog;
import android.os.Bundle;

import com.sylelin.app.activity.BaseActivity;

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

}
