/*
 * An Application subclass with no added behavior.
 */
package com.garririx.sdk;

import android.app.Application;

public class MQApplication extends Application {
}
