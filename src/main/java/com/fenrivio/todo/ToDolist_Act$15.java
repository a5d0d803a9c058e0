/*
 * Sets activity.first back to true on cancel, so the following spinner dialog skips its first
 * callback.
 */
package com.fenrivio.todo;

import android.content.DialogInterface;

class ToDolist_Act$15 implements  DialogInterface.OnCancelListener{

	final ToDolist_Act activity;
	ToDolist_Act$15(ToDolist_Act activity){
		this.activity=activity;
	}
	public void onCancel(DialogInterface dialog) {
		activity.first=true;
			
	}

}
