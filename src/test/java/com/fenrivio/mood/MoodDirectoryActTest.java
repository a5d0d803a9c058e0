/*
 * Tests Mood_Directory_Act, reached from Mood_Act's folder button. It covers creating and
 * searching folders, opening a folder's list and chart, deleting and moving folders, and backing
 * up and restoring the mood database on the SD card. Several tests seed folders or moods through
 * Db_Mood and then call openFolders again, so that a newly built screen lists them.
 */
package com.fenrivio.mood;

import static com.fenrivio.mood.MoodActTest.addMood;
import static com.fenrivio.mood.MoodActTest.openMood;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_Mood;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoodDirectoryActTest {

	private Mood_Directory_Act openFolders() {
		return Steps.open(openMood(), R.id.buttChooseDirectory, Mood_Directory_Act.class);
	}

	private static String count(Mood_Directory_Act act) {
		return ((TextView) act.findViewById(R.id.foldercount)).getText().toString();
	}

	@Test
	public void addsFolderAndOpensItsList() {
		Mood_Directory_Act act = openFolders();
		act.findViewById(R.id.btncreate).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.ntvname)).setText("Work");
		((EditText) d.findViewById(R.id.etvname)).setText("wk");
		// The default folder plus "Work" gives a count of 2; a second create with the same values
		// shows the foldervorhanden toast and adds nothing.
		d.findViewById(R.id.btncreatefolder).performClick();
		assertEquals("2", count(act));
		d.findViewById(R.id.btncreatefolder).performClick(); // the same folder again
		assertEquals(act.getString(R.string.foldervorhanden), ShadowToast.getTextOfLatestToast());
		assertEquals("2", count(act));

		// The new folder is row 0, and a tap opens Moodlist_Act with cat wk, group Work and
		// catchart 1.
		Steps.tap((ListView) act.findViewById(R.id.lv), 0);
		Intent list = shadowOf(act).getNextStartedActivity();
		assertEquals(Moodlist_Act.class.getName(), list.getComponent().getClassName());
		assertEquals("wk|Work|1", list.getStringExtra("cat") + "|" + list.getStringExtra("group") + "|" + list.getStringExtra("catchart"));
	}

	@Test
	public void searchFiltersFoldersByName() {
		Mood_Directory_Act act = openFolders();
		new Db_Mood(act).addFolder(new Mood_Directory_Item("Work", "wk"));
		act = openFolders();
		act.findViewById(R.id.searchview).performClick();
		((EditText) act.findViewById(R.id.search)).setText("WOR");
		Steps.idle();
		ListView lv = (ListView) act.findViewById(R.id.lv);
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 800);
		assertEquals("1", count(act));
		assertEquals(1, lv.getCount());
		assertEquals("wk", ((TextView) Steps.tap(lv, 0).findViewById(R.id.itemCat)).getText().toString());
	}

	@Test
	public void backsUpAndRestoresMoodDb() {
		Mood_Directory_Act act = openFolders();
		// Without a mounted SD card the settings button shows only the sdcardnosave alert.
		act.findViewById(R.id.btnsettings).performClick(); // no SD card
		assertEquals(act.getString(R.string.sdcardnosave), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Steps.mountSd();
		addMood(act, "6", "kept", "12-1-2026", 1796126400000L, "fenrivio");
		act.findViewById(R.id.btnsettings).performClick();
		// The negative button writes the backup holding the one mood. After deleteAll, the
		// positive button reads it back from importFile, and the count returns to 1.
		Steps.press(DialogInterface.BUTTON_NEGATIVE);

		new Db_Mood(act).deleteAll();
		assertEquals(0, new Db_Mood(act).getMoodsCount());
		act.findViewById(R.id.btnsettings).performClick();
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(Db_Mood.importFile.exists());
		assertEquals(1, new Db_Mood(act).getMoodsCount());
	}

	@Test
	public void deletesFolderWithMoodsAndOpensItsChart() {
		Mood_Directory_Act act = openFolders();
		Db_Mood db = new Db_Mood(act);
		db.addFolder(new Mood_Directory_Item("Work", "wk"));
		addMood(act, "3", "late", "12-1-2026", 1796126400000L, "wk");
		addMood(act, "7", "home", "12-1-2026", 1796126400000L, "fenrivio");
		act = openFolders();
		ListView lv = (ListView) act.findViewById(R.id.lv);

		// Context menu item 2 on row 0 ("Work") opens its chart with catchart 1; item 0 then
		// deletes the folder together with its mood, leaving one folder and the "fenrivio" mood.
		Steps.menu(act, lv, 0, 2);
		Intent chart = shadowOf(act).getNextStartedActivity();
		assertEquals(MoodChart_Act.class.getName(), chart.getComponent().getClassName());
		assertEquals("1|wk|Work", chart.getStringExtra("catchart") + "|" + chart.getStringExtra("cat") + "|" + chart.getStringExtra("group"));

		Steps.menu(act, lv, 0, 0);
		assertEquals("1", count(act));
		assertEquals(0, db.getMoodsCount("wk"));
		assertEquals(1, db.getMoodsCount());
	}

	@Test
	public void moveIsTrialCheckedAndMovesMoodsPastTheCheck() {
		Mood_Directory_Act act = openFolders();
		Db_Mood db = new Db_Mood(act);
		db.addFolder(new Mood_Directory_Item("Work", "wk"));
		addMood(act, "3", "late", "12-1-2026", 1796126400000L, "wk");
		act = openFolders();
		ListView lv = (ListView) act.findViewById(R.id.lv);

		// Item 1, move, is refused with the trial help text for a folder that holds a mood.
		Steps.menu(act, lv, 0, 1); // "Work" holds a mood
		assertEquals(act.getString(R.string.helptxt_trial), Info.infotxt);

		// past the check: the move dialog the app opens for an allowed folder
		act.MoveItems(R.drawable.assistlogo, act.getString(R.string.itemsmove), R.layout.movedialog);
		// MoveItems opens the move dialog directly, as the app would for an allowed folder; row 1
		// there is "FenriVio", and the mood leaves "wk" for it.
		Steps.tap((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv), 1); // "FenriVio"
		assertEquals(0, db.getMoodsCount("wk"));
		assertEquals(1, db.getMoodsCount("fenrivio"));
	}
}
