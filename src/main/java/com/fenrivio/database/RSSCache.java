package com.fenrivio.database;

/**
 * One cached feed entry: link, raw XML text, and the time it was added, stored as a string. The
 * constructor leaves _id null until setId is called.
 */
public class RSSCache {

	Integer _id;
	String _rss_link;
	String _rssxml;
	String _addtime;

	// constructor
	public RSSCache(String rss_link, String rssxml, String addtime) {
		this._rss_link = rss_link;
		this._rssxml = rssxml;
		this._addtime = addtime;
	}

	// getting ID
	public Integer getId() {
		return this._id;
	}

	// setting id
	public void setId(Integer id) {
		this._id = id;
	}

	// getting RSS link
	public String getRSSLink() {
		return this._rss_link;
	}

	// setting RSS link
	public void setRSSLink(String rss_link) {
		this._rss_link = rss_link;
	}

	// getting RSS XML
	public String getRSSXML() {
		return this._rssxml;
	}

	// setting RSS XML
	public void setRSSXML(String rssxml) {
		this._rssxml = rssxml;
	}

	// getting add time
	public String getAddtime() {
		return this._addtime;
	}

	// setting add time
	public void setAddtime(String addtime) {
		this._addtime = addtime;
	}
}
