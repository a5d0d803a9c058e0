package com.fenrivio.todo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

	/** The alarm set in ToDo_Act rings with a notification that opens the folder's list; the
	 *  daily repeat moves the due date one day on. */
	@Test
	public void alarmNotifiesAndRepeatMovesTheDueDate() throws Exception {
		ToDo_Act todo = Go.todo();
		Db_ToDo db = new Db_ToDo(todo);
		db.updateCatPrio("1", "1"); // a folder the lite version takes to-dos into
		Steps.type(todo, R.id.moodreason, "Call the bank");
		Steps.click(todo, R.id.btn_alerts);
		((Spinner) Steps.dialog().findViewById(R.id.spinalarm)).setSelection(3); // 1 hour before
		((Spinner) Steps.dialog().findViewById(R.id.spintask)).setSelection(2); // every day
		Steps.idle();
		// Pressing the set button closes the alarm dialog and relabels the alert button with
		// btn_alert_single_2.
		Steps.dialog().findViewById(R.id.alarmsetbtn).performClick();
		assertEquals(todo.getString(R.string.btn_alert_single_2),
				((android.widget.Button) todo.findViewById(R.id.btn_alerts)).getText().toString());
		Steps.click(todo, R.id.btnaddtodo);
		// Tapping the first folder row in the folder dialog is what saves the to-do and schedules
		// its alarms.
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.crdir_list), 0);
		ToDo_Item saved = db.getAllToDos("fenrivio").get(0);
		assertEquals("1", saved.getAlarm());
		assertEquals("5", saved.getPrio()); // the priority bar starts in the middle
		long due = Long.parseLong(saved.getTimestamp());

		AlarmManager am = (AlarmManager) todo.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm ring = shadowOf(am).getNextScheduledAlarm();
		// Spinner choice 3 means one hour before, so the trigger time is due minus 3,600,000 ms;
		// for example, a 10:00 due time rings at 9:00.
		assertEquals(due - 3600000, ring.triggerAtTime);
		ring.operation.send();
		Steps.idle();
		NotificationManager nm = (NotificationManager) todo.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		ToDolist_Act list = Robolectric.buildActivity(ToDolist_Act.class, open).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.listView1);
		assertEquals("Call the bank", ((ToDo_Item) rows.getItemAtPosition(0)).getTask());
		assertEquals("0", db.getAllToDos("fenrivio").get(0).getAlarm()); // a one-time alarm ends
		list.onBackPressed(); // opened from the notification: back leads to ToDo_Act
		assertEquals(ToDo_Act.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		// The second scheduled alarm is the daily repeat: its interval is 86,400,000 ms, which is
		// 24 hours.
		ScheduledAlarm repeat = shadowOf(am).getNextScheduledAlarm();
		assertEquals(86400000L, repeat.interval);
		repeat.operation.send();
		Steps.idle();
		ToDo_Item moved = db.getAllToDos("fenrivio").get(0);
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(due + 86400000L);
		// Firing the repeat adds one day to the stored timestamp. The date text is rebuilt as
		// month-day-year without zero padding, so a due date of 5 March 2031 becomes "3-6-2031".
		assertEquals(String.valueOf(due + 86400000L), moved.getTimestamp());
		assertEquals((next.get(Calendar.MONTH) + 1) + "-" + next.get(Calendar.DATE) + "-" + next.get(Calendar.YEAR),
				moved.getDate());
	}

	/** A repeating alarm keeps ringing before the due time and ends at it. */
	@Test
	public void repeatingAlarmEndsAtTheDueTime() throws Exception {
		ToDo_Act todo = Go.todo();
		long now = System.currentTimeMillis();
		String early = Go.todo(todo, "Early", "fenrivio", "3", "0", "1");
		String late = Go.todo(todo, "Late", "fenrivio", "4", "0", "1");
		// Early is due one second ago and Late is due in one hour. Both repeat every 900,000 ms,
		// which is 15 minutes.
		new AlarmReceiver().setrepAlarm(todo, Integer.parseInt(early), String.valueOf(now - 1000), 900000, "Early", "", "fenrivio", "1", 0, 0, "");
		new AlarmReceiver().setrepAlarm(todo, Integer.parseInt(late), String.valueOf(now + 3600000), 900000, "Late", "", "fenrivio", "1", 1800000, 0, "");
		AlarmManager am = (AlarmManager) todo.getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			a.operation.send();
		}
		Steps.idle();
		// Early's due time has already passed, so its alarm is dropped and its flag becomes "0".
		// Late keeps one alarm, due at now + 3,600,000 − 1,800,000 = now + 1,800,000.
		assertEquals(1, shadowOf(am).getScheduledAlarms().size());
		assertEquals(now + 1800000, shadowOf(am).peekNextScheduledAlarm().triggerAtTime);
		Db_ToDo db = new Db_ToDo(todo);
		assertEquals("0", db.getAllSingleToDos("3", "fenrivio").get(0).getAlarm());
		assertEquals("1", db.getAllSingleToDos("4", "fenrivio").get(0).getAlarm());
	}

	/** An alarm set again for the same to-do rings with its new text. */
	@Test
	public void alarmSetAgainRingsWithTheNewTask() throws Exception {
		ToDo_Act todo = Go.todo();
		int id = Integer.parseInt(Go.todo(todo, "Old", "fenrivio", "3", "0", "1"));
		String at = String.valueOf(System.currentTimeMillis() + 3600000);
		new AlarmReceiver().setOnetimeAlarm(todo, id, at, "Old", "", "fenrivio", "1", 0, 1, "");
		// destroyAlarm cancels the first alarm before the same id is scheduled again with the new
		// text, so only "New" can ring.
		new AlarmReceiver().destroyAlarm(todo, id);
		new AlarmReceiver().setOnetimeAlarm(todo, id, at, "New", "", "fenrivio", "1", 0, 1, "");
		AlarmManager am = (AlarmManager) todo.getSystemService(Context.ALARM_SERVICE);
		shadowOf(am).getNextScheduledAlarm().operation.send();
		Steps.idle();
		NotificationManager nm = (NotificationManager) todo.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("New", shadowOf(nm).getAllNotifications().get(0).tickerText.toString());
	}
}
