/*
 * Click handler that opens the activity's reminder picker through showReminderPicker.
 */
package com.fenrivio.todo;

import android.view.View;

class ToDolist_Act$22 implements View.OnClickListener{private final ToDolist_Act activity; ToDolist_Act$22(ToDolist_Act cls){super();this.activity = cls;}
	public void onClick(View v) {
		activity.showReminderPicker();
	}
};
