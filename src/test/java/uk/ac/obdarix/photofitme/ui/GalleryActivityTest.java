/*
 * Opens the gallery from the home screen and checks both its sources. Local items are rows written
 * straight into the app's database with single-colour PNGs, so the pixel read by shown tells which
 * image the gallery has selected; online items are first uploaded to GalleryServer and then
 * fetched by pressing a category button. Sharing is checked by reading the file named in the
 * chooser's send intent and comparing its bytes.
 */
package uk.ac.obdarix.photofitme.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.droidfu.imageloader.ImageCache;
import com.github.droidfu.imageloader.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kroz.activerecord.ActiveRecordBase;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.GalleryServer;
import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.TestSupport;
import uk.ac.obdarix.photofitme.data.Constants;
import uk.ac.obdarix.photofitme.data.GalleryItem;
import uk.ac.obdarix.photofitme.data.GalleryItemUpload;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
	private GalleryServer server;

	@After
	public void stop() {
		// Null when a test starts no server or has already stopped it.
		if (server != null) server.stop();
	}

	private static GalleryActivity open() throws Exception {
		MainActivity main = MainActivityTest.launch();
		MainActivityTest.byText(main, "Gallery").performClick();
		return TestSupport.next(main);
	}

	private static String png(String name, int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(35, 50, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		new File(Constants.getImageStoragePath()).mkdirs();
		String path = Constants.getImageStoragePath() + name;
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return path;
	}

	private static String message(Activity a) {
		TextView text = a.findViewById(R.id.emptyMessage);
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
	}

	/**
	 * Gives 0 when nothing is displayed, which never equals the opaque colours the tests wait for.
	 */
	private static int shown(Gallery gallery) {
		ImageView view = (ImageView) gallery.getSelectedView();
		return gallery.isShown() && view != null && view.getDrawable() != null
				? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(5, 5) : 0;
	}

	/**
	 * Share must start a chooser wrapping a send intent whose stream points at a readable file.
	 */
	private static byte[] shared(Activity a) throws Exception {
		MainActivityTest.byText(a, "Share").performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		return Files.readAllBytes(Paths.get(stream.getPath()));
	}

	private static void upload(String category, int color) throws Exception {
		GalleryItem item = new GalleryItem();
		item.subject = "Face";
		item.author = "Ann";
		item.category = category;
		// The colour's int value names the file, so each upload gets its own file.
		item.uploadFilePath = png(color + ".upload.png", color);
		assertEquals(GalleryItemUpload.Status.COMPLETE, new GalleryItemUpload(item).upload());
	}

	@Test
	public void myGalleryShowsNewestFirstSharesAndDeletes() throws Exception {
		assertEquals("No PhotoFits created yet", message(open()));
		// Rows saved through this database handle are what the next opening of the gallery lists.
		ActiveRecordBase db = ActiveRecordBase.open(RuntimeEnvironment.getApplication(), "photofitme.db", 3);
		GalleryItem[] rows = new GalleryItem[2];
		for (int i = 0; i < 2; i++) {
			rows[i] = db.newEntity(GalleryItem.class);
			// Timestamps 1000 and 1001 make the blue row the newest, and it is the one shown
			// first.
			rows[i].timestamp = 1000 + i;
			rows[i].filePath = png(i + ".png", i == 0 ? Color.RED : Color.BLUE);
			rows[i].uploadFilePath = png(i + ".upload.png", Color.GREEN);
			rows[i].save();
		}
		GalleryActivity g = open();
		Gallery gallery = g.findViewById(R.id.mygallery);
		TestSupport.waitFor(() -> shown(gallery) == Color.BLUE);
		assertEquals(2, gallery.getCount());
		assertArrayEquals(Files.readAllBytes(Paths.get(rows[1].filePath)), shared(g));

		// Delete removes the selected row's image and upload files and its database row, leaving
		// the red one.
		MainActivityTest.byText(g, "Delete").performClick();
		assertFalse(new File(rows[1].filePath).exists() || new File(rows[1].uploadFilePath).exists());
		assertTrue(new File(rows[0].filePath).exists());
		assertEquals(1, gallery.getCount());
		assertEquals(1, db.findAll(GalleryItem.class, null).size());
		MainActivityTest.byText(g, "Delete").performClick();
		assertEquals(0, db.findAll(GalleryItem.class, null).size());
		assertEquals("No PhotoFits created yet", message(g));
	}

	@Test
	public void onlineGalleryFetchesRefreshesSharesAndReportsErrors() throws Exception {
		server = TestSupport.startServer();
		upload("Sherlock Holmes", Color.RED);
		GalleryActivity g = open();
		Gallery gallery = g.findViewById(R.id.mygallery);
		MainActivityTest.byText(g, "Sherlock Holmes").performClick();
		// The loading message is shown before the fetch finishes.
		assertEquals("Loading...", message(g));
		TestSupport.waitFor(() -> shown(gallery) == Color.RED);
		assertEquals(1, gallery.getCount());
		// The online gallery hides the delete action.
		assertEquals(View.GONE, g.findViewById(R.id.deleteAction).getVisibility());

		upload("Sherlock Holmes", Color.BLUE);
		SaveActivityTest.clickLastActionItem(g);
		// The last action item refreshes; the newer blue upload then comes first in the two-item
		// list.
		TestSupport.waitFor(() -> gallery.getCount() == 2 && shown(gallery) == Color.BLUE);
		ImageCache cache = ImageLoader.getImageCache();
		String url = ((GalleryItem) gallery.getSelectedItem()).filePath;
		// An online item is shared from the image loader's disk cache file for its URL.
		File cached = new File(cache.getDiskCacheDirectory(), cache.getFileNameForKey(url));
		assertArrayEquals(Files.readAllBytes(cached.toPath()), shared(g));

		MainActivityTest.byText(g, "Robin Hood").performClick();
		TestSupport.waitFor(() -> "No PhotoFits found".equals(message(g)));
		// With the server stopped, the next category fails, showing the error message and a toast.
		server.stop();
		server = null;
		MainActivityTest.byText(g, "Count Dracula").performClick();
		TestSupport.waitFor(() -> "Error loading gallery".equals(message(g)));
		assertEquals("Could not connect to the internet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedItemWithoutCategoryIsLeftOut() throws Exception {
		// Item 1 has no gallery element, so only item 2 belongs to Robin Hood.
		HttpServer canned = TestSupport.startCannedServer(Map.of("/widgets/functions/get-carousel.php",
				"<xml><photofit id=\"1\"><subject>A</subject></photofit>"
						+ "<photofit id=\"2\"><subject>B</subject><gallery>Robin Hood</gallery></photofit></xml>"));
		try {
			GalleryActivity g = open();
			Gallery gallery = g.findViewById(R.id.mygallery);
			MainActivityTest.byText(g, "Robin Hood").performClick();
			TestSupport.waitFor(() -> gallery.getCount() == 1 && gallery.isShown());
			// A single item, with id 2, shows the one without a category was left out.
			assertEquals("2", ((GalleryItem) gallery.getSelectedItem()).id);
		} finally {
			canned.stop(0);
		}
	}
}
