/*
 * Feeds a list view from a list of Note_MyRSS_Item. getView inflates note_myrss_rowview for new
 * rows and reuses recycled rows through a ViewHolder tag. Each call copies seven string fields of
 * the item into the row, then picks an icon array by matching the item's category against four
 * fixed names. The list is the caller's own object, read on every call.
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

public class Note_MyRSS_Adapter extends BaseAdapter {
	/**
	 * Each instance of this adapter reads the list passed to its own constructor.
	 */
	private ArrayList<Note_MyRSS_Item> itemDetailsrrayList;
	private LayoutInflater l_Inflater;
	/**
	 * Each of the four arrays holds one drawable for one category. The index is image number minus
	 * one, so only image number 1 works, and the default 0 throws.
	 */
	private Integer[] imgid = {R.drawable.maki_box};
	private Integer[] imgid2 = {R.drawable.maki_lighthouse};
	private Integer[] imgid3 = {R.drawable.maki_theatre};
	private Integer[] imgid4 = {R.drawable.maki_golf};
	
    public Note_MyRSS_Adapter(Context context, ArrayList<Note_MyRSS_Item> results) {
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
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ViewHolder holder;
		if (convertView == null) {
			// The row layout must contain all eight ids looked up below; findViewById returns null
			// for a missing one, and the later setText call then fails.
			convertView = l_Inflater.inflate(R.layout.note_myrss_rowview, null);
			holder = new ViewHolder();
			holder.itemItemId = (TextView) convertView.findViewById(R.id.itemItemId);
			holder.itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
			holder.itemPubDate = (TextView) convertView.findViewById(R.id.itemPubDate);
			holder.itemLink = (TextView) convertView.findViewById(R.id.itemLink);
			holder.itemDescription = (TextView) convertView.findViewById(R.id.itemDescription);
			holder.itemImageURL = (TextView) convertView.findViewById(R.id.itemImageURL);
			holder.itemCategory = (TextView) convertView.findViewById(R.id.itemCategory);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every getter here returns a String, so setText uses the CharSequence overload.
		holder.itemItemId.setText(itemDetailsrrayList.get(position).getItemId());
		holder.itemTitle.setText(itemDetailsrrayList.get(position).getTitle());
		holder.itemPubDate.setText(itemDetailsrrayList.get(position).getPubDate());
		holder.itemLink.setText(itemDetailsrrayList.get(position).getLink());
		holder.itemDescription.setText(itemDetailsrrayList.get(position).getDescription());
		holder.itemImageURL.setText(itemDetailsrrayList.get(position).getImageURL());
		holder.itemCategory.setText(itemDetailsrrayList.get(position).getCategory());
		
		// the icon set depends on the item category; image numbers are 1-based
		if (itemDetailsrrayList.get(position).getCategory().equals("Model"))
			holder.itemImage.setImageResource(imgid[itemDetailsrrayList.get(position).getImageNumber()-1]);
		// The checks are separate, exact, case-sensitive matches. Since the four names differ, at
		// most one branch sets the image. A null category has already thrown at the first equals
		// call.
		if (itemDetailsrrayList.get(position).getCategory().equals("Result"))
			holder.itemImage.setImageResource(imgid2[itemDetailsrrayList.get(position).getImageNumber()-1]);
		if (itemDetailsrrayList.get(position).getCategory().equals("OtherRSSItem"))
			holder.itemImage.setImageResource(imgid3[itemDetailsrrayList.get(position).getImageNumber()-1]);
		// DeciderItem maps to imgid4; for example, a DeciderItem with image number 1 reads
		// imgid4[0].
		if (itemDetailsrrayList.get(position).getCategory().equals("DeciderItem"))
			holder.itemImage.setImageResource(imgid4[itemDetailsrrayList.get(position).getImageNumber()-1]);
		
		// If the category matched none of the four names, the ImageView was left untouched, so a
		// recycled row keeps its earlier icon.
		return convertView;
	}
	
	static class ViewHolder {
		TextView itemItemId;
		TextView itemTitle;
		TextView itemPubDate;
		TextView itemLink;
		TextView itemDescription;
		TextView itemImageURL;
		TextView itemCategory;
		ImageView itemImage;
	}
}
