/*
 * Holds the text shown in one Model_Adapter row plus an id, a second id read by getModelhId, an
 * image number and a url, all reached through plain getters and setters. The four argument-taking
 * constructors each fill a different subset of fields. The six-argument form leaves id, cat and
 * url null, the seven-argument form adds cat, the eight-argument form adds id, and the
 * nine-argument form adds url. No constructor sets hid or imageNumber, so those stay null and 0
 * until setModelhId and setImageNumber are called.
 */
package com.fenrivio.decision;

public class Model_Item {

	private String id;
	private String hid;
	private String ziel;
	private String alternativen;
	private String kriterien;
	private String date;
	private String cat;
	/**
	 * These two values are held as String and passed straight to TextView.setText by the adapter;
	 * an int there would select the setText(int) overload, which treats the number as a string
	 * resource id.
	 */
	private String anzahlalternativen;
	private String anzahlkriterien;
	/**
	 * Read by Model_Adapter as a 1-based index into its icon array, so 1 selects the first
	 * drawable.
	 */
	private int imageNumber;
	private String url;

	/**
	 * Leaves every field at its default: strings null and imageNumber 0, for filling through the
	 * setters.
	 */
	public Model_Item() {

	}

	public Model_Item(String ziel, String alternativen, String kriterien,
			String date, String anzahlalternativen, String anzahlkriterien) {
		this.ziel = ziel;
		this.alternativen = alternativen;
		this.kriterien = kriterien;
		this.date = date;
		this.anzahlalternativen = anzahlalternativen;
		this.anzahlkriterien = anzahlkriterien;
	}

	public Model_Item(String ziel, String alternativen, String kriterien,
			String date, String anzahlalternativen, String anzahlkriterien,
			String cat) {
		this.ziel = ziel;
		this.alternativen = alternativen;
		this.kriterien = kriterien;
		this.date = date;
		this.anzahlalternativen = anzahlalternativen;
		this.anzahlkriterien = anzahlkriterien;
		this.cat = cat;
	}

	public Model_Item(String id, String ziel, String alternativen,
			String kriterien, String date, String anzahlalternativen,
			String anzahlkriterien, String cat) {
		this.id = id;
		this.ziel = ziel;
		this.alternativen = alternativen;
		this.kriterien = kriterien;
		this.date = date;
		this.anzahlalternativen = anzahlalternativen;
		this.anzahlkriterien = anzahlkriterien;
		this.cat = cat;
	}

	public Model_Item(String id, String ziel, String alternativen,
			String kriterien, String date, String anzahlalternativen,
			String anzahlkriterien, String cat, String url) {
		this.id = id;
		this.ziel = ziel;
		this.alternativen = alternativen;
		this.kriterien = kriterien;
		this.date = date;
		this.anzahlalternativen = anzahlalternativen;
		this.anzahlkriterien = anzahlkriterien;
		this.cat = cat;
		this.url = url;
	}

	public String getAlternativen() {
		return alternativen;
	}

	public String getAnzahlAlternativen() {
		return anzahlalternativen;
	}

	public String getAnzahlKriterien() {
		return anzahlkriterien;
	}

	public String getCat() {
		return cat;
	}

	public String getDate() {
		return date;
	}

	public int getImageNumber() {
		return imageNumber;
	}

	public String getKriterien() {
		return kriterien;
	}

	public String getModelId() {
		return id;
	}

	public String getModelhId() {
		return hid;
	}

	public String getURL() {
		return this.url;
	}

	public String getZiel() {
		return ziel;
	}

	public void setAlternativen(String alternativen) {
		this.alternativen = alternativen;
	}

	public void setAnzahlAlternativen(String anzahlalternativen) {
		this.anzahlalternativen = anzahlalternativen;
	}

	public void setAnzahlKriterien(String anzahlkriterien) {
		this.anzahlkriterien = anzahlkriterien;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setImageNumber(int imageNumber) {
		this.imageNumber = imageNumber;
	}

	public void setKriterien(String kriterien) {
		this.kriterien = kriterien;
	}

	public void setModelId(String id) {
		this.id = id;
	}

	public void setModelhId(String hid) {
		this.hid = hid;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void setZiel(String ziel) {
		this.ziel = ziel;
	}

}
