/*
 * Resets the static DecisionTree_Act.counterid to 0, then opens Start_Act as a new activity when
 * the view is tapped.
 */
package com.fenrivio.rssmodel;

import android.content.Intent;
import android.view.View;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Start_Act;

class StartClickListener2 implements View.OnClickListener {
	final Model_Directory_Act activity;
	StartClickListener2(Model_Directory_Act act){
		activity = act;
	}
	public void onClick(View v) {
		DecisionTree_Act.counterid = 0;
		Intent intent = new Intent(activity, Start_Act.class);
		activity.startActivity(intent);
	}
}
