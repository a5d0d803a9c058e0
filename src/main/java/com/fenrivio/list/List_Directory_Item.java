/*
 * Plain data holder for one directory row: every field is a String except the int image number,
 * constructors fill small subsets, and setters fill the rest. List_Directory_Adapter reads every
 * field. Before it can display a row, averageValue, checkSum, earnExpen_OnOff and amount_OnOff
 * must be non-null, prio must be an integer string and the image number must be 1.
 */
package com.fenrivio.list;

public class List_Directory_Item {

	private String _category;
	private String _cat;
	private String _categoryid;
	private String _average;
	private String _sum;
	private String _count;
	/**
	 * No constructor sets this, so it stays 0 until setImageNumber is called. The adapter indexes
	 * its one-entry icon tables with this value minus 1, so display needs 1.
	 */
	private int _imageNumber;
	private String _listsum;
	private String _listsumaverage;
	private String _prio;
	private String _earnexpen;
	private String _amount;
	private String _earnexpen_status;
	private String _earnexpen_onoff;
	private String _amount_onoff;

	/**
	 * Leaves every string null and the image number 0, so each field the adapter reads needs its
	 * setter before display.
	 */
	public List_Directory_Item() {
	}

	public List_Directory_Item(String item_category, String item_cat) {
		this._category = item_category;
		this._cat = item_cat;
	}
	
	public List_Directory_Item(String item_category, String item_cat,  String item_average) {
		this._category = item_category;
		this._cat = item_cat;
		
		this._average = item_average;
	}
	
	/**
	 * The argument order differs from the field order: item_sum feeds getCheckSum and item_average
	 * feeds getAverageValue, and the adapter reads both as "1"-or-not visibility switches.
	 */
	public List_Directory_Item(String item_category, String item_cat, String item_listsum,
			String item_listsumaverage, String item_sum,String item_average) {
		this._category = item_category;
		this._cat = item_cat;
		this._listsum = item_listsum;
		this._listsumaverage = item_listsumaverage;		
		this._sum=  item_sum;			
		this._average = item_average;
	}

	public String getAmount() {
		return this._amount;
	}

	public String getAmount_OnOff() {
		return this._amount_onoff;
	}

	public String getAverageValue() {
		return this._average;
	}

	public String getCat() {
		return this._cat;
	}

	public String getCategory() {
		return this._category;
	}

	/**
	 * The sum field is exposed under the CheckSum name by both the getter and the setter.
	 */
	public String getCheckSum() {
		return this._sum;
	}

	public String getCount() {
		return this._count;
	}

	public String getEarnExpen() {
		return this._earnexpen;
	}

	public String getEarnExpen_OnOff() {
		return this._earnexpen_onoff;
	}

	public String getEarnExpen_Status() {
		return this._earnexpen_status;
	}

	/**
	 * Id reads and writes the _categoryid field.
	 */
	public String getId() {
		return this._categoryid;
	}

	public int getImageNumber() {
		return this._imageNumber;
	}

	public String getListSum() {
		return this._listsum;
	}

	public String getListSumAverage() {
		return this._listsumaverage;
	}

	public String getPrio() {
		return this._prio;
	}

	public void setAmount(String Amount) {
		this._amount = Amount;
	}

	public void setAmount_OnOff(String Amount_OnOff) {
		this._amount_onoff = Amount_OnOff;
	}

	public void setAverageValue(String AverageValue) {
		this._average = AverageValue;
	}

	public void setCat(String Cat) {
		this._cat = Cat;
	}

	public void setCategory(String Category) {
		this._category = Category;
	}

	public void setCheckSum(String CheckSum) {
		this._sum = CheckSum;
	}

	public void setCount(String Count) {
		this._count = Count;
	}

	public void setEarnExpen(String EarnExpen) {
		this._earnexpen = EarnExpen;
	}

	public void setEarnExpen_OnOff(String EarnExpen_OnOff) {
		this._earnexpen_onoff = EarnExpen_OnOff;
	}

	public void setEarnExpen_Status(String EarnExpen_Status) {
		this._earnexpen_status = EarnExpen_Status;
	}

	public void setId(String Id) {
		this._categoryid = Id;
	}

	public void setImageNumber(int ImageNumber) {
		this._imageNumber = ImageNumber;
	}

	public void setListSum(String ListSum) {
		this._listsum = ListSum;
	}

	public void setListSumAverage(String ListSumAverage) {
		this._listsumaverage = ListSumAverage;
	}

	public void setPrio(String Prio) {
		_prio = Prio;
	}

}
