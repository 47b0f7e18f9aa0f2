/*
 * Launches the home screen through the package's launch intent and checks what it shows and where
 * its controls lead. The phone layout draws an animated face whose pixels are counted by colour,
 * and the xlarge layout shows HTML texts. Each home button starts its screen, and the action bar's
 * logo and home button send the expected intents. launch and byText are also used by
 * InfoTabActivityTest to reach the info screen.
 */
package uk.ac.obdarix.photofitme.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.TestSupport;
import uk.ac.obdarix.photofitme.ui.widget.AnimatedFaceView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity launch() {
		Context c = RuntimeEnvironment.getApplication();
		Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		// setup() runs the activity through create, start and resume and makes it visible, so its
		// views are laid out and have sizes afterwards.
		return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	static View byText(android.app.Activity a, String text) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches any view whose text contains the string, ignoring case, so
		// asserting exactly one match also fails when a second label includes the same words.
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(text, 1, found.size());
		return found.get(0);
	}

	/**
	 * Example: 0xFF2020C0 has blue 192, red 32 and green 32; 192 > 92 and 192 > 72, so it counts
	 * as EYES. RED instead needs red more than 60 above both other channels.
	 */
	static final IntPredicate EYES = p -> Color.blue(p) > Color.red(p) + 60 && Color.blue(p) > Color.green(p) + 40;
	static final IntPredicate RED = p -> Color.red(p) > Color.blue(p) + 60 && Color.red(p) > Color.green(p) + 60;

	/** Draws the view's parent, as the screen does: a surface view without background skips onDraw. */
	static Bitmap drawParent(View v) {
		View parent = (View) v.getParent();
		// The parent must already be laid out, because Bitmap.createBitmap throws
		// IllegalArgumentException for a zero width or height.
		Bitmap shot = Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888);
		parent.draw(new Canvas(shot));
		return shot;
	}

	static int count(Bitmap shot, IntPredicate colour) {
		int n = 0;
		for (int x = 0; x < shot.getWidth(); x++) {
			for (int y = 0; y < shot.getHeight(); y++) {
				n += colour.test(shot.getPixel(x, y)) ? 1 : 0;
			}
		}
		return n;
	}

	/** Clicks the last item of the activity's action bar and returns the URL it opened. */
	static String clickLogo(MainActivity home) {
		ViewGroup bar = home.getGDActionBar();
		// The stub ActionBar adds items after its home button and title, so the last child is the
		// last item added; the drawable check confirms it is the logo.
		ImageView logo = (ImageView) bar.getChildAt(bar.getChildCount() - 1);
		assertEquals(R.drawable.main_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		logo.performClick();
		Intent sent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		return sent.getDataString();
	}

	@Test
	public void phoneHomeDrawsAnimatedFaceAndLogoOpensAppUrl() {
		MainActivity home = launch();
		// The default configuration has no content1 view, unlike the xlarge configuration tested
		// below.
		assertNull(home.findViewById(R.id.content1));
		AnimatedFaceView face = (AnimatedFaceView) home.findViewById(R.id.randomFaceView);
		assertTrue(face.getWidth() > 0);
		TestSupport.createSurface(face);
		Bitmap shot = drawParent(face);
		face.surfaceDestroyed(null);
		assertTrue("eyes drawn", count(shot, EYES) > 100);
		assertTrue("mouth, nose, hair drawn", count(shot, RED) > 100);
		assertEquals("http://photofit.example/app", clickLogo(home));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tabletHomeShowsHtmlTextsAndLogoOpensTabletUrl() {
		MainActivity home = launch();
		String t1 = ((TextView) home.findViewById(R.id.content1)).getText().toString();
		String t2 = ((TextView) home.findViewById(R.id.content2)).getText().toString();
		assertTrue(t1, t1.startsWith("Make a face") && !t1.contains("<"));
		assertTrue(t2, t2.startsWith("Share it") && t2.contains("upload it to the gallery"));
		assertEquals("http://photofit.example/app/tablet", clickLogo(home));
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		MainActivity home = launch();
		String[][] cases = { { "Create a face", "EditorActivity" }, { "Draw a celebrity", "FamousActivity" },
				{ "Gallery", "GalleryActivity" }, { "Info", "InfoTabActivity" } };
		for (String[] c : cases) {
			byText(home, c[0]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass reads only the
			// start caused by its own click. The expected names assume the app's package name plus
			// ".ui".
			assertEquals(home.getPackageName() + ".ui." + c[1],
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void actionBarHomeButtonGoesBackHome() throws Exception {
		MainActivity home = launch();
		byText(home, "Create a face").performClick();
		EditorActivity editor = TestSupport.next(home);
		// The first child is the home button, which the stub ActionBar adds for every activity
		// except the home class.
		editor.getGDActionBar().getChildAt(0).performClick();
		// Runs pending main-thread tasks before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent sent = shadowOf(editor).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), sent.getComponent().getClassName());
		// With CLEAR_TOP, a home activity already in the task is brought back and the activities
		// above it are closed, rather than a second copy being started.
		assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
