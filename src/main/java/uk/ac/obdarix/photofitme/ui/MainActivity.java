/*
 * Home screen: it initialises the FeatureManager singleton, picks a tablet or phone layout, and
 * shows a face in an AnimatedFaceView in display mode. Its public View methods are click handlers
 * that open the editor, celebrity picker, gallery and info screens. The FeatureManager cache is
 * cleared in onPause.
 */
package uk.ac.obdarix.photofitme.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.data.DisplayUtils;
import uk.ac.obdarix.photofitme.data.Face;
import uk.ac.obdarix.photofitme.data.FeatureManager;
import uk.ac.obdarix.photofitme.ui.widget.AnimatedFaceView;
import uk.ac.obdarix.photofitme.ui.widget.LogoActionBarItem;

public class MainActivity extends GDActivity
{
  
  @SuppressWarnings("deprecation")
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);    
    
    // Runs on every onCreate, before the Face and face view below are built.
    FeatureManager.getInstance().initialise(this);
    
    // Only the tablet layout has the two extra text views; their strings are HTML and go through
    // Html.fromHtml before display.
    if(DisplayUtils.isTablet(this)) {
      setActionBarContentView(R.layout.main_tablet);

      ((TextView)findViewById(R.id.content1)).
        setText(Html.fromHtml(getString(R.string.main_content1)));

      ((TextView)findViewById(R.id.content2)).
        setText(Html.fromHtml(getString(R.string.main_content2)));
      
    } else {
      setActionBarContentView(R.layout.main);
    }
    
    addActionBarItem(getGDActionBar().newActionBarItem(LogoActionBarItem.class)
        .setDrawable(R.drawable.main_logo));    
    
    Face face = new Face();
    AnimatedFaceView faceView = (AnimatedFaceView)findViewById(R.id.randomFaceView);
    // Display mode is set before the face is assigned.
    faceView.setDisplayMode(true);
    faceView.setFace(face);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    
    // save memory
    FeatureManager.getInstance().clearCache();
  }
  
  @Override
  public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
    // The only item added is the logo, so a tap on it starts the Application's main intent; the
    // superclass still supplies the return value.
    startActivity(((Application)getApplication()).getMainApplicationIntent());
    return super.onHandleActionBarItemClick(item,position);
  }
  
  /**
   * These handlers take a View, the signature Android needs for methods named in a layout's
   * onClick attribute.
   */
  public void info(View view) {
    startActivity(new Intent(this,InfoTabActivity.class));
  }
  public void launchEditor(View view) {    
    startActivity(new Intent(this,EditorActivity.class));
  }
  public void launchCelebrityPicker(View view) {
    startActivity(new Intent(this,FamousActivity.class));
  }  
  public void launchGallery(View view) {
    startActivity(new Intent(this,GalleryActivity.class));    
  }
}
