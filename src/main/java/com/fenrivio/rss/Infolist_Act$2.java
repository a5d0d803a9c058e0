/*
 * Handles a tap on a channel row in the main list, and the delete_modus_infolist preference
 * decides the action. The value "1" deletes the channel by its id and refreshes the list and the
 * channel count; any other value opens the feed. Feeds flagged atom open in Atom_Feed_Act with the
 * feed link and site link, and all others open in RSS_Act with the channel id only.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrivio.database.Db_RSS;

class Infolist_Act$2
	implements android.widget.AdapterView.OnItemClickListener {

	final Infolist_Act activity;

	Infolist_Act$2(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// All values come from views in the tapped row, so infolist_item must keep the
		// imagerssatom, txtv3, txtv2 and RSSID_Column ids.
		String _flag = ((TextView) view.findViewById(R.id.imagerssatom))
                .getText().toString(); 
		String _rssatomlink = ((TextView) view.findViewById(R.id.txtv3))
                .getText().toString(); 
		String _link = ((TextView) view.findViewById(R.id.txtv2))
                .getText().toString(); 
		
		String _id = ((TextView) view.findViewById(R.id.RSSID_Column))
                .getText().toString(); 
		
		Infolist_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // The default "0" means that a missing preference opens the feed and never deletes it.
        String deletemodus = Infolist_Act.prefs.getString("delete_modus_infolist","0");
        
        	// In delete mode a tap removes the channel instead of opening it
        	if (deletemodus.equals("1")){
        	 Db_RSS db = new Db_RSS(activity.getApplicationContext());
			  

			RSS_Item item_del = new RSS_Item();
			// RSSID_Column must parse as an integer, or parseInt throws.
			item_del.setId(Integer.parseInt(_id));
			db.deleteSite(item_del);

			// These are the same steps as in the dialog delete handler. getNewResult runs before
			// adapter_il_dialog is bound to lv, and the count is read from lv only after
			// rebinding.
			activity.getNewResult();
			
			activity.lv.setAdapter( activity.adapter_il_dialog);
			activity.lv.invalidateViews();

			Infolist_Act.countrsschannels = (TextView) activity.findViewById(R.id.textrsschannels);
			Infolist_Act.countrsschannels.setText(String.valueOf(activity.lv.getCount()));
        	}else{
        		  // The comparison ignores case, so "Atom" or "ATOM" also opens Atom_Feed_Act; any
        		  // other text, including an empty one, goes to RSS_Act.
        		  if (_flag.equalsIgnoreCase("atom")){
			        	Intent i = new Intent(activity.getApplicationContext(), Atom_Feed_Act.class);
					    i.putExtra(Infolist_Act.TAG_RSSATOMLINK, _rssatomlink);
					    // Both targets receive search_ok "0" and an empty search_url, with the
					    // same values in each branch.
					    i.putExtra("search_ok", "0");
					   	i.putExtra("search_url", "");
					    i.putExtra(Infolist_Act.TAG_LINK, _link);
					    activity.startActivity(i);
			            }else {
			     		Intent i = new Intent(activity.getApplicationContext(), RSS_Act.class);
			     					    i.putExtra("search_ok", "0");
			     					   	i.putExtra("search_url", "");
			     			            i.putExtra(Infolist_Act.TAG_ID, _id);
			     			             activity.startActivity(i);
		              }	
        		}
      
	}
}
