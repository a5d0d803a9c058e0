/*
 * Selection listener for the task-repeat spinner. It stores the repeat period in milliseconds in
 * alarmtaskvalue and the position in alarmtaskposition; $26 treats a position above 1 as repeat
 * on.
 */
package com.fenrivio.todo;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

class ToDolist_Act$24 implements AdapterView.OnItemSelectedListener{private final ToDolist_Act activity; ToDolist_Act$24(ToDolist_Act cls){super();this.activity = cls;}
	public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
		
		    // get item position
		    switch (pos) {
		    // Positions 0 and 1 both mean no repeat, so the period is 0.
		    case 0:
		    	ToDolist_Act.alarmtaskvalue = (long) 0;
		    	break;
		    case 1:
		    	ToDolist_Act.alarmtaskvalue = (long) 0;
		    	break;
		    case 2:
		    	ToDolist_Act.alarmtaskvalue = (long) 86400000; // 1 day
		    	break;
		    case 3:
		    	ToDolist_Act.alarmtaskvalue = (long) 604800000; // 1 week
		    	break;
		    case 4:
		    	// get max days of month
		    	int maxDaysOfMonth = activity.cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		    	// The long cast applies before the multiplication, so 86400000 * 31 = 2678400000
		    	// does not overflow int, whose maximum is 2147483647.
		    	ToDolist_Act.alarmtaskvalue = (long) 86400000 * maxDaysOfMonth; // max days of month
		    	break;
		    case 5:
		    	// get max days of year
		    	int maxDaysOfYear = activity.cal.getActualMaximum(Calendar.DAY_OF_YEAR);
		    	ToDolist_Act.alarmtaskvalue = (long) 86400000 * maxDaysOfYear; // max days of year
		    	break;
		    }
		    ToDolist_Act.alarmtaskposition = pos;
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
};
