package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/** Facebook SDK stand-in. */
public class ShareDialog {
	public static final int REQUEST_CODE = 7001;
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Always true; Facebook's checks whether any dialog mode supports that content class.
	 */
	public static boolean canShow(Class<?> contentType) { return true; }

	public void registerCallback(CallbackManager manager, FacebookCallback<Sharer.Result> callback) {
		manager.callback = callback;
	}

	public void show(ShareLinkContent content) {
		activity.startActivityForResult(new Intent("com.facebook.SHARE").putExtras(content.extras), REQUEST_CODE);
	}
}
