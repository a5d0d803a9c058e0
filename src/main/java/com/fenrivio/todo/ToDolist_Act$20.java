package com.fenrivio.todo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.fenrivio.database.Db_ToDo;

import java.io.IOException;
import com.fenrivio.startlite.R;

class ToDolist_Act$20 implements DialogInterface.OnDismissListener{private final ToDolist_Act activity; private final Dialog dialog; ToDolist_Act$20(ToDolist_Act cls, Dialog dialog){super();this.activity = cls;this.dialog = dialog;}
	@Override
	public void onDismiss(DialogInterface dlgInterface) {
		// countaudio is cleared first, so a second dismiss does nothing.
		if (activity.countaudio == 1) {
			// stop audio
			activity.countaudio = 0;
			TextView playtxt = (TextView) dialog.findViewById(R.id.ig_record_text);
			playtxt.setText(activity.getResources().getString(R.string.audio_play));
			// A RuntimeException from stop() is only logged, and the path is still saved below.
			try {
				activity.audio.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			Db_ToDo updatedb = new Db_ToDo(activity);
			updatedb.updateAudio(ToDolist_Act.itemid, activity.pfadurl);
			updatedb.close();
			ToDolist_Act.deletetodos = 0; 
			ToDolist_Act.tododetails = activity.GetSearchResults(1,null);
			ToDolist_Act.listadapter = new ToDoList_Adapter(activity,ToDolist_Act.tododetails);
			ToDolist_Act.lv1.setAdapter(ToDolist_Act.listadapter);
			ToDolist_Act.todocount.setText(String.valueOf(ToDolist_Act.lv1.getCount()));
		}
	}
};
