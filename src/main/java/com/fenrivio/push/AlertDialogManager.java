package com.fenrivio.push;

import android.app.AlertDialog;
import android.content.Context;
import com.fenrivio.startlite.R;

/**
 * Creates a Alert Box which can be used to display error
 *
 */

public class AlertDialogManager {

	// you can pass on any message to display popup
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		
		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting alert dialog icon
		if(status != null)
			alertDialog.setIcon((status) ? R.drawable.blank : R.drawable.blank);

		// Setting OK Button
		alertDialog.setButton("OK", new DismissListener(this));

		// Showing Alert Message
		alertDialog.show();
	}
}
