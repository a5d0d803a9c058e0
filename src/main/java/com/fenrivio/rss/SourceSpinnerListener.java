/*
 * Handles spinner selections in a source-picking dialog. On an accepted selection it shows the
 * item's text in the activity's source label, saves the position as "source_id" and the text as
 * "source_txt" in the default shared preferences, then dismisses the dialog. The static first2
 * flag, which the cancel listener also resets, decides which selection events are acted on.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

class SourceSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final Infolist_Act activity;
private final Spinner sourceValues;
	private final Dialog dialog;
	
	 SourceSpinnerListener(final Infolist_Act parent, Spinner sourceValues, Dialog dialog) 
	{
			 activity = parent;
			 this.sourceValues=sourceValues;
			 this.dialog=dialog;
		}
	
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) 
	{
		int idid;SharedPreferences.Editor editor;String selected_source="";
		
		if(Infolist_Act.first2)  //Every other selection event is ignored and only re-arms the flag
		{Infolist_Act.first2=false;}
		else {
			Infolist_Act.first2=true;
			selected_source= sourceValues.getItemAtPosition(position).toString();
			// Position 0 is stored as id 1, so positions 0 and 1 both save source_id 1, while
			// position 3 saves 3.
			idid=position;if(idid==0){idid=1;}
		
			TextView tv_source_info;tv_source_info = (TextView) activity.findViewById(R.id.TextViewSource);
			tv_source_info.setText(selected_source);
			//Save in user prefs..
			Infolist_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
			editor=Infolist_Act.prefs.edit();
			editor.putInt("source_id", idid);
			editor.putString("source_txt", selected_source);
			editor.commit();
			
			dialog.dismiss();
			}
	}
	public void onNothingSelected(AdapterView<?> parent) 
	{
		// With no selection the flag is re-armed, so the next selection event is skipped.
		Infolist_Act.first2=true;
	}
		
}
