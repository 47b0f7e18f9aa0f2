// Stand-in for droid-fu's BetterHttp, written for this app: only the members the app calls.
package com.github.droidfu.http;

import org.apache.http.HttpEntity;

/**
 * Makes GET and POST requests; they are sent with HttpURLConnection, so the JVM's proxy settings apply.
 */
public class BetterHttp {

	public static void setupHttpClient() {
		// Each request opens its own HttpURLConnection, so there is no shared client to set up.
	}

	public static BetterHttpRequest get(String url, boolean cached) {
		// The app never turns a response cache on, so cached has no effect.
		return new BetterHttpRequest(url, null);
	}

	public static BetterHttpRequest post(String url, HttpEntity entity) {
		return new BetterHttpRequest(url, entity);
	}
}
