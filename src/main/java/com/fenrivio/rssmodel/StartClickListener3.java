/*
 * Returns to the start screen: resets DecisionTree_Act.counterid to 0, then starts Start_Act
 * without finishing the model list activity, which stays on the back stack.
 */
package com.fenrivio.rssmodel;

import android.content.Intent;
import android.view.View;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Start_Act;

class StartClickListener3 implements View.OnClickListener 
{
	//Fields
 final Modellist_Act activity;

StartClickListener3(Modellist_Act act) {
	activity = act;
}

	@Override
	public void onClick(View v) 
	{
    	DecisionTree_Act.counterid = 0;
    	// zur Start_Act wechseln
    	Intent si = new Intent(activity, Start_Act.class);
        activity.startActivity(si);  	
 
    }
}
