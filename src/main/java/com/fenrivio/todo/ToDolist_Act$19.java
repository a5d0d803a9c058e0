package com.fenrivio.todo;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fenrivio.database.Db_ToDo;

import java.io.IOException;
import com.fenrivio.startlite.R;

/**
 * Stops recording, stores pfadurl on entry itemid and reloads the list.
 */
class ToDolist_Act$19 implements View.OnClickListener {
	final ToDolist_Act activity;
	private final Dialog dialog;
	ToDolist_Act$19(ToDolist_Act activity, Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	public void onClick(View v) {
		
		// Acts only while recording. Clearing countaudio lets the record button start again.
		if(activity.countaudio==1){
			activity.countaudio=0;
			TextView tv = (TextView) dialog.findViewById(R.id.ig_record_text);
   			tv.setText(activity.getResources().getString(R.string.ild_save));			
			// A failed stop is only logged, and the path is then not saved.
			boolean stopped = true;
			try {
				activity.audio.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
				stopped = false;
			}
			
		    /*Audiopfad im Todo Eintrag speichern*/
		    if (stopped) {
		    	Db_ToDo db = new Db_ToDo(activity);
		    	db.updateAudio(activity.itemid, activity.pfadurl);
		    	db.close();
		    }
		    
		    activity.deletetodos=0;
		    activity.tododetails = activity.GetSearchResults(1, null);
		    activity.listadapter = new ToDoList_Adapter(activity, activity.tododetails);
		    activity.lv1.setAdapter(activity.listadapter);
		    activity.todocount.setText(String.valueOf(activity.lv1.getCount()));
		    dialog.dismiss();
		}		
	}
}
