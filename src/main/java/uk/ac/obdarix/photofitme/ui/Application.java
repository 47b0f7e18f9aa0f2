/*
 * Sets up app-wide services and holds the Face being edited so that screens can share it. Crash
 * reporting starts first, then the GreenDroid base setup runs. After that GalleryItem is
 * registered with the ActiveRecord database builder and the shared HTTP client is created. The
 * home activity is MainActivity. The main application intent opens a store page whose URI depends
 * on whether the device counts as a tablet.
 */
package uk.ac.obdarix.photofitme.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.github.droidfu.http.BetterHttp;

import greendroid.app.GDApplication;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.kroz.activerecord.Database;
import org.kroz.activerecord.DatabaseBuilder;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.data.Constants;
import uk.ac.obdarix.photofitme.data.DisplayUtils;
import uk.ac.obdarix.photofitme.data.Face;
import uk.ac.obdarix.photofitme.data.GalleryItem;

@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY")
public class Application extends GDApplication {
	private static final String TAG = "Application";

	@Override
	public Class<?> getHomeActivityClass() {
		return MainActivity.class;
	}

	@Override
	public Intent getMainApplicationIntent() {
		Uri marketUri = Uri.parse(getString(DisplayUtils.isTablet(this) ? R.string.app_url_tablet
				: R.string.app_url));
		return new Intent(Intent.ACTION_VIEW, marketUri);
	}

	/**
	 * Null until a screen calls setFace; EditorActivity sets a fresh Face each time it is created.
	 */
	private Face face;

	public void setFace(Face face) {
		this.face = face;
	}

	public Face getFace() {
		return face;
	}

	@Override
	public void onCreate() {
		// Called before super.onCreate so that failures in the rest of startup can be reported.
		ACRA.init(this);
		super.onCreate();
		Log.d(TAG, "setup database");
		DatabaseBuilder builder = new DatabaseBuilder(Constants.DATABASE_NAME);
		builder.addClass(GalleryItem.class);
		Database.setBuilder(builder);
		Log.d(TAG, "setup http client");
		BetterHttp.setupHttpClient();
	}
}
