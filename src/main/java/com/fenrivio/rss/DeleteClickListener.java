/*
 * Toggles the list's delete mode, kept in the shared preference "delete_modus_infolist". When the
 * value is "0", a click opens a confirmation dialog. Confirming calls Db_RSS.deleteAll, sets the
 * mode to "0", restores the trash icon and rebuilds the list and its count. Cancelling is handed
 * to DeleteCancelClickListener with the same editor. Any other value switches the mode back to "0"
 * and shows a short toast instead.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.Db_RSS;

class DeleteClickListener extends Infolist_Act$6 implements View.OnClickListener {

	final Infolist_Act activity;

	DeleteClickListener(Infolist_Act activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The preferences are fetched again on every click and stored in the activity's static
		// field, so the check below reads the current value.
		Infolist_Act.prefs = PreferenceManager
				.getDefaultSharedPreferences(activity.getApplicationContext());
		final SharedPreferences.Editor editx = Infolist_Act.prefs.edit();

		// "0" is also the default, so a missing key counts as "0" and leads to the confirmation
		// dialog.
		if (Infolist_Act.prefs.getString("delete_modus_infolist", "0").equals("0")) {
			AlertDialog.Builder readme_alert = new AlertDialog.Builder(activity);
			readme_alert.setTitle(R.string.delete_modus_on);
			readme_alert.setIcon(2130837618);

			String message31 = activity.getResources().getString(R.string.delete_channel);
			readme_alert.setMessage(message31);

			String OK2 = activity.getResources().getString(R.string.cancel);
			readme_alert.setNegativeButton(OK2, new DeleteCancelClickListener(this, editx));

			String OK = activity.getResources().getString(R.string.delete);
			readme_alert.setPositiveButton(OK, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// The database helper is opened and closed inside this one handler, after the
					// user confirms.
					Db_RSS db_r = new Db_RSS(activity.getApplicationContext());
					db_r.deleteAll();
					db_r.close();
					editx.putString("delete_modus_infolist", "0");
					activity.loeschen.setImageResource(R.drawable.ic_trash);
					// commit writes the reset mode synchronously before the list is reloaded
					// below.
					editx.commit();
					// getNewResult runs first so that the adapter is set and the rows are
					// invalidated after the new data is in place.
					activity.getNewResult();
					activity.lv.setAdapter(activity.adapter_il_dialog);
					activity.lv.invalidateViews();

					// The count is read from the list view after the adapter swap, so it matches
					// the reloaded rows.
					int dat_size = activity.lv.getCount();
					Infolist_Act.countrsschannels = (TextView) activity.findViewById(R.id.textrsschannels);
					Infolist_Act.countrsschannels.setText(String.valueOf(dat_size));

				}

			});

			readme_alert.show();

		} else {
			editx.putString("delete_modus_infolist", "0");
			activity.loeschen.setImageResource(R.drawable.ic_trash);
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.delete_modus_off), Toast.LENGTH_SHORT).show();

			editx.commit();

		}

	}
}
