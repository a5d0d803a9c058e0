/*
 * Starts free-form speech recognition for the item body field of the given dialog. A static
 * reference to that field is stored so the recognition result can be routed back using
 * SPEECH_REQUEST_CODE.
 */
package com.fenrivio.rssmodel;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrivio.startlite.R;

class VoiceSearchClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	private final Dialog dialog;
	
	VoiceSearchClickListener(MyRSSList_Act myRSSList_Act, Dialog dialog) {
		 activity = myRSSList_Act;
		 this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
        // Kept in a static field. SPEECH_REQUEST_CODE identifies this recognition in the activity's
        // result callback.
        MyRSSList_Act.bodyEdit = (EditText)dialog.findViewById(R.id.editText_myrsslist);
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
		
		RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		
		// If no activity can handle the recognition intent, startActivityForResult throws
		// ActivityNotFoundException and a toast explains that speech is not supported.
		try {
		
		activity.startActivityForResult(intent, MyRSSList_Act.SPEECH_REQUEST_CODE);
		
		// The field is cleared only after a successful launch, so a failed launch keeps the
		// existing text.
		MyRSSList_Act.bodyEdit.setText("");
		}
		
		catch (ActivityNotFoundException e) {
		
		Toast t = Toast.makeText(activity.getApplicationContext(),
		
		R.string.speech_not_supported,
		
		Toast.LENGTH_SHORT);
		
		t.show();
		
		}
		
	}
	
	
}
