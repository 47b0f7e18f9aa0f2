/*
 * Builds a share intent for a PhotoFit image. The image may come from an http URL that the image
 * loader has already cached on disk, or from a local file path. It is first copied to a fixed
 * photofit.png in the app's image storage folder, then attached as a stream and wrapped in a
 * chooser.
 */
package uk.ac.obdarix.photofitme.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.github.droidfu.imageloader.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import uk.ac.obdarix.photofitme.R;

public class ShareUtils {
	/**
	 * Copies the whole source file over the start of destFile through NIO channels, creating
	 * destFile if needed; both channels are closed in the finally block.
	 */
	private static void copyFile(File sourceFile, File destFile)
			throws IOException {
		if (!destFile.exists()) {
			destFile.createNewFile();
		}

		FileChannel source = null;
		FileChannel destination = null;

		try {
			source = new FileInputStream(sourceFile).getChannel();
			destination = new FileOutputStream(destFile).getChannel();
			destination.transferFrom(source, 0, source.size());
		} finally {
			if (source != null) {
				source.close();
			}
			if (destination != null) {
				destination.close();
			}
		}
	}

	public static Intent shareImageIntent(Context context, String imagePath) {
		Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
		shareImageIntent.setType("image/png");
		shareImageIntent
				.putExtra(Intent.EXTRA_SUBJECT,
						"The Open University PhotoFit Me");

		// Every share reuses this one file name, so each call overwrites the image from the
		// previous share.
		File destImageFile = new File(Constants.getImageStoragePath()
				+ "photofit.png");
		File destDirectory = new File(Constants.getImageStoragePath());
		destDirectory.mkdirs();
		File sourceImageFile;
		if (imagePath.toLowerCase().startsWith("http://")) {
			sourceImageFile = new File(ImageLoader.getImageCache()
					.getDiskCacheDirectory()
					+ "/"
					+ ImageLoader.getImageCache().getFileNameForKey(imagePath));
			shareImageIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(context
					.getString(R.string.email_content)));

		} else {
			sourceImageFile = new File(imagePath);
			shareImageIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(context
					.getString(R.string.email_content)));
		}

		// Stays null if the copy throws, so callers receive null rather than a chooser when the
		// image could not be staged.
		Intent chooserIntent = null;
		try {
			copyFile(sourceImageFile, destImageFile);

			shareImageIntent.putExtra(Intent.EXTRA_STREAM, Uri
					.fromFile(destImageFile));
			chooserIntent = Intent.createChooser(shareImageIntent,
					"Share PhotoFit using:");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return chooserIntent;
	}
}
