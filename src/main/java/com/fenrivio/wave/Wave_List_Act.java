/*
 * Lists the wave items stored for the category passed in the "cat" intent extra. Each database
 * entry is copied into a Wave_List_Item, and the copies fill lv1 through a Wave_List_Adapter with
 * the row count shown beside it. Tapping a row has two outcomes. When the "delete_modus_wavelist"
 * preference is "1", the tap deletes the item and reloads the list. Otherwise it saves the item's
 * categories and wave details through ArrayHelper, marks the item in preferences ("from_list",
 * "wave_item_id") and opens Wave_Act. A long press offers delete, export, move to a folder and
 * sending over Bluetooth, and a search field filters the loaded list by title. Most state sits in
 * static fields (directorydetails, adapter, lv1, countfolderdatas, itemid), so click handlers, the
 * folder dialog and onStart all work on whatever onCreate or the last reload put there.
 */
package com.fenrivio.wave;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ExportImportWaves;
import com.fenrivio.database.Db_Wave;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.pref.ArrayHelper;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import com.fenrivio.startlite.R;

/*
*starting activity of wave *
* getting data from database and write to listfield */

/**Starting Activity for Wave**/
public class Wave_List_Act extends Activity{
    
	//ListView for Datas in wave and directory for catchoose
    public static ListView lv1, lv2;
    static ListView lv;
 
    //an array for catchoose in diretory
    public static ArrayList directorydetails2;
    
    //datas for wave listefield
    public static List siteList2; 
    
    /**
     * Holds the filtered copies built by the search watcher; it is replaced by a new list on every
     * text change, never appended to.
     */
    public static ArrayList temp_item;
    public static String language , imageurl ;
    public static String  myrsslink  ; 
    /**
     * catid receives the category of the item chosen for "Add to Folder" in context menu case 2.
     */
    public static String description, cat,catid, pubDate, page_url, category, languagePref, catname;
    public static String rsslink , pubdate ;
    
    /**
     * Id of the item targeted by the latest context menu action; the folder dialog's click
     * listener reads it later, so it must be set before AddToFolder opens the dialog.
     */
    public static String itemid = null; 
    public static Locale locale;

	//counter
    public static String counter;
    public static String hcategory, folderodercat;
	public static String itemtitle, directoryid;
	/**
	 * endcounter is reset to 0 at every onCreate.
	 */
	public static int endcounter = 0, folderodercatnichtvorhanden, folderodercatvorhanden;
	public static int dId;  
	
	
    //ergebnisliste in array importieren
    public static ArrayList directorydetails;
     
     /**
      * Key of the intent extra that onCreate reads to pick which category's items to list.
      */
     public static String TAG_CAT = "cat";
     	
	/**
	 * Restart flag checked in onStart: when it is 1, the activity relaunches itself with its own
	 * intent and the flag goes back to 0.
	 */
	public static int aktualisieren = 0;
	
	public static EditText folderkuerzel;
	
	public static TextView countfolder;
	/**
	 * Shows the row count of the main list; it is rewritten after every load, delete and search,
	 * and during a search it holds the number of matches.
	 */
	public static TextView countfolderdatas;

	/**
	 * Mirrors the last count written by either the main list or the folder dialog list, so its
	 * meaning depends on which of them set it last.
	 */
	public static String foldercount;
	
       
    //menulistefield
    public static MenuAdapterDetails menu_details;
    public static MenuAdapter menuadapter;
    public static ArrayList menuadapterdetails;
    public static ListView menulv;
    
    //additional option for directory
    public static EditText mydescription,  myimageurl , mylink, mytitle, myrss_link;
    public static Dialog d;
    
    //dataitembackup for wave dataadapter
    public static Wave_List_Item item_details;
    public static Wave_Directory_Item item_details2;
	public static Wave_List_Item obj_itemDetails ;
	public static  List itemList;
	
	//preferences
	 public static SharedPreferences prefs;
	 boolean checkboxPref;
	 String customPref;
	 
	 /**
	  * Recreated each time the folder dialog opens and again after an item is moved, rather than
	  * being updated in place.
	  */
	 public static Wave_Directory_Adapter adapter2;
	 /**
	  * Replaced by a new adapter whenever the list content changes (reload, delete, search)
	  * instead of having its data mutated.
	  */
	 public static Wave_List_Adapter adapter;

	

	//Onbackpressed
	@Override
	public void onBackPressed()
	{
		// Closes this screen directly rather than using the default back handling.
		finish();

	}
    //banner view
    private AdView adView;
    
    @Override
	public void onDestroy() {
    // adView stays null until the banner line at the end of onCreate has run, hence the check.
    if (adView != null) {
    	adView.destroy();
    }
		super.onDestroy();
		
		
		this.finish();
		
	}
    
    @Override
	public void onPause() {
		if (adView != null) {
	    	adView.pause();
	    }
		super.onPause();
	}

	
	public int update =0;
	/**
	 * Toggles between 0 and 1 on each tap of middletext to show or hide the search field.
	 */
	public int open_search =0;
	/**
	 * Request code that onActivityResult matches to handle a speech recognition result.
	 */
	protected static final int RESULT_SPEECH = 1;
	
	 /**
	  * Returns the MD5 digest of s as lowercase hex, using the platform default charset for the
	  * bytes; if MD5 is unavailable the exception is printed and "" is returned.
	  */
	 public static String md5(final String s) 
	    {
	        final String MD5 = "MD5";
	        String r="";
	        try 
	        {
	            // Create MD5 Hash
	            MessageDigest digest = java.security.MessageDigest
	                    .getInstance(MD5);
	            digest.update(s.getBytes());
	            byte messageDigest[] = digest.digest();

	            // Create Hex String
	            StringBuffer hexString = new StringBuffer();
	            for (int i = 0; i < messageDigest.length; i++) {
	                // Masking with 0xFF turns the signed byte into 0..255: byte -1 gives "ff", and
	                // byte 10 gives "a", which the loop pads to "0a". The 16-byte digest therefore
	                // always yields 32 hex characters.
	                String h = Integer.toHexString(0xFF & messageDigest[i]);
	                while (h.length() < 2)
	                    h = "0" + h;
	                hexString.append(h);
	            }
	            r = hexString.toString();

	        } 
	        catch (NoSuchAlgorithmException e) 
	        {
	            e.printStackTrace();
	        }
	        return r;
	    }
    
    @Override
    public void onStop() {
        super.onStop();      // Always call the superclass method first    
          
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wave_list);
        
        // A non-null bundle means the system recreated the activity; instead of restoring the
        // static list state it finishes and opens Start_Act. finish() does not leave onCreate, so
        // the rest of setup still runs on this instance.
        if (savedInstanceState != null)  {
			  finish();
			 startActivity(new Intent(getApplicationContext(), Start_Act.class));
			  
		  }
        //title in actiongbar farblich makieren
		View title = getWindow().findViewById(android.R.id.title);
		// The title view may be absent depending on the window's features, so both it and its
		// parent are checked before colouring the parent.
		if (title != null) {
		    ViewParent parent = title.getParent();
		    if (parent != null && parent instanceof View) {
		        View parentView = (View)parent;
		        parentView.setBackgroundColor(Color.rgb(72, 70, 72));
		    }
		}
		
		
		SlideMenu.createSlideMenu (this);  
		
			  //intent aus cat holen
        	  cat = getIntent().getStringExtra(TAG_CAT);      
        	 
        	  //endcounter setup        	
        	  endcounter = 0;
        	  
            
			//Einträge zur Liste hinzufügen
	    	 // get search items
	         directorydetails = GetSearchResults();    // load the items
	                    
				  // The adapter is built only after directorydetails is loaded, and the count is
				  // read from lv1 after the adapter is set.
				  adapter = new Wave_List_Adapter(this, directorydetails);
				  lv1 = (ListView) findViewById(R.id.waveList);  
				  lv1.setAdapter(adapter);  
				  //register context
				  registerForContextMenu(lv1);
				  
				  countfolderdatas = (TextView) findViewById(R.id.CountWaveDatas);
			  	  countfolderdatas.setText(String.valueOf(lv1.getCount()));
			  	 foldercount = String.valueOf(lv1.getCount());
			  	 
			  	 
			  	 
    //listener for datas	   
            lv1.setOnItemClickListener(new OnItemClickListener() {
      	      @Override
      	      public void onItemClick(AdapterView a, View v, int i, long id) {

      	    	  // get TextView's Text.
      	    	  String name = ((TextView) v.findViewById(R.id.itemChange)).getText()
      	                    .toString();
      	    	String itemId =((TextView) v.findViewById(R.id.itemItemId)).getText().toString();
      	    	
      	    	//wenn delete_modus an dann löschen die datas
      	    
      	    	prefs = PreferenceManager.getDefaultSharedPreferences (getApplicationContext());
          		// The delete mode is read again on every tap, so toggling the delete button takes
          		// effect on the next click without a reload.
          		String myPref = prefs.getString("delete_modus_wavelist", "0");
          		
		    	if (myPref.equals("1")){
		    	    
		    //Datenbank
                Db_Wave db = new Db_Wave(Wave_List_Act.this);   
		    	//löscht item anhand Wave id      	       	
		    	db.deleteItem(itemId );

                	db.close(); 

                	//löschmodus vorhanden? wenn ja dann back to 0
		    	 prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());			    	 
                 final String myPref1 = prefs.getString("wave_item_id", "0");
                   // If the deleted item is the one last opened from this list, the from_list flag
                   // that the open path sets to 1 is cleared back to 0.
                   if(myPref1.equals(itemId)){
      		      SharedPreferences.Editor editor = prefs.edit();			                    	      	  			                    	      	  	
			      editor.putInt("from_list", 0);			                    	      	  			                    	      	 
			      editor.commit();
                   }
		    	
		    	
		    	 //Einträge zur Liste hinzufügen
		    	 // get search items
		         directorydetails = GetSearchResults();    // load the items
		                    // use your custom adapter
					  adapter = new Wave_List_Adapter(Wave_List_Act.this, directorydetails);
					  // After a delete the list is rebuilt from the database, so any active search
					  // filter is dropped from the displayed rows.
					  adapter.notifyDataSetChanged();
					  lv1.setAdapter(adapter);
					  lv1.invalidateViews();
					  countfolderdatas.setText(String.valueOf(lv1.getCount()));
					  
					  foldercount = String.valueOf(lv1.getCount());
		    	
		    	}
      	    	else
      	    	{
      	    	
      	    	//set choosen cats in array
      	    	ArrayHelper ah = new ArrayHelper(Wave_List_Act.this);
      	    	
      	    	/**get datas /cats*/
      	    	String category = name.substring(name.indexOf("[")+1, name.indexOf("]") );
      	        String disp = category;
      	        //in elemente teilen
      	        String[] disps=disp.split(Pattern.quote(", "));
      	        
        	    /**get Details for first options*/
				  ArrayList <String>waveList = new ArrayList();
				  Db_Wave db = new Db_Wave(Wave_List_Act.this);				  	 
				  // Fetches the stored wave details for this item id; they are saved under
				  // "second_wave" alongside the category list.
				  waveList = db.getWave( itemId);
				  db.close(); 
				  /**end get details*/
      	        
      	        ArrayList<String> waveliste = new ArrayList<String>(disps.length);
        	    // Copies the split categories in order into a list so ArrayHelper can store them
        	    // under "wave_change".
        	    for (int index=0; index < disps.length; index++){
        	    	
					waveliste.add(index,disps[index]);
					
					}    

      	        // Both arrays are stored before the preferences are committed and before Wave_Act
      	        // is started.
      	        ah.saveArray("wave_change", waveliste); 
      	        ah.saveArray("second_wave", waveList);
      	        
         	    	//hautitemliste - wird für directory und wave benötigt
         	    	
         	    	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

         	    	// from_list = 1 together with wave_item_id records which item was opened; both
         	    	// delete paths compare against wave_item_id to reset from_list.
         	    	int custom_pref = 1;
                    
                     // Custom Preferenz
                     SharedPreferences.Editor editor = prefs.edit();
                     editor.putInt("from_list", custom_pref);
                     //item auch in pref ablegen
                     editor.putString("wave_item_id", itemId);
                     
                     // commit() writes synchronously, so the values are stored before
                     // startActivity runs.
                     editor.commit();
      	        
     //in activity springen
    	        Intent intent = new Intent(Wave_List_Act.this,
       		             Wave_Act.class);     			 	
      		      startActivity(intent);
      	    	 
      	    	}  
      	    

      	      }

      	    }); 
            
			  
			  //Home Button
   ImageButton startbutton;
   		   startbutton = (ImageButton)  findViewById(R.id.startbutton);
		   startbutton.setOnClickListener(new OnClickListener() {
		             
					@Override
					public void onClick(View arg0) {
						//reset counterid
						DecisionTree_Act.counterid =0;
						// DecisionTree_Act.counterid is set back to 0 just before returning to
						// Start_Act.
						Intent i = new Intent(Wave_List_Act.this,
								Start_Act.class);
						startActivity(i);

					}
				});
		   
		   //info Button
		   ImageButton infobutton;
		   infobutton = (ImageButton)  findViewById(R.id.infobutton);
		   infobutton.setOnClickListener(new OnClickListener() {
		             
					@Override
					public void onClick(View arg0) {
						Info.ShowInfo(Wave_List_Act.this, 38);
						
					}
				});
           
           /** Delete Button */
           loeschen = (ImageButton) findViewById(R.id.deletewavelist);
         //get status of delete modus
           prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

	    	
	       // The stored mode picks the initial icon; only "0" shows the normal icon, and any other
	       // value shows the trigger icon.
	       final String myPref = prefs.getString("delete_modus_wavelist", "0");
	       if(myPref.equals("0")){
	       //löschmodus mit normal picture
	    	   loeschen.setImageResource(R.drawable.delete_normal);
	       }
	       else
	       {
	    	   loeschen.setImageResource(R.drawable.delete_trigger);
	       }
        
           loeschen.setOnClickListener(new OnClickListener() {			       

                @Override
				public void onClick(View arg0) {
            	
                    
                // get prefs, store delete_modus value to recognize pic	
                        
                  	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
               		SharedPreferences.Editor editor = prefs.edit();
               		
               		final String myPref = prefs.getString("delete_modus_wavelist", "0");

               		// Toggles the mode: "0" becomes "1", and any other value becomes "0". The icon
               		// and toast follow the new value.
               		if(myPref.equals("0")){
               			editor.putString("delete_modus_wavelist", "1");

               			//change image loeschen
               			loeschen.setImageResource(R.drawable.delete_trigger);

               			Toast.makeText(getApplicationContext(), getResources().getString(R.string.messagedeltionmodus1), Toast.LENGTH_SHORT).show();

               		}
               		else
                    {

              			editor.putString("delete_modus_wavelist", "0");
              			loeschen.setImageResource(R.drawable.delete_normal);
              			Toast.makeText(getApplicationContext(), getResources().getString(R.string.messagedeltionmodus2), Toast.LENGTH_SHORT).show();

                    }

            		//prefs speichern
                    editor.commit();            	                                                
            		}
       		  });
           
           
       		//Suche
       		middletext = (TextView) findViewById(R.id.middletext);
       		middletext.setOnClickListener(new OnClickListener() {			       

                @Override
				public void onClick(View arg0) {
            		search= (EditText) findViewById(R.id.search);
            		// Both branches clear the field. setText("") fires the watcher with an empty
            		// query, which matches every title and restores the full list and count.
            		if(open_search ==0)
            		{
            			open_search =1;

               		
               		search.setText("");
                //make search field visible
               		search.setVisibility(EditText.VISIBLE);
            		}
            		else{
            			open_search =0;
                		search.setText(""); 
                //hide search field
                       search.setVisibility(EditText.GONE);
            		}
            		
            		
            	}
       		
       		});
           
           // The watcher is attached here in onCreate, before any tap on middletext, so clearing
           // the field from that handler always refilters.
           search= (EditText) findViewById(R.id.search);
           search.addTextChangedListener(new TextWatcher() {

           	@Override
           	public void onTextChanged(CharSequence s, int start, int before,
           			int count) {

           		// A new list is started on every keystroke, and found counts the matches for the
           		// counter view.
           		temp_item = new ArrayList();
           		
           		int counter=1;
           		int found=0;
       			
   				
           			// Filters directorydetails, the full list from the last load, rather than the
           			// previous result, so deleting characters widens the matches again.
           			for (Wave_List_Item item : (ArrayList<Wave_List_Item>) directorydetails) {
           					
           			String t = item.getTitle().toLowerCase();
           					// The match ignores case by also comparing lowercased title and query.
           					// Example: title "Ocean Wave" with query "wave" gives "ocean wave"
           					// containing "wave", so it matches.
           					if (item.getTitle().contains(s) || t.contains(s.toString().toLowerCase()))	{	

           					    item_details = new Wave_List_Item();
           						item_details.setItemId(item.getItemId());
           						item_details.setTitle(item.getTitle());
           						item_details.setWaveResult(item.getWaveResult());
           						item_details.setLifeFaktor(item.getLifeFaktor());
           						item_details.setTyp(item.getTyp());
           						item_details.setChange(item.getChange());
           						item_details.setDate(item.getDate());
           						item_details.setCategory (item.getCategory ());

           						item_details.setCount(item.getCount());

           					//itemImages in arraylibe speichern
             					
    						item_details.setImageNumber(1);
           					
           				    temp_item.add(item_details);
           				    found++;

           					}	
           					counter++;	        					
           				}
           		
           		//list
           		  // use your custom adapter
           		  adapter = new Wave_List_Adapter(Wave_List_Act.this, temp_item);
           		  adapter.notifyDataSetChanged();
           		  lv1.setAdapter(adapter);
           	  	  lv1.invalidateViews();
           	  	 
           	  	// counterreload
	                countfolderdatas.setText(String.valueOf(found));
       
           	}

           	@Override
           	public void beforeTextChanged(CharSequence s, int start, int count,
           			int after) {
           	}

           	@Override
           	public void afterTextChanged(Editable s) {
           	}
           	});
           
            //banner
        	 adView = Ad_View.ShowView(this);
        					    	
		    }
    
    
	//einzelitems new
    public ArrayList GetSearchResults(){
            ArrayList results = new ArrayList();

            //get avaiable datas
            Db_Wave db = new Db_Wave(getApplicationContext());   
			 
			 List siteList3=db.getAllItems(cat);
			 
			 
			 
            int counter =1;
                        
            for (Wave_List_Item entry : (List<Wave_List_Item>) siteList3) {            
            item_details = new Wave_List_Item();
            item_details.setItemId(entry.getItemId());
           item_details.setTitle(entry.getTitle());
           item_details.setWaveResult(entry.getWaveResult());
           item_details.setLifeFaktor(entry.getLifeFaktor());
           item_details.setTyp(entry.getTyp());
           item_details.setChange(entry.getChange());
           item_details.setDate(entry.getDate());
           
           item_details.setCategory (entry.getCategory ());
           item_details.setCount(entry.getCount());
           //itemImages in arraylibe speichern
        
			item_details.setImageNumber(1);
           
            results.add(item_details);           
            
            counter++;
            }
            
            return results;
    }

	
    //list of directory for catchoose
    public ArrayList GetSearchResults2(){
        ArrayList results = new ArrayList();

        //get avaiable datas
        Db_Wave db = new Db_Wave(getApplicationContext());   
		 
		 List siteList3=db.getAllDirectories();
		 
		 
		 
        int counter = 1;
                    
        for (Wave_Directory_Item entry : (List<Wave_Directory_Item>) siteList3) {
        
        item_details2 = new Wave_Directory_Item();
        item_details2.setId(entry.getId());
       item_details2.setCategory(entry.getCategory());
       item_details2.setCat(entry.getCat());
       item_details2.setCount(entry.getCount());

       //itemImages in arraylibe speichern
    
		item_details2.setImageNumber(1);
       
        results.add(item_details2);           
        
    
        counter++;
        }
        
        return results;
}
    

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
    	// Only the speech request is handled: on success the first recognition result, the top
    	// candidate, is written into mydescription.
    	case RESULT_SPEECH: {
    		if (resultCode == RESULT_OK && null != data) {

    			ArrayList<String> text = data
    					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
    			mydescription.setText(text.get(0));        	      
    		}
    		break;
    	}

    	}
    }
    

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.litlemenu, menu);
		return true;
	}
	@Override
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Menu item handling is handed to LitleMenu, whose result is returned as is.
		return LitleMenu.handleOnItemSelected(item, this);
	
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
    public void onSaveInstanceState(Bundle outState) {
        // Always stores a key, so any later recreation gets a non-null bundle and onCreate
        // redirects to Start_Act.
        outState.putString("new_start", "new_start");
        super.onSaveInstanceState(outState);
    }

    //method for context options
    @Override
    @SuppressLint({ "ServiceCast", "NewApi" })
	public boolean onContextItemSelected(MenuItem item) {

    	AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    	// position indexes lv1's current adapter, so during a search it picks from the filtered
    	// copies, not from directorydetails.
    	Wave_List_Item item2 = (Wave_List_Item) lv1.getItemAtPosition(menuInfo.position);
   
    	// The cases match the ids given in onCreateContextMenu, where each entry's id is its index
    	// in R.array.contextlist: 0 delete, 1 export, 2 add to folder, 3 send.
    	switch (item.getItemId()) {  
    	//delete
    	case 0:
    		
    		
			//get itemclick is and then delete item
			itemid=item2.getItemId();
            
            Db_Wave db = new Db_Wave(this);   
	    	//löscht item anhand Wave id      	       	
	    	db.deleteItem(itemid);

            	db.close(); 
			  
	    	//löschmodus vorhanden? wenn ja dann back to 0
	    	
	    	
	    	 prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());	    	 
             final String myPref2 = prefs.getString("wave_item_id", "0");
               // Same reset as in the tap-to-delete path: if the deleted item was the one last
               // opened, from_list goes back to 0.
               if(myPref2.equals(itemid)){
 		      SharedPreferences.Editor editor = prefs.edit();			                    	      	  			                    	   	  	
		      editor.putInt("from_list", 0);			                    	      	  			                    	     
		      editor.commit();
               }
			//redraw list (drop old datas
	    	
	         directorydetails = GetSearchResults();    // get search items
	            // load the items
	            // use your wave adapter
				  adapter = new Wave_List_Adapter(this, directorydetails);
				  lv1 .setAdapter(adapter);
				  countfolderdatas.setText(String.valueOf(lv1.getCount()));
				  foldercount = String.valueOf(lv1.getCount());
	    	
		         Toast.makeText(getApplicationContext(), getResources().getString(R.string.deletefolder), Toast.LENGTH_SHORT).show();
		         
			break;
			
		
    	// Export writes the item's wave data to wave.txt in the fixed Wave folder and then offers
    	// it through a share chooser; every export uses the same name and folder.
    	case 1:
    		// export wave

    		//sdcard exist?
    		if(Db_ExportImportWaves.SdIsPresent()){	
			
			    
				Db_Wave wave = new Db_Wave(this);
    			itemid=item2.getItemId();
         		ArrayList <String>waveliste = new ArrayList();

         		waveliste = wave.getWave(itemid);
		    	
    		    	if (waveliste != null) {

    	        		FileHandler fh = new FileHandler(Wave_List_Act.this);
    	        		String filename =  "wave.txt";
    	        		 
    	        		String pathname = "/FenriVio/Decision_Premium/Wave/";
    	        		fh.WriteWave(waveliste, filename, pathname);

    	        		}
    	        		
    		    	

    		    	File sdCard = Environment.getExternalStorageDirectory();	  				   
	    			File dir1 = new File(sdCard , "/FenriVio/Decision_Premium/Wave/");
	    			
	    			  File finalFile = new File(dir1, "wave.txt");

		                // The share intent is sent only if the file exists and is readable;
		                // otherwise the nodate message is shown.
		                if(finalFile.exists() && finalFile.canRead()){
		        	  	
		                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
		            	    sendIntent.putExtra(Intent.EXTRA_EMAIL, ""); 
		            	    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
		            	    sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.exchangedata));
		            	    sendIntent.setType("text/plain");
		            	    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+finalFile));
		            	    
		            	    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.send_data)));
		        	    	    
		                    
		                  
		                }else{
		                    
		                	Toast.makeText(this, getResources().getString(R.string.nodate), Toast.LENGTH_SHORT).show();

		                }
		    			  

    		}
		    else {
		    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosdcard), Toast.LENGTH_SHORT).show();
		
		    }
    			
    		break;
    		
    		// Add to Folder
		case 2:

			// itemid and catid are stored before the dialog opens because the dialog's click
			// listener reads itemid when a folder is chosen.
			itemid=item2.getItemId();
			catid=item2.getCat();
			
			

			AddToFolder(R.drawable.iconwavelist, getResources().getString(R.string.Add_Folder), R.layout.wave_listdirectory);
		
			
			    

			break;

    		
    	// Writes the same wave.txt as export, then sends it with ACTION_SEND restricted to the
    	// com.android.bluetooth package.
    	case 3:
    		// send wave to device
    		
    		//sdcard exist?
    		if(Db_ExportImportWaves.SdIsPresent()){	
			
			    
				Db_Wave wave = new Db_Wave(this);
    			itemid=item2.getItemId();
         		ArrayList <String>waveliste = new ArrayList();

         		waveliste = wave.getWave(itemid);
		    	
    		    	if (waveliste != null) {

    	        		FileHandler fh = new FileHandler(Wave_List_Act.this);
    	        		String filename =  "wave.txt";
    	        		 
    	        		String pathname = "/FenriVio/Decision_Premium/Wave/";
    	        		fh.WriteWave(waveliste, filename, pathname);

    	        		}
    	        		
    		    	

    		    	File sdCard = Environment.getExternalStorageDirectory();	  				   
	    			File dir1 = new File(sdCard , "/FenriVio/Decision_Premium/Wave/");
	    			
	    			
	    	 Intent intent = new Intent(Intent.ACTION_SEND);
		        Uri uri = Uri.fromFile(new File(dir1,"wave.txt"));
		            intent.setType("*/*");


		            intent.setPackage("com.android.bluetooth");
		            intent.putExtra(Intent.EXTRA_STREAM, uri);


		            startActivity(
		                    Intent.createChooser(intent, getResources().getString(R.string.selectsharing)));
		            // Stores result code 1 with the send intent as this activity's result for
		            // whoever started it.
		            setResult(1, intent);
		        
			    	
    		}
		    else {
		    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nosdcard), Toast.LENGTH_SHORT).show();
		
		    }
    			
    		break;
            
    	default:
    		// Ids outside 0 to 3 go to the default handling; every handled case ends in return
    		// true.
    		return super.onContextItemSelected(item); 	
    }
	return true;
    
    
}
    
    
  //method for context menu
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the wave list gets entries. Item ids and order equal each string's index in
        // contextlist, which onContextItemSelected relies on.
        if (v.getId() == R.id.waveList) {
        menu.setHeaderTitle(R.string.contextdefault);
        
        //get out from xml
        String[] menuEntries = getResources().getStringArray(R.array.contextlist);
        for (int i = 0; i<menuEntries.length; i++) {
            menu.add(Menu.NONE, i, i, menuEntries[i]);
        }
        
        }
    }

    public ImageButton loeschen;
    public TextView middletext;
    public EditText search;
    
    /**
     * Opens a full-width dialog listing all directories; choosing one moves the item held in
     * itemid into it and restarts this activity so the list reloads.
     */
    public void AddToFolder(int resdrawable, String mystring, int XMLFile  ){
		   
		   
			// Include dialog.xml file
        d = new Dialog(this);
        
        // requestWindowFeature must come before setContentView, and the left icon drawable can
        // only be set once that feature is requested.
        d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        
        d.setContentView(XMLFile);
     
        d.setTitle(mystring);
        
        d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, resdrawable);

        // dialog takes the full screen width
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starts from the dialog window's current attributes and changes only width (MATCH_PARENT)
        // and height (WRAP_CONTENT); they are applied after show().
        params.copyFrom(d.getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        d.show();
        
        d.getWindow().setAttributes(params);
           
        //Entrys für Directory befüllen
        directorydetails2 = GetSearchResults2();    // load the items
          			// use your custom adapter
        adapter2 = new Wave_Directory_Adapter(this, directorydetails2);
				  // The list and counter are looked up in the dialog's layout, not the activity's.
				  lv2 = (ListView) d.findViewById(R.id.directList);    
				  lv2.setAdapter(adapter2); 

				  countfolder = (TextView) d.findViewById(R.id.CountFolderDatas);
                 countfolder.setText(String.valueOf(lv2.getCount()));
                 foldercount = String.valueOf(lv2.getCount());
                 
				  lv2.setOnItemClickListener(new OnItemClickListener() {
    			      @Override
    			      public void onItemClick(AdapterView a, View v, int i, long id) {
    			    	  // get TextView's Text.
    			    	  String name = ((TextView) v.findViewById(R.id.itemCat)).getText().toString();
    			    	  // The row's itemCat and itemCategory texts, together with itemid, form
    			    	  // the Wave_List_Item passed to updateCatItem.
    			    	  String itemCategory = ((TextView) v.findViewById(R.id.itemCategory)).getText().toString();
    			    	  
    			        	/**Add entry to directory*/
    					  Db_Wave db2 = new Db_Wave(getApplicationContext());
    					  
                    //move item into the chosen directory
                       db2.updateCatItem(new Wave_List_Item(String.valueOf(itemid),itemCategory,name));
			    	
    			       //new list	 
    			        directorydetails2 = GetSearchResults2();    // load the items
    			          			// use your custom adapter
    			                    adapter2 = new Wave_Directory_Adapter(Wave_List_Act.this, directorydetails2);
    							  lv2.setAdapter(adapter2);     
    							  countfolder.setText(String.valueOf(lv2.getCount()));
    						
    				               // The dialog is dismissed before finish() so its window is not
    				               // left attached to a finishing activity.
    				               d.dismiss();     
    							 
    							// Restarts with the same intent, so the "cat" extra is kept and
    							// the reloaded list no longer shows an item that was moved to
    							// another category. The flag and overridePendingTransition(0,0)
    							// suppress the transition animation.
    							Intent ctintent = getIntent();
    					        ctintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    					        overridePendingTransition(0,0);
    					        finish();	
    					        startActivity(ctintent);      
    						
    					        
                                 Toast.makeText(getApplicationContext(), getResources().getString(R.string.catgetokay), Toast.LENGTH_SHORT).show();
    			      }
    			    });

			  
		 
	}
    

    //restart the list when an update was requested
	@Override
	public void onStart()
	{

		super.onStart();
		
		// A value of 1 makes this start relaunch the activity with its own intent, without
		// animation, and then reset the flag to 0.
		if(aktualisieren ==1){
			
			Intent ctintent = getIntent();
	        ctintent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        
	        overridePendingTransition(0,0);
	        finish();	
	        startActivity(ctintent);      
			

			// Runs on this finishing instance and refreshes the static counter view from lv1 as it
			// stands.
			countfolderdatas.setText(String.valueOf(lv1.getCount()));
			
			
			
			aktualisieren =0;
			
		}
		
	}
}
