/*
 * Opens the activity's custom dialog for adding model files when the view is tapped, passing an
 * icon, a localized title and the dialog layout.
 */
package com.fenrivio.rssmodel;

import android.view.View;
import com.fenrivio.startlite.R;

class AddModelClickListener implements View.OnClickListener {
	final Model_Directory_Act activity;
	AddModelClickListener(Model_Directory_Act act){
		activity = act;
	}
	
    public void onClick(View v) {
		activity.showCustomDialog(R.drawable.mytree_add,activity.getResources().getString(R.string.custom_model_title),R.layout.mfdirectory_addmodelfiles);
	}
}
