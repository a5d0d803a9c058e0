package com.fenrivio.rssmodel;

import android.widget.ImageView;
import android.widget.TextView;

/**
* Helper class that holds references to the views which must be updated
* in each row of the list.
*
* Something attached to a View, usually a {@link ViewHolder}, used to store the views.
*/
class ViewHolder {
	/**
	 * Filled once when RssItemAdapter inflates a row, then kept as that row's tag.
	 */
	TextView idView;
    TextView titleView;
    TextView linkView;
    TextView descriptionView;
    TextView imageUrlView;
    TextView pubDateView;
    TextView categoryView;
    ImageView iconView;
}
