/*
 * Feeds a list view from a list of Note_Directory_Item, one row per element. It reuses the mood
 * directory row layout, so its rows look up the same view ids as the mood directory list. Recycled
 * rows keep their child views in a ViewHolder tag and are rebound from the item at each position.
 */
package com.fenrivio.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import com.fenrivio.startlite.R;

public class Note_Directory_Adapter extends BaseAdapter {
	/**
	 * Each instance of this adapter reads the list passed to its own constructor.
	 */
	private ArrayList<Note_Directory_Item> itemDetailsrrayList;
	private LayoutInflater l_Inflater;
	/**
	 * This array holds a single drawable, so only image number 1 maps to a valid index. The
	 * default of 0 gives index -1 and throws.
	 */
	private Integer[] imgid = {R.drawable.maki_drinking};
	
    public Note_Directory_Adapter(Context context, ArrayList<Note_Directory_Item> results) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return itemDetailsrrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ViewHolder holder;
		if (convertView == null) {
			// With a null root, the layout_ attributes on the row layout's root element are
			// ignored.
			convertView = l_Inflater.inflate(R.layout.mood_directory_rowview, null);
			holder = new ViewHolder();
			holder.itemCategory = (TextView) convertView.findViewById(R.id.itemCategory);
			holder.itemCat = (TextView) convertView.findViewById(R.id.itemCat);
			holder.itemCatId = (TextView) convertView.findViewById(R.id.itemCatId);
			holder.itemCount = (TextView) convertView.findViewById(R.id.itemCount);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.itemCategory.setText(itemDetailsrrayList.get(position).getCategory());
		holder.itemCat.setText(itemDetailsrrayList.get(position).getCat());
		holder.itemCatId.setText(itemDetailsrrayList.get(position).getId());
		// Count is a String, so setText takes the CharSequence overload rather than the int
		// resource-id overload.
		holder.itemCount.setText(itemDetailsrrayList.get(position).getCount());		
		// image numbers are 1-based
		holder.itemImage.setImageResource(imgid[itemDetailsrrayList.get(position).getImageNumber()-1]);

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
