/*
 * Binds List_Directory_Item rows to the list_directory_item layout, using
 * List_Directory_Adapter_ViewHolder to cache each row's child views across recycling. getView
 * copies the item's strings into text views. It then reads several fields as switches, where "1"
 * shows a pair of value and label views and anything else hides them. The row image is first set
 * to the directory icon and then replaced by a priority icon when prio is 1 to 9. setListData
 * swaps the whole row list and leaves the redraw to the caller.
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

public class List_Directory_Adapter extends BaseAdapter {

	/**
	 * Each List_Directory_Adapter instance holds its own list. setListData replaces the rows of
	 * that instance only.
	 */
	private ArrayList itemDetailsrrayList;

	private LayoutInflater l_Inflater;

	/**
	 * Each of these tables holds a single drawable and is indexed with getImageNumber() - 1, so
	 * every item must have image number 1. The default of 0 yields index -1 and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private Integer[] imgid6 = { R.drawable.list_button_priority_highest_disabled };
	private Integer[] imgid7 = { R.drawable.list_button_priority_hightest };
	private Integer[] imgid8 = { R.drawable.list_button_priority_high };
	private Integer[] imgid9 = { R.drawable.list_button_priority_mediumhigh };
	private Integer[] imgid10 = { R.drawable.list_button_priority_medium };
	private Integer[] imgid11 = { R.drawable.list_button_priority_mediumlow };
	private Integer[] imgid12 = { R.drawable.list_button_priority_low };
	private Integer[] imgid13 = { R.drawable.list_button_priority_lower };
	private Integer[] imgid14 = { R.drawable.list_button_priority_lowest };
	
	/**
	 * Directory icon, set on every row before the priority switch and left in place when prio is
	 * outside 1–9.
	 */
	private Integer[] imgid = { R.drawable.list_button_directory };

	public List_Directory_Adapter(Context context, ArrayList results) {
		// Stores the caller's list reference without copying; getCount and getItem read it live.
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
	 * Uses the position as the id, so a row's id changes whenever rows are inserted or removed
	 * before it.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		List_Directory_Adapter_ViewHolder holder;

		// Only a fresh row is inflated and has its views looked up. A recycled convertView brings
		// its holder back through getTag, so every text, image and visibility below is rewritten
		// on each call to clear the previous item's values.
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.list_directory_item, null);

			holder = new List_Directory_Adapter_ViewHolder();

			holder.itemCategory = (TextView) convertView
					.findViewById(R.id.list_directory_category);
			holder.itemCat = (TextView) convertView
					.findViewById(R.id.list_directory_cat);
			holder.itemCatId = (TextView) convertView
					.findViewById(R.id.list_directory_id);
			holder.itemAverageValue = (TextView) convertView
					.findViewById(R.id.list_directory_average);
			holder.itemSumValue = (TextView) convertView
					.findViewById(R.id.list_directory_sum);
			holder.itemCount = (TextView) convertView
					.findViewById(R.id.list_directory_count);

			holder.itemImage = (ImageView) convertView
					.findViewById(R.id.list_directory_image);

			holder.itemListSumAverage = (TextView) convertView
					.findViewById(R.id.list_directory_title_above);
			holder.itemListSum = (TextView) convertView
					.findViewById(R.id.list_directory_title_below);
			
			holder.itemListSumAverage_txt = (TextView) convertView
					.findViewById(R.id.list_directory_above_txt);
			holder.itemListSum_txt = (TextView) convertView
					.findViewById(R.id.list_directory_below_txt);

			holder.item_EarnExpen = (TextView) convertView
					.findViewById(R.id.list_directory_earnexpen);
			
			holder.item_Amount = (TextView) convertView
					.findViewById(R.id.list_directory_money);
			
			
			holder.item_EarnExpen_Status = (TextView) convertView
					.findViewById(R.id.list_directory_earnexpen_status);
			
			holder.item_EarnExpen_OnOff = (TextView) convertView
					.findViewById(R.id.list_directory_earnexpen_onoff);
			
			holder.item_Amount_OnOff = (TextView) convertView
					.findViewById(R.id.list_directory_amount_onoff);
			
			holder.item_Prio = (TextView) convertView
					.findViewById(R.id.list_directory_prio);
			
			
			
			holder.item_Amount_txt= (TextView) convertView
					.findViewById(R.id.list_directory_money_txt);
			holder.item_EarnExpen_txt= (TextView) convertView
					.findViewById(R.id.list_directory_earnexpen_txt);
			
			
			

			convertView.setTag(holder);
		} else {

			holder = (List_Directory_Adapter_ViewHolder) convertView.getTag();

		}
	
		holder.itemCategory
				.setText(((List_Directory_Item) itemDetailsrrayList
						.get(position)).getCategory());

		holder.itemCat.setText(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getCat());
		holder.itemCatId.setText(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getId());
		// The average and sum values are shown as text here and are also read below as the
		// visibility switches for the list-sum views.
		holder.itemAverageValue
				.setText(((List_Directory_Item) itemDetailsrrayList
						.get(position)).getAverageValue());
		holder.itemSumValue
				.setText(((List_Directory_Item) itemDetailsrrayList
						.get(position)).getCheckSum());

		holder.itemCount.setText(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getCount());

		// Set on every call so that a recycled row never keeps an earlier priority icon when this
		// item's prio matches no case of the switch below.
		holder.itemImage
				.setImageResource(imgid[((List_Directory_Item) itemDetailsrrayList
						.get(position)).getImageNumber() - 1]);

		holder.itemListSum
				.setText(((List_Directory_Item) itemDetailsrrayList
						.get(position)).getListSum());

		holder.itemListSumAverage
				.setText(((List_Directory_Item) itemDetailsrrayList
						.get(position)).getListSumAverage());


		
		holder.item_EarnExpen
		.setText(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getEarnExpen());
		
		holder.item_Amount
		.setText(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getAmount());
		
		
		
		holder.item_EarnExpen_Status
		.setText(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getEarnExpen_Status());
		
		holder.item_EarnExpen_OnOff
		.setText(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getEarnExpen_OnOff());
		
		holder.item_Amount_OnOff
		.setText(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getAmount_OnOff());
		
		holder.item_Prio
		.setText(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getPrio());
		

		
	
		
		// Each switch shows its value view and its label together only when the field equals "1"
		// exactly. "0", "true" or any other text hides both with GONE, which also frees their
		// layout space. A null field throws NullPointerException on equals.
		if (((List_Directory_Item) itemDetailsrrayList.get(position))
				.getAverageValue().equals("1")) {

			holder.itemListSumAverage.setVisibility(TextView.VISIBLE);
			holder.itemListSumAverage_txt.setVisibility(TextView.VISIBLE);
		} else {
			holder.itemListSumAverage.setVisibility(TextView.GONE);
			holder.itemListSumAverage_txt.setVisibility(TextView.GONE);
		}
			
		// getCheckSum returns the item's sum field, used here as the switch for itemListSum and
		// its label.
		if (((List_Directory_Item) itemDetailsrrayList.get(position))
				.getCheckSum().equals("1")) {

			holder.itemListSum.setVisibility(TextView.VISIBLE);
			holder.itemListSum_txt.setVisibility(TextView.VISIBLE);
		} else {
			holder.itemListSum.setVisibility(TextView.GONE);
			holder.itemListSum_txt.setVisibility(TextView.GONE);
		}
		
		
		

		if (((List_Directory_Item) itemDetailsrrayList.get(position))
				.getEarnExpen_OnOff().equals("1")) {

			holder.item_EarnExpen.setVisibility(TextView.VISIBLE);
			holder.item_EarnExpen_txt.setVisibility(TextView.VISIBLE);
		} else {
			holder.item_EarnExpen.setVisibility(TextView.GONE);
			holder.item_EarnExpen_txt.setVisibility(TextView.GONE);
		}

		if (((List_Directory_Item) itemDetailsrrayList.get(position))
				.getAmount_OnOff().equals("1")) {

			holder.item_Amount.setVisibility(TextView.VISIBLE);
			holder.item_Amount_txt.setVisibility(TextView.VISIBLE);
		} else {
			holder.item_Amount.setVisibility(TextView.GONE);
			holder.item_Amount_txt.setVisibility(TextView.GONE);
		}

	
		
		// Integer.valueOf requires prio to be a decimal integer string; null or other text throws
		// NumberFormatException before any icon is chosen, and the switch then unboxes the result.
		Integer prio = Integer.valueOf(((List_Directory_Item) itemDetailsrrayList
				.get(position)).getPrio());
		
		
		
		// Priorities 1 to 9 pick imgid6 to imgid14 in order; for example, "5" picks imgid10. Any
		// other number keeps the directory icon set above.
		switch (prio) {
		case 1:
			holder.itemImage
					.setImageResource(imgid6[((List_Directory_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
			break;
		case 2:
			holder.itemImage
					.setImageResource(imgid7[((List_Directory_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
			break;
		case 3:
			holder.itemImage
					.setImageResource(imgid8[((List_Directory_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
			break;
		case 4:
			holder.itemImage
					.setImageResource(imgid9[((List_Directory_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
			break;
		case 5:
			holder.itemImage
					.setImageResource(imgid10[((List_Directory_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
			break;
		case 6:
			holder.itemImage
					.setImageResource(imgid11[((List_Directory_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
			break;
		case 7:
			holder.itemImage
					.setImageResource(imgid12[((List_Directory_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
			break;
		case 8:
			holder.itemImage
					.setImageResource(imgid13[((List_Directory_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
			break;
		case 9:
			holder.itemImage
					.setImageResource(imgid14[((List_Directory_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
		}

		return convertView;
	}

	/**
	 * Replaces this adapter's list without notifying observers. Call notifyDataSetChanged afterwards
	 * for the list to redraw.
	 */
	public void setListData(ArrayList results) {
		// Only the reference changes; getCount, getItem and getView read the new list from their
		// next call on.
		itemDetailsrrayList = results;
		
	}

}
