/*
 * Robolectric tests of the wave comparison: creating the own profile on Wave_Create_Act, then, on
 * Wave_Act, matching it against a second profile, sending it by Bluetooth or mail, importing a
 * received one and saving the comparison into a folder. Profiles move as lists of strings:
 * ArrayHelper keeps them in preferences under "wave" for the own one and "second_wave" for the
 * other, and files hold a list's toString form with a 50th entry that allows ("100") or forbids
 * ("n") saving by the receiver. receive and Go.saved build the received file from the own profile
 * by changing entries 1 and 21. setUp runs before every test, wherever it stands in the class.
 */
package com.fenrivio.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_Wave;
import com.fenrivio.pref.ArrayHelper;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.startlite.Start_Act;
import com.fenrivio.startlite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaveTest {

	/** The questionnaire stores the profile; save shows the trial page and the profile stays. */
	@Test
	public void createProfile() {
		// Merely opening the questionnaire stores a 49-entry profile and sets profile_saved.
		Wave_Create_Act create = Steps.open(Go.wave(Steps.start()), R.id.wave_create, Wave_Create_Act.class);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(create);
		assertEquals(1, prefs.getInt("profile_saved", 0));
		ArrayList<String> profile = new ArrayHelper(create).getArray("wave");
		assertEquals(49, profile.size());
		assertEquals("50.0", profile.get(1));
		((SeekBar) create.findViewById(2000)).setProgress(8);
		Steps.click(create, R.id.imageView1);
		assertEquals(create.getString(R.string.helptxt_trial), Steps.info());
		// Saving from here shows the trial help, and neither the stored profile nor result_neuro
		// takes up the slider's 8.
		assertEquals(profile, new ArrayHelper(create).getArray("wave"));
		assertEquals("50.0", prefs.getString("result_neuro", ""));
		// Eight "6" entries are stored straight into part_neuro to check how the form reads them.
		new ArrayHelper(create).saveArray("part_neuro", new ArrayList<String>(Collections.nCopies(8, "6")));
		create.onBackPressed();
		Wave_Act wave = Steps.next(create, Wave_Act.class);
		create = Steps.open(wave, R.id.wave_create, Wave_Create_Act.class); // the form shows and keeps what was stored
		// The seek bar with id 2000 reflects the stored parts, and result_neuro is recomputed from
		// them, going from 50.0 to 75.0.
		assertEquals(6, ((SeekBar) create.findViewById(2000)).getProgress());
		assertEquals("75.0", prefs.getString("result_neuro", ""));
		assertEquals(1, prefs.getInt("profile_saved", 0));
		// With nothing received yet, second_wave holds the own profile's value 50.0 at entry 1.
		assertEquals("50.0", new ArrayHelper(create).getArray("second_wave").get(1));
	}

	@Before
	public void setUp() {
		Steps.mountSd();
	}

	/**
	 * The boxes are addressed by their position among layout_wave's children.
	 */
	private static CheckBox box(Wave_Act wave, int child) {
		return (CheckBox) ((LinearLayout) wave.findViewById(R.id.layout_wave)).getChildAt(child);
	}

	private static String result(Wave_Act wave) {
		return wave.txt_result.getText().toString();
	}

	/** Option boxes store the send options; role, mode and part boxes change the match shown. */
	@Test
	public void boxesChangeMatch() {
		Wave_Act wave = Go.profiled(Steps.start());
		// The own profile against itself gives 100.0.
		assertEquals("Wavelength: 100.0 %", result(wave));
		box(wave, 6).performClick(); // a role: 2 of 54 parts
		// 100 × 52 / 54 = 96.296…, rounded to two places and printed as a double, reads 96.3.
		assertEquals("Wavelength: 96.3 %", result(wave));
		box(wave, 9).performClick(); // relationship mode: roles weigh 6
		assertEquals("Wavelength: 90.91 %", result(wave));
		box(wave, 10).performClick(); // a further scale
		assertEquals("Wavelength: 89.39 %", result(wave));
		box(wave, 6).performClick();
		assertEquals("Wavelength: 98.48 %", result(wave));
		box(wave, 3).performClick();
		box(wave, 5).performClick();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(wave);
		// Each default is the opposite of the expected value, so a key that was never written
		// fails.
		assertEquals(0, prefs.getInt("sex", 1));
		assertEquals(1, prefs.getInt("religion", 0));
		assertEquals(0, prefs.getInt("save", 1));
	}

	/** Bluetooth and mail write the own profile with the send options and hand the file on. */
	@Test
	public void sendProfile() throws Exception {
		Wave_Act wave = Go.profiled(Steps.start());
		box(wave, 4).performClick(); // religion is not sent
		Steps.click(wave, R.id.wave_bluetooth);
		Intent chooser = shadowOf(wave).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.android.bluetooth", send.getPackage());
		File file = new File(Environment.getExternalStorageDirectory(), "FenriVio/Decision_Premium/Wave/wave.txt");
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		ArrayList<String> sent = new FileHandler(wave).ReadWaveFileChooser(file.getPath());
		// 49 profile entries plus the save flag.
		assertEquals(50, sent.size());
		// Entry 21 keeps its value while entry 23 becomes "n" after the religion box; entry 49,
		// "100", allows saving.
		assertEquals("50.0", sent.get(21));
		assertEquals("n", sent.get(23));
		assertEquals("100", sent.get(49));
		box(wave, 5).performClick(); // the receiver may not save
		// Deleting the file makes the mail step write it anew.
		file.delete();
		Steps.click(wave, R.id.wave_mail);
		send = shadowOf(wave).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.parse("file://" + file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The flag entry is now "n", so a receiver may not save.
		assertEquals("n", new FileHandler(wave).ReadWaveFileChooser(file.getPath()).get(49));
	}

	/** The profile of a second person as it arrives by Bluetooth: the own one with neuro 100 and no sexuality. */
	static File receive(Activity act, String flag) throws IOException {
		ArrayList<String> second = new ArrayHelper(act).getArray("wave");
		// Entries 1 and 21 are changed so the profile differs from the own one; flag is appended
		// as entry 49.
		second.set(1, "100.0");
		second.set(21, "n");
		second.add(flag);
		return Steps.write("Bluetooth/wave.txt", second.toString());
	}

	/** Import reads the received file; save adds a row into the chosen folder, a second save updates it. */
	@Test
	public void importAndSave() throws Exception {
		Wave_Act wave = Go.saved(Steps.start());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Bluetooth/wave.txt").exists());
		assertEquals(50, new ArrayHelper(wave).getArray("second_wave").size());
		// 100 × 53 / 54 = 98.148… gives 98.15, in line with one differing part of 54.
		assertEquals("Wavelength: 98.15 %", result(wave));
		List<Wave_List_Item> rows = new Db_Wave(wave).getAllItems("fenrivio");
		assertEquals(1, rows.size());
		assertEquals("Anna", rows.get(0).getTitle());
		// The stored result pairs the figure at first save with the current one, equal here.
		assertEquals("98.15 % Changed: 98.15 %", rows.get(0).getWaveResult());
		assertEquals(new ArrayHelper(wave).getArray("second_wave").toString(), rows.get(0).getWave());
		// wave_item_id ties the open comparison to its row, so the next save updates that row
		// instead of adding one.
		assertEquals(rows.get(0).getItemId(), PreferenceManager.getDefaultSharedPreferences(wave).getString("wave_item_id", ""));
		box(wave, 7).performClick();
		Steps.click(wave, R.id.wave_save);
		rows = new Db_Wave(wave).getAllItems("fenrivio");
		assertEquals(1, rows.size());
		// Still one row; box 7 changed only the second figure, to 94.44.
		assertEquals("98.15 % Changed: 94.44 %", rows.get(0).getWaveResult());
		// The change record starts with the new result, followed by 0/1 values.
		assertTrue(rows.get(0).getChange().startsWith("[94.44, 1, 0, 1, 0, "));
	}

	/** Refusals: no profile yet, no received file, a sender who forbids saving, a nameless save. */
	@Test
	public void refusals() throws Exception {
		Start_Act start = Steps.start();
		Wave_Act wave = Go.wave(start);
		// Without a profile each of the four buttons refuses with the same toast.
		for (int button : new int[] { R.id.wave_import, R.id.wave_bluetooth, R.id.wave_save, R.id.wave_mail }) {
			Steps.click(wave, button);
			assertEquals(wave.getString(R.string.wave_firstcreate), ShadowToast.getTextOfLatestToast());
		}
		wave = Go.profiled(start);
		Steps.click(wave, R.id.wave_save); // the own profile against itself is not saved
		assertEquals(wave.getString(R.string.wave_second_nosave), ShadowToast.getTextOfLatestToast());
		Steps.click(wave, R.id.wave_import); // nothing received: the file is chosen instead
		Intent chooser = shadowOf(wave).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		File chosen = receive(wave, "n");
		// Returning the chosen file's URI to the chooser request imports it.
		shadowOf(wave).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		assertEquals("n", new ArrayHelper(wave).getArray("second_wave").get(49));
		wave = Steps.next(wave, Wave_Act.class);
		// The relaunched activity keeps the forbidding flag, so saving is refused.
		Steps.click(wave, R.id.wave_save);
		assertEquals(wave.getString(R.string.wave_second_nosave), ShadowToast.getTextOfLatestToast());
		// With flag "100" written to Bluetooth/wave.txt, the import reads it without a chooser.
		receive(wave, "100");
		wave = Steps.open(wave, R.id.wave_import, Wave_Act.class);
		Steps.click(wave, R.id.wave_save);
		// No title was entered before picking the folder, unlike Go.saved, so the save is refused
		// and no row is added.
		Steps.tap(Wave_Act.lv_directory, 0);
		assertEquals(wave.getString(R.string.allefelder), ShadowToast.getTextOfLatestToast());
		assertEquals(0, new Db_Wave(wave).getAllItems("fenrivio").size());
	}
}
