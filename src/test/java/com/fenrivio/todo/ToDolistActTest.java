/*
 * Robolectric tests that drive the to-do list screen through taps, dialogs and context menu items,
 * then check the outcome in three places: the list's own widgets, the to-do database read through
 * a separate Db_ToDo on the same application context, and Android services such as AlarmManager,
 * the clipboard and shared preferences. The private helpers only read views or the database. They
 * must be called on a list screen that is already created, and the tests re-read rows and counts
 * after each step instead of keeping them.
 */
package com.fenrivio.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import uit.toannguyen.datetimepicker.DateTimePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class ToDolistActTest {

	/**
	 * JUnit builds a new instance for each test method, so each test gets its own fields and its
	 * own Db_ToDo.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Opened on the same application the activities use, so assertions see what the screens wrote
	 * without reopening them.
	 */
	private final Db_ToDo db = new Db_ToDo(app);

	private static ListView rows(ToDolist_Act list) {
		return (ListView) list.findViewById(R.id.listView1);
	}

	/**
	 * The label holds text, so counts are compared as strings such as "3".
	 */
	private static String count(ToDolist_Act list) {
		return ((TextView) list.findViewById(R.id.todolistshowtodoscount)).getText().toString();
	}

	/**
	 * The tests that call this add no folder of their own, so index 0 is the folder their to-dos
	 * live in; progress is a string such as "38".
	 */
	private String folderProgress() {
		return db.getAllDirectories().get(0).getProgress();
	}

	/** A tap marks a to-do done; in delete mode a tap deletes it; the trash deletes what the
	 *  filter shows. The folder's progress follows. */
	@Test
	public void tapMarksDoneOrDeletes() {
		// The expected folder progress values fit the mean of the to-dos' progress: after Paint is
		// done, (100 + 50 + 0 + 0) / 4 = 37.5 shows as 38; after Dig is deleted, 150 / 3 = 50;
		// after Hoe goes, 150 / 2 = 75.
		Go.todo(app, "Paint", "fenrivio", "3", "0", "0");
		Go.todo(app, "Mow", "fenrivio", "7", "50", "0");
		Go.todo(app, "Dig", "fenrivio", "3", "0", "0");
		Go.todo(app, "Hoe", "fenrivio", "2", "0", "0");
		ToDolist_Act list = Go.list();
		Steps.tap(rows(list), Go.row(rows(list), "Paint"));
		// A done to-do is looked up under priority "99", which the tap gives it together with
		// progress 100.
		ToDo_Item paint = db.getAllSingleToDos("99", "fenrivio").get(0);
		assertEquals("Paint", paint.getTask());
		assertEquals("100", paint.getProgress());
		assertEquals("38", folderProgress());

		Steps.click(list, R.id.loeschentask);
		Steps.press(DialogInterface.BUTTON_NEGATIVE); // no bulk delete: tapping deletes
		// With delete mode still on, this tap removes Dig, so the count drops from 4 to 3.
		Steps.tap(rows(list), Go.row(rows(list), "Dig"));
		assertEquals("3", count(list));
		assertEquals("50", folderProgress());

		Steps.click(list, R.id.loeschentask); // delete mode off
		Steps.click(list, R.id.todolistfilter);
		Steps.press(DialogInterface.BUTTON_POSITIVE); // priorities 1 to 4
		// Paint now has priority 99 and Mow 7, so only Hoe, priority 2, falls in 1 to 4.
		assertEquals("1", count(list));
		Steps.click(list, R.id.loeschentask);
		Steps.press(DialogInterface.BUTTON_POSITIVE); // delete them
		// Only the filtered row is deleted, leaving Paint and Mow.
		assertEquals(2, db.getTodoCount());
		assertEquals("75", folderProgress());
	}

	/** The filter dialog (priorities 5-9, one priority) and the search, with their counts. */
	@Test
	public void filterAndSearch() {
		Go.todo(app, "Paint", "fenrivio", "3", "0", "0");
		Go.todo(app, "Mow", "fenrivio", "7", "0", "0");
		Go.todo(app, "Dig", "fenrivio", "2", "0", "0");
		ToDolist_Act list = Go.list();
		Steps.click(list, R.id.searchmenubutton);
		assertEquals(View.VISIBLE, list.findViewById(R.id.searchtodolist).getVisibility());
		// Paint and Dig contain "i" and Mow does not, so both the label and the adapter hold 2.
		Steps.type(list, R.id.searchtodolist, "i");
		assertEquals("2", count(list));
		assertEquals(2, rows(list).getCount());
		Steps.click(list, R.id.searchmenubutton); // closed and cleared
		assertEquals("3", count(list));

		Steps.click(list, R.id.todolistfilter);
		Steps.press(DialogInterface.BUTTON_NEUTRAL); // priorities 5 to 9
		// Only Mow, priority 7, lies in 5 to 9.
		assertEquals("1", count(list));
		Steps.click(list, R.id.todolistfilter);
		Steps.press(DialogInterface.BUTTON_NEGATIVE); // one priority: 3
		((Spinner) Steps.dialog().findViewById(R.id.moodvalues)).setSelection(3);
		// Spinner index 3 is expected to select priority 3; the count is read only after
		// Steps.idle, once the selection has been handled, and only Paint matches.
		Steps.idle();
		assertEquals("1", count(list));
		assertEquals("Paint", ((ToDo_Item) rows(list).getItemAtPosition(0)).getTask());
	}

	private int alarms() {
		// Counts the alarms held by Robolectric's AlarmManager shadow, so a cancelled alarm lowers
		// the number.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
	}

	/** To-do context menu items 2-6: progress, priority, edit with alarm and repeat, alarm off, repeat off. */
	@Test
	public void menuEditsTheTodo() {
		Go.todo(app, "Paint", "fenrivio", "3", "0", "0");
		ToDolist_Act list = Go.list();
		Steps.menu(list, rows(list), 0, 2);
		((Spinner) Steps.dialog().findViewById(R.id.progressvalues)).setSelection(20);
		Steps.idle();
		// Spinner index 20 is expected to mean progress 100; reaching 100 also moves the to-do to
		// the done priority 99, and the folder, holding only this to-do, shows 100 as well.
		ToDo_Item t = db.getAllToDos("fenrivio").get(0);
		assertEquals("100", t.getProgress());
		assertEquals("99", t.getPrio()); // done
		assertEquals("100", folderProgress());

		Steps.menu(list, rows(list), 0, 3);
		((Spinner) Steps.dialog().findViewById(R.id.moodvalues)).setSelection(4);
		Steps.idle();
		assertEquals("4", db.getAllToDos("fenrivio").get(0).getPrio());

		Steps.menu(list, rows(list), 0, 4);
		// Before editing, the field shows the stored date and time without zero padding.
		assertEquals("3-5-2031/9:05", ((TextView) Steps.dialog().findViewById(R.id.dateandtime)).getText().toString());
		Dialog edit = Steps.dialog();
		((TextView) edit.findViewById(R.id.moodreasontxt)).setText("Paint the fence");
		((Spinner) edit.findViewById(R.id.alarmspinvalues)).setSelection(2); // 30 minutes before
		((Spinner) edit.findViewById(R.id.taskspinvalues)).setSelection(3); // every week
		// The date field opens a DateTimePickerDialog, which the cast on the next line relies on.
		edit.findViewById(R.id.dateandtime).performClick();
		DateTimePickerDialog picker = (DateTimePickerDialog) Steps.dialog();
		Calendar when = Calendar.getInstance();
		when.set(2032, Calendar.APRIL, 6, 10, 30, 0);
		// Calendar.getInstance keeps the current milliseconds; clearing them makes the trigger
		// time checked below an exact value.
		when.set(Calendar.MILLISECOND, 0);
		picker.setDateTime(when);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Steps.idle();
		// Calendar.APRIL is month index 3 yet shows as 04, so the field reads month-day-year with
		// padding, while the database below stores the same date unpadded as "4-6-2032".
		assertEquals("04-06-2032/10:30", ((TextView) edit.findViewById(R.id.dateandtime)).getText().toString());
		edit.findViewById(R.id.setaotbutton).performClick();
		t = db.getAllToDos("fenrivio").get(0);
		assertEquals(Arrays.asList("Paint the fence", "4-6-2032", "10:30", "1", "1"),
				Arrays.asList(t.getTask(), t.getDate(), t.getTime(), t.getAlarm(), t.getRTask()));
		// Two alarms are expected, and menu items 5 and 6 below each remove one: one belongs to
		// the reminder, the other to the weekly repeat.
		assertEquals(2, alarms());
		// 1800000 ms is 30 minutes, the lead picked with alarm spinner index 2, taken off the
		// chosen time.
		assertEquals(when.getTimeInMillis() - 1800000, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm().triggerAtTime);

		Steps.menu(list, rows(list), 0, 5);
		assertEquals("0", db.getAllToDos("fenrivio").get(0).getAlarm());
		assertEquals(1, alarms());
		Steps.menu(list, rows(list), 0, 6);
		assertEquals("0", db.getAllToDos("fenrivio").get(0).getRTask());
		assertEquals(0, alarms());
	}

	/** To-do context menu items 8, 7, 0: share (each mail label before its value), move to a folder, delete. */
	@Test
	public void menuSharesMovesDeletes() {
		// A second folder gives the move below a target; its key "home" differs from its title
		// "Home".
		db.addFolder(new ToDo_Directory_Item("Home", "home"));
		Go.todo(app, "Paint", "home", "3", "40", "0");
		Go.todo(app, "Mow", "home", "5", "0", "0");
		ToDolist_Act list = Go.list(); // the newest folder is listed first
		int paint = Go.row(rows(list), "Paint");
		Steps.menu(list, rows(list), paint, 8);
		// The share starts a chooser, and the mail intent sits in its EXTRA_INTENT.
		Intent mail = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		// Each label must be followed by its value, with blank lines between the pairs.
		assertTrue(text, text.contains("Task: Paint\n\nPriority: 3\n\nDate: 3-5-2031/9:05\n\nProgress (%): 40\n"));
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Sharing also puts the same text on the clipboard.
		assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());

		Steps.menu(list, rows(list), paint, 7);
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.dirlistView1), 1); // FenriVio
		assertEquals("Paint", db.getAllToDos("fenrivio").get(0).getTask());
		// Paint, with progress 40, is now FenriVio's only to-do, so the folder's progress is 40.
		assertEquals("40", db.getAllDirectories().get(1).getProgress()); // FenriVio's progress
		list = Steps.next(list, ToDolist_Act.class); // the list starts again
		// Mow is the one to-do left in Home.
		assertEquals("1", count(list));

		Steps.menu(list, rows(list), 0, 0);
		// Item 0 deletes Mow, the last to-do under the key "home".
		assertEquals(0, db.getTodoCatCount("home"));
		assertEquals("0", count(list));
	}

	/** To-do context menu item 1 records a to-do's audio; in audio mode a tap plays it. */
	@Test
	public void recordsAndPlaysAudio() {
		// The recording path lies on external storage, which must be mounted first.
		Steps.mountSd();
		String id = Go.todo(app, "Paint", "fenrivio", "3", "0", "0");
		ToDolist_Act list = Go.list();
		Steps.menu(list, rows(list), 0, 1);
		Dialog rec = Steps.dialog();
		// The play button starts a recording here, as the status text shows.
		rec.findViewById(R.id.playbutton).performClick();
		assertEquals(app.getString(R.string.ild_recording), ((TextView) rec.findViewById(R.id.ig_record_text)).getText().toString());
		rec.findViewById(R.id.stopbutton).performClick();
		Steps.idle();
		// The file name joins the to-do's id and its date.
		String path = Environment.getExternalStorageDirectory() + "/FenriVio/Decision_Premium/Todo/" + id + "_3-5-2031.mp3";
		assertEquals(path, db.getAllToDos("fenrivio").get(0).getAudioURL());

		Steps.click(list, R.id.audiomodus);
		// The audio mode button stores "1" under audio_modus_todo; the default "0" makes a missing
		// write fail the check.
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("audio_modus_todo", "0"));
		// Robolectric's MediaPlayer shadow needs media info for a data source before it can play
		// it, so the recorded path is registered as a 1000 ms clip with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(1000, 0));
		Steps.tap(rows(list), 0);
		assertTrue(list.mediaPlayer.isPlaying());
	}

	/** Add opens ToDo_Act for this folder, info its help page,
	 *  home the start screen. */
	@Test
	public void buttonsOpenTheirScreens() {
		ToDolist_Act list = Go.list();
		Steps.click(list, R.id.todolistaddtodos);
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(ToDo_Act.class.getName(), add.getComponent().getClassName());
		// The add screen receives the folder key and the folder id as strings.
		assertEquals("fenrivio", add.getStringExtra("cat"));
		assertEquals("1", add.getStringExtra("folderid"));
		Steps.click(list, R.id.infotodo);
		assertEquals(app.getString(R.string.helptxt23), Steps.info());
		Steps.click(list, R.id.todolisthome);
		assertEquals(Start_Act.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
