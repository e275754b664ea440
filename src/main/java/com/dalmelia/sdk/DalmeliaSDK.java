/*
 * Keeps one shared client for the game portal's HTTP server. Init stores the activity and app
 * credentials and checks them with the server. Login stores the uid and token returned for this
 * install's device id. A purchase result arriving through handleActivityResult is reported to the
 * server with that token. Each server call goes through request, which fetches JSON on a new
 * thread and answers on the UI thread, so Init has to run before any call that reaches the server.
 */
package com.dalmelia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.vending.billing.PlayBilling;

import java.io.InputStream;
import java.net.URL;
import java.util.*;
import java.util.function.*;

import org.json.JSONObject;

public class DalmeliaSDK {
	public static final int PAYMENT_REQUEST = 10001;
	private static final DalmeliaSDK instance = new DalmeliaSDK();

	private Activity activity;
	/**
	 * paymentServer and paymentRole hold the latest GooglePayment's values until its result
	 * arrives; a second purchase started before then replaces them.
	 */
	private String host, appId, appKey, group, userId, token, paymentServer, paymentRole;
	private PaymentFinishedListener paymentListener, sharedListener;

	public static DalmeliaSDK getInstance() { return instance; }

	public void Init(Activity activity, String host, String appId, String appKey, String group, InitFinishedListener listener) {
		this.activity = activity;
		this.host = host;
		this.appId = appId;
		this.appKey = appKey;
		this.group = group;
		request("Init", res -> listener.OnInitSuccess(), listener::OnInitFail);
	}

	public void Login(LoginFinishedListener listener) {
		var prefs = activity.getSharedPreferences("dalmelia", Activity.MODE_PRIVATE);
		// The id is made once and kept in private preferences, so every login from this install
		// sends the same device.
		String device = prefs.getString("device", null);
		if (device == null)
			prefs.edit().putString("device", device = UUID.randomUUID().toString()).apply();
		request("Login", res -> {
			userId = res.optString("uid");
			token = res.optString("token");
			listener.OnLoginSuccess(userId, token);
		}, listener::OnLoginFail, "device", device);
	}

	public void GooglePayment(String productId, String serverId, String playerId, String orderId, PaymentFinishedListener listener) {
		paymentListener = listener;
		paymentServer = serverId;
		paymentRole = playerId;
		// When buy returns false no activity result will come, so the listener fails at once with
		// code -1.
		if (!PlayBilling.buy(activity, productId, orderId, PAYMENT_REQUEST))
			listener.OnFail("-1", "unpaid");
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PAYMENT_REQUEST)
			return false;
		// Cancelled or empty results fail with the result code as text, for example "0" for
		// RESULT_CANCELED.
		if (resultCode != Activity.RESULT_OK || data == null)
			paymentListener.OnFail(String.valueOf(resultCode), "purchase failed");
		else
			request("Payment", res -> paymentListener.OnSuccess(), paymentListener::OnFail, "access_token", token,
					"order", data.getStringExtra("orderId"), "server", paymentServer, "role", paymentRole,
					"product", data.getStringExtra("productId"));
		return true;
	}

	public void LoadFBSharedSetting(LoadDataFinishedListener listener) {
		request("FBShared", listener::onSuccess, listener::onFail);
	}

	public void setSharedListener(PaymentFinishedListener listener) {
		sharedListener = listener;
	}

	public void onSharedFinished() {
		if (sharedListener != null)
			sharedListener.OnSuccess();
	}

	public void onSharedFailFinish(String message) {
		if (sharedListener != null)
			sharedListener.OnFail("-1", message);
	}

	/**
	 * A dalmelia.host system property, when set, overrides the host given to Init; the tests set
	 * it to a local server.
	 */
	public String getServerUrl() {
		return System.getProperty("dalmelia.host", host);
	}

	public String getAccessToken() { return token; }
	public String getUserId() { return userId; }
	public String getChannel() { return group; }

	public void onPause() {}
	public void onResume() {}
	public void onStart() {}
	public void onStop() {}

	public void Dispose() {
		activity = null;
		userId = token = null;
		paymentListener = sharedListener = null;
	}

	/**
	 * params alternate key and value and must come in pairs; app_id and app_key are added to every
	 * request ahead of them.
	 */
	private void request(String path, Consumer<JSONObject> ok, BiConsumer<String, String> fail, String... params) {
		Uri.Builder uri = Uri.parse(getServerUrl() + "/" + path).buildUpon()
				.appendQueryParameter("app_id", appId).appendQueryParameter("app_key", appKey);
		for (int i = 0; i < params.length; i += 2)
			uri.appendQueryParameter(params[i], params[i + 1]);
		String url = uri.build().toString();
		new Thread(() -> {
			JSONObject answer;
			try (InputStream in = new URL(url).openStream()) {
				answer = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
			} catch (Exception e) {
				// Any connect, read or parse error becomes code -1 with the exception text, so it
				// reaches fail like a server refusal.
				answer = new JSONObject(Map.of("code", "-1", "message", String.valueOf(e)));
			}
			JSONObject res = answer;
			activity.runOnUiThread(() -> {
				// Only code "0" is success; a missing code reads as empty and goes to fail.
				if ("0".equals(res.optString("code")))
					ok.accept(res);
				else
					fail.accept(res.optString("code"), res.optString("message"));
			});
		}).start();
	}
}
