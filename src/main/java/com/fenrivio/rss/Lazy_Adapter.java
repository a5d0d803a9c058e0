/*
 * Binds each entry of a list of string maps to an rss_row layout. Category, link, title, date and
 * description come from RSS_Act key constants, and the "url" key fills a text view. The same "url"
 * value is passed to Image_Loader for the thumbnail. The list given to the constructor is kept by
 * reference, so count and rows follow later changes to it.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Lazy_Adapter extends BaseAdapter {

	private Activity activity;
	private ArrayList data;
	/**
	 * This field is static, so each new adapter replaces the inflater shared by all instances.
	 */
	private static LayoutInflater inflater = null;
	public Image_Loader imageLoader;

	public Lazy_Adapter(Activity a, ArrayList d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new Image_Loader(activity.getApplicationContext(), a);
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Both getItem and getItemId return the index, so callers get a position rather than the row's
	 * map.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A new row is inflated only when no recycled view is passed. Either way, the child views
		// are looked up by id again on each call.
		if (convertView == null)
			vi = inflater.inflate(R.layout.rss_row, null);

		TextView category = (TextView) vi.findViewById(R.id.rss_row_category);
		TextView p_url = (TextView) vi.findViewById(R.id.feed_url);
		TextView link = (TextView) vi.findViewById(R.id.Feed_RowLink);
		TextView title = (TextView) vi.findViewById(R.id.feed_title);
		TextView date = (TextView) vi.findViewById(R.id.feed_date);
		TextView description = (TextView) vi.findViewById(R.id.feed_desc);
		ImageView thumb_image = (ImageView) vi
				.findViewById(R.id.Rss_Row_ThumbImage);

		HashMap<String, String> product = new HashMap<String, String>();
		// Each entry must be a HashMap<String, String>; any other type fails the cast at runtime.
		// A key that is absent makes get return null.
		product = (HashMap<String, String>) data.get(position);

		// Setting all values in listview
		category.setText(product.get(RSS_Act.TAG_CATEGORY));
		p_url.setText(product.get("url"));
		link.setText(product.get(RSS_Act.TAG_LINK));
		title.setText(product.get(RSS_Act.TAG_TITLE));
		date.setText(product.get(RSS_Act.TAG_PUB_DATE));
		description.setText(product.get(RSS_Act.TAG_DESRIPTION));

		// Image_Loader Klasse
		imageLoader.DisplayImage(product.get("url"), thumb_image);
		return vi;
	}
}
