/*
 * Selection listener for the reminder spinner. It turns the chosen position into static alarm
 * settings: alarmvalue in milliseconds, alarminterval for repeating alarms, onetimeorrep, and
 * alarmposition, which $26 reads.
 */
package com.fenrivio.todo;

import android.view.View;
import android.widget.AdapterView;

class ToDolist_Act$23 implements AdapterView.OnItemSelectedListener{ ToDolist_Act$23(ToDolist_Act cls){super();}
	public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
		
		    // get item position
		    switch (pos) {
		    case 0:
		    	ToDolist_Act.alarmvalue = 0;
		    	break;
		    case 1:
		    	ToDolist_Act.alarmvalue = 0;
		    	break;
		    // Positions 2 to 8 are one-time alarms (onetimeorrep 1), and alarminterval keeps
		    // whatever value it had before.
		    case 2:
		    	ToDolist_Act.alarmvalue = 1800000; // 30 min
		    	ToDolist_Act.onetimeorrep = 1;
		    	break;
		    case 3:
		    	ToDolist_Act.alarmvalue = 3600000; // 1 hour
		    	ToDolist_Act.onetimeorrep = 1;
		    	break;
		    case 4:
		    	ToDolist_Act.alarmvalue = 7200000; // 2 hours
		    	ToDolist_Act.onetimeorrep = 1;
		    	break;
		    case 5:
		    	ToDolist_Act.alarmvalue = 10800000; // 3 hours
		    	ToDolist_Act.onetimeorrep = 1;
		    	break;
		    case 6:
		    	ToDolist_Act.alarmvalue = 21600000; // 6 hours
		    	ToDolist_Act.onetimeorrep = 1;
		    	break;
		    case 7:
		    	ToDolist_Act.alarmvalue = 86400000; // 1 day
		    	ToDolist_Act.onetimeorrep =1;
		    	break;
		    case 8:
		    	ToDolist_Act.alarmvalue = 518400000; // 6 days
		    	ToDolist_Act.onetimeorrep = 1;
		    	break;
		    // Positions 9 to 15 repeat (onetimeorrep 0). The interval is half of alarmvalue up to
		    // 6 hours, and a third for 1 day and 6 days, e.g. 86400000 / 3 = 28800000.
		    case 9:
		    	ToDolist_Act.alarmvalue = 1800000; // 30 min
		    	ToDolist_Act.alarminterval = 900000; // 15 min
		    	ToDolist_Act.onetimeorrep = 0;
		    	break;
		    case 10:
		    	ToDolist_Act.alarmvalue = 3600000; // 1 hour
		    	ToDolist_Act.alarminterval = 1800000; // 30 min
		    	ToDolist_Act.onetimeorrep = 0;
		    	break;
		    case 11:
		    	ToDolist_Act.alarmvalue = 7200000; // 2 hours
		    	ToDolist_Act.alarminterval = 3600000; // 1 hour
		    	ToDolist_Act.onetimeorrep = 0;
		    	break;
		    case 12:
		    	ToDolist_Act.alarmvalue = 10800000; // 3 hours
		    	ToDolist_Act.alarminterval = 5400000; // 1.5 hours
		    	ToDolist_Act.onetimeorrep = 0;
		    	break;
		    case 13:
		    	ToDolist_Act.alarmvalue = 21600000; // 6 hours
		    	ToDolist_Act.alarminterval = 10800000; // 3 hours
		    	ToDolist_Act.onetimeorrep = 0;
		    	break;
		    case 14:
		    	ToDolist_Act.alarmvalue = 86400000; // 1 day
		    	ToDolist_Act.alarminterval = 28800000; // 8 hours
		    	ToDolist_Act.onetimeorrep = 0;
		    	break;    
		    case 15:
		    	ToDolist_Act.alarmvalue = 518400000; // 6 days
		    	ToDolist_Act.alarminterval = 172800000; // 2 days
		    	ToDolist_Act.onetimeorrep = 0;
		    	break;   
		    }
		// Recorded for every position, including any above 15, which change nothing else.
		ToDolist_Act.alarmposition = pos;
	}

	/**
	 * The empty body leaves all alarm fields as they were.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
	}
};
