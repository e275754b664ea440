package com.facebook;

import android.content.Context;

/** Facebook SDK stand-in. */
public final class FacebookSdk {
	/**
	 * Does nothing here; Facebook's version sets up the SDK for the given context.
	 */
	public static void sdkInitialize(Context context) {
	}
}
