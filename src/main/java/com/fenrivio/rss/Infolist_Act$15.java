package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.startlite.Browser_Read;

class Infolist_Act$15
	implements android.widget.AdapterView.OnItemClickListener {

	final Infolist_Act activity;

	Infolist_Act$15(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity.getApplicationContext(), Browser_Read.class);
						          
	        // getting page_url from the list row
	    String _page_url = ((TextView) view.findViewById(R.id.pageLink))
						                    .getText().toString();
	    // The URL is read from the row's pageLink view, so the row layout must contain that id. It
	    // is shown in a toast before Browser_Read opens with it under "page_url".
	    Toast.makeText(activity.getApplicationContext(), _page_url, Toast.LENGTH_SHORT).show();
	    i.putExtra("page_url", _page_url);
	                 activity.startActivity(i);
	}
}
