/*
 * Adapts the DalmeliaSDK to the IBase hooks that the game's MQ framework calls. onCreate
 * initializes the SDK and, on success, marks the helper inited. Login, recharge and activity
 * results are delegated to the SDK singleton, with login results handed to mHelper.loginEnd.
 * Lifecycle callbacks forward pause, resume, start, stop and destroy to the SDK, and several other
 * hooks have empty bodies. mHelper, mUtils and mActivity are inherited, not declared here.
 */
package com.garririx.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dalmelia.sdk.DalmeliaSDK;
import com.dalmelia.sdk.InitFinishedListener;
import com.dalmelia.sdk.LoginFinishedListener;
import com.dalmelia.sdk.PaymentFinishedListener;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class Entity extends IBase {
	/**
	 * Protected, so only the package or subclasses can create instances.
	 */
	protected Entity() {
	}

	@Override
	public void MQEnter(String channel) {
		MQUtils.dumpD("onEnter ...");
	}

	@Override
	public void MQExit() {
		MQUtils.dumpD("onExit ...");
	}

	@Override
	public void MQLogin() {
		DalmeliaSDK.getInstance().Login(new LoginFinishedListener() {
			@Override
			public void OnLoginSuccess(String uid, String token) {
				// A local class with public fields serves as the payload for loginEnd, carrying
				// the SDK uid and token with a fixed platformId.
				class LoginInfo {
					public String platformId;
					public String token;
					public String uid;
				}
				LoginInfo info = new LoginInfo();
				info.platformId = "901";
				info.uid = uid;
				info.token = token;
				mHelper.loginEnd(info);
				
			}
			@Override
			public void OnLoginFail(String code, String msg) {
				// Only a generic message is shown; the SDK's code and msg are dropped.
				mUtils.showMessage("login failed");
			}
		});
	}
	/**
	 * Returns the MD5 of msg as lowercase hex, using the platform default charset. The 1 in the
	 * BigInteger constructor keeps the value positive. %032x pads back any leading zeros
	 * BigInteger drops, so a digest starting with byte 0x00 still yields 32 digits. A null msg or
	 * any other exception returns the empty result.
	 */
	public static String getMD5(String msg) {
		String result = "";
		try {
			MQUtils.dumpD("md5 src: " + msg);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(msg.getBytes());
			byte[] md5Bytes = digest.digest();
			BigInteger bi = new BigInteger(1, md5Bytes);
			result = String.format("%032x", bi);		
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public void MQRecharge(RechargeInfo info) {
		// serverId is turned into a string for the SDK; the outcome is only logged.
		DalmeliaSDK.getInstance().GooglePayment(info.productId, String.valueOf(info.serverId), info.playerId, info.orderId, new PaymentFinishedListener() {
			@Override
			public void OnSuccess() {
				MQUtils.dumpD("recharge suc");
			}

			@Override
			public void OnFail(String code, String message) {
				MQUtils.dumpD("recharge fail: " + message);
			}
		});
	}

	@Override
	public void MQLogout() {
		// Logout goes straight to the helper without calling the SDK.
		this.mHelper.logoutEnd();
	}

	@Override
	public boolean MQDestroy() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String APP_HOST = "https://api.gameportal.example";
		String APP_ID = "YOUR_APP_ID";
		String APP_KEY = "YOUR_APP_KEY";
		String APP_GROUP = "google";
		// setSdkInited(true) happens only in the success callback; on failure the user is told to
		// restart.
		DalmeliaSDK.getInstance().Init(mActivity, APP_HOST, APP_ID, APP_KEY, APP_GROUP, new InitFinishedListener() {
			@Override
			public void OnInitSuccess() {
				MQUtils.dumpD("init suc");
				mHelper.setSdkInited(true);				
			}

			@Override
			public void OnInitFail(String code, String message) {
				MQUtils.dumpD("init fail");
				mUtils.showMessage("init fail, please reboot");
			}
		});
	}

	@Override
	public void onPause() {
		DalmeliaSDK.getInstance().onPause();
	}

	@Override
	public void onResume() {
		DalmeliaSDK.getInstance().onResume();
	}

	@Override
	public void onStart() {
		DalmeliaSDK.getInstance().onStart();
	}

	@Override
	public void onStop() {
		DalmeliaSDK.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		// Releases the SDK when the host activity is destroyed.
		DalmeliaSDK.getInstance().Dispose();
	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the SDK consumes the result, nothing else runs; otherwise the superclass handles
		// it.
		if(DalmeliaSDK.getInstance().handleActivityResult(requestCode, resultCode, data)){
			
			
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void MQCpInfo(String data) {
		MQUtils.dumpD("cpinfo: " + data);
		try {
			JSONObject jo = new JSONObject(data);
			// getString throws when "Type" is missing, which the catch below logs; matching is
			// case-insensitive, so "entergame" also hits the first branch.
			String type = jo.getString("Type");
			if (type.equalsIgnoreCase("EnterGame")) {
				
			} else if (type.equalsIgnoreCase("LevelChanged")) {
				
			} else if (type.equalsIgnoreCase("UserNameChanged")) {
				
			} else {
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
