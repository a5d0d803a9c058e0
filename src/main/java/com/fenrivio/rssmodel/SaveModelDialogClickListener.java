/*
 * Runs when the save dialog's OK button is pressed: packs the model's goal, criteria, alternatives
 * and URL into one line, writes it to model.txt, and passes the resulting file path to shareModel
 * with the flag 1.
 */
package com.fenrivio.rssmodel;

import android.content.DialogInterface;

import com.fenrivio.pref.FileHandler;

import java.io.File;
import java.util.ArrayList;

// save-dialog: ok-click
class SaveModelDialogClickListener implements DialogInterface.OnClickListener
{
	//Fields
 final Modellist_Act activity;

SaveModelDialogClickListener(Modellist_Act act) {
	activity = act;
}
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		// daten als model-file speichern
        // string bauen
           	String modelString = "<" + activity.modelGoal + "*" + activity.criteriaText + "*" + activity.alternativesText + "|" + activity.modelUrl + ">";
        	// arraylist bauen
        	ArrayList modelist = new ArrayList();
        	// The single list entry has the form <goal*criteria*alternatives|url>, e.g. goal
        	// "Car", criteria "Price", alternatives "A" and url "u" give "<Car*Price*A|u>".
        	modelist.add(0, modelString);
        	new FileHandler(activity).WriteWave(modelist, "model.txt", "/FenriVio/Decision_Premium/Model/");
        	File f = new File(Modellist_Act.modelDirectory, "model.txt");
        	activity.modelFilePath = f.toString();        
        	// rssmodel-file  in Empfängerliste schicken
        	activity.shareModel(1, activity.modelGoal, activity.alternativesText, activity.criteriaText, activity.modelUrl, activity.modelFilePath);
	}
}
