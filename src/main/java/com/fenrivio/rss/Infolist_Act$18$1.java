/*
 * Negative button of the delete-all confirmation; its empty onClick changes no data, and the
 * dialog closes as usual for an AlertDialog button.
 */
package com.fenrivio.rss;

import android.content.DialogInterface;

class Infolist_Act$18$1
	implements android.content.DialogInterface.OnClickListener {

	final Infolist_Act$18 outerListener;

	Infolist_Act$18$1(Infolist_Act$18 outer)
	{
		outerListener = outer;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		 
	}
}
