/*
 * Base for the cart fragments. It owns one progress dialog that subclasses show and hide through
 * the two final methods. In onCreate it copies the hosting activity's "r" intent extra into str,
 * and it requires every subclass to implement onLoadFinished.
 */
package com.sylelin.app.shoppingcart.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class ShoppingCartBaseFragment extends Fragment{

	private ProgressDialog progressDialog;
	protected String str;

	public final void dismissProgressDialog() {
		// Needs an attached fragment, since getActivity() is dereferenced; nothing happens if the
		// dialog was never created, is already hidden, or the activity is finishing.
		if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();	
		}
	}

	public final void displayProgressDialog(String message) {
		// The dialog is created lazily on the first call and then reused. Back cancels it, but a
		// touch outside does not.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		
		
		progressDialog.setMessage(message);
		
		// A dialog that is already showing is not shown again, so a repeated call only replaces
		// its message.
		if (!getActivity().isFinishing() && !progressDialog.isShowing()) {
			progressDialog.show();	
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs once the fragment is attached, so getActivity() and its intent are available here.
		str = getActivity().getIntent().getStringExtra("r");
	}
	
	abstract public void onLoadFinished(boolean asyncCancelListener);
}
