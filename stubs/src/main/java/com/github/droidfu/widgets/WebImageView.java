// Stand-in for droid-fu's WebImageView, written for this app: only the members the app calls.
package com.github.droidfu.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.github.droidfu.http.BetterHttp;
import com.github.droidfu.http.BetterHttpResponse;
import com.github.droidfu.imageloader.ImageCache;
import com.github.droidfu.imageloader.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Shows the image at a url or a local file path. http:// images are downloaded once into the
 * ImageLoader's disk cache and read from there.
 */
public class WebImageView extends ImageView {
	private static final String TAG = "WebImageView";

	private String imageUrl;

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ImageLoader.initialize(context);
	}

	public void reset() {
		setImageDrawable(null);
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Loads off the UI thread, then shows the image unless another url was set meanwhile.
	 */
	public void loadImage() {
		final String url = imageUrl;
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				// The main looper rather than post(), which would wait while the view is not attached.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageUrl)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap load(String url) {
		String path = url;
		if (url.toLowerCase().startsWith("http://")) {
			ImageCache cache = ImageLoader.getImageCache();
			File file = new File(cache.getDiskCacheDirectory() + "/" + cache.getFileNameForKey(url));
			try {
				if (!file.exists()) {
					download(url, file);
				}
			} catch (IOException e) {
				Log.e(TAG, "could not load " + url, e);
				return null;
			}
			path = file.getPath();
		}
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Writes to a temporary file first, so the cache never holds half an image.
	 */
	private static void download(String url, File file) throws IOException {
		BetterHttpResponse response = BetterHttp.get(url, true).send();
		if (response.getStatusCode() != 200) {
			throw new IOException("status " + response.getStatusCode());
		}
		File temp = File.createTempFile("download", null, file.getParentFile());
		Files.copy(response.getResponseBody(), temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
		if (!temp.renameTo(file)) {
			temp.delete();
		}
	}
}
