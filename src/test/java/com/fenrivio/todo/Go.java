package com.fenrivio.todo;

import android.content.Context;
import android.widget.GridView;
import android.widget.ListView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

/** The paths a user follows from Start_Act's tile 4, and the app's statics a test depends on. */
final class Go {

	/** Start_Act, tile 4: the new to-do screen. */
	static ToDo_Act todo() {
		ToDo_Directory_Act.first = true;
		ToDolist_Act.first = true;
		ToDo_Act.date_time_check = 0;
		Start_Act start = Steps.start();
		Steps.tap((GridView) start.findViewById(R.id.grid), 4);
		return Steps.next(start, ToDo_Act.class);
	}

	/** ToDo_Act, folders, the seeded folder's row: its to-do list. */
	static ToDolist_Act list() {
		ToDolist_Act.deletetodos = 0;
		ToDo_Directory_Act dir = Steps.open(todo(), R.id.imageTodoFolder, ToDo_Directory_Act.class);
		Steps.tap((ListView) dir.findViewById(R.id.directory_listview_id), 0);
		return Steps.next(dir, ToDolist_Act.class);
	}

	/** Position of the row of to-do {@code task}. */
	static int row(ListView lv, String task) {
		for (int i = 0; i < lv.getCount(); i++) {
			if (((ToDo_Item) lv.getItemAtPosition(i)).getTask().equals(task)) {
				return i;
			}
		}
		throw new AssertionError(task);
	}

	/** A to-do as ToDo_Act stores it; returns its id. */
	static String todo(Context c, String task, String cat, String prio, String progress, String alarm) {
		new Db_ToDo(c).addTodo(new ToDo_Item(null, prio, task, "3-5-2031", "9:05", "1930000000000", "", cat,
				progress, alarm, "0"));
		return String.valueOf(ToDo_Act.todoid);
	}
}
