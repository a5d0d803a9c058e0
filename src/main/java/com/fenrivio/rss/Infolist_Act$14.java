/*
 * Toggles the sort order of the offline list in the open dialog Infolist_Act.d. The static flag
 * countsortieren holds the state: 0 loads GetSearchResults2(1) and sets the flag to 1, while 1
 * loads GetSearchResults2(0) and sets it back to 0. Each branch builds a new RSS_Offline_Adapter
 * and binds it to list_att. It then writes the row count to both the anzahl view and foldercount.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

class Infolist_Act$14
	implements android.view.View.OnClickListener {

	final Infolist_Act activity;

	Infolist_Act$14(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onClick(View view) {
		    if (Infolist_Act.countsortieren==0) {
		    Infolist_Act.directorydetails2 = activity.GetSearchResults2(1);
		    Infolist_Act.adapter2 = new RSS_Offline_Adapter(activity, Infolist_Act.directorydetails2);
		    Infolist_Act.lv2 = (ListView)Infolist_Act.d.findViewById(R.id.list_att);
		    activity.registerForContextMenu(Infolist_Act.lv2);
		    Infolist_Act.lv2.setAdapter(Infolist_Act.adapter2);
			
		   
			Infolist_Act.countfolderdatas = (TextView)Infolist_Act.d.findViewById(R.id.anzahl);
			// getCount is read after setAdapter, so it reflects the new adapter; with 7 offline
			// items, both anzahl and foldercount become 7.
			Infolist_Act.countfolderdatas.setText(String.valueOf(Infolist_Act.lv2.getCount()));
			Infolist_Act.foldercount = String.valueOf(Infolist_Act.lv2.getCount());
		    
		    Infolist_Act.countsortieren=1;
		    }
		    else {
		     Infolist_Act.countsortieren=0;
		     Infolist_Act.directorydetails2 = activity.GetSearchResults2(0);
		     Infolist_Act.adapter2 = new RSS_Offline_Adapter(activity, Infolist_Act.directorydetails2);
		     Infolist_Act.lv2 = (ListView)Infolist_Act.d.findViewById(R.id.list_att);
		     activity.registerForContextMenu(Infolist_Act.lv2);
			 Infolist_Act.lv2.setAdapter(Infolist_Act.adapter2);
			
			 Infolist_Act.countfolderdatas = (TextView)Infolist_Act.d.findViewById(R.id.anzahl);
		     Infolist_Act.countfolderdatas.setText(String.valueOf(Infolist_Act.lv2.getCount()));
		     Infolist_Act.foldercount = String.valueOf(Infolist_Act.lv2.getCount());
		     }
		    }
}
