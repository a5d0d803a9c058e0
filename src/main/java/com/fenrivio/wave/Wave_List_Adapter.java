/*
 * Shows Wave_List_Item rows. Each getView call reads the item at the given position for its eight
 * text fields and once more for the icon index. The item list is a static field, so every instance
 * of the adapter shares it, and the latest constructor call decides what all of them display.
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

/**
 * Follows the same pattern as Wave_Directory_Adapter, but shows Wave_List_Item rows in the
 * wave_list_item layout.
 */
public class Wave_List_Adapter extends BaseAdapter {
	private static ArrayList<Wave_List_Item> itemDetailsrrayList;

	/**
	 * The same indexing rule applies as in the directory adapter. Image number 1 maps to index 0;
	 * any other value, including the default 0, is out of range.
	 */
	private Integer[] imgid = { R.drawable.wave, };

	private LayoutInflater l_Inflater;

	public Wave_List_Adapter(Context context, ArrayList<Wave_List_Item> results) {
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
	 * The position serves as the id, so ids are not stable when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.wave_list_item, null);
			holder = new ViewHolder();
			holder.itemItemId = (TextView) convertView.findViewById(R.id.itemItemId);
			holder.itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
			holder.waveresult = (TextView) convertView.findViewById(R.id.itemWaveResult);
			holder.lifefaktor = (TextView) convertView.findViewById(R.id.itemLifeFaktor);
			holder.typ = (TextView) convertView.findViewById(R.id.itemTyp);
			holder.change = (TextView) convertView.findViewById(R.id.itemChange);
			holder.date = (TextView) convertView.findViewById(R.id.itemDate);
			holder.itemCategory = (TextView) convertView.findViewById(R.id.itemCategory);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
			// The tag carries the holder, so recycled rows take the else branch and skip the nine
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each of the eight text fields is overwritten on every call, even on reused rows, so a
		// row never keeps a value from the item it showed before.
		holder.itemItemId.setText(itemDetailsrrayList.get(position).getItemId());
		holder.itemTitle.setText(itemDetailsrrayList.get(position).getTitle());
		holder.waveresult.setText(itemDetailsrrayList.get(position).getWaveResult());
		holder.lifefaktor.setText(itemDetailsrrayList.get(position).getLifeFaktor());
		holder.typ.setText(itemDetailsrrayList.get(position).getTyp());
		holder.change.setText(itemDetailsrrayList.get(position).getChange());
		holder.date.setText(itemDetailsrrayList.get(position).getDate());
		holder.itemCategory.setText(itemDetailsrrayList.get(position).getCategory());

		holder.itemImage.setImageResource(imgid[itemDetailsrrayList.get(position).getImageNumber() - 1]);
		return convertView;
	}

	static class ViewHolder {
		TextView itemItemId;
		TextView itemTitle;
		TextView waveresult;
		TextView lifefaktor;
		TextView typ;
		TextView change;
		TextView date;
		TextView itemCategory;

		ImageView itemImage;
	}
}
