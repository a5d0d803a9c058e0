/*
 * Caches the five child views of one directory row so getView can refill them directly.
 */
package com.fenrivio.research;

import android.widget.ImageView;
import android.widget.TextView;

class Website_Directory_Adapter_ViewHolder {
    TextView itemCategory;
    TextView itemCat;
    TextView itemCatId;
    TextView itemCount;
    ImageView itemImage;        
}
