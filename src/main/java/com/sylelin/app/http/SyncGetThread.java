/*
 * When run, performs a blocking GET of its URL on this thread, and SyncGetResponseHandler writes
 * the reply into the ResponseData given at construction.
 */
package com.sylelin.app.http;

import android.util.Log;

import com.sylelin.app.common.Constants;
import com.sylelin.app.model.ResponseData;
import com.loopj.android.http.SyncHttpClient;

class SyncGetThread extends Thread{
	
	private final String requestKey;
	private final ResponseData responseData;
	
	SyncGetThread(String requestKey, ResponseData responseData) {
		super();
		this.requestKey = requestKey;
		this.responseData = responseData;
	}

	@Override
	public void run() {
		SyncHttpClient http = new SyncHttpClient();
		// 18000 ms, the same 18 seconds as the asynchronous timeout.
		http.setTimeout(18000);	
		// Lets a redirect chain that revisits a URL be followed instead of failing as a circular
		// redirect.
		http.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
		try {
			String requestUrl = requestKey;
			if(Constants.XDEBUG){
				requestUrl +="&XDEBUG_SESSION_START=1093";
			}
			http.get(requestUrl, new SyncGetResponseHandler(this,"UTF-8",responseData));
		} catch (Exception e) {
            Log.e(AsyncHttpClientUtil.TAG, e.getLocalizedMessage());
		}
		super.run();	
	}
	
}
