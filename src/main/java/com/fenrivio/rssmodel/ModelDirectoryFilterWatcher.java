/*
 * Filters the directory list as the user types. Each change builds copies of the entries in the
 * static directoryItems whose category contains the typed text, puts them behind a new adapter on
 * the shared list view and shows the match count. directoryItems itself is left untouched, so
 * deleting characters widens the result again.
 */
package com.fenrivio.rssmodel;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenrivio.rss.RSSATOM_Directory_Adapter;
import com.fenrivio.rss.RSSATOM_Directory_Item;

import java.util.ArrayList;

class ModelDirectoryFilterWatcher implements TextWatcher
{
	//Fields
 final Model_Directory_Act activity;

ModelDirectoryFilterWatcher(Model_Directory_Act act) {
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
    Model_Directory_Act.filteredItems = new ArrayList<RSSATOM_Directory_Item>();
        
        int i = 1;
    int anzahl = 0;
for (RSSATOM_Directory_Item z : (ArrayList<RSSATOM_Directory_Item>) Model_Directory_Act.directoryItems)
{
	String mystring = z.getCategory().toString().toLowerCase();
    
	// The lowercase comparison makes the match case-insensitive, e.g. typing "NE" matches a
	// category "News" through "news".contains("ne"); empty text matches every item.
	if (z.getCategory().contains(cs) || mystring.contains(cs.toString().toLowerCase()))
	{
        Model_Directory_Act.tempItem = new RSSATOM_Directory_Item();

        Model_Directory_Act.tempItem.setId(z.getId());
        Model_Directory_Act.tempItem.setCategory(z.getCategory());
        Model_Directory_Act.tempItem.setCat(z.getCat());
        Model_Directory_Act.tempItem.setCount(z.getCount());
        // für Liste das Bild auf 1 setzen: nicht ausgewählt
        Model_Directory_Act.tempItem.setImageNumber(1);
        Model_Directory_Act.filteredItems.add(Model_Directory_Act.tempItem);
        
        anzahl++;
	}
	i++;
	}
        // mainAdapter neu setzen
	Model_Directory_Act.mainAdapter = new RSSATOM_Directory_Adapter(activity, Model_Directory_Act.filteredItems);
	Model_Directory_Act.mainAdapter.notifyDataSetChanged();
	Model_Directory_Act.mainListView.setAdapter(Model_Directory_Act.mainAdapter);
    Model_Directory_Act.mainListView.invalidateViews();
    // textview anzahl
    Model_Directory_Act.countText.setText(String.valueOf(anzahl));
    }

	
	}
