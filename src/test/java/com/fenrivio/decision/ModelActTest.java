/*
 * Robolectric tests of the saved-model screen Model_Act, reached from Start_Act's menu through
 * Flow.firstModel or from a decision tree that has just saved a second model through twoModels.
 * The tests read the screen through goals, which joins the rows' goals with the count text, and
 * check storage directly through Db_Model and Db_MFDirectory. Dialog answers go through
 * Steps.press. For the delete and backup buttons, the negative button picks the narrower action
 * (delete mode, save backup) and the positive one the sweeping action (delete all, restore).
 */
package com.fenrivio.decision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Model;
import com.fenrivio.message.Message_Act;
import com.fenrivio.rssmodel.Model_Directory_Act;
import com.fenrivio.rssmodel.RssItem;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The saved models: open, search, delete mode, backup, folders and the row menu. */
@RunWith(RobolectricTestRunner.class)
public class ModelActTest {

	@Before
	public void sdCard() {
		// Static, so it keeps whatever an earlier test left in it; zeroing it before each test
		// gives every test the same starting value.
		Model_Act.aktualisieren = 0;
		Steps.mountSd();
	}

	/** The seeded model plus one saved from the decision tree, in the model list. */
	static Model_Act twoModels() {
		// Saving adds "How to commute?" beside the seeded job-offer model, which gives the two
		// rows every caller's assertions count on.
		DecisionTree_Act dt = DecisionTreeActTest.filled("How to commute?");
		dt.findViewById(R.id.savebutton).performClick();
		return Steps.open(dt, R.id.modellistbutton, Model_Act.class);
	}

	static ListView list(Model_Act m) {
		return (ListView) m.findViewById(R.id.listview_small);
	}

	static String goals(Model_Act m) {
		StringBuilder b = new StringBuilder();
		ListView lv = list(m);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Rows hold Model_Item objects; each goal is followed by ';', so two rows and a count
			// of 2 read "A;B;2".
			b.append(((Model_Item) lv.getItemAtPosition(i)).getZiel()).append(';');
		}
		return b.append(Steps.text(m, R.id.number_of_searches)).toString();
	}

	@Test
	public void aTappedModelOpensInTheDecisionTreeAndIsOverwrittenThere() {
		DecisionTree_Act dt = Flow.firstModel();
		assertEquals("Which job offer do I take?", Steps.text(dt, R.id.goal));
		// The EditTexts inside zweisp (alternatives) and zweisp2 (criteria) use their position as
		// their id, so id 1 is the second alternative and id 8 is the criterion saved after
		// Holidays.
		LinearLayout alt = (LinearLayout) dt.findViewById(R.id.zweisp);
		LinearLayout crit = (LinearLayout) dt.findViewById(R.id.zweisp2);
		assertEquals("Job offer B", ((EditText) alt.findViewById(1)).getText().toString());
		assertEquals("Salary", ((EditText) crit.findViewById(0)).getText().toString());
		assertEquals("Place", ((EditText) crit.findViewById(8)).getText().toString());

		((EditText) crit.findViewById(8)).setText("Town");
		dt.findViewById(R.id.savebutton).performClick(); // the opened model: asks to overwrite it
		// The negative button overwrites: there is still one model afterwards, and its criteria
		// end with the edited "Town".
		Steps.press(AlertDialog.BUTTON_NEGATIVE);
		List<Model_Item> models = new Db_Model(dt).getAllModels();
		assertEquals(1, models.size());
		assertTrue(models.get(0).getKriterien().endsWith(";Holidays;Town"));
	}

	@Test
	public void searchDeleteModeAndDeleteAll() {
		Model_Act m = twoModels();
		assertEquals("How to commute?;Which job offer do I take?;2", goals(m));
		// The model count is also kept as a string in the default preferences.
		assertEquals("2", PreferenceManager.getDefaultSharedPreferences(m).getString("modelcount", ""));

		m.findViewById(R.id.title2).performClick();
		assertEquals(View.VISIBLE, m.findViewById(R.id.search_bar).getVisibility());
		Steps.type(m, R.id.search_bar, "JOB");
		assertEquals("Which job offer do I take?;1", goals(m));
		// A second tap on title2 ends the search and brings both rows back.
		m.findViewById(R.id.title2).performClick();
		assertEquals("How to commute?;Which job offer do I take?;2", goals(m));

		m.findViewById(R.id.delete_model_button).performClick();
		Steps.press(AlertDialog.BUTTON_NEGATIVE); // no, not all: delete mode
		// In delete mode a tap deletes the row instead of opening it, which leaves one model.
		Steps.tap(list(m), 1);
		assertEquals("How to commute?;1", goals(m));
		m.findViewById(R.id.delete_model_button).performClick(); // delete mode off
		// With delete mode off again, the same tap opens the model in DecisionTree_Act.
		Steps.tap(list(m), 0);
		Steps.started(m, DecisionTree_Act.class);

		m.findViewById(R.id.delete_model_button).performClick();
		Steps.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, new Db_Model(m).getAllModels().size());
	}

	@Test
	public void backupIsRestoredAfterDeletingAll() {
		Model_Act m = twoModels();
		m.findViewById(R.id.datenbank).performClick();
		// The negative button saves the backup; the models are then wiped straight through
		// Db_Model, so only the restore can bring them back.
		Steps.press(AlertDialog.BUTTON_NEGATIVE);
		new Db_Model(m).deleteAll();
		m.findViewById(R.id.datenbank).performClick();
		// The positive button restores the backup; both the database and the list show the two
		// models again.
		Steps.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, new Db_Model(m).getAllModels().size());
		assertEquals("How to commute?;Which job offer do I take?;2", goals(m));
	}

	@Test
	public void rowMenuLinksFilesSendsAndShares() throws Exception {
		Model_Act m = twoModels();
		// item 1: a link for the model
		Steps.menu(m, list(m), 0, 1);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.urlet)).setText("http://bikes.example/");
		d.findViewById(R.id.buttonaddurl).performClick();
		// The link is stored under the key that the static DecisionTree_Act.id holds at this
		// point.
		assertEquals("http://bikes.example/", new Db_Model(m).getURL(String.valueOf(DecisionTree_Act.id)));
		// the opened model researches its link
		Steps.tap(list(m), 0);
		DecisionTree_Act dt = Steps.next(m, DecisionTree_Act.class);
		dt.findViewById(R.id.refcom_button).performClick();
		// The opened model's refcom_button passes the stored link on as the "page_url" extra.
		assertEquals("http://bikes.example/", shadowOf(dt).getNextStartedActivity().getStringExtra("page_url"));

		// item 2: into the seeded folder
		int before = new Db_MFDirectory(m).getAllModels("fenrivio").size();
		Steps.menu(m, list(m), 0, 2);
		Steps.tap((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.title), 0);
		List<Model_Item> folder = new Db_MFDirectory(m).getAllModels("fenrivio");
		assertEquals(before + 1, folder.size());
		assertEquals("How to commute?|Bike;Bus|Cost;Time", folder.get(0).getZiel() + "|" + folder.get(0).getAlternativen() + "|" + folder.get(0).getKriterien());

		// item 3: a MyRSS item
		Steps.menu(m, list(m), 0, 3);
		List<RssItem> items = new Db_MFDirectory(m).getAllItems();
		// The newest RSS item is the last one read; its description lists the alternatives before
		// the criteria.
		assertEquals("Alternatives: Bike;Bus\nCriteria: Cost;Time", items.get(items.size() - 1).getDescription());

		// item 4: the model file for Bluetooth
		Steps.menu(m, list(m), 0, 4);
		// The send intent is wrapped in a chooser as EXTRA_INTENT and addressed to the Bluetooth
		// package.
		Intent bt = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.android.bluetooth", bt.getPackage());
		// The file holds the goal, then the criteria, then the alternatives, separated by '*',
		// with the link after '|', all inside "[<" and ">]".
		String file = "[<How to commute?*Cost;Time*Bike;Bus|http://bikes.example/>]";
		assertEquals(file, Steps.read("FenriVio/Decision_Premium/Model/model.txt"));

		// item 5: as a message with the file
		Steps.menu(m, list(m), 0, 5);
		Intent message = shadowOf(m).getNextStartedActivity();
		assertEquals(Message_Act.class.getName(), message.getComponent().getClassName());
		// The message text is the file content without its outer square brackets.
		assertEquals(file.substring(1, file.length() - 1), message.getStringExtra("message_txt"));
		assertTrue(message.getStringExtra("file_url_fl").endsWith("model.txt"));

		// item 6: shared with the file attached; the text goes to the clipboard too
		Steps.menu(m, list(m), 0, 6);
		// The negative answer shares with the file attached, as the EXTRA_STREAM check below
		// shows.
		Steps.press(AlertDialog.BUTTON_NEGATIVE);
		Intent share = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The mail address list holds a single empty string.
		assertArrayEquals(new String[] {""}, share.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
		ClipboardManager clip = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), clip.getPrimaryClip().getItemAt(0).getText().toString());

		// item 0: delete
		Steps.menu(m, list(m), 0, 0);
		// Deleting row 0 leaves only the job-offer model.
		assertEquals("Which job offer do I take?;1", goals(m));
	}

	@Test
	public void buttonsOpenFoldersInfoAndHome() {
		Model_Act m = twoModels();
		Steps.starts(m, R.id.model_directory, Model_Directory_Act.class);
		Steps.starts(m, R.id.button_back_to_main_menu, Start_Act.class);
		m.findViewById(R.id.info_button).performClick();
		// Steps.info reads the help text on screen, which is helptxt6 for this screen.
		assertEquals(m.getString(R.string.helptxt6), Steps.info());
	}
}
