/*
 * Filters the channel list live while the user types. On each text change it reloads every site
 * from Db_RSS and keeps those whose title contains the typed text. It then builds a new
 * SimpleAdapter over the matches and updates the channel count. The matches go into the static
 * Infolist_Act.temp_item and the adapter into activity.adapter_il, both replaced on every change.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SimpleAdapter;

import com.fenrivio.database.Db_RSS;

import java.util.ArrayList;
import java.util.HashMap;

class Infolist_Act$12
	implements TextWatcher {
	
	final Infolist_Act activity;
	
	Infolist_Act$12(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}
 
	/**
	 * Only onTextChanged does any work; the before and after hooks stay empty.
	 */
	@Override
	  public void afterTextChanged(Editable s) {
		                 
	                 }
	 
	                 @Override
	 public void beforeTextChanged(CharSequence s, int start,
	   int count, int after) {
	 
	 }
	 
	@Override
 public void onTextChanged(CharSequence s, final int start,
   final int before, final int count) {
 
                
	        Infolist_Act.temp_item = new ArrayList<HashMap<String, String>>();
	        Db_RSS db_da_image = new Db_RSS(activity.getApplicationContext());
	        activity.siteList = db_da_image.getAllSites();
	   
	         int anzahl=0;
	    	      
	   for (int i = 0; i < activity.siteList.size(); i++) {                   	    
	    RSS_Item item = activity.siteList.get(i);
	    String xitem = item.getTitle();
	    
	    String ritem = xitem.toLowerCase();
	    
	    
	    // The second test lowercases both sides, so typing "news" or "NEWS" matches a title "Daily
	    // News". An empty text is contained in every title, so clearing the field lists all sites
	    // again.
	    if (item.getTitle().contains(s) || ritem.contains(s.toString().toLowerCase())){
	    HashMap<String,String> temp_map= new HashMap<String, String>();
	    temp_map.put(Infolist_Act.TAG_ID, item.getId().toString());
	    temp_map.put(Infolist_Act.TAG_TITLE, item.getTitle());
	    temp_map.put(Infolist_Act.TAG_LINK, item.getLink());
	    temp_map.put(Infolist_Act.TAG_RSSATOMLINK, item.getRSSLink());
	    temp_map.put(Infolist_Act.TAG_FLAG, item.getFlag());
	    temp_map.put(Infolist_Act.TAG_CAT, item.getCat());
	    
	
	    // adding HashMap to ArrayList
	    Infolist_Act.temp_item.add(temp_map); 
	    
	    
	    anzahl++;
	    }
	   }
	    // The key and view id arrays pair by position: TAG_ID fills RSSID_Column, TAG_TITLE fills
	    // txtv, and so on. Both arrays must keep the same order and length.
	    activity.adapter_il = new SimpleAdapter(
	     		activity, Infolist_Act.temp_item,
	            R.layout.infolist_item, new String[] { Infolist_Act.TAG_ID,
	        		Infolist_Act.TAG_TITLE, Infolist_Act.TAG_LINK, Infolist_Act.TAG_RSSATOMLINK, Infolist_Act.TAG_FLAG, Infolist_Act.TAG_CAT }, new int[] { R.id.RSSID_Column, R.id.txtv, R.id.txtv2, R.id.txtv3, R.id.imagerssatom, R.id.txtv4 });
	 activity.lv.setAdapter(activity.adapter_il);
	 activity.lv.invalidateViews();
	 // anzahl counts only the rows added, so it equals the size of temp_item; with 3 matches out
	 // of 10 sites, the count view shows 3.
	 Infolist_Act.countrsschannels.setText(String.valueOf(anzahl));
	 }
}
