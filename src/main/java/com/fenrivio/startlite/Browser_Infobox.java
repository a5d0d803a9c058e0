/*
 * Runs an in-app web browser: onCreate builds the HTML5WebView layout, loads the URL from the
 * "page_url" intent extra (or restores saved WebView state) and installs BrowserClient, which
 * mirrors each page URL into the address field and sends sms, mailto, other non-web schemes and
 * pdf links to outside apps through ACTION_VIEW intents. A long press on a link or image stores
 * its URL in urlresult and opens a dialog menu whose entries open, note, subscribe to, bookmark,
 * copy or share that URL. The feed, bookmark and note dialogs share static dialog, list and
 * staging fields, and each reloads its folder list from its database after every insert. Speech
 * results return through onActivityResult into the note dialog's description field, so that
 * dialog's record button must set mydescription before the recognizer starts.
 */
package com.fenrivio.startlite;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_Note;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.decision.DecisionTree_Act;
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

@SuppressLint({ "SetJavaScriptEnabled", "NewApi", "HandlerLeak" })
public class Browser_Infobox extends Activity {

	// Wrapper that supplies both the activity's layout and the WebView; every navigation, history
	// step and state save or restore goes through it.
	public HTML5WebView mWebView;
	// URL most recently loaded by shouldOverrideUrlLoading; a later click on this same URL
	// navigates back instead of loading it again.
	public String mCurrentUrl;	
	public int inout;	
	EditText siteurl;
	// 0 while the address header is hidden, 1 while it is shown; the settings button flips it and
	// the OK button and onCreate reset it to 0.
	public static int editurlopen = 0;
	// Selects which of the two fixed pages the news button loads next; each press loads one page
	// and flips the value between 0 and 1.
	public static int infoboxnews = 0;
	public static String catid, cat;
	public ProgressBar pro;
	public EditText titletext;
	// Dialog last opened by StartDirectory, StartMenu or AddToFolder; their item click listeners
	// look up views through this field, so it must still point at their own dialog when a row is
	// clicked.
	public  static Dialog d;
    // Title and URL of the bookmark being saved; StartMenu entry 5 sets slink from urlresult and
    // AddToFolder fills stitle from the title field.
    public static String stitle, slink;
    public static ListView lv1; 
	public RelativeLayout header;
	public static ListView menulv, lvmenu;	
	// Staging values that StartMenu sets before opening a feed or note dialog and that those
	// dialogs read when a folder is clicked; flag holds "rss" or "atom".
	public static String link, rssatomlink, rssatomtitle, flag, imageurl, page_url, urlortitle;
	public static Website_Directory_Adapter adapter;
	public static Website_Directory_Item item_details;
	public static ArrayList directorydetails;
	WebView webview;	
	// Request code handed to startActivityForResult for speech input and matched again in
	// onActivityResult.
	protected static final int RESULT_SPEECH = 1; 
	// Text of the address field just before the latest link navigation; onBackPressed and the
	// about:blank case in onPageFinished put it back into the field.
	public String lastturl, midturl;
	public static String folderodercat, foldercount, checksiteurl;	
	public static TextView countfolderdatas;
	// URL of the last long-pressed link or image, set by the long-click listener or later by
	// mHandler; every action in the StartMenu dialog works on this value.
	public String urlresult;
	public static EditText mytitle, mylink, mydescription, myimageurl;
	public static ArrayList notedetailsarray;
	public static Note_Directory_Item notedetails;
	public static ListView notelv;
	
	public static Note_Directory_Adapter noteadapter;
	
	public static MenuAdapterDetails menu_details;
	public static ArrayList menuadapterdetails;
	public static MenuAdapter menuadapter;	
	
	public static RSSATOM_Directory_Adapter directoryadapter;
	public static ArrayList directoryitems;
	public static RSSATOM_Directory_Item items;	
	
	// Receives the reply to requestFocusNodeHref, whose data bundle carries the long-pressed
	// anchor's link target under "url". The reply arrives after the long-click listener has
	// returned, so it replaces any image source stored there first; an empty or missing URL leaves
	// urlresult unchanged.
	Handler mHandler = new Handler() {
        public void handleMessage(Message m) {	
        	urlresult = (String) m.getData().get("url");
        	if(urlresult != null && !urlresult.equals("")) {
        		Toast.makeText(getApplicationContext(), urlresult, Toast.LENGTH_SHORT).show();
        	}
        }
    };	
	// Keeps the address field and progress bar in step with page loads and decides for each
	// clicked URL whether the WebView or an outside app handles it.
	private class BrowserClient extends WebViewClient 
	{		
		@Override
	    public void onPageFinished(WebView view, String url) {
			
			siteurl = (EditText)findViewById(R.id.editText1);
			String s = siteurl.getText().toString();
			String sc = "";
			if (s.equals(""))
			{
				sc = "";
			} 
			else
			{
				sc = s;
			}	
			
			// The address field holds the URL of the page that just started (set in
			// onPageStarted), so this detects a finished blank page: the field gets lastturl back,
			// history steps back and lastturl is loaded again. The progress bar stays visible in
			// this branch because that new load will finish here again.
			if(sc.equals("about:blank"))
			{					
				
				if (!lastturl.equals("")) {
					siteurl.setText(lastturl);
				}				
				
				mWebView.goBack();
				view.loadUrl(lastturl);				
			} 
			else 
			{	
				// Normal case: the page is done loading, so the progress bar is hidden.
				pro.setVisibility(View.GONE);		
				super.onPageFinished(view, url);	
				
					
			}
	    }

	    
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	      // display the current URL
	    	siteurl = (EditText)findViewById(R.id.editText1);
	    	// Writing the started URL here covers redirects and history steps as well as typed or
	    	// clicked URLs, and is what the about:blank check in onPageFinished relies on.
	    	siteurl.setText(url);
	    	pro.setVisibility(View.VISIBLE);	    
	      super.onPageStarted(view, url, favicon);
	    }	   
	    
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{			
			// The method always returns true, so the WebView never loads a clicked URL by itself;
			// web links are loaded explicitly below, and a repeat click on mCurrentUrl only goes
			// back.
			if ((mCurrentUrl != null) && (null != url) && (url.equals(mCurrentUrl))) {
				mWebView.goBack();
			} else {
				Uri uri = Uri.parse(url);
				
				// sms and mailto links go to an ACTION_VIEW intent. A failed link shows a toast.
				if (url != null && url.startsWith("sms")) {
					try {
					    Intent i = new Intent(Intent.ACTION_VIEW, uri);
					    // Splitting on "?body=" separates number and message:
					    // "sms:123?body=Hi%20there" gives "sms:123" and "Hi%20there", which
					    // decodes to "Hi there" and travels in the sms_body extra with the sms
					    // MIME type. Without a body part the plain URI intent is started; any
					    // failure, including no matching app, shows the toast.
					    String[] smsURL = url.split("\\?body=");
					    if(smsURL.length > 1)
					    {
					        i = new Intent(Intent.ACTION_VIEW, Uri.parse(smsURL[0]));
					        i.setType("vnd.android-dir/mms-sms");
					        i.putExtra("sms_body", URLDecoder.decode(smsURL[1], "UTF-8"));
					    }
					    startActivity(i);
					
					} catch (Exception e) { 
						Toast.makeText(getApplicationContext(), R.string.webview_appnotfound, Toast.LENGTH_SHORT).show();
				    } 
				}
				if (url != null && url.startsWith("mailto")) {
					try {					    
					    Intent i = new Intent(Intent.ACTION_VIEW, uri);
					    // Same pattern for mail: "mailto:x?subject=Hi%21" splits into "mailto:x"
					    // and "Hi%21", and the decoded "Hi!" goes into EXTRA_TEXT with type
					    // text/plain.
					    String[] smsURL = url.split("\\?subject=");
					    if(smsURL.length > 1)
					    {					        
					    	i = new Intent(Intent.ACTION_VIEW, Uri.parse(smsURL[0]));
					        i.putExtra(Intent.EXTRA_TEXT   , URLDecoder.decode(smsURL[1], "UTF-8"));
					        i.setType("text/plain");
					    }
					    startActivity(i);
					
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), R.string.webview_appnotfound, Toast.LENGTH_SHORT).show();
				    } 
				}
				// Any other scheme, such as tel: or market:, is handed to whichever app claims it;
				// about:blank is excluded so blank pages stay inside the WebView.
				if (url != null && !url.startsWith("https") && !url.startsWith("http") && !url.startsWith("mailto") && !url.startsWith("sms") && !url.startsWith("about:blank")) 
				{
					try {
					    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					    view.getContext().startActivity(myIntent);
					} catch (Exception e) {	
						Toast.makeText(getApplicationContext(), R.string.webview_appnotfound, Toast.LENGTH_SHORT).show();
				    } 
				} 				
				//Link öffnen
				if ((null != url && url.startsWith("https")) || url.startsWith("http")) {				
					
					siteurl = (EditText)findViewById(R.id.editText1);
					lastturl = siteurl.getText().toString();
					
					view.loadUrl(url);	

					mCurrentUrl = url;
					midturl = lastturl;
					
					siteurl.setText(url);
					
				}
				// Checked independently of the branch above, so a web URL ending in pdf is both
				// loaded in the WebView and offered to a viewer app.
				if(url.endsWith("pdf")) 
				{
					try {					    
					    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					    view.getContext().startActivity(myIntent);
					    } catch (ActivityNotFoundException e) {
					        Toast.makeText(getApplicationContext(), R.string.webview_appnotfound, Toast.LENGTH_SHORT).show();
					    }
				}				
				// The listener is set again on every handled URL. Downloads whose URL ends in pdf,
				// or that start with mailto, sms or about:blank, are skipped; any other download
				// is opened with ACTION_VIEW.
				mWebView.setDownloadListener(new DownloadListener() {
					@Override
					public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) 
					{
						if(!url.endsWith("pdf") && !url.startsWith("mailto") && !url.startsWith("sms") && !url.startsWith("about:blank")) {
							
							try {
								Uri uri = Uri.parse(url);
							    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setData(uri));
							    } catch (ActivityNotFoundException e) {
							        Toast.makeText(getApplicationContext(), R.string.webview_appnotfound, Toast.LENGTH_SHORT).show();
							    }
							
							
						
						}
					}
				});							
			}
			return true;

		} 
		
	}
	
	@Override
	public void onBackPressed() {
		// The bar is shown before going back because the history step starts a new load whose
		// onPageFinished hides it again.
		pro.setVisibility(View.VISIBLE);
		siteurl = (EditText)findViewById(R.id.editText1);
		// Restores the address from before the last link click, if one was recorded; the field is
		// overwritten again by onPageStarted once the back load begins.
		if (lastturl != null && !lastturl.equals("")) {
			siteurl.setText(lastturl);
		}
		// With no WebView history left, back closes the activity.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		}
		else {
			super.onBackPressed();
		}
	}
	
	@SuppressLint("NewApi")
	@TargetApi(11)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The wrapper must exist before setContentView because its layout becomes the content
		// view, and all later findViewById calls depend on that.
		mWebView = new HTML5WebView(this, R.layout.browser_impl);				
		// Creating the cookie sync singleton here is required before onResume and onStop call
		// getInstance.
		CookieSyncManager.createInstance(this);
		
		
		setContentView(mWebView.getLayout());
		pro = (ProgressBar)findViewById(R.id.progressBar1);
				
		Intent intent = getIntent();
		String pweb = intent.getStringExtra("page_url");	
		page_url = pweb;
		
		siteurl = (EditText)findViewById(R.id.editText1);		
		siteurl.setText(pweb);
		
		// Starting lastturl from the incoming URL gives back and the about:blank case an address
		// to restore before any link has been clicked.
		lastturl = siteurl.getText().toString();
		
		// After recreation the saved bundle restores history and the current page instead of
		// loading the extra again; the client is installed in both branches.
		if (savedInstanceState != null) {
			mWebView.restoreState(savedInstanceState);
			mWebView.setWebViewClient(new BrowserClient());	
			
		} 
		else {
			
    		mWebView.loadUrl(pweb);
    		mWebView.setWebViewClient(new BrowserClient());			    		
		}
		
		// The address header starts hidden, and editurlopen is reset so the settings toggle agrees
		// with it.
		header = (RelativeLayout) findViewById(R.id.webview_header);
		header.setVisibility(View.GONE);
		editurlopen = 0;
		
		mWebView.setLongClickable(true);	    
	    mWebView.setOnLongClickListener(new View.OnLongClickListener() {
		  @Override
		  public boolean onLongClick(View v) {
			  
			  // The hit-test extra holds the link URL or the image source. For an image inside a
			  // link, requestFocusNodeHref asks for the link target, which arrives later through
			  // mHandler; meanwhile, if urlresult is empty, the image source is used. A value left
			  // from an earlier press is kept until the handler replaces it.
			  WebView.HitTestResult hr = mWebView.getHitTestResult();				  
			  if(hr.getExtra() != null && !hr.getExtra().equals("")) 
			  {
			  if (hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {	
				    // the link target arrives later through mHandler
				    Message msg = mHandler.obtainMessage();
				    mWebView.requestFocusNodeHref(msg);
				    if(urlresult == null || urlresult.equals("")) {
				    	urlresult = hr.getExtra().toString();
				    	Toast.makeText(getApplicationContext(), urlresult, Toast.LENGTH_SHORT).show();
				    	
				    }
				} else {
					urlresult = hr.getExtra().toString();
					Toast.makeText(getApplicationContext(), urlresult, Toast.LENGTH_SHORT).show();
				}
			   // The menu opens only when the press hit something with a URL; otherwise a toast
			   // tells the user no URL was found.
			   StartMenu(R.drawable.fenrivio, getResources().getString(R.string.menu_title), R.layout.infobox_menu); 				   
			  }
			  else {
				  Toast.makeText(getApplicationContext(), R.string.webview_no_url, Toast.LENGTH_SHORT).show();
			  }
			  return true;
		  }
		});    
	    

		ActivityRegistry.register(this);
		
		// On windows that have the standard title view, its parent bar is painted dark grey (72,
		// 70, 72); the null and type checks cover themes without one.
		final View title = getWindow().findViewById(android.R.id.title);
		if (title != null) {
		  final ViewParent titleBar = title.getParent();
		  if (titleBar != null && (titleBar instanceof View)) {
		    final View viewTitleBar = (View)titleBar;        
		    viewTitleBar.setBackgroundColor(Color.rgb(72, 70, 72));                
		  }
		}
		
		final ImageButton i_info = (ImageButton)findViewById(R.id.imageButton_info);
		i_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Info.ShowInfo(Browser_Infobox.this, 34);			
				
			}
		});
		final ImageButton ibdeci = (ImageButton)findViewById(R.id.imageButton_deci);
		ibdeci.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DecisionTree_Act.counterid = 0;
				Intent iset = new Intent(Browser_Infobox.this, Start_Act.class);
				startActivity(iset);				
			}				
		});
		
		
		final ImageButton ok = (ImageButton)findViewById(R.id.ibok);
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Loads exactly what was typed, with no scheme added, then hides the header again.
				siteurl = (EditText)findViewById(R.id.editText1);
				page_url = siteurl.getText().toString();
				
				mWebView.loadUrl(page_url);	
				header.setVisibility(View.GONE);
				editurlopen = 0;
				
			}
		});
		
		final Button ibnews = (Button)findViewById(R.id.bnews);
		ibnews.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Each press loads one of two fixed pages and flips infoboxnews, so presses
				// alternate, and the button label changes with it.
				if (infoboxnews == 0 ) {
					mWebView.loadUrl("http://google.de"); 
					ibnews.setText(getResources().getString(R.string.browser_fenrivio));
					infoboxnews = 1;
				}
				else {
					mWebView.loadUrl("https://www.infobox.example/mo/app/mobile.php");
					ibnews.setText(getResources().getString(R.string.infobox_news));
					infoboxnews = 0;
				}	
				
			}
		});
		
		final ImageButton ibsettings = (ImageButton)findViewById(R.id.ibsettings);
		ibsettings.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Toggles the address header and keeps editurlopen in step with its visibility.
				if (editurlopen == 0) {
					header.setVisibility(View.VISIBLE);  
					editurlopen = 1;
				} 
				else {
					header.setVisibility(View.GONE);  
					editurlopen = 0;
				}
				
			}
		});
		
		final ImageButton ibback = (ImageButton)findViewById(R.id.ibback);
		ibback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				finish();
				
			}
		});
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(2130903092, menu);
		return true;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While mWebView reports a custom view, back hides it and consumes the key; otherwise the
        // default handling runs, which ends in onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.inCustomView()) {
            mWebView.hideCustomView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
        
    }

	@SuppressLint("NewApi")
	public boolean onOptionsItemSelected(MenuItem item) {
		return LitleMenu.handleOnItemSelected(item, this);		
	}
	
	// Opens the feed folder dialog listing Db_RSSATOM folders with their count. Clicking a folder
	// stores an RSS_Item built from the typed title, link, rssatomlink, flag and the clicked
	// folder's category, then rebuilds the list so counts include the new feed; an empty title
	// only shows a toast.
	public void StartDirectory(int iconid, String iconname, int resourcedirectory) 
	{
		d = new Dialog(this);       
        d.requestWindowFeature(Window.FEATURE_LEFT_ICON);        
        d.setContentView(resourcedirectory);        
        d.setTitle(iconname);
        d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);       
        
        // Width and height are applied after show(); the attributes are copied from the window
        // first so its other settings are kept.
        LayoutParams lp = new LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        d.show();
        d.getWindow().setAttributes(lp);
 
		directoryitems = GetDirectory();
		directoryadapter = new RSSATOM_Directory_Adapter(this, directoryitems);
		
		lv1 = (ListView)d.findViewById(R.id.id_folderlistview);
		lv1.setAdapter(directoryadapter); 
		
		countfolderdatas = (TextView)d.findViewById(R.id.id_folderproperties);  
		
		// The number of folders listed, also kept in the static foldercount.
		countfolderdatas.setText(String.valueOf(lv1.getCount()));	
		foldercount = String.valueOf(lv1.getCount());
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			 @Override
		     public void onItemClick(AdapterView parent, View arg1, int arg2, long arg3) {

				String dircat = ((TextView)arg1.findViewById(R.id.rss_directory_cat)).getText().toString();
			    
			    titletext = (EditText)d.findViewById(R.id.id_editTextTitle);
			    rssatomtitle = titletext.getText().toString();
			    
			    if(rssatomtitle.equals("")) {
			    	urlortitle = getResources().getString(R.string.infobox_urltitle);
			    	Toast.makeText(getApplicationContext(), urlortitle, Toast.LENGTH_SHORT).show();	
			    }
			    else {
			    	
			    	Db_RSSATOM search_deb_dir= new Db_RSSATOM(getApplicationContext());
			    	search_deb_dir.addSite(new RSS_Item(rssatomtitle, link, rssatomlink, "", flag, dircat));
			    	search_deb_dir.close();	
			    
			    	// The list is rebuilt from the database with a fresh adapter rather than
			    	// updated in place, so the folder counts reflect the insert.
			    	directoryitems = GetDirectory();
					directoryadapter = new RSSATOM_Directory_Adapter(d.getContext(), directoryitems);
					
					lv1 = (ListView)d.findViewById(R.id.id_folderlistview);
					lv1.setAdapter(directoryadapter); 
					
					countfolderdatas = (TextView)d.findViewById(R.id.id_folderproperties);  
					
					countfolderdatas.setText(String.valueOf(lv1.getCount()));	
					foldercount = String.valueOf(lv1.getCount());
					
				    urlortitle = getResources().getString(R.string.studien_gespeichert);
				    Toast.makeText(getApplicationContext(), urlortitle, Toast.LENGTH_SHORT).show();	
			    }
			    	
			 } 
			   
		     }); 
		
	}	
	
	@Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data ) {       
        // Only the speech request is handled: the first entry of the recognizer's result list
        // replaces the note description. mydescription was set by the note dialog's record button
        // just before the recognizer started.
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode) { 
	        case RESULT_SPEECH: {
	        	if (resultCode == RESULT_OK && null != data) {
	        		
	        		ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);	        		
	        		mydescription.setText(text.get(0));   				
	
	        	}         
	        }        
        }        
    }
	
	// Opens the eight-entry action menu for urlresult; the order of the values array must match
	// the switch cases below, since each row is dispatched by its position.
	public void StartMenu(int iconid, String iconname, int resourcedirectory) 
	{
		d = new Dialog(this);       
        d.requestWindowFeature(Window.FEATURE_LEFT_ICON);        
        d.setContentView(resourcedirectory);        
        d.setTitle(iconname);
        d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);       
        
        LayoutParams lp = new LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        d.show();
        d.getWindow().setAttributes(lp);
 
        lvmenu = (ListView)d.findViewById(R.id.id_menulistview);
		
        String[] values = new String[] { 
        		getResources().getString(R.string.studium_openthisurl),
        		getResources().getString(R.string.notes_addnote),				
				getResources().getString(R.string.webview_savenewsfeed),
				getResources().getString(R.string.webview_addfeed),
				getResources().getString(R.string.webview_findfeed),
				getResources().getString(R.string.webview_addbookmark),
				getResources().getString(R.string.webview_copylinkclipboard),
				getResources().getString(R.string.webview_sendlink)
				};
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.menu_item, R.id.item_Category, values);

		lvmenu.setAdapter(adapter);
		
		lvmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			 @Override
		     public void onItemClick(AdapterView parent, View arg1, int arg2, long arg3) {
				
				// An ArrayAdapter's item id equals its position, so myis is the row index 0 to 7.
				Object is = lvmenu.getItemIdAtPosition(arg2); 
				
				int myis = Integer.valueOf(String.valueOf(is));
				
				switch(myis) {
					case 0:
						
						// Opens the URL in an outside browser, with a toast when no app can take
						// it.
						Intent browserIntent = new Intent(Intent.ACTION_VIEW);
					    Uri uri = Uri.parse(urlresult);
					    
					    try {
					        browserIntent.setData(uri);					     
					        startActivity(browserIntent);
					    } catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.studium_nobrowserfound), Toast.LENGTH_SHORT).show();
					    }
						
					break;
					case 1:
						
						// Prefills the note dialog's link field through the shared link field.
						link = urlresult;
						Addnote(R.drawable.icon_note, getResources().getString(2131165441), R.layout.notetitleanddescription);   							    
					    
					break;					
					case 2:  
						// Hands the URL to the feed-adding activity in the "browserurl" extra.
						Intent iaddnews = new Intent(getApplicationContext(), AddRSSATOM_Act.class);
						iaddnews.putExtra("browserurl", urlresult);
						startActivity(iaddnews);						
						
					break;
					case 3:
						  
						    // Entries 3 and 4 differ only in flag; the title is cleared and
						    // StartDirectory reads these values when a folder is clicked.
						    rssatomtitle = "";
						    link = urlresult;
						    rssatomlink = urlresult;
						    flag = "rss";
													
							StartDirectory(R.drawable.fenrivio, getResources().getString(R.string.fenrivio_feeds), R.layout.directory_feed);   							    
					    
					break;
					case 4:
						 
						    rssatomtitle = "";
						    link = urlresult;
						    rssatomlink = urlresult;
						    flag = "atom";
						    
							StartDirectory(R.drawable.fenrivio, getResources().getString(R.string.fenrivio_feeds), R.layout.directory_feed);   							    
					    
					break;
					case 5:
						
						// Stages the URL in slink for AddToFolder, which saves it as a bookmark.
						inout = 1;
						slink = urlresult;
						
						AddToFolder(R.drawable.fenrivio, getResources().getString(R.string.studie_speichern), R.layout.directory_feed);

						
					break;
					case 6:
						
						Intent sendtext = new Intent(Intent.ACTION_SEND);
					    sendtext.putExtra(Intent.EXTRA_TEXT, urlresult);
					    sendtext.setType("text/plain");
					    
					    // API 11 and later use the content ClipboardManager with ClipData; older
					    // versions use the text ClipboardManager.
					    if (Build.VERSION.SDK_INT >= 11) {
					    	android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					    	android.content.ClipData clip = android.content.ClipData.newPlainText("", urlresult);
							clipboard.setPrimaryClip(clip);						    	
						    
						} else {
							android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							clipboard.setText(urlresult);
					    	
						}
					    Toast.makeText(getApplicationContext(), R.string.copytoclipboardgood, Toast.LENGTH_SHORT).show();
					break;
					case 7: 
						 
							// The link plus the fixed footer text is both copied to the clipboard
							// and offered to a chooser of ACTION_SEND apps.
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
						    emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
						    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
						    emailIntent.putExtra(Intent.EXTRA_TEXT   , urlresult + "\n\n" + getResources().getString(R.string.infobox_sendmail));
						    emailIntent.setType("text/plain");
						    
						    if (Build.VERSION.SDK_INT >= 11) {
						    	android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						    	android.content.ClipData clip = android.content.ClipData.newPlainText("", urlresult + "\n\n" + getResources().getString(R.string.infobox_sendmail));
								clipboard.setPrimaryClip(clip);						    	
							    
							} else {
								android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
								clipboard.setText(urlresult + "\n\n" + getResources().getString(R.string.infobox_sendmail));
						    	
							}  
						    Toast.makeText(getApplicationContext(), R.string.copytoclipboardgood, Toast.LENGTH_SHORT).show();
						    
						    startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.menu_sendlink)));
					break;
				}
			    }
			  }); 
		
	}
	
	// Opens the note dialog over Db_Note folders with the link field prefilled from link. The
	// dialog is held in a local variable, so the static d used by the other dialogs is left
	// unchanged. Clicking a folder saves a note into that folder; the record button fills the
	// description by speech.
	public void Addnote(int iconid, String iconname, int resourcedirectory) 
	{
		final Dialog d = new Dialog(this);       
        d.requestWindowFeature(Window.FEATURE_LEFT_ICON);        
        d.setContentView(resourcedirectory);        
        d.setTitle(iconname);
        d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);       
        
        LayoutParams lp = new LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        d.show();
        d.getWindow().setAttributes(lp);
 			
		notedetailsarray = GetNoteDirectory();
		noteadapter = new Note_Directory_Adapter(this, notedetailsarray);
				
		lv1 = (ListView)d.findViewById(R.id.id_folderlistview);
		lv1.setAdapter(noteadapter); 
		registerForContextMenu(lv1);
				
		
		countfolderdatas = (TextView)d.findViewById(R.id.id_folderproperties);  
		
		countfolderdatas.setText(String.valueOf(lv1.getCount()));	
		foldercount = String.valueOf(lv1.getCount());
		
		mylink = (EditText)d.findViewById(R.id.editText_descriptionofnote_link);
		mylink.setText(link);
		
		final ImageButton addrec = (ImageButton)d.findViewById(R.id.id_addrecord);
		addrec.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				mydescription = (EditText)d.findViewById(R.id.editText_descriptionofnote);				
				
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					
					try {
						startActivityForResult(intent, RESULT_SPEECH);
						// The description is cleared only after the recognizer started; without a
						// recognizer app the existing text stays and a toast is shown.
						mydescription.setText("");
					} catch (ActivityNotFoundException a) {
						Toast.makeText(getApplicationContext(),
								R.string.phone_speech_notsupported,
								Toast.LENGTH_SHORT).show();
					}
				
			}
		});
		
		
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			 @Override
		     public void onItemClick(AdapterView parent, View arg1, int arg2, long arg3) {

				cat = ((TextView)arg1.findViewById(R.id.itemCat)).getText().toString();

				mytitle = (EditText)d.findViewById(R.id.editText_descriptionofnote_title);
				String notetitle = mytitle.getText().toString();
				
				mylink = (EditText)d.findViewById(R.id.editText_descriptionofnote_link);
				
				// An empty link or image field falls back to a fixed default URL, so the stored
				// note never has an empty link or image.
				if (mylink.getText().toString().equals("")) {
					page_url = "http://www.infobox.example/";
				}
				else {
					page_url = mylink.getText().toString();
				}
				
				myimageurl = (EditText)d.findViewById(R.id.editText_descriptionofnote_imageurl);
				String tmpimageurl = myimageurl.getText().toString();
				
				if (tmpimageurl.equals("")) {
					imageurl = "http://www.infobox.example/myrss.png";
				}
				else {
					imageurl = tmpimageurl;
				}
				
				mydescription = (EditText)d.findViewById(R.id.editText_descriptionofnote);				
				String mdescription = mydescription.getText().toString();

	 			Calendar c = new GregorianCalendar();
				// Formats the current time as weekday, day, month, year, time and zone offset;
				// Locale.US keeps day and month names in English whatever the device language.
				SimpleDateFormat sdf = new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z", Locale.US);
				String strDate = sdf.format(c.getTime());						    	
			    
			    // Title and description are both required; otherwise only a toast is shown and
			    // nothing is stored.
			    if (notetitle.equals("") || mdescription.equals("")) {
			    	
			    	folderodercat = getResources().getString(R.string.infobox_urltitle);
			    	Toast.makeText(getApplicationContext(), folderodercat, Toast.LENGTH_SHORT).show();
			    }
			    else {
				    	
					// The note is stored with the fixed type "DeciderItem" and the category of the
					// clicked folder, after which the list and count are rebuilt from the
					// database.
					Note_MyRSS_Item newRSSItem = new Note_MyRSS_Item(notetitle, page_url, mdescription, imageurl, strDate, "DeciderItem", cat);		
					
					Db_Note db = new Db_Note(getApplicationContext());	
			    	db.addItem(newRSSItem);	
			    			    	
					notedetailsarray = GetNoteDirectory();
					noteadapter = new Note_Directory_Adapter(Browser_Infobox.this, notedetailsarray);
							
					lv1 = (ListView)d.findViewById(R.id.id_folderlistview);
					lv1.setAdapter(noteadapter); 
					registerForContextMenu(lv1);				
					
					countfolderdatas = (TextView)d.findViewById(R.id.id_folderproperties);  
	 				
					countfolderdatas.setText(String.valueOf(lv1.getCount()));	
					foldercount = String.valueOf(lv1.getCount());	
					
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.info_notegespeichert), Toast.LENGTH_SHORT).show();	
				    }
			    	
			 } 
			   
		     });
		
	}
	
	 // Copies each Db_Note folder into a new Note_Directory_Item, keeping id, category, cat and
	 // count and setting image number 1; an empty table gives an empty list.
	 public ArrayList GetNoteDirectory() {
		    
		    
		    ArrayList directory = new ArrayList();
		    int incre = 1;
		    
		    Db_Note dbd = new Db_Note(getApplicationContext());
			 
			List<Note_Directory_Item> txtdir = dbd.getAllDirectories();
			
			for (Note_Directory_Item cn : txtdir) {
			  notedetails = new Note_Directory_Item();

			  notedetails.setId(cn.getId());
			  notedetails.setCategory(cn.getCategory());
			  notedetails.setCat(cn.getCat());
			  notedetails.setCount(cn.getCount());
			  notedetails.setImageNumber(1);

			  directory.add(notedetails);
		    
			  incre ++;
			  
			 }
			 
		    return directory;
		    
		  }
	 
	// Opens the bookmark dialog over DB_Websites folders. Clicking a folder saves the typed title
	// with slink under that folder's category and rebuilds the list; with an empty title nothing
	// is stored, and the toast after the branch shows either the missing-title or the saved
	// message.
	public void AddToFolder(int iconid, String iconname, int resourcedirectory) 
	{
		d = new Dialog(this);       
        d.requestWindowFeature(Window.FEATURE_LEFT_ICON);        
        d.setContentView(resourcedirectory);        
        d.setTitle(iconname);
        d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);       
        
        LayoutParams lp = new LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        d.show();
        d.getWindow().setAttributes(lp);
 
		directorydetails = GetSearchResults();
		adapter = new Website_Directory_Adapter(this, directorydetails);
		
		lv1 = (ListView)d.findViewById(R.id.id_folderlistview);
		lv1.setAdapter(adapter); 
		
		countfolderdatas = (TextView)d.findViewById(R.id.id_folderproperties);  
		
		countfolderdatas.setText(String.valueOf(lv1.getCount()));	
		foldercount = String.valueOf(lv1.getCount());
		
		
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			 @Override
		     public void onItemClick(AdapterView parent, View arg1, int arg2, long arg3) {

				cat = ((TextView)arg1.findViewById(R.id.itemCat)).getText().toString();
			    				    
			    titletext = (EditText)d.findViewById(R.id.id_editTextTitle);
			    stitle = titletext.getText().toString();
			    
			    if(stitle.equals("")) {
			    	urlortitle = getResources().getString(R.string.infobox_urltitle);
			    }
			    else {
			    	
			    	DB_Websites search_deb_dir= new DB_Websites(getApplicationContext());
			    	search_deb_dir.addSite(new RSS_Item(stitle, slink, cat));
			    	search_deb_dir.close();	
			    
			    	directorydetails = GetSearchResults();
					adapter = new Website_Directory_Adapter(Browser_Infobox.this, directorydetails);
					
					lv1 = (ListView)d.findViewById(R.id.id_folderlistview);
					
					lv1.setAdapter(adapter); 
					
					countfolderdatas = (TextView)d.findViewById(R.id.id_folderproperties);
					countfolderdatas.setText(String.valueOf(lv1.getCount()));	
					foldercount = String.valueOf(lv1.getCount());
					
				    urlortitle = getResources().getString(R.string.studien_gespeichert);
			    }
			    Toast.makeText(getApplicationContext(), urlortitle, Toast.LENGTH_SHORT).show();	
			    	
			 }		    
		     }); 		
	}
	
	 // Copies each DB_Websites folder into a new Website_Directory_Item with image number 1 and
	 // closes the database after reading.
	 public ArrayList GetSearchResults() {
	    
	    
	    ArrayList results = new ArrayList();
	    int incre = 1;
	    
	    DB_Websites dbd = new DB_Websites(getApplicationContext());
		 
		List<Website_Directory_Item> txtdir = dbd.getAllDirectories();
		
		for (Website_Directory_Item cn : txtdir) {
		  item_details = new Website_Directory_Item();

		  item_details.setId(cn.getId());
		  item_details.setCategory(cn.getCategory());
		  item_details.setCat(cn.getCat());
		  item_details.setCount(cn.getCount());
		  item_details.setImageNumber(1);

		  results.add(item_details);
	      incre ++;
		 }
		 dbd.close();
	    return results;
	    
	  }
	
	
	 // Same copying for Db_RSSATOM feed folders; the result is the item list of the feed dialog's
	 // adapter.
	 public ArrayList GetDirectory() {
		    
		    
		    ArrayList directory = new ArrayList();
		    int incre = 1;
		    
		    Db_RSSATOM dbd = new Db_RSSATOM(getApplicationContext());
			 
			List<RSSATOM_Directory_Item> txtdir = dbd.getAllDirectories();
			
			for (RSSATOM_Directory_Item cn : txtdir) {
			  items = new RSSATOM_Directory_Item();

			  items.setId(cn.getId());
			  items.setCategory(cn.getCategory());
			  items.setCat(cn.getCat());
			  items.setCount(cn.getCount());
			  items.setImageNumber(1);

			  directory.add(items);
		    
			  incre ++;
			  
			 }
			 dbd.close();
		    return directory;
		    
		  }
	 
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the WebView's history and page into the bundle that onCreate later hands to
		// restoreState.
		mWebView.saveState(outState);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		// Cookie syncing runs only while the activity is in the foreground; onStop stops it again.
		CookieSyncManager.getInstance().startSync();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
		
	@Override
	public void onStop()
	{
		super.onStop();
		CookieSyncManager.getInstance().stopSync();
		// Stopping the load when the activity leaves the screen keeps a pending page from
		// continuing in the background.
		mWebView.stopLoading();		
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}	
	
}
