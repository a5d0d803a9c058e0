/*
 * Filters the model list by goal text as the user types. Each change builds copies of the matching
 * entries from the static models list into filteredModels, puts them behind a new ModelListAdapter
 * on the shared list view and shows how many matched. models itself is never changed, so clearing
 * the text brings every model back.
 */
package com.fenrivio.rssmodel;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenrivio.decision.Model_Item;

import java.util.ArrayList;

class ModelSearchWatcher implements TextWatcher
{
	//Fields
 final Modellist_Act activity;

ModelSearchWatcher(Modellist_Act act) {
	activity = act;
}
	@Override
    public void afterTextChanged(Editable arg0)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {

    }

    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3)
    {
        // abfragen welche elemente Substring von cs sind
    	Modellist_Act.filteredModels = new ArrayList<Model_Item>();
        
        int i = 1;
    // anzahl ends equal to the size of filteredModels and is shown as the count.
    int anzahl = 0;
for (Model_Item z : (ArrayList<Model_Item>) Modellist_Act.models)
{
	String mystring = z.getZiel().toString().toLowerCase();
    
	// Matching is case-insensitive through the lowercase comparison; empty text matches every
	// model.
	if (z.getZiel().contains(cs) || mystring.contains(cs.toString().toLowerCase()))
	{
    	Modellist_Act.modelItem = new Model_Item();
    	
    	Modellist_Act.modelItem.setModelId(z.getModelId());
    	// i counts positions in the full list from 1, not in the filtered one: if only the third
    	// model matches, its copy gets modelhId "3".
    	Modellist_Act.modelItem.setModelhId(String.valueOf(i));
    	Modellist_Act.modelItem.setZiel(z.getZiel());
    	Modellist_Act.modelItem.setAlternativen(z.getAlternativen());
    	Modellist_Act.modelItem.setKriterien(z.getKriterien());
    	Modellist_Act.modelItem.setDate(z.getDate());
    	Modellist_Act.modelItem.setAnzahlAlternativen(z.getAnzahlAlternativen());
    	Modellist_Act.modelItem.setAnzahlKriterien(z.getAnzahlKriterien());
    	// bilder
        Modellist_Act.modelItem.setImageNumber(1);
        Modellist_Act.filteredModels.add(Modellist_Act.modelItem);
    	
        anzahl++;
	}
	i++;
	}
        // mainAdapter neu setzen
	     Modellist_Act.modelAdapter = new ModelListAdapter(activity, Modellist_Act.filteredModels);
	     Modellist_Act.modelAdapter.notifyDataSetChanged();
	     // Every keystroke replaces the adapter rather than updating the old one.
	     Modellist_Act.modelListView.setAdapter(Modellist_Act.modelAdapter);
         Modellist_Act.modelListView.invalidateViews();
    // textview anzahl
    Modellist_Act.countView.setText(String.valueOf(anzahl));
    }
	}
