package com.fenrivio.todo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;

class ToDolist_Act$21 implements AdapterView.OnItemClickListener{private final ToDolist_Act activity; ToDolist_Act$21(ToDolist_Act cls){super();this.activity = cls;}
	public void onItemClick(AdapterView<?> parent, View view, 
			int position, long id) {
		// The folder code comes from the row's cat text, while movefolderid comes from the
		// adapter item; both must belong to the same row.
		TextView catid_tx = (TextView)view.findViewById(R.id.cmdml_tv_catdb);
		ToDolist_Act.catid = catid_tx.getText().toString();		
		// cancel alarm
		if (ToDolist_Act.checkalarm.equals("1")) {
			activity.alarmreceiver = new AlarmReceiver();
			// itemid is held as a string and parsed to the int id the alarm was created with; a
			// non-numeric id throws here.
			activity.alarmreceiver.destroyAlarm(activity,Integer.valueOf(ToDolist_Act.itemid));
			Db_ToDo cancelalarm = new Db_ToDo(activity.getApplicationContext());
			cancelalarm.updateAlarm(ToDolist_Act.itemid, "0");
			cancelalarm.close();
		}
		// update cat in todo table

		ToDo_Directory_Item item = (ToDo_Directory_Item)ToDolist_Act.lv2.getItemAtPosition(position); 
		ToDolist_Act.movefolderid = item.getId();		
		Db_ToDo catdb = new Db_ToDo(activity.getApplicationContext());
		catdb.updateCat(ToDolist_Act.itemid,ToDolist_Act.catid);
		catdb.close();
		// update both cat progress
		Db_ToDo newcatprogressdb = new Db_ToDo(activity.getApplicationContext());
		Double d1 = newcatprogressdb.getCProgress(ToDolist_Act.cat);
		Double d2 = newcatprogressdb.getCProgress(ToDolist_Act.catid);
		int tc = newcatprogressdb.getTodoCatCount(ToDolist_Act.cat);
		int tc2 = newcatprogressdb.getTodoCatCount(ToDolist_Act.catid);
		newcatprogressdb.close();
		Double max = 100.00;
		Double max2= 100.00;
		Double tcd = Double.valueOf(String.valueOf(tc));
		Double tc2d = Double.valueOf(String.valueOf(tc2));
		max = max *tcd;
		max2 = max2 *tc2d;
		Double cp= 100 / max;
		Double cp2= 100 / max2;
		d1 = cp*d1;
		d2 = cp2*d2;
		// Math.round returns a long; the string round trip turns it into an int, and the value is
		// stored as text, e.g. "50".
		String prefolder = String.valueOf(Math.round(d1));
		int c3 = Integer.valueOf(prefolder);
		String prefolder2 = String.valueOf(Math.round(d2));
		int c4 = Integer.valueOf(prefolder2);
		String catg = String.valueOf(c3);
		String catg2 = String.valueOf(c4);
		Db_ToDo updatecatprogress = new Db_ToDo(activity.getApplicationContext());
		// The old folder's progress goes to folderid and the new folder's to movefolderid, the id
		// taken from the adapter item.
		updatecatprogress.updateCatProgress(ToDolist_Act.folderid,catg);		
		updatecatprogress.updateCatProgress(ToDolist_Act.movefolderid,catg2);
		updatecatprogress.close();
		// load folder list
		ToDolist_Act.directorydetails = activity.GetDirectory();
		ToDolist_Act.adapter2 = new ToDo_Directory_Adapter(activity,ToDolist_Act.directorydetails);
		ToDolist_Act.lv2.setAdapter(ToDolist_Act.adapter2);
		ToDolist_Act.countfolderdatas.setText(String.valueOf(ToDolist_Act.lv2.getCount()));	
		// The dialog is dismissed before the restart, so it is not left attached to the finishing
		// activity.
		ToDolist_Act.d.dismiss();
		// reload activity without animation
		Intent intent = activity.getIntent();	    
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.overridePendingTransition(0, 0);
		activity.finish();
		activity.startActivity(intent);
	    // toast
		Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.movefiledone),	Toast.LENGTH_SHORT).show();
	}
};
