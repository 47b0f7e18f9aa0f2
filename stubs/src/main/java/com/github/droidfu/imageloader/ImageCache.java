// Stand-in for droid-fu's ImageCache, written for this app: only the members the app calls.
package com.github.droidfu.imageloader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A folder of downloaded images, one file per url.
 */
public class ImageCache {
	private final File directory;

	ImageCache(File directory) {
		this.directory = directory;
		directory.mkdirs();
	}

	public String getDiskCacheDirectory() {
		return directory.getPath();
	}

	/**
	 * A file name made from a hash of the url: safe in a path and the same every time.
	 */
	public String getFileNameForKey(String url) {
		return UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString();
	}
}
