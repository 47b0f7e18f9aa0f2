/*
 * Opens the info screen from the home screen's Info button. It then builds each tab's page from
 * the intent that tab's spec holds and checks the page: the action bar is hidden, and the text is
 * rendered from HTML with exactly one clickable link to the tab's URL. Finally the screen's app
 * button must send a view intent for the app page.
 */
package uk.ac.obdarix.photofitme.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import greendroid.app.GDActivity;
import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class InfoTabActivityTest {

	@Test
	public void infoTabsShowHtmlWithLiveLinksWithoutBarAndAppButtonOpensAppUrl() throws Exception {
		MainActivity home = MainActivityTest.launch();
		MainActivityTest.byText(home, "Info").performClick();
		InfoTabActivity info = TestSupport.next(home);
		TabHost host = info.getTabHost();
		String[][] tabs = { { "About", "http://photofit.example/about" }, { "Credits", "http://photofit.example/credits" } };
		for (String[] tab : tabs) {
			Intent content = shadowOf(shadowOf(host).getSpecByTag(tab[0])).getContentAsIntent();
			// Resolves the tab's target by class name; asSubclass throws ClassCastException if the
			// tab names something other than an Activity.
			Class<? extends Activity> type = Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class);
			// The page is built with the tab's own intent, so any extras it carries reach the
			// page, such as GDActivity's int extra for action bar visibility.
			GDActivity page = (GDActivity) Robolectric.buildActivity(type, content).setup().get();
			assertEquals(View.GONE, page.getGDActionBar().getVisibility());
			TextView text = (TextView) page.findViewById(R.id.textView);
			assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
			Spanned html = (Spanned) text.getText();
			// No "<" left in the text means the markup was turned into spans rather than shown as
			// raw text.
			assertFalse(html.toString().contains("<"));
			URLSpan[] links = html.getSpans(0, html.length(), URLSpan.class);
			assertEquals(tab[0], 1, links.length);
			assertEquals(tab[1], links[0].getURL());
		}
		MainActivityTest.byText(info, "Open the app page").performClick();
		Intent sent = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sent.getAction());
		assertEquals("http://photofit.example/app", sent.getDataString());
	}
}
