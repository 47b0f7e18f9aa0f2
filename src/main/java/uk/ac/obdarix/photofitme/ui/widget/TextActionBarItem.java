package uk.ac.obdarix.photofitme.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import greendroid.widget.NormalActionBarItem;

import uk.ac.obdarix.photofitme.R;

/**
 * Action bar item that shows a text label instead of an icon
 */
public class TextActionBarItem extends NormalActionBarItem {
    private final String mText;

    public TextActionBarItem(String text) {
        mText = text;
    }

    /**
     * Inflates the text layout using the action bar as layout parent without attaching to it.
     */
    protected View createItemView() {
        // Passing the action bar as parent lets the layout's own params resolve; false leaves
        // attaching the view to the caller.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(
                R.layout.action_bar_item_text, mActionBar, false);
        view.setText(mText);
        return view;
    }
}
