/*
 * No button of the delete confirmation built by $6. It sets delete_modus_todo to "1", shows the
 * loeschen_an icon and a toast, and commits through the editor that $6 passed in. With the mode at
 * "1", the next delete click in $6 takes its else branch and resets the mode without asking.
 */
package com.fenrivio.todo;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;
import com.fenrivio.startlite.R;

class ToDolist_Act$6$1 implements DialogInterface.OnClickListener {
	private final ToDolist_Act activity;
	private final SharedPreferences.Editor editor;

	ToDolist_Act$6$1(ToDolist_Act$6 cls, SharedPreferences.Editor editor) {
		super();
		// The activity comes from the package-private field of $6.
		this.activity = cls.activity;
		this.editor = editor;
	}

	public void onClick(DialogInterface dialog, int which) {

		editor.putString("delete_modus_todo", "1");
		activity.loeschen.setImageResource(R.drawable.loeschen_an);
		Toast.makeText(activity.getApplicationContext(),
				activity.getResources().getString(R.string.con_off2),
				Toast.LENGTH_SHORT).show();
		editor.commit();
	}
};
