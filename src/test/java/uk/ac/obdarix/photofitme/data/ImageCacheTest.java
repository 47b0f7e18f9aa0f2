/*
 * Drives an ImageCache of capacity 2 and reads its private softBitmapCache by reflection to see
 * which keys were pushed down from the hard level.
 */
package uk.ac.obdarix.photofitme.data;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
	private static Set<?> softKeys(ImageCache cache) throws Exception {
		Field soft = ImageCache.class.getDeclaredField("softBitmapCache");
		soft.setAccessible(true);
		return ((Map<?, ?>) soft.get(cache)).keySet();
	}

	@Test
	public void evictsLeastRecentlyUsedToSoftLevelAndRemovesFromBoth() throws Exception {
		Bitmap a = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Bitmap c = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		ImageCache cache = new ImageCache(2);
		cache.putBitmap("a", a);
		cache.putBitmap("b", b);
		assertSame(a, cache.getBitmap("a"));
		cache.putBitmap("c", c);
		// Reading a made it more recent than b, so adding c evicts b, which getBitmap still finds
		// at the soft level.
		assertEquals(Set.of("b"), softKeys(cache));
		assertSame(b, cache.getBitmap("b"));
		assertSame(a, cache.getBitmap("a"));

		cache.remove("b");
		cache.remove("c");
		assertNull(cache.getBitmap("b"));
		assertNull(cache.getBitmap("c"));
		cache.putBitmap("b", b);
		cache.putBitmap("c", c);
		// After the removals only a is left, so adding b and c pushes a down.
		assertEquals(Set.of("a"), softKeys(cache));
		cache.clear();
		assertNull(cache.getBitmap("a"));
		assertNull(cache.getBitmap("c"));
	}
}
