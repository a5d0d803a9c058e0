/*
 * Drives the mood list screen under Robolectric by adding three moods through the mood screen,
 * opening their folder, and then working its buttons, dialogs and context menu. Each test checks
 * the count label, the rows read back from Db_Mood, or the intents and clipboard the screen
 * produces. openList resets the two static flags first, so one test's run does not carry them into
 * the next. Context-menu entries are chosen by position through Steps.menu, so the assertions
 * follow the menu's order: 0 deletes, 1 records audio, 2 edits the reason, 3 edits the value and 4
 * shares.
 */
package com.fenrivio.mood;

import static com.fenrivio.mood.MoodActTest.addMood;
import static com.fenrivio.mood.MoodActTest.openMood;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_Mood;
import com.fenrivio.startlite.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MoodlistActTest {

	/** The list of the folder "FenriVio" holding moods 2, 7 and 7, opened from its folder row. */
	private Moodlist_Act openList() {
		// Statics outlive a test, so both flags are set back to true before any screen is built.
		Moodlist_Act.first = Moodlist_Act.first2 = true;
		Mood_Act mood = openMood();
		// The later timestamps make later moods newer; the list shows newest first, so row 0 is
		// "friends", row 1 "sunny" and row 2 "tired".
		addMood(mood, "2", "tired", "12-1-2026", 1796126400000L, "fenrivio");
		addMood(mood, "7", "sunny", "12-2-2026", 1796212800000L, "fenrivio");
		addMood(mood, "7", "friends", "12-3-2026", 1796299200000L, "fenrivio");
		Mood_Directory_Act dir = Steps.open(mood, R.id.buttChooseDirectory, Mood_Directory_Act.class);
		// Row 0 of the folder list is the "fenrivio" folder all three moods went into, and tapping
		// it starts the list that Steps.next builds.
		Steps.tap((ListView) dir.findViewById(R.id.lv), 0);
		return Steps.next(dir, Moodlist_Act.class);
	}

	private static String count(Moodlist_Act act) {
		return ((TextView) act.findViewById(R.id.mood_count)).getText().toString();
	}

	@Test
	public void deleteModeDeletesTappedMood() {
		Moodlist_Act act = openList();
		assertEquals("3", count(act));
		act.findViewById(R.id.button_delete).performClick();
		Steps.tap((ListView) act.findViewById(R.id.list_mood), 0); // newest first: "friends"
		assertEquals("2", count(act));
		// With "friends" gone, the newest remaining mood, "sunny", is expected at index 0 of
		// getAllMoods, the same order the list uses.
		assertEquals("sunny", ((Mood_Item) new Db_Mood(act).getAllMoods("fenrivio").get(0)).getReason());
	}

	@Test
	public void tapPlaysRecordedAudio() {
		Moodlist_Act act = openList();
		// The audio path is set on mood "1", and row 2, the oldest mood, is tapped later, so the
		// test relies on "1" being the first mood's key.
		new Db_Mood(act).updateMood("1", "/sdcard/Mood/1.mp3");
		// A fresh activity with the same intent reloads the rows, so the new audio path is read.
		act = Robolectric.buildActivity(Moodlist_Act.class, act.getIntent()).setup().get();
		// ShadowMediaPlayer only prepares sources it has media info for; this one gets a 1000 ms
		// duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(act, Uri.parse("/sdcard/Mood/1.mp3")), new ShadowMediaPlayer.MediaInfo(1000, 0));
		Steps.tap((ListView) act.findViewById(R.id.list_mood), 2);
		assertTrue(act.mediaPlayer.isPlaying());
	}

	@Test
	public void filtersLowHighAndSingleValue() {
		Moodlist_Act act = openList();
		act.findViewById(R.id.button_folder).performClick();
		// With values 2, 7 and 7, the positive button leaves one row and the neutral button leaves
		// two.
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("1", count(act));
		act.findViewById(R.id.button_folder).performClick();
		Steps.press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("2", count(act));

		act.findViewById(R.id.button_folder).performClick();
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		Spinner values = (Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.moodvalues);
		values.setSelection(2); // "2"
		// Running the looper lets the spinner's selection listener apply the filter before the
		// count is read.
		Steps.idle();
		assertEquals("1", count(act));
	}

	@Test
	public void searchFiltersByReason() {
		Moodlist_Act act = openList();
		act.findViewById(R.id.mood_text).performClick();
		((EditText) act.findViewById(R.id.text_search)).setText("SUN");
		// "SUN" still finds "sunny", so the search ignores case.
		assertEquals("1", count(act));
		ListView lv = (ListView) act.findViewById(R.id.list_mood);
		assertEquals("sunny", ((TextView) Steps.tap(lv, 0).findViewById(R.id.reason)).getText().toString());
	}

	@Test
	public void contextMenuEditsReasonAndValueAndShares() {
		Moodlist_Act act = openList();
		ListView lv = (ListView) act.findViewById(R.id.list_mood);
		// Row 2 is "tired"; entry 2 opens the reason dialog, and good2 saves it.
		Steps.menu(act, lv, 2, 2); // "tired"
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.moodreason)).setText("rested");
		d.findViewById(R.id.good2).performClick();
		Db_Mood db = new Db_Mood(act);
		assertEquals("rested", ((Mood_Item) db.getAllMoods("fenrivio").get(2)).getReason());

		Steps.menu(act, lv, 2, 3);
		((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.moodvalues)).setSelection(4); // "4"
		Steps.idle();
		assertEquals("4", ((Mood_Item) db.getAllMoods("fenrivio").get(2)).getValue());

		// Row 0 is "friends"; the shared text carries its reason, value and date, and the same
		// text is put on the clipboard.
		Steps.menu(act, lv, 0, 4);
		Intent chooser = shadowOf(act).getNextStartedActivity();
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("friends") && text.contains("7") && text.contains("12-3-2026"));
		ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void contextMenuRecordsAudioSharesItAndDeletes() throws Exception {
		// Audio paths are built under external storage, which must be mounted.
		Steps.mountSd();
		Moodlist_Act act = openList();
		ListView lv = (ListView) act.findViewById(R.id.list_mood);
		Steps.menu(act, lv, 0, 1);
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.imageButton1).performClick();
		d.findViewById(R.id.imageButton3).performClick();
		String url = ((Mood_Item) new Db_Mood(act).getAllMoods("fenrivio").get(0)).getAudioURL();
		// The file name joins 3 with the date of row 0, 12-3-2026.
		assertEquals(Environment.getExternalStorageDirectory() + "/FenriVio/Decision_Premium/Mood/3_12-3-2026.mp3", url);

		// Creating the file lets the share step find an existing recording to attach.
		new File(url).createNewFile(); // what the microphone wrote
		Steps.menu(act, lv, 0, 4);
		Steps.press(DialogInterface.BUTTON_NEGATIVE); // attach: yes
		Intent send = (Intent) shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("file://" + url), send.getParcelableExtra(Intent.EXTRA_STREAM));

		Steps.menu(act, lv, 0, 0);
		assertEquals("2", count(act));
		assertEquals(2, new Db_Mood(act).getMoodsCount("fenrivio"));
	}

	@Test
	public void diagramButtonOpensFolderChart() {
		Moodlist_Act act = openList();
		act.findViewById(R.id.up_diagram).performClick();
		Intent chart = shadowOf(act).getNextStartedActivity();
		assertEquals(MoodChart_Act.class.getName(), chart.getComponent().getClassName());
		// Joining the three extras with "|" lets one assertion check them all.
		assertEquals("1|fenrivio|FenriVio", chart.getStringExtra("catchart") + "|" + chart.getStringExtra("cat") + "|" + chart.getStringExtra("group"));
	}
}
