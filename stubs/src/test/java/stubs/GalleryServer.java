// Stand-in for the online gallery web server, written for this app: only the three pages the app
// calls (upload, category feed, image by id). Photofits are kept in memory.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class GalleryServer {

	// the server's own list of banned words, matched as whole words in any case
	private static final Pattern BANNED = Pattern.compile("\\b(damn|crap|bloody|bugger|arse)\\b",
			Pattern.CASE_INSENSITIVE);

	private static class Photofit {
		String subject, name, gallery;
		byte[] image;
	}

	// keyed by id, so the ids' order is the upload order
	private final TreeMap<Integer, Photofit> photofits = new TreeMap<Integer, Photofit>();
	private int lastId = 0;
	private final HttpServer server;
	private final ExecutorService executor = Executors.newFixedThreadPool(4);

	private GalleryServer(int port) throws IOException {
		// Requests for any host arrive here through the http.proxyHost/proxyPort setting; the
		// handler only looks at the path.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				if (path.equals("/functions/save-mobile-photofit.php") && exchange.getRequestMethod().equals("POST")) {
					save(exchange);
				} else if (path.equals("/widgets/functions/get-carousel.php")) {
					feed(exchange);
				} else if (path.equals("/functions/view-photofit-image.php")) {
					image(exchange);
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
			} finally {
				exchange.close();
			}
		});
		server.setExecutor(executor);
		server.start();
	}

	public static GalleryServer start(int port) throws IOException {
		return new GalleryServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdown();
	}

	private void save(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = decode(body);
		Photofit p = new Photofit();
		p.subject = form.get("subject");
		p.name = form.get("name");
		p.gallery = form.get("gallery");
		String reply;
		if (BANNED.matcher(p.subject).find()) {
			reply = "profain-subject";
		} else if (BANNED.matcher(p.name).find()) {
			reply = "profain-name";
		} else {
			// the app sends Base64 with line breaks
			p.image = Base64.getMimeDecoder().decode(form.get("mobile_image"));
			synchronized (photofits) {
				photofits.put(++lastId, p);
			}
			reply = "saved=true";
		}
		send(exchange, 200, "text/plain; charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
	}

	private void feed(HttpExchange exchange) throws IOException {
		Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
		String gallery = query.get("gallery");
		int count = Integer.parseInt(query.get("count"));
		StringBuilder xml = new StringBuilder("<xml>");
		synchronized (photofits) {
			// newest first
			for (Map.Entry<Integer, Photofit> e : photofits.descendingMap().entrySet()) {
				Photofit p = e.getValue();
				if (count == 0) break;
				if (!p.gallery.equals(gallery)) continue;
				count--;
				xml.append("<photofit id=\"").append(e.getKey()).append("\"><subject>").append(escape(p.subject))
						.append("</subject><yourname>").append(escape(p.name)).append("</yourname><gallery>")
						.append(escape(p.gallery)).append("</gallery></photofit>");
			}
		}
		xml.append("</xml>");
		send(exchange, 200, "text/xml; charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange exchange) throws IOException {
		String id = decode(exchange.getRequestURI().getRawQuery()).get("id");
		Photofit p;
		synchronized (photofits) {
			p = id != null && id.matches("\\d{1,9}") ? photofits.get(Integer.parseInt(id)) : null;
		}
		if (p == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			send(exchange, 200, "image/png", p.image);
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// decodes a form body or query string; a field without '=' has an empty value
	private static Map<String, String> decode(String encoded) {
		Map<String, String> fields = new HashMap<String, String>();
		if (encoded == null) return fields;
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException {
		GalleryServer server = start(Integer.parseInt(args[0]));
		System.out.println(server.getPort());
	}
}
