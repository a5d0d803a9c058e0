/*
 * On the dialog's positive click, writes the model list given at construction to model.txt, stores
 * the file's path on the activity and hands that path to shareModels with flag 1.
 */
package com.fenrivio.rssmodel;

import android.content.DialogInterface;

import com.fenrivio.pref.FileHandler;

import java.io.File;
import java.util.ArrayList;

class WriteModelFileClickListener implements DialogInterface.OnClickListener 
{
	//Fields
 final Model_Directory_Act activity;
/**
 * Held by reference, so entries added to the list after construction are still written.
 */
private final ArrayList models;

WriteModelFileClickListener(Model_Directory_Act act, ArrayList mods) {
	activity = act;
	models = mods;
}

@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// in model-folder für mailanhang speichern
	        
		new FileHandler(activity).WriteWave(models, "model.txt", "/FenriVio/Decision_Premium/Model/");
	        
	        File f = new File(Model_Directory_Act.modelDirectory, "model.txt");
	        
	        activity.modelFilePath = f.toString();

	        // rssmodel-file  in Empfängerliste schicken
	        activity.shareModels(1, activity.modelFilePath);
	}
}
