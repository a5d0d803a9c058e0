/*
 * Holds the child views of one inflated list_item row, so List_Adapter looks them up only when a
 * row is first built.
 */
package com.fenrivio.list;

import android.widget.ImageView;
import android.widget.TextView;

class List_Adapter_ViewHolder {

	TextView itemItemId;
	TextView itemTitle;
	TextView itemPrio;
	TextView itemStatus;
	TextView c_number;
	TextView audiourl;
	TextView c_number_txt;
	TextView itemdate;

	TextView itemCategory;

	ImageView itemImage;
	ImageView item_audio_Image;

}
