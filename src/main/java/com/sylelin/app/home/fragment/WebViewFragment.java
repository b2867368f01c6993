/*
 * Shows one web page in a WebView inside a fragment. The page address comes from the two-argument
 * constructor or, after the system recreates the fragment, from its "url" argument, and
 * onCreateView sets up the WebView and starts loading it.
 */
package com.sylelin.app.home.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sylelin.app.fragment.BaseFragmentNew;
import com.sylelin.app.views.RefreshView;
import com.quadelia.eshop.youfan.R;

/**
 * 显示网页的WebView
 * 
 */
public class WebViewFragment extends BaseFragmentNew{

	private WebView webView;
	private ProgressBar progressBar;
	private View reloadView;
	private RefreshView refreshView;
	private String url = null;

	public WebViewFragment() {
		super();
	}
	
	/**
	 * The url is also kept in the arguments, so a fragment that the system recreates with the
	 * no-argument constructor loads the same page.
	 */
	public WebViewFragment(String tabTitle, String url) {
		super();
		this.url = url;
		this.tabTitle = tabTitle;
		Bundle arguments = new Bundle();
		arguments.putString("url", url);
		setArguments(arguments);
	}

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View fragmentView;
		// A url set by the constructor wins; the argument is read only while the field is still
		// null, as it is after the no-argument constructor.
		if (url == null && getArguments() != null) {
			url = getArguments().getString("url");
		}
		fragmentView = inflater.inflate(R.layout.webview_fragment_layout, null);
		webView = (WebView) fragmentView.findViewById(R.id.webview);
		refreshView = (RefreshView) fragmentView.findViewById(R.id.refresh);
		progressBar = (ProgressBar) fragmentView.findViewById(R.id.progressbar_pink);
		reloadView = fragmentView.findViewById(R.id.reload_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		// setLoadWithOverviewMode exists from API level 7 on, hence the version check and the
		// NewApi suppression; with a wide viewport it zooms the page out to the screen width.
		if (Build.VERSION.SDK_INT >= 7) {
			webView.getSettings().setLoadWithOverviewMode(true);
		}
		webView.getSettings().setSupportMultipleWindows(false);
		// A null or empty url leaves the WebView blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		} 
		return fragmentView;
	}
}
