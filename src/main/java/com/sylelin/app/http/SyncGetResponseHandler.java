/*
 * Fills a caller-supplied ResponseData from a JSON reply, with the same keys and defaults as
 * AsyncHttpClientUtil but with the key names written out. SyncGetThread hands it to a blocking
 * GET.
 */
package com.sylelin.app.http;

import com.sylelin.app.model.ResponseData;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class SyncGetResponseHandler extends JsonHttpResponseHandler{
	
	/**
	 * The same object the creator holds, which reads the filled fields after the request.
	 */
	private final ResponseData responseData;
	final SyncGetThread outer;
	
	SyncGetResponseHandler(SyncGetThread outer, String encoding, ResponseData responseData){
		super(encoding);
        this.outer = outer;
		this.responseData = responseData;
	}
	
	@Override
	public void onSuccess(int statusCode, JSONObject response) {
		super.onSuccess(statusCode, response);
		if(null != response){
			responseData.setCode(response.optInt("code"));
			responseData.setJson(response.optString("datas"));
			responseData.setHasMore(response.optBoolean("hasmore",false));
			responseData.setLogin(response.optInt("login",-1));
			responseData.setResult(response.optString("result"));
			responseData.setCount(response.optLong("count"));
		}else{
			responseData.setLogin(-1);
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error,
			JSONObject errorResponse) {
		super.onFailure(statusCode, error, errorResponse);
		// On failure only code is written, with the HTTP status.
		responseData.setCode(statusCode);
	}
}
