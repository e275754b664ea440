/*
 * Receives the uid and token from Login, or a failure code and message.
 */
package com.dalmelia.sdk;

public interface LoginFinishedListener {
	void OnLoginSuccess(String uid, String token);

	void OnLoginFail(String code, String msg);
}
