/*
 * Mutable record for one row of the mood directory list. It holds four strings and an image
 * number, which Mood_Directory_Adapter reads to fill a row.
 */
package com.fenrivio.mood;

public class Mood_Directory_Item {
	private String _category;
	private String _cat;
	private String _categoryid;
	private String _count;
	private int _imageNumber;
	
	public Mood_Directory_Item() {

	}
	
	/**
	 * The first argument becomes the category. Id, count and image number stay null or 0 until
	 * their setters run.
	 */
	public Mood_Directory_Item(String mood, String cat) {
		this._category = mood;
		this._cat = cat;
	}

	public String getCat() {
		return _cat;
	}
	public String getCategory() {
		return _category;
	}
	public String getCount() {
		return _count;
	}
	public String getId() {
		return _categoryid;
	}
	public int getImageNumber() {
		return _imageNumber;
	}
	public void setCat(String cat) {
		this._cat = cat;
	}
	public void setCategory(String category) {
		this._category = category;
	}
	public void setCount(String string) {
		this._count = string;
	}	
	public void setId(String id) {
		this._categoryid = id;
	}
	/**
	 * The adapter subtracts one from this value to index a one-element array, so 1 is the only
	 * value it can show.
	 */
	public void setImageNumber(int imageNumber) {
		this._imageNumber = imageNumber;
	}
}
