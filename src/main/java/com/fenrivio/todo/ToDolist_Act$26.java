package com.fenrivio.todo;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrivio.database.Db_ToDo;

import java.util.Calendar;
import java.util.Date;

import uit.toannguyen.datetimepicker.DateTimePickerDialog;
import uit.toannguyen.helpers.Helper;
import com.fenrivio.startlite.R;

class ToDolist_Act$26 implements View.OnClickListener {
	private final ToDolist_Act activity;
	private final Dialog dialog;
	
	ToDolist_Act$26(ToDolist_Act cls,Dialog dialog){super();this.activity = cls;this.dialog = dialog;}
	@Override
	public void onClick(View  view) {
		ToDolist_Act.taskinput = (EditText) dialog.findViewById(R.id.moodreasontxt);
		ToDolist_Act.task = ToDolist_Act.taskinput.getText().toString();
		// update in todo
		activity.dtpDialog = new DateTimePickerDialog(activity, activity.datum_txt,activity.time_txt);
		if (ToDolist_Act.task.equals("")) {
			Toast.makeText(activity.getApplicationContext(), R.string.nothingnottoinput,Toast.LENGTH_SHORT).show();
		} else {
			// When date_time_check is not 0, time, datetime and militime keep the values already
			// stored in the static fields. When it is 0, they are rebuilt from act_date_time,
			// parsed with the pattern MM-dd-yyyy/HH:mm.
			if (ToDolist_Act.date_time_check == 0) {
				Date date = new Date();
				date = Helper.stringToDate(activity.act_date_time, "MM-dd-yyyy/HH:mm");
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setTime(date);
				activity.dtpDialog.setDateTime(mCalendar);
				// Only the minute is padded: hour 9 and minute 5 give "9:05", while the hour is
				// never padded.
				if (activity.dtpDialog.getMinute() < 10) {
					ToDolist_Act.time = activity.dtpDialog.getHour() + ":0" + activity.dtpDialog.getMinute();
				}
				else {
					ToDolist_Act.time = activity.dtpDialog.getHour() + ":" + activity.dtpDialog.getMinute();
				}
				// The month is written as getMonth() + 1, and day and month are not padded, so a
				// picker month of 2 and day 7 start the string "3-7-".
				ToDolist_Act.datetime = (activity.dtpDialog.getMonth() + 1) + "-"+ activity.dtpDialog.getDayMonth() + "-" + activity.dtpDialog.getYear();
				ToDolist_Act.militime = activity.dtpDialog.getMillis();
			}
			// Positions 0 and 1 of either spinner both mean off, hence the > 1 tests.
			if (ToDolist_Act.alarmtaskposition > 1) {
				ToDolist_Act.rtask = "1";
			}
			else {
				ToDolist_Act.rtask = "0";
			}
			if (ToDolist_Act.alarmposition > 1) {
				ToDolist_Act.alarmon = "1";
			}
			else {
				ToDolist_Act.alarmon = "0";
			}
			// save in db
			Db_ToDo catdb = new Db_ToDo(activity.getApplicationContext());
			// The row is saved before any alarm is scheduled; the alarms reuse the same itemid,
			// militime and text.
			catdb.updateTodo2(ToDolist_Act.itemid, ToDolist_Act.task,ToDolist_Act.datetime,ToDolist_Act.time,ToDolist_Act.militime,ToDolist_Act.alarmon,ToDolist_Act.rtask);
			catdb.close();

			// set new alarm if position > 1
			if (ToDolist_Act.alarmposition > 1) {
				// onetimeorrep is set by $23 for every position from 2 to 15, so it matches the
				// chosen reminder here.
				if (ToDolist_Act.onetimeorrep == 1) {
					activity.alarmreceiver = new AlarmReceiver();	
					activity.alarmreceiver.setOnetimeAlarm(activity,
							Integer.valueOf(ToDolist_Act.itemid),
							ToDolist_Act.militime,
							ToDolist_Act.task,
							ToDolist_Act.datetime+" / "+ToDolist_Act.time,
			    			ToDolist_Act.cat,
			    			ToDolist_Act.folderid,
			    			ToDolist_Act.alarmvalue,
			    			ToDolist_Act.onetimeorrep,
			    			ToDolist_Act.group);
				}
				else {
					activity.alarmreceiver = new AlarmReceiver();
					// The repeating variant also gets alarminterval, which $23 sets only for
					// positions 9 to 15.
					activity.alarmreceiver.setrepAlarm(activity,
							Integer.valueOf(ToDolist_Act.itemid),
							ToDolist_Act.militime,
							ToDolist_Act.alarminterval,
							ToDolist_Act.task,
							ToDolist_Act.datetime+" / "+ToDolist_Act.time,
			    			ToDolist_Act.cat,
			    			ToDolist_Act.folderid,
			    			ToDolist_Act.alarmvalue,
			    			ToDolist_Act.onetimeorrep,
			    			ToDolist_Act.group);
				}
			}
			
			if (ToDolist_Act.alarmtaskposition > 1) {
	
				activity.alarmtaskreceiver = new AlarmTaskReceiver();
				// The task alarm repeats every alarmtaskvalue milliseconds, starting from
				// militime.
				activity.alarmtaskreceiver.setrepAlarm(activity,
						Integer.valueOf(ToDolist_Act.itemid),
						ToDolist_Act.militime,
						ToDolist_Act.alarmtaskvalue,
						0);
			
			}
	    	
		 	dialog.dismiss();
			// finish edit
	    	Toast.makeText(activity.getApplicationContext(), R.string.todo_editing_finished,	Toast.LENGTH_SHORT).show();
	    	// load todo lists
	    	ToDolist_Act.deletetodos = 0; 
			// deletetodos was reset just above, so the list is rebuilt with GetSearchResults(1,
			// null) and the count label follows the new adapter.
			ToDolist_Act.tododetails = activity.GetSearchResults(1,null);
			ToDolist_Act.listadapter = new ToDoList_Adapter(activity,ToDolist_Act.tododetails);
			ToDolist_Act.lv1.setAdapter(ToDolist_Act.listadapter);
			ToDolist_Act.todocount.setText(String.valueOf(ToDolist_Act.lv1.getCount()));	
		}
	}
};
