package uk.ac.obdarix.photofitme.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.data.Face;
import uk.ac.obdarix.photofitme.data.Feature;

/**
 * Surface view that draws a face from feature bitmaps clipped to scaled feature masks, and picks
 * the touched feature.
 */
public class FaceView extends SurfaceView implements SurfaceHolder.Callback {
	private static boolean DEBUG = false;
	
	// Display-only mode hides the feature buttons
	private boolean displayMode = false;
	
	// Scaling factor for the face view width and height (different for each resolution)
	private float scale;
	
	// Face view dimensions
	private int vWidth;
	private int vHeight;
	
	// Active face being displayed
	protected Face face;
	
	// Feature stencils used for clipping and positioning feature bitmaps
	protected HashMap<Feature.Type, FeatureMask> featureMasks;
	
	// Base tone of the face
	protected Paint skinPaint;
	
	// Highlight colour for selected feature
	private Paint highlightPaint;
	
	// Border for the background and feature buttons
	private Paint borderPaint;
	
	// Paint for debugging masks
	private Paint debugPaint;
	
	// Standard constructor
	public FaceView(Context context) {
		super(context);
		initialise(context);
	}
	
	// Constructor that is called when using the xml layout
	public FaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialise(context);
	}
	
	// Initialise more complex paint objects
	private void initialise(Context context) {
		// Setup the callback listener
		getHolder().addCallback(this);
		
		// Create the feature mask data structure
		featureMasks = new HashMap<Feature.Type, FeatureMask>();

		// Pre-create the feature paint objects
		skinPaint = new Paint();
		skinPaint.setAntiAlias(true);

		highlightPaint = new Paint();
		highlightPaint.setAntiAlias(true);
		highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(0.5f);
		borderPaint.setColor(Color.DKGRAY);
		
		// Paint for debugging feature masks
		if(DEBUG) {
			debugPaint = new Paint();
			debugPaint.setAntiAlias(true);
			debugPaint.setStyle(Paint.Style.STROKE);
			debugPaint.setStrokeWidth(0.5f);
			debugPaint.setColor(Color.GREEN);
		}
	}
	
	// Builds the feature masks for the given scale and view size
	public void generateFeatureMasks(float scale, int width, int height) {
		vHeight = height;
		vWidth = width;
		
		this.scale = scale;
		
		// Viewport rectangle covering the whole view
		Rect viewportRect = new Rect(0, 0, width, height);
		
		// Clear any previous feature mask versions
		featureMasks.clear();
		
		// Generate each feature mask path, scaled to fit the current viewport
        for (Feature.Type feature : Feature.Type.drawOrder()) {
        	FeatureMask featureMask = new FeatureMask(feature);
        	// Masks are built in draw order, and drawing and touch lookup expect a mask for each
        	// type.
        	featureMask.generatePath(scale, viewportRect);
        	
        	// Add the mask to the feature map
        	featureMasks.put(feature, featureMask);
        }
	}
	
	private void generateFeatureMasks(int width, int height) {
        // Work out the scale from the view width
        float computedScale = ((float)width / 3f / 160f);
        // For example, a 480 pixel wide view gives 480 / 3 / 160 = 1.0.
        Log.d("FaceView", "computedScale : " + computedScale);

        generateFeatureMasks(computedScale, width, height);
	}
	
	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
		
		generateFeatureMasks(w, h);
    }
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		synchronized (getHolder()) {
			// Locked on the holder so masks are not cleared while the animation thread is drawing.
			generateFeatureMasks(width, height);
		}		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only touch down selects a feature; touch order decides which mask wins where masks
		// overlap.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Loop over all the feature types using the touch order
			for(Feature.Type featureType : Feature.Type.touchOrder()) {
				// Get the current feature mask
				FeatureMask currentMask = featureMasks.get(featureType);
						
				// Check if the feature mask contains the location of the touch event
				if(currentMask.contains(ev)) {
					// Set the selected feature for display and future editing
					face.setSelectedFeatureType(featureType);
					// Stops at the first mask that contains the touch.
					break;
				}
			}
		}	
		return super.onTouchEvent(ev);
    }
		
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Draw the background image shapes on the canvas
		drawBackground(canvas);

		// Draw the fully composed face on the canvas
		drawFace(canvas);
		
		if(!displayMode) {
			// Buttons use a 1 pixel border, while drawBackground sets it back to 0.5 before the
			// next frame.
			borderPaint.setStrokeWidth(1f);
			
			// Load bitmaps for specs and facehair buttons
			Bitmap facialhairButtonImage = BitmapFactory.decodeResource(getResources(), R.drawable.facehair_button);
			// Both button bitmaps are decoded again on every frame.
			Bitmap specsButtonImage = BitmapFactory.decodeResource(getResources(), R.drawable.specs_button);
					
			// Draw the specs and facial hair buttons
			drawButton(canvas, featureMasks.get(Feature.Type.SPECS), specsButtonImage);
			drawButton(canvas, featureMasks.get(Feature.Type.FACIALHAIR), facialhairButtonImage);
		}
	}
	
	public void drawFace(Canvas canvas) {
		// Check the face mask data is loaded
		if(featureMasks.size() > 0) {
	    	// Create a lighting filter from the skin tone
	    	int skinTone = face.getSkinTone();
	    	// A higher skin tone darkens the multiply colour; for example, a tone of 55 gives
	    	// rgb(200, 200, 200), about 78% brightness.
	    	int filterColor = Color.rgb(255 - skinTone, 255 - skinTone, 255 - skinTone);
	    	LightingColorFilter skinLightingFilter = new LightingColorFilter(filterColor, 0);
	    	skinPaint.setColorFilter(skinLightingFilter);
			
			// Draw the face filler shape on the canvas
			drawFaceFiller(canvas, filterColor);
			
			// Cycle through the configured draw order
	        for (Feature.Type feature : Feature.Type.drawOrder()) {
	        	// Draw the feature to the canvas
	        	drawFeature(canvas, featureMasks.get(feature));
	        }
		}
	}
	
	private void drawBackground(Canvas canvas) {		
		// Paint for the background fill
		Paint backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(Color.parseColor("#E3E3E3"));
		
		// Create a background rect
		Rect backgroundRect = new Rect(0, 0, vWidth, vHeight);

		// Draw the rectangle to the canvas
		canvas.drawRect(backgroundRect, backgroundPaint);
		
		// Draw the background border to the canvas
		borderPaint.setStrokeWidth(0.5f);
		canvas.drawRect(backgroundRect, borderPaint);
	}
	
	private void drawFaceFiller(Canvas canvas, int filterColor) {		
		// Get the hair feature mask
		FeatureMask hairFeatureMask = featureMasks.get(Feature.Type.HAIR);
		
		// Get the current feature items
		Feature hairstyle = face.getFeature(Feature.Type.HAIR);
		Feature chin = face.getFeature(Feature.Type.CHIN);
		
		// Work out the filler scale and offsets from the hairstyle and chin
		float fillerScaleX = (hairstyle.getPercentageWidth() * hairFeatureMask.scaleFactorX() + hairFeatureMask.initialScaleX()) / 100f * scale;
		float fillerOffsetY = 50f * scale * hairstyle.getOffsetVertical() / 100f;
		// A chin offset of 100 shortens the filler by 60 scaled pixels, and a hair offset of 100
		// lengthens it by 50.
		float chinOffsetY = -60f * scale * chin.getOffsetVertical() / 100f;

		// Skin rectangle dimensions
		float fillerWidth = 155f * fillerScaleX;
		float fillerHeight = (300f * scale) + fillerOffsetY + chinOffsetY;
		
		// Rounded filler center is just below the center of the view
		float fillerCenterYOffset = (20f * scale) + chinOffsetY/2f - fillerOffsetY/2f;
		
		float fillerBlurAmount = 5f * scale;
		
		RectF fillerRect = new RectF(0, 0, fillerWidth, fillerHeight);
		
		// Rounded rectangle path for the filler
		Path fillerRoundedRectPath = new Path();
		fillerRoundedRectPath.addRoundRect(fillerRect, fillerWidth/1.5f, fillerHeight/2.5f, Path.Direction.CW);

		// Centre the path on the canvas using a matrix
		Matrix matrix = new Matrix();
		// This is an integer division of the view size before the float offsets are subtracted.
		matrix.setTranslate(vWidth/2 - fillerWidth/2f, vHeight/2 - fillerHeight/2f + fillerCenterYOffset);
		
		// Transform the path by the matrix
		fillerRoundedRectPath.transform(matrix);
		
		// Prepare to draw the fill area
		Paint fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.parseColor("#E3E3E3"));
		
		// Blur the edges of the face rect
		BlurMaskFilter maskFilter = new BlurMaskFilter(fillerBlurAmount, BlurMaskFilter.Blur.NORMAL);
		
    	// Tint the filler with the skin tone
    	LightingColorFilter skinLightingFilter = new LightingColorFilter(filterColor, 0);
    	fillPaint.setColorFilter(skinLightingFilter);
    	
    	fillPaint.setMaskFilter(maskFilter);
		
		canvas.drawPath(fillerRoundedRectPath, fillPaint);
	}
	
	private void drawButton(Canvas canvas, FeatureMask featureMask, Bitmap image) {
		canvas.save();
		
		// Get the bounds of the feature button path
		RectF bounds = new RectF();
		featureMask.getButtonPath().computeBounds(bounds, true);
		
		// Clip the feature image output to the button path region
		canvas.clipPath(featureMask.getButtonPath(), Region.Op.REPLACE);
		
		// Draw the image on the canvas
		canvas.drawBitmap(image, bounds.centerX() - image.getWidth()/2, bounds.centerY() - image.getHeight()/2, null);

    	canvas.restore();
    	
		// Draw the button edges
		canvas.drawPath(featureMask.getButtonPath(), borderPaint);
	}
	
	// Load the feature, scale and rotate the image and feature mask and display it on the canvas
	protected void drawFeature(Canvas canvas, FeatureMask featureMask) {
		canvas.save();
		
		// Load the image for display
		Feature feature = face.getFeature(featureMask.getType());
		Bitmap image = feature.getImage(false);
		
		// Create a matrix that combines all the transformations
		Matrix matrix = featureMask.getBitmapMatrix(scale, feature, image);
		
		// Clip feature output to the features path region
		if(featureMask.getType().shouldMask()) {
			// Feature types that are not masked can draw outside their region.
			canvas.clipPath(featureMask.getPath(), Region.Op.REPLACE);
		}

		// Draw the final feature bitmap on the canvas
    	drawFeatureBitmap(canvas, featureMask, image, matrix);

		// Draw the mask outline when debugging
    	if(DEBUG && featureMask.getType().shouldMask()) {
    		canvas.drawPath(featureMask.getPath(), debugPaint);
    	}
    	
    	canvas.restore();
	}
	
	// Add as separate drawFeatureBitmap method enables animation to offset bitmaps when clipped
	protected void drawFeatureBitmap(Canvas canvas, FeatureMask featureMask, Bitmap image, Matrix matrix) {
    	canvas.drawBitmap(image, matrix, skinPaint);
	}
		
	public void drawMarkers(Canvas canvas) {
		Paint markerPaint = new Paint();
		markerPaint.setAntiAlias(true);
		markerPaint.setStyle(Paint.Style.FILL);
		markerPaint.setColor(Color.parseColor("#F0EEEF"));
		
		// Draw a rect over the whole surface
		Rect markerRectangle = new Rect(0, 0, vWidth, vHeight);
		canvas.drawRect(markerRectangle, markerPaint);
		
		float blockPadding = 15;
		
		// Draw the watermark
		Bitmap watermarkBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ou_watermark);
		// The watermark sits in the top right corner, inset by the padding.
		canvas.drawBitmap(watermarkBitmap, vWidth - watermarkBitmap.getWidth() - blockPadding, blockPadding, null);
		
		float borderWidth = 5;
		float blockHeight = 80;
		
		// Draw out the outer rectangle
		markerPaint.setColor(Color.parseColor("#999999"));
		// The footer block is 80 pixels high and sits 15 pixels from the bottom and side edges.
		markerRectangle = new Rect((int)blockPadding, (int)(vHeight - blockHeight - blockPadding), vWidth - (int)blockPadding, vHeight - (int)blockPadding);
		canvas.drawRect(markerRectangle, markerPaint);
		
		// Draw out the inner rectangle
		markerPaint.setColor(Color.parseColor("#555555"));
		// The inner rectangle is inset 5 pixels on each side to leave a border.
		markerRectangle = new Rect((int)(blockPadding + borderWidth), (int)(vHeight - blockHeight - blockPadding + borderWidth), vWidth - (int)(blockPadding + borderWidth), vHeight - (int)(blockPadding + borderWidth));
		canvas.drawRect(markerRectangle, markerPaint);

		// Initialise a paint object for text rendering
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true); 
		textPaint.setStrokeWidth(5);
		textPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setColor(Color.WHITE);

		String label = "DD101";
		
		// Set the text size
		textPaint.setTextSize(16);
		
		// Calculate the position
		float textY = (vHeight - blockHeight - blockPadding + borderWidth) + textPaint.getTextSize();
		float textX = vWidth/2 - textPaint.measureText(label)/2;
		
		// Draw the label centred
		canvas.drawText(label, textX, textY, textPaint);
		
		label = face.getName();
		
		// Set the text size
		textPaint.setTextSize(22);
		
		// Calculate the position
		textY += textPaint.getTextSize();
		textX = vWidth/2 - textPaint.measureText(label)/2;
		
		// Draw the label centred
		canvas.drawText(label, textX, textY, textPaint);
		
		label = "by " + face.getAuthor();
		
		// Set the text size
		textPaint.setTextSize(18);
		
		// Calculate the position
		textY += textPaint.getTextSize() + 4;
		textX = vWidth/2 - textPaint.measureText(label)/2;
		
		// Draw the label centred
		canvas.drawText(label, textX, textY, textPaint);
	}
	
	public void setFace(Face face) {
		this.face = face;
	}
	
	public Face getFace() {
		return this.face;
	}
	
	public void setDisplayMode(boolean displayMode) {
		this.displayMode = displayMode;
	}
	
	public boolean isDisplayMode() {
		return this.displayMode;
	}
}
