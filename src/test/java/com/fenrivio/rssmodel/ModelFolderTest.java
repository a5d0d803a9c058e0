/*
 * Tests Model_Directory_Act, the list of model folders, reached from the start menu's edit item
 * through Model_Act and its model_directory button. Each row shows a folder and its model count
 * from Db_MFDirectory, which starts with one folder keyed fenrivio, and a newly added folder takes
 * row 0. The tests add and filter folders, back up and restore, and pick context items through
 * Steps.menu. Some of those items relaunch the screen, so dir and list are read again afterwards.
 * Exports write MODEL on the SD card, and imports read Bluetooth/model.txt or a picked file and
 * are counted in the im_ok preference.
 */
package com.fenrivio.rssmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Model;
import com.fenrivio.decision.Model_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModelFolderTest {

	/**
	 * SD-relative path of the file that the send, message and share actions write and attach.
	 */
	static final String MODEL = "FenriVio/Decision_Premium/Model/model.txt";

	/**
	 * Replaced whenever an action relaunches the screen.
	 */
	Model_Directory_Act dir;
	ListView list;

	@Before
	public void openFolders() {
		// Backups and model files are checked on the SD card, so it is mounted before the app
		// starts.
		Steps.mountSd();
		Start_Act start = Steps.start();
		shadowOf(start).clickMenuItem(R.id.menu_edit);
		Model_Act models = Steps.next(start, Model_Act.class);
		dir = Steps.open(models, R.id.model_directory, Model_Directory_Act.class);
		list = (ListView) dir.findViewById(R.id.rssDirectoryList);
	}

	/**
	 * Number of folders shown, as text.
	 */
	String count() {
		return ((TextView) dir.findViewById(R.id.numberCountText)).getText().toString();
	}

	/**
	 * Models stored under a folder key, read from the database rather than the list.
	 */
	int models(String cat) {
		return new Db_MFDirectory(dir).getModelCount(cat);
	}

	/**
	 * Name and key are set first; the dialog's cancelButton is the view that saves the folder.
	 */
	void addFolder(String name, String key) {
		dir.findViewById(R.id.addButton).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.dialog_edittext_cat)).setText(name);
		((EditText) d.findViewById(R.id.dialog_input_cat)).setText(key);
		d.findViewById(R.id.cancelButton).performClick();
	}

	/**
	 * The seeded folder's row count equals its stored models. After adding Work, the folder count
	 * is "2" and fenrivio moves to row 1, which opens Modellist_Act with all its models.
	 */
	@Test
	public void foldersShowCountsAddAndOpen() {
		Steps.onScreen(dir, R.id.rssDirectoryList);
		assertEquals("1", count());
		assertEquals(String.valueOf(models("fenrivio")),
				((TextView) Steps.row(list, 0).findViewById(R.id.rss_directory_row_count)).getText().toString());
		addFolder("Work", "work");
		assertEquals(dir.getString(R.string.stored_folder), ShadowToast.getTextOfLatestToast());
		assertEquals("2", count());
		dir.findViewById(R.id.infoButton).performClick();
		assertEquals(dir.getString(R.string.help), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		dir.findViewById(R.id.startButton).performClick();
		assertEquals(Start_Act.class.getName(), shadowOf(dir).getNextStartedActivity().getComponent().getClassName());
		// The menu_home options menu holds six items and starts MyRSSList_Act.
		assertEquals(6, Steps.options(dir, R.id.menu_home).size());
		assertEquals(MyRSSList_Act.class.getName(), shadowOf(dir).getNextStartedActivity().getComponent().getClassName());
		Steps.tap(list, 1);
		Modellist_Act models = Steps.next(dir, Modellist_Act.class);
		assertEquals(models("fenrivio"), ((ListView) models.findViewById(R.id.mf_listView)).getCount());
	}

	/**
	 * An empty name gives error_folder, and an existing key gives stored_folder_deleted; neither
	 * adds a folder, so the count stays "1".
	 */
	@Test
	public void addRefusesEmptyAndExistingFolders() {
		addFolder("", "x");
		assertEquals(dir.getString(R.string.error_folder), ShadowToast.getTextOfLatestToast());
		addFolder("Other", "fenrivio");
		assertEquals(dir.getString(R.string.stored_folder_deleted), ShadowToast.getTextOfLatestToast());
		assertEquals("1", count());
	}

	/**
	 * The filter matches part of the name regardless of case, so "wor" keeps only Work, both in
	 * the list and in the counter.
	 */
	@Test
	public void filterKeepsMatchingFolders() {
		addFolder("Work", "work");
		dir.findViewById(R.id.searchActionText).performClick();
		EditText search = (EditText) dir.findViewById(R.id.modelSearchEdit);
		search.setText("wor");
		assertEquals("1", count());
		assertEquals(1, list.getCount());
		assertEquals("Work", ((TextView) Steps.row(list, 0).findViewById(R.id.rss_row_category)).getText().toString());
	}

	/**
	 * The negative answer exports mfdirectory.db. A folder added after that is gone once the
	 * positive answer restores the file and relaunches the screen.
	 */
	@Test
	public void backupAndRestoreMfDirectory() {
		dir.findViewById(R.id.exportImportButton).performClick();
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(Steps.sd("FenriVio/Decision_Premium/Databases/mfdirectory.db").exists());
		addFolder("Work", "work");
		dir.findViewById(R.id.exportImportButton).performClick();
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		Model_Directory_Act again = Steps.next(dir, Model_Directory_Act.class);
		assertEquals(1, ((ListView) again.findViewById(R.id.rssDirectoryList)).getCount());
	}

	/**
	 * Item 2 copies all n models into the analysis set of Db_Model; after item 3, the item count
	 * equals n.
	 */
	@Test
	public void contextMovesLoadsAddsAndDeletes() {
		int n = models("fenrivio");
		int analysis = new Db_Model(dir).getModelsCount();
		Steps.menu(dir, list, 0, 2);
		assertEquals(analysis + n, new Db_Model(dir).getModelsCount());
		Steps.menu(dir, list, 0, 3);
		assertEquals(n, new Db_MFDirectory(dir).getItemCount());

		addFolder("Work", "work");
		// After Work is added, fenrivio is row 1; item 1 moves all its models into the folder
		// tapped in the static dialog, here Work at position 0, emptying fenrivio.
		Steps.menu(dir, list, 1, 1);
		ListView target = (ListView) Model_Directory_Act.dialog.findViewById(R.id.rssDirectoryList);
		Steps.tap(target, 0);
		assertEquals(n, models("work"));
		assertEquals(0, models("fenrivio"));
		// The move relaunches the screen, so the old activity and list are replaced.
		dir = Steps.next(dir, Model_Directory_Act.class);
		list = (ListView) dir.findViewById(R.id.rssDirectoryList);

		// Item 0 on Work deletes the folder together with its models, leaving one folder.
		Steps.menu(dir, list, 0, 0);
		assertEquals(0, models("work"));
		assertEquals("1", count());
	}

	@Test
	public void bluetoothFileImportsWithTrialCounter() throws Exception {
		int n = models("fenrivio");
		Steps.menu(dir, list, 0, 4);
		File sent = Steps.sd(MODEL);
		Intent chooser = shadowOf(dir).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.android.bluetooth", send.getPackage());
		Ui.attached(MODEL, send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Moving the written file to Bluetooth/model.txt gives item 5 a file to import. Each model
		// is added again, doubling the count, the file is deleted, and im_ok reads 2.
		File received = Steps.sd("Bluetooth/model.txt");
		received.getParentFile().mkdirs();
		assertTrue(sent.renameTo(received));
		Steps.menu(dir, list, 0, 5);
		assertEquals(2 * n, models("fenrivio"));
		assertFalse(received.exists());
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(dir).getInt("im_ok", 0));

		// no received file: the file chooser picks one
		File picked = new File(dir.getCacheDir(), "picked.txt");
		// Each model is goal*criteria*alternatives|url inside angle brackets, with criteria and
		// alternatives split by semicolons; this file holds one model.
		FileWriter w = new FileWriter(picked);
		w.write("[<Car*Price;Speed*A;B;C|http://u.example/>]");
		w.close();
		Steps.menu(dir, list, 0, 5);
		// With no Bluetooth file, item 5 asks for a file by activity result, and the returned URI
		// adds that one model.
		Intent pick = shadowOf(dir).getNextStartedActivityForResult().intent;
		shadowOf(dir).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals(2 * n + 1, models("fenrivio"));

		// the lite version stops the fourth import with the trial page
		PreferenceManager.getDefaultSharedPreferences(dir).edit().putInt("im_ok", 4).commit();
		// At im_ok 4, the badge dialog appears and the count stays unchanged.
		Steps.menu(dir, list, 0, 5);
		assertEquals(dir.getString(R.string.helptxt_badge), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		assertEquals(2 * n + 1, models("fenrivio"));
	}

	@Test
	public void bluetoothFileSkipsAnUnreadableModel() throws Exception {
		int n = models("fenrivio");
		Steps.write("Bluetooth/model.txt", "[<Car*Price*A;B, <Zyx*Price*A;B|http://u.example/>]");
		Steps.menu(dir, list, 0, 5);
		assertEquals(n + 1, models("fenrivio"));
		assertEquals(dir.getString(R.string.import_text_ok), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Item 6 opens Message_Act with the folder text, which starts with "<", plus the written file
	 * path. Item 7 asks first: the negative answer shares with the file attached and the default
	 * goal in both text and clipboard, and the positive one shares without the file.
	 */
	@Test
	public void messageAndShareSendTheFolder() {
		Steps.menu(dir, list, 0, 6);
		Intent message = shadowOf(dir).getNextStartedActivity();
		assertEquals(Message_Act.class.getName(), message.getComponent().getClassName());
		assertTrue(message.getStringExtra("message_txt").startsWith("<"));
		Ui.attached(MODEL, message.getStringExtra("file_url_fl"));

		Steps.menu(dir, list, 0, 7);
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		Intent share = shadowOf(dir).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Ui.attached(MODEL, share.getParcelableExtra(Intent.EXTRA_STREAM));
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(dir.getString(R.string.modelActDefZiel)));
		ClipboardManager clip = (ClipboardManager) dir.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains(dir.getString(R.string.modelActDefZiel)));

		Steps.menu(dir, list, 0, 7);
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		share = shadowOf(dir).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(null, share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
