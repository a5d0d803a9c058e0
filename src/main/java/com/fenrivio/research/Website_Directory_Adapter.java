/*
 * Binds a list of directory items to the rows of a list view. The constructor keeps the caller's
 * list reference rather than a copy, so getCount, getItem and getView always read whatever that
 * list holds when they are called. getView inflates a row layout only when no recycled view is
 * offered. It caches the row's child views in a holder stored as the view's tag, then fills them
 * from the item at the position. Each item's image number picks an entry from a one-entry drawable
 * array.
 */
package com.fenrivio.research;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import com.fenrivio.startlite.R;

    public class Website_Directory_Adapter extends BaseAdapter {
    /**
     * Each adapter instance reads only the list it was constructed with.
     */
    @SuppressWarnings("rawtypes")
	private ArrayList itemDetailsrrayList;
 
    /**
     * Built from the constructor's context and used only to inflate new rows.
     */
    private LayoutInflater l_Inflater;
    
    // Gets the images from drawable (You can choose directly from drawable too)
    private Integer[] imgid = {   
    	R.drawable.ic_action_site,
    };
    
    @SuppressWarnings("rawtypes")
	public Website_Directory_Adapter(Context context, ArrayList results) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return itemDetailsrrayList.size();
    }

    public Object getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay attached to an item when the list
        // changes order or size.
        return position;
    }
    
    
    public View getView(int position, View convertView, ViewGroup parent) {
        Website_Directory_Adapter_ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.website_directory_listrow, null);
            holder = new Website_Directory_Adapter_ViewHolder();
            holder.itemCategory = (TextView) convertView.findViewById(R.id.itemCategory);
            holder.itemCat = (TextView) convertView.findViewById(R.id.itemCat);
            holder.itemCatId = (TextView) convertView.findViewById(R.id.itemCatId);
            holder.itemCount = (TextView) convertView.findViewById(R.id.itemCount);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
            // Storing the holder as the tag lets the else branch recover the cached child views
            // from a recycled row without another findViewById pass.
            convertView.setTag(holder);
        } else {
            holder = (Website_Directory_Adapter_ViewHolder) convertView.getTag();
        }
        // Each line casts the element to Website_Directory_Item, so a list holding any other type
        // throws ClassCastException here.
        holder.itemCategory.setText(((Website_Directory_Item) itemDetailsrrayList.get(position)).getCategory());
        holder.itemCat.setText(((Website_Directory_Item) itemDetailsrrayList.get(position)).getCat());
        holder.itemCatId.setText(((Website_Directory_Item) itemDetailsrrayList.get(position)).getId());
        holder.itemCount.setText(((Website_Directory_Item) itemDetailsrrayList.get(position)).getCount());
        // The image number is 1-based: number 1 gives index 0, the only entry (ic_action_site). A
        // number of 0, which is the default when it was never set, or 2 or more falls outside the
        // array and throws ArrayIndexOutOfBoundsException.
        holder.itemImage.setImageResource(imgid[((Website_Directory_Item) itemDetailsrrayList.get(position)).getImageNumber() - 1]);
        return convertView;
    }
}
