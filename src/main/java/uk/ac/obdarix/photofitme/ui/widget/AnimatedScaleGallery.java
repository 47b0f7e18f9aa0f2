package uk.ac.obdarix.photofitme.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Gallery that draws its children smaller the further they are from its centre, so the centred
 * item is full size.
 */
@SuppressWarnings("deprecation")
public class AnimatedScaleGallery extends Gallery {
	
	public AnimatedScaleGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AnimatedScaleGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		// Keeps the gallery's own unselected alpha.
		super.getChildStaticTransformation(child, t);
		float center = getWidth() / 2f;
		// This is the distance in pixels between the child's midpoint and the gallery's midpoint.
		float distance = Math.abs(child.getLeft() + child.getWidth() / 2f - center);
		// Half size at the gallery's edge and beyond.
		float scale = 1f - 0.5f * Math.min(1f, distance / Math.max(center, 1f));
		// For example, width 400 with a child centred at 300 gives distance 100 and scale 0.75.
		// The scale is applied about the child's own centre, so it stays in its slot.
		t.getMatrix().setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
		// Returning true makes the gallery apply this transformation when drawing the child.
		return true;
	}
}
