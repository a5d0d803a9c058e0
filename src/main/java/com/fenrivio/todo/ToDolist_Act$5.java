/*
 * Resets DecisionTree_Act.counterid to 0 and then starts Start_Act. The current activity is not
 * finished, so it stays on the back stack.
 */
package com.fenrivio.todo;

import android.content.Intent;
import android.view.View;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Start_Act;

class ToDolist_Act$5 implements View.OnClickListener{private final ToDolist_Act activity; ToDolist_Act$5(ToDolist_Act cls){super();this.activity = cls;}
	public void onClick(View v) {
		DecisionTree_Act.counterid = 0;
		Intent inttb2 = new Intent(activity, Start_Act.class);
		activity.startActivity(inttb2);
	}
};
