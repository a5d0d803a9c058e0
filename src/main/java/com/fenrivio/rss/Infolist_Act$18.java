/*
 * Handles the delete-all button by showing a confirmation dialog with localized No and Yes labels.
 * No uses the empty Infolist_Act$18$1 handler, and Yes uses Infolist_Act$18$2, which calls
 * Db_RSS.deleteAll.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.app.AlertDialog;
import android.view.View;

class Infolist_Act$18
	implements android.view.View.OnClickListener {

	final Infolist_Act activity;

	Infolist_Act$18(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onClick(View view) {
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	        builder.setTitle(R.string.string_info);
	        builder.setIcon(R.drawable.ic2);
			builder.setMessage(activity.getResources().getString(R.string.string_rss_del_all));
	         
	        builder.setNegativeButton(activity.getResources().getString(R.string.string_no), new Infolist_Act$18$1(this));
	        
	        builder.setPositiveButton(activity.getResources().getString(R.string.string_yes), new Infolist_Act$18$2(this));
	        builder.show();
		
	}
}
