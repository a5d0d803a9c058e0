/*
 * An Android screen where the user adds feed bookmarks in three ways. A typed feed URL is
 * downloaded and checked in the background by loadRSSFeed. A manual Atom entry is saved with the
 * title the user gives. Each service search field builds a feed URL from the typed terms and saves
 * it through Db_RSS without fetching it. After a save, the screen sets result code 100 and opens
 * Infolist_Act. A language dialog writes codes into the default shared preferences, which the news
 * search later reads, and some buttons keep a use counter there and show an Info or Calc dialog
 * instead once that counter passes a limit.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Browser_Search;
import com.fenrivio.startlite.Calc;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;

/**
 * Holds the form fields that each button handler reads; loadRSSFeed reaches into rssFeed,
 * rssParser and pDialog on the instance passed to it, so these fields are its shared state with
 * that task.
 */
public class AddRSSATOM_Act extends Activity {

	/**
	 * Static and so shared by every instance; each handler reloads it from the default shared
	 * preferences before use rather than relying on an earlier assignment.
	 */
	public static SharedPreferences prefs;
	/**
	 * Written on the background thread by loadRSSFeed.doInBackground (null when parsing throws or
	 * yields nothing) and read later in onPostExecute to decide whether to open the list screen.
	 */
	RSS_Feed rssFeed;
	RSS_Parser rssParser = new RSS_Parser();
	/**
	 * Null until the first submit; loadRSSFeed creates and shows it in onPreExecute and dismisses
	 * it in onPostExecute.
	 */
	ProgressDialog pDialog;
	public ImageButton btnSubmit;

	/**
	 * Shows the stored language code; the spinner callback overwrites its text when a new language
	 * is chosen.
	 */
	public Button btn_google_language;
	public EditText atomTitle;

	public EditText txtUrl;
	public EditText atomUrl;
	public EditText news;
	public EditText yahoo_news;
	public EditText stern_news;
	public EditText image;
	public EditText pintimage;
	public EditText blogger;
	public EditText wordpress;
	public EditText product;
	public EditText video;
	public Button btnCancel;

	/**
	 * Because it is static, the skip-one-callback state is shared by every dialog and every
	 * instance of this screen.
	 */
	public static boolean first = true;

	static public SlidingMenu menu;
	static public MenuAdapter menuadapter;
	static public MenuAdapterDetails menu_details;
	static public ArrayList menuadapterdetails;
	static public ListView menulv;

	private AdView adView;
	
	/**
	 * Builds a dialog from layout_sp, whose layout must contain a spinner with id spinnerSpin, and
	 * turns the chosen position into a language code and a region prefix that are saved to
	 * preferences and shown on btn_google_language.
	 */
	public void LanguageSpinner(int icon_sp, String title, int layout_sp) {
		
		// Dialog showing GUI

		final Dialog dialog = new Dialog(this);
		// The window feature must be requested before setContentView, or the left icon set below
		// cannot be used.
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

		dialog.setContentView(layout_sp);
		dialog.setTitle(title);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon_sp);

		// set width for dialog
		int width = LayoutParams.MATCH_PARENT;
		int height = LayoutParams.WRAP_CONTENT;

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Copies the current window attributes so that only width and height change below.
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = width;
		lp.height = height;

		dialog.show();
		// Applied after show() so the full-width size replaces the dialog's default size.
		dialog.getWindow().setAttributes(lp);

		// Null here if layout_sp lacks spinnerSpin, which would fail on the next call.
		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerSpin);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView parent, View arg1, int pos,
					long arg3) {

				String language = "";
				String language_region = "";
				
				// the first selection event is skipped
				if (first) {
						// The callback the spinner reports on its own when first laid out is
						// consumed here, so a stored language only ever comes from a later
						// selection.
						first = false;
				} else {
					// Reset so that the next time a dialog is opened its first callback is skipped
					// as well.
					first = true;
					
					// Maps position to code and optional region, e.g. pos 9 gives "fr" and "fr.",
					// pos 2 gives "en" and an empty region, and pos 0 or anything above 51 falls
					// to the default "en" with an empty region.
					switch (pos) {
						case 1: language = "de"; // Deutsch
								language_region = "de.";
								break;
						case 2: language = "en"; // English
								break;
						case 3: language = "ru"; // Russian
								break;
						case 4: language = "uk"; // Ukrainian
								break;
						case 5: language = "tr"; // Turkish
								break;
						case 6: language = "kn"; // Kannada
								break;
						case 7: language = "cy"; // Welsh
								break;
						case 8: language = "ga"; // Irish
								language_region = "ie.";
								break;
						case 9: language = "fr"; // French 
								language_region = "fr.";
								break;
						case 10: language = "it"; // Italian
								language_region = "it.";
								break;
						case 11: language = "el"; // Greek
								language_region = "gr.";
								break;
						case 12: language = "es"; // Spanish
								language_region = "es.";
								break;
						case 13: language = "pt-BR"; // Portuguese (Brazil)
								break;
						case 14: language = "pt-PT"; // Portuguese (Portugal)
								break;
						case 15: language = "ro"; // Romanian
								language_region = "ro.";
								break;
						case 16: language = "pl"; // Polish
								break;	
						case 17: language = "bg"; // Bulgarian
								break;
						case 18: language = "lt"; // Lithuanian
								break;
						case 19: language = "lv"; // Latvian
								break;		
						case 20: language = "hu"; // Hungarian
								break;
						case 21: language = "cs"; // Czech
								break;
						case 22: language = "sk"; // Slovak
								break;
						case 23: language = "et"; // Estonian
								break;		
						case 24: language = "no"; // Norwegian (Bokmal)
								break;
						case 25: language = "nn"; // Norwegian (Nynorsk)
								break;	
						case 26: language = "da"; // Danish
								break;
						case 27: language = "nl"; // Dutch
								break;	
						case 28: language = "fi"; // Finnish
								break;
						case 29: language = "sv"; // Swedish
								language_region = "se.";
								break;						
						case 30: language = "sl"; // Slovenian
								break;
						case 31: language = "sq"; // Albanian
								break;
						case 32: language = "mk"; // Macedonian
								break;		
						case 33: language = "hr"; // Croatian
								break;
						case 34: language = "bs"; // Bosnian
								break;
						case 35: language = "sr"; // Serbian
								break;			
						case 36: language = "vi"; // Vietnamese
								language_region = "vn.";
								break;
						case 37: language = "ko"; // Korean
								break;
						case 38: language = "ja"; // Japanese
								break;
						case 39: language = "zh-TW"; // Chinese (Traditional)
								language_region = "hk.";
								break;
						case 40: language = "zh-CN"; // Chinese (Simplified)
								language_region = "hk.";
								break;		
						case 41: language = "haw"; // Hawaiian
								break;	
						case 42: language = "fa"; // Farsi
								break;	
						case 43: language = "ar"; // Arabic
								break;	
						case 44: language = "hy"; // Armenian
								break;
						case 45: language = "iw"; // Hebrew
								break;				
						case 46: language = "hi"; // Hindi
								language_region = "in.";
								break;	
						case 47: language = "am"; // Amharic
								break;	
						case 48: language = "id"; // Indonesian
								break;	
						case 49: language = "af"; // Afrikaans
								break;
						case 50: language = "kg";
								break;	
						case 51: language = "th"; // Thai
								break;								
						default: language = "en"; // English
					}
						
					// Both keys are always written, so a language without a region clears any
					// earlier region; commit() writes synchronously, so the news search reads the
					// new value at once.
					prefs = PreferenceManager
							.getDefaultSharedPreferences(AddRSSATOM_Act.this.getApplicationContext());
					Editor e = prefs.edit();

					e.putString("language", language);
					e.putString("yahoo_language", language_region);
					e.commit();

					// Show new language in main GUI
					btn_google_language.setText(language);

					// Dismissed only after a real choice, so the skipped first callback leaves the
					// dialog open.
					dialog.dismiss();
				}
			}

			// Restores the skip flag when the selection is cleared.
			public void onNothingSelected(AdapterView arg0) {
				first = true;
			}

		});

		// Cancelling with back after the first callback was consumed would leave first false;
		// resetting it makes the next dialog skip its own first callback.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				first = true;
			}
		});

	} // .. end LanguageSpinner()
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.add_rssatom);
				
		if (savedInstanceState != null) {	
	        
	        // restored instance -> restart application
	    	this.finish();
	 		Intent i = new Intent(getApplicationContext(),Start_Act.class);
	 		startActivity(i);
	        	
		}	
		
		// change color title
		View titleView = getWindow().findViewById(android.R.id.title);
		// The platform title view may not exist, for example without a title bar, so the colouring
		// step is skipped when either it or its parent is missing.
		if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}
		
		// Slidemenu 		
		menu = SlideMenu.createSlideMenu(this);

		btnSubmit = (ImageButton) findViewById(R.id.btnAddInstantly);
		
		txtUrl = (EditText) findViewById(R.id.txtUrl);
		atomUrl = (EditText) findViewById(R.id.atomUrl);
		atomTitle = (EditText) findViewById(R.id.atomTitle);
		news = (EditText) findViewById(R.id.news);
		yahoo_news = (EditText) findViewById(R.id.yahoo_news);
		stern_news = (EditText) findViewById(R.id.stern_news);
		video = (EditText) findViewById(R.id.video);
		image = (EditText) findViewById(R.id.image);
		pintimage = (EditText) findViewById(R.id.pinterest_image);
		blogger = (EditText) findViewById(R.id.blogger);
		wordpress = (EditText) findViewById(R.id.wordpress);
		product = (EditText) findViewById(R.id.product);

		// Optional extra from the browser: a non-null, non-empty URL is copied into both the feed
		// field and the Atom field, otherwise both stay blank.
		String url = getIntent().getStringExtra("browserurl");

		if (url != null) {
			if (!url.equals("")) {
				txtUrl.setText(url);
				atomUrl.setText(url);
			}
		}

		/**
		 * Add RSS/ATOM via Submit Button -> Check RSS
		 * */
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			// Validates the typed feed URL and hands it to loadRSSFeed; nothing is saved here,
			// because the task saves the bookmark only if the feed parses.
			public void onClick(View v) {
				String RSS_Link = txtUrl.getText().toString();
				
				prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
				// Counter defaults to 1 when never written, so the limit check first trips on the
				// sixth counted submit.
				int il_add_rss = prefs.getInt("il_add_rss", 1);
				
				int con = prefs.getInt("md_tv", 0);			
				int Tv = Settings.TV;
		
				// Gate example: with il_add_rss at 6 and md_tv at 1, the info dialog is shown and
				// the URL is ignored; with md_tv 0 and Settings.TV not 1 the counter never blocks.
				if ( il_add_rss > 5 && (con == 1 || Tv == 1) )
				{
					Info.ShowInfo(AddRSSATOM_Act.this,100); 
				} else {
					if (RSS_Link.length() > 0) {
						// check if url starts with http:// or https://
						if (RSS_Link.matches("^http(s{0,1})://.*")) {
							try {
								
								// execute() only starts the task and returns, so the counter below
								// is raised even if the download later fails.
								new loadRSSFeed(AddRSSATOM_Act.this)
										.execute(RSS_Link);
								Editor e = prefs.edit();
								e.putInt("il_add_rss", il_add_rss +1);
								e.commit();
								
							} catch (Exception ex) {
							}
						} else {
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.url_http),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// Try again, request has zero length
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.request_zero),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});


		
		ImageButton btnInfo= (ImageButton) findViewById(R.id.btn_imageinfo); 
		btnInfo.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Shows the Info dialog with the code 20 passed to it.
				Info.ShowInfo(AddRSSATOM_Act.this,20);
			}
		});

		ImageButton btn_start = (ImageButton) findViewById(R.id.btn_Startscreen); 
		btn_start.setOnClickListener(new View.OnClickListener() {	
			
			@Override
			public void onClick(View v) {
				
				// Resets this shared static counter before opening the start screen.
				DecisionTree_Act.counterid = 0;
				Intent intent = new Intent(AddRSSATOM_Act.this, Start_Act.class);
				startActivity(intent);
			}
		});

		// Add Instantly Bookmark RSS/ATOM
		ImageButton btnAdd_RSSATOM = (ImageButton) findViewById(R.id.add_feed);
		// Saves an Atom bookmark from the URL and title fields without fetching it, after the same
		// usage gate as the feed submit but with its own counter.
		btnAdd_RSSATOM.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				prefs = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				int il_add_atom = prefs.getInt("il_add_atom", 1);
				
				int con = prefs.getInt("md_tv", 0);			
				int Tv = Settings.TV;
		
				// Same rule as the feed submit, counted on il_add_atom, e.g. a value of 6 with
				// md_tv 1 shows the dialog instead of saving.
				if ( il_add_atom > 5 && (con == 1 || Tv == 1) )
				{
					Info.ShowInfo(AddRSSATOM_Act.this,100); 
				} else {
				
					String RSS_Link = atomUrl.getText().toString();
					String RSS_Title = atomTitle.getText().toString();
	
					if (RSS_Link.length() > 0) {
						if (RSS_Link.matches("^http(s{0,1})://.*")) {
	
							// A title is required here because no feed is downloaded to supply
							// one; an empty title only shows the enter_title toast.
							if (RSS_Title.equals("")) {
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.enter_title),
										Toast.LENGTH_SHORT).show();
							} else {
								// Add to List
								Db_RSS db = new Db_RSS(getApplicationContext());
								// The URL fills both the link and feed-link slots, and the item is
								// typed "atom" with an empty description.
								db.addSite(new RSS_Item(RSS_Title, RSS_Link,
										RSS_Link, "", "atom", null));
	
								Intent intent = getIntent();
								// The result is set on this screen before the list screen is
								// started, so whichever screen opened this one receives code 100
								// when this one finishes.
								setResult(100, intent);
	
								intent = new Intent(getApplicationContext(),
										Infolist_Act.class);
								startActivity(intent);
	
								Toast.makeText(
										getApplicationContext(),
										R.string.added_bookmarks,
										Toast.LENGTH_SHORT).show();
								
								// Counted only after a successful save; toasts for bad input do
								// not count.
								Editor e = prefs.edit();
								e.putInt("il_add_atom", il_add_atom + 1);
								e.commit();
							}
						} else {
	
							// Try again...
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.url_http_atom),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// Try again, request has zero length
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(R.string.request_zero_atom),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});


		
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Falls back to "de" when no language has been chosen yet.
		final String language = prefs.getString("language", "de");

		btn_google_language = (Button) findViewById(R.id.btn_google_language);
		btn_google_language.setText(language);
		btn_google_language.setOnClickListener(new View.OnClickListener() {
			
				public void onClick(View v) {
					// Opens the language dialog; its spinner callback later updates this button's
					// text.
					LanguageSpinner(R.drawable.ic_language_1,getResources().getString(R.string.link_language),R.layout.mydialog);
			}
		});
		
		ImageButton btn_loadQuery_rss_google_news = (ImageButton) findViewById(R.id.btn_loadQuery_rss_google_news);
		btn_loadQuery_rss_google_news.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			
				prefs = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				// Search counter, defaulting to 1, with a higher limit than the add buttons.
				int il_search = prefs.getInt("il_search", 1);
				
				int con = prefs.getInt("md_tv", 0);			
				int Tv = Settings.TV;
		
				// Calc dialog shown only when Settings.Calc_ok is 0, il_search exceeds 10 and
				// md_tv or Settings.TV is 1; e.g. il_search 11, Calc_ok 0 and md_tv 1 blocks the
				// search.
				if ((Settings.Calc_ok == 0) && (il_search > 10 && (con == 1 || Tv == 1)) )
				{
					Calc.ShowInfo(AddRSSATOM_Act.this,100); 
				} else {
					
					String terms = news.getText().toString();

					prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());

					final String language = prefs.getString("language", "de");
					// Stored as a string and inserted into the URL as is, defaulting to "20".
					final String article_number = prefs.getString(
							"article_number", "20");

					// Chack for empty fields.
					if (terms.equals("")) {
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(R.string.fill_field),
								Toast.LENGTH_SHORT).show();
					} else {

						// build query from text fields
						String query = Uri.encode(terms);

						// Display label carrying the language, e.g. "(fr) ..." after French was
						// chosen.
						String title = "("+language+") http://news.google.com/news";
						// Example: language "fr", article_number "20" and terms "solar power" give
						// hl=fr, gl=fr, num=20 and q=solar%20power, since Uri.encode turns the
						// space into %20.
						String link = "http://news.google.com/news?hl="+language+"&gl="+language+"&num="+article_number+"&q="+query+"&um=1&ie=UTF-8&output=rss";
						
						Db_RSS db = new Db_RSS(getApplicationContext());
						// Terms become the item title, the label fills the second slot and the
						// built feed URL the third.
						db.addSite(new RSS_Item(terms, title, link, "", "rss",null));
						
						Intent intent = getIntent();
						setResult(100, intent);

						intent = new Intent(getApplicationContext(),
								Infolist_Act.class);
						startActivity(intent);

						Toast.makeText(getApplicationContext(),
								R.string.added_bookmarks, Toast.LENGTH_SHORT)
								.show();

						
						// Called after every saved search with the value 0.
						Settings.setCalc(AddRSSATOM_Act.this, 0);
						
						// Counter Searchstring!!!
						Editor e = prefs.edit();
						// Counted only when a search was actually saved.
						e.putInt("il_search", il_search + 1);
						e.commit();
					}
				}
			}
		});
		
		ImageButton btn_loadQuery_rss_yahoo_news = (ImageButton) findViewById(R.id.btn_loadQuery_rss_yahoo_news);
		btn_loadQuery_rss_yahoo_news.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// This field has no usage gate and keeps no counter.
				String terms = yahoo_news.getText().toString();
				
				// Chack for empty fields.
				if (terms.equals("")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.fill_field),
							Toast.LENGTH_SHORT).show();

				} else {

					// build query from text field
					String query = Uri.encode(terms);

					String link = "http://search.news.yahoo.com";
					// The query goes into "p" URL-encoded. The preferences are not
					// read for this link.
					String rss = "http://search.news.yahoo.com/usns/ynsearch/categories/47/index.html?p="+query;

					Db_RSS db = new Db_RSS(getApplicationContext());
					db.addSite(new RSS_Item(terms, link, rss, "", "rss",null));
					
					Intent intent = getIntent();
					setResult(100, intent);

					intent = new Intent(getApplicationContext(),
							Infolist_Act.class);
					startActivity(intent);

					Toast.makeText(getApplicationContext(),
							R.string.added_bookmarks, Toast.LENGTH_SHORT)
							.show();

				}
			}
		});

		ImageButton btn_loadQuery_rss_stern_news = (ImageButton) findViewById(R.id.btn_loadQuery_rss_stern_news);
		btn_loadQuery_rss_stern_news.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			
				String terms = stern_news.getText().toString();

				prefs = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				final String article_number = prefs.getString(
						"article_number", "20");

				// Chack for empty fields.
				if (terms.equals("")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.fill_field),
							Toast.LENGTH_SHORT).show();
				} else {

					// build query from text field
					String query = Uri.encode(terms);

					String link = "http://www.stern.de/";
					// The encoded query is wrapped in %22 quote marks, and the page size comes
					// from article_number (default "20").
					String rss = "http://wefind.stern.de/rssSearch/extended?query=%22"+query+"%22&pageNum=0&pageSize="+article_number+"&sources=Stern&sort=date&topic=true";

					Db_RSS db = new Db_RSS(getApplicationContext());
					db.addSite(new RSS_Item(terms, link, rss, "", "rss",null));

					Intent intent = getIntent();
					setResult(100, intent);

					intent = new Intent(getApplicationContext(),
							Infolist_Act.class);
					startActivity(intent);

					Toast.makeText(getApplicationContext(),
							R.string.added_bookmarks, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		ImageButton btn_loadQuery_rss_youtube_video = (ImageButton) findViewById(R.id.btn_loadQuery_rss_youtube_video);
		btn_loadQuery_rss_youtube_video.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			
				String terms = video.getText().toString();

				// Chack for empty fields.
				if (terms.equals("")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.fill_field),
							Toast.LENGTH_SHORT).show();
				} else {

					// build query from text field
					String query = Uri.encode(terms);

					String link = "http://www.youtube.com/";
					// The encoded query is placed inside square brackets in the q parameter.
					String rss = "http://gdata.youtube.com/feeds/base/videos?orderby=published&q=["+query+"]&alt=rss&client=ytapi-youtube-rss-redirect&v=2" ;

					Db_RSS db = new Db_RSS(getApplicationContext());
					db.addSite(new RSS_Item(terms, link, rss, "", "rss",null));
					
					Intent intent = getIntent();
					setResult(100, intent);

					intent = new Intent(getApplicationContext(),
							Infolist_Act.class);
					startActivity(intent);

					Toast.makeText(getApplicationContext(),
							R.string.added_bookmarks, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});


		ImageButton btn_loadQuery_rss_images= (ImageButton) findViewById(R.id.btn_loadQuery_rss_images);
		btn_loadQuery_rss_images.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
								
				// Image search, gated on il_add_inst with the same Calc rule and limit of 10 as
				// the news search.
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				int il_add_inst = prefs.getInt("il_add_inst", 1);

				int con = prefs.getInt("md_tv", 0);			
				int Tv = Settings.TV;
		
				if ( (Settings.Calc_ok == 0) && ( il_add_inst > 10 && (con == 1 || Tv == 1) ) )
				{
					Calc.ShowInfo(AddRSSATOM_Act.this,100); 
				} else {
					String terms = image.getText().toString();

					// Chack for empty fields.
					if (terms.equals("")) {
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.fill_field),
								Toast.LENGTH_SHORT).show();
					} else {

						// build query from text field
						String query = Uri.encode(terms);

						String link1 = "http://instagram.com/";
						// One search term produces three feed URLs, each built from the same
						// encoded query.
						String rss1 = "http://instagr.am/tags/" + query+ "/feed/recent.rss";
						
						String link2 = "http://www.flickr.com/";
						String rss2 = "http://api.flickr.com/services/feeds/photos_public.gne?tags="+ query;

						String link3 = "http://picasa.google.com/";
						String rss3 = "http://photos.googleapis.com/data/feed/base/all?alt=rss&kind=photo&q="+ query;
					
						Db_RSS db = new Db_RSS(getApplicationContext());
						// Three separate rows with the same title are inserted; the second is
						// typed "atom" and the other two "rss".
						db.addSite(new RSS_Item(terms, link1, rss1, "", "rss",null));
						db.addSite(new RSS_Item(terms, link2, rss2, "", "atom",null));
						db.addSite(new RSS_Item(terms, link3, rss3, "", "rss",null));
					
						Intent intent = getIntent();
						setResult(100, intent);

						intent = new Intent(getApplicationContext(),
								Infolist_Act.class);
						startActivity(intent);

						Toast.makeText(getApplicationContext(),
								R.string.added_bookmarks, Toast.LENGTH_SHORT)
								.show();

						// Same call as after a saved news search, followed by raising il_add_inst.
						Settings.setCalc(AddRSSATOM_Act.this, 0);

						// Counter Searchstring!!!
						Editor e = prefs.edit();
						e.putInt("il_add_inst", il_add_inst + 1);
						e.commit();
					}
				}
			}
		});
		
		ImageButton btn_loadQuery_rss_pinterest_images= (ImageButton) findViewById(R.id.btn_loadQuery_rss_pinterest_images);
		btn_loadQuery_rss_pinterest_images.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String terms = pintimage.getText().toString();

				// Chack for empty fields.
				if (terms.equals("")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.fill_field1),
							Toast.LENGTH_SHORT).show();
				} else {

					// build query from text field
					String query = terms.replaceAll(" ", "%20");

					String link = "http://pinterest.com/";

					// Only spaces are escaped in this query, unlike the Uri.encode fields above,
					// e.g. "my board" becomes "my%20board" while other characters pass through
					// unchanged.
					String rss = "http://pinterest.com/"+ query + "/feed.rss";

					Db_RSS db = new Db_RSS(getApplicationContext());
					db.addSite(new RSS_Item(terms, link, rss, "", "atom",null));
					
					Intent intent = getIntent();
					setResult(100, intent);

					intent = new Intent(getApplicationContext(),
							Infolist_Act.class);
					startActivity(intent);

					Toast.makeText(getApplicationContext(),
							R.string.added_bookmarks, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		
		ImageButton btn_loadQuery_rss_blogger= (ImageButton) findViewById(R.id.btn_loadQuery_rss_blogger);
		btn_loadQuery_rss_blogger.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				String terms = blogger.getText().toString();

				// Chack for empty fields.
				if (terms.equals("")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.fill_field3),
							Toast.LENGTH_SHORT).show();
				} else {

					// build query from text field
					String query = terms.replaceAll(" ", "%20");

					String link = "http://www.blogger.com/";
					// The typed name becomes the host name prefix of the feed URL, with spaces
					// turned into %20.
					String rss = "http://"+ query + ".blogspot.com/feeds/posts/default";

					Db_RSS db = new Db_RSS(getApplicationContext());
					db.addSite(new RSS_Item(terms, link, rss, "", "atom",null));
					
					Intent intent = getIntent();
					setResult(100, intent);

					intent = new Intent(getApplicationContext(),
							Infolist_Act.class);
					startActivity(intent);

					Toast.makeText(getApplicationContext(),
							R.string.added_bookmarks, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		
		ImageButton btn_loadQuery_rss_wordpress= (ImageButton) findViewById(R.id.btn_loadQuery_rss_wordpress);
		btn_loadQuery_rss_wordpress.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				String terms = wordpress.getText().toString();

				// Chack for empty fields.
				if (terms.equals("")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.fill_field3),
							Toast.LENGTH_SHORT).show();
				} else {

					// build query from text field
					String query = terms.replaceAll(" ", "%20");

					String link = "http://wordpress.com/";
					// Built like the field above: the typed name with spaces escaped forms the
					// host name prefix.
					String rss = "http://"+ query + ".wordpress.com/feed/";

					Db_RSS db = new Db_RSS(getApplicationContext());
					db.addSite(new RSS_Item(terms, link, rss, "", "atom",null));
					
					Intent intent = getIntent();
					setResult(100, intent);

					intent = new Intent(getApplicationContext(),
							Infolist_Act.class);
					startActivity(intent);

					Toast.makeText(getApplicationContext(),
							R.string.added_bookmarks, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		
		ImageButton btn_loadQuery_rss_product= (ImageButton) findViewById(R.id.btn_loadQuery_rss_product);
		btn_loadQuery_rss_product.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				String terms = product.getText().toString();

				// Chack for empty fields.
				if (terms.equals("")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.fill_field4),
							Toast.LENGTH_SHORT).show();
				} else {

					// build query from text field
					String query = terms.replaceAll(" ", "%20");

					String link = "http://www.amazon.com/";

					// The typed tag, with spaces escaped, becomes a path segment of the product
					// feed URL.
					String rss = "http://www.amazon.com/rss/tag/"+ query + "/new/ref=tag_rsh_hl_ersn_brp?_encoding=UTF8&tag=YOUR_ASSOCIATE_TAG";

					Db_RSS db = new Db_RSS(getApplicationContext());
					db.addSite(new RSS_Item(terms, link, rss, "", "atom",null));
					
					Intent intent = getIntent();
					setResult(100, intent);

					intent = new Intent(getApplicationContext(),
							Infolist_Act.class);
					startActivity(intent);

					Toast.makeText(getApplicationContext(),
							R.string.added_bookmarks, Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		
		ImageButton btn_google_search = (ImageButton) findViewById(R.id.btn_google_search); 
		btn_google_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Start Google Search
				Intent intent = new Intent(getApplicationContext(), Browser_Search.class);
				// Opens the in-app browser at the start page passed in page_url.
				intent.putExtra("page_url","http://www.google.com");
				startActivity(intent);
			}
		});

		ImageButton btnTrash = (ImageButton) findViewById(R.id.btn_trash);
		btnTrash.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				 // Opens the feed directory screen.
				 Intent intent = new Intent(getApplicationContext(), RSSATOM_Directory_Act.class);
				 startActivity(intent);
			}
		});

		
		// Kept so the lifecycle methods below can pause, resume and destroy the ad; each of them
		// checks for null first.
		adView = Ad_View.ShowView(this);	
				
	} // .. end OnCreate()

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Menu entries are handled by onOptionsItemSelected through LitleMenu.
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		
		// Destroy the AdView.
		if (adView != null) {
			// Releases the ad view before the activity is torn down.
			adView.destroy(); 
		}
		
		super.onDestroy();
		finish();
	}
	
	@Override	 
	@SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi" })
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// All menu handling is delegated, and its return value is reported as the result.
		return LitleMenu.handleOnItemSelected(item, this);
		
	} // ... end onOptionsItemSelected()

	
	@Override
	public void onPause() {
		// Pause the AdView.
		if (adView != null) {
			// The ad is paused before the activity itself is paused.
			adView.pause(); 
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		// Resume the AdView.
		if (adView != null) {
			adView.resume(); 
		}

		super.onResume();

		// Re-attaches the sliding menu each time the screen returns to the foreground, after the
		// ad has resumed.
		SlideMenu.setSlideMenu(this);
		
	} // ...end onResume()

	/**
	 * Marks the saved state, so a restored instance restarts via Start_Act in onCreate()
	 * */
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Any stored value makes the bundle non-null on restore, and that is all onCreate checks.
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	
} // ...end class
