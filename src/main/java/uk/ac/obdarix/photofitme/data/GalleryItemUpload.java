/*
 * Sends one saved photofit to the gallery server. upload reads the image at the item's
 * uploadFilePath, re-encodes it as PNG and base64, and posts it with the subject, author and
 * category as a UTF-8 form. It then maps the reply text to a Status.
 */
package uk.ac.obdarix.photofitme.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.github.droidfu.http.BetterHttp;
import com.github.droidfu.http.BetterHttpRequest;
import com.github.droidfu.http.BetterHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Handles the upload of data to the server.
 * 
 */
public class GalleryItemUpload {
	
	private static final String TAG = "GalleryUpload";
	
	public enum Status {
		IN_PROGRESS,
		ERROR_PROFAIN_SUBJECT,
		ERROR_PROFAIN_NAME,
		ERROR_SERVER,
		COMPLETE
	  };  
	
	private GalleryItem item;
	
	public GalleryItemUpload(GalleryItem item) {
		this.item = item;
	}
	
	public Status upload() throws IOException {
		// uploadFilePath must point at an existing image, such as the one Face.saveUploadImageFile
		// writes.
		Bitmap bitmap = BitmapFactory.decodeFile(item.uploadFilePath);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG ignores the quality argument, so 0 still gives a lossless image.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
		byte[] imageData = bos.toByteArray();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("subject", item.subject));
		params.add(new BasicNameValuePair("name", item.author));
		params.add(new BasicNameValuePair("gallery", item.category));
		params.add(new BasicNameValuePair("mobile_image", Base64.encodeToString(imageData, Base64.DEFAULT)));
		UrlEncodedFormEntity payload = new UrlEncodedFormEntity(params, HTTP.UTF_8);     
		BetterHttpRequest request = BetterHttp.post(Constants.GALLERY_UPLOAD_URL, payload);
		BetterHttpResponse response = request.send();
		// Lower-casing makes the checks below case-insensitive; only the body text decides the
		// outcome.
		String responseString = response.getResponseBodyAsString().toLowerCase();
		Log.d(TAG, "response: " + responseString);
		// The checks run in this order, so a body starting with "saved=true" wins over any error
		// text it also contains; any other reply becomes ERROR_SERVER.
		if ( responseString.startsWith("saved=true") ) {
			return Status.COMPLETE;
		} else if ( responseString.contains("profain-subject") ) {
			return Status.ERROR_PROFAIN_SUBJECT;
		} else if ( responseString.contains("profain-name") ) {
			return Status.ERROR_PROFAIN_NAME;
		}
		return Status.ERROR_SERVER;
	}

}
