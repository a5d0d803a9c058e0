/*
 * Saves every model of the last selected category under the folder tapped in the dialog list. It
 * then rebuilds the directory list and count, closes the dialog and restarts the activity. State
 * passes through static fields on Model_Directory_Act: selectedCat names the source,
 * selectedFolderCat names the target, and models carries the loaded list between two separate
 * database handles.
 */
package com.fenrivio.rssmodel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.rss.RSSATOM_Directory_Adapter;
import com.fenrivio.startlite.R;

class ModelSelectListener implements AdapterView.OnItemClickListener {
	final Model_Directory_Act activity;
	ModelSelectListener(Model_Directory_Act act){
		activity = act;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View list, int position,
			long id) {
				
		// The target is read from the tapped row's view text, not from the adapter.
		Model_Directory_Act.selectedFolderCat = ((TextView)list.findViewById(R.id.rss_directory_cat)).getText().toString();
		
		Db_MFDirectory mfDirectoryContent = new Db_MFDirectory(activity.getApplicationContext());				// database handler
		// This must run before selectedCat is overwritten below, because here it still names the
		// source category.
		Model_Directory_Act.models = mfDirectoryContent.getAllModels(Model_Directory_Act.selectedCat);	//category = last selected
		mfDirectoryContent.close();
		
	// Save to new category: Verschiebt auf neue Location                   
		Db_MFDirectory mfDirectoryContent2 = new Db_MFDirectory(activity.getApplicationContext());				// database handler
		mfDirectoryContent2.addAllModels2(Model_Directory_Act.models,Model_Directory_Act.selectedFolderCat);
		mfDirectoryContent2.close();
	
		Model_Directory_Act.selectedCat = Model_Directory_Act.selectedFolderCat;
	
		Model_Directory_Act.directoryItems = activity.loadDirectories();
		Model_Directory_Act.dialogAdapter = new RSSATOM_Directory_Adapter(activity, Model_Directory_Act.directoryItems);
		Model_Directory_Act.directoryListView.setAdapter(Model_Directory_Act.dialogAdapter);	
		Model_Directory_Act.countText.setText(String.valueOf(Model_Directory_Act.directoryListView.getCount()));
		
		// The dialog is dismissed before the restart. The restart calls finish and then
		// startActivity with the original intent, with animations turned off.
		Model_Directory_Act.dialog.dismiss();
		
		// Restart activity
		Intent intent = activity.getIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.overridePendingTransition(0, 0);
		activity.finish();
		activity.startActivity(intent);

		Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.rss_shift_toast_text), Toast.LENGTH_SHORT).show();
	}
}
