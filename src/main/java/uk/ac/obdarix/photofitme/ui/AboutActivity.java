/*
 * Shows the about text, read from a string resource as HTML, in an action-bar screen with
 * clickable links.
 */
package uk.ac.obdarix.photofitme.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import greendroid.app.GDActivity;

import uk.ac.obdarix.photofitme.R;

public class AboutActivity extends GDActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.text);

		// Make links in the text view clickable
		TextView textView = (TextView) findViewById(R.id.textView);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		String htmlText = getString(R.string.about_content);
		// An empty resource is skipped, leaving the layout's own text in place.
		if (!TextUtils.isEmpty(htmlText)) {
			textView.setText(Html.fromHtml(htmlText));
		}
	}
}
