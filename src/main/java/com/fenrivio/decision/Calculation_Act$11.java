/*
 * Starts a new decision: a click resets the static DecisionTree_Act.counterid to 0 and then opens
 * Start_Act.
 */
package com.fenrivio.decision;

import android.content.Intent;
import android.view.View;

import com.fenrivio.startlite.Start_Act;

/**
 * Neue Entscheidung erstellen wird definiert
 * 
 *
 */

class Calculation_Act$11 implements android.view.View.OnClickListener {

	Calculation_Act$11(Calculation_Act arg1) {
		activity = arg1;
	}

	public void onClick(View v) {

		DecisionTree_Act.counterid = 0;
		Intent i = new Intent(activity,Start_Act.class);
		activity.startActivity(i);

	}
	 final Calculation_Act activity;
}
