/*
 * Lists the website folders stored by DB_Websites and offers every action on them: opening a
 * folder in Websitelist_Act, adding folders, copying one folder's sites into another, and
 * exporting or importing a folder's sites as "<title|link>" lines in a text file. It can also send
 * those sites by message or share intent, and back up or restore the database. GetSearchResults
 * rebuilds the row list from the database. After each change the caller puts a fresh adapter on
 * lv1 (or lv2) and updates countfolder. Much state is shared through public static fields such as
 * catid, directorydetails, lv1, adapter, countfolder and d. Handlers that read catid depend on it
 * having been set from the selected row first.
 */
package com.fenrivio.research;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_ExportImportSites;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.rss.RSS_Item;
import com.fenrivio.rssmodel.Model_Directory_Act;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import com.fenrivio.startlite.R;

@SuppressLint("ServiceCast")
public class Website_Directory_Act extends Activity {
	

		/**
		 * Request code for the file chooser opened by showChooser; onActivityResult only reads the
		 * chosen file when the result arrives with this code.
		 */
		private static final int REQUEST_CODE = 6384;
	
	    public static int dId;
	    /**
	     * Name typed in the add-folder dialog; read from foldernametext each time the add button
	     * is pressed.
	     */
	    public static String foldername;
	    /**
	     * Second value typed in the add-folder dialog, read from folderkuerzel; together with
	     * foldername it builds the new Website_Directory_Item.
	     */
	    public static String catname;
	    /**
	     * Category key of the folder an action works on. The context-menu cases set it from the
	     * selected row. AddToFolder replaces it with the target key. The file-chooser import in
	     * onActivityResult tags every imported site with it, so that import stores into the folder
	     * chosen in case 3 before showChooser ran.
	     */
	    public static String catid;
	    /**
	     * Category key read from the row tapped in the AddToFolder dialog; the copied sites are
	     * stored under it.
	     */
	    public static String cat;
	    public static String rssatomlink;	  
	    /**
	     * Id of the folder removed by context action 0.
	     */
	    public static String directoryid;
	    /**
	     * Link of the site currently being turned into an export line; overwritten on each loop
	     * pass, so after a loop it holds the last site's link.
	     */
	    public static String slink;
	    public static String stitle;
	    /**
	     * Row count of the list as a string, refreshed whenever lv1 or lv2 gets a new adapter.
	     */
	    public static String foldercount;
	    public static String language;
	    public static String flag;
	    public static String link;
	    
	    /**
	     * Main folder list; its adapter is replaced on every refresh and by the search filter, so
	     * positions in the context menu refer to whatever rows are shown.
	     */
	    public static ListView lv1;
	    /**
	     * Folder list inside the AddToFolder dialog, with adapter2 as its adapter.
	     */
	    public static ListView lv2;
	    public static Website_Directory_Adapter adapter;
	    public static Website_Directory_Adapter adapter2;
	  
	    public static SharedPreferences prefs; 
	    public static String languagePref;
	    
	    /**
	     * Unfiltered rows from GetSearchResults; the search watcher always filters this list, so
	     * deleting typed characters widens the result again.
	     */
	    public static ArrayList directorydetails; 
	    /**
	     * AddToFolder dialog; static so its row listener can dismiss it.
	     */
	    public static Dialog d;
	    /**
	     * Folder counter. AddToFolder points it at the dialog's counter, and onCreate points it
	     * back at the activity's counter.
	     */
	    public static TextView countfolder;
	    public static EditText foldernametext;
	    public static EditText folderkuerzel;
	    /**
	     * Toast text chosen by StartDialoge and shown after the add button is pressed.
	     */
	    public static String folderodercat;
	    /**
	     * StartDialoge shows the folder-added message only when this equals 1, otherwise the
	     * category-exists message.
	     */
	    public static int folderodercatvorhanden;
	    public static int folderodercatnichtvorhanden;
	    /**
	     * Scratch item reassigned for each row built by GetSearchResults and by the search filter.
	     */
	    public static Website_Directory_Item item_details;	    
	    /**
	     * Sites of one folder from getAllSites; elements are cast to RSS_Item when read.
	     */
	    public static List siteList;
	    public static List siteList2;
	    public static String TAG_CAT = "cat";
	    public static Locale locale;
		/**
		 * Reset to 0 in onCreate.
		 */
		public static int endcounter = 0;   
	    /**
	     * One export line in the form "<title|link>". Case 4 clears it to "" before putting it
	     * into the message intent.
	     */
	    public String onestring;		    
	    private AdView adView;
	    /**
	     * Must point to the same place as the "/FenriVio/Decision_Premium/Website/" folder passed to
	     * WriteWave. The share URIs are built from this File and expect the file just written.
	     */
	    static final File modelfileloc = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Website/");
	    
	    String customPref;
	    boolean checkboxPref;
	    
        /**
         * Rows kept by the current search text; becomes the adapter's data while searching.
         */
        public static ArrayList temp_item;
	    public static ArrayList menuadapterdetails;
	    public static MenuAdapter menuadapter;
	    public static MenuAdapterDetails menu_details;
	    public EditText search;
	    /**
	     * 0 while the search field is hidden, 1 while it is shown; toggled by tapping middletext.
	     */
	    public int open_search = 0;
	    public TextView middletext;
	    /**
	     * Set to 1 when a chooser import starts and back to 0 if reading or parsing throws.
	     */
	    public int count=0;
	    private android.net.Uri uri = null;
		/**
		 * Plain-text listing "title: link" with one line per site, built in context case 5 and
		 * sent or copied by SendData.
		 */
		public String onestring_txt;
		public static Website_Directory_Item obj_itemDetails;
		public static ListView menulv;
		public String url;

		/**
		 * Path of the export file written in case 5, passed to SendData for the attachment.
		 */
		public String fileurl;
		
	 
	    //helper method to clean up code for creating this chooser
	    private void showChooser() {
	        // The wrapped intent asks for any content. The result returns through onActivityResult
	        // with REQUEST_CODE. If no app can handle it, the exception is swallowed and nothing
	        // happens.
	        Intent target = FileUtils.createGetContentIntent();
	        Intent intent = Intent.createChooser(target, getString(R.string.chooser_title));
	        try {
	        	startActivityForResult(intent, REQUEST_CODE);
	        } catch (ActivityNotFoundException e1) {
	       
	        }
	    }
	    
	    /**
	     * Shows a full-width dialog listing all folders. Tapping one copies every site of the
	     * folder in catid into the tapped folder and restarts the activity. Callers must set catid
	     * first; context case 1 does so from the selected row.
	     */
	    public void AddToFolder(int icon, String titel, int view){
	    	d = new Dialog(Website_Directory_Act.this);
	    	d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
	    	d.setContentView(view);
	    	d.setTitle(titel);
			d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
			
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(d.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// show() comes before setAttributes so the dialog window exists and the MATCH_PARENT
			// width is applied to it.
			d.show();
			d.getWindow().setAttributes(lp);
			
			//Restore directories		
			directorydetails = GetSearchResults();
			// adapter2 and lv2 belong to the dialog, leaving lv1 and its adapter untouched.
			adapter2 = new Website_Directory_Adapter(Website_Directory_Act.this, directorydetails);
			lv2 = (ListView) d.findViewById(R.id.list);
			lv2.setAdapter(adapter2);
			countfolder=(TextView)d.findViewById(R.id.countfolders);
			countfolder.setText(String.valueOf(lv2.getCount()));
			Website_Directory_Act.foldercount = String.valueOf(lv2.getCount());
			
			lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
				// The itemCat view of a row holds the folder's category key, which is the value
				// sites are stored under.
				TextView tv_cat_two = (TextView) view.findViewById(R.id.itemCat);
				 
				Website_Directory_Act.cat = tv_cat_two.getText().toString();
				
				//read all sites from directory catid		
				DB_Websites db2 = new DB_Websites(getApplicationContext());
				// Sources are the sites of the folder the menu was opened on. They are read fully
				// and the connection is closed before the separate insert below.
				Website_Directory_Act.siteList = db2.getAllSites(Website_Directory_Act.catid);	 
				db2.close();
			
				//add all sites to directory cat			 
				DB_Websites db_add = new DB_Websites(Website_Directory_Act.this);         
				// Inserts the same RSS_Item objects under the target key, so the source folder
				// keeps its sites and the target gains copies.
				db_add.addAllSites(Website_Directory_Act.siteList,Website_Directory_Act.cat);	
				db_add.close();
				
				// From here on the target folder becomes the current folder.
				Website_Directory_Act.catid = Website_Directory_Act.cat;
				Website_Directory_Act.directorydetails = GetSearchResults();
				Website_Directory_Act.adapter2 = new Website_Directory_Adapter(Website_Directory_Act.this, Website_Directory_Act.directorydetails);
				Website_Directory_Act.lv2.setAdapter(Website_Directory_Act.adapter2);
				Website_Directory_Act.countfolder.setText(String.valueOf(Website_Directory_Act.lv2.getCount()));
				Website_Directory_Act.d.dismiss();
				
				// Restarts the activity with its own intent and no animation. onCreate then
				// rebuilds lv1 and its counts from the database instead of patching the old views.
				Intent intent1 = Website_Directory_Act.this.getIntent();
		   		intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		   		
		   		Website_Directory_Act.this.overridePendingTransition(0, 0);
		   		Website_Directory_Act.this.finish();
		   		Website_Directory_Act.this.startActivity(intent1);
		   		
		   		Toast.makeText(getApplicationContext(), Website_Directory_Act.this.getResources().getString(R.string.toast_sites_copied), Toast.LENGTH_SHORT).show();
				}	 
			});  	
	    }
	    
		/**
		 * Opens DB_Websites and copies id, display name, category key and site count of every
		 * stored directory into new Website_Directory_Item rows with image number 1. Returns them
		 * in database order. An empty database yields an empty list and a count of 0 on the
		 * screen.
		 */
		public ArrayList GetSearchResults() {   

		    ArrayList results = new ArrayList();         
		    DB_Websites db = new DB_Websites(getApplicationContext()); 
		    List siteList = db.getAllDirectories();   

		    int counter=0;               
		    for (Iterator iterator = siteList.iterator(); iterator.hasNext();) {
		        Website_Directory_Item site = (Website_Directory_Item) iterator.next();
		        item_details = new Website_Directory_Item();     
		        counter++;
		        item_details.setId(site.getId());        
		        item_details.setCategory(site.getCategory());   	
		        item_details.setCat(site.getCat()); 
		        item_details.setCount(site.getCount()); 
		        item_details.setImageNumber(1);				
		        results.add(item_details);
			}  

			return results;
		}
		
		public void SendData(int data, String fileurl){
			Intent send = new Intent(Intent.ACTION_SEND);
			send.putExtra(Intent.EXTRA_EMAIL, "");                        
			send.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.act_directory));
			send.putExtra(Intent.EXTRA_TEXT, "\n" + onestring_txt + "\n\n" + getResources().getString(R.string.app_name));
			send.setType("text/plain");		
			if(data==1){
				send.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+fileurl));			
			}
			// Honeycomb (API 11) introduced ClipData. Older devices get the deprecated
			// android.text.ClipboardManager, which only takes plain text.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						    clipboard.setPrimaryClip(ClipData.newPlainText("",  "\n" +onestring_txt + "\n\n" + getResources().getString(R.string.app_name)));
			} else {
						  
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
						    clipboard.setText("\n" + onestring_txt + "\n\n" + getResources().getString(R.string.app_name));		
			}		
						    
				        // The toast and chooser follow both clipboard branches, so the text is
				        // copied whether or not the user picks an app.
				        Toast.makeText(this, R.string.clipboard, Toast.LENGTH_SHORT).show();
						
						startActivity(Intent.createChooser(send, getResources().getString(R.string.select_app)));
		}
	     
	    /**
	     * Shows the add-folder dialog. Each press of its add button reads both fields, stores a
	     * new folder when both are non-empty, reloads lv1 and shows a toast. The dialog stays
	     * open, so several folders can be added in a row.
	     */
	    public void StartDialoge(int icon, String titel, int view){
			final Dialog folder = new Dialog(Website_Directory_Act.this);
			folder.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			folder.setContentView(view);
			folder.setTitle(titel);
			folder.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
			
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(folder.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			folder.show();
			folder.getWindow().setAttributes(lp);

			ImageButton btngetflag = (ImageButton) folder.findViewById(R.id.addbtn);
			btngetflag.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					Website_Directory_Act.foldernametext = (EditText) folder.findViewById(R.id.foldernametext);
					Website_Directory_Act.foldername = Website_Directory_Act.foldernametext.getText().toString();
					
					Website_Directory_Act.folderkuerzel = (EditText) folder.findViewById(R.id.folderkuerzel);
					Website_Directory_Act.catname = Website_Directory_Act.folderkuerzel.getText().toString();
					
					// Both the name and the key must be non-empty; if either is "" nothing is
					// stored and the need-name message is shown.
					if(!Website_Directory_Act.foldername.equals("")&&!Website_Directory_Act.catname.equals("")){
	
					Website_Directory_Item folderitem = new Website_Directory_Item(Website_Directory_Act.foldername, Website_Directory_Act.catname);
					DB_Websites db_add = new DB_Websites(Website_Directory_Act.this);         
					db_add.addFolder(folderitem);
					db_add.close();
				
					directorydetails = GetSearchResults();
					// Unlike other refreshes, this adapter gets the application context rather
					// than the activity.
					adapter = new Website_Directory_Adapter(getApplicationContext(), directorydetails);
			    	lv1.setAdapter(adapter);
			    	countfolder.setText(String.valueOf(lv1.getCount()));
			      	
					if(Website_Directory_Act.folderodercatvorhanden==1){
	
					Website_Directory_Act.folderodercat=getResources().getString(R.string.toast_folder_add);
				
					}else{
	
					Website_Directory_Act.folderodercat=getResources().getString(R.string.toast_category_exist);
	
					}
				}else{
	
						Website_Directory_Act.folderodercat=getResources().getString(R.string.toast_directory_need_name);
	
				}
	
	      	// Runs in every branch, so each press gives feedback: folder added, category exists,
	      	// or name needed.
	      	Toast.makeText(getApplicationContext(), Website_Directory_Act.folderodercat, Toast.LENGTH_SHORT).show();	    	
			}
		});	
	    }
	    
	      
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        switch (requestCode) {
	            case REQUEST_CODE:
	               // A result code of 1 closes this screen and opens Model_Directory_Act instead.
	               if ( resultCode == 1 ){ 
	                     Intent intenthome = new Intent(Website_Directory_Act.this, Model_Directory_Act.class);
	                     Website_Directory_Act.this.overridePendingTransition(0, 0);
	                     Website_Directory_Act.this.finish();
	                     setResult(Activity.RESULT_CANCELED,intenthome);
	                     startActivity(intenthome);
	                     SlideMenu obj_menu = new SlideMenu(Website_Directory_Act.this);
	  				} 
	               // RESULT_OK with data means a file was picked. Its lines are parsed like the
	               // Bluetooth import, but without the order check. When '<', '|' or '>' is
	               // missing, substring throws, the catch below sets count to 0, and nothing from
	               // the file is stored because the insert runs only after the loop.
	               if (resultCode == RESULT_OK && data != null) {
	               uri = data.getData();
	                try {
	    
	                    File file = FileUtils.getFile(uri);
	                    
	                    count=1;
	                    FileHandler fh = new FileHandler(this);
	    				if(fh.ReadWaveFileChooser(file.getAbsolutePath()) != null){
	    						
	    					List<String> site = new ArrayList<String>();
	    					site=fh.ReadWaveFileChooser(file.getAbsolutePath());
	    					List<RSS_Item> siteList = new ArrayList<RSS_Item>();
	    					int indexneustart[] = new int[site.size()];
	    					int indexend[] = new int[site.size()];
	    					int indexend2[] = new int[site.size()];
	    					
	    					for(int i=0; i<site.size(); i++){
	    	
	    						indexneustart[i]=site.get(i).indexOf("<");
	    						indexend[i]=site.get(i).indexOf("|");
	    						indexend2[i]=site.get(i).lastIndexOf(">");
	    		    		
	    						RSS_Item item = new RSS_Item();
	    						String titel= site.get(i).substring(indexneustart[i]+1, indexend[i]);
	    						item.setTitle(titel);
	    						String atomlink=site.get(i).substring(indexend[i]+1, indexend2[i]);
	    						item.setLink(atomlink);
	    						// Every line of the file goes into the folder held in catid.
	    						item.setCat(Website_Directory_Act.catid);
	    						siteList.add(item);
	    					}
	    					
	    					DB_Websites db_add = new DB_Websites(Website_Directory_Act.this);         
	    					db_add.addAllPushSites(siteList);
	    					Toast.makeText(getApplicationContext(), R.string.toast_sites_added, Toast.LENGTH_SHORT).show();
	    				
	    			    	// The folder counts change after the insert, so the rows are reloaded
	    			    	// from the database.
	    			    	directorydetails = GetSearchResults();
	    					adapter = new Website_Directory_Adapter(this, directorydetails);
	    			    	lv1.setAdapter(adapter);
	    			    	lv1.invalidateViews();  			    					    	
	    					}else{	 
	    						Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_file_not_found) +" (website.txt)", Toast.LENGTH_SHORT).show();
	                    
	    					}
	                    
	                } catch (Exception e) {
	                	count=0;
	                }     
	            }
	            break;
	        }
	        // Handed on for every request code, including REQUEST_CODE.
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	    
	    /**
	     * Handles the folder context menu. Item ids 0 to 5 are the indexes given in
	     * onCreateContextMenu, so they must follow the order of directory_list_options. The row is
	     * taken from lv1 at the menu position, which is the filtered row while a search is active.
	     */
	    @SuppressLint({ "NewApi", "NewApi", "NewApi" })
		@Override
		public boolean onContextItemSelected(MenuItem item) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			boolean returnthis = true;
			
			Website_Directory_Item selectedItem=(Website_Directory_Item) lv1.getItemAtPosition(info.position);
			
			switch (item.getItemId()) { 
					case(0): {				//Delete folder
						
						// Both the folder row and all sites stored under its category key are
						// removed, so deleting a folder also drops its sites.
						Website_Directory_Act.directoryid=selectedItem.getId();	
						Website_Directory_Act.catid=selectedItem.getCat();	
	
						DB_Websites db_delete = new DB_Websites(Website_Directory_Act.this);   
						db_delete.deleteFolder(Website_Directory_Act.directoryid);
						db_delete.close();
						
						db_delete.deleteAllCatSites(Website_Directory_Act.catid);
						db_delete.close();
				      	
				      	directorydetails = GetSearchResults();
						adapter = new Website_Directory_Adapter(this, directorydetails);
				      	lv1.setAdapter(adapter);
				      	countfolder.setText(String.valueOf(lv1.getCount()));
				      	Website_Directory_Act.foldercount = String.valueOf(lv1.getCount());
					
						break;
					}

					case(1): {				//Add sites to another folder
						
						// AddToFolder reads catid as the source folder, so it is set before the
						// dialog opens.
						Website_Directory_Act.catid = selectedItem.getCat(); 
						AddToFolder(R.drawable.addactionbar, getResources().getString(R.string.add_site), R.layout.addsitefolder);
										
						break;
					}

					case(2): {				//Export via bluetooth

						// Writes the folder as "<title|link>" lines to website.txt under
						// modelfileloc, then offers that file to the Bluetooth package. Without
						// external storage only a toast is shown.
						if (FileHandler.SdIsPresent()) {
							DB_Websites db_delete = new DB_Websites(Website_Directory_Act.this);
							Website_Directory_Act.catid = selectedItem.getCat();  
					    	siteList = db_delete.getAllSites(Website_Directory_Act.catid);
					    	db_delete.close();
					    	ArrayList<String> site = new ArrayList<String>();
					    	
							 for (int i = 0; i < siteList.size(); i++) {
								 RSS_Item site_details = (RSS_Item) siteList.get(i);	 
									
								Website_Directory_Act.stitle = site_details.getTitle();                      
								Website_Directory_Act.slink = site_details.getLink();
										
								onestring = "<" + Website_Directory_Act.stitle + "|" +Website_Directory_Act.slink+ ">";
								// Lines keep the order returned by getAllSites; index i is always
								// the next free slot.
								site.add(i, onestring);  
							 }		    	
					    	FileHandler fh = new FileHandler(this);
					    	String filename="website.txt";
					    	String foldername="/FenriVio/Decision_Premium/Website/";
					    	fh.WriteWave(site, filename, foldername);
					    	
					    	Intent intent = new Intent(android.content.Intent.ACTION_SEND);
					    	//from sd card                       
	                        Uri uri = Uri.fromFile(new File(Website_Directory_Act.modelfileloc, filename));                      
					    	intent.setType("*/*");				    	
					    	intent.setPackage("com.android.bluetooth");	   
					    	intent.putExtra(Intent.EXTRA_STREAM, uri);		   
							startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_act_name)));	
							Website_Directory_Act.this.setResult(1,intent);
					    	break;				    		
						}else{
						
							Toast.makeText(getApplicationContext(), R.string.toast_no_sdcard, Toast.LENGTH_SHORT).show();
						}			
						
						break;
				}
				
				// Imports website.txt from the Bluetooth receive folder into the selected folder
				// and deletes the file afterwards so it is not imported twice. If the file or
				// external storage is missing, the file chooser opens instead; catid is already
				// set, so the chooser import lands in the same folder.
				case(3): {				//Import						  	
						String filename="website.txt";						  	
						Website_Directory_Act.catid = selectedItem.getCat(); 
						
						if (FileHandler.SdIsPresent()) {			
							FileHandler rf = new FileHandler(this);					   
							if(rf.ReadWave("/Bluetooth/" + filename) != null){			 	
								List<String> site = new ArrayList<String>();
								site=rf.ReadWave("/Bluetooth/" + filename);
								List<RSS_Item> siteList = new ArrayList<RSS_Item>();
								int indexneustart[] = new int[site.size()];
								int indexend[] = new int[site.size()];
								int indexend2[] = new int[site.size()];
								
								for(int i=0; i<site.size(); i++){
				
									// Same <title|link> parsing as the file-chooser import. Lines
									// that do not contain '<', '|' and '>' in that order are
									// skipped.
									indexneustart[i]=site.get(i).indexOf("<");
									indexend[i]=site.get(i).indexOf("|");
									indexend2[i]=site.get(i).lastIndexOf(">");
									if(indexend[i] <= indexneustart[i] || indexend2[i] <= indexend[i]){
										continue;
									}
					    		
									RSS_Item rssItem = new RSS_Item();
									String titel= site.get(i).substring(indexneustart[i]+1, indexend[i]);
									rssItem.setTitle(titel);
									String atomlink=site.get(i).substring(indexend[i]+1, indexend2[i]);
									rssItem.setLink(atomlink);
									rssItem.setCat(Website_Directory_Act.catid);
									siteList.add(rssItem);
								}
								
								DB_Websites db_add = new DB_Websites(Website_Directory_Act.this);         
								db_add.addAllPushSites(siteList);
								Toast.makeText(getApplicationContext(), R.string.toast_sites_added, Toast.LENGTH_SHORT).show();
							
						    	directorydetails = GetSearchResults();
								adapter = new Website_Directory_Adapter(this, directorydetails);
						    	lv1.setAdapter(adapter);
						    	lv1.invalidateViews();  
						    	rf.DeleteFile("/Bluetooth/" + filename);		    					    	
													
							}else{	 
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_filename_not_found) +" ("+filename+")", Toast.LENGTH_SHORT).show();
								showChooser();
							}
						}else{	 
							Toast.makeText(getApplicationContext(), R.string.toast_no_sdcard, Toast.LENGTH_SHORT).show();
							showChooser();
						}	 
						
						break;
				}
				
				// Opens Message_Act with the export file path when external storage is present.
				// The message_txt extra is always the empty string, because onestring is cleared
				// after the loop.
				case(4): {				//Send directory per message
					
						 DB_Websites db_delete = new DB_Websites(Website_Directory_Act.this);
						 Website_Directory_Act.catid = selectedItem.getCat();  
					     siteList = db_delete.getAllSites(Website_Directory_Act.catid);
					     db_delete.close();
						 ArrayList<String> site = new ArrayList<String>();
							
						 for (int i = 0; i < siteList.size(); i++) {
							 RSS_Item site_details = (RSS_Item) siteList.get(i);	 
								
							Website_Directory_Act.stitle = site_details.getTitle();                      
							Website_Directory_Act.slink = site_details.getLink();
								
							onestring = "<" + Website_Directory_Act.stitle + "|" + Website_Directory_Act.slink+ ">";
							site.add(i, onestring);  
						 }	
										 			
				     	String filename="website.txt";	
				     	String foldername="/FenriVio/Decision_Premium/Website/";
				     	
					// Clearing here means the extra below never carries the last export line built
					// by the loop.
					onestring = ""; 
					Intent intent = new Intent(this, Message_Act.class);
					
				     	if (FileHandler.SdIsPresent()) {
				     		new FileHandler(this).WriteWave(site,filename,foldername);
							//from sd card                         
							File fileurl=new File(Website_Directory_Act.modelfileloc, filename);
							intent.putExtra("file_url_fl", fileurl.toString());	
					}   
					  	intent.putExtra("message_txt", onestring);				  			
						startActivity(intent);	
						
						break;
				}
				
				// Builds both the "<title|link>" lines for a file and the "title: link" text for
				// SendData. With external storage a dialog asks whether to attach a file; without
				// it only the text is shared.
				case(5): {				//Send directory
	      
						 DB_Websites db_delete = new DB_Websites(Website_Directory_Act.this);   
					     Website_Directory_Act.catid = selectedItem.getCat(); 
					     siteList = db_delete.getAllSites(Website_Directory_Act.catid);
					     db_delete.close();
			      	
					     ArrayList<String> site = new ArrayList<String>();
					     StringBuffer buffer= new StringBuffer();
					     String []var = new String[siteList.size()];
						 for (int i = 0; i < siteList.size(); i++) {
							 RSS_Item site_details = (RSS_Item) siteList.get(i);	 			
							Website_Directory_Act.stitle = site_details.getTitle();                      
							Website_Directory_Act.slink = site_details.getLink();	
							
							onestring = "<" + Website_Directory_Act.stitle + "|" + Website_Directory_Act.slink+ ">";
							site.add(i, onestring); 
							var[i] = site_details.getTitle() +": "+site_details.getLink()+"\n";
							buffer.append(var[i]);
						 }											
							onestring_txt=buffer.toString();	
							// The dialog listeners run later and can only capture a final local,
							// so the list is aliased here.
							final ArrayList<String> site2 = site;
				     		if (FileHandler.SdIsPresent()) {	
						AlertDialog.Builder adb = new AlertDialog.Builder(this);
						adb.setTitle(R.string.menue_options);
						adb.setIcon(R.drawable.logo);		
						adb.setMessage(R.string.act_df_selfile);				
					 
						// The "no" button writes website.txt and shares the text with that file
						// attached.
						adb.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() { 
				     			public void onClick(DialogInterface dialog, int which) 
				     			{   		     		
				     			String filename="website.txt";	
				     			String foldername="/FenriVio/Decision_Premium/Website/";
				     			FileHandler fh = new FileHandler(Website_Directory_Act.this);				     	       
					     		fh.WriteWave(site2, filename, foldername);	
					     		File fileurl=new File(Website_Directory_Act.modelfileloc, filename);
					     							     		
					     		Website_Directory_Act.this.fileurl = fileurl.toString();        
								SendData(1,Website_Directory_Act.this.fileurl);				
								}
					 });
					 
						// The "yes" button shares only the text, passing 0 so no stream is
						// attached.
						adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() { 
								public void onClick(DialogInterface dialog, int which) 
								{
									SendData(0,"");
								}
						});
					 
						adb.show();	    		
				     	}else{
				     		SendData(0,"");
					}										 			
								break;				
			}
			default:
				// Ids outside 0 to 5 go to the default handling, whose result is returned.
				returnthis = super.onContextItemSelected(item);
			}
			return returnthis;
		}

		/**
		 * Builds the folder screen, wires every button and the search field, and loads the rows.
		 */
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.research);
	        
	        // Any recreation from saved state sends the user to Start_Act; onSaveInstanceState
	        // always stores an entry for this.
	        if (savedInstanceState!=null) {
            	Website_Directory_Act.this.finish();
    			startActivity(new Intent(getApplicationContext(), Start_Act.class));
            }	    	
	    	// change the title bar color
            View titleView = getWindow().findViewById(android.R.id.title);
            if (titleView != null) {
                ViewParent parent = titleView.getParent();
                if (parent != null && (parent instanceof View)) {
                	//Title bar background color: RGB 72, 70, 72                
                    View parentView = (View)parent;
                    // The title bar's parent view is recolored only when the window has a standard
                    // title view.
                    parentView.setBackgroundColor(Color.rgb(72, 70, 72));                
                }
            }
            
          //Slide Menü     
        	SlideMenu.createSlideMenu(this);
	    	        	      	        
	    	Website_Directory_Act.endcounter=0;
	    	
	    	directorydetails = GetSearchResults();
	 		adapter = new Website_Directory_Adapter(this, directorydetails);
	 	   // set adapter on listview
	 		lv1 = (ListView) findViewById(R.id.list);
	 		lv1.setAdapter(adapter);           
	 		// Long-pressing a row opens the menu built in onCreateContextMenu; the choice arrives
	 		// in onContextItemSelected.
	 		registerForContextMenu(lv1);   
	 		countfolder=(TextView)findViewById(R.id.countfolders);
	    	countfolder.setText(String.valueOf(lv1.getCount()));
	    	Website_Directory_Act.foldercount = String.valueOf(lv1.getCount());
	 		
	        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    		@Override
	    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	             
	            // The opened list receives the folder's category key under TAG_CAT and its display
	            // name under "group".
	            TextView tv_cat= (TextView) view.findViewById(R.id.itemCat);
	             
	            String cat = tv_cat.getText().toString();
	              
	           	TextView tv_local = (TextView) view.findViewById(R.id.itemCategory);
	             
	           	String group = tv_local.getText().toString();
	            	
	      		Intent in = new Intent(getApplicationContext(), Websitelist_Act.class);
	         	in.putExtra(TAG_CAT, cat);
	            in.putExtra("group", group);
	            startActivity(in);   

	    		}
	         
	        });
	 
	        ImageButton btn_info=(ImageButton) findViewById(R.id.button_info);
	        btn_info.setOnClickListener(new View.OnClickListener() {
				@SuppressLint({ "NewApi", "NewApi" })
				public void onClick(View v) 
				{
					Info.ShowInfo(Website_Directory_Act.this, 25);
				}
			});	
	        
			ImageButton btn_browser=(ImageButton) findViewById(R.id.button_browser);
	        btn_browser.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					Intent intent = new Intent(getApplicationContext(), Browser_Search.class);
					// The built-in browser opens at the start address kept in Settings.
					intent.putExtra("page_url",Settings.Website_Startadress);
					startActivity(intent);
				}
			});	
	        					
	        // Despite its id, this button opens backup and restore of the database; without
	        // external storage it only shows an info dialog.
	        ImageButton btn_del=(ImageButton) findViewById(R.id.button_search);
	        btn_del.setOnClickListener(new View.OnClickListener() {				
				public void onClick(View v) 
				{
					
				  if(!Db_ExportImportSites.SdIsPresent()){
	      			    		  
		        	      AlertDialog adb = new AlertDialog.Builder(Website_Directory_Act.this)
		        	        .setTitle(R.string.menue_info)
		        	        .setMessage(R.string.toast_no_sdcard)
		        	        .setIcon(R.drawable.logo)	        	                
		        	        .setPositiveButton(R.string.ok, null)
		        	        .show();	
		        	    	
		        	
		        	}else{
					
				AlertDialog.Builder adb = new AlertDialog.Builder(Website_Directory_Act.this);
				adb.setTitle(R.string.menue_options);
				adb.setIcon(R.drawable.logo);			
				adb.setMessage(R.string.backup_restore);
				
				adb.setNegativeButton(R.string.backup, new DialogInterface.OnClickListener() { 
			 			public void onClick(DialogInterface dialog, int which) {
						    	           	 
			 				// Copies the database out to external storage; the toast names the
			 				// target file.
			 				Db_ExportImportSites.exportDb(Website_Directory_Act.this);
				            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_backup_db) +"(sdcard"+"/FenriVio/Decision_Premium/Databases/"+"scdirectory.db)", Toast.LENGTH_SHORT).show();
				 		
				}});
								
				adb.setPositiveButton(R.string.restore, new DialogInterface.OnClickListener() { 
		 					public void onClick(DialogInterface dialog, int which) {
							    	  // After restoreDb, the import file's existence decides the
							    	  // outcome: if it is missing, a not-found dialog is shown;
							    	  // otherwise the activity restarts so the list is rebuilt
							    	  // from the restored data.
							    	  Db_ExportImportSites.restoreDb(Website_Directory_Act.this);

							    	  if(!Db_ExportImportSites.importFile.exists()){

											AlertDialog adb = new AlertDialog.Builder(Website_Directory_Act.this)
												.setTitle(R.string.menue_info)
												.setMessage(getResources().getString(R.string.toast_no_db_found) +"(sdcard"+"/FenriVio/Decision_Premium/Databases/"+"scdirectory.db)")	
												.setIcon(R.drawable.logo)	        	                
												.setPositiveButton(R.string.ok, null)
												.show();	
											
								    	  }else{
		
								    	 		Website_Directory_Act.this.finish();
								   				Intent intent = new Intent(Website_Directory_Act.this,Website_Directory_Act.class);
							   		      	intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							   		     	Website_Directory_Act.this.overridePendingTransition(0, 0);
							   	      startActivity(intent);
							   	      
						   	     Toast.makeText(getApplicationContext(), R.string.toast_sites_added, Toast.LENGTH_SHORT).show();
						  }												
				 }});	
				adb.show();
				}
			}});	
	        
	        ImageButton btnhome=(ImageButton) findViewById(R.id.button_home);
	        btnhome.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{	
					// The counter in DecisionTree_Act is reset to 0 before going home.
					DecisionTree_Act.counterid=0;
					Intent intenthome = new Intent(Website_Directory_Act.this, Start_Act.class);
					startActivity(intenthome);
				}
	 		});   	        
			        
	        ImageButton btnadd=(ImageButton) findViewById(R.id.button_add);
	        btnadd.setOnClickListener(new View.OnClickListener() {			    	
				public void onClick(View v) {
	
					Website_Directory_Act.this.StartDialoge(R.drawable.addactionbar, getResources().getString(R.string.add_folder), R.layout.addsitedirectory);
	
				}
			});
	   
	        middletext = (TextView) findViewById(R.id.textView1);
	        // Each tap clears the search text, which fires the watcher below and shows all rows
	        // again.
	        middletext.setOnClickListener(new View.OnClickListener() { //toggles the search field
	
	        public void onClick(View v) {
	        	Website_Directory_Act.this.search = (EditText) findViewById(R.id.searchedit);
	            if(Website_Directory_Act.this.open_search ==0){
	                Website_Directory_Act.this.open_search =1;
	                Website_Directory_Act.this.search.setText("");
	                Website_Directory_Act.this.search.setVisibility(View.VISIBLE);
	            }else{
	                Website_Directory_Act.this.open_search =0;
	                Website_Directory_Act.this.search.setText("");
	                Website_Directory_Act.this.search.setVisibility(View.GONE);
	            }
	        }
	 		});
	        
	        
	     Website_Directory_Act.this.search = (EditText) findViewById(R.id.searchedit);
	     // Rebuilds the visible rows on every change. A folder matches if its name contains the
	     // text as typed or in lower case. For example, "new" matches "News", and empty text
	     // matches every row. The database is not queried.
	     Website_Directory_Act.this.search.addTextChangedListener(new TextWatcher() {
	            @Override
	            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
	                // When user changed the Text

	            	Website_Directory_Act.temp_item = new ArrayList();
	                
	                int counter=1;
	                int found=0;
		                for(Website_Directory_Item item : (ArrayList<Website_Directory_Item>) directorydetails){
		                String item_data = item.getCategory();
		                String item_data_lower=item_data.toLowerCase();
		               
		                // The first test is exact; the second compares both sides in lower case.
		                if(item.getCategory().contains(cs) || item_data_lower.contains(cs.toString().toLowerCase()) ){
		                	Website_Directory_Act.item_details = new Website_Directory_Item();
		                	
		                	Website_Directory_Act.item_details.setId(item.getId());        
		                	Website_Directory_Act.item_details.setCategory(item.getCategory());   	
		                	Website_Directory_Act.item_details.setCat(item.getCat()); 
		                	Website_Directory_Act.item_details.setCount(item.getCount()); 
		                	Website_Directory_Act.item_details.setImageNumber(1);						
		                	Website_Directory_Act.temp_item.add(Website_Directory_Act.item_details);
		                	found++;
		                }
		                
		                counter++;
		            }
	
	                // A new adapter over temp_item replaces the current one, so the context menu
	                // then works on filtered positions.
	                Website_Directory_Act.adapter = new Website_Directory_Adapter(Website_Directory_Act.this, Website_Directory_Act.temp_item);
	            	Website_Directory_Act.adapter.notifyDataSetChanged();
	            	Website_Directory_Act.lv1.setAdapter(Website_Directory_Act.adapter);
	            	Website_Directory_Act.lv1.invalidateViews();		            	
			    	// The counter shows matches, not the total number of folders.
			    	Website_Directory_Act.countfolder.setText(String.valueOf(found));
	            }
	
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
	
				@Override
				public void afterTextChanged(Editable s) {
					
				}
	        
	        });
		        
	
	        // The banner is kept so onPause, onResume and onDestroy can pause, resume and release
	        // it.
	        adView = Ad_View.ShowView((Activity) this);     
	    }
	    
	   

	 
	    @Override
	    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    	// Only the folder list gets this menu. Each entry's id equals its index in
	    	// directory_list_options, which is what the switch in onContextItemSelected relies on.
	    	if (v.getId() == R.id.list) {
	    	    menu.setHeaderTitle(R.string.menue_options);
	    	    String[] menuItems = getResources().getStringArray(R.array.directory_list_options);
	    	    for (int i=0; i<menuItems.length; i++) {
	    	      menu.add(Menu.NONE, i, i, menuItems[i]);
	    	    }
	    	  } 
	    }
	    
	    
	    /**
	     * Item choices are handled by LitleMenu through onOptionsItemSelected.
	     */
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.layout.import_options, menu);
	        return true;
	    }

	    @Override
	    public void onDestroy() {
	        // The ad view is released before the activity goes away.
	        if (adView != null) {
	            adView.destroy();
	        }
	        super.onDestroy();
	        Website_Directory_Act.this.finish();
	    }
	    
	    @SuppressLint({ "NewApi", "NewApi", "NewApi" })
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			return LitleMenu.handleOnItemSelected(item,this);
		}

	    @Override
	    public void onPause() {
	        if (adView != null) {
	            adView.pause();
	        }
	        super.onPause();
	    }
	    
	    /**
	     * The ad resumes before super, and the slide menu is set after super has run.
	     */
	    @Override
		protected void onResume() {
			if (adView != null) {
	            adView.resume();
	        }
			super.onResume();
			//Slide Menü
	    	SlideMenu.setSlideMenu(this);
		}
	    
		@Override	
		public void onSaveInstanceState(Bundle savedInstanceState) {
			// Stores an entry so the saved bundle is non-null; onCreate answers any non-null
			// bundle by leaving for Start_Act.
			savedInstanceState.putString("new_start", "new_start");
	    	super.onSaveInstanceState(savedInstanceState);
	    }
		
	    
	    /**
	     * Reloads the folders each time the activity becomes visible, so sites added or removed
	     * while another activity was in front show up in the counts. Any search filter in effect
	     * is dropped from the list.
	     */
	    @Override
	    public void onStart() {
	    	super.onStart();
	    
	        directorydetails = GetSearchResults();
	        adapter = new Website_Directory_Adapter (this, directorydetails);
	        lv1.setAdapter(adapter);           
	        countfolder.setText(String.valueOf(lv1.getCount()));
	        Website_Directory_Act.foldercount = String.valueOf(lv1.getCount());
	    }
	  
	    @Override
	    public void onStop() {
	    	super.onStop();

	    	
	    }
	    
	}
