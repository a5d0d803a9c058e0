/*
 * When clicked, it resets the static DecisionTree_Act.counterid to 0 and opens Start_Act.
 */
package com.fenrivio.rssmodel;

import android.content.Intent;
import android.view.View;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Start_Act;

class StartClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	
	StartClickListener(MyRSSList_Act myRSSList_Act) {
		 activity = myRSSList_Act;
	}

	@Override
	public void onClick(View arg0) {
		// The reset happens before startActivity, so the field is already 0 when Start_Act starts.
		DecisionTree_Act.counterid = 0;
		Intent showIntro = new Intent(activity, Start_Act.class);
		activity.startActivity(showIntro);
		
		
	}

}
