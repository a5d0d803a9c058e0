/*
 * Holds one feed entry's title, link and description; Atom_JSON_Parser fills these and
 * Atom_List_Adapter shows them. The image number is a 1-based index into the adapter's drawable
 * array, and the parser always sets it to 1.
 */
package com.fenrivio.rss;

public class AtomItem {
	String _atomid;
	String _title;
	String _link;
	String _desc;
	private int _imageNumber;
     
    public AtomItem(){
         
    }
     
    public AtomItem(String title, String link, String description){
        this._title = title;
        this._link = link;
        this._desc = description;
    }
    
     
    public String getTitle(){
        return this._title;
    }
     
    public void setTitle(String title){
        this._title = title;
    }
     
    public String getDescription(){
        return this._desc;
    }
     
    public void setDescription(String desc){
        this._desc = desc;
    }
     
    public String getLink(){
        return this._link;
    }
     
    public void setLink(String link){
        this._link = link;
    }
    
    public int getImageNumber() {
        return this._imageNumber;
    }
     
    public void setImageNumber(int number) {
        this._imageNumber = number;
    }
}
