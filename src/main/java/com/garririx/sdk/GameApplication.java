/*
 * Application entry point that only runs MQApplication's own onCreate.
 */
package com.garririx.sdk;

public class GameApplication extends MQApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
