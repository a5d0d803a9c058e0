package com.fenrivio.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToDoChartActTest {

	private static ToDoChart_Act chart() {
		return Steps.open(Go.todo(), R.id.imageTodoAll, ToDoChart_Act.class);
	}

	/** The pie shows the average progress of the folders that hold to-dos; share sends it. */
	@Test
	public void progressOfTheFoldersAndShare() {
		ToDoChart_Act chart = chart();
		TextView nodata = (TextView) chart.findViewById(R.id.tvProgressNodata);
		// Only the seeded folder exists here and it holds no to-dos, so the hint asks for a folder
		// instead of drawing a pie.
		assertEquals(View.VISIBLE, nodata.getVisibility());
		assertEquals(chart.getString(R.string.create_folder), nodata.getText().toString());

		Db_ToDo db = new Db_ToDo(chart);
		db.addFolder(new ToDo_Directory_Item("Home", "home"));
		db.addFolder(new ToDo_Directory_Item("Empty", "empty"));
		Go.todo(chart, "Paint", "fenrivio", "3", "100", "0");
		Go.todo(chart, "Mow", "fenrivio", "3", "0", "0");
		Go.todo(chart, "Dig", "home", "3", "100", "0");
		db.updateCatProgress("1", "50");
		// Folders 1 and 2 get progress 50 and 100. The folder "Empty" holds no to-do and is left
		// out, so the pie reads (50 + 100) / 2 = 75 done and 100 − 75 = 25 left.
		db.updateCatProgress("2", "100");
		chart = chart();
		assertEquals(View.GONE, chart.findViewById(R.id.tvProgressNodata).getVisibility());
		// The count covers all three to-dos, across both folders.
		assertEquals("3", ((TextView) chart.findViewById(R.id.tvTodaysForTodoscount)).getText().toString());
		GraphicalView pie = (GraphicalView) ((LinearLayout) chart.findViewById(R.id.LLtodoProgressChart)).getChildAt(0);
		CategorySeries slices = (CategorySeries) pie.getDataset();
		assertEquals(75.0, slices.getValue(0), 0);
		assertEquals(25.0, slices.getValue(1), 0);

		Steps.click(chart, R.id.ibToDoChartSendEmail);
		// The share button starts a chooser, and the mail intent itself is wrapped inside its
		// EXTRA_INTENT.
		Intent mail = shadowOf(chart).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("(75.0 %) " + chart.getString(R.string.progresslabel)));
		assertTrue(text, text.contains("(25.0 %) " + chart.getString(R.string.nextprogresslabel)));
		assertEquals(chart.getString(R.string.todosubjecttxt), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		ClipboardManager clip = (ClipboardManager) chart.getSystemService(Context.CLIPBOARD_SERVICE);
		// The share text is also copied to the clipboard, word for word.
		assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
