/*
 * Robolectric tests of the sensitivity screen Result_Test_Act, opened from the lite path's result.
 * Criterion weights are SeekBars whose values add up to 100; views 200 and 201 show the weights,
 * and views 400 and 401 show the results for Bike and Bus.
 */
package com.fenrivio.decision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrivio.Steps;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sensitivity test. Moving one criterion weight rescales the others and the result. */
@RunWith(RobolectricTestRunner.class)
public class ResultTestActTest {

	@Test
	public void movingAWeightRescalesTheOthersAndTheResult() {
		Result_Test_Act t = Steps.open(CalculationActTest.litePath(), R.id.seegraf, Result_Test_Act.class);
		assertEquals("25", Steps.text(t, 100));
		assertEquals("75.0 %", Steps.text(t, 201));
		// At the start the weights are Cost 25 and Time 75, so Bike = 0.25 * 5/6 + 0.75 * 1/2 =
		// 58.3 %.
		assertEquals("58.3 %", Steps.text(t, 400));

		// Cost 25 -> 50: Time loses the 25 points; Bike = 0.5 * 5/6 + 0.5 * 1/2
		Flow.bar(t, 0, 50);
		assertEquals("50.0 %", Steps.text(t, 200));
		assertEquals("50.0 %", Steps.text(t, 201));
		assertEquals("66.7 %", Steps.text(t, 300));
		// Bus gets the remainder: 100 − 66.7 = 33.3 %.
		assertEquals("33.3 %", Steps.text(t, 401));
		// Cost alone decides: Bike = 5/6
		Flow.bar(t, 0, 100);
		assertEquals("100 %", Steps.text(t, 200));
		assertEquals("0.0 %", Steps.text(t, 201));
		assertEquals("83.3 %", Steps.text(t, 400));

		t.findViewById(R.id.info).performClick();
		assertEquals(t.getString(R.string.helptxt36), Steps.info());
		// The home button leads back to Start_Act, and erstellen closes the screen.
		Steps.starts(t, R.id.home, Start_Act.class);
		t.findViewById(R.id.erstellen).performClick();
		assertTrue(t.isFinishing());
	}

	@Test
	public void weightBackFromAllSharesTheRestAgain() {
		Result_Test_Act t = Steps.open(CalculationActTest.litePath(), R.id.seegraf, Result_Test_Act.class);
		Flow.bar(t, 0, 100);
		// Cost 100 -> 50: Time, at 0, gets the 50 points back; Bike = 0.5 * 5/6 + 0.5 * 1/2
		Flow.bar(t, 0, 50);
		assertEquals("50.0 %", Steps.text(t, 200));
		assertEquals("50.0 %", Steps.text(t, 201));
		assertEquals("66.7 %", Steps.text(t, 400));
	}
}
