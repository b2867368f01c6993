/*
 * Static request facade: each method hands its URL, parameters and Callback straight to
 * AsyncHttpClientUtil. Callers pick an overload by payload type: none, paging numbers,
 * RequestParams, JSONObject, string or object maps, or multipart files. The async methods report
 * through the Callback, while get and post return a ResponseData directly. The class keeps no
 * instance state; only the static thread pool and the constants are shared.
 */
package com.sylelin.app.handler;

import android.content.Context;

import com.sylelin.app.api.Callback;
import com.sylelin.app.http.AsyncHttpClientUtil;
import com.sylelin.app.model.ResponseData;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 服务器响应数据处理
 *
 */
public class RemoteDataHandler {
	private static final String _LOGIN = "login";
	private static final String _CODE = "code";
	private static final String _RESULT = "result";
	private static final String _DATAS = "datas";
	private static final String _COUNT = "count";
	private static final String _HASMORE = "hasmore";
	private static final String _URL = "url";
	public static final String TAG = "RemoteDataLoader";

	/**
	 * Shared pool with 6 core threads, up to 30 threads, and a 30-second idle timeout for the
	 * extra ones. The LinkedBlockingQueue is unbounded, so ThreadPoolExecutor queues new tasks
	 * rather than growing past the 6 core threads.
	 */
	private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(6, 30, 30, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	

	/**
	 * AysncGet 方式获得服务器上的数据
	 *
	 * @param url
	 *            进行Ayslibrary请求的URL
	 * @param page
	 *            请求页码
	 * @param pagesize
	 *            页尺寸
	 * @param handler
	 *            数据回调
	 */
	public static void asyncGet(String url, int page, int pagesize, final Callback handler) {
		// Paging is appended as extra query parameters, so url must already carry a query string.
		// For example, url "list?act=a" with page 2 and pagesize 20 becomes
		// "list?act=a&page=2&size=20".
		String uri = url + "&page=" + page + "&size=" + pagesize;
		AsyncHttpClientUtil.get(uri, handler);
	}

	/**
	 * AysncGet 方式获得服务器上的数据
	 *
	 * @param url
	 *            进行Ayslibrary请求的URL
	 * @param handler
	 *            数据处理器
	 */
	public static void asyncGet(String url, final Callback handler) {
		AsyncHttpClientUtil.get(url, handler);
	}
	
	/**
	 * The query parameters come from a loopj RequestParams object instead of being written into
	 * url.
	 */
	public static void asyncGet(String url, RequestParams params, final Callback handler) {
		AsyncHttpClientUtil.get(url, params, handler);
	}
	
	public static void asyncGet(String url, JSONObject json, final Callback handler) {
		AsyncHttpClientUtil.get(url, json, handler);
	}
	
	/**
	 * AysncGet 方式获得服务器上的数据
	 *
	 * @param url
	 *            进行Ayslibrary请求的URL
	 * @param handler
	 *            数据处理器
	 */
	public static void asyncGet2(String url, final Callback handler) {
		AsyncHttpClientUtil.get(url, handler);
	}

	public static void asyncGet3(String url, final Callback handler) {
		AsyncHttpClientUtil.get(url, handler);
	}

	/**
	 * Sends the params fields and the files map as one multipart POST; cx is the Android Context
	 * passed on to AsyncHttpClientUtil.
	 */
	public static void asyncMultipartPost(Context cx, String url, HashMap<String, String> params,
                                          HashMap<String, File> files, final Callback handler) {
		AsyncHttpClientUtil.multipartPost(cx, url, params, files, handler);
	}
	
	public static void asyncPost(String url, HashMap<String, Object> params, final Callback handler) {
		AsyncHttpClientUtil.post(url, params, handler);
	}

	/**
	 * Takes a raw HashMap, so the compiler checks neither key nor value types.
	 */
	public static void asyncPost2(String url, HashMap pmap, final Callback handler) {
		AsyncHttpClientUtil.post(url, pmap, handler);
	}

	public static void asyncPost3(Context context, String url, JSONObject jsonObject, final Callback handler) {
		AsyncHttpClientUtil.post(context, url, jsonObject, handler);
	}

	public static void asyncStringGet(String url, final Callback handler) {
		AsyncHttpClientUtil.get(url, handler);
	}

	/**
	 * Get方式获得服务器上的数据 *
	 *
	 * @param url
	 *            进行httpclient请求的URL
	 * 
	 * @return 返回ResponseData
	 */
	public static ResponseData get(String url) {
		// Unlike the async methods, the result is the return value rather than a Callback
		// invocation.
		return AsyncHttpClientUtil.syncGet(url);
	}

	/**
	 * Post方式获得服务器上的数据 *
	 *
	 * @param url
	 *            进行httpclient请求的URL
	 * @param pmap
	 *            请求所附带的参数
	 * 
	 * @return 返回ResponseData
	 */
	public static ResponseData post(String url, HashMap<String, String> pmap) {
		return AsyncHttpClientUtil.syncPost(url, pmap);
	}
}
