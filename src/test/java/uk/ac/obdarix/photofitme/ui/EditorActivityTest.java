/*
 * Drives the editor through the real screens: open starts from the home screen and follows each
 * started intent, touch sends a down and up pair and runs the main looper, and tapFace aims at the
 * face in the masks' units. The tests check that taps on the face select a feature and refill the
 * thumbnail list and seek bars from it, that thumbnails and bars write back to the face, that the
 * help overlay closes on a tap, and what the save screen shows for plain and celebrity faces.
 */
package uk.ac.obdarix.photofitme.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.TestSupport;
import uk.ac.obdarix.photofitme.data.Face;
import uk.ac.obdarix.photofitme.data.Feature;
import uk.ac.obdarix.photofitme.ui.widget.FaceView;
import uk.ac.obdarix.photofitme.ui.widget.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

	/**
	 * A null celebrity takes the plain create path; otherwise the celebrity screen is opened and
	 * the button with that text is pressed.
	 */
	static EditorActivity open(String celebrity) throws Exception {
		MainActivity home = MainActivityTest.launch();
		if (celebrity == null) {
			MainActivityTest.byText(home, "Create a face").performClick();
			return TestSupport.next(home);
		}
		MainActivityTest.byText(home, "Draw a celebrity").performClick();
		FamousActivity famous = TestSupport.next(home);
		MainActivityTest.byText(famous, celebrity).performClick();
		return TestSupport.next(famous);
	}

	static void touch(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Idling the main looper after the up event lets work posted by the touch, such as clicks,
		// run before the test checks state.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SaveActivity next(EditorActivity editor) throws Exception {
		// The editor's last action bar item moves on to the save screen.
		SaveActivityTest.clickLastActionItem(editor);
		return TestSupport.next(editor);
	}

	/** Taps at an offset from the view centre, in the masks' units (a 480 px wide face). */
	static void tapFace(FaceView v, float dx, float dy) {
		// On a 960 px wide view s is 2, so tapFace(v, 0, -30) touches 60 px above the centre.
		float s = v.getWidth() / 480f;
		touch(v, v.getWidth() / 2f + dx * s, v.getHeight() / 2f + dy * s);
	}

	@Test
	public void editorTapsSelectFeatureThumbnailsAndBarsChangeItHelpAndNext() throws Exception {
		EditorActivity editor = open(null);
		Face face = ((Application) editor.getApplication()).getFace();
		FaceView faceView = (FaceView) editor.findViewById(R.id.faceView);
		HorizontalListView list = (HorizontalListView) editor.findViewById(R.id.facialFeatureList);
		SeekBar width = (SeekBar) editor.findViewById(R.id.widthSeekBar);
		assertTrue(faceView.getWidth() > 0);
		assertTrue(MainActivityTest.count(MainActivityTest.drawParent(faceView), MainActivityTest.EYES) > 100);

		Feature eyes = face.getFeature(Feature.Type.EYES);
		// An eyes index one past the nose's, with an unusual width of 77, means the list and width
		// bar can only match if they were filled from the eyes.
		eyes.setIndex((face.getFeature(Feature.Type.NOSE).getIndex() + 1) % 4);
		eyes.setPercentageWidth(77);
		tapFace(faceView, 0, -30);
		assertEquals(Feature.Type.EYES, face.getSelectedFeatureType());
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(eyes.getIndex(), list.getSelectedItemPosition());
		assertEquals(77, width.getProgress());

		// Two steps on, modulo the four items, always differs from the current index.
		int target = (eyes.getIndex() + 2) % 4;
		View item = list.getChildAt(target);
		// Subtracting the scroll offset turns the item's content position into view coordinates,
		// the reverse of what the list does on a tap.
		touch(list, item.getLeft() - list.getScrollX() + item.getWidth() / 2f, item.getHeight() / 2f);
		assertEquals(target, eyes.getIndex());
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only the tapped thumbnail has the selected border colour, which shows the list was
			// rebuilt with the new selection.
			int colour = ((ColorDrawable) list.getChildAt(i).findViewById(R.id.featureBorder).getBackground()).getColor();
			assertEquals(editor.getColor(i == target ? R.color.featurelistitem_selected : R.color.featurelistitem_normal), colour);
		}

		int[] bars = { R.id.skinToneSeekBar, R.id.widthSeekBar, R.id.heightSeekBar, R.id.verticalSeekBar };
		for (int id : bars) {
			SeekBar bar = (SeekBar) editor.findViewById(id);
			int before = bar.getProgress();
			// Tapping at 90% for a low value and at 10% for a high one makes sure the progress
			// moves.
			touch(bar, bar.getWidth() * (before < 50 ? 0.9f : 0.1f), bar.getHeight() / 2f);
			assertNotEquals(before, bar.getProgress());
		}
		// Skin tone is stored on the face; the other three bars are stored on the selected eyes.
		assertEquals(((SeekBar) editor.findViewById(R.id.skinToneSeekBar)).getProgress(), face.getSkinTone());
		assertEquals(width.getProgress(), eyes.getPercentageWidth());
		assertEquals(((SeekBar) editor.findViewById(R.id.heightSeekBar)).getProgress(), eyes.getPercentageHeight());
		assertEquals(((SeekBar) editor.findViewById(R.id.verticalSeekBar)).getProgress(), eyes.getOffsetVertical());

		MainActivityTest.byText(editor, "Help").performClick();
		HelpActivity help = TestSupport.next(editor);
		help.findViewById(R.id.helpOverlay).performClick();
		assertTrue(help.isFinishing());

		SaveActivity save = next(editor);
		assertEquals(View.GONE, save.findViewById(R.id.celebrityLabel).getVisibility());
		assertEquals(View.VISIBLE, save.findViewById(R.id.faceNameInput).getVisibility());
	}

	@Test
	public void touchOrderCornerButtonsBeatRegionsAndOutsideKeepsSelection() throws Exception {
		FaceView v = (FaceView) open(null).findViewById(R.id.faceView);
		Face face = v.getFace();
		float s = v.getWidth() / 480f;
		touch(v, v.getWidth() - 63 * s, 31 * s); // specs button, over the hair
		assertEquals(Feature.Type.SPECS, face.getSelectedFeatureType());
		touch(v, 63 * s, 31 * s); // facial hair button
		assertEquals(Feature.Type.FACIALHAIR, face.getSelectedFeatureType());
		tapFace(v, 0, -30); // eyes, inside the specs outline
		assertEquals(Feature.Type.EYES, face.getSelectedFeatureType());
		tapFace(v, 0, 88); // mouth, inside the chin and facial hair box
		assertEquals(Feature.Type.MOUTH, face.getSelectedFeatureType());
		tapFace(v, 90, 150); // chin only
		assertEquals(Feature.Type.CHIN, face.getSelectedFeatureType());
		touch(v, -20, -20); // no mask
		assertEquals(Feature.Type.CHIN, face.getSelectedFeatureType());
	}

	@Test
	public void celebrityButtonOpensEditorAndSaveShowsTheirName() throws Exception {
		EditorActivity editor = open("Robin Hood");
		// The celebrity's name travels as an intent extra and becomes the face's category.
		assertEquals("Robin Hood", editor.getIntent().getCharSequenceExtra("celebrity").toString());
		assertEquals("Robin Hood", ((Application) editor.getApplication()).getFace().getCategory());
		SaveActivity save = next(editor);
		assertEquals("A PhotoFit of Robin Hood by:", ((TextView) save.findViewById(R.id.celebrityLabel)).getText().toString());
		assertEquals(View.GONE, save.findViewById(R.id.faceNameInput).getVisibility());
		assertEquals(View.GONE, save.findViewById(R.id.faceNameLabel).getVisibility());
	}
}
