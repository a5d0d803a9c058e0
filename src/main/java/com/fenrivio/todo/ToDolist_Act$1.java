/*
 * Handles the buttons of the date-and-time picker dialog. On the positive button it copies the
 * picked moment into the dateandtime text and into the time, datetime, militime and
 * date_time_check fields of the activity; any exception ends the handler silently and leaves
 * fields set before it in place.
 */
package com.fenrivio.todo;

import android.content.DialogInterface;

import java.util.Date;

import uit.toannguyen.datetimepicker.DateTimePickerDialog;
import uit.toannguyen.helpers.Helper;

class ToDolist_Act$1 implements DialogInterface.OnClickListener{
	final ToDolist_Act activity;
	ToDolist_Act$1(ToDolist_Act toolbar){
		this.activity=toolbar;
	}

	public void onClick(DialogInterface dialog, int button) {
		try {
			// Only an instance of exactly DateTimePickerDialog is handled, and any button other
			// than the positive one changes nothing.
			if(dialog.getClass() == DateTimePickerDialog.class){
	    		switch(button){
	            case DialogInterface.BUTTON_POSITIVE:
	                Date d = ((DateTimePickerDialog)dialog).getDate();
		        
	               	activity.dateandtime.setText(Helper.dateToString(d, "MM-dd-yyyy/HH:mm"));
	               	activity.date_time_check=1;
	               	//Pick Time
	               	if(activity.dtpDialog.getMinute()<10){
	               		// Minutes below 10 get a leading zero but hours do not, so hour 9 and
	               		// minute 5 give "9:05".
	               		activity.time=activity.dtpDialog.getHour()+":0"+activity.dtpDialog.getMinute();	               		
	               		}else{
	               			activity.time=activity.dtpDialog.getHour()+":"+activity.dtpDialog.getMinute();	               			
	               		}
	               	//Pick Date
	               	String month_string = String.valueOf(activity.dtpDialog.getMonth()+1);	               	            
	               	String day_string = String.valueOf(activity.dtpDialog.getDayMonth());               	            
	               	String year_string = String.valueOf(activity.dtpDialog.getYear());
	               	// The month is getMonth() plus one and no part is padded, so getMonth() 2 and
	               	// day 7 give "3-7-" followed by the year.
	               	activity.datetime=month_string+"-"+day_string+"-"+year_string;
	               	activity.militime=activity.dtpDialog.getMillis();
	                    
	               	break;

	            default:
	               	break;

	            }
	       }
		} catch (Exception _e) {
		}
	}
	  
}
