/*
 * Declares the calls the game makes, MQEnter through MQCpInfo, and the package-private lifecycle
 * hooks that GameActivity forwards. The protected fields get no values here, so whoever creates a
 * subclass has to set them before its hooks run.
 */
package com.garririx.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class IBase {
	protected Activity mActivity;
	protected MQHelper mHelper;
	protected MQUtils mUtils;

	public abstract void MQEnter(String channel);
	public abstract void MQExit();
	public abstract void MQLogin();
	public abstract void MQRecharge(RechargeInfo info);
	public abstract void MQLogout();
	public abstract boolean MQDestroy();
	public abstract void MQCpInfo(String data);
	abstract void onCreate(Bundle savedInstanceState);
	abstract void onPause();
	abstract void onResume();
	abstract void onStart();
	abstract void onStop();
	abstract void onDestroy();
	abstract void onRestart();
	abstract void onConfigurationChanged(Configuration newConfig);
	abstract void onWindowFocusChanged(boolean hasFocus);
	abstract void onNewIntent(Intent intent);
	abstract void onSaveInstanceState(Bundle outState);
	abstract void onRestoreInstanceState(Bundle savedInstanceState);

	/**
	 * Logs the request code under tag MQ, for example "onActivityResult 7", for results a subclass
	 * leaves to this default.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		MQUtils.dumpD("onActivityResult " + requestCode);
	}
}
