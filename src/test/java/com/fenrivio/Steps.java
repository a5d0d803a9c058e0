package com.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The steps the tests take on the app's screens, as a user does. */
public final class Steps {

	/** Start_Act, built as Android starts the app. */
	public static Start_Act start() {
		return Robolectric.buildActivity(Start_Act.class).setup().get();
	}

	/** Mounts the SD card (TestApp gives every test the same folder). */
	public static void mountSd() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The file at path on the SD card. */
	public static File sd(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	/** Writes text into the file at path on the SD card, as a received or picked file. */
	public static File write(String path, String text) throws IOException {
		File f = sd(path);
		f.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(f)) {
			w.write(text);
		}
		return f;
	}

	/** The text of the file at path on the SD card. */
	public static String read(String path) throws IOException {
		return new String(Files.readAllBytes(sd(path).toPath()));
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The intent that the last action on from started; its class is checked unless type is null. */
	public static Intent started(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (type != null) {
			assertEquals(type.getName(), intent.getComponent().getClassName());
		}
		return intent;
	}

	/** Builds the screen that the last action on from started, after checking it is a type. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		T act = Robolectric.buildActivity(type, started(from, type)).setup().get();
		idle();
		return act;
	}

	/** The window of act, laid out at 480×800 (RunApp draws it so). */
	public static View laidOut(Activity act) {
		View root = act.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return root;
	}

	/** Lays out the window of act at 480×800 and checks that each view id lies wholly inside it and
	 *  inside each view that holds it; for a list, its first row. */
	public static void onScreen(Activity act, int... ids) {
		View root = laidOut(act);
		for (int id : ids) {
			View v = act.findViewById(id);
			v = v instanceof AdapterView ? ((AdapterView<?>) v).getChildAt(0) : v;
			Rect r = new Rect(0, 0, v == null ? 0 : v.getWidth(), v == null ? 0 : v.getHeight());
			boolean inside = !r.isEmpty();
			for (View c = v; inside && c != root; c = (View) c.getParent()) {
				View parent = (View) c.getParent();
				r.offset(c.getLeft() - parent.getScrollX(), c.getTop() - parent.getScrollY());
				inside = r.left >= 0 && r.top >= 0 && r.right <= parent.getWidth() && r.bottom <= parent.getHeight();
			}
			assertTrue(act.getResources().getResourceEntryName(id), inside);
		}
	}

	/** View id in an Activity, a Dialog or a View. */
	public static View view(Object in, int id) {
		return in instanceof Activity ? ((Activity) in).findViewById(id)
				: in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
	}

	/** Clicks view id in an Activity, a Dialog or a View. */
	public static void click(Object in, int id) {
		view(in, id).performClick();
		idle();
	}

	/** Clicks view id of from and builds the screen that the click started. */
	public static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		click(from, id);
		return next(from, type);
	}

	/** Clicks view id of from; returns the intent of the screen that the click started, checked as in started. */
	public static Intent starts(Activity from, int id, Class<?> type) {
		click(from, id);
		return started(from, type);
	}

	/** Types text into text view id. */
	public static void type(Object in, int id, String text) {
		((TextView) view(in, id)).setText(text);
		idle();
	}

	/** The text of text view id. */
	public static String text(Object in, int id) {
		return ((TextView) view(in, id)).getText().toString();
	}

	/** The first view of a type in the tree below v. */
	public static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The row view that the adapter of a list builds for position. */
	public static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps row position of a list, with the row view its adapter builds; returns that view. */
	public static View tap(AdapterView<?> list, int position) {
		idle();
		View row = row(list, position);
		list.performItemClick(row, position, position);
		idle();
		return row;
	}

	/** Long press on row position of a list, then its context menu item id. */
	public static boolean menu(Activity act, AdapterView<?> list, int position, int id) {
		idle();
		AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(row(list, position), position, position);
		boolean done = act.onContextItemSelected(new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
		idle();
		return done;
	}

	/** The options menu of act, as the screen creates it. */
	public static Menu options(Activity act) {
		Menu menu = new RoboMenu(act);
		act.onCreateOptionsMenu(menu);
		return menu;
	}

	/** Opens the options menu of act and picks item id; returns the menu. */
	public static Menu options(Activity act, int id) {
		Menu menu = options(act);
		act.onOptionsItemSelected(menu.findItem(id));
		idle();
		return menu;
	}

	/** Taps row position of the slide menu of act and builds the screen that it starts. */
	public static <T extends Activity> T slide(Activity act, int position, Class<T> type) {
		SlidingMenu menu = (SlidingMenu) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		menu.showMenu();
		tap((ListView) menu.getChildAt(1), position);
		return next(act, type);
	}

	/** Presses a button of the AlertDialog shown last and lets its handler run. */
	public static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	/** The dialog shown last. */
	public static Dialog dialog() {
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/** The text of the Info page shown last (Info.ShowInfo). */
	public static String info() {
		return text(dialog(), R.id.helptxt);
	}
}
