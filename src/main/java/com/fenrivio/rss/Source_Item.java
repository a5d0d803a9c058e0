package com.fenrivio.rss;

/**
 * One search source of Db_Source. web_rss_atom is "200" (web), "300" (rss), "400" (atom) or the
 * position of a built-in provider in the source list.
 */
public class Source_Item {

	String _id;
	String _title;
	String _link;
	String _web_rss_atom;

	public Source_Item(String _title, String _link, String _web_rss_atom) {
		this._title = _title;
		this._link = _link;
		this._web_rss_atom = _web_rss_atom;
	}

	public Source_Item(String _id, String _title, String _link, String _web_rss_atom) {
		this._id = _id;
		this._title = _title;
		this._link = _link;
		this._web_rss_atom = _web_rss_atom;
	}

	public String getId() {
		return _id;
	}

	public String getTitle() {
		return _title;
	}

	public String getLink() {
		return _link;
	}

	public String getWebRssAtom() {
		return _web_rss_atom;
	}

}
