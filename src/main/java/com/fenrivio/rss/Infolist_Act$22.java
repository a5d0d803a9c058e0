/*
 * Toggles the sort order of the offline Atom list in the dialog Infolist_Act.d, tracked by the
 * static flag countsortieren_atom. State 0 loads getSortOfflineAtom and sets the flag to 1, while
 * state 1 shows the list held in Infolist_Act.atomdetails and sets the flag back to 0. Each branch
 * builds a new Atom_List_Adapter, binds it to list_att and writes the row count to anzahl and
 * foldercount.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

class Infolist_Act$22
	implements android.view.View.OnClickListener {

	final Infolist_Act activity;

	Infolist_Act$22(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onClick(View view) {
		    ArrayList directorydetails2 = new ArrayList();
		    if (Infolist_Act.countsortieren_atom==0) {
		    directorydetails2 = activity.getSortOfflineAtom();
		    activity.atom_adapter = new Atom_List_Adapter(activity, directorydetails2);
		    Infolist_Act.lv_atom = (ListView)Infolist_Act.d.findViewById(R.id.list_att);
		    Infolist_Act.lv_atom.setAdapter(activity.atom_adapter);
		    activity.registerForContextMenu(Infolist_Act.lv_atom);
		    
			Infolist_Act.countfolderdatas = (TextView)Infolist_Act.d.findViewById(R.id.anzahl);
			Infolist_Act.countfolderdatas.setText(String.valueOf(Infolist_Act.lv_atom.getCount()));
			Infolist_Act.foldercount = String.valueOf(Infolist_Act.lv_atom.getCount());
		    
		    Infolist_Act.countsortieren_atom=1;
		    }
		    else {
		     Infolist_Act.countsortieren_atom=0;
		     // atomdetails must already be filled elsewhere in the activity, because this branch
		     // does not reload it.
		     activity.atom_adapter = new Atom_List_Adapter(activity, Infolist_Act.atomdetails);
		     Infolist_Act.lv_atom = (ListView)Infolist_Act.d.findViewById(R.id.list_att);
		     Infolist_Act.lv_atom.setAdapter(activity.atom_adapter);
		     activity.registerForContextMenu(Infolist_Act.lv_atom);
			 
			 Infolist_Act.countfolderdatas = (TextView)Infolist_Act.d.findViewById(R.id.anzahl);
		     Infolist_Act.countfolderdatas.setText(String.valueOf(Infolist_Act.lv_atom.getCount()));
		     Infolist_Act.foldercount = String.valueOf(Infolist_Act.lv_atom.getCount());
		     }
		    }
}
