/*
 * Handles a dialog button that shares the current result. It builds a plain-text summary from
 * Calculation_Act's static fields and puts it as EXTRA_TEXT into the email intent handed in by
 * Calculation_Act$3. It copies the same text to the clipboard and opens an app chooser for the
 * intent. Group results (anzahlentscheider > 0) include the decision-maker count and team
 * alternatives, while single results leave them out. A clipboard toast follows either path.
 */
package com.fenrivio.decision;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;
import com.fenrivio.startlite.R;

/**
 * Erzeugung der Mail
 * 
 *
 */

class Calculation_Act$3$1 implements android.content.DialogInterface.OnClickListener {

	/**
	 * The intent is created by the enclosing Calculation_Act$3 and only extended here, and the
	 * activity is reached through outer.activity.
	 */
	Calculation_Act$3$1(Calculation_Act$3 arg1, Intent intent) {
		outer = arg1;
		emailIntent = intent;
	}

	/**
	 * Suppresses lint's API-level check for the ClipData and content ClipboardManager calls, which
	 * are guarded by the SDK_INT test below.
	 */
	@SuppressLint({
		"NewApi", "NewApi", "NewApi", "NewApi"
	})
	public void onClick(DialogInterface dialog, int which) {

		// The group text lists the teamanzahl, goal, criteria and team alternatives, then the
		// consistency ratio with "%", the individual alternatives and advice1. Calculation_Act$10
		// sets these fields when saving.
		if (Calculation_Act.anzahlentscheider > 0) {

			emailIntent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					outer.activity.getResources().getString(R.string.numberofdecisionmakers)+" "+ Calculation_Act.teamanzahl + "\n"
							+ outer.activity.getResources().getString(R.string.settled_goals)+" "+ Calculation_Act.ziel
							+ "\n"+outer.activity.getResources().getString(R.string.criteria)+" "+ Calculation_Act.kriterien
							+ "\n"+outer.activity.getResources().getString(R.string.alternatives)+" "+ Calculation_Act.alternativenteam
							+ "\n\n"+outer.activity.getResources().getString(R.string.consistency2)+" "+ Calculation_Act.consistencyRatio + "%" + "\n"+outer.activity.getResources().getString(R.string.alternatives)+" "+ Calculation_Act.alternativen
							+ "\n\n"+outer.activity.getResources().getString(R.string.advice1)

			);

			// The summary is built three times (intent, new clipboard, old clipboard), so any
			// wording change must be made in all three copies to keep email and clipboard text the
			// same.
			if (Build.VERSION.SDK_INT >= 11) {

				ClipData clip = ClipData
						.newPlainText(
								"",
								outer.activity.getResources().getString(R.string.numberofdecisionmakers)+" "+ Calculation_Act.teamanzahl + "\n"
										+ outer.activity.getResources().getString(R.string.settled_goals)+" "+ Calculation_Act.ziel
										+ "\n"+outer.activity.getResources().getString(R.string.criteria)+" "+ Calculation_Act.kriterien
										+ "\n"+outer.activity.getResources().getString(R.string.alternatives)+" "+ Calculation_Act.alternativenteam
										+ "\n\n"+outer.activity.getResources().getString(R.string.consistency2)+" "+ Calculation_Act.consistencyRatio + "%" + "\n"+outer.activity.getResources().getString(R.string.alternatives)+" "+ Calculation_Act.alternativen
										+ "\n\n"+outer.activity.getResources().getString(R.string.advice1)

						);

				ClipboardManager clipboard = (ClipboardManager) outer.activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(clip);

			} else {

				// Below API 11 only android.text.ClipboardManager is available, and it takes the
				// text through setText.
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) outer.activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(outer.activity.getResources().getString(R.string.numberofdecisionmakers)+" "+ Calculation_Act.teamanzahl + "\n"
								+ outer.activity.getResources().getString(R.string.settled_goals)+" "+ Calculation_Act.ziel
								+ "\n"+outer.activity.getResources().getString(R.string.criteria)+" "+ Calculation_Act.kriterien
								+ "\n"+outer.activity.getResources().getString(R.string.alternatives)+" "+ Calculation_Act.alternativenteam
								+ "\n\n"+outer.activity.getResources().getString(R.string.consistency2)+" "+ Calculation_Act.consistencyRatio + "%" + "\n"+outer.activity.getResources().getString(R.string.alternatives)+" "+ Calculation_Act.alternativen
								+ "\n\n"+outer.activity.getResources().getString(R.string.advice1)

				);

			}

			// createChooser lets the user pick the sending app, titled with the sendemail string.
			outer.activity.startActivity(Intent.createChooser(emailIntent, outer.activity.getResources().getString(R.string.sendemail)));

		} else {

			// The single-assessment text uses the consistency label instead of consistency2 and
			// leaves out teamanzahl and alternativenteam.
			emailIntent.putExtra(
					android.content.Intent.EXTRA_TEXT,

					outer.activity.getResources().getString(R.string.settled_goals)+" "+ Calculation_Act.ziel + "\n" 
							+outer.activity.getResources().getString(R.string.criteria)+ " " + Calculation_Act.kriterien
							+ "\n"+ outer.activity.getResources().getString(R.string.consistency)+" "+ Calculation_Act.consistencyRatio + "%" + "\n"
							+outer.activity.getResources().getString(R.string.alternatives)+" "+ Calculation_Act.alternativen
							+ "\n\n"+outer.activity.getResources().getString(R.string.advice1)

			);

			if (Build.VERSION.SDK_INT >= 11) {

				ClipData clip = ClipData
						.newPlainText(
								"",

								outer.activity.getResources().getString(R.string.settled_goals)+" "+ Calculation_Act.ziel + "\n"
										+outer.activity.getResources().getString(R.string.criteria)+ " "	+ Calculation_Act.kriterien
										+ "\n"+ outer.activity.getResources().getString(R.string.consistency)+" "+ Calculation_Act.consistencyRatio + "%" + "\n"
										+outer.activity.getResources().getString(R.string.alternatives)+" "+ Calculation_Act.alternativen
										+ "\n\n"+outer.activity.getResources().getString(R.string.advice1) 

						);

				ClipboardManager clipboard = (ClipboardManager) outer.activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(clip);

			}

			else {

				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) outer.activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// Unlike the intent and ClipData copies, this copy puts the newline after the
				// criteria in the same concatenation line, but the resulting text is identical.
				clipboard.setText(

				outer.activity.getResources().getString(R.string.settled_goals)+" "+ Calculation_Act.ziel + "\n" 
						+outer.activity.getResources().getString(R.string.criteria)+ " " + Calculation_Act.kriterien + "\n"
						+ outer.activity.getResources().getString(R.string.consistency)+" "+ Calculation_Act.consistencyRatio + "%" + "\n" 
						+outer.activity.getResources().getString(R.string.alternatives)+" "+ Calculation_Act.alternativen
						+ "\n\n"+outer.activity.getResources().getString(R.string.advice1) 

				);

			}
			outer.activity.startActivity(Intent.createChooser(emailIntent, outer.activity.getResources().getString(R.string.sendemail)));

		}

		// The toast appears after startActivity returns, in both branches and on every API level.
		Toast.makeText(outer.activity.getApplicationContext(),
				R.string.clipboard,
				Toast.LENGTH_SHORT).show();

	}
	final Calculation_Act$3 outer;
	private final Intent emailIntent;

}
