package com.fenrivio.todo;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;

/**
 * Spinner listener that saves the chosen priority for entry itemid.
 */
class ToDolist_Act$12 implements AdapterView.OnItemSelectedListener {
	final ToDolist_Act activity;
	private final Dialog dialog;
	ToDolist_Act$12(ToDolist_Act activity, Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	 
	public void onItemSelected(AdapterView<?> adapter, View v,
		   int position, long id) {
		// The callback arriving while first is true only clears the flag; the following one saves
		// and sets it back.
		if(activity.first){
 			activity.first=false;
 		}else{
 			activity.first=true;
 			String priovalue=activity.spinvalues.getItemAtPosition(position).toString();
 			activity.endcounter=0;
 			Db_ToDo dbab = new Db_ToDo(activity.getApplicationContext());
 			dbab.updatePrio(activity.itemid,priovalue);
 			dbab.close();
 			
 			activity.deletetodos=0;
 			activity.tododetails = activity.GetSearchResults(1, null);
 			dialog.dismiss();
 			
 			activity.listadapter = new ToDoList_Adapter(activity, activity.tododetails);
 			activity.lv1 = (ListView) activity.findViewById(R.id.listView1);
 			activity.lv1.setAdapter(activity.listadapter);
 			activity.registerForContextMenu(activity.lv1);
 			
 			activity.todocount = (TextView) activity.findViewById(R.id.todolistshowtodoscount);		
 			activity.todocount.setText(String.valueOf(activity.lv1.getCount()));
 		
 			dialog.dismiss();
	    }
	}

	
	public void onNothingSelected(AdapterView<?> adapter) {
		activity.first=true;
	}
}
