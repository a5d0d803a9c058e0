/*
 * Closes the shared dialog Infolist_Act.d on click; that static dialog must already exist when the
 * click arrives.
 */
package com.fenrivio.rss;

import android.view.View;

class Infolist_Act$19
	implements android.view.View.OnClickListener {

	
	final Infolist_Act activity;

	Infolist_Act$19(Infolist_Act infolist_act)
	{
		activity = infolist_act;
	}

	@Override
	public void onClick(View view) {
		
		Infolist_Act.d.dismiss();
	}
}
