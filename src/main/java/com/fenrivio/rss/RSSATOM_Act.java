/*
 * Shows one stored feed as a list. onCreate looks up the feed address from the database row named
 * by the "id" extra, and loadRSSFeedItems then fetches the XML, or reads a cached copy, on a
 * worker thread. It parses the XML into the static rssItems list and turns each item into a
 * HashMap of strings that Lazy_Adapter renders. The search box filters those maps into temp_item
 * and swaps in a new adapter, while long-press menu actions copy the pressed row's TextView values
 * into static fields such as title and page_url. The folder, website and offline save actions read
 * rssItems or those fields, so they only have data once a load or a long-press has happened.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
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
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.database.Db_RSSCache;
import com.fenrivio.database.Db_RSS_Offline;
import com.fenrivio.database.RSSCache;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.research.Website_Directory_Adapter;
import com.fenrivio.research.Website_Directory_Item;
import com.fenrivio.rssmodel.RssItem;
import com.fenrivio.startlite.Browser_Read;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * ListActivity whose built-in ListView, kept in lv, shows the feed rows; most state sits in static
 * fields shared by every instance.
 */
@SuppressLint("ServiceCast")
public class RSSATOM_Act extends ListActivity {

	/**
	 * Parsed items of the last load, written by loadRSSFeedItems on the worker thread and read by
	 * the save-all, folder and offline actions; being static, it keeps the previous feed's items
	 * until the next load replaces it.
	 */
	public static List<RSSItem> rssItems = new ArrayList<RSSItem>();
	static Bitmap bmp;
	public static RSSATOM_Directory_Item item_details2;
	public static ArrayList directorydetails2;
	public static RSSATOM_Directory_Adapter adapter2;
	/**
	 * Unfiltered rows, each a HashMap keyed by the TAG_ constants; appended on the UI thread after
	 * loading, and the source for every search filter and for the adapter rebuilt on configuration
	 * change.
	 */
	ArrayList rssItemList = new ArrayList();

	RSS_Parser rssParser = new RSS_Parser();
	RSS_Feed rssFeed;
	RSS_Feed_Adapter rssadapter;
	public static ListView list;
	public ListAdapter adapter_il;
	/**
	 * The dialog currently open from either folder method; the click handlers look up their views
	 * through it.
	 */
	public static Dialog d;
	public static TextView countfolderdatas;
	public static String foldercount;

	/**
	 * Toggle flags holding 0 or 1: open_search tracks whether the search box is shown,
	 * header_onoff whether the header bar is visible.
	 */
	public int open_search = 0;
	public int header_onoff = 0;
	public static int cacheupdate;
	public static SharedPreferences prefs;
	/**
	 * Adapter currently set on lv, replaced after loading, on each search change and on
	 * configuration change.
	 */
	public static Lazy_Adapter adapter;
	public TextView countdatas;
	public TextView middletext;
	public EditText search;
	/**
	 * Filtered subset of rssItemList, rebuilt on every change of the search text.
	 */
	public static ArrayList temp_item;
	public static Website_Directory_Adapter ws_adapter;
	public static Website_Directory_Item ws_item_details;
	public static ArrayList ws_directorydetails;
	public static ListView ws_lv;
	public static ListView menulv;
	public static MenuAdapterDetails menu_details;
	public static ArrayList menuadapterdetails;
	public static MenuAdapter menuadapter;
	public static SlidingMenu menu;
	static ListView lv;
	public static ListView lv2;
	/**
	 * Map keys shared by the loader, the search filter and Lazy_Adapter; TAG_MEDIA ("url") holds
	 * the item's image address.
	 */
	static String TAG_TITLE = "title";
	static String TAG_LINK = "link";
	static String TAG_DESRIPTION = "description";
	static String TAG_PUB_DATE = "pubDate";
	static String TAG_CATEGORY = "category";
	static String TAG_GUID = "guid";
	/**
	 * Values of the row last acted on in the context menu; the website folder dialog reads
	 * page_url from here, so it must be set before that dialog opens.
	 */
	public static String title, pubdate, description, page_url, imageurl,
			category, hcategory, modelorresult;
	/**
	 * 1 when the cachetime preference is non-zero, so cached XML may be used; set afresh on every
	 * load.
	 */
	public static int cachecheck = 0;
	/**
	 * Age of the cached copy computed during a load; only min is compared with the cache time.
	 */
	public static long days, hours, min;
	public static String rss_feed_xml = null;
	public static String rss_xml_db = null;
	static final String TAG_MEDIA = "url";
	/**
	 * Address of the feed on screen, set in onCreate and used as the key when the items are saved
	 * offline.
	 */
	public static String rss_link;
	public  String cat;
	ProgressDialog pDialog;
	ProgressDialog offlineDialog;
	
	
	/**
	 * Opens a dialog with layout dfolder, titled slfolder with icon imgno, that lists the saved
	 * folders from Db_MFDirectory. Tapping a folder copies every item in rssItems into it by name,
	 * refreshes the list and count, then closes the dialog. The width and height params are
	 * applied after show() so the dialog fills the screen width.
	 */
	public void AddToFolder(int imgno, String slfolder, int dfolder) {

		d = new Dialog(RSSATOM_Act.this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(dfolder);

		d.setTitle(slfolder);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				imgno);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(lp);
		
		// The folder list and its count are filled as soon as the dialog opens, before any folder
		// is tapped.
		directorydetails2 = GetSearchResults2();
		adapter2 = new RSSATOM_Directory_Adapter(this, directorydetails2);
		lv2 = (ListView) d
				.findViewById(R.id.rss_save_folder_selection_list);
		lv2.setAdapter(adapter2);
		countfolderdatas = (TextView) d
				.findViewById(R.id.rss_save_folder_new_count);
		countfolderdatas.setText(String.valueOf(lv2.getCount()));
		foldercount = String.valueOf(lv2.getCount());
		// save the items into the chosen folder and close the dialog
		
		lv2.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int fcount,
					long arg3) {
		
				// The folder name is read from the tapped row's rss_directory_cat view, so the
				// rows built by RSSATOM_Directory_Adapter must contain that view.
				TextView cats = (TextView) arg1
						.findViewById(R.id.rss_directory_cat);
				String rssfoldername = cats.getText().toString();
				
				Db_MFDirectory db = new Db_MFDirectory(getApplicationContext());

				db.addAllRSSItemsModel(rssItems, rssfoldername); 
				db.close();
				
				directorydetails2 = GetSearchResults2();
						
				adapter2 = new RSSATOM_Directory_Adapter(
						d.getContext(), directorydetails2);
				lv2 = (ListView) d
						.findViewById(R.id.rss_save_folder_selection_list);
				lv2.setAdapter(adapter2);
				registerForContextMenu(lv2);
				countfolderdatas = (TextView) d
						.findViewById(R.id.rss_save_folder_new_count);
				countfolderdatas.setText(String.valueOf(lv2.getCount()));
				foldercount = String.valueOf(lv2.getCount());
				d.dismiss();
				
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.mfsaved) , Toast.LENGTH_SHORT)
				.show();
			}
		});
		
		
	}
	
	/**
	 * Opens a dialog listing website folders from DB_Websites. Tapping a folder saves the current
	 * page_url into that folder under the name typed in newsubforumname, then refreshes the list
	 * and count. The dialog stays open, so several saves can follow.
	 */
	public void AddToWebsiteFolder(int imgno, String slfolder, int dfolder) {
	

		d = new Dialog(RSSATOM_Act.this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(dfolder);
		d.setTitle(slfolder);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, imgno);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(lp);

		ws_directorydetails = GetWebsiteFolder();

		ws_adapter = new Website_Directory_Adapter(this, ws_directorydetails);

		ws_lv = (ListView) d
				.findViewById(R.id.rss_save_folder_selection_list);
		ws_lv.setAdapter(ws_adapter);
		countfolderdatas = (TextView) d
				.findViewById(R.id.rss_save_folder_new_count);
		countfolderdatas.setText(String.valueOf(ws_lv.getCount()));
		foldercount = String.valueOf(ws_lv.getCount());

		ws_lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				
				TextView cats = (TextView) arg1.findViewById(R.id.itemCat);
				// The tapped folder's name is kept in the cat field and becomes the category of
				// the new site entry.
				cat = cats.getText().toString();
				
				String feedtext = ((EditText) d
						.findViewById(R.id.newsubforumname)).getText()
						.toString();


				// Only the exact empty string is rejected: it shows a prompt and saves nothing,
				// while a name made of spaces is saved as typed.
				if (feedtext.equals("")) {
					
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.rss_name), Toast.LENGTH_SHORT)
							.show();
					
				} else {

					DB_Websites db = new DB_Websites(getApplicationContext());
					// page_url comes from the static field set by the last context menu action,
					// not from anything in this dialog.
					db.addSite(new RSS_Item(feedtext, page_url, cat));
					db.close();
					
					ws_directorydetails = GetWebsiteFolder();

					ws_adapter = new Website_Directory_Adapter(RSSATOM_Act.this, ws_directorydetails);

					ws_lv = (ListView) d
							.findViewById(R.id.rss_save_folder_selection_list);
					ws_lv.setAdapter(ws_adapter);
					countfolderdatas = (TextView) d
							.findViewById(R.id.rss_save_folder_new_count);
					countfolderdatas.setText(String.valueOf(ws_lv.getCount()));
					foldercount = String.valueOf(ws_lv.getCount());

					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.rss_added) , Toast.LENGTH_SHORT)
							.show();
					
				}

	
				
			}
		});

	}


	/**
	 * Copies each directory from Db_MFDirectory into a new RSSATOM_Directory_Item with image
	 * number 1, keeping id, category, cat and count, in the order the database returns them. The
	 * connection is closed before returning; the static item_details2 ends up pointing at the last
	 * copy, or keeps its old value when there are no directories.
	 */
	public ArrayList GetSearchResults2() {

		ArrayList directorymenudetails = new ArrayList();
		Db_MFDirectory directory = new Db_MFDirectory(getApplicationContext());
		List<RSSATOM_Directory_Item> directories = directory
				.getAllDirectories();

		int i = 1;
		for (RSSATOM_Directory_Item cn : directories) {
			item_details2 = new RSSATOM_Directory_Item();
			item_details2.setId(cn.getId());
			item_details2.setCategory(cn.getCategory());
			item_details2.setCat(cn.getCat());
			item_details2.setCount(cn.getCount());
			item_details2.setImageNumber(1);

			directorymenudetails.add(item_details2);
			i++;
		}
		directory.close();

		return directorymenudetails;

	}

	/**
	 * Same copying as GetSearchResults2 but from DB_Websites into Website_Directory_Item objects;
	 * ws_item_details is left at the last copy.
	 */
	public ArrayList GetWebsiteFolder() {

		ArrayList directorymenudetails = new ArrayList();
		DB_Websites directory = new DB_Websites(getApplicationContext());
		List<Website_Directory_Item> directories = directory.getAllDirectories();

		int i = 1;
		for (Website_Directory_Item cn : directories) {
			ws_item_details = new Website_Directory_Item();
			ws_item_details.setId(cn.getId());
			ws_item_details.setCategory(cn.getCategory());
			ws_item_details.setCat(cn.getCat());
			ws_item_details.setCount(cn.getCount());
			ws_item_details.setImageNumber(1);
			directorymenudetails.add(ws_item_details);
			i++;
		}
		directory.close();

		return directorymenudetails;

	}

	
	@Override
	public void onBackPressed() {

		// Back closes this activity directly instead of running the default back handling.
		finish();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		adapter = new Lazy_Adapter(this, rssItemList);
		lv.setAdapter(adapter);
		lv.invalidateViews();
		registerForContextMenu(getListView());
		countdatas.setText(String.valueOf(lv.getCount()));
	}

	/**
	 * Handles the six entries that onCreateContextMenu adds, with item ids 0 to 5. Before
	 * dispatching, title, date, description and link are copied into the static fields, so each
	 * branch and the dialog opened by id 0 work on the pressed row. Each id is tested with its own
	 * if, each id matches one branch, and the superclass result is returned afterwards.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();

		int menuItemIndex = item.getItemId();
		// Every field is read back from TextViews in the long-pressed row. The row layout must
		// contain feed_title, feed_date, feed_desc and Feed_RowLink, and for id 3 also feed_url and
		// rss_row_category.
		title = ((TextView) info.targetView.findViewById(R.id.feed_title))
				.getText().toString();
		pubdate = ((TextView) info.targetView.findViewById(R.id.feed_date))
				.getText().toString();
		description = ((TextView) info.targetView.findViewById(R.id.feed_desc))
				.getText().toString();
		page_url = ((TextView) info.targetView.findViewById(R.id.Feed_RowLink))
				.getText().toString();

		String titletext = getResources().getString(R.string.rsstitletext);
		String web = getResources().getString(R.string.rssweb);
		// Short text for the message screen (id 4): title, description and link on three lines.
		String sharetext = title + "\n" + description + "\n" + page_url;

		// Add to Folder
		if (menuItemIndex == 0) {

			// Opens the website folder dialog; the page_url copied above becomes the address that
			// is saved there.
			AddToWebsiteFolder(R.drawable.folder_icon, getResources().getString(
					R.string.slctwebfolder), R.layout.rss_save_folder_selection);
			
		}

		// Copy link
		if (menuItemIndex == 1) {
			Intent shareIntent2 = new Intent(android.content.Intent.ACTION_SEND);

			shareIntent2.putExtra(android.content.Intent.EXTRA_TEXT, page_url);
			shareIntent2.setType("text/plain");
			// Honeycomb and later use the content ClipboardManager with a ClipData; older versions
			// use the text ClipboardManager. Both paths place page_url on the clipboard.
			int sdk = Build.VERSION.SDK_INT;
			if (sdk >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("", page_url);
				clipboard.setPrimaryClip(clip);
				
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(page_url);
				
			}

			Toast.makeText(getApplicationContext(), R.string.copied,
					Toast.LENGTH_SHORT).show();
		}

		// See on browser
		if (menuItemIndex == 2) {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uriUrl = Uri.parse(page_url);

			// When no installed app can handle the parsed Uri, ActivityNotFoundException is caught
			// and a toast is shown instead.
			try {
				intent.setData(uriUrl);
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.novalidbrowser) , Toast.LENGTH_SHORT)
						.show();
			}

		}

		// Saves just this row to Db_MFDirectory, and also reads the image address and category,
		// which only this branch needs.
		if (menuItemIndex == 3) {
			title = ((TextView) info.targetView.findViewById(R.id.feed_title))
					.getText().toString();
			page_url = ((TextView) info.targetView.findViewById(R.id.Feed_RowLink))
					.getText().toString();
			pubdate = ((TextView) info.targetView.findViewById(R.id.feed_date))
					.getText().toString();
			description = ((TextView) info.targetView
					.findViewById(R.id.feed_desc)).getText().toString();

			imageurl = ((TextView) info.targetView.findViewById(R.id.feed_url))
					.getText().toString();

			
			category = ((TextView) info.targetView.findViewById(R.id.rss_row_category))
					.getText().toString();
		
			
			// The match is exact and case-sensitive: a row with category "Result" is stored as
			// Result, while one with "News" or "result" is stored as OtherRSSItem.
			if(category.equals("Model") || category.equals("Result") || category.equals("DeciderItem") || category.equals("Advertisement")){
				hcategory = category;
			} else {
				
				hcategory = "OtherRSSItem";
			}
			
			RssItem mfItem = new RssItem(title, page_url, description, imageurl,
					pubdate, hcategory);

			Db_MFDirectory db = new Db_MFDirectory(getApplicationContext());

			db.addItem(mfItem);
			db.close();
		
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.mfsaved) , Toast.LENGTH_SHORT)
					.show();
		}

		if (menuItemIndex == 4) {

			// Hands sharetext to Message_Act through the message_txt extra.
			Intent smsintent = new Intent(RSSATOM_Act.this, Message_Act.class);
			smsintent.putExtra("message_txt", sharetext);
			startActivity(smsintent);
		}

		// Share
		if (menuItemIndex == 5) {
			// Builds one long text from the title prefix, date, description, labelled link and a
			// closing line. The text is copied to the clipboard and also offered through the
			// system chooser.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_EMAIL, "");

			shareIntent.putExtra(Intent.EXTRA_SUBJECT, titletext + " " + title);
			shareIntent.putExtra(Intent.EXTRA_TEXT, titletext + " " + title
					+ "\n\n" + pubdate + "\n\n" + description + "\n\n" + web
					+ " " + page_url + "\n\n" + getResources().getString(
					R.string.prodtext));

			shareIntent.setType("text/plain");

			int sdk = Build.VERSION.SDK_INT;
			if (sdk >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("", titletext + " "
						+ title + "\n\n" + pubdate + "\n\n" + description
						+ "\n\n" + web + " " + page_url + "\n\n" + getResources().getString(
						R.string.prodtext));
				clipboard.setPrimaryClip(clip);
			
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(titletext + " " + title + "\n\n" + pubdate
						+ "\n\n" + description + "\n\n" + web + " " + page_url
						+ "\n\n" + getResources().getString(R.string.prodtext));
			
			}
			startActivity(Intent.createChooser(shareIntent,
					getResources().getString(R.string.share)));
			Toast.makeText(getApplicationContext(), R.string.copied,
					Toast.LENGTH_SHORT).show();
		}

		// The superclass result is returned for every id, including the ones handled above.
		return super.onContextItemSelected(item);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_feed);

		// When restored from saved state, this instance is finished and the start screen is
		// opened; the rest of onCreate still runs on the finishing instance.
		if (savedInstanceState != null) {
			finish();
			Intent loadstart = new Intent(getApplicationContext(),
					Start_Act.class);
			startActivity(loadstart);
		}

		// On windows with a platform title bar, the bar's parent is tinted dark grey; when
		// findViewById returns null, nothing is changed.
		View titleView = getWindow().findViewById(android.R.id.title);
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}
	
		menu = SlideMenu.createSlideMenu(RSSATOM_Act.this);

		Intent i = getIntent();
		// The id extra must hold a decimal integer string; Integer.parseInt throws
		// NumberFormatException on anything else, including a missing extra.
		String rssid = i.getStringExtra("id");

		Db_RSSATOM db_rssatom = new Db_RSSATOM(getApplicationContext());
		int rid = Integer.parseInt(rssid);

		// The result of getSite is used directly, so the id must match a stored feed.
		RSS_Item site = db_rssatom.getSite(rid);
		db_rssatom.close();
		String feed_address = site.getRSSLink();
		
		rss_link = feed_address;

		countdatas = (TextView) findViewById(R.id.rss_new_count_feed);

		// Each tap flips header_onoff and shows or hides the header bar, which starts hidden.
		final ImageButton header = (ImageButton) findViewById(R.id.arrowbutton);
		header.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				RelativeLayout ll = (RelativeLayout) findViewById(R.id.rss_feed_header);

				if (header_onoff == 0) {

					ll.setVisibility(View.VISIBLE);
					header_onoff = 1;
				} else {
					ll.setVisibility(View.GONE);
					header_onoff = 0;
				}

			}
		});

		// lv must be assigned before the load starts because the loader posts its results through
		// lv.
		lv = getListView();
		// loading the feed
		new loadRSSFeedItems().execute(new String[] { feed_address });
		
		/**
		 * Listview item click listener
		 * */

		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {

				Intent details = new Intent(getApplicationContext(),
						Browser_Read.class);
			
				// The link shown in the toast and handed to Browser_Read is read from the row's
				// Feed_RowLink view, not from rssItemList, so it also follows a filtered list.
				String rss_url = ((TextView) arg1.findViewById(R.id.Feed_RowLink))
						.getText().toString();
				Toast.makeText(getApplicationContext(), rss_url, Toast.LENGTH_SHORT)
				.show();

				details.putExtra("page_url", rss_url);
				startActivity(details);

			}

		});
		
		// The header starts hidden, matching header_onoff's initial 0.
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rss_feed_header);
		rl.setVisibility(View.GONE);

		
		ImageButton about = (ImageButton) findViewById(R.id.exit);
		about.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				Info.ShowInfo(RSSATOM_Act.this, 4);

			}

		});

		ImageButton home = (ImageButton) findViewById(R.id.home);
		home.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				DecisionTree_Act.counterid = 0;

				Intent go_back = new Intent(RSSATOM_Act.this, Start_Act.class);
				 startActivity(go_back);

			}
		});

		
		// Save the feed items offline
		ImageButton add_folder = (ImageButton) findViewById(R.id.savefolder);
		// Offline saving runs in rssoffline and stores rssItems under rss_link; a tap before
		// loading finishes stores whatever rssItems holds at that moment.
		add_folder.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				new rssoffline().execute();
						
			}
		});
		
		// Add to Folder
		ImageButton addmf_all = (ImageButton) findViewById(R.id.addmfall);
		addmf_all.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				// modelorresult is set by the loader only when some item has category Result or
				// Model; otherwise this button shows a notice and saves nothing.
				if ("Result".equals(modelorresult) || "Model".equals(modelorresult)) {
					Db_MFDirectory db = new Db_MFDirectory(getApplicationContext());

					// All items are first stored as results, then the folder dialog opens so they
					// can also be copied into a chosen folder.
					db.addAllRSSItemsResult(rssItems); 
					db.close();
					AddToFolder(R.drawable.folder_icon, getResources().getString(
							R.string.addmftofolders), R.layout.rss_save_folder_selection);
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.mfsaved) , Toast.LENGTH_SHORT)
					.show();	
				} else {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.notmfsaved) , Toast.LENGTH_SHORT)
					.show();	
				}
				
						
			}
		});

		

		middletext = (TextView) findViewById(R.id.middletext);
		middletext.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				search = (EditText) findViewById(R.id.search_text);

				// Each tap toggles the search box and clears its text; the cleared text runs the
				// filter with an empty string, which every item contains, so the full list
				// returns.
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

		// searchField
		search = (EditText) findViewById(R.id.search_text);
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			// Rebuilds temp_item from rssItemList on each change, keeping items whose title or
			// description contains the text either as typed or with both sides lower-cased. For
			// example, typing "Rain" keeps a title "Heavy rain today" through the lower-case
			// check. A new adapter replaces the old one, and the count label shows the number of
			// matches.
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
				temp_item = new ArrayList();

				for (int i = 0; i < rssItemList.size(); i++) {
					HashMap rss_map = (HashMap) rssItemList.get(i);

					String rss_title = ((String) rss_map.get(TAG_TITLE))
							.toLowerCase();
					String rss_description = ((String) rss_map.get(TAG_DESRIPTION))
							.toLowerCase();

					if (((String) rss_map.get(TAG_TITLE)).contains(arg0)
							|| rss_title.contains(arg0.toString().toLowerCase())
							|| ((String) rss_map.get(TAG_DESRIPTION))
									.contains(arg0)
							|| rss_description.contains(arg0.toString().toLowerCase())) {

						// New maps carry the same six keys, so temp_item rows have the shape
						// Lazy_Adapter reads from rssItemList.
						HashMap map = new HashMap();
						map.put(TAG_TITLE, (String) rss_map.get(TAG_TITLE));
						map.put(TAG_LINK, (String) rss_map.get(TAG_LINK));
						map.put(TAG_PUB_DATE, (String) rss_map.get(TAG_PUB_DATE));
						map.put(TAG_DESRIPTION, (String) rss_map.get(TAG_DESRIPTION));
						map.put(TAG_MEDIA, (String) rss_map.get(TAG_MEDIA));
						map.put(TAG_CATEGORY, (String) rss_map.get(TAG_CATEGORY));

						temp_item.add(map);
						
					}

				}

				adapter = new Lazy_Adapter(RSSATOM_Act.this, temp_item);
				adapter.notifyDataSetChanged();
				lv.setAdapter(adapter);
				lv.invalidateViews();
				countdatas.setText(String.valueOf(lv.getCount()));
			}

		});

		// The returned ad view is kept for the pause, resume and destroy calls in the lifecycle
		// methods.
		adView = Ad_View.ShowView(this);
		
	}

	/**
	 * Null until onCreate reaches Ad_View.ShowView, hence the null checks in onPause, onResume and
	 * onDestroy.
	 */
	private AdView adView;

	/**
	 * The item ids 0 to 5 set here must stay in step with the branches in onContextItemSelected.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.commonlists);
		menu.add(0, 0, 0, getResources().getString(
				R.string.addtofolder));
		menu.add(0, 1, 1, getResources().getString(
				R.string.copy));
		menu.add(0, 2, 2, getResources().getString(R.string.seeonbrowser));
		menu.add(0, 3, 3, getResources().getString(R.string.addsinglemf));
		menu.add(0, 4, 4, getResources().getString(R.string.sendasmessage));
		menu.add(0, 5, 5, getResources().getString(R.string.share));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.rss_format, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		this.finish();
	}
	
	/**
	 * Every option item is passed to LitleMenu, and its return value is returned as is.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return LitleMenu.handleOnItemSelected(item, RSSATOM_Act.this);
	}

	@Override
	public void onPause() {
		// Pauses the ad before the activity pauses.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();

	}

	
	@Override
	protected void onResume() {
		// Resumes the ad and reapplies the slide menu each time the screen comes back to the
		// front.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
			SlideMenu.setSlideMenu(RSSATOM_Act.this);

	}

	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		// Adds a new_start marker to the state Bundle; onCreate treats any non-null saved state as
		// a restart and returns to the start screen.
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public Thread thread;

	
	/**
	 * Background Async Task to get RSS data from URL
	 * */
	
	class loadRSSFeedItems extends AsyncTask<String, Void, String> {


		/**
		 * Runs off the UI thread. It chooses cached or fresh XML from the cachetime preference in
		 * minutes and parses the items into rssItems. It then flattens each item into a map with a
		 * cleaned description and posts the list update to the UI thread through lv.
		 */
		@Override
		protected String doInBackground(String... args) {
			// rss link url
			String rss_url = args[0];
			
			prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			// cachetime must hold an integer string; Integer.valueOf throws NumberFormatException
			// on the empty default when the preference was never set.
			String pltime = prefs.getString("cachetime", "");
			int pltimeval = Integer.valueOf(pltime);
			// A value of 0 turns caching off: the parser is then called with cachecheck 0 and null
			// XML and fetches the feed itself.
			if (pltimeval != 0) {
				cachecheck = 1;
			} else {
				cachecheck = 0;
			}

			if (cachecheck == 1) {
				Db_RSSCache db = new Db_RSSCache(getApplicationContext());

				if (db.isCacheExists(rss_url)) {

					RSSCache rss_cache_row = db.getCache(rss_url);

					long lastdate = Long.valueOf(rss_cache_row.getAddtime());

					Calendar c = Calendar.getInstance();
					long dateNow = c.getTimeInMillis();

					long diff = dateNow - lastdate;
					// Example: a diff of 5,400,000 ms gives days 0, hours 1 and min 90; with
					// cachetime 60 the feed is fetched again, with 120 the cached XML is reused.
					days = diff / (24 * 60 * 60 * 1000);
					hours = diff / (60 * 60 * 1000);
					min = diff / (60 * 1000);

					if (min >= pltimeval) {
						
						rss_feed_xml = rssParser.getXmlFromUrl(rss_url);
						// The stored copy is replaced with the fresh XML before parsing.
						db.updateCache(new RSSCache(rss_url, rss_feed_xml, null));
						rssItems = rssParser.getRSSFeedItems(rss_url, cachecheck, rss_feed_xml);
					} else  {
						
						rss_feed_xml = rss_cache_row.getRSSXML();
						rssItems = rssParser.getRSSFeedItems(rss_url, cachecheck, rss_feed_xml);

					}

				} else {
					rss_feed_xml = rssParser.getXmlFromUrl(rss_url);
					db.addCache(new RSSCache(rss_url, rss_feed_xml, null));// add to cache
					rssItems = rssParser.getRSSFeedItems(rss_url, cachecheck, rss_feed_xml);

				}
				db.close();
			} else {
				rssItems = rssParser.getRSSFeedItems(rss_url, 0, null);
			}
			

			// modelorresult, because if there is no model or result no need for button call
			modelorresult = "";			

			// Maps are collected in a local list and handed over in one posted Runnable, so
			// rssItemList changes only on the UI thread.
			final ArrayList loaded = new ArrayList();
			for (RSSItem item : rssItems) {
				HashMap map = new HashMap();

				map.put(TAG_TITLE, item.getTitle());
				map.put(TAG_LINK, item.getLink());
				map.put(TAG_PUB_DATE, item.getPubdate());

				// The description is stripped of tags and a few entities, one step after another
				// in order; any exception during these steps falls back to Html.fromHtml on the
				// raw description.
				try {
					description = item.getDescription();
					description = description.replaceAll("<(.*?)\\>", " "); // Removes all items in brackets
					// Also removes a tag cut off by a line break, from the opening bracket up to
					// the newline.
					description = description.replaceAll("<(.*?)\\\n", " ");
					description = description.replaceFirst("(.*?)\\>", " "); // Removes any connected item to the last bracket in a string
					description = description.replaceAll("&nbsp;", " ");
					// The ampersand entity becomes a space, not '&'. It runs after the &nbsp;
					// step, so "&amp;nbsp;" ends up as " nbsp;".
					description = description.replaceAll("&amp;", " "); // Used for ampersand signs
					// &quot; becomes a single quote, and each listed hex entity becomes its
					// accented letter.
					description = description.replaceAll("&quot;", "'");
					description = description.replaceAll("&#xe7;", "ç");
					description = description.replaceAll("&#xe3;", "ã");
					description = description.replaceAll("&#xf3;", "ó");
					description = description.replaceAll("&#xe1;", "á");
					description = description.replaceAll("&#xe9;", "é");
					description = description.replaceAll("&#xed;", "í");
					description = description.replaceAll("&#xea;", "ê");
					description = description.replaceAll("&#xc9;", "É");

				} catch (Exception e) {
					
					description = Html.fromHtml(item.getDescription()).toString();
				}

				map.put(TAG_DESRIPTION, description);

				map.put(TAG_MEDIA, item.getURL());

				map.put(TAG_CATEGORY, item.getCategory());
				
				// The last Result or Model category seen is kept; each item's category must be
				// non-null here.
				if (item.getCategory().equals("Result") || item.getCategory().equals("Model")) {
					modelorresult = item.getCategory();
				}

				loaded.add(map);

			}
			
			// lv.post runs this on the UI thread; rows are appended to rssItemList, not replacing
			// it, and the context menu is registered on the list once the new adapter is set.
			lv.post(new Runnable() {
				public void run() { 
					rssItemList.addAll(loaded);
					adapter = new Lazy_Adapter(RSSATOM_Act.this, rssItemList);
						
					lv.setAdapter(adapter);
														
					registerForContextMenu(getListView());
										
					countdatas.setText(String.valueOf(lv.getCount()));
				} 
			});
					
			// Nothing is returned; onPostExecute only closes the progress dialog.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog *
		 * */
		
		protected void onPostExecute(String args) {
			// dismiss the dialog after loading the feed
			pDialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The progress dialog can be cancelled by the user, which hides it without stopping
			// the load.
			pDialog = new ProgressDialog(RSSATOM_Act.this);
			pDialog.setMessage(getResources().getString(R.string.progtext));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
			
			

		}
	}

	// add all to database

	class rssoffline extends AsyncTask<String, Void, String> {

		/**
		 * Stores every item of rssItems under rss_link in Db_RSS_Offline on a worker thread.
		 */
		@Override
		protected String doInBackground(String... args) {

			Db_RSS_Offline db = new Db_RSS_Offline(getApplicationContext());

			db.addAllItems(rssItems, rss_link);

			db.close();

			
			return null;
		}

		
		/**
		 * Runs on the UI thread after the save: closes the saving dialog and confirms with a
		 * toast.
		 */
		protected void onPostExecute(String args) {
			// dismiss the dialog after saving the items
			offlineDialog.dismiss();
			
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.offlinesaved) , Toast.LENGTH_SHORT)
					.show();
		
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is created for each save; cancelling it hides it without stopping the
			// task.
			offlineDialog = new ProgressDialog(RSSATOM_Act.this);
			offlineDialog.setMessage(getResources().getString(R.string.saving));
			offlineDialog.setIndeterminate(false);
			offlineDialog.setCancelable(true);
			offlineDialog.show();

		}
	}
}
