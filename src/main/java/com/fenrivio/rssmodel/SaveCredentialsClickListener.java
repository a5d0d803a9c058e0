/*
 * Saves the user's credentials from a dialog and starts a RegistrationTask. User, e-mail and
 * password must all be non-empty, and the e-mail must pass the activity's isValidEmail check. Each
 * value is encrypted with MCrypt, kept in static fields of MyRSSList_Act and written to three
 * preference keys. It then reads fenrivio_nr, myrss and ptitle from preferences into activity
 * fields, closes the dialog and passes everything to the task.
 */
package com.fenrivio.rssmodel;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrivio.startlite.MCrypt;
import com.fenrivio.startlite.R;

class SaveCredentialsClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	private final Dialog dialog;
	SaveCredentialsClickListener(MyRSSList_Act myRSSList_Act, Dialog dialog) {
		 activity = myRSSList_Act;
		 this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		
		String user, email, password;
		
		// populate credentials text fields
		EditText editUser = (EditText)dialog.findViewById(R.id.editUser_myrsslist);
		EditText editEMail = (EditText)dialog.findViewById(R.id.editEMail_myrsslist);
		EditText editPW = (EditText)dialog.findViewById(R.id.editPassword_myrsslist);
		
		user = editUser.getText().toString();
		email = editEMail.getText().toString();
		password = editPW.getText().toString();
		
		// store credentials and submit them together with the current feed
		
		if (user.equals("") || email.equals("") || password.equals("")) {
			// If any one of the three fields is empty, only a toast appears; nothing is stored and
			// the dialog stays open.
			Toast.makeText(activity.getApplicationContext(), R.string.empty_message, Toast.LENGTH_SHORT).show();
		} else {
			
			// The e-mail format is checked only after all three fields are known to be non-empty.
			if (!activity.isValidEmail(email)) {
				Toast.makeText(activity.getApplicationContext(), R.string.invalid_mail, Toast.LENGTH_SHORT).show();
			} else {
			
				// set class variables to store encrypted values
				
				MCrypt mcrypt = new MCrypt();
				// The fields are cleared first, so values from an earlier save never remain.
				MyRSSList_Act.encryptedUser = null;
				MyRSSList_Act.encryptedEmail = null;
				MyRSSList_Act.encryptedPassword = null;
			    
				/* Encrypt */
			    try {
					// If an encryption throws, the exception is only printed and the method
					// carries on. Fields set before the failure keep their values and the rest
					// stay null; for example, a failure on the e-mail leaves only encryptedUser
					// set. Whatever the fields hold is then written to preferences.
					MyRSSList_Act.encryptedUser = MCrypt.bytesToHex( mcrypt.encrypt(user));
					MyRSSList_Act.encryptedEmail = MCrypt.bytesToHex( mcrypt.encrypt(email) );
					MyRSSList_Act.encryptedPassword = MCrypt.bytesToHex( mcrypt.encrypt(password) );
				} catch (Exception e) {
					e.printStackTrace();
				}
			    
			    // get shared preferences
				
				MyRSSList_Act.prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
				
				// store settings for remote and local reference
				
				activity.fenrivioNr = MyRSSList_Act.prefs.getString("fenrivio_nr", "");
				// A missing preference yields "", which is passed to the task as is.
				activity.rssId = MyRSSList_Act.prefs.getString("myrss", "");
				activity.pTitle = MyRSSList_Act.prefs.getString("ptitle", "");
				
				// put encrpyted values to local sharedpreferences
				SharedPreferences.Editor editor = MyRSSList_Act.prefs.edit();
				editor.putString("umydeci", MyRSSList_Act.encryptedUser);
				editor.putString("emydeci", MyRSSList_Act.encryptedEmail);
				editor.putString("pmydeci", MyRSSList_Act.encryptedPassword);
				// commit changes
				editor.commit();
				
				// The dialog closes before the task starts. Arguments: email, password, fenrivio_nr,
				// rss id, ptitle, "0", user.
				dialog.dismiss();
				// The task receives the plain, unencrypted e-mail, password and user; only the
				// stored preference copies are encrypted.
				new RegistrationTask(activity).execute(email,password,activity.fenrivioNr,activity.rssId,activity.pTitle,"0", user);
			}
		}
		
		
	}

}
