/*
 * Lays feature masks over a 480 by 640 face view at scale 1 and checks which feature each touch
 * selects on the shared Face. The touches cover the specs and facial hair buttons, then the face
 * regions. The manager singleton is initialised with the application before the view is made.
 */
package uk.ac.obdarix.photofitme.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.ac.obdarix.photofitme.data.Face;
import uk.ac.obdarix.photofitme.data.Feature.Type;
import uk.ac.obdarix.photofitme.data.FeatureManager;

@RunWith(RobolectricTestRunner.class)
public class FeatureMaskTest {
	@Test
	public void touchSelectsByButtonBoxesThenShapeBoundsInTouchOrder() {
		FeatureManager.getInstance().initialise(RuntimeEnvironment.getApplication());
		FaceView view = new FaceView(RuntimeEnvironment.getApplication());
		Face face = new Face();
		view.setFace(face);
		// scale 1 on 480x640: centre (240,320); specs button x 362-472, facial hair button x 8-118, both y 8-54
		view.generateFeatureMasks(1f, 480, 640);
		Object[][] touches = {
				{ 400, 30, Type.SPECS }, { 50, 30, Type.FACIALHAIR }, { 240, 280, Type.EYES },
				{ 165, 236, Type.EYES }, { 165, 380, Type.NOSE }, { 240, 400, Type.MOUTH },
				{ 240, 500, Type.CHIN }, { 20, 600, Type.HAIR } };
		for (Object[] touch : touches) {
			view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (int) touch[0], (int) touch[1], 0));
			// The assertion message names the touch point, so a failure shows which touch missed.
			assertEquals(touch[0] + "," + touch[1], touch[2], face.getSelectedFeatureType());
		}
		// A move inside the specs button's box leaves hair selected, so only a down event changes
		// the selection.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400, 30, 0));
		assertEquals(Type.HAIR, face.getSelectedFeatureType());
	}
}
