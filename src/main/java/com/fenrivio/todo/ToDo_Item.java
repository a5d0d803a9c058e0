package com.fenrivio.todo;

/**
 * Plain holder for one list entry. Count and image number are set only by setters. Alarm and rtask
 * are set only by the eleven-parameter constructor or their setters.
 */
public class ToDo_Item {

    private String _moodid;
    private String _reason;
    private String _value;
    private String _date;
    private String _time;
    private String _timestamp;
    private String _audiourl;
    private String _cat;
    private String _progress;
    private String _count;
    /**
     * Only "0" counts as off in the list. It must not be null when displayed.
     */
    private String _alarm;    
    /**
     * Only "1" selects ic_wateron in the list. It must not be null when displayed.
     */
    private String _rtask;
    
    /**
     * Stays 0 until setImageNumber is called. The adapter indexes one-element icon arrays at this
     * value minus one, so it must be 1.
     */
    private int _imageNumber;
    
    public ToDo_Item() {
        super();
    }
    
    // Constructor with one parameter (progress).
	public ToDo_Item(String progress) {
		super();
		this._progress = progress;
	}
    
    // Constructor with two parameters (String value, String date).
    public ToDo_Item(String value, String date) {
        super();
        this._value = value;
        this._date = date;
    }
    
    // Constructor with six parameters.
    public ToDo_Item(String moodid, String value, String reason, String date, String time,
    		String audiourl) {
        super();
        this._moodid = moodid;
        this._value = value;
        this._reason = reason;
        this._date = date;
        this._time = time;
        this._audiourl = audiourl;
    }   
    
    // Constructor with seven parameters.
    public ToDo_Item(String moodid, String value, String reason, String date, String time,
    		String timestamp, String audiourl) {
        super();
        this._moodid = moodid;
        this._value = value;
        this._reason = reason;
        this._date = date;
        this._time = time;
        this._timestamp = timestamp;
        this._audiourl = audiourl;
        
    }  
    
    // Constructor with eleven parameters.
    public ToDo_Item(String moodid, String value, String reason, String date, String time,
    		String timestamp, String audiourl, String cat, String progress, String alarm, String rtask) {
        super();
        this._moodid = moodid;
        this._value = value;
        this._reason = reason;
        this._date = date;
        this._time = time;
        this._timestamp = timestamp;
        this._audiourl = audiourl;
        this._cat = cat;
        this._progress = progress;
        this._alarm = alarm;
        this._rtask = rtask;
        
    } 
    
    public String getAlarm() {
        return _alarm;
    }
    
    public String getAudioURL() {
        return _audiourl;
    }
    
    public String getCat() {
        return _cat;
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
    
    public String getMoodId() {
        return _moodid;
    }
    
    public String getProgress() {
        return _progress;
    }

    public String getRTask() {
        return _rtask;
    }
    
    public String getReason() {
        return _reason;
    }
    
    public String getTime() {
        return _time;
    }
    
    public String getTimestamp() {
        return _timestamp;
    }
    
    public String getValue() {
        return _value;
    }

    public void setAlarm(String alarm) {
        this._alarm = alarm;
    }  
    
    public void setAudioURL(String audiourl) {
        this._audiourl = audiourl;
    }

    public void setCat(String cat) {
        this._cat = cat;
    }
    
    public void setCount(String count) {
        this._count = count;
    }
    public void setDate(String date) {
        this._date = date;
    }
    
    public void setImageNumber(int number) {
        this._imageNumber = number;
    }
    
    public void setMoodId(String moodid) {
        this._moodid = moodid;
    }
    
    public void setProgress(String progress) {
        this._progress = progress;
    }
    public void setRTask(String rtask) {
        this._rtask = rtask;
    }
    public void setReason(String reason) {
        this._reason = reason;
    }
    
    public void setTime(String time) {
        this._time = time;
    }

    public void setTimestamp(String timestamp) {
        this._timestamp = timestamp;
    }
    
    public void setValue(String value) {
        this._value = value;
    }
}
