package com.fenrivio.todo;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;
import com.fenrivio.startlite.R;

class ToDolist_Act$3 implements View.OnClickListener{private final ToDolist_Act activity; ToDolist_Act$3(ToDolist_Act cls){super();this.activity = cls;}
	public void onClick(View v) {
		ToDolist_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		SharedPreferences.Editor editor = ToDolist_Act.prefs.edit();
		if (ToDolist_Act.prefs.getString("audio_modus_todo","0").equals("0")) {
			editor.putString("audio_modus_todo","1");
			activity.audiomodus.setImageResource(R.drawable.audio_an);
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.audio_on),Toast.LENGTH_SHORT).show();
		} 
		else {
			editor.putString("audio_modus_todo","0");
			activity.audiomodus.setImageResource(R.drawable.audio_aus);
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.audio_off),Toast.LENGTH_SHORT).show();
		}
		// commit writes synchronously, so the new mode is saved before the handler returns.
		editor.commit();
	}
};
