package uk.ac.obdarix.photofitme.data;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen helpers shared by the screens that differ between phones and tablets.
 */
public class DisplayUtils {
	
	/**
	 * Large and xlarge screens count as tablets.
	 */
	public static boolean isTablet(Context context) {
		// The size field is masked out of screenLayout; the constants rise from small to xlarge,
		// so this catches large and xlarge.
		int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
