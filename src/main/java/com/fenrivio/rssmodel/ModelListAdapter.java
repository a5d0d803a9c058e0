/*
 * Binds a list of Model_Item objects to rows of the model_listview layout. Each row shows a
 * model's running number, goal, alternatives, criteria, date, alternative and criterion counts,
 * and an icon. Rows are recycled through a view holder stored as each view's tag. The backing list
 * lives in a static field that each new adapter replaces.
 */
package com.fenrivio.rssmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivio.decision.Model_Item;

import java.util.ArrayList;
import com.fenrivio.startlite.R;

public class ModelListAdapter extends BaseAdapter {
  /**
   * Static, so every adapter instance reads the list passed to the most recent constructor.
   * Entries must be Model_Item, since getView casts each one.
   */
  private static ArrayList items;
  /**
   * Indexed by image number minus one, so only image number 1 (index 0) is valid. loadModels in
   * Modellist_Act sets every item to 1.
   */
  private Integer[] imginid = { R.drawable.mf_item };
  private LayoutInflater mInflater;

  public ModelListAdapter(Context con, ArrayList results) {
	  items = results;
	  mInflater = LayoutInflater.from(con);
  }

  public int getCount() {
    return items.size();
  }

  public Object getItem(int position) {
    return items.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
	  ItemViewHolder holder;
    // A new row is inflated only when no recycled view is offered. The holder set as the tag lets
    // recycled rows skip the findViewById lookups.
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.model_listview, null);
      holder = new ItemViewHolder();
      holder.txtId = (TextView) convertView.findViewById(R.id.mf_id_element);
      // Fields are paired with view ids as written here. Modellist_Act's context menu reads the
      // goal back from mf_date_element, the alternatives from mf_summary_element and so on, so
      // both sides must change together.
      holder.txtgoal = (TextView) convertView
          .findViewById(R.id.mf_date_element);
      holder.txtAlternatives = (TextView) convertView
          .findViewById(R.id.mf_summary_element);
      holder.txtCriteria = (TextView) convertView
          .findViewById(R.id.mf_sourceurl_element);
      holder.txtDate = (TextView) convertView
          .findViewById(R.id.mf_link_element);
      holder.alternativeNumber = (TextView) convertView
          .findViewById(R.id.mf_type_element);
      holder.criterionNumber = (TextView) convertView
          .findViewById(R.id.mf_status_element);
      holder.dateCounter = (TextView) convertView
              .findViewById(R.id.mf_counter_element);
      holder.dcIcon = (ImageView) convertView.findViewById(R.id.item_icon);
      convertView.setTag(holder);
    } else {
      holder = (ItemViewHolder) convertView.getTag();
    }
    // Shows the running number set by loadModels (1 for the first row), not the database id.
    holder.txtId.setText(((Model_Item) items.get(position)).getModelhId());
    holder.txtgoal.setText((((Model_Item) items.get(position)).getZiel()));
    holder.txtAlternatives.setText((((Model_Item) items.get(position)).getAlternativen()));
    holder.txtCriteria.setText((((Model_Item) items.get(position)).getKriterien()));
    holder.txtDate.setText((((Model_Item) items.get(position)).getDate()));
    holder.alternativeNumber.setText((((Model_Item) items.get(position)).getAnzahlAlternativen()));
    holder.criterionNumber.setText((((Model_Item) items.get(position)).getAnzahlKriterien()));
    holder.dateCounter.setText((((Model_Item) items.get(position)).getDate()));
    holder.dcIcon.setImageResource(imginid[((Model_Item) items.get(position))
        .getImageNumber() - 1]);
    return convertView;
  }
}
