package com.fenrivio.rssmodel;

import android.widget.ImageView;
import android.widget.TextView;

/**
* Helper class that holds references to the views which must be updated
* in each row of the list.
* 
* Something attached to a View, usually a {@link ViewHolder}, used to store the views.
*/
class ItemViewHolder {
	/**
	 * The views of one ModelListAdapter row.
	 */
	TextView txtId;
	TextView txtgoal;
    TextView txtAlternatives;
	TextView txtCriteria;
	TextView txtDate;
	TextView alternativeNumber;
	TextView criterionNumber;
	TextView dateCounter;
	TextView countView;
	ImageView dcIcon;
}
