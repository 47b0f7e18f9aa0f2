package uk.ac.obdarix.photofitme.data;

import android.os.Environment;

/**
 * Constant values for use by the application.
 */
public class Constants {
	
	// path to image folder on SD card
	public static String getImageStoragePath()
	{
		// Built fresh on each call, so it follows the current external storage root; the trailing
		// slash lets callers append a bare file name.
		return Environment.getExternalStorageDirectory().toString() + "/PhotoFit/";
	}
	
	// final dimensions (in pixels) of saved image
	public static final int SavedImageWidth = 350;
	/**
	 * Saved images are 350 by 500 pixels.
	 */
	public static final int SavedImageHeight = 500;
	
	// database location and version
	public static final String DATABASE_NAME = "photofitme.db";
	public static final int DATABASE_VERSION = 3;
	
	/* gallery */
	public static final String GALLERY_FEED_URL = "http://photofit.example/functions/get-carousel.php";
	/**
	 * Callers append a gallery item id to this prefix to get the image URL.
	 */
	public static final String GALLERY_IMAGE_URL = "http://photofit.example/functions/view-photofit-image.php?id=";
	public static final String GALLERY_UPLOAD_URL = "http://photofit.example/functions/save-mobile-photofit.php";
	public static final int GALLERY_FEED_LIMIT = 100;

}
