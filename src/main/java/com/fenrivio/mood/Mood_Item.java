/*
 * Mutable record for one mood entry: string fields such as value, reason, date, time, timestamp
 * and audio URL, plus an integer image number. Four constructors fill growing subsets of these
 * fields in a fixed argument order. Any field a constructor skips stays null, or 0 for the image
 * number, until its setter is called.
 */
package com.fenrivio.mood;

public class Mood_Item {
	private String _moodid;
	private String _value;
	private String _reason;
	private String _date;
	private String _time;
	/**
	 * Kept as a String next to date and time; this class never converts between them or checks
	 * that they agree.
	 */
	private String _timestamp;
	private String _count;
	private String _cat;
	private String _audiourl;
	/**
	 * Defaults to 0, and no constructor sets it, so callers must call setImageNumber themselves.
	 */
	private int _imageNumber;
	
	public Mood_Item() {

	}

	/**
	 * Only value and date are set; the mood id and every other string stay null.
	 */
	public Mood_Item(String value, String date) {
		this._value = value;
		this._date = date;
	}
	
	/**
	 * This form leaves timestamp, cat, count and image number unset.
	 */
	public Mood_Item(String moodid, String value, String reason, String date, String time, String audiourl) {
		this._moodid = moodid;
		this._value = value;
		this._reason = reason;
		this._date = date;
		this._time = time;
		this._audiourl = audiourl;
	}
	
	/**
	 * Timestamp sits between time and audiourl. Because every argument is a String, a swapped
	 * order still compiles and silently stores values in the wrong fields.
	 */
	public Mood_Item(String moodid, String value, String reason, String date, String time, String timestamp, String audiourl) {
		this._moodid = moodid;
		this._value = value;
		this._reason = reason;
		this._date = date;
		this._time = time;
		this._timestamp = timestamp;
		this._audiourl = audiourl;
	}
	
	/**
	 * This is the only constructor that sets cat. Count and image number still need their setters.
	 */
	public Mood_Item(String moodid, String value, String reason, String date, String time, String timestamp, String audiourl, String cat) {
		this._moodid = moodid;
		this._value = value;
		this._reason = reason;
		this._date = date;
		this._time = time;
		this._timestamp = timestamp;
		this._audiourl = audiourl;
		this._cat = cat;
	}
	
	public String getCat() {
		return _cat;
	}
	
	public String getCount() {
		return _count;
	}
	
	public String getAudioURL() {
		return _audiourl;
	}
	
	public int getImageNumber() {
		return _imageNumber;
	}
	
	public String getMoodId() {
		return _moodid;
	}
	
	public String getValue() {
		return _value;
	}
	
	public String getReason() {
		return _reason;
	}
	
	public String getDate() {
		return _date;
	}
	
	public String getTime() {
		return _time;
	}
	
	public String getTimestamp() {
		return _timestamp;
	}
	
	public void setCat(String string) {
		this._cat = string;
	}
	
	public void setCount(String string) {
		this._count = string;
	}
	
	public void setAudioURL(String string) {
		this._audiourl = string;
	}
	
	public void setImageNumber(int imageNumber) {
		this._imageNumber = imageNumber;
	}
	
	public void setMoodId(String string) {
		this._moodid = string;
	}
	
	public void setValue(String string) {
		this._value = string;
	}
	
	public void setReason(String string) {
		this._reason = string;
	}
	
	public void setDate(String string) {
		this._date = string;
	}
	
	public void setTime(String string) {
		this._time = string;
	}
	
	public void setTimestamp(String string) {
		this._timestamp = string;
	}
}
