package com.sylelin.app.api;

import com.sylelin.app.model.ResponseData;

/**
 * 网络请求的回调
 * 
 */
public interface Callback {

	/**
	 * 返回结果
	 * 
	 * @param responseData
	 */
	public void dataLoaded(ResponseData responseData);
}
