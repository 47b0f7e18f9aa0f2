/*
 * Drives the save screen end to end: open it from a blank editor, fill in subject and author,
 * press Save, pick local or online in the dialog activity it starts, and deliver the dialog's
 * result back. Results are checked in the app database, the written image files, the toasts and
 * the next started activity. Upload tests start a local gallery server in the server field.
 */
package uk.ac.obdarix.photofitme.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kroz.activerecord.ActiveRecordBase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.GalleryServer;
import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.TestSupport;
import uk.ac.obdarix.photofitme.data.Constants;
import uk.ac.obdarix.photofitme.data.GalleryFeedParser;
import uk.ac.obdarix.photofitme.data.GalleryItem;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
	private GalleryServer server;

	@After
	public void tearDown() {
		// The field is null when the test never started a server.
		if (server != null) server.stop();
	}

	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			// Unlike byText, this requires a Button whose text is exactly the label, since
			// findViewsWithText also returns views that merely contain it.
			if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
				v.performClick();
				return;
			}
		}
		fail("no button " + text);
	}

	static void clickLastActionItem(greendroid.app.GDActivity activity) {
		ViewGroup bar = activity.getGDActionBar();
		// The last child of the bar is the most recently added item.
		bar.getChildAt(bar.getChildCount() - 1).performClick();
	}

	static SaveActivity openSave() throws Exception {
		// Opens the editor with null and follows it into the SaveActivity it starts.
		return EditorActivityTest.next(EditorActivityTest.open(null));
	}

	static void save(SaveActivity save, String subject, String author, int choice) throws Exception {
		((EditText) save.findViewById(R.id.faceNameInput)).setText(subject);
		((EditText) save.findViewById(R.id.authorNameInput)).setText(author);
		click(save, "Save");
		// The intent is peeked, not taken, so it can later be passed to receiveResult as the
		// request the result answers.
		Intent request = shadowOf(save).peekNextStartedActivity();
		Activity dialog = TestSupport.next(save);
		dialog.findViewById(choice).performClick();
		// The dialog must finish itself once a choice is clicked.
		assertTrue(dialog.isFinishing());
		// Feeds the dialog's result code and intent back to the save screen, as onActivityResult
		// would receive them on a device.
		shadowOf(save).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	static List<GalleryItem> rows() throws Exception {
		// Reads the app's database at version 3, with every GalleryItem newest first, so index 0
		// is the latest save.
		return ActiveRecordBase.open(RuntimeEnvironment.getApplication(), "photofitme.db", 3)
				.findAll(GalleryItem.class, "timestamp DESC");
	}

	@Test
	public void saveLocallyWritesImagesRowAndOpensThanks() throws Exception {
		SaveActivity save = openSave();
		save(save, "Alice", "Bob", R.id.save_local);

		List<GalleryItem> rows = rows();
		assertEquals(1, rows.size());
		GalleryItem item = rows.get(0);
		assertEquals("Alice", item.subject);
		assertEquals("Bob", item.author);
		assertEquals("General", item.category);
		assertTrue(item.filePath.startsWith(Constants.getImageStoragePath()));
		assertTrue(item.uploadFilePath.startsWith(Constants.getImageStoragePath()));
		Bitmap full = BitmapFactory.decodeFile(item.filePath);
		Bitmap upload = BitmapFactory.decodeFile(item.uploadFilePath);
		assertEquals(350, full.getWidth());
		assertEquals(500, full.getHeight());
		assertEquals(350, upload.getWidth());
		assertEquals(500, upload.getHeight());
		// Both images are 350 by 500. The full image must hold these exact colours at the two
		// points. The upload image must differ at the second point and must not be fully
		// transparent black at x 175, the horizontal centre.
		assertEquals(0xFF999999, full.getPixel(17, 450));
		assertEquals(0xFF555555, full.getPixel(25, 475));
		assertNotEquals(full.getPixel(25, 475), upload.getPixel(25, 475));
		assertNotEquals(0, upload.getPixel(175, 200));

		ThanksActivity thanks = TestSupport.next(save);
		Bitmap shown = ((BitmapDrawable) ((ImageView) thanks.findViewById(R.id.faceImageView)).getDrawable()).getBitmap();
		// sameAs compares size, config and every pixel, so the thanks screen must show the saved
		// image unchanged.
		assertTrue(shown.sameAs(full));
	}

	@Test
	public void saveAgainUpdatesTheSameRow() throws Exception {
		SaveActivity save = openSave();
		save(save, "Alice", "Bob", R.id.save_local);
		// Saving from the same screen again, even with a new subject, must update its row rather
		// than add one.
		save(save, "Alice", "Bob", R.id.save_local);
		assertEquals(1, rows().size());
		save(save, "Carol", "Bob", R.id.save_local);
		List<GalleryItem> rows = rows();
		assertEquals(1, rows.size());
		assertEquals("Carol", rows.get(0).subject);
	}

	@Test
	public void uploadPostsToGalleryAndOpensThanks() throws Exception {
		server = TestSupport.startServer();
		SaveActivity save = openSave();
		save(save, "Alice", "Bob", R.id.save_online);
		// The upload finishes on another thread, so the test polls until the success toast appears
		// before looking for the thanks screen.
		TestSupport.waitFor(() -> "Your PhotoFit was successfully uploaded".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(ThanksActivity.class, TestSupport.next(save).getClass());
		assertEquals(1, rows().size());

		// Reads the server's feed for the General category with room for 100 items; a single item
		// means exactly one upload reached it.
		List<GalleryItem> feed = new GalleryFeedParser(
				"http://gallery.example/widgets/functions/get-carousel.php?gallery=General&count=100").parse().get("General");
		assertEquals(1, feed.size());
		assertEquals("Alice", feed.get(0).subject);
		assertEquals("Bob", feed.get(0).author);
	}

	@Test
	public void uploadFinishingAfterTheScreenIsGoneOnlyToasts() throws Exception {
		server = TestSupport.startServer();
		EditorActivity editor = EditorActivityTest.open(null);
		clickLastActionItem(editor);
		// The screen is built through a controller so the test can pause, stop and destroy it
		// while the upload is still running.
		ActivityController<SaveActivity> controller = Robolectric.buildActivity(SaveActivity.class,
				shadowOf(editor).getNextStartedActivity()).setup();
		SaveActivity save = controller.get();
		save(save, "Alice", "Bob", R.id.save_online);
		controller.pause().stop().destroy();
		// As the device does at destroy: windows the activity left open are removed.
		WindowManagerGlobal.getInstance().closeAll(save.getActivityToken(), "SaveActivity", "Activity");
		TestSupport.waitFor(() -> "Your PhotoFit was successfully uploaded".equals(ShadowToast.getTextOfLatestToast()));
		// The toast still appears, but a destroyed screen must not start the thanks screen.
		assertNull(shadowOf(save).getNextStartedActivity());
	}

	@Test
	public void uploadErrorsToastAndStay() throws Exception {
		server = TestSupport.startServer();
		SaveActivity save = openSave();
		String[][] cases = {
				{ "Damn face", "Bob", "Excuse me! Profanity detected, please enter another subject" },
				{ "Alice", "Old Crap", "Excuse me! Profanity detected, please enter another name" },
				{ "Alice", "Bob", "Error communicating with server" } };
		for (int i = 0; i < cases.length; i++) {
			// The server is stopped only before the third case. The first two cases reach it and
			// are refused for profanity, while the third cannot connect.
			if (i == 2) server.stop();
			save(save, cases[i][0], cases[i][1], R.id.save_online);
			// Each case adds one toast. The count is copied into a final local so the lambda can
			// use it, and waiting for that count keeps the latest-toast check from reading the
			// previous case's text.
			int toasts = i + 1;
			TestSupport.waitFor(() -> ShadowToast.shownToastCount() == toasts);
			assertEquals(cases[i][2], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(save).getNextStartedActivity());
		}
	}
}
