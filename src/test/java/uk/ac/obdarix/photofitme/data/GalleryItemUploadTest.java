/*
 * Writes a real 10×10 PNG to the app's cache directory as the upload file, then for each canned
 * reply from the save endpoint checks which Status upload() returns. The cases show the success
 * marker matched in any case, an error prefix overriding it, the two profanity results matched in
 * any case, and a false or empty reply counting as a server error.
 */
package uk.ac.obdarix.photofitme.data;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.ac.obdarix.photofitme.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GalleryItemUploadTest {
	private HttpServer server;

	@After
	public void tearDown() {
		// Clearing the proxy properties keeps later tests in the same JVM from being sent to this
		// stopped server.
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void replyDecidesStatus() throws Exception {
		Map<String, String> replies = new ConcurrentHashMap<>();
		server = TestSupport.startCannedServer(replies);

		GalleryItem item = new GalleryItem();
		item.subject = "Alice";
		item.author = "Bob";
		item.category = "General";
		item.uploadFilePath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "u.png").getPath();
		try (FileOutputStream out = new FileOutputStream(item.uploadFilePath)) {
			Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		Object[][] cases = {
				{ "saved=true&id=7", GalleryItemUpload.Status.COMPLETE },
				{ "Saved=True", GalleryItemUpload.Status.COMPLETE },
				{ "error: saved=true", GalleryItemUpload.Status.ERROR_SERVER },
				{ "result: PROFAIN-SUBJECT", GalleryItemUpload.Status.ERROR_PROFAIN_SUBJECT },
				{ "result: Profain-Name", GalleryItemUpload.Status.ERROR_PROFAIN_NAME },
				{ "saved=false", GalleryItemUpload.Status.ERROR_SERVER },
				{ "", GalleryItemUpload.Status.ERROR_SERVER } };
		for (Object[] c : cases) {
			// The same map is rewritten for each case, and a fresh upload object is made each
			// time.
			replies.put("/functions/save-mobile-photofit.php", (String) c[0]);
			assertEquals((String) c[0], c[1], new GalleryItemUpload(item).upload());
		}
	}
}
