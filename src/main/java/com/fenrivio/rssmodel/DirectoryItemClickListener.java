/*
 * Opens the model list screen for a tapped directory row, passing the row's category and group
 * text to it as intent extras.
 */
package com.fenrivio.rssmodel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.fenrivio.startlite.R;

class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
	final Model_Directory_Act activity;
	DirectoryItemClickListener(Model_Directory_Act act){
		activity = act;
	}
	
    public void onItemClick(AdapterView<?> arg0,
            View arg1,
            int position,
            long id) {
          // Both values are read from the row's own TextViews, not from the adapter, so each row
          // layout must contain both ids or getText throws NullPointerException.
          String title=((TextView)arg1.findViewById(R.id.rss_directory_cat)).getText().toString();
          String grp=((TextView)arg1.findViewById(R.id.rss_row_category)).getText().toString();
          Intent myIntent = new Intent(activity.getApplicationContext(), Modellist_Act.class);
          myIntent.putExtra(Model_Directory_Act.defaultCat,title);
          myIntent.putExtra("group",grp);

          activity.startActivity(myIntent);
    }
}
