/*
 * Passes the owning activity and the fixed value 22 to Info.ShowInfo whenever the clicked view is
 * tapped.
 */
package com.fenrivio.rssmodel;

import android.view.View;

import com.fenrivio.startlite.Info;

class ShowInfoClickListener implements View.OnClickListener
{
	//Fields
 final Modellist_Act activity;

ShowInfoClickListener(Modellist_Act act) {
	activity = act;
}
	@Override
	public void onClick(View arg0) 
	{
		Info.ShowInfo(activity, 22);
	}

}
