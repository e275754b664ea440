/*
 * Runs the game activity under Robolectric against a local PortalServer, whose address reaches the
 * SDK through the dalmelia.host property. Every MQHelper event is recorded in got. Each test
 * starts from an initialised game. until polls while running the main looper, because SDK answers
 * are posted from a background thread to the UI thread. PlayBilling.paid decides whether a
 * purchase opens an activity, and stop resets it.
 */
package com.garririx.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.android.vending.billing.PlayBilling;
import com.dalmelia.sdk.*;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import server.PortalServer;
import tw.jalrenor.app.yjwy2.R;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	PortalServer server;
	GameActivity game;
	List<String> got = new ArrayList<>();
	DalmeliaSDK sdk = DalmeliaSDK.getInstance();

	@Before
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		MQHelper.listener = (name, data) -> {
			System.out.println("game got: " + name + " " + data);
			got.add(name + " " + data);
		};
		launch("YOUR_APP_KEY");
		until(() -> got.contains("setSdkInited true"));
	}

	void launch(String key) throws Exception {
		server = new PortalServer(key);
		System.setProperty("dalmelia.host", server.url());
		game = Robolectric.setupActivity(GameActivity.class);
	}

	@After
	public void stop() {
		server.stop();
		PlayBilling.paid = false;
	}

	void until(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of a 5 ms sleep plus a looper run, about 2.5 s, before the final assert
		// fails.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(5);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	boolean logged(String msg) {
		return ShadowLog.getLogsForTag("MQ").stream().anyMatch(l -> l.msg.equals(msg));
	}

	JSONObject login() throws Exception {
		int n = got.size();
		game.entity.MQLogin();
		until(() -> got.size() > n);
		// substring(9) drops "loginEnd " (8 letters plus a space), leaving the login JSON.
		return new JSONObject(got.get(n).substring(9));
	}

	void recharge() {
		RechargeInfo info = new RechargeInfo();
		info.productId = "gem";
		info.serverId = 3;
		info.playerId = "role";
		info.orderId = "order";
		game.entity.MQRecharge(info);
	}

	<T extends Activity> T open(Class<T> type, Intent extras) {
		return Robolectric.buildActivity(type, extras.putExtra("server", "s")).setup().get();
	}

	String page(String mode) {
		Activity page = open(WebViewActivity.class, new Intent().putExtra("mode", mode).putExtra("roleid", "r").putExtra("param", "p&q"));
		// Clicking close has to finish the page; the URL is then read from the WebView shadow's
		// last load.
		page.findViewById(R.id.dalmelia_sdk_webview_btn_close).performClick();
		assertTrue(page.isFinishing());
		return shadowOf((WebView) page.findViewById(R.id.dalmelia_sdk_webview)).getLastLoadedUrl();
	}

	Intent started(Activity activity) throws InterruptedException {
		until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	@Test
	public void play() throws Exception {
		// Two logins from one install must get the same uid, because the device id is kept in
		// preferences.
		JSONObject first = login(), again = login();
		assertEquals("901", first.get("platformId"));
		assertEquals(first.get("uid"), again.get("uid"));
		recharge();
		// With paid false, buy returns false and the recharge fails at once as unpaid.
		assertTrue(logged("recharge fail: unpaid"));
		game.entity.MQLogout();
		// got holds setSdkInited, two loginEnd events, then logoutEnd with an empty value at index
		// 3.
		assertEquals("logoutEnd ", got.get(3));
	}

	@Test
	public void refusals() throws Exception {
		// The first activity starts with the server stopped and the second with a wrong key, so
		// two init toasts are expected.
		server.stop();
		Robolectric.setupActivity(GameActivity.class);
		launch("other key");
		until(() -> ShadowToast.shownToastCount() == 2 && ShadowToast.showedToast("init fail, please reboot"));
		game.entity.MQLogin();
		until(() -> ShadowToast.showedToast("login failed"));
		Activity share = open(FacebookSharedActivity.class, new Intent());
		until(() -> ShadowToast.showedToast("wrong app key") && share.isFinishing());
	}

	@Test
	public void paidRechargeIsRecordedAndOtherResultsGoOnToIBase() throws Exception {
		login();
		// With paid set, buy starts the purchase activity; its own intent, carrying productId and
		// orderId, comes back as the result data.
		PlayBilling.paid = true;
		recharge();
		Intent purchase = started(game);
		shadowOf(game).receiveResult(purchase, Activity.RESULT_OK, purchase);
		until(() -> logged("recharge suc"));
		assertEquals(List.of("order 3 role gem"), server.orders);
		// Code 7 differs from the payment code, so it is expected to reach IBase's default, which
		// logs it.
		game.onActivityResult(7, 0, null);
		assertTrue(logged("onActivityResult 7"));
	}

	@Test
	public void cpInfoAndDestroy() throws Exception {
		login();
		game.entity.MQCpInfo("{bad");
		assertTrue(logged("cpinfo: {bad"));
		// Destroy is expected to clear the SDK session, so the token reads null.
		game.onDestroy();
		assertNull(sdk.getAccessToken());
		assertEquals("0000000018e6137ac2caab16074784a6", Entity.getMD5("jk8ssl"));
	}

	@Test
	public void webPages() throws Exception {
		login();
		String token = sdk.getAccessToken();
		// Both pages end with the server extra "s"; the payment page encodes the & in param as
		// %26.
		assertEquals(server.url() + "/Customer?access_token=" + token + "&server=s", page("customer"));
		assertEquals("https://member.gameportal.example/Payment/list?token=" + token + "&account="
				+ sdk.getUserId() + "&server=s&channel=google&roleid=r&param=p%26q", page("payment"));
	}

	@Test
	public void share() throws Exception {
		sdk.setSharedListener(new PaymentFinishedListener() {
			public void OnSuccess() { got.add("shared"); }
			public void OnFail(String code, String message) {}
		});
		// A custom share takes its link from the extras. The later open has none and is expected
		// to use contentURL from the server's FBShared answer.
		Activity share = open(FacebookSharedActivity.class, new Intent().putExtra("is_custom", true).putExtra("contentURL", "http://b/")
				.putExtra("imageURL", "http://b/i"));
		Intent link = started(share);
		assertEquals("http://b/", link.getStringExtra("contentURL"));
		shadowOf(share).receiveResult(link, Activity.RESULT_OK, null);
		assertTrue(ShadowToast.showedToast("分享成功") && got.contains("shared"));
		share = open(FacebookSharedActivity.class, new Intent());
		link = started(share);
		assertEquals("http://a.example/g", link.getStringExtra("contentURL"));
		shadowOf(share).receiveResult(link, Activity.RESULT_CANCELED, null);
		assertTrue(ShadowToast.showedToast("已取消分享"));
	}
}
