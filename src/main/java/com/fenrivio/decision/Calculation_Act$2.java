/*
 * Shows the description info: a click calls Info.ShowInfo with the owning activity and code 11.
 */
package com.fenrivio.decision;

import android.view.View;

import com.fenrivio.startlite.Info;

/**
 * Diese Klasse ist für die  Beschreibungsinfo
 * 
 *
 */

class Calculation_Act$2 implements android.view.View.OnClickListener {

	Calculation_Act$2(Calculation_Act arg1) {
		activity = arg1;
	}

	public void onClick(View v) {

		Info.ShowInfo(activity, 11);

	}
	 final Calculation_Act activity;
}
