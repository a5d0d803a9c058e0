/*
 * Manages the saved news sources kept in the Db_Source database: it lists them, filters them by
 * title, adds, edits and deletes them, and exports or imports the database file. reloadData reads
 * every row into number_result and binds it to source_lv, and each write path (tap in delete mode,
 * context menu delete, dialog save, spinner pick, import) calls it afterwards so the list and the
 * count label follow the database. addSource opens one dialog for both new and edited entries; the
 * shared field update picks insert or update, and the s_* fields filled by onContextItemSelected
 * name the row being edited. Two toggle buttons keep their state as "0"/"1" strings in the default
 * SharedPreferences, and handlers reread those strings on each click.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ExportImportSources;
import com.fenrivio.database.Db_Source;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.HashMap;

public class Source_Act extends Activity {

	/**
	 * The adapters read each row's values under these keys, so the maps from getAllSourcesMAP and
	 * the filtered copies built in onTextChanged both carry them for the four columns to show.
	 */
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_LINK = "link";
	private static final String KEY_WEB_RSS_ATOM = "web_rss_atom";

	/**
	 * Static and reassigned by both reloadData and the search filter, so it always refers to the
	 * list view with the adapter set last.
	 */
	public static ListView source_lv;
	public static SharedPreferences prefs;
	public ImageButton loeschen, s_onoff;
	public EditText search;
	public ListAdapter adapter_il;
	/**
	 * Filtered copies of number_result, rebuilt from scratch on every keystroke in the search
	 * field.
	 */
	public static ArrayList temp_item;
	public TextView middletext;
	/**
	 * Values of the row last chosen in the context menu; addSource uses them to prefill the form,
	 * and the save handlers use s_sqlite_id as the row to update.
	 */
	public String s_sqlite_id, s_title, s_link, s_web_rss_atom;
	public static boolean first = true;
	/**
	 * Toggled by the spinner listener to skip every other selection callback; set back to true
	 * each time addSource opens a dialog and when it is cancelled.
	 */
	public static boolean first2 = true;
	/**
	 * 0 means the dialog inserts a new source, 1 means it updates the row in s_sqlite_id; each
	 * save path sets it back to 0 after an update.
	 */
	public int update = 0;
	/**
	 * 0 while the search field is hidden, 1 while it is shown.
	 */
	public int open_search = 0;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.source_main);

		//Verhindert, dass Speicherwerte übernommen werden und so die App neugestratet wird
		if (savedInstanceState != null) {
			// When the system recreates the activity with saved state, this instance finishes and
			// Start_Act is launched in its place; the remaining setup below still runs on the
			// finishing instance.
			finish();
			Intent intent = new Intent(this.getApplicationContext(), Start_Act.class);
			startActivity(intent);
		}

		// customizing title bar on activity
		View titleView = getWindow().findViewById(android.R.id.title);
		// findViewById returns null when the window has no title view, and the parent may not be a
		// View, so both checks guard the gray background tint.
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}

		// Slidemenu Design und Textübergabe
		SlideMenu.createSlideMenu(this);

		//Reload Data
		reloadData();

		//listen to onClick on source ListItems
		source_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The row id comes from the source_id TextView inside the tapped row, so it is the
				// value the adapter bound under KEY_ID.
				String s_sqlite_id = ((TextView) view.findViewById(R.id.source_id)).getText().toString();

				// Einstellungen lesen
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

				// Lösch Modus
				if (prefs.getString("delete_modus_source", "0").equals("1")) {
					Db_Source db = new Db_Source(getApplicationContext());
					db.deleteItem(s_sqlite_id);
					db.close();
					reloadData();
				}
			}
		});

		// Quelleneingabe Dialog
		((ImageButton) findViewById(R.id.hinzufuegen)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				update = 0;
				// Reset before opening so the dialog inserts a new row instead of overwriting the
				// row edited last.
				addSource(R.drawable.source_add, getResources().getString(R.string.source_plus), R.layout.source_add);
			}
		});

		// Löschenbutton
		loeschen = (ImageButton) findViewById(R.id.loeschen);

		// Einstellungen lesen
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Lösch-Schalter laden
		if (prefs.getString("delete_modus_source", "0").equals("0")) {
			loeschen.setImageResource(R.drawable.del_off);
		} else {
			loeschen.setImageResource(R.drawable.del_on);
		}

		loeschen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Schalter auslesen
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				// Final so the dialog callbacks below can use it; none of the puts persist until
				// commit() runs.
				final SharedPreferences.Editor editor = prefs.edit();

				// Lösch-Modus ist noch aus
				if (prefs.getString("delete_modus_source", "0").equals("0")) {

					AlertDialog.Builder alt_bld = new AlertDialog.Builder(Source_Act.this);
					alt_bld.setTitle(R.string.information2);
					alt_bld.setIcon(R.drawable.info);
					alt_bld.setMessage(getResources().getString(R.string.del_question));
					// The button labelled yes is the one that turns delete mode on and persists
					// it.
					alt_bld.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							//Schalter auf Löschen stellen
							editor.putString("delete_modus_source", "1");
							loeschen.setImageResource(R.drawable.del_on);
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.deleteson), Toast.LENGTH_SHORT).show();
							editor.commit();
						}
					});

					alt_bld.setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							Db_Source db = new Db_Source(getApplicationContext());
							db.deleteAll();
							db.close();

							// Schalter auf Aus stellen
							editor.putString("delete_modus_source", "0");
							loeschen.setImageResource(R.drawable.del_off);

							editor.commit();
							reloadData();
						}
					});
					alt_bld.show();

				} else {
					// Schalter auf Aus stellen
					editor.putString("delete_modus_source", "0");
					loeschen.setImageResource(R.drawable.del_off);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.deletesoff), Toast.LENGTH_SHORT).show();
					editor.commit();
				}
			}
		});

		// Info Einstellungen
		// Info Button
		s_onoff = (ImageButton) findViewById(R.id.source_info);

		// Einstellungen lesen
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Info-Schalter laden
		if (prefs.getString("info_source", "0").equals("0")) {
			// An unset preference counts as "0", so the help button starts in its off state.
			s_onoff.setImageResource(R.drawable.helpbad_off);
		} else {
			s_onoff.setImageResource(R.drawable.helpbad_on);
		}
		// Schalter laden
		s_onoff.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Schalter auslesen
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				final SharedPreferences.Editor editor = prefs.edit();

				// Turning on writes only the flag; turning off also writes source_id 1 and a fixed
				// source_txt label, and all keys land in the single commit below.
				if (prefs.getString("info_source", "0").equals("0")) {
					// Schalter auf Ein stellen
					editor.putString("info_source", "1");
					s_onoff.setImageResource(R.drawable.helpbad_on);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.info_s_on), Toast.LENGTH_SHORT).show();
				} else {

					// Schalter auf Aus stellen
					editor.putString("info_source", "0");
					editor.putInt("source_id", 1);
					editor.putString("source_txt", "Google News (RSS/ATOM)");
					s_onoff.setImageResource(R.drawable.helpbad_off);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.info_s_off), Toast.LENGTH_SHORT).show();
				}
				editor.commit();
			}
		});

		// zur Hauptmaske
		((ImageButton) findViewById(R.id.source_wisspei_zurueck)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Source_Act.this, Start_Act.class);
				startActivity(intent);
			}
		});

		// Info
		((ImageButton) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Shows a help page chosen by the number passed to Info.ShowInfo.
				Info.ShowInfo(Source_Act.this, 41);
			}
		});

		// Import Export Datenbank
		((ImageButton) findViewById(R.id.import_export)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// überprüfen, ob SD-Karte vorhanden ist
				if (!Db_ExportImportSources.SdIsPresent()) {
					new AlertDialog.Builder(Source_Act.this).setTitle(R.string.information).setMessage(R.string.sdpresent).setIcon(R.drawable.info).setPositiveButton(R.string.informationok, null).show();
				} else {

					// Datenbank Export Import
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(Source_Act.this);
					alt_bld.setTitle(R.string.information2);
					alt_bld.setIcon(R.drawable.info);
					alt_bld.setMessage(R.string.importexport);

					alt_bld.setNegativeButton(R.string.export, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// The export toast appends a fixed location string to the done message
							// and does not check the result of exportDb.
							Db_ExportImportSources.exportDb(Source_Act.this);

							// Toast
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.backupfertig) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "source.db)", Toast.LENGTH_SHORT).show();

						}
					});

					alt_bld.setPositiveButton(R.string.import2, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// restoreDb runs first; whether importFile exists afterwards decides
							// between the missing-backup notice and reloading the list from the
							// restored database.
							Db_ExportImportSources.restoreDb(Source_Act.this);

							// überprüfen, ob die Datei vorhanden ist
							if (!Db_ExportImportSources.importFile.exists()) {

								new AlertDialog.Builder(Source_Act.this).setTitle(R.string.information).setMessage(getResources().getString(R.string.backupnichtda) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "source.db)").setIcon(R.drawable.info).setPositiveButton(R.string.informationok, null).show();
							} else {

								reloadData();
								Toast.makeText(getApplicationContext(), R.string.restorefertig, Toast.LENGTH_SHORT).show();
							}
						}
					});
					alt_bld.show();
				}
			}
		});

		// Suchfunktion öffnen und schließen
		middletext = (TextView) findViewById(R.id.middletext);
		middletext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				search = (EditText) findViewById(R.id.search);

				// Both branches clear the text; that fires onTextChanged with an empty query,
				// which every title contains, so the full list comes back whether the field opens
				// or closes.
				if (open_search == 0) {
					// geschlossen auf
					open_search = 1;
					search.setText("");
					search.setVisibility(View.VISIBLE);
				} else {

					// offen auf zu
					open_search = 0;
					search.setText("");
					search.setVisibility(View.GONE);
				}
			}
		});

		// Textänderungen werden ausgeführt
		search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Matches when the lower-cased title contains the query as typed or lower-cased.
			// Example: typing "NEWS" against the title "World News" gives "world news", which
			// contains the lower-cased query "news", so the row is kept and x becomes 1.
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String Suchtext;
				temp_item = new ArrayList();
				int x = 0;

				// Filtering starts from number_result, the last full read of reloadData, so rows
				// added since then appear only after the next reload.
				for (int i = 0; i < number_result.size(); i++) {
					HashMap map = (HashMap)number_result.get(i);
					Suchtext = ((String)map.get("title")).toLowerCase();

					if (Suchtext.contains(s) || Suchtext.contains(s.toString().toLowerCase())) {
						HashMap map2 = new HashMap();
						x++;
						map2.put(Source_Act.KEY_ID, (String)map.get(KEY_ID));
						map2.put(Source_Act.KEY_TITLE, (String)map.get(KEY_TITLE));
						map2.put(Source_Act.KEY_LINK, (String)map.get(KEY_LINK));
						map2.put(Source_Act.KEY_WEB_RSS_ATOM, (String)map.get(KEY_WEB_RSS_ATOM));
						temp_item.add(map2);
					}
				}

				// A new adapter over the filtered copies replaces the old one; the context menu is
				// registered again so long presses on filtered rows still open it.
				adapter_il = new SimpleAdapter(Source_Act.this, temp_item, R.layout.source_item, new String[]{KEY_ID, KEY_TITLE, KEY_LINK, KEY_WEB_RSS_ATOM}, new int[]{R.id.source_id, R.id.source_title, R.id.source_link, R.id.source_web_rss_atom});

				source_lv = (ListView) findViewById(R.id.sources);
				source_lv.setAdapter(adapter_il);
				source_lv.invalidateViews();

				// Update Titel
				registerForContextMenu(source_lv);
				TextView item_anzahl = (TextView) findViewById(R.id.item_anzahl);
				// The count label shows the number of matches, while reloadData shows the full row
				// count.
				item_anzahl.setText(String.valueOf(x));
			}
		});

		// AdMob banner
		adView = Ad_View.ShowView(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.information2);
		// Item ids 0 and 1 are what onContextItemSelected tests to choose delete or edit.
		menu.add(0, 0, 0, getResources().getString(R.string.menu_loeschen));
		menu.add(0, 1, 1, getResources().getString(R.string.menu_aendern));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu info points at the long-pressed row view, whose TextViews hold the values read
		// below.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		int id = item.getItemId();

		// Werte aus der Liste lesen
		s_sqlite_id = ((TextView) info.targetView.findViewById(R.id.source_id)).getText().toString();
		s_title = ((TextView) info.targetView.findViewById(R.id.source_title)).getText().toString();
		s_link = ((TextView) info.targetView.findViewById(R.id.source_link)).getText().toString();
		s_web_rss_atom = ((TextView) info.targetView.findViewById(R.id.source_web_rss_atom)).getText().toString();

		if (id == 0) {
			// Delete from the context menu works whether or not delete mode is on.
			Db_Source db = new Db_Source(getApplicationContext());
			db.deleteItem(s_sqlite_id);
			db.close();
			reloadData();
		}

		if (id == 1) {
			// Setting update before addSource makes the dialog prefill from the s_* fields and
			// makes saving update s_sqlite_id.
			update = 1;
			addSource(R.drawable.source_add, getResources().getString(R.string.source_plus), R.layout.source_add);
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@SuppressLint({"NewApi", "NewApi", "NewApi"})
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Einsprungspunkt zum Little Menu
		return LitleMenu.handleOnItemSelected(item, this);
	}

	@Override
	public void onPause() {
		// The null checks guard each ad call in the lifecycle methods.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
		// The slide menu is set up again on each resume, after the ad banner resumes.
		SlideMenu.setSlideMenu(this);
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		this.finish();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	//Daten der Db und Liste erzeugen
	ArrayList<HashMap<String, String>> number_result = new ArrayList<HashMap<String, String>>();

	//load data from db
	public void reloadData() {

		//Datenbank Einträge lesen und ausgeben
		Db_Source db = new Db_Source(this);
		// Replaces number_result with a fresh read of all rows; the search filter reads this list.
		number_result = db.getAllSourcesMAP();

		//Full Getter
		adapter_il = new SimpleAdapter(this, number_result, R.layout.source_item, new String[]{KEY_ID, KEY_TITLE, KEY_LINK, KEY_WEB_RSS_ATOM}, new int[]{R.id.source_id, R.id.source_title, R.id.source_link, R.id.source_web_rss_atom});

		//Update
		source_lv = (ListView) findViewById(R.id.sources);
		source_lv.setAdapter(adapter_il);
		source_lv.invalidateViews();

		//Context Menü erzeugen
		registerForContextMenu(source_lv);

		//Anzahl der Einträge ermitteln
		TextView item_anzahl = (TextView) findViewById(R.id.item_anzahl);
		// Counts the list view after the new adapter is set, which equals the number of rows just
		// read.
		item_anzahl.setText(String.valueOf(source_lv.getCount()));
	}

	//Eingabemaske
	public void addSource(int icon, String text, int layout) {

		// The same dialog serves insert and edit; which one happens is decided by update at save
		// time, not when the dialog opens.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(layout);
		dialog.setTitle(text);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);

		//Größe verändern
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// The dialog's current attributes are copied so only width and height change, full width
		// and content height, and they are applied after show().
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		//Dir Boolean setzen (wichtig für Spinner)
		first2 = true;

		//prüfen, ob ein Update stattfinden soll
		if (update == 1) {
			// Prefill happens only for the types "200", "300" and "400" that the radio buttons
			// produce; spinner entries store their list number as type, so editing, for example,
			// an entry saved from position 5 with type "5" opens an empty form.
			if (s_web_rss_atom.equals("200") || s_web_rss_atom.equals("300") || s_web_rss_atom.equals("400")) {
				EditText s_title_edit = (EditText)dialog.findViewById(R.id.source_add_title);
				EditText s_link_edit = (EditText)dialog.findViewById(R.id.source_add_link);
				s_title_edit.setText(s_title);
				s_link_edit.setText(s_link);

				if (s_web_rss_atom.equals("200")) {
					RadioButton web = (RadioButton) dialog.findViewById(R.id.web);
					web.setChecked(true);
				}
				if (s_web_rss_atom.equals("300")) {
					RadioButton rss = (RadioButton) dialog.findViewById(R.id.rss);
					rss.setChecked(true);
				}
				if (s_web_rss_atom.equals("400")) {
					RadioButton atom = (RadioButton) dialog.findViewById(R.id.atom);
					atom.setChecked(true);
				}
			}
		}

		//Quelle Speichern
		ImageButton ok = (ImageButton) dialog.findViewById(R.id.source_add_speichern);

		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String web_rss_atom;
				EditText s_title_edit = (EditText) dialog.findViewById(R.id.source_add_title);
				EditText s_link_edit = (EditText) dialog.findViewById(R.id.source_add_link);

				String title = s_title_edit.getText().toString();
				String link = s_link_edit.getText().toString();

				// An empty title or link keeps the dialog open with a toast; nothing is written.
				if (title.equals("") || link.equals("")) {
					Toast.makeText(Source_Act.this, getResources().getString(R.string.check_v4), Toast.LENGTH_LONG).show();
				} else {

					RadioGroup type = (RadioGroup) dialog.findViewById(R.id.source_add_type);
					// The type comes from the checked radio button of the group.
					RadioButton checkedRadioButton = (RadioButton) dialog.findViewById(type.getCheckedRadioButtonId());

					switch (checkedRadioButton.getId()) {
						case R.id.web:
							web_rss_atom = "200";
							break;
						case R.id.rss:
							web_rss_atom = "300";
							break;
						case R.id.atom:
							web_rss_atom = "400";
							break;
						default:
							// An id outside the three buttons stores type "1".
							web_rss_atom = "1";
							break;
					}

					//In Datenbank schreiben
					if (update == 0) {
						Db_Source task = new Db_Source(Source_Act.this);
						task.addSource(new Source_Item(title, link, web_rss_atom));
					} else {
						Db_Source task = new Db_Source(Source_Act.this);
						task.updateSource(new Source_Item(s_sqlite_id, title, link, web_rss_atom));
						update = 0;
					}

					//Feld verlassen
					dialog.dismiss();

					//Daten neu laden
					reloadData();

					//Toast
					Toast.makeText(Source_Act.this, getResources().getString(R.string.neweingetragen), Toast.LENGTH_LONG).show();
				}
			}
		});

		// Spinner Menü
		final Spinner spinner = (Spinner) dialog.findViewById(R.id.source_spinner);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

				// Callbacks alternate: with first2 true a call only clears it, with first2 false
				// it saves and sets it back. Since addSource sets it true, the callback a Spinner
				// delivers when first laid out is skipped. Example: the dialog opens, the callback
				// for position 0 is skipped, the user picks position 5, and that second callback
				// saves entry 5.
				if (first2) {
					// beim wechsel 2x ausführen
					first2 = false;
				} else {

					// keine Doppelausführung
					first2 = true;

					// Ausgewählten layer ermitteln
					String spinner_auswahl1 = spinner.getItemAtPosition(pos).toString();

					//übersetzen der gewählten Elemente
					int number = pos;
					// Positions 0 and 1 both become number 1, so they give the same link and the
					// same stored type "1".
					if (number == 0) {
						number = 1;
					}
					//Verlinkung mit Spinner Strings
					String link;
					// Each number from 1 to 133 maps to a fixed base address; any other number
					// falls to the default, which matches case 1.
					switch (number) {
						//  Suchmaschinen
						case 1:
							link = "http://news.google.com";
							break;
						case 2:
							link = "http://search.news.yahoo.com";
							break;
						case 3:
							link = "http://wefind.stern.de";
							break;

						case 4:
							link = "http://gdata.youtube.com";
							break;
						case 5:
							link = "http://instagr.am/";
							break;
						case 6:
							link = "http://api.flickr.com";
							break;
						case 7:
							link = "http://photos.googleapis.com";
							break;
						case 8:
							link = "http://pinterest.com/";
							break;
						case 9:
							link = "http://www.blogspot.com";
							break;
						case 10:
							link = "http://www.wordpress.com";
							break;
						case 11:
							link = "http://www.amazon.com";
							break;
						case 12:
							link = "https://www.google.de";
							break;
						case 13:
							link = "https://www.yahoo.com";
							break;
						case 14:
							link = "https://www.bing.com";
							break;
						case 15:
							link = "http://www.wolframalpha.com";
							break;
						case 16:
							link = "http://www.wikipedia.org";
							break;
						case 17:
							link = "https://twitter.com";
							break;
						case 18:
							link = "http://www.google.com";
							break;
						///// Wirtschaft
						case 19:
							link = "http://mobile.bloomberg.com";
							break;
						case 20:
							link = "http://www.wallstreet-online.de";
							break;
						case 21:
							link = "https://finance.search.yahoo.com";
							break;
						case 22:
							link = "http://www.ariva.de/search";
							break;
						case 23:
							link = "http://www.finanztreff.de";
							break;
						case 24:
							link = "http://www.tradingeconomics.com";
							break;
						case 25:
							link = "http://www.ls-tc.de";
							break;
						case 26:
							link = "http://www.reuters.com";
							break;
						case 27:
							link = "http://www.finanzen100.de";
							break;
						case 28:
							link = "http://www.finanznachrichten.de";
							break;
						case 29:
							link = "http://www.teletrader.com";
							break;
						case 30:
							link = "http://www.onvista.de";
							break;
						case 31:
							link = "http://www.en.sharewise.com";
							break;
						case 32:
							link = "http://www.de.sharewise.com";
							break;
						case 33:
							link = "https://www.destatis.de";
							break;
						case 34:
							link = "http://de.statista.com";
							break;
						case 35:
							link = "http://www.statista.com";
							break;

						/// Nachrichten
						case 36:
							link = "http://www.cnn.com/search";
							break;
						case 37:
							link = "http://www.bbc.co.uk";
							break;
						case 38:
							link = "http://search1.bloomberg.com";
							break;
						case 39:
							link = "http://www.washingtonpost.com";
							break;
						case 40:
							link = "http://query.nytimes.com";
							break;
						case 41:
							link = "http://nypost.com";
							break;
						case 42:
							link = "http://search.ft.com";
							break;
						case 43:
							link = "http://www.usatoday.com";
							break;
						case 44:
							link = "http://www.foxnews.com";
							break;
						case 45:
							link = "http://www.wsj.de";
							break;
						case 46:
							link = "http://online.wsj.com";
							break;
						case 47:
							link = "http://www.latimes.com";
							break;
						case 48:
							link = "http://www.thedailybeast.com";
							break;
						case 49:
							link = "http://search.time.com";
							break;
						case 50:
							link = "http://abcnews.go.com";
							break;
						case 51:
							link = "http://www.cbc.ca";
							break;
						case 52:
							link = "http://www.nydailynews.com";
							break;
						case 53:
							link = "http://www.chicagotribune.com";
							break;
						case 54:
							link = "http://www.herald.co.zw";
							break;
						case 55:
							link = "http://www.thesundaytimes.co.uk";
							break;
						case 56:
							link = "http://www.smh.com.au";
							break;
						case 57:
							link = "http://www.economist.com";
							break;


						////  Nachrichten Sendungen
						case 58:
							link = "http://www.n-tv.de";
							break;
						case 59:
							link = "http://www.n24.de";
							break;
						case 60:
							link = "http://www.tagesschau.de";
							break;
						case 61:
							link = "http://www.rtl.de";
							break;
						case 62:
							link = "http://www.heute.de";
							break;

						/////  Tageszeitungen
						case 63:
							link = "http://www.rp-online.de";
							break;
						case 64:
							link = "http://www.bild.de";
							break;
						case 65:
							link = "http://www.focus.de";
							break;
						case 66:
							link = "http://www.huffingtonpost.de";
							break;
						case 67:
							link = "http://www.huffingtonpost.com";
							break;
						case 68:
							link = "http://www.spiegel.de";
							break;
						case 69:
							link = "http://wefind.stern.de";
							break;
						case 70:
							link = "http://www.faz.net";
							break;
						case 71:
							link = "http://www.stuttgarter-zeitung.de";
							break;
						case 72:
							link = "http://www.stuttgarter-nachrichten.de";
							break;
						case 73:
							link = "http://suche.sueddeutsche.de";
							break;
						case 74:
							link = "http://www.merkur-online.de";
							break;
						case 75:
							link = "http://www.deutsch-tuerkische-nachrichten.de";
							break;
						case 76:
							link = "http://www.tz.de";
							break;
						case 77:
							link = "http://suchen.welt.de";
							break;
						case 78:
							link = "http://www.zeit.de";
							break;

						/////   Tech
						case 79:
							link = "http://www.cio.de";
							break;
						case 80:
							link = "http://www.cnet.de";
							break;
						case 81:
							link = "http://www.cnet.com";
							break;
						case 82:
							link = "http://www.manager-magazin.de";
							break;
						case 83:
							link = "http://www.impulse.de";
							break;
						case 84:
							link = "http://techcrunch.com";
							break;
						case 85:
							link = "https://www.ted.com";
							break;

						/// Test
						case 86:
							link = "http://www.test.de";
							break;

						//// Start Ups im Internet
						case 87:
							link = "http://www.deutsche-startups.de";
							break;
						case 88:
							link = "https://www.entrepreneurship.de";
							break;
						case 89:
							link = "http://www.startups-im-internet.de";
							break;
						case 90:
							link = "http://t3n.de";
							break;

						/////  Computer News
						case 91:
							link = "http://suche.golem.de";
							break;
						case 92:
							link = "http://www.heise.de";
							break;
						case 93:
							link = "http://www.zdnet.de";
							break;
						case 94:
							link = "http://www.computerbase.de";
							break;

						/////  Nachrichten Blätter
						case 95:
							link = "http://www.theeuropean.de";
							break;
						case 96:
							link = "http://suche.abendblatt.de";
							break;
						case 97:
							link = "http://www.swp.de";
							break;
						case 98:
							link = "http://haz.wefind.de";
							break;
						case 99:
							link = "http://www.hna.de";
							break;
						case 100:
							link = "http://www.noz.de";
							break;
						case 101:
							link = "http://www.nw-news.de";
							break;
						case 102:
							link = "http://www.pnp.de";
							break;
						case 103:
							link = "http://www.gala.de";
							break;

						//// Schweiz
						case 104:
							link = "http://www.blick.ch";
							break;
						case 105:
							link = "http://www.tagesanzeiger.ch";
							break;

						//// Oesterreich
						case 106:
							link = "http://derstandard.at";
							break;
						case 107:
							link = "http://diepresse.com";
							break;
						case 108:
							link = "http://www.kleinezeitung.at";
							break;

						//// Italiens
						case 109:
							link = "http://ricerca.repubblica.it";
							break;
						case 110:
							link = "http://sitesearch.corriere.it";
							break;

						//// Russlands
						case 111:
							link = "http://izvestia.ru";
							break;
						case 112:
							link = "http://www.aif.ru";
							break;

						//// Spanien
						case 113:
							link = "http://ariadna.elmundo.es";
							break;

						///// Hong Kong
						case 114:
							link = "http://www.scmp.com/content/search/";
							break;
						case 115:
							link = "http://home.on.cc/";
							break;

						//// Indiens
						case 116:
							link = "http://timesofindia.indiatimes.com";
							break;

						//// Japans
						case 117:
							link = "http://mainichi.jp";
							break;
						case 118:
							link = "http://sitesearch.asahi.com";
							break;
						case 119:
							link = "http://search.yomiuri.co.jp=";
							break;
						case 120:
							link = "http://www.nikkei.com";
							break;

						///// Türkische
						case 121:
							link = "http://zaman-online.de";
							break;
						case 122:
							link = "http://arama.hurriyet.com";
							break;
						case 123:
							link = "http://www.posta.com.tr";
							break;

						///// Belgische
						case 124:
							link = "http://zoeken.tijd.be";
							break;
						case 125:
							link = "http://www.standaard.be";
							break;
						case 126:
							link = "http://www.nieuwsblad.be";
							break;
						case 127:
							link = "http://www.lalibre.be";
							break;

						//// Dänische
						case 128:
							link = "http://www.bt.dk";
							break;

						//// Französische
						case 129:
							link = "http://www.leparisien.fr";
							break;
						case 130:
							link = "http://recherche.lefigaro.fr";
							break;
						case 131:
							link = "http://www.lemonde.fr";
							break;
						case 132:
							link = "http://www.mediapart.fr";
							break;

						case 133:
							link = "http://www.verslas.in";
							break;
						default:
							link = "http://news.google.com";
							break;
					}

					//Source Update
					if (update == 0) {
						Db_Source task = new Db_Source(Source_Act.this);
						task.addSource(new Source_Item(spinner_auswahl1, link, String.valueOf(number)));
					} else {
						Db_Source task = new Db_Source(Source_Act.this);
						task.updateSource(new Source_Item(s_sqlite_id, spinner_auswahl1, link, String.valueOf(number)));
						update = 0;
					}

					//Toast
					Toast.makeText(Source_Act.this, getResources().getString(R.string.neweingetragen), Toast.LENGTH_LONG).show();

					//Feld verlassen
					dialog.dismiss();

					//Daten neu laden
					reloadData();
				}
			}

			// Resetting here keeps the skip logic in its starting state when the selection is
			// cleared.
			public void onNothingSelected(AdapterView<?> parent) {
				//Doppelausführung vorbeugen
				first2 = true;
			}
		});

		// Doppeltes Auslesen verhindern (Dialog Aktion nach Änderung)
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			// A cancelled dialog leaves first2 true, the same state addSource sets before showing
			// the spinner.
			public void onCancel(DialogInterface dialog) {
				first2 = true;
			}
		});
	}
}
