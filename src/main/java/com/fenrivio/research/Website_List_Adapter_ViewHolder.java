/*
 * Caches the four text views of one website row for reuse.
 */
package com.fenrivio.research;

import android.widget.TextView;

class Website_List_Adapter_ViewHolder {
	TextView ItemId;
    TextView itemTitle;
    TextView itemLink;
    TextView itemOnOff;        
}
