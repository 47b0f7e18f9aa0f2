/*
 * Shows saved PhotoFits in a horizontal gallery, one category at a time, chosen by a row of
 * category buttons. The local "My Gallery" list is read from the database in onCreate. Other
 * categories are fetched by GetGalleryFeedTask and cached in galleryItems, keyed by category name.
 * ImageAdapter always reads the list for selectedCategory, so switching category means changing
 * that field and then calling notifyDataSetChanged. determineVisibility then chooses between the
 * gallery with its action buttons and an empty-state message, based on the item count and the
 * feedLoading and feedError flags.
 */
package uk.ac.obdarix.photofitme.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.droidfu.widgets.WebImageView;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;
import greendroid.widget.LoaderActionBarItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.kroz.activerecord.ActiveRecordBase;
import org.kroz.activerecord.ActiveRecordException;
import org.xml.sax.SAXException;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.data.Constants;
import uk.ac.obdarix.photofitme.data.GalleryFeedParser;
import uk.ac.obdarix.photofitme.data.GalleryItem;
import uk.ac.obdarix.photofitme.data.ShareUtils;
import uk.ac.obdarix.photofitme.ui.widget.AnimatedScaleGallery;

public class GalleryActivity extends GDActivity
{
  
  /**
   * Key of the local list in galleryItems and the starting category; only this category allows
   * delete, and refresh skips it.
   */
  private static final String MY_CATEGORY = "My Gallery";
  
  private static final String TAG = "GalleryActivity";
  
  private AnimatedScaleGallery gallery;
  private ImageAdapter adapter;
  private ImageView indicator;
  
  private Button selectedCategoryButton;
  private String selectedCategory = MY_CATEGORY;
  
  /**
   * A single flag shared by all remote categories; determineVisibility ignores it for My Gallery.
   * It is cleared after every fetch, whether the fetch succeeded or failed.
   */
  private boolean feedLoading = true;
  /**
   * Set on the background thread in doInBackground and read on the UI thread in
   * determineVisibility once onPostExecute runs.
   */
  private boolean feedError = false;
  
  private ActiveRecordBase db;
  private ConcurrentHashMap<String,ArrayList<GalleryItem>> galleryItems;

  private LoaderActionBarItem loaderItem;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    setActionBarContentView(R.layout.gallery);
    // The refresh item is added at index 0, which is why getItem(0) fetches it back as the loader
    // item that shows the spinner.
    addActionBarItem(ActionBarItem.Type.Refresh, 0);
    
    loaderItem = (LoaderActionBarItem) getGDActionBar().getItem(0);
    
    galleryItems = new ConcurrentHashMap<String,ArrayList<GalleryItem>>();
    
    // load the local gallery
    try {
      // If opening the database fails, db stays null and My Gallery has no entry, so getCount()
      // returns 0.
      db = ActiveRecordBase.open(this, Constants.DATABASE_NAME, Constants.DATABASE_VERSION);
      // Newest first; the list is loaded only here, so later local saves appear only when the
      // activity is created again.
      List<GalleryItem> items = db.findAll(GalleryItem.class, "timestamp DESC");
      galleryItems.put(MY_CATEGORY,new ArrayList<GalleryItem>(items));

    } catch (ActiveRecordException e) {
      e.printStackTrace();
    }
    
    adapter = new ImageAdapter(this);
    gallery = (AnimatedScaleGallery)findViewById(R.id.mygallery);
    gallery.setUnselectedAlpha(0.6f);
    // Spacing is 3% of screen width, truncated: on a 720-pixel screen, 21.6 becomes 21.
    gallery.setSpacing((int)(getResources().getDisplayMetrics().widthPixels*0.03f));
    gallery.setAdapter(adapter);
    // At this point the category is My Gallery, so this shows either the local items or "No
    // PhotoFits created yet".
    determineVisibility();
    
    HorizontalScrollView scrollView = (HorizontalScrollView)findViewById(R.id.categories);
    scrollView.setHorizontalScrollBarEnabled(false);
 
    indicator = (ImageView)findViewById(R.id.indicator);
    
    ViewTreeObserver vto = gallery.getViewTreeObserver();
    // Button positions are 0 before layout, so the first filter call, which places the indicator
    // from them, waits for the first global layout.
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @SuppressWarnings("deprecation")
      @Override
      public void onGlobalLayout()
      {
        filter(findViewById(R.id.mycategory));
        // Removed after the first run so later layouts do not keep resetting the selection to My
        // Gallery.
        gallery.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      }
    });
    
  }

  public String getGalleryFeedUrl() 
  {
    // Only spaces in the category are encoded as %20, for example "Top Ten" becomes "Top%20Ten";
    // other characters go into the query as they are.
    String url = "http://gallery.example/widgets/functions/get-carousel.php?gallery="
                 + selectedCategory.replace(" ", "%20") + "&count=" + Constants.GALLERY_FEED_LIMIT;
    Log.d(TAG,"getGalleryFeedUrl: "+url);
    return url;
  }
  
  @Override
  public boolean onHandleActionBarItemClick(ActionBarItem item, int position) 
  {
      // Refetches the current remote category, replacing its cached list; it does nothing for My
      // Gallery, whose items come only from the database.
      if(!selectedCategory.equals(MY_CATEGORY)) {
        new GetGalleryFeedTask().execute(getGalleryFeedUrl());      
      }
      return true;
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    
    // db is null when opening failed in onCreate.
    if(db!=null) db.close();
  }
  
  private void determineVisibility() 
  {
    boolean myGallerySelected = selectedCategory.equals(MY_CATEGORY);
    // The gallery is shown when the list has items and is either local or no fetch is running.
    if(adapter.getCount()>0 && (myGallerySelected || !feedLoading)) {
      gallery.setVisibility(View.VISIBLE);
      findViewById(R.id.actions).setVisibility(View.VISIBLE);
      findViewById(R.id.deleteAction).setVisibility(View.VISIBLE);
      findViewById(R.id.emptyMessage).setVisibility(View.GONE);
      if(!selectedCategory.equals(MY_CATEGORY)) {
        findViewById(R.id.deleteAction).setVisibility(View.GONE);        
      }
    } else {
      gallery.setVisibility(View.GONE);
      TextView message = (TextView)findViewById(R.id.emptyMessage);
      findViewById(R.id.actions).setVisibility(View.GONE);
      message.setVisibility(View.VISIBLE);
      // For remote categories the message priority is error, then finished but empty, then still
      // loading.
      if(myGallerySelected) {
        message.setText("No PhotoFits created yet");
      } else {
        if(feedError) {
          message.setText("Error loading gallery");
        } else if(!feedLoading) {
          message.setText("No PhotoFits found");
        } else {
          message.setText("Loading...");        
        }
      }
    }
  }
  
  @SuppressWarnings("deprecation")
  public void share(View view) {
    GalleryItem item = (GalleryItem)gallery.getSelectedItem();
    Intent shareIntent = ShareUtils.shareImageIntent(this, item.filePath);
    if(shareIntent!=null) {
      startActivity(shareIntent);
    }
  }
  @SuppressWarnings("deprecation")
  public void delete(View view) {
    // delete removes the item's files, list entry and database row. determineVisibility then shows
    // the empty message if that was the last item.
    adapter.delete(gallery.getSelectedItemPosition());
    adapter.notifyDataSetChanged();
    determineVisibility();
  }
  public void filter(View v) {
    Button button = (Button) v;
    button.setSelected(true);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)indicator.getLayoutParams();
    // Centres the indicator under the button: with a button at left 100 and width 120 and an
    // indicator 20 wide, the margin is 100+60-10 = 150. topMargin places it 2 pixels above the
    // button's bottom edge.
    params.leftMargin = button.getLeft()+button.getWidth()/2 - indicator.getWidth()/2;
    params.topMargin = button.getBottom()-2;
    
    indicator.setLayoutParams(params);
    
    if(selectedCategoryButton!=null) selectedCategoryButton.setSelected(false);
    
    selectedCategoryButton = button;
    // The button's tag is the category key, so tags must match MY_CATEGORY or the category names
    // the feed parser returns.
    selectedCategory = selectedCategoryButton.getTag().toString(); 
    Log.d(TAG,"selectedCategory: "+selectedCategory);
    // Cached categories are shown without network access; any other category starts a fetch, and
    // the Loading message shows until it finishes.
    if(galleryItems.containsKey(selectedCategory)) {
      gallery.setSelection(0);
      adapter.notifyDataSetChanged();
      determineVisibility();
    } 
    else {
      new GetGalleryFeedTask().execute(getGalleryFeedUrl());
    }
  }
  
  private class GetGalleryFeedTask extends AsyncTask<String,Long,HashMap<String,ArrayList<GalleryItem>>> {

    @Override
    protected void onPreExecute()
    {
      // Runs on the UI thread before doInBackground, so the Loading state is visible while the
      // request is made.
      feedLoading = true;
      feedError = false;
      gallery.setSelection(0);
      loaderItem.setLoading(true);
      determineVisibility();
    }
    
    @Override
    protected HashMap<String, ArrayList<GalleryItem>> doInBackground(
        String... params)
    {
      // params[0] is the feed URL; parse returns a map from category name to items, which may hold
      // more than the requested category.
      GalleryFeedParser parser = new GalleryFeedParser(params[0]);
      try {
        return parser.parse();
      } catch (IOException e) {
        // doInBackground runs off the UI thread, so the toast is posted with runOnUiThread; the
        // method then falls through and returns null.
        feedError = true;
        e.printStackTrace();
        runOnUiThread(new Runnable() {
          @Override
          public void run()
          {
            Toast.makeText(GalleryActivity.this, "Could not connect to the internet", Toast.LENGTH_LONG).show();          
          }
        });
      } catch (SAXException e) {
        feedError = true;
        e.printStackTrace();
        runOnUiThread(new Runnable() {
          @Override
          public void run()
          {
            Toast.makeText(GalleryActivity.this, "Error parsing feed", Toast.LENGTH_LONG).show();                      
          }
        });
      }
      // null means failure, so onPostExecute leaves the cache unchanged.
      return null;
    }
    
    @Override
    protected void onPostExecute(HashMap<String, ArrayList<GalleryItem>> items)
    {
      if(items != null) {
        Log.d(TAG,"finished loading feed");
        // putAll merges every category in the feed into the cache. Categories that are not in the
        // feed keep their earlier lists. Items without a category are under no button, and the
        // map takes no null key.
        items.remove(null);
        galleryItems.putAll(items);
        // Counts the currently selected category; if the feed had no entry for it, this is 0 and
        // "No PhotoFits found" follows.
        Log.d(TAG,"loaded : "+adapter.getCount());
      }
      
      loaderItem.setLoading(false);
      
      // Cleared on both success and failure, so determineVisibility shows a result or error
      // message instead of Loading.
      feedLoading = false;

      adapter.notifyDataSetChanged();
      
      determineVisibility();
    }
    
  }
  
  /**
   * Views the list of the currently selected category in the shared galleryItems map; it keeps no
   * copy of its own.
   */
  private class ImageAdapter extends BaseAdapter {
    
    private LayoutInflater inflater = null;
    
    private int baseWidth;
    private int baseHeight;
    
    public ImageAdapter(Context c)
    {
      inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      
      final float scaleFactor = 0.6f;
      baseWidth = (int)(c.getResources().getDisplayMetrics().widthPixels*scaleFactor);
      // The height keeps the saved image's aspect ratio. For example, on an 800-pixel-wide screen
      // with a saved size of 480 by 640, baseWidth is 480 and baseHeight is 480*640/480 = 640.
      baseHeight = baseWidth*Constants.SavedImageHeight/Constants.SavedImageWidth;
    }
    
    public void delete(int selectedItemPosition)
    {
      // The item is looked up before removal because the position refers to the current list. If
      // the database delete fails, the files and list entry are already gone.
      GalleryItem item = getItem(selectedItemPosition);
      item.deleteFiles();
      galleryItems.get(selectedCategory).remove(item);
      try {
        item.delete();
      } catch (ActiveRecordException e) {
        e.printStackTrace();
      }      
    }
    
    public int getCount() 
    {
      // 0 when the category has no list yet, or its fetch failed.
      return galleryItems.get(selectedCategory)==null ? 0 : galleryItems.get(selectedCategory).size();
    }

    public GalleryItem getItem(int position) 
    {
      return galleryItems.get(selectedCategory).get(position);
    }

    public long getItemId(int position) 
    {
      // Ids are list positions, so they shift after a delete.
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      WebImageView imageView = (WebImageView)convertView;
      // Only newly inflated views are sized; recycled views keep the size they were given then.
      if(imageView==null) {
        imageView = (WebImageView) inflater.inflate(R.layout.galleryitem, parent, false);
        ViewGroup.LayoutParams frame = imageView.getLayoutParams();
        // Each side is capped at the saved image's own size, so images are never enlarged beyond
        // it.
        frame.width = Math.min(baseWidth,Constants.SavedImageWidth);
        frame.height = Math.min(baseHeight,Constants.SavedImageHeight);
        imageView.setLayoutParams(frame);
      }
      GalleryItem item = getItem(position);
      // Clears any image a recycled view showed for an earlier position before loading this item's
      // picture.
      imageView.reset();
      imageView.setImageUrl(item.filePath);
      imageView.loadImage();
      return imageView;
    }
    
  }  

}
