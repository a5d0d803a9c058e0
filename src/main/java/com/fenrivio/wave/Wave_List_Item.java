/*
 * Data object for one wave list row, built through one of five field-setting constructors or
 * through the no-argument one plus setters. Each constructor fills a different subset of the
 * string fields and leaves the rest null. None of them sets count or the image number, which stays
 * 0 until setImageNumber is called. Wave_List_Adapter reads the object through the getters.
 */
package com.fenrivio.wave;

public class Wave_List_Item {
	private String _itemid;
	private String _title;

	private String _waveresult;
	private String _lifefaktor;
	private String _typ;
	private String _change;
	private String _date;

	private String _wave;
	private String _category;
	private String _cat;

	private String _count;

	private int _imageNumber;

	public Wave_List_Item() {
	}

	/**
	 * Fills every string field except count.
	 */
	public Wave_List_Item(String itemid, String title, String waveresult, String lifefaktor, String typ, String change,
			String date, String wave, String category, String cat) {
		super();
		_itemid = itemid;
		_title = title;
		_waveresult = waveresult;
		_lifefaktor = lifefaktor;
		_typ = typ;
		_change = change;
		_date = date;
		_wave = wave;
		_category = category;
		_cat = cat;
	}

	/**
	 * Same as the ten-argument form but without the item id, which stays null.
	 */
	public Wave_List_Item(String title, String waveresult, String lifefaktor, String typ, String change, String date,
			String wave, String category, String cat) {
		super();
		_title = title;
		_waveresult = waveresult;
		_lifefaktor = lifefaktor;
		_typ = typ;
		_change = change;
		_date = date;
		_wave = wave;
		_category = category;
		_cat = cat;
	}

	/**
	 * Sets only the id and four result fields; title, date, wave and both category fields stay
	 * null.
	 */
	public Wave_List_Item(String itemid, String waveresult, String lifefaktor, String typ, String change) {
		super();
		_itemid = itemid;
		_waveresult = waveresult;
		_lifefaktor = lifefaktor;
		_typ = typ;
		_change = change;
	}

	/**
	 * Every parameter is a String, so overloads are told apart by argument count alone. The
	 * (itemid, wave) and (itemid, category, cat) forms must therefore get their values in exactly
	 * this order, since swapped values still compile.
	 */
	public Wave_List_Item(String itemid, String wave) {
		super();
		_itemid = itemid;
		_wave = wave;
	}

	public Wave_List_Item(String itemid, String category, String cat) {
		super();
		_itemid = itemid;
		_category = category;
		_cat = cat;
	}

	public String getCat() {
		return _cat;
	}

	public String getCategory() {
		return _category;
	}

	public String getChange() {
		return _change;
	}

	public String getCount() {
		return _count;
	}

	public String getDate() {
		return _date;
	}

	public int getImageNumber() {
		return _imageNumber;
	}

	public String getItemId() {
		return _itemid;
	}

	public String getLifeFaktor() {
		return _lifefaktor;
	}

	public String getTitle() {
		return _title;
	}

	public String getTyp() {
		return _typ;
	}

	public String getWave() {
		return _wave;
	}

	public String getWaveResult() {
		return _waveresult;
	}

	public void setCat(String cat) {
		_cat = cat;
	}

	public void setCategory(String category) {
		_category = category;
	}

	public void setChange(String change) {
		_change = change;
	}

	public void setCount(String count) {
		_count = count;
	}

	public void setDate(String date) {
		_date = date;
	}

	public void setImageNumber(int imageNumber) {
		_imageNumber = imageNumber;
	}

	public void setItemId(String itemid) {
		_itemid = itemid;
	}

	public void setLifeFaktor(String lifefaktor) {
		_lifefaktor = lifefaktor;
	}

	public void setTitle(String title) {
		_title = title;
	}

	public void setTyp(String typ) {
		_typ = typ;
	}

	public void setWave(String wave) {
		_wave = wave;
	}

	public void setWaveResult(String waveresult) {
		_waveresult = waveresult;
	}
}
