// Stand-in for GreenDroid's GDApplication, written for this app: only the members the app calls.
package greendroid.app;

import android.app.Application;
import android.content.Intent;

public class GDApplication extends Application {
	/** The activity the action bar's home button goes back to. */
	public Class<?> getHomeActivityClass() {
		return null;
	}

	/** The intent the app opens for its own page. */
	public Intent getMainApplicationIntent() {
		return null;
	}
}
