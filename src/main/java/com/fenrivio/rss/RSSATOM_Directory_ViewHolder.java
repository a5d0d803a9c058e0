/*
 * Keeps a directory row's child views in its tag, so recycled rows skip findViewById.
 */
package com.fenrivio.rss;

import android.widget.ImageView;
import android.widget.TextView;

class RSSATOM_Directory_ViewHolder {
	TextView itemCategory;
	TextView itemCatId;
	TextView itemCount;
	TextView itemCat;
	ImageView itemImage;

}
