/*
 * Holds one directory folder: category name, short key, id, count, and the 1-based icon number the
 * adapter uses as an index. The two-argument constructor sets only name and key; id and count stay
 * null and the icon number stays 0 until their setters are called.
 */
package com.fenrivio.rss;

public class RSSATOM_Directory_Item {

	private String _categoryid;
	private String _category;
	private String _count;
	private String _cat;
	private int _imageNumber;

	public RSSATOM_Directory_Item() {

	}

	public RSSATOM_Directory_Item(String _category, String _cat) {
		this._category = _category;
		this._cat = _cat;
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

	public void setCat(String _cat) {
		this._cat = _cat;
	}

	public void setCategory(String _category) {
		this._category = _category;
	}

	public void setCount(String _count) {
		this._count = _count;
	}

	public void setId(String _id) {
		this._categoryid = _id;

	}

	public void setImageNumber(int _image) {
		this._imageNumber = _image;

	}

}
