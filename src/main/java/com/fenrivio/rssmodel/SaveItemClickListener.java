package com.fenrivio.rssmodel;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.startlite.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Saves the dialog contents as a new item, or over the selected item, then rebuilds the list and
 * counter from storage.
 */
class SaveItemClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	private final Dialog dialog;
	
	SaveItemClickListener(MyRSSList_Act myRSSList_Act, Dialog dialog) {
		 activity = myRSSList_Act;
		 this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		String title, body;
		// init title edit and string
		MyRSSList_Act.titleEdit = (EditText)dialog.findViewById(R.id.editTitle_myrsslist);
		title = MyRSSList_Act.titleEdit.getText().toString();
		// init source edit and string, fall back to the default source
		MyRSSList_Act.linkEdit = (EditText)dialog.findViewById(R.id.editDate_myrsslist);
		// An empty source field falls back to the default site address.
		if (MyRSSList_Act.linkEdit.getText().toString().equals("")) {
			MyRSSList_Act.enteredLink = "http://www.rssfeed.example/";
		} else {
			MyRSSList_Act.enteredLink = MyRSSList_Act.linkEdit.getText().toString();
		}
		
		// init image URL edit and string, fall back to the default image
		MyRSSList_Act.imageUrlEdit = (EditText)dialog.findViewById(R.id.editLink_myrsslist);
		MyRSSList_Act.enteredImageUrl = MyRSSList_Act.imageUrlEdit.getText().toString();
		// An empty image URL field falls back to the default image address.
		if (MyRSSList_Act.enteredImageUrl.equals("")) {
			MyRSSList_Act.enteredImageUrl = "http://www.rssfeed.example/myrss.png";
		}
		
		// init body edit and string
		MyRSSList_Act.bodyEdit = (EditText)dialog.findViewById(R.id.editText_myrsslist);
		body = MyRSSList_Act.bodyEdit.getText().toString();
				
		Calendar cal = new GregorianCalendar();
		// Uses the default locale, so day and month names follow the device language; the zone is
		// a numeric offset.
		String dt_string =  new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z").format(cal.getTime());
		 
        // Only title and body are required; link and image URL always have a value by now.
        if (title.equals("") || body.equals("")) {
           MyRSSList_Act.toastMessage = activity.getResources().getString(R.string.empty_message);
        } else {
                // init objects
                RssItem itemNew = new RssItem("" + title, "" + MyRSSList_Act.enteredLink, "" + body, "" + MyRSSList_Act.enteredImageUrl, dt_string, "DeciderItem");
                Db_MFDirectory db = new Db_MFDirectory(activity.getApplicationContext());
                // save or update edited item
                if (activity.pendingAction == 0) {
                	db.addItem(itemNew);
                	
                } else {
                	db.updateItem(itemNew, MyRSSList_Act.selectedItemId);
                }
                db.close();
               
                // refresh item list
                MyRSSList_Act.items = activity.loadItems();
                MyRSSList_Act.itemAdapter = new RssItemAdapter(activity, MyRSSList_Act.items);
                MyRSSList_Act.itemListView = (ListView) activity.findViewById(R.id.itemListView);
                MyRSSList_Act.itemListView.setAdapter(MyRSSList_Act.itemAdapter);
                activity.registerForContextMenu(MyRSSList_Act.itemListView);
                
                // update counter view
                MyRSSList_Act.countView = (TextView)activity.findViewById(R.id.rssItemCounterView);
                
                
                // Read after setAdapter, so the count reflects the reloaded items.
                MyRSSList_Act.countView.setText(String.valueOf(MyRSSList_Act.itemListView.getCount()));
                MyRSSList_Act.countText = String.valueOf(MyRSSList_Act.itemListView.getCount());
                MyRSSList_Act.toastMessage = activity.getResources().getString(R.string.item_saved);
             }
         
         // display toast
         Toast.makeText(activity.getApplicationContext(), MyRSSList_Act.toastMessage, Toast.LENGTH_SHORT).show();
		
	}

}
