/*
 * Hosts the app's settings screen: it loads the preference XML and attaches click and change
 * listeners to single preferences. Those listeners open dialogs that email local database files,
 * wipe offline data, pick a language, register for push messages and sign in. Sign-in collects its
 * fields in SignDialog and runs the signnow task's two HTTPS posts off the UI thread. Results come
 * back through static and instance fields that onPostExecute reads to store encrypted credentials
 * and a "reg" flag in the default SharedPreferences. The activity listens to that same preference
 * store from onCreate until onDestroy, so stored edits such as the article count or interface
 * language reach onSharedPreferenceChanged.
 */
package com.fenrivio.pref;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.fenrivio.database.Db_RSS_Offline;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.push.Register;
import com.fenrivio.rss.Source_Act;
import com.fenrivio.startlite.ConnectionDetector;
import com.fenrivio.startlite.CustomClient;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MCrypt;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Back navigation and the home image button both lead to Start_Act rather than to the previous
 * screen.
 */
public class Preferences_Act extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {

	/**
	 * Shared by the activity and all of its anonymous listeners. Most handlers reassign it from
	 * PreferenceManager just before use, so it only ever holds the store from the last assignment.
	 */
	public static SharedPreferences prefs;

	/**
	 * Resolved once, when the class loads, against the external storage root. The three send
	 * methods look for model.db and result.db in this folder and refuse to send a file that is
	 * missing or unreadable.
	 */
	public static final File DATABASE_DIRECTORY = new File(
			Environment.getExternalStorageDirectory(),
			"/FenriVio/Decision_Premium/Databases/");

	// Called when the activity is first created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_preferences);
		addPreferencesFromResource(R.xml.preferences);

		// A non-null bundle means the system is recreating the activity, because
		// onSaveInstanceState always writes an entry. The activity then finishes and opens
		// Start_Act instead of restoring. The rest of onCreate still runs on this finishing
		// instance. callSwitchLang passes null, so a language reload never takes this branch.
		if (savedInstanceState != null) {
			finish();
			Intent intent = new Intent(getApplicationContext(), Start_Act.class);
			startActivity(intent);
		}
		
		// readAgain is false, so the XML defaults are written into the default preferences, which
		// the code reads, only once, on the first run.
		PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);

		// Changing header navigation bar
		View view = getWindow().findViewById(android.R.id.title); // Real title
		// The title view lookup can return null, so it is checked before the code walks to its
		// parent. When it is present, the parent layout gets a dark grey background of rgb(72, 70,
		// 72).
		if (view != null) {
			ViewParent parent = view.getParent();
			if (parent != null && parent instanceof View) {
				final View layout = (View) parent;
				layout.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}

		// onResume calls SlideMenu.setSlideMenu on every resume, after this one-time creation.
		SlideMenu.createSlideMenu(this);

		ImageButton infoButton = (ImageButton) findViewById(R.id.imageinfocustomtext);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Info.ShowInfo(Preferences_Act.this, 8);
			}
		});

		// The listener is registered on the default preferences, the same store the Preference
		// widgets write to, so each stored change reaches onSharedPreferenceChanged. onDestroy
		// removes it again.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this.getBaseContext());
		sharedPreferences
				.registerOnSharedPreferenceChangeListener(Preferences_Act.this);

		// Without mounted external storage, only an alert is shown. With storage, a three-button
		// dialog picks which files to email: the negative button sends model.db, the neutral one
		// result.db, and the positive one both. Returning true marks the click as handled.
		Preference senddatabase = findPreference("senddatabase");
		senddatabase.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference arg0) {

				if (!SdIsPresent()) {
					new AlertDialog.Builder(Preferences_Act.this)
							.setTitle(R.string.sdcard_not_present)
							.setMessage(R.string.need_sd)
							.setIcon(R.drawable.ic_launcher)
							.setPositiveButton(R.string.ok, null).show();

				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Preferences_Act.this);
					builder.setTitle(R.string.confirm_title);
					builder.setIcon(R.drawable.ic_launcher);
					builder.setMessage(R.string.att_sd);

					builder.setNegativeButton(R.string.send_model_db,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									sendModeldb();

								}
							});

					builder.setNeutralButton(R.string.send_decision_db,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									sendResultdb();

								}
							});

					builder.setPositiveButton(R.string.kompletta_db,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									sendModelandResultdb();
								}
							});

					builder.show();

				}
				return true;
			}
		});

		final PreferenceManager mgr = getPreferenceManager();
		// Each click re-reads fenrivio_nr and rewrites this preference's title with it, so the
		// title is only current after a click.
		final Preference customPref2 = mgr
				.findPreference("mydecinr");
		customPref2
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						SharedPreferences prefs = preference
								.getSharedPreferences();
						final String fenrivio_nr = prefs.getString("fenrivio_nr",
								"");

						customPref2.setTitle(getResources().getString(
								R.string.fenrivio_no)
								+ ": " + fenrivio_nr);

						// An empty stored number shows the "not exist" toast; any other value is
						// shown as the toast text itself.
						if (fenrivio_nr.equals("")) {
							Toast.makeText(getApplicationContext(),
									R.string.fenrivio_nr_not_exist,
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), fenrivio_nr,
									Toast.LENGTH_SHORT).show();
						}

						// Returning false leaves the click unconsumed, so the preference's default
						// click handling still runs.
						return false;
					}
				});

		final Preference tosig = mgr.findPreference("tosign");
		tosig.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {

				prefs = PreferenceManager
						.getDefaultSharedPreferences(Preferences_Act.this
								.getBaseContext());
				// md_tv is read as an int, defaulting to 0. If either it or Settings.TV equals 1,
				// an info screen is shown in place of the sign-in dialog.
				int md_tv = prefs.getInt("md_tv", 0);

				if (md_tv == 1 || Settings.TV == 1) {
					Info.ShowInfo(Preferences_Act.this, 100);

				} else {
					SignDialog();
				}
				return false;

			}
		});

		// This runs only after the user confirms. It empties the offline RSS database, closes it,
		// then removes the Images folder tree on external storage and confirms with a toast. The
		// negative button's empty handler only closes the dialog.
		final Preference deleteoffline = findPreference("deleteoffline");
		deleteoffline
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						if (!SdIsPresent()) {
							new AlertDialog.Builder(Preferences_Act.this)
									.setTitle(R.string.sdcard_not_present)
									.setMessage(R.string.need_sd)
									.setIcon(R.drawable.ic_launcher)
									.setPositiveButton(R.string.ok, null)
									.show();

						} else {

							AlertDialog.Builder builder = new AlertDialog.Builder(
									Preferences_Act.this);
							builder.setTitle(R.string.confirm_title);
							builder.setIcon(R.drawable.ic_launcher);
							builder.setMessage(getResources().getString(
									R.string.del_db));

							builder.setNegativeButton(getResources()
									.getString(R.string.delnot),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});

							builder.setPositiveButton(getResources()
									.getString(R.string.delok),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {

											Db_RSS_Offline del_Db = new Db_RSS_Offline(
													getApplicationContext());
											// The database is closed right after deleteAll because
											// this helper is created just for this one call.
											del_Db.deleteAll();
											del_Db.close();

											if (FileHandler.SdIsPresent()) {
												File sdCard22 = new File(
														Environment
																.getExternalStorageDirectory(),
														"/FenriVio/Decision_Premium/Images/");
												DeleteRecursive(sdCard22);
											}

											Toast.makeText(
													getApplicationContext(),
													getResources()
															.getString(
																	R.string.del_db_ready),
													Toast.LENGTH_SHORT).show();

										}
									});

							builder.show();
						}
						return true;
					}
				});

		final Preference setcustomsource = findPreference("setCustomSource");
		setcustomsource
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						// Source_Act is started with request code 100.
						Intent intent = new Intent(getApplicationContext(),
								Source_Act.class);
						startActivityForResult(intent, 100);

						return true;
					}
				});
		
		final Preference setinfolanguage = findPreference("setInfolanguage");
		setinfolanguage
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

						// The language_preferences layout must contain the spinner that
						// LanguageSpinner looks up by R.id.bloodspinner.
						LanguageSpinner(R.drawable.ic_launcher, getResources()
								.getString(R.string.slidemenu_choose_language),
								R.layout.language_preferences);

						return true;
					}
				});
		
		final Preference setpushnew = findPreference("push_message");
		setpushnew
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {

								// Both buttons check connectivity first and only show a toast when
								// offline. Otherwise, a new Register bound to this activity
								// unregisters (negative button) or registers (positive button).
								// The cd field is replaced on each tap.
								AlertDialog.Builder builder = new AlertDialog.Builder(
										Preferences_Act.this);
								builder.setTitle(R.string.confirm_title);
								builder.setIcon(R.drawable.ic_launcher);
								builder.setMessage(getResources().getString(
										R.string.slide_menu_push_text));

								builder.setNegativeButton(getResources()
										.getString(R.string.push_menu_unregister),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												cd = new ConnectionDetector(Preferences_Act.this);
												if (!cd.isConnectingToInternet()) {
													
													Toast.makeText(
															Preferences_Act.this,
															R.string.check_net_toast,
															Toast.LENGTH_SHORT).show();

												} else {
													new Register(Preferences_Act.this).unregister();
												}

											}
										});

								builder.setPositiveButton(getResources()
										.getString(R.string.push_menu_register),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												cd = new ConnectionDetector(Preferences_Act.this);
												if (!cd.isConnectingToInternet()) {
													
													Toast.makeText(
															Preferences_Act.this,
															R.string.check_net_toast,
															Toast.LENGTH_SHORT).show();

												} else {
													new Register(Preferences_Act.this).register();
												}

											}
										});

								builder.show();
					
						return true;
					}
				});

		final EditTextPreference editbox = (EditTextPreference) getPreferenceManager()
				.findPreference("browser_startsite");
		editbox.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {

				String site = "";

				// An empty or null new text skips the Settings update. The change is still
				// accepted because the method returns true; it is stored after this returns.
				if ((newValue != null)
						&& (!newValue.equals(""))) {

					prefs = PreferenceManager
							.getDefaultSharedPreferences(Preferences_Act.this);
					// EditTextPreference reports its new text as a String, so this cast holds for
					// this preference.
					site = (String) newValue;

					// Settings receives the text exactly as typed; no URL check is made at this
					// point.
					Settings.setBrowserSite(Preferences_Act.this, site);

				}
				return true;
			}
		});

		final EditTextPreference decideeditbox = (EditTextPreference) getPreferenceManager()
				.findPreference("browser_decide_startsite");
		// Mirrors the browser_startsite handler, but it stores the text through
		// Settings.setBrowserDecideSite.
		decideeditbox
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {

						String site = "";

						if ((newValue != null)
								&& (!newValue.equals(""))) {

							prefs = PreferenceManager
									.getDefaultSharedPreferences(Preferences_Act.this);
							site = (String) newValue;

							Settings.setBrowserDecideSite(
									Preferences_Act.this, site);

						}

						return true;
					}
				});

		ImageButton imagebuttonmydeci = (ImageButton) findViewById(R.id.imgmydeci2);
		// Like onBackPressed, this resets DecisionTree_Act.counterid to 0 and opens Start_Act.
		// Unlike it, this button does not finish this activity.
		imagebuttonmydeci.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DecisionTree_Act.counterid = 0;
				Intent intent = new Intent(Preferences_Act.this, Start_Act.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * Only the MEDIA_MOUNTED state counts as present, so storage mounted read-only is treated as
	 * absent.
	 */
	static public boolean SdIsPresent() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	public static MenuAdapter menuadapter;
	public static MenuAdapterDetails menu_details;

	public static ListView menulv;
	public static ArrayList menuadapterdetails;

	/**
	 * Every option item is passed to LitleMenu, which decides both the action and the returned
	 * handled flag.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public boolean onOptionsItemSelected(MenuItem item) {

		return LitleMenu.handleOnItemSelected(item,this);
	}

	/**
	 * The options menu is inflated from R.layout.liteoptionsmenu. Returning true makes the menu
	 * show.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.liteoptionsmenu, menu);
		return true;
	}

	/**
	 * Removes the listener added in onCreate from the same default preferences, so no more change
	 * events arrive after destruction.
	 */
	public void onDestroy() {
		super.onDestroy();
		PreferenceManager.getDefaultSharedPreferences(this.getBaseContext())
				.unregisterOnSharedPreferenceChangeListener(this);
		finish();
	}

	// *******************************************************************************************
	// * DeleteRecursive *
	// *******************************************************************************************

	public void DeleteRecursive(File fileOrDirectory) {

		// Depth-first deletion: each child is removed before its parent, because File.delete does
		// not remove a non-empty directory. For Images/a/b.jpg, the order is b.jpg, then a, then
		// Images. The boolean results of delete are ignored.
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles()) {
				DeleteRecursive(child);
			}
		}
		fileOrDirectory.delete();
	}

	/**
	 * Replaces the default back behaviour: it resets counterid, opens Start_Act and finishes this
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		DecisionTree_Act.counterid = 0;
		Intent intent = new Intent(this, Start_Act.class);
		startActivity(intent);
		finish();
	}

	// The spinner reports a selection when it is first laid out; that event is skipped
	public static boolean first = true;

	/**
	 * Shows a full-width dialog from resview with the given icon and title. A real pick in its
	 * spinner maps the position to two preference strings, commits them, shows a toast and closes
	 * the dialog.
	 */
	public void LanguageSpinner(int resdrawable, String title, int resview) {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(resview);
		dialog.setTitle(title);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, resdrawable);
		// lp starts as a copy of the dialog window's attributes, changes only width and height,
		// and is applied once the dialog is showing.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		Spinner spinner = (Spinner) dialog.findViewById(R.id.bloodspinner);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {

				// Because first is static, every dialog instance shares it. The event that arrives
				// while first is true is ignored and clears the flag. The next pick saves and sets
				// it back to true, so a later dialog again skips its initial event. Cancel and
				// onNothingSelected also reset it.
				if (first) {
					first = false;
				} else {

					first = true;

					String languageCode = "";
					String yahoolanguage = "";

					// The position must line up with the order of the spinner's entries;
					// reordering them changes which code is stored. For example, pos 9 stores "fr"
					// with prefix "fr." and pos 2 stores "en" with an empty prefix. Position 0 and
					// any position above 51 fall to default and store "en".
					switch (pos) {
					case 1:
						languageCode = "de";
						yahoolanguage = "de.";
						break;
					case 2:
						languageCode = "en";
						break;
					case 3:
						languageCode = "ru";
						break;
					case 4:
						languageCode = "uk";
						break;
					case 5:
						languageCode = "tr";
						break;
					case 6:
						languageCode = "kn";
						break;
					case 7:
						languageCode = "cy";
						break;
					case 8:
						languageCode = "ga";
						yahoolanguage = "ie.";
						break;
					case 9:
						languageCode = "fr";
						yahoolanguage = "fr.";
						break;
					case 10:
						languageCode = "it";
						yahoolanguage = "it.";
						break;
					case 11:
						languageCode = "el";
						yahoolanguage = "gr.";
						break;
					case 12:
						languageCode = "es";
						yahoolanguage = "es.";
						break;
					case 13:
						languageCode = "pt-BR";
						break;

					case 14:
						languageCode = "pt-PT";
						break;

					case 15:
						languageCode = "ro";
						yahoolanguage = "ro.";
						break;

					case 16:
						languageCode = "pl";
						break;

					case 17:
						languageCode = "bg";
						break;

					case 18:
						languageCode = "lt";
						break;

					case 19:
						languageCode = "lv";
						break;

					case 20:
						languageCode = "hu";
						break;

					case 21:
						languageCode = "cs";
						break;

					case 22:
						languageCode = "sk";
						break;

					case 23:
						languageCode = "et";
						break;

					case 24:
						languageCode = "no";
						break;

					case 25:
						languageCode = "nn";
						break;

					case 26:
						languageCode = "da";
						break;

					case 27:
						languageCode = "nl";
						break;

					case 28:
						languageCode = "fi";
						break;

					case 29:
						languageCode = "sv";
						yahoolanguage = "se.";
						break;

					case 30:
						languageCode = "sl";
						break;

					case 31:
						languageCode = "sq";
						break;

					case 32:
						languageCode = "mk";
						break;

					case 33:
						languageCode = "hr";
						break;

					case 34:
						languageCode = "bs";
						break;

					case 35:
						languageCode = "sr";
						break;

					case 36:
						languageCode = "vi";
						yahoolanguage = "vn.";
						break;

					case 37:
						languageCode = "ko";
						break;

					case 38:
						languageCode = "ja";
						break;

					case 39:
						languageCode = "zh-TW";
						yahoolanguage = "hk.";
						break;

					case 40:
						languageCode = "zh-CN";
						yahoolanguage = "hk.";
						break;
						
					case 41:
						languageCode = "haw";
						yahoolanguage = "";
						break;
						
					case 42:
						languageCode = "fa";
						yahoolanguage = "";
						break;
						
					case 43:
						languageCode = "ar";
						yahoolanguage = "";
						break;
						
					case 44:
						languageCode = "hy";
						yahoolanguage = "";
						break;
						
					case 45:
						languageCode = "iw";
						yahoolanguage = "";
						break;
						
					case 46:
						languageCode = "hi";
						yahoolanguage = "in.";
						break;
						
					case 47:
						languageCode = "am";
						yahoolanguage = "";
						break;
						
					case 48:
						languageCode = "id";
						yahoolanguage = "";
						break;
						
					case 49:
						languageCode = "af";
						yahoolanguage = "";
						break;
						
					case 50:
						languageCode = "kg";
						yahoolanguage = "";
						break;
						
					case 51:
						languageCode = "th";
						yahoolanguage = "";
						break;

					default:
						languageCode = "en";
						break;
					}

					// commit writes synchronously, so the new language is stored before the dialog
					// closes.
					prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("language", languageCode);
					editor.putString("yahoo_language", yahoolanguage);
					editor.commit();

					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.password_saved),
							Toast.LENGTH_SHORT).show();

					dialog.dismiss();

				}

			}

			public void onNothingSelected(AdapterView<?> parent) {
				first = true;
			}
		});
		dialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				first = true;

			}
		});
	}

	/**
	 * The send methods rebuild these paths on every call from DATABASE_DIRECTORY and the two fixed
	 * file names.
	 */
	public static File modelfile;
	public static File resultfile;

	public static File root;
	public static String modelfilename = "model.db";
	public static String resultfilename = "result.db";

	/**
	 * Builds an ACTION_SEND mail whose recipient, subject and body come from string resources.
	 * model.db is attached only if it exists and can be read; otherwise an alert names the
	 * expected path and no mail is started. Returns true in both cases.
	 */
	public boolean sendModeldb() {

		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(
				android.content.Intent.EXTRA_EMAIL,
				new String[] { getResources().getString(
						R.string.request_sendmodel_output_email) });
		emailIntent
				.putExtra(
						android.content.Intent.EXTRA_SUBJECT,
						getResources()
								.getString(
										R.string.request_sendmydeci_output_email_subject));

		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				getResources().getString(R.string.to_prem_info)
						+ getResources().getString(R.string.info_mydecí)
						+ "\n"
						+ getResources().getString(R.string.get_me_now)
						+ " "
						+ "https://play.google.com/store/apps/details?id=com.fenrivio.startlite");

		root = DATABASE_DIRECTORY;
		modelfile = new File(root, modelfilename);

		if ((!modelfile.exists()) || (!modelfile.canRead())) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.sdcard_not_present)
					.setMessage(
							getResources().getString(R.string.file_not_exist1)
									+ "("
									+ "sdcard"
									+ "/FenriVio/Decision_Premium/Databases/"
									+ "model.db) "
									+ getResources().getString(
											R.string.file_not_exist2))
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton(R.string.ok, null).show();

		} else {

			Uri uri = Uri.parse("file://" + modelfile);
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
			// The chooser lets the user pick which app receives the mail intent.
			startActivity(Intent.createChooser(emailIntent, getResources()
					.getString(R.string.send_mail)));

		}
		return true;

	}

	/**
	 * Works like sendModeldb, but attaches result.db.
	 */
	public boolean sendResultdb() {

		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(
				android.content.Intent.EXTRA_EMAIL,
				new String[] { getResources().getString(
						R.string.request_sendmodel_output_email) });
		emailIntent
				.putExtra(
						android.content.Intent.EXTRA_SUBJECT,
						getResources()
								.getString(
										R.string.request_sendmydeci_output_email_subject));

		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				getResources().getString(R.string.to_prem_info)
						+ getResources().getString(R.string.info_mydecí)
						+ "\n"
						+ getResources().getString(R.string.get_me_now)
						+ " "
						+ "https://play.google.com/store/apps/details?id=com.fenrivio.startlite");

		root = DATABASE_DIRECTORY;
		resultfile = new File(root, resultfilename);

		if ((!resultfile.exists()) || (!resultfile.canRead())) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.sdcard_not_present)
					.setMessage(
							getResources().getString(R.string.file_not_exist1)
									+ "("
									+ "sdcard"
									+ "/FenriVio/Decision_Premium/Databases/"
									+ "result.db) "
									+ getResources().getString(
											R.string.file_not_exist2))
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton(R.string.ok, null).show();

		} else {

			Uri uri = Uri.parse("file://" + resultfile);
			emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(emailIntent, getResources()
					.getString(R.string.send_mail)));

		}

		return true;

	}

	/**
	 * Sends both files in one ACTION_SEND_MULTIPLE intent, which takes a list of streams. If
	 * either file is missing or unreadable, nothing is sent. Unlike the single-file sends, it
	 * starts the intent directly, without a chooser.
	 */
	public boolean sendModelandResultdb() {

		final Intent emailIntent = new Intent(
				Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(
				android.content.Intent.EXTRA_EMAIL,
				new String[] { getResources().getString(
						R.string.request_sendmodel_output_email) });
		emailIntent
				.putExtra(
						android.content.Intent.EXTRA_SUBJECT,
						getResources()
								.getString(
										R.string.request_sendmydeci_output_email_subject));

		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				getResources().getString(R.string.to_prem_info)
						+ getResources().getString(R.string.info_mydecí)
						+ "\n"
						+ getResources().getString(R.string.get_me_now)
						+ " "
						+ "https://play.google.com/store/apps/details?id=com.fenrivio.startlite");

		root = DATABASE_DIRECTORY;
		modelfile = new File(root, modelfilename);
		resultfile = new File(root, resultfilename);
		if ((!resultfile.exists()) || (!resultfile.canRead())
				|| (!modelfile.exists()) || (!modelfile.canRead())) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.sdcard_not_present)
					.setMessage(
							getResources().getString(R.string.files_not_exist)
									+ "("
									+ "sdcard"
									+ "/FenriVio/Decision_Premium/Databases/"
									+ "model.db  ./result.db) "
									+ getResources().getString(
											R.string.file_not_exist2))
					.setIcon(R.drawable.ic_launcher)
					.setPositiveButton(R.string.ok, null).show();

		} else {

			// The list order is model.db first, then result.db. Each path string is turned back
			// into a File and then into a file URI.
			ArrayList<Uri> uris = new ArrayList<Uri>();
			String[] urlstring = new String[2];

			urlstring[0] = modelfile.getPath();
			urlstring[1] = resultfile.getPath();

			for (String file : urlstring) {
				File fileIn = new File(file);
				Uri u = Uri.fromFile(fileIn);
				uris.add(u);
			}

			emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			startActivity(emailIntent);

		}

		return true;

	}

	public ConnectionDetector cd;

	/**
	 * SignDialog fills emailstring and passwordstring from the form. onPostExecute encrypts them
	 * after a successful login.
	 */
	static String emailstring;
	static String passwordstring;
	/**
	 * send is 1 when a post returned a response. onPostExecute treats send == 0 as a network
	 * failure.
	 */
	public static int send;

	static String encusername;
	static String encpassword;
	static String encemail;

	/**
	 * Appended to mydeciurl for both posts; SignDialog sets it before starting signnow.
	 */
	static String root_name;
	/**
	 * Set to 1 by any failed step of signnow, and to 0 after each step that succeeds.
	 * onPostExecute shows the no-network toast when it is 1.
	 */
	public static int checkstatus = 0;
	String loginStatus;
	String nonce_val;
	public String fenrivio_nr;

	static String username;

	/**
	 * Holds the body of the latest response, rebuilt by each post.
	 */
	public static StringBuilder total;

	public static String mydecivalue;
	public static String fenrivio;
	/**
	 * Base address that both signnow posts use, with root_name appended.
	 */
	public static String mydeciurl = "https://www.service.example";

	/**
	 * Returns the MD5 of the bytes of s in the platform default charset, as 32 lowercase hex
	 * digits. The result is "" if MD5 is not available.
	 */
	public static String md5(String s) {

		try {

			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bs = s.getBytes();
			digest.update(bs, 0, bs.length);
			byte[] hash = digest.digest();

			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < hash.length; i++) {

				// Masking with 0xFF turns a negative byte into 0 to 255 before the hex conversion,
				// and the loop pads to two digits. For example, byte 10 becomes "a" and then "0a",
				// and byte -1 becomes "ff".
				String code = Integer.toHexString(0xFF & hash[i]);
				while (code.length() < 2) {
					code = "0" + code;
				}

				buf.append(code);
			}
			s = buf.toString();

		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
			s = "";
		}

		return s;

	}

	/**
	 * Login runs in two posts. The first asks for a "nonce". The second sends that nonce as
	 * "dispatcher" along with user and pw, and reads "status". The result string is always null;
	 * the outcome goes back through send, checkstatus and loginStatus.
	 */
	class signnow extends AsyncTask<String, Integer, String> {

		/**
		 * Runs on the UI thread before the background work and shows the login toast.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.login), Toast.LENGTH_LONG)
					.show();
		}

		@Override
		protected String doInBackground(String... args) {

			// The argument order is email, password, fenrivio_nr, username, as passed by SignDialog.
			// Only indexes 1 and 3 are read here.
			String password = args[1];
			username = args[3];

			try {
				// First post: a multipart form with dispatcher=add and call=put. It uses a
				// 3-second connect timeout and a 5-second read timeout, set on the request's own
				// params.
				HttpClient httpclient = CustomClient.getHttpsClient(new DefaultHttpClient());
				HttpPost httppost = new HttpPost(mydeciurl + root_name);
				HttpParams httpParameters = new BasicHttpParams();
				int timeoutConnection = 3000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				int timeoutSocket = 5000;
				HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);
				httppost.setParams(httpParameters);
				MultipartEntity entity = new MultipartEntity();
				entity.addPart("dispatcher", new StringBody("add"));
				entity.addPart("call", new StringBody("put"));
				httppost.setEntity(entity);
				HttpResponse httpresponse = httpclient.execute(httppost);
				send = 1;
				if (httpresponse == null) {
					send = 0;
				}
				HttpEntity resEntity5 = httpresponse.getEntity();
				InputStream inputStream = new BufferedHttpEntity(resEntity5)
						.getContent();

				BufferedReader r = new BufferedReader(
						new InputStreamReader(inputStream));

				total = new StringBuilder();

				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}

				String checkhtml = total.toString();

				// A blank body, or one that contains the text html, counts as failure before any
				// JSON parsing is tried.
				if (checkhtml.equals("") || checkhtml.contains("html")
						|| (checkhtml == null)) {

					nonce_val = "";
					checkstatus = 1;
					return null;

				}

				JSONObject json = null;
				try {
					json = new JSONObject(checkhtml);
				} catch (JSONException e) {
					e.printStackTrace();
					checkstatus = 1;
					return null;
				}

				// If the JSON has no nonce key, nonce_val stays "" and the second post still goes
				// out, with an empty dispatcher.
				nonce_val = "";
				try {
					nonce_val = json.get("nonce").toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (ClientProtocolException e) {
				checkstatus = 1;
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				checkstatus = 1;
				return null;
			}

			// Reset between the two steps, so only a failure in the second post can set it to 1
			// again.
			checkstatus = 0;

			// Second post: the nonce as dispatcher, plus user and pw, with the same timeouts as
			// the first post.
			try {
				HttpClient httpclient = CustomClient.getHttpsClient(new DefaultHttpClient());
				HttpPost httppost = new HttpPost(mydeciurl + root_name);
				HttpParams httpParameters = new BasicHttpParams();
				int timeoutConnection = 3000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				int timeoutSocket = 5000;
				HttpConnectionParams.setSoTimeout(httpParameters,
						timeoutSocket);
				httppost.setParams(httpParameters);
				MultipartEntity entity = new MultipartEntity();
				entity.addPart("dispatcher", new StringBody(nonce_val));
				entity.addPart("user", new StringBody(username));
				entity.addPart("pw", new StringBody(password));
				httppost.setEntity(entity);
				HttpResponse httpresponse = httpclient.execute(httppost);
				send = 1;
				if (httpresponse == null) {
					send = 0;
				}
				HttpEntity resEntity5 = httpresponse.getEntity();
				InputStream inputStream = new BufferedHttpEntity(resEntity5)
						.getContent();

				BufferedReader r = new BufferedReader(
						new InputStreamReader(inputStream));

				total = new StringBuilder();

				String line;
				while ((line = r.readLine()) != null) {
					total.append(line);
				}

				String checkhtml = total.toString();

				if (checkhtml.equals("") || checkhtml.contains("html")
						|| (checkhtml == null)) {

					loginStatus = "";
					checkstatus = 1;
					return null;

				}

				JSONObject json = null;
				try {
					json = new JSONObject(checkhtml);
				} catch (JSONException e) {
					e.printStackTrace();
					checkstatus = 1;
					return null;
				}

				loginStatus = "";
				try {
					// onPostExecute compares this value against "ok", "error" and "".
					loginStatus = json.get("status").toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} catch (ClientProtocolException e) {
				checkstatus = 1;
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				checkstatus = 1;
				return null;
			}

			// Null is turned into "" so that the equals calls in onPostExecute always have a
			// string to work on.
			if (loginStatus == null) {

				loginStatus = "";

			}

			checkstatus = 0;
			return null;
		}

		/**
		 * Runs on the UI thread and reads the shared fields. A timeout in either post sets
		 * checkstatus to 1, shows the no-network toast and leaves the preferences untouched.
		 * Status "ok" stores the encrypted credentials and reg "1". Any other status stores reg
		 * "0" and adds the login-error toast for "error" or the no-network toast for "".
		 */
		@Override
		protected void onPostExecute(String unused) {

			prefs = PreferenceManager
					.getDefaultSharedPreferences(Preferences_Act.this
							.getBaseContext());

			if ((send == 0) || (checkstatus == 1)) {
				Toast.makeText(Preferences_Act.this.getApplicationContext(),
						R.string.nonetwork, Toast.LENGTH_SHORT).show();
			} else {

				if (loginStatus.equals("ok")) {

					Toast.makeText(getApplicationContext(),
							R.string.loginok, Toast.LENGTH_SHORT)
							.show();

					MCrypt mycr = new MCrypt();

					// All three are reset to null first, so any value whose encryption throws
					// stays null when the values are stored.
					encusername = null;
					encemail = null;
					encpassword = null;

					try {
						// Each value is encrypted with MCrypt, and the resulting bytes are stored
						// as a hex string.
						encusername = MCrypt.bytesToHex(mycr.encrypt(username));
						encemail = MCrypt.bytesToHex(mycr.encrypt(emailstring));
						encpassword = MCrypt.bytesToHex(mycr
								.encrypt(passwordstring));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Saving the encrypted login data in the preferences
					prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("umydeci", encusername);
					editor.putString("emydeci", encemail);
					editor.putString("pmydeci", encpassword);
					editor.putString("reg", "1");
					editor.commit();

				} else {
					// mark as not registered
					prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("reg", "0");
					editor.commit();
				}

				if (loginStatus.equals("error")) {

					Toast.makeText(getApplicationContext(),
							R.string.loginerror, Toast.LENGTH_SHORT)
							.show();
				}

				if (loginStatus.equals("")) {

					Toast.makeText(getApplicationContext(),
							 R.string.nonetwork, Toast.LENGTH_SHORT)
 .show();
				}

			}

		}

	}

	/**
	 * Returns the stored encrypted password in hex, or "" when no login has been saved.
	 */
	public String getEncripted() {

		prefs = PreferenceManager
				.getDefaultSharedPreferences(this.getBaseContext());
		String pmydeci = prefs.getString("pmydeci", "");

		return pmydeci;

	}

	/**
	 * Shows the sign-in form at full width. The email field is pre-filled with a device account
	 * name that matches the email pattern: the last match wins and each match is shown as a toast.
	 * If none match, the field gets the literal "E-Mail". The register button validates the fields
	 * and starts signnow.
	 */
	public void SignDialog() {

		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.fenrivio_register);

		dialog.setTitle(R.string.fenrivio_sign_header);

		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.ic_launcher);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		AccountManager am = AccountManager.get(this);
		Account[] accounts = am.getAccounts();
		String my_eddress = null;

		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				my_eddress = account.name;
				Toast.makeText(this.getApplicationContext(), my_eddress,
						Toast.LENGTH_SHORT).show();
			}

		}

		if (my_eddress == null) {
			my_eddress = "E-Mail";

		}

		EditText emailaddress = (EditText) dialog
				.findViewById(R.id.emailmydeci2);
		emailaddress.setText(my_eddress);

		Button registerButton = (Button) dialog.findViewById(R.id.buttonregister);
		registerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				EditText username = (EditText) dialog
						.findViewById(R.id.usermydeci2);
				EditText emailaddress = (EditText) dialog
						.findViewById(R.id.emailmydeci2);
				EditText password = (EditText) dialog
						.findViewById(R.id.passmydeci2);

				String usernamestring = username.getText().toString();
				emailstring = emailaddress.getText().toString();
				passwordstring = password.getText().toString();

				// An empty field, or an email that fails the pattern, only shows a toast and keeps
				// the dialog open. The "E-Mail" placeholder has no @, so it fails until the user
				// edits it.
				if (usernamestring.equals("") || emailstring.equals("")
						|| passwordstring.equals("")) {

					Toast.makeText(getApplicationContext(),
							R.string.mydeciusermust, Toast.LENGTH_SHORT)
							.show();

				} else if (!isEmailValid(emailstring)) {

					Toast.makeText(getApplicationContext(),
							R.string.mydecione,
							Toast.LENGTH_SHORT).show();

				}

				else {

					// fenrivio_nr is read only to pass as args[2]. It is "" when no number has been
					// stored yet.
					prefs = PreferenceManager
							.getDefaultSharedPreferences(Preferences_Act.this
									.getBaseContext());
					fenrivio_nr = prefs
							.getString("fenrivio_nr", "");

					// The system locale is read, but root_name is set to "" in both branches, so
					// both posts go to mydeciurl unchanged.
					final Resources sysres = Resources.getSystem();
					Locale mylocal = (sysres.getConfiguration()).locale;
					String languageid = mylocal.getLanguage();

					Locale loc = new Locale(languageid);

					if (loc.toString().equals("de")) {
						root_name = "";
					} else {
						root_name = "";
					}

					// The dialog is closed before the task starts. The static username is set so
					// that onPostExecute can encrypt it; doInBackground also sets it from args[3].
					dialog.dismiss();
					Preferences_Act.username = usernamestring;
					new signnow().execute(emailstring, passwordstring,
							fenrivio_nr, usernamestring);
				}
			}
		});
	}

	public boolean isEmailValid(CharSequence email) {
		boolean isValid = android.util.Patterns.EMAIL_ADDRESS.matcher(email)
				.matches();
		return isValid;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SlideMenu.setSlideMenu(this);

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * This always writes an entry, so a later onCreate after recreation receives a non-null bundle
	 * and is redirected to Start_Act.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Sets the default Locale and updates the resource configuration. It then clears the
	 * preference screen and runs onCreate(null) again, so the layout, the XML and all listeners
	 * are rebuilt with strings in the new language.
	 */
	public void callSwitchLang(String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		getPreferenceScreen().removeAll();
		onCreate(null);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Copies the chosen count to article_number, reading with a default of "20", which applies
		// only when the key has no string value.
		if (key.equals("number_article")) {
			String temp = sharedPreferences.getString(key, "20");
			prefs = PreferenceManager
					.getDefaultSharedPreferences(this.getBaseContext());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("article_number", temp);
			editor.commit();
		}

		if (key.equals("languagePref")) {

			String temp = sharedPreferences.getString(key, "Nothing");

			// "1" follows the system language. "2" to "8" map to de, en, fr, vi, ja, es and it
			// through callSwitchLang. Any other value changes nothing.
			if (temp.equals("1")) {
				Resources sysres = Resources.getSystem();
				Locale mylocal = (sysres.getConfiguration()).locale;
				String languageid = mylocal.getLanguage();
				Locale locale = new Locale(languageid);
				Locale.setDefault(locale);
				Configuration config = new Configuration();
				config.locale = locale;
				// Unlike callSwitchLang, this passes null display metrics to updateConfiguration.
				getBaseContext().getResources().updateConfiguration(config, null);

				getPreferenceScreen().removeAll();
				onCreate(null);

			} else {

				if (temp.equals("2")) {
					callSwitchLang("de");
				}
				if (temp.equals("3")) {
					callSwitchLang("en");
				}
				if (temp.equals("4")) {
					callSwitchLang("fr");
				}

				if (temp.equals("5")) {
					callSwitchLang("vi");
				}

				if (temp.equals("6")) {
					callSwitchLang("ja");
				}

				if (temp.equals("7")) {
					callSwitchLang("es");
				}

				if (temp.equals("8")) {
					callSwitchLang("it");
				}
			}
		}
	}

	/**
	 * Stores wr under mydecipw_test and commits it synchronously.
	 */
	public void saveNewText(String wr) {

		prefs = PreferenceManager
				.getDefaultSharedPreferences(this.getBaseContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("mydecipw_test", wr);
		editor.commit();
	}

}
