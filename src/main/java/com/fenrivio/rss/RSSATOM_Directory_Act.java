/*
 * Shows the user's feed folders from Db_RSSATOM in a list, with a live folder count, a text
 * filter, an add-folder dialog and a long-press menu whose entries delete a folder, move or copy
 * its sites, export them to a text file for Bluetooth, message or mail sharing, and import them
 * back. Each site is stored in that file as one line of the form <title|link*rsslink|flag>,
 * written by the export cases and split by the import paths. Handlers share static state: lv1,
 * adapter, directorydetails and countfolder for the list, and catid, which the long-press menu
 * sets before AddToFolder, the file import or onActivityResult read it. onCreate binds the views
 * and listeners, and onStart reloads the list from the database every time the screen becomes
 * visible.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ExportImportRSSATOM;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.rssmodel.Model_Directory_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Most fields are static, so every anonymous listener below and every later instance reads the
 * same values; onCreate rebinds lv1 and countfolder to the newest instance's views.
 */
public class RSSATOM_Directory_Act extends Activity {

	public static ListView lv1;
	/**
	 * Dialog opened by AddToFolder; its own item-click handler dismisses it.
	 */
	public static Dialog d;
	public static int dId;

	// static folder counter
	public static TextView countfolder;
	// foldervariablen
	public static EditText foldernametext, folderkuerzel;
	/**
	 * foldercount holds the same number as countfolder's text, as a string, and is refreshed
	 * wherever that counter is.
	 */
	public static String foldername, catname, foldercount;
	/**
	 * List inside the move dialog built by AddToFolder, separate from the main list lv1.
	 */
	public static ListView lv2;
	public static List siteList, siteList2;
	/**
	 * catid is the short key of the folder picked in the long-press menu; the move, copy, export
	 * and import paths all read their sites from or write them into this key.
	 */
	public static String catid, directoryid, cat;
	/**
	 * Extra key under which a clicked folder's short key is handed to RSSATOMList_Act.
	 */
	public static String TAG_CAT = "cat";
	public static String languagePref, language;
	String customPref;
	private Uri uri = null;
	/**
	 * Set back to 0 on every onCreate.
	 */
	public static int endcounter = 0;
	// search
	public EditText search;
	public TextView middletext;
	/**
	 * Toggles between 0 and 1 on each tap of middletext to show or hide the search field.
	 */
	public int open_search = 0;
	private AdView adView;
	/**
	 * Import counter loaded from the preference "irssatom_ok" in case 4 and written back as
	 * count_try + 1 after each successful import.
	 */
	public int count_try;
	// Load items from the DB
	public static RSSATOM_Directory_Adapter adapter, adapter2;
	/**
	 * Unfiltered folder list; the search filter reads from it instead of querying the database
	 * again.
	 */
	public static ArrayList directorydetails;
	public static SlidingMenu menu;
	/**
	 * Filtered subset built on each keystroke in the search field.
	 */
	public static ArrayList temp_item;
	public static RSSATOM_Directory_Item item_details;

	public static Locale locale;

	/**
	 * Assigned only in long-press cases 1 and 4; onActivityResult writes through it, which works
	 * because the file chooser is only opened from case 4 after prefs has been loaded.
	 */
	public static SharedPreferences prefs;

	boolean checkboxPref;

	// add folder
	public static String folderodercat;
	/**
	 * folderodercatvorhanden is read by StartDialoge right after addFolder to pick the result
	 * message.
	 */
	public static int folderodercatvorhanden, folderodercatnichtvorhanden;

	// zum string setzen
	public int count = 0;

	// Menuliste---------
	public static MenuAdapter menuadapter;
	public static ListView menulv;
	public static ArrayList menuadapterdetails;
	public static MenuAdapterDetails menu_details;
	public static RSSATOM_Directory_Item obj_itemDetails;

	// searchsdcard

	public String sflag, stitle, slink, srsslink, onestring;

	private static final int REQUEST_CODE = 6384; // onActivityResult request
													// code
	private void showChooser() {
		// Wraps a get-content intent in a chooser; the picked file comes back to onActivityResult
		// under REQUEST_CODE, and if no app can answer the exception is swallowed and nothing
		// happens.
		Intent target = FileUtils.createGetContentIntent();
		Intent intent = Intent.createChooser(target, getString(R.string.chooser_title));
		try {
			startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
		}
	}
	
	/**
	 * Opens a dialog listing every folder; tapping one copies all sites of the current catid into
	 * the tapped folder's key and restarts this activity, so catid must already hold the source
	 * folder.
	 */
	public void AddToFolder(int icon, String title, int view) {
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(view);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		// Width MATCH_PARENT makes the dialog span the screen; the attributes are applied only
		// after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(lp);
		// The dialog lists a fresh database read, not the possibly filtered main list.
		directorydetails = GetSearchResults();
		adapter2 = new RSSATOM_Directory_Adapter(this, directorydetails);
		lv2 = (ListView) d
				.findViewById(R.id.listView);
		lv2.setAdapter(adapter2);
		// The dialog's counter is held locally, so the static countfolder stays bound to the
		// activity's view.
		final TextView dialogcount = (TextView) d.findViewById(R.id.countfolder);
		dialogcount.setText(String.valueOf(lv2.getCount()));
		foldercount = String.valueOf(lv2.getCount());
		lv2.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The target key is taken from the row's rss_directory_cat text view, not from the
				// adapter item.
				cat = ((TextView) view.findViewById(R.id.rss_directory_cat))
						.getText().toString();

				// Reads the source folder's sites under the old catid before it is replaced below.
				Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());
				siteList = db.getAllSites(catid);
				db.close();

				Db_RSSATOM db2 = new Db_RSSATOM(getApplicationContext());
				// Writes those sites under the tapped folder's key through addAllSites.
				db2.addAllSites(siteList, cat);
				db2.close();

				// catid now names the target folder.
				catid = cat;

				directorydetails = GetSearchResults();
				adapter2 = new RSSATOM_Directory_Adapter(
						RSSATOM_Directory_Act.this, directorydetails);

				lv2.setAdapter(adapter2);
				dialogcount.setText(String.valueOf(lv2.getCount()));
				d.dismiss();

				// Restarts this activity with its own intent and no animation, so onCreate and
				// onStart rebuild the list and counts; finish() comes first so only one copy
				// remains on the stack.
				Intent myintent = getIntent();
				myintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				finish();

				startActivity(myintent);
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.moved_to_folder),
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	// loads all folders from the database
	public ArrayList GetSearchResults() {

		// Copies every directory row into a new item with image number 1. An empty table gives an
		// empty list, and the counters then show 0.
		ArrayList results = new ArrayList();

		Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());

		int idx = 1;
		for (RSSATOM_Directory_Item cn : (List<RSSATOM_Directory_Item>) db.getAllDirectories()) {

			item_details = new RSSATOM_Directory_Item();
			item_details.setId(cn.getId());
			item_details.setCategory(cn.getCategory());
			item_details.setCat(cn.getCat());
			item_details.setCount(cn.getCount());
			item_details.setImageNumber(1);

			results.add(item_details);
			idx++;
		}
		db.close();
		return results;

	}

	public void SendData(int c, String f) {
		// Builds a plain-text send intent whose body is onestring_txt plus a closing string;
		// onestring_txt is filled by long-press case 6 before this is called.
		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"MyRSS/RSS/ATOM");
		// LITTLE PREVIEW
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, onestring_txt
				+ "\n\n" + getResources().getString(R.string.send_message_end));
		emailIntent.setType("text/plain");

		if (c == 1) // attach the exported file
		{
			emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + f));
		}

		// Before Honeycomb only the older android.text ClipboardManager exists, so the same text
		// is copied through whichever API the device offers.
		int sdk = android.os.Build.VERSION.SDK_INT;
		if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(onestring_txt + "\n\n"
					+ getResources().getString(R.string.send_message_end));
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData
					.newPlainText("", onestring_txt + "\n\n"
							+ getResources().getString(R.string.send_message_end));
			clipboard.setPrimaryClip(clip);
		}

		// The toast is shown before the chooser opens, not after the user actually sends.
		Toast.makeText(RSSATOM_Directory_Act.this,
				R.string.export_ok, Toast.LENGTH_SHORT).show();

		startActivity(Intent.createChooser(emailIntent, getResources()
				.getString(R.string.export_venue_content)));

	}

	/**
	 * External-storage directory where FileHandler.WriteWave stores rssatom.txt; cases 3, 5 and 6
	 * join the same name to it to find the written file.
	 */
	static final File modelfileloc = new File(new File(
			Environment.getExternalStorageDirectory(),
			"/FenriVio/Decision_Premium/RSSAtom/").toString());

	public String fileurl;

	public String onestring_txt;

	/**
	 * Add-folder dialog. OK reads the name and short key and, if both are non-empty, stores the
	 * folder, reloads lv1 and its counter and shows a result toast; the dialog is not dismissed
	 * here and stays open.
	 */
	public void StartDialoge(int icon, String title, int view) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(view);
		dialog.setTitle(title);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		ImageButton but_ok = (ImageButton) dialog.findViewById(R.id.ok);
		but_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				foldernametext = (EditText) dialog.findViewById(R.id.fname);
				foldername = foldernametext.getText().toString();

				folderkuerzel = (EditText) dialog.findViewById(R.id.fkuerzel);
				catname = folderkuerzel.getText().toString();

				// If either field is empty nothing is written and only the directory_not_added
				// message is shown.
				if (!foldername.equals("") && !catname.equals("")) {
					RSSATOM_Directory_Item folder = new RSSATOM_Directory_Item(
							foldername, catname);
					Db_RSSATOM db = new Db_RSSATOM(
							RSSATOM_Directory_Act.this);
					db.addFolder(folder);
					db.close();
					directorydetails = GetSearchResults();
					adapter = new RSSATOM_Directory_Adapter(
							getApplicationContext(), directorydetails);
					lv1.setAdapter(adapter);
					// count
					countfolder.setText(String.valueOf(lv1.getCount()));

					// addFolder sets folderodercatvorhanden to 1 on an insert and to 0 when the
					// name or short key is taken.
					if (folderodercatvorhanden == 0)
						folderodercat = getResources().getString(
								R.string.category_exist);
					else
						folderodercat = getResources().getString(
								R.string.directory_added);
				}

				else {
					folderodercat = getResources().getString(
							R.string.directory_not_added);
				}

				Toast.makeText(getApplicationContext(), folderodercat,
						Toast.LENGTH_SHORT).show();
			}

		});

	}

	/**
	 * On selecting action bar icons
	 * */
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// All action bar items are handled by LitleMenu.
		return LitleMenu.handleOnItemSelected(item, this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

		case REQUEST_CODE:
			
			// resultCode 1 equals Activity.RESULT_FIRST_USER; in that case this screen is finished
			// and Model_Directory_Act is opened in its place.
			if (resultCode == 1) {
				Intent intent = new Intent(RSSATOM_Directory_Act.this,
						Model_Directory_Act.class);

				overridePendingTransition(0, 0);
				finish();
				setResult(RESULT_CANCELED, intent);

				startActivity(intent);
				new SlideMenu(RSSATOM_Directory_Act.this);
			}
			if (resultCode == RESULT_OK) {

				// The picked file is read as lines in the export format, and each line becomes a
				// site in the folder whose key catid holds from the last long-press choice.
				if (data != null) {
					uri = data.getData();

					try {
						File file = FileUtils.getFile(uri);
						count=1;
						FileHandler fread = new FileHandler(this);
						if(fread.ReadWaveFileChooser(file.getAbsolutePath())!=null)
						{
						ArrayList cutsave = new ArrayList();
						cutsave = fread.ReadWaveFileChooser(file.getAbsolutePath());
						List<RSS_Item> irssatomlist = new ArrayList<RSS_Item>();
						RSS_Item rssatom = null;

						int a, b, c, f, g;

						for (int s = 0; s < cutsave.size(); s++) {
							a = cutsave.get(s).toString().indexOf("<");
							b = cutsave.get(s).toString().indexOf("|");
							c = cutsave.get(s).toString().indexOf("*");
							f = cutsave.get(s).toString().lastIndexOf("|");
							g = cutsave.get(s).toString().lastIndexOf(">");

							rssatom = new RSS_Item();
							rssatom.setTitle(cutsave.get(s).toString()
									.substring(a + 1, b));
							rssatom.setLink(cutsave.get(s).toString()
									.substring(b + 1, c));
							rssatom.setRSSLink(cutsave.get(s).toString()
									.substring(c + 1, f));
							rssatom.setFlag(cutsave.get(s).toString()
									.substring(f + 1, g));
							rssatom.setDescription("");
							rssatom.setCat(catid);
							// add list
							irssatomlist.add(rssatom);

						}
						// Sites are inserted through addAllPushSites before the toast and the list
						// reload.
						Db_RSSATOM db2 = new Db_RSSATOM(this);
						db2.addAllPushSites(irssatomlist);					
						
						Toast.makeText(getApplicationContext(),
								R.string.add_rsschannels_ok, Toast.LENGTH_SHORT)
								.show();

						db2.close();

						// reload find all products
						directorydetails = GetSearchResults();
						adapter = new RSSATOM_Directory_Adapter(this,
								directorydetails);
						lv1.setAdapter(adapter);
						lv1.invalidateViews();
						
						// now save the little counter in shared prefs!... in xml format

						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("irssatom_ok", count_try + 1);
						editor.commit();
						}
						else
						{
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.filenotfound)+" (rssatom.txt)", Toast.LENGTH_SHORT).show();
						}

					} catch (Exception e) {
						// Any exception while reading, parsing or inserting is swallowed; count is
						// set to 0 and no toast appears.
						count=0;

					}
				}
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Handles a selected long press menu entry
	 * */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "ServiceCast" })
	public boolean onContextItemSelected(MenuItem item) {

		// Item ids are the positions in long_press_menu_folder_rsschannels, assigned in
		// onCreateContextMenu, so the order of that string array fixes what each case below does.
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();

		int index = item.getItemId();

		boolean returnValue = true;

		Db_RSSATOM db;

		// The item is taken from lv1's current adapter, so while a search filter is active the
		// position maps to the filtered row that was pressed.
		RSSATOM_Directory_Item selecteditem = (RSSATOM_Directory_Item) lv1
				.getItemAtPosition(info.position);

		switch (index) {
		// Deletes the folder row by its id, then every site stored under its short key, and
		// reloads the list and both counters.
		case 0:
			directoryid = selecteditem.getId();
			catid = selecteditem.getCat();

			// delete folder
			db = new Db_RSSATOM(this);
			db.deleteFolder(directoryid);
			db.close();

			// delete products in folder
			db.deleteAllCatSites(catid);
			db.close();

			// adapter clear
			directorydetails = GetSearchResults();
			// Pass results to ListViewAdapter Class
			adapter = new RSSATOM_Directory_Adapter(this, directorydetails);

			// Binds the Adapter to the ListView
			lv1.setAdapter(adapter);
			// count
			countfolder.setText(String.valueOf(lv1.getCount()));
			foldercount = String.valueOf(lv1.getCount());

			returnValue = true;
			break;

		case 1:
			catid = selecteditem.getCat();

			View header1 = info.targetView;
			// The site count is read from the row's displayed text, not from the item.
			String productscount_search = ((TextView) header1
					.findViewById(R.id.rss_directory_row_count)).getText().toString();

			// check if free deis
			prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			int md_tv = prefs.getInt("md_tv", 0);
			int s_tv = com.fenrivio.startlite.Settings.TV;
			// TV mode is on when either the stored preference md_tv or Settings.TV equals 1.
			boolean isTv = md_tv == 1 || s_tv == 1;
			
			// In TV mode a folder that already has sites shows info screen 100 instead of the move
			// dialog; a folder showing 0 can still be moved.
			if (isTv) 
			{
				if (Integer.valueOf(productscount_search) > 0) {
					
					Info.ShowInfo(RSSATOM_Directory_Act.this, 100);
					
				} 
				else {
					// adddetails
					AddToFolder(R.drawable.symbol_grey, getResources()
							.getString(R.string.nav_matrix_add), R.layout.folder);
				}
			}
			else {
				// adddetails
				AddToFolder(R.drawable.symbol_grey, getResources().getString(
						R.string.nav_matrix_add), R.layout.folder);

			}
			returnValue = true;

			break;
		case 2:

			// Copies every site of the folder into the Db_RSS database and sets
			// Infolist_Act.aktualisieren so that screen can tell new entries arrived.
			db = new Db_RSSATOM(this);
			catid = selecteditem.getCat();
			siteList = db.getAllSites(catid);
			db.close();

			Db_RSS db2 = new Db_RSS(this);
			db2.addAllSites(siteList);
			db2.close();

			Infolist_Act.aktualisieren = 1;

			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.saved_ok),
					Toast.LENGTH_SHORT).show();

			returnValue = true;
			break;

		case 3:
			// Serialises each site as <title|link*rsslink|flag>, writes the lines to rssatom.txt
			// under modelfileloc and offers the file through a send chooser restricted to the
			// com.android.bluetooth package.
			if (FileHandler.SdIsPresent()) {
				db = new Db_RSSATOM(this);
				catid = selecteditem.getCat();
				siteList = db.getAllSites(catid);
				db.close();

				ArrayList cutsave = new ArrayList();

				for (int s = 0; s < siteList.size(); s++) {

					RSS_Item site = (RSS_Item) siteList.get(s);

					stitle = site.getTitle();
					slink = site.getLink();
					srsslink = site.getRSSLink();
					sflag = site.getFlag();

					onestring = "<" + stitle + "|" + slink + "*" + srsslink
							+ "|" + sflag + ">";
					cutsave.add(s, onestring);
				}
				
				
				FileHandler fwrite = new FileHandler(this);

				fwrite.WriteWave(cutsave, "rssatom.txt",
						"/FenriVio/Decision_Premium/RSSAtom/");

				Intent intent2 = new Intent(Intent.ACTION_SEND);
				File modellist = new File(modelfileloc, "rssatom.txt");
				Uri uri = Uri.fromFile(modellist);

				intent2.setType("*/*");
				intent2.setPackage("com.android.bluetooth");

				intent2.putExtra(android.content.Intent.EXTRA_STREAM, uri);

				startActivity(Intent.createChooser(intent2, getResources()
						.getString(R.string.send_via_bluetooth)));
				// The result is only delivered if this activity was started for a result.
				setResult(RESULT_FIRST_USER, intent2);
			} else
				Toast.makeText(getApplicationContext(), R.string.tosdcard,
						Toast.LENGTH_SHORT).show();

			returnValue = true;
			break;

		// Imports /Bluetooth/rssatom.txt into the selected folder. In TV mode this is refused once
		// count_try exceeds 3: starting from the default 1, the stored value goes 2, 3, 4 over
		// three imports, and the fourth attempt reads 4 and shows info screen 100.
		case 4:
			catid = selecteditem.getCat();
			
			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			count_try=prefs.getInt("irssatom_ok", 1);
			// check if free deis
			int md_tv2 = prefs.getInt("md_tv", 0);
			int s_tv2 = com.fenrivio.startlite.Settings.TV;
			boolean b2 = (count_try > 3) && ( md_tv2 == 1 || s_tv2 == 1);			
		
			if (b2) {
				Info.ShowInfo(RSSATOM_Directory_Act.this, 100);
			} else {

				if (FileHandler.SdIsPresent()) {
					FileHandler fread = new FileHandler(this);
					if(fread.ReadWave("/Bluetooth/rssatom.txt")!=null)
					{
					ArrayList cutsave = new ArrayList();
					cutsave = fread.ReadWave("/Bluetooth/rssatom.txt");

					List<RSS_Item> irssatomlist = new ArrayList<RSS_Item>();
					RSS_Item rssatom = null;

					int a, b, c, f, g;

					for (int s = 0; s < cutsave.size(); s++) {
						a = cutsave.get(s).toString().indexOf("<");
						b = cutsave.get(s).toString().indexOf("|");
						c = cutsave.get(s).toString().indexOf("*");
						f = cutsave.get(s).toString().lastIndexOf("|");
						g = cutsave.get(s).toString().lastIndexOf(">");
						// Lines whose markers are out of order are skipped; for <a|b> the '*' is
						// missing, so c is -1, c <= b holds and the line is dropped.
						if (a >= b || c <= b || f <= c || g <= f) {
							continue;
						}

						rssatom = new RSS_Item();
						rssatom.setTitle(cutsave.get(s).toString()
								.substring(a + 1, b));
						rssatom.setLink(cutsave.get(s).toString()
								.substring(b + 1, c));
						rssatom.setRSSLink(cutsave.get(s).toString()
								.substring(c + 1, f));
						rssatom.setFlag(cutsave.get(s).toString()
								.substring(f + 1, g));
						rssatom.setDescription("");
						rssatom.setCat(catid);
						// add list
						irssatomlist.add(rssatom);

					}
					Db_RSSATOM importDb = new Db_RSSATOM(this);
					importDb.addAllPushSites(irssatomlist);
					importDb.close();
					Toast.makeText(getApplicationContext(),
							R.string.add_rsschannels_ok, Toast.LENGTH_SHORT)
							.show();

					// reload find all products
					directorydetails = GetSearchResults();
					adapter = new RSSATOM_Directory_Adapter(this,
							directorydetails);

					lv1.setAdapter(adapter);
					lv1.invalidateViews();

					// delete file
					fread.DeleteFile("/Bluetooth/rssatom.txt");
					
					// now save the little counter in shared prefs!... in xml format
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("irssatom_ok", count_try + 1);
					editor.commit();
					}
					
					else {
						// When the Bluetooth file is missing, or there is no SD card in the branch
						// below, the file chooser is opened so the user can pick rssatom.txt from
						// anywhere.
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.bluetooth_file_not_found)+" (rssatom.txt)", Toast.LENGTH_SHORT).show();
						showChooser();						
					}

				} else
					{
					Toast.makeText(getApplicationContext(), R.string.tosdcard,
							Toast.LENGTH_SHORT).show();
					showChooser();
					}


			}
			returnValue = true;
			break;
		case 5:
			// Builds the same file lines, writes them to rssatom.txt when an SD card is present
			// and passes that path to Message_Act as "file_url_fl".
			db = new Db_RSSATOM(this);
			catid = selecteditem.getCat();
			siteList = db.getAllSites(catid);
			db.close();
			
			ArrayList cutsave2 = new ArrayList();

			for (int s = 0; s < siteList.size(); s++) {

				RSS_Item site = (RSS_Item) siteList.get(s);

				stitle = site.getTitle();
				slink = site.getLink();
				srsslink = site.getRSSLink();
				sflag = site.getFlag();

				onestring = "<" + stitle + "|" + slink + "*" + srsslink + "|"
						+ sflag + ">";
				cutsave2.add(s, onestring);
			}
		
			// onestring is cleared before the extra is added, so "message_txt" always carries an
			// empty string.
			onestring="";
			Intent intent3 = new Intent(this, Message_Act.class);
			if (FileHandler.SdIsPresent()) {
				FileHandler fwrite = new FileHandler(this);
				fwrite.WriteWave(cutsave2, "rssatom.txt",
						"/FenriVio/Decision_Premium/RSSAtom/");
				File modellist2 = new File(modelfileloc, "rssatom.txt");
				intent3.putExtra("file_url_fl", modellist2.toString());
			}
			intent3.putExtra("message_txt", onestring);
		
			startActivity(intent3);
			
			returnValue = true;
			break;
			
		case 6:
			// Builds both the file lines and a readable "title: feed link" text per site in
			// onestring_txt, which SendData uses as the mail body.
			db = new Db_RSSATOM(this);
			catid = selecteditem.getCat();
			siteList = db.getAllSites(catid);
			db.close();

			// Declared final so the dialog listener below can still write these lines when it runs
			// later.
			final ArrayList cutsave = new ArrayList();

			StringBuffer buffer = new StringBuffer();
			String title[], url[];
			title = new String[siteList.size()];
			url = new String[siteList.size()];

			for (int s = 0; s < siteList.size(); s++) {

				RSS_Item site = (RSS_Item) siteList.get(s);

				stitle = site.getTitle();
				slink = site.getLink();
				srsslink = site.getRSSLink();
				sflag = site.getFlag();

				onestring = "<" + stitle + "|" + slink + "*" + srsslink + "|"
						+ sflag + ">";
				cutsave.add(s, onestring);

				title[s] = site.getTitle();
				url[s] = site.getRSSLink();

				buffer.append(title[s] + ": " + url[s] + "\n");

			}
			onestring_txt = buffer.toString();

			if (FileHandler.SdIsPresent()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.title_main_sub_btn_msg);
				builder.setIcon(R.drawable.error);
				builder.setMessage(R.string.shareasfile);

				// The button labelled Cancel is the one that writes rssatom.txt and sends it as an
				// attachment; the button labelled Send sends text only.
				builder.setNegativeButton(R.string.Cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								FileHandler fwrite = new FileHandler(
										RSSATOM_Directory_Act.this);

								fwrite.WriteWave(cutsave, "rssatom.txt",
										"/FenriVio/Decision_Premium/RSSAtom/");

								File modellist = new File(modelfileloc,
										"rssatom.txt");
								fileurl = modellist.toString();

								SendData(1, fileurl);
							}
						});

				builder.setPositiveButton(R.string.Send,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								SendData(0, "");
							}
						});

				// Remember, create doesn't show the dialog
				builder.show();
			} else {
				// Without an SD card there is no file to attach, so the text alone is sent.
				SendData(0, "");

			}
			returnValue = true;
			break;

		default:
			// Ids outside 0 to 6 fall through to the default Activity handling.
			returnValue = super.onContextItemSelected(item);
			break;
		}

		return returnValue;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rsschannel_directory);

		// onSaveInstanceState always stores a marker, so any recreation with a saved bundle sends
		// the user to Start_Act instead of restoring this screen; the setup below still runs
		// before the finish takes effect.
		if (savedInstanceState != null) {
			finish();
			startActivity(new Intent(getApplicationContext(), Start_Act.class));
		}
		Window window = this.getWindow();
		// If the window has a title view, its parent's background is recoloured.
		View titleView = window.findViewById(android.R.id.title);
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72,70,72));
			}
		}
		Activity activity = RSSATOM_Directory_Act.this;
		menu = SlideMenu.createSlideMenu(activity);  

		endcounter = 0;

		// Generate list View from ArrayList
		directorydetails = GetSearchResults();
		adapter = new RSSATOM_Directory_Adapter(this, directorydetails);

		lv1 = (ListView) findViewById(R.id.listView);
		// Binds the Adapter to the ListView
		lv1.setAdapter(adapter);

		// longclickcontext menu
		registerForContextMenu(lv1);

		// count
		countfolder = (TextView) findViewById(R.id.countfolder);
		countfolder.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

		// A tap opens RSSATOMList_Act with the folder's short key under TAG_CAT and the folder
		// name under "group", both read from the row's text views.
		lv1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String catid2 = ((TextView) view
						.findViewById(R.id.rss_directory_cat)).getText()
						.toString();
				String folderid = ((TextView) view.findViewById(R.id.rss_row_category))
						.getText().toString();

				Intent in = new Intent(getApplicationContext(),
						RSSATOMList_Act.class);
				in.putExtra(TAG_CAT, catid2);
				in.putExtra("group", folderid);
				startActivity(in);

			}
		});

		ImageButton button_share_view = (ImageButton) findViewById(R.id.importExport);
		button_share_view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Info.ShowInfo(RSSATOM_Directory_Act.this, 5);
			}

		});

		// impexpsdcard start button
		ImageButton button_imp_exp = (ImageButton) findViewById(R.id.button_imp_exp);
		button_imp_exp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				/** Checks if your device has an sdcard */
				if (!Db_ExportImportRSSATOM.SdIsPresent()) {
					new AlertDialog.Builder(RSSATOM_Directory_Act.this)
							.setTitle(R.string.errormessage)
							.setMessage(R.string.tosdcard)
							.setIcon(R.drawable.error)
							.setPositiveButton(R.string.ok, null).show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							RSSATOM_Directory_Act.this);

					// Sets the title for the dialog window
					builder.setTitle(R.string.title_main_sub_btn_msg);
					// Sets the icon
					builder.setIcon(R.drawable.error);
					// Sets the message that should be displayed inside the
					// alert
					// dialog
					builder.setMessage(R.string.part4_export);

					// Set the action to be taken if the NEGATIVE button is
					// clicked
					builder.setNegativeButton(R.string.ExportReplace,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									Db_ExportImportRSSATOM.exportDb(RSSATOM_Directory_Act.this);

									Toast.makeText(
											getApplicationContext(),
											getResources().getString(R.string.saved_ok)
													+ "(sdcard"
													+ "/FenriVio/Decision_Premium/Databases/"
													+ "fcdirectory.db)",
													Toast.LENGTH_SHORT).show();
								}
							});

					// Set the action to be taken if the POSITIVE button is
					// clicked
					builder.setPositiveButton(R.string.ImportReplace,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// After restoreDb the presence of importFile decides the
									// outcome: if it is missing an error dialog shows the expected
									// path, otherwise this activity restarts so the restored
									// folders are loaded.
									Db_ExportImportRSSATOM.restoreDb(RSSATOM_Directory_Act.this);
									
									

									/** reads fileurl */
									if (!Db_ExportImportRSSATOM.importFile.exists()) {
										new AlertDialog.Builder(
												RSSATOM_Directory_Act.this)
												.setTitle(
														R.string.errormessage)
												.setMessage(
														getResources()
																.getString(
																		R.string.part_chooser)
																+ "(sdcard"
																+ "/FenriVio/Decision_Premium/Databases/"
																+ "fcdirectory.db)")
												.setIcon(R.drawable.error)
												.setPositiveButton(R.string.ok,
														null).show();
									}

									else {
										finish();

										Intent mainActivity = new Intent(
												RSSATOM_Directory_Act.this,
												RSSATOM_Directory_Act.class);
										mainActivity
												.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
										overridePendingTransition(0, 0);
										startActivity(mainActivity);
										Toast.makeText(
												getApplicationContext(),
												R.string.add_rsschannels_ok,
												Toast.LENGTH_SHORT).show();

									}
								}
							});

					// Creates the Alertdialog from the builder class after all
					// attributes were set
					AlertDialog dialog = builder.create();
					// Displays the Alertdialog
					dialog.show();

				}
			}
		});

		ImageButton but_home = (ImageButton) findViewById(R.id.home);
		but_home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Resets DecisionTree_Act.counterid before returning to the start screen.
				DecisionTree_Act.counterid = 0;
				
				Intent go_home = new Intent(RSSATOM_Directory_Act.this,Start_Act.class);
				startActivity(go_home);
			}

		});

		ImageButton addfolder = (ImageButton) findViewById(R.id.add_folder);
		// add folder
		addfolder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				StartDialoge(R.drawable.symbol_grey, getResources().getString(
						R.string.addfolder), R.layout.directorydetails);
			}
		});

		// search listener

		
		middletext = (TextView) findViewById(R.id.middletext);
		// Tapping the middle text shows or hides the search field; the setText("") call fires the
		// watcher below, and since every name contains the empty string the full list comes back.
		middletext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				search = (EditText) findViewById(R.id.searchterm);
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

		// homesearch
		search = (EditText) findViewById(R.id.searchterm);
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Filters directorydetails in memory; a folder matches if its name contains the
				// typed text as is or in lower case, so typing "ne" matches News via the
				// lower-case comparison.
				temp_item = new ArrayList();

				int idx = 1;
				int count2 = 0;
				for (RSSATOM_Directory_Item name : (ArrayList<RSSATOM_Directory_Item>) directorydetails) {

					String dbsearch = name.getCategory().toLowerCase();

					if (name.getCategory().contains(s) || dbsearch.contains(s.toString().toLowerCase())) {
						item_details = new RSSATOM_Directory_Item();
						item_details.setId(name.getId());
						item_details.setCategory(name.getCategory());
						item_details.setCat(name.getCat());
						item_details.setCount(name.getCount());
						item_details.setImageNumber(1);
						temp_item.add(item_details);
						count2++;
					}
					idx++;
				}

				// Generate list View from ArrayList
				adapter = new RSSATOM_Directory_Adapter(RSSATOM_Directory_Act.this,
						temp_item);
				// A new adapter on the filtered list replaces the old one, and the counter shows
				// only the number of matches.
				lv1.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				lv1.invalidateViews();

				// count
				countfolder.setText(String.valueOf(count2));

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}

		});


		/***************************************/

		// admob banner
		adView = Ad_View.ShowView(this);
	}

	/**
	 * Create Long Press Menu
	 * */
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {

		// One entry per string in the array, with id and order equal to its index, which
		// onContextItemSelected switches on.
		if (v.getId() == R.id.listView) {

			menu.setHeaderTitle(R.string.title_main_sub_btn_msg);
			String[] menuItems = getResources().getStringArray(R.array.long_press_menu_folder_rsschannels);
			for (int i = 0; i < menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}

		}
	}

	/**
	 * Create top right menu
	 * */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The inflated items are handled through onOptionsItemSelected, which passes them to
		// LitleMenu.
		getMenuInflater().inflate(R.layout.menu_activity_actions, menu);
		return true;
	}

	/**
	 * Destroys the banner and finishes the activity
	 * */
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public void onDestroy() {

		// Destroy the AdView.
		if (adView != null) {
			// The banner is destroyed before the activity is torn down.
			adView.destroy();
		}

		super.onDestroy();

		finish();

	}

	/**
	 * Called before the onStop() lifecycle initiates
	 * */
	@Override
	public void onPause() {
		if (adView != null) {
			// Pauses the banner while the activity is not in the foreground.
			adView.pause();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		if (adView != null) {
			// Resumes the banner and applies the slide menu to this activity again each time it
			// returns to the foreground.
			adView.resume();
		}

		super.onResume();
		Activity activity = RSSATOM_Directory_Act.this;
		SlideMenu.setSlideMenu(activity);

	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// This marker is what makes savedInstanceState non-null in onCreate after a recreation.
		outState.putString("new_start", "new_start");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		// Rereads all folders on every start, so changes made on other screens, such as sites
		// added in RSSATOMList_Act, update the counts; this also replaces any filtered adapter
		// with the full list.
		super.onStart();

		// adapter clear
		directorydetails = GetSearchResults();
		// Pass results to ListViewAdapter Class
		adapter = new RSSATOM_Directory_Adapter(this, directorydetails);

		// Binds the Adapter to the ListView
		lv1.setAdapter(adapter);
		// count
		countfolder.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
