/*
 * Handles a tap on a to-do row in one of three modes chosen from default shared preferences. With
 * delete_modus_todo "1" it cancels the entry's alarms, deletes it and refreshes the list.
 * Otherwise, with audio_modus_todo "1", it plays or stops the row's recording, and failing both it
 * toggles the entry between done and open. The delete and toggle paths both reload lv1 and store a
 * category progress, computed from the activity.cat value and the new row count, under
 * activity.folderid.
 */
package com.fenrivio.todo;

import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.Db_ToDo;

import java.io.IOException;
import com.fenrivio.startlite.R;

/* OnItemClickListener fur lv1: Eintrag loschen, Audio abspielen
 * oder Status umschalten*/
class ToDolist_Act$2 implements AdapterView.OnItemClickListener{
	final ToDolist_Act activity;
	ToDolist_Act$2(ToDolist_Act activity){
		this.activity=activity;
	}
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		
		final String audio_url_item = ((TextView) view.findViewById(R.id.cml_tv_audiourl)).getText().toString();

		activity.itemid = ((TextView) view.findViewById(R.id.cml_tv_moodid)).getText().toString();
		
		activity.checkalarm = ((TextView) view.findViewById(R.id.cml_tv_alarmstatus)).getText().toString();
		activity.checkrtask= ((TextView) view.findViewById(R.id.cml_tv_rtaskv)).getText().toString();
		final String todoprogg= ((TextView) view.findViewById(R.id.cml_tv_progression)).getText().toString();
		
		// Preferences are read on every tap, so a mode change applies at once; both modes default
		// to "0".
		activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		final String audio_modus_todo = activity.prefs.getString("audio_modus_todo", "0");
		
		String delete_modus_todo = activity.prefs.getString("delete_modus_todo", "0");
		// Delete mode is checked first and takes precedence over audio mode.
		if(delete_modus_todo.equals("1")){
		   if(activity.checkalarm.equals("1")){
				/*Stoppe Alarm*/
				activity.alarmreceiver=new AlarmReceiver();
				// Alarm ids equal the entry id, so itemid must parse as an int.
				activity.alarmreceiver.destroyAlarm(activity,Integer.valueOf(activity.itemid));
		   }
		   if(activity.checkrtask.equals("1")){
			   	/*Stoppe Task*/
				activity.alarmtaskreceiver=new AlarmTaskReceiver();
				activity.alarmtaskreceiver.destroyAlarm(activity,Integer.valueOf(activity.itemid));
		   }
			/*Losche Eintrag*/
		   Db_ToDo dbdel = new Db_ToDo(activity);
		   dbdel.deleteToDobyid(activity.itemid);
		   dbdel.close();
		   
		   /*Hier Kategorie Progress neu berechnen*/
		   
	 			Db_ToDo db = new Db_ToDo(activity.getApplicationContext());
	 			// This is read after the delete but before the reload; the divisor below is the
	 			// row count after the reload.
	 			double progress = db.getCProgress(activity.cat);
	 			db.close();
	 			
	 			activity.deletetodos=0;
	 			activity.tododetails = activity.GetSearchResults(1, null);
	 			activity.listadapter = new ToDoList_Adapter(activity, activity.tododetails);
	 			activity.listadapter.notifyDataSetChanged();
	 			activity.lv1.setAdapter(activity.listadapter);
	 			activity.lv1.invalidateViews();
	 			activity.todocount.setText(String.valueOf(activity.lv1.getCount()));
	 			
	 			// The result is progress divided by the row count, rounded: 3 rows and progress
	 			// 200 give 100/300 × 200 ≈ 66.67, saved as "67".
	 			double anz = 100*Double.valueOf(String.valueOf(activity.lv1.getCount()));
	 			long res = Math.round((100/anz)*progress);
	 			String res_string = String.valueOf(res);
	 			int res_int = Integer.valueOf(res_string);
	 			String daten = String.valueOf(res_int);
	 			
	 			/*Category Progress Update*/
	 			Db_ToDo dbcp = new Db_ToDo(activity.getApplicationContext());
	 			dbcp.updateCatProgress(activity.folderid,daten);
	 			dbcp.close();	   
			   
		   
		}else{
			if(audio_modus_todo.equals("1")){
				/*Audio Player*/
				if(!audio_url_item.equals("")){				
					// Tapping any row while something plays only stops and resets the player and
					// sets the play icon on the tapped row.
					if(activity.mediaPlayer!=null&&activity.mediaPlayer.isPlaying()){
						activity.mediaPlayer.stop();
						activity.mediaPlayer.reset();
						activity.image = (ImageView) view.findViewById(R.id.cml_iv_playnonoff);
						activity.image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ild_play));
					}else{
						try {
							activity.image = (ImageView) view.findViewById(R.id.cml_iv_playnonoff);
							activity.image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ild_playe));
							// Any previous player is released before a new one replaces it, and
							// prepare() loads the source before start() runs.
							if(activity.mediaPlayer!=null) activity.mediaPlayer.release();
							activity.mediaPlayer = new MediaPlayer();
							activity.mediaPlayer.setDataSource(activity.getApplicationContext(),Uri.parse(audio_url_item));
							activity.mediaPlayer.prepare();
						} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
							// On a failed load the player is reset, the play icon is restored and
							// the method returns before start().
							activity.mediaPlayer.reset();
							e.printStackTrace();
							activity.image.setImageDrawable(activity.getResources().getDrawable(R.drawable.ild_play));
							return;
						}
						activity.mediaPlayer.start();
						activity.mediaPlayer.setOnCompletionListener(activity);
						// MediaPlayer keeps one completion listener, so this one, set last, is the
						// one called when playback ends.
						activity.mediaPlayer.setOnCompletionListener(new ToDolist_Act$2$1(this));
					}
				}else{
					Toast.makeText(activity.getApplicationContext(), R.string.ild_audiourlerror, Toast.LENGTH_SHORT).show();
				}
			}else{
				/*Anzeige Status*/
				/*Update Progress*/
				String progressupdate = "100";
	 			String prioupdate = "99";
				// Any progress other than "100" becomes "100" with priority "99", and "100"
				// becomes "0" with priority "1".
				if(todoprogg.equals("100")){
					progressupdate="0";
					prioupdate="1";
				}
				Db_ToDo dbup = new Db_ToDo(activity.getApplicationContext());
				dbup.updateProgress(activity.itemid,progressupdate);
			    dbup.close();
			    
				Db_ToDo dbprio = new Db_ToDo(activity.getApplicationContext());
				dbprio.updatePrio(activity.itemid,prioupdate);
				dbprio.close();
				
				/*Berechnung Prozent Eintrag*/
				Db_ToDo db = new Db_ToDo(activity.getApplicationContext());
	 			double progress = db.getCProgress(activity.cat);
	 			db.close();
	 			
	 			activity.tododetails = activity.GetSearchResults(1, null);
	 			activity.listadapter = new ToDoList_Adapter(activity, activity.tododetails);
	 			activity.lv1.setAdapter(activity.listadapter);
	 			activity.lv1.invalidateViews();
	 			
	 			// This is the same rounded quotient as in the delete path: one row with progress
	 			// 40 gives 100/100 × 40 = 40, saved as "40".
	 			double anz = 100*Double.valueOf(String.valueOf(activity.lv1.getCount()));
	 			long res = Math.round((100/anz)*progress);
	 			String res_string = String.valueOf(res);
	 			int res_int = Integer.valueOf(res_string);
	 			String daten = String.valueOf(res_int);
	 			
	 			/*Category Progress Update*/
	 			Db_ToDo dbcp = new Db_ToDo(activity.getApplicationContext());
	 			dbcp.updateCatProgress(activity.folderid,daten);
	 			dbcp.close();	   
			}
		}
	}
}
