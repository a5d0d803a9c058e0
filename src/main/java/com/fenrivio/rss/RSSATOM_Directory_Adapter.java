/*
 * Binds RSSATOM_Directory_Item folders into rssatom_directory_row rows, showing category, short
 * key, id and count text plus an icon, and supports text filtering. The constructor stores the
 * given list twice: as allItems, the full set the filter scans, and as the static list that is
 * shown. publishResults swaps the shown list for the matches and calls notifyDataSetChanged, so
 * getCount, getItem and getView then read the filtered set.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RSSATOM_Directory_Adapter extends BaseAdapter implements Filterable {

	/**
	 * This list is static, so a new adapter or any instance's filter result changes what every
	 * instance shows.
	 */
	private static ArrayList itemDetailsrrayList;

	private LayoutInflater l_Inflater;

	private ArrayList allItems;

	/**
	 * getImageNumber is 1-based: number 1 maps to imgid[0], and any other value falls outside this
	 * one-element array and throws.
	 */
	private Integer[] imgid = { R.drawable.ic_rss_icon, };

	public RSSATOM_Directory_Adapter(Context context, ArrayList results) {
		itemDetailsrrayList = results;
		allItems = results;
		l_Inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsrrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RSSATOM_Directory_ViewHolder holder;
		// On first inflation the child views are looked up once and stored in the row's tag;
		// recycled rows read them back from the tag.
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.rssatom_directory_row,
					null);
			holder = new RSSATOM_Directory_ViewHolder();

			holder.itemCategory = (TextView) convertView
					.findViewById(R.id.rss_row_category);
			holder.itemCat = (TextView) convertView
					.findViewById(R.id.rss_directory_cat);
			holder.itemCatId = (TextView) convertView.findViewById(R.id.rss_directory_cat_id);
			holder.itemCount = (TextView) convertView
					.findViewById(R.id.rss_directory_row_count);
			holder.itemImage = (ImageView) convertView
					.findViewById(R.id.Rss_Row_ThumbImage);

			convertView.setTag(holder);
		} else {
			holder = (RSSATOM_Directory_ViewHolder) convertView.getTag();
		}

		holder.itemCategory.setText(((RSSATOM_Directory_Item) itemDetailsrrayList
				.get(position)).getCategory());
		holder.itemCat.setText(((RSSATOM_Directory_Item) itemDetailsrrayList
				.get(position)).getCat());
		// Id and count are strings, so setText takes them as text rather than as a resource id.
		holder.itemCatId.setText(((RSSATOM_Directory_Item) itemDetailsrrayList
				.get(position)).getId());
		holder.itemCount.setText(((RSSATOM_Directory_Item) itemDetailsrrayList
				.get(position)).getCount());
		holder.itemImage.setImageResource(imgid[((RSSATOM_Directory_Item) itemDetailsrrayList
				.get(position)).getImageNumber() - 1]);

		return convertView;
	}

	/**
	 * Keeps the folders whose name or short key contains the text, ignoring case. It narrows the
	 * shared list the adapter shows; a fresh adapter shows all folders again.
	 */
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// The constraint must not be null. Matching is case-insensitive: "Sport" becomes
				// "sport" and matches a category such as "Sports news". An empty constraint
				// matches every item, because contains("") is always true.
				String text = constraint.toString().toLowerCase();
				ArrayList found = new ArrayList();
				for (Object o : allItems) {
					RSSATOM_Directory_Item item = (RSSATOM_Directory_Item) o;
					// String.valueOf turns a null field into the text "null", so items with
					// missing names do not throw.
					if (String.valueOf(item.getCategory()).toLowerCase().contains(text)
							|| String.valueOf(item.getCat()).toLowerCase().contains(text))
						found.add(item);
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Filter calls publishResults on the UI thread, so the list swap and the refresh
				// happen together.
				itemDetailsrrayList = (ArrayList) results.values;
				notifyDataSetChanged();
			}
		};
	}

}
