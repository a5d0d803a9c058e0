/*
 * Handles option-menu selections for several screens. Each known item id starts its screen, shows
 * a short toast naming it and reports the item as handled. The context is held in static fields
 * only for the call and cleared before returning. Items it does not know go back to the activity's
 * own onOptionsItemSelected.
 */
package com.fenrivio.startlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.widget.Toast;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.decision.Model_Act;
import com.fenrivio.decision.Result_Act;
import com.fenrivio.pref.Preferences_Act;
import com.fenrivio.pref.Preferences_Frag_Act;
import com.fenrivio.rss.Infolist_Act;
import com.fenrivio.rssmodel.MyRSSList_Act;

public class LitleMenu{
	public static Context mContext;
	public static Activity act;
		
	public LitleMenu(Context context){
		mContext = context; act = (Activity) mContext;
	}
	
	
	/**
	 * Returns true for the six ids below; for any other id the result comes from the activity.
	 */
	public static boolean handleOnItemSelected(MenuItem item, Context context){
		mContext = context; act = (Activity) mContext;
		boolean result = false;	
		Intent intent;
		switch (item.getItemId()) { 
		
		
			case R.id.menu_home:
				intent = new Intent(act, MyRSSList_Act.class);
				act.startActivity(intent);
				
				Toast.makeText(act, act.getResources().getString(R.string.menu_home), Toast.LENGTH_SHORT).show();
				
				result = true;
			break; 
			
			
			case R.id.menu_edit:
				// Resets the shared counter in DecisionTree_Act to 0 before opening the model
				// editor.
				DecisionTree_Act.counterid = 0;
				intent = new Intent(act, Model_Act.class);
				act.startActivity(intent);
				Toast.makeText(act, act.getResources().getString(R.string.menu_edit), Toast.LENGTH_SHORT).show();
				
				result = true;
			break; 
			
			
			case R.id.menu_rss:
				intent = new Intent(act, Infolist_Act.class);
				act.startActivity(intent);
				
				Toast.makeText(act, act.getResources().getString(R.string.menu_rss), Toast.LENGTH_SHORT).show();
				
				result = true;
			break; 
			
			
			case R.id.menu_evaluation:
				intent = new Intent(act, Result_Act.class);
				act.startActivity(intent);
				
				Toast.makeText(act, act.getResources().getString(R.string.menu_evaluation), Toast.LENGTH_SHORT).show();
				
				result = true;
			break; 
			
			
			case R.id.menu_decision:
				intent = new Intent(act, DecisionTree_Act.class);
				act.startActivity(intent);
				
				Toast.makeText(act, act.getResources().getString(R.string.menu_decision), Toast.LENGTH_SHORT).show();
				
				result = true;
			break; 
			
			
			case R.id.menu_pref:
				// API 11 and newer get the fragment-based preferences screen, started for result
				// with request code 0 and kept out of the back stack by FLAG_ACTIVITY_NO_HISTORY.
				// Older versions get Preferences_Act.
				if (Build.VERSION.SDK_INT >= 11) {
		
			        Intent i = new Intent(act.getApplicationContext(), Preferences_Frag_Act.class);
			        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); 
			        act.startActivityForResult(i, 0);
				}
				else{
					intent = new Intent(act, Preferences_Act.class);
					act.startActivity(intent);
				}
				
				Toast.makeText(act, act.getResources().getString(R.string.menu_pref), Toast.LENGTH_SHORT).show();
				result = true;
			break; 
			
			
			
			default: 
			result = act.onOptionsItemSelected(item); 
		} 

		// Afterwards the statics hold no Activity, including any set by the constructor.
		mContext = null; act = null;
		return result;
		
		
		
	}
	
	
	

}
