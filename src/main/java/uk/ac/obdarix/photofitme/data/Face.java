/*
 * Holds the state of one photofit being edited: a Feature for each drawn type, the selected type,
 * the skin tone, and the name, author and category saved with it. It also writes the photofit's
 * bitmaps to the image folder. The constructor builds every feature from Feature.Type.drawOrder(),
 * and each Feature asks the FeatureManager singleton for a random image index, so
 * FeatureManager.initialise must have run first. Changing the selected type notifies registered
 * listeners. The full image and the upload copy share one lazily created file name, so the two
 * files stay paired on disk.
 */
package uk.ac.obdarix.photofitme.data;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Face {
	
	private Feature.Type selectedFeatureType;
	private int skinTone;
	/**
	 * Keyed by type; HIGHLIGHTS is not in the draw order, so getFeature returns null for it.
	 */
	private HashMap<Feature.Type, Feature> features;
	private String category;
	private String name;
	private String author;
	private String filename;
	private List<OnSelectedTypeChangeListener> listeners;

	public Face() {
		features = new HashMap<Feature.Type, Feature>();
		listeners = new ArrayList<OnSelectedTypeChangeListener>();
		// Runs before any listener can be registered, so no one is notified; NOSE is the starting
		// selection.
		setSelectedFeatureType(Feature.Type.NOSE);
		for (Feature.Type type : Feature.Type.drawOrder()) {
			Feature feature = new Feature(type);
			features.put(type, feature);
		}
		// The chin takes the hair's random width and height so the two match; only these two
		// values are copied, and the vertical offset stays separate.
		features.get(Feature.Type.CHIN).setPercentageWidth(features.get(Feature.Type.HAIR).getPercentageWidth());
		features.get(Feature.Type.CHIN).setPercentageHeight(features.get(Feature.Type.HAIR).getPercentageHeight());
	}
	
	public void addOnSelectedTypeChangeListener(OnSelectedTypeChangeListener listener) {
		listeners.add(listener);
	}
	
	public Feature getFeature(Feature.Type featureType) {
		return features.get(featureType);
	}

	public Feature getSelectedFeature() {
		return features.get(getSelectedFeatureType());
	}
	
	public void setSkinTone(int tone) {
		skinTone = tone;
	}
	
	public int getSkinTone() {
		return skinTone;
	}
	
	public void setSelectedFeatureType(Feature.Type type) {
		// Listeners fire only on a real change; selecting the current type again is silent.
		boolean changed = (this.selectedFeatureType != type);
		this.selectedFeatureType = type;
		if (changed) {
			for (OnSelectedTypeChangeListener listener : listeners) {
				listener.onSelectedTypeChange(this.selectedFeatureType);
			}
		}
	}
	
	public Feature.Type getSelectedFeatureType() {
		return this.selectedFeatureType;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		// Null, empty or whitespace-only names all read back as "Anonymous"; the stored value is
		// left as it was.
		return (name == null || name.trim().length() == 0) ? "Anonymous" : name;
	}
	
	public void setAuthor(String name) {
		this.author = name;
	}
	
	public String getAuthor() {
		return (author == null || author.trim().length() == 0) ? "Anonymous" : author;
	}

	public String getFileName() {
		// Created on first use from the current time and then fixed, e.g. "12345.png"; later calls
		// and the upload name reuse it.
		if (filename == null) {
			filename = System.currentTimeMillis() + ".png";
		}
		return filename;
	}
	
	public String getUploadFileName() {
		String fullImage = getFileName();
		// With "12345.png" this gives "12345.upload.png".
		return fullImage.replace(".png", ".upload.png");
	}
	
	public void saveFullImageFile(Bitmap fullImage) throws IOException {
		saveImageFile(fullImage, getFileName());
	}
	
	public void saveUploadImageFile(Bitmap uploadImage) throws IOException {
		saveImageFile(uploadImage, getUploadFileName());
	}
	
	private void saveImageFile(Bitmap image, String filename) throws IOException {
		String path = Constants.getImageStoragePath();
		File directory = new File(path);
		// The result of mkdirs is ignored; it is false when the folder already exists, which is
		// the usual case.
		directory.mkdirs();
		File file = new File(directory, filename);
		OutputStream stream = new FileOutputStream(file);
		// PNG is lossless, so the quality value of 100 has no effect.
		image.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.flush();
		stream.close();
	}
	
	public String getFilePath() {
		return Constants.getImageStoragePath() + getFileName();
	}
	
	public String getUploadFilePath() {
		return Constants.getImageStoragePath() + getUploadFileName();
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public String getCategory() {
		return (category == null) ? "General" : category;
	}
	
	public boolean isCelebrity() {
		// Matches getCategory: an unset category reads as "General" and is not a celebrity, while
		// any other name, compared without case, is.
		return (category != null && !category.equalsIgnoreCase("general"));
	}
	
	
	
}
