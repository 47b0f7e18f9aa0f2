/*
 * Downloads the gallery XML feed and groups its entries by category. getInputStream fetches the
 * feed. parse sets SAX listeners on the elements under the "xml" root: each "photofit" element
 * starts a fresh entry, and the text of its children fills in subject, author and category. When
 * the element closes, a copy is added to that category's list. The result maps category names to
 * items in feed order.
 */
package uk.ac.obdarix.photofitme.data;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.github.droidfu.http.BetterHttp;
import com.github.droidfu.http.BetterHttpRequest;
import com.github.droidfu.http.BetterHttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser to handle XML feed data from PHP script
 * on the server.
 * 
 */
public class GalleryFeedParser {

	// names of the XML tags  
	static final String ID      = "id";
	static final String SUBJECT = "subject";
	/**
	 * The author is read from the "yourname" element, and the category below from "gallery".
	 */
	static final String AUTHOR  = "yourname";
	static final String ITEM    = "photofit";
	static final String CATEGORY = "gallery";
	
	final String feedUrl;
	
	public GalleryFeedParser(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	protected InputStream getInputStream() throws IOException {
		BetterHttpRequest request = BetterHttp.get(feedUrl, true);
		BetterHttpResponse response = request.send();
		// Any status other than 200 becomes an IOException carrying the server's reason phrase.
		if (response.getStatusCode() == 200) {
			return response.getResponseBody();
		} else {
			throw new IOException(response.unwrap().getStatusLine().getReasonPhrase());
		}
	}

	public HashMap<String, ArrayList<GalleryItem>> parse() throws IOException, SAXException {
		
		// using Android XML specific methods
		final GalleryItem currentItem = new GalleryItem();
		// The feed's root element must be named "xml", or no item listeners match.
		RootElement root = new RootElement("xml");
		final HashMap<String, ArrayList<GalleryItem>> items = new HashMap<String, ArrayList<GalleryItem>>();
		
		// extract contents of item element
		Element item = root.getChild(ITEM);
		item.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes) {
				currentItem.id = attributes.getValue(ID);
				// Each item starts empty, so a missing element is not taken from the item before.
				currentItem.category = currentItem.subject = currentItem.author = null;
				// The image URL is the gallery image URL constant followed by the id, so an item
				// with id 42 ends in "?id=42".
				currentItem.filePath = Constants.GALLERY_IMAGE_URL + currentItem.id;
			}
		});
		item.setEndElementListener(new EndElementListener(){
			public void end() {
				// One mutable entry is reused for every element, so a copy is stored; storing
				// currentItem itself would make every list entry show the last item. An entry with
				// no gallery element goes under the null key, which HashMap allows.
				if (items.containsKey(currentItem.category)) {
					ArrayList<GalleryItem> categoryItems = items.get(currentItem.category);
					categoryItems.add(currentItem.copy());
				} else {
					ArrayList<GalleryItem> categoryItems = new ArrayList<GalleryItem>();
					categoryItems.add(currentItem.copy());
					items.put(currentItem.category, categoryItems);
				}
			}
		});
		item.getChild(SUBJECT).setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {
				currentItem.subject = body;
			}
		});
		item.getChild(AUTHOR).setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {
				currentItem.author = body;
			}
		});
		item.getChild(CATEGORY).setEndTextElementListener(new EndTextElementListener(){
			public void end(String body) {
				currentItem.category = body;
			}
		});		
		// process feed
		InputStream input = this.getInputStream();
		try {
			// The listeners run synchronously during this call, so items is complete when it
			// returns; the stream is closed even if parsing throws.
			Xml.parse(input, Xml.Encoding.UTF_8, root.getContentHandler());
		} finally {
			input.close();
		}
		return items;
	}
}
