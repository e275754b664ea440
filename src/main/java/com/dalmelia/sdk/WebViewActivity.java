/*
 * Shows a server page in a WebView inside this activity, choosing the page from the "mode" extra.
 * For "customer" it builds a Customer URL on the SDK's server URL. For "payment" it builds a
 * payment-list URL from the extras plus the SDK's token, user id and channel. Each query value
 * goes through Uri.encode, so characters such as & or = in a value cannot split the query. Layout
 * and view ids are looked up by name through RHelper, and the close button simply finishes the
 * activity.
 */
package com.dalmelia.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class WebViewActivity extends Activity {
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resources are resolved by name at run time, so a layout named dalmelia_web_view must
		// exist in the packaged resources.
		setContentView(RHelper.getIdByName(getApplicationContext(), "layout", "dalmelia_web_view"));
		
		Bundle bundle = getIntent().getExtras();
		String mode = bundle.getString("mode");
		DalmeliaSDK sdk = DalmeliaSDK.getInstance();
		String url = null;
		// The token is encoded once and reused in both URL forms.
		String token = Uri.encode(sdk.getAccessToken());
		String HOST = sdk.getServerUrl();
		if(mode.equals("customer")){
			String server = Uri.encode(bundle.getString("server"));
			url = String.format("%s/Customer?access_token=%s&server=%s",HOST, token, server);
		}
		else if (mode.equals("payment")) {
			String server = Uri.encode(bundle.getString("server"));
			String roleid = Uri.encode(bundle.getString("roleid"));
			String param = Uri.encode(bundle.getString("param"));
			String account = Uri.encode(sdk.getUserId());
			String channel = Uri.encode(sdk.getChannel());
			
	
			// Uses a fixed host rather than HOST; the argument order token, account, server,
			// channel, roleid, param must match the placeholders in the format string.
			url = String.format("https://member.gameportal.example/Payment/list?token=%s&account=%s&server=%s&channel=%s&roleid=%s&param=%s"
					
					,token, account, server, channel, roleid, param);
		}
		// Looked up by name like the layout; finishing the activity is the only way out the layout
		// provides besides Back.
		Button btn_close = findViewById(RHelper.getIdByName(getApplicationContext(), "id", "dalmelia_sdk_webview_btn_close")); 
		btn_close.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	finish();
	        }
	    });
		WebView webview = findViewById(RHelper.getIdByName(getApplicationContext(), "id", "dalmelia_sdk_webview"));
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		
		
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setVerticalScrollBarEnabled(true);
		webview.setWebViewClient(new  WebViewClient () {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				String packageName = WebViewActivity.this.getPackageName();
				PackageManager pm = WebViewActivity.this.getPackageManager();
				try {
					ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
					if ((ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
						handler.proceed();
					}
					else {
						super.onReceivedSslError(view, handler, error);
					}
				} catch (final PackageManager.NameNotFoundException e) {
					super.onReceivedSslError(view, handler, error);
				}
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});
		
		// Loads the URL built for the chosen mode.
		webview.loadUrl(url);
		
	}

	
}
