/*
 * Validates the registration form shown in the static MyRSSList_Act.dialog and, if valid, starts a
 * RegisterTask. The dialog is read from that static field, so it must be set before the click.
 * Both e-mail fields must match and pass isValidEmail. User, e-mail, repeated e-mail and password
 * must all be non-empty, and the terms checkbox must be ticked. The second checkbox is optional
 * and is sent as a flag.
 */
package com.fenrivio.rssmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrivio.startlite.R;

class SubmitFeedClickListener implements View.OnClickListener {

	final MyRSSList_Act activity;
	
	SubmitFeedClickListener(MyRSSList_Act myRSSList_Act) {
		 activity = myRSSList_Act;
	}

	@Override
	public void onClick(View arg0) {
		// get input data
		EditText userEdit = (EditText)MyRSSList_Act.dialog.findViewById(R.id.editUser_myrsslist);
		EditText mailEdit = (EditText)MyRSSList_Act.dialog.findViewById(R.id.editEMail_myrsslist);
		EditText repMailEdit = (EditText)MyRSSList_Act.dialog.findViewById(R.id.editEMailRep_myrsslist);
		EditText pwEdit = (EditText)MyRSSList_Act.dialog.findViewById(R.id.editPassword_myrsslist);
		CheckBox bxTandC = (CheckBox)MyRSSList_Act.dialog.findViewById(R.id.cbx_tc_myrsslist);
		CheckBox bxDsgvo = (CheckBox)MyRSSList_Act.dialog.findViewById(R.id.cbx_dsgvo_myrsslist);
		
		String currUser = userEdit.getText().toString();
		String currEMail = mailEdit.getText().toString();
		String currRepEMail = repMailEdit.getText().toString();
		String currPW = pwEdit.getText().toString();
		String extChk;
		// The optional checkbox becomes "1" when ticked and "0" otherwise, and is passed to the
		// task as a string.
		if (bxDsgvo.isChecked()) {
			extChk = "1";
		} else {
			extChk = "0";
		}
		// if on submit parameters set send parameters to backend
		if (currEMail.equals(currRepEMail) && (activity.isValidEmail(currEMail))) {
			// An unticked terms box fails this check together with empty fields, so both problems
			// share one message.
			if (!currUser.equals("") && !currEMail.equals("") && !currRepEMail.equals("") && !currPW.equals("") && bxTandC.isChecked()) {
				// Argument order is email, password, checkbox flag, user name.
				new RegisterTask(activity).execute(currEMail,currPW,extChk,currUser);
			} else {
				// The message joins two strings, about empty fields and about accepting the terms,
				// because either could be the cause.
				Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.empty_message) + " " + activity.getResources().getString(R.string.accept_terms), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
		}
	}

}
