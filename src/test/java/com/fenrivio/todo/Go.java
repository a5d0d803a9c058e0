package com.fenrivio.todo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The joins a user follows from Start_Act's tile 4, and the app's statics a test depends on. */
final class Go {

	/** Start_Act, tile 4: the new to-do screen. */
	static ToDo_Act todo() {
		dalvik.system.CloseGuard.setReporter((message, site) -> { }); // the app leaves cursors open
		ToDo_Directory_Act.first = true;
		ToDolist_Act.first = true;
		ToDo_Act.date_time_check = 0;
		Start_Act start = Robolectric.buildActivity(Start_Act.class).setup().get();
		GridView grid = (GridView) start.findViewById(R.id.grid);
		grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
		return next(start, ToDo_Act.class);
	}

	/** ToDo_Act, folders, the seeded folder's row: its to-do list. */
	static ToDolist_Act list() {
		ToDolist_Act.deletetodos = 0;
		ToDo_Act todo = todo();
		click(todo, R.id.imageTodoFolder);
		ToDo_Directory_Act dir = next(todo, ToDo_Directory_Act.class);
		tap((ListView) dir.findViewById(R.id.directory_listview_id), 0);
		return next(dir, ToDolist_Act.class);
	}

	/** Position of the row of to-do {@code task}. */
	static int row(ListView lv, String task) {
		for (int i = 0; i < lv.getCount(); i++) {
			if (((ToDo_Item) lv.getItemAtPosition(i)).getReason().equals(task)) {
				return i;
			}
		}
		throw new AssertionError(task);
	}

	/** Builds the screen that the last click on {@code from} started. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row {@code pos} of a list, with the row view its adapter builds. */
	static void tap(ListView lv, int pos) {
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		idle();
	}

	/** Picks context menu item {@code id} for row {@code pos} of a list. */
	static boolean menu(Activity a, ListView lv, int pos, int id) {
		View row = lv.getAdapter().getView(pos, null, lv);
		RoboMenuItem item = new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(row, pos, pos);
			}
		};
		boolean done = a.onContextItemSelected(item);
		idle();
		return done;
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Text of the Info page shown last (Info.ShowInfo). */
	static String info() {
		return ((TextView) dialog().findViewById(R.id.helptxt)).getText().toString();
	}

	/** A to-do as ToDo_Act stores it; returns its id. */
	static String todo(Context c, String task, String cat, String prio, String progress, String alarm) {
		new Db_ToDo(c).addTodo(new ToDo_Item(null, prio, task, "3-5-2031", "9:05", "1930000000000", "", cat,
				progress, alarm, "0"));
		return String.valueOf(ToDo_Act.todoid);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}
}
