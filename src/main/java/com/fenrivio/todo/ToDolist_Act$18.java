package com.fenrivio.todo;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.fenrivio.database.Db_ToDo;
import com.fenrivio.pref.AudioRecorder;

import java.io.IOException;
import com.fenrivio.startlite.R;

class ToDolist_Act$18 implements View.OnClickListener {
	final ToDolist_Act activity;
	private final Dialog dialog;
	ToDolist_Act$18(ToDolist_Act activity, Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	public void onClick(View v) {
		
		// pfadurl is rebuilt on every click, even while already recording; extorint 0 selects the
		// data directory and 1 external storage, and that value is passed to AudioRecorder.
		if (!Db_ToDo.SdIsPresent()) {
		
		activity.extorint=0;		
		activity.pfadurl = Environment.getDataDirectory()+
				"/data/com.fenrivio.startlite/Todo/"+
		activity.itemid+ "_" +activity.tododate+ ".mp3";
		
		}else {
		activity.pfadurl = Environment.getExternalStorageDirectory().getAbsolutePath() +
		"/FenriVio/Decision_Premium/Todo/"+activity.itemid+ "_" +
		activity.tododate+ ".mp3";
		
		activity.extorint=1;			
		}
		
		if(activity.countaudio==0){
			activity.countaudio=1;
			TextView tv = (TextView) dialog.findViewById(R.id.ig_record_text);
			CharSequence previousText = tv.getText();
   			tv.setText(activity.getResources().getString(R.string.ild_recording));
			activity.audio = new AudioRecorder("Todo/"+activity.itemid+ "_"
					+activity.tododate+ ".mp3", activity.extorint);
			
	       	// If start fails, the error is logged, countaudio returns to 0 and the text is restored.
	       	try {
				activity.audio.start();
		    } catch (IOException e) {
				e.printStackTrace();
				activity.countaudio=0;
				tv.setText(previousText);
			}
		}
	}

}
