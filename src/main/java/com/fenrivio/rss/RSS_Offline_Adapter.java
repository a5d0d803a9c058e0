/*
 * Backs a list view with RSSItem rows. getCount, getItem and getView read from
 * itemDetailsrrayList, which starts as the same list as allItems and is replaced by each filter
 * result, so they see only the matches. Every filter pass searches allItems, so a wider query
 * after a narrow one finds the entries again.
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
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the offline copies of a feed (RSSItem rows of Db_RSS_Offline). The row shows title, link,
 * publish date and description; the filter keeps the items whose title or description contains
 * the text, ignoring case.
 */
public class RSS_Offline_Adapter extends BaseAdapter implements Filterable {

	/**
	 * The list shown now; publishResults swaps it for the filter's result list.
	 */
	private ArrayList itemDetailsrrayList;
	/**
	 * The full list from the constructor; it is never replaced, so each filter pass starts from
	 * every item.
	 */
	private final ArrayList allItems;

	private LayoutInflater l_Inflater;

	/**
	 * Both fields start as the very same list object, so until a filter runs the shown list and
	 * the full list are one.
	 */
	public RSS_Offline_Adapter(Context context, ArrayList results) {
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

	/**
	 * The id is the position, so after filtering the same item can have another id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated; a recycled row already holds the four TextViews, and all
		// four texts are set anew below so no old values stay.
		if (convertView == null)
			convertView = l_Inflater.inflate(R.layout.rss_offline_row, null);

		RSSItem item = (RSSItem) itemDetailsrrayList.get(position);
		((TextView) convertView.findViewById(R.id.rsstitle)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.pageLink)).setText(item.getLink());
		((TextView) convertView.findViewById(R.id.pubdates)).setText(item.getPubdate());
		((TextView) convertView.findViewById(R.id.description)).setText(item.getDescription());

		return convertView;
	}

	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Both sides are lowercased, so "rss" finds a title "RSS News"; an empty text is
				// contained in every string and keeps all items.
				String text = constraint.toString().toLowerCase();
				ArrayList found = new ArrayList();
				for (Object o : allItems) {
					RSSItem item = (RSSItem) o;
					// String.valueOf turns a null title or description into "null" instead of
					// failing.
					if (String.valueOf(item.getTitle()).toLowerCase().contains(text)
							|| String.valueOf(item.getDescription()).toLowerCase().contains(text))
						found.add(item);
				}
				FilterResults results = new FilterResults();
				results.values = found;
				results.count = found.size();
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs after performFiltering; the found list replaces the shown one and
				// notifyDataSetChanged redraws the rows.
				itemDetailsrrayList = (ArrayList) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
