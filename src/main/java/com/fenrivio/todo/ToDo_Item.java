package com.fenrivio.todo;

public class ToDo_Item {

    private String _todoid;
    private String _task;
    private String _prio;
    private String _date;
    private String _time;
    private String _timestamp;
    private String _audiourl;
    private String _cat;
    private String _progress;
    private String _count;
    private String _alarm;    
    private String _rtask;
    
    private int _imageNumber;
    
    public ToDo_Item() {
        super();
    }
    
    // Constructor with one parameter (progress).
	public ToDo_Item(String progress) {
		super();
		// Fills only progress; the adapter calls equals on the audio URL, alarm and repeat values
		// and filter lower-cases the task, so an item built this way needs those set before it is
		// shown.
		this._progress = progress;
	}
    
    // Constructor with two parameters (String prio, String date).
    public ToDo_Item(String prio, String date) {
        super();
        this._prio = prio;
        this._date = date;
    }
    
    // Constructor with six parameters.
    public ToDo_Item(String todoid, String prio, String task, String date, String time,
    		String audiourl) {
        super();
        this._todoid = todoid;
        this._prio = prio;
        this._task = task;
        this._date = date;
        this._time = time;
        this._audiourl = audiourl;
    }   
    
    // Constructor with seven parameters.
    public ToDo_Item(String todoid, String prio, String task, String date, String time,
    		String timestamp, String audiourl) {
        super();
        // Differs from the six-argument form only by the timestamp, which comes between time and
        // audio URL in the argument order.
        this._todoid = todoid;
        this._prio = prio;
        this._task = task;
        this._date = date;
        this._time = time;
        this._timestamp = timestamp;
        this._audiourl = audiourl;
        
    }  
    
    // Constructor with eleven parameters.
    public ToDo_Item(String todoid, String prio, String task, String date, String time,
    		String timestamp, String audiourl, String cat, String progress, String alarm, String rtask) {
        super();
        // Sets every field except count and image number, and is the only constructor that sets
        // the alarm and repeat values the adapter compares.
        this._todoid = todoid;
        this._prio = prio;
        this._task = task;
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
    
    /**
     * The list adapter subtracts one from this and indexes one-element arrays, so 1 is the only
     * value it can draw; the default 0 gives index -1.
     */
    public int getImageNumber() {
        return _imageNumber;
    }
    
    public String getToDoId() {
        return _todoid;
    }
    
    public String getProgress() {
        return _progress;
    }

    /**
     * The list adapter compares this with "1" to choose between ic_wateron and ic_wateroff, and
     * also shows it as text.
     */
    public String getRTask() {
        return _rtask;
    }
    
    public String getTask() {
        return _task;
    }
    
    public String getTime() {
        return _time;
    }
    
    public String getTimestamp() {
        return _timestamp;
    }
    
    public String getPrio() {
        return _prio;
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
    
    public void setToDoId(String todoid) {
        this._todoid = todoid;
    }
    
    public void setProgress(String progress) {
        this._progress = progress;
    }
    public void setRTask(String rtask) {
        this._rtask = rtask;
    }
    public void setTask(String task) {
        this._task = task;
    }
    
    public void setTime(String time) {
        this._time = time;
    }

    public void setTimestamp(String timestamp) {
        this._timestamp = timestamp;
    }
    
    public void setPrio(String prio) {
        this._prio = prio;
    }
}
