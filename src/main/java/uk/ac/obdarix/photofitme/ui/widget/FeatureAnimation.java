/*
 * Holds one animated feature's horizontal slide offset, which builds up frame by frame, and the
 * index of the image to swap in; resetOffset restarts the slide after each swap.
 */
package uk.ac.obdarix.photofitme.ui.widget;

public class FeatureAnimation {
	private float cumulativeOffset;
	private int swapIndex;
	
	public FeatureAnimation(int swapIndex) {
		setSwapIndex(swapIndex);
	}
	
	public void offset(float offset) {
		cumulativeOffset += offset;
	}
	
	public float getOffset() {
		return cumulativeOffset;
	}
	
	public void setSwapIndex(int swapIndex) {
		this.swapIndex = swapIndex;
	}
	
	public int getSwapIndex() {
		return swapIndex;
	}
	
	public void resetOffset() {
		this.cumulativeOffset = 0;
	}
}
