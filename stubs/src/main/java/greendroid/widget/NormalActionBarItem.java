// Stand-in for GreenDroid's NormalActionBarItem, written for this app: only the members the app calls.
package greendroid.widget;

import android.view.View;
import android.widget.ImageButton;

/** An item shown as an image button. */
public class NormalActionBarItem extends ActionBarItem {
	@Override
	protected View createItemView() {
		return new ImageButton(mContext);
	}
}
