/*
 * Shows one RSS or Atom feed as a searchable list and lets the user save, share or store its
 * entries. onCreate takes the feed URL either from the 'search_url' extra or from the Db_RSS site
 * named by the 'id' extra, then starts LoadRssFeedItems. That task reads the feed through
 * RSS_Parser, optionally through a time-limited Db_RSSCache entry, and turns each item into a
 * HashMap keyed by the TAG strings. Those maps fill rssItemList, which backs Lazy_Adapter, the
 * search filter and the configuration-change rebuild, while the parsed items stay in the static
 * rssItems for the folder and offline buttons. Click and context-menu handlers read item data back
 * from the row's TextViews rather than from the lists, and many fields are static, so their values
 * are shared between instances.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_RSS;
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

// Links, Images, Title, Date, Description, Websites, Models und Results lesen
@SuppressLint("ServiceCast")
public class RSS_Act extends ListActivity {
	// Hamburger Menu
	public static MenuAdapterDetails menu_details;
	public static ArrayList menuadapterdetails;
	public static ListView menulv;
	public static MenuAdapter menuadapter;

	public Thread thread;
	private AdView adView;
	/**
	 * 0 while the info header is hidden and 1 while it is shown; it starts at 0 to match the GONE
	 * state set in onCreate.
	 */
	public int header_onoff = 0;
	public EditText search;
	/**
	 * The folder dialogs' item-click handlers find their views through this field, so it must
	 * point at the dialog that is currently showing.
	 */
	public static Dialog d;
	public ListAdapter adapter_il;

	ProgressDialog offlineDialog;
	public static int checkoffline = 0;

	/**
	 * foldercount mirrors the row count of the last folder list shown. hcategory is category
	 * narrowed to four known names, or to 'OtherRSSItem', in onContextItemSelected.
	 */
	public static String foldercount, hcategory, category;
	ProgressDialog pDialog;
	public TextView middletext, countdatas;
	public static TextView countfolderdatas;
	public static ListView list, lv, lv2;
	public static Lazy_Adapter adapter;
	public static RSSATOM_Directory_Adapter adapter2;
	public static ArrayList directorydetails2;
	public static RSSATOM_Directory_Item item_details2;
	public static Website_Directory_Adapter ws_adapter;
	public static ArrayList ws_directorydetails;
	public static Website_Directory_Item ws_item_details;
	public static ListView ws_lv;

	/**
	 * 1 while the search field is visible, 0 while it is hidden.
	 */
	public int open_search = 0;
	// XML Node Keys
	public static final String TAG_MEDIA = "url"; // media group

	/**
	 * Parsed feed items as returned by RSS_Parser, replaced on every load and read by the
	 * favourite, folder and offline actions; being static, it holds the latest load of any
	 * instance.
	 */
	public static List rssItems = new ArrayList();

	/**
	 * Full, unfiltered row maps. A load appends to this list on the UI thread, and the search
	 * filter and onConfigurationChanged both rebuild from it.
	 */
	public ArrayList<HashMap<String, String>> rssItemList = new ArrayList<HashMap<String, String>>();

	/**
	 * These strings are the keys of every row map, so the loader, the search filter and the
	 * adapter must all use the same values.
	 */
	public static String TAG_CATEGORY = "category";
	public static String TAG_TITLE = "title";
	public static String TAG_LINK = "link";
	public static String TAG_DESRIPTION = "description";
	public static String TAG_PUB_DATE = "pubDate";
	public static String TAG_GUID = "guid";
	/**
	 * Filled from the long-pressed row in onContextItemSelected; AddToWebsiteFolder reads page_url
	 * from here, so that field must be set before the dialog opens.
	 */
	public static String pubdate, description, rss_link, page_url, filename,
	        imageurl, title;

	/**
	 * cachecheck becomes 1 when the 'cachetime' preference is non-zero, and is passed on to
	 * getRSSFeedItems.
	 */
	public static int cacheupdate, cachecheck = 0;

	public static Bitmap bmp;

	public String cat;

	// RSS parser object
	public RSS_Parser rssParser = new RSS_Parser();
	public RSS_Feed rssFeed;
	public RSS_Feed_Adapter rssadapter;

	/**
	 * Holds 'Result' or 'Model' when the loaded feed has an item of that category, with the last
	 * such item winning, and '' otherwise; the favourite button saves only for those two values.
	 */
	public static String modelorresult;

	/**
	 * Age of the cache entry at the last check, each value truncated separately: an age of 2 h 30
	 * min gives days 0, hours 2 and min 150.
	 */
	public static long days, min, hours;
	public static SharedPreferences prefs;
	public static ArrayList temp_item;
	public static String rss_feed_xml = null;
	/**
	 * '1' when the screen was opened from a search; then search_url is the feed, and the offline
	 * button also registers the feed in Db_RSS.
	 */
	public String search_ok = "0";
	public String search_term = "";
	/**
	 * Chooses the site address in the offline button's switch; it is 1 when the extra is absent.
	 */
	public int atom_rss_linkname = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rss_main);

		// A non-null bundle means the system is recreating the activity, so it finishes and opens
		// Start_Act instead; the rest of onCreate still runs on this instance first.
		if (savedInstanceState != null) {
			finish();
			Intent startactivity = new Intent(getApplicationContext(), Start_Act.class);
			startActivity(startactivity);
		}

		// The classic title view may be absent, for example without a title bar, and the null
		// checks then skip the recolouring.
		View titleView = getWindow().findViewById(android.R.id.title);
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}
		SlideMenu.createSlideMenu(this);
		int ids = 0;
		Intent in = getIntent();
		String id1 = in.getStringExtra("id");
		// 'id' must be a numeric string or parseInt throws; it is parsed on every path, although
		// only the non-search branch uses it.
		ids = Integer.parseInt(id1);
		// The 'search_ok' extra is required, since equals is called on it below without a null
		// check.
		search_ok = in.getStringExtra("search_ok");
		search_term = in.getStringExtra("search_term");
		atom_rss_linkname = in.getIntExtra("atom_rss_linkname", 1);
		String search_url = in.getStringExtra("search_url");

		if (search_ok.equals("1")) {
			rss_link = search_url;
		} else {
			Db_RSS rss = new Db_RSS(getApplicationContext());
			RSS_Item rssid = rss.getSite(ids);
			rss_link = rssid.getRSSLink();
		}

		countdatas = (TextView) findViewById(R.id.count_rss);

		ImageButton rssdb = (ImageButton) findViewById(R.id.rssdbinfo_btn);
		rssdb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RelativeLayout header = (RelativeLayout) findViewById(R.id.info_header_wrapper);
				if (header_onoff == 0) {
					header.setVisibility(View.VISIBLE);
					header_onoff = 1;
				} else {
					header.setVisibility(View.GONE);
					header_onoff = 0;
				}

			}
		});

		lv = getListView();
		// The load starts before the listeners are wired. Its rows reach the list only through
		// lv.post, so they are applied after onCreate has returned.
		new LoadRssFeedItems(this).execute(rss_link);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
			        long id) {
				Intent i = new Intent(getApplicationContext(), Browser_Read.class);

				// The link comes from the row's Feed_RowLink view, so whatever the adapter put
				// there is exactly what Browser_Read receives.
				String page_url = ((TextView) view.findViewById(R.id.Feed_RowLink))
				        .getText().toString();
				i.putExtra("page_url", page_url);
				startActivity(i);
			}
		});
		RelativeLayout header = (RelativeLayout) findViewById(R.id.info_header_wrapper);
		header.setVisibility(View.GONE);

		ImageButton info_btn = (ImageButton) findViewById(R.id.info_btn);
		info_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Info.ShowInfo(RSS_Act.this, 19);
			}
		});
		ImageButton home = (ImageButton) findViewById(R.id.home_btn);
		// Home Button
		home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DecisionTree_Act.counterid = 0;
				Intent nt4 = new Intent(RSS_Act.this, Start_Act.class);
				startActivity(nt4);
			}
		});

		ImageButton offlinedecider = (ImageButton) findViewById(R.id.offlinefolder_btn);
		offlinedecider.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				String language = prefs.getString("language", "de");
				String search_url, search_url_google, url = "";
				search_url_google = "(" + language + ") http://news.google.com/news";
				String info_source = prefs.getString("info_source", "0");
				String info_algo = prefs.getString("webrssatom_id", "1");

				// Case order does not matter in a Java switch: default only catches values outside
				// 1 to 11, and it yields the same Google News string as case 1. For example,
				// atom_rss_linkname 4 gives the YouTube address.
				switch (atom_rss_linkname) {
					case 1:
						search_url = "(" + language + ") http://news.google.com/news";
						break;
					case 2:
						search_url = "http://search.news.yahoo.com/";
						break;
					case 3:
						search_url = "http://wefind.stern.de";
						break;
					default:
						search_url = search_url_google;
						break;
					case 4:
						search_url = "http://www.youtube.com/";
						break;
					case 5:
						search_url = "http://instagram.com/";
						break;
					case 6:
						search_url = "http://www.flickr.com/";
						break;
					case 7:
						search_url = "http://picasa.google.com/";
						break;
					case 8:
						search_url = "http://pinterest.com/";
						break;
					case 9:
						search_url = "http://www.blogger.com/";
						break;
					case 10:
						search_url = "http://wordpress.com/";
						break;
					case 11:
						search_url = "http://www.amazon.com/";
						break;
				}
				// With info_source '1' and webrssatom_id 200, 300 or 400, the feed link itself is
				// used as url; every other combination uses the site address chosen above.
				if (info_source.equals("1")) {
					if (info_algo.equals("200") || info_algo.equals("300")
					        || info_algo.equals("400")) {
						url = rss_link;
					} else {
						url = search_url;
					}

				} else {
					url = search_url;
				}

				// Only a search-launched feed is first added to Db_RSS as RSS_Item(search_term,
				// url, rss_link, ...). Either way, the current rssItems are then copied to the
				// offline store in the background.
				if (search_ok.equals("1")) {
					Db_RSS rss = new Db_RSS(getApplicationContext());
					RSS_Item rssitem = new RSS_Item(search_term, url, rss_link, "", "rss",
					        null);
					rss.addSite(rssitem);

					// Fill Offline database with rss items
					new RssOfflineTask(RSS_Act.this).execute();
				} else {
					// Fill Offline database with rss items
					new RssOfflineTask(RSS_Act.this).execute();
				}

			}
		});

		ImageButton makefav = (ImageButton) findViewById(R.id.makefav_btn);

		makefav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// modelorresult comes from the last feed load; any other value, including '' for
				// an ordinary feed, only shows a toast.
				if ("Result".equals(modelorresult) || "Model".equals(modelorresult)) {
					Db_MFDirectory db = new Db_MFDirectory(getApplicationContext());
					// All loaded items are saved through addAllRSSItemsResult before the folder
					// dialog opens, so they are stored even if no folder is picked; picking a
					// folder then saves them again through addAllRSSItemsModel.
					db.addAllRSSItemsResult(rssItems);
					db.close();
					AddToFolder(R.drawable.folderb, getResources().getString(
					        R.string.tt_folder), R.layout.choose_folder_dialog);
					Toast.makeText(getApplicationContext(), getResources()
					        .getString(R.string.items_added), Toast.LENGTH_SHORT)
					        .show();
				} else
					Toast.makeText(getApplicationContext(),
					        getResources().getString(R.string.noitemmf),
					        Toast.LENGTH_SHORT).show();
			}
		});

		// Pressed on Middletext open search
		middletext = (TextView) findViewById(R.id.middletext);
		middletext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				search = (EditText) findViewById(R.id.search_field);
				// Clearing the text fires onTextChanged with an empty string, which matches every
				// row and so restores the full list.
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

		// Liste durchsuchen RSS Feed
		search = (EditText) findViewById(R.id.search_field);
		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			        int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

				// Filters rssItemList from scratch on each change, so deleting characters widens
				// the result again. A row matches when its title or description contains the text
				// either as typed or lowercased; for example, typing 'Kiel' matches a title 'kiel
				// harbour' through the lowercase pair.
				temp_item = new ArrayList();

				for (int i = 0; i < rssItemList.size(); i++) {
					HashMap<String, String> item = rssItemList.get(i);

					// Title and description must be non-null in every row map, or toLowerCase
					// throws here.
					String lctitle = item.get(TAG_TITLE)
					        .toLowerCase();
					String lcdesc = item.get(TAG_DESRIPTION)
					        .toLowerCase();
					String lcs = s.toString().toLowerCase();

					if (item.get(TAG_TITLE).contains(s)
					        || lctitle.contains(lcs)
					        || item.get(TAG_DESRIPTION).contains(s)
					        || lcdesc.contains(lcs)) {

						// Each match is copied into a fresh map with the same six keys, so the
						// filtered list never shares map objects with rssItemList.
						HashMap<String, String> temp = new HashMap<String, String>();
						temp.put(TAG_TITLE, item.get(TAG_TITLE)); // title
						temp.put(TAG_LINK, item.get(TAG_LINK));
						temp.put(TAG_PUB_DATE, item.get(TAG_PUB_DATE));
						temp.put(TAG_DESRIPTION, item.get(TAG_DESRIPTION));
						temp.put(TAG_MEDIA, item.get(TAG_MEDIA));
						temp.put(TAG_CATEGORY, item.get(TAG_CATEGORY)); // category
						temp_item.add(temp);

					}
				}

				// A new adapter is built on every keystroke, and the count label then shows the
				// size of the filtered list.
				adapter = new Lazy_Adapter(RSS_Act.this, temp_item);
				adapter.notifyDataSetChanged();
				lv.setAdapter(adapter);
				lv.invalidateViews();
				countdatas.setText(String.valueOf(lv.getCount()));

			}
		});
		adView = Ad_View.ShowView(this);

	}

	/**
	 * Returns true only for MEDIA_MOUNTED; a read-only mount reports a different state and yields
	 * false.
	 */
	public static boolean SdIsPresent() {
		return Environment.getExternalStorageState().equals(
		        Environment.MEDIA_MOUNTED);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Rebuilds from the full rssItemList, so an active search filter is dropped even though
		// any text in the search field remains.
		adapter = new Lazy_Adapter(this, rssItemList);
		lv.setAdapter(adapter);
		lv.invalidateViews();
		// Re-registers the list for the long-press menu that onCreateContextMenu builds.
		registerForContextMenu(getListView());
		countdatas.setText(String.valueOf(lv.getCount()));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
	        ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.tt_actions);
		// The item ids 0 to 5 are the values onContextItemSelected dispatches on, so the two
		// methods must stay in step.
		menu.add(0, 0, 0, getResources().getString(R.string.tt_addwebsite));
		menu.add(0, 1, 1, getResources().getString(R.string.tt_copy));
		menu.add(0, 2, 2, getResources().getString(R.string.tt_open_browser));
		menu.add(0, 3, 3, getResources().getString(R.string.tt_addfolder));
		menu.add(0, 4, 4, getResources().getString(R.string.sc_message));
		menu.add(0, 5, 5, getResources().getString(R.string.shareit));
	}

	@Override
	@SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi"})
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
		        .getMenuInfo();
		int menuItemIndex = item.getItemId();

		// Row data is read back from the long-pressed row's TextViews into static fields, which
		// both the branches below and the website dialog use.
		title = ((TextView) info.targetView.findViewById(R.id.feed_title))
		        .getText().toString();
		pubdate = ((TextView) info.targetView.findViewById(R.id.feed_date))
		        .getText().toString();
		description = ((TextView) info.targetView.findViewById(R.id.feed_desc))
		        .getText().toString();
		page_url = ((TextView) info.targetView.findViewById(R.id.Feed_RowLink))
		        .getText().toString();

		String book_this = this.getResources().getString(R.string.book_this);
		String page_on_url = this.getResources().getString(R.string.page_on_url);

		String sharetext = title + "\n" + description + "\n" + page_url;

		// "save" website
		if (menuItemIndex == 0) {
			// page_url, set just above, is the link the dialog stores when a folder is tapped.
			AddToWebsiteFolder(R.drawable.folderb, getResources().getString(
			        R.string.tt_website_folder),
			        R.layout.choose_website_folder_dialog);
		}
		// "copy" alert
		if (menuItemIndex == 1) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, page_url);
			sendIntent.setType("text/plain");
			// ClipData and the content ClipboardManager exist from API 11 on; older releases fall
			// back to the text ClipboardManager.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				android.content.ClipboardManager clipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData
				        .newPlainText("", page_url);
				clipboard.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				clipboard.setText(page_url);
			}
			Toast.makeText(getApplicationContext(), R.string.added_clipboard,
			        Toast.LENGTH_SHORT).show();
		}
		// "open in a browser" alert
		if (menuItemIndex == 2) {
			// If no installed app can handle the URI, ActivityNotFoundException leads to the
			// market hint toast instead.
			Intent i = new Intent(Intent.ACTION_VIEW);
			String url = page_url;
			Uri uri = Uri.parse(url);
			try {
				i.setData(uri);
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(
				        getApplicationContext(),
				        getResources().getString(R.string.open_folder_on_market),
				        Toast.LENGTH_SHORT).show();
			}

		}

		// "add to folder" alert
		if (menuItemIndex == 3) {
			// Re-reads the common fields and also the image URL and category views, which only
			// this branch needs.
			title = ((TextView) info.targetView.findViewById(R.id.feed_title))
			        .getText().toString();
			page_url = ((TextView) info.targetView.findViewById(R.id.Feed_RowLink))
			        .getText().toString();
			pubdate = ((TextView) info.targetView.findViewById(R.id.feed_date))
			        .getText().toString();
			description = ((TextView) info.targetView.findViewById(R.id.feed_desc))
			        .getText().toString();
			imageurl = ((TextView) info.targetView.findViewById(R.id.feed_url))
			        .getText().toString();
			category = ((TextView) info.targetView.findViewById(R.id.rss_row_category))
			        .getText().toString();

			// Only Model, Result, DeciderItem and Advertisement keep their category; anything
			// else, including an empty category, is stored as 'OtherRSSItem'.
			if (category.equals("Model") || category.equals("Result")
			        || category.equals("DeciderItem")
			        || category.equals("Advertisement")) {
				hcategory = category;
			} else {
				hcategory = "OtherRSSItem";
			}

			RssItem rss = new RssItem(title, page_url, description, imageurl,
			        pubdate, hcategory);

			Db_MFDirectory db = new Db_MFDirectory(getApplicationContext());
			db.addItem(rss);
			db.close();
			Toast.makeText(getApplicationContext(),
			        getResources().getString(R.string.item_added_folder),
			        Toast.LENGTH_SHORT).show();
		}

		// "message" alert
		if (menuItemIndex == 4) {
			// sharetext is the title, description and link on separate lines.
			Intent i = new Intent(this, Message_Act.class);
			i.putExtra("message_txt", sharetext);
			startActivity(i);
		}

		// "Send via Email" alert
		if (menuItemIndex == 5) {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_EMAIL, "");
			i.putExtra(Intent.EXTRA_SUBJECT, book_this + " " + title);
			i.putExtra(
			        Intent.EXTRA_TEXT,
			        book_this + " " + title + "\n\n" + pubdate + "\n\n"
			                + description + "\n\n" + page_on_url + " " + page_url
			                + "\n\n" + getResources().getString(R.string.reco_message));
			i.setType("text/plain");
			// The same mail body is also put on the clipboard, which is what the toast after the
			// chooser reports.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				android.content.ClipboardManager clipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData.newPlainText(
				        "",
				        book_this + " " + title + "\n\n" + pubdate + "\n\n"
				                + description + "\n\n" + page_on_url + " " + page_url
				                + "\n\n" + getResources().getString(R.string.reco_message));
				clipboard.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				clipboard.setText(book_this + " " + title + "\n\n" + pubdate + "\n\n"
				        + description + "\n\n" + page_on_url + " " + page_url + "\n\n"
				        + getResources().getString(R.string.reco_message));
			}
			startActivity(Intent.createChooser(i,
			        getResources().getString(R.string.sendmail_chooser)));

			Toast.makeText(getApplicationContext(), R.string.added_clipboard,
			        Toast.LENGTH_SHORT).show();
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	/**
	 * Opens a dialog listing the model and result folders; folder_res must contain the listv and
	 * countmf views that are looked up below.
	 */
	public void AddToFolder(int icon, String title, int folder_res) {
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(folder_res);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(d.getWindow().getAttributes());
		// The attributes are copied from the dialog window, widened to full width with a
		// content-sized height, and applied once the dialog is shown.
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);
		// Folder List
		directorydetails2 = GetSearchResults2();
		adapter2 = new RSSATOM_Directory_Adapter(this, directorydetails2);
		lv2 = (ListView) d.findViewById(R.id.listv); // Folder Liste
		lv2.setAdapter(adapter2);

		countfolderdatas = (TextView) d.findViewById(R.id.countmf);
		countfolderdatas.setText(String.valueOf(lv2.getCount()));
		foldercount = String.valueOf(lv2.getCount());

		lv2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
			        int position, long id) {
				// The category text of the tapped folder row decides where all loaded items are
				// saved.
				String category1 = ((TextView) view.findViewById(R.id.rss_directory_cat)).getText()
				        .toString();
				Db_MFDirectory db1 = new Db_MFDirectory(getApplicationContext());
				db1.addAllRSSItemsModel(rssItems, category1);
				db1.close();

				// The list and count are refreshed before dismissing, so foldercount and
				// countfolderdatas reflect the newly saved items.
				directorydetails2 = GetSearchResults2();
				adapter2 = new RSSATOM_Directory_Adapter(d.getContext(),
				        directorydetails2);
				lv2 = (ListView) d.findViewById(R.id.listv); // Folder Liste
				lv2.setAdapter(adapter2);
				registerForContextMenu(lv2);
				countfolderdatas = (TextView) d
				        .findViewById(R.id.countmf);
				countfolderdatas.setText(String.valueOf(lv2.getCount()));
				foldercount = String.valueOf(lv2.getCount());
				d.dismiss();
				Toast.makeText(getApplicationContext(),
				        getResources().getString(R.string.item_added),
				        Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Opens the website-folder dialog for the single link in page_url; the user types a key into
	 * addkey and taps a folder to store the link there.
	 */
	public void AddToWebsiteFolder(int icon, String title, int folder_res) {
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(folder_res);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(d.getWindow().getAttributes());
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);

		// Folder List
		ws_directorydetails = GetWebsiteFolder();
		ws_adapter = new Website_Directory_Adapter(this, ws_directorydetails);

		ws_lv = (ListView) d.findViewById(R.id.listv); // Folder Liste
		ws_lv.setAdapter(ws_adapter);
		countfolderdatas = (TextView) d.findViewById(R.id.countmf);
		countfolderdatas.setText(String.valueOf(ws_lv.getCount()));
		foldercount = String.valueOf(ws_lv.getCount());

		ws_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
			        int position, long id) {
				cat = ((TextView) view.findViewById(R.id.itemCat)).getText().toString();
				String addkey = ((EditText) d.findViewById(R.id.addkey))
				        .getText().toString();
				// An empty key only shows a toast. After a successful save the dialog also stays
				// open, so the same link can be filed under further folders.
				if (addkey.equals("")) {
					Toast.makeText(getApplicationContext(),
					        getResources().getString(R.string.no_index),
					        Toast.LENGTH_SHORT).show();
				} else {
					DB_Websites db1 = new DB_Websites(getApplicationContext());
					// Stores the typed key, the link from the last long-pressed row and the tapped
					// folder's category.
					db1.addSite(new RSS_Item(addkey, page_url, cat));
					db1.close();
					ws_directorydetails = GetWebsiteFolder();
					ws_adapter = new Website_Directory_Adapter(RSS_Act.this,
					        ws_directorydetails);

					ws_lv = (ListView) d.findViewById(R.id.listv); // Folder Liste
					ws_lv.setAdapter(ws_adapter);
					countfolderdatas = (TextView) d
					        .findViewById(R.id.countmf);

					countfolderdatas.setText(String.valueOf(ws_lv.getCount()));
					foldercount = String.valueOf(ws_lv.getCount());

					Toast.makeText(getApplicationContext(),
					        getResources().getString(R.string.item_added),
					        Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	// Folder list of the model/result directory
	public ArrayList GetSearchResults2() {
		// Builds a new item for each Db_MFDirectory directory, copying id, category, cat and count
		// and fixing the image number at 1.
		ArrayList results2 = new ArrayList();
		Db_MFDirectory db = new Db_MFDirectory(getApplicationContext());
		int x = 1;
		for (RSSATOM_Directory_Item cn : (List<RSSATOM_Directory_Item>) db.getAllDirectories()) {
			item_details2 = new RSSATOM_Directory_Item();
			String id = cn.getId();
			String category = cn.getCategory();
			String cat = cn.getCat();
			String count = cn.getCount();

			item_details2.setId(id);
			item_details2.setCategory(category);
			item_details2.setCat(cat);
			item_details2.setCount(count);
			item_details2.setImageNumber(1);

			results2.add(item_details2);
			x++;

		}
		db.close();

		return results2;
	}

	// Folder list of the website directory
	public ArrayList GetWebsiteFolder() {
		ArrayList results2 = new ArrayList();
		DB_Websites db = new DB_Websites(getApplicationContext());
		int x = 1;
		// Same copying as GetSearchResults2, but over the website directories in DB_Websites.
		for (Website_Directory_Item cn : (List<Website_Directory_Item>) db.getAllDirectories()) {
			ws_item_details = new Website_Directory_Item();
			String id = cn.getId();
			String category = cn.getCategory();
			String cat = cn.getCat();
			String count = cn.getCount();

			ws_item_details.setId(id);
			ws_item_details.setCategory(category);
			ws_item_details.setCat(cat);
			ws_item_details.setCount(count);
			ws_item_details.setImageNumber(1);

			results2.add(ws_item_details);
			x++;

		}
		db.close();

		return results2;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/** Background Async Task to get RSS data from URL */
	class LoadRssFeedItems extends AsyncTask<String, Void, String> {
		/**
		 * The activity is passed in explicitly, and the task reaches the dialog, parser and row
		 * list through it.
		 */
		private final RSS_Act activity;

		LoadRssFeedItems(RSS_Act act) {
			activity = act;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog before sending http request
			activity.pDialog = new ProgressDialog(activity);
			activity.pDialog.setMessage(getResources().getString(R.string.progress_dialog));
			activity.pDialog.setIndeterminate(false);
			activity.pDialog.setCancelable(true);
			activity.pDialog.show();

		}

		@Override
		protected String doInBackground(String... args) {

			String rss_url = args[0];

			prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
			// 'cachetime' must hold an integer string giving minutes, since it is compared with
			// min below; its default '' would make Integer.valueOf throw, and 0 turns caching off.
			String cachetime = prefs.getString("cachetime", "");

			int caching = Integer.valueOf(cachetime);

			if (caching != 0) {
				cachecheck = 1;
			} else {
				cachecheck = 0;
			}

			if (cachecheck == 1) {
				Db_RSSCache cache = new Db_RSSCache(activity.getApplicationContext());
				// Three cases: a cached entry younger than caching minutes is parsed from its
				// stored XML, an older one is fetched again and overwritten, and a missing one is
				// fetched and added.
				if (cache.isCacheExists(rss_url)) {
					RSSCache rss = cache.getCache(rss_url);
					String addtime = rss.getAddtime();
					long addtimemiliseconds = Long.valueOf(addtime);
					Calendar c2 = Calendar.getInstance();
					long now2 = c2.getTimeInMillis();
					// Example: an entry stored at t, checked at t + 2,700,000 ms, gives min 45,
					// hours 0 and days 0; with cachetime 30, 45 >= 30, so the feed is reloaded.
					long millisecondsdiff = now2 - addtimemiliseconds;
					days = millisecondsdiff / (1000 * 60 * 60 * 24);
					hours = millisecondsdiff / (1000 * 60 * 60);
					min = millisecondsdiff / (1000 * 60);

					if (min >= caching) {
						// cache expired: reload the feed and update the cache
						rss_feed_xml = activity.rssParser.getXmlFromUrl(rss_url);
						cache.updateCache(new RSSCache(rss_url, rss_feed_xml, null));
						rssItems = activity.rssParser.getRSSFeedItems(rss_url, cachecheck,
						        rss_feed_xml);
					} else {
						rss_feed_xml = rss.getRSSXML();
						rssItems = activity.rssParser.getRSSFeedItems(rss_url, cachecheck,
						        rss_feed_xml);
					}
				} else {
					rss_feed_xml = activity.rssParser.getXmlFromUrl(rss_url); // getting XML from URL
					cache.addCache(new RSSCache(rss_url, rss_feed_xml, null));
					rssItems = activity.rssParser
					        .getRSSFeedItems(rss_url, cachecheck, rss_feed_xml);
				}
				cache.close();
			} else {
				// With caching off, the parser receives cachecheck 0 and no XML text.
				rssItems = activity.rssParser.getRSSFeedItems(rss_url, 0, null);
			}

			// Reset before the loop, so a feed without Model or Result items leaves the favourite
			// button showing its no-items toast.
			modelorresult = "";

			final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

			// looping through each item
			for (RSSItem item : (List<RSSItem>) rssItems) {

				// creating new HashMap
				HashMap<String, String> map = new HashMap<String, String>();

				// adding each child node to HashMap key => value
				map.put(TAG_TITLE, item.getTitle());
				map.put(TAG_LINK, item.getLink());
				map.put(TAG_PUB_DATE, item.getPubdate());
				try {
					description = item.getDescription();
					// The three patterns strip markup: whole tags within one line, a tag that
					// opens but reaches a line break before closing (the escaped newline ends the
					// match), and the first leftover '>' together with the text before it on its
					// line.
					description = description.replaceAll("<(.*?)\\>", " ");
					description = description.replaceAll("<(.*?)\\\n", " ");
					description = description.replaceFirst("(.*?)\\>", " ");
					// Only the entities listed here are mapped. "&amp;" becomes a space, not an
					// ampersand, and any other entity stays as written.
					description = description.replaceAll("&nbsp;", " ");
					description = description.replaceAll("&amp;", " ");
					description = description.replaceAll("&quot;", "\'");
					description = description.replaceAll("&#xe7;", "ç");
					description = description.replaceAll("&#xe3;", "ã");
					description = description.replaceAll("&#xf3;", "ó");
					description = description.replaceAll("&#xe1;", "á");
					description = description.replaceAll("&#xe9;", "é");
					description = description.replaceAll("&#xed;", "í");
					description = description.replaceAll("&#xea;", "ê");
					description = description.replaceAll("&#xc9;", "É");

				} catch (Exception e) {
					// Any exception in the cleanup chain falls back to Html.fromHtml on the raw
					// description, which drops the markup by itself.
					description = Html.fromHtml(item.getDescription()).toString();

				}
				map.put(TAG_DESRIPTION, description);
				map.put(TAG_MEDIA, item.getURL());
				map.put(TAG_CATEGORY, item.getCategory());

				// getCategory must be non-null for every item; the last item whose category is
				// Result or Model sets modelorresult.
				if (item.getCategory().equals("Result")
				        || item.getCategory().equals("Model")) {
					modelorresult = item.getCategory();
				}
				items.add(map);

			}

			// Views may only be changed on the main thread, so the rows are handed over through
			// lv.post; they are appended to rssItemList rather than replacing it.
			lv.post(new Runnable() {
				@Override
				public void run() {
					activity.rssItemList.addAll(items);
					adapter = new Lazy_Adapter(activity, activity.rssItemList);
					lv.setAdapter(adapter);
					activity.registerForContextMenu(activity.getListView());
					activity.countdatas.setText(String.valueOf(lv.getCount()));
				}
			});
			// The result is not used; onPostExecute only dismisses the dialog.
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog
			activity.pDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		// adView stays null when Ad_View.ShowView returned no view, so resume, pause and destroy
		// are forwarded only when it exists.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
		SlideMenu.setSlideMenu(this);
	}

	/**
	 * Creating slidemenu menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.layout.litlemenu, menu);
		return true;
	}

	@Override
	@SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi"})
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item handling is delegated to LitleMenu, which receives this activity together with the
		// chosen item.
		return LitleMenu.handleOnItemSelected(item, this);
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
	 * Saving any state makes onCreate's bundle non-null on recreation, which sends the user to
	 * Start_Act; the 'new_start' value is never read back, since only the bundle's presence
	 * matters.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Save UI state changes to the savedInstanceState.
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * Copies the static rssItems into Db_RSS_Offline under rss_link on a background thread. It
	 * stores whatever rssItems holds when the task runs, so pressing the button before the feed
	 * has loaded stores the earlier contents.
	 */
	private class RssOfflineTask extends AsyncTask<String, Void, String> {
		private final RSS_Act activity;

		RssOfflineTask(RSS_Act act) {
			activity = act;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			offlineDialog = new ProgressDialog(activity);
			offlineDialog.setMessage(getResources().getString(R.string.progress_offline));
			offlineDialog.setIndeterminate(false);
			offlineDialog.setCancelable(true);
			offlineDialog.show();

		}

		@Override
		protected String doInBackground(String... urls) {
			Db_RSS_Offline db_offline = new Db_RSS_Offline(activity.getApplicationContext());
			db_offline.addAllItems(rssItems, rss_link);
			db_offline.close();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The confirmation toast appears only after the offline write has finished and the
			// dialog is gone.
			offlineDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(),
			        activity.getResources().getString(R.string.item_added),
			        Toast.LENGTH_SHORT).show();
		}

	}

}
