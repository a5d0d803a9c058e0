/*
 * Saves the current single or group assessment. A click reads the saved_result counter and the
 * md_tv flag from default shared preferences. If the counter exceeds 1 and md_tv or Settings.TV is
 * 1, it only shows info 100. Otherwise it recomputes the team result, rebuilds the result views,
 * and writes the alternatives, team alternatives and criteria strings into Calculation_Act's
 * static fields. It then adds or updates a Db_Result record depending on counterid, and a
 * NumberFormatException on this path shows an invalid-values alert.
 */
package com.fenrivio.decision;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenrivio.database.Db_Result;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.R;

/**
 * Diese Klasse ist für die Speicherung von Einzelentscheidungen oder Gruppen-
 * entscheidungen 
 * 
 *
 */

class Calculation_Act$10 implements android.view.View.OnClickListener {

	Calculation_Act$10(Calculation_Act arg1) {
		activity = arg1;
	}

	public void onClick(View v) {

		try {

			Calculation_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
			int savedcounter = Calculation_Act.prefs.getInt("saved_result", 0);

			int mdtv = Calculation_Act.prefs.getInt("md_tv", 0);
			int sets = Settings.TV;

			// With savedcounter 2 and Settings.TV 1, saving is refused. With savedcounter 1,
			// saving goes ahead whatever the flags are.
			if (savedcounter > 1 && (mdtv == 1 || sets == 1)) {

				Info.ShowInfo(activity, 100); // Speichermöglichkeiten begrenzt info
			} else {

				// This branch and the next run the same three steps and differ only in whether
				// berechneTeamEndergebnis runs before or after the layout is cleared. A negative
				// anzahlentscheider skips both.
				if (Calculation_Act.anzahlentscheider > 0) {

					activity.berechneTeamEndergebnis();
					Calculation_Act.linearlayout = (LinearLayout) activity
							.findViewById(R.id.linearlayouttable);
					Calculation_Act.linearlayout.removeAllViews();
					activity.createResultViews();

				}

				if (Calculation_Act.anzahlentscheider == 0) {

					Calculation_Act.linearlayout = (LinearLayout) activity
							.findViewById(R.id.linearlayouttable);
					Calculation_Act.linearlayout.removeAllViews();
					activity.berechneTeamEndergebnis();
					activity.createResultViews();

				}

				activity.manageassessment();

				// teamanzahl counts the extra decision makers plus one, so a single assessment
				// with anzahlentscheider 0 gives 1.
				Calculation_Act.teamanzahl = Calculation_Act.anzahlentscheider + 1;
				Calculation_Act.ziel = DecisionTree_Act.ziel;

				if (Calculation_Act.anzahlentscheider > 0) {

					Calculation_Act.flag = activity.getResources().getString(R.string.groupassessment);
				} else {

					Calculation_Act.flag = activity.getResources().getString(R.string.singleassessment);
				}

				// Entries take the form name_percent% joined with " ; ", so names A and B with 60
				// and 40 give "A_60% ; B_40%". einzelentscheidung needs at least as many entries
				// as alternativenbezeichnung.
				StringBuffer sb1 = new StringBuffer();

				if (DecisionTree_Act.alternativenbezeichnung.length > 0) {

					sb1.append(
							DecisionTree_Act.alternativenbezeichnung[0] + "_"
									+ Calculation_Act.einzelentscheidung[0] + "%");

					for (int l = 1; l < DecisionTree_Act.alternativenbezeichnung.length; l++) {

						sb1.append(" ; ");
						sb1.append(DecisionTree_Act.alternativenbezeichnung[l] + "_"
								+ Calculation_Act.einzelentscheidung[l]+"%");

					}
				}

				Calculation_Act.alternativen = sb1.toString();

				// Unlike sb1, team entries are joined with ";" and no spaces.
				StringBuffer sb2 = new StringBuffer();

				if (DecisionTree_Act.alternativenbezeichnung.length > 0) {

					sb2.append(
							DecisionTree_Act.alternativenbezeichnung[0] + "_"
									+ Calculation_Act.teamentscheidung[0]+"%");

					for (int l = 1; l < DecisionTree_Act.alternativenbezeichnung.length; l++) {

						sb2.append(";");
						sb2.append(DecisionTree_Act.alternativenbezeichnung[l] + "_"
								+ Calculation_Act.teamentscheidung[l]+"%");

					}
				}

				Calculation_Act.alternativenteam = sb2.toString();

				StringBuffer sb3 = new StringBuffer();

				if (DecisionTree_Act.kriterienbezeichnung.length > 0) {

					sb3.append(DecisionTree_Act.kriterienbezeichnung[0]);

					for (int l = 1; l < DecisionTree_Act.kriterienbezeichnung.length; l++) {

						sb3.append(" ; ");
						sb3.append(DecisionTree_Act.kriterienbezeichnung[l]);

					}
				}

				Calculation_Act.kriterien = sb3.toString();

				Db_Result mydatabase = new Db_Result(activity);

				// counterid 0 means nothing is stored yet, so addResult inserts a record and
				// counterid and both calccounterid fields become 1. Later clicks then call
				// updateResult instead.
				if (Calculation_Act.counterid == 0) {

					mydatabase.addResult();
					mydatabase.close();

					Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.savedas),
							Toast.LENGTH_SHORT).show();
					DecisionTree_Act.calccounterid = 1;
					Assessment_Act.calccounterid = 1;
					Calculation_Act.counterid = 1;

				} else {

					mydatabase.updateResult();
					mydatabase.close();

					Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.updatedas),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (NumberFormatException e) {

			// Only NumberFormatException is caught, and any other exception propagates out of
			// onClick.
			new AlertDialog.Builder(activity).setTitle(R.string.attention)
					.setMessage(R.string.invalid_values)
					.setIcon(R.drawable.closeerror)
					.setPositiveButton(R.string.positivelabel, null)
					.show();
		}
	}
	 final Calculation_Act activity;
}
