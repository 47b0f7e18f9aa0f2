/*
 * Dialog-style activity that asks whether to save online or only locally. Each button finishes it
 * with RESULT_OK and a boolean UPLOAD_EXTRA, which SaveActivity reads. It also shows an HTML info
 * text, chosen by tablet or phone, with clickable links.
 */
package uk.ac.obdarix.photofitme.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.data.DisplayUtils;

public class SaveDialog extends Activity
{
  
  /**
   * SaveActivity reads this key with a default of false, meaning a local save.
   */
  public final static String UPLOAD_EXTRA = "SAVE_DIALOG_ONLINE";
  
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
   super.onCreate(savedInstanceState); 

   setContentView(R.layout.savedialog); 
   
   Button uploadButton = (Button)findViewById(R.id.save_online);
   uploadButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v)
    {
      returnUploadExtra(true);
    }
   });
   
   Button localButton = (Button)findViewById(R.id.save_local);
   localButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v)
    {
     returnUploadExtra(false);
    }
   });
   
   // allow the links to be clickable
   TextView info = (TextView)findViewById(R.id.textView);
   info.setMovementMethod(LinkMovementMethod.getInstance());
   String msgFormat = getString(DisplayUtils.isTablet(this) ? R.string.savedialog_content_tablet : R.string.savedialog_content);
   CharSequence msg = null;
   // When the chosen string is empty, the layout's own text is left in place.
   if(!TextUtils.isEmpty(msgFormat)) {
     msg = Html.fromHtml(msgFormat);
     info.setText(msg);
   }
   
  }
  
  private void returnUploadExtra(boolean result) 
  {
    // Only the extra matters to the caller; the intent's target class is not used. Closing the
    // dialog with back sets no result, so SaveActivity does nothing.
    Intent i = new Intent(this, SaveDialog.class);
    i.putExtra(UPLOAD_EXTRA, result);
    setResult(RESULT_OK, i);
    finish();
  }

}
