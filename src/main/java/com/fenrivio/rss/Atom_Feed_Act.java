/*
 * Shows the entries of one feed in a list: onCreate picks the feed URL from the launching intent
 * and hands it, with a Handler, to Atom_JSON_Parser, whose message later fills main_lv. A search
 * field filters the loaded entries by title and description. A long-press menu saves, shares,
 * copies, opens, recommends or messages one entry. A header button stores the raw JSON of the feed
 * for offline use and, for a search, also records the search as a feed. Many fields are static, so
 * list, adapter, dialog and link state belong to the last instance that set them, and AddToFolder
 * relies on slink having been set by the context menu first.
 */
package com.fenrivio.rss;

import com.fenrivio.startlite.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.database.Db_RSS_Offline;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class Atom_Feed_Act extends Activity {
	private AdView adView; 
    public static ListView main_lv,lv,lv1;
    public static ListView lvmenu,menulv;
    /**
     * Full set of entries from the parser; the search filter reads it but never replaces it, so
     * each new filter starts again from every loaded entry.
     */
    public static ArrayList atomdetails = new ArrayList();
    public List atomitems;
	public static ArrayList menuadapterdetails,temp_item;
	public static ArrayList directorydetails; 
	public static Dialog d;
    public static SharedPreferences prefs;  
    /**
     * Feed URL chosen in onCreate, either the search URL or the rss_link extra, depending on
     * search_ok.
     */
    public static String  vurl;
    public static AtomItem atom_details;
    public static Website_Directory_Item item_details;
    public static  Atom_List_Adapter atom_adapter;
    public static Website_Directory_Adapter adapter ;
	public static MenuAdapter menuadapter;
	public static MenuAdapterDetails menu_details;
    public EditText search,titletext;
    /**
     * open_search and header_onoff are 0/1 toggles for the search field and the little menu; both
     * start at 0, matching the hidden views.
     */
    public  int open_search=0,inout,header_onoff=0;
    public ProgressBar pro;
    public TextView countitem;
    /**
     * slink is the entry link that the context menu stores before the folder dialog saves it;
     * stitle and cat come from the dialog when a folder is tapped.
     */
    public static String stitle,slink,urlortitle,infolink,cat;
	public TextView middletext;
	public static TextView countfolderdatas; 
	public static String foldercount;
	public String urlresult;

	WebView myWebView;
	
	/**
	 * Builds a dialog from the given icon, title and layout, which must contain the list,
	 * tvfoldercount and edittitle ids. The layout params are copied from the dialog window and
	 * applied after show(), so the dialog spans the full width and wraps its content height.
	 */
	public void AddToFolder(int ico,String title,int view) {
        d = new Dialog(Atom_Feed_Act.this);
        d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        d.setContentView(view);
        d.setTitle(title);
        d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,ico);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        d.show();
        d.getWindow().setAttributes(lp);
		// Fills the dialog with the stored folders; the count label and foldercount both hold the
		// number of rows in the list.
		directorydetails = GetSearchResults();
		adapter = new Website_Directory_Adapter(Atom_Feed_Act.this,directorydetails);
		lv1 = (ListView) d.findViewById(R.id.list);
		lv1.setAdapter(adapter);
		countfolderdatas  = (TextView) d.findViewById(R.id.tvfoldercount);
		countfolderdatas.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());
		
		// Tapping a folder saves slink under the typed title and the category read from the row's
		// itemCat view. With an empty title nothing is stored and only the error text is shown as
		// a toast.
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
        	public void onItemClick(AdapterView parent, View v, int position, long id) { 				
				TextView tv = (TextView) v.findViewById(R.id.itemCat);
				cat  = tv.getText().toString();
				titletext = (EditText) d.findViewById(R.id.edittitle);
				stitle = titletext.getText().toString();
				if (stitle.equals("")) {
					urlortitle = getResources().getString(R.string.exception_folder_error_title);	
				} else {
					DB_Websites websites = new DB_Websites(getApplicationContext());
					websites.addSite(new RSS_Item(stitle,slink,cat));  
					websites.close();      	
					// The folder list is rebuilt after the insert so the dialog shows the updated
					// per-folder counts.
					directorydetails = GetSearchResults();
					adapter = new Website_Directory_Adapter(Atom_Feed_Act.this,directorydetails);
					lv1 = (ListView) d.findViewById(R.id.list);
					lv1.setAdapter(adapter);
					countfolderdatas  = (TextView) d.findViewById(R.id.tvfoldercount);
					countfolderdatas.setText(String.valueOf(lv1.getCount()));
					foldercount = String.valueOf(lv1.getCount());	
					urlortitle = getResources().getString(R.string.exception_folder_error_success);
				} 
				Toast.makeText(getApplicationContext(),urlortitle,Toast.LENGTH_SHORT).show() ;				
			}  
		});
	}
	
	//Folders
    public ArrayList GetSearchResults(){
    	// Copies each stored directory into a fresh item with image number 1, opening and closing
    	// DB_Websites on every call; an empty table gives an empty list.
    	ArrayList results = new ArrayList(); 
        DB_Websites websites = new DB_Websites(getApplicationContext());               
        List<Website_Directory_Item> allwebsites = websites.getAllDirectories();
        int xval = 1;  
        for (Website_Directory_Item cn : allwebsites) { 
        	item_details = new Website_Directory_Item();
        	item_details.setId(cn.getId());
            item_details.setCategory(cn.getCategory());
            item_details.setCat(cn.getCat());	
            item_details.setCount(cn.getCount());	
        	item_details.setImageNumber(1);        	 	
            results.add(item_details);
            xval++;
         } 
        
        websites.close();

    	return results;
    }
	
    /**
     * Appends 21 blank entries to the static atomdetails list, so each call grows it by another
     * 21.
     */
    public void createDummy(){
    	for (int x=0;x<21;x++) {
    		atom_details = new AtomItem();
    		atom_details.setTitle("");
    		atom_details.setDescription("");
    		atom_details.setLink("");		
        	atom_details.setImageNumber(1);        	 	
        	atomdetails.add(atom_details);
    	}
    }
    
    public Atom_JSON_Parser  json_parser;;
    /**
     * Raw JSON of the feed, copied from the parser when its message arrives; until then it stays
     * empty, and the save button stores whatever it holds at that moment.
     */
    public String  json_string = "";
    public String  search_ok = "0";
    public String  search_term = "";
    /**
     * Index from the intent (default 1) that picks one of eleven fixed site strings in the save
     * button; values outside 1 to 11 fall back to the first.
     */
    public int atom_rss_linkname = 1;
    public String mCurrentUrl;

    @Override
    @SuppressLint({"NewApi", "NewApi", "NewApi", "ServiceCast"})
    public boolean onContextItemSelected(MenuItem item) {
    	boolean context = true;
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    	int menuItemIndex = item.getItemId();
    	AtomItem p = (AtomItem) main_lv.getItemAtPosition(info.position);
    	switch(menuItemIndex){
    	    case 0:
    	    		// Case 0 sets slink before opening the folder dialog, because the dialog's tap
    	    		// handler saves slink.
    	    		inout = 1;
    	    		slink = p.getLink();
    	    		AddToFolder(R.drawable.ic_context_holo_dark,getResources().getString(R.string.context_menue_items_allarticles_add_tofolder),R.layout.dialog_layout);
    	    	break;
    	    case 1:	
    	    	slink = p.getLink();
    	    	Intent shareIntent = new Intent(Intent.ACTION_SEND); 
    	    	shareIntent.putExtra(Intent.EXTRA_TEXT,slink);
    	    	shareIntent.setType("text/plain");	    
    				// Below API 11 only the older text ClipboardManager exists; newer devices
    				// store the link as plain-text ClipData.
    				if (android.os.Build.VERSION.SDK_INT <11) {
    					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
    					clipboard.setText(slink);
    				}
    				else {
    					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
    					android.content.ClipData clip = android.content.ClipData.newPlainText("", slink);
    					clipboard.setPrimaryClip(clip);
    				}
    	    		Toast.makeText(getApplicationContext(), R.string.clipboard,Toast.LENGTH_SHORT).show();
    	    	break;  
			case 2:	
    	    	slink = p.getLink();
    			Intent viewIntent = new Intent(android.content.Intent.ACTION_VIEW);
    			Uri uri = Uri.parse(slink);
    			// If no installed app can view the URI, a toast replaces the crash that
    			// startActivity would otherwise cause.
    			try{
    				viewIntent.setData(uri);
    				startActivity(viewIntent);
    			} catch (ActivityNotFoundException e){
    				Toast.makeText(getApplicationContext(), getResources().getString(R.string.exception_wwwbrowser), Toast.LENGTH_SHORT).show();
    			}   	    		
				break;
			case 3: 
				String  atitle = p.getTitle();
				String  adescription = p.getDescription();
				String  aurl = p.getLink();
			 	Calendar cal = new GregorianCalendar();
			 	// Formats the current time as weekday, day, short month, year, time and numeric
			 	// zone offset, the pattern RSS date fields use.
			 	SimpleDateFormat sdf = new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z");
			 	String dt = sdf.format(cal.getTime());
				// Recommendations are stored as an RssItem carrying a fixed image URL and the type
				// tag OtherRSSItem.
				RssItem rss_details = new RssItem(atitle,aurl,adescription,"http://www.feedreader.example/myrss.png",dt,"OtherRSSItem");

				Db_MFDirectory db_mfdir = new Db_MFDirectory(getApplicationContext()); 
				db_mfdir.addItem(rss_details);
				db_mfdir.close();		
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_recommend),Toast.LENGTH_SHORT).show();
			break;
			case 4: {
	  			// Joins title, description and link with "---", then adds two newlines and the app
	  			// URL string before passing it to Message_Act.
	  			String message_txt = p.getTitle()+"---"+p.getDescription()+"---"+p.getLink()+"\n\n"+getResources().getString(R.string.app_url);
		    	Intent message_intent = new Intent(Atom_Feed_Act.this,Message_Act.class);
		    	message_intent.putExtra("message_txt",message_txt);
		    	startActivity(message_intent);			
			break;
			}
    		case 5: {
				String message_txt = p.getTitle()+"---"+p.getDescription()+"---"+p.getLink();
				Intent email = new Intent(Intent.ACTION_SEND);
				// Besides opening the mail chooser with title as subject, this case also copies
				// the link to the clipboard, like case 1.
				email.putExtra(Intent.EXTRA_EMAIL, "");		
				email.putExtra(Intent.EXTRA_SUBJECT,p.getTitle());		
				email.putExtra(Intent.EXTRA_TEXT,message_txt);
				email.setType("text/plain");
				slink = p.getLink();
    				if (android.os.Build.VERSION.SDK_INT <11) {
    					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
    					clipboard.setText(slink);
    				}
    				else {
    					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
    					android.content.ClipData clip = android.content.ClipData.newPlainText("", slink);
    					clipboard.setPrimaryClip(clip);
    				}
				startActivity(Intent.createChooser(email, getResources().getString(R.string.intent_message_text)));
				Toast.makeText(getApplicationContext(), R.string.clipboard,Toast.LENGTH_SHORT).show();
    		break;    		
    		}
			default:
				// Any id outside 0 to 5 is passed to the framework.
				context = super.onContextItemSelected(item);
				break;
			 }
    	return context;
    }

	@Override
    public void onCreate(Bundle savedInstanceState){ 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atom_list);
        // A non-null bundle means the activity is being recreated; it then finishes and starts
        // Start_Act, though the rest of onCreate still runs on this instance.
        if (savedInstanceState != null) {
            finish();
            Intent startIntent = new Intent(getApplicationContext(), Start_Act.class);
            startActivity(startIntent);
        } 
        // Tints the native title bar's parent dark grey when the window has such a title view.
        View titleView = getWindow().findViewById(android.R.id.title);
        if (titleView != null) {
            ViewParent parent = titleView.getParent();
            if (parent != null && (parent instanceof View)) {
                View parentView = (View)parent;
                parentView.setBackgroundColor(Color.rgb(72, 70, 72));           
            }
        }
        SlideMenu.createSlideMenu(this);
       
        Intent i = getIntent();
         // search_ok must be sent by the caller: "1" takes the URL from search_url, any other
         // value reads link and rss_link instead.
         search_ok = i.getStringExtra("search_ok");
         search_term = i.getStringExtra("search_term");
         atom_rss_linkname = i.getIntExtra("atom_rss_linkname",1);
         String  gvurl = i.getStringExtra("search_url");
        if (search_ok.equals("1")) {
        	vurl = gvurl;
        } else {
			infolink = i.getStringExtra("link");
			vurl = i.getStringExtra("rss_link");
        }         
       main_lv = (ListView) findViewById(R.id.atomlist);
        // Long-press on a feed row opens the menu built in onCreateContextMenu.
        registerForContextMenu(main_lv);
       countitem  = (TextView) findViewById(R.id.countitem);
       pro  = (ProgressBar) findViewById(R.id.pbProgressBar);

//Go to RSS Site 
       main_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 			@Override
         	public void onItemClick(AdapterView parent, View v, int position, long id) {
				Intent myweblook = new Intent(getApplicationContext(), Browser_Read.class);
  				// The target URL is read from the row's itemLink view, so the row layout must keep
  				// that id.
  				TextView page_url = (TextView) v.findViewById(R.id.itemLink);
 				myweblook.putExtra("page_url", page_url.getText().toString());
 				startActivity(myweblook);
 			}  
 		});
       
       // LITTLE MENU   
     RelativeLayout  little_menu = (RelativeLayout) findViewById(R.id.rlrad);  
     // The little menu starts hidden, which matches header_onoff being 0.
     little_menu.setVisibility(View.GONE);
  
   	ImageButton about = (ImageButton) findViewById(R.id.iv5);  
   	about.setOnClickListener(new ImageButton.OnClickListener() {
   		@Override public void onClick(View v) {
   			Info.ShowInfo(Atom_Feed_Act.this,6); 
       	}
   	   });
   	ImageButton re_start = (ImageButton) findViewById(R.id.iv2);  
   	re_start.setOnClickListener(new ImageButton.OnClickListener() {
   	    @Override
   	    public void onClick(View v) {
   	    	// Resets DecisionTree_Act.counterid to 0 before returning to the start screen.
   	    	DecisionTree_Act.counterid = 0;  
   	    				Intent intent = new Intent(Atom_Feed_Act.this, Start_Act.class);
   	    				startActivity(intent);
   	    }
   	});   
  // Runs when the parser posts its result. Returning false lets the Handler's own handleMessage
  // run as well.
  Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// When arg1 is 365 and data is present, the list is filled, the count shown and the
			// progress bar hidden; with null data the list is hidden and an error toast appears.
			if (msg.arg1 ==365) { 
				atomdetails = json_parser.getJsonData();
				json_string = json_parser.getJsonString();
				if (atomdetails != null) { 
			        atom_adapter = new Atom_List_Adapter(Atom_Feed_Act.this,atomdetails);
			        // Registering again is harmless and keeps the long-press menu tied to the list
			        // after its adapter changes.
			        registerForContextMenu(main_lv);
			        main_lv.setAdapter(atom_adapter);     
			        countitem.setText(String.valueOf(main_lv.getCount()));
			        pro.setVisibility(View.GONE);      
				} else {
					main_lv.setVisibility(View.GONE);
			    	Toast.makeText(Atom_Feed_Act.this,getResources().getString(R.string.errors_message),Toast.LENGTH_SHORT).show();		
				}
			}			
			// When arg1 is 300 and data is present, the adapter is set but the list is hidden, the
			// count shows 0 and the error toast appears.
			if (msg.arg1 ==300) { 
				atomdetails = json_parser.getJsonData();
				json_string = json_parser.getJsonString();
				if (atomdetails != null) { 
			        atom_adapter = new Atom_List_Adapter(Atom_Feed_Act.this,atomdetails);
			        registerForContextMenu(main_lv);
			        main_lv.setAdapter(atom_adapter);     
			        countitem.setText("0"); 	
			        main_lv.setVisibility(View.GONE);
			        pro.setVisibility(View.GONE); 	
			    	Toast.makeText(Atom_Feed_Act.this,getResources().getString(R.string.errors_message),Toast.LENGTH_SHORT).show();		
				}
			}	
			return false;
		}
	}) ;
	// The parser is created only after the handler and vurl exist; fetchJSON starts the load, and
	// results reach this activity only through the handler.
	json_parser = new Atom_JSON_Parser(this,mHandler,vurl);
	json_parser.fetchJSON();
//Search Activation
  	middletext  = (TextView) findViewById(R.id.tvlogo);
  	// Each tap toggles the search field and clears it. Clearing fires onTextChanged with empty
  	// text, which every title contains, so the full list comes back.
  	middletext.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			search = (EditText) findViewById(R.id.rlsearch);
			if (open_search == 0 ) {
				open_search= 1;
				search.setText("");
				search.setVisibility(View.VISIBLE) ;
			} else {
				open_search= 0;
				search.setText("");
				search.setVisibility(View.GONE) ;			
			}	
		}
	});
	search  = (EditText) findViewById(R.id.rlsearch);
	search.addTextChangedListener(new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			// Each entry matches if its title or description contains the text, either as typed or
			// with both sides lower-cased. c starts at 1 and rises per match, so c-1 is the match
			// count: typing "Ab" against "About" and "Crab" matches both, c ends at 3 and the
			// count shows 2.
			temp_item = new ArrayList();
			int c = 1;
			if (atomdetails != null) {
			for (Iterator<AtomItem> it = atomdetails.iterator(); it.hasNext(); ) {
				AtomItem f = it.next();
				String ctitle = f.getTitle().toLowerCase();
				String cdesc = f.getDescription().toLowerCase();
			if (f.getTitle().contains(cs)|| ctitle.contains(cs.toString().toLowerCase()) ||
				f.getDescription().contains(cs)|| cdesc.contains(cs.toString().toLowerCase())) {
					c++;
					   atom_details = new AtomItem();
			            atom_details.setTitle(f.getTitle());
			            atom_details.setDescription(f.getDescription());
			            atom_details.setLink(f.getLink()); 
			        	atom_details.setImageNumber(1);   
			        	temp_item.add(atom_details);    		
				}
			}
			}
	        // The list now shows copies of the matches, so context-menu positions refer to this
	        // filtered list.
	        atom_adapter = new Atom_List_Adapter(Atom_Feed_Act.this,temp_item);
	        main_lv.setAdapter(atom_adapter);
	        atom_adapter.notifyDataSetChanged();
	        main_lv.invalidateViews();        
	        countitem.setText(String.valueOf(c-1));
		}
		@Override
		public void beforeTextChanged(CharSequence cs, int arg1, int arg2,int arg3) {}
		@Override
		public void afterTextChanged(Editable arg0) {}
	});
//Show or hide the little menu

	 ImageButton folder = (ImageButton) findViewById(R.id.iv1);  
	 	folder.setOnClickListener(new ImageButton.OnClickListener() {
 	    @Override
 	    public void onClick(View v) {
    	       // Shows or hides the little menu and flips header_onoff to match.
    	       RelativeLayout  little_menu = (RelativeLayout) findViewById(R.id.rlrad);  
    	       if (header_onoff == 0) {
    	       little_menu.setVisibility(View.VISIBLE);
    	    	   header_onoff = 1;
    	       } else {
    	       little_menu.setVisibility(View.GONE); 
    	       header_onoff = 0; 
    	       }
    	    }
 	});
	final ImageButton firefox = (ImageButton) findViewById(R.id.firefox);  
	firefox.setOnClickListener(new ImageButton.OnClickListener() {
    @Override
    public void onClick(View v) {
//Information source   
    	     prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
 	        // The language preference, default "de", is put in parentheses in front of the first
 	        // site string.
 	        String language = prefs.getString("language", "de");
 	        String google = "("+language+") http://news.google.com/news";
 	        String ys = "http://search.news.yahoo.com/";
 	        String stern = "http://wefind.stern.de";
 	        String youtube = "http://www.youtube.com/";
 	        String instagram = "http://instagram.com/";
 	        String flickr = "http://www.flickr.com/";
 	        String picasa = "http://picasa.google.com/";
 	        String pinterest = "http://pinterest.com/";
 	        String blogger = "http://www.blogger.com/";
 	        String wordpress = "http://wordpress.com/";
 	        String amazon = "http://www.amazon.com/";
 	        String websearchname;
 	       // Turns atom_rss_linkname into the site string stored with a saved search.
 	       switch (atom_rss_linkname) {
 	        case 1: 
 		        websearchname = google;
 	        	break;
 	        case 2: 
 	        	websearchname = ys;
	        	break;
 	        case 3: 
 	        	websearchname = stern;
	        	break;
 	        case 4: 
 	        	websearchname = youtube;
	        	break;
	        case 5: 
 	        	websearchname = instagram;
	        	break;
	        case 6: 
 	        	websearchname = flickr;
	        	break;
	        case 7: 
 	        	websearchname = picasa;
	        	break;
	        case 8: 
 	        	websearchname = pinterest;
	        	break;
	        case 9: 
 	        	websearchname = blogger;
	        	break;
	        case 10: 
 	        	websearchname = wordpress;
	        	break;
	        case 11: 
 	        	websearchname = amazon;
	        	break;
		        default:
		        websearchname = google;
		    	break;
        	}
 	       String incl_links_int ;
	    	   prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	    	   String info_source = prefs.getString("info_source", "0");
		       String webrssatom_id = prefs.getString("webrssatom_id","1");
		       // Only when info_source is "1" and webrssatom_id is 200, 300 or 400 is the feed URL
		       // itself used as the link; in every other case the site string chosen above is
		       // used.
		       if (info_source.equals("1") ) {
			       	if (webrssatom_id.equals("200") || webrssatom_id.equals("300") || webrssatom_id.equals("400")) {
			        	incl_links_int = vurl;
			        } else {
			        	incl_links_int = websearchname;
			        }        
		       } else {
		    	   	incl_links_int = websearchname;
		       }  
//Add new search Item
 	        if (search_ok.equals("1")) {
 	        Db_RSS rss = new Db_RSS(getApplicationContext());
		  	rss.addSite(new RSS_Item(search_term,incl_links_int,vurl,"","atom",null));		           		    		
			Db_RSS_Offline db_rss = new Db_RSS_Offline(getApplicationContext());
			db_rss.addAtom(json_string,vurl);		
			db_rss.close();	
        	Toast.makeText(getApplicationContext(),getResources().getString(R.string.exception_folder_error_success),Toast.LENGTH_SHORT).show();					
        	} else {
    					Db_RSS_Offline db_atom = new Db_RSS_Offline(getApplicationContext());
    					db_atom.addAtom(json_string,vurl);	
    					db_atom.close();	
			        	Toast.makeText(getApplicationContext(),getResources().getString(R.string.exception_folder_error_success),Toast.LENGTH_SHORT).show();		
        	}
 	    }
	});
    // Creates the ad view; the lifecycle methods below pause, resume and destroy it.
    adView = Ad_View.ShowView(this);
    } 

	@Override
	public  boolean onCreateOptionsMenu(Menu menu)  {
            getMenuInflater().inflate(R.menu.main, menu);
        return true;
	}
	@Override
	@SuppressLint({"NewApi", "NewApi", "NewApi","NewApi"})
	 public boolean onOptionsItemSelected(MenuItem item) {
		 // Option items are handled by LitleMenu rather than in this class.
		 return LitleMenu.handleOnItemSelected(item, this);
	 }

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
	    // Writing a marker makes the bundle non-null on recreation, which sends onCreate into its
	    // restart branch.
	    savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
		    }
		    

     @Override
     public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        	 // Only the feed list gets this menu; each item's id and order equal its array index,
        	 // which onContextItemSelected switches on.
        	 if (v.getId()==R.id.atomlist) {
        		 menu.setHeaderTitle(R.string.context_header);
        		 String[] menuItems = getResources().getStringArray(R.array.atom);
        		 for (int i = 0; i<menuItems.length; i++) {
        		 menu.add(Menu.NONE, i, i, menuItems[i]);
        		 }
           }
       }

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onPause() {
		// The ad is paused before the activity itself pauses.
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
		// The slide menu is set up again on every resume.
		SlideMenu.setSlideMenu(this);
		    		
	}
	

	   @Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
		// finish() after destroy has no further effect on this instance, since it is already being
		// torn down.
		finish();    
		
	}
}
