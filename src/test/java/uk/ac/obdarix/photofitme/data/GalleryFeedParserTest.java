/*
 * Runs GalleryFeedParser against a canned HTTP server reached through the proxy setting, so only
 * the URL path picks the reply. One test checks how feed items are grouped by their gallery
 * element; the other checks that an error status and broken XML each end in an exception.
 */
package uk.ac.obdarix.photofitme.data;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXException;

import uk.ac.obdarix.photofitme.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GalleryFeedParserTest {
	/**
	 * Concurrent because the server's handler reads it on its own thread.
	 */
	private final Map<String, String> bodies = new ConcurrentHashMap<>();
	private HttpServer server;

	@Before
	public void start() throws IOException {
		server = TestSupport.startCannedServer(bodies);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void groupsItemsByCategory() throws Exception {
		bodies.put("/feed", "<xml><photofit id=\"7\"><subject>Odd</subject><yourname>Cy</yourname></photofit>"
				+ "<photofit id=\"1\"><subject>A</subject><yourname>Ann</yourname><gallery>General</gallery></photofit>"
				+ "<photofit id=\"2\"><subject>B</subject><yourname>Bob</yourname><gallery>Robin Hood</gallery></photofit>"
				+ "<photofit id=\"3\"><subject>C</subject><yourname>Cy</yourname><gallery>General</gallery></photofit></xml>");
		HashMap<String, ArrayList<GalleryItem>> items = new GalleryFeedParser("http://feed.example/feed").parse();
		assertEquals(3, items.size());
		// The item with no gallery element is grouped under the null key, making it the third
		// group.
		assertEquals("7", items.get(null).get(0).id);
		ArrayList<GalleryItem> general = items.get("General");
		assertEquals(2, general.size());
		// Items keep feed order within a group.
		assertEquals("1", general.get(0).id);
		assertEquals("Ann", general.get(0).author);
		assertEquals("C", general.get(1).subject);
		assertEquals(Constants.GALLERY_IMAGE_URL + "3", general.get(1).filePath);
		assertEquals("Bob", items.get("Robin Hood").get(0).author);
	}

	@Test
	public void badStatusAndMalformedXmlThrow() throws Exception {
		try {
			new GalleryFeedParser("http://feed.example/missing").parse();
			fail();
		} catch (IOException e) {
			// The canned server answers an unmapped path with 503 and no body; the parser's
			// IOException carries the status reason.
			assertEquals("Service Unavailable", e.getMessage());
		}
		// The subject element is never closed, so the parser meets a mismatched end tag.
		bodies.put("/broken", "<xml><photofit id=\"1\"><subject>A</photofit>");
		try {
			new GalleryFeedParser("http://feed.example/broken").parse();
			fail();
		} catch (SAXException e) {
		}
	}
}
