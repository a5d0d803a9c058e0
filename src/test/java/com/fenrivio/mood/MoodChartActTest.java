/*
 * Checks MoodChart_Act's day and month charts, its list button and its share button against moods
 * recorded relative to today. The chart's XYSeries are read straight from the GraphicalView.
 * recorded seeds five moods over two folders, and openChart reaches the chart through Mood_Act's
 * chart dialog the way a user does. Series 0 holds the averages and series 1 a flat line across
 * the chart.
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
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_Mood;
import com.fenrivio.startlite.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoodChartActTest {

	/** Records a mood daysAgo days back, at noon, the way Mood_Act stores date and timestamp. */
	private static void mood(Mood_Act act, String value, int daysAgo, String cat) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -daysAgo);
		// Today's mood keeps the current hour, since noon today could lie after now; older moods
		// are set to noon.
		c.set(Calendar.HOUR_OF_DAY, daysAgo == 0 ? c.get(Calendar.HOUR_OF_DAY) : 12);
		// Month-day-year without leading zeros, e.g. 3-5-2026, the form Mood_Act stores.
		String date = (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + "-" + c.get(Calendar.YEAR);
		addMood(act, value, "r", date, c.getTimeInMillis(), cat);
	}

	/** Moods: 8 two days ago, 3 and 6 today, 2 forty days ago in "fenrivio"; 1 today in "wk". */
	private static Mood_Act recorded() {
		Mood_Act act = openMood();
		new Db_Mood(act).addFolder(new Mood_Directory_Item("Work", "wk"));
		mood(act, "8", 2, "fenrivio");
		mood(act, "3", 0, "fenrivio");
		mood(act, "6", 0, "fenrivio");
		mood(act, "2", 40, "fenrivio");
		mood(act, "1", 0, "wk");
		return act;
	}

	/** The chart dialog of Mood_Act: row 1 is "FenriVio", -1 the all-moods button. */
	private static MoodChart_Act openChart(Mood_Act act, int row) {
		act.findViewById(R.id.buttMood_chart).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		if (row < 0) {
			d.findViewById(R.id.buttGotoallmoodsbtn).performClick();
		} else {
			Steps.tap((ListView) d.findViewById(R.id.directoryList), row);
		}
		return Steps.next(act, MoodChart_Act.class);
	}

	private static XYSeries series(MoodChart_Act chart, int i) {
		// The chart is the first child of LinearLayout1Mcart; its dataset holds series 0 for the
		// averages and series 1 for the flat line.
		GraphicalView view = (GraphicalView) ((LinearLayout) chart.findViewById(R.id.LinearLayout1Mcart)).getChildAt(0);
		return ((XYMultipleSeriesDataset) view.getDataset()).getSeriesAt(i);
	}

	private static String points(XYSeries s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.getItemCount(); i++) {
			// Joins x:y pairs with spaces, e.g. "1.0:8.0 2.0:5.0".
			b.append(s.getX(i)).append(':').append(s.getY(i)).append(' ');
		}
		return b.toString().trim();
	}

	@Test
	public void dayChartShowsDailyAveragesOfFolderOrAll() {
		Mood_Act act = recorded();
		MoodChart_Act folder = openChart(act, 1);
		// The folder's day chart has two points: 8 from two days ago, and 5.0 for today's 3 and 6.
		// The forty-day mood is left out. The line runs from x 0 to 31 at 7.0.
		assertEquals("1.0:8.0 2.0:5.0", points(series(folder, 0)));
		assertEquals("0.0:7.0 31.0:7.0", points(series(folder, 1)));

		MoodChart_Act all = openChart(act, -1);
		// All moods also count the "wk" mood of 1, so today reads 3.0, while the list below shows
		// all 5 moods of both folders.
		assertEquals("1.0:8.0 2.0:3.0", points(series(all, 0)));
		Moodlist_Act list = Steps.open(all, R.id.btn_header_list, Moodlist_Act.class);
		assertEquals(5, ((ListView) list.findViewById(R.id.list_mood)).getCount());
	}

	@Test
	public void switchShowsMonthlyAverages() {
		Mood_Act act = recorded();
		MoodChart_Act year = Steps.open(openChart(act, 1), R.id.btn_header_month, MoodChart_Act.class);
		XYSeries months = series(year, 0);
		List<Double> values = new ArrayList<Double>();
		for (int i = 0; i < months.getItemCount(); i++) {
			values.add(months.getY(i));
		}
		Collections.sort(values);
		// forty days ago: 2; today's month: days of 5 and, if two days ago lies in it, 8 (average 7)
		Calendar twoDaysAgo = Calendar.getInstance();
		twoDaysAgo.add(Calendar.DATE, -2);
		boolean sameMonth = twoDaysAgo.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
		assertEquals(sameMonth ? "[2.0, 7.0]" : "[2.0, 5.0, 8.0]", values.toString());
		// The month view's line runs from x 0 to 12 at 5.0.
		assertEquals("0.0:5.0 12.0:5.0", points(series(year, 1)));
	}

	@Test
	public void shareSendsAndCopiesAverage() {
		MoodChart_Act chart = openChart(recorded(), 1);
		chart.findViewById(R.id.btn_header_send).performClick();
		// The share button starts a chooser; the text of the wrapped send intent carries the
		// average 7.0 and "2" before maillastdays, and the same text is put on the clipboard.
		Intent send = (Intent) shadowOf(chart).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains(chart.getString(R.string.mailaverage) + " 7.0"));
		assertTrue(text, text.contains("2 " + chart.getString(R.string.maillastdays)));
		ClipboardManager clip = (ClipboardManager) chart.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
