/*
 * Declares three request hooks: before, completion with ResponseData, finish.
 */
package com.sylelin.app.api;

import com.sylelin.app.model.ResponseData;

public interface HttpCallback {

	void onComplete(ResponseData responseData);

	void onBefore();

	void onFinish();
}
