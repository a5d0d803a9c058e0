/*
 * Feeds a list view with rows built from a list of Mood_Item objects. The list view calls getCount
 * and getView, and getView inflates list_row only when it gets no view to recycle. It caches the
 * row's child views in a ViewHolder kept as the view's tag, then fills the texts and picks both
 * images from the item's value, audio URL and image number. The results list is held by reference,
 * so changes to it show on the next redraw.
 */
package com.fenrivio.mood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import com.fenrivio.startlite.R;

public class Mood_Adapter extends BaseAdapter {
	private LayoutInflater l_Inflater;
	/**
	 * Per instance, so each adapter keeps the list it was given. getCount and
	 * getView always read that list.
	 */
	private ArrayList itemDetailsrrayList;

	/**
	 * Each image array holds one drawable and is indexed by getImageNumber() - 1, so only image
	 * number 1 maps to an entry; any other number throws ArrayIndexOutOfBoundsException.
	 */
	private Integer[] imgid = { R.drawable.smiley_pic, };
	private Integer[] imgid2 = { R.drawable.frown_pic, };
	private Integer[] imgid3 = { R.drawable.smiley_play, };
	private Integer[] imgid4 = { R.drawable.frown_play, };

	public Mood_Adapter(Context context, ArrayList results) {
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
		// The position doubles as the row id, so ids shift when items are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.list_row, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.image_view);
			holder.moodid = (TextView) convertView.findViewById(R.id.mood_id);
			holder.reason = (TextView) convertView.findViewById(R.id.reason);
			holder.value = (TextView) convertView.findViewById(R.id.value);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.time = (TextView) convertView.findViewById(R.id.timevalue);
			holder.audiourl = (TextView) convertView
					.findViewById(R.id.audio_url);
			holder.playimage = (ImageView) convertView
					.findViewById(R.id.play_image);

			// The stored tag lets a recycled row skip the findViewById lookups in the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Mood values below 5 use the first image set, the rest the second
		Integer val = Integer.valueOf(((Mood_Item) itemDetailsrrayList
				.get(position)).getValue());
		// For example a value of 3 shows smiley_pic, while 5 or more shows frown_pic.
		if (val < 5) {
			holder.image.setImageResource(imgid[((Mood_Item) itemDetailsrrayList
					.get(position)).getImageNumber() - 1]);

		}

		else {

			holder.image
					.setImageResource(imgid2[((Mood_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);

		}

		holder.moodid.setText(((Mood_Item) itemDetailsrrayList.get(position))
				.getMoodId());

		holder.reason.setText(((Mood_Item) itemDetailsrrayList.get(position))
				.getReason());

		holder.value.setText(((Mood_Item) itemDetailsrrayList.get(position))
				.getValue());
		holder.date.setText(((Mood_Item) itemDetailsrrayList.get(position))
				.getDate());
		holder.time.setText(((Mood_Item) itemDetailsrrayList.get(position))
				.getTime());
		holder.audiourl.setText(((Mood_Item) itemDetailsrrayList.get(position))
				.getAudioURL());
		// An empty audio URL selects the smiley_play drawable and any other URL selects
		// frown_play.
		if (((Mood_Item) itemDetailsrrayList.get(position)).getAudioURL()
				.equals("")) {
			holder.playimage
					.setImageResource(imgid3[((Mood_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
		} else {

			holder.playimage
					.setImageResource(imgid4[((Mood_Item) itemDetailsrrayList
							.get(position)).getImageNumber() - 1]);
		}

		return convertView;
	}

	/**
	 * Holds the child views found once per inflated row, so getView can refill a recycled row
	 * without searching the layout again.
	 */
	static class ViewHolder {
		TextView moodid;
		ImageView image;
		TextView reason;
		TextView value;
		TextView date;
		TextView time;
		TextView audiourl;
		ImageView playimage;
	}

}
