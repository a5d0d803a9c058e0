/*
 * Starts a sync of the user's RSS list when its view is clicked, or calls Info.ShowInfo instead in
 * TV mode. It first checks connectivity and then reads the reg preference. If reg is "0", it opens
 * a registration prompt whose buttons lead to the activity's email or terms dialog. Otherwise it
 * decrypts the stored user, password and email and exports the list. If the exported file is at
 * most 100000 bytes, it starts a RegistrationTask with those values. The file is taken from
 * external storage when a card is present and the file there is readable, otherwise from the app's
 * database path.
 */
package com.fenrivio.rssmodel;

import android.app.AlertDialog;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.fenrivio.database.Db_ExportImportRSSModel;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.InternetStatus;
import com.fenrivio.startlite.MCrypt;
import com.fenrivio.startlite.Settings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import com.fenrivio.startlite.R;

class SyncClickListener implements View.OnClickListener {

	/**
	 * Activity whose static fields and instance fields (fenrivioNr, rssId, pTitle) are filled
	 * here; the register listeners reach it through this field.
	 */
	final MyRSSList_Act activity;

	SyncClickListener(MyRSSList_Act act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {

		MyRSSList_Act.prefs = PreferenceManager
				.getDefaultSharedPreferences(activity
						.getApplicationContext());
		// TV mode is on if either the md_tv preference or Settings.TV is 1, and then sync is
		// skipped entirely.
		int md_tv = MyRSSList_Act.prefs.getInt("md_tv", 0);
		if (md_tv == 1 || Settings.TV == 1) { // check if connected in tv mode
												// > info
			Info.ShowInfo(activity, 100);
		} else { // else > sync

			// //////// check internet connection
			if (InternetStatus.getInstance(
					activity.getApplicationContext()).isOnline(
					activity.getApplicationContext()) == false) {
				// With no connection the click ends here after the toast, before any preference or
				// file work.
				Toast.makeText(
						activity.getApplicationContext(),
						R.string.err_no_internet,
						Toast.LENGTH_SHORT).show(); // toast shows if
													// no
													// internet
				return;
			}
			// ////////////

			// get fenrivio data

			MyRSSList_Act.prefs = PreferenceManager
					.getDefaultSharedPreferences(activity
							.getBaseContext());
			// reg defaults to "" when never set, and only the exact value "0" shows the prompt, so
			// an unset flag goes down the sync path.
			String reg = MyRSSList_Act.prefs.getString("reg", ""); // registration flag
			// ///////////////////

			if (reg.equals("0") == true) {
				// The cancel and confirm listeners hold this listener so they can reach the
				// activity; neither button starts a sync.
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setTitle(R.string.sync_title_two);
				dialog.setIcon(R.drawable.action_bar_register);
				dialog.setMessage(activity.getResources().getString(
						R.string.register_info));
				dialog.setNegativeButton(activity.getResources().getString(
						R.string.cancel),
						new RegisterCancelListener(this)
						);
				dialog.setPositiveButton(activity.getResources().getString(
						R.string.confirm),
						new RegisterConfirmListener(this)
						);
				dialog.show();

			} else {

				// get fenrivio data //

				MyRSSList_Act.prefs = PreferenceManager
						.getDefaultSharedPreferences(activity
								.getBaseContext());
				// Missing keys give empty strings, and an empty value skips decryption, which
				// leaves the matching stored field as "".
				String umydeci = MyRSSList_Act.prefs.getString("umydeci", "");
				String pmydeci = MyRSSList_Act.prefs.getString("pmydeci", "");
				String emydeci = MyRSSList_Act.prefs.getString("emydeci", "");
				activity.fenrivioNr = MyRSSList_Act.prefs
						.getString("fenrivio_nr", "");
				activity.rssId = MyRSSList_Act.prefs.getString(
						"myrss", "");
				activity.pTitle = MyRSSList_Act.prefs
						.getString("ptitle", "");

				// Reset so that a skipped or failed decryption sends an empty string rather than a
				// value from an earlier click.
				MyRSSList_Act.storedUser = "";
				MyRSSList_Act.storedPassword = "";
				MyRSSList_Act.storedEmail = "";

				if (umydeci.equals("") == false) {
					MCrypt decryptor = new MCrypt();
					try {
						// Decryption errors are only printed; the field stays empty and the sync
						// still runs with it.
						MyRSSList_Act.storedUser = new String(
								decryptor.decrypt(umydeci), "UTF-8");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				if (pmydeci.equals("") == false) {
					MCrypt decryptor = new MCrypt();
					try {
						MyRSSList_Act.storedPassword = new String(
								decryptor.decrypt(pmydeci), "UTF-8");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				if (emydeci.equals("") == false) {
					MCrypt decryptor = new MCrypt();
					try {
						MyRSSList_Act.storedEmail = new String(
								decryptor.decrypt(emydeci), "UTF-8");
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				// get fenrivio data //
				MyRSSList_Act.databaseFileName = "myrss"
						+ activity.rssId + ".rss";
				// Example: an rssId of 42 gives myrss42.rss for both the database and sync file
				// names.
				MyRSSList_Act.syncFileName = "myrss"
						+ activity.rssId + ".rss";
				// exportRss is called after both names are set and before either candidate file is
				// looked at.
				activity.exportRss();

				// There are two candidates: the app's database path and a fixed folder on external
				// storage, both named after databaseFileName.
				File rssListFileInternal = activity.getDatabasePath(MyRSSList_Act.databaseFileName);
				File rssListFile = new File(Environment
						.getExternalStorageDirectory(),
						"/FenriVio/Decision_Premium/MyRSS/"
								+ MyRSSList_Act.databaseFileName);

				// The external file is used only when a card is present and that file exists and
				// is readable; every other case falls back to the internal database file.
				if (Db_ExportImportRSSModel.SdIsPresent()) {

					MyRSSList_Act.rssExportFile = rssListFile;
					if (MyRSSList_Act.rssExportFile.exists()
							&& MyRSSList_Act.rssExportFile
									.canRead()) {

						MyRSSList_Act.rssExportFile = rssListFile;
						// get file size
						long getFileSize = MyRSSList_Act.rssExportFile
								.length();
						// The limit is 100000 bytes; for example, 123456 bytes is refused and the
						// toast reports 123 kb, from integer division by 1000.
						if (getFileSize > 100000) {

							long getFileSizeInKB = getFileSize / 1000;
							// if > 100 kb stop sync
							Toast.makeText(
									activity.getApplicationContext(),
									(activity.getResources()
											.getString(
													R.string.err_internet_slow)
											+ "!!! File= >100kb ("
											+ getFileSizeInKB + " kb)"),
									Toast.LENGTH_LONG).show();
						} else {
							// Argument order is email, password, fenrivio number, rss id, title, reg
							// flag, user; keep it the same in all three branches.
							RegistrationTask registrationTask = new RegistrationTask(
									activity);
							// reg is passed on as it was read, so here it can be any value other
							// than "0", including "".
							registrationTask.execute(
									MyRSSList_Act.storedEmail,
									MyRSSList_Act.storedPassword,
									activity.fenrivioNr, activity.rssId,
									activity.pTitle, reg,
									MyRSSList_Act.storedUser);
						}

					} else { // if it is on internal memory

						// File.length gives 0 for a file that does not exist, so a missing
						// internal file passes the size check.
						MyRSSList_Act.rssExportFile = rssListFileInternal;
						// get file size
						long getFileSize = MyRSSList_Act.rssExportFile
								.length();
						if (getFileSize > 100000) {

							long getFileSizeInKB = getFileSize / 1000;
							// if > 100 kb stop sync
							Toast.makeText(
									activity.getApplicationContext(),
									(activity.getResources()
											.getString(
													R.string.err_internet_slow)
											+ "!!! File= >100kb ("
											+ getFileSizeInKB + " kb)"),
									Toast.LENGTH_LONG).show();
						} else {
							RegistrationTask registrationTask = new RegistrationTask(
									activity);
							registrationTask.execute(
									MyRSSList_Act.storedEmail,
									MyRSSList_Act.storedPassword,
									activity.fenrivioNr, activity.rssId,
									activity.pTitle, reg,
									MyRSSList_Act.storedUser);
						}

					}
				} else { // if no sd card

					// Same size check and task start as the branches above, used when no card is
					// present.
					MyRSSList_Act.rssExportFile = rssListFileInternal;
					// get file size
					long getFileSize = MyRSSList_Act.rssExportFile
							.length();
					if (getFileSize > 100000) {

						long getFileSizeInKB = getFileSize / 1000;
						// if > 100 kb stop sync
						Toast.makeText(
								activity.getApplicationContext(),
								(activity.getResources()
										.getString(
												R.string.err_internet_slow)
										+ "!!! File= >100kb ("
										+ getFileSizeInKB + " kb)"),
								Toast.LENGTH_LONG).show();
					} else {
						RegistrationTask registrationTask = new RegistrationTask(
								activity);
						registrationTask.execute(MyRSSList_Act.storedEmail,
								MyRSSList_Act.storedPassword,
								activity.fenrivioNr, activity.rssId,
								activity.pTitle, reg,
								MyRSSList_Act.storedUser);
					}

				}
			}

		}
	}

}
