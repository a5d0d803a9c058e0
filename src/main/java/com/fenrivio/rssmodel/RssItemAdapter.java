package com.fenrivio.rssmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenrivio.startlite.R;

/**
 * Binds RssItem rows and reuses row views through a ViewHolder stored as the row tag.
 */
public class RssItemAdapter extends BaseAdapter {   

	private LayoutInflater inflater;
    /**
     * Per instance, so each adapter reads only the list it was built with.
     */
    private java.util.ArrayList items;
	    /**
	     * Each icon array has one entry. iconIndex is 1-based, so only 1 is valid for every type.
	     */
	    private Integer[] modelIcons = {
	        	R.drawable.mytree,
	        };
	    private Integer[] resultIcons = {
	        	R.drawable.mychart,
	        };
	    private Integer[] otherIcons = {
	        	R.drawable.other_icon,
	        };
	    private Integer[] deciderIcons = {
	        	R.drawable.deci_icon,
	        };

    public RssItemAdapter(Context context, java.util.ArrayList items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }
    public int getCount() {
        return items.size();
    }
    public Object getItem(int position) {
        return items.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.model_rssselect_list_row, null);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.idView = (TextView) convertView.findViewById(R.id.rss_list_row_title);
            holder.titleView = (TextView) convertView.findViewById(R.id.rss_list_row_category);
            holder.pubDateView = (TextView) convertView.findViewById(R.id.rss_list_row_group);
            holder.linkView = (TextView) convertView.findViewById(R.id.rss_list_row_timestamp);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.rss_list_row_summary);
            holder.imageUrlView = (TextView) convertView.findViewById(R.id.rss_list_row_source);
            holder.categoryView = (TextView) convertView.findViewById(R.id.rss_directory_list_item_ps_source);
            holder.iconView = (ImageView) convertView.findViewById(R.id.rss_list_row_icon);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder.
        holder.idView.setText(((RssItem) items.get(position)).getId());
        holder.titleView.setText(((RssItem) items.get(position)).getTitle());
        holder.pubDateView.setText(((RssItem) items.get(position)).getPubDate());
        holder.linkView.setText(((RssItem) items.get(position)).getLink());
        holder.descriptionView.setText(((RssItem) items.get(position)).getDescription());
        holder.imageUrlView.setText(((RssItem) items.get(position)).getImageUrl());
        holder.categoryView.setText(((RssItem) items.get(position)).getCategory());
        // Types are matched exactly and case-sensitively. Any other type leaves the icon
        // untouched, so a recycled row keeps its previous icon.
        if ((((RssItem) items.get(position)).getCategory()).equals("Model")) {
        	// iconIndex 1 selects element 0. The default of 0 would throw
        	// ArrayIndexOutOfBoundsException.
        	holder.iconView.setImageResource(modelIcons[(((RssItem) items.get(position)).getIconIndex())-1]);
        }
        if ((((RssItem) items.get(position)).getCategory()).equals("Result")) {
        	holder.iconView.setImageResource(resultIcons[(((RssItem) items.get(position)).getIconIndex())-1]);
        }
        if ((((RssItem) items.get(position)).getCategory()).equals("OtherRSSItem")) {
        	holder.iconView.setImageResource(otherIcons[(((RssItem) items.get(position)).getIconIndex())-1]);
        }
        if ((((RssItem) items.get(position)).getCategory()).equals("DeciderItem")) {
        	holder.iconView.setImageResource(deciderIcons[(((RssItem) items.get(position)).getIconIndex())-1]);
        }

        return convertView;
    }
}
