// Stand-in for droid-fu's ImageLoader, written for this app: only the members the app calls.
package com.github.droidfu.imageloader;

import android.content.Context;

import java.io.File;

/**
 * Owns the image disk cache, in the app's cache folder; each WebImageView sets it up from its context.
 */
public class ImageLoader {
	private static ImageCache imageCache;

	public static synchronized void initialize(Context context) {
		imageCache = new ImageCache(new File(context.getApplicationContext().getCacheDir(), "images"));
	}

	public static synchronized ImageCache getImageCache() {
		return imageCache;
	}
}
