/*
 * Holds one website entry: title, link, an on/off flag string, cat and id, plus an image number.
 * Website_List_Adapter shows the id, title, link and flag, and hides the link when the flag equals
 * "0". Each constructor fills only the fields it is given. The rest stay null, or 0 for the image
 * number, until set.
 */
package com.fenrivio.research;

public class Website_Item {

	/**
	 * These fields have no access modifier, so any class in this package can read or write them
	 * without going through the setters.
	 */
	String _title;
	String _link;
	String _onoff;
	String _cat;
	String _id;
	private int _imageNumber;
     
    public Website_Item(){
         
    }
     
    public Website_Item(String title, String link){
        this._title = title;
        this._link = link;
    }
    
    public Website_Item(String title, String link, String onoff, String cat){
        this._title = title;
        this._link = link;
        this._onoff = onoff;
        this._cat = cat;
    }
     
    public String getTitle(){
        return this._title;
    }
     
    public void setTitle(String title){
        this._title = title;
    }
     
    public String getLink(){
        return this._link;
    }
     
    public void setLink(String link){
        this._link = link;
    }
    
    public String getOnOff(){
        return this._onoff;
    }
     
    public void setOnOff(String onoff){
        this._onoff = onoff;
    }
    
    public String getCat(){
        return this._cat;
    }
     
    public void setCat(String cat){
        this._cat = cat;
    }
    
    public String getId(){
        return this._id;
    }
     
    public void setId(String id){
        this._id = id;
    }
    
    public int getImageNumber() {
        return this._imageNumber;
    }
     
    public void setImageNumber(int number) {
        this._imageNumber = number;
    }
}
