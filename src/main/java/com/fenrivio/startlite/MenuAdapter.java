/*
 * Adapts a list of MenuAdapterDetails to rows of the menu_item layout, each showing category, cat
 * and id texts plus an icon. Rows are recycled through a ViewHolder stored as the view's tag. The
 * icon is chosen by the item's image number from a fixed drawable table.
 */
package com.fenrivio.startlite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

	/**
	 * Untyped list; every element must be a MenuAdapterDetails or the casts in getView throw
	 * ClassCastException.
	 */
	private ArrayList itemDetailsrrayList;

	private LayoutInflater l_Inflater;

	/**
	 * 25 icons indexed from 1 by getImageNumber: 1 is efeu and 25 is info.
	 */
	private Integer[] imgid = { R.drawable.efeu, R.drawable.zweifel, R.drawable.schneeboot, 
			R.drawable.mann1, R.drawable.weltleer, R.drawable.folder_big, R.drawable.reload, R.drawable.reload_orange, R.drawable.computer1, R.drawable.group,
			R.drawable.cabinformat, R.drawable.snake_ladder, R.drawable.pencil2, R.drawable.wave, R.drawable.elevator, 
			R.drawable.garage, R.drawable.universal_remote_control, R.drawable.sat, R.drawable.ctree, R.drawable.ttree, R.drawable.ltree, 
			R.drawable.klavier, R.drawable.broom, R.drawable.modelle_active, R.drawable.info
	};

	public MenuAdapter(Context context, ArrayList results) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
			// A new row is inflated only when there is no view to recycle; its child views are
			// found once and kept in the tag.
			if (convertView == null) {
				convertView = l_Inflater.inflate(R.layout.menu_item, null);
				holder = new ViewHolder();
				holder
					.itemCategory = (TextView) convertView.findViewById(R.id.item_Category);
				holder
					.itemCat = (TextView) convertView.findViewById(R.id.item_Cat);
				holder
					.itemCatId = (TextView) convertView.findViewById(R.id.item_CatId);
				holder.itemImage = (ImageView) convertView.findViewById(R.id.item_Image);
			
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
		holder
			.itemCategory
			.setText(((MenuAdapterDetails) itemDetailsrrayList.get(position))
					.getCategory());
		
		holder
	.itemCat
	.setText(((MenuAdapterDetails) itemDetailsrrayList.get(position))
			.getCat());
		
		holder
	.itemCatId
	.setText(((MenuAdapterDetails) itemDetailsrrayList.get(position))
			.getId());
		
		// The image number is 1-based, so it must be from 1 to 25. A value of 0, the default of an
		// unset MenuAdapterDetails, gives index -1 and throws ArrayIndexOutOfBoundsException.
		holder.itemImage
			.setImageResource(imgid[((MenuAdapterDetails) itemDetailsrrayList
					.get(position)).getImageNumber() - 1]);
		
		return convertView;
	}

	static class ViewHolder {
		TextView itemCategory, itemCat, itemCatId;
		ImageView itemImage;
	}
}
