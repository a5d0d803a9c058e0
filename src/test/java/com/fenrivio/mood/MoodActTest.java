package com.fenrivio.mood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenrivio.database.Db_Mood;
import com.fenrivio.rss.Infolist_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoodActTest {

	/** Start_Act tile 5, as the user taps it, and the screen it starts. */
	static Mood_Act openMood() {
		dalvik.system.CloseGuard.setReporter((message, site) -> { }); // the app leaves cursors open
		Info.infotxt = null;
		Start_Act start = Robolectric.buildActivity(Start_Act.class).setup().get();
		GridView grid = (GridView) start.findViewById(R.id.grid);
		grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
		return Robolectric.buildActivity(Mood_Act.class, shadowOf(start).getNextStartedActivity()).setup().get();
	}

	/** The screen that a click on the given view of the given screen starts. */
	static <T extends Activity> T follow(Activity from, int viewId, Class<T> type) {
		from.findViewById(viewId).performClick();
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	static View clickRow(ListView lv, int position) {
		View row = lv.getAdapter().getView(position, null, lv);
		lv.performItemClick(row, position, position);
		return row;
	}

	/** The context menu item with the given id, long-pressed on the given row. */
	static MenuItem contextItem(int id, ListView lv, int position) {
		final AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(
				lv.getAdapter().getView(position, null, lv), position, position);
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		};
	}

	static void addMood(Activity act, String value, String reason, String date, long millis, String cat) {
		new Db_Mood(act).addMood(new Mood_Item(null, value, reason, date, "12:00", String.valueOf(millis), "", cat));
	}

	@Test
	public void recordsMoodWithPickedDateIntoFolder() {
		Mood_Act act = openMood();
		((SeekBar) act.findViewById(R.id.seekBar1)).setProgress(4);
		((EditText) act.findViewById(R.id.moodreason)).setText("sunny walk");
		act.findViewById(R.id.textDateAndTime).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup pickers = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
		((DatePicker) pickers.getChildAt(0)).updateDate(2026, 2, 5);
		((TimePicker) pickers.getChildAt(1)).setHour(10);
		((TimePicker) pickers.getChildAt(1)).setMinute(7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("03-05-2026/10:07", ((TextView) act.findViewById(R.id.textDateAndTime)).getText().toString());

		act.findViewById(R.id.buttAdd).performClick();
		Dialog folders = ShadowDialog.getLatestDialog();
		clickRow((ListView) folders.findViewById(R.id.directoryList), 0);

		List<Mood_Item> moods = new Db_Mood(act).getAllMoods("fenrivio");
		assertEquals(1, moods.size());
		Mood_Item m = moods.get(0);
		assertEquals("5|sunny walk|3-5-2026|10:07", m.getValue() + "|" + m.getReason() + "|" + m.getDate() + "|" + m.getTime());
		assertEquals("1", ((TextView) act.findViewById(R.id.moodcount)).getText().toString());
	}

	@Test
	public void untouchedBarRecordsHighestMood() {
		Mood_Act act = openMood();
		((EditText) act.findViewById(R.id.moodreason)).setText("fine");
		act.findViewById(R.id.buttAdd).performClick();
		clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.directoryList), 0);
		assertEquals("9", ((Mood_Item) new Db_Mood(act).getAllMoods("fenrivio").get(0)).getValue());
	}

	@Test
	public void emptyReasonIsRejected() {
		Mood_Act act = openMood();
		act.findViewById(R.id.buttAdd).performClick();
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
		for (int i = 2; i <= 15; i++) {
			db.addFolder(new Mood_Directory_Item("Folder " + i, "f" + i));
		}
		((EditText) act.findViewById(R.id.moodreason)).setText("busy");
		act.findViewById(R.id.buttAdd).performClick();
		ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.directoryList);
		clickRow(lv, 0); // folder id 15
		assertEquals(act.getString(R.string.helptxt_trial), Info.infotxt);
		assertEquals(0, db.getMoodsCount("f15"));
		clickRow(lv, 1); // folder id 14
		assertEquals(1, db.getMoodsCount("f14"));
	}

	@Test
	public void chartDialogOpensFolderOrAllChartAndFolderButtonOpensFolders() {
		Mood_Act act = openMood();
		act.findViewById(R.id.buttMood_chart).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		clickRow((ListView) d.findViewById(R.id.directoryList), 0);
		Intent one = shadowOf(act).getNextStartedActivity();
		assertEquals(MoodChart_Act.class.getName(), one.getComponent().getClassName());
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
		Menu menu = new RoboMenu(act);
		act.onCreateOptionsMenu(menu);
		act.onOptionsItemSelected(menu.findItem(R.id.menu_rss));
		assertEquals(Infolist_Act.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

		Mood_Directory_Act dir = follow(act, R.id.buttChooseDirectory, Mood_Directory_Act.class);
		menu = new RoboMenu(dir);
		dir.onCreateOptionsMenu(menu);
		assertEquals(6, menu.size());
	}
}
