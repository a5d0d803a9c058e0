/*
 * Saves the URL typed into the model list's URL dialog for the model in
 * Modellist_Act.selectedModelId, then closes the dialog and restarts the activity from its own
 * intent without animation. With an empty field nothing is saved, the dialog stays open and an
 * error toast is shown.
 */
package com.fenrivio.rssmodel;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.startlite.R;

class UpdateUrlClickListener implements View.OnClickListener
{
	//Fields
 final Modellist_Act activity;

UpdateUrlClickListener(Modellist_Act act) {
	activity = act;
}
	@Override
	public void onClick(View v) 
	{

    	EditText dialogEditText = (EditText)Modellist_Act.dialog.findViewById(R.id.custom_url_e_id);
    	// inputString
    	String inputpath = dialogEditText.getText().toString();
    	// Both branches overwrite this; a field holding only spaces counts as filled and is stored
    	// as typed.
    	String toastMessage = "";
    	// überprüfen
    	if (inputpath.length() > 0) // url-feld ausgefüllt
    	{
    		Db_MFDirectory db = new Db_MFDirectory(activity);
    	    db.updateURL(Modellist_Act.selectedModelId, inputpath);
    	    db.close();
    	    // dialog schließen
    	    Modellist_Act.dialog.dismiss();
    	    //------------------------
    		// refresh activity
    		final Intent refresh = activity.getIntent();
    		refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    		activity.overridePendingTransition(0, 0);
    		// The toast below uses the application context because the activity is finished here.
    		activity.finish();
    		// activity neu starten
    		activity.startActivity(refresh);
    		
		    // Toast
	    	toastMessage = activity.getResources().getString(R.string.item_updated_cat);
    	}
    	// url-feld leer
    	else 
    	{
    		toastMessage = activity.getResources().getString(R.string.model_url_error);
    	}  
    	
    	// Toast
    	Toast.makeText(activity.getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
	}
}
