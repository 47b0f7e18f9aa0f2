// Stand-in for GreenDroid's GDTabActivity, written for this app: only the members the app calls.
package greendroid.app;

import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;

@SuppressWarnings("deprecation")
public class GDTabActivity extends TabActivity {
	/** Adds a tab showing the given activity to the TabHost of the content view. */
	public void addTab(String tag, CharSequence label, Intent content) {
		TabHost host = getTabHost();
		host.addTab(host.newTabSpec(tag).setIndicator(label).setContent(content));
	}
}
