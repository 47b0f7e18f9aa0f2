/*
 * Checks Face's labels and file names: blank or empty names and authors read back as Anonymous, a
 * category other than General, compared in any case, marks a celebrity, and repeated file-name
 * calls return one timestamped name.
 */
package uk.ac.obdarix.photofitme.data;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaceTest {
	@Test
	public void labelsFallBackAndFileNamesShareOneTimestamp() {
		FeatureManager.getInstance().initialise(RuntimeEnvironment.getApplication());
		Face face = new Face();
		assertEquals("Anonymous", face.getName());
		assertEquals("Anonymous", face.getAuthor());
		face.setName(" ");
		face.setAuthor("");
		assertEquals("Anonymous", face.getName());
		assertEquals("Anonymous", face.getAuthor());
		face.setName("Holmes");
		face.setAuthor("Ann");
		assertEquals("Holmes", face.getName());
		assertEquals("Ann", face.getAuthor());

		assertEquals("General", face.getCategory());
		assertFalse(face.isCelebrity());
		face.setCategory("GENERAL");
		assertFalse(face.isCelebrity());
		face.setCategory("Robin Hood");
		assertTrue(face.isCelebrity());
		assertEquals("Robin Hood", face.getCategory());

		String full = face.getFileName();
		assertTrue(full, full.matches("\\d+\\.png"));
		// Spins until the clock moves on, so a name rebuilt from the current time would no longer
		// match.
		for (long t = System.currentTimeMillis(); System.currentTimeMillis() == t;) {
		}
		assertEquals(full, face.getFileName());
		assertEquals(full.replace(".png", ".upload.png"), face.getUploadFileName());
	}
}
