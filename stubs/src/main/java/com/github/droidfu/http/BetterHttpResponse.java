// Stand-in for droid-fu's BetterHttpResponse, written for this app: only the members the app calls.
package com.github.droidfu.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * A response whose body is already in memory.
 */
public class BetterHttpResponse {
	private final int statusCode;
	private final String reasonPhrase;
	private final byte[] body;

	BetterHttpResponse(int statusCode, String reasonPhrase, byte[] body) {
		this.statusCode = statusCode;
		this.reasonPhrase = reasonPhrase;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public InputStream getResponseBody() {
		return new ByteArrayInputStream(body);
	}

	public String getResponseBodyAsString() {
		return new String(body, StandardCharsets.UTF_8);
	}

	/**
	 * The status line as an HttpResponse, carrying the server's reason phrase.
	 */
	public HttpResponse unwrap() {
		return new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), statusCode, reasonPhrase));
	}
}
