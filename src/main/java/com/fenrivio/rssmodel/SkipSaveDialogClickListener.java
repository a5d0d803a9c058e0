/*
 * Handles the "no" button of the save dialog: shares the model through shareModel with flag 0 and
 * an empty file path, so no model file is written.
 */
package com.fenrivio.rssmodel;

import android.content.DialogInterface;

// save-dialog: nein-click
class SkipSaveDialogClickListener implements DialogInterface.OnClickListener
{
	//Fields
 final Modellist_Act activity;

SkipSaveDialogClickListener(Modellist_Act act) {
	activity = act;
}
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
			// mailhandler aufrufen: ohne rssmodel-file
			activity.shareModel(0, activity.modelGoal, activity.alternativesText, activity.criteriaText, activity.modelUrl, "");
	}
}
