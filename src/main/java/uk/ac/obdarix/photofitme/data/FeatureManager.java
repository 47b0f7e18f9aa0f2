/*
 * Loads feature images from the app's assets and caches them. initialise lists the top-level asset
 * folders and each Type's folder once and stores the file names. Feature uses those lists to
 * choose random indexes, and getImage turns a type and an index into a decoded bitmap, preferring
 * a "_thumbs" folder for thumbnails. Decoded bitmaps go into an ImageCache keyed by asset path.
 */
package uk.ac.obdarix.photofitme.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Singleton class for providing bitmap images
 * when required by the application.
 */
public class FeatureManager {
	
	private static final String TAG = "FeatureManager";
	private static FeatureManager instance = null;
	private HashMap<Feature.Type, String[]> imagePaths;
	private ImageCache imageCache;
	private List<String> toplevelFolders;
	private Random random;
	private AssetManager assetManager;
	
	protected FeatureManager() {
		// hidden constructor
		random = new Random();
		imageCache = new ImageCache(12);
	}
	
	/**
	 * Created lazily on the first call; every caller shares this one instance and its cache.
	 */
	public static FeatureManager getInstance() {
		if (instance == null) {
			instance = new FeatureManager();
		}
		return instance;
	}
	
	public void initialise(Context context) {
		// Only the first call does any work; later calls, even with another Context, keep the
		// first listing.
		if (imagePaths == null) {
			assetManager = context.getAssets();
			imagePaths = new HashMap<Feature.Type, String[]>();
			try {
				toplevelFolders = Arrays.asList(assetManager.list(""));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			for (Feature.Type type : Feature.Type.values()) {
				try {
					imagePaths.put(type, assetManager.list(type.getFolderPath()));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public int getRandomIndex(Feature.Type type) {
		// Picks from 0 to length minus 1, e.g. 5 files give 0 to 4; Random.nextInt throws for an
		// empty folder.
		return random.nextInt(getImagePaths(type).length);
	}
	
	public String[] getImagePaths(Feature.Type type) {
		return imagePaths.get(type);
	}
	
	private Bitmap decodeBitmap(String url) {
		Bitmap bitmap = null;
		try {
			BufferedInputStream buf = new BufferedInputStream(assetManager.open(url));
			try {
				bitmap = BitmapFactory.decodeStream(buf);
			} finally {
				buf.close();
			}
			// Caching here lets getImage's lookup find the bitmap on the next call.
			imageCache.putBitmap(url, bitmap);
		} catch (IOException e) {
			Log.d(TAG, "error fetching image: " + url);
			e.printStackTrace();
			// An unreadable asset gives null rather than an exception.
			bitmap = null;
		}
		return bitmap;
	}
	
	public Bitmap getImage(Feature.Type type, int index, boolean thumb) {
		// The index must be within the names listed for this type, or this line throws.
		String imageName = imagePaths.get(type)[index];
		String filePath = type.getFolderPath() + "/" + imageName;
		if (thumb) {
			String thumbFolder = type.getFolderPath() + "_thumbs";
			// Thumbnails fall back to the full image when no folder such as "eyes_thumbs" exists
			// at the top level; thumbnail and full paths differ, so the two are cached separately.
			if (toplevelFolders.contains(thumbFolder)) {
				filePath = thumbFolder + "/" + imageName;
			}
		}
		Bitmap bitmap = imageCache.getBitmap(filePath);
		if (bitmap == null) {
			try {
				bitmap = decodeBitmap(filePath);
			} catch (OutOfMemoryError error) {
				Log.d(TAG, "OutOfMemoryError: " + filePath);
				error.printStackTrace();
				// When memory runs out, the whole cache is dropped and decoding is tried once
				// more; a second OutOfMemoryError reaches the caller.
				imageCache.clear();
				bitmap = decodeBitmap(filePath);
			}
		}
		return bitmap;
	}
	
	public void clearCache() {
		imageCache.clear();
	}
}
