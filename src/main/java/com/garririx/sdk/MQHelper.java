/*
 * Sends events to the game as a name and a text through the static listener, which does nothing
 * until replaced.
 */
package com.garririx.sdk;

import java.lang.reflect.Field;
import java.util.function.BiConsumer;

import org.json.JSONObject;

/** Hands results to the listener that the game sets. */
public class MQHelper {
	public static BiConsumer<String, String> listener = (name, data) -> {};

	public void setSdkInited(boolean inited) {
		listener.accept("setSdkInited", String.valueOf(inited));
	}

	public void loginEnd(Object info) {
		JSONObject json = new JSONObject();
		try {
			// Each public field of info, inherited ones included, becomes a JSON key; a failed
			// read is rethrown as IllegalStateException.
			for (Field f : info.getClass().getFields())
				json.put(f.getName(), f.get(info));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		listener.accept("loginEnd", json.toString());
	}

	public void logoutEnd() {
		listener.accept("logoutEnd", "");
	}
}
