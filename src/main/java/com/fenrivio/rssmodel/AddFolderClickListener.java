package com.fenrivio.rssmodel;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.rss.RSSATOM_Directory_Adapter;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.startlite.R;

/**
 * Handles the add-folder dialog. It reads the name and key fields, stores a folder and reloads the
 * directory list.
 */
class AddFolderClickListener implements View.OnClickListener
{
	//Fields
 final Model_Directory_Act activity;
private final Dialog dialog;

AddFolderClickListener(Model_Directory_Act act, Dialog d) {
	activity = act;
	dialog = d;
}

@Override
	public void onClick(View v) 
    {
		Model_Directory_Act.dialogEditText = (EditText)dialog.findViewById(R.id.dialog_edittext_cat);
    	Model_Directory_Act.folderName = Model_Directory_Act.dialogEditText.getText().toString();
    	Model_Directory_Act.dialogInput = (EditText)dialog.findViewById(R.id.dialog_input_cat);
    	Model_Directory_Act.folderKey = Model_Directory_Act.dialogInput.getText().toString();
    	// Both fields must be non-empty. Otherwise nothing is stored and only the error text is
    	// toasted. A field holding only spaces counts as filled. toastMessage is static and becomes
    	// the toast text in every branch.
    	if (Model_Directory_Act.folderName.equals("") || Model_Directory_Act.folderKey.equals(""))
    	{	
        	// Nachricht
    		Model_Directory_Act.toastMessage = activity.getResources().getString(R.string.error_folder);
    	}
    	else
    	{
    			// item
    			RSSATOM_Directory_Item folderitem = new RSSATOM_Directory_Item(Model_Directory_Act.folderName, Model_Directory_Act.folderKey);
        		// db öffnen
        		Db_MFDirectory db = new Db_MFDirectory(activity);	
        		// The folder is written and the database closed before the reload below, so the
        		// reloaded list and its count can include the new folder.
        		db.addFolder(folderitem);
        		db.close();
        		// Liste direkt aktualisieren
        		//------------------------------------------
        		// Liste laden
        		Model_Directory_Act.directoryItems = activity.loadDirectories();
                // adapter erstellen
        		Model_Directory_Act.mainAdapter = new RSSATOM_Directory_Adapter(activity.getApplicationContext(), Model_Directory_Act.directoryItems);
        		// Liste aktualisieren
        		Model_Directory_Act.mainListView.setAdapter(Model_Directory_Act.mainAdapter);
        		// Anzahl Zeilen anzeigen
        		Model_Directory_Act.countText.setText(String.valueOf(Model_Directory_Act.mainListView.getCount()));
        		//---------------------------------
        		if (Model_Directory_Act.folderAdded ==1)
        		{
        			// foldername in ausgewählte Liste gespeichert
        			Model_Directory_Act.toastMessage = activity.getResources().getString(R.string.stored_folder);
        		}
        		else
        		{
        			// Any folderAdded other than 1 gives the stored-and-deleted message.
        			Model_Directory_Act.toastMessage = activity.getResources().getString(R.string.stored_folder_deleted);
        		}
        		
    	}
    	    	
    	// meldung über gespeichert/gelöscht
        // Toast
    	Toast.makeText(activity.getApplicationContext(), Model_Directory_Act.toastMessage, Toast.LENGTH_SHORT).show();
		
    }
}
