package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;

/** Google Play billing stand-in: answers unpaid unless a test sets paid. */
public class PlayBilling {
	public static boolean paid;

	public static boolean buy(Activity activity, String productId, String orderId, int requestCode) {
		if (paid)
			activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE")
					.putExtra("productId", productId).putExtra("orderId", orderId), requestCode);
		return paid;
	}
}
