/*
 * Receives the result of Init: success, or the server's code and message.
 */
package com.dalmelia.sdk;

public interface InitFinishedListener {
	void OnInitSuccess();

	void OnInitFail(String code, String message);
}
