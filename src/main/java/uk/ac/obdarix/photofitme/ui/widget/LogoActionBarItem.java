/*
 * Action bar item whose view is the logo layout instead of the standard item view.
 */
package uk.ac.obdarix.photofitme.ui.widget;

import android.view.LayoutInflater;
import android.view.View;

import greendroid.widget.NormalActionBarItem;

import uk.ac.obdarix.photofitme.R;

/**
 * Action bar logo item
 */
public class LogoActionBarItem extends NormalActionBarItem {
    protected View createItemView() {
        // Inflated against the action bar for layout parameters but not attached to it.
        return LayoutInflater.from(mContext).inflate(
                R.layout.action_bar_item_logo, mActionBar, false);
    }
}
