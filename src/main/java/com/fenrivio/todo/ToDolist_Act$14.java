/*
 * Saves a new progress value for the entry in activity.itemid, adjusts its priority when it
 * reaches or leaves 100, reloads the list and stores a recomputed category progress. Progress is
 * read with activity.cat after the update, the row count is taken from lv1 after the reload, and
 * the result is written under activity.folderid.
 */
package com.fenrivio.todo;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;

/**
 * Spinner listener that saves progress for itemid, then recomputes the category progress stored
 * under folderid.
 */
class ToDolist_Act$14 implements AdapterView.OnItemSelectedListener {
	final ToDolist_Act activity;
	private final Dialog dialog;
	ToDolist_Act$14(ToDolist_Act activity, Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	 
	public void onItemSelected(AdapterView<?> adapter, View v,
		   int position, long id) {
		// The callback arriving while first is true only clears the flag; the next one acts.
		if(activity.first){
 			activity.first=false;
 		}else{
 			activity.first=true;
 			String valuesave=activity.spinvalues.getItemAtPosition(position).toString();
 			activity.endcounter=0;
 			
 			/*Standart Update*/
 			Db_ToDo dbab = new Db_ToDo(activity.getApplicationContext());
			dbab.updateProgress(activity.itemid,valuesave);
			dbab.close();
 			
			// Reaching 100 sets priority "99"; moving from 100 to any other value sets "1", which
			// needs oldprogress to hold the value from before this edit.
			if(valuesave.equals("100")){
				Db_ToDo dbprio = new Db_ToDo(activity.getApplicationContext());
				dbprio.updatePrio(activity.itemid,"99");
				dbprio.close();
			} 
			
			if(activity.oldprogress.equals("100")&&valuesave.equals("100")==false){
				Db_ToDo dbprio = new Db_ToDo(activity.getApplicationContext());
				dbprio.updatePrio(activity.itemid,"1");
				dbprio.close();
			}  
 			
 			Db_ToDo db = new Db_ToDo(activity.getApplicationContext());
 			double progress = db.getCProgress(activity.cat);
 			db.close();
 			
 			dialog.dismiss();	
 			
			activity.deletetodos=0;
			activity.tododetails = activity.GetSearchResults(1, null);
			
			activity.listadapter = new ToDoList_Adapter(activity, activity.tododetails);
			activity.lv1.setAdapter(activity.listadapter);
			activity.lv1.invalidateViews();
			
			activity.todocount = (TextView) activity.findViewById(R.id.todolistshowtodoscount);		
 			activity.todocount.setText(String.valueOf(activity.lv1.getCount()));
 			
 			
 			
 			double anz = 100*Double.valueOf(String.valueOf(activity.lv1.getCount()));
 			// The result is progress divided by the row count, rounded: 4 rows and progress 250
 			// give 100/400 × 250 = 62.5, saved as "63".
 			long res = Math.round((100/anz)*progress);
 			String res_string = String.valueOf(res);
 			int res_int = Integer.valueOf(res_string);
 			String daten = String.valueOf(res_int);
 			
 			/*Category Progress Update*/
 			Db_ToDo dbcp = new Db_ToDo(activity.getApplicationContext());
 			dbcp.updateCatProgress(activity.folderid,daten);
 			dbcp.close();
 			
 			dialog.dismiss();
	    }
	}
	public void onNothingSelected(AdapterView<?> adapter) {
		activity.first=true;
	}
}
