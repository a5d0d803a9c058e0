/*
 * Shows the stored websites of one category in a list and lets the user open, delete, move, share
 * and add them. onCreate reads the category from the intent extra cat, loads the matching rows
 * from DB_Websites and wires the buttons; onResume and getNewResult reload the list, and the quick
 * search filters the loaded results in memory. Long-pressing a row opens a context menu whose item
 * ids 0 to 6 are handled in onContextItemSelected, which passes the row's title and link through
 * the shared fields stitle and slink to SendData or the folder dialog. Two preference flags,
 * link_onoff and delete_modus_website, change how rows are shown and what a tap does. After adding
 * or moving an entry the activity restarts itself with its own intent to show the new state.
 */
package com.fenrivio.research;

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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenrivio.database.DB_Websites;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.rss.RSS_Feed;
import com.fenrivio.rss.RSS_Item;
import com.fenrivio.rss.RSS_Parser;
import com.fenrivio.startlite.Browser_Search;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.fenrivio.startlite.R;

/**
 * Activity behind the website list; most of its list, dialog and adapter fields are static, so
 * they are shared by every instance and by the anonymous listeners below.
 */
@SuppressLint("ServiceCast")
public class Websitelist_Act extends Activity {

		public static String TAG_ID = "id";
		public static String TAG_TITLE = "title";
		public static String TAG_LINK = "link";
		public static String TAG_RSSATOMLINK = "rss_link";
		public static String TAG_FLAG = "flag";
		// Löschen etc.
		public ImageButton loeschen;
		private AdView adView;

		// ArrayList for Listview open entries
		public ArrayList results;

		RSS_Parser rssParser = new RSS_Parser();
		ArrayList rssFeedList;
		public TextView middletext;
		public EditText search;
		public String url, onestring;
	
		// Wait for DB change
		ProgressDialog pDialog;
		public LayoutInflater l_Inflater;
		String[] sqliteIds;
		// List data
		static final File modelfileloc = new File(
				Environment.getExternalStorageDirectory(),
				"/FenriVio/Decision_Premium/Website/");
		public String fileurl, item_id;
		/**
		 * Title, link and category of the row last chosen in the context menu; SendData reads
		 * stitle and slink, so they must be set before it is called.
		 */
		public static String stitle, slink, catid;
		RSS_Feed rssFeed;
		/**
		 * urltitle and urlname hold the add dialog's inputs, cat the current category (from the
		 * intent, or the folder picked in AddToFolder), foldercount the folder count as text and
		 * urlortitle the message shown in the add dialog's toast.
		 */
		public static String urltitle, urlname, cat, foldercount, urlortitle;
		public static MenuAdapterDetails menu_details;
		public static ArrayList content, menuadapterdetails, temp_item, directorydetails;
		/**
		 * The one open dialog; StartDialoge and AddToFolder both replace it, and their click
		 * listeners look up views in whichever dialog it holds at click time.
		 */
		public static Dialog d;
		public static ListView menulv, lv1;
		public static Website_List_Adapter item_adapter, item_adapter_ad;
		public static Website_Item all_items;
		public static MenuAdapter menuadapter;
		public static Website_Directory_Adapter adapter;
		public static Website_Directory_Item item_details;
		public static TextView countfolderdatas;
		// Schnellsuche
		public int open_search = 0;
		public static TextView countrsschannels;
		
		// Einstellungen
		public static SharedPreferences prefs;
		/**
		 * modus caches the link_onoff preference, "0" or "1", which every list-building loop
		 * copies into each item's onOff value.
		 */
		public String modus, link_onoff = "1";
		public static EditText urltitleet, urlnameet;

		// Listenansicht Websites
		ListView listView;
		public static List siteList2;

		// Handle onOptionsItemSelected
		@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi"})
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {

			// Options menu selections are handled by LitleMenu, which receives this activity; its
			// result is returned to the framework unchanged.
			boolean result = LitleMenu.handleOnItemSelected(item, this);

			return result;

		}

		// Titel und Link versenden, optional mit Datei, und in die Zwischenablage kopieren
		public void SendData(int nrtype, String filelocation) {

			Intent sendintent = new Intent(Intent.ACTION_SEND);
			sendintent.putExtra(Intent.EXTRA_EMAIL, "");
			sendintent.putExtra(Intent.EXTRA_SUBJECT, stitle);
			sendintent.putExtra(Intent.EXTRA_TEXT, stitle + "\n" + slink
					+ "\n\n" + getResources().getString(R.string.sendtext4));

			sendintent.setType("text/plain");
			if (nrtype == 1) {
				Uri uri = Uri.parse("file://" + filelocation);
				sendintent.putExtra(Intent.EXTRA_STREAM, uri);
			}

			// The same text goes to the clipboard: API 11 and later use
			// android.content.ClipboardManager with a ClipData, older releases the android.text
			// variant, both obtained from the same system service.
			if (Build.VERSION.SDK_INT >= 11) {
				// From API 11 onwards
				// Gets a handle to the clipboard service.
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				// Creates a new text clip to put on the clipboard
				ClipData clip = ClipData.newPlainText("", stitle + "\n"
						+ slink + "\n\n"
						+ getResources().getString(R.string.sendtext4));

				// Set the clipboard's primary clip.
				clipboard.setPrimaryClip(clip);

			} else {
				// Gets a handle to the clipboard service.
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

				// Set the contents of the clipboard.
				clipboard.setText(stitle + "\n" + slink + "\n\n"
						+ getResources().getString(R.string.sendtext4));

			}
			// The chooser starts after the clipboard is set, so the text is already copied even if
			// the user cancels the chooser.
			startActivity(Intent.createChooser(sendintent, getResources().getString(
					R.string.sendituktitle5)));
			Toast.makeText(getApplicationContext(), R.string.sendittoast,
					Toast.LENGTH_SHORT).show();
		}

		@SuppressWarnings("deprecation")
		public void StartDialoge(int icon, String title, int resourcid) {


			d = new Dialog(Websitelist_Act.this);
			d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			d.setContentView(resourcid);
			d.setTitle(title);
			d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);

			// Width and height are copied over the window's current attributes and applied after
			// show(), making the dialog full width and as tall as its content.
			WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
			wmlp.copyFrom(d.getWindow().getAttributes());
			wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			d.show();
			d.getWindow().setAttributes(wmlp);

			ImageButton speichern = (ImageButton) d
					.findViewById(R.id.fileloadButton);
			speichern.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Eintrag mit Titel und Link in die Datenbank wird angelegt.

					urlnameet = (EditText) d.findViewById(R.id.rssurledittext);
					urlname = urlnameet.getText().toString();

					urltitleet = (EditText) d
							.findViewById(R.id.rssurltitledittext);
					urltitle = urltitleet.getText().toString();

					if (urlname.length() > 0) {

						// Syntax Prüfung der URL
						if (urlname
								.matches("^http(s{0,1})://[a-zA-Z0-9_/\\-\\.]+\\.([A-Za-z/]{2,5})[a-zA-Z0-9_/\\&\\?\\=\\-\\.\\~\\%]*")) {
							
							if (urltitle.equals("")) {
								urlortitle = getResources().getString(R.string.maketitle);
							} else {
								RSS_Item dbrssitem = null;
								// cat is the category the list was opened with, so the new entry
								// lands in the folder currently shown.
								dbrssitem =	new RSS_Item(urltitle, urlname, cat);
								DB_Websites database2;
								database2 = new DB_Websites(Websitelist_Act.this);
								database2.addSite(dbrssitem);
								database2.close();

								d.dismiss();

								// neu laden
								Intent intent = getIntent();
								// Restarting with the same intent keeps its cat extra, so onCreate
								// reloads the same category including the new row; the
								// no-animation flag and overridePendingTransition(0, 0) hide the
								// switch.
								intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
								overridePendingTransition(0, 0);
								finish();
								startActivity(intent);

								urlortitle = getResources().getString(R.string.rssfeedhasbeenadded);
							}
						} else {
							urlortitle = getResources()
									.getString(R.string.rssurlfalse);
						}
					} else {
						urlortitle = getResources().getString(
								R.string.enterrssadressurl);
					}

					Toast.makeText(getApplicationContext(), urlortitle,
							Toast.LENGTH_SHORT).show();
				}
			});
	}
		
		  /**
		   * Returns a fresh list of Website_Directory_Item copies of every folder from
		   * getAllDirectories, each set to thumbnail number 1, for the folder picker in
		   * AddToFolder; the static item_details ends up pointing at the last copy.
		   */
		  public ArrayList GetSearchResults(){

			  	DB_Websites database3 = new DB_Websites(getApplicationContext());

				ArrayList directoryList = new ArrayList();

				int counts = 1;
				for (Website_Directory_Item fd : (List<Website_Directory_Item>) database3.getAllDirectories()) {

					item_details = new Website_Directory_Item();

					item_details.setId(fd.getId());
					item_details.setCategory(fd.getCategory());
					item_details.setCat(fd.getCat());
					item_details.setCount(fd.getCount());

					// calling thumbnail image
					item_details.setImageNumber(1);

					directoryList.add(item_details);
					counts++;
				}
				return directoryList;
			}   

		
		/**
		 * Shows the folder picker for the row whose id is in item_id, so the caller must set
		 * item_id first, as context menu item 1 does. It lists every folder from GetSearchResults
		 * and shows their count. Tapping a folder takes its name from the row's itemCat text into
		 * cat, writes it to the item with updateCat, then dismisses the dialog and restarts the
		 * activity.
		 */
		public void AddToFolder(int icon, String title, int resourcid){
			
				d = new Dialog(Websitelist_Act.this);
				d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
				d.setContentView(resourcid);
				d.setTitle(title);
				d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);

				WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
				wmlp.copyFrom(d.getWindow().getAttributes());
				wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				d.show();
				d.getWindow().setAttributes(wmlp);
				

				directorydetails = GetSearchResults();
				
				//pushen der daten aus der datenbank in die liste
				adapter = new Website_Directory_Adapter(Websitelist_Act.this,
						directorydetails);

				lv1 = (ListView) d.findViewById(R.id.ListViewMenu);

				lv1.setAdapter(adapter);
				
				// The counter shows how many folders the list holds, also kept as text in
				// foldercount.
				countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
				countfolderdatas.setText(String.valueOf(lv1.getCount()));
				foldercount = String.valueOf(lv1.getCount());
				
				lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view, int arg2,
							long arg3) {

							cat = ((TextView) view.findViewById(R.id.itemCat)).getText()
							.toString();		

							//Update Folder
							DB_Websites database3 = new DB_Websites(getApplicationContext());
							// Moves the chosen item: item_id is the long-pressed row, cat the
							// folder just tapped.
							database3.updateCat(item_id, cat);
							database3.close();
							
							directorydetails = GetSearchResults();
							//pushen der daten aus der datenbank in die liste
							adapter = new Website_Directory_Adapter(Websitelist_Act.this,
									directorydetails);

							lv1 = (ListView) d.findViewById(R.id.ListViewMenu);

							lv1.setAdapter(adapter);
							
							countfolderdatas = (TextView) d.findViewById(R.id.countfolderdatas);
							countfolderdatas.setText(String.valueOf(lv1.getCount()));
							foldercount = String.valueOf(lv1.getCount());

							d.dismiss();
							
							// Neue Intend laden um Liste zu aktualisieren
							Intent intent = getIntent();
							// The restarted activity reads cat again from the intent extra, not
							// from the field just changed, so it shows the category it was opened
							// with.
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							overridePendingTransition(0, 0);
							finish();
							startActivity(intent);
							
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.folderupdate), Toast.LENGTH_SHORT).show();

						}
					

				});
			}
		
		// UpdateContent
		public ArrayList UpdateContent() {
			// Datenbank Connection
			DB_Websites database = new DB_Websites(getApplicationContext());
			
			// Builds a new list of copies of the current category's items with onOff set from
			// link_onoff, without touching results or the adapter; the counter tap uses it after
			// toggling the preference.
			ArrayList itemadapterdetails = new ArrayList();
			List<Website_Item> websites = null;
			websites = database.getAllItems(cat);

			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The preference is stored as the string "0" or "1"; a missing key gives "0".
			modus = prefs.getString("link_onoff", "0");
			if (modus == null) {
				modus = "0";
			}
			
			int counts = 1;
			for (Website_Item sq : websites) {

				all_items = new Website_Item();
				all_items.setId(sq.getId());
				all_items.setTitle(sq.getTitle());
				all_items.setLink(sq.getLink());
				all_items.setCat(sq.getCat());
				all_items.setOnOff(modus);
				

				itemadapterdetails.add(all_items);
				counts++;
			}
			return itemadapterdetails;
		}
		
		
		// Liste neu aus der Datenbank laden
		public void getNewResult() {

			// Reloads the current category into results, installs a new adapter on the list and
			// writes the row count to the counter; deleting, resuming and the delete-mode tap all
			// use it to refresh.
			DB_Websites database2 = new DB_Websites(
					getApplicationContext());

			prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			modus = prefs.getString("link_onoff", "0");
			if (modus == null) {
				modus = "0";
			}

			// results is replaced rather than cleared, so the quick search always works on the
			// newest load.
			results = new ArrayList();

			List<Website_Item> websites = null;
			websites = database2.getAllItems(cat);

			int counts = 1;
			for (Website_Item sq : websites) {

				all_items = new Website_Item();
				all_items.setId(sq.getId());
				all_items.setTitle(sq.getTitle());
				all_items.setLink(sq.getLink());
				all_items.setCat(sq.getCat());
				all_items.setOnOff(modus);

				results.add(all_items);

				counts++;

			}

			item_adapter_ad = new Website_List_Adapter(Websitelist_Act.this,
					results);
			
			item_adapter_ad.notifyDataSetChanged();

			listView.setAdapter(item_adapter_ad);
			listView.invalidateViews();

			countrsschannels = (TextView) findViewById(R.id.countrsschannels);
			// The counter shows listView.getCount(), the number of rows now in the adapter.
			countrsschannels.setText(String.valueOf(listView.getCount()));
			

		}
		

		@Override
		protected void onActivityResult(int requestCode, int resultCode,
				Intent errorIntent) {

			super.onActivityResult(requestCode, resultCode, errorIntent);

			// A result code of 100 from any activity started for a result restarts this one with
			// its original intent; other codes are ignored.
			if (resultCode == 100) {

				// Activity neu starten
				Intent intent = getIntent();
				finish();
				startActivity(intent);

			}
		}
		
		//ContextMenu
		@SuppressLint({ "NewApi", "NewApi", "NewApi" })
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			// Item ids 0 to 6 match those added in onCreateContextMenu; each case reads the
			// long-pressed row's data from TextViews in info.targetView. Every path returns true.
			boolean result = true;

			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			switch (item.getItemId()) {
			
			case 0: {
				// Eintrag löschen

				item_id = ((TextView) info.targetView.findViewById(R.id.ItemId))
						.getText().toString();
				
				// Deletes the row by its id and reloads the list, so the counter drops by one.
				DB_Websites database3 = new DB_Websites(getApplicationContext());
				database3.deleteItem(item_id);
				
				getNewResult();

				break;
			}
			
			// Keeps the row's title, link, category and id in the shared fields before the folder
			// picker opens; AddToFolder relies on item_id.
			case 1: {

					//Folder = CAT

					stitle = ((TextView) info.targetView.findViewById(R.id.itemTitle))
							.getText().toString();

					slink = ((TextView) info.targetView.findViewById(R.id.itemLink))
							.getText().toString();

					catid = ((TextView) info.targetView.findViewById(R.id.cat))
							.getText().toString();
					
					item_id = ((TextView) info.targetView.findViewById(R.id.ItemId))
							.getText().toString();
					
					
					AddToFolder(R.drawable.addfolderdialogbackground, getResources().getString(R.string.folderaddgo), R.layout.insertitemintofolder);
					

					break;
				}

			case 2: {
				// Link im Browser öffnen
				
				slink = ((TextView) info.targetView.findViewById(R.id.itemLink))
						.getText().toString();
				
				// A link that no installed app can view throws ActivityNotFoundException, which is
				// caught and shown as a toast instead of ending the activity.
				Intent i = new Intent(Intent.ACTION_VIEW);
				Uri u = Uri.parse(slink);
				try {
				i.setData(u);
				startActivity(i);
				} catch (ActivityNotFoundException e)
				{

					// Kein Browser vorhanden
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.downloadbrowser), Toast.LENGTH_SHORT).show();
					break;
				}

				break;
			}
			case 3: {
				// Per Bluetooth senden

				stitle = ((TextView) info.targetView.findViewById(R.id.itemTitle))
						.getText().toString();

				slink = ((TextView) info.targetView.findViewById(R.id.itemLink))
						.getText().toString();

				if (FileHandler.SdIsPresent()) {
					
				onestring = "<"+ stitle + "|" + slink + ">";

				
				ArrayList normalliste = new ArrayList();
				normalliste.add(0, onestring);

				FileHandler mdh = new FileHandler(Websitelist_Act.this);

				mdh.WriteWave(normalliste, "website.txt", "/FenriVio/Decision_Premium/Website/");
				
				Intent send = new Intent(Intent.ACTION_SEND);
				Uri uri = Uri.fromFile(new File(modelfileloc, "website.txt"));

				send.setType("*/*");
				// setPackage limits the share to the Bluetooth app, so the chooser offers only
				// that target.
				send.setPackage("com.android.bluetooth");
				send.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(send, getResources()
						.getString(R.string.waytosend)));
				setResult(1, send);
				} else {
					Toast.makeText(getApplicationContext(), R.string.bluetootherror, Toast.LENGTH_SHORT).show();
				}

				break;
			}

			case 4: {
				// Als Nachricht senden

				stitle = ((TextView) info.targetView.findViewById(R.id.itemTitle))
						.getText().toString();

				slink = ((TextView) info.targetView.findViewById(R.id.itemLink))
						.getText().toString();

				onestring = "<" + stitle + "|" + slink + ">";

				// onestring goes into the attached file, while onedata, "title: link", becomes the
				// message text.
				String onedata = stitle + ": " + slink;

				// New intent for input text
				Intent intentmessage = null;
				intentmessage = new Intent(this, Message_Act.class);

				// Message_Act always gets message_txt; the file path extra file_url_fl is added
				// only when storage is present.
				if (FileHandler.SdIsPresent()) {
					
					
					ArrayList normalliste = new ArrayList();
					normalliste.add(0, onestring);

					FileHandler mdh2 = new FileHandler(Websitelist_Act.this);
					mdh2.WriteWave(normalliste, "website.txt",
							"/FenriVio/Decision_Premium/Website/");

					File file = new File(modelfileloc, "website.txt");

					String fileurl = file.toString();
					// Datei an die Nachricht anhängen
					intentmessage.putExtra("file_url_fl", fileurl);
					
				}

				intentmessage.putExtra("message_txt", onedata);
				startActivity(intentmessage);

				break;
			}

			case 5: {
				// Senden, optional mit Datei
				stitle = ((TextView) info.targetView.findViewById(R.id.itemTitle))
						.getText().toString();

				slink = ((TextView) info.targetView.findViewById(R.id.itemLink))
						.getText().toString();

				onestring = "<" + stitle + "|" + slink + ">";

				// With storage the user is asked whether to attach the file: the yes button writes
				// website.txt and sends it via SendData(1, path), the no button sends text only.
				// Without storage the text is sent directly.
				if (FileHandler.SdIsPresent()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Websitelist_Act.this);

					builder.setTitle(R.string.menu_name);
					builder.setIcon(R.drawable.menu_popup_reminder_light);
					builder.setMessage(R.string.sendfile);

					builder.setNegativeButton(R.string.yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									ArrayList normalliste = new ArrayList();
									normalliste.add(0, onestring);

									FileHandler mdh2 = new FileHandler(Websitelist_Act.this);
									mdh2.WriteWave(normalliste, "website.txt",
											"/FenriVio/Decision_Premium/Website/");

									File file = new File(modelfileloc,
											"website.txt");

									fileurl = file.toString();

									SendData(1, fileurl);
								}
							});

					builder.setPositiveButton(R.string.no,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									SendData(0, "");

								}
							});

					builder.show();

				} else {

					SendData(0, "");

				}

				break;
			}
			case 6: {
				// Link in die Zwischenablage kopieren
				slink = ((TextView) info.targetView.findViewById(R.id.itemLink))
						.getText().toString();

				Intent sendintent = new Intent(Intent.ACTION_SEND);
				sendintent.putExtra(Intent.EXTRA_TEXT, slink);

				sendintent.setType("text/plain");

				// Only the bare link is copied, without the title or the sendtext4 text that
				// SendData adds.
				if (Build.VERSION.SDK_INT >= 11) {
					// From API 11 onwards
					// Gets a handle to the clipboard service.
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

					// Creates a new text clip to put on the clipboard
					ClipData clip = ClipData.newPlainText("", slink);

					// Set the clipboard's primary clip.
					clipboard.setPrimaryClip(clip);

				} else {
					// Gets a handle to the clipboard service.
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

					// Set the contents of the clipboard.
					clipboard.setText(slink);

				}

				Toast.makeText(getApplicationContext(), R.string.sendittoast,
						Toast.LENGTH_SHORT).show();

				break;
			}
			}
			return result;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			setContentView(R.layout.website_list);

			// onSaveInstanceState always stores a marker, so a non-null bundle means the system
			// recreated this screen; it then opens Start_Act and finishes. finish() does not
			// return from onCreate, so the setup below still runs.
			if (savedInstanceState != null) {
				Intent intent = new Intent(getApplicationContext(),
						Start_Act.class);
				finish();
				startActivity(intent);
			}

			// Slide Menu Import
			// Title manipulieren
			View titleView = getWindow().findViewById(android.R.id.title);
			// The window title view and its parent may be absent, hence both null checks; when
			// present, the parent gets a dark grey background.
			if (titleView != null) {
				ViewParent parent = titleView.getParent();
				if (parent != null && (parent instanceof View)) {
					View parentView = (View) parent;
					parentView.setBackgroundColor(Color.rgb(72, 70, 72));
				}
			}

			SlideMenu.createSlideMenu(Websitelist_Act.this);

			Intent intent = getIntent();
			// cat may be null if the starter sent no extra; it is passed as is to every
			// getAllItems call.
			cat = intent.getStringExtra("cat");

			String message11 = intent.getStringExtra("group");
			// An optional group text from the starter is shown once as a toast.
			if (message11 != null) {
				Toast.makeText(getApplicationContext(), message11,
						Toast.LENGTH_SHORT).show();
			}

			// Find the ListView resource.
			listView = (ListView) findViewById(R.id.ListViewMenuItems);

			class loadStoreSites extends AsyncTask<String, Void, String> {

				/**
				 * Before starting background thread Show Progress Dialog
				 * */
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					pDialog = new ProgressDialog(Websitelist_Act.this);
					pDialog.setMessage(getResources().getString(R.string.base));
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(false);
					pDialog.show();

				}

				/**
				 * Reads the stored websites, then fills the list on the UI thread
				 * */
				protected String doInBackground(String... args) {

					// The database is read here in the background; the adapter setup is posted to
					// the main thread. The runnable is queued before onPostExecute, so the
					// progress dialog closes after the list is filled.
					DB_Websites database2 = new DB_Websites(
							getApplicationContext());

					final List<Website_Item> websites = database2.getAllItems(cat);

					runOnUiThread(new Runnable() {
						public void run() {

							// Same build as getNewResult, but this path also registers the list
							// for the long-press context menu, which no other method does.
							prefs = PreferenceManager
									.getDefaultSharedPreferences(getApplicationContext());
							// links um Titel
							modus = prefs.getString("link_onoff", "0");
							if (modus == null) {
								modus = "0";
							}

							results = new ArrayList();

							int counts = 1;
							for (Website_Item sq : websites) {

								all_items = new Website_Item();
								all_items.setId(sq.getId());
								all_items.setTitle(sq.getTitle());
								all_items.setLink(sq.getLink());
								all_items.setCat(sq.getCat());
								all_items.setOnOff(modus);

								results.add(all_items);

								counts++;

							}

							// Ladet List
							item_adapter = new Website_List_Adapter(Websitelist_Act.this,
									results);

							listView.setAdapter(item_adapter);

							registerForContextMenu(listView);

							countrsschannels = (TextView) findViewById(R.id.countrsschannels);
							countrsschannels.setText(String.valueOf(listView
									.getCount()));

						}

					});
					return null;
				}

				/**
				 * After completing background task Dismiss the progress dialog
				 * **/
				protected void onPostExecute(String file_url) {
					pDialog.dismiss();

				}
			}

			// The task runs alongside the rest of onCreate; the rows appear when its posted
			// runnable runs on the main thread.
			new loadStoreSites().execute();

			// Simple Click

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// The delete-mode preference is read on each tap, so toggling it takes effect
					// at once.
					prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());

					// Prüft ob Lösch Modus aktiv, dann wird der Eintrag gelöscht
					String modusfix = prefs.getString(
							"delete_modus_website", "0");

					String id_item = ((TextView) view.findViewById(R.id.ItemId))
							.getText().toString();

					// In delete mode a tap removes the row immediately, with no confirmation;
					// otherwise the link opens in Browser_Search as page_url.
					if (modusfix.equals("1")) {

						// Datenbank Eintrag löschen dann Liste aktualisieren
						DB_Websites database3 = new DB_Websites (getApplicationContext());
						database3.deleteItem(id_item);
						getNewResult();
						
					} else {
						// Startet den Browser von mir

						Intent intent = new Intent(getApplicationContext(),
								Browser_Search.class);
						intent.putExtra("page_url", ((TextView) view.findViewById(R.id.itemLink))
								.getText().toString());
						startActivity(intent);

					}

				}
			});

			// ##Hilfe Button #####################################################################################
			ImageButton info_btn = (ImageButton) findViewById(R.id.infobutton);
			info_btn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {

					Info.ShowInfo(Websitelist_Act.this, 24);

				}
			});

			// Futher Button unten links
			ImageButton helpbutton = (ImageButton) findViewById(R.id.dellbutton);
			helpbutton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {				
					// counterid is reset to 0 before Start_Act opens.
					DecisionTree_Act.counterid = 0;
					Intent intent = new Intent (Websitelist_Act.this, Start_Act.class);
					startActivity(intent);
				}
		});
			
			// Lösch Modus: angeklickte Einträge werden aus der Datenbank gelöscht
			loeschen = (ImageButton) findViewById(R.id.delete);
			prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());

			// The icon shows the stored delete mode when the screen opens: off for "0", on for any
			// other value.
			if ((prefs.getString("delete_modus_website", "0")).equals("0")) {
				loeschen.setImageResource(R.drawable.dell_eintr_off);
			} else {
				loeschen.setImageResource(R.drawable.dell_eintr_on);
			}

			loeschen.setOnClickListener(new ImageButton.OnClickListener() {
				@Override
				public void onClick(View view) {

					prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor ed = prefs.edit();

					// Toggles between "0" and "1" and swaps the icon to match; commit() writes the
					// change before the click returns.
					if ((prefs.getString("delete_modus_website", "0"))
							.equals("0")) {
						ed.putString("delete_modus_website", "1");

						loeschen.setImageResource(R.drawable.dell_eintr_on);
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(R.string.delon),
								Toast.LENGTH_SHORT).show();
					} else {
						ed.putString("delete_modus_website", "0");

						loeschen.setImageResource(R.drawable.dell_eintr_off);
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(R.string.deloff),
								Toast.LENGTH_SHORT).show();
					}

					ed.commit();
				}
			});

			ImageButton imageButtoncomplete = (ImageButton) findViewById(R.id.newclickcatbutton);
			imageButtoncomplete.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {

					// Browser mit Startsite öffnen
					Intent intent = new Intent(getApplicationContext(),
							Browser_Search.class);
					// Opens Browser_Search at the configured start address in
					// Settings.Website_Startadress.
					intent.putExtra("page_url", Settings.Website_Startadress);
					startActivity(intent);

				}
			});

			//Edit Dialoge		
			final ImageButton editeintraege = (ImageButton) findViewById(R.id.edit);

			editeintraege.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {

					// This button opens the add-website dialog built by StartDialoge.
					StartDialoge(R.drawable.addrsschanneldialogbackground, getResources().getString(R.string.addnewrsschannel), R.layout.addalternativeentry);

				}
			});
			
			countrsschannels = (TextView) findViewById(R.id.countrsschannels);
			countrsschannels.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {

					prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor ed = prefs.edit();

					// Tapping the counter toggles link_onoff between "0" and "1" and rebuilds the
					// rows so each item gets the new onOff value; the count text itself is left
					// unchanged.
					if ((prefs.getString("link_onoff", "0")).equals("0")) {

						ed.putString("link_onoff", "1");

						Toast.makeText(
								getApplicationContext(),
								getResources().getString(R.string.onoffswitch),
								Toast.LENGTH_SHORT).show();
					} else {

						ed.putString("link_onoff", "0");

						Toast.makeText(
								getApplicationContext(),
								getResources().getString(R.string.onoffswitch1),
								Toast.LENGTH_SHORT).show();
					}
					ed.commit();

					// Content Update
					content = UpdateContent();

					// results is not replaced here; a later quick search still filters results but
					// stamps its copies with the updated modus.
					item_adapter = new Website_List_Adapter(
							Websitelist_Act.this, content);

					listView.setAdapter(item_adapter);
					listView.invalidateViews();

				}
			});

			// ##Schnellsuche #####################################################################################
			middletext = (TextView) findViewById(R.id.middle);
			middletext.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {

					search = (EditText) findViewById(R.id.search);

					// open_search tracks whether the field is shown; opening and closing both
					// clear the field's text.
					if (open_search == 0) {
						// Schnellsuche öffnen
						open_search = 1;

						search.setText("");
						search.setVisibility(EditText.VISIBLE);

					} else {// Schnellsuche schließen

						open_search = 0;

						search.setText("");
						search.setVisibility(EditText.GONE);

					}
				}
			});

			search = (EditText) findViewById(R.id.search);
			search.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s) {

					
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					// Filters results by title, ignoring case through the lower-cased comparison:
					// the query "new" matches "News Daily". An empty query matches every title, so
					// an emptied field shows the full list again.
					temp_item = new ArrayList();

					int counts = 0;
					for (Website_Item sq : (ArrayList<Website_Item>) results) {

						String item_title = sq.getTitle();
						String query = s.toString();
						String queryLower = query.toLowerCase();
						String titleLower = item_title.toLowerCase();

						if (sq.getTitle().contains(s)
								|| titleLower.contains(queryLower)) {

							// Ergebniss der Suche speichern
							all_items = new Website_Item();
							all_items.setId(sq.getId());
							all_items.setTitle(sq.getTitle());
							all_items.setLink(sq.getLink());
							all_items.setCat(sq.getCat());
							all_items.setOnOff(modus);

							temp_item.add(all_items);
							counts++;

						}

					}

					// Ladet List
					item_adapter = new Website_List_Adapter(
							Websitelist_Act.this, temp_item);
					item_adapter.notifyDataSetChanged();

					listView.setAdapter(item_adapter);
					listView.invalidateViews();

					// Anzahl der Treffer anzeigen
					countrsschannels.setText(String.valueOf(counts));

				}

			});

			// The ad view is kept so onPause, onResume and onDestroy can forward the lifecycle to
			// it.
			adView = Ad_View.ShowView(this);
			
		}

		// ContextMenu
		@Override
		public void onCreateContextMenu(ContextMenu menu, View v,
				ContextMenu.ContextMenuInfo menuInfo) {
			// Only the website list gets this menu; the item ids 0 to 6 are the cases handled in
			// onContextItemSelected.
			if (v.getId() == R.id.ListViewMenuItems) {

				menu.setHeaderTitle(R.string.menu_name);

				menu.add(0, 0, 0, getResources()
						.getString(R.string.editweb));

				menu.add(0, 1, 1, getResources()
						.getString(R.string.folderadd));

				menu.add(0, 2, 2, getResources()
						.getString(R.string.open_site));

				menu.add(0, 3, 3,
						getResources().getString(R.string.bluetoothsend));

				menu.add(0, 4, 4,
						getResources().getString(R.string.senditbymail));

				menu.add(0, 5, 5,
						getResources().getString(R.string.attachsend));
				
				menu.add(0, 6, 6,
						getResources().getString(R.string.copy_text));

			}
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {

			// Inflate the menu; this adds items to the action bar if it is
			// present.
			getMenuInflater().inflate(R.layout.litle_menu, menu);

			return true;
		}
		
		@Override
		public void onDestroy() {
			// The ad is released before super.onDestroy; adView is null only if onCreate did not
			// reach the ad setup.
			if (adView != null) {
				adView.destroy();
			}
			super.onDestroy();
			
			// cleanup stuff
			finish();

			
		}

		@Override
		public void onPause() {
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
			
			// Nur Slide Menu Import
			SlideMenu.setSlideMenu(Websitelist_Act.this);

			// Reloads the list on every resume, so entries changed in other screens appear on
			// return.
			getNewResult();

		}
		
		@Override
		public void onSaveInstanceState(Bundle inState) {

			// Markiert den Zustand, damit onCreate einen Neustart erkennt
			inState.putString("new_start", "new_start");

			// The "new_start" marker makes the bundle non-null on recreation, which onCreate
			// treats as a cue to return to Start_Act.
			super.onSaveInstanceState(inState);
		}
		
		@Override
		public void onStop() {
			super.onStop();
		}
}
