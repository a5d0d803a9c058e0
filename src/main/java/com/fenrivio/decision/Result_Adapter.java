/*
 * Turns a list of Result_Item objects into rows of a list view, the same way Model_Adapter does,
 * but with the result_vollansicht_listview_row layout and fifteen text fields per row. getCount
 * and getItem read the list given to the constructor. getView inflates a row only when the list
 * view offers none to reuse, caches its child views in a ViewHolder kept as the row's tag, and
 * then fills every field from the item at the requested position. The id returned by getResultId
 * is not shown; the second id from getResulthId is.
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

public class Result_Adapter extends BaseAdapter {

	/**
	 * The caller's list object is held directly, not copied; every element must be a Result_Item
	 * or the casts in getView throw ClassCastException.
	 */
	private ArrayList itemDetailsrrayList;

	/**
	 * A single drawable, so only image number 1 yields a valid index.
	 */
	private Integer[] imgid = { R.drawable.result_37x37, };

	private LayoutInflater l_Inflater;

	public Result_Adapter(Context context, ArrayList results) {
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
	 * The row id is just the position, so the same item gets a different id once its position in
	 * the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and findViewById run only for a fresh row; a recycled row brings its
		// ViewHolder in the tag, so that cast assumes every convertView came from this method.
		if (convertView == null) {
			convertView = l_Inflater.inflate(
					R.layout.result_vollansicht_listview_row,
					null);
			holder = new ViewHolder();
			holder.itemResulthId = (TextView) convertView
					.findViewById(R.id.resulthidid);
			// modelzielid, kriterienid, datumzieldid and model_image are the same ids
			// Model_Adapter looks up, but each lookup here searches only this adapter's own row
			// layout.
			holder.itemZiel = (TextView) convertView.findViewById(R.id.modelzielid);
			holder.itemKriterien = (TextView) convertView.findViewById(R.id.kriterienid);
			holder.itemTealternativenergebnis = (TextView) convertView
					.findViewById(R.id.teterbgebnisid);
			holder.itemTeamanzahl = (TextView) convertView
					.findViewById(R.id.teamanzahlid);
			holder.itemCr = (TextView) convertView
					.findViewById(R.id.crid);
			holder.itemEealternativenergebnis = (TextView) convertView
					.findViewById(R.id.eenergebnisid);
			holder.itemKriterienlinks = (TextView) convertView
					.findViewById(R.id.kriterienlinksid);
			holder.itemKriterienrechts = (TextView) convertView
					.findViewById(R.id.kriterienrechtsid);
			holder.itemKriterienbewertung = (TextView) convertView
					.findViewById(R.id.bewertungid);
			holder.itemAlternativenlinks = (TextView) convertView
					.findViewById(R.id.alternativelinksid);
			holder.itemAlternativenrechts = (TextView) convertView
					.findViewById(R.id.alternativerechtsid);
			holder.itemAlternativenbewertung = (TextView) convertView
					.findViewById(R.id.bewertungalternativeid);
			holder.itemDate = (TextView) convertView.findViewById(R.id.datumzieldid);
			holder.itemEinzeloderteamentscheidung = (TextView) convertView
					.findViewById(R.id.einzeloderteamentscheidungid);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.model_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All fifteen setText calls and the image call run for every position, reused rows
		// included, so no text from the previous item lingers; get(position) is repeated per
		// field, one list lookup each time.
		holder.itemResulthId.setText(((Result_Item) itemDetailsrrayList.get(position)).getResulthId());

		holder.itemZiel.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getZiel());
		holder.itemKriterien.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getKriterien());
		holder.itemTealternativenergebnis.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getTeAlternativenergebnis());
		holder.itemTeamanzahl.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getTeamanzahl());
		holder.itemCr.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getCR());
		holder.itemEealternativenergebnis.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getEeAlternativenergebnis());
		holder.itemKriterienlinks.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getKriterienlinks());
		holder.itemKriterienrechts.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getKriterienrechts());
		holder.itemKriterienbewertung.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getKriterienbewertung());
		holder.itemAlternativenlinks.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getAlternativenlinks());
		holder.itemAlternativenrechts.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getAlternativenrechts());
		holder.itemAlternativenbewertung.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getAlternativenbewertung());
		holder.itemDate.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getDate());
		holder.itemEinzeloderteamentscheidung.setText(((Result_Item) itemDetailsrrayList.get(position))
				.getEinzeloderteamentscheidung());

		// Image number 1 becomes index 0. Result_Item holds 0 until setImageNumber is called, so
		// the caller has to set it to 1 before the row is drawn; otherwise the index falls outside
		// imgid and an exception is thrown.
		holder.itemImage.setImageResource(imgid[((Result_Item) itemDetailsrrayList
				.get(position)).getImageNumber() - 1]);

		return convertView;
	}

	static class ViewHolder {
		TextView itemResulthId;
		TextView itemZiel;
		TextView itemKriterien;
		TextView itemTealternativenergebnis;
		TextView itemTeamanzahl;
		TextView itemCr;
		TextView itemEealternativenergebnis;
		TextView itemKriterienlinks;
		TextView itemKriterienrechts;
		TextView itemKriterienbewertung;
		TextView itemAlternativenlinks;
		TextView itemAlternativenrechts;
		TextView itemAlternativenbewertung;
		TextView itemDate;
		TextView itemEinzeloderteamentscheidung;
		ImageView itemImage;
	}
}
