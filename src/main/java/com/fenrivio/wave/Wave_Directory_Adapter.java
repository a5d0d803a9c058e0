/*
 * Feeds a list view with one row per Wave_Directory_Item. getView inflates the wave_directory
 * layout for a new row, or reuses a recycled one. It then copies the item's category, cat, id and
 * count strings into the row's text views and picks an icon from imgid. The constructor keeps a
 * reference to the caller's list, not a copy, so later changes to that list are what the adapter
 * reads.
 */
package com.fenrivio.wave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import com.fenrivio.startlite.R;

public class Wave_Directory_Adapter extends BaseAdapter {
	/**
	 * Each instance keeps its own list, set by its constructor.
	 */
	private ArrayList<Wave_Directory_Item> itemDetailsrrayList;

	/**
	 * The array is indexed by the item's image number minus one. With this single entry only image
	 * number 1 is valid, giving index 0. The default 0 gives index -1 and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private Integer[] imgid = {
			R.drawable.kategorie,
	};

	private LayoutInflater l_Inflater;

	public Wave_Directory_Adapter(Context context, ArrayList<Wave_Directory_Item> results) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsrrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	/**
	 * The row position doubles as the id, so ids shift when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.wave_directory, null);
			holder = new ViewHolder();
			holder.itemCategory = (TextView) convertView.findViewById(R.id.itemCategory);
			holder.itemCat = (TextView) convertView.findViewById(R.id.itemCat);
			holder.itemCatId = (TextView) convertView.findViewById(R.id.itemCatId);
			holder.itemCount = (TextView) convertView.findViewById(R.id.itemCount);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
			// Storing the holder on the row lets the else branch reuse it without repeating the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        holder.itemCategory.setText(itemDetailsrrayList.get(position).getCategory());
		holder.itemCat.setText(itemDetailsrrayList.get(position).getCat());
        holder.itemCatId.setText(itemDetailsrrayList.get(position).getId());
        holder.itemCount.setText(itemDetailsrrayList.get(position).getCount());

		holder.itemImage.setImageResource(imgid[itemDetailsrrayList.get(position).getImageNumber() - 1]);
		return convertView;
	}
	
	static class ViewHolder {
		TextView itemCategory;
		TextView itemCat;
		TextView itemCatId;
        TextView itemCount;

		ImageView itemImage;
	}
}
