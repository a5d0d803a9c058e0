/*
 * Opens the result screen: a click starts Result_Test_Act, passing the activity's
 * endergebnisprozent as "endresult" and the static Calculation_Act.gewichtsVektor as
 * "gewichts_vektor".
 */
package com.fenrivio.decision;

import android.content.Intent;
import android.view.View;

/**
 * Diese Klasse ist für die  Visualisierung der Criteriumsgewichtungsergebnisse
 * 
 *
 */

class Calculation_Act$1 implements android.view.View.OnClickListener {

	Calculation_Act$1(Calculation_Act arg1) {
		activity = arg1;
	}

	public void onClick(View v) {

		Intent iv = new Intent(activity,Result_Test_Act.class);
		iv.putExtra("endresult",activity.endergebnisprozent);
		iv.putExtra("gewichts_vektor",Calculation_Act.gewichtsVektor);
		activity.startActivity(iv);
	}
	 final Calculation_Act activity;
}
