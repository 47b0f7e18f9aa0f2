// Stand-in for GreenDroid's GDActivity, written for this app: only the members the app calls.
package greendroid.app;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;
import greendroid.widget.LoaderActionBarItem;

public class GDActivity extends Activity {
	/** Int extra: a View visibility for the action bar (View.GONE hides it). */
	private static final String VISIBILITY_EXTRA = "greendroid.app.ActionBarActivity.GD_ACTION_BAR_VISIBILITY";

	private ActionBar mActionBar;

	/** Shows the layout below an action bar, which fills the rest of the screen. */
	public void setActionBarContentView(int layoutId) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		mActionBar = new ActionBar(this);
		mActionBar.setVisibility(getIntent().getIntExtra(VISIBILITY_EXTRA, View.VISIBLE));
		root.addView(mActionBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View content = getLayoutInflater().inflate(layoutId, root, false);
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		setContentView(root);
	}

	/** GreenDroid's name, as Activity.getActionBar() already exists. */
	public ActionBar getGDActionBar() {
		return mActionBar;
	}

	public void addActionBarItem(ActionBarItem item) {
		mActionBar.addItem(item);
	}

	/** Refresh is the only type: it adds a loader item. The app never reads the id back. */
	public void addActionBarItem(ActionBarItem.Type type, int itemId) {
		addActionBarItem(mActionBar.newActionBarItem(LoaderActionBarItem.class));
	}

	/** Called by the action bar when an item is tapped; position is the item's index. */
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		return false;
	}
}
