package com.fenrivio.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToDoDirectoryActTest {

	private static ToDo_Directory_Act folders() {
		return Steps.open(Go.todo(), R.id.imageTodoFolder, ToDo_Directory_Act.class);
	}

	private static ListView list(ToDo_Directory_Act dir) {
		return (ListView) dir.findViewById(R.id.directory_listview_id);
	}

	/** A new folder is listed, found by the search and opens its to-do list. */
	@Test
	public void addSearchAndOpenAFolder() {
		ToDo_Directory_Act dir = folders();
		Steps.click(dir, R.id.setfolder);
		((TextView) Steps.dialog().findViewById(R.id.foldernametext)).setText("Home");
		((TextView) Steps.dialog().findViewById(R.id.foldernametext1)).setText("home");
		Steps.dialog().findViewById(R.id.setfoldername).performClick();
		assertEquals(dir.getString(R.string.savein), ShadowToast.getTextOfLatestToast());
		Steps.dialog().findViewById(R.id.setfoldername).performClick(); // the same again
		// Saving the same name again is refused with folder_q_create. The count stays at 2: the
		// seeded folder plus Home.
		assertEquals(dir.getString(R.string.folder_q_create), ShadowToast.getTextOfLatestToast());
		assertEquals("2", ((TextView) dir.findViewById(R.id.today_count_todo)).getText().toString());

		Steps.click(dir, R.id.middle_text);
		assertEquals(View.VISIBLE, dir.findViewById(R.id.search).getVisibility());
		// "HOM" still finds "Home", so the search ignores case, and the count label follows the
		// filtered list.
		Steps.type(dir, R.id.search, "HOM");
		assertEquals(1, list(dir).getCount());
		assertEquals("1", ((TextView) dir.findViewById(R.id.today_count_todo)).getText().toString());

		Steps.tap(list(dir), 0);
		Intent open = shadowOf(dir).getNextStartedActivity();
		assertEquals(ToDolist_Act.class.getName(), open.getComponent().getClassName());
		assertEquals("home", open.getStringExtra("cat"));
		assertEquals("Home", open.getStringExtra("group"));
		assertEquals(String.valueOf(ToDo_Directory_Act.dId), open.getStringExtra("folderid"));
	}

	/** Folder context menu: priority (2), move [lite: one to-do at most] (1), delete with its alarms (0). */
	@Test
	public void folderMenu() {
		ToDo_Directory_Act dir = folders();
		Db_ToDo db = new Db_ToDo(dir);
		db.addFolder(new ToDo_Directory_Item("Home", "home"));
		String id = Go.todo(dir, "Paint", "home", "3", "50", "1");
		new AlarmReceiver().setOnetimeAlarm(dir, Integer.parseInt(id), "1930000000000", "Paint", "", "home", "2", 0, 1, "Home");
		Go.todo(dir, "Mow", "fenrivio", "2", "0", "0");
		Go.todo(dir, "Dig", "fenrivio", "2", "0", "0");
		dir = folders(); // rows: Home (1 to-do), FenriVio (2 to-dos), both of priority 99

		Steps.menu(dir, list(dir), 1, 2);
		Spinner prio = (Spinner) Steps.dialog().findViewById(R.id.move_catspinner);
		// Spinner choice 3 stores priority "2". A lower value sorts first, so FenriVio moves above
		// Home, which keeps priority 99.
		prio.setSelection(3);
		Steps.idle();
		assertEquals("2", db.getAllDirectories().get(0).getPrio());
		assertEquals("FenriVio", ((ToDo_Directory_Item) list(dir).getItemAtPosition(0)).getCategory());

		Steps.menu(dir, list(dir), 0, 1); // FenriVio has two to-dos
		assertEquals(dir.getString(R.string.helptxt_trial), Steps.info());
		Steps.menu(dir, list(dir), 1, 1); // Home has one: it moves into FenriVio
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.directory_listview_id), 0);
		assertEquals(3, db.getTodoCatCount("fenrivio"));
		assertEquals(0, db.getTodoCatCount("home"));
		// Moving Home's only to-do also cancels the alarm it carried.
		assertEquals(0, shadowOf((AlarmManager) dir.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());

		String id2 = Go.todo(dir, "Call", "home", "1", "0", "1");
		new AlarmReceiver().setOnetimeAlarm(dir, Integer.parseInt(id2), "1930000000000", "Call", "", "home", "2", 0, 1, "Home");
		dir = folders();
		Steps.menu(dir, list(dir), 1, 0); // delete Home
		// Deleting Home removes its row and its to-do, and cancels the alarm set for that to-do.
		assertEquals(1, list(dir).getCount());
		assertEquals(0, db.getTodoCatCount("home"));
		assertEquals(0, shadowOf((AlarmManager) dir.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
	}

	/** todo.db is copied to the SD card and back. */
	@Test
	public void backupAndRestore() {
		Steps.mountSd();
		ToDo_Directory_Act dir = folders();
		Steps.click(dir, R.id.mail_backup);
		// The negative button writes the backup, and the toast names the path of the copied file.
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("/FenriVio/Decision_Premium/Databases/todo.db"));

		Db_ToDo db = new Db_ToDo(dir);
		db.addFolder(new ToDo_Directory_Item("Home", "home"));
		db.close();
		Steps.click(dir, R.id.mail_backup);
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, new Db_ToDo(dir).getFolderCount());
		assertEquals(ToDo_Directory_Act.class.getName(), shadowOf(dir).getNextStartedActivity().getComponent().getClassName());
	}
}
