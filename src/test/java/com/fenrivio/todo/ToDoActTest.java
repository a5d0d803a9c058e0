package com.fenrivio.todo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_ToDo;
import com.fenrivio.startlite.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uit.toannguyen.datetimepicker.DateTimePickerDialog;

@RunWith(RobolectricTestRunner.class)
public class ToDoActTest {

	/** Priority, spoken text and a picked date go into the folder the user taps. */
	@Test
	public void newTodoGoesIntoTheTappedFolder() {
		ToDo_Act todo = Go.todo();
		Steps.onScreen(todo, R.id.moodseekBar, R.id.moodreason, R.id.btnaddtodo);
		Steps.click(todo, R.id.btnaddtodo); // no text yet
		assertEquals(todo.getString(R.string.db_todo_error_voicenotext), ShadowToast.getTextOfLatestToast());
		// With checkActivities on, a started intent that no activity resolves fails, which is how
		// the missing speech recognizer is simulated. Switching it off again lets the next speech
		// request be recorded.
		shadowOf(todo.getApplication()).checkActivities(true); // a device without speech input
		Steps.click(todo, R.id.imageTodoVoice);
		assertEquals(todo.getString(R.string.nospeech), ShadowToast.getTextOfLatestToast());
		shadowOf(todo.getApplication()).checkActivities(false);
		((SeekBar) todo.findViewById(R.id.moodseekBar)).setProgress(6);

		Steps.click(todo, R.id.imageTodoVoice);
		Intent speech = shadowOf(todo).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
		// The result is delivered as if the recognizer had heard "Pay the rent". It fills the task
		// text, which the later save reads.
		shadowOf(todo).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("Pay the rent"))));

		Steps.click(todo, R.id.lbldate);
		DateTimePickerDialog picker = (DateTimePickerDialog) Steps.dialog();
		Calendar when = Calendar.getInstance();
		when.set(2031, Calendar.MARCH, 5, 9, 5);
		picker.setDateTime(when);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Steps.idle();
		// The label shows zero-padded values, while the stored date "3-5-2031" and time "9:05"
		// below are not padded.
		assertEquals("03-05-2031/09:05", ((TextView) todo.findViewById(R.id.lbldate)).getText().toString());

		// the seeded folder has priority 99: the lite version shows its trial page
		Steps.click(todo, R.id.btnaddtodo);
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.crdir_list), 0);
		assertEquals(todo.getString(R.string.helptxt_trial), Steps.info());
		Db_ToDo db = new Db_ToDo(todo);
		// The trial page blocks the save, so no to-do exists yet.
		assertEquals(0, db.getTodoCount());

		// behind the check: a folder of priority 1 takes the to-do
		db.updateCatPrio("1", "1");
		Steps.click(todo, R.id.btnaddtodo);
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.crdir_list), 0);
		List<ToDo_Item> saved = db.getAllToDos("fenrivio");
		assertEquals(1, saved.size());
		ToDo_Item t = saved.get(0);
		// The seek bar was set to 6 and the stored priority is "7", one above the bar position.
		assertEquals(Arrays.asList("7", "Pay the rent", "3-5-2031", "9:05", "0", "0", "0"), Arrays.asList(
				t.getPrio(), t.getTask(), t.getDate(), t.getTime(), t.getProgress(), t.getAlarm(), t.getRTask()));
		// Dividing by 60,000 and multiplying back drops the seconds and milliseconds that
		// Calendar.getInstance() carried over from the current time; for example, 9:05:42.123
		// becomes 9:05:00.000.
		assertEquals(String.valueOf(when.getTimeInMillis() / 60000 * 60000), t.getTimestamp());
		assertEquals("1", ((TextView) todo.findViewById(R.id.tvmood)).getText().toString());
	}
}
