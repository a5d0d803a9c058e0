/*
 * Tests Mood_Act, opened as tile 5 of Start_Act's grid, by setting the mood bar, the reason and
 * the date, then saving through the folder dialog and reading the result back through Db_Mood.
 * openMood and addMood are static so the chart and folder tests reuse them. Further tests cover
 * the empty-reason toast, speech input, the trial limit on folders, the chart dialog's targets and
 * the options menus.
 */
package com.fenrivio.mood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_Mood;
import com.fenrivio.rss.Infolist_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoodActTest {

	/** Start_Act tile 5, as the user taps it, and the screen it starts. */
	static Mood_Act openMood() {
		// Info.infotxt is static and lives across tests; clearing it lets the trial test tell
		// whether this run set the help text.
		Info.infotxt = null;
		Start_Act start = Steps.start();
		Steps.tap((GridView) start.findViewById(R.id.grid), 5);
		return Steps.next(start, Mood_Act.class);
	}

	static void addMood(Activity act, String value, String reason, String date, long millis, String cat) {
		// Writes straight to the database, bypassing the screen, with time fixed at "12:00", the
		// timestamp as a decimal string and an empty sixth field.
		new Db_Mood(act).addMood(new Mood_Item(null, value, reason, date, "12:00", String.valueOf(millis), "", cat));
	}

	@Test
	public void recordsMoodWithPickedDateIntoFolder() {
		Mood_Act act = openMood();
		Steps.onScreen(act, R.id.seekBar1, R.id.moodreason, R.id.buttAdd);
		((SeekBar) act.findViewById(R.id.seekBar1)).setProgress(4);
		((EditText) act.findViewById(R.id.moodreason)).setText("sunny walk");
		act.findViewById(R.id.textDateAndTime).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// The custom frame's first child holds the DatePicker at index 0 and the TimePicker at
		// index 1. Months count from 0, so updateDate(2026, 2, 5) is March 5 and the label reads
		// 03-05-2026/10:07.
		ViewGroup pickers = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
		((DatePicker) pickers.getChildAt(0)).updateDate(2026, 2, 5);
		((TimePicker) pickers.getChildAt(1)).setHour(10);
		((TimePicker) pickers.getChildAt(1)).setMinute(7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Steps.idle();
		assertEquals("03-05-2026/10:07", ((TextView) act.findViewById(R.id.textDateAndTime)).getText().toString());

		act.findViewById(R.id.buttAdd).performClick();
		Dialog folders = ShadowDialog.getLatestDialog();
		// With no other folder, row 0 is the default "fenrivio" folder, and tapping it saves the
		// mood.
		Steps.tap((ListView) folders.findViewById(R.id.directoryList), 0);

		List<Mood_Item> moods = new Db_Mood(act).getAllMoods("fenrivio");
		assertEquals(1, moods.size());
		Mood_Item m = moods.get(0);
		// setProgress(4) is stored as value 5, one above the progress, and the date is stored
		// without leading zeros (3-5-2026), unlike the label.
		assertEquals("5|sunny walk|3-5-2026|10:07", m.getValue() + "|" + m.getReason() + "|" + m.getDate() + "|" + m.getTime());
		assertEquals("1", ((TextView) act.findViewById(R.id.moodcount)).getText().toString());
	}

	@Test
	public void untouchedBarRecordsHighestMood() {
		Mood_Act act = openMood();
		((EditText) act.findViewById(R.id.moodreason)).setText("fine");
		act.findViewById(R.id.buttAdd).performClick();
		Steps.tap((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.directoryList), 0);
		// Without touching the bar the stored value is 9.
		assertEquals("9", ((Mood_Item) new Db_Mood(act).getAllMoods("fenrivio").get(0)).getValue());
	}

	@Test
	public void emptyReasonIsRejected() {
		Mood_Act act = openMood();
		act.findViewById(R.id.buttAdd).performClick();
		// With an empty reason no folder dialog opens; only the moodcategory toast appears.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(act.getString(R.string.moodcategory), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void voiceInputFillsReason() {
		Mood_Act act = openMood();
		act.findViewById(R.id.buttMicro).performClick();
		Intent asked = shadowOf(act).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		ArrayList<String> heard = new ArrayList<String>();
		heard.add("rainy morning");
		shadowOf(act).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
		assertEquals("rainy morning", ((EditText) act.findViewById(R.id.moodreason)).getText().toString());
	}

	@Test
	public void trialShowsInfoForFoldersAbove14() {
		Mood_Act act = openMood();
		Db_Mood db = new Db_Mood(act);
		// Adds Folder 2 to Folder 15 beside the default; the dialog lists the newest first, so row
		// 0 is id 15 and row 1 is id 14.
		for (int i = 2; i <= 15; i++) {
			db.addFolder(new Mood_Directory_Item("Folder " + i, "f" + i));
		}
		((EditText) act.findViewById(R.id.moodreason)).setText("busy");
		act.findViewById(R.id.buttAdd).performClick();
		ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.directoryList);
		Steps.tap(lv, 0); // folder id 15
		// Saving into the fifteenth folder is refused with the trial help text and stores nothing,
		// while the fourteenth still takes the mood.
		assertEquals(act.getString(R.string.helptxt_trial), Info.infotxt);
		assertEquals(0, db.getMoodsCount("f15"));
		Steps.tap(lv, 1); // folder id 14
		assertEquals(1, db.getMoodsCount("f14"));
	}

	@Test
	public void chartDialogOpensFolderOrAllChartAndFolderButtonOpensFolders() {
		Mood_Act act = openMood();
		act.findViewById(R.id.buttMood_chart).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		Steps.tap((ListView) d.findViewById(R.id.directoryList), 0);
		Intent one = shadowOf(act).getNextStartedActivity();
		assertEquals(MoodChart_Act.class.getName(), one.getComponent().getClassName());
		// Row 0 here is the default folder: id 0, catchart 1, cat fenrivio, group FenriVio; the
		// all-moods button passes catchart 0 instead.
		assertEquals("0|1|fenrivio|FenriVio", one.getStringExtra("id") + "|" + one.getStringExtra("catchart") + "|"
				+ one.getStringExtra("cat") + "|" + one.getStringExtra("group"));
		d.findViewById(R.id.buttGotoallmoodsbtn).performClick();
		assertEquals("0", shadowOf(act).getNextStartedActivity().getStringExtra("catchart"));
		act.findViewById(R.id.buttChooseDirectory).performClick();
		assertEquals(Mood_Directory_Act.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void optionsMenusInflatedFromLayoutIdsLeadToTheAreas() {
		Mood_Act act = openMood();
		Steps.options(act, R.id.menu_rss);
		Steps.started(act, Infolist_Act.class);

		Mood_Directory_Act dir = Steps.open(act, R.id.buttChooseDirectory, Mood_Directory_Act.class);
		// The folder screen's options menu holds six items.
		assertEquals(6, Steps.options(dir).size());
	}
}
