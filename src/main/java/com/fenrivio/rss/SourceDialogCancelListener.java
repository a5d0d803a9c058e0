/*
 * When its dialog is cancelled, sets the static Infolist_Act.first2 flag back to true, so the
 * spinner listener skips the next selection event.
 */
package com.fenrivio.rss;

import android.content.DialogInterface;

class SourceDialogCancelListener implements DialogInterface.OnCancelListener
{
    final Infolist_Act activity;
	
	 SourceDialogCancelListener(final Infolist_Act parent) 
	{
			 activity = parent;
	}
	
	public void onCancel(DialogInterface dialog) 
	{
		Infolist_Act.first2=true;
	}
}
