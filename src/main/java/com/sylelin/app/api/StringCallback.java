package com.sylelin.app.api;

/**
 * 网络请求的回调,返回字符串
 * 
 */
public interface StringCallback {

	/**
	 * 返回结果
	 * 
	 * @param json
	 */
	void dataLoaded(String json);
}
