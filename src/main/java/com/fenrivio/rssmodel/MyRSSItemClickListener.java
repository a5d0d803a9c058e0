package com.fenrivio.rssmodel;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.startlite.Browser_Read;

/**
 * Click on the saved RSS list. In delete mode it removes the item; otherwise it opens the item in
 * the in-app browser.
 */
class MyRSSItemClickListener implements AdapterView.OnItemClickListener
{
	//Fields
 final MyRSSList_Act activity;
	
MyRSSItemClickListener(MyRSSList_Act act) {
	activity = act;
}
	@Override
		public void onItemClick(AdapterView<?> listView, View itemView, int itemPosition, long itemId) 
    {
    	Object itemObject = MyRSSList_Act.itemListView.getItemAtPosition(itemPosition);
		// create item out of list-item
		RssItem item = (RssItem)itemObject;
		// delete-modus für myrss-Liste überprüfen
    	MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
		// Delete mode is on only for "1". If the value is unset it is "0", so a click opens the
		// item.
		String deleteModus = MyRSSList_Act.prefs.getString("delete_modus_myrsslist", "0");	
		// get id
		MyRSSList_Act.selectedItemId = item.getId();								
		// löschen wenn delete-modus
		// rss-item aus Datenbank löschen
		if (deleteModus.equals("1"))
		{
		// item löschen
		// db öffnen
		Db_MFDirectory db = new Db_MFDirectory(activity);
		// The item is chosen for deletion by its id, not by its list position.
		db.deleteItem2(MyRSSList_Act.selectedItemId);
		db.close();
		// itemlist neu laden
		MyRSSList_Act.items = activity.loadItems();
    	//instantiate custom adapter
    	MyRSSList_Act.itemAdapter = new RssItemAdapter(activity, MyRSSList_Act.items);
    	// notifyDataSetChanged
    	MyRSSList_Act.itemAdapter.notifyDataSetChanged();
    	// adapter setzen
    	MyRSSList_Act.itemListView.setAdapter(MyRSSList_Act.itemAdapter);
    	// Listview neu zeichnen
    	MyRSSList_Act.itemListView.invalidateViews();
    	// rss-item count neu setzen
    	MyRSSList_Act.countView.setText(String.valueOf(MyRSSList_Act.itemListView.getCount()));
    	// einstellungen
        MyRSSList_Act.countText = String.valueOf(MyRSSList_Act.itemListView.getCount());	
		}
		// wenn deletemodus auf aus: item aufrufen
		else
		{
			// The value from getLink() is what gets opened as the page URL.
			gotoBrowser(item.getLink());
		}
    }

private void gotoBrowser(String itemURL)
{
	//--------------------------------------------------------------------------------------------------
			// aufrufparameter
	        Intent gotoBrowser = new Intent(activity.getApplicationContext(), Browser_Read.class);
	        
    	    // The URL is toasted before the browser screen starts.
    	    Toast.makeText(activity.getApplicationContext(), itemURL, Toast.LENGTH_SHORT).show();
	        
	        // extrapath mitschicken 
	        gotoBrowser.putExtra("page_url", itemURL);
	        // browser anzeigen
	       activity.startActivity(gotoBrowser);

	
	
}

}
