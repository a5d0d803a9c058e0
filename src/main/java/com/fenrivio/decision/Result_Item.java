/*
 * A plain holder for one result row: sixteen String fields and an int image number, each with a
 * getter and a setter and no logic in between. There is no explicit constructor, so every instance
 * starts with all strings null and imageNumber 0 and is filled entirely through setters.
 * Result_Adapter reads every field except id, which is reached only through getResultId.
 */
package com.fenrivio.decision;

public class Result_Item {

	/**
	 * id and hid are independent: setResultId writes id, setResulthId writes hid, and the adapter
	 * displays only hid.
	 */
	private String id;
	private String hid;
	private String ziel;
	private String kriterien;
	private String tealternativenergebnis;
	/**
	 * Like every other text field here, these are String, so the adapter can pass them to
	 * TextView.setText as text; an int would hit the setText(int) overload, which looks up a
	 * string resource instead.
	 */
	private String teamanzahl;
	private String cr;
	private String eealternativenergebnis;
	private String kriterienlinks;
	private String kriterienrechts;
	private String kriterienbewertung;
	private String alternativenlinks;
	private String alternativenrechts;
	private String alternativenbewertung;
	private String date;
	private String einzeloderteamentscheidung;
	/**
	 * Read by Result_Adapter as a 1-based index into its one-entry icon array; it stays 0 unless
	 * setImageNumber is called.
	 */
	private int imageNumber;

	public String getAlternativenbewertung() {
		return alternativenbewertung;
	}

	public String getAlternativenlinks() {
		return alternativenlinks;
	}

	public String getAlternativenrechts() {
		return alternativenrechts;
	}

	/**
	 * Accessor names do not always match field names (getCR for cr, getResultId for id,
	 * getResulthId for hid), so trace a field into the adapter by its method name.
	 */
	public String getCR() {
		return cr;
	}

	public String getDate() {
		return date;
	}

	public String getEeAlternativenergebnis() {
		return eealternativenergebnis;
	}

	public String getEinzeloderteamentscheidung() {
		return einzeloderteamentscheidung;
	}

	public int getImageNumber() {
		return imageNumber;
	}

	public String getKriterien() {
		return kriterien;
	}

	public String getKriterienbewertung() {
		return kriterienbewertung;
	}

	public String getKriterienlinks() {
		return kriterienlinks;
	}

	public String getKriterienrechts() {
		return kriterienrechts;
	}

	public String getResultId() {
		return id;
	}

	public String getResulthId() {
		return hid;
	}

	public String getTeAlternativenergebnis() {
		return tealternativenergebnis;
	}

	public String getTeamanzahl() {
		return teamanzahl;
	}

	public String getZiel() {
		return ziel;
	}

	public void setAlternativenbewertung(String alternativenbewertung) {
		this.alternativenbewertung = alternativenbewertung;
	}

	public void setAlternativenlinks(String alternativenlinks) {
		this.alternativenlinks = alternativenlinks;
	}

	public void setAlternativenrechts(String alternativenrechts) {
		this.alternativenrechts = alternativenrechts;
	}

	public void setCR(String cr) {
		this.cr = cr;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEeAlternativenergebnis(String eealternativenergebnis) {
		this.eealternativenergebnis = eealternativenergebnis;
	}

	public void setEinzeloderteamentscheidung(
			String einzeloderteamentscheidung) {
		this.einzeloderteamentscheidung = einzeloderteamentscheidung;
	}

	public void setImageNumber(int imageNumber) {
		this.imageNumber = imageNumber;
	}

	public void setKriterien(String kriterien) {
		this.kriterien = kriterien;
	}

	public void setKriterienbewertung(String kriterienbewertung) {
		this.kriterienbewertung = kriterienbewertung;
	}

	public void setKriterienlinks(String kriterienlinks) {
		this.kriterienlinks = kriterienlinks;
	}

	public void setKriterienrechts(String kriterienrechts) {
		this.kriterienrechts = kriterienrechts;
	}

	public void setResultId(String id) {
		this.id = id;
	}

	public void setResulthId(String hid) {
		this.hid = hid;
	}

	public void setTeAlternativenergebnis(String tealternativenergebnis) {
		this.tealternativenergebnis = tealternativenergebnis;
	}

	public void setTeamanzahl(String teamanzahl) {
		this.teamanzahl = teamanzahl;
	}

	public void setZiel(String ziel) {
		this.ziel = ziel;
	}

}
