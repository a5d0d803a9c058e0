/*
 * Handles a tap on a category row in the directory dialog. It reads the category text from the row
 * and stores a new RSS_Item in Db_RSSATOM, built from the static title, link, feed link and flag
 * on Infolist_Act. It then reloads the manager list through GetSearchResults and binds a new
 * RSSATOM_Directory_Adapter. Finally it refreshes the count in manager_countdatas and foldercount.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.Db_RSSATOM;

class Infolist_Act$16
	implements android.widget.AdapterView.OnItemClickListener {

	final Infolist_Act activity;

	Infolist_Act$16(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 String _cat = ((TextView) view.findViewById(R.id.rss_directory_cat))
                 .getText().toString();
		 Db_RSSATOM db = new Db_RSSATOM(activity.getApplicationContext());
			
			// The static fields must be set before this dialog is used. They supply every value of
			// the item except the tapped category and the empty fourth argument.
			db.addSite(new RSS_Item( Infolist_Act.rssatomtitle, Infolist_Act.link, Infolist_Act.rssatomlink, "", Infolist_Act.flag, _cat ));
			db.close();
			
			Infolist_Act.directorydetails = activity.GetSearchResults();
		    Infolist_Act.adapter = new RSSATOM_Directory_Adapter(Infolist_Act.d.getContext(), Infolist_Act.directorydetails);
		    Infolist_Act.lv1 = (ListView)Infolist_Act.d.findViewById(R.id.manager_list);
		    
		    Infolist_Act.lv1.setAdapter(Infolist_Act.adapter);
			
			Infolist_Act.countfolderdatas = (TextView)Infolist_Act.d.findViewById(R.id.manager_countdatas);
			Infolist_Act.countfolderdatas.setText(String.valueOf(Infolist_Act.lv1.getCount()));
			Infolist_Act.foldercount = String.valueOf(Infolist_Act.lv1.getCount());
	               
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.string_db_backup2), Toast.LENGTH_SHORT).show();
		
	}
}
