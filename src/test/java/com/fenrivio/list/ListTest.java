/*
 * Robolectric tests of the list feature: the folder screen List_Directory_Act, opened from
 * Start_Act's start_list button, and the entry screen List_Act that opens when a folder is tapped.
 * Folders and entries are added through their dialogs with addFolder and add. Results are checked
 * on screen and in Db_List, where folder finds a folder by its category and item finds an entry by
 * its position. Context menu items are chosen by index through Steps.menu; when an item needs a
 * target folder, the test taps the screen's static lv2 list. setUp resets the static flags the
 * screens read, so each test starts from the same values.
 */
package com.fenrivio.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_List;
import com.fenrivio.message.Message_Act;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.Start_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

	@Before
	public void setUp() {
		Steps.mountSd();
		// trialAtFiveItems expects Calc_ok to be back at 0 after the calculation, so it must start
		// there too.
		Settings.Calc_ok = 0;
		List_Directory_Act.first = true;
		List_Act.first = true;
	}

	private static List_Directory_Act open() {
		return Steps.open(Steps.start(), R.id.start_list, List_Directory_Act.class);
	}

	private static ListView list(Activity act, int id) {
		return (ListView) act.findViewById(id);
	}

	private static void addFolder(List_Directory_Act dir, String name, String cat) {
		Steps.click(dir, R.id.folder_add);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.foldername)).setText(name);
		((EditText) d.findViewById(R.id.foldercat)).setText(cat);
		// The dialog_cancel button is the one that submits the folder: after it is clicked,
		// itemMenu finds Shop in the list.
		d.findViewById(R.id.dialog_cancel).performClick();
	}

	/** Types an entry into the add dialog of the list and saves it. */
	private static void add(List_Act list, String title, String number) {
		Steps.click(list, R.id.add_parent_button);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.txttitel)).setText(title);
		((EditText) d.findViewById(R.id.txtnumber)).setText(number);
		// savelist stores the entry; an empty title is refused, as addByTypingAndSpeech shows.
		d.findViewById(R.id.savelist).performClick();
	}

	/** The folder FenriVio (cat fenrivio) as Db_List reads it. */
	private static List_Directory_Item folder(Context c, String cat) {
		// getAllDirectories returns an untyped list, hence the cast; the first folder whose
		// category matches is returned, or null when none does.
		for (List_Directory_Item f : (List<List_Directory_Item>) new Db_List(c).getAllDirectories()) {
			if (f.getCat().equals(cat)) {
				return f;
			}
		}
		return null;
	}

	/** Folders from the list button: add (new, taken, empty), search, info, backup/restore, open. */
	@Test
	public void folders() {
		List_Directory_Act dir = open();
		addFolder(dir, "Shop", "shop");
		assertEquals(dir.getString(R.string.foldernamevorhanden), ShadowToast.getTextOfLatestToast());
		addFolder(dir, "Shop", "other");
		assertEquals(dir.getString(R.string.foldercatvorhanden), ShadowToast.getTextOfLatestToast());
		addFolder(dir, "", "");
		// A folder with an empty name and category is refused, so after the three tries there are
		// still two folders.
		assertEquals(dir.getString(R.string.folderodercatvoid), ShadowToast.getTextOfLatestToast());
		assertEquals(2, list(dir, R.id.listview_main).getAdapter().getCount());
		assertEquals("2", ((TextView) dir.findViewById(R.id.countfolder)).getText().toString());
		Steps.click(dir, R.id.mittleres_icon_text_center);
		((EditText) dir.findViewById(R.id.search)).setText("sho");
		assertEquals("1", ((TextView) dir.findViewById(R.id.countfolder)).getText().toString());
		Steps.click(dir, R.id.overflowhelp);
		assertEquals(dir.getString(R.string.helptxt35), Steps.info());
		Steps.click(dir, R.id.backupsave);
		// The negative answer writes the backup to list.db under
		// FenriVio/Decision_Premium/Databases on external storage.
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "FenriVio/Decision_Premium/Databases/list.db").exists());
		addFolder(dir, "Work", "work");
		Steps.click(dir, R.id.backupsave);
		// Work was added after the backup, so the restore takes it away again and reopens the
		// folder screen with the two saved folders.
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		dir = Steps.next(dir, List_Directory_Act.class);
		assertEquals(2, list(dir, R.id.listview_main).getCount());
		Steps.tap(list(dir, R.id.listview_main), 0);
		// Row 0 opens List_Act with the folder's category, "shop", as the "cat" extra.
		assertEquals("shop", Steps.next(dir, List_Act.class).getIntent().getStringExtra("cat"));
		Steps.starts(dir, R.id.sync, Start_Act.class);
	}

	/** Folders after Milk (2) and Bread (3) were typed into FenriVio and the folder Shop was added: Shop at 0, FenriVio at 1. */
	private static List_Directory_Act filled() {
		List_Directory_Act dir = open();
		// Before Shop exists, row 0 is FenriVio.
		Steps.tap(list(dir, R.id.listview_main), 0);
		List_Act items = Steps.next(dir, List_Act.class);
		add(items, "Milk", "2");
		add(items, "Bread", "3");
		dir = Steps.slide(items, 15, List_Directory_Act.class);
		addFolder(dir, "Shop", "shop");
		return dir;
	}

	/** Folder context menu items 2-8: show or hide the sums, the second sum by hand or from another folder's sum. */
	@Test
	public void folderSums() {
		List_Directory_Act dir = filled();
		ListView lv = list(dir, R.id.listview_main);
		// Items 3 to 6 on FenriVio (row 1) each switch on one of the values checked below.
		for (int id = 3; id <= 6; id++) {
			Steps.menu(dir, lv, 1, id);
		}
		List_Directory_Item f = folder(dir, "fenrivio");
		// Milk 2 + Bread 3 gives a sum of 5 and an average of 5 / 2 = 2.5.
		assertEquals("5|2.5|1|1|1|1", f.getListSum() + "|" + f.getListSumAverage() + "|" + f.getCheckSum() + "|" + f.getAverageValue() + "|" + f.getEarnExpen_OnOff() + "|" + f.getAmount_OnOff());
		// Item 2 switches all four of those values back off.
		Steps.menu(dir, lv, 1, 2);
		f = folder(dir, "fenrivio");
		assertEquals("0|0|0|0", f.getCheckSum() + "|" + f.getAverageValue() + "|" + f.getEarnExpen_OnOff() + "|" + f.getAmount_OnOff());
		Steps.menu(dir, lv, 1, 7);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.second_sum)).setText("12");
		((CheckBox) d.findViewById(R.id.checkBox_second_sum_status)).setChecked(true);
		d.findViewById(R.id.dialog_ok).performClick();
		// The amount is the list sum minus the second sum: 5 − 12 = −7.0.
		assertEquals("-7.0", ((List_Directory_Item) lv.getItemAtPosition(1)).getAmount());
		Steps.menu(dir, lv, 1, 8);
		Steps.tap(List_Directory_Act.lv2, 0);
		assertEquals(dir.getString(R.string.dataadded), ShadowToast.getTextOfLatestToast());
		// Item 8 carries FenriVio's sum of 5 into Shop, row 0 of lv2, as its EarnExpen; Shop has
		// no entries of its own.
		assertEquals("5", folder(dir, "shop").getEarnExpen());
	}

	/** Folder context menu items 9-11: priority, the entries as a message and by mail (also on the clipboard). */
	@Test
	public void folderPriorityAndSend() {
		List_Directory_Act dir = filled();
		ListView lv = list(dir, R.id.listview_main);
		Steps.menu(dir, lv, 1, 9);
		Spinner prio = List_Directory_Act.moodvalues;
		// Spinner selections are handled through the main looper, so the test idles before and
		// after setting one; position 4 stores priority "3".
		Steps.idle();
		prio.setSelection(4);
		Steps.idle();
		assertEquals("3", folder(dir, "fenrivio").getPrio());
		// The list is read again because FenriVio, with its higher priority, has moved to row 0.
		lv = list(dir, R.id.listview_main); // priority 3 comes first
		Steps.menu(dir, lv, 0, 10);
		Intent message = shadowOf(dir).getNextStartedActivity();
		assertEquals(Message_Act.class.getName(), message.getComponent().getClassName());
		// Each entry appears as "title (number), ", newest first, and the line ends with a
		// newline.
		assertEquals("Bread (3), Milk (2), \n", message.getStringExtra("message_txt"));
		Steps.menu(dir, lv, 0, 11);
		Intent mail = shadowOf(dir).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("FenriVio", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail body puts the same line between newlines, followed by the site string; the
		// clipboard receives the same text.
		String text = "\nBread (3), Milk (2), \n\n\n" + dir.getString(R.string.site);
		assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(text, ((ClipboardManager) dir.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
	}

	/** Folder context menu items 0-1: copying a folder of more than one entry shows the trial page; one entry moves; delete takes the entries along. */
	@Test
	public void folderCopyAndDelete() {
		List_Directory_Act dir = filled();
		ListView lv = list(dir, R.id.listview_main);
		// FenriVio holds two entries, so the copy item shows the trial page instead of copying.
		Steps.menu(dir, lv, 1, 1);
		assertEquals(dir.getString(R.string.helptxt_trial), Steps.info());
		Steps.tap(lv, 0);
		List_Act shop = Steps.next(dir, List_Act.class);
		add(shop, "Tea", "4");
		Steps.menu(dir, lv, 0, 1);
		// Shop holds only Tea, so the entry moves: FenriVio ends with three entries summing 2 + 3
		// + 4 = 9, and Shop's count drops to 0.
		Steps.tap(List_Directory_Act.lv2, 1); // to FenriVio
		assertEquals(3, new Db_List(dir).getAllItems("fenrivio").size());
		assertEquals("9", folder(dir, "fenrivio").getListSum());
		assertEquals("0", folder(dir, "shop").getCount());
		// Item 0 deletes FenriVio together with its entries, leaving only Shop.
		Steps.menu(dir, lv, 1, 0);
		assertEquals(0, new Db_List(dir).getAllItems("fenrivio").size());
		assertEquals(1, new Db_List(dir).getAllDirectories().size());
	}

	private static List_Act fenrivio() {
		List_Directory_Act dir = open();
		Steps.tap(list(dir, R.id.listview_main), 0);
		return Steps.next(dir, List_Act.class);
	}

	private static List_Item item(Context c, int position) {
		// Db_List returns an untyped list, so the entry is cast.
		return (List_Item) new Db_List(c).getAllItems("fenrivio").get(position);
	}

	/** Entries are added by typing and by speech; the folder's sum follows. */
	@Test
	public void addByTypingAndSpeech() {
		List_Act list = fenrivio();
		add(list, "Milk", "2");
		// A saved entry shows the new_list_yes toast.
		assertEquals(list.getString(R.string.new_list_yes), ShadowToast.getTextOfLatestToast());
		// An entry without a title is not saved, so the list still has one row.
		add(list, "", "5");
		assertEquals(1, list(list, R.id.listview).getCount());
		Steps.click(list, R.id.add_parent_button);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.buttonSprache).performClick();
		Intent speech = shadowOf(list).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
		ArrayList<String> heard = new ArrayList<String>();
		heard.add("Bread");
		// The recognised "Bread" fills the still-open dialog's title; the number is typed in
		// afterwards.
		shadowOf(list).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
		((EditText) d.findViewById(R.id.txtnumber)).setText("3");
		d.findViewById(R.id.savelist).performClick();
		assertEquals("Bread", item(list, 0).getTitle());
		assertEquals(2, list(list, R.id.listview).getCount());
		// Milk 2 + Bread 3 gives the folder sum 5.
		assertEquals("5", folder(list, "fenrivio").getListSum());
	}

	/** From the sixth entry on the lite version asks the Calc sum; a right answer lets one more in. */
	@Test
	public void trialAtFiveItems() {
		List_Act list = fenrivio();
		for (int i = 1; i <= 5; i++) {
			// An empty number is accepted.
			add(list, "Item " + i, "");
		}
		Steps.click(list, R.id.add_parent_button);
		Dialog calc = ShadowDialog.getLatestDialog();
		assertEquals(list.getString(R.string.info_settings), Steps.text(calc, R.id.textfriends));
		// The label, without its label_captcha prefix, reads "a * b"; '*' is escaped because split
		// takes a regular expression, and the product is the answer.
		String[] sum = Steps.text(calc, R.id.btnlabel).replace(list.getString(R.string.label_captcha), "").split("\\*");
		int answer = Integer.parseInt(sum[0].trim()) * Integer.parseInt(sum[1].trim());
		((EditText) calc.findViewById(R.id.valueinput)).setText(String.valueOf(answer));
		calc.findViewById(R.id.socialbutton).performClick();
		add(list, "Item 6", "");
		assertEquals(6, new Db_List(list).getAllItems("fenrivio").size());
		// After the sixth entry is let in, Calc_ok is back at 0.
		assertEquals(0, Settings.Calc_ok);
	}

	/** An entry's recording is kept with it, and sharing it offers the recording. */
	@Test
	public void recordAndShare() {
		List_Act list = fenrivio();
		add(list, "Milk", "2");
		ListView lv = list(list, R.id.listview);
		Steps.menu(list, lv, 0, 2);
		Dialog rec = ShadowDialog.getLatestDialog();
		rec.findViewById(R.id.buttonplay).performClick();
		// While recording, the countaudio view shows the record_lang text.
		assertEquals(list.getString(R.string.record_lang), Steps.text(rec, R.id.countaudio));
		rec.findViewById(R.id.buttonstop).performClick();
		List_Item milk = item(list, 0);
		// The recording is named after the entry's id plus '_' and is stored under
		// FenriVio/Decision_Premium/List on external storage.
		assertTrue(milk.getAudio().startsWith(Environment.getExternalStorageDirectory() + "/FenriVio/Decision_Premium/List/" + milk.getItemId() + "_"));
		Steps.menu(list, lv, 0, 6);
		Steps.press(DialogInterface.BUTTON_NEGATIVE); // yes, with the recording
		Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared stream is the recording's file URI.
		assertEquals("file://" + milk.getAudio(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		// The share text is "title (number) (date)".
		assertEquals("Milk (2) (" + milk.getDate() + ")", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** A folder's entries: tap marks done, priority, edit, message, move to a folder, delete, delete mode. */
	@Test
	public void itemMenu() {
		List_Directory_Act dir = open();
		addFolder(dir, "Shop", "shop");
		Steps.tap(list(dir, R.id.listview_main), 1);
		List_Act list = Steps.next(dir, List_Act.class);
		add(list, "Tea", "");
		add(list, "Milk", "2");
		add(list, "Bread", "");
		ListView lv = list(list, R.id.listview);
		Steps.tap(lv, 0); // Bread done
		// Once done, Bread's status is "1" and it no longer heads the list, so row 0 is now Milk.
		assertEquals("1", item(list, 2).getStatus());
		Steps.menu(list, lv, 0, 4); // Milk
		Steps.idle();
		// Position 3 stores priority "2".
		List_Act.moodvalues.setSelection(3);
		Steps.idle();
		assertEquals("2", item(list, 0).getPrio());
		Steps.menu(list, lv, 0, 3);
		Dialog edit = ShadowDialog.getLatestDialog();
		// The edit dialog opens filled with the entry's current values.
		assertEquals("2", Steps.text(edit, R.id.txtnumber));
		((EditText) edit.findViewById(R.id.txttitel)).setText("Oat milk");
		edit.findViewById(R.id.savelist).performClick();
		assertEquals(list.getString(R.string.update_list), ShadowToast.getTextOfLatestToast());
		assertEquals("Oat milk", item(list, 0).getTitle());
		Steps.menu(list, lv, 0, 5);
		// The message text uses the same "title (number) (date)" form as sharing.
		assertEquals("Oat milk (2) (" + item(list, 0).getDate() + ")", shadowOf(list).getNextStartedActivity().getStringExtra("message_txt"));
		Steps.menu(list, lv, 0, 1);
		Steps.tap(List_Act.lv2, 0); // to Shop
		// The moved entry takes the target folder's name as its category, and Shop's sum becomes
		// 2.
		assertEquals("Shop", ((List_Item) new Db_List(list).getAllItems("shop").get(0)).getCategory());
		assertEquals("2", folder(list, "shop").getListSum());
		// The move restarts the entry screen, so the new activity and its list view are picked up.
		list = Steps.next(list, List_Act.class);
		lv = list(list, R.id.listview);
		// Item 0 deletes the top row, Tea, which leaves Bread first.
		Steps.menu(list, lv, 0, 0);
		assertEquals(list.getString(R.string.del_list), ShadowToast.getTextOfLatestToast());
		assertEquals("Bread", item(list, 0).getTitle());
		// loeschen turns delete mode on; the next tap deletes Bread and leaves FenriVio empty.
		Steps.click(list, R.id.loeschen);
		assertEquals(list.getString(R.string.delete_true), ShadowToast.getTextOfLatestToast());
		Steps.tap(lv, 0);
		assertEquals(0, new Db_List(list).getAllItems("fenrivio").size());
	}
}
