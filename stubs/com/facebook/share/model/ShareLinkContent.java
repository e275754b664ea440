package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

/** Facebook SDK stand-in. */
public final class ShareLinkContent {
	public final Bundle extras = new Bundle();

	public static class Builder {
		private final ShareLinkContent content = new ShareLinkContent();

		public Builder setContentUrl(Uri url) { content.extras.putString("contentURL", String.valueOf(url)); return this; }
		public Builder setContentTitle(String title) { content.extras.putString("contentTitle", title); return this; }
		public Builder setImageUrl(Uri url) { content.extras.putString("imageURL", String.valueOf(url)); return this; }
		public Builder setContentDescription(String description) { content.extras.putString("contentDescription", description); return this; }

		/**
		 * Returns one shared object on each call; Facebook's builds a new one.
		 */
		public ShareLinkContent build() {
			return content;
		}
	}
}
