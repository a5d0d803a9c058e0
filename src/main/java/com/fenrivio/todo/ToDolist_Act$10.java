package com.fenrivio.todo;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.fenrivio.startlite.R;

class ToDolist_Act$10 implements AdapterView.OnItemSelectedListener {
	final ToDolist_Act activity;
	private final Dialog dialog;
	ToDolist_Act$10(ToDolist_Act activity, Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	public void onItemSelected(AdapterView<?> adapter, View v,
		   int position, long id) {
		// While first is true the callback only clears it, so a selection such as the one a
		// Spinner reports when first shown is skipped; the next callback acts and sets first back
		// to true.
		if(activity.first){
 			activity.first=false;
 		}else{
 			activity.first=true;

 			String priovalue=activity.spinvalues.getItemAtPosition(position).toString();
 			activity.endcounter=0;
 			
 			// Position 10 filters on "99" with deletetodos 5; any other position filters on the
 			// item's text with deletetodos 4.
 			if(position!=10){
 				activity.priotodo=priovalue;
 				activity.tododetails = activity.GetSearchResults(4,priovalue);
 				activity.deletetodos=4;
 	 		}else{
 	 			activity.priotodo="99";
 	 			activity.deletetodos=5;
 	 			activity.tododetails = activity.GetSearchResults(4, "99");
 	 		}
 				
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
