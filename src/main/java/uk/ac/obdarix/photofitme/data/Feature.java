/*
 * Describes one facial feature of a photofit: its type, which image in that type's asset folder it
 * uses, and its size and vertical offset as percentages. The nested Type enum supplies folder
 * names, thumbnail widths, the masking flag, and fixed orders for drawing, touch handling and
 * animation. Each new Feature gets a random image index from FeatureManager and random dimensions.
 */
package uk.ac.obdarix.photofitme.data;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Representation of a facial feature.
 */
public class Feature {
	
	public enum Type
	{
		EYES,
		NOSE,
		MOUTH,
		CHIN,
		SPECS,
		HIGHLIGHTS,
		HAIR,
		FACIALHAIR;

		/**
		 * Seven of the eight types; HIGHLIGHTS is left out, and Face builds its features from this
		 * list.
		 */
		private static final List<Type> DRAW_ORDER = Arrays.asList(new Type[] { 
			Type.CHIN,
			Type.EYES,
			Type.NOSE, 
			Type.MOUTH, 
			Type.HAIR, 
			Type.SPECS, 
			Type.FACIALHAIR 
		});
		
		/**
		 * The same seven types as the draw order, but specs and facial hair come first and chin
		 * and hair come last.
		 */
		private static final List<Type> TOUCH_ORDER = Arrays.asList(new Type[] { 
			Type.SPECS, 
			Type.FACIALHAIR,
			Type.EYES,
			Type.NOSE, 
			Type.MOUTH, 
			Type.CHIN,
			Type.HAIR
		});
		
		private static final List<Type> ANIMATED_TYPES = Arrays.asList(new Type[] {
			Type.EYES,
			Type.NOSE, 
			Type.MOUTH
		});
		
		public String toString() {
			// Gives the lower-cased name, e.g. EYES gives "eyes", which getFolderPath uses as the
			// asset folder name.
			return super.toString().toLowerCase();
		}
		
		public boolean shouldMask() {
			switch (this) {
				case SPECS:
				case FACIALHAIR:
					return false;
			}
			return true;
		}
		
		public int getThumbnailWidth() {
			switch (this) {
				case SPECS:
					return 90;
				case NOSE:
					return 72;
				case HAIR:
					return 56;
			}
			// Types not listed above, such as EYES, use 80.
			return 80;
		}
		
		public String getFolderPath() {
			return this.toString();
		}
		
		public static List<Type> drawOrder() {
			return DRAW_ORDER;
		}
		
		public static List<Type> touchOrder() {
			return TOUCH_ORDER;
		}
		
		public static List<Type> animatedTypes() {
			return ANIMATED_TYPES;
		}
	};
	
	private Type type;
	private int index;
	private int percentageWidth;
	private int percentageHeight;
	private int offsetVertical;
	
	public Feature(Type type) {
		this.type = type;
		Random r = new Random();
		// Needs FeatureManager.initialise to have listed the asset folders; a type whose folder is
		// empty makes this throw.
		this.index = FeatureManager.getInstance().getRandomIndex(type);
		if (type == Type.SPECS || type == Type.FACIALHAIR) {
			// specs and facial hair are "either on or off"
			this.index = 0;
		}
		// nextInt(31) yields 0 to 30, so the height lies from 20 to 50 inclusive; the width copies
		// it, and the offset gets its own draw in the same range.
		this.percentageHeight = r.nextInt(31) + 20;
		this.percentageWidth = this.percentageHeight; // to keep aspect
		this.offsetVertical = r.nextInt(31) + 20;
	}
	
	public Type getType() {
		return type;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	public Bitmap getImage(boolean thumb) {
		return FeatureManager.getInstance().getImage(this.type, this.index, thumb);
	}	
	
	public void setPercentageWidth(int percentageWidth) {
		this.percentageWidth = percentageWidth;
	}
	
	public int getPercentageWidth() {
		return this.percentageWidth;
	}
	
	public void setPercentageHeight(int percentageHeight) {
		this.percentageHeight = percentageHeight;
	}
	
	public int getPercentageHeight() {
		return this.percentageHeight;
	}
	
	public void setOffsetVertical(int offsetVertical) {
		this.offsetVertical = offsetVertical;
	}
	
	public int getOffsetVertical() {
		return this.offsetVertical;
	}
	
}
