/*
 * Shows the current face from the Application object by decoding its image file into an ImageView,
 * and offers three view handlers: open the gallery, share the face image, or open a web page
 * chosen by device type. Clicking the action bar logo item starts the main application intent.
 * share reads the face stored in onCreate, so it relies on onCreate having run first.
 */
package uk.ac.obdarix.photofitme.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.data.DisplayUtils;
import uk.ac.obdarix.photofitme.data.Face;
import uk.ac.obdarix.photofitme.data.ShareUtils;
import uk.ac.obdarix.photofitme.ui.widget.LogoActionBarItem;

public class ThanksActivity extends GDActivity {
	private Face face;
	private ImageView faceImageView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or faceImageView would come back null.
        setActionBarContentView(R.layout.thanks);
        
        // Customise the Action Bar to replace default item
        addActionBarItem(getGDActionBar().newActionBarItem(LogoActionBarItem.class).setDrawable(R.drawable.main_logo));
        
        // Get the current face from the Application object
    	Application application = (Application)getApplication();
    	face = application.getFace();
    	
		// Find views
		faceImageView = (ImageView)findViewById(R.id.faceImageView);

		// Load the face bitmap
        Bitmap faceBitmap = BitmapFactory.decodeFile(face.getFilePath()); 
        // decodeFile returns null when the file is missing or unreadable, so the image view is
        // left blank rather than failing.
        faceImageView.setImageBitmap(faceBitmap);
    }
    
    public void gallery(View v) {
    	startActivity(new Intent(this, GalleryActivity.class));
    }
    
    public void share(View v) {
    	Intent intent = ShareUtils.shareImageIntent(this, face.getFilePath());
    	// ShareUtils can return null, so a share activity is started only when an intent was
    	// built.
    	if(intent != null) {
    		startActivity(intent);
    	}
    }
    
    public void study(View v) {
    	Uri applicationWebUri;
    	
    	// Tablets and phones open different web addresses, both read from string resources.
    	boolean isTablet = DisplayUtils.isTablet(this);
    	
    	// Pick the URL for the device type
    	if(isTablet) {
    		applicationWebUri = Uri.parse(getString(R.string.app_url_thanks_tablet));
    	} else {
    		applicationWebUri = Uri.parse(getString(R.string.app_url_thanks));
    	}
    	
		startActivity(new Intent(Intent.ACTION_VIEW, applicationWebUri));
    }
        
    @Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
    	// Start the main application activity
    	Application application = (Application)getApplication();
    	startActivity(application.getMainApplicationIntent());

        return super.onHandleActionBarItemClick(item, position);
    }
}
