// Stand-in for GreenDroid's ActionBar, written for this app: only the members the app calls.
package greendroid.widget;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import greendroid.app.GDActivity;
import greendroid.app.GDApplication;

/**
 * A horizontal bar: a home button (except on the home activity), the activity's title, then the
 * items. A tap on an item goes to the activity's onHandleActionBarItemClick.
 */
public class ActionBar extends LinearLayout {
	private final GDActivity mActivity;
	private final List<ActionBarItem> mItems = new ArrayList<ActionBarItem>();

	public ActionBar(GDActivity activity) {
		super(activity);
		mActivity = activity;
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.DKGRAY);
		setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));

		final Class<?> home = ((GDApplication) activity.getApplication()).getHomeActivityClass();
		if (!activity.getClass().equals(home)) {
			ImageButton homeButton = new ImageButton(activity);
			homeButton.setImageResource(android.R.drawable.ic_menu_revert);
			homeButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					mActivity.startActivity(new Intent(mActivity, home).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
			});
			addView(homeButton);
		}

		TextView title = new TextView(activity);
		title.setText(activity.getTitle());
		title.setTextColor(Color.WHITE);
		title.setTextSize(18);
		title.setPadding(12, 0, 12, 0);
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
	}

	/** Makes an item of the given class and hands it this bar. */
	public ActionBarItem newActionBarItem(Class<? extends ActionBarItem> klass) {
		try {
			ActionBarItem item = klass.getDeclaredConstructor().newInstance();
			item.setActionBar(this);
			return item;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot make action bar item " + klass, e);
		}
	}

	public ActionBarItem getItem(int position) {
		return mItems.get(position);
	}

	/** Adds the item's view at the end of the bar. */
	public void addItem(final ActionBarItem item) {
		mItems.add(item);
		View view = item.getItemView();
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mActivity.onHandleActionBarItemClick(item, mItems.indexOf(item));
			}
		});
		addView(view);
	}
}
