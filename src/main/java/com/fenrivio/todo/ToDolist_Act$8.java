/*
 * Toggles the search field on each click, with open_search on the activity holding 0 for hidden
 * and 1 for shown.
 */
package com.fenrivio.todo;

import android.view.View;
import android.widget.EditText;

	class ToDolist_Act$8 implements View.OnClickListener {
		final ToDolist_Act activity;

		ToDolist_Act$8(ToDolist_Act todolist_act) {
			activity = todolist_act;
		}
		
		public void onClick(View v) {

			// The view is fetched again on each click and stored on the activity for other code to
			// use.
			activity.search = (EditText) activity.findViewById(0x7f050070);

			// Toggle the search field, clearing it either way
			if (activity.open_search == 0) { 
				activity.open_search = 1;
				activity.search.setText("");
				activity.search.setVisibility(View.VISIBLE);
			} else {
				activity.open_search = 0;
				activity.search.setText("");
				activity.search.setVisibility(View.GONE);
			}

		}
	}
