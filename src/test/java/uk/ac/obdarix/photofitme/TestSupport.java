package uk.ac.obdarix.photofitme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;

import stubs.GalleryServer;

/**
 * What the tests share: the gallery server or canned replies behind the proxy setting, following the app's own
 * intents from screen to screen, and waiting for background work.
 */
public class TestSupport {

	/** Starts the gallery server stand-in on a free loopback port and points the app's URLs at it. */
	public static GalleryServer startServer() throws Exception {
		// Port 0 lets the system pick a free port.
		GalleryServer server = GalleryServer.start(0);
		useProxy(server.getPort());
		return server;
	}

	/** Starts a server that answers each path with its canned body (503 for other paths), behind the proxy setting. */
	public static HttpServer startCannedServer(Map<String, String> bodies) throws IOException {
		// A backlog of 0 leaves the queue length to the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The request body is drained before replying, so a client that is still sending its
			// upload is not cut off.
			exchange.getRequestBody().readAllBytes();
			String body = bodies.get(exchange.getRequestURI().getPath());
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			// A length of -1 sends no body at all; 0 would mean a chunked body of unknown length.
			exchange.sendResponseHeaders(body == null ? 503 : 200, bytes.length == 0 ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		useProxy(server.getAddress().getPort());
		return server;
	}

	private static void useProxy(int port) {
		// The app's plain HTTP requests go to this loopback server whatever host their URL names.
		// The request then carries the full URL, and getPath still yields just the path that keys
		// the bodies.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** Opens the activity that the given one started last, from the intent it sent. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		// The intent read here is taken off the shadow's record of started activities.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			// Idling runs the callbacks posted to the main thread, and the sleep gives background
			// threads time to post theirs.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The condition is checked again, so one that first holds at the deadline still passes.
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Does the device's part for a surface view: creates its surface. */
	public static void createSurface(SurfaceView view) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			// Every registered callback hears of the surface, just as it would on a device.
			callback.surfaceCreated(holder);
		}
	}
}
