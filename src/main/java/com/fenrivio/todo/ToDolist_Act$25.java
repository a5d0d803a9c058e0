/*
 * Cancel listener whose onCancel has an empty body, so cancelling runs no extra code.
 */
package com.fenrivio.todo;

import android.content.DialogInterface;

class ToDolist_Act$25 implements DialogInterface.OnCancelListener{ ToDolist_Act$25(ToDolist_Act cls){super();}
public void onCancel(DialogInterface dialog) {
	
}
};
