/*
 * Hosts the About and Credits screens as two tabs, each an activity launched with an extra that
 * hides its action bar. It also opens the app's URL in whatever app handles viewing it.
 */
package uk.ac.obdarix.photofitme.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import greendroid.app.GDTabActivity;

import uk.ac.obdarix.photofitme.R;

public class InfoTabActivity extends GDTabActivity
{
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.info);
    
    Intent aboutIntent = new Intent(this, AboutActivity.class);
    aboutIntent.putExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_VISIBILITY", View.GONE); // we have no actionbar
    addTab("About","About",aboutIntent);
    
    Intent creditsIntent = new Intent(this, CreditsActivity.class);
    creditsIntent.putExtra("greendroid.app.ActionBarActivity.GD_ACTION_BAR_VISIBILITY", View.GONE); // we have no actionbar
    addTab("Credits","Credits",creditsIntent);    
    
    
  }
  
  public void onAppUrlClicked(View v) 
  {
    // The URL comes from a string resource and is handed to ACTION_VIEW.
    Uri appUri = Uri.parse(getString(R.string.app_url));
    startActivity(new Intent(Intent.ACTION_VIEW,appUri));
  }

}
