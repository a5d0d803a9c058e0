/*
 * Caches one list_directory_item row's child views for List_Directory_Adapter, filled on inflation
 * and read back from the row tag; each hideable value view has a _txt label toggled with it.
 */
package com.fenrivio.list;

import android.widget.ImageView;
import android.widget.TextView;

class List_Directory_Adapter_ViewHolder {

	TextView itemCategory;
	TextView itemCat;
	TextView itemCatId;
	TextView itemAverageValue;
	TextView itemSumValue;
	TextView itemCount;
	
	ImageView  itemImage;

	TextView itemListSumAverage;
	TextView itemListSum;
	TextView itemListSumAverage_txt;
	TextView itemListSum_txt;
	
	
	TextView item_EarnExpen;
	TextView item_Amount;
		
	TextView item_EarnExpen_Status;
	TextView item_EarnExpen_OnOff;
	TextView item_Amount_OnOff;
	TextView item_Prio;
	TextView item_Amount_txt;
	TextView item_EarnExpen_txt;
}
