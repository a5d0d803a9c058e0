/*
 * Holds the texts, id and icon number for one MenuAdapter row. The two-argument constructor sets
 * only category and cat, leaving id and count null and the image number 0, which MenuAdapter
 * cannot show until setImageNumber gives 1 to 25.
 */
package com.fenrivio.startlite;

public class MenuAdapterDetails {
	private String _category;
	private String _cat;
	
	private int _imageNumber;
	/**
	 * Not read by MenuAdapter.
	 */
	private String _count;
	private String _categoryid;
	
	
	public MenuAdapterDetails(){
		
	}

	
	public MenuAdapterDetails(String category, String cat) {
		this._category = category;
		this._cat = cat;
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
	
	public int getImageNumber() {
		return _imageNumber;
	}
	
	
	
	public void setCat(String desc) {
		this._cat = desc;
	}
	
	public void setCategory(String cat) {
		this._category = cat;
	}
	
	
	public void setCount(String coun) {
		this._count = coun;
	}

	public void setId(String id) {
		this._categoryid = id;
	}

	
	public void setImageNumber(int imageNumber) {
		this._imageNumber = imageNumber;
	}
	
	
}
