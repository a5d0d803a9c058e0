package com.fenrivio.todo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;

class ToDolist_Act$6$2 implements DialogInterface.OnClickListener {

	private final ToDolist_Act activity;
	private final SharedPreferences.Editor editor;

	ToDolist_Act$6$2(ToDolist_Act$6 cls, SharedPreferences.Editor editor) {
		super();
		this.activity = cls.activity;
		this.editor = editor;
	}

	public void onClick(DialogInterface dialog, int which) {
		// One database object serves every case and is closed once after the switch.
		Db_ToDo cleartodo = new Db_ToDo(activity);

		switch (ToDolist_Act.deletetodos) {
		case 0:
			activity.deleteAlarm(ToDolist_Act.cat, 0, ToDolist_Act.priotodo);
			cleartodo.deleteAllToDos(ToDolist_Act.cat);
			cleartodo.updateCatProgress(ToDolist_Act.folderid, "0");
			break;
		case 2:
			activity.deleteAlarm(ToDolist_Act.cat, 2, ToDolist_Act.priotodo);
			cleartodo.deleteAllToDos14(ToDolist_Act.cat);
			// get new progress
			Double catprogress = cleartodo.getCProgress(ToDolist_Act.cat);
			int tc = cleartodo.getTodoCatCount(ToDolist_Act.cat);
			// calc progress in %
			Double max = 100.00;
			Double tcd = Double.valueOf(String.valueOf(tc));
			max = max * tcd;
			Double cp = 100 / max;
			catprogress = cp * catprogress;
			String preprogress = String.valueOf(Math.round(catprogress));
			int progressinteger = Integer.valueOf(preprogress);
			String catg = String.valueOf(progressinteger);
			cleartodo.updateCatProgress(ToDolist_Act.folderid, catg);
			break;
		case 3:
			activity.deleteAlarm(ToDolist_Act.cat, 3, ToDolist_Act.priotodo);
			cleartodo.deleteAllToDos59(ToDolist_Act.cat);
			// get new progress
			Double catprogress3 = cleartodo.getCProgress(ToDolist_Act.cat);
			int tc3 = cleartodo.getTodoCatCount(ToDolist_Act.cat);
			// calc progress in %
			Double max3 = 100.00;
			Double tcd3 = Double.valueOf(String.valueOf(tc3));
			max3 = max3 * tcd3;
			Double cp3 = 100 / max3;
			catprogress3 = cp3 * catprogress3;
			String preprogress3 = String.valueOf(Math.round(catprogress3));
			int progressinteger3 = Integer.valueOf(preprogress3);
			String catg3 = String.valueOf(progressinteger3);
			cleartodo.updateCatProgress(ToDolist_Act.folderid, catg3);
			break;
		case 4:
			activity.deleteAlarm(ToDolist_Act.cat, 4, ToDolist_Act.priotodo);
			cleartodo.deleteAllToDosValue(ToDolist_Act.cat, ToDolist_Act.priotodo);

			// get new progress
			Double catprogress2 = cleartodo.getCProgress(ToDolist_Act.cat);
			int tc2 = cleartodo.getTodoCatCount(ToDolist_Act.cat);

			// calc progress in %
			Double max2 = 100.00;
			Double tcd2 = Double.valueOf(String.valueOf(tc2));
			max2 = max2 * tcd2;
			Double cp2 = 100 / max2;
			catprogress2 = cp2 * catprogress2;
			String preprogress2 = String.valueOf(Math.round(catprogress2));
			int progressinteger2 = Integer.valueOf(preprogress2);
			String catg2 = String.valueOf(progressinteger2);
			cleartodo.updateCatProgress(ToDolist_Act.folderid, catg2);
			break;
		case 5:
			activity.deleteAlarm(ToDolist_Act.cat, 5, ToDolist_Act.priotodo);
			// Mode 5 runs the same delete as mode 4, with priotodo; only the mode number passed to
			// deleteAlarm differs.
			cleartodo.deleteAllToDosValue(ToDolist_Act.cat, ToDolist_Act.priotodo);

			// get new progress
			Double catprogress4 = cleartodo.getCProgress(ToDolist_Act.cat);
			int tc4 = cleartodo.getTodoCatCount(ToDolist_Act.cat);

			// calc progress in %
			Double max4 = 100.00;
			Double tcd4 = Double.valueOf(String.valueOf(tc4));
			max4 = max4 * tcd4;
			Double cp4 = 100 / max4;
			catprogress4 = cp4 * catprogress4;
			String preprogress4 = String.valueOf(Math.round(catprogress4));
			int progressinteger4 = Integer.valueOf(preprogress4);
			String catg4 = String.valueOf(progressinteger4);
			cleartodo.updateCatProgress(ToDolist_Act.folderid, catg4);
			break;
		}
		cleartodo.close();

		// Delete mode is always switched back to "0" and committed before the restart.
		editor.putString("delete_modus_todo", "0");
		activity.loeschen.setImageResource(R.drawable.loeschen_aus);
		editor.commit();
		
		// The activity restarts with its own intent and no animation, so the lists reload from the
		// database.
		Intent intent = activity.getIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.overridePendingTransition(0, 0);
		activity.finish();
		activity.startActivity(intent);
	}
};
