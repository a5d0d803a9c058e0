/*
 * Handles the delete-mode button, with state kept under the "delete_modus_myrsslist" preference:
 * "0" is passive and any other value is treated as active. When passive, it shows a two-button
 * dialog. "Later" hands off to EnableDeleteModeListener, which turns delete mode on, and "Now"
 * hands off to DeleteAllConfirmListener, which wipes every item. Both receive the same editor,
 * created here, and commit it themselves. When active, the click switches straight back to
 * passive.
 */
package com.fenrivio.rssmodel;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.fenrivio.startlite.R;

class DeleteModeClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	
	DeleteModeClickListener(MyRSSList_Act myRSSList_Act) {
		 activity = myRSSList_Act;

	}

	@Override
	public void onClick(View arg0) {
		// get preferences
        MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
		// init editor
        
        SharedPreferences.Editor editor = MyRSSList_Act.prefs.edit();
        
        // init delete mode
        String itemDelete = MyRSSList_Act.prefs.getString("delete_modus_myrsslist", "0");
        
        
        // A missing preference defaults to "0", so the first click always shows the dialog.
        if (itemDelete.equals("0")) {
        	AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(activity);
    		
    		// Setting Dialog Title
    		alertDialog2.setTitle(R.string.supportTitle);
    		
    		alertDialog2.setIcon(R.drawable.credentials_myrsslist);
    		// Setting Dialog Message
    		String sEnableDelete = activity.getResources().getString(R.string.enableDelete);
    		alertDialog2.setMessage(sEnableDelete);
    		
    		// Setting negative "Later" Button, enables delete mode
    		String sLater = activity.getResources().getString(R.string.later);
    		// The negative button does not cancel here: it switches delete mode on.
    		alertDialog2.setNegativeButton(sLater, new EnableDeleteModeListener(this, editor));
    		// Setting positive "Now" Button, deletes all items
    		String sNow = activity.getResources().getString(R.string.now);
    		// The positive button deletes everything at once and does not ask a second time.
    		alertDialog2.setPositiveButton(sNow, new DeleteAllConfirmListener(this, editor));
    		
    		// Showing Alert Message
    		alertDialog2.show();
        } else {
        	// Any value other than "0" lands here and is reset to "0"; the change is saved only
        	// when the commit below runs.
        	editor.putString("delete_modus_myrsslist", "0");
            activity.deleteModeButton.setImageResource(R.drawable.list_delete_mode_passive);
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.deleteModeDisabled), Toast.LENGTH_SHORT).show();
        
        	editor.commit();
        }
	}
}
