/*
 * Drives the decision tree screen. The filled helper types a goal, two alternatives and two
 * criteria as a lite user would, and the tests then go through the save dialog's three choices,
 * the lite limits, the empty-field checks, sharing and the navigation buttons. Saved models are
 * read back from Db_Model, whose list puts the newest row first, and DecisionTree_Act.id and
 * counterid tie the open form to its row.
 */
package com.fenrivio.decision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_Model;
import com.fenrivio.startlite.Browser_Search;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Define a decision, save / overwrite / save as new / delete it, share it, research it. */
@RunWith(RobolectricTestRunner.class)
public class DecisionTreeActTest {

	/** Fills goal, both alternatives and two criteria, as a user does in the lite version. */
	static DecisionTree_Act filled(String goal) {
		DecisionTree_Act dt = Flow.decisionTree();
		Steps.type(dt, R.id.goal, goal);
		// Alternative fields carry view ids 0 and 1 inside zweisp. The criteria start with one
		// field, id 0, and plus2 must add the second, id 1, before it can be filled.
		LinearLayout alt = (LinearLayout) dt.findViewById(R.id.zweisp);
		LinearLayout crit = (LinearLayout) dt.findViewById(R.id.zweisp2);
		((EditText) alt.findViewById(0)).setText("Bike");
		((EditText) alt.findViewById(1)).setText("Bus");
		((EditText) crit.findViewById(0)).setText("Cost");
		dt.findViewById(R.id.plus2).performClick();
		((EditText) crit.findViewById(1)).setText("Time");
		return dt;
	}

	static List<Model_Item> models(Context c) {
		return new Db_Model(c).getAllModels();
	}

	@Test
	public void savesOverwritesAddsAndDeletesTheModel() {
		DecisionTree_Act dt = filled("How to commute?");
		// Seeded models already exist, so every count is checked relative to this number.
		int seeded = models(dt).size();
		// Lays the window out at 480×800 first; the goal field and the save button must both fit
		// wholly inside it.
		Steps.onScreen(dt, R.id.goal, R.id.savebutton);
		dt.findViewById(R.id.savebutton).performClick();
		Model_Item saved = models(dt).get(0);
		assertEquals(seeded + 1, models(dt).size());
		assertEquals("How to commute?|Bike;Bus|Cost;Time|2|2", saved.getZiel() + "|" + saved.getAlternativen() + "|"
				+ saved.getKriterien() + "|" + saved.getAnzahlAlternativen() + "|" + saved.getAnzahlKriterien());
		assertEquals(saved.getModelId(), String.valueOf(DecisionTree_Act.id));
		// The modelcount preference is kept as a string and follows the number of stored models.
		assertEquals(String.valueOf(seeded + 1), PreferenceManager.getDefaultSharedPreferences(dt).getString("modelcount", ""));

		// a second save asks: OK overwrites the same row
		Steps.type(dt, R.id.goal, "How to get to work?");
		dt.findViewById(R.id.savebutton).performClick();
		// The negative button overwrites the open row, keeping both the count and the row's id.
		Steps.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(seeded + 1, models(dt).size());
		assertEquals("How to get to work?", models(dt).get(0).getZiel());

		// New adds a second row, which becomes the open one
		dt.findViewById(R.id.savebutton).performClick();
		Steps.press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(seeded + 2, models(dt).size());
		assertEquals(models(dt).get(0).getModelId(), String.valueOf(DecisionTree_Act.id));

		// Delete removes the open row and restarts the empty form
		dt.findViewById(R.id.savebutton).performClick();
		Steps.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(seeded + 1, models(dt).size());
		assertEquals(saved.getModelId(), models(dt).get(0).getModelId());
		Steps.started(dt, DecisionTree_Act.class);
		// Deleting also sets counterid back to 0 for the restarted form.
		assertEquals(0, DecisionTree_Act.counterid);
	}

	@Test
	public void liteVersionStopsAtTwoAlternativesAndTwoCriteria() {
		DecisionTree_Act dt = filled("How to commute?");
		String trial = dt.getString(R.string.helptxt_trial);
		// Past two alternatives the lite build shows the trial page and adds no field, so the
		// child count stays at 3.
		dt.findViewById(R.id.plus).performClick();
		assertEquals(trial, Steps.info());
		assertEquals(3, ((LinearLayout) dt.findViewById(R.id.zweisp)).getChildCount());
		dt.findViewById(R.id.plus2).performClick();
		assertEquals(trial, Steps.info());
		LinearLayout crit = (LinearLayout) dt.findViewById(R.id.zweisp2);
		assertEquals(3, crit.getChildCount());
		// minus removes the added criterion only, and it can be added again
		dt.findViewById(R.id.minus2).performClick();
		// The second press finds only the first criterion left and keeps it, so the count falls
		// from 3 to 2 and no lower.
		dt.findViewById(R.id.minus2).performClick();
		assertEquals(2, crit.getChildCount());
		assertEquals("Cost", ((EditText) crit.findViewById(0)).getText().toString());
		// Adding the criterion again gives the field back its id of 1.
		dt.findViewById(R.id.plus2).performClick();
		assertNotNull(crit.findViewById(1));
	}

	@Test
	public void emptyFieldIsReportedAndNothingOpens() {
		// An empty goal alone is enough to fail the check, since every other field is filled.
		DecisionTree_Act dt = filled("");
		dt.findViewById(R.id.assessmentbutton).performClick();
		assertEquals(dt.getString(R.string.fill_all_fields), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(dt).getNextStartedActivity());
		dt.findViewById(R.id.savebutton).performClick();
		// The save is checked over all stored models rather than by count, so seeded rows do not
		// affect the result.
		assertEquals(0, models(dt).stream().filter(m -> m.getZiel().isEmpty()).count());
	}

	@Test
	public void sharesTheModelAndCopiesIt() {
		DecisionTree_Act dt = filled("How to commute?");
		dt.findViewById(R.id.removebutton).performClick();
		// The started intent carries the send intent in EXTRA_INTENT, so the text is read from the
		// inner intent.
		Intent send = shadowOf(dt).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(text, text.startsWith("Decision: How to commute?\nCriteria: Cost;Time\nAlternatives: Bike;Bus\n"));
		// The address list holds a single empty string.
		assertArrayEquals(new String[] {""}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		ClipboardManager clip = (ClipboardManager) dt.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard receives exactly the text that the send intent carries.
		assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void buttonsOpenResearchResultsModelsHelpAndHome() {
		// An unfilled tree is enough here, because these buttons start their screens without
		// checking the fields.
		DecisionTree_Act dt = Flow.decisionTree();
		dt.findViewById(R.id.refcom_button).performClick();
		Intent browse = shadowOf(dt).getNextStartedActivity();
		assertEquals(Browser_Search.class.getName(), browse.getComponent().getClassName());
		assertEquals("http://www.google.com", browse.getStringExtra("page_url"));
		Steps.starts(dt, R.id.resultbutton2, Result_Act.class);
		Steps.starts(dt, R.id.modellistbutton, Model_Act.class);
		Steps.starts(dt, R.id.finishbutton, Start_Act.class);
		dt.findViewById(R.id.info_button).performClick();
		// The help page is loaded from the app assets, from the en folder.
		assertEquals("file:///android_asset/info/en/tree.html", Flow.page());
	}
}
