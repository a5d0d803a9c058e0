/*
 * Binds a list of Website_Item objects to list rows, showing id, title, link and on/off flag, and
 * hides the link when the flag is "0". The list sits in a static field, so it is shared by every
 * instance. Constructing another adapter or calling setListData replaces the list that all
 * existing instances read. Rows are inflated only for views that are not recycled, and their child
 * views are cached in a holder kept as the view tag.
 */
package com.fenrivio.research;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import com.fenrivio.startlite.R;

@SuppressWarnings("rawtypes")
public class Website_List_Adapter extends BaseAdapter {
 
    private static ArrayList itemDetailsrrayList;
 
    private LayoutInflater l_Inflater;
 
    public Website_List_Adapter(Context context, ArrayList results) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
    }
     
    /**
     * Only swaps the shared list reference; nothing here calls notifyDataSetChanged, so the list
     * view redraws with the new data only when the caller triggers it.
     */
    public void setListData(ArrayList results) {
    	itemDetailsrrayList = results;
    }

    public int getCount() {
        return itemDetailsrrayList.size();
    }

    public Object getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    /**
     * Position doubles as the row id, so ids are not stable across changes to the list.
     */
    public long getItemId(int position) {
        return position;
    }
     
    public View getView(int position, View convertView, ViewGroup parent) {
        Website_List_Adapter_ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.website_layout, null);
            holder = new Website_List_Adapter_ViewHolder();
            holder.ItemId = (TextView) convertView.findViewById(R.id.ItemId);
            holder.itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
            holder.itemLink = (TextView) convertView.findViewById(R.id.itemLink);
            holder.itemOnOff = (TextView) convertView.findViewById(R.id.itemOnOff);
            convertView.setTag(holder);
             
        } else {
            // A recycled row already carries its holder from the branch above, so no view lookups
            // are needed.
            holder = (Website_List_Adapter_ViewHolder) convertView.getTag();
        }
         
        holder.ItemId.setText(((Website_Item)itemDetailsrrayList.get(position)).getId());
        holder.itemTitle.setText(((Website_Item)itemDetailsrrayList.get(position)).getTitle());
        holder.itemLink.setText(((Website_Item)itemDetailsrrayList.get(position)).getLink());
        holder.itemOnOff.setText(((Website_Item)itemDetailsrrayList.get(position)).getOnOff());
        // Both branches set visibility explicitly because a recycled row keeps whatever visibility
        // its previous item left. Only the exact string "0" hides the link; "1" or any other value
        // shows it.
        if (((Website_Item)itemDetailsrrayList.get(position)).getOnOff().equals("0"))
        	holder.itemLink.setVisibility(View.GONE);
        else
        	holder.itemLink.setVisibility(View.VISIBLE);
         
        
         
        return convertView;
    }
}
