/*
 * Shows the user's saved feed channels from Db_RSS in a list and lets the user add, delete, share,
 * copy, file into folders, switch between RSS and Atom, and read the items stored offline for each
 * channel. onCreate wires the views and starts loadStoreSites, which fills the channel list in the
 * background. After any later change, getNewResult rebuilds adapter_il_dialog from the database;
 * the caller then sets it on lv and rewrites the count label. Context menu actions copy the
 * pressed row's title and links into static fields, which AddToFolder, GetOfflineRSS and
 * GetOfflineAtom read, so those fields must be set before the dialogs open. The static dialog d
 * and the lists lv1 and lv2 tell the search watcher which dialog list to filter.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.database.Db_RSS_Offline;
import com.fenrivio.database.Db_Source;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Many fields are static, so their values outlive an instance: a recreated activity still sees the
 * last dialog, adapters and links that an earlier instance stored there.
 */
@SuppressLint("ServiceCast")
public class Infolist_Act extends Activity {

	RSS_Parser rssParser = new RSS_Parser();
	RSS_Feed rssFeed;
	ArrayList rssFeedList;
	ImageButton btnAddSite;

	ProgressDialog pDialog;
	public static TextView countrsschannels;
	public TextView middletext;

	/**
	 * adapter_il_dialog backs the channel list and is rebuilt by loadStoreSites and getNewResult;
	 * each refresh of lv sets the newly built adapter. adapter_sl backs the own-source list in
	 * setSearchCustomSource.
	 */
	public ListAdapter adapter_il_dialog,adapter_il,adapter_sl;


	public int open_search = 0,open_search2 =1;

	public static TextView countfolderdatas;
	public ListView lv;

	/**
	 * add_news, when 1, makes onResume rebuild the channel list once and reset it to 0. nostring
	 * is 1 when the stored Atom data held no entries, and GetOfflineAtom then hides its list.
	 */
	public int marker = 0,add_news = 0,nostring = 0;
	public ImageButton loeschen;
	/**
	 * lv1 shows the folder list of AddToFolder and lv2 the offline RSS list of GetOfflineRSS; the
	 * search watcher chooses between them by whether adapter2 is null.
	 */
	public static ListView source_lv,lv1,lv2;
	/**
	 * Holds the dialog most recently opened by DeleteItem, AddToFolder, GetOfflineRSS or
	 * GetOfflineAtom; each of them replaces it, and the search watcher looks up manager_countdatas
	 * inside it.
	 */
	public static Dialog d;
	public static String addtofolderinfo;
	public String offline_flag;

	/**
	 * Adapter and rows of the folder list, rebuilt from GetSearchResults whenever the folder
	 * dialog opens or its search text changes.
	 */
	public static RSSATOM_Directory_Adapter adapter;
	public static RSSATOM_Directory_Item item_details;
	public static ArrayList directorydetails;

	/**
	 * A non-null adapter2 marks the offline RSS dialog as the list to filter on search.
	 * AddToFolder and the offline context action set it to null before opening their dialogs.
	 */
	public static RSS_Offline_Adapter adapter2;
	public static RSSItem item_details2;
	public static ArrayList directorydetails2;

	public Atom_List_Adapter atom_adapter;
	public static ListView lv_atom;

	public List<RSS_Item> siteList;

	String[] sqliteIds;

	private AdView adView;

	/**
	 * countsortieren is reset to 0 on each offline RSS load; countsortieren_atom is 0 while the
	 * Atom list shows the stored order and 1 while it shows that order reversed.
	 */
	public static int countsortieren,countsortieren_atom;

	public static MenuAdapter menuadapter;
	public static ListView menulv;
	public static SlidingMenu menu;
	public static MenuAdapterDetails menu_details;
	public static ArrayList menuadapterdetails;

	/**
	 * Map keys read from Db_Source rows; setSearchCustomSource pairs them in this order with the
	 * id, title, link and web_rss_atom views of list_item2.
	 */
	private static final String  KEY_WEB_RSS_ATOM = "web_rss_atom",KEY_ID = "id", KEY_TITLE = "title", KEY_LINK = "link";

	/**
	 * rssatomtitle, link, rssatomlink and flag are filled from the pressed row by the context
	 * actions. rssatomlink is the key for the Db_RSS_Offline lookups and for updateRSSATOM_DIR.
	 * foldercount is the count text of the current dialog list, which is passed to
	 * updateDirectory.
	 */
	public static String link,flag,rssatomtitle,rssatomlink,page_url,foldercount;
	public static SharedPreferences prefs;
	public static List myrsslist;
	public int count_listitem;
	public static String pagelink;
	public ArrayList deletearray;

	public EditText search,search_news;
	public ImageButton search_now;

    /**
     * Map keys shared by loadStoreSites and getNewResult, paired in order with six views of
     * infolist_item. The id column is later parsed back to an int for deletes, so it must hold the
     * numeric row id.
     */
    public static String TAG_ID = "id",TAG_TITLE="title",TAG_LINK = "link",TAG_RSSATOMLINK = "rss_link",TAG_FLAG = "flag",TAG_CAT="cat";
	/**
	 * When this is 1 at onStart, the activity relaunches itself without animation and resets it to
	 * 0; onCreate also starts it at 0.
	 */
	public static int aktualisieren = 0 ;
	/**
	 * atomdetails holds the offline Atom rows currently shown; getSortOfflineAtom reads it to
	 * build the reversed list.
	 */
	public static ArrayList temp_item,atomdetails= new ArrayList();
	public static boolean first = true,first2 = true;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infolist);

		// A restored instance is not reused: it finishes and starts Start_Act. finish() does not
		// return early, so the rest of onCreate still runs on the closing instance.
		// onSaveInstanceState puts an entry into every saved bundle.
		if (savedInstanceState != null) {
			finish();
			startActivity(new Intent( getApplicationContext(), Start_Act.class));
		}

			aktualisieren = 0;

			// When the window has a platform title view, its parent is painted dark grey, rgb(72,
			// 70, 72).
			View titleView = getWindow().findViewById(android.R.id.title);
			if(titleView != null) {
			    ViewParent parent = titleView.getParent();
			    if(parent != null && (parent instanceof View)) {
			        View parentView = (View)parent;
			        parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			    }
			}

			// Sliding menu
			menu = SlideMenu.createSlideMenu(this);

			btnAddSite = (ImageButton) findViewById(R.id.addsite);
			rssFeedList = new ArrayList();

			final TextView sourcetext = (TextView) findViewById(R.id.TextViewSource);
			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The label shows the stored source_txt, or the built-in default text until a source
			// has been chosen.
			sourcetext.setText(prefs.getString("source_txt","Google News (RSS/ATOM)"));

			sourcetext.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				  setSearchCustomSource(R.drawable.searchabout, "Search", R.layout.newsearch);
			  }
			  });
			// The fuller listener: the provider spinner or the own sources, as info_source says
			sourcetext.setOnClickListener(new Infolist_Act$1(this));

			final EditText search_edit = (EditText) findViewById(R.id.edit_search);
			final ImageButton search_button = (ImageButton) findViewById(R.id.searchnow);

			// Search on/off
			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

				// news_search defaults to 1, so the search field, search button and source label
				// are shown until the preference holds another value; any value other than 1 hides
				// all three.
				int modus = prefs.getInt("news_search", 1);

				if (modus ==1)
				{
					search_edit.setVisibility(View.VISIBLE);
					search_button.setVisibility(View.VISIBLE);
					sourcetext.setVisibility(View.VISIBLE);
				}
				else
				{
					search_edit.setVisibility(View.GONE);
					search_button.setVisibility(View.GONE);
					sourcetext.setVisibility(View.GONE);
				}

			// The channel rows are read off the main thread; the list and its count appear only
			// when onPostExecute runs.
			new loadStoreSites().execute(new String[0]);

			lv = (ListView) findViewById(R.id.editlist);

			lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id) {
					// custom dialog

					final Dialog infoDialog = new Dialog(Infolist_Act.this);
					infoDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
					infoDialog.setContentView(R.layout.infodialog);
					infoDialog.setTitle(getResources().getString(R.string.deleterss));
					infoDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,R.drawable.edit);
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					lp.copyFrom(infoDialog.getWindow().getAttributes());
					lp.width = WindowManager.LayoutParams.FILL_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					infoDialog.show();
					infoDialog.getWindow().setAttributes(lp);

					// set custom dialog values
					TextView tv1 = (TextView) infoDialog.findViewById(R.id.owermix);
					TextView tv2 = (TextView) infoDialog.findViewById(R.id.urltext);
					final TextView tv3 = (TextView) view.findViewById(R.id.RSSID_Column);

					tv1.setText(((TextView) view.findViewById(R.id.txtv)).getText());
					tv2.setText(((TextView) view.findViewById(R.id.txtv2)).getText());

			    	Button delbtn = (Button) infoDialog.findViewById(R.id.deletefinal);
					Button nodelbtn = (Button) infoDialog.findViewById(R.id.nodelete);

					delbtn.setOnClickListener(new Button.OnClickListener() {
						@Override
						public void onClick(View v) {
							final RSS_Item newSite = new RSS_Item();
							newSite.setId(Integer.parseInt(tv3.getText().toString()));

							// Delete site from database
					        Db_RSS db_rss = new Db_RSS(getApplicationContext());
					        db_rss.deleteSite(newSite);

							infoDialog.dismiss();

							getNewResult();
							lv.setAdapter(adapter_il_dialog);
							lv.invalidateViews();


							countrsschannels = (TextView) findViewById(R.id.textrsschannels);
							countrsschannels.setText(String.valueOf(lv.getCount()));

						}
					});

					nodelbtn.setOnClickListener(new Button.OnClickListener() {
						@Override
						public void onClick(View v) {
							infoDialog.dismiss();
						}
					});
				}
			});
			// The fuller listener: a tap opens the channel, or deletes it in delete mode
			lv.setOnItemClickListener(new Infolist_Act$2(this));
			// Registers the channel list so that a long press builds the six-item menu in
			// onCreateContextMenu.
			registerForContextMenu(lv);


			// Add own site
			btnAddSite.setOnClickListener(new View.OnClickListener() {

					// Opens a full-width dialog for a new channel; it closes when the user touches
					// outside it or taps the nodelete button.
					public void onClick(View arg0) {
						// custom dialog
						final Dialog infoDialog = new Dialog(Infolist_Act.this);
						infoDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
						infoDialog.setContentView(R.layout.newsite);
						infoDialog.setTitle(getResources().getString(R.string.plus));
						infoDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,R.drawable.edit);
						WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
						lp.copyFrom(infoDialog.getWindow().getAttributes());
						lp.width = WindowManager.LayoutParams.FILL_PARENT;
						lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
						infoDialog.show();
						infoDialog.getWindow().setAttributes(lp);
						infoDialog.setCanceledOnTouchOutside(true);

						// set custom dialog values
						final EditText inputurl = (EditText) infoDialog.findViewById(R.id.inputurl_title);
						final EditText inputurl_url = (EditText) infoDialog.findViewById(R.id.inputurl_url);

				    	Button delbtn = (Button) infoDialog.findViewById(R.id.addfinal);
						Button nodelbtn = (Button) infoDialog.findViewById(R.id.nodelete);

						delbtn.setOnClickListener(new Button.OnClickListener() {
							@Override
							public void onClick(View v) {
								//Check for empty data in the form
				                if(inputurl.getText().toString().trim().length() > 0 && inputurl_url.getText().toString().trim().length() > 0 ){

				                	if (inputurl_url.getText().toString().contains("http"))
				    				{

				                		final RSS_Item newSite = new RSS_Item();
						                newSite.setTitle(inputurl.getText().toString());
						                newSite.setLink(inputurl_url.getText().toString());
						                newSite.setRSSLink(inputurl_url.getText().toString());
						                newSite.setFlag("rss");
						                newSite.setCat("all");

						                // Writing site to database
						                Db_RSS db_rss = new Db_RSS(getApplicationContext());
						                db_rss.addSite(newSite);

						                infoDialog.dismiss();

										marker = 1;

										// getNewResult re-reads every site, and the new adapter is
										// then set on lv so that the added channel appears; the
										// count label is rewritten from lv.getCount().
										getNewResult();
										lv.setAdapter(adapter_il_dialog);
										lv.invalidateViews();

										countrsschannels = (TextView) findViewById(R.id.textrsschannels);
										countrsschannels.setText(String.valueOf(lv.getCount()));

				    				}
				                	else
				                	{
				                		 Toast.makeText(getApplicationContext(),R.string.no_website, Toast.LENGTH_SHORT).show();
				                	}

				                }
				                else
				                {
				                	Toast.makeText(getApplicationContext(),R.string.no_empty, Toast.LENGTH_SHORT).show();
				                }

							}
						});

						nodelbtn.setOnClickListener(new Button.OnClickListener() {
							@Override
							public void onClick(View v) {
								infoDialog.dismiss();
							}
						});

					}
				});


			// Delete on/off
			countrsschannels = (TextView) findViewById(R.id.textrsschannels);
			// Tapping the count flips delete_modus_infolist between "0" and "1" and swaps the lock
			// icon. It uses loeschen, which onCreate assigns further down, before any click can
			// arrive.
			countrsschannels.setOnClickListener(new View.OnClickListener(){
        		public void onClick(View v) {
        			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    				String mode = prefs.getString("delete_modus_infolist", "0");

        			if (mode.equals("0"))
        			{
        					mode = "1";
	        				SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
	        				sp.putString("delete_modus_infolist", mode);
        		            // commit() writes synchronously, so the new mode is already stored
        		            // when the next tap reads it.
        		            sp.commit();

        		            loeschen.setImageResource(R.drawable.unlocked_en);
        			}
        			else
        			{
	        				mode = "0";
	        				SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
	        				sp.putString("delete_modus_infolist", mode);
        		            sp.commit();

        		            loeschen.setImageResource(R.drawable.locked);
        		    }
        		}
        	});

			// Search
			search_news = (EditText) findViewById(R.id.edit_search);
			search_now = (ImageButton) findViewById(R.id.searchnow);

			search_now.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {

						add_news = 1;
						marker = 1;

						getNewResult();
						lv.setAdapter(adapter_il_dialog);
						lv.invalidateViews();

					}
				});
			// The fuller listener: the search over the chosen source
			search_now.setOnClickListener(new Infolist_Act$5(this));


			// Delete on/off
			loeschen = (ImageButton) findViewById(R.id.loeschbutton);
			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		    // The icon starts out matching the stored mode; any value other than "0" shows the
		    // unlocked icon.
		    String mode = prefs.getString("delete_modus_infolist", "0");

			if (mode.equals("0"))
				loeschen.setImageResource(R.drawable.locked);
			else
				loeschen.setImageResource(R.drawable.unlocked_en);

      		loeschen.setOnClickListener(new View.OnClickListener(){
        		public void onClick(View v) {
        			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    				String mode = prefs.getString("delete_modus_infolist", "0");

        			if (mode.equals("0"))
        			{
        					mode = "1";
	        				SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
	        				sp.putString("delete_modus_infolist", mode);
        		            sp.commit();

        		            loeschen.setImageResource(R.drawable.unlocked_en);
        			}
        			else
        			{
	        				mode = "0";
	        				SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
	        				sp.putString("delete_modus_infolist", mode);
        		            sp.commit();

        		            loeschen.setImageResource(R.drawable.locked);
        		    }
        		}
        	});
      		// The fuller listener: delete mode on, or all channels deleted, after asking
      		loeschen.setOnClickListener(new DeleteClickListener(this));


			// SLIDING MENU SHORTCUT
      		ImageButton slidingmenu_icon = (ImageButton) findViewById(R.id.slidingmenu_icon);

      		slidingmenu_icon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

						// Opens or closes the sliding menu built at the start of onCreate.
						menu.toggle();
				}
			});

      		// SEARCH BUTTON
      		ImageButton searcheverywhere = (ImageButton) findViewById(R.id.searcheverywhere);

      		searcheverywhere.setOnClickListener(new View.OnClickListener(){
      			public void onClick(View v) {
      				// Reuses the own-source dialog, but with the search layout, whose list must
      				// still have the newssource_list and numbersources views.
      				setSearchCustomSource(R.drawable.searchabout, "Search", R.layout.search);
				}
			});

      		// Optionsbutton
      		ImageButton optionsbutton = (ImageButton) findViewById(R.id.optionsbutton);

      		optionsbutton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

						Intent optionsIntent = new Intent(getBaseContext(),com.fenrivio.pref.Preferences_Frag_Act.class);
				    	startActivity(optionsIntent);
				}
			});

      		// REFRESH BUTTON
      		ImageButton refreshbtn = (ImageButton) findViewById(R.id.reload);

      		refreshbtn.setOnClickListener(new View.OnClickListener(){
      			public void onClick(View v) {

      					// Refreshing starts this activity again with the same intent and finishes
      					// this instance, so onCreate reloads everything from the database.
      					Intent i = getIntent();
      					Infolist_Act.this.startActivity(i);
      					Infolist_Act.this.finish();
				}
			});

      		middletext = (TextView) findViewById(R.id.middletext);
      		middletext.setOnClickListener(new View.OnClickListener(){
      			public void onClick(View v) {
      				if (lv.getVisibility()==View.VISIBLE)
      				{
      					lv.setVisibility(View.GONE);
      				} else
      				{
      					lv.setVisibility(View.VISIBLE);
      				}
      			}
      		});
      		// The fuller listener: the filter field of the channel list
      		middletext.setOnClickListener(new Infolist_Act$11(this));
      		((EditText) findViewById(R.id.urlSearch_iof)).addTextChangedListener(new Infolist_Act$12(this));
      		// Back up or restore feedchannels.db
      		findViewById(R.id.import_export).setOnClickListener(new Infolist_Act$10(this));

			// DIRECTORY OR SEARCH + SEARCH ON/OFF
			
			search = (EditText) findViewById(R.id.searchDirectory);

			// Only afterTextChanged acts. If the offline RSS dialog is current (adapter2 set), the
			// stored items are reloaded unsorted and filtered. Otherwise, once a folder dialog has
			// been opened, the folders are reloaded and filtered. With neither, typing has no
			// effect.
			search.addTextChangedListener(new TextWatcher() {
	            public void afterTextChanged(Editable s) {
	            	// adapter2 is tested first, so a folder dialog is filtered only while adapter2
	            	// is null, as AddToFolder leaves it.
	            	if (adapter2 != null)
					{
	            		countsortieren = 0;
						directorydetails2 = GetSearchResults2(0);
						adapter2 = new RSS_Offline_Adapter(Infolist_Act.this, directorydetails2);
						lv2.setAdapter(adapter2);

						countfolderdatas = (TextView) d.findViewById(R.id.manager_countdatas);
						countfolderdatas.setText(String.valueOf(lv2.getCount()));

						// Filtering runs asynchronously, so the count is written twice: at once
						// with the unfiltered total, then with the filtered number on completion.
						// foldercount keeps the filtered number for updateDirectory.
						adapter2.getFilter().filter(s.toString(), new Filter.FilterListener() {
							public void onFilterComplete(int count) {
								countfolderdatas.setText(String.valueOf(lv2.getCount()));
								foldercount = String.valueOf(lv2.getCount());
							}
						});

						countfolderdatas.setVisibility(View.VISIBLE);
					}
					else if (lv1 != null && d != null)
					{
						directorydetails = GetSearchResults();
						adapter = new RSSATOM_Directory_Adapter(Infolist_Act.this, directorydetails);
						lv1.setAdapter(adapter);

						countfolderdatas = (TextView) d.findViewById(R.id.manager_countdatas);
						countfolderdatas.setText(String.valueOf(lv1.getCount()));

						adapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
							public void onFilterComplete(int count) {
								countfolderdatas.setText(String.valueOf(lv1.getCount()));
								foldercount = String.valueOf(lv1.getCount());
							}
						});

						countfolderdatas.setVisibility(View.VISIBLE);
					}
	            }

	            public void beforeTextChanged(CharSequence s, int start,
	                    int count, int after) {
	            }

	            public void onTextChanged(CharSequence s, int start,
	                    int before, int count) {
	            }
	        });

			
			// Show AD
			adView = Ad_View.ShowView(this);

	}

	/**
	 * Builds adapter_il_dialog from db.getAllSitesMAP() on a worker thread and installs it on lv
	 * on the UI thread. Those maps must use the TAG_ keys as column names, or the rows show empty
	 * views.
	 */
	@SuppressWarnings("rawtypes")
	class loadStoreSites extends AsyncTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			Db_RSS db = new Db_RSS(getApplicationContext());
			// Only the adapter is built here; touching lv is left to onPostExecute, because views
			// may be changed only on the UI thread.
			adapter_il_dialog =  new SimpleAdapter(Infolist_Act.this, db.getAllSitesMAP(),
			        R.layout.infolist_item, new String[] {TAG_ID,TAG_TITLE,TAG_LINK,TAG_RSSATOMLINK,TAG_FLAG,TAG_CAT },
			        new int[] { R.id.RSSID_Column,R.id.txtv,R.id.txtv2,R.id.txtv3,R.id.imagerssatom,R.id.txtv4});

			return null;
		}

		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			{
			  lv.setAdapter(adapter_il_dialog);
			  lv.invalidateViews();
			  lv.setFastScrollEnabled(true);

			  // The count label is filled only after the adapter is set, so it reads the number of
			  // loaded channels, for example 12 for 12 rows.
			  int countlv = lv.getCount();
			  countrsschannels = (TextView)findViewById(R.id.textrsschannels);
			  countrsschannels.setText(String.valueOf(countlv));

			}
		}
	}

	@Override
	public void onStart() {
	    super.onStart();
	// When aktualisieren was set to 1, the activity relaunches its own intent with no transition
	// animation and then resets the flag, so the following start does not relaunch again.
	if (aktualisieren == 1)
	  {
		Intent i = getIntent();
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		overridePendingTransition(0, 0);
		finish();
		startActivity(i);

		countrsschannels = (TextView) findViewById(R.id.textrsschannels);
		countrsschannels.setText(String.valueOf(lv.getCount()));

		aktualisieren = 0;
	  }

	}

	@Override
	public void onStop() {
	    super.onStop();
	}

	// ABOUT MENU
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Fills the options menu from the about resource; LitleMenu handles the selections.
		inflater.inflate(R.layout.about,menu);
		return true;
	}

	@SuppressLint({ "NewApi", "NewApi",
		"NewApi", "NewApi" })
@Override
	public boolean onOptionsItemSelected (MenuItem item) {
	return LitleMenu.handleOnItemSelected(item, this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// Only the channel list gets a menu. Item ids 0 to 5 are the branches in
		// onContextItemSelected: delete, share, add to folder, read offline, copy feed link and
		// switch feed type.
		if(v.getId()==R.id.editlist) {

			menu.setHeaderTitle(R.string.contextmenu);
			menu.add(0, 0 ,0, getResources().getString(R.string.hcontext_01));
			menu.add(0, 1 ,1, getResources().getString(R.string.hcontext_02));
			menu.add(0, 2, 2, getResources().getString(R.string.hcontext_03));
			menu.add(0, 3, 3, getResources().getString(R.string.hcontext_04));
			menu.add(0, 4, 4, getResources().getString(R.string.contextmenu_view));
			menu.add(0, 5, 5, getResources().getString(R.string.contextmenu_update));


		  }
		// A long press on a setabout view opens the link text of its diagtext child with
		// ACTION_VIEW instead of showing a menu; if no app can open it, the noactivity toast is
		// shown.
		if(v.getId()==R.id.setabout) {

			AdapterView.AdapterContextMenuInfo info2 = (AdapterView.AdapterContextMenuInfo) menuInfo;
			pagelink = ((TextView)info2.targetView.findViewById(R.id.diagtext)).getText().toString();

  	      	Intent intent = new Intent(Intent.ACTION_VIEW);
  	      	Uri data = Uri.parse(pagelink);
  	      	try {
  	      		intent.setData(data);
  	      		startActivity(intent);
  	      	} catch (ActivityNotFoundException e) {
  	      		Toast.makeText(getApplicationContext(), getResources().getString(R.string.noactivity), Toast.LENGTH_SHORT).show();
  	      	}
		  }
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onContextItemSelected(MenuItem item){
		// Each branch reads the pressed row through info.targetView, so it depends on the view ids
		// of infolist_item.
		AdapterContextMenuInfo info = (AdapterContextMenuInfo)item.getMenuInfo();
		int index = item.getItemId();

		// Deletes by the numeric id in the hidden id column and then refreshes the list and count
		// the same way as after adding a channel.
		if(index==0){
			String id_ListItem = ((TextView)info.targetView.findViewById(R.id.RSSID_Column)).getText().toString();

		        Db_RSS db_rss = new Db_RSS(getApplicationContext());
		        RSS_Item site = new RSS_Item();
		        site.setId(Integer.parseInt(id_ListItem));
		        db_rss.deleteSite(site);

		        getNewResult();
				lv.setAdapter(adapter_il_dialog);
				lv.invalidateViews();

				countrsschannels = (TextView) findViewById(R.id.textrsschannels);
				countrsschannels.setText(String.valueOf(lv.getCount()));
		}

		// The feed link comes from the database by row id, not from the row's views. The same
		// title, link and share_intro text is both offered in the share chooser and copied to the
		// clipboard.
		if(index==1){
			String id_ListItem2 = ((TextView)info.targetView.findViewById(R.id.RSSID_Column)).getText().toString();

			Db_RSS db_rss = new Db_RSS(getApplicationContext());
			RSS_Item rssItem = db_rss.getSite(Integer.parseInt(id_ListItem2));

			String link_ListItem = rssItem.getRSSLink();
			String title_ListItem = ((TextView)info.targetView.findViewById(R.id.txtv)).getText().toString();

				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.link_to_dev), ""});
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, title_ListItem);
				shareIntent.putExtra(Intent.EXTRA_TEXT, title_ListItem +"\n\n"+ link_ListItem +"\n\n"+ getResources().getString(R.string.share_intro));
				shareIntent.setType("text/plain");

		    // From Honeycomb on the content clipboard with ClipData is used; older releases fall
		    // back to the text clipboard.
		    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		    if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB){
		        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		        android.content.ClipData clip = android.content.ClipData.newPlainText("","" + title_ListItem +"\n\n"+ link_ListItem +"\n\n"+ getResources().getString(R.string.share_intro) + "");
		        clipboard.setPrimaryClip(clip);
		    } else{
		        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		        clipboard.setText("" + title_ListItem +"\n\n"+ link_ListItem +"\n\n"+ getResources().getString(R.string.share_intro) + "");
		    }


				startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.sharewith)));
				Toast.makeText(getApplicationContext(), R.string.oc2cb, Toast.LENGTH_SHORT).show();
		}

		// Stores the row's title, link, feed link and flag in static fields before opening the
		// folder dialog, whose listener reads them.
		if(index==2){
			rssatomtitle = ((TextView)info.targetView.findViewById(R.id.txtv)).getText().toString();
			link = ((TextView)info.targetView.findViewById(R.id.txtv2)).getText().toString();
			rssatomlink = ((TextView)info.targetView.findViewById(R.id.txtv3)).getText().toString();
			flag = ((TextView)info.targetView.findViewById(R.id.imagerssatom)).getText().toString();

			AddToFolder(R.drawable.add, getResources().getString(R.string.contextmenu_addtofolder), R.layout.directory);
		}

		// adapter2 is cleared first, so that an earlier offline RSS dialog does not stay the
		// search target. A flag of "atom" in any letter case opens the Atom viewer; any other
		// value opens the RSS viewer.
		if(index==3){
			adapter2 = null;
			rssatomlink = ((TextView)info.targetView.findViewById(R.id.txtv3)).getText().toString();
			rssatomtitle = ((TextView)info.targetView.findViewById(R.id.txtv)).getText().toString();

			offline_flag = ((TextView)info.targetView.findViewById(R.id.imagerssatom)).getText().toString();
			if (offline_flag.equalsIgnoreCase("atom"))
				GetOfflineAtom(R.drawable.offline, rssatomtitle, R.layout.offlinerss);
			else
				GetOfflineRSS(R.drawable.offline, rssatomtitle, R.layout.offlinerss);
        }

		// Copies only the row's feed link to the clipboard and confirms it with the oc2cb toast.
		if(index==4){
			rssatomlink = ((TextView)info.targetView.findViewById(R.id.txtv3)).getText().toString();
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, rssatomlink );
			shareIntent.setType("text/plain");

		    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		    if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB){
		        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		        android.content.ClipData clip = android.content.ClipData.newPlainText("",rssatomlink);
		        clipboard.setPrimaryClip(clip);
		    } else{
		        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		        clipboard.setText(rssatomlink);
		    }



				Toast.makeText(getApplicationContext(), R.string.oc2cb, Toast.LENGTH_SHORT).show();
		}

		// Only the exact value "rss" becomes "atom"; any other flag, including "RSS" or an empty
		// one, becomes "rss". count only chooses which toast names the new type.
		if(index==5){
			String id_ListItem2 = ((TextView)info.targetView.findViewById(R.id.RSSID_Column)).getText().toString();
			offline_flag = ((TextView)info.targetView.findViewById(R.id.imagerssatom)).getText().toString();

			// switch the feed type between RSS and Atom
			String new_flag;
			int count =0;
			if (offline_flag.equals("rss"))
			{
				new_flag ="atom";
				count = 1;
			}
			else
			{
				new_flag ="rss";
				count =2;
			}


			Db_RSS db_rss = new Db_RSS(getApplicationContext());
			db_rss.updateRSSATOM(id_ListItem2, new_flag);

			getNewResult();
			lv.setAdapter(adapter_il_dialog);
			lv.invalidateViews();

			if(count==1)
				Toast.makeText(getApplicationContext(), "Atom", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(getApplicationContext(), "RSS", Toast.LENGTH_SHORT).show();
		}

		// Returns true for every item, including ids not handled above, so no further handler
		// receives the selection.
		return true;
	}

		/**
		 * Opens a dialog with the given layout, title and left icon, then lets the spinner
		 * listener set below store the chosen provider.
		 */
		public  void setSearchSource(int icon, String title, int newdesign)
		{

			final Dialog infoDialog = new Dialog(Infolist_Act.this);
			infoDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			infoDialog.setContentView(newdesign);
			infoDialog.setTitle(title);
			infoDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,icon);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(infoDialog.getWindow().getAttributes());
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// The width and height are set on a copy of the window attributes and written back
			// after show(), so the dialog spans the screen width and wraps its height.
			infoDialog.show();
			infoDialog.getWindow().setAttributes(params);

			final Spinner spinner = (Spinner) infoDialog.findViewById(R.id.news_list);
			spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

			        String selectedItem = parent.getItemAtPosition(pos).toString();
			        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
			        sp.putString("news_source", selectedItem);
		            sp.putString("source_txt",spinner.getSelectedItem().toString());

		            sp.commit();

		            first2 = true;
		        	infoDialog.dismiss();
		       }

			    @Override
			    public void onNothingSelected(AdapterView<?> parent) {
			    	infoDialog.dismiss();
			    }
			});

			infoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			    public void onCancel(DialogInterface dialog) {
			        dialog.dismiss();
			    }
			});
			// The fuller listeners: they store source_id, which the search reads, and source_txt
			spinner.setOnItemSelectedListener(new SourceSpinnerListener(this, spinner, infoDialog));
			infoDialog.setOnCancelListener(new SourceDialogCancelListener(this));

		}

		/**
		 * Lists the user's own sources from Db_Source in a dialog and shows how many there are in
		 * numbersources; tapping one stores it through the listener set at the end.
		 */
		public  void setSearchCustomSource(int icon, String title, int newdesign) {

			// custom dialog
			final Dialog infoDialog = new Dialog(this);
			infoDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			infoDialog.setContentView(newdesign);
			infoDialog.setTitle(title);
			infoDialog.setFeatureDrawableResource(
					Window.FEATURE_LEFT_ICON, icon);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(infoDialog.getWindow().getAttributes());
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			infoDialog.show();
			infoDialog.getWindow().setAttributes(params);

			Db_Source db = new Db_Source(this);
			ArrayList ar = new ArrayList();

			ar = (ArrayList) db.getAllSourcesMAP();
			// Each source map is bound by the KEY_ names to four views of list_item2; the click
			// listener later reads title, link and web_rss_atom back from those views.
			adapter_sl = (ListAdapter) new SimpleAdapter(this, ar,
			        R.layout.list_item2, new String[] {KEY_ID,KEY_TITLE,KEY_LINK,KEY_WEB_RSS_ATOM },
			        new int[] {R.id.RSSID_Column, R.id.txtv,R.id.txtv2 ,R.id.web_rss_atom});

			source_lv = (ListView) infoDialog.findViewById(R.id.newssource_list);
			source_lv.setAdapter(adapter_sl);
			source_lv.invalidateViews();

			TextView si_anz = (TextView) infoDialog.findViewById(R.id.numbersources);
			si_anz.setText(String.valueOf(source_lv.getCount()));

			source_lv.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					final String title = ((TextView) view.findViewById(R.id.txtv)).getText().toString();
					final String link = ((TextView) view.findViewById(R.id.txtv2)).getText().toString();
					final String web_rss_atom = ((TextView) view.findViewById(R.id.web_rss_atom)).getText().toString();

					// set values
	    			SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
	    			sp.putString("news_source", link);
     				sp.putString("source_txt", title);
	    			sp.putString("news_source_txt", web_rss_atom);
	    			sp.commit();

	    			first = false;
	    			first2 = true;
					infoDialog.dismiss();

				}
			});
			// The fuller listener: it stores source_id, webrssatom_id and source_link for the search
			source_lv.setOnItemClickListener(new SourceListItemClickListener(this, infoDialog));

		}

		// Delete sites from a dialog list
		public void DeleteItem(int icon, String title, int newdesign)
		{

			// Uses the shared field d, so opening this dialog replaces whichever dialog d held
			// before.
			d = new Dialog(this);
			d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			d.setContentView(newdesign);
			d.setTitle(title);
			d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(d.getWindow().getAttributes());
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			d.show();
			d.getWindow().setAttributes(params);

			// The dialog's list uses the same freshly built adapter as the main list, so both
			// start with the same rows.
			getNewResult();
			final ListView dialogList = (ListView) d.findViewById(R.id.editlist);
			dialogList.setAdapter(adapter_il_dialog);

			final TextView dialogCount = (TextView) d.findViewById(R.id.textrsschannels);
			dialogCount.setText(String.valueOf(dialogList.getCount()));

			count_listitem = dialogList.getCount();

			// Each tap deletes the tapped channel at once, with no prompt, then rebuilds and
			// recounts the dialog list; count_listitem follows the dialog's count.
			dialogList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					RSS_Item site = new RSS_Item();
					site.setId(Integer.parseInt(((TextView) view.findViewById(R.id.RSSID_Column)).getText().toString()));

					Db_RSS db_rss = new Db_RSS(getApplicationContext());
					db_rss.deleteSite(site);

					getNewResult();
					dialogList.setAdapter(adapter_il_dialog);
					dialogList.invalidateViews();

					dialogCount.setText(String.valueOf(dialogList.getCount()));
					count_listitem = dialogList.getCount();
				}
			});

			((ImageButton) d.findViewById(R.id.deleteclose)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					d.dismiss();
				}
			});

			((Button) d.findViewById(R.id.deletedone)).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					d.dismiss();
				}
			});

			// Closing the dialog by either button or by back refreshes the main list and its
			// count, so the deletions made here show in lv.
			d.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					getNewResult();
					lv.setAdapter(adapter_il_dialog);
					lv.invalidateViews();

					countrsschannels = (TextView) findViewById(R.id.textrsschannels);
					countrsschannels.setText(String.valueOf(lv.getCount()));
				}
			});
		}

		// RSS Directory
		@SuppressWarnings("unchecked")
		public  void AddToFolder(int icon, String title, int newdesign)
		{

			// Opens the folder chooser in d, for the channel whose title and feed link the context
			// action stored just before.
			d = new Dialog(Infolist_Act.this);
			d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			d.setContentView(newdesign);
			d.setTitle(title);

			d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,icon);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(d.getWindow().getAttributes());
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			d.show();
			d.getWindow().setAttributes(params);

				// Listview ID
				adapter2 = null;
				// adapter2 was cleared just above, so the search watcher filters this folder list
				// instead of an older offline list.
				directorydetails = GetSearchResults();
				adapter = new RSSATOM_Directory_Adapter(this, directorydetails);
				lv1=(ListView)d.findViewById( R.id.manager_list );
				lv1.setAdapter(adapter);

				countfolderdatas = (TextView) d.findViewById(R.id.manager_countdatas);
				countfolderdatas.setText(String.valueOf(lv1.getCount()));

				// The count is kept as text in foldercount for the folder update done when a
				// folder is tapped.
				foldercount = String.valueOf(lv1.getCount());

				// ListView Item - Click
				lv1.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// set values
					Db_RSSATOM db_rss = new  Db_RSSATOM(getApplicationContext() );

					Db_RSS db_rss2 = new  Db_RSS(getApplicationContext() );

					db_rss.updateDirectory(foldercount , ((TextView) view.findViewById(R.id.rss_directory_cat)).getText().toString());
					db_rss2.updateRSSATOM_DIR(rssatomlink,((TextView) view.findViewById(R.id.rss_directory_cat)).getText().toString() , rssatomtitle);

					d.dismiss();

				}
			});
				// The fuller listener: it files the channel under the folder (Db_RSSATOM.addSite)
				lv1.setOnItemClickListener(new Infolist_Act$16(this));

		}

		// get RSS Directory
		public  ArrayList GetSearchResults()
		{
			// Copies each directory from Db_RSSATOM into a new item with image number 1, keeping
			// the database order, and closes the database before returning; an empty table gives
			// an empty list.
			final List list_directory;
			int icount = 1;
			ArrayList results = new ArrayList();
			Db_RSSATOM db_rss = new Db_RSSATOM(getApplicationContext() ); list_directory = db_rss.getAllDirectories();
			for(RSSATOM_Directory_Item cn_directory : (List<RSSATOM_Directory_Item>) list_directory) {

						item_details = new RSSATOM_Directory_Item();

						item_details.setId(cn_directory.getId());
						item_details.setCategory(cn_directory.getCategory());
						item_details.setCat(cn_directory.getCat());
						item_details.setCount(cn_directory.getCount());
						item_details.setImageNumber(1);
						results.add(item_details);
						icount = icount + 1;
			   }

			    db_rss.close();
				return results;

		}

		// get RSS Offline
		public  ArrayList GetSearchResults2(int sort)
		{
			// Loads the items stored for the channel in rssatomlink, so that field must be set
			// first. sort is passed to getAllItems: 0 for the plain load and 1 from the
			// newestfirst button.
			final List list_rssoffline;
			int icount = 1;
			ArrayList results = new ArrayList();
			Db_RSS_Offline db_rss = new Db_RSS_Offline(getApplicationContext());
			list_rssoffline = db_rss.getAllItems(rssatomlink, sort);

			for(RSSItem cn_rssitem : (List<RSSItem>) list_rssoffline) {
				item_details2 = new RSSItem();
				item_details2.setRSSId(cn_rssitem.getRSSId());
				item_details2.setTitle(cn_rssitem.getTitle());
				item_details2.setLink(cn_rssitem.getLink());
				item_details2.setDescription(cn_rssitem.getDescription());
				item_details2.setURL(cn_rssitem.getURL());
				item_details2.setPubdate(cn_rssitem.getPubdate());
				item_details2.setCategory(cn_rssitem.getCategory());
				item_details2.setCount(cn_rssitem.getCount());
				results.add(item_details2);

				icount = icount + 1;
			}
				db_rss.close();
				return results;
		}

		// get RSS Directory List
		public  void getNewResult()
		{
			// Reads all sites and turns each one into a map under the six TAG_ keys. site.getId()
			// must not be null, since toString is called on it.
			Db_RSS db = new Db_RSS(getApplicationContext());
			 ArrayList ar = new ArrayList();

			List siteList = db.getAllSites();

			for (int i=0;i<siteList.size();i++) {
				// Id , TITLE, LINK, RSSLINK ,FLAG ,CAT
	            RSS_Item site = (RSS_Item) siteList.get(i);

	            HashMap<String, String> map = new HashMap<String, String>();

	            // adding each child node to HashMap key => value
	            map.put(TAG_ID, site.getId().toString());
	            map.put(TAG_TITLE, site.getTitle());
	            map.put(TAG_LINK, site.getLink());
	            map.put(TAG_RSSATOMLINK, site.getRSSLink());
	            map.put(TAG_FLAG, site.getFlag());
	            map.put(TAG_CAT, site.getCat());

	            // adding HashList to ArrayList
	            ar.add(map);
			}

			// Only the adapter is built here; each caller must still set it on a list and update
			// any count label.
			adapter_il_dialog = new SimpleAdapter(this, ar, R.layout.infolist_item, new String[] {TAG_ID,TAG_TITLE,TAG_LINK,TAG_RSSATOMLINK,TAG_FLAG,TAG_CAT},
            new int[] {R.id.RSSID_Column, R.id.txtv,R.id.txtv2 ,R.id.txtv3 ,R.id.imagerssatom ,R.id.txtv4});
		}

		/**
		 * Opens the offline reader for an RSS channel in d, listing the items stored under
		 * rssatomlink, which the context action set just before.
		 */
		public void GetOfflineRSS(int icon, String title, int newdesign) {

			// custom dialog
			d = new Dialog(this);
			d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			d.setContentView(newdesign);
			d.setTitle(title);
			d.setFeatureDrawableResource(
					Window.FEATURE_LEFT_ICON, icon);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(d.getWindow().getAttributes());
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			d.show();
			d.getWindow().setAttributes(params);

			// set further dialog elements
			countsortieren = 0;
			// The list starts with the plain load (sort 0); adapter2 is assigned here, which makes
			// this dialog the one the search field filters.
			directorydetails2 = GetSearchResults2(0);
			adapter2 = new RSS_Offline_Adapter(Infolist_Act.this, directorydetails2);
			lv2 = (ListView) d.findViewById(R.id.manager_list);

			// Registers the dialog list for long presses; onCreateContextMenu adds items only for
			// the channel list.
			registerForContextMenu(lv2);

			lv2.setAdapter(adapter2);

			// set number of datas
			countfolderdatas = (TextView) d.findViewById(R.id.manager_countdatas);
			countfolderdatas.setText(String.valueOf(lv2.getCount()));

			// foldercount receives this list's count, the same field the folder dialog uses.
			foldercount = String.valueOf(lv2.getCount());
			d.findViewById(R.id.deleteall).setOnClickListener(new Infolist_Act$13(this));

			ImageButton sortbuttondatum = (ImageButton) d.findViewById(R.id.newestfirst);
	  		// newestfirst reloads with sort 1 into a new adapter, and sortall reloads with sort 0;
	  		// neither changes the search text, so an earlier filter is not reapplied.
	  		sortbuttondatum.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {

	  			directorydetails2 = null;
	  			adapter2 = null;
	  			countsortieren = 0;
	  			directorydetails2 = GetSearchResults2(1);

	  			adapter2 = new RSS_Offline_Adapter(Infolist_Act.this, directorydetails2);
	  			lv2.setAdapter(adapter2);
	  			}
			});

	  		ImageButton sortbuttonall = (ImageButton) d.findViewById(R.id.sortall);
	  		sortbuttonall.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {

	  			adapter2 = null;
	  			countsortieren = 0;
	  			directorydetails2 = GetSearchResults2(0);
	  			adapter2 = new RSS_Offline_Adapter(Infolist_Act.this, directorydetails2);
	  			lv2.setAdapter(adapter2);
	  			}
			});


			// set Listeners
			lv2.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

				  	String page_twitter = "";
				  	String pubdate = "";
				  	String rsstitle = "";
				  	String page_url = "";

				  	// The detail dialog is filled from the tapped row's own views: the title is
				  	// "by", two spaces and the item title, such as "by  Headline", followed by the
				  	// description and the link.
				  	page_url = ((TextView) view.findViewById(R.id.pageLink)).getText().toString();
				  	pubdate = ((TextView) view.findViewById(R.id.pubdates)).getText().toString();

				  	rsstitle = ((TextView) view.findViewById(R.id.rsstitle)).getText().toString();
				  	page_twitter ="by"+" "+" "+rsstitle;

					final Dialog infoDialog = new Dialog(Infolist_Act.this);
					infoDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
					infoDialog.setContentView(R.layout.aboutdialog);
					infoDialog.setTitle(page_twitter);
					infoDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,R.drawable.about);
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					lp.copyFrom(infoDialog.getWindow().getAttributes());
					lp.width = WindowManager.LayoutParams.FILL_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					infoDialog.show();
					infoDialog.getWindow().setAttributes(lp);

		          	TextView setabout = (TextView) infoDialog.findViewById(R.id.newsinhalt);
		          	setabout.setText(((TextView)view.findViewById(R.id.description)).getText());

		          	TextView setabout2 = (TextView) infoDialog.findViewById(R.id.diagtext);

		          	setabout2.setText(((TextView) view.findViewById(R.id.pageLink)).getText().toString());

		          	// Only a non-empty link sets outside touches to cancel; an empty link is
		          	// replaced by the invalidurl text.
		          	if (page_url.length()>0)
				    {
			          	infoDialog.setCanceledOnTouchOutside(true);
				    }
		          	else
				    {
		         	 	 setabout2.setText(getResources().getString(R.string.invalidurl));
		          	}

			          	// The size is fixed at 480 by 800 pixels, and since this call comes after
			          	// the full-width attributes, it sets the final size.
			          	infoDialog.getWindow().setLayout(480, 800);
			}
        });
	}

		/**
		 * Opens the offline reader for an Atom channel in d, built from the JSON stored under
		 * rssatomlink.
		 */
		public void GetOfflineAtom(int icon, String title, int newdesign) {

			// custom dialog
			d = new Dialog(this);
			d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			d.setContentView(newdesign);
			d.setTitle(title);
			d.setFeatureDrawableResource(
					Window.FEATURE_LEFT_ICON, icon);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(d.getWindow().getAttributes());
			params.width = WindowManager.LayoutParams.FILL_PARENT;

			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			d.show();
			d.getWindow().setAttributes(params);


			// set further dialog elements
			countsortieren_atom = 0;

			// getOfflineAtomArray must run before the nostring test below, because that call is
			// what sets nostring for this channel.
			atomdetails = getOfflineAtomArray(rssatomlink);
			atom_adapter = new Atom_List_Adapter(this, atomdetails);
			lv_atom = (ListView) d.findViewById(R.id.manager_list);

			// When the stored data had no entries, the whole list is hidden instead of showing the
			// blank placeholder row.
			if (nostring == 1)
				lv_atom.setVisibility(View.GONE);

			lv_atom.setAdapter(atom_adapter);

			registerForContextMenu(lv_atom);

			// set number of datas
			countfolderdatas = (TextView) d.findViewById(R.id.manager_countdatas);
			countfolderdatas.setText(String.valueOf(lv_atom.getCount()));

			foldercount = String.valueOf(lv_atom.getCount());
			d.findViewById(R.id.deleteall).setOnClickListener(new Infolist_Act$21(this));

			ImageButton sortbuttondatum = (ImageButton) d.findViewById(R.id.newestfirst);
	  		sortbuttondatum.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {

	  			// Each newestfirst tap toggles between the reversed list and a fresh load in
	  			// stored order, for example [a,b,c], then [c,b,a], then [a,b,c].
	  			if (countsortieren_atom ==0)
	  			{
	  				atomdetails = getSortOfflineAtom();
	  				countsortieren_atom = 1;
	  			}
	  			else
	  			{
	  				atomdetails = getOfflineAtomArray(rssatomlink);
	  				countsortieren_atom = 0;
	  			}

	  			atom_adapter = new Atom_List_Adapter(Infolist_Act.this, atomdetails);
	  			lv_atom.setAdapter(atom_adapter);
	  			}
			});

	  		ImageButton sortbuttonall = (ImageButton) d.findViewById(R.id.sortall);
	  		sortbuttonall.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {

	  			// Empties the list now shown, reloads it in stored order and resets the toggle, so
	  			// that the next newestfirst tap reverses it again.
	  			atomdetails.clear();
	  			atomdetails = getOfflineAtomArray(rssatomlink);
	  			countsortieren_atom = 0;
	  			atom_adapter = new Atom_List_Adapter(Infolist_Act.this, atomdetails);
	  			lv_atom.setAdapter(atom_adapter);
	  			}
			});


			// set Listeners
			lv_atom.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

				  	String page_twitter = "";
				  	String rsstitle = "";
				  	String page_url = "";

				  	// The same detail dialog as the RSS reader, filled from the Atom row's
				  	// itemLink, itemTitle and itemDescription views.
				  	page_url = ((TextView) view.findViewById(R.id.itemLink)).getText().toString();

				  	rsstitle = ((TextView) view.findViewById(R.id.itemTitle)).getText().toString();
				  	page_twitter ="by"+" "+" "+rsstitle;

					final Dialog infoDialog = new Dialog(Infolist_Act.this);
					infoDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
					infoDialog.setContentView(R.layout.aboutdialog);
					infoDialog.setTitle(page_twitter);
					infoDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,R.drawable.about);
					WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
					lp.copyFrom(infoDialog.getWindow().getAttributes());
					lp.width = WindowManager.LayoutParams.FILL_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					infoDialog.show();
					infoDialog.getWindow().setAttributes(lp);

		          	TextView setabout = (TextView) infoDialog.findViewById(R.id.newsinhalt);
		          	setabout.setText(((TextView)view.findViewById(R.id.itemDescription)).getText());

		          	TextView setabout2 = (TextView) infoDialog.findViewById(R.id.diagtext);

		          	setabout2.setText(((TextView) view.findViewById(R.id.itemLink)).getText().toString());

		          	if (page_url.length()>0)
				    {
			          	infoDialog.setCanceledOnTouchOutside(true);
				    }
		          	else
				    {
		         	 	 setabout2.setText(getResources().getString(R.string.invalidurl));
		          	}

			          	infoDialog.getWindow().setLayout(480, 800);
			}
        });
	}

		// Get Offline Atom
		public  ArrayList getOfflineAtomArray(String rssatomlink) {

			// Only text that contains "entries" somewhere is parsed, as responseData.feed.entries;
			// each entry's title, contentSnippet and link become one AtomItem. Any other text
			// gives one blank placeholder item and sets nostring to 1.
			ArrayList results = new ArrayList();

			try {

				Db_RSS_Offline db_rss = new Db_RSS_Offline(getApplicationContext());
				String json = db_rss.getATOM(rssatomlink);
				db_rss.close();

				JSONObject arr;

				// A null result from getATOM throws here, and the catch below turns it into an
				// empty list.
				if (json.contains("entries")) {
					JSONObject jsonObj = new JSONObject(json);
					JSONObject content = jsonObj.getJSONObject("responseData");
					JSONObject feed = content.getJSONObject("feed");
					JSONArray channelArr = new JSONArray();
					channelArr = feed.getJSONArray("entries");

					// nostring is set to 0 only inside this loop, so an empty entries array adds
					// no rows and leaves nostring at its earlier value.
					for (int i = 0; i < channelArr.length(); i++) {
						arr = channelArr.getJSONObject(i);
						AtomItem atomItems = new AtomItem();


						atomItems.setTitle(arr.getString("title"));
						atomItems.setDescription(arr.getString("contentSnippet"));
						atomItems.setLink(arr.getString("link"));
						atomItems.setImageNumber(1);
						results.add(atomItems);
						nostring = 0;
					}

				}
				else
				{
					AtomItem atomItems = new AtomItem();

					atomItems.setTitle("");
					atomItems.setDescription("");
					atomItems.setLink("");
					atomItems.setImageNumber(1);
					results.add(atomItems);
					nostring = 1;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return results;
		}

		// Get Offline Atom Sorted
		public ArrayList getSortOfflineAtom()
		{
			// Builds a reversed copy of atomdetails by walking from the last index down to 0. The
			// items are the same objects, each given image number 1, so [a,b,c] becomes [c,b,a].
			ArrayList results = new ArrayList();

			try {

					AtomItem atomItems;

					for (int i = atomdetails.size()-1; i >= 0; i--) {
						atomItems = (AtomItem) atomdetails.get(i);

						atomItems.setTitle(atomItems.getTitle());
						atomItems.setDescription(atomItems.getDescription());
						atomItems.setLink(atomItems.getLink());
						atomItems.setImageNumber(1);
						results.add(atomItems);
					}


			} catch (Exception e) {
				e.printStackTrace();
			}

			return results;
		}

	@Override
	protected void onResume() {
        // The ad view is resumed before super.onResume, and the sliding menu is set up again for
        // this activity on every resume.
        if (adView != null) {
          adView.resume();
        }
        super.onResume();
        SlideMenu.setSlideMenu(this);

        // add_news, when 1, makes the return to this screen rebuild the channel list and its count
        // once; the flag is then cleared.
        if (add_news == 1)
        {
			getNewResult();
			lv.setAdapter(adapter_il_dialog);
			lv.invalidateViews();

			countrsschannels = (TextView) findViewById(R.id.textrsschannels);
			countrsschannels.setText(String.valueOf(lv.getCount()));
			add_news = 0;
        }
	}

	@Override
	  public void onPause() {
	        // The ad is paused before super.onPause, mirroring the resume order.
	        if (adView != null) {
	          adView.pause();
	        }
	        super.onPause();
	  }

	  @Override
	  public void onDestroy() {
	    // The ad view is released before the activity itself is torn down.
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();

	    this.finish();
	  }

	  @Override
	  public void onSaveInstanceState(Bundle outState) {
		  // Puts an entry into every saved bundle; onCreate treats any non-null bundle as a
		  // restore and starts Start_Act instead.
		  outState.putString("new_start", "new_start");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);

		  // A result code of 100 from any started activity, whatever the request code, restarts
		  // this one with its own intent, which reloads all lists.
		  if (resultCode == 100)
	      {
			  	Intent forbidden = getIntent();
				finish();
				startActivity(forbidden);
	      }
	}

}
