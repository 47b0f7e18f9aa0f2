/*
 * Callback for being told which feature type is now selected.
 */
package uk.ac.obdarix.photofitme.data;

public interface OnSelectedTypeChangeListener {
	public void onSelectedTypeChange(Feature.Type selectedType);
}
