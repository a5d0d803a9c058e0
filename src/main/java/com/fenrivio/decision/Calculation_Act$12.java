package com.fenrivio.decision;

import android.view.View;

/**
 * Ergebnisdiagramme sind definiert, in dem Fall für die Einzelentscheidung
 * 
 *
 */

class Calculation_Act$12 implements android.view.View.OnClickListener {

	Calculation_Act$12(Calculation_Act arg1) {
		activity = arg1;
	}

	/**
	 * Passes 1 to progressChart. The group listener passes 2 for the other chart.
	 */
	public void onClick(View v) {

		activity.progressChart(1);

	}
	 final Calculation_Act activity;
}
