/*
 * Shares a link on Facebook from a short-lived activity, reports the outcome to the DalmeliaSDK
 * singleton and then closes. onCreate reads the link fields from the intent extras and calls
 * Shared. Shared shows a progress dialog and, on a background thread, either keeps those extras
 * (is_custom true) or replaces them with settings fetched through LoadFBSharedSetting. Dismissing
 * the dialog is the hand-off point: its listener reads load_status and only then initializes the
 * Facebook SDK and opens the share dialog. Success, cancel, error, an unavailable share dialog and
 * a failed load each end in Callback or CallbackFails.
 */
package com.dalmelia.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSharedActivity extends Activity {
	/**
	 * True when the caller supplied the content in the extras; when false, the loader thread
	 * overwrites the four content fields with server values.
	 */
	private boolean is_custom;
	String facebook_id ;
	String contentURL;
	String contentTitle;
	String imageURL;
	String contentDescription;
	private ProgressDialog dialog;
	CallbackManager callbackManager;
	ShareDialog shareDialog;
	/**
	 * Written by the loader thread just before it dismisses the dialog, and read by the dismiss
	 * listener to choose between sharing and failing; onCreate resets it to false.
	 */
	boolean load_status = false;
	/**
	 * Failure text passed on to CallbackFails; the JSONException path leaves it unchanged, so that
	 * path reports whatever it held.
	 */
	String load_message = "";
	private Activity current;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		load_status = false;
		
		
		Bundle bundle = getIntent().getExtras();
		contentURL = bundle.getString("contentURL");
		contentTitle = bundle.getString("contentTitle");
		imageURL = bundle.getString("imageURL");
		contentDescription = bundle.getString("contentDescription");
		is_custom = bundle.getBoolean("is_custom");

		Shared();
	}
	
	private void FacebookInit() 
	{
		// The SDK is initialized and the callback manager created only here, after a successful
		// load, so callbackManager is null until the share dialog is about to open.
		FacebookSdk.sdkInitialize(getApplicationContext());	
		callbackManager = CallbackManager.Factory.create();
		
		
		
		shareDialog = new ShareDialog(this);
	
		// Share results arrive through callbackManager, which is why onActivityResult must forward
		// to it for these callbacks to fire.
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
            public void onSuccess(Sharer.Result result) {
				Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
				Callback();
		    }

			@Override
		    public void onCancel() {
				Toast.makeText(getApplicationContext(), "已取消分享", Toast.LENGTH_LONG).show();
				CallbackFails("已取消分享");
		    }

			@Override
		    public void onError(FacebookException error) {
				Toast.makeText(getApplicationContext(),
						"Facebook Erro : " + error.getMessage(), Toast.LENGTH_LONG).show();
				CallbackFails(error.getMessage());
		    }
	    });
	}
	/**
	 * Success path: notify the SDK, then close; each outcome calls exactly one of Callback or
	 * CallbackFails.
	 */
	private void Callback(){
		DalmeliaSDK.getInstance().onSharedFinished();
		finish();
	}
	private void CallbackFails(String message){
		DalmeliaSDK.getInstance().onSharedFailFinish(message);
		finish();
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Facebook callback manager so the FacebookCallback registered in
        // FacebookInit receives the share outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
	private void Shared(){
		dialog = new ProgressDialog(this);
		dialog.setTitle("讀取中");
		dialog.setMessage("請稍等....");
		dialog.setIndeterminate(true);
		// The dismiss listener, not the loader thread, opens the share dialog, so every loader
		// branch must call dismiss for the flow to continue.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
	        @Override
	        public void onDismiss(DialogInterface arg0) {
	        	if(load_status){
	        		FacebookInit();
	        		// When the share dialog cannot show link content, the activity fails with a
	        		// message instead of calling show.
	        		if (ShareDialog.canShow(ShareLinkContent.class)) {
	        			ShareLinkContent linkContent = new ShareLinkContent.Builder()
	    				   .setContentUrl(Uri.parse(contentURL))
	    				   .setContentTitle(contentTitle)
	    				   .setImageUrl(Uri.parse(imageURL))
	    				   .setContentDescription(contentDescription)
	    				   .build();
	        			shareDialog.show(linkContent);
	        		} else {
	        			Toast.makeText(getApplicationContext(), "Facebook 無法分享", Toast.LENGTH_LONG).show();
	        			CallbackFails("Facebook 無法分享");
	        		} 
	        	}
	        	else{
	        		Toast.makeText(getApplicationContext(), load_message, Toast.LENGTH_LONG).show();
	        		CallbackFails(load_message);
	        	}
	        }   
		});
		dialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {  
					if(is_custom == false){
						// Server settings replace the extras; all five keys must be present,
						// otherwise getString throws and the catch below dismisses with
						// load_status still false.
						DalmeliaSDK.getInstance().LoadFBSharedSetting(new LoadDataFinishedListener() {
							@Override
							public void onSuccess(JSONObject res) {
								try {
									facebook_id = res.getString("facebook_id");
									contentURL = res.getString("contentURL");
									contentTitle = res.getString("contentTitle");
									imageURL = res.getString("imageURL");
									contentDescription = res.getString("contentDescription");
									// Set before dismiss so the listener sees the success flag
									// when it runs.
									load_status = true;
									dialog.dismiss();
								} catch (JSONException e) {
									e.printStackTrace();
									dialog.dismiss();
								}
							}
							@Override
							public void onFail(String code, String message) {
								load_status = false;
								load_message = message;
								dialog.dismiss();
							}
						});
					}
					else{
						// Custom content needs no loading, so the flag is set and the dialog is
						// dismissed at once, sharing the extras as given.
						load_status = true;
						dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from the loader call becomes a failure carrying the exception
					// message.
					load_status = false;
					load_message = e.getMessage();
					dialog.dismiss();
				}
			}
		}).start();
		
		
	}
}
