/*
 * Runs an in-app browser that opens the address from the "page_url" intent extra and lets the user
 * save, open, copy or share links. A long press stores the link target in urlresult, either
 * directly or later through mHandler, then StartMenu shows an eight-choice dialog. Its choices
 * open AddToFolder, Addnote or StartDirectory, which list folders from a database and save into
 * the tapped folder. Data moves between these steps through static fields (link, slink,
 * rssatomlink, flag, cat), so a choice must set them before it opens its dialog. BrowserClient
 * writes each loading address into the address bar, keeps lastturl for going back and hands sms,
 * mailto, pdf and non-web links to other apps.
 */
package com.fenrivio.startlite;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_Note;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.note.Note_Directory_Adapter;
import com.fenrivio.note.Note_Directory_Item;
import com.fenrivio.note.Note_MyRSS_Item;
import com.fenrivio.research.Website_Directory_Adapter;
import com.fenrivio.research.Website_Directory_Item;
import com.fenrivio.rss.AddRSSATOM_Act;
import com.fenrivio.rss.RSSATOM_Directory_Adapter;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.rss.RSS_Item;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class Browser_Search extends Activity {

	// Set at the end of onCreate by Ad_View.ShowView; the lifecycle methods pause, resume and
	// destroy it, checking for null each time.
	private AdView adView;

	// Created in onCreate; the layout it returns becomes the activity's content view, so every
	// view looked up with findViewById sits inside it.
	public HTML5WebView mWebView;

	WebView webview;

	// Receives the address bar text from just before the client loads an http(s) link.
	public String midturl;

	// Static and replaced for every folder row in GetDirectory, so after a call it holds the last
	// row copied.
	public static RSSATOM_Directory_Item items;

	public static String checksiteurl;

	// Holds the start address from the intent, then the address typed before Go, and in Addnote
	// the note link or its default.
	public static String page_url;

	// Website section
	public static String slink;
	// Title typed into the website dialog when a folder row is tapped; an empty title stops the
	// save.
	public static String stitle;

	// Title field of whichever folder dialog last had a row tapped.
	public EditText titletext;

	// Note and feed section
	public static String link;
	// Feed address stored with a feed; menu choices 3 and 4 set it and link to the same
	// long-pressed URL.
	public static String rssatomlink;
	// Feed title read from the dialog; cleared before the feed dialog opens so a previous title is
	// not reused.
	public static String rssatomtitle;
	// Image address for a new note; a default is used when the field is empty.
	public static String imageurl;

	// Target of the last long press; every StartMenu choice reads it, and it keeps its old value
	// until a new long press or mHandler replaces it.
	public String urlresult;

	// request code for speech recognition
	protected static final int RESULT_SPEECH = 1;

	// Set to 0 when the website dialog is opened from the save button and to 1 when it is opened
	// from the long-press menu.
	public int inout;

	public static Dialog d;

	public RelativeLayout urlleiste;
	// 1 while the address bar is shown and 0 while it is hidden. Because it is static it starts at
	// 1 only once per process, not again for each new activity.
	public static int editurlopen = 1;
	// mCurrentUrl is the last http(s) address the client loaded itself; lastturl is the address
	// bar text from before that load, and back navigation and the about:blank case put it back.
	public String mCurrentUrl, lastturl;
	// Shown when a page starts loading or back is pressed, and hidden when a page finishes
	// normally.
	public ProgressBar pro;
	// The address bar; it is looked up again before each use, so the field can be reassigned
	// safely.
	EditText siteurl;

	// Either "rss" or "atom", stored with the feed so its type is recorded.
	public static String flag;

	// lv1 is the folder list of whichever folder dialog opened last; lvmenu is the long-press menu
	// list.
	public static ListView lv1, menulv, notelv, lvmenu;

	public static EditText mylink, myimageurl;

	// Label showing how many folders the open dialog lists; it is refreshed after every save.
	public static TextView countfolderdatas;

	public static String foldercount;

	// Read in StartDirectory for the "md_tv" setting.
	public static SharedPreferences prefs;

	public static Website_Directory_Adapter adapter;

	public static ArrayList directorydetails;

	public static RSSATOM_Directory_Adapter directoryadapter;

	public static ArrayList directoryitems;

	public static MenuAdapterDetails menu_details;

	public static MenuAdapter menuadapter;

	public static ArrayList menuadapterdetails;

	public static Note_Directory_Adapter noteadapter;

	public static Note_Directory_Item notedetails;

	public static ArrayList notedetailsarray;

	public static Website_Directory_Item item_details;

	// Category text of the tapped folder row; the website and note saves store it with the new
	// entry.
	public static String cat, catid;

	public static EditText mytitle, mydescription;

	// Text of the toast shown after a save attempt: a success message or the "no title" message.
	public static String folderodercat, urlortitle;

	// Reads every feed folder from Db_RSSATOM and copies id, category, cat and count into new
	// items with image number 1. The list keeps the database order, and an empty database gives an
	// empty list.
	public ArrayList GetDirectory() {
		ArrayList directorydetailsstart = new ArrayList();

		Db_RSSATOM dir = new Db_RSSATOM(
				getApplicationContext());
		List<RSSATOM_Directory_Item> directorys = dir.getAllDirectories();

		int counter = 1;
		for (RSSATOM_Directory_Item ad : directorys) {
			// creating new Directory-Objects
			items = new RSSATOM_Directory_Item();
			items.setId(ad.getId());

			items.setCategory(ad.getCategory());
			items.setCat(ad.getCat());

			items.setCount(ad.getCount());

			items.setImageNumber(1);
			directorydetailsstart.add(items);

			counter++;
		}
		// The database is closed only after the loop, once every row has been copied.
		dir.close();
		return directorydetailsstart;
	}

	// Same copy as GetDirectory, but for note folders from Db_Note; the result feeds
	// Note_Directory_Adapter in Addnote.
	public ArrayList GetNoteDirectory() {
		ArrayList directorydetailsstart = new ArrayList();

		Db_Note dir = new Db_Note(getApplicationContext());
		List<Note_Directory_Item> directorys = dir.getAllDirectories();

		int counter = 1;
		for (Note_Directory_Item ad : directorys) {
			// creating new Directory-Objects
			notedetails = new Note_Directory_Item();
			notedetails.setId(ad.getId());

			notedetails.setCategory(ad.getCategory());
			notedetails.setCat(ad.getCat());

			notedetails.setCount(ad.getCount());

			notedetails.setImageNumber(1);

			directorydetailsstart.add(notedetails);

			counter++;
		}
		dir.close();
		return directorydetailsstart;
	}

	// Same copy for website folders from DB_Websites; AddToFolder binds the result and reloads it
	// after each save.
	public ArrayList GetSearchResults() {
		ArrayList directorydetailsstart = new ArrayList();
		DB_Websites dir = new DB_Websites(
				getApplicationContext());
		List<Website_Directory_Item> useinfo = dir
				.getAllDirectories();

		int counter = 1;
		for (Website_Directory_Item ni : useinfo) {
			// creating new Directory-Objects
			item_details = new Website_Directory_Item();
			item_details.setId(ni.getId());
			item_details.setCategory(ni.getCategory());
			item_details.setCat(ni.getCat());

			item_details.setCount(ni.getCount());
			item_details.setImageNumber(1);
			directorydetailsstart.add(item_details);
			counter++;
		}

		dir.close();
		return directorydetailsstart;
	}

	// Shows the website folders; a click on a folder saves the site there
	public void AddToFolder(int image, String title, int layer) {

		// The dialog is kept in a static field so the row-click listener below works on this same
		// dialog.
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(layer);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				image);
		// The window attributes are copied, widened to full width and applied only after show(),
		// once the window exists.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		d.show();

		d.getWindow().setAttributes(lp);

		// The folder list is loaded before binding, so the count label shows the number of folder
		// rows; three folders show "3".
		directorydetails = GetSearchResults();
		adapter = new Website_Directory_Adapter(this, directorydetails);
		lv1 = (ListView) d
				.findViewById(R.id.directory_folder_dbfolderlist);
		lv1.setAdapter(adapter);

		countfolderdatas = (TextView) d
				.findViewById(R.id.directory_folder_datascount);
		countfolderdatas.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The tapped row's category text names the folder that the site is saved into.
				TextView sl = (TextView) view
						.findViewById(R.id.itemCat);
				cat = sl.getText().toString();

				titletext = (EditText) d
						.findViewById(R.id.rowMyLinkTitle);
				stitle = titletext.getText().toString();
				// With an empty title nothing is stored and a "no title" toast is shown. Otherwise
				// the site is added with the title, slink and the category, then the list is
				// reloaded so the folder counts update.
				if (stitle.equals("")) {
					urlortitle = Browser_Search.this.getResources().getString(
							R.string.website_no_title);
				} else {
					DB_Websites dbs = new DB_Websites(
							getApplicationContext());
					dbs.addSite(new RSS_Item(stitle, slink, cat));
					dbs.close();

					// A fresh adapter is built from the reloaded list rather than updating the old
					// one.
					directorydetails = GetSearchResults();
					adapter = new Website_Directory_Adapter(
							Browser_Search.this, directorydetails);
					lv1 = (ListView) d
							.findViewById(R.id.directory_folder_dbfolderlist);
					lv1.setAdapter(adapter);

					countfolderdatas = (TextView) d
							.findViewById(R.id.directory_folder_datascount);
					countfolderdatas.setText(String.valueOf(lv1.getCount()));
					foldercount = String.valueOf(lv1.getCount());

					urlortitle = Browser_Search.this.getResources().getString(
							R.string.website_save);
				}

				Toast.makeText(getApplicationContext(), urlortitle,
						Toast.LENGTH_SHORT).show();

			}

		});

	}

	// Shows the note folders; a click on a folder saves a note there
	public void Addnote(int image, String title, int layer) {

		// Kept in a local final variable that both listeners capture; unlike the other dialogs it
		// is not stored in a static field.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(layer);
		dialog.setTitle(title);

		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, image);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.show();

		dialog.getWindow().setAttributes(lp);

		notedetailsarray = GetNoteDirectory();
		noteadapter = new Note_Directory_Adapter(this, notedetailsarray);
		lv1 = (ListView) dialog.findViewById(R.id.share_remember_notefolderlist);
		lv1.setAdapter(noteadapter);

		// The note folder list is registered for a context menu, here and again after every
		// reload.
		registerForContextMenu(lv1);

		countfolderdatas = (TextView) dialog
				.findViewById(R.id.share_remember_notefolder_datascount);
		countfolderdatas.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

		mylink = (EditText) dialog.findViewById(R.id.share_remember_rownotelink);
		// Prefilled with link, which menu choice 1 sets to the long-pressed URL before it calls
		// this method.
		mylink.setText(link);

		ImageButton voiceButton = (ImageButton) dialog
				.findViewById(R.id.share_remember_notevoicebtn);

		// Stores the description field in a static field so onActivityResult can write the
		// recognized text into it, then starts speech recognition with request code RESULT_SPEECH.
		voiceButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				mydescription = (EditText) dialog
						.findViewById(R.id.share_remember_rownotedescription);

				Intent intent = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

				// The field is cleared only when the recognizer starts. Without a recognizer the
				// activity is not found, a toast is shown and the text stays as it was.
				try {
					startActivityForResult(intent, RESULT_SPEECH);
					mydescription.setText("");
				} catch (ActivityNotFoundException a) {
					Toast.makeText(getApplicationContext(),
							R.string.standard_voice_speech_voicetextdb,
							Toast.LENGTH_SHORT).show();
				}

			}

		});

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				TextView cc = (TextView) view
						.findViewById(R.id.itemCat);
				cat = cc.getText().toString();

				mytitle = (EditText) dialog.findViewById(R.id.share_remember_rowdescriptiontitle);
				String mytitleresult = mytitle.getText().toString();

				mylink = (EditText) dialog.findViewById(R.id.share_remember_rownotelink);

				String mylinkresult = mylink.getText().toString();

				// An empty link is replaced by a fixed default address; a typed link is stored in
				// the static page_url.
				if (mylinkresult.equals("")) {
					page_url = "http://www.notes-app.example/";
				} else {
					page_url = mylink.getText().toString();

				}

				myimageurl = (EditText) dialog.findViewById(R.id.share_remember_rowimageurl);
				String myimageurlresult = myimageurl.getText().toString();

				// The image address gets a default in the same way when its field is empty.
				if (myimageurlresult.equals("")) {
					imageurl = "http://www.notes-app.example/myrss.png";
				} else {
					imageurl = myimageurlresult;
				}

				mydescription = (EditText) dialog
						.findViewById(R.id.share_remember_rownotedescription);
				String mydescriptionresult = mydescription.getText().toString();

				// The time is formatted as weekday, day, month name, year, 24-hour time and zone
				// offset, with English names from Locale.US.
				Calendar cal = new GregorianCalendar();
				SimpleDateFormat sdf = new SimpleDateFormat(
						"EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z",
						Locale.US);
				String formattedDate = sdf.format(cal.getTime());

				// A note needs both a title and a description; the link and image already have
				// defaults. It is stored with the "DeciderItem" marker and the tapped folder's
				// category.
				if (!mytitleresult.equals("") && !mydescriptionresult.equals("")) {

					Note_MyRSS_Item addnoteitem = new Note_MyRSS_Item(
							mytitleresult, page_url, mydescriptionresult,
							imageurl, formattedDate, "DeciderItem",
							cat);

					Db_Note dbNote = new Db_Note(
							getApplicationContext());

					// adding Item to the Note database
					dbNote.addItem(addnoteitem);
					dbNote.close();
					// The folder list and count are reloaded after the insert so the tapped folder
					// shows its new total.
					notedetailsarray = GetNoteDirectory();
					noteadapter = new Note_Directory_Adapter(
							Browser_Search.this, notedetailsarray);
					lv1 = (ListView) dialog
							.findViewById(R.id.share_remember_notefolderlist);
					lv1.setAdapter(noteadapter);

					registerForContextMenu(lv1);

					countfolderdatas = (TextView) dialog
							.findViewById(R.id.share_remember_notefolder_datascount);
					countfolderdatas
							.setText(String.valueOf(lv1.getCount()));
					foldercount = String.valueOf(lv1.getCount());

					Toast.makeText(getApplicationContext(),
							Browser_Search.this.getResources()
									.getString(R.string.register_mynote),
							Toast.LENGTH_SHORT).show();

				} else {

					// A missing title or description saves nothing and shows the "no title"
					// message.
					folderodercat = Browser_Search.this.getResources()
							.getString(R.string.website_no_title);

					Toast.makeText(getApplicationContext(), folderodercat,
							Toast.LENGTH_SHORT).show();
				}

			}

		});

	}

	// Shows the feed folders; a click on a folder saves the feed there
	public void StartDirectory(int image, String title, int layer) {

		// Builds the same kind of dialog as AddToFolder, but its width wraps the content instead
		// of filling the screen.
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(layer);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				image);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		d.show();

		d.getWindow().setAttributes(lp);

		directoryitems = GetDirectory();

		directoryadapter = new RSSATOM_Directory_Adapter(this,
				directoryitems);
		lv1 = (ListView) d
				.findViewById(R.id.directory_folder_dbfolderlist);
		lv1.setAdapter(directoryadapter);
		countfolderdatas = (TextView) d
				.findViewById(R.id.directory_folder_datascount);
		countfolderdatas.setText(String.valueOf(lv1.getCount()));

		foldercount = String.valueOf(lv1.getCount());

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				TextView ts = (TextView) view
						.findViewById(R.id.rss_directory_cat);
				// This local cat hides the static field, so the feed is saved under this row's
				// category while the static cat keeps its old value.
				String cat = ts.getText().toString();

				TextView counttexts = (TextView) view
						.findViewById(R.id.rss_directory_row_count);
				// The row's count text is parsed with Integer.valueOf below, so it must be a whole
				// number.
				String countsss = counttexts.getText().toString();

				prefs = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				int selectedMode = prefs.getInt("md_tv", 0);
				int valTV = Settings.TV;

				// A folder holding more than 2 entries gets Info.ShowInfo instead of a save when
				// either "md_tv" or Settings.TV is 1. For example, a count of "3" with md_tv 1
				// shows the info, while "2" saves.
				if ((Integer.valueOf(countsss) > 2)
						&& ((selectedMode == 1) || (valTV == 1))) {

					Info.ShowInfo(Browser_Search.this, 100);

				} else {

					titletext = (EditText) d
							.findViewById(R.id.rowMyLinkTitle);
					rssatomtitle = titletext.getText().toString();

					if (rssatomtitle.equals("")) {
						urlortitle = Browser_Search.this.getResources()
								.getString(R.string.website_no_title);
					} else {
						Db_RSSATOM dbm = new Db_RSSATOM(
								getApplicationContext());
						// link and rssatomlink are both the long-pressed URL set by menu choice 3
						// or 4, and flag records rss or atom.
						dbm.addSite(new RSS_Item(rssatomtitle, link,
								rssatomlink, "", flag, cat));

						dbm.close();

						directoryitems = GetDirectory();
						// The adapter is built with the dialog's context, while the other reloads
						// use the activity.
						directoryadapter = new RSSATOM_Directory_Adapter(
								d.getContext(), directoryitems);
						lv1 = (ListView) d
								.findViewById(R.id.directory_folder_dbfolderlist);
						lv1.setAdapter(directoryadapter);

						countfolderdatas = (TextView) d
								.findViewById(R.id.directory_folder_datascount);
						countfolderdatas
								.setText(String.valueOf(lv1.getCount()));
						foldercount = String.valueOf(lv1.getCount());
						urlortitle = Browser_Search.this.getResources()
								.getString(R.string.website_save);
					}

					Toast.makeText(getApplicationContext(), urlortitle,
							Toast.LENGTH_SHORT).show();
				}

			}

		});
	}

	// Shows the context menu on long press

	@SuppressLint("ServiceCast")
	public void StartMenu(int image, String title, int layer) {
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(layer);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				image);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		d.show();

		d.getWindow().setAttributes(lp);

		// The menu list lives in the dialog, so it is looked up after setContentView.
		lvmenu = (ListView) d.findViewById(R.id.main_options_cutpasteroptions);

		// The order of this array is the case order of the switch below (0 to 7); reordering
		// entries without changing the switch sends a tap to the wrong action.
		String[] menuarray = { getResources().getString(R.string.new_tab_browser_interact),
				getResources().getString(R.string.new_tab_browser_new_tab),
				getResources().getString(R.string.browser_link_to_fenrivio),
				getResources().getString(R.string.browser_link_to_rss),
				getResources().getString(R.string.browser_link_to_atom),
				getResources().getString(R.string.website_safe),
				getResources().getString(R.string.interact_copy),
				getResources().getString(R.string.interact_email) };

		ArrayAdapter<String> lvmenuadapter = new ArrayAdapter<String>(this,
				R.layout.simple_row, menuarray);

		lvmenu.setAdapter(lvmenuadapter);

		lvmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// ArrayAdapter uses the position as the item id, so lv equals the tapped position,
				// for example 3 for the RSS entry.
				long selectedid = lvmenu.getItemIdAtPosition(position);

				Long longval = Long.valueOf(selectedid);
				int lv = Integer.valueOf(longval.toString());

				Intent albutton;

				switch (lv) {

				case 0:

					// Choice 0 opens urlresult in an outside app; if no app handles it, a toast is
					// shown.
					albutton = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(urlresult);
					try {
						albutton.setData(uri);
						startActivity(albutton);
					} catch (ActivityNotFoundException e) {

						Toast.makeText(getApplicationContext(),
								Browser_Search.this.getResources()
										.getString(R.string.cutpaste_url),
								Toast.LENGTH_SHORT).show();
					}
					break;

				case 1:
					// saves the link as a note
					link = urlresult;
					Browser_Search.this.Addnote(R.drawable.note_tab,
							Browser_Search.this.getResources().getString(
									R.string.interact_remember),
							R.layout.share_remember_layout);

					break;

				case 2:

					// Choice 2 passes the URL to AddRSSATOM_Act under the "browserurl" extra.
					albutton = new Intent(getApplicationContext(), AddRSSATOM_Act.class);
					albutton.putExtra("browserurl", urlresult);
					startActivity(albutton);

					break;

				case 3: // saves the link as RSS feed

					// Choices 3 and 4 differ only in flag; both clear the old title and point link
					// and rssatomlink at the URL before the feed dialog opens.
					rssatomtitle = "";
					link = urlresult;
					rssatomlink = urlresult;
					flag = "rss";

					Browser_Search.this.StartDirectory(R.drawable.directory_tab,
							Browser_Search.this.getResources().getString(
									R.string.interact_directory_saved_feed),
							R.layout.directory_layout);

					break;

				case 4: // saves the link as Atom feed

					rssatomtitle = "";
					link = urlresult;
					rssatomlink = urlresult;
					flag = "atom";

					Browser_Search.this.StartDirectory(R.drawable.directory_tab,
							Browser_Search.this.getResources().getString(
									R.string.interact_directory_saved_feed),
							R.layout.directory_layout);

					break;

				case 5: // saves the link as website

					// Choice 5 fills slink before AddToFolder, because that dialog's save reads
					// slink.
					inout = 1;
					slink = urlresult;

					Browser_Search.this.AddToFolder(R.drawable.directory_tab,
							Browser_Search.this.getResources().getString(
									R.string.interact_website),
							R.layout.directory_layout);

					break;

				case 6:

					// Choice 6 copies urlresult: API 11 and up use ClipData with the content
					// clipboard, and older versions use the text clipboard.
					if (Build.VERSION.SDK_INT >= 11) {

						albutton = new Intent(Intent.ACTION_SEND);
						albutton.putExtra(Intent.EXTRA_TEXT, urlresult);
						albutton.setType("text/plain");

						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						android.content.ClipData clip = android.content.ClipData
								.newPlainText("", urlresult);
						clipboard.setPrimaryClip(clip);

						Toast.makeText(getApplicationContext(),
								R.string.cutpaste_urlsharp, Toast.LENGTH_SHORT)
								.show();

					} else {
						albutton = new Intent(Intent.ACTION_SEND);
						albutton.putExtra(Intent.EXTRA_TEXT, urlresult);
						albutton.setType("text/plain");
						android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						clipboard.setText(urlresult);

						Toast.makeText(getApplicationContext(),
								R.string.cutpaste_urlsharp, Toast.LENGTH_SHORT)
								.show();

					}

					break;

				case 7:

					// Choice 7 puts urlresult, a blank line and the cutpaste_toinstall text on the
					// clipboard, then shares the same text through a chooser. Both API branches do
					// the same with the two clipboard classes.
					if (Build.VERSION.SDK_INT >= 11) {

						albutton = new Intent(Intent.ACTION_SEND);
						albutton.setType("text/plain");
						albutton.putExtra(Intent.EXTRA_EMAIL, "");
						albutton.putExtra(Intent.EXTRA_SUBJECT, "");
						albutton.putExtra(Intent.EXTRA_TEXT, urlresult
								+ "\n\n"
								+ getResources().getString(
										R.string.cutpaste_toinstall));

						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						android.content.ClipData clip = android.content.ClipData
								.newPlainText(
										"",
										urlresult
												+ "\n\n"
												+ getResources()
														.getString(
																R.string.cutpaste_toinstall));
						clipboard.setPrimaryClip(clip);

						Toast.makeText(getApplicationContext(),
								R.string.cutpaste_urlsharp, Toast.LENGTH_SHORT)
								.show();

						startActivity(Intent.createChooser(albutton, Browser_Search.this.getResources()
								.getString(R.string.cutpaste_shareoptions)));

					} else {
						albutton = new Intent(Intent.ACTION_SEND);
						albutton.putExtra(Intent.EXTRA_EMAIL, "");
						albutton.putExtra(Intent.EXTRA_SUBJECT, "");
						albutton.putExtra(Intent.EXTRA_TEXT, urlresult
								+ "\n\n"
								+ getResources().getString(
										R.string.cutpaste_toinstall));
						albutton.setType("text/plain");
						android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						clipboard.setText(urlresult
								+ "\n\n"
								+ getResources().getString(
										R.string.cutpaste_toinstall));

						Toast.makeText(getApplicationContext(),
								R.string.cutpaste_urlsharp, Toast.LENGTH_SHORT)
								.show();

						startActivity(Intent.createChooser(albutton, Browser_Search.this.getResources()
								.getString(R.string.cutpaste_shareoptions)));

					}

					break;

				}

			}

		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		// The only result handled is speech; the first recognized string goes into the description
		// field that the voice button stored.
		case RESULT_SPEECH:
			if (resultCode == RESULT_OK && null != data) {

				ArrayList<String> text = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				String text1 = text.get(0);
				mydescription.setText(text1);

			}
			break;
		}
	}

	// Keeps the address bar in sync and hands non-web links to other apps
	class BrowserClient extends WebViewClient {

		/**
		 * The activity is held so the callbacks reach its fields: the address bar, progress bar,
		 * lastturl and mCurrentUrl.
		 */
		final Browser_Search activity;

		BrowserClient(Browser_Search i_activity) {

			activity = i_activity;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// Checks the address bar text rather than the url argument when deciding whether the
			// blank page was reached.
			activity.siteurl = (EditText) activity.findViewById(R.id.browser_eturl);

			String checkfurl = "";

			String checkfurlresult;

			checkfurl = activity.siteurl.getText().toString();

			if (checkfurl.equals("")) {
				checkfurlresult = "";

			} else {
				checkfurlresult = checkfurl;
			}

			// When the bar shows about:blank, lastturl goes back into the bar if it is not empty,
			// then the view goes back and loads lastturl again. The progress bar is hidden only on
			// the other path.
			if (checkfurlresult.equals("about:blank")) {

				if (!activity.lastturl.equals("")) {
					activity.siteurl.setText(activity.lastturl);

				}
				activity.mWebView.goBack();
				view.loadUrl(activity.lastturl);

			} else {

				activity.pro.setVisibility(View.GONE);

				super.onPageFinished(view, url);
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			// Every new load puts its address in the bar and shows the progress bar;
			// onPageFinished hides it again.
			activity.siteurl = (EditText) activity.findViewById(R.id.browser_eturl);
			activity.siteurl.setText(url);

			activity.pro.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// A link equal to the last address the client loaded makes the view go back instead of
			// loading it again.
			if (activity.mCurrentUrl != null && url != null
					&& url.equals(activity.mCurrentUrl)) {

				activity.mWebView.goBack();
			}

			else {

				Uri uri = Uri.parse(url);

				// Text after "?body=" is URL-decoded as UTF-8. Errors while starting the SMS app
				// show a toast.
				if (url != null && url.startsWith("sms")) {

					try {

						Intent albutton = new Intent(Intent.ACTION_VIEW,
								uri);
						// Only the first two pieces are used, so text after a second "?body=" is
						// dropped.
						String[] out = url.split("\\?body=");

						if (out.length > 1) {

							if (out.length > 0) {
								albutton = new Intent(Intent.ACTION_VIEW,
										Uri.parse(out[0]));
								albutton.setType("vnd.android-dir/mms-sms");
								albutton.putExtra("sms_body", URLDecoder
										.decode(out[1], "UTF-8"));

							}

						}
						albutton.addCategory(Intent.CATEGORY_BROWSABLE);
						activity.startActivity(albutton);
					} catch (Exception exc) {
						Toast.makeText(getApplicationContext(),
								R.string.no_activity_available,
								Toast.LENGTH_SHORT).show();
					}
				}

				// A mailto link is split at "?subject=" in the same way; the decoded text goes
				// into EXTRA_TEXT with type text/plain, and failures show the same toast.
				if (url != null && url.startsWith("mailto")) {
					try {

						Intent mailbutton = new Intent(Intent.ACTION_VIEW, uri);
						// Text after "?subject=" is URL-decoded as UTF-8. Errors while starting
						// the mail app show a toast.
						String[] string2 = url.split("\\?subject=");
						if (string2.length > 1) {

							if (string2.length > 0) {

								mailbutton = new Intent(Intent.ACTION_VIEW,
										Uri.parse(string2[0]));
								mailbutton.putExtra(Intent.EXTRA_TEXT, URLDecoder
										.decode(string2[1], "UTF-8"));
								mailbutton.setType("text/plain");

							}

						}
						mailbutton.addCategory(Intent.CATEGORY_BROWSABLE);
						activity.startActivity(mailbutton);

					} catch (Exception exc) {
						Toast.makeText(getApplicationContext(),
								R.string.no_activity_available,
								Toast.LENGTH_SHORT).show();
					}
				}

				// other protocols are handed to a matching app

				if (url != null && !url.startsWith("https")
						&& !url.startsWith("http") && !url.startsWith("mailto")
						&& !url.startsWith("sms")
						&& !url.startsWith("about:blank")) {

					try {

						Intent external = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						external.addCategory(Intent.CATEGORY_BROWSABLE);
						view.getContext().startActivity(external);

					} catch (Exception e) {

						Toast.makeText(getApplicationContext(),
								R.string.toast_protokollfehler,
								Toast.LENGTH_SHORT).show();

					}

				}

				// For web links the bar text is saved as lastturl and midturl before the new
				// address overwrites it; onBackPressed and the about:blank case rely on that
				// order.
				if (url != null && url.startsWith("https")
						|| (url.startsWith("http"))) {

					activity.siteurl = (EditText) activity.findViewById(R.id.browser_eturl);
					activity.lastturl = activity.siteurl.getText()
							.toString();
					view.loadUrl(url);
					activity.mCurrentUrl = url;
					activity.midturl = activity.lastturl;
					activity.siteurl.setText(url);

				}

				// A URL ending in "pdf" also goes to an outside viewer, so an http link to a pdf
				// is loaded in the view and opened by another app.
				if (url.endsWith("pdf")) {

					try {

						Intent pdf = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						pdf.addCategory(Intent.CATEGORY_BROWSABLE);
						view.getContext().startActivity(pdf);

					} catch (ActivityNotFoundException e) {

						Toast.makeText(getApplicationContext(),
								R.string.toast_protokollfehler,
								Toast.LENGTH_SHORT).show();

					}
				}

				// The download listener is set again on every intercepted link. Downloads that are
				// not pdf, mailto, sms or about:blank are opened with ACTION_VIEW.
				activity.mWebView.setDownloadListener(new DownloadListener() {
					public void onDownloadStart(String url, String userAgent,
							String contentDisposition, String mimetype,
							long contentLength) {

						if (!url.endsWith("pdf") && !url.startsWith("mailto")
								&& !url.startsWith("sms")
								&& !url.startsWith("about:blank")) {

							try {

								Uri uri = Uri.parse(url);
								Intent download = new Intent(Intent.ACTION_VIEW,
										uri);
								download.addCategory(Intent.CATEGORY_BROWSABLE);
								view.getContext().startActivity(download);

							} catch (ActivityNotFoundException e) {

								Toast.makeText(getApplicationContext(),
										R.string.toast_protokollfehler,
										Toast.LENGTH_SHORT).show();
							}

						}

					}
				});

			}

			// Always returning true means the WebView never loads a link on its own; web pages
			// load only through the explicit loadUrl above.
			return true;
		}
	}

	// receives the link target requested on long click
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// requestFocusNodeHref puts the link under the "url" key. The message goes through the
			// queue, so it is handled after the long-click handler has returned and the menu is
			// open.
			String url = (String) msg.getData().get("url");

			urlresult = url;
			if (urlresult != null && !urlresult.equals("")) {
				Toast.makeText(getApplicationContext(), urlresult,
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The web view is built first because its layout holds the progress bar, the address bar
		// and the buttons looked up below.
		mWebView = new HTML5WebView(this, R.layout.main_folder);

		// CookieSyncManager needs an instance before onResume and onStop call getInstance.
		CookieSyncManager.createInstance(this);
		setContentView(mWebView.getLayout());

		pro = (ProgressBar) findViewById(R.id.browser_progressBar);

		Intent intent = this.getIntent();
		// Without the "page_url" extra this is null, and the address bar and lastturl start from
		// that value.
		page_url = intent.getStringExtra("page_url");

		siteurl = (EditText) findViewById(R.id.browser_eturl);
		siteurl.setText(page_url);
		lastturl = siteurl.getText().toString();

		// After recreation the saved history is restored instead of loading the start address
		// again; both paths install BrowserClient.
		if (savedInstanceState != null) {
			mWebView.restoreState(savedInstanceState);
			mWebView.setWebViewClient(new BrowserClient(this));

		} else {
			mWebView.loadUrl(page_url);
			mWebView.setWebViewClient(new BrowserClient(this));

		}

		urlleiste = (RelativeLayout) findViewById(R.id.browser_urlleiste);

		mWebView.setLongClickable(true);

		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {

				WebView.HitTestResult result = mWebView.getHitTestResult();

				// A press on something without a link target shows a toast and opens no menu.
				if ((result.getExtra() == null)
						|| (result.getExtra().equals(""))) {
					Toast.makeText(getApplicationContext(),
							R.string.interact_webiste_no_interact,
							Toast.LENGTH_SHORT).show();
				} else {

					// For an image inside a link the href is requested through mHandler. Until it
					// arrives, an empty urlresult takes the hit extra, and a non-empty urlresult
					// from an earlier press stays.
					if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

						Message msg = mHandler.obtainMessage();
						mWebView.requestFocusNodeHref(msg);
						if (urlresult == null || urlresult.equals("")) {
							urlresult = result.getExtra().toString();
							Toast.makeText(getApplicationContext(), urlresult,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						urlresult = result.getExtra().toString();
						Toast.makeText(getApplicationContext(), urlresult,
								Toast.LENGTH_SHORT).show();

					}

					// The menu opens right away with whatever urlresult holds at this point.
					Browser_Search.this.StartMenu(R.drawable.cut, Browser_Search.this
							.getResources().getString(
									R.string.interact_cutpaste_iconhead),
							R.layout.toptitle);

				}

				return true;
			}
		});

		ActivityRegistry.register(this);

		View title = getWindow().findViewById(android.R.id.title);
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}

		// go button: loads the typed address
		ImageButton browserpage_go = (ImageButton) findViewById(R.id.browser_ebutton);

		browserpage_go.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				siteurl = (EditText) findViewById(R.id.browser_eturl);
				// The typed text is loaded as it is, without adding a scheme, and the address bar
				// is hidden.
				page_url = siteurl.getText().toString();
				mWebView.loadUrl(page_url);
				urlleiste.setVisibility(View.GONE);
				editurlopen = 0;

			}

		});

		// saves the current address as website
		ImageButton fenrivio_interact = (ImageButton) findViewById(R.id.browser_button8);

		fenrivio_interact.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				siteurl = (EditText) findViewById(R.id.browser_eturl);
				slink = siteurl.getText().toString();

				if ((slink.length() > 0) && (!slink.equals("http://"))) {
					inout = 0;
					Browser_Search.this.AddToFolder(R.drawable.directory_tab, Browser_Search.this
							.getResources().getString(
									R.string.interact_website), R.layout.directory_layout);
				} else {
					urlortitle = Browser_Search.this.getResources().getString(
							R.string.directory_folder_address_no);
					Toast.makeText(getApplicationContext(), urlortitle,
							Toast.LENGTH_SHORT).show();

				}

			}

		});

		// shows or hides the address bar
		ImageButton showurlleiste = (ImageButton) findViewById(R.id.browser_showurlleiste);

		showurlleiste.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Toggles the bar and keeps editurlopen in step with its visibility.
				if (editurlopen == 0) {
					urlleiste.setVisibility(View.VISIBLE);
					editurlopen = 1;
				} else {
					urlleiste.setVisibility(View.GONE);
					editurlopen = 0;
				}
			}

		});

		// close
		ImageButton browserbuttonclose = (ImageButton) findViewById(R.id.browser_buttonclose);

		browserbuttonclose.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				finish();

			}

		});

		// clears the address bar
		ImageButton browserbuttonclear = (ImageButton) findViewById(R.id.browser_buttonclear);

		browserbuttonclear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (editurlopen == 0) {
					urlleiste.setVisibility(View.VISIBLE);
					editurlopen = 1;
				}

				siteurl = (EditText) findViewById(R.id.browser_eturl);
				siteurl.setText("http://");

			}

		});

		adView  = Ad_View.ShowView(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.layout.main_menu_browser, menu);

		return true;
	}

	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Menu handling is passed to LitleMenu.handleOnItemSelected, with this activity as the
		// second argument.
		return LitleMenu.handleOnItemSelected(item,this);
	}

	@Override
	public void onBackPressed() {

		// Puts lastturl back into the bar, then goes back in history; with no history left the
		// activity handles back as usual.
		pro.setVisibility(View.VISIBLE);
		siteurl = (EditText) findViewById(R.id.browser_eturl);

		if (lastturl != null && !lastturl.equals("")) {
			siteurl.setText(lastturl);
		}

		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onResume() {

		if (adView != null) {
			adView.resume();
		}
		super.onResume();

		// Cookie syncing starts on resume and stops in onStop, so it runs only while the activity
		// is visible.
		CookieSyncManager.getInstance().startSync();
	}

	@Override
	public void onStop() {

		super.onStop();

		CookieSyncManager.getInstance().stopSync();
		// Loading also stops when the activity is no longer visible.
		mWebView.stopLoading();

	}

	@Override
	public void onDestroy() {

		// The ad view is destroyed before the activity itself.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();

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
	public void onStart() {

		super.onStart();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// The web view's history goes into the bundle, and onCreate restores it when
		// savedInstanceState is present.
		mWebView.saveState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// While mWebView reports a custom view, back hides that view and the key is consumed;
		// other keys and cases go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.inCustomView()) {
			mWebView.hideCustomView();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
