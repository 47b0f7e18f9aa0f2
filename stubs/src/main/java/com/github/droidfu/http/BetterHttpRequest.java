// Stand-in for droid-fu's BetterHttpRequest, written for this app: only the members the app calls.
package com.github.droidfu.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;

/**
 * A GET, or a POST when it has an entity.
 */
public class BetterHttpRequest {
	private final String url;
	private final HttpEntity entity;

	BetterHttpRequest(String url, HttpEntity entity) {
		this.url = url;
		this.entity = entity;
	}

	/**
	 * Reads the whole body into memory. An unreachable server throws ConnectException; an error
	 * status does not throw, its body is read from the error stream.
	 */
	public BetterHttpResponse send() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (entity != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				if (entity.getContentType() != null) {
					connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
				}
				OutputStream out = connection.getOutputStream();
				try {
					entity.writeTo(out);
				} finally {
					out.close();
				}
			}
			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;) {
						body.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
			}
			return new BetterHttpResponse(status, connection.getResponseMessage(), body.toByteArray());
		} finally {
			connection.disconnect();
		}
	}
}
