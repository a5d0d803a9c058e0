package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SourceListItemClickListener implements AdapterView.OnItemClickListener
{
    final Infolist_Act activity;
private final Dialog dialog;
	
	 SourceListItemClickListener(final Infolist_Act parent, Dialog dialog) 
	{
			 activity = parent;
			 this.dialog=dialog;
	}
	
	/**
	 * Values come from the clicked row's TextViews, not from adapter data. The prefs are saved and
	 * the dialog is closed.
	 */
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) 
	{
		int idid;SharedPreferences.Editor editor;String selected_source="",source_link="";
		String webrssatom_id;
		
			
			//First: get selected value
			//Then:  Save in common user prefs..
			//				-- show selected save in main window and save..
			selected_source = ((TextView) view.findViewById(R.id.txtv)).getText().toString();
			source_link = ((TextView) view.findViewById(R.id.txtv2)).getText().toString();
			// This is matched as exact text, so surrounding spaces would send it to the numeric
			// branch.
			webrssatom_id = ((TextView) view.findViewById(R.id.web_rss_atom)).getText().toString();
			TextView tv_source_info;tv_source_info = (TextView) activity.findViewById(R.id.TextViewSource);
			tv_source_info.setText(selected_source);
			//Save in user prefs..
			Infolist_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
			editor=Infolist_Act.prefs.edit();
			
				//Ids 200, 300 and 400 keep their own link; all others are stored as a numeric source id
			if( webrssatom_id.equals("200") ||
					webrssatom_id.equals("300") || webrssatom_id.equals("400")  )
			{
				editor.putString("source_txt", selected_source);
				editor.putString("source_link", source_link);
				editor.putString("webrssatom_id", webrssatom_id);
			}
			else
					{
					// Non-numeric text throws NumberFormatException here. Then nothing is
					// committed and the dialog stays open. This branch leaves any stored
					// source_link untouched.
					idid=Integer.valueOf(webrssatom_id );
					editor.putInt("source_id", idid);
					editor.putString("source_txt", selected_source);
				editor.putString("webrssatom_id", webrssatom_id);
					}
			// commit() is synchronous, so the prefs are saved before the dialog closes.
			editor.commit();
	
			//Finish...
			dialog.dismiss();
			
	}
}
