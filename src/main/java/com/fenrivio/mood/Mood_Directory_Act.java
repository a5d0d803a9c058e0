/*
 * Shows the folders of the mood database as a list and lets the user open a folder's mood list or
 * chart, create, delete and filter folders, move a folder's items into another folder, and back up
 * or restore the database. GetSearchResults is the single route from Db_Mood to the list:
 * onCreate, onStart and every add, delete and move call it, then set a new adapter on lv1 and
 * refresh the counter. The dialogs, the context menu and the text filter share the static list,
 * adapter, counter and catid fields. Moving is a two-step sequence: the context menu stores the
 * source folder in catid, and the move dialog's click handler reads it.
 */
package com.fenrivio.mood;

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
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_Mood;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import com.fenrivio.startlite.R;

public class Mood_Directory_Act extends Activity {

	public static Mood_Directory_Item item_details;
	public static Mood_Directory_Item obj_itemDetails;
	public static MenuAdapterDetails menu_details;
	public static ArrayList menuadapterdetails;
	public static MenuAdapter menuadapter;
	/**
	 * Unfiltered folder list last read from the database; the search filter reads from it, so it
	 * must be reloaded after every database change or the filter would show stale folders.
	 */
	public static ArrayList directorydetails;
	public static ListView lv1;
	public static ListView lv2;
	public EditText search;
	public TextView middletext;
	public static EditText folderkuerzel;
	/**
	 * Activity's folder counter; set from lv1.getCount() after reloads and from the filtered list
	 * size while searching.
	 */
	public static TextView countfolder;
	public static EditText foldernametext;
	public static String TAG_CAT = "cat";
	private AdView adView;
	public static Mood_Directory_Adapter adapter;
	public static Mood_Directory_Adapter adapter2;
	public static List siteList;
	public static List siteList2;
	public static String languagePref;
	String customPref;
	boolean checkboxPref;
	public static SharedPreferences prefs;
	public static ListView menulv;
	public static String language;
	public static Locale locale;
	public static String foldername;
	/**
	 * Read by AddFolder to pick the toast after a save: 1 selects folderdacategory and any other
	 * value selects foldervorhanden; nothing in this class assigns it.
	 */
	public static int folderodercatvorhanden;
	public static String folderodercat;
	public static int folderodercatnichtvorhanden;
	public static String flag;
	public static int dId;
	public static Dialog d;
	public static String foldercount;
	/**
	 * Folder code the context-menu actions work on; case 1 sets it before opening MoveItems, whose
	 * click handler uses it as the source folder.
	 */
	public static String catid;
	public static String directoryid;
	public static String catname; // Kuerzel bzw Kategorie
	/**
	 * Search box toggle: 0 means hidden, 1 means visible.
	 */
	public int open_search = 0;
	public static String cat;
	public static ArrayList temp_item;
	public static String group;
	public static String link;
	public static String rssatomlink;
	/**
	 * Reset to 0 on every onCreate; nothing in this class reads it.
	 */
	public static int endcounter = 0;

	// ///////////////////////////////////////////// AddFolder_Dialog START
	// ////////////////////////////////////////////////////////////
	public void AddFolder(int icon, String title, int layout) {

		// The dialog is a local, not a field; only the click listener below keeps a reference to
		// it, and nothing dismisses it after a save.
		final Dialog dialog = new Dialog(this);
		ImageButton create_foldertext;

		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(layout);
		dialog.setTitle(title);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);

		// Width and height are copied from the dialog's own attributes and reapplied after show(),
		// so the dialog fills the screen width and wraps its content height.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;

		dialog.show();
		dialog.getWindow().setAttributes(lp);

		create_foldertext = (ImageButton) dialog
				.findViewById(R.id.btncreatefolder);
		create_foldertext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both fields are read on each click, so the current text is used even if the user
				// edits after a failed attempt.
				foldernametext = (EditText) dialog.findViewById(R.id.ntvname);
				foldername = foldernametext.getText().toString();
				folderkuerzel = (EditText) dialog.findViewById(R.id.etvname);
				Mood_Directory_Act.catname = folderkuerzel.getText().toString();

				// If either the name or the short code is empty, nothing is written and only the
				// keineeingabe toast appears.
				if (foldername.equals("") || catname.equals("")) {

					folderodercat = getResources().getString(R.string.keineeingabe);

				} else {
					Mood_Directory_Item item = new Mood_Directory_Item(foldername, catname);

					Db_Mood db = new Db_Mood(Mood_Directory_Act.this);
					db.addFolder(item);
					db.close();

					// The list is rebuilt from the database instead of appending the new item, so
					// order and count come from what Db_Mood actually stored.
					directorydetails = GetSearchResults();
					adapter = new Mood_Directory_Adapter(getApplicationContext(),
							directorydetails);
					lv1.setAdapter(adapter);
					countfolder.setText(String.valueOf(lv1.getCount()));

					if (folderodercatvorhanden == 1) {
						folderodercat = getResources().getString(R.string.folderdacategory);
					} else {
						folderodercat = getResources().getString(R.string.foldervorhanden);
					}
				}
				Toast.makeText(getApplicationContext(), folderodercat,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	// ///////////////////////////////////////////// AddFolder_Dialog ENDE ////////////////////////////////////////////////////////////

	// ///////////////////////////////////////////// MoveItems_Dialog START ////////////////////////////////////////////////////////////
	public void MoveItems(int icon, String title, int layout) {

		// Kept in a static field so the item click handler below can dismiss it.
		d = new Dialog(this);

		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(layout);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				icon);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;

		d.show();
		d.getWindow().setAttributes(lp);

		// The target list is read fresh and includes every folder, the source folder among them.
		directorydetails = GetSearchResults();
		adapter2 = new Mood_Directory_Adapter(this, directorydetails);
		lv2 = (ListView) d.findViewById(R.id.lv);
		lv2.setAdapter(adapter2);

		// Within this method countfolder refers to the counter in the dialog, not the one in the activity.
		// The static field keeps pointing to the activity's counter.
		final TextView countfolder = (TextView) d
				.findViewById(R.id.foldercount);
		countfolder.setText(String.valueOf(lv2.getCount()));
		foldercount = String.valueOf(lv2.getCount());

		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				cat = ((TextView) v.findViewById(R.id.itemCat)).getText()
						.toString();

				// Items are read from the folder in catid and written under the tapped folder's
				// code. For example, with catid "A" and a tap on folder "B", every item of A is
				// passed to addAllItems with "B".
				siteList = new Db_Mood(getApplicationContext()).getAllItems(catid);
				Db_Mood modb = new Db_Mood(Mood_Directory_Act.this);
				modb.addAllItems(siteList, cat);

				// From here on, catid refers to the target folder.
				catid = cat;

				directorydetails = GetSearchResults();
				adapter2 = new Mood_Directory_Adapter(Mood_Directory_Act.this,
						directorydetails);
				lv2.setAdapter(adapter2);
				countfolder.setText(String.valueOf(lv2.getCount()));
				d.dismiss();

				// The activity is relaunched with its own intent and no animation, so lv1, its
				// adapter and the folder counts are all rebuilt in onCreate and onStart.
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				finish();
				startActivity(intent);

				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.itemsmovesuccess), Toast.LENGTH_SHORT).show();

			}
		});
	}

	// ///////////////////////////////////////////// MoveItems_Dialog ENDE ////////////////////////////////////////////////////////////

	public ArrayList GetSearchResults() {
		// Each directory record is copied into a new item with image number 1; an empty database
		// yields an empty list and a counter of 0.
		ArrayList results = new ArrayList();

		int counter = 1;

		Db_Mood db = new Db_Mood(getApplicationContext());
		List mood_directoryitem = db.getAllDirectories();

		for (Iterator iterator = mood_directoryitem.iterator(); iterator.hasNext(); counter++) {

			final Mood_Directory_Item folder_item = (Mood_Directory_Item) iterator
					.next();
			// item_details is static, so after the loop it still points at the last item that was
			// added.
			item_details = new Mood_Directory_Item();

			item_details.setId(folder_item.getId());
			item_details.setCategory(folder_item.getCategory());
			item_details.setCat(folder_item.getCat());
			item_details.setCount(folder_item.getCount());
			item_details.setImageNumber(1);

			results.add(item_details);

		}

		return results;

	}

	@SuppressLint({"NewApi", "ServiceCast"})
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// info.position indexes lv1's current adapter, which is the filtered list while a search
		// is active, so the chosen row matches what is on screen.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		Mood_Directory_Item obj_itemDetails = (Mood_Directory_Item) Mood_Directory_Act.lv1
				.getItemAtPosition(info.position);

		// Item ids 0, 1 and 2 are the array indices that onCreateContextMenu assigned to the
		// cm_directorymenu entries.
		switch (item.getItemId()) {
		case 0:

			// The folder record is deleted by its id, then its mood items are deleted by its code.
			directoryid = obj_itemDetails.getId();
			catid = obj_itemDetails.getCat();

			Db_Mood db1 = new Db_Mood(Mood_Directory_Act.this);
			db1.deleteFolder(directoryid);
			db1.close();

			db1.deleteAllMoodItems(catid);
			db1.close();

			directorydetails = GetSearchResults();
			adapter = new Mood_Directory_Adapter(Mood_Directory_Act.this,
					directorydetails);
			lv1.setAdapter(adapter);
			countfolder.setText(String.valueOf(lv1.getCount()));
			foldercount = String.valueOf(lv1.getCount());

			return true;

		case 1:

			catid = obj_itemDetails.getCat();

			TextView count = (TextView) info.targetView
					.findViewById(R.id.itemCount);
			// The row's count text is parsed below with Integer.valueOf, so text that is not a
			// number throws NumberFormatException.
			String countvalue = count.getText().toString();

			prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			int dotletvehabenvalue = prefs.getInt("md_tv", 0);
			int dotletvehabentestvalue = Settings.TV;
			
			// When either the md_tv preference or Settings.TV is 1, a folder holding items shows
			// info 100 instead of the move dialog. For example, with md_tv 0, Settings.TV 1 and a
			// count of "3", the info appears; with a count of "0", the dialog opens. Otherwise the
			// dialog always opens.
			if ((dotletvehabenvalue == 1) || (dotletvehabentestvalue == 1)) {

				if (Integer.valueOf(countvalue).intValue() > 0) {
					Info.ShowInfo(Mood_Directory_Act.this,100);
				} else {
					MoveItems(R.drawable.assistlogo, getResources().getString(R.string.itemsmove), R.layout.movedialog);
				}
			} else {
				MoveItems(R.drawable.assistlogo, getResources().getString(R.string.itemsmove), R.layout.movedialog);
			}

			return true;

		case 2:

			catid = obj_itemDetails.getCat();
			group = obj_itemDetails.getCategory();

			// Moodchart oeffnen
			Intent intent = new Intent(Mood_Directory_Act.this,
					MoodChart_Act.class);
			// The chart is opened in folder mode: id "0", catchart "1", plus the folder code and
			// folder name.
			intent.putExtra("id", "0");
			intent.putExtra("catchart", "1");
			intent.putExtra("cat", catid);
			intent.putExtra("group",group);
			startActivity(intent);

			return true;

		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mood);

		// onSaveInstanceState always stores a marker, so any recreation from a saved state
		// redirects to Start_Act. Setup below still runs after finish().
		if (savedInstanceState != null) {
			finish();
			startActivity(new Intent(
					getApplicationContext(),Start_Act.class));
		}
		
		// Title bar color
		View titleView = getWindow().findViewById(android.R.id.title);
		if( titleView != null ) {
	        ViewParent parent = titleView.getParent();
	        if( parent != null && (parent instanceof View) ) {
	            View parentView = (View) parent;
	            parentView.setBackgroundColor(Color.rgb(72, 70, 72));
	        }
	    }
		
		////Slide Menu Create ////
		SlideMenu.createSlideMenu(this);
		
		
		ImageButton settings;
		ImageButton delete;
		ImageButton back;
		ImageButton create_folder;

		endcounter = 0;
		
		directorydetails = GetSearchResults();
		adapter = new Mood_Directory_Adapter(this, directorydetails);

		lv1 = (ListView) findViewById(R.id.lv);
		lv1.setAdapter(adapter);

		// Long-pressing a row now calls onCreateContextMenu and then onContextItemSelected.
		registerForContextMenu(lv1);

		countfolder = (TextView) findViewById(R.id.foldercount);
		countfolder.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				
				// The tapped row's code and name are read from its views and passed to
				// Moodlist_Act under TAG_CAT and "group".
				String catvalue = ((TextView) v.findViewById(R.id.itemCat))
						.getText().toString();
				
				group = ((TextView) v.findViewById(R.id.itemCategory))
						.getText().toString();

				// Moodliste oeffnen
				Intent intent = new Intent(getApplicationContext(), Moodlist_Act.class);
				intent.putExtra("group",group);
				intent.putExtra("catchart", "1");
				intent.putExtra(TAG_CAT, catvalue);
				startActivity(intent);

			}
		});

		delete = (ImageButton) findViewById(R.id.btninfo);
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Infos anzeigen
				Info.ShowInfo(Mood_Directory_Act.this,28);
			}
		});

		settings = (ImageButton) findViewById(R.id.btnsettings);
		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Without external storage, only an alert is shown and no backup or restore is
				// offered.
				if (!Db_Mood.SdIsPresent()) {

					new AlertDialog.Builder(
							Mood_Directory_Act.this)
							.setTitle(getResources().getString(2131165320))
							.setMessage(getResources().getString(R.string.sdcardnosave))
							.setIcon(2130837618)
							.setPositiveButton(getResources().getString(R.string.ok),
									null).show();

				} else {

					AlertDialog.Builder alertbox = new AlertDialog.Builder(
							Mood_Directory_Act.this);
					alertbox.setTitle(getResources().getString(2131165323));
					alertbox.setIcon(2130837618);
					alertbox.setMessage(getResources().getString(R.string.mooddatabase_backup_restore_q));

					// Backup
					alertbox.setNegativeButton(getResources().getString(R.string.backup),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									// Exports the database, then shows a toast with the fixed
									// backup path.
									Db_Mood.exportDb(Mood_Directory_Act.this);
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(R.string.datasicheredmood)+"(sdcard"+"/FenriVio/Decision_Premium/Databases/"+"mood.db)",
											Toast.LENGTH_SHORT).show();
								}
							});

					// Zurueckspielen
					alertbox.setPositiveButton(getResources().getString(R.string.backup_play),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0, int arg1) {
									// The restore runs first; importFile is checked afterwards to
									// decide between the not-found alert and relaunching this
									// screen to reload the restored folders.
									Db_Mood.restoreDb(Mood_Directory_Act.this);

									File db = Db_Mood.importFile;
									if (!db.exists()) {

										new AlertDialog.Builder(
												Mood_Directory_Act.this)
												.setTitle(getResources().getString(2131165320))
												.setMessage(getResources().getString(R.string.mooddatabase_not_found)+"(sdcard"+"/FenriVio/Decision_Premium/Databases/"+"mood.db)")
												.setIcon(2130837618)
												.setPositiveButton(getResources().getString(R.string.ok),
														null).show();

									} else {

										// Verzeichnis neu laden
										finish();
										Intent intent = new Intent(Mood_Directory_Act.this,Mood_Directory_Act.class);
										intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
										Mood_Directory_Act.this.overridePendingTransition(0, 0);
										startActivity(intent);
										Toast.makeText(
												getApplicationContext(),
												getResources().getString(R.string.Success),
												Toast.LENGTH_SHORT).show();

									}

								}
							});

					alertbox.show();

				}

			}
		});

		back = (ImageButton) findViewById(R.id.btnback);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// zum Backcounter 0 zurueck
				DecisionTree_Act.counterid = 0;

				startActivity(new Intent(
						Mood_Directory_Act.this,
						com.fenrivio.startlite.Start_Act.class));
			}
		});

		create_folder = (ImageButton) findViewById(R.id.btncreate);
		create_folder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				AddFolder(R.drawable.assistlogo, getResources().getString(R.string.create_folder), R.layout.folderdialog);

			}

		});

		middletext = (TextView) findViewById(R.id.searchview);
		middletext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				search = (EditText) findViewById(R.id.search);

				// The text is cleared on both open and close. This fires the text watcher with an
				// empty query, and because an empty query matches every name, the full list comes
				// back.
				if (open_search == 0) {
					open_search = 1;
					search.setText("");
					search.setVisibility(View.VISIBLE);
				} else {
					open_search = 0;
					search.setText("");
					search.setVisibility(View.GONE);
				}
			}
		});

		// Filter EditText Box Listener
		search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Filters the folders in directorydetails by name. A row matches on a case-sensitive
			// substring or a lowercase substring, so "wo" matches "Work". directorydetails itself
			// is never changed, so clearing the query restores every folder.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				temp_item = new ArrayList();
				int counter = 1;

				// Loop through app item list
				for (Iterator iterator = Mood_Directory_Act.directorydetails
						.iterator(); iterator.hasNext(); counter++) {

					final Mood_Directory_Item name_query = (Mood_Directory_Item) iterator
							.next();

					// If item contains string, add it to temp item list
					// conainer
					String category = name_query.getCategory()
							.toLowerCase();

					if (name_query.getCategory().contains(s)
							|| category.contains(s.toString().toLowerCase())) {

						item_details = new Mood_Directory_Item();

						item_details.setId(name_query.getId());
						item_details.setCategory(name_query.getCategory());
						item_details.setCat(name_query.getCat());
						item_details.setCount(name_query.getCount());
						item_details.setImageNumber(1);
						temp_item.add(item_details);
					}
				}

				// A new adapter over the filtered copy replaces lv1's adapter.
				adapter = new Mood_Directory_Adapter(Mood_Directory_Act.this,
						temp_item);
				adapter.notifyDataSetChanged();
				lv1.setAdapter(adapter);

				lv1.invalidateViews();
				countfolder.setText(String.valueOf(temp_item.size()));
			}
		});
		
		///// Show AddView ////
		adView = Ad_View.ShowView(this);
		
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {

		// Only the folder list gets this menu; each entry's item id and order equal its index in
		// cm_directorymenu.
		if (view.getId() == R.id.lv) {
			menu.setHeaderTitle(getResources().getString(2131165323));
			String[] menuItems = getResources().getStringArray(R.array.cm_directorymenu);
			for (int i = 0; i < menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(2130903092, menu);
		
		return true;
	}
	
	
	@Override
	public void onDestroy() {
		
		// The ad is destroyed before super.onDestroy().
		if (adView != null) {
		    adView.destroy();
		}
		
		super.onDestroy();
		finish();

	}


	// Menu
	@Override
	@SuppressLint("NewApi")
	public boolean onOptionsItemSelected(MenuItem item) {
		
		return LitleMenu.handleOnItemSelected(item, this);
		
	}
	

	@Override
	public void onPause() {
		
		// The ad is paused before the activity is paused.
		if (adView != null) {
		    adView.pause();
		}
		
		super.onPause();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The ad resumes after the activity.
		if (adView != null) {
			adView.resume();
		}
		
		//// Slide Menu setzen
		SlideMenu.setSlideMenu(this);
		
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// The marker makes the saved bundle non-null, which triggers the redirect in onCreate.
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}


	@Override
	public void onStart() {
		// Runs every time the screen becomes visible, after onCreate has set lv1 and countfolder,
		// so changes made in other screens appear on return.
		super.onStart();
		
		// Liste neu laden
		directorydetails = GetSearchResults();
		adapter = new Mood_Directory_Adapter(this, directorydetails);
		lv1.setAdapter(adapter);
		countfolder.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());
	
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		
	}

}
