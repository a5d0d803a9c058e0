package com.fenrivio.wave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;

import com.fenrivio.pref.ArrayHelper;

import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Walks the app's own joins: starts Start_Act and follows the intents its screens start. */
public class Go {

	public static Start_Act start() {
		dalvik.system.CloseGuard.setReporter((message, site) -> { }); // the app leaves cursors open
		return Robolectric.buildActivity(Start_Act.class).setup().get();
	}

	/** Builds the screen that from started last, after checking it is the expected one. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The screen that from started last. */
	public static String started(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Taps row position of the list the way a user does (the row view as the adapter builds it). */
	public static void tap(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	/** Taps row position of the slide menu of act. */
	public static void slide(Activity act, int position) {
		SlidingMenu menu = (SlidingMenu) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		menu.showMenu();
		tap((ListView) menu.getChildAt(1), position);
	}

	public static void click(Activity act, int id) {
		act.findViewById(id).performClick();
	}

	public static Wave_Act wave(Start_Act start) {
		tap((AdapterView<?>) start.findViewById(R.id.grid), 1);
		return next(start, Wave_Act.class);
	}

	/** Wave_Act after the own profile was made on Wave_Create_Act (tile 1, create, "to the comparison"). */
	public static Wave_Act profiled(Start_Act start) {
		Wave_Act wave = wave(start);
		click(wave, R.id.wave_create);
		Wave_Create_Act create = next(wave, Wave_Create_Act.class);
		click(create, R.id.imageView2);
		return next(create, Wave_Act.class);
	}

	/** The SD card: one folder for every test, emptied before each (the app keeps some paths in statics). */
	public static File sd() {
		File sd = new File("target/sdcard").getAbsoluteFile();
		delete(sd);
		sd.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return sd;
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** Writes a list the way FileHandler.WriteWave does ("[a, b, ...]"). */
	public static File write(String path, List<String> list) throws IOException {
		File f = new File(Environment.getExternalStorageDirectory(), path);
		f.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(f)) {
			w.write(list.toString());
		}
		return f;
	}

	public static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()));
	}

	/** A context menu choice id on row position of list, as Android hands it to onContextItemSelected. */
	public static MenuItem menu(int id, AdapterView<?> list, int position) {
		final AdapterContextMenuInfo info = new AdapterContextMenuInfo(list.getAdapter().getView(position, null, list), position, position);
		return new RoboMenuItem(id) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return info;
			}
		};
	}

	/** Wave_Act after a comparison with a received profile was saved as "Anna" into the folder FenriVio. */
	public static Wave_Act saved(Start_Act start) throws IOException {
		Wave_Act wave = profiled(start);
		ArrayList<String> second = new ArrayHelper(wave).getArray("wave");
		second.set(1, "100.0");
		second.set(21, "n");
		second.add("100");
		write("Bluetooth/wave.txt", second);
		click(wave, R.id.wave_import);
		wave = next(wave, Wave_Act.class);
		click(wave, R.id.wave_save);
		((EditText) Wave_Act.d.findViewById(R.id.wave_save_title)).setText("Anna");
		tap(Wave_Act.lv_directory, 0);
		return wave;
	}

	/** Presses a button of the alert dialog shown last and lets its handler run. */
	public static void button(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
