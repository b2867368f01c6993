/*
 * Sets up a coupon order list screen. It reads the order id and referrer from the launching
 * intent, wires the back and to-top buttons and the refresh view to this activity, and adds a
 * hidden footer row to the list. It also gets reflection handles to AbsListView's private
 * mFlingRunnable field and that object's endFling method.
 */
package com.sylelin.app.doota.order.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sylelin.app.activity.BaseActivity;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CouponOrdersActivty extends BaseActivity implements OnClickListener, RefreshView.IRefreshCallback{
	RelativeLayout messageFooter = null;

	private final int firstCode = 1000;
	private final int secondCode = 1001;
	private final int thirdCode = 1002;
	private final int fourthCode = 1003;
	private ListView listView;

	
	private Field flingRunnableField;
	private Method endFlingMethod;
	private String orderId;
	private String referrer;
	private View backBtn;
	private View toTopBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_order_layout);
		if (getIntent() != null) {
			referrer = getIntent().getStringExtra("r");
			orderId = getIntent().getStringExtra("order_id");			
		}
		listView = (ListView) findViewById(R.id.list);
		// The footer is inflated without a parent and starts as GONE, so no footer row shows until
		// it is made visible.
		messageFooter = (RelativeLayout) getLayoutInflater()
				.inflate(R.layout.message_item_footer, null);
		messageFooter.setVisibility(View.GONE);
		toTopBtn = findViewById(R.id.to_top);
		backBtn = findViewById(R.id.back_btn);
		toTopBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		listView.addFooterView(messageFooter);
		// refreshView and progressbar are not declared in this class, so they are fields inherited
		// from BaseActivity.
		refreshView = (RefreshView) findViewById(R.id.refresh_view);
		refreshView.setRefreshCallback(this);
		progressbar = (ProgressBar) findViewById(R.id.progressbar_pink);
		// These lookups rely on private framework names. If the field lookup fails, both handles
		// stay null; if only the method lookup fails, endFlingMethod stays null. In either case
		// the exception is only logged.
		try {
			flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
			flingRunnableField.setAccessible(true);
			endFlingMethod = flingRunnableField.getType().getDeclaredMethod("endFling");
			endFlingMethod.setAccessible(true);
		} catch (Exception e) {
			Log.w("CouponOrdersActivty", "fling method lookup failed", e);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void loadMore() {
		
	}
}
