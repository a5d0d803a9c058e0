/*
 * Robolectric tests of the wave folder screen Wave_Directory_Act and a folder's comparison list
 * Wave_List_Act: adding, searching, moving and deleting folders and comparisons, backing up and
 * restoring wave.db, and sending a comparison's profile file. Several tests begin from Go.saved,
 * which leaves one comparison titled Anna in FenriVio, and check the outcome in Db_Wave, in the
 * default shared preferences, above all from_list, and in toasts. Folder lists show the newest
 * folder first, so once Work is added it is row 0 and FenriVio row 1. After moves and restores the
 * tests continue on the activity that Steps.next returns.
 */
package com.fenrivio.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_Wave;
import com.fenrivio.pref.ArrayHelper;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaveFoldersTest {

	@Before
	public void setUp() {
		// Backups and profile files live on external storage, so it is mounted before each test.
		Steps.mountSd();
	}

	/**
	 * Fills the dialog the add button opened with a title and a short key, then saves; the result
	 * shows only in a toast and the folder count.
	 */
	private static void addFolder(Wave_Directory_Act dir, String name, String cat) {
		Steps.click(dir, R.id.directorybutton_wave_directory_add_cat);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.foldername)).setText(name);
		((EditText) d.findViewById(R.id.folderkuerzel)).setText(cat);
		d.findViewById(R.id.folderedit_save_wave_cat).performClick();
	}

	/**
	 * The folder count label, compared as text.
	 */
	private static String count(Wave_Directory_Act dir) {
		return ((TextView) dir.findViewById(R.id.textcountfolder)).getText().toString();
	}

	/** Folders from the slide menu: add (new, taken, empty), open one. */
	@Test
	public void addAndOpenFolders() {
		// Slide menu entry 13 opens the folder screen; FenriVio already exists, so one new folder
		// makes the count 2.
		Wave_Directory_Act dir = Steps.slide(Steps.start(), 13, Wave_Directory_Act.class);
		addFolder(dir, "Work", "work");
		assertEquals(dir.getString(R.string.wave_directory_item_notexist_and_ok), ShadowToast.getTextOfLatestToast());
		assertEquals("2", count(dir));
		// A second folder with the taken key "work" is refused.
		addFolder(dir, "Other", "work");
		assertEquals(dir.getString(R.string.wave_message_is_create_new), ShadowToast.getTextOfLatestToast());
		// An empty title is refused as well.
		addFolder(dir, "", "x");
		assertEquals(dir.getString(R.string.wave_directory_item_insertexist), ShadowToast.getTextOfLatestToast());
		// Neither refused folder reached the database.
		assertEquals(2, new Db_Wave(dir).getAllDirectories().size());
		Steps.click(dir, R.id.wave_item_listview_list_item_id_textview_wave_id_item);
		((EditText) dir.findViewById(R.id.editTextSearchContactWaveListIntents)).setText("WOR");
		assertEquals("1", count(dir));
		Steps.tap((ListView) dir.findViewById(R.id.listviewdirectory), 0);
		// Opening the only match passes the folder's key, not its title, as "cat".
		assertEquals("work", shadowOf(dir).getNextStartedActivity().getStringExtra("cat"));
		Steps.click(dir, R.id.informationbutton_wave_directory);
		assertEquals(dir.getString(R.string.helptxt12), Steps.info());
		Steps.starts(dir, R.id.wave_directory_realitylevel, Start_Act.class);
	}

	/** Move all comparisons of a folder to another, then delete that folder with them. */
	@Test
	public void moveAndDeleteFolder() throws Exception {
		Wave_Act wave = Go.saved(Steps.start());
		Wave_Directory_Act dir = Steps.open(wave, R.id.wave_folders, Wave_Directory_Act.class);
		addFolder(dir, "Work", "work");
		ListView folders = (ListView) dir.findViewById(R.id.listviewdirectory);
		Steps.menu(dir, folders, 1, 1); // FenriVio: move all
		Steps.tap(Wave_Directory_Act.lv1, 0); // to Work
		Db_Wave db = new Db_Wave(dir);
		// Every comparison left FenriVio for Work.
		assertEquals(0, db.getAllItems("fenrivio").size());
		assertEquals(1, db.getAllItems("work").size());
		dir = Steps.next(dir, Wave_Directory_Act.class);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(dir);
		// from_list still holds 1 after the move; the default 0 makes a missing key fail.
		assertEquals(1, prefs.getInt("from_list", 0));
		// Item 0 of Work's menu deletes the folder together with its one comparison.
		Steps.menu(dir, (ListView) dir.findViewById(R.id.listviewdirectory), 0, 0);
		assertEquals(0, db.getAllItems("work").size());
		assertEquals(1, db.getAllDirectories().size());
		assertEquals("1", count(dir));
		assertEquals(0, prefs.getInt("from_list", 1)); // the open comparison is gone
	}

	/** wave.db is backed up to the SD card and restored from it; no backup gives a warning. */
	@Test
	public void backupAndRestore() {
		Wave_Directory_Act dir = Steps.slide(Steps.start(), 13, Wave_Directory_Act.class);
		Steps.click(dir, R.id.wave_directory_database_import_export);
		// The positive button imports; with no backup on the card an alert titled with
		// database_no_import_file_title appears instead.
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(dir.getString(R.string.database_no_import_file_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		Steps.click(dir, R.id.wave_directory_database_import_export);
		// The negative button exports wave.db to the card.
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "FenriVio/Decision_Premium/Databases/wave.db").exists());
		// Work is added only after the backup, so the restore must remove it again.
		addFolder(dir, "Work", "work");
		Steps.click(dir, R.id.wave_directory_database_import_export);
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		dir = Steps.next(dir, Wave_Directory_Act.class);
		// After the restore the screen shows just FenriVio.
		assertEquals("1", count(dir));
		assertEquals(1, new Db_Wave(dir).getAllDirectories().size());
	}

	/** A saved comparison opens in Wave_Act with its boxes; delete mode deletes on tap. */
	@Test
	public void openAndDeleteComparison() throws Exception {
		Wave_Act wave = Go.saved(Steps.start());
		((CheckBox) ((LinearLayout) wave.findViewById(R.id.layout_wave)).getChildAt(7)).performClick();
		Steps.click(wave, R.id.wave_save);
		Wave_Directory_Act dir = Steps.open(wave, R.id.wave_folders, Wave_Directory_Act.class);
		// FenriVio is the only folder, so row 0 opens its list.
		Steps.tap((ListView) dir.findViewById(R.id.listviewdirectory), 0);
		Wave_List_Act list = Steps.next(dir, Wave_List_Act.class);
		ListView rows = (ListView) list.findViewById(R.id.waveList);
		assertEquals("Anna", Steps.text(Steps.row(rows, 0), R.id.itemTitle));
		// Clearing second_wave first means its 50 entries below can only come from opening the
		// row.
		new ArrayHelper(list).saveArray("second_wave", null);
		Steps.tap(rows, 0);
		wave = Steps.next(list, Wave_Act.class);
		assertEquals(50, new ArrayHelper(wave).getArray("second_wave").size());
		// 94.44 is the same figure WaveTest.importAndSave gets after clicking box 7, so the row's
		// boxes are applied on opening.
		assertEquals("Wavelength: 94.44 %", wave.txt_result.getText().toString());
		assertTrue(!((CheckBox) ((LinearLayout) wave.findViewById(R.id.layout_wave)).getChildAt(7)).isChecked());
		Steps.click(list, R.id.middletext);
		((EditText) list.findViewById(R.id.search)).setText("x");
		// With "x" in the search field no title matches; clearing it restores the row before
		// delete mode.
		assertEquals("0", ((TextView) list.findViewById(R.id.CountWaveDatas)).getText().toString());
		((EditText) list.findViewById(R.id.search)).setText("");
		Steps.click(list, R.id.infobutton);
		assertEquals(list.getString(R.string.helptxt31), Steps.info());
		Steps.starts(list, R.id.startbutton, Start_Act.class);
		Steps.click(list, R.id.deletewavelist);
		// Delete mode is announced by a toast, and the next tap deletes the row.
		assertEquals(list.getString(R.string.messagedeltionmodus1), ShadowToast.getTextOfLatestToast());
		Steps.tap(rows, 0);
		assertEquals(0, new Db_Wave(list).getAllItems("fenrivio").size());
		assertEquals("0", ((TextView) list.findViewById(R.id.CountWaveDatas)).getText().toString());
		// Deleting the open comparison resets from_list, checked against a default of 1.
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(list).getInt("from_list", 1));
	}

	/** A saved comparison's context menu: mail and Bluetooth send the row's profile file, which imports again; move; delete. */
	@Test
	public void comparisonMenu() throws Exception {
		Wave_Act wave = Go.saved(Steps.start());
		Wave_Directory_Act dir = Steps.open(wave, R.id.wave_folders, Wave_Directory_Act.class);
		addFolder(dir, "Work", "work");
		// Work, added last, is row 0, so row 1 opens FenriVio's list with Anna.
		Steps.tap((ListView) dir.findViewById(R.id.listviewdirectory), 1);
		Wave_List_Act list = Steps.next(dir, Wave_List_Act.class);
		ListView rows = (ListView) list.findViewById(R.id.waveList);
		// Both mail and Bluetooth write the row's profile to this one file.
		File file = new File(Environment.getExternalStorageDirectory(), "FenriVio/Decision_Premium/Wave/wave.txt");
		Steps.menu(list, rows, 0, 1);
		Intent send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// The file holds the list form of second_wave, the profile just sent.
		assertEquals(new ArrayHelper(list).getArray("second_wave").toString(), Steps.read("FenriVio/Decision_Premium/Wave/wave.txt"));
		// Deleting the file makes the Bluetooth step show that it writes its own copy.
		file.delete();
		Steps.menu(list, rows, 0, 3);
		send = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.android.bluetooth", send.getPackage());
		// Moving the file to Bluetooth/wave.txt puts it where Go.saved writes a received profile
		// for the import.
		assertTrue(file.renameTo(new File(Environment.getExternalStorageDirectory(), "Bluetooth/wave.txt")));
		Steps.click(wave, R.id.wave_import); // the file a list sends is read by the import
		assertEquals(wave.getString(R.string.wave_match_ok), ShadowToast.getTextOfLatestToast());
		Steps.menu(list, rows, 0, 2);
		Steps.tap(Wave_List_Act.lv2, 0); // to Work
		Db_Wave db = new Db_Wave(list);
		List<Wave_List_Item> moved = db.getAllItems("work");
		assertEquals(1, moved.size());
		// The moved row stores the folder's title "Work", though it is fetched by the key "work".
		assertEquals("Work", moved.get(0).getCategory());
		list = Steps.next(list, Wave_List_Act.class);
		// The relaunched FenriVio list is empty.
		assertEquals(0, ((ListView) list.findViewById(R.id.waveList)).getCount());
		// The older dir activity is still used to open Work, row 0.
		Steps.tap((ListView) dir.findViewById(R.id.listviewdirectory), 0);
		list = Steps.next(dir, Wave_List_Act.class);
		// Item 0 deletes the comparison, which also resets from_list.
		Steps.menu(list, (ListView) list.findViewById(R.id.waveList), 0, 0);
		assertEquals(0, db.getAllItems("work").size());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(list).getInt("from_list", 1));
	}
}
