/*
 * Mutable record for one feed entry: string fields for title, link, description, image URL,
 * publication date, category and others, plus an integer image number. Four constructors set
 * different subsets, and Note_MyRSS_Adapter reads the fields to fill a row and choose its icon.
 */
package com.fenrivio.note;

public class Note_MyRSS_Item {
	private String _title;
	private String _link;
	private String _description;
	private String _imageurl;
	private String _category;
	private String _pubdate;
	private String _count;
	private String _itemid;
	private String _cat;
	/**
	 * No constructor sets this, so it stays 0 unless setImageNumber is called; the adapter needs
	 * 1.
	 */
	private int _imageNumber;
	
	public Note_MyRSS_Item() {

	}

	/**
	 * Leaves item id, category and cat null. Note_MyRSS_Adapter calls equals on the category, so
	 * items built this way need setCategory before they are shown.
	 */
	public Note_MyRSS_Item(String title, String link, String description, String imageurl, String pubdate) {
		this._title = title;
		this._link = link;
		this._description = description;
		this._imageurl = imageurl;
		this._pubdate = pubdate;
	}

	/**
	 * Same as the five-argument form but with the id first; category is still null.
	 */
	public Note_MyRSS_Item(String itemid, String title, String link, String description, String imageurl, String pubdate) {
		this._itemid = itemid;
		this._title = title;
		this._link = link;
		this._description = description;
		this._imageurl = imageurl;
		this._pubdate = pubdate;
	}
	
	/**
	 * Sets category and cat but no item id. All arguments are Strings, so their order is not
	 * checked when compiling.
	 */
	public Note_MyRSS_Item(String title, String link, String description, String imageurl, String pubdate, String category, String cat) {
		this._title = title;
		this._link = link;
		this._description = description;
		this._imageurl = imageurl;
		this._pubdate = pubdate;
		this._category = category;
		this._cat = cat;
	}
	
	/**
	 * The only constructor that sets every string except count.
	 */
	public Note_MyRSS_Item(String itemid, String title, String link, String description, String imageurl, String pubdate, String category, String cat) {
		this._itemid = itemid;
		this._title = title;
		this._link = link;
		this._description = description;
		this._imageurl = imageurl;
		this._pubdate = pubdate;
		this._category = category;
		this._cat = cat;
	}
	
	public String getCat() {
		return _cat;
	}
	public String getCount() {
		return _count;
	}
	
	public String getItemId() {
		return _itemid;
	}
	public String getTitle() {
		return _title;
	}	
	public String getLink() {
		return _link;
	}
	public String getDescription() {
		return _description;
	}		
	public String getImageURL() {
		return _imageurl;
	}
	public String getCategory() {
		return _category;
	}
	public String getPubDate() {
		return _pubdate;
	}
	public int getImageNumber() {
		return _imageNumber;
	}
	public void setCat(String cat) {
		this._cat = cat;
	}
	public void setCount(String string) {
		this._count = string;
	}	
	
	public void setItemId(String itemid) {
		this._itemid = itemid;
	}
	public void setTitle(String title) {
		this._title = title;
	}
	public void setLink(String link) {
		this._link = link;
	}
	public void setDescription(String description) {
		this._description = description;
	}
	public void setCategory(String category) {
		this._category = category;
	}
	public void setPubDate(String pubdate) {
		this._pubdate = pubdate;
	}
	public void setImageURL(String imageurl) {
		this._imageurl = imageurl;
	}
	public void setImageNumber(int imageNumber) {
		this._imageNumber = imageNumber;
	}
}
