/*
 * Builds a child view for every adapter item on each layout pass, placing them edge to edge from x
 * = 0 at the list's full height and adding their widths into contentWidth. A GestureDetector takes
 * every touch: drags move the scroll offset, which scrollContentTo clamps against contentWidth,
 * and single taps find the child under the finger, store it as the selection and fire the item
 * click. Data changes and setSelection only request a layout, so the rebuild in onLayout is where
 * new data or a new selection reaches the views.
 */
package uk.ac.obdarix.photofitme.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's views out left to right and scrolls them sideways when dragged.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Stays INVALID_POSITION until a tap or setSelection, and getSelectedView then gets null from
	 * getChildAt.
	 */
	private int selectedPosition = INVALID_POSITION;
	private int contentWidth;
	private GestureDetector gestureDetector;
	
	// Rebuilds the item views whenever the adapter's data changes
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}
		
		@Override
		public void onInvalidated() {
			requestLayout();
		}
	};
	
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event makes the view receive the rest of the gesture, so
				// scrolls and taps are seen.
				return true;
			}
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current one: dragging the finger 50 px
				// left gives 50 and shows content 50 px further right.
				scrollContentTo(getScrollX() + (int) distanceX);
				return true;
			}
			
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Children are laid out from 0, so the scroll offset turns a touch into content
				// coordinates.
				float x = e.getX() + getScrollX();
				// A child's index equals its adapter position because onLayout adds one child per
				// item, in order.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						setSelection(i);
						return performItemClick(child, i, adapter.getItemId(i));
					}
				}
				return false;
			}
		});
	}
	
	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(dataObserver);
		requestLayout();
	}
	
	@Override
	public View getSelectedView() {
		return getChildAt(selectedPosition);
	}
	
	@Override
	public int getSelectedItemPosition() {
		return selectedPosition;
	}
	
	/**
	 * The adapter reads the selected position while its views are rebuilt.
	 */
	@Override
	public void setSelection(int position) {
		selectedPosition = position;
		requestLayout();
	}
	
	private void scrollContentTo(int x) {
		// Clamps to 0..contentWidth - width: with 1000 px of content in a 400 px view, 700 becomes
		// 600, and content narrower than the view pins the offset at 0.
		scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), 0);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Children are never reused: each pass asks the adapter for new views, with no convert
		// view.
		removeAllViewsInLayout();
		contentWidth = 0;
		if (adapter == null) {
			return;
		}
		int height = bottom - top;
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(contentWidth, 0, contentWidth + child.getMeasuredWidth(), height);
			contentWidth += child.getMeasuredWidth();
		}
		scrollContentTo(getScrollX());
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
