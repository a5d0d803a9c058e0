/*
 * Drives the pairwise assessment screen reached from a decision tree. Each test moves seek bars
 * through Flow.bar, then checks the ratios and consistency texts the screen shows and the static
 * rating arrays that the Next button leaves for the calculation. The first test uses the seeded
 * nine-criterion model; the second builds a one-criterion tree to reach the no-criteria hint.
 */
package com.fenrivio.decision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pairwise ratings on seek bars with the live consistency ratio, then the calculation. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentActTest {

	@Test
	public void consistencyRatioFollowsTheBarsAndNextCalculates() {
		// the seeded model: 2 job offers, 9 criteria (36 criterion pairs, bars 600..635)
		Assessment_Act as = Steps.open(Flow.firstModel(), R.id.assessmentbutton, Assessment_Act.class);
		String fails = "> " + as.getString(R.string.passtnicht);
		// a cycle: criterion 1 nine times criterion 0, 2 nine times 1, 0 nine times 2
		Flow.bar(as, 600, 16);
		// Criterion pairs run row by row, 0-1 to 0-8 on bars 600 to 607, so bar 608 is pair 1-2
		// and bar 601 is pair 0-2.
		Flow.bar(as, 608, 16);
		Flow.bar(as, 601, 0);
		assertEquals("9", Steps.text(as, 401));
		assertEquals("23.48 %", Steps.text(as, R.id.consistencyRatio));
		assertEquals(fails, Steps.text(as, R.id.tcrcheck));
		assertEquals(fails, Steps.text(as, R.id.trcrcheck));
		// Setting both bars back to 8, the equal position, leaves only pair 0-1 at 9, and the
		// check text turns from the "> " prefix to "<= ".
		Flow.bar(as, 608, 8);
		Flow.bar(as, 601, 8);
		assertEquals("4.57 %", Steps.text(as, R.id.trconsistencyRatio));
		assertEquals("<= " + as.getString(R.string.passt), Steps.text(as, R.id.tcrcheck));

		Flow.bar(as, 200, 3); // alternatives under criterion 0: -6
		as.findViewById(R.id.imageButton3).performClick();
		// The array holds the criterion ratings in pair order: bar 600 at 16 is 9, the reset bar
		// 601 is 1, and bar 602 was never moved. Alternative ratings keep their sign, so bar 3 is
		// stored as -6 rather than a fraction.
		assertArrayEquals(new double[] {9, 1, 1}, Arrays.copyOf(Assessment_Act.kriterienbewertung, 3), 0);
		assertEquals(-6.0, Assessment_Act.alternativenbewertung[0], 0);
		Steps.started(as, Calculation_Act.class);

		as.findViewById(R.id.imageButton6).performClick();
		assertEquals("file:///android_asset/info/en/assessment.html", Flow.page());
		Steps.starts(as, R.id.imageButton_sprungzugliederungb, Start_Act.class);
		as.findViewById(R.id.imageButton1).performClick();
		assertTrue(as.isFinishing());
	}

	@Test
	public void oneCriterionShowsTheHintAndStillCalculates() {
		DecisionTree_Act dt = DecisionTreeActTest.filled("How to commute?");
		dt.findViewById(R.id.minus2).performClick();
		Assessment_Act as = Steps.open(dt, R.id.assessmentbutton, Assessment_Act.class);
		ViewGroup hint = (ViewGroup) as.findViewById(R.id.alertbiglayout);
		assertEquals(as.getString(R.string.keinekriterien), ((TextView) hint.getChildAt(0)).getText().toString());
		assertEquals(View.INVISIBLE, as.findViewById(R.id.tcrcheck).getVisibility());
		// With Cost the only criterion, its weight is 1, so the result is the alternatives' own
		// split of 1/3 and 2/3.
		Flow.bar(as, 200, 9); // Bus twice as good as Bike
		Calculation_Act c = Steps.open(as, R.id.imageButton3, Calculation_Act.class);
		assertEquals("Bike=33.3 %;Bus=66.7 %;", CalculationActTest.rows(c, R.id.linearlayout));
	}
}
