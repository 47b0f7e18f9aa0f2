// Stand-in for GreenDroid's LoaderActionBarItem, written for this app: only the members the app calls.
package greendroid.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/** A refresh icon that setLoading swaps for a progress spinner. */
public class LoaderActionBarItem extends NormalActionBarItem {
	private ImageView mIcon;
	private ProgressBar mProgress;

	@Override
	protected View createItemView() {
		FrameLayout frame = new FrameLayout(mContext);
		int size = (int) (48 * mContext.getResources().getDisplayMetrics().density);
		mIcon = new ImageView(mContext);
		mIcon.setImageResource(android.R.drawable.ic_menu_rotate);
		frame.addView(mIcon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
		mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
		mProgress.setVisibility(View.GONE);
		frame.addView(mProgress, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		return frame;
	}

	public void setLoading(boolean loading) {
		mIcon.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
		mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
	}
}
