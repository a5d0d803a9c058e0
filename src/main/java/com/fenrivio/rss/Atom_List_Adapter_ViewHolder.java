/*
 * Caches one feed row's three text views and image for reuse.
 */
package com.fenrivio.rss;

import android.widget.ImageView;
import android.widget.TextView;

class Atom_List_Adapter_ViewHolder {
    TextView itemTitle;
    TextView itemDescription;
    TextView itemLink;
    ImageView itemImage; 
}
