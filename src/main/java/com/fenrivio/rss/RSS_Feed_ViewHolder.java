/*
 * Holds a feed row's four text views, so recycled rows skip findViewById.
 */
package com.fenrivio.rss;

import android.widget.TextView;

class RSS_Feed_ViewHolder {

	TextView purl;
	TextView itemdate;
	TextView itemtitle;
	TextView itemdesc;
}
