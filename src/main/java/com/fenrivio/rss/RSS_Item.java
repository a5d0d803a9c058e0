/*
 * Holds one site or feed entry: id, title, description, link, feed link, image URL, publish date,
 * flag and category. The constructors fill growing subsets of these fields: the shortest sets
 * title, link and category, the middle one adds feed link, description and flag, and the longest
 * adds image URL and date. No constructor sets the id, which only setId assigns, and fields left
 * unset stay null.
 */
package com.fenrivio.rss;

public class RSS_Item {

	/**
	 * The id is a boxed Integer, so it is null until setId is called; code that calls
	 * getId().toString() needs it set first.
	 */
	Integer _id;
	String _title;
	String _description;
	String _link;
	String _rss_link;
	String _imageurl;
	String _flag;

	String _pubdate;

	String _cat;

	public RSS_Item() {

	}

	public RSS_Item(String _title, String _link, String _cat) {

		this._title = _title;
		this._link = _link;
		this._cat = _cat;
	}

	public RSS_Item(String _title, String _link, String _rss_link,
			String _description, String _flag, String _cat) {

		this._title = _title;
		this._link = _link;
		this._rss_link = _rss_link;
		this._description = _description;
		this._flag = _flag;
		this._cat = _cat;

	}

	public RSS_Item(String _title, String _link, String _rss_link,
			String _description, String _imageurl, String _pubdate,
			String _flag, String _cat) {

		this._title = _title;
		this._link = _link;
		this._rss_link = _rss_link;
		this._description = _description;
		this._imageurl = _imageurl;
		this._pubdate = _pubdate;
		this._flag = _flag;
		this._cat = _cat;

	}

	public String getCat() {
		return _cat;
	}

	public String getDescription() {
		return _description;
	}

	public String getFlag() {
		return _flag;
	}

	public Integer getId() {
		return _id;
	}

	public String getImageURL() {
		return _imageurl;
	}

	public String getLink() {
		return _link;
	}

	public String getPubDate() {
		return _pubdate;
	}

	public String getRSSLink() {
		return _rss_link;
	}

	public String getTitle() {
		return _title;
	}

	public void setCat(String _cat1) {
		this._cat = _cat1;
	}

	public void setDescription(String _description) {
		this._description = _description;
	}

	public void setFlag(String _flag) {
		this._flag = _flag;
	}

	public void setId(Integer _id) {
		this._id = _id;
	}

	public void setImageURL(String _imageurl) {
		this._imageurl = _imageurl;

	}

	public void setLink(String _link) {
		this._link = _link;
	}

	public void setPubDate(String _pubdate) {
		this._pubdate = _pubdate;
	}

	public void setRSSLink(String _rss_link) {
		this._rss_link = _rss_link;
	}

	public void setTitle(String _title) {
		this._title = _title;
	}

}
