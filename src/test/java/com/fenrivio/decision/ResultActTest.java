/*
 * Robolectric tests of the saved-results screen Result_Act. saved runs CalculationActTest's lite
 * path once per goal, stores each result and opens the list from Start_Act's menu, where the
 * newest result comes first. The tests drive the row context menu by index through Steps.menu,
 * along with the filter, search, delete and backup buttons. They check the outcome in the list
 * (goals), in Db_Result and Db_MFDirectory, in files on external storage and in the started
 * intents. When two results are merged, each alternative's percentages are averaged with equal
 * weight and the team sizes are added; the numbers are traced in the tests.
 */
package com.fenrivio.decision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Result;
import com.fenrivio.message.Message_Act;
import com.fenrivio.rss.RSSItem;
import com.fenrivio.rssmodel.RssItem;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The saved results: list, EE/TE filter, search, delete mode, backup and the row menu. */
@RunWith(RobolectricTestRunner.class)
public class ResultActTest {

	@Before
	public void firstFilterAndSdCard() {
		// localfilter is static; the three filter clicks in the first test expect it to start at
		// 1.
		Result_Act.localfilter = 1;
		Steps.mountSd();
	}

	/** Saves the lite path's result for each goal, then opens the results from the start menu. */
	static Result_Act saved(String... goals) {
		for (String goal : goals) {
			// Each lite-path run ends on the calculation screen, and saveresult stores that
			// result.
			CalculationActTest.litePath(goal).findViewById(R.id.saveresult).performClick();
		}
		Start_Act start = Steps.start();
		shadowOf(start).clickMenuItem(R.id.menu_evaluation);
		return Steps.next(start, Result_Act.class);
	}

	static ListView list(Result_Act r) {
		return (ListView) r.findViewById(R.id.listView1);
	}

	static String goals(Result_Act r) {
		StringBuilder b = new StringBuilder();
		ListView lv = list(r);
		for (int i = 0; i < lv.getCount(); i++) {
			b.append(((Result_Item) lv.getItemAtPosition(i)).getZiel()).append(';');
		}
		return b.append(Steps.text(r, R.id.countdatas)).toString();
	}

	/**
	 * Path, relative to external storage, of the file that the Bluetooth row items write.
	 */
	static final String RESULT_FILE = "FenriVio/Decision_Premium/Result/result.txt";

	@Test
	public void mergesAReceivedTeamResultThenFiltersAndSearches() throws Exception {
		Result_Act r = saved("How to commute?", "Where to eat?");
		assertEquals("Where to eat?;How to commute?;2", goals(r));

		// item 4: a team of 2 sent 40/60 over Bluetooth; merged with the own 58.3/41.7
		Steps.write("Bluetooth/result.txt", "[2, 40.0, 60.0]");
		Steps.menu(r, list(r), 0, 4);
		Result_Item team = (Result_Item) list(r).getItemAtPosition(0);
		// Merge of the first row: Bike (58.3 + 40.0) / 2 = 49.15 and Bus (41.7 + 60.0) / 2 =
		// 50.85, so the team sizes do not weight the average. The team size is 1 + 2 = 3, and the
		// result is now marked TE.
		assertEquals("Bike_49.15%;Bus_50.85%|3|TE",
				team.getTeAlternativenergebnis() + "|" + team.getTeamanzahl() + "|" + team.getEinzeloderteamentscheidung());
		// The received file is removed once it has been merged.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Bluetooth/result.txt").exists());

		View filter = r.findViewById(R.id.imageButton11);
		// After the merge, one click keeps only "How to commute?", the result that is not a team
		// result; the next click keeps only the merged team result, and the third shows both
		// again.
		filter.performClick();
		assertEquals("How to commute?;1", goals(r));
		filter.performClick();
		assertEquals("Where to eat?;1", goals(r));
		filter.performClick();
		assertEquals("Where to eat?;How to commute?;2", goals(r));

		r.findViewById(R.id.middletext).performClick();
		assertEquals(View.VISIBLE, r.findViewById(R.id.edittext).getVisibility());
		// The upper-case "COMMUTE" still matches, so the search ignores case.
		Steps.type(r, R.id.edittext, "COMMUTE");
		assertEquals("How to commute?;1", goals(r));
		// Closing the search hides the field and restores the full list.
		r.findViewById(R.id.middletext).performClick();
		assertEquals(View.GONE, r.findViewById(R.id.edittext).getVisibility());
		assertEquals("Where to eat?;How to commute?;2", goals(r));
	}

	@Test
	public void deleteModeDeletesTappedRowsAndDeleteAllEmptiesTheList() {
		Result_Act r = saved("How to commute?", "Where to eat?", "What to read?");
		Steps.tap(list(r), 0); // not in delete mode: only scrolls
		// Item 0 deletes row 0, which is the newest result, "What to read?".
		Steps.menu(r, list(r), 0, 0);
		assertEquals("Where to eat?;How to commute?;2", goals(r));

		r.findViewById(R.id.imageButton5).performClick();
		// The negative answer turns delete mode on and records it as the preference "1".
		Steps.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(r).getString("delete_modus_resultlist", ""));
		// In delete mode a tap deletes the row, here "How to commute?".
		Steps.tap(list(r), 1);
		assertEquals("Where to eat?;1", goals(r));
		// A click while delete mode is on turns it off without a dialog, and the preference
		// becomes "0".
		r.findViewById(R.id.imageButton5).performClick();
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(r).getString("delete_modus_resultlist", ""));

		r.findViewById(R.id.imageButton5).performClick();
		// The positive answer deletes every result and starts Result_Act again.
		Steps.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, new Db_Result(r).getResultsCount());
		Steps.started(r, Result_Act.class);
	}

	@Test
	public void backupIsRestoredAfterDeletingAllAndButtons() {
		Result_Act r = saved("How to commute?");
		r.findViewById(R.id.imageButton10).performClick();
		// The negative answer saves a backup; the results are then wiped directly, so the positive
		// answer must restore the one saved result.
		Steps.press(AlertDialog.BUTTON_NEGATIVE);
		new Db_Result(r).deleteAll();
		r.findViewById(R.id.imageButton10).performClick();
		Steps.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, new Db_Result(r).getResultsCount());
		assertEquals("How to commute?;1", goals(r));

		r.findViewById(R.id.imageButton1).performClick();
		// imageButton1 shows help text helptxt4, and imageButton4 leads back to Start_Act.
		assertEquals(r.getString(R.string.helptxt4), Steps.info());
		Steps.starts(r, R.id.imageButton4, Start_Act.class);
	}

	@Test
	public void rowMenuMergesWithAFolderResultSendsSavesAndShares() throws Exception {
		Result_Act r = saved("How to commute?");
		ListView lv = list(r);

		// item 1: a result kept in a decision folder (as imported from a feed), team of 2
		RSSItem folder = new RSSItem();
		folder.setTitle("How to commute?");
		folder.setCategory("Result");
		// The merge reads the folder result from this description: the alternatives with their
		// percentages, the criteria and the team size.
		folder.setDescription("Alternatives: Bike_50.0%;Bus_50.0%\nCriteria: Cost ; Time\nTeam size: 2");
		new Db_MFDirectory(r).addAllRSSItemsResult(Collections.singletonList(folder));
		Steps.menu(r, lv, 0, 1);
		// Item 1 lists the folder results in a dialog; tapping one merges it into the row.
		ListView folders = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listsv);
		Steps.tap(folders, 0);
		Result_Item merged = (Result_Item) list(r).getItemAtPosition(0);
		// Bike (58.3 + 50.0) / 2 = 54.15, Bus (41.7 + 50.0) / 2 = 45.85, team size 1 + 2 = 3.
		assertEquals("Bike_54.15%;Bus_45.85%|3", merged.getTeAlternativenergebnis() + "|" + merged.getTeamanzahl());

		// items 2 and 3: the individual / team result as a file for Bluetooth
		Steps.menu(r, list(r), 0, 2);
		Intent bt = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.android.bluetooth", bt.getPackage());
		assertTrue(((Uri) bt.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(RESULT_FILE));
		// Item 2 writes the row's individual result, which is team size 1 and the result's own
		// percentages, even though the row now also holds a team result.
		assertEquals("[1, 58.3, 41.7]", Steps.read(RESULT_FILE));
		Steps.menu(r, list(r), 0, 3);
		// Item 3 writes the team result into the same file, replacing what item 2 wrote.
		assertEquals("[3, 54.15, 45.85]", Steps.read(RESULT_FILE));

		// item 5: a MyRSS item
		Steps.menu(r, list(r), 0, 5);
		List<RssItem> items = new Db_MFDirectory(r).getAllItems();
		// The RSS item describes the team result, ending with the team size 3.
		assertEquals("Alternatives: Bike_54.15%;Bus_45.85%\nCriteria: Cost ; Time\nTeam size: 3", items.get(items.size() - 1).getDescription());

		// item 6: the result as a message
		Steps.menu(r, list(r), 0, 6);
		Intent message = shadowOf(r).getNextStartedActivity();
		assertEquals(Message_Act.class.getName(), message.getComponent().getClassName());
		assertTrue(message.getStringExtra("message_txt").contains("Bike_54.15%;Bus_45.85%"));

		// item 7: mail the individual result file
		Steps.menu(r, list(r), 0, 7);
		// The negative answer mails the result with the file attached.
		Steps.press(AlertDialog.BUTTON_NEGATIVE);
		Intent mail = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] {""}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.hasExtra(Intent.EXTRA_STREAM));

		// item 8: recommend: the text goes to the chooser and the clipboard
		Steps.menu(r, list(r), 0, 8);
		Steps.press(AlertDialog.BUTTON_NEGATIVE);
		Intent share = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		ClipboardManager clip = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), clip.getPrimaryClip().getItemAt(0).getText().toString());
		// The recommendation text starts with the teamsize label and 3 on its own line.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(r.getString(R.string.teamsize) + " 3\n"));
	}

	@Test
	public void withoutAReceivedFileTheMergeReadsAPickedOne() throws Exception {
		Result_Act r = saved("How to commute?");
		// Without Bluetooth/result.txt, item 4 asks for a file through startActivityForResult
		// instead.
		Steps.menu(r, list(r), 0, 4);
		Intent pick = shadowOf(r).getNextStartedActivityForResult().intent;
		Steps.write("Download/team.txt", "[2, 40.0, 60.0]");
		Intent picked = new Intent().setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Download/team.txt")));
		// The picked file is merged just like a received one: 49.15 and 50.85 again.
		shadowOf(r).receiveResult(pick, Activity.RESULT_OK, picked);
		assertEquals("Bike_49.15%;Bus_50.85%", ((Result_Item) list(r).getItemAtPosition(0)).getTeAlternativenergebnis());

		// Three percentages do not fit the two alternatives, so nothing is merged.
		Steps.write("Download/team.txt", "[2, 40.0, 30.0, 30.0]"); // three alternatives: not merged
		shadowOf(r).receiveResult(pick, Activity.RESULT_OK, picked);
		// Read from Db_Result, the stored result keeps the earlier merged numbers.
		assertEquals("Bike_49.15%;Bus_50.85%", ((Result_Item) new Db_Result(r).getAllResults(0).get(0)).getTeAlternativenergebnis());
	}
}
