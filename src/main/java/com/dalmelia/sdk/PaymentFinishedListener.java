/*
 * Reports a purchase or share outcome; failures carry a code and message.
 */
package com.dalmelia.sdk;

public interface PaymentFinishedListener {
	void OnSuccess();

	void OnFail(String code, String message);
}
