/*
 * Finds a resource id by type and name in the app's package.
 */
package com.dalmelia.sdk;

import android.content.Context;

public class RHelper {
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
