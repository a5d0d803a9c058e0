/*
 * Click handler for the push screen's home button; it resets the static DecisionTree_Act.counterid
 * to zero and then opens Start_Act.
 */
package com.fenrivio.push;

import android.content.Intent;
import android.view.View;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Start_Act;

class HomeClickListener implements View.OnClickListener {
	final PushInfo_Act activity;

	HomeClickListener(PushInfo_Act pushInfoActivity) {
		super();
		activity = pushInfoActivity;
	}

	public void onClick(View v) {
		// The counter is cleared first, within the same click.
		DecisionTree_Act.counterid = 0;
		Intent intent1 = new Intent(activity, Start_Act.class);
		activity.startActivity(intent1);
	}
}
