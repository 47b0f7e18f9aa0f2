/*
 * Data for one gallery photofit: server id, subject, author, category, local or remote image paths
 * and a creation timestamp. It extends the activerecord base class, and copy lets the feed parser
 * keep a separate item for each entry it reads.
 */
package uk.ac.obdarix.photofitme.data;

import java.io.File;

import org.kroz.activerecord.ActiveRecordBase;

/**
 * Holds data about a gallery item from the server.
 * 
 */
public class GalleryItem extends ActiveRecordBase {
	public String filePath;
	public String uploadFilePath;
	public String category;
	public String author;
	public String subject;
	public String id;
	public long timestamp;
	
	public GalleryItem() {
		// Set at construction, so each copy gets its own creation time, not the time of its
		// source.
		timestamp = System.currentTimeMillis();
	}
	
	public GalleryItem copy() {
		GalleryItem item = new GalleryItem();
		item.author = this.author;
		item.id = this.id;
		item.subject = this.subject;
		item.category = this.category;
		item.filePath = this.filePath;
		item.uploadFilePath = this.uploadFilePath;
		return item;
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("{id:").append(this.id);
		builder.append(", subject:").append(this.subject);
		builder.append(", author:").append(this.author);
		builder.append(", category:").append(this.category);
		builder.append(", filePath:").append(this.filePath);
		builder.append(", timestamp:").append(this.timestamp);
		builder.append("}");
		return builder.toString();
	}
	
	public void deleteFiles() {
		// Both paths must be non-null, since new File(null) throws a NullPointerException; failed
		// deletes are ignored.
		File imageFile = new File(this.filePath);
		imageFile.delete();
		File uploadFile = new File(this.uploadFilePath);
		uploadFile.delete();
	}

}
