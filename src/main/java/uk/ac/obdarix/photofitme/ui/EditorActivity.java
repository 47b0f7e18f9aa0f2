/*
 * Screen for building a face. It creates a new Face, tagged with the optional "celebrity" extra as
 * its category, and publishes it on the Application so later screens can read it. A horizontal
 * list shows the variants of the selected feature type, and tapping one sets that feature's index
 * and redraws the FaceView. When the face reports a new selected type, the list refreshes and the
 * scroll position and seek bars are synced to the face. Seek bar moves made by the user write all
 * four values back into the face.
 */
package uk.ac.obdarix.photofitme.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;

import uk.ac.obdarix.photofitme.R;
import uk.ac.obdarix.photofitme.data.Face;
import uk.ac.obdarix.photofitme.data.Feature;
import uk.ac.obdarix.photofitme.data.FeatureManager;
import uk.ac.obdarix.photofitme.data.OnSelectedTypeChangeListener;
import uk.ac.obdarix.photofitme.ui.widget.FaceView;
import uk.ac.obdarix.photofitme.ui.widget.HorizontalListView;
import uk.ac.obdarix.photofitme.ui.widget.ImageAdapter;
import uk.ac.obdarix.photofitme.ui.widget.TextActionBarItem;

public class EditorActivity extends GDActivity implements SeekBar.OnSeekBarChangeListener {
	private SeekBar skinToneSeekBar, widthSeekBar, heightSeekBar, verticalSeekBar;

	private ImageAdapter mAdapter;

	private FaceView faceView;

	private HorizontalListView listview;

	private Face face;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.editor);
		
		TextActionBarItem nextAction = new TextActionBarItem("Next");
		nextAction.setActionBar(getGDActionBar());
		addActionBarItem(nextAction);

		String celebrity = null;
		// getExtras() is null when the screen is opened without extras, for example from the main
		// menu, and the category then stays null.
		if(getIntent().getExtras() != null)
		{
			celebrity = getIntent().getExtras().getString("celebrity");
		}
		
		face = new Face();
		face.setCategory(celebrity);
		((Application)getApplication()).setFace(face);

		faceView = (FaceView) findViewById(R.id.faceView);
		faceView.setFace(face);

		mAdapter = new ImageAdapter(face);
		listview = (HorizontalListView) findViewById(R.id.facialFeatureList);
		listview.setAdapter(mAdapter);
		// Registered after mAdapter and listview are assigned, because the callback uses both of
		// them.
		face.addOnSelectedTypeChangeListener(new OnSelectedTypeChangeListener() {
			@Override
			public void onSelectedTypeChange(Feature.Type selectedType) {
				mAdapter.notifyDataSetChanged();
				syncInterface();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				face.getSelectedFeature().setIndex(position);
				faceView.invalidate();
			}
		});

		skinToneSeekBar = (SeekBar) findViewById(R.id.skinToneSeekBar);
		skinToneSeekBar.setOnSeekBarChangeListener(this);
		widthSeekBar = (SeekBar) findViewById(R.id.widthSeekBar);
		widthSeekBar.setOnSeekBarChangeListener(this);
		heightSeekBar = (SeekBar) findViewById(R.id.heightSeekBar);
		heightSeekBar.setOnSeekBarChangeListener(this);
		verticalSeekBar = (SeekBar) findViewById(R.id.verticalSeekBar);
		verticalSeekBar.setOnSeekBarChangeListener(this);

		syncInterface();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	
		// Frees the feature image cache whenever the editor leaves the foreground.
		FeatureManager.getInstance().clearCache();
	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		startActivity(new Intent(this, SaveActivity.class));
		return true;
	}

	/**
	 * Has the View parameter that layout onClick handlers need.
	 */
	public void help(View view) {
		startActivity(new Intent(this, HelpActivity.class));
	}

	private void syncInterface() {
		final float SCALE = getResources().getDisplayMetrics().density;

		// Item width in pixels, including a 5 dp gap, rounded. For example, a thumbnail 60 wide at
		// density 1.5 gives 65 * 1.5 + 0.5 = 98.
		float itemWidth = (int) ((face.getSelectedFeatureType().getThumbnailWidth() + 5) * SCALE + 0.5f);
		// The furthest scroll that still fills the list. With 10 items in a 490 px list, 5 items
		// fit, so maxScroll = (10 - 5) * 98 = 490. Selecting index 7 (686 px) is clamped to 490,
		// which puts the last item at the right edge.
		float maxScroll = (mAdapter.getCount() - (listview.getWidth() / itemWidth)) * itemWidth;
		listview.scrollTo((int) Math.min(face.getSelectedFeature().getIndex() * itemWidth, maxScroll), 0);
		listview.setSelection(face.getSelectedFeature().getIndex());

		syncFeatureSeekbars();
	}

	private void syncFeatureSeekbars() {
		skinToneSeekBar.setProgress(face.getSkinTone());

		Feature feature = face.getSelectedFeature();
		widthSeekBar.setProgress(feature.getPercentageWidth());
		heightSeekBar.setProgress(feature.getPercentageHeight());
		verticalSeekBar.setProgress(feature.getOffsetVertical());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// If the user has changed a seek bar, update the face from all the
		// seek bars and redraw the face view
		if (fromUser) {
			face.setSkinTone(skinToneSeekBar.getProgress());

			Feature feature = face.getSelectedFeature();
			feature.setPercentageWidth(widthSeekBar.getProgress());
			feature.setPercentageHeight(heightSeekBar.getProgress());
			feature.setOffsetVertical(verticalSeekBar.getProgress());

			faceView.invalidate();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
