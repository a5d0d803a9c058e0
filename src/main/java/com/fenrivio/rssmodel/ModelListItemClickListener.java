package com.fenrivio.rssmodel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.decision.Assessment_Act;
import com.fenrivio.decision.Calculation_Act;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.decision.Model_Item;

/**
 * A {@link android.widget.AdapterView.OnItemClickListener} is called when a particular item has been
 * clicked on.
 */
class ModelListItemClickListener implements AdapterView.OnItemClickListener
{
	// Fields
final Modellist_Act activity;

ModelListItemClickListener(Modellist_Act act) {
	
	activity = act;
	
}
	@Override
	public void onItemClick(AdapterView<?> listView, View itemView, int itemPosition, long itemId) 
	{
		// get position from list
		Object o = Modellist_Act.modelListView.getItemAtPosition(itemPosition);
    	// create item out of list-item
    	Model_Item modelItem = (Model_Item)o;
    	// The model id must parse as an integer. A non-numeric id throws NumberFormatException
    	// before the mode is checked.
    	Modellist_Act.selectedModelId = Integer.parseInt(modelItem.getModelId());
    	
    	// in Einstellungen: delete-modus für modell-list überprüfen
    	Modellist_Act.preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        // Delete mode is on only for the string "1". If the preference is missing it defaults to
        // "0", so a click opens the model.
        String deleteModus = Modellist_Act.preferences.getString("delete_modus_modellist_d", "0");
        
    	if (deleteModus.equals("1"))
    	{
    	
		// get id from selected item
		Modellist_Act.selectedModelId = Integer.parseInt(modelItem.getModelId());
		
		// The id is kept as text because the delete call takes a string id.
		Modellist_Act.selectedIdText = String.valueOf(Modellist_Act.selectedModelId);
		
		// modell löschen
		Db_MFDirectory db = new Db_MFDirectory(activity);
		// delete from model table
		db.deleteModelfromModellist(Modellist_Act.selectedIdText);
		
		db.close();
		
		// adapter neu laden = Manager 
		Modellist_Act.models = activity.loadModels();
    	//instantiate custom adapter
    	Modellist_Act.modelAdapter = new ModelListAdapter(activity, Modellist_Act.models);
    	// notifyDataSetChanged
    	Modellist_Act.modelAdapter.notifyDataSetChanged();
    	// adapter setzen
    	Modellist_Act.modelListView.setAdapter(Modellist_Act.modelAdapter);
    	// Listview neu zeichnen
    	Modellist_Act.modelListView.invalidateViews();
    	// modellanzahl neu setzen
    	Modellist_Act.countView.setText(String.valueOf(Modellist_Act.modelListView.getCount()));
    	// Einstellungen
        Modellist_Act.modelCountText = String.valueOf(Modellist_Act.modelListView.getCount());
        // The remaining model count is stored under "modelcount". commit() writes it before
        // returning.
        SharedPreferences.Editor editor = Modellist_Act.preferences.edit();     
        editor.putString("modelcount", Modellist_Act.modelCountText);
        editor.commit();        
    	
    	}
    	// delete-modus nicht aktiv: Modell aus Liste auswählen
    	else
    	{
    		// aufrufen decisionbaum-activity
		Db_MFDirectory db = new Db_MFDirectory(activity);
		String url = db.getURL(String.valueOf(Modellist_Act.selectedModelId));
		db.close();
		// A model with no stored URL gets an empty string, so the "url" extra is never null.
		if (url == null) { url = ""; }
		
		Modellist_Act.extraText = modelItem.getCat();
    	
		Intent decisionnew = new Intent(activity, DecisionTree_Act.class);
		// selectedId mitschicken
		decisionnew.putExtra("id", Modellist_Act.selectedModelId);
		// vom Model-Manager aufgerufen
		decisionnew.putExtra("frommodel", 1);
    	decisionnew.putExtra("url", url);
    	// The static flags below are set after startActivity. The new activity is created only
    	// after this handler returns on the main thread, so it still sees the new values.
    	activity.startActivity(decisionnew);
    	
    	Db_MFDirectory dbm = new Db_MFDirectory(activity);
        dbm.getSingleModel(Modellist_Act.selectedModelId);
        dbm.close();
    	
    	// Variable zur Kennzeichnung des Aufrufs vom Model-Manager setzen
    	DecisionTree_Act.modelfromdirectory = 1;
    	
    	// counterid auf 1 setzen
        DecisionTree_Act.counterid = 1;
        // calccounterid auf 0 setzen
        DecisionTree_Act.calccounterid = 0;
        Assessment_Act.calccounterid = 0;
        Calculation_Act.counterid = 0;
    	}// end deletemodus
    	   
	}

}
