package com.fenrivio.decision;

import android.content.DialogInterface;

/**
 * Diese Klasse ist für die   Erzeugung eines Alerts
 * 
 *
 */

class Calculation_Act$14 implements android.content.DialogInterface.OnClickListener {

	Calculation_Act$14(Calculation_Act arg1) {
		activity = arg1;
	}

	/**
	 * Left empty because an AlertDialog button dismisses its dialog without extra code.
	 */
	public void onClick(DialogInterface dialog, int which) {
	}

	final Calculation_Act activity;

}
