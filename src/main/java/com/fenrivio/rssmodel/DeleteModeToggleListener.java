/*
 * Toggles the model list's delete mode, kept as the string "0" or "1" under the default shared
 * preference key delete_modus_modellist_d, and switches the button icon and toast to match. The
 * model list item click handler reads the same key and deletes the clicked model when it is "1".
 */
package com.fenrivio.rssmodel;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;
import com.fenrivio.startlite.R;

class DeleteModeToggleListener implements View.OnClickListener
{
	//Fields
 final Modellist_Act activity;

DeleteModeToggleListener(Modellist_Act act) {
	activity = act;
}
	@Override
	public void onClick(View arg0) 
	{
		// sharedpref beschreiben
		Modellist_Act.preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    	SharedPreferences.Editor editor = Modellist_Act.preferences.edit();
    	
    	// A missing key reads as "0", so the first click turns delete mode on; any stored value
    	// other than "0" counts as on and is reset to "0".
    	String deleteModus = Modellist_Act.preferences.getString("delete_modus_modellist_d", "0");
    	
    	if (deleteModus.equals("0"))
    	{
        // wert auf "1" setzen
    	editor.putString("delete_modus_modellist_d", "1");
        // Image wechseln
    	activity.toggleButton.setImageResource(R.drawable.ic_action_delmodus_on);
    	Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.delete_modus_on), Toast.LENGTH_SHORT).show();
    	}
    	else
    	{
        // wert auf "0" setzen
    	editor.putString("delete_modus_modellist_d", "0");
        // Image wechseln
    	activity.toggleButton.setImageResource(R.drawable.ic_action_delmodus);
    	Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.delete_modus_off), Toast.LENGTH_SHORT).show();
    	}
    	editor.commit();
	}

}
