/*
 * Positive button of the delete-all confirmation. It calls deleteAll on Db_RSS, then dismisses the
 * shared dialog Infolist_Act.d, reaching the context through the outer listener's activity.
 */
package com.fenrivio.rss;

import android.content.DialogInterface;

import com.fenrivio.database.Db_RSS;

class Infolist_Act$18$2
	implements android.content.DialogInterface.OnClickListener {

	final Infolist_Act$18 outerListener;

	Infolist_Act$18$2(Infolist_Act$18 outer)
	{
		outerListener = outer;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// Deleting all RSS channels in database
		Db_RSS storer = new Db_RSS(outerListener.activity.getApplicationContext());
     	 storer.deleteAll();
     	 
     	Infolist_Act.d.dismiss();
	}
}
