/*
 * Binds a list of AtomItem objects to list rows showing title, description, link and a feed image.
 * The list sits in a static field shared by every instance, so the most recent constructor call
 * decides what all of them show. Rows are inflated only when no recycled view is offered, and
 * their child views are cached in a holder stored as the view tag.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Atom_List_Adapter extends BaseAdapter {
 
    private static ArrayList itemDetailsrrayList;
    
    private Integer[] imgid = {   
    	R.drawable.rssfeedblockl,
    };
    
    private LayoutInflater l_Inflater;
 
    public Atom_List_Adapter(Context context, ArrayList results) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
    }
    
    /**
     * Clears the list object itself, so the caller's list, which is the same object, is emptied
     * too.
     */
    public void clearData() {
    	itemDetailsrrayList.clear();
    }

    public int getCount() {
        return itemDetailsrrayList.size();
    }

    public Object getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    /**
     * Position serves as the id, so ids shift when items are added or removed.
     */
    public long getItemId(int position) {
        return position;
    }
     
    public View getView(int position, View convertView, ViewGroup parent) {
        Atom_List_Adapter_ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.atom_layout, null);
            holder = new Atom_List_Adapter_ViewHolder();
            holder.itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
            holder.itemDescription = (TextView) convertView.findViewById(R.id.itemDescription);
            holder.itemLink = (TextView) convertView.findViewById(R.id.itemLink);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
            convertView.setTag(holder);
             
        } else {
            holder = (Atom_List_Adapter_ViewHolder) convertView.getTag();
        }
         
        holder.itemTitle.setText(((AtomItem)itemDetailsrrayList.get(position)).getTitle());
        holder.itemDescription.setText(((AtomItem)itemDetailsrrayList.get(position)).getDescription());
        holder.itemLink.setText(((AtomItem)itemDetailsrrayList.get(position)).getLink());
        // Image number 1, which the parser always sets, maps to index 0, the only drawable; any
        // other number falls outside the one-entry array and throws.
        holder.itemImage.setImageResource(imgid[((AtomItem)itemDetailsrrayList.get(position)).getImageNumber() - 1]);
         
        return convertView;
    }
}
