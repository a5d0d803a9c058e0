/*
 * Plain data holder for one row shown by List_Adapter: every field is a String except the int
 * image number, overloaded constructors fill different subsets, and setters fill the rest. For
 * display the adapter needs number and audio to be non-null, prio to be an integer string and the
 * image number to be 1. When prio is "99" it reads status as a star switch.
 */
package com.fenrivio.list;

public class List_Item {

	private String _category;
	private String _cat;
	private String _itemid;
	private String _title;
	private String _prio;
	private String _status;
	private String _audio;
	private String _number;
	private String _date;
	private String _count;
	/**
	 * No constructor sets this, so it stays 0 until setImageNumber(1) is called; List_Adapter uses
	 * it minus 1 as an index into one-entry arrays.
	 */
	private int _imageNumber;

	public List_Item() {
	}

	public List_Item(String item_itemid, String item_audiourl) {
		this._itemid = item_itemid;
		this._audio = item_audiourl;
	}

	/**
	 * Leaves audio and number null, so such an item needs setAudio and setNumber before
	 * List_Adapter can show it.
	 */
	public List_Item(String item_title, String item_prio, String item_status) {
		this._title = item_title;
		this._prio = item_prio;
		this._status = item_status;
	}

	public List_Item(String item_itemid, String item_title, String item_prio,
			String item_status) {
		this._itemid = item_itemid;
		this._title = item_title;
		this._prio = item_prio;
		this._status = item_status;
	}

	/**
	 * Sets every field List_Adapter reads except category and image number.
	 */
	public List_Item(String item_itemid, String item_title, String item_prio,
			String item_status, String item_audiourl, String item_numbers,
			String item_date) {
		this._itemid = item_itemid;
		this._title = item_title;
		this._prio = item_prio;
		this._status = item_status;
		this._audio = item_audiourl;
		this._number = item_numbers;
		this._date = item_date;

	}

	/**
	 * This overload sets no item id; item_categoryid goes to the category field and item_catid to
	 * the cat field.
	 */
	public List_Item(String item_title, String item_prio, String item_status,
			String item_audiourl, String item_numbers, String item_date,
			String item_categoryid, String item_catid) {
		this._title = item_title;
		this._prio = item_prio;
		this._status = item_status;
		this._audio = item_audiourl;
		this._number = item_numbers;
		this._date = item_date;

		this._category = item_categoryid;
		this._cat = item_catid;

	}

	public String getAudio() {
		return this._audio;
	}

	public String getCat() {
		return this._cat;
	}

	public String getCategory() {
		return this._category;
	}

	public String getCount() {
		return this._count;
	}

	public String getDate() {
		return this._date;
	}

	public int getImageNumber() {
		return this._imageNumber;
	}

	public String getItemId() {
		return this._itemid;
	}

	public String getNumber() {
		return this._number;
	}

	public String getPrio() {
		return this._prio;
	}

	public String getStatus() {
		return this._status;
	}

	public String getTitle() {
		return this._title;
	}

	public void setAudio(String Audio) {
		this._audio = Audio;
	}

	public void setCat(String Cat) {
		this._cat = Cat;
	}

	public void setCategory(String Category) {
		this._category = Category;
	}

	public void setCount(String Count) {
		this._count = Count;
	}

	public void setDate(String Date) {
		this._date = Date;
	}

	public void setImageNumber(int ImageNumber) {
		this._imageNumber = ImageNumber;
	}

	public void setItemId(String ItemId) {
		this._itemid = ItemId;
	}

	public void setNumber(String Number) {
		this._number = Number;
	}

	public void setPrio(String Prio) {
		this._prio = Prio;
	}

	public void setStatus(String Status) {
		this._status = Status;
	}

	public void setTitle(String Title) {
		this._title = Title;
	}

}
