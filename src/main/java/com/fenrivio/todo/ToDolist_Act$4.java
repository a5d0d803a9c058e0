/*
 * Click handler that shows the info screen through Info.ShowInfo, passing the fixed value 31.
 */
package com.fenrivio.todo;

import android.view.View;

import com.fenrivio.startlite.Info;

class ToDolist_Act$4 implements View.OnClickListener{private final ToDolist_Act activity; ToDolist_Act$4(ToDolist_Act cls){super();this.activity = cls;}
	public void onClick(View v) {
		Info.ShowInfo(activity, 31);
	}
};
