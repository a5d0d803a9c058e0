/*
 * Checks the start screen's help dialogs from Info and the arithmetic dialog from Calc. Calc_ok
 * and the default locale are shared by the whole process and one test changes the locale, so
 * Calc_ok is reset before each test and the locale is put back after it.
 */
package com.fenrivio.startlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrivio.Steps;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	private final Locale locale = Locale.getDefault();

	@Before
	public void reset() {
		Settings.Calc_ok = 0;
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	// text pages show their help string; 10, 12 and 35 show the html page of the language
	@Test
	public void infoShowsTextAndHtmlPages() throws Exception {
		Start_Act act = Steps.start();
		Info.ShowInfo(act, 100);
		StartActTest.assertInfo(act, R.string.helptxt_trial);
		Info.ShowInfo(act, 34);
		StartActTest.assertInfo(act, R.string.helptxt);

		// Codes 10, 12 and 35 load an HTML asset from a folder named after the language. The
		// repeated 10 runs under the French locale to show that the folder follows
		// Locale.getDefault().
		int[] codes = { 10, 12, 35, 10 };
		String[] pages = { "en/tree.html", "en/assessment.html", "en/wave.html", "fr/tree.html" };
		for (int i = 0; i < codes.length; i++) {
			if (i == 3) {
				Locale.setDefault(Locale.FRENCH);
			}
			Info.ShowInfo(act, codes[i]);
			WebView page = Steps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
			assertEquals("file:///android_asset/info/" + pages[i], shadowOf(page).getLastLoadedUrl());
			// Opening the asset checks that the page really ships with the app, not only that its
			// URL was built.
			act.getAssets().open("info/" + pages[i]).close();
		}
	}

	// the sum dialog sets Calc_ok on the right product only
	@Test
	public void calcSetsCalcOkOnRightAnswerOnly() {
		Start_Act act = Steps.start();
		for (int answer = 0; answer < 2; answer++) {
			Calc.ShowInfo(act, 100);
			Dialog d = ShadowDialog.getLatestDialog();
			// The two factors are the third-last and last space-separated tokens of the label. For
			// example, with 3 and 4 the product is 12.
			String[] sum = ((TextView) d.findViewById(R.id.btnlabel)).getText().toString().split(" ");
			int product = Integer.parseInt(sum[sum.length - 3]) * Integer.parseInt(sum[sum.length - 1]);
			((EditText) d.findViewById(R.id.valueinput)).setText(String.valueOf(product + 1 - answer));
			d.findViewById(R.id.socialbutton).performClick();
			assertEquals(answer, Settings.Calc_ok);
			assertFalse(d.isShowing());
		}
	}
}
