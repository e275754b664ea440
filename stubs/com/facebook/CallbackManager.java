package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

/** Facebook SDK stand-in. */
public class CallbackManager {
	public FacebookCallback<Sharer.Result> callback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	/**
	 * Returns void; Facebook's onActivityResult returns whether a callback handled the request.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != ShareDialog.REQUEST_CODE)
			return;
		String error = data == null ? null : data.getStringExtra("error");
		if (error != null)
			callback.onError(new FacebookException(error));
		else if (resultCode == Activity.RESULT_OK)
			callback.onSuccess(new Sharer.Result());
		else
			callback.onCancel();
	}
}
