/*
 * Builds results through the real screens, from a filled decision tree through the assessment bars
 * to the result screen, and checks them against AHP worked by hand, including the static weight
 * vector that Calculation_Act keeps. Further tests add and remove team members, save results into
 * Db_Result up to the lite limit, follow the intent each button starts and read the clipboard.
 * Counters such as DecisionTree_Act.counterid and Calculation_Act.counterid are static, so a test
 * sets them itself wherever the outcome depends on them.
 */
package com.fenrivio.decision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_Result;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.time.Duration;
import java.util.List;

import org.achartengine.GraphicalActivity;
import org.achartengine.model.CategorySeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The AHP result of the decision tree and its pairwise ratings, the team result and every button of the result screen. */
@RunWith(RobolectricTestRunner.class)
public class CalculationActTest {

	/**
	 * The lite path: Bike/Bus judged by Cost and Time. Time is 3 times as important as Cost (bar 10
	 * = +3); under Cost Bike is 5 times better (bar 4 = -5); under Time both are equal.
	 */
	static Calculation_Act litePath() {
		return litePath("How to commute?");
	}

	/**
	 * Opens the assessment for a filled tree and sets one criterion pair and one alternative pair;
	 * bars left alone stay at equal, which is why Time gives both alternatives the same share.
	 */
	static Calculation_Act litePath(String goal) {
		Assessment_Act as = Steps.open(DecisionTreeActTest.filled(goal), R.id.assessmentbutton, Assessment_Act.class);
		Flow.bar(as, 600, 10);
		Flow.bar(as, 200, 4);
		return Steps.open(as, R.id.imageButton3, Calculation_Act.class);
	}

	/** The texts of the result rows (alternative, percent) in a container. */
	static String rows(Calculation_Act c, int container) {
		StringBuilder b = new StringBuilder();
		ViewGroup g = (ViewGroup) c.findViewById(container);
		for (int i = 0; i < g.getChildCount(); i++) {
			// Each child of the container wraps one row group whose first two text views hold the
			// alternative name and its percent; the casts throw ClassCastException if the layout
			// differs.
			ViewGroup row = (ViewGroup) ((ViewGroup) g.getChildAt(i)).getChildAt(0);
			b.append(((TextView) row.getChildAt(0)).getText()).append('=').append(((TextView) row.getChildAt(1)).getText()).append(';');
		}
		return b.toString();
	}

	@Test
	public void litePathMatchesAhpByHand() {
		Calculation_Act c = litePath();
		// weights from [[1, 1/3], [3, 1]]: 1/(1+3) and 3/(1+3)
		assertArrayEquals(new double[] {0.25, 0.75}, Calculation_Act.gewichtsVektor, 1e-12);
		// Bike: 0.25 * 5/6 + 0.75 * 1/2 = 0.5833; Bus: 0.25 * 1/6 + 0.75 * 1/2 = 0.4167
		assertEquals("Bike=58.3 %;Bus=41.7 %;", rows(c, R.id.linearlayout));
		assertEquals("Bike=58.3 %;Bus=41.7 %;", rows(c, R.id.linearlayouttable));
		// A two-by-two reciprocal matrix is always consistent, so the ratio reads 0.0 % whatever
		// the bar says.
		assertEquals("0.0 %", Steps.text(c, R.id.consistency_ratio));
		assertEquals("<= " + c.getString(R.string.concern), Steps.text(c, R.id.check_consistency));
		assertEquals(c.getString(R.string.flag_ergebnistext), Steps.text(c, R.id.anzahlentsch));
	}

	@Test
	public void nineCriteriaModelMatchesAhpByHand() {
		Assessment_Act as = Steps.open(Flow.firstModel(), R.id.assessmentbutton, Assessment_Act.class);
		// Salary 3 times as important as each other criterion (pairs 0-1..0-8 = bars 600..607),
		// the others equal: a consistent matrix with weights 3/11 and 1/11
		for (int bar = 600; bar < 608; bar++) {
			Flow.bar(as, bar, 6);
		}
		Flow.bar(as, 200, 16); // under Salary offer B is 9 times better; equal elsewhere
		Calculation_Act c = Steps.open(as, R.id.imageButton3, Calculation_Act.class);
		// Index 8 is the last of the nine criteria; each of the eight criteria other than Salary
		// gets 1/11, and 3 + 8 = 11.
		assertEquals(3 / 11.0, Calculation_Act.gewichtsVektor[0], 1e-12);
		assertEquals(1 / 11.0, Calculation_Act.gewichtsVektor[8], 1e-12);
		// A: 3/11 * 1/10 + 8/11 * 1/2 = 0.3909; B: 3/11 * 9/10 + 8/11 * 1/2 = 0.6091
		assertEquals("Job offer A=39.1 %;Job offer B=60.9 %;", rows(c, R.id.linearlayout));
		assertEquals("0.0 %", Steps.text(c, R.id.consistency_ratio));
	}

	@Test
	public void addingADecisionMakerAveragesAndRemovingRestores() {
		Calculation_Act c = litePath();
		c.findViewById(R.id.team_dialog).performClick();
		// The first click comes before any count is typed and shows the enter-a-number message.
		assertEquals(c.getString(R.string.zahleintragenanzahl), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Steps.type(c, R.id.anzahlteam, "1");
		c.findViewById(R.id.team_dialog).performClick();
		assertEquals("1", Steps.text(c, R.id.anzahlweitererent));
		assertEquals(c.getString(R.string.textflagte), Steps.text(c, R.id.anzahlentsch));
		// The team table's input fields take ids counting from 1, one per alternative in tree
		// order, so 1 is Bike and 2 is Bus.
		ViewGroup team = (ViewGroup) c.findViewById(R.id.linearlayouttable2);
		((TextView) team.findViewById(1)).setText("40");
		((TextView) team.findViewById(2)).setText("60");
		c.findViewById(R.id.teamberechnen).performClick();
		// (58.3 + 40) / 2 and (41.7 + 60) / 2
		assertEquals("Bike=49.15 %;Bus=50.85 %;", rows(c, R.id.linearlayouttable));
		c.findViewById(R.id.saveresult).performClick();
		Result_Item saved = (Result_Item) new Db_Result(c).getAllResults(2).get(0);
		// The saved team count is 2: the user plus the one decision maker added above.
		assertEquals("Bike_49.15%;Bus_50.85%|2", saved.getTeAlternativenergebnis() + "|" + saved.getTeamanzahl());

		((TextView) team.findViewById(1)).setText("");
		// With one field empty, the calculation shows its own message and leaves the previous team
		// result in the table.
		c.findViewById(R.id.teamberechnen).performClick();
		assertEquals(c.getString(R.string.zahleintragen), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Bike=49.15 %;Bus=50.85 %;", rows(c, R.id.linearlayouttable));

		// Removing the only added maker empties the team table and brings back both the
		// single-user flag text and the single result.
		c.findViewById(R.id.team_remove).performClick();
		assertEquals(0, team.getChildCount());
		assertEquals("0", Steps.text(c, R.id.anzahlweitererent));
		assertEquals(c.getString(R.string.textflag), Steps.text(c, R.id.anzahlentsch));
		assertEquals("Bike=58.3 %;Bus=41.7 %;", rows(c, R.id.linearlayouttable));
	}

	@Test
	public void tooLargeTeamCountShowsTheErrorAndKeepsTheCount() {
		Calculation_Act c = litePath();
		// The typed count is above Java's int maximum of 2147483647; both team buttons must answer
		// it with the same message and leave the count at 0.
		Steps.type(c, R.id.anzahlteam, "99999999999");
		for (int button : new int[] {R.id.team_dialog, R.id.team_remove}) {
			// Reset clears the last dialog so that each pass checks the dialog its own click
			// showed, not the one left from the pass before.
			ShadowAlertDialog.reset();
			c.findViewById(button).performClick();
			assertEquals(c.getString(R.string.zahleintragenanzahl), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertEquals("0", Steps.text(c, R.id.anzahlweitererent));
		}
	}

	@Test
	public void savesTheResultThenUpdatesItUntilTheLiteLimit() {
		Calculation_Act c = litePath();
		c.findViewById(R.id.saveresult).performClick();
		// The second save updates the row that the first one made, so one result is stored, keyed
		// by Calculation_Act.id.
		c.findViewById(R.id.saveresult).performClick();
		List<Result_Item> saved = new Db_Result(c).getAllResults(1);
		assertEquals(1, saved.size());
		Result_Item r = saved.get(0);
		// Fields come back as stored: the criteria and single results joined with " ; ", the team
		// results joined with ";", and each percent following its alternative after "_".
		assertEquals("How to commute?|Cost ; Time|Bike_58.3% ; Bus_41.7%|Bike_58.3%;Bus_41.7%|1|EE",
				r.getZiel() + "|" + r.getKriterien() + "|" + r.getEeAlternativenergebnis() + "|" + r.getTeAlternativenergebnis()
						+ "|" + r.getTeamanzahl() + "|" + r.getEinzeloderteamentscheidung());
		assertEquals(String.valueOf(Calculation_Act.id), r.getResultId());

		// the lite version keeps at most two results: past that the save shows the trial page
		PreferenceManager.getDefaultSharedPreferences(c).edit().putInt("saved_result", 2).commit();
		// Both values are set directly, so the lite limit is reached without saving two real
		// results first.
		Calculation_Act.counterid = 0;
		c.findViewById(R.id.saveresult).performClick();
		assertEquals(c.getString(R.string.helptxt_trial), Steps.info());
		assertEquals(1, new Db_Result(c).getResultsCount());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		Calculation_Act c = litePath();
		Steps.starts(c, R.id.startseite, Start_Act.class);
		Steps.starts(c, R.id.toevent, DecisionTree_Act.class);
		Steps.starts(c, R.id.neucalc, Result_Act.class);
		Steps.starts(c, R.id.altbewertung, Assessment_Act.class);
		DecisionTree_Act.counterid = 1;
		Steps.starts(c, R.id.new_event, DecisionTree_Act.class);
		// The test sets counterid to 1 first, so the check shows that new_event clears it.
		assertEquals(0, DecisionTree_Act.counterid);

		c.findViewById(R.id.seegraf).performClick();
		Intent test = shadowOf(c).getNextStartedActivity();
		assertEquals(Result_Test_Act.class.getName(), test.getComponent().getClassName());
		// The graph screen receives the percents as doubles and the same weights that
		// litePathMatchesAhpByHand checks.
		assertArrayEquals(new double[] {58.3, 41.7}, test.getDoubleArrayExtra("endresult"), 0);
		assertArrayEquals(new double[] {0.25, 0.75}, test.getDoubleArrayExtra("gewichts_vektor"), 1e-12);

		// No team member is added here, so the team charts show the same split as the single ones.
		for (int chart : new int[] {R.id.einzelgraf, R.id.einzelergebnis, R.id.teamgraf, R.id.teamergebnis}) {
			c.findViewById(chart).performClick();
			Intent pie = shadowOf(c).getNextStartedActivity();
			assertEquals(GraphicalActivity.class.getName(), pie.getComponent().getClassName());
			CategorySeries s = (CategorySeries) pie.getSerializableExtra("dataset");
			assertEquals("(58.3 %) Bike", s.getCategory(0));
			assertEquals(41.7, s.getValue(1), 0);
		}

		c.findViewById(R.id.infocalc).performClick();
		assertEquals(c.getString(R.string.helptxt7), Steps.info());
		// In the lite build the share button shows the trial page.
		c.findViewById(R.id.sharecalc).performClick(); // [lite]
		assertEquals(c.getString(R.string.helptxt_trial), Steps.info());
		c.findViewById(R.id.searchmenubutton).performClick(); // opens the options menu
		Steps.options(c, R.id.menu_evaluation);
		Steps.started(c, Result_Act.class);
	}

	@Test
	public void clipboardButtonCopiesAndThenExplains() {
		Calculation_Act c = litePath();
		c.findViewById(R.id.clip_button).performClick();
		ClipboardManager clip = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
		String text = clip.getPrimaryClip().getItemAt(0).getText().toString();
		assertEquals(c.getString(R.string.einleitung) + "\n\nHow to commute?:", text.substring(0, text.indexOf(":\n") + 1));
		// The explaining dialog only appears after the main looper clock has moved on, so the
		// clock is advanced 500 ms before the title is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(c.getString(R.string.zwischenablage_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
