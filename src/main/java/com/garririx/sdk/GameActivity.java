/*
 * Hosts the game and forwards its lifecycle callbacks to an Entity built in onCreate, after
 * handing it this activity, an MQHelper and an MQUtils. Each callback runs the platform handler
 * first and then the Entity's. The exception is onActivityResult, which skips super and gives the
 * result only to the Entity.
 */
package com.garririx.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class GameActivity extends Activity {
	/**
	 * The tests read it to call MQLogin, MQRecharge and the like directly; it stays null until
	 * onCreate runs.
	 */
	public Entity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		entity = new Entity();
		entity.mActivity = this;
		entity.mHelper = new MQHelper();
		entity.mUtils = new MQUtils(this);
		// Runs after the three fields are set, so Entity's onCreate can already use them.
		entity.onCreate(savedInstanceState);
	}

	@Override protected void onPause() { super.onPause(); entity.onPause(); }
	@Override protected void onResume() { super.onResume(); entity.onResume(); }
	@Override protected void onStart() { super.onStart(); entity.onStart(); }
	@Override protected void onStop() { super.onStop(); entity.onStop(); }
	@Override protected void onDestroy() { super.onDestroy(); entity.onDestroy(); }
	@Override protected void onRestart() { super.onRestart(); entity.onRestart(); }
	@Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); entity.onNewIntent(intent); }
	@Override protected void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); entity.onSaveInstanceState(outState); }
	@Override protected void onRestoreInstanceState(Bundle state) { super.onRestoreInstanceState(state); entity.onRestoreInstanceState(state); }
	@Override public void onConfigurationChanged(Configuration config) { super.onConfigurationChanged(config); entity.onConfigurationChanged(config); }
	@Override public void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); entity.onWindowFocusChanged(hasFocus); }
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { entity.onActivityResult(requestCode, resultCode, data); }
}
