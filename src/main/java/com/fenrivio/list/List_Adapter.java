/*
 * Binds List_Item rows to the list_item layout for an Android list view, with
 * List_Adapter_ViewHolder caching each row's child views. getView reads one List_Item by position
 * and copies its strings into text views. It then shows or hides the comment count, and picks a
 * priority or star icon and a play icon for the row. The constructor also stores the row list in
 * the static temporarylist, so other code can reach the list of the most recently built adapter.
 */
package com.fenrivio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import com.fenrivio.startlite.R;

public class List_Adapter extends BaseAdapter {

	/**
	 * The rows of this adapter. Each List_Adapter keeps its own list.
	 */
	private ArrayList itemDetailsrrayList;

	private LayoutInflater l_Inflater;

	/**
	 * Static, so one value is shared by every List_Adapter. Each constructor call overwrites it
	 * with the list passed in, so it refers to the latest adapter's rows: the same object, not a
	 * copy.
	 */
	public static ArrayList temporarylist;

	/**
	 * Each icon table holds exactly one drawable, so the index getImageNumber() - 1 used in
	 * getView is valid only when the item's image number is 1. An image number of 0 (the int
	 * default) gives index -1, and any value from 2 up runs past the end; both throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private Integer[] imgid2 = { R.drawable.list_play_green };
	private Integer[] imgid3 = { R.drawable.list_play_red };

	private Integer[] imgid4 = { R.drawable.list_star_black };
	private Integer[] imgid5 = { R.drawable.list_star_green };

	private Integer[] imgid6 = { R.drawable.list_button_priority_highest_disabled };
	private Integer[] imgid7 = { R.drawable.list_button_priority_hightest };
	private Integer[] imgid8 = { R.drawable.list_button_priority_high };
	private Integer[] imgid9 = { R.drawable.list_button_priority_mediumhigh };
	private Integer[] imgid10 = { R.drawable.list_button_priority_medium };
	private Integer[] imgid11 = { R.drawable.list_button_priority_mediumlow };
	private Integer[] imgid12 = { R.drawable.list_button_priority_low };
	private Integer[] imgid13 = { R.drawable.list_button_priority_lower };
	private Integer[] imgid14 = { R.drawable.list_button_priority_lowest };

	public List_Adapter(Context context, ArrayList results) {
		// Keeps the caller's list reference rather than a copy, so rows the caller adds or removes
		// change getCount at once.
		itemDetailsrrayList = results;

		l_Inflater = LayoutInflater.from(context);
		temporarylist = itemDetailsrrayList;
	}

	public int getCount() {
		return itemDetailsrrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	/**
	 * Returns the position itself, so a row's id changes when rows before it are inserted or
	 * removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		List_Adapter_ViewHolder holder;

		// A null convertView means no recycled row is available, so the layout is inflated, its
		// child views are looked up once, and they are stored in a holder attached by setTag. A
		// recycled row gets its holder back from getTag, so every field below must be reset on
		// each call.
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.list_item, null);

			holder = new List_Adapter_ViewHolder();

			holder.itemItemId = (TextView) convertView
					.findViewById(R.id.list_item_item_id);
			holder.itemTitle = (TextView) convertView
					.findViewById(R.id.list_item_title);
			holder.itemPrio = (TextView) convertView
					.findViewById(R.id.list_item_prio);
			holder.itemStatus = (TextView) convertView
					.findViewById(R.id.list_item_status);
			holder.audiourl = (TextView) convertView
					.findViewById(R.id.list_item_audiourl);
			holder.c_number_txt = (TextView) convertView
					.findViewById(R.id.list_item_comment_txt);
			holder.c_number = (TextView) convertView
					.findViewById(R.id.list_item_comment);
			holder.itemdate = (TextView) convertView
					.findViewById(R.id.list_item_date);

			holder.itemCategory = (TextView) convertView
					.findViewById(R.id.list_directory_category);

			holder.itemImage = (ImageView) convertView
					.findViewById(R.id.list_directory_image);
			holder.item_audio_Image = (ImageView) convertView
					.findViewById(R.id.list_item_audio_play);

			convertView.setTag(holder);
		} else {

			holder = (List_Adapter_ViewHolder) convertView.getTag();

		}

		holder.itemItemId
				.setText(((List_Item) itemDetailsrrayList.get(position))
						.getItemId());
		holder.itemTitle.setText(((List_Item) itemDetailsrrayList.get(position))
				.getTitle());
		holder.itemPrio.setText(((List_Item) itemDetailsrrayList.get(position))
				.getPrio());
		holder.itemStatus
				.setText(((List_Item) itemDetailsrrayList.get(position))
						.getStatus());

		holder.audiourl.setText(((List_Item) itemDetailsrrayList.get(position))
				.getAudio());
		holder.c_number
				.setText(((List_Item) itemDetailsrrayList.get(position))
						.getNumber());

		holder.itemdate.setText(((List_Item) itemDetailsrrayList.get(position))
				.getDate());

		// the comment count is only shown when it is not "0"
		if (!((List_Item) itemDetailsrrayList.get(position)).getNumber()
				.equals("0")) {
			holder.c_number_txt.setVisibility(TextView.VISIBLE);
			holder.c_number.setVisibility(TextView.VISIBLE);

		} else {
			holder.c_number_txt.setVisibility(TextView.GONE);
			holder.c_number.setVisibility(TextView.GONE);
		}

		holder.itemCategory
				.setText(((List_Item) itemDetailsrrayList.get(position))
						.getCategory());

		// Parsed before the "99" check, so every item's prio must be a decimal integer string; a
		// null or non-numeric prio throws NumberFormatException here.
		Integer prio = Integer
				.valueOf(((List_Item) itemDetailsrrayList.get(position))
						.getPrio());

		// Priority "99" is handled apart from the 1–9 switch: status "0" gives the imgid4 black
		// star and any other status the imgid5 green star.
		if (((List_Item) itemDetailsrrayList.get(position)).getPrio().equals(
				"99")) {
			if (((List_Item) itemDetailsrrayList.get(position)).getStatus()
					.equals("0")) {
				holder.itemImage
						.setImageResource(imgid4[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
			} else {
				holder.itemImage
						.setImageResource(imgid5[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
			}
		} else {

			// Priorities 1 to 9 map in order to imgid6 through imgid14; for example, prio "3"
			// picks imgid8. Any other value matches no case and leaves itemImage as it was, which
			// on a recycled row is the image set for its earlier item.
			switch (prio) {
			case 1:
				holder.itemImage
						.setImageResource(imgid6[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
				break;
			case 2:
				holder.itemImage
						.setImageResource(imgid7[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
				break;
			case 3:
				holder.itemImage
						.setImageResource(imgid8[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
				break;
			case 4:
				holder.itemImage
						.setImageResource(imgid9[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
				break;
			case 5:
				holder.itemImage
						.setImageResource(imgid10[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
				break;
			case 6:
				holder.itemImage
						.setImageResource(imgid11[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
				break;
			case 7:
				holder.itemImage
						.setImageResource(imgid12[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
				break;
			case 8:
				holder.itemImage
						.setImageResource(imgid13[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
				break;
			// As the last case it needs no break.
			case 9:
				holder.itemImage
						.setImageResource(imgid14[((List_Item) itemDetailsrrayList
								.get(position)).getImageNumber() - 1]);
			}

		}

		// An empty audio string selects the imgid2 play icon and any other text selects imgid3; a
		// null audio value throws NullPointerException on equals.
		if (((List_Item) itemDetailsrrayList.get(position)).getAudio().equals(
				"")) {
			holder.item_audio_Image
					.setImageResource(imgid2[((List_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
		} else {

			holder.item_audio_Image
					.setImageResource(imgid3[((List_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);

		}

		return convertView;
	}

}
