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
	 * Same role as ViewHolder, plus subtitle, status and count views.
	 */
	TextView titleView;
	TextView subtitleView;
    TextView dateView;
	TextView summaryView;
	TextView sourceView;
	TextView groupView;
	TextView typeView;
	TextView statusView;
	TextView countView;
	ImageView iconView;
}
