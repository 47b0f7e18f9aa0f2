// Stand-in for GreenDroid's ActionBarItem, written for this app: only the members the app calls.
package greendroid.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ActionBarItem {
	public enum Type {
		Refresh
	}

	protected Context mContext;
	protected ActionBar mActionBar;
	private int mDrawableId;
	private View mItemView;

	public void setActionBar(ActionBar actionBar) {
		mActionBar = actionBar;
		mContext = actionBar.getContext();
	}

	/** The drawable shows on the item's view when that view is an ImageView. */
	public ActionBarItem setDrawable(int drawableId) {
		mDrawableId = drawableId;
		return this;
	}

	protected abstract View createItemView();

	/** The item's view, made on first use. */
	View getItemView() {
		if (mItemView == null) {
			mItemView = createItemView();
			if (mDrawableId != 0 && mItemView instanceof ImageView) {
				((ImageView) mItemView).setImageResource(mDrawableId);
			}
		}
		return mItemView;
	}
}
