package uk.ac.obdarix.photofitme.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Random;

import uk.ac.obdarix.photofitme.data.Feature;
import uk.ac.obdarix.photofitme.data.FeatureManager;

/**
 * Face view that slides animated features sideways, swapping each one for a random alternative in
 * turn.
 */
public class AnimatedFaceView extends FaceView {		
	private AnimationThread animationThread;
	private HashMap<Feature.Type, FeatureAnimation> featureAnimations;
	/**
	 * Pixels moved per frame; replaced in surfaceCreated by 5dp scaled for screen density.
	 */
	private float speed = 10f;
	/**
	 * Slide direction: -1 moves left, 1 moves right.
	 */
	private int direction = -1;
	/**
	 * Counts completed swaps and picks which animated type moves next, one at a time.
	 */
	private int iteration = 0;
	private Random random = new Random();
	
	public AnimatedFaceView(Context context) {
		super(context);	
	}
	
	public AnimatedFaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		
		// Scale value for DP for this screen density
		float scale = getContext().getResources().getDisplayMetrics().density;
		
		speed = 5f * scale;
		
		// Initialise feature animation data
		featureAnimations = new HashMap<Feature.Type, FeatureAnimation>();
		
        for (Feature.Type featureType : Feature.Type.animatedTypes()) {
        	// Pick a random starting swap index
        	int index = FeatureManager.getInstance().getRandomIndex(featureType);
        	
    	    // Set the starting indexes and offset
        	featureAnimations.put(featureType, new FeatureAnimation(index));
        }
        
		animationThread = new AnimationThread(getHolder(), this);
		animationThread.setRunning(true);
		// The thread is created on every surfaceCreated, because a thread cannot be restarted
		// after it has been joined in surfaceDestroyed.
		animationThread.start();
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);

		boolean retry = true;
		animationThread.setRunning(false);
		// The join is retried until it succeeds, so the surface is never released while the thread
		// still draws on it.
		while (retry) {
			try {
				animationThread.join();
				retry = false;
			} catch (InterruptedException e) {}
		}		
	}
	
	@Override
	protected void drawFeatureBitmap(Canvas canvas, FeatureMask featureMask, Bitmap image, Matrix matrix) {
		if(!Feature.Type.animatedTypes().contains(featureMask.getType())) {
			// Draw the final feature bitmap on the canvas
			super.drawFeatureBitmap(canvas, featureMask, image, matrix);
		} else {
			// The modulo of 3 assumes animatedTypes holds exactly three types.
			Feature.Type animatedType = Feature.Type.animatedTypes().get(iteration % 3);
			FeatureAnimation featureAnimation = featureAnimations.get(featureMask.getType());
			
			// Work out the bounding rectangle for this feature mask region
			Rect bounds = featureMask.getBounds();
			
			// Get the bitmap bounds
			RectF bitmapBounds = new RectF(0, 0, image.getWidth(), image.getHeight());
			
			// Transform the bitmap rect to the target rect
			matrix.mapRect(bitmapBounds);
			
			// Create a copy of the matrix (can't reuse original)
			Matrix tempMatrix = new Matrix(matrix);
			
			// Get the bitmap for the feature being swapped out
			Bitmap swapImage = FeatureManager.getInstance().getImage(featureMask.getType(), featureAnimation.getSwapIndex(), false);

			// Only the feature whose turn it is moves; the others are drawn at their stored
			// offset.
			if(featureMask.getType() == animatedType) {
				// Set the offset amount
				featureAnimation.offset(speed * direction);
				
				// Work out the center point based on the offset
				float s1CenterX = bitmapBounds.centerX() + featureAnimation.getOffset();
				// The incoming image sits one bitmap width behind the current one, on the side
				// opposite to the motion.
				float s2CenterX = s1CenterX - (direction * bitmapBounds.width());
				
				// Check for end of the animation
				if((s2CenterX <= bounds.centerX() && direction == -1) || (s2CenterX >= bounds.centerX() && direction == 1)) {
					// Pick a new random direction
					direction = (random.nextInt(2) == 0 ? -1 : 1);
					
					// Swap the bitmaps
					image = swapImage;
					
					// Set the feature index
					face.getFeature(animatedType).setIndex(featureAnimation.getSwapIndex());
					
					// Reset offset and get a new random swap index
					featureAnimation.resetOffset();
					// The random index may match the current one, which makes the next swap look
					// like no change.
					featureAnimation.setSwapIndex(FeatureManager.getInstance().getRandomIndex(animatedType));
					
					// Pause the draw loop after a mouth swap
					if(animatedType == Feature.Type.MOUTH) {
						// The sleep happens at the start of the next loop, so the swapped face
						// stays still for a second.
						animationThread.setShouldSleep(true);
					}
					
					// Incremented only when a swap finishes, so each type slides fully before the
					// next one starts.
					iteration++;
				}
			}

			// Apply in secondary image first (so it is displayed beneath)
			tempMatrix.postTranslate(featureAnimation.getOffset() - (direction * bitmapBounds.width()), 0);
			// Both bitmaps are drawn under the feature clip, so only the part inside the mask
			// shows.
			canvas.drawBitmap(swapImage, tempMatrix, skinPaint);
			
			// Apply standard image
			matrix.postTranslate(featureAnimation.getOffset(), 0);
			canvas.drawBitmap(image, matrix, skinPaint);
		}	
	}
	
	// Thread that redraws the view at a fixed rate
	class AnimationThread extends Thread {
		/**
		 * Volatile because the UI thread clears this flag while the loop reads it.
		 */
		private volatile boolean running;
		private SurfaceHolder surfaceHolder;
		/**
		 * Target frame time in milliseconds, about 33 frames a second.
		 */
		private long delay = 30;
		private long sleepTime;
		private AnimatedFaceView view;
		private boolean shouldSleep;
		
		public AnimationThread(SurfaceHolder surfaceHolder, AnimatedFaceView animatedView) {
			this.surfaceHolder = surfaceHolder;
			this.view = animatedView;
		}
		
		public void setRunning(boolean flag) {
			running = flag;
		}
		
		@Override
		public void run() {
			while(running) {
				Canvas canvas = null;
				
				try {
					// Should sleep after swapping is complete (for mouth)
					if(shouldSleep) {
						Thread.sleep(1000);
						shouldSleep = false;
					}
					
					// Get the time before execution part
					long beforeTime = System.nanoTime();
					
					// Lock the surfaceHolder so we can safely modify the canvas
					canvas = surfaceHolder.lockCanvas();
					if(canvas != null) {
						// Drawing while holding the holder lock keeps surfaceChanged from
						// rebuilding the masks in the middle of a frame.
						synchronized(surfaceHolder) {
							view.onDraw(canvas);
						}
					}
					
					// Get the time after execution part
					long afterTime = System.nanoTime();

					// Work out how much time we have left to sleep.
					// Needs to divide by 1000000 as sleep takes arguments in milliseconds
					sleepTime = delay - (afterTime-beforeTime)/1000000L;
					
					// Go to sleep for any remaining time when we don't exceed our alloted loop time
					if(sleepTime > 0) {
						// When a frame takes longer than the delay, the next frame starts straight
						// away.
						Thread.sleep(sleepTime);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					if(canvas != null) {
						// The canvas is posted in finally, so an interrupted sleep still releases
						// the locked surface.
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
		
		public void setShouldSleep(boolean shouldSleep) {
			this.shouldSleep = shouldSleep;
		}
	}
}
