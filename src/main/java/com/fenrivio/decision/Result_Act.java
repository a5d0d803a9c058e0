/*
 * Shows the saved decision results in a list and lets the user filter them, search them and open a
 * long-press menu that deletes, shows, shares, exports or merges a result. GetSearchResults copies
 * the Db_Result rows into new Result_Item objects numbered from 1 and stores the requested filter
 * in the static filter field, which later refreshes reuse. A merge reads a string of
 * semicolon-separated key_value% entries from a received file, a picked file or a saved folder
 * entry. It averages those values with the local ones, adds the team counts and writes both back
 * through Db_Result. Many fields are static and shared between handlers, so a row must be chosen
 * in the context menu before the folder dialog, file chooser or send helpers read resultid,
 * teamcount and localteamresult.
 */
package com.fenrivio.decision;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ExportImportResult;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Result;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.rssmodel.MyRSSList_Act;
import com.fenrivio.rssmodel.RssItem;
import com.fenrivio.rssmodel.RssItemAdapter;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;
import com.fenrivio.startlite.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The activity that backs the result list. Its static fields hold the last selected row and its
 * values between the menu handlers, the dialog callbacks and onActivityResult, so each of them
 * keeps whatever the most recent selection set.
 */
@SuppressLint("ServiceCast")
public class Result_Act extends Activity  {
	
	/**
	 * Banner created at the end of onCreate by Ad_View.ShowView. onResume, onPause and onDestroy
	 * each check it for null before they resume, pause or destroy it.
	 */
	private AdView adView;
	
	/**
	 * resultdetails is the full list for the active filter, and the search watcher always filters
	 * from it rather than from the rows on screen. directorydetails2 backs the list inside the
	 * folder dialog.
	 */
	static public ArrayList resultdetails, menuadapterdetails, directorydetails2;
	/**
	 * item_details is a scratch object that GetSearchResults and the search watcher both reuse.
	 * obj_itemDetails is the row under the last long-press and is read by every context-menu case
	 * and the dialog callbacks it opens.
	 */
	static public Result_Item item_details, obj_itemDetails;
	/**
	 * Rows that match the current search text; it is rebuilt from scratch on every text change.
	 */
	static public ArrayList temp_item;
	static public Result_Adapter adapter;	
	public EditText search;	

	/**
	 * countdatas shows how many rows lv1 holds after each reload. countfolderdatas shows the row
	 * count inside the folder dialog.
	 */
	static public TextView countdatas, countfolderdatas;
	/**
	 * The strings that case 5 uses to build an RssItem. localteamresult holds the chosen result's
	 * key_value% string, which the merge and send paths split. rssteamresult holds the summary
	 * text of the tapped folder-dialog row.
	 */
	static public String title, hcategory, link, description, category, alternativen, kriterien, pubdate, imageurl, 
	einleitung, empfehlen, einzeloderteam, localteamresult, rssteamresult, foldercount;
	
	static public String languagePref, page_url;
	boolean checkboxPref;
	String customPref;
	
	/**
	 * Request code for the file chooser started by showChooser. onActivityResult only handles
	 * results that carry this code.
	 */
	private static final int REQUEST_CODE = 6384;
	/**
	 * Set to the chosen file's URI in onActivityResult; it stays null until a file has been
	 * picked.
	 */
	public Uri uri = null;
	
	static public RssItem item_details2;
	static public RssItemAdapter adapter2;
	
	static public MenuAdapter menuadapter;
	static public MenuAdapterDetails menu_details;
	
	static public Locale locale;
	static public String language;
	
	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	
	/**
	 * resultid and resulthid are parsed from the tapped or long-pressed row. filter is the sort
	 * passed to the last GetSearchResults call and is reused by the delete paths. teamcount is the
	 * local team size, and recteamcount is the team size received in a merge file.
	 */
	public static int resulthid, resultid, filter, teamcount, recteamcount;
	/**
	 * Next filter the filter button applies. It starts at 1 because onCreate has already loaded
	 * filter 0, so the first click switches to individual results.
	 */
	public static int localfilter = 1;
	public TextView middletext;
	public int count=0;
	/**
	 * 0 while the search field is hidden and 1 while it is shown; the middle text toggles it.
	 */
	public int open_search=0;
	public String fileurl, onestring, teamc;
	
	/**
	 * Folder dialog built by StartDialoge. It is static so the row click handler can dismiss it
	 * and the delete button can replace it.
	 */
	static public Dialog d;
	public static ListView lv1, lv2, menulv;
	public ImageButton loeschen;
	public static SharedPreferences prefs;	
	
	/**
	 * Directory that the sending paths build the file URI from, joined with the name result.txt.
	 * It is computed once, when the class loads.
	 */
	public static final File resultfileloc = new File(Environment.getExternalStorageDirectory(),"/FenriVio/Decision_Premium/Result/");
	
    /**
     * Opens the system content picker built by FileUtils. The chosen file comes back to
     * onActivityResult under REQUEST_CODE. If no app can handle the intent, the exception is
     * swallowed and nothing is shown.
     */
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, getString(R.string.chooser_title));
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }	
    
	/**
	 * Builds the list from Db_Result with filter 0 and wires the row tap, trash, filter,
	 * export/import, start, search and info controls. The order matters: lv1 and countdatas must
	 * exist before any listener that touches them can fire.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState)
    {    	
        super.onCreate(savedInstanceState);              
        setContentView(R.layout.result_act);
        
        // Any non-null saved state counts as a recreation: the activity finishes and starts
        // Start_Act. finish() does not return, so the rest of onCreate still runs on this
        // instance.
        if (savedInstanceState != null)
        {
            finish();
            Intent startnew = new Intent(getApplicationContext(), Start_Act.class);
            startActivity(startnew);            
        }          
        
		// Colors the parent of the window's title view. On themes without a title the lookup
		// returns null and the step is skipped.
		View title = getWindow().findViewById(android.R.id.title);
		if (title != null) {
		     ViewParent parent = title.getParent();
		     if (parent != null && parent instanceof View) {
		          ((View) parent).setBackgroundColor(Color.rgb(72, 70, 72));
		    }
		}                
        
		SlideMenu.createSlideMenu(this);        
       
        // The first load uses sort 0, which also sets the static filter to 0, so a delete made
        // before any filter click reloads all results.
        resultdetails = GetSearchResults(0);                
        adapter = new Result_Adapter(this, resultdetails);
        lv1 = (ListView) findViewById(R.id.listView1);
        lv1.setAdapter(adapter);
        this.registerForContextMenu(lv1);  
        Toast.makeText(this, R.string.results, Toast.LENGTH_LONG).show();        
        countdatas = (TextView) findViewById(R.id.countdatas);
        countdatas.setText(String.valueOf(lv1.getCount()));
        

		// Stores the number of loaded rows under "saved_result" in the default preferences.
		// commit() writes synchronously before the listeners are set up.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());   
		SharedPreferences.Editor editor = prefs.edit();
	    editor.putInt("saved_result", lv1.getCount());   
	    editor.commit();          
        
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
			 @Override
	           public void onItemClick(AdapterView<?> listv, View itemView, final int pos, long ID)
	           {                   
	               // The row comes from lv1's current adapter, so during a search it is a
	               // temp_item entry. Both ids must parse as integers, or Integer.parseInt throws.
	               Result_Item datas = (Result_Item) lv1.getItemAtPosition(pos);
	               resultid = Integer.parseInt(datas.getResultId());                                  
	               resulthid = Integer.parseInt(datas.getResulthId());
	               
	               prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());   
	               
	               // The stored delete mode decides what a tap does: "1" deletes the row, and any
	               // other value only moves the selection.
	               String deletemodus = prefs.getString("delete_modus_resultlist", "0");
	
                   // resultid has already been set from the tapped row when
                   // deleteResultfromResultllist is called, and that call receives no id argument.
                   // The list is then reloaded with the same filter value it was loaded with last.
                   if (deletemodus.equals("1")) {
	                  
	    	          	Db_Result database = new Db_Result(Result_Act.this);
	           		    database.deleteResultfromResultllist();	          	    
	           		    database.close();
	           		    
	           		    // Each of these calls sets filter to the value it was called with, so at
	           		    // most one of the three loads runs. Example: after the filter button
	           		    // applied 2, filter is 2, so only GetSearchResults(2) runs.
	           		    if (filter==0)  resultdetails = GetSearchResults(0);
	           		    if (filter==1)  resultdetails = GetSearchResults(1);
	           		    if (filter==2)  resultdetails = GetSearchResults(2);
	           		    
	        		    adapter = new Result_Adapter(Result_Act.this, resultdetails);
	        		    adapter.notifyDataSetChanged();
	        		    lv1.setAdapter(adapter);
	        		    lv1.invalidateViews();
	        		    countdatas.setText(String.valueOf(lv1.getCount()));
	                 
		                 // When the deleted row's id equals Calculation_Act.id, the counters kept
		                 // by the three other activities are reset to 0.
		                 if (resultid == Calculation_Act.id)
		                 {
		                	 Calculation_Act.counterid = 0;
			        		 Assessment_Act.calccounterid = 0;
			        		 DecisionTree_Act.calccounterid = 0;      			
		                 }	                 
                
	                 }
	                 else
	                 {
	                   // Posted to the list's queue so the selection is applied after any pending
	                   // layout. resulthid is the 1-based row number that GetSearchResults or the
	                   // search watcher assigned.
	                   lv1.post(new Runnable() {
					     @Override
						 public void run() {
							 lv1.setSelection(resulthid); // Set Position
						 }
					   });			               
	                }
		       }	               	                        	   
        });
        
       // Opens info page 7 through Info.ShowInfo.
       ImageButton info = (ImageButton) findViewById(R.id.imageButton1);
       info.setOnClickListener(new View.OnClickListener() {
     	  public void onClick(View v) {	        			        	   
     		  Info.ShowInfo(Result_Act.this, 7);
         }
      });        
        
      // find views
        loeschen = (ImageButton) findViewById(R.id.imageButton5);
           	        
        // The trash icon starts out matching the stored delete mode: the plain trash icon for "0"
        // and the file-trash icon for anything else.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());   
        String deletemodus = prefs.getString("delete_modus_resultlist", "0");

       if (deletemodus.equals("0")) {
           loeschen.setImageResource(R.drawable.trash);
       } else {
    	   loeschen.setImageResource(R.drawable.filetrash);
       }            
       
        // In mode "0", a click opens a dialog that offers two choices: turn on edit mode, or
        // delete everything. In any other mode, a click switches straight back to "0" without a
        // dialog.
        loeschen.setOnClickListener(new ImageButton.OnClickListener()
        {          
           @Override
    	   public void onClick(View v)
    	   {        		       		
        	   prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        	   // Declared final so that both dialog callbacks can write through the same editor
        	   // and commit later.
        	   final SharedPreferences.Editor editor = prefs.edit(); 
           
        	   String deletemodus = prefs.getString("delete_modus_resultlist", "0");
           
        	   if (deletemodus.equals("0")) {				
		   		   AlertDialog.Builder warning = new AlertDialog.Builder(Result_Act.this);
		   		   	warning.setTitle(R.string.alertdialog);
			   		warning.setIcon(R.drawable.icon);
			   		warning.setMessage(getResources().getString(R.string.deletetip));    		
			   		warning.setNegativeButton(getResources().getString(R.string.editmode),
			   		new DialogInterface.OnClickListener() {
			   			@Override
						public void onClick(DialogInterface arg0, int arg1) {    					
			   			// Edit mode is stored as "1", so row taps now delete. The icon and toast
			   			// change right away, and commit() saves the mode.
			   			editor.putString("delete_modus_resultlist", "1");
			   			loeschen.setImageResource(R.drawable.filetrash);
			   			Toast.makeText(getApplicationContext(), R.string.editmode_active, Toast.LENGTH_SHORT).show();
			   			editor.commit();        			   					 
			   		}
			   });
			   warning.setPositiveButton(getResources().getString(R.string.delete_data),
			   new DialogInterface.OnClickListener() {
			     @Override
				   public void onClick(DialogInterface arg0, int arg1) {       
				       // Deletes every result, resets the mode to "0", then restarts this activity
				       // with its own intent and no animation, so onCreate reloads an empty list.
				       // A fresh start has no saved state, so it does not redirect to Start_Act.
				       Db_Result database = new Db_Result(Result_Act.this);
					   database.deleteAll();
	 		    	   database.close();        		    	   
	        		   editor.putString("delete_modus_resultlist", "0");
	        		   loeschen.setImageResource(R.drawable.trash);  
	        		   editor.commit();
	        		   Intent intent = getIntent();
					   intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					   overridePendingTransition(0, 0);
					   finish();
					   startActivity(intent);
				   }		    
		       });
		       warning.show();	   			      			  			 		   		
            } else {
            	editor.putString("delete_modus_resultlist", "0");	
            	loeschen.setImageResource(R.drawable.trash);  
            	Toast.makeText(getApplicationContext(), R.string.editmode_off, Toast.LENGTH_SHORT).show();
            	editor.commit();
            }        
    	  }
       });
        
        //**************+Filter*******************/
        
        ImageButton filter = (ImageButton) findViewById(R.id.imageButton11);
        // Applies localfilter, then advances it. Starting from 1, successive clicks apply 1
        // (individual), 2 (team), 0 (all) and then 1 again. Each toast names the filter that was
        // just applied.
        filter.setOnClickListener(new View.OnClickListener() {
     	  public void onClick(View v) {	        			        	   
     		  if (localfilter==0) Toast.makeText(Result_Act.this, R.string.results, Toast.LENGTH_LONG).show();
     		  if (localfilter==1) Toast.makeText(Result_Act.this, R.string.individualresults, Toast.LENGTH_LONG).show();
     		  if (localfilter==2) Toast.makeText(Result_Act.this, R.string.teamresults, Toast.LENGTH_LONG).show();
     		  // GetSearchResults also stores localfilter in filter, so later row deletes reload
     		  // with this same filter.
     		  resultdetails = GetSearchResults(localfilter);	 
     		  adapter = new Result_Adapter(Result_Act.this, resultdetails);
     		  lv1.setAdapter(adapter);	    		  
     		  countdatas.setText(String.valueOf(lv1.getCount()));
     		  // Advances 0 to 1 and 1 to 2, and resets anything above 1 to 0, so the cycle stays
     		  // within 0 to 2.
     		  if (localfilter<=1) localfilter++; else localfilter = 0;   		       		    		     	   
         }
      }); 
          
       
       //**************+Export*******************/
              
       ImageButton exporti = (ImageButton) findViewById(R.id.imageButton10);
       exporti.setOnClickListener(new View.OnClickListener() {
    	  public void onClick(View v) {	        		
    	      // Export and import both require an SD card. Without one, only an error dialog
    	      // appears.
    	      if(!Db_ExportImportResult.SdIsPresent()) {  // Check for SD card
 	   		   	new AlertDialog.Builder(Result_Act.this)
  		          .setTitle(R.string.error)
  		          .setMessage(R.string.sd_card_not_found)
  		          .setIcon(R.drawable.icon)
  		          .setPositiveButton(R.string.back, null)
  		          .show();
  		     } else {
  		           AlertDialog.Builder warning = new AlertDialog.Builder(Result_Act.this);
  		           		warning.setTitle(R.string.alertdialog);
  		           		warning.setIcon(R.drawable.icon);
  		           		warning.setMessage(R.string.newone);  		               		           
  				   		warning.setNegativeButton(R.string.export,
  				   		new DialogInterface.OnClickListener() {
  				   			@Override
  							public void onClick(DialogInterface arg0, int arg1) {    					
  				   				// exportDb writes the result database to the card. The toast
  				   				// appends the target path shown in the code.
  				   				Db_ExportImportResult.exportDb(Result_Act.this);	
  				   				Toast.makeText(getApplicationContext(), getResources().getString(R.string.export_db_result) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "result.db)", Toast.LENGTH_SHORT).show();  				   			   					 
  				   		}
  				   	  });
  				   	warning.setPositiveButton(R.string.importb,
  				    new DialogInterface.OnClickListener() {
  				      @Override
  					  public void onClick(DialogInterface arg0, int arg1) {
  				    	  // restoreDb runs first, and the import file's existence is checked only
  				    	  // afterwards. If the file is missing the user sees an error; otherwise
  				    	  // the list is reloaded with filter 0 and the count refreshed.
  				    	  Db_ExportImportResult.restoreDb(Result_Act.this);
  				    	 
		   				  if(!Db_ExportImportResult.importFile.exists()) {  // Check for the import file
		   	    				new AlertDialog.Builder(Result_Act.this)
		    					          .setTitle(R.string.error)
		    					          .setMessage(getResources().getString(R.string.import_error_result) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "result.db)")
		    					          .setIcon(R.drawable.icon)
		    					          .setPositiveButton(getResources().getString(R.string.ok), null)
		    					          .show();
		    			} else {	    				    	
		    				    	   resultdetails = GetSearchResults(0);                
		    				           adapter = new Result_Adapter(Result_Act.this, resultdetails);
		    				           lv1.setAdapter(adapter);
		    				           countdatas = (TextView) findViewById(R.id.countdatas);
		    				           countdatas.setText(String.valueOf(lv1.getCount()));		    				       
		    				           Toast.makeText(getApplicationContext(), R.string.import_db_result, Toast.LENGTH_SHORT).show();    				          		     
		    				    }       					
    				   }
  				   });
  		       warning.show();
  		    }
    	   }
       });           
         
          
       // Resets DecisionTree_Act.counterid to 0 and then opens Start_Act.
       ImageButton startapp = (ImageButton) findViewById(R.id.imageButton4);    
       startapp.setOnClickListener(new View.OnClickListener() {
     	  public void onClick(View v) {
     		  DecisionTree_Act.counterid = 0;
     		  Intent startapp = new Intent(Result_Act.this, Start_Act.class);			
		      startActivity(startapp);
     	  }
       });
       
	  // Tapping the middle text shows or hides the search field. Either way setText("") fires the
	  // watcher, and an empty query matches every row, so the full list is restored and renumbered
	  // from 1.
	  middletext = (TextView) findViewById(R.id.middletext);
	  middletext.setOnClickListener(
	  new View.OnClickListener() {
	  public void onClick(View v) {			
		  search = (EditText) findViewById(R.id.edittext);						
		  
			if (open_search==0) {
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
		
	 // Only onTextChanged does any work; the other two watcher methods are empty.
	 search = (EditText) findViewById(R.id.edittext);
	 search.addTextChangedListener(new TextWatcher() {
			
	 @Override
	 public void afterTextChanged(Editable arg0) {							
	  }
			
	 @Override
	 public void beforeTextChanged(CharSequence s, int start, int count,
	 int after) {
	 }			
			
	 @Override
	 public void onTextChanged(final CharSequence s, int start, int before,
	 int count) {
				
	    // temp_item is rebuilt from resultdetails on every keystroke, not from the previous
	    // matches. Deleting characters therefore widens the results again.
	    temp_item = new ArrayList();
	    
	    // position counts every row of resultdetails, while counter counts only matches. Each copy
	    // keeps its number in the full list: if rows 2 and 5 match, they keep resulthId 2 and 5.
	    int position=1, counter=0;
		for (Iterator<Result_Item> iterator = resultdetails.iterator(); iterator.hasNext();) {
		     Result_Item details = iterator.next();
		       
		     String data1 = details.getZiel();
		     String data1low = data1.toLowerCase();
		    		     
		     // A row matches if its goal contains the text either as typed or with both sides in
		     // lowercase. Example: the query "CAR" matches the goal "buy a car" through the
		     // lowercase test. getZiel() must not be null here.
		     if ((details.getZiel().contains(s)) || (data1low.contains(s.toString().toLowerCase())))
		     {
		         item_details = new Result_Item();
		         item_details.setResultId(details.getResultId());
		         item_details.setResulthId(String.valueOf(position));
		         item_details.setZiel(details.getZiel());
			     item_details.setKriterien(details.getKriterien());
			     item_details.setTeAlternativenergebnis(details.getTeAlternativenergebnis());
			     item_details.setTeamanzahl(details.getTeamanzahl());
			     item_details.setCR(details.getCR());
			     item_details.setEeAlternativenergebnis(details.getEeAlternativenergebnis());
			     item_details.setKriterienlinks(details.getKriterienlinks());
			     item_details.setKriterienrechts(details.getKriterienrechts());
			     item_details.setKriterienbewertung(details.getKriterienbewertung());
			     item_details.setAlternativenlinks(details.getAlternativenlinks());
			     item_details.setAlternativenrechts(details.getAlternativenrechts());
			     item_details.setAlternativenbewertung(details.getAlternativenbewertung());
			     item_details.setDate(details.getDate());		
			     item_details.setEinzeloderteamentscheidung(details.getEinzeloderteamentscheidung());		     	     
			     item_details.setImageNumber(1);				     
			     temp_item.add(item_details);
			     counter++;
		     }
		     
		     position++;
		 }

		 // Shows the matches in a new adapter but leaves resultdetails unchanged. The label shows
		 // counter, the number of matches, rather than the full count.
		 adapter = new Result_Adapter(Result_Act.this, temp_item);
		 adapter.notifyDataSetChanged();
		 lv1.setAdapter(adapter);
		 lv1.invalidateViews(); 
		 countdatas.setText(String.valueOf(counter));		
	  }
	});  
	
    // Keeps the banner returned by Ad_View.ShowView so the lifecycle methods can resume, pause and
    // destroy it.
    adView = Ad_View.ShowView(this);              
              
    }
    
    
	@SuppressLint("NewApi")
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	   // Every options-menu selection is passed to LitleMenu, which returns the handled flag.
	   return LitleMenu.handleOnItemSelected(item, this);
	}

    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.start__act, menu);
        return true;
    }
     

    @Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
	    // Only lv1 gets a context menu. Its entries come from R.array.resultmenu, and each entry's
	    // item id equals its array index, so the switch in onContextItemSelected depends on the
	    // order of that array.
	    if (v.getId()==R.id.listView1) {
	      menu.setHeaderTitle(getResources().getString(R.string.alertdialog));
	    	
	      String[] menuItems = getResources().getStringArray(R.array.resultmenu);
	      for (int i = 0; i<menuItems.length; i++) {
	        menu.add(Menu.NONE, i, i, menuItems[i]);
		  }
        }
    }     
    

	@SuppressLint("NewApi")
    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	// info.position indexes lv1's current adapter, so during a search the row comes from
    	// temp_item. The row is stored in obj_itemDetails for the dialog callbacks that may run
    	// later.
    	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int menuId = item.getItemId();
	    
		obj_itemDetails = (Result_Item) lv1.getItemAtPosition(info.position);

	    switch (menuId) {
	    // Deletes the row. resultid is set first and Db_Result is called without an id. The list
	    // is then reloaded with the last filter, which clears any active search.
	    case 0: {
	    	resultid = Integer.parseInt(obj_itemDetails.getResultId());
	    	
	          Db_Result database = new Db_Result(Result_Act.this);
		      database.deleteResultfromResultllist();	
              database.close();
              if (filter==0) resultdetails = GetSearchResults(0); 
		      if (filter==1) resultdetails = GetSearchResults(1); 
			  if (filter==2) resultdetails = GetSearchResults(2); 
			  adapter = new Result_Adapter(Result_Act.this, resultdetails);
		      lv1.setAdapter(adapter);
		      countdatas.setText(String.valueOf(lv1.getCount()));
		      
		      // Resets the counters in the other activities when the deleted row's id equals
		      // Calculation_Act.id, as the tap-to-delete path does.
		      if (resultid==Calculation_Act.id) {              
			      Calculation_Act.counterid = 0;
			      Assessment_Act.calccounterid = 0;
			      DecisionTree_Act.calccounterid = 0;      			
		      }	      
		    
		      // The toast reads the goal from obj_itemDetails, which still holds the deleted row.
		      Toast.makeText(this, getResources().getString(R.string.result_deleted) + " " + " " + obj_itemDetails.getZiel(), Toast.LENGTH_LONG).show();
		      break;
	    }
	                  
	    // Starts a merge with a saved folder entry. It stores teamcount, resultid and
	    // localteamresult, then opens the folder dialog, whose row click does the averaging. A
	    // missing team count makes Integer.valueOf throw.
	    case 1: {
		     teamcount = Integer.valueOf(obj_itemDetails.getTeamanzahl());
		     resultid = Integer.parseInt(obj_itemDetails.getResultId());
	       	
	        localteamresult = obj_itemDetails.getTeAlternativenergebnis();
            Toast.makeText(getApplicationContext(), localteamresult, Toast.LENGTH_SHORT).show();
		    StartDialoge(R.drawable.icon, getResources().getString(R.string.select_folder), R.layout.directorydialog);
		    break;
	    }
	                  
	    // Writes the individual result to result.txt and offers it through the platform Bluetooth
	    // package. The first slot holds "1" as the team size, followed by the value of each entry.
	    case 2: {	    	

	    	if (!FileHandler.SdIsPresent()) {
	    		Toast.makeText(getApplicationContext(), R.string.sd_card_not_found, Toast.LENGTH_SHORT).show();
	    	} else {
			 
	    	       resultid = Integer.parseInt(obj_itemDetails.getResultId());	    	        	    	       	    	   
	    	       localteamresult = obj_itemDetails.getEeAlternativenergebnis();
                   String[] myresult = localteamresult.split(Pattern.quote(";"));
        		   // One slot more than there are entries, because index 0 holds the team size.
        		   // Example: "A_40.0%;B_60.0%" gives z = 3 and results ["1", "40.0", "60.0"].
        		   int z = myresult.length+1;
        		   String[] results = new String[z];	        		   
        		   int TeamMember=1;        		   
        		   for (int i=0; i<results.length; i++) {
        			   if (TeamMember==1) {	        										        				
        				    results[i] = "1";
        					TeamMember=0;
        			   } else {			                			   									
        				 	// The value is the text between the first "_" and the first "%" of
        				 	// entry i-1. An entry without "%" gives k = -1, and substring throws.
        				 	int j = myresult[i-1].indexOf("_");
        					int k = myresult[i-1].indexOf("%");
        				    results[i] = myresult[i-1].substring(j+1, k);
        				}
        			 }
	            
        		   final FileHandler filesaver = new FileHandler(Result_Act.this);
		    	   ArrayList<String> data = new ArrayList();
		    	   		    	   
		    	  for (int j=0; j<results.length; j++)
		    	  {
		    		data.add(j, results[j]);
		    	  }	    	  
		    	  // The list goes to result.txt in the result directory. The receiving paths (case
		    	  // 4 and onActivityResult) read the text between "[" and "]" and split it on ",
		    	  // ".
		    	  filesaver.WriteWave(data, "result.txt", "/FenriVio/Decision_Premium/Result/");
	                 
	              Intent intent = new Intent(Intent.ACTION_SEND);
	              Uri uri = Uri.fromFile(new File(resultfileloc, "result.txt"));	               
	                 	                	                 
	              intent.setType("*/*");
	              // setPackage limits the send to the platform Bluetooth package, and the file is
	              // attached as EXTRA_STREAM.
	              intent.setPackage("com.android.bluetooth");                
	              intent.putExtra(Intent.EXTRA_STREAM, uri);  	             
	              startActivity(Intent.createChooser(intent, getResources().getString(R.string.via_blutooth)));
	              // Sets RESULT_FIRST_USER as this activity's result, the same code that
	              // onActivityResult answers by restarting the list.
	              setResult(RESULT_FIRST_USER, intent); 	
	    	     }
	    	break;
	    }
                  
	    // Same as case 2, but with the team result, and the team count goes in the first slot; a
	    // null count becomes "1". Example: count "3" and "A_42.5%;B_57.5%" give ["3", "42.5",
	    // "57.5"].
	    case 3: {
	    		
	    	if (!FileHandler.SdIsPresent()) {
	    		Toast.makeText(getApplicationContext(), R.string.sd_card_not_found, Toast.LENGTH_SHORT).show();
	    	} else {
	    		       teamc = obj_itemDetails.getTeamanzahl();
			           if (teamc==null) teamc="1";
			           resultid = Integer.parseInt(obj_itemDetails.getResultId());	    	        	    	       	    	   
			    	   localteamresult = obj_itemDetails.getTeAlternativenergebnis();
	                   String[] myresult = localteamresult.split(Pattern.quote(";"));
	        		   int z = myresult.length+1;
	        		   String[] results = new String[z];	        		   
	        		   int TeamMember=1;        		   
	        		   for (int i=0; i<results.length; i++) {
	        			   if (TeamMember==1) {	        										        				
	        				    	results[i] = teamc;
	        						TeamMember=0;
	        			   } else {			                			   									
	        				 	int j = myresult[i-1].indexOf("_");
	        					int k = myresult[i-1].indexOf("%");
	        				    results[i] = myresult[i-1].substring(j+1, k);
	        				}
	        			}
		            
	        		   final FileHandler filesaver = new FileHandler(Result_Act.this);
			    	   ArrayList<String> data = new ArrayList();
			    	   		    	   
			    	  for (int j=0; j<results.length; j++)
			    	  {
			    		data.add(j, results[j]);
			    	  }	    	  
			    	  filesaver.WriteWave(data, "result.txt", "/FenriVio/Decision_Premium/Result/");
		                 
		              Intent intent = new Intent(Intent.ACTION_SEND);
		              Uri uri = Uri.fromFile(new File(resultfileloc, "result.txt"));	               
		                 	                	                 
		              intent.setType("*/*");
		              intent.setPackage("com.android.bluetooth");                
		              intent.putExtra(Intent.EXTRA_STREAM, uri);  	             
		              startActivity(Intent.createChooser(intent, getResources().getString(R.string.via_blutooth)));
		              setResult(RESULT_FIRST_USER, intent);
		        }
	    	break;
	    }
	                 
	    // Merges a file received over Bluetooth. resultid, localteamresult and teamcount are
	    // stored first, because the chooser fallback hands control to onActivityResult, which
	    // reads them.
	    case 4: {
	    		
	    		resultid = Integer.parseInt(obj_itemDetails.getResultId());
	 		    localteamresult = obj_itemDetails.getTeAlternativenergebnis();
		        teamcount = Integer.valueOf(obj_itemDetails.getTeamanzahl());	 		   
		        
		        if (FileHandler.SdIsPresent()) {
		            final FileHandler filefinder = new FileHandler(Result_Act.this);
		            // The file is read twice, once to test for null and once to convert to text.
		            // It is then deleted, so the same received file cannot be merged a second
		            // time.
		            if (filefinder.ReadWave("/Bluetooth/result.txt") != null) {
		               String openit = filefinder.ReadWave("/Bluetooth/result.txt").toString();
		               Toast.makeText(getApplicationContext(), openit, Toast.LENGTH_SHORT).show();
		               filefinder.DeleteFile("/Bluetooth/result.txt");
		               
		               // Takes the text between the first "[" and the first "]" and splits it on
		               // ", ". Example: "[2, 45.0, 55.0]" gives ["2", "45.0", "55.0"], so z = 2.
		               int start = openit.indexOf("[");
				       int end = openit.indexOf("]");               
		        
				       String myresultg = openit.substring(start+1, end);
				       String[] myresult = myresultg.split(Pattern.quote(", "));
				       // the first entry is the team size
				       int z = myresult.length-1;
					   
				       // Splits the local result into its values and its keys. Example:
				       // "A_40.0%;B_60.0%" gives xresults ["40.0", "60.0"] and keys ["A", "B"].
				       String[] myresult2 = localteamresult.split(Pattern.quote(";"));                     
				       int localCount = myresult2.length;        		   
				       String[] xresults = new String[localCount];
	                   
				       for (int i=0; i<xresults.length; i++) {	        							        				
	        						int k = myresult2[i].indexOf("_");
	        						int l = myresult2[i].indexOf("%");	   
	        						xresults[i] = myresult2[i].substring(k+1, l);        					
				       } 
	           
	                   String[] keys = new String[localCount];
 
                   for (int i=0; i<keys.length; i++) {	        							        				
   						int k = myresult2[i].indexOf("_");	   
   						keys[i] = myresult2[i].substring(0, k);        					
                   } 
	                   
                   // z counts the received values without the leading team size, and localCount counts the
                   // local ones. If they differ, nothing is written.
                   if (z!=localCount) {
                   Toast.makeText(getApplicationContext(), getResources().getString(R.string.unequal_alternative), Toast.LENGTH_SHORT).show();
                       		                                        
                   } else {
				       int TeamMember=1;   
				       Double[] newresults = new Double[localCount];
				       
					   // Runs z+1 times: index 0 reads the sender's team size, and each later
					   // index averages with the local value at i-1, rounded to two decimals.
					   // Example: (45.0 + 40.0) / 2 = 42.5 and (55.0 + 60.0) / 2 = 57.5.
					   for (int i=0; i<z+1; i++) {
						   if (TeamMember==1) {	    
							    String teamcr = myresult[i];
							  	recteamcount = Integer.valueOf(teamcr);								
							  	TeamMember=0;
						   } else {
							     newresults[i-1] = (Double.parseDouble(myresult[i]) + Double.parseDouble(xresults[i-1]))/2;
								 newresults[i-1] = (int)(newresults[i-1]*100+0.5)/100.0;
						   }
					   }				   				   				   
				
					   // Rebuilds the key_value% string in the local key order. Example:
					   // "A_42.5%;B_57.5%". The values are written with Double's default text
					   // form.
					   StringBuffer teame=new StringBuffer();
					   if (newresults.length > 0)
					   {
						  teame.append(keys[0]+"_"+newresults[0]+"%");
						  for (int i = 1; i < newresults.length; i++)
						  {
			     	           teame.append(";");
			    	           teame.append(keys[i]+"_"+newresults[i]+"%");
						  }
                       }
							           
					   String newValue=teame.toString();
					   // The new team size is the received size plus the local one; for example 2
					   // + 1 = 3. updateResult2 stores the merged values and updateResult3 stores
					   // the count, both under resultid.
					   int newTeam = (recteamcount+teamcount);
					   String newTeamcount = String.valueOf(newTeam);
				           			    	   
					   Db_Result databasemf = new Db_Result(Result_Act.this);	
				       databasemf.updateResult2(resultid,newValue);
				       databasemf.updateResult3(resultid, newTeamcount);
                       databasemf.close();
                       
                       // Reloads with filter 0, looks up lv1 and countdatas again and registers
                       // the context menu again, so the new values and count appear at once.
                       resultdetails = GetSearchResults(0);                
		               adapter = new Result_Adapter(Result_Act.this, resultdetails);
		               lv1 = (ListView) findViewById(R.id.listView1);
		               lv1.setAdapter(adapter);
		               this.registerForContextMenu(lv1);  
		               Toast.makeText(this, R.string.results, Toast.LENGTH_LONG).show();        
		               countdatas = (TextView) findViewById(R.id.countdatas);
		               countdatas.setText(String.valueOf(lv1.getCount()));
		               Toast.makeText(getApplicationContext(), getResources().getString(R.string.team_result_edit), Toast.LENGTH_SHORT).show();		            	                 
		            }
	               
		          } else {
		            // No received file was found, so the user picks one in the chooser. Its result
		            // arrives in onActivityResult with the values stored above.
		            Toast.makeText(getApplicationContext(), getResources().getString(R.string.bluetooth_data_not_found) + " (result.txt)", Toast.LENGTH_SHORT).show();
		            showChooser();
		          }
		        
		       } else {
		    	   Toast.makeText(getApplicationContext(), R.string.sd_card_not_found, Toast.LENGTH_SHORT).show();
		    	   showChooser();
		       } 
		        break;
	    }
	         
	    // Saves the result as an RssItem in Db_MFDirectory and sets MyRSSList_Act.restartPending
	    // to 1. The description lists alternatives, criteria and team size in that order, and the
	    // folder dialog's click handler reads the alternatives after the first colon and the team
	    // size after the last.
	    case 5: {
	    	
			 title = obj_itemDetails.getZiel();	 
		     page_url = "http://www.fenrivio.eu/";
		     pubdate = obj_itemDetails.getDate();
		     String a = getResources().getString(R.string.alternatives);
		     String b = getResources().getString(R.string.criterias);
		     String t = getResources().getString(R.string.teamsize);
		    
		   	 alternativen = obj_itemDetails.getTeAlternativenergebnis();
		   	 kriterien = obj_itemDetails.getKriterien(); 
		     String teamanzahl = obj_itemDetails.getTeamanzahl();
		     description = a + " " + alternativen + "\n" + b + " " + kriterien + "\n" + t + " " + teamanzahl;		     			   		     	 
		     imageurl = "http://www.fenrivio.eu/resultklein.png";						
		     category = "Result";	
		
		     RssItem rssItem = new RssItem(title, page_url, description, imageurl, pubdate, category);
			 Db_MFDirectory database = new Db_MFDirectory(getApplicationContext());
		     database.addItem(rssItem);
		     database.close();
			
		     MyRSSList_Act.restartPending = 1;								
		     Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_rss), Toast.LENGTH_SHORT).show();
		     break;
	    }
	      
	    case 6: {
	    	
	    	 	// A team size above 1 selects the team text, which includes the team size, the
	    	 	// team alternatives and the consistency value. Otherwise the individual text is
	    	 	// used. The team size must parse as an integer.
	    	 	if (Integer.parseInt(obj_itemDetails.getTeamanzahl())>1) {
	    			onestring = getResources().getString(R.string.screenview_text)+"\n"+ 
	    	      			     getResources().getString(R.string.teamsize) + " " + obj_itemDetails.getTeamanzahl() + "\n" +
	    	      	  			 getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
			                     getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
			                     getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getTeAlternativenergebnis() + "\n\n" +
			                     getResources().getString(R.string.overall_consistency) + " " + obj_itemDetails.getCR() + "\n" +
			                     getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
		 		                 getResources().getString(R.string.greatstartapp);    	 			    		
	    		
	    	 	} else {
		 	  		onestring = getResources().getString(2131165389)+"\n"+	 	  					
	                     getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
	                     getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
						 getResources().getString(2131165356) + " " + obj_itemDetails.getCR() + "\n" +
						 getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
						 getResources().getString(R.string.greatstartapp);
	    		}
	    	 	
	            // The assembled text goes to Message_Act under the key "message_txt".
	            Intent showscreenview = new Intent(Result_Act.this, Message_Act.class);
			    Bundle b2 = new Bundle();
				b2.putString("message_txt", onestring);    
				showscreenview.putExtras(b2);      
				startActivity(showscreenview);   
				break;
	    }
	    
	    // Asks which result to send. The negative button sends the individual values through
	    // SendDataEE, and the positive button sends the team values through SendDataTE. Each reads
	    // obj_itemDetails when clicked. Without an SD card, nothing is shown.
	    case 7: {
	    	
	    	if (FileHandler.SdIsPresent()) {
	    		AlertDialog.Builder sendbuilder = new AlertDialog.Builder(this);
	    		sendbuilder.setTitle(R.string.alertdialog);
	    		sendbuilder.setIcon(R.drawable.icon);
	    		sendbuilder.setMessage(2131165563);
	    		sendbuilder.setNegativeButton(2131165519,
	    		new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int id) {
	    				resultid = Integer.parseInt(obj_itemDetails.getResultId());
	    				localteamresult = obj_itemDetails.getEeAlternativenergebnis();
	    				SendDataEE();
	    			}
	    		});
	    		sendbuilder.setPositiveButton(2131165520,
	    		new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int id) {
	    				teamc = obj_itemDetails.getTeamanzahl();
	    				resultid = Integer.parseInt(obj_itemDetails.getResultId());
	    				localteamresult = obj_itemDetails.getTeAlternativenergebnis();
	    				SendDataTE();
	    			}
	    		});
	    		sendbuilder.show();
	    	}
	    	break;
	    }
	    	
		 // Shares the result as text. The intent is prepared first, with a subject chosen by team
		 // size. The dialog then adds either the short text or the complete text, copies it to the
		 // clipboard and opens a chooser.
		 case 8: {
					  
 				if (Integer.parseInt(obj_itemDetails.getTeamanzahl())>1) {
	 				einleitung = getResources().getString(R.string.greatstartapptext);					
	 			} else {
	 				einleitung = getResources().getString(R.string.indivgreatstartapptext);					
	 			}
				
				link = "https://play.google.com/store/apps/details?id="+PACKAGE_NAME;
				empfehlen = getResources().getString(R.string.reommendation); 
					  
			    final Intent intent = new Intent(Intent.ACTION_SEND);
			    intent.putExtra(Intent.EXTRA_EMAIL, new String[] {""});
			    if (Integer.parseInt(obj_itemDetails.getTeamanzahl())>1) intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.team_result_mail));
			    else intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.individual_result_mail));			    
			    intent.setType("text/plain");
			    
			   	AlertDialog.Builder builder = new AlertDialog.Builder(this);
			   	builder.setTitle(R.string.alertdialog);
			   	builder.setIcon(R.drawable.icon);
			    builder.setMessage(R.string.what_you_want_to_do);
		   		
		   		// Ausgabe anhand der Android-Version
		   		final int sdkLevel = Build.VERSION.SDK_INT;
		   		
			    // Short text. Team results (size above 1) include the team size and both
			    // alternative lines; individual results drop both. The same text goes into
			    // EXTRA_TEXT and onto the clipboard.
			    builder.setNegativeButton(R.string.copytoclip,
		   			
			    new DialogInterface.OnClickListener()
			    {
			    	public void onClick(final DialogInterface dialog, int id)
			    	{
			    			if (Integer.parseInt(obj_itemDetails.getTeamanzahl())>1) {
				    			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.teamsize) + " " + obj_itemDetails.getTeamanzahl() + "\n" +
				    	      			  		  getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
		  	  					                  getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
		 		                                  getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getTeAlternativenergebnis() + "\n\n" +
		 		                                  getResources().getString(R.string.overall_consistency) + " " + obj_itemDetails.getCR() + "\n" +
		 		                                  getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
		 		                                  getResources().getString(R.string.greatstartapp));
	    				
    				    	// From API 11 on, the content ClipboardManager with ClipData is used;
    				    	// older levels use the text ClipboardManager's setText. Both branches
    				    	// copy identical text.
    				    	if (sdkLevel >= 11) {
    				    		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    	    					ClipData clip = ClipData.newPlainText("", getResources().getString(R.string.teamsize) + " " + obj_itemDetails.getTeamanzahl() + "\n" +
			    	      					  		  						getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
	  	  			  			                					  		getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
	 		                                  		  						getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getTeAlternativenergebnis() + "\n\n" +
	 		                                  	  								getResources().getString(R.string.overall_consistency) + " " + obj_itemDetails.getCR() + "\n" +
	 		                                  	  								getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
	 		                                  	  								getResources().getString(R.string.greatstartapp));
	    										clipboard.setPrimaryClip(clip);

    						        }  else {
    						        	android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		    	    				    clipboard.setText(getResources().getString(R.string.teamsize) + " " + obj_itemDetails.getTeamanzahl() + "\n" +
					    	      					  		 getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
	  	  			  			                			 getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
	 		                                  		  			 getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getTeAlternativenergebnis() + "\n\n" +
	 		                                  	  				 getResources().getString(R.string.overall_consistency) + " " + obj_itemDetails.getCR() + "\n" +
	 		                                  	  				 getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
	 		                                  	  				 getResources().getString(R.string.greatstartapp));
			    						    	  						 
    						        }
		    				    
					    		Result_Act.this.startActivity(Intent.createChooser(intent, getResources().getString(R.string.sendvia)));
					    	    	
    		        		}  else {	    	
					    		intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
				    	        		                  		   getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
				    	                  		  		   	       getResources().getString(2131165356) + " " + obj_itemDetails.getCR() + "\n" +
				     	            			               getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
				     	            			               getResources().getString(R.string.greatstartapp));
	    				    	
					    		if (sdkLevel >= 11) {
					    			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						    	    ClipData clip = ClipData.newPlainText("", getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
					    	        		                  				  getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
					    	                  		  		   	      		  getResources().getString(2131165356) + " " + obj_itemDetails.getCR() + "\n" +
					     	            			          		  		  getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
					     	            			          		  		  getResources().getString(R.string.greatstartapp));
							    	    clipboard.setPrimaryClip(clip);
							      
    				    		}  else {
							        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				    		        clipboard.setText(getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
		    	        		                  		  getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
		    	                  		  		   	      getResources().getString(2131165356) + " " + obj_itemDetails.getCR() + "\n" +
		     	            			               	  getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
		     	            			               	  getResources().getString(R.string.greatstartapp));
				    		    }
					    		    
					    		Result_Act.this.startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_with_short_text)));
					    			
				    	    }
							     // The copy toast appears after the chooser has been started, for
							     // both team and individual results.
							     Toast.makeText(getApplicationContext(), R.string.copy_to_clip, Toast.LENGTH_SHORT).show();					    	
				    }
		    					   	
				});
			    
				// Complete text. It adds the criteria pair and its rating and the alternative pair
				// and its rating to the short text, and uses the same clipboard choice by API
				// level.
				builder.setPositiveButton(R.string.completeview,	    	
				new DialogInterface.OnClickListener() {
			    	public void onClick(final DialogInterface dialog, int id) {
			    		 if (Integer.parseInt(obj_itemDetails.getTeamanzahl())>1) {
				    			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.teamsize) + " " + obj_itemDetails.getTeamanzahl() + "\n" +
						      						  		  	   getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
  			  			  			                  		   getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
                                  		  						   getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getTeAlternativenergebnis() + "\n\n" +
                                  	  								   getResources().getString(R.string.overall_consistency) + " " + obj_itemDetails.getCR() + "\n" +
                                  	  								   getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
                                  	  							  	   getResources().getString(2131165358) + " " + obj_itemDetails.getKriterienlinks() + "\n" +
                                  	  							  	   getResources().getString(R.string.to) + " " + obj_itemDetails.getKriterienrechts() + "\n\n" +
                                  	  							  	   getResources().getString(R.string.rating) + " " + obj_itemDetails.getKriterienbewertung() + "\n\n" +
                                  	  							  	   getResources().getString(R.string.when_considering) + " " + obj_itemDetails.getKriterien() + ":\n\n" +
                                  	  							  	   getResources().getString(R.string.alternative) + " " + obj_itemDetails.getAlternativenlinks() + "\n" +
							                                  		   getResources().getString(2131165363) + " " + obj_itemDetails.getAlternativenrechts() + "\n" + 
							                                  		   getResources().getString(R.string.rating) + " " + obj_itemDetails.getAlternativenbewertung() + "\n\n" +
	 		                                  						   getResources().getString(R.string.greatstartapp));
				    				if (sdkLevel >= 11) {
		    				    		   android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		    	    					   ClipData clip = ClipData.newPlainText("", getResources().getString(R.string.teamsize) + " " + obj_itemDetails.getTeamanzahl() + "\n" +
		    	    							                                     getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
		  	  			  			                  		                     getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
                                  		  						                 getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getTeAlternativenergebnis() + "\n\n" +
                                  	  								             getResources().getString(R.string.overall_consistency) + " " + obj_itemDetails.getCR() + "\n" +
                                  	  								             getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
                                  	  							  	             getResources().getString(2131165358) + " " + obj_itemDetails.getKriterienlinks() + "\n" +
                                  	  							  	             getResources().getString(R.string.to) + " " + obj_itemDetails.getKriterienrechts() + "\n\n" +
                                  	  							  	             getResources().getString(R.string.rating) + " " + obj_itemDetails.getKriterienbewertung() + "\n\n" +
                                  	  							  	  	         getResources().getString(R.string.when_considering) + " " + obj_itemDetails.getKriterien() + ":\n\n" +
                                  	  							  	             getResources().getString(R.string.alternative) + " " + obj_itemDetails.getAlternativenlinks() + "\n" +
							                                  		             getResources().getString(2131165363) + " " + obj_itemDetails.getAlternativenrechts() + "\n" + 
							                                  		             getResources().getString(R.string.rating) + " " + obj_itemDetails.getAlternativenbewertung() + "\n\n" +
	 		                                  						             getResources().getString(R.string.greatstartapp));
	    										  clipboard.setPrimaryClip(clip);
	    									    } else {
	    						    	        	android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
	    						    	        	clipboard.setText(getResources().getString(R.string.teamsize) + " " + obj_itemDetails.getTeamanzahl() + "\n" +
	    						    	        				      getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
		  	 			                  		  				      getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
		                                  		  				      getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getTeAlternativenergebnis() + "\n\n" +
		                                  	  							  getResources().getString(R.string.overall_consistency) + " " + obj_itemDetails.getCR() + "\n" +
		                                  	  							  getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
		                                  	  							  getResources().getString(2131165358) + " " + obj_itemDetails.getKriterienlinks() + "\n" +
		                                  	  							  getResources().getString(R.string.to) + " " + obj_itemDetails.getKriterienrechts() + "\n\n" +
		                                  	  							  getResources().getString(R.string.rating) + " " + obj_itemDetails.getKriterienbewertung() + "\n\n" +
		                                  	  							  getResources().getString(R.string.when_considering) + " " + obj_itemDetails.getKriterien() + ":\n\n" +
		                                  	  							  getResources().getString(R.string.alternative) + " " + obj_itemDetails.getAlternativenlinks() + "\n" +
							                                  			  getResources().getString(2131165363) + " " + obj_itemDetails.getAlternativenrechts() + "\n" + 
							                                  			  getResources().getString(R.string.rating) + " " + obj_itemDetails.getAlternativenbewertung() + "\n\n" +
	 		                                  							  getResources().getString(R.string.greatstartapp));		    						    	  						 
	    						    	    }
	    								    
		    					    		Result_Act.this.startActivity(Intent.createChooser(intent, getResources().getString(R.string.sendvia)));
	   			    	    		  
			    					} else {    					
				    					intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
                                  	                      getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
                                  	                      getResources().getString(2131165356) + " " + obj_itemDetails.getCR() + "\n" +
                                  	                      getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
                                  	                      
                                  	                      getResources().getString(2131165358) + " " + obj_itemDetails.getKriterienlinks() + "\n" +
                                  	                      getResources().getString(R.string.to) + " " + obj_itemDetails.getKriterienrechts() + "\n\n" +
                                  	                      getResources().getString(R.string.rating) + " " + obj_itemDetails.getKriterienbewertung() + "\n\n" +
                                  	                      getResources().getString(R.string.when_considering) + " " + obj_itemDetails.getKriterien() + ":\n\n" +
                                  	  					  getResources().getString(R.string.alternative) + " " + obj_itemDetails.getAlternativenlinks() + "\n" +
					                                      getResources().getString(2131165363) + " " + obj_itemDetails.getAlternativenrechts() + "\n" + 
					                                      getResources().getString(R.string.rating) + " " + obj_itemDetails.getAlternativenbewertung() + "\n\n" +					                                      
                                  	  					  getResources().getString(R.string.greatstartapp));					
		    					
		    					if (sdkLevel >= 11) {
		    					     android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		    	    				 ClipData clip = ClipData.newPlainText("", getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
		    	    						 								   getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
                                  	  								   	   getResources().getString(2131165356) + " " + obj_itemDetails.getCR() + "\n" +
                                  	  									   getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
                                  	  									   getResources().getString(2131165358) + " " + obj_itemDetails.getKriterienlinks() + "\n" +
                                  	  									   getResources().getString(R.string.to) + " " + obj_itemDetails.getKriterienrechts() + "\n\n" +
                                  	  									   getResources().getString(R.string.rating) + " " + obj_itemDetails.getKriterienbewertung() + "\n\n" +
                                  	  									   getResources().getString(R.string.when_considering) + " " + obj_itemDetails.getKriterien() + ":\n\n" +
                                  	  									   getResources().getString(R.string.alternative) + " " + obj_itemDetails.getAlternativenlinks() + "\n" +
					                                      			   	   getResources().getString(2131165363) + " " + obj_itemDetails.getAlternativenrechts() + "\n" + 
					                                      			   	   getResources().getString(R.string.rating) + " " + obj_itemDetails.getAlternativenbewertung() + "\n\n" +
                                  	  									   getResources().getString(R.string.greatstartapp));
		    	    						 clipboard.setPrimaryClip(clip);
									    } else {
		    						    		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		    						    	 	clipboard.setText(getResources().getString(R.string.question) + " " + obj_itemDetails.getZiel() + "\n" +
		    						    	 					  getResources().getString(R.string.criterias) + " " + obj_itemDetails.getKriterien() + "\n" +
		    						    	 					  getResources().getString(2131165356) + " " + obj_itemDetails.getCR() + "\n" +
                                  	  								  getResources().getString(R.string.alternatives) + " " + obj_itemDetails.getEeAlternativenergebnis() + "\n\n" +
                                  	  								  getResources().getString(2131165358) + " " + obj_itemDetails.getKriterienlinks() + "\n" +
                                  	  								  getResources().getString(R.string.to) + " " + obj_itemDetails.getKriterienrechts() + "\n\n" +
                                  	  								  getResources().getString(R.string.rating) + " " + obj_itemDetails.getKriterienbewertung() + "\n\n" +
                                  	  								  getResources().getString(R.string.when_considering) + " " + obj_itemDetails.getKriterien() + ":\n\n" +
                                  	  								  getResources().getString(R.string.alternative) + " " + obj_itemDetails.getAlternativenlinks() + "\n" +
				                                      				  getResources().getString(2131165363) + " " + obj_itemDetails.getAlternativenrechts() + "\n" +
				                                      				  getResources().getString(R.string.rating) + " " + obj_itemDetails.getAlternativenbewertung() + "\n\n" +
                                  	  								  getResources().getString(R.string.greatstartapp));
								    }
		    					  
		    				    Result_Act.this.startActivity(Intent.createChooser(intent, getResources().getString(R.string.sendvia)));		    					
		    				    
				    	    }		    				    	 
		    				Toast.makeText(getApplicationContext(), R.string.copy_to_clip, Toast.LENGTH_SHORT).show();
				    }					   	
				});
				builder.show();	
				break;
		 }
		 
		 default:
			 // Ids outside 0 to 8 go to the superclass, which decides the return value.
			 return super.onContextItemSelected(item);
	    }
	     
	    	   // Every handled case returns true, including the cases that only showed a toast.
	    	   return true;
      }

     @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Adds an entry to the saved bundle. onCreate treats any non-null saved state as a
        // recreation and sends the user to Start_Act.
        outState.putString("new_start", "new_start");    
        super.onSaveInstanceState(outState);
    }
    
      	@Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only REQUEST_CODE is handled here; super still receives every result.
            switch (requestCode) {
              case REQUEST_CODE:
            	 
              // RESULT_FIRST_USER restarts this activity without an animation and rebuilds the
              // slide menu for it.
              if (resultCode == RESULT_FIRST_USER) {
    	          Intent intent = new Intent(this, Result_Act.class);
    	          this.overridePendingTransition(0, 0);		    	               		    	               		    	               
    		      finish();
    	          this.setResult(0, intent);
    	          this.startActivity(intent);
    	          new SlideMenu(this);
              }
              
              // If the file selection was successful
              if (resultCode == RESULT_OK) {
                  if (data != null) {
                      // Get the URI of the selected file
                      uri = data.getData();
                      // Any exception in the read, parse or write steps lands in the catch, which
                      // only sets count back to 0. A null localteamresult or a malformed file
                      // therefore fails without a message.
                      try {
                          // Create a file instance from the URI
                    	  count=1;
                          // FileUtils turns the URI into a File, and its absolute path is passed
                          // to the reader.
                          final File file = FileUtils.getFile(uri);
                           final FileHandler filefinder = new FileHandler(this);	

  		                   //*********************Datei aus dem FileSystem einlesen*****************
          	 	           String bluetoothtext = null;
  			               // The picked file is read twice, once to test for null and once for its
  			               // text. The delete afterwards always targets /Bluetooth/result.txt,
  			               // whichever file was picked.
  			               if (filefinder.ReadWaveFileChooser(file.getAbsolutePath()) != null) { 
  			            	   
  			                   bluetoothtext = filefinder.ReadWaveFileChooser(file.getAbsolutePath()).toString();
  			            	   Toast.makeText(getApplicationContext(), bluetoothtext, Toast.LENGTH_SHORT).show();
  			            	   filefinder.DeleteFile("/Bluetooth/result.txt");
  			            	   
  			                    int start = bluetoothtext.indexOf("[");
  				               	int end = bluetoothtext.indexOf("]");
  				               	String ex = bluetoothtext.substring(start+1, end);	   				               	
  				               	final String[] receivedValues = ex.split(Pattern.quote(", "));  				               				               					     					     

  				               	// the first entry is the team size
  				               	int countx = receivedValues.length-1;
  				               	
                          	       // localteamresult, teamcount and resultid come from the
                          	       // long-press that opened the chooser, such as case 4. The local
                          	       // string is split into values and keys the same way case 4
                          	       // splits it.
                          	       String[] myresult3 = localteamresult.split(Pattern.quote(";")); 
  					               int localCount = myresult3.length;        		   
  			    			       String[] results1 = new String[localCount];
  				                   		  				               			    			                   
  					               for (int j=0; j<localCount; j++) {	        							        				
  					            	   int k = myresult3[j].indexOf("_");
  			        					   int l = myresult3[j].indexOf("%");	   
  			        					   results1[j] = myresult3[j].substring(k+1, l);        					
  					               } 
  					    
  				               	String[] keys = new String[localCount];
  				               	for (int j=0; j<keys.length; j++) {	        							        				
  					            	   int k = myresult3[j].indexOf("_");	   
  			        					   keys[j] = myresult3[j].substring(0, k);        					
  					            } 
  					               	  				              
  			                	// countx counts the received values, not including the leading
  			                	// team size; localCount counts the local ones. If they differ, only a
  			                	// toast is shown and the database is left as it is. Example: "[3,
  			                	// 40.0, 60.0]" gives countx 2, which matches "A_40.0%;B_60.0%".
  			                	if (countx!=localCount) {  				            
  				            		Toast.makeText(getApplicationContext(), getResources().getString(R.string.unequal_alternative), Toast.LENGTH_SHORT).show();
	    				        		                                                           	              
  					            } else {   				            		    				              
  			                	
  				               	int TeamMember=1;   
  				               	Double[] newresults = new Double[localCount];
  							
  				               	// Index 0 of receivedValues is the sender's team size, and indexes 1..localCount
  				               	// are its values. Each value is averaged with the local value at
  				               	// the same place and rounded to two decimals. Example: received
  				               	// "45.0" and local "40.0" give 42.5. A mean of 33.337 becomes
  				               	// (int)(3333.7+0.5)/100.0 = 33.34.
  				               	for (int i=0; i<localCount+1; i++) {
  				               		 if (TeamMember==1) {	    
  			  							String teamcr = receivedValues[i];
  			  								recteamcount = Integer.valueOf(teamcr);								
  									TeamMember=0;
  					                } else {
  					                	 newresults[i-1] = (Double.parseDouble(receivedValues[i]) + Double.parseDouble(results1[i-1]))/2;
  					                   	 newresults[i-1] = (int)(newresults[i-1]*100+0.5)/100.0;
  					                }								
  				               	}
  					
  				               	// Rebuilds the key_value% string with the merged values in local
  				               	// key order, as case 4 does.
  				               	StringBuffer teame=new StringBuffer();
  				               	if (newresults.length > 0)
  				               	{
  				    	           teame.append(keys[0]+"_"+newresults[0]+"%");
  				    	           for (int i = 1; i < newresults.length; i++)
  				    	           {
  				     	              teame.append(";");
  				    	              teame.append(keys[i]+"_"+newresults[i]+"%");
  				    	           }
  					            }
  						       
  				                String newValue=teame.toString();
  				               	// Adds the sender's team size to the local one; for example 3 + 2
  				               	// = 5. Both updates are written under resultid.
  				               	int newTeam = (recteamcount+teamcount);
  				               	String newTeamcount = String.valueOf(newTeam);
  				               	
  				               	Db_Result databasemf = new Db_Result(Result_Act.this);	
  				               	databasemf.updateResult2(resultid,newValue);
  				               	databasemf.updateResult3(resultid, newTeamcount);
  					            databasemf.close();
  				               	
  					            // Reloads with filter 0 and re-registers the context menu, so the
  					            // merged values are visible.
  					            resultdetails = GetSearchResults(0);                
  							    adapter = new Result_Adapter(Result_Act.this, resultdetails);
  							    lv1 = (ListView) findViewById(R.id.listView1);
  							    lv1.setAdapter(adapter);
  							    this.registerForContextMenu(lv1);  
  							    Toast.makeText(this, R.string.results, Toast.LENGTH_LONG).show();        
  							    countdatas = (TextView) findViewById(R.id.countdatas);
  							    countdatas.setText(String.valueOf(lv1.getCount()));
  							    Toast.makeText(getApplicationContext(), getResources().getString(R.string.team_result_edit), Toast.LENGTH_SHORT).show();

  				               	// This second load replaces resultdetails and the static adapter
  				               	// field, but lv1 keeps the adapter set just above; invalidateViews
  				               	// then redraws lv1's rows.
  				               	resultdetails = GetSearchResults(0);                
  				               	adapter = new Result_Adapter(Result_Act.this, resultdetails);
  				               	lv1.invalidateViews(); 				               
  			                }
  			               
  			            } else {
  			            	 // Reading the file returned null: a toast shows a resource text
  			            	 // followed by the file name.
  			            	 Toast.makeText(getApplicationContext(), getResources().getString(2131165709) + " (result.txt)", Toast.LENGTH_SHORT).show();
  			           } 		                                           
                      }
                    
                      catch (Exception e) {                	  
                          count=0;
                      }
                  }
              }
              break;
          }
  
          super.onActivityResult(requestCode, resultCode, data);
      }  
	   		    
    /**
     * Resumes the banner, then lets SlideMenu configure itself for this activity after
     * super.onResume.
     */
    @Override
    protected void onResume()
	{
  	   // Resume the AdView.
       if (adView != null) adView.resume();
	   super.onResume();
	   SlideMenu.setSlideMenu(this);
	}

    @Override
    protected void onStop() {
      
      super.onStop();
      
    }
    
    @Override
    public void onPause() {
      // Pauses the banner before the superclass pause.
      if (adView != null) adView.pause();
      super.onPause();

    }
    
    @Override
    public void onDestroy() {
       // Destroys the banner if it was created, then finishes the activity after super.onDestroy.
       if (adView != null) {
         adView.destroy();
       }
       super.onDestroy();
       finish();
    }
	
	/**
	 * Builds the folder dialog that lists saved result entries. requestWindowFeature must run
	 * before setContentView, or Android throws. The window attributes are copied, widened to full
	 * width and applied after show().
	 */
	public void StartDialoge(int icon, String caption, int layoutreference) {
	   	d = new Dialog(Result_Act.this);	        		
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(layoutreference);
		d.setTitle(caption);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(d.getWindow().getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(layoutParams);			
			
		// Loads every result entry saved in Db_MFDirectory. The count appears in the dialog label
		// and is also kept in foldercount.
		directorydetails2 = GetSearchResults2();  // Fill List with entries
      	adapter2 = new RssItemAdapter(Result_Act.this, directorydetails2);
	    lv2 = (ListView) d.findViewById(R.id.listsv); 	              
	    lv2.setAdapter(adapter2);
	            
	    countfolderdatas = (TextView) d.findViewById(2131034407);
	    countfolderdatas.setText(String.valueOf(lv2.getCount()));
	    foldercount = String.valueOf(lv2.getCount());
            
	    ImageButton delete = (ImageButton) d.findViewById(2131034447);
	    
	    // Removes all saved result entries and dismisses this dialog. It then opens a new one,
	    // which shows the emptied list.
	    delete.setOnClickListener(new View.OnClickListener() {
	    	 public void onClick(View v) {	
	    		  Db_MFDirectory mfd = new Db_MFDirectory(getApplicationContext());
	    	      mfd.deleteAllResults();
	    	  	  mfd.close();		 
	    		  d.dismiss();			  
	    		  StartDialoge(R.drawable.icon, getResources().getString(R.string.select_folder), R.layout.directorydialog);
	    	   	  Toast.makeText(getApplicationContext(), getResources().getString(R.string.myrssupdate), Toast.LENGTH_SHORT).show();	    		  
	    	}
	    });
	            
	    // Parses the tapped row's summary text. Example: "L1: A_45.0%;B_55.0%\nL2: c\nL3: 2" gives
	    // the values "A_45.0%;B_55.0%" and the team size "2". The averaging then uses
	    // localteamresult, teamcount and resultid stored by case 1.
	    lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
	           TextView NewView = (TextView) v.findViewById(R.id.rss_list_row_summary); 
	           rssteamresult = NewView.getText().toString();
	                                                       
	           int b = rssteamresult.indexOf(":");
	           int c = rssteamresult.indexOf("\n");  // Find first appearancy from Character "\n" via indexOf
	           // b+2 skips the colon and the space after it. If the summary has no newline, c is
	           // -1 and substring throws.
	           String x = rssteamresult.substring(b+2, c);  // skip the ":" and the following space
	                                                       
	           String[] myresult1 = x.split(Pattern.quote(";"));
	           int y = myresult1.length;
	      
	           // The team size is everything after the last colon and its space, up to the end, so
	           // it must be the final line of the summary.
	           int ab = rssteamresult.lastIndexOf(":"); //find the last appearance of ":" the Team-Number
	           String ac = rssteamresult.substring(ab+2); //we haven't a \n
	           String teamcountrss = null;	           
	           	           
	           if (ac!=null) teamcountrss = ac; else teamcountrss = "1";
	           String[] newteamresult = new String[y];
	
	           for (int i=0; i<newteamresult.length; i++) {	        							        				
	        					int m = myresult1[i].indexOf("_");
	        					int p = myresult1[i].indexOf("%");	   
	        					newteamresult[i] = myresult1[i].substring(m+1, p);        					
	           } 
		                                                           
			   // Splits the local result into values (matchingteam) and names (alternativenname)
			   // by the same "_" and "%" rule used for the received values.
			   String[] myresult2 = localteamresult.split(Pattern.quote(";"));               		   
			   int am = myresult2.length;
			   String[] matchingteam = new String[am];
			   String[] alternativenname = new String[am];
			                                                           
			   for (int i=0; i<matchingteam.length; i++) {	        							        				
				    int k = myresult2[i].indexOf("_");
					int l = myresult2[i].indexOf("%");	   
				    matchingteam[i] = myresult2[i].substring(k+1, l);        					
			   } 
	           for (int i=0; i<alternativenname.length; i++) {	        							        				
				    int k = myresult2[i].indexOf("_");
				    alternativenname[i] = myresult2[i].substring(0, k);        					
			   }

		    // Both sides must have the same number of entries. If they differ, only a toast
		    // appears, and the database and dialog are left unchanged.
		    if (y!=am) {  				            
			    Toast.makeText(getApplicationContext(), getResources().getString(R.string.unequal_alternative), Toast.LENGTH_SHORT).show();		          
	        } else {				              		    		
			    	Double[] merge = new Double[am];	        		   	        		   
	        	    for (int i=0; i<matchingteam.length; i++) {
	        	    
	        	    	// Averages each received value with the local one and rounds to two
	        	    	// decimals. Example: 45.0 and 40.0 give 42.5; a mean of 33.337 becomes
	        	    	// (int)(3333.7 + 0.5) / 100.0 = 33.34.
	        	    	merge[i] = (Double.parseDouble(newteamresult[i]) + Double.parseDouble(matchingteam[i]))/2;
				        merge[i] = (int)(merge[i]*100+0.5)/100.0;
	        	    }
	        	    
	        	    StringBuffer werte2=new StringBuffer();
					if (merge.length > 0)
					{
						werte2.append(alternativenname[0]+"_"+merge[0]+"%");
						for (int i = 1; i < merge.length; i++) {
				     	      werte2.append(";");
				    	      werte2.append(alternativenname[i]+"_"+merge[i]+"%");
						}
					}

					String newValue=werte2.toString();
					
					// Adds the entry's team size to the local one. The size text must parse as an
					// integer, or Integer.parseInt throws.
					int newTeam = (Integer.parseInt(teamcountrss)+teamcount);
				    String newTeamcount = String.valueOf(newTeam);				    
				    	
					Db_Result databasemf = new Db_Result(Result_Act.this);	
					databasemf.updateResult2(resultid,newValue);
					databasemf.updateResult3(resultid, newTeamcount);
					databasemf.close();
					
					// Closes the dialog, then reloads the main list with filter 0 and refreshes
					// its count and context menu.
					d.dismiss();
					resultdetails = GetSearchResults(0);             		    	  
					adapter = new Result_Adapter(Result_Act.this, resultdetails);
					lv1 = (ListView) findViewById(R.id.listView1);
					lv1.setAdapter(adapter);		                   
					Result_Act.this.registerForContextMenu(lv1);  
					Toast.makeText(Result_Act.this, R.string.results, Toast.LENGTH_LONG).show();
	        		countdatas = (TextView) findViewById(R.id.countdatas);
		        	countdatas.setText(String.valueOf(lv1.getCount()));
		        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.team_result_edit), Toast.LENGTH_SHORT).show();	
		   }
		   
        }
	});		       
	
  }


	/**
	 * Stores sort in the static filter before the query, so later deletes reload with the same
	 * sort. Each Db_Result row becomes a new Result_Item numbered from 1 in the order returned. An
	 * empty table gives an empty list.
	 */
	public ArrayList GetSearchResults(int sort) {          
		   ArrayList datas = new ArrayList();
		   filter = sort;
		   
		   Db_Result database = new Db_Result(this);
		   List<Result_Item> main_List = database.getAllResults(filter);
		   int i=1;

		   for (Result_Item data : main_List)
		   {
		      item_details = new Result_Item();
		      item_details.setResultId(data.getResultId());
		      item_details.setResulthId(String.valueOf(i));
		      item_details.setZiel(data.getZiel());
		      item_details.setKriterien(data.getKriterien());
		      item_details.setTeAlternativenergebnis(data.getTeAlternativenergebnis());
		      item_details.setTeamanzahl(data.getTeamanzahl());
		      item_details.setCR(data.getCR());
		      item_details.setEeAlternativenergebnis(data.getEeAlternativenergebnis());
		      item_details.setKriterienlinks(data.getKriterienlinks());
		      item_details.setKriterienrechts(data.getKriterienrechts());	           
		      item_details.setKriterienbewertung(data.getKriterienbewertung());
		      item_details.setAlternativenlinks(data.getAlternativenlinks());
		      item_details.setAlternativenrechts(data.getAlternativenrechts());
		      item_details.setAlternativenbewertung(data.getAlternativenbewertung());
		      item_details.setDate(data.getDate());
		      item_details.setEinzeloderteamentscheidung(data.getEinzeloderteamentscheidung());
		      item_details.setImageNumber(1);
		      datas.add(item_details);
		      i++;
		   }
		   database.close();
		   
		   return datas;
	}
	
	
	/**
	 * Copies every result entry from Db_MFDirectory into a new RssItem with icon index 1, keeping
	 * the order the database returns.
	 */
	public ArrayList GetSearchResults2() {          
		   ArrayList datas2 = new ArrayList();		
		   
		   int i=1;		   
		   Db_MFDirectory database = new Db_MFDirectory(getApplicationContext());
		   List<RssItem> main_List = database.getAllResultItems();
		   for (RssItem data : main_List)
		   {
			   item_details2 = new RssItem();
			   item_details2.setId(data.getId());
			   item_details2.setTitle(data.getTitle());
			   item_details2.setLink(data.getLink());
			   item_details2.setDescription(data.getDescription());
			   item_details2.setImageUrl(data.getImageUrl());
			   item_details2.setPubDate(data.getPubDate());
			   item_details2.setCategory(data.getCategory());
			   item_details2.setUnusedLink(data.getUnusedLink());
			   item_details2.setIconIndex(1);
			   datas2.add(item_details2);
			   i++;
		   }
		   database.close();
		   return datas2;
	 }
	
      /**
       * Writes the individual values to result.txt with "1" as the team size and attaches the file
       * to a text/plain share intent. localteamresult must already hold the individual result,
       * which case 7 sets before calling.
       */
      public void SendDataEE() {    		      		    	    	  
		  String[] myresult = localteamresult.split(Pattern.quote(";"));
		  int z = myresult.length+1;
		  String[] results = new String[z];	        		   
		  int TeamMember=1;        		   
		  for (int i=0; i<results.length; i++) {
			   if (TeamMember==1) {	        										        				
					results[i] = "1";
					TeamMember=0;
			   } else {			                			   									
					int j = myresult[i-1].indexOf("_");
					int k = myresult[i-1].indexOf("%");
					results[i] = myresult[i-1].substring(j+1, k);
				}
			}
	        		   
		   final FileHandler filesaver = new FileHandler(Result_Act.this);
		   ArrayList<String> data = new ArrayList();				    	   		    	   
		   			    	   
		   for (int i=0; i<results.length; i++)
		   {
		    		data.add(i, results[i]);
		   }  
		   		    	   
		   filesaver.WriteWave(data, "result.txt", "/FenriVio/Decision_Premium/Result/");
		                 
		   Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		   // The attachment is a file: URI built from resultfileloc and the file name, the same
		   // location the file is written to.
		   Uri uri = Uri.parse("file://"+new File(resultfileloc, "result.txt").toString());  	
			  
		   intent.putExtra(Intent.EXTRA_EMAIL, new String[] {""});
		   intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.individual_resultmail));
		   intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.greatstartapp));
		   intent.setType("text/plain");
		   intent.putExtra(Intent.EXTRA_STREAM, uri);
		   startActivity(Intent.createChooser(intent, getResources().getString(R.string.sendvia)));
	}	
      
      /**
       * Same as SendDataEE, but the team count goes in the first slot and the team subject is
       * used. A null teamc becomes "1" before the list is built.
       */
      public void SendDataTE() {    		      		    	    	        		   
		  if (teamc==null) teamc = "1";  
		  
		  String[] myresult = localteamresult.split(Pattern.quote(";"));
		  int z = myresult.length+1;
		  String[] results = new String[z];	        		   
		  int TeamMember=1;
		  
		  for (int i=0; i<results.length; i++) {
			   if (TeamMember==1) {	        										        				
					results[i] = teamc;
					TeamMember=0;
			   } else {			                			   									
					int j = myresult[i-1].indexOf("_");
					int k = myresult[i-1].indexOf("%");
					results[i] = myresult[i-1].substring(j+1, k);
				}
			}
	        		   
		   final FileHandler filesaver = new FileHandler(Result_Act.this);
		   ArrayList<String> data = new ArrayList();				    	   		    	   
		   			    	   
		   for (int i=0; i<results.length; i++)
		   {
		    		data.add(i, results[i]);
		   }  
		   		    	   
		   filesaver.WriteWave(data, "result.txt", "/FenriVio/Decision_Premium/Result/");
		                 
		   Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		   Uri uri = Uri.parse("file://"+new File(resultfileloc, "result.txt").toString());  	
			  
		   intent.putExtra(Intent.EXTRA_EMAIL, new String[] {""});
		   intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.team_resultmail));
		   intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.greatstartapp));
		   intent.setType("text/plain");
		   intent.putExtra(Intent.EXTRA_STREAM, uri);
		   startActivity(Intent.createChooser(intent, getResources().getString(R.string.sendvia)));
	}
      
}
