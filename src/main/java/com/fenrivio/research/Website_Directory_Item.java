/*
 * Holds one directory entry's display data: category, cat, category id and count as strings, plus
 * an image number. Website_Directory_Adapter uses that number as a 1-based index into its drawable
 * array. The two-argument constructor sets only category and cat. The other strings stay null, and
 * the image number stays 0, until their setters run.
 */
package com.fenrivio.research;

public class Website_Directory_Item {
	private String _category;
    private String _cat;
    private String _categoryid;
    private String _count;
    private int _imageNumber;
     
    public Website_Directory_Item(){
         
    }
     
    public Website_Directory_Item(String category, String cat){
        this._category = category;
        this._cat = cat;
    }
     
    public String getCategory(){
        return this._category;
    }
     
    public void setCategory(String category){
        this._category = category;
    }
     
    public String getCat(){
        return this._cat;
    }
     
    public void setCat(String cat){
        this._cat = cat;
    }
    
    public String getId(){
        return this._categoryid;
    }
     
    public void setId(String id){
        this._categoryid = id;
    }
    
    public String getCount(){
        return this._count;
    }
     
    public void setCount(String count){
        this._count = count;
    }
    
    public int getImageNumber() {
        return this._imageNumber;
    }
     
    public void setImageNumber(int number) {
        this._imageNumber = number;
    }
}
