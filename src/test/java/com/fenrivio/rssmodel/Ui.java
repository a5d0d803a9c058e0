package com.fenrivio.rssmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Steps the tests of this area take on the app's screens, as a user does. */
public class Ui {

	static File sd;

	/**
	 * Mounts the SD card. The app keeps its SD folders in static Files made when a class first
	 * loads, so every test uses the card root those were made with.
	 */
	public static void mount() {
		if (sd == null) {
			sd = Model_Directory_Act.modelDirectory.getParentFile().getParentFile().getParentFile();
		}
		sd.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	public static File sd(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	/** The screen the last click started, built from that intent. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T act = Robolectric.buildActivity(screen, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return act;
	}

	/** The app attaches (or hands on) the file it has just written at this place on the SD card. */
	public static void attached(String file, Object sent) {
		String path = sent instanceof Uri ? ((Uri) sent).getPath() : (String) sent;
		assertTrue(path, path.endsWith("/" + file));
		assertTrue(sd(file).exists());
	}

	/** Presses a button of the dialog shown last. */
	public static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Opens the screen's options menu and picks an entry. */
	public static void options(Activity act, int itemId) {
		RoboMenu menu = new RoboMenu(act);
		act.onCreateOptionsMenu(menu);
		assertEquals(6, menu.size());
		act.onOptionsItemSelected(menu.findItem(itemId));
	}

	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	public static void tap(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	/** Long press on a row, then the context menu entry with the given id. */
	public static boolean menu(Activity act, ListView list, int position, int itemId) {
		final AdapterView.AdapterContextMenuInfo info =
				new AdapterView.AdapterContextMenuInfo(row(list, position), position, position);
		boolean done = act.onContextItemSelected(new RoboMenuItem(itemId) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
		ShadowLooper.idleMainLooper();
		return done;
	}
}
