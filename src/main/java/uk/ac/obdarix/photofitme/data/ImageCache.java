package uk.ac.obdarix.photofitme.data;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two-level cache. Up to capacity bitmaps are held strongly, in access order. Evicted ones move to
 * a soft-reference map that the garbage collector may clear.
 */
public class ImageCache {
	// Hard cache, with a soft cache for images evicted from the hard cache
	private LinkedHashMap<String, Bitmap> hardBitmapCache;
	private ConcurrentHashMap<String, SoftReference<Bitmap>> softBitmapCache;

	public ImageCache(final int capacity) {
		softBitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
				capacity / 2);
		// The true flag makes the map access-ordered, so a get also makes an entry the youngest.
		hardBitmapCache = new LinkedHashMap<String, Bitmap>(capacity / 2, 0.75f,
				true) {
			private static final long serialVersionUID = 1l;

			@Override
			protected boolean removeEldestEntry(
					Map.Entry<String, Bitmap> eldest) {
				// Runs after each put. With capacity 20, the 21st put demotes the eldest entry to
				// the soft map.
				if (size() > capacity) {
					softBitmapCache.put(eldest.getKey(),
							new SoftReference<Bitmap>(eldest.getValue()));
					return true;
				} else {
					return false;
				}
			}
		};
	}

	/**
	 * Returns null on a miss or when the soft copy was collected. A soft hit is not put back into
	 * the hard cache.
	 */
	public Bitmap getBitmap(String url) {
		Bitmap bitmap;

		// First try the hard reference cache
		synchronized (hardBitmapCache) {
			bitmap = hardBitmapCache.get(url);
			if (bitmap != null) {
				// Bitmap found in hard cache
				// Re-insert the element so that it is removed last
				hardBitmapCache.remove(url);
				hardBitmapCache.put(url, bitmap);
				return bitmap;
			}
		}

		// Then try the soft reference cache
		SoftReference<Bitmap> bitmapReference = softBitmapCache.get(url);
		if (bitmapReference != null) {
			bitmap = bitmapReference.get();
			if (bitmap != null) {
				return bitmap;
			} else {
				// Soft reference has been Garbage Collected
				softBitmapCache.remove(url);
			}
		}

		return null;
	}

	public void putBitmap(String url, Bitmap bitmap) {
		synchronized (hardBitmapCache) {
			hardBitmapCache.put(url, bitmap);
		}
	}

	public void remove(String url) {
		synchronized (hardBitmapCache) {
			hardBitmapCache.remove(url);
		}
		softBitmapCache.remove(url);
	}

	public void clear() {
		synchronized (hardBitmapCache) {
			hardBitmapCache.clear();
		}
		softBitmapCache.clear();
		System.gc();
	}

}
