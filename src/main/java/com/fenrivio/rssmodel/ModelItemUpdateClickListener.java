/*
 * Handles a click in the category dialog of the model list: the clicked row's category text
 * becomes the new category of the selected model, which is written to the database together with
 * the model fields held statically on Modellist_Act. The dialog's directory list and count are
 * then rebuilt, the dialog is dismissed and the activity restarts itself from its own intent.
 */
package com.fenrivio.rssmodel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.rss.RSSATOM_Directory_Adapter;
import com.fenrivio.startlite.R;

class ModelItemUpdateClickListener implements AdapterView.OnItemClickListener
{
	//Fields
final Modellist_Act activity;

ModelItemUpdateClickListener(Modellist_Act act) {
	
	activity = act;
	
}
	@Override
	public void onItemClick(AdapterView<?> listView, View itemView, int itemPosition, long itemId) 
	{
		
		// get textview
    TextView catView = (TextView)itemView.findViewById(R.id.rss_directory_cat);
    String newCat = catView.getText().toString();
    // db update aufrufen
    // update sql
    // db öffnen
    Db_MFDirectory db = new Db_MFDirectory(activity.getApplicationContext());
	
    // Every field except the category comes from static Modellist_Act values, so those must
    // already describe the selected model when this runs.
    Model_Item item = new Model_Item(Modellist_Act.selectedIdText, Modellist_Act.modelTitle, Modellist_Act.modelAlternatives, Modellist_Act.modelCriteria, Modellist_Act.modelDate, Modellist_Act.modelAltCount, Modellist_Act.modelCritCount, newCat);
    
    db.updateModel(item);
	db.close();
	
	// liste aktualisieren
	//------------------------------------------
	// Liste laden
	Modellist_Act.directoryItems = activity.loadDirectories();
    // adapter erstellen
	Modellist_Act.directoryAdapter = new RSSATOM_Directory_Adapter(Modellist_Act.dialog.getContext(), Modellist_Act.directoryItems);
	// Liste definieren
	Modellist_Act.directoryListView = (ListView)Modellist_Act.dialog.findViewById(R.id.dialog_listView);
	// Liste aktualisieren
	Modellist_Act.directoryListView.setAdapter(Modellist_Act.directoryAdapter);
	// for contextmenueintrag
	activity.registerForContextMenu(Modellist_Act.directoryListView);
	//---------------------------------
	// countText
	Modellist_Act.directoryCountView = (TextView)Modellist_Act.dialog.findViewById(R.id.directoryCount);
	Modellist_Act.directoryCountView.setText(String.valueOf(Modellist_Act.directoryListView.getCount()));
	// The count is kept both in the view and as a string in directoryCount.
	Modellist_Act.directoryCount = String.valueOf(Modellist_Act.directoryListView.getCount());
	// dialog schließen
	Modellist_Act.dialog.dismiss();
	
	// activity neu starten
	final Intent refresh = activity.getIntent();
	// Restart without animation: the flag covers the new start and overridePendingTransition(0, 0)
	// the finishing activity.
	refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	activity.overridePendingTransition(0, 0);
	activity.finish();

	activity.startActivity(refresh);
    
	// Uses the application context, since the activity has already been finished at this point.
	Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.item_updated_cat), Toast.LENGTH_SHORT).show();
	}

}
