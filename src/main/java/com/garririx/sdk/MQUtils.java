/*
 * Writes debug logs under tag MQ and shows long toasts in the context given at construction.
 */
package com.garririx.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class MQUtils {
	private final Context context;

	public MQUtils(Context context) {
		this.context = context;
	}

	public static void dumpD(String msg) {
		Log.d("MQ", msg);
	}

	public void showMessage(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
