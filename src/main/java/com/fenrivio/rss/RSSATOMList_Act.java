/*
 * Lists the RSS and Atom sites stored for one category, which arrives as the intent extra "cat",
 * and lets the user open, filter, delete, file into a folder, copy, share or switch the feed type
 * of each one. Rows are read from Db_RSSATOM into maps that a SimpleAdapter binds to hidden
 * TextViews. A long press opens a context menu whose ids 0 to 8 are handled in
 * onContextItemSelected. Several of those branches copy the row's texts into static fields such as
 * stitle, srsslink and sflag, and AddToFolder and SendData read them back later. Offline copies of
 * a feed are shown in the shared static Dialog d, either as stored RSS items or as Atom entries
 * parsed from a stored JSON string. A delete-mode preference, switched by the wastebasket button,
 * changes what a tap on a row does.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.database.Db_RSS_Offline;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.startlite.Browser_Read;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most fields are static, so their values outlive a single instance across the finish-and-restart
 * cycles this activity runs on itself, and other classes can reach them.
 */
@SuppressLint("NewApi")
public class RSSATOMList_Act extends Activity
{
	// Dropdownliste - Sliding Menu
	public static ListView menulv;
	public static MenuAdapter menuadapter;
	public static ArrayList menuadapterdetails;
	public static MenuAdapterDetails menu_details;
	// Klasse um weitere Optionen aufzuklappen
	public static SlidingMenu menu;
	// Liste von den Sites des Verzeichnis
	public List siteList;
	public static List myrsslist;
	/**
	 * Folder rows for the AddToFolder dialog, rebuilt by GetSearchResults each time the dialog
	 * opens and again after a folder is picked.
	 */
	public static ArrayList directorydetails = null;
	/**
	 * Entries parsed from the stored Atom JSON. The sort toggle shows a reversed copy of this list
	 * and restores the original order from it, so it must still hold the last loaded set.
	 */
	public static ArrayList atomdetails = new ArrayList();
	/**
	 * Offline RSS items for the current rssatomlink, loaded in default order (0) or sorted order
	 * (1).
	 */
	public static ArrayList directorydetails2 = null;
	public static RSSATOM_Directory_Item item_details;
	public static RSSATOM_Directory_Adapter adapter;
	public static RSS_Offline_Adapter adapter2;
	public Atom_List_Adapter atom_adapter;
	public static RSSItem item_details2;
	public ImageButton loeschen;
	public static ListView lv1;
	public static ListView lv2;
	public static ListView lv_atom;
	/**
	 * Directory where rssatom.txt is written by FileHandler.WriteWave and read back as an
	 * attachment. It must name the same folder as the path string passed to WriteWave.
	 */
	static final File modelfileloc = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/RSSAtom/");
	/**
	 * Single-line export of a site in the form "<title|link*rsslink|flag>". For example, title T,
	 * link L, RSS link R and flag rss give "<T|L*R|rss>".
	 */
	public String onestring;
	public String alternativenh;
	public String kriterienh;
	/**
	 * Category whose sites are listed. onCreate sets it from the intent, and AddToFolder
	 * overwrites it with the folder the user picks.
	 */
	public static String cat;
	public static String catid;
	/**
	 * stitle, slink, srsslink and sflag hold the row last picked through context items 1, 4, 5 or
	 * 6. AddToFolder and SendData read them, so they must be set first.
	 */
	public static String stitle;
	public static String slink;
	public static String srsslink;
	public static String sflag;
	public static String link;
	/**
	 * Feed link of the row chosen with context item 3. It is the key for every offline lookup and
	 * delete in the two offline dialogs.
	 */
	public static String rssatomlink;
	public static String rssatomtitle;
	public static String page_url;
	public static String pagelink;
	public static TextView countrsschannels;
	/**
	 * Count label inside whichever dialog d is showing. All three dialogs look it up again,
	 * because each builds a new layout.
	 */
	public static TextView countfolderdatas;
	// Öffnen der Suchleiste
	public EditText search;
	/**
	 * 0 means the filter field is hidden and 1 means it is shown. Clicks on the middle text switch
	 * between them.
	 */
	public int open_search = 0;
	public TextView middletext;
	public android.widget.ListAdapter adapter_il;
	public android.widget.ListAdapter adapter_il_afterdelete;
	public ArrayList rssFeedList_afterdelete;
	/**
	 * Set to 1 by getOfflineAtomArray when the stored string lacks "entries" and only a blank
	 * placeholder was built. GetOfflineAtom then hides the list.
	 */
	public int nostring = 0;
	/**
	 * Rows matching the current filter text, rebuilt on every keystroke.
	 */
	public static ArrayList temp_item;
	/**
	 * Sort toggles for the RSS and Atom offline dialogs. 0 shows the default order and 1 the
	 * alternate one; each dialog resets its toggle to 0 when it opens.
	 */
	public static int countsortieren = 0;
	public static int countsortieren_atom = 0;

	// Dropdowndialog
	public static Dialog d;
	private AdView adView;

	public String fileurl;
	public String ziel;
	public String offline_flag;

	// Preferences
	public static SharedPreferences prefs;
	/**
	 * Item count of the list last shown in a dialog, kept as a string.
	 */
	public static String foldercount;

	// 1. Einstellungen, welche Dialoge müssen vorhanden sein?
	public void AddToFolder(int symbol, String title, int pic)
	{

		// Builds the folder-picker dialog from layout pic with a left icon. requestWindowFeature
		// has to run before setContentView, because the platform rejects feature requests once
		// content is set.
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(pic);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, symbol);

		// Breite wird auf 100% des Bildschirms gesetzt
		LayoutParams lp = new WindowManager.LayoutParams();
		// lp starts as a copy of the dialog window's attributes, so only width and height change.
		// It is applied after show() so that it replaces the sizing the window received when
		// shown.
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;

		// Show Dialog
		d.show();
		d.getWindow().setAttributes(lp);

		// Fills the picker with every folder from the database; the count label shows how many
		// there are.
		directorydetails = GetSearchResults();
		adapter = new RSSATOM_Directory_Adapter(this, directorydetails);
		lv1 = (ListView) d.findViewById(R.id.liste);
		lv1.setAdapter(adapter);

		// Count Items
		countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
		countfolderdatas.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

		// Tapping a folder stores the current site (the static s-fields) again under that folder's
		// category, refreshes the picker, closes it and restarts the activity.
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// getting values from selected ListItem
				String say = ((TextView) view.findViewById(R.id.rss_directory_cat)).getText().toString();

				// Note that onCreate reads cat from the reused intent again, so the restarted list
				// shows the intent's category, not this folder.
				cat = say;

				// Site erneut einlesen!
				Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());
				// The site fields come from the row chosen with context item 1. The fourth
				// constructor argument is passed as an empty string.
				db.addSite(new RSS_Item(stitle, slink, srsslink, "", sflag, cat));
				db.close();

				// Reloads the folders so the label reflects any change addSite made to a folder's
				// count before the dialog closes.
				directorydetails = GetSearchResults();
				adapter = new RSSATOM_Directory_Adapter(RSSATOMList_Act.this, directorydetails);
				lv1 = (ListView) d.findViewById(R.id.liste);
				lv1.setAdapter(adapter);

				// Count Items
				countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
				countfolderdatas.setText(String.valueOf(lv1.getCount()));
				foldercount = String.valueOf(lv1.getCount());

				// Dialog schließen nach Auswahl der Kategorie!
				d.dismiss();

				// Erstelle Intent und Activity neu
				Intent refresh = getIntent();
				refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				finish();
				startActivity(refresh);

				// Output
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.browser_rssfolder_add), Toast.LENGTH_SHORT).show();
			}
		});

	}

	// Die ausgewählten Informationen in das Verzeichnis speichern
	public ArrayList GetSearchResults()
	{
		// Ergebnisse werden aus der Datenbank geladen
		ArrayList cat = new ArrayList();

		// Copies each directory row into a fresh RSSATOM_Directory_Item with the image number
		// fixed at 1; the static item_details ends up holding the last copy. With no rows the
		// result is an empty list.
		Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());
		List<RSSATOM_Directory_Item> rssdir = db.getAllDirectories();

		int i = 1;

		for (RSSATOM_Directory_Item test : rssdir)
		{

			// Variable mit Daten füllen
			item_details = new RSSATOM_Directory_Item();
			item_details.setId(test.getId());
			item_details.setCategory(test.getCategory());
			item_details.setCat(test.getCat());
			item_details.setCount(test.getCount());
			item_details.setImageNumber(1);

			cat.add(item_details);

			i++;
		}

		db.close();

		return cat;
	}

	// OfflineRSS-Site
	public ArrayList GetSearchResults2(int nosqlsort)
	{
		// Ergebnisse werden aus der Datenbank geladen
		ArrayList cat2 = new ArrayList();

		// nosqlsort goes straight to getAllItems. The dialogs pass 0 for the default order and 1
		// when the sort button is on.
		Db_RSS_Offline db2 = new Db_RSS_Offline(getApplicationContext());
		List<RSSItem> rssdir2 = db2.getAllItems(rssatomlink, nosqlsort);

		int a = 1;

		for (RSSItem test2 : rssdir2)
		{
			// Variable mit Daten füllen
			item_details2 = new RSSItem();
			// Field-by-field copy into a new RSSItem, so the list holds fresh objects rather than
			// the ones the database returned.
			item_details2.setRSSId(test2.getRSSId());
			item_details2.setTitle(test2.getTitle());
			item_details2.setLink(test2.getLink());
			item_details2.setDescription(test2.getDescription());
			item_details2.setURL(test2.getURL());
			item_details2.setPubdate(test2.getPubdate());
			item_details2.setCategory(test2.getCategory());
			item_details2.setCount(test2.getCount());
			cat2.add(item_details2);

			a++;
		}

		db2.close();

		return cat2;
	}

	@SuppressLint("NewApi")
	public void SendData(int bt, String file)
	{
		Intent myIntent = new Intent(Intent.ACTION_SEND);

		myIntent.putExtra(Intent.EXTRA_EMAIL, "");
		// The body is the title, the RSS link and a closing resource text, each separated by a
		// blank line. The clipboard below receives identical text.
		myIntent.putExtra(Intent.EXTRA_SUBJECT, stitle);
		myIntent.putExtra(Intent.EXTRA_TEXT, stitle + "\n\n" + srsslink + "\n\n" + getResources().getString(R.string.list_send3));
		myIntent.setType("text/plain");

		if (bt == 1)
		{
			myIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file));
		}

		// From Honeycomb on, the clipboard takes a ClipData. Older releases only have the
		// text-based android.text.ClipboardManager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("", stitle + "\n\n" + srsslink + "\n\n" + getResources().getString(R.string.list_send3));
			clipboard.setPrimaryClip(clip);
		}
		else
		{
			android.text.ClipboardManager cmanager = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			cmanager.setText(stitle + "\n\n" + srsslink + "\n\n" + getResources().getString(R.string.list_send3));
		}

		startActivity(Intent.createChooser(myIntent, getResources().getString(R.string.webbrowser_dialog)));

		// Hinweis für User, dass der Link zusätzlich in die Zwischenablage gelegt worden ist!
		Toast.makeText(getApplicationContext(), R.string.search_more_send, Toast.LENGTH_SHORT).show();
	}

	// Offline Dialog
	public void StartOfflineDialog(int symbol, String title, int pic)
	{
		// Dialog listing the offline items stored for rssatomlink. The sort toggle is reset here,
		// so the first press of the sort button switches to order 1.
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(pic);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, symbol);

		// Breite wird auf 100% des Bildschirms gesetzt
		LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;

		// Show Dialog
		d.show();
		d.getWindow().setAttributes(lp);

		countsortieren = 0;
		directorydetails2 = GetSearchResults2(0);
		adapter2 = new RSS_Offline_Adapter(RSSATOMList_Act.this, directorydetails2);
		lv2 = (ListView) d.findViewById(R.id.liste);
		// Registering lets a long press reach onCreateContextMenu, which only adds entries for
		// views with ids rss or listentree.
		registerForContextMenu(lv2);
		lv2.setAdapter(adapter2);

		// Count Items
		countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
		countfolderdatas.setText(String.valueOf(lv2.getCount()));
		foldercount = String.valueOf(lv2.getCount());

		// Deletes every offline item stored for this feed link and closes the dialog. The list is
		// not reloaded, because the dialog is gone.
		ImageButton delete = (ImageButton) d.findViewById(R.id.deleteall);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Alle Elemente in der Liste löschen!
				Db_RSS_Offline db = new Db_RSS_Offline(getApplicationContext());
				db.deleteAllOfflineItems(rssatomlink);
				db.close();

				// Dialog schließen
				d.dismiss();

				Toast.makeText(getApplicationContext(), getResources().getString(R.string.rss_files_delete), Toast.LENGTH_SHORT).show();
			}
		});

		ImageButton sort = (ImageButton) d.findViewById(R.id.sort);
		// Each press alternates between GetSearchResults2(1) and GetSearchResults2(0) and re-reads
		// the database each time, so new or deleted items show up on the next press.
		sort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Sortierte Liste?
				if (countsortieren == 0)
				{
					directorydetails2 = GetSearchResults2(1);
					adapter2 = new RSS_Offline_Adapter(RSSATOMList_Act.this, directorydetails2);
					lv2 = (ListView) d.findViewById(R.id.liste);
					registerForContextMenu(lv2);
					lv2.setAdapter(adapter2);

					// Count Items
					countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
					countfolderdatas.setText(String.valueOf(lv2.getCount()));
					foldercount = String.valueOf(lv2.getCount());

					countsortieren = 1;
				}
				// Zurück auf den alten Sortierstand bringen!
				else
				{
					countsortieren = 0;
					directorydetails2 = GetSearchResults2(0);
					adapter2 = new RSS_Offline_Adapter(RSSATOMList_Act.this, directorydetails2);
					lv2 = (ListView) d.findViewById(R.id.liste);
					registerForContextMenu(lv2);
					lv2.setAdapter(adapter2);

					// Count Items
					countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
					countfolderdatas.setText(String.valueOf(lv2.getCount()));
					foldercount = String.valueOf(lv2.getCount());
				}
			}
		});

		// A tap reads the link text of the row, taken from a child view found by a literal
		// resource id, shows it as a toast and opens it in Browser_Read as the extra "page_url".
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Erstelle Seite im Browser
				Intent i = new Intent(getApplicationContext(), Browser_Read.class);

				// getting values from selected ListItem
				String say = ((TextView) view.findViewById(2131034491)).getText().toString();

				Toast.makeText(getApplicationContext(), say, Toast.LENGTH_SHORT).show();

				i.putExtra("page_url", say);

				startActivity(i);
			}
		});
	}

	// Offline Dialog für Atom-Feeds
	public void GetOfflineAtom(int symbol, String title, int pic)
	{
		// Same dialog layout as StartOfflineDialog, but the entries come from a JSON string stored
		// for the feed rather than from item rows.
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(pic);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, symbol);

		// Breite wird auf 100% des Bildschirms gesetzt
		LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;

		// Show Dialog
		d.show();
		d.getWindow().setAttributes(lp);

		countsortieren_atom = 0;
		// Parsing sets nostring as a side effect, so it must run before the visibility check
		// below.
		atomdetails = getOfflineAtomArray(rssatomlink);
		atom_adapter = new Atom_List_Adapter(RSSATOMList_Act.this, atomdetails);
		lv_atom = (ListView) d.findViewById(R.id.liste);
		// With nostring == 1 the list holds a single blank placeholder. It is hidden, but the
		// adapter is still set, so the count label reads 1.
		if (nostring == 1)
		{
			lv_atom.setVisibility(View.GONE);
		}
		lv_atom.setAdapter(atom_adapter);
		registerForContextMenu(lv_atom);

		// Count Items
		countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
		countfolderdatas.setText(String.valueOf(lv_atom.getCount()));
		foldercount = String.valueOf(lv_atom.getCount());

		ImageButton delete = (ImageButton) d.findViewById(R.id.deleteall);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Alle Elemente in der Liste löschen!
				Db_RSS_Offline db = new Db_RSS_Offline(getApplicationContext());
				// Removes the stored Atom data for this feed link. After that, getOfflineAtomArray
				// finds no "entries" on the next open and shows the placeholder.
				db.deleteAtom(rssatomlink);
				db.close();

				// Dialog schließen
				d.dismiss();

				Toast.makeText(getApplicationContext(), getResources().getString(R.string.rss_files_delete), Toast.LENGTH_SHORT).show();
			}
		});

		ImageButton sort = (ImageButton) d.findViewById(R.id.sort);
		sort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Array für die sortierten Werte
				ArrayList a = new ArrayList();

				// Sortierte Liste?
				if (countsortieren_atom == 0)
				{
					// Shows atomdetails in reverse. For example, entries A, B, C are listed as C,
					// B, A.
					a = getSortOfflineAtom();
					atom_adapter = new Atom_List_Adapter(RSSATOMList_Act.this, a);
					lv_atom = (ListView) d.findViewById(R.id.liste);
					lv_atom.setAdapter(atom_adapter);
					registerForContextMenu(lv_atom);

					// Count Items
					countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
					countfolderdatas.setText(String.valueOf(lv_atom.getCount()));
					foldercount = String.valueOf(lv_atom.getCount());

					countsortieren_atom = 1;
				}
				// Zurück auf den alten Sortierstand bringen!
				else
				{
					countsortieren_atom = 0;
					// Restores the original order straight from atomdetails. getSortOfflineAtom
					// only builds a new list and leaves atomdetails in its order.
					atom_adapter = new Atom_List_Adapter(RSSATOMList_Act.this, atomdetails);
					lv_atom = (ListView) d.findViewById(R.id.liste);
					lv_atom.setAdapter(atom_adapter);
					registerForContextMenu(lv_atom);

					// Count Items
					countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
					countfolderdatas.setText(String.valueOf(lv_atom.getCount()));
					foldercount = String.valueOf(lv_atom.getCount());
				}
			}
		});

		lv_atom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Erstelle Seite im Browser
				Intent i = new Intent(getApplicationContext(), Browser_Read.class);

				// getting values from selected ListItem
				String say = ((TextView) view.findViewById(R.id.itemLink)).getText().toString();

				Toast.makeText(getApplicationContext(), say, Toast.LENGTH_SHORT).show();

				i.putExtra("page_url", say);

				startActivity(i);
			}
		});
	}

	// Die Itemsdaten werden geholt!
	public class loadStoreSites extends AsyncTask<String, String, String>
	{

		/**
		 * Shows a progress dialog that cannot be cancelled. It stays up until onPostExecute
		 * dismisses it.
		 */
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(RSSATOMList_Act.this);
			// Show Progressdialog
			pDialog.setMessage(getResources().getString(R.string.rssfeedparams2));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * The background step only queues the whole load on the main thread and returns. Since
		 * onCreate calls execute() before assigning lv, the queued Runnable runs after onCreate
		 * returns, when lv exists. It is queued before onPostExecute, so it runs first.
		 */
		@Override
		protected String doInBackground(String... args)
		{

			runOnUiThread(new Runnable() {
				public void run()
				{

					// Aktualisierte Ergebnisse laden!
					Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());
					// The rows are appended to rssFeedList, which onCreate creates once, so
					// running this task twice on one instance would list each site twice.
					siteList = db.getAllSites(cat);
					// sqliteIds[i] holds the database id of the row at list position i.
					sqliteIds = new String[siteList.size()];

					// Sites auslesen und hinzufügen (ListView)
					for (int i = 0; i < siteList.size(); i++)
					{
						RSS_Item site = (RSS_Item) siteList.get(i);
						HashMap temp = new HashMap();
						temp.put(TAG_ID, site.getId().toString());
						temp.put(TAG_TITLE, site.getTitle());
						temp.put(TAG_LINK, site.getLink());
						temp.put(TAG_RSSATOMLINK, site.getRSSLink());
						temp.put(TAG_FLAG, site.getFlag());
						// Each row map uses the TAG_ keys. The SimpleAdapter below binds them, in
						// the same order, to the ids id, title, link, rss_link and flag.
						rssFeedList.add(temp);
						sqliteIds[i] = site.getId().toString();
					}

					/**
					 * Updating data into ListView
					 * */
					adapter_il = new SimpleAdapter(RSSATOMList_Act.this, rssFeedList, R.layout.rss_listitem, new String[] { TAG_ID, TAG_TITLE, TAG_LINK, TAG_RSSATOMLINK, TAG_FLAG }, new int[] { R.id.id, R.id.title, R.id.link, R.id.rss_link, R.id.flag });
					// Updating listview
					lv.setAdapter(adapter_il);

					// Longclick für dynamische ListView anwenden
					registerForContextMenu(lv);

					// The channel count is the adapter's row count, which equals the number of
					// sites in the category.
					countrsschannels = (TextView) findViewById(R.id.countrsschannels);
					countrsschannels.setText(String.valueOf(lv.getCount()));
				}
			});
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// dismiss the dialog after getting all products
			pDialog.dismiss();
		}

	}

	// Liste neu laden
	public void getNewResult()
	{
		// Aktualisierte Ergebnisse laden!
		Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());
		// Neue Liste, damit nicht immer wieder dieselben Werte hinzugefügt werden
		ArrayList rssFeedList_afterdelete = new ArrayList();

		// Builds a new list instead of reusing rssFeedList, so rows that were deleted or changed
		// are not shown again. Called after a delete and after switching a feed type.
		List allSites = db.getAllSites(cat);

		// Sites auslesen und hinzufügen (ListView)
		for (int i = 0; i < allSites.size(); i++)
		{
			RSS_Item site = (RSS_Item) allSites.get(i);
			HashMap temp = new HashMap();
			temp.put(TAG_ID, site.getId().toString());
			temp.put(TAG_TITLE, site.getTitle());
			temp.put(TAG_LINK, site.getLink());
			temp.put(TAG_RSSATOMLINK, site.getRSSLink());
			temp.put(TAG_FLAG, site.getFlag());
			rssFeedList_afterdelete.add(temp);
		}

		/**
		 * Updating data into ListView
		 * */
		adapter_il_afterdelete = new SimpleAdapter(RSSATOMList_Act.this, rssFeedList_afterdelete, R.layout.rss_listitem, new String[] { TAG_ID, TAG_TITLE, TAG_LINK, TAG_RSSATOMLINK, TAG_FLAG }, new int[] { R.id.id, R.id.title, R.id.link, R.id.rss_link, R.id.flag });
		// Updating listview
		lv.setAdapter(adapter_il_afterdelete);

		// Ungültige Caches neu aufbauen
		lv.invalidateViews();

		// The label then matches the reloaded list; while a filter is active it is overwritten on
		// the next keystroke.
		countrsschannels = (TextView) findViewById(R.id.countrsschannels);
		countrsschannels.setText(String.valueOf(lv.getCount()));
	}

	// Hier wird der Empfang der RSSAtomActivity gesteuert!
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A result code of 100 from a started activity reloads this screen by restarting it with
		// its own intent.
		if (resultCode == 100)
		{
			Intent intent = getIntent();
			finish();
			startActivity(intent);
		}
	}

	// Contextmenu
	@Override
	@SuppressLint({ "NewApi", "NewApi" , "ServiceCast" })
	public boolean onContextItemSelected(MenuItem item)
	{
		// targetView is the long-pressed row. Its hidden TextViews carry the site's id, title,
		// links and flag.
		final AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();

		// The ids match those added in onCreateContextMenu: 0 delete, 1 folder, 2 add to list, 3
		// offline, 4 Bluetooth, 5 message, 6 share, 7 copy link, 8 switch type.
		int menuItemIndex = item.getItemId();

		// The id text was written as site.getId().toString(), so parseInt gets back the database
		// key; only that key is set on the object passed to deleteSite.
		if (menuItemIndex == 0)
		{
			// Daten über den Position des Index auslesen
			String id = ((TextView) info.targetView.findViewById(R.id.id)).getText().toString();

			Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());
			// Site Pojo
			RSS_Item site = new RSS_Item();
			// Variablen hinzufügen
			site.setId(Integer.parseInt(id));
			// Site aus der sqlite Datenbank löschen
			db.deleteSite(site);
			// Die neu erstellte Liste auflisten
			getNewResult();
		}

		// Stores the row in the static s-fields, which AddToFolder's folder click later writes to
		// the database.
		if (menuItemIndex == 1)
		{
			// Daten über den Position des Index auslesen
			stitle = ((TextView) info.targetView.findViewById(R.id.title)).getText().toString();
			slink = ((TextView) info.targetView.findViewById(R.id.link)).getText().toString();
			srsslink = ((TextView) info.targetView.findViewById(R.id.rss_link)).getText().toString();
			sflag = ((TextView) info.targetView.findViewById(R.id.flag)).getText().toString();
			catid = ((TextView) info.targetView.findViewById(R.id.category)).getText().toString();

			// Add RSS-Site Popup Dialog
			AddToFolder(R.drawable.storerss, getResources().getString(R.string.browser_rss_add), R.layout.site_directory_rss);

		}

		// Copies the site into the Db_RSS list with a null category and raises the static flag
		// Infolist_Act.aktualisieren.
		if (menuItemIndex == 2)
		{
			// Daten über den Position des Index auslesen
			String name2 = ((TextView) info.targetView.findViewById(R.id.title)).getText().toString();
			String link2 = ((TextView) info.targetView.findViewById(R.id.link)).getText().toString();
			String rssatomlink2 = ((TextView) info.targetView.findViewById(R.id.rss_link)).getText().toString();
			String flag2 = ((TextView) info.targetView.findViewById(R.id.flag)).getText().toString();

			Db_RSS db = new Db_RSS(getApplicationContext());

			// Variablen hinzufügen
			db.addSite(new RSS_Item(name2, link2, rssatomlink2, "", flag2, null));

			db.close();

			Infolist_Act.aktualisieren = 1;

			// Hinweis für User, dass der Link hinzugefügt wurde
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.manage_rssfeed_add), Toast.LENGTH_SHORT).show();
		}

		// Chooses the offline dialog by the row's flag. "atom" in any letter case opens the Atom
		// dialog, and every other value opens the RSS one.
		if (menuItemIndex == 3)
		{
			adapter2 = null;

			// Daten über den Position des Index auslesen
			rssatomlink = ((TextView) info.targetView.findViewById(R.id.rss_link)).getText().toString();
			rssatomtitle = ((TextView) info.targetView.findViewById(R.id.title)).getText().toString();
			offline_flag = ((TextView) info.targetView.findViewById(R.id.flag)).getText().toString();

			if (offline_flag.equalsIgnoreCase("atom"))
			{
				GetOfflineAtom(R.drawable.settings, rssatomtitle, R.layout.offline_rss_dialog);
			}
			else
			{
				StartOfflineDialog(R.drawable.settings, rssatomtitle, R.layout.offline_rss_dialog);
			}
		}

		// Needs external storage. It writes the one-line export to rssatom.txt and offers it
		// through ACTION_SEND limited by setPackage to the Bluetooth package. Without storage it
		// only shows a toast.
		if (menuItemIndex == 4)
		{
			if (FileHandler.SdIsPresent())
			{
				// Daten über den Position des Index auslesen
				stitle = ((TextView) info.targetView.findViewById(R.id.title)).getText().toString();
				slink = ((TextView) info.targetView.findViewById(R.id.link)).getText().toString();
				srsslink = ((TextView) info.targetView.findViewById(R.id.rss_link)).getText().toString();
				sflag = ((TextView) info.targetView.findViewById(R.id.flag)).getText().toString();
				catid = ((TextView) info.targetView.findViewById(R.id.category)).getText().toString();

				onestring = "<" + stitle + "|" + slink + "*" + srsslink + "|" + sflag + ">";

				ArrayList writedatas = new ArrayList();

				// The file always holds exactly one line, the export string of this row.
				writedatas.add(0, onestring);
				// Elemente des Verzeichnis als Textdatei in Pfad schreiben
				FileHandler writer = new FileHandler(this);
				writer.WriteWave(writedatas, "rssatom.txt", "/FenriVio/Decision_Premium/RSSAtom/");

				Intent db = new Intent(Intent.ACTION_SEND);
				File file = new File(modelfileloc, "rssatom.txt");
				Uri attachment = Uri.fromFile(file);
				db.setType("*/*");
				db.setPackage("com.android.bluetooth");
				db.putExtra(Intent.EXTRA_STREAM, attachment);
				startActivity(Intent.createChooser(db, getResources().getString(R.string.list_dialog2)));
				// setResult(1, db) returns the share intent to whoever started this activity,
				// should it finish.
				setResult(1, db);
			}
			else
			{
				Toast.makeText(getApplicationContext(), R.string.ads_sdcardnotinserted, Toast.LENGTH_SHORT).show();
			}
		}

		// Nachricht senden
		if (menuItemIndex == 5)
		{
			// Daten über den Position des Index auslesen
			stitle = ((TextView) info.targetView.findViewById(R.id.title)).getText().toString();
			slink = ((TextView) info.targetView.findViewById(R.id.link)).getText().toString();
			srsslink = ((TextView) info.targetView.findViewById(R.id.rss_link)).getText().toString();
			sflag = ((TextView) info.targetView.findViewById(R.id.flag)).getText().toString();
			catid = ((TextView) info.targetView.findViewById(R.id.category)).getText().toString();

			// standardtext reads "title: link - rsslink". For example, T, L and R give "T: L - R".
			onestring = "<" + stitle + "|" + slink + "*" + srsslink + "|" + sflag + ">";

			String standardtext = stitle + ": " + slink + " - " + srsslink;

			// Nachricht erstellen
			Intent i = new Intent(this, Message_Act.class);

			// Params
			if (FileHandler.SdIsPresent())
			{
				ArrayList writedatas = new ArrayList();

				writedatas.add(0, onestring);
				// Elemente des Verzeichnis als Textdatei in Pfad schreiben
				FileHandler writer = new FileHandler(this);
				writer.WriteWave(writedatas, "rssatom.txt", "/FenriVio/Decision_Premium/RSSAtom/");

				File file = new File(modelfileloc, "rssatom.txt");
				String uri = file.toString();

				i.putExtra("file_url_fl", uri);
			}
			i.putExtra("message_txt", standardtext);

			startActivity(i);
		}

		// Sendemöglichkeit hinzufügen (E-Mail, Facebook, Twitter)
		if (menuItemIndex == 6)
		{
			// Daten über den Position des Index auslesen
			stitle = ((TextView) info.targetView.findViewById(R.id.title)).getText().toString();
			slink = ((TextView) info.targetView.findViewById(R.id.link)).getText().toString();
			srsslink = ((TextView) info.targetView.findViewById(R.id.rss_link)).getText().toString();
			sflag = ((TextView) info.targetView.findViewById(R.id.flag)).getText().toString();
			catid = ((TextView) info.targetView.findViewById(R.id.category)).getText().toString();

			onestring = "<" + stitle + "|" + slink + "*" + srsslink + "|" + sflag + ">";

			if (FileHandler.SdIsPresent())
			{
				// Dialog Button erstellen
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.browser_options);
				builder.setIcon(R.drawable.send);
				builder.setMessage(R.string.ads_permission);
				builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						// Text schreiben und in Datei ablegen
						ArrayList writedatas = new ArrayList();

						writedatas.add(0, onestring);
						// Elemente des Verzeichnis als Textdatei in Pfad schreiben
						FileHandler writer = new FileHandler(RSSATOMList_Act.this);
						writer.WriteWave(writedatas, "rssatom.txt", "/FenriVio/Decision_Premium/RSSAtom/");

						File file = new File(modelfileloc, "rssatom.txt");
						fileurl = file.toString();
						// Die Daten werden versendet
						SendData(1, fileurl);
					}
				});
				builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which)
					{
						SendData(0, "");
					}
				});

				// show Dialog
				builder.show();
			}
			else
			{
				// Keine Karte wurde entdeckt, daher wird auch kein Attachment mitgeschickt
				SendData(0, "");
			}
		}

		// RSS-Link in Zwischenspeicher legen
		if (menuItemIndex == 7)
		{
			// Daten über den Position des Index auslesen
			srsslink = ((TextView) info.targetView.findViewById(R.id.rss_link)).getText().toString();

			Intent myIntent = new Intent(Intent.ACTION_SEND);
			myIntent.putExtra(Intent.EXTRA_TEXT, srsslink);
			myIntent.setType("text/plain");

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("", srsslink);
				clipboard.setPrimaryClip(clip);
			}
			else
			{
				android.text.ClipboardManager cmanager = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				cmanager.setText(srsslink);
			}

			// Hinweis für User, dass der Link zusätzlich in die Zwischenablage gelegt worden ist!
			Toast.makeText(getApplicationContext(), R.string.search_more_send, Toast.LENGTH_SHORT).show();
		}

		// Switches the stored type. Only the exact text "rss" becomes "atom"; anything else,
		// including "RSS" or "atom", becomes "rss". The toast names the new type. Unlike item 3,
		// this check is case-sensitive.
		if (menuItemIndex == 8)
		{
			// Daten über den Position des Index auslesen
			String id = ((TextView) info.targetView.findViewById(R.id.id)).getText().toString();
			String flag = ((TextView) info.targetView.findViewById(R.id.flag)).getText().toString();
			sflag = flag;

			String shortname = "";

			// RSS
			if (flag.equals("rss"))
			{
				flag = "atom";

				shortname = "Atom";
			}
			else
			// ATOM
			{
				flag = "rss";

				shortname = "RSS";
			}

			Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());
			db.updateRSSATOM(id, flag);

			// Die neu erstellte Liste auflisten
			getNewResult();

			// Hinweis für User, dass die Änderung gespeichert wurde!
			Toast.makeText(getApplicationContext(), shortname, Toast.LENGTH_SHORT).show();
		}

		// Returns true for every id, unknown ones included, so no other handler sees the
		// selection.
		return true;

	}

	/**
	 * Progress dialog owned by loadStoreSites; it is shown in onPreExecute and dismissed in
	 * onPostExecute.
	 */
	ProgressDialog pDialog;
	/**
	 * Main list with id rss. Only this view gets the nine-item context menu.
	 */
	ListView lv;
	// Parser der RSS-Feeds
	RSS_Parser rssParser = new RSS_Parser();
	// Liste der einzelnen RSS-Feeds
	ArrayList rssFeedList;
	// Darstellung der RSS-Feeds
	RSS_Feed rssFeed;
	// Informationen beim klick auf die eigenen Elemente
	public String url;
	// RSS-Elemente
	public static String TAG_ID = "id";
	/**
	 * These keys name the columns of each row map and are also used as intent extra names for
	 * RSSATOM_Act and Atom_Feed_Act.
	 */
	public static String TAG_TITLE = "title";
	public static String TAG_LINK = "link";
	public static String TAG_RSSATOMLINK = "rss_link";
	public static String TAG_FLAG = "flag";
	// IDs der geladenen Sites
	String[] sqliteIds;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rssatom_list);

		// Bei Wiederherstellung zur Startseite wechseln
		if (savedInstanceState != null)
		{
			// After the state is restored, the activity finishes and opens Start_Act instead. The
			// rest of onCreate still runs on this finishing instance.
			finish();

			Intent z = new Intent(this.getApplicationContext(), Start_Act.class);
			startActivity(z);
		}

		// Farbe des Title ändern
		View titleView = getWindow().findViewById(android.R.id.title);
		// Paints the parent of the window's title view gray, when the window has one.
		if (titleView != null)
		{
			ViewParent parent = titleView.getParent();
			if (parent != null && parent instanceof View)
			{
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}

		// Slide Menu Klasse einbinden
		menu = SlideMenu.createSlideMenu(RSSATOMList_Act.this);

		// Kategorie einlesen
		Intent f = getIntent();
		// cat may be null when the extra is missing; it is passed as-is to every getAllSites call.
		cat = f.getStringExtra("cat");

		String group = f.getStringExtra("group");

		if (group != null)
		{
			Toast.makeText(getApplicationContext(), group, Toast.LENGTH_SHORT).show();
		}

		// Hashmap für ListView
		rssFeedList = new ArrayList();
		// Sites laden
		new loadStoreSites().execute();

		// Einbindung der Liste
		lv = (ListView) findViewById(R.id.rss);

		// Bei Klick auf Element in Liste startet Activity für den jeweiligen Sendertitel
		lv.setOnItemClickListener(new OnItemClickListener() {
			// In delete mode ("1") a tap deletes the site and reloads the list. Otherwise an
			// "atom" flag opens Atom_Feed_Act with both links, and any other flag opens
			// RSSATOM_Act with only the site id.
			public void onItemClick(AdapterView<?> av, View v, int position, long rowId) {

				// getting values from selected ListItem
				String flag4 = ((TextView) v.findViewById(R.id.flag)).getText().toString();
				String link = ((TextView) v.findViewById(R.id.rss_link)).getText().toString();
				String link3 = ((TextView) v.findViewById(R.id.link)).getText().toString();
				String id = ((TextView) v.findViewById(R.id.id)).getText().toString();

				// Einstellungen aus den Optionen laden
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

				// The preference holds "0" or "1" and defaults to "0", normal mode.
				String modus = prefs.getString("delete_modus_rssatomlist", "0");

				// Löschmodus
				if (modus.equals("1"))
				{
					Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());
					// Site Pojo erstellen
					RSS_Item site = new RSS_Item();
					// Variablen hinzufügen
					site.setId(Integer.parseInt(id));
					// Site aus der sqlite Datenbank löschen
					db.deleteSite(site);
					// Die neu erstellte Liste auflisten
					getNewResult();
				}
				// Eigentlich Feature, wie normal!
				else
				{
					// Wird ein Atom-Feed übergeben?
					if (flag4.equalsIgnoreCase("atom"))
					{
						// Erstelle Atom-Feed Seite
						Intent i = new Intent(getApplicationContext(), Atom_Feed_Act.class);
						// URL wird mitgeschickt
						i.putExtra(TAG_RSSATOMLINK, link);
						// Both feed screens receive search_ok "0" and an empty search_url along
						// with the feed data.
						i.putExtra("search_ok", "0");
						i.putExtra("search_url", "");
						i.putExtra(TAG_LINK, link3);
						// Starte neue Activity
						startActivity(i);
					}
					// Normaler RSS-Feed
					else
					{
						// Erstelle RSS-Feed Seite
						Intent i = new Intent(getApplicationContext(), RSSATOM_Act.class);
						i.putExtra("search_ok", "0");
						i.putExtra("search_url", "");

						// ID des Kanals wird übergeben
						i.putExtra(TAG_ID, id);

						// Starte neue Activity
						startActivity(i);
					}
				}
			}
		});

		// Loeschknopf
		loeschen = (ImageButton) findViewById(R.id.delete);
		// Einstellungen aus den Optionen laden
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Löschmodus-Icon setzen
		String modus = prefs.getString("delete_modus_rssatomlist", "0");
		// At start the icon reflects the saved mode: a closed basket for "0", an open basket for
		// anything else.
		if (modus.equals("0"))
		{
			loeschen.setImageResource(R.drawable.wastebasket);
		}
		// Löschmodus aktivieren
		else
		{
			loeschen.setImageResource(R.drawable.wastebasketopen);
		}
		// Löschmodus aktivieren oder deaktivieren
		loeschen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Flips the mode between "0" and "1", updating icon and toast. commit() writes the
				// preference before the handler returns, so the next row tap reads the new value.
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = prefs.edit();

				// Wenn Löschmodus noch deaktiv ist, setzte Löschmodus und ändere Icon
				if (prefs.getString("delete_modus_rssatomlist", "0").equals("0"))
				{
					editor.putString("delete_modus_rssatomlist", "1");
					loeschen.setImageResource(R.drawable.wastebasketopen);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.rss_deletemodus_on), Toast.LENGTH_SHORT).show();
				}
				// Löschmodus deaktivieren -> Ändere Icon
				else
				{
					editor.putString("delete_modus_rssatomlist", "0");
					loeschen.setImageResource(R.drawable.wastebasket);
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.rss_deletemodus_off), Toast.LENGTH_SHORT).show();
				}

				// Aktuelle Konfiguration speichern!
				editor.commit();

			}
		});

		// HILFE UND INFORMATION
		ImageButton info = (ImageButton) findViewById(R.id.helptable_help);
		// Opens info page 3 through Info.ShowInfo.
		info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Dialog für mehr Informationen
				Info.ShowInfo(RSSATOMList_Act.this, 3);
			}
		});

		// Zurück zur Start-Activity
		ImageButton back = (ImageButton) findViewById(R.id.helptable_rightbutton2);
		// Resets DecisionTree_Act.counterid to 0 before opening Start_Act.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// Feature für das Anklicken des ImageButtons
				DecisionTree_Act.counterid = 0;
				Intent go = new Intent(RSSATOMList_Act.this, Start_Act.class);
				startActivity(go);
			}
		});

		countrsschannels = (TextView) findViewById(R.id.countrsschannels);

		// MIDDLETEXT
		middletext = (TextView) findViewById(R.id.helptable_text2);
		// Shows or hides the filter field and clears it each time. Clearing fires onTextChanged
		// with an empty query, and every title contains "", so the full list comes back.
		middletext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				search = (EditText) findViewById(R.id.filter_rssatom);
				// Prüfe ob der Suchbereich angezeigt wird
				if (open_search == 0)
				{
					open_search = 1;

					// Reset Eingabewert
					search.setText("");
					search.setVisibility(View.VISIBLE);

				}
				else
				{
					open_search = 0;

					// Reset Eingabewert
					search.setText("");
					search.setVisibility(View.GONE);
				}
			}
		});

		// Instanz des Editable Panels
		search = (EditText) findViewById(R.id.filter_rssatom);
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Reloads the category from the database on every keystroke. A title matches if it
				// contains the query as typed, or if its lowercase form contains the lowercase
				// query. For example, "news" matches "World News".
				temp_item = new ArrayList();

				// Site jeweils durchchecken anhand des titles
				Db_RSSATOM db = new Db_RSSATOM(getApplicationContext());
				siteList = db.getAllSites(cat);

				// Wie viele Ergebnisse existieren nach der Filtersuche
				int k = 0;

				// Sites auslesen und hinzufügen (ListView)
				for (int i = 0; i < siteList.size(); i++)
				{
					RSS_Item site = (RSS_Item) siteList.get(i);

					String test = site.getTitle();
					test = test.toLowerCase();

					// Title wird durchsucht
					if ((site.getTitle().contains(s)) || (test.contains(s.toString().toLowerCase())))
					{
						HashMap temp2 = new HashMap();
						temp2.put(TAG_ID, site.getId().toString());
						temp2.put(TAG_TITLE, site.getTitle());
						temp2.put(TAG_LINK, site.getLink());
						temp2.put(TAG_RSSATOMLINK, site.getRSSLink());
						temp2.put(TAG_FLAG, site.getFlag());
						temp_item.add(temp2);
						k++;
					}
				}

				/**
				 * Updating data into ListView
				 * */
				adapter_il = new SimpleAdapter(RSSATOMList_Act.this, temp_item, R.layout.rss_listitem, new String[] { TAG_ID, TAG_TITLE, TAG_LINK, TAG_RSSATOMLINK, TAG_FLAG }, new int[] { R.id.id, R.id.title, R.id.link, R.id.rss_link, R.id.flag });
				// Updating listview
				lv.setAdapter(adapter_il);

				// Ungültige Caches neu aufbauen
				lv.invalidateViews();

				// k counts the matches, so the label shows the filtered total rather than the
				// whole category.
				countrsschannels.setText(String.valueOf(k));
			}
		});

		// ----------- AD
		// Google-Ads einbinden
		adView = Ad_View.ShowView(this);
	}

	// Contextmenu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo)
	{
		// Show context menu, if they push the long click on the specific itemlistener (ListView)
		if (v.getId() == R.id.rss)
		{

			// Each item's id equals its order and selects a branch in onContextItemSelected.
			menu.setHeaderTitle(R.string.browser_options);
			// Eintrag löschen
			menu.add(0, 0, 0, getResources().getString(R.string.delete_button));
			// Eintrag in RSS Ordner speichern
			menu.add(0, 1, 1, getResources().getString(R.string.browser_menu2));
			// Eintrag in Liste hinzufügen
			menu.add(0, 2, 2, getResources().getString(R.string.rssfeedparam_menu2));
			// Offline-Einträge anzeigen
			menu.add(0, 3, 3, getResources().getString(R.string.list_dialog));
			// Über Bluetooth senden
			menu.add(0, 4, 4, getResources().getString(R.string.send5_bluetooth));
			// Nachricht senden
			menu.add(0, 5, 5, getResources().getString(R.string.send5_message));
			// Senden über E-Mail, Facebook, Twitter
			menu.add(0, 6, 6, getResources().getString(R.string.send5));
			// Kopieren des Links
			menu.add(0, 7, 7, getResources().getString(R.string.popup_saversslink));
			// Zwischen RSS und Atom wechseln
			menu.add(0, 8, 8, getResources().getString(R.string.list_atomnumber));
		}

		// Show context menu, if they push the long click on the specific itemlistener (ListView)
		if (v.getId() == R.id.listentree)
		{
			// Daten temporär auslesen
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
			// For the listentree list, a long press opens the row's link right away in an external
			// viewer. The link is read from a child view found by a literal resource id. A toast
			// is shown when no app can handle the link.
			pagelink = ((TextView) info.targetView.findViewById(2131034491)).getText().toString();

			Intent i = new Intent(android.content.Intent.ACTION_VIEW);
			Uri  u = Uri.parse(pagelink);
			try
			{
				i.setData(u);
				startActivity(i);
			}
			catch (ActivityNotFoundException e)
			{
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.browser_nowebbrowser), Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Optionsmenü
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Hauptmenue als XML
		MenuInflater inflater = getMenuInflater();
		// The options menu comes from a menu resource given by a literal id. Selections go to
		// LitleMenu.
		inflater.inflate(2130903092, menu);
		return true;
	}

	@Override
	public void onDestroy()
	{
		// Releases the ad view before the superclass tears down the activity.
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
		this.finish();
	}

	@SuppressLint({ "NewApi", "NewApi", "NewApi" , "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// All option items are handled by LitleMenu with this activity as context.
		return LitleMenu.handleOnItemSelected(item, RSSATOMList_Act.this);
	}

	// ----------- AD
	@SuppressLint("NewApi")
	@Override
	public void onPause()
	{
		// Pauses the ad view along with the activity.
		if (adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	// ----------- AD
	@SuppressLint("NewApi")
	@Override
	protected void onResume()
	{
		// Resumes the ad view and sets the slide menu up again each time the activity returns to
		// the foreground.
		if (adView != null)
		{
			adView.resume();
		}
		super.onResume();

		SlideMenu.setSlideMenu(RSSATOMList_Act.this);
	}

	/**
	 * Adds a marker so the saved bundle is not empty. onCreate treats any non-null bundle as a
	 * restore and redirects to Start_Act.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		// Neustart markieren
		savedInstanceState.putString("new_start", "new_start");

		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	/**
	 * Loads the JSON stored for address and expects responseData.feed.entries, where each entry
	 * has title, contentSnippet and link. Without "entries" it returns one blank placeholder and
	 * sets nostring to 1. On any exception, such as a null string, a missing key or bad JSON, it
	 * logs the error and returns whatever it built so far, leaving nostring unchanged.
	 */
	public ArrayList getOfflineAtomArray(String address)
	{
		ArrayList offlineatom = new ArrayList();

		try
		{
			// Offline-Datenbank
			Db_RSS_Offline db2 = new Db_RSS_Offline(getApplicationContext());

			// Code
			String jasoncode = db2.getATOM(address);

			// Close
			db2.close();

			// Ist noch was vorhanden?
			if (jasoncode.contains("entries"))
			{

				// Für die einzelnen Nachrichen!
				JSONObject initiales_objekt = new JSONObject(jasoncode);

				// "entries" is found by a plain substring test, so the text may still lack
				// responseData or feed. getJSONObject then throws, and the catch returns an empty
				// list.
				JSONObject responseObject = initiales_objekt.getJSONObject("responseData");

				// Feed Objekt wird festgelegt
				JSONObject feed = responseObject.getJSONObject("feed");

				// Teilelemente des Array mit Mixed Objekten
				JSONArray aArray = new JSONArray();

				// Array für die Einträge des Feed mit Mixed Objekten
				aArray = feed.getJSONArray("entries");

				// Einträge auslesen
				for (int i = 0; i < aArray.length(); i++)
				{
					// Mixed Objekt Item
					JSONObject item = aArray.getJSONObject(i);

					// Eintrag ins Verzeichnis
					AtomItem entry = new AtomItem();

					// Serviceparam hinzufügen
					entry.setTitle(item.getString("title"));

					// The snippet field becomes the description; entries without title,
					// contentSnippet or link throw and end the loop.
					entry.setDescription(item.getString("contentSnippet"));

					entry.setLink(item.getString("link"));

					entry.setImageNumber(1);

					offlineatom.add(entry);

					// nostring is cleared only inside the loop, so an empty entries array keeps
					// its previous value.
					nostring = 0;
				}
			}
			else
			{
				// Eintrag ins Verzeichnis
				AtomItem entry = new AtomItem();

				// Serviceparam hinzufügen
				entry.setTitle("");

				entry.setDescription("");

				entry.setLink("");

				entry.setImageNumber(1);

				offlineatom.add(entry);

				// The single placeholder keeps the adapter non-empty, and GetOfflineAtom hides the
				// list because of this flag.
				nostring = 1;
			}
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		return offlineatom;

	}

	/**
	 * Walks atomdetails from its last index down to 0 and adds the same item objects to a new
	 * list. For example, size 3 gives indices 2, 1, 0. The setters write each value back
	 * unchanged, apart from the image number, which becomes 1. An empty list gives an empty
	 * result.
	 */
	public ArrayList getSortOfflineAtom()
	{
		ArrayList offlineatom = new ArrayList();

		try
		{

			for (int i = atomdetails.size() - 1; i >= 0; i--)
			{
				AtomItem item = (AtomItem) atomdetails.get(i);

				// Serviceparam hinzufügen
				item.setTitle(item.getTitle());

				item.setDescription(item.getDescription());

				item.setLink(item.getLink());

				item.setImageNumber(1);

				offlineatom.add(item);

			}

		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		return offlineatom;

	}
}
