/*
 * Turns a list of Model_Item objects into rows of a list view. getCount and getItem read the list
 * handed to the constructor, and getView builds or reuses one row per position and fills it from
 * the item at that position. A row is inflated from model_listview_row only when the list view
 * offers no view to reuse. Its child views are then looked up once and cached in a ViewHolder
 * stored as the row's tag, so later calls for recycled rows skip the lookups. Each row shows eight
 * text fields and one icon chosen from imgid by the item's image number.
 */
package com.fenrivio.decision;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import com.fenrivio.startlite.R;

public class Model_Adapter extends BaseAdapter {

	/**
	 * The caller's list object itself is held, not a copy, so getCount and getView see whatever it
	 * contains when they run; getView casts each element to Model_Item.
	 */
	private ArrayList itemDetailsrrayList;

	/**
	 * Icons indexed by image number minus one; with this single entry only index 0 exists.
	 */
	private Integer[] imgid = { R.drawable.model_37x37, };

	private LayoutInflater l_Inflater;

	public Model_Adapter(Context context, ArrayList results) {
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
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row is available for reuse, so a new one is inflated and its
		// child views are located and cached; otherwise the holder in the tag is reused, which
		// relies on every row passed back having been created here.
		if (convertView == null) {
			convertView = l_Inflater.inflate(
					R.layout.model_listview_row,
					null);
			holder = new ViewHolder();
			holder.itemModelhId = (TextView) convertView
					.findViewById(R.id.virtualModelhid);
			holder.itemZiel = (TextView) convertView.findViewById(R.id.modelzielid);
			holder.itemAlternativen = (TextView) convertView
					.findViewById(R.id.alternativenid);
			holder.itemKriterien = (TextView) convertView.findViewById(R.id.kriterienid);
			holder.itemDate = (TextView) convertView.findViewById(R.id.datumzieldid);
			holder.itemCountAlter = (TextView) convertView
					.findViewById(R.id.itemCountAlter);
			holder.itemCountKriter = (TextView) convertView
					.findViewById(R.id.itemCountKriter);
			holder.itemCat = (TextView) convertView
					.findViewById(R.id.cateID);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.model_image);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every setter runs on each call, reused rows included, so nothing from the item
		// previously shown in this row survives.
		holder.itemModelhId.setText(((Model_Item) itemDetailsrrayList.get(position)).getModelhId());

		holder.itemZiel.setText(((Model_Item) itemDetailsrrayList.get(position))
				.getZiel());
		holder.itemAlternativen.setText(((Model_Item) itemDetailsrrayList
				.get(position)).getAlternativen());
		holder.itemKriterien.setText(((Model_Item) itemDetailsrrayList.get(position))
				.getKriterien());
		holder.itemDate.setText(((Model_Item) itemDetailsrrayList.get(position))
				.getDate());
		holder.itemCountAlter.setText(((Model_Item) itemDetailsrrayList
				.get(position)).getAnzahlAlternativen());
		holder.itemCountKriter.setText(((Model_Item) itemDetailsrrayList
				.get(position)).getAnzahlKriterien());
		holder.itemCat.setText(((Model_Item) itemDetailsrrayList.get(position))
				.getCat());
		// The image number is treated as 1-based: a value of 1 gives index 0, the only entry; any
		// other value lies outside imgid and the lookup throws ArrayIndexOutOfBoundsException.
		holder.itemImage.setImageResource(imgid[((Model_Item) itemDetailsrrayList
				.get(position)).getImageNumber() - 1]);

		return convertView;
	}

	static class ViewHolder {
		TextView itemModelhId;
		TextView itemModelId;
		TextView itemZiel;
		TextView itemAlternativen;
		TextView itemKriterien;
		TextView itemDate;
		TextView itemCountAlter;
		TextView itemCountKriter;
		TextView itemCat;
		ImageView itemImage;
	}
}
