/*
 * Holds one directory row as four strings and an image number, which Wave_Directory_Adapter reads
 * through the getters.
 */
package com.fenrivio.wave;

public class Wave_Directory_Item {
	private String _category;
	private String _cat;
    private String _categoryid;
    private String _count;

	private int _imageNumber;

	public Wave_Directory_Item() {
	}

	/**
	 * This constructor leaves id and count null and the image number 0. setImageNumber(1) must be
	 * called before the adapter can draw the row.
	 */
	public Wave_Directory_Item(String category, String cat) {
		super();
		_category = category;
		_cat = cat;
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

	public void setCat(String cat) {
		_cat = cat;
	}

	public void setCategory(String category) {
		_category = category;
	}

    public void setCount(String count) {
        _count = count;
    }

    public void setId(String id) {
        _categoryid = id;
    }

	public void setImageNumber(int imageNumber) {
		_imageNumber = imageNumber;
	}
}
