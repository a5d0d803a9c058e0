/*
 * Delete-mode button. When delete_modus_todo is "0" or missing, it shows a confirmation whose
 * message depends on whether deletetodos is 0; No runs $6$1 and Yes runs $6$2. When the mode is
 * anything else, it sets the mode back to "0", shows the loeschen_aus icon and a toast, and
 * commits at once.
 */
package com.fenrivio.todo;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;
import com.fenrivio.startlite.R;

class ToDolist_Act$6 implements View.OnClickListener {

	ToDolist_Act$6(ToDolist_Act activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Package-private so that $6$1 and $6$2 can read the activity through the reference they
	 * receive.
	 */
	final ToDolist_Act activity;

	public void onClick(View v) {
		ToDolist_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity
				.getApplicationContext());
		SharedPreferences.Editor editor = ToDolist_Act.prefs.edit();
		if (ToDolist_Act.prefs.getString("delete_modus_todo", "0").equals("0")) {
			// ask before deleting todos
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.deletetodostitle);
			builder.setIcon(R.drawable.loeschen_off);
			// Mode 0 gets the deletetodos text; every other mode shares deletetodos2.
			if (ToDolist_Act.deletetodos == 0) {
				builder.setMessage(activity.getResources().getString(
						R.string.wizard)
						+ " " + activity.getResources().getString(R.string.deletetodos));
			} else {
				builder.setMessage(activity.getResources().getString(
						R.string.wizard)
						+ " " + activity.getResources().getString(R.string.deletetodos2));
			}
			// The same editor goes to both buttons, and commit happens only in whichever button
			// runs, so closing the dialog another way saves nothing.
			builder.setNegativeButton(activity.getResources().getString(R.string.con_no), new ToDolist_Act$6$1(this, editor));
			builder.setPositiveButton(activity.getResources().getString(R.string.con_yes), new ToDolist_Act$6$2(this, editor));
			builder.show();
		} else {
			editor.putString("delete_modus_todo", "0");
			activity.loeschen.setImageResource(R.drawable.loeschen_aus);
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(R.string.con_on2),
					Toast.LENGTH_SHORT).show();
			editor.commit();
		}
	}
};
