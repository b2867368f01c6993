/*
 * Wraps the loopj HTTP client for the app's JSON API. Each asynchronous method builds a fresh
 * client with the same timeout, sends a GET, a JSON POST, a form POST or a multipart upload, and
 * hands the reply to a Callback as a ResponseData. JSON replies are mapped by one rule from the
 * keys code, datas, hasmore, login, result and count, while a failed request yields only the HTTP
 * status. syncPost and downloadBitmap block on a SyncHttpClient and return their result directly.
 * Each JSON handler is a HeldJsonHandler, kept in the shared HELD set from construction until the
 * library reports it finished.
 */
package com.sylelin.app.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sylelin.app.api.Callback;
import com.sylelin.app.common.Constants;
import com.sylelin.app.model.ResponseData;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 异步http请求框架接口 post方式/GET方式/get bitmap
 * 
 */
public class AsyncHttpClientUtil {
	
	static final String TAG = AsyncHttpClientUtil.class.getSimpleName();
	private static final String _CODE = "code"; // 返回状态码
	private static final String _LOGIN = "login";
	private static final String _DATAS = "datas";
	private static final String _COUNT = "count";
	private static final String _HASMORE = "hasmore"; // 是否还有更多的内容，是boolean型
	private static final String _RESULT = "result";
	
	/**
	 * Passed to setTimeout as milliseconds: 30 * 60 * 10 = 18000, so 18 seconds.
	 */
	private static final int TIMEOUT = 30 * 60 * 10; //超时时间
	private static final String ENCODING = "UTF-8"; //编码
	private static final String CONTENT_TYPE = "multipart/form-data;boundary=******";
	private static Bitmap bitmap = null;
	
	/**
	 * 上传文件的POST方式
	 */
	public static void multipartPost(Context context, String url, HashMap<String,String> paramData, HashMap<String,File> picData, final Callback callback) {
		// Each call makes its own client, so no timeout or connection state is shared between
		// requests.
		final AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		// A null paramData or picData throws inside this try; the error is logged and
		// callback receives an empty ResponseData.
		try {
			RequestParams params = new RequestParams();
			// Values go through String.valueOf, so a null value is sent as the text "null".
			Set<Entry<String, String>> set = paramData.entrySet();
			for (Iterator<Entry<String, String>> it = set.iterator(); it.hasNext();) {
				Entry<String, String> entry = (Entry<String, String>)it.next();
				params.put(entry.getKey(),String.valueOf(entry.getValue()));
			}
			Set<Entry<String, File>> file = picData.entrySet();
			for(Iterator<Entry<String, File>> it = file.iterator(); it.hasNext();){
				Entry<String, File> entry = (Entry<String, File>)it.next();
				// Adding File values makes RequestParams send the request as multipart form data,
				// one part per file next to the text fields, each under its map key.
				params.put(entry.getKey(), entry.getValue());
			}
			client.post(url, params, new HeldJsonHandler() {
				@Override
				public void onSuccess(int statusCode, JSONObject response) {
					super.onSuccess(statusCode, response);
					ResponseData responseData = new ResponseData();
					if(null != response){
						// Missing keys fall back to the opt defaults: for the reply
						// {"code":1,"hasmore":true}, code is 1, json and result are "", hasMore is
						// true, login is -1 and count is 0. datas is kept as JSON text for the
						// caller to parse.
						responseData.setCode(response.optInt(_CODE));
						responseData.setJson(response.optString(_DATAS));
						responseData.setHasMore(response.optBoolean(_HASMORE,false));
						responseData.setLogin(response.optInt(_LOGIN,-1));
						responseData.setResult(response.optString(_RESULT));
						responseData.setCount(response.optLong(_COUNT));
					}else{
						// With no JSON object only login is set, to -1, the same value a reply
						// without a login key gets.
						responseData.setLogin(-1);
					}
					callback.dataLoaded(responseData);
				}
				@Override
				public void onFailure(int statusCode, Throwable error,
						JSONObject errorResponse) {
					super.onFailure(statusCode, error, errorResponse);
					ResponseData responseData = new ResponseData();
					// On failure the HTTP status goes into code and no other field is set.
					responseData.setCode(statusCode);
					callback.dataLoaded(responseData);
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "multipartPost", e);
			// Unlike the other request methods, this one still calls callback, with an empty
			// ResponseData, when building the request throws.
			callback.dataLoaded(new ResponseData());
		}
	}
	
	/**
	 * GET方式
	 */
	public static void get(String url, JSONObject paramData, final Callback callback){
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		// When Constants.XDEBUG is on, an XDEBUG_SESSION_START parameter is appended with "&" to
		// the request URL.
		if(Constants.XDEBUG){
			url +="&XDEBUG_SESSION_START=1093";
		}
		try {
			RequestParams params = new RequestParams();
			// The whole JSON object travels as one query parameter named json, URL-encoded by
			// RequestParams. A null paramData throws here; the exception is only logged and
			// callback is not called.
			params.put("json",paramData.toString());
			client.get(url, params, new HeldJsonHandler() {
				@Override
				public void onSuccess(int statusCode, JSONObject response) {
					super.onSuccess(statusCode, response);
					ResponseData responseData = new ResponseData();
					if(null != response){
						responseData.setCode(response.optInt(_CODE));
						responseData.setJson(response.optString(_DATAS));
						responseData.setHasMore(response.optBoolean(_HASMORE,false));
						responseData.setLogin(response.optInt(_LOGIN,-1));
						responseData.setResult(response.optString(_RESULT));
						responseData.setCount(response.optLong(_COUNT));
					}else{
						responseData.setLogin(-1);
					}
					callback.dataLoaded(responseData);
				}
				@Override
				public void onFailure(int statusCode, Throwable error,
						JSONObject errorResponse) {
					super.onFailure(statusCode, error, errorResponse);
					ResponseData responseData = new ResponseData();
					responseData.setCode(statusCode);
					callback.dataLoaded(responseData);
				}
			});
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * 带参数GET方式 
	 */
	public static void get(String url, RequestParams params, final Callback callback){
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		if(Constants.XDEBUG){
			url +="&XDEBUG_SESSION_START=1093";
		}
		try {
	        // params are added to the query string as given; the reply is mapped by the same rule
	        // as in the other methods.
	        client.get(url, params, new HeldJsonHandler() {
	                    @Override
	                    public void onSuccess(int statusCode, JSONObject response) {
	                            super.onSuccess(statusCode, response);
	                            ResponseData responseData = new ResponseData();
	                            if(null != response){
	                                    responseData.setCode(response.optInt(_CODE));
	                                    responseData.setJson(response.optString(_DATAS));
	                                    responseData.setHasMore(response.optBoolean(_HASMORE,false));
	                                    responseData.setLogin(response.optInt(_LOGIN,-1));
	                                    responseData.setResult(response.optString(_RESULT));
	                                    responseData.setCount(response.optLong(_COUNT));
	                            }else{
	                                    responseData.setLogin(-1);
	                            }
	                            callback.dataLoaded(responseData);
	                    }
	                    @Override
	                    public void onFailure(int statusCode, Throwable error,
	                                    JSONObject errorResponse) {
	                            super.onFailure(statusCode, error, errorResponse);
	                            ResponseData responseData = new ResponseData();
	                            responseData.setCode(statusCode);
	                            callback.dataLoaded(responseData);
	                    }
	            });
	 } catch (Exception e) {
	            Log.e(TAG, e.getLocalizedMessage());
	    }
	}

	/**
	 * GET方式
	 */
	public static void get(String url, final Callback callback) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		if(Constants.XDEBUG){
			url +="&XDEBUG_SESSION_START=1093";
		}
		try {
			// Nothing is sent besides url itself and, in debug, the extra session parameter.
			client.get(url, new HeldJsonHandler() {
				@Override
				public void onSuccess(int statusCode, JSONObject response) {
					super.onSuccess(statusCode, response);
					ResponseData responseData = new ResponseData();
					if(null != response){
						responseData.setCode(response.optInt(_CODE));
						responseData.setJson(response.optString(_DATAS));
						responseData.setHasMore(response.optBoolean(_HASMORE,false));
						responseData.setLogin(response.optInt(_LOGIN,-1));
						responseData.setResult(response.optString(_RESULT));
						responseData.setCount(response.optLong(_COUNT));
					}else{
						responseData.setLogin(-1);
					}
					callback.dataLoaded(responseData);
				}
				@Override
				public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
					super.onFailure(statusCode, error, errorResponse);
					ResponseData responseData = new ResponseData();
					responseData.setCode(statusCode);
					callback.dataLoaded(responseData);
				}
			});
		} catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
		}
	}

	/**
	 * POST方式
	 */
	public static void post(Context context, String url, JSONObject paramData, final Callback callback) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		if(Constants.XDEBUG){
			url +="&XDEBUG_SESSION_START=1093";
		}
		try {
			// The JSON is sent as the raw request body in UTF-8 with content type
			// application/json, not as form fields.
			StringEntity entity = new StringEntity(paramData.toString(),ENCODING);
			entity.setContentType("application/json");
			entity.setContentEncoding(ENCODING);
			client.post(context,url, entity, "application/json", new HeldJsonHandler() {
				@Override
				public void onSuccess(int statusCode, JSONObject response) {
					super.onSuccess(statusCode, response);
					ResponseData responseData = new ResponseData();
					if(null != response){
						responseData.setCode(response.optInt(_CODE));
						responseData.setJson(response.optString(_DATAS));
						responseData.setHasMore(response.optBoolean(_HASMORE,false));
						responseData.setLogin(response.optInt(_LOGIN,-1));
						responseData.setResult(response.optString(_RESULT));
						responseData.setCount(response.optLong(_COUNT));
					}else{
						responseData.setLogin(-1);
					}
					callback.dataLoaded(responseData);
				}
				@Override
				public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
					super.onFailure(statusCode, error, errorResponse);
					ResponseData responseData = new ResponseData();
					responseData.setCode(statusCode);
					callback.dataLoaded(responseData);
				}
			});
		} catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * The raw HashMap is read as String keys with Object values; a key that is not a String fails
	 * its cast inside the loop, and that exception is caught and logged.
	 */
	public static void post(String url, HashMap data, final Callback callback) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		if(Constants.XDEBUG) url += "&XDEBUG_SESSION_START=1093";
		try {
			RequestParams params = new RequestParams();
			Set<Map.Entry<String,Object>> set = data.entrySet();
			Iterator<Map.Entry<String,Object>> it = set.iterator();
			while(it.hasNext()){
				Map.Entry<String,Object> entry = it.next();
				params.put(entry.getKey(), entry.getValue());
			}
			client.post(url, params, new HeldJsonHandler() {
				@Override
				public void onSuccess(int statusCode, JSONObject response) {
					super.onSuccess(statusCode, response);
					ResponseData responseData = new ResponseData();
					if(null != response){
						responseData.setCode(response.optInt(_CODE));
						responseData.setJson(response.optString(_DATAS));
						responseData.setHasMore(response.optBoolean(_HASMORE,false));
						responseData.setLogin(response.optInt(_LOGIN,-1));
						responseData.setResult(response.optString(_RESULT));
						responseData.setCount(response.optLong(_COUNT));
					}else{
						responseData.setLogin(-1);
					}
					callback.dataLoaded(responseData);
				}
				@Override
				public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
					super.onFailure(statusCode, error, errorResponse);
					ResponseData responseData = new ResponseData();
					responseData.setCode(statusCode);
					callback.dataLoaded(responseData);
				}
			});
		} catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
		}
	}
	
	public static ResponseData syncGet(String url) {
		final ResponseData responseData = new ResponseData();
		final SyncGetThread syncGetThread = new SyncGetThread(url,responseData);
		return responseData;
	}
	
	/**
	 * Runs the POST on the calling thread with SyncHttpClient and fills the single ResponseData it
	 * returns. On Android's main thread the network call is rejected, so it belongs on a worker
	 * thread.
	 */
	public static ResponseData syncPost(String url, HashMap<String,String> data) {
		final ResponseData responseData = new ResponseData();
		SyncHttpClient client = new SyncHttpClient();
		client.setTimeout(TIMEOUT);
		if(Constants.XDEBUG){
			url +="&XDEBUG_SESSION_START=1093";
		}
		try {
			RequestParams params = new RequestParams();
			Set<Entry<String, String>> set = data.entrySet();
			Iterator<Entry<String, String>> it = set.iterator();
			while (it.hasNext()) {
				Entry<String, String> entry = (Entry<String, String>) it.next();
				params.put(entry.getKey(),entry.getValue());
			}
			// The anonymous handler writes straight into responseData, so the caller receives
			// whatever the handler set before post returned.
			client.post(url, params, new HeldJsonHandler() {

				// The library parses the body on a thread of its own; parsed here, the answer is
				// in place before syncPost returns.
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseBody) {
					try {
						onSuccess(statusCode, new JSONObject(responseBody));
					} catch (Exception e) {
						// A body that is not a JSON object is routed to onFailure with the parse
						// exception, so only code is set, to the status.
						onFailure(statusCode, e, (JSONObject) null);
					}
				}
				
				@Override
				public void onSuccess(int statusCode, JSONObject response) {
					// Same mapping as the asynchronous methods, but into the shared object instead
					// of a new one passed to a callback.
					super.onSuccess(statusCode, response);
					if(null != response){
						responseData.setCode(response.optInt(_CODE));
						responseData.setJson(response.optString(_DATAS));
						responseData.setHasMore(response.optBoolean(_HASMORE,false));
						responseData.setLogin(response.optInt(_LOGIN,-1));
						responseData.setResult(response.optString(_RESULT));
						responseData.setCount(response.optLong(_COUNT));
					}else{
						responseData.setLogin(-1);
					}
				}

				@Override
				public void onFailure(int statusCode, Throwable error,
						JSONObject errorResponse) {
					super.onFailure(statusCode, error, errorResponse);
					// Only code changes on failure, holding the HTTP status.
					responseData.setCode(statusCode);
				}
			});
            return responseData;
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
        // Reached when building the request threw; responseData then carries none of the reply
        // fields.
        return responseData;
	}

	/**
	 * Blocks on SyncHttpClient with a 3000 ms timeout, far shorter than TIMEOUT, and returns the
	 * decoded image or null.
	 */
	public static Bitmap downloadBitmap(String url) {
		SyncHttpClient client = new SyncHttpClient();
		client.setTimeout(3000);
		// Only JPEG and PNG replies are accepted; loopj's binary handler reports any other content
		// type through onFailure, which leaves the result null.
		String[] allowedContentTypes = new String[] { "image/jpeg", "image/png" };
		if (Constants.XDEBUG)
			url += "&XDEBUG_SESSION_START=1093";
		// A one-slot array because the anonymous handler can only write through a final local; the
		// blocking get has run the handler before it returns.
		final Bitmap[] result = new Bitmap[1];
		try {
			client.get(url, new BinaryHttpResponseHandler(allowedContentTypes) {
				@Override
				public void onSuccess(byte[] binaryData) {
					super.onSuccess(binaryData);
					System.out.println(binaryData);
					// An empty body leaves the result null, and decodeByteArray also returns null
					// for bytes it cannot decode.
					if(binaryData.length!=0){
						result[0] = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
					super.onFailure(statusCode, headers, binaryData, error);
					error.printStackTrace();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		}
		return result[0];

	}

	/**
	 * The library reaches a handler only through a weak reference while its answer waits for the
	 * main thread; held here until it finishes, so no answer is lost to the collector.
	 */
	private static final Set<Object> HELD = Collections.synchronizedSet(new HashSet<Object>());

	/**
	 * Every JSON handler in this class is an anonymous subclass of this one, decoding reply text
	 * as UTF-8.
	 */
	private static class HeldJsonHandler extends JsonHttpResponseHandler {
		HeldJsonHandler() {
			super(ENCODING);
			// Registering in the constructor holds the handler from the moment the request is
			// built, before it is handed to the client.
			HELD.add(this);
		}

		@Override
		public void onFinish() {
			// The library calls onFinish after success or failure, so the handler is released once
			// its callback has run.
			HELD.remove(this);
		}
	}

}
