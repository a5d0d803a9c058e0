/*
 * Binds a list of string maps to rss_row rows, showing link, title, date and description, plus a
 * thumbnail loaded by Image_Loader from the "url" key. Text views are cached in an
 * RSS_Feed_ViewHolder kept in the row's tag. The thumbnail view is looked up on every call and
 * stored in the static thumb_image field, which all instances share.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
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

public class RSS_Feed_Adapter extends BaseAdapter {

	private Activity activity;
	private ArrayList data;
	public static ImageView thumb_image;
	/**
	 * This inflater is static, so each new adapter replaces the one used by every instance.
	 */
	public static LayoutInflater inflater = null;
	private LayoutInflater l_Inflater;
	public Image_Loader imageLoader;;

	public RSS_Feed_Adapter(Activity a, Runnable r, ArrayList d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new Image_Loader(activity.getApplicationContext(), a);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RSS_Feed_ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rss_row, null);
			holder = new RSS_Feed_ViewHolder();

			holder.purl = (TextView) convertView
					.findViewById(R.id.Feed_RowLink);
			holder.itemtitle = (TextView) convertView
					.findViewById(R.id.feed_title);
			holder.itemdate = (TextView) convertView
					.findViewById(R.id.feed_date);
			holder.itemdesc = (TextView) convertView
					.findViewById(R.id.feed_desc);
			// Link handling is set once, at inflation; it stays on the view when the row is
			// recycled, so links in descriptions remain tappable.
			holder.itemdesc
					.setMovementMethod(android.text.method.LinkMovementMethod
							.getInstance());
			holder.itemdesc.setLinksClickable(true);

			thumb_image = (ImageView) convertView
					.findViewById(R.id.Rss_Row_ThumbImage);

			convertView.setTag(holder);
		} else {
			holder = (RSS_Feed_ViewHolder) convertView.getTag();
			// The thumbnail is looked up again for a recycled row, so DisplayImage gets this row's
			// own ImageView and not one left from another row.
			thumb_image = (ImageView) convertView
					.findViewById(R.id.Rss_Row_ThumbImage);
		}

		HashMap<String, String> product = new HashMap<String, String>();
		// Each entry must be a HashMap<String, String>; any other type fails the cast at runtime.
		product = (HashMap<String, String>) data.get(position);

		holder.purl.setText(product.get(RSS_Act.TAG_LINK));
		holder.itemtitle.setText(product.get(RSS_Act.TAG_TITLE));
		holder.itemdate.setText(product.get(RSS_Act.TAG_PUB_DATE));
		holder.itemdesc.setText(product.get(RSS_Act.TAG_DESRIPTION));

		imageLoader.DisplayImage(product.get("url"), thumb_image);

		return convertView;

	}
}
