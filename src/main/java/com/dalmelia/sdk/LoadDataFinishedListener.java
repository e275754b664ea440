/*
 * Receives the whole JSON answer of LoadFBSharedSetting, or its failure code and message.
 */
package com.dalmelia.sdk;

import org.json.JSONObject;

public interface LoadDataFinishedListener {
	void onSuccess(JSONObject res);

	void onFail(String code, String message);
}
