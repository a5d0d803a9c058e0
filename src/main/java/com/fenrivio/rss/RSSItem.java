package com.fenrivio.rss;

/**
 * One entry of a feed as RSS_Parser reads it, or as Db_RSS_Offline stores it. Title, link,
 * description, publish date, image URL and category come from the feed; the parser leaves a
 * missing value as "" so callers can compare without a null check.
 */
public class RSSItem {

	String _rssid;
	String _title;
	String _link;
	String _rsslink;
	String _description;
	String _url;
	String _pubdate;
	String _flag;
	String _category;
	String _count;

	public RSSItem() {

	}

	public String getRSSId() {
		return _rssid;
	}

	public void setRSSId(String _rssid) {
		this._rssid = _rssid;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String _title) {
		this._title = _title;
	}

	public String getLink() {
		return _link;
	}

	public void setLink(String _link) {
		this._link = _link;
	}

	public void setRsslink(String _rsslink) {
		this._rsslink = _rsslink;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String _description) {
		this._description = _description;
	}

	/**
	 * The image of the entry (enclosure or media thumbnail).
	 */
	public String getURL() {
		return _url;
	}

	public void setURL(String _url) {
		this._url = _url;
	}

	public String getPubdate() {
		return _pubdate;
	}

	public void setPubdate(String _pubdate) {
		this._pubdate = _pubdate;
	}

	public void setFlag(String _flag) {
		this._flag = _flag;
	}

	public String getCategory() {
		return _category;
	}

	public void setCategory(String _category) {
		this._category = _category;
	}

	public String getCount() {
		return _count;
	}

	public void setCount(String _count) {
		this._count = _count;
	}

}
