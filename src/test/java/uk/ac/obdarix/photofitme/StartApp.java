package uk.ac.obdarix.photofitme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.GalleryServer;

/**
 * The start: Robolectric, the app's host here, boots the Application and the manifest's launcher
 * activity, with the gallery server stand-in on a loopback port behind the proxy setting. Writes
 * target/start.png and prints the texts on the screen. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		GalleryServer server = TestSupport.startServer();
		Context context = RuntimeEnvironment.getApplication();
		// This is the manifest's launcher intent, so the test starts whatever activity the app
		// itself starts with.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup runs create, start, resume and visible, which leaves the decor view attached and
		// laid out.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		View root = activity.getWindow().getDecorView();
		show(root);
		// createBitmap throws when either size is zero, so this depends on the layout done by
		// setup.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The path is relative to the working directory, which is the project root under the Maven
		// command above.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/start.png");
		server.stop();
	}

	// The device creates each surface and prints nothing: here the surfaces are created by hand and
	// the texts printed.
	private static void show(View view) {
		// SurfaceView is checked first because it is a View, not a TextView or ViewGroup.
		if (view instanceof SurfaceView) {
			TestSupport.createSurface((SurfaceView) view);
		} else if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
