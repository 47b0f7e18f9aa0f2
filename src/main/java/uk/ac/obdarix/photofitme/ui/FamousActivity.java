package uk.ac.obdarix.photofitme.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import greendroid.app.GDActivity;

import uk.ac.obdarix.photofitme.R;

public class FamousActivity extends GDActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.famous);
	}

	/**
	 * Opens the editor with this button's label as the "celebrity" extra, which EditorActivity
	 * uses as the new face's category.
	 */
	public void newCelebrity(View view) {
		Intent intent = new Intent(this, EditorActivity.class);
		intent.putExtra("celebrity", ((Button) view).getText());
		startActivity(intent);
	}
}
