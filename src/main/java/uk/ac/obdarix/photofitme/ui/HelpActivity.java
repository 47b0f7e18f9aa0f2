package uk.ac.obdarix.photofitme.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import uk.ac.obdarix.photofitme.R;

/**
 * Transparent overlay over the editor that labels its controls. A tap closes it.
 */
public class HelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// The overlay view takes the tap anywhere on it.
		findViewById(R.id.helpOverlay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing closes only the overlay, and the editor below is shown again.
				finish();
			}
		});
	}
}
