package com.fenrivio.decision;

import android.view.View;

/**
 * Ergebnisdiagramme sind definiert, in dem Fall für Gruppenentscheidung
 * 
 *
 */

class Calculation_Act$13 implements android.view.View.OnClickListener {

	Calculation_Act$13(Calculation_Act arg1) {
		activity = arg1;
	}

	/**
	 * Passes 2 to progressChart. The single-decision listener passes 1.
	 */
	public void onClick(View v) {

		activity.progressChart(2);

	}
	 final Calculation_Act activity;
}
