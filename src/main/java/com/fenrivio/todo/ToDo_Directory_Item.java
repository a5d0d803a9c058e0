package com.fenrivio.todo;

public class ToDo_Directory_Item {

    private String _categoryid;
    private String _category;
    private String _cat;
    private String _count;
    private String _progress;
    private int _imageNumber;
    private String _prio;
    
    public ToDo_Directory_Item() {
        super();
    }
    
    // Constructor with one parameter (prio).
	public ToDo_Directory_Item(String prio) {
		// Leaves category, cat and progress null, so the adapter's progress check throws unless
		// setProgress is called before the item is shown.
		super();
		this._prio = prio;
	}
    
    // Constructor with two parameters (String category, String cat).
    public ToDo_Directory_Item(String category, String cat) {
        super();
        // Progress stays null here too; id, count, priority and image number are set only through
        // setters.
        this._category = category;
        this._cat = cat;
    }
    
    // Constructor with three parameters (String category, String cat, String progress).
    public ToDo_Directory_Item(String category, String cat, String progress) {
        super();
        this._category = category;
        this._cat = cat;
        this._progress = progress;
        
    }   
    
    public String getCat() {
        return _cat;
    }
    
    public String getCategory() {
        return _category;
    }
    
    public String getCount() {
        return _count;
    }
    public String getId() {
        return _categoryid;
    }
    
    public String getProgress() {
        return _progress;
    }
    
    /**
     * Defaults to 0; the adapter indexes a one-element array with this value minus one, so it must
     * be set to 1.
     */
    public int getImageNumber() {
        return _imageNumber;
    }
    
    public String getPrio() {
        return _prio;
    }   
    
    public void setCat(String cat) {
        this._cat = cat;
    }
    
    public void setCategory(String category) {
        this._category = category;
    }
    
    public void setCount(String count) {
        this._count = count;
    }
    public void setId(String id) {
        this._categoryid = id;
    }
    
    public void setProgress(String progress) {
        this._progress = progress;
    }  
    
    public void setImageNumber(int number) {
        this._imageNumber = number;
    }
    
    public void setPrio(String prio) {
        this._prio = prio;
    }
    
}
