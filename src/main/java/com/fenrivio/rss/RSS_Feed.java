/*
 * Holds one feed's channel data. The constructor sets title, description, link, feed link,
 * language, media and category, which have getters only. The item list starts null and is filled
 * only by setItems. getItems returns the stored list itself, so changes made by a caller show
 * through.
 */
package com.fenrivio.rss;

import java.util.List;

public class RSS_Feed {

	String _title;
	String _description;
	String _link;
	String _rss_link;
	String _language;

	String _media;
	String _category;
	List _items;

	public RSS_Feed(String title, String description, String link, String rss_link, String language, String media,
			String category) {
		this._title = title;
		this._description = description;
		this._link = link;
		this._rss_link = rss_link;
		this._language = language;

		this._media = media;
		this._category = category;

	}

	public String getCategory() {
		return _category;
	}

	public String getDescription() {
		return _description;
	}

	public List getItems() {
		return _items;
	}

	public String getLanguage() {
		return _language;
	}

	public String getLink() {
		return _link;
	}

	public String getMedia() {
		return _media;
	}

	public String getRSSLink() {
		return _rss_link;
	}

	public String getTitle() {
		return _title;
	}

	public void setItems(List items) {
		this._items = items;
	}

}
