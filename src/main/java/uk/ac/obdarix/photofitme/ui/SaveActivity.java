/*
 * Saves the current face from the Application as a PhotoFit. The user first picks local or online
 * save in SaveDialog. saveLocally draws the face into two bitmaps, writes both image files and
 * stores a GalleryItem row. saveOnline saves locally first, then uploads that item in
 * GalleryItemUploadTask behind a progress dialog. The item, savedLocally and savedOnline fields
 * let a repeated save skip work, and ThanksActivity opens after a local save or a completed
 * upload.
 */
package uk.ac.obdarix.photofitme.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import greendroid.app.GDActivity;

import java.io.IOException;

import org.kroz.activerecord.ActiveRecordBase;
import org.kroz.activerecord.ActiveRecordException;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.data.Constants;
import uk.ac.obdarix.photofitme.data.Face;
import uk.ac.obdarix.photofitme.data.GalleryItem;
import uk.ac.obdarix.photofitme.data.GalleryItemUpload;
import uk.ac.obdarix.photofitme.ui.widget.FaceView;

public class SaveActivity extends GDActivity {
    
  private static final String TAG = "SaveActivity";
  
  /**
   * Request code that onActivityResult matches to the SaveDialog result.
   */
  private static final int SAVE_DIALOG = 0;
  
  private Face face;
  /**
   * Created on the first save and reused, so a later save with a changed name or author updates
   * the same row instead of adding one.
   */
  private GalleryItem item;
  
  private boolean savedLocally = false;
  private boolean savedOnline = false;
  
  // True between onResume and onPause
  private boolean isActive = false;
  
  private ActiveRecordBase db;
  
  // The upload's progress dialog, dismissed with the activity
  private ProgressDialog dialog;
  
  private EditText faceNameInput;
  private EditText authorNameInput;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setActionBarContentView(R.layout.save);
    
    try {
      db = ActiveRecordBase.open(this, Constants.DATABASE_NAME, Constants.DATABASE_VERSION);
    } catch (ActiveRecordException e) {
      e.printStackTrace();
    }
    
    face = ((Application)getApplication()).getFace();
    
    TextView celebrityLabel = (TextView)findViewById(R.id.celebrityLabel);
    TextView faceNameLabel = (TextView)findViewById(R.id.faceNameLabel);
    
    faceNameInput = (EditText)findViewById(R.id.faceNameInput);
    authorNameInput = (EditText)findViewById(R.id.authorNameInput);
    
    // For a celebrity, the name field holds the category while hidden, so saveLocally still reads
    // the subject from it.
    if(face.isCelebrity()) {
      faceNameInput.setText(face.getCategory());
      faceNameInput.setVisibility(View.GONE);
      faceNameLabel.setVisibility(View.GONE);
      celebrityLabel.setText("A PhotoFit of "+face.getCategory()+" by:");
    }
    else {
      celebrityLabel.setVisibility(View.GONE);
    }
    
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    isActive = true;
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    isActive = false;
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    
    if(dialog!=null) dialog.dismiss();
    if(db!=null) db.close();
  }
  
  public void save(View v) {
    Intent i = new Intent(this, SaveDialog.class); 
    startActivityForResult(i, SAVE_DIALOG);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Backing out of the dialog gives no RESULT_OK, so data is only read when a choice was made.
    if(requestCode == SAVE_DIALOG && resultCode == RESULT_OK) {
      boolean upload = data.getBooleanExtra(SaveDialog.UPLOAD_EXTRA,false);
      if(upload) {
        saveOnline();
      }
      else {
        // The online path opens ThanksActivity from onPostExecute instead, and only after the
        // upload completes.
        if(saveLocally()) {
          startActivity(new Intent(this,ThanksActivity.class));
        }
      }
    }
  }
  
  private boolean saveLocally() {
    // The current inputs are copied into the face first, so the comparison below sees the latest
    // text.
    face.setName(faceNameInput.getText().toString());
    face.setAuthor(authorNameInput.getText().toString());
    
    // When already saved with the same name and author, the existing files and row are reused, for
    // example when an upload follows a local save. item is non-null whenever savedLocally is true.
    if(savedLocally &&
       face.getName().equals(item.subject) &&
       face.getAuthor().equals(item.author)) {
      return true;
    }
    else {
      
      // Two bitmaps of the saved size: the full one also carries markers, and the upload one has
      // the face only.
      Bitmap fullImage = Bitmap.createBitmap(Constants.SavedImageWidth,Constants.SavedImageHeight,Bitmap.Config.ARGB_8888);
      Bitmap uploadImage = Bitmap.createBitmap(Constants.SavedImageWidth,Constants.SavedImageHeight,Bitmap.Config.ARGB_8888);
      
      FaceView faceView = new FaceView(this);
      faceView.setFace(face);
      faceView.generateFeatureMasks(0.8f, fullImage.getWidth(), fullImage.getHeight());
      
      // full image
      Canvas fullCanvas = new Canvas(fullImage);
      // Markers are drawn before the translate, so they are not shifted; the face is moved up 45
      // pixels on both canvases so the two images line up.
      faceView.drawMarkers(fullCanvas);
      fullCanvas.translate(0.f, -45.f);
      faceView.drawFace(fullCanvas);
      
      // upload image (no markers)
      Canvas uploadCanvas = new Canvas(uploadImage);
      uploadCanvas.translate(0.f, -45.f);
      faceView.drawFace(uploadCanvas);
      
      try {
        // An IOException here leaves savedLocally false and shows a toast. An
        // ActiveRecordException is only logged, and the method still returns false.
        face.saveFullImageFile(fullImage);
        face.saveUploadImageFile(uploadImage);
        if(item==null) {
          item = db.newEntity(GalleryItem.class);
        }
        item.author = face.getAuthor();
        item.category = face.getCategory();
        item.subject = face.getName();
        item.filePath = face.getFilePath();
        item.uploadFilePath = face.getUploadFilePath();
        item.save();
        savedLocally = true;
        return true;
      } catch (IOException e) {
        e.printStackTrace();
        Toast.makeText(this, "Error saving PhotoFit to disk", Toast.LENGTH_LONG).show();
      } catch (ActiveRecordException e) {
        e.printStackTrace();
      }
    }
    return false;
  }
  
  private void saveOnline()
  {
    // The upload needs the local files and row, so it runs only after saveLocally succeeds; once
    // an upload has completed, later upload requests start nothing.
    if(saveLocally()) {
      if(!savedOnline) {
        // The application context is kept for the result toast.
        new GalleryItemUploadTask(getApplicationContext()).execute(item);
      }
    }
  }
  
  private class GalleryItemUploadTask extends AsyncTask<GalleryItem,Long,GalleryItemUpload.Status> {
    
    private Context context;
    
    public GalleryItemUploadTask(Context context) {
      this.context = context;
    }

    @Override
    protected void onPreExecute()
    {
      // Stored in the activity field so onDestroy can dismiss it; it cannot be cancelled, so it
      // stays up until onPostExecute.
      dialog = new ProgressDialog(SaveActivity.this);
      dialog.setCancelable(false);
      dialog.setMessage("Uploading...");
      dialog.show();
    }
    
    @Override
    protected GalleryItemUpload.Status doInBackground(GalleryItem... params)
    {
      GalleryItemUpload upload = new GalleryItemUpload(params[0]);
      GalleryItemUpload.Status status;
      try {
        status = upload.upload();
      } catch (IOException e) {
        e.printStackTrace();
        // A network failure is reported the same way as a server error.
        status = GalleryItemUpload.Status.ERROR_SERVER;
      }
      return status;
    }
    
    @Override
    protected void onPostExecute(GalleryItemUpload.Status status) 
    {
      String message = null;

      Log.e(TAG,"status: "+status);

      switch(status) {
      case ERROR_PROFAIN_SUBJECT:
        message = "Excuse me! Profanity detected, please enter another subject";
        break;
      case ERROR_PROFAIN_NAME:
        message = "Excuse me! Profanity detected, please enter another name";
        break;
      case ERROR_SERVER: 
        message = "Error communicating with server";
        break;
      case COMPLETE:
        // Only a completed upload sets savedOnline, so after a rejected or failed upload the user
        // can edit and upload again.
        savedOnline = true;
        message = "Your PhotoFit was successfully uploaded";
        break;
      default:
        break;
      }
      
      dialog.dismiss();
      Toast.makeText(context, message, Toast.LENGTH_LONG).show();
      
      // ThanksActivity opens only while this activity is between onResume and onPause.
      if(status==GalleryItemUpload.Status.COMPLETE && isActive) {
        startActivity(new Intent(SaveActivity.this,ThanksActivity.class));
      }
    }
  }
  
}
