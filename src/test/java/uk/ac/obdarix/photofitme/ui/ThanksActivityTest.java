/*
 * Saves a face locally to reach the thanks screen, then clicks each of its buttons and the action
 * bar's last item. It checks the intent each one starts, in both the phone and xlarge
 * configurations.
 */
package uk.ac.obdarix.photofitme.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.TestSupport;
import uk.ac.obdarix.photofitme.data.Constants;
import uk.ac.obdarix.photofitme.data.GalleryItem;

@RunWith(RobolectricTestRunner.class)
public class ThanksActivityTest {

	private ThanksActivity thanks() throws Exception {
		SaveActivity save = SaveActivityTest.openSave();
		SaveActivityTest.save(save, "Alice", "Bob", R.id.save_local);
		// Returns the activity that the local save started.
		return TestSupport.next(save);
	}

	private Intent after(ThanksActivity thanks, String button) {
		SaveActivityTest.click(thanks, button);
		// Taking the started intent removes it from the queue, so consecutive calls each see only
		// their own click's intent.
		return shadowOf(thanks).getNextStartedActivity();
	}

	@Test
	public void shareStudyGalleryAndLogo() throws Exception {
		ThanksActivity thanks = thanks();
		GalleryItem item = SaveActivityTest.rows().get(0);

		Intent chooser = after(thanks, "Share");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared stream must point at photofit.png in the image storage folder, and that file
		// must hold the same bytes as the file the save wrote.
		File copy = new File(Constants.getImageStoragePath(), "photofit.png");
		assertEquals(copy.getAbsolutePath(), new File(stream.getPath()).getAbsolutePath());
		assertArrayEquals(Files.readAllBytes(new File(item.filePath).toPath()), Files.readAllBytes(copy.toPath()));

		Intent study = after(thanks, "Learn more");
		assertEquals(Intent.ACTION_VIEW, study.getAction());
		assertEquals(thanks.getString(R.string.app_url_thanks), study.getDataString());

		assertEquals(GalleryActivity.class.getName(), after(thanks, "Gallery").getComponent().getClassName());

		// The last action bar item is the logo, which must open the app page.
		SaveActivityTest.clickLastActionItem(thanks);
		Intent logo = shadowOf(thanks).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, logo.getAction());
		assertEquals(thanks.getString(R.string.app_url), logo.getDataString());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tabletStudyAndLogoLinks() throws Exception {
		ThanksActivity thanks = thanks();
		assertEquals(thanks.getString(R.string.app_url_thanks_tablet), after(thanks, "Learn more").getDataString());
		SaveActivityTest.clickLastActionItem(thanks);
		assertEquals(thanks.getString(R.string.app_url_tablet), shadowOf(thanks).getNextStartedActivity().getDataString());
	}
}
