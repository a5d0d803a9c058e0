/*
 * Shows the user's list folders, loaded from Db_List, in a ListView. From that screen the user can
 * open a folder's list, add folders, search by name, back up or restore the database, and use a
 * long-press menu to change a folder's settings or send its contents. Most state lives in static
 * fields. A context-menu case first copies the pressed row's id, category and flags into fields
 * such as directoryid, catid and earnexpen, and only then opens a dialog whose listeners read
 * those fields back. After every database write, GetFolders reloads all folders, and a new
 * List_Directory_Adapter replaces the one on lv1, so the screen always reflects the stored rows
 * rather than patched in-memory items.
 */
package com.fenrivio.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ExportImportLists;
import com.fenrivio.database.Db_List;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.fenrivio.startlite.R;

/*****************************************************************************
/* Main - Directory
/*****************************************************************************/

public class List_Directory_Act extends Activity {

	// Declare Var's	
	public static EditText foldernametext,folderkuerzel; 
	/**
	 * Read by AddFolder's save click to choose which confirmation string is shown.
	 */
	public static int folderodercatvorhanden, folderodercatnichtvorhanden;
	/**
	 * foldername and catname hold the two texts typed into the add-folder dialog. foldercount
	 * mirrors the number shown in countfolder, as a string.
	 */
	public static String foldername, foldercount, catname, folderodercat; 
	
	/**
	 * lv1 is the main folder list on this screen. lv2 is the folder list inside the shared dialog
	 * d that AddToFolder and UpdateFirstSumToSecond open.
	 */
	public static ListView lv1, lv2;
	/**
	 * Static and reassigned: onCreate binds it to this screen's counter, but AddToFolder and
	 * UpdateFirstSumToSecond rebind it to the counter inside their dialog.
	 */
	public static TextView countfolder;
	/**
	 * adapter always backs lv1 and is replaced on every refresh. adapter2 backs lv2 in the
	 * folder-picker dialogs.
	 */
	public static List_Directory_Adapter adapter, adapter2;
	public static int dId;	
	/**
	 * The shared picker dialog. It is kept in a field so the lv2 click listener can dismiss it.
	 */
	public static Dialog d;
	/**
	 * catid and directoryid identify the folder last pressed in the context menu. They must be set
	 * before AddToFolder, UpdateSum or PrioSpinner run, because those dialogs write to the
	 * database using them.
	 */
	public static String cat, catid, directoryid, flag;
	public EditText value_second_sum;	
	/**
	 * Copies of the pressed folder's settings, taken in onContextItemSelected. On/off flags are
	 * stored as the strings "0" (off) and anything else (on).
	 */
	public String amount, amount_onoff, prio, earnexpen, earnexpen_onOff, earnexpen_status; 
	public String sum_check_value, sum_result; 
	public String sumaverage_check_value, sum_aver_result; 
	public CheckBox value_second_sum_status;
	/**
	 * Items of a folder, loaded by getAllItems and reused as a scratch list by the copy and send
	 * actions.
	 */
	public static List siteList;
	public static List siteList2;	
	
	// Intent extra key
	public static String TAG_CAT = "cat";
	/**
	 * Holds the folders that match the current search text. It is rebuilt on each keystroke and
	 * set as lv1's adapter data.
	 */
	public static ArrayList temp_item;
		
	public static MenuAdapter menuadapter;
	public static ArrayList directorydetails,ddetails,menuadapterdetails;
	public static List_Directory_Item obj_itemDetails;	
	public static List_Directory_Item item_details;
	public static MenuAdapterDetails menu_details;
	public static ListView menulv;
	/**
	 * Reset to 0 in onCreate and in the priority update.
	 */
	public static int endcounter = 0;
	/**
	 * Default shared preferences, read in context case 1 for the "md_tv" flag.
	 */
	public static SharedPreferences prefs=null;
	public static Spinner moodvalues;
	
	// Var for LitleMenu
	public EditText search;
	public TextView middletext;
	/**
	 * Search-box toggle state: 0 while the search field is hidden, 1 while it is visible.
	 */
	public int open_search = 0;	    
    public static String rssatomlink,link;
    public static String language;
    public static Locale locale;    
    
    //AD
  	private AdView adView;
  	
 	public static String languagePref;
 	boolean checkboxPref;
  	String customPref; 
    
	/**
	 * Opens a full-width dialog with the given layout and a save button. On click it reads the
	 * folder name and category, stores a new folder through Db_List, reloads lv1 and updates the
	 * counter. The dialog is not dismissed, so several folders can be added in a row.
	 */
	@SuppressWarnings("unchecked")
	public void AddFolder(int iconid, String title, int viewid) { 
	    // custom dialog
		final Dialog dialog = new Dialog(this);
		// The left-icon feature must be requested before setContentView, or Android rejects the
		// request. The icon itself can only be set after the content exists.
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(viewid);
		dialog.setTitle(title);  
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);
		
		//Windows
	    android.view.WindowManager.LayoutParams params = new  
		android.view.WindowManager.LayoutParams();  
		// Start from the dialog window's own attributes and widen them to the full screen width.
		// They are applied after show(), once the window exists.
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = LayoutParams.MATCH_PARENT;  
		params.height = LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(params);
		
		// Button that saves the new folder
		ImageButton btn_cancel = (ImageButton) dialog.findViewById(R.id.dialog_cancel); 
		// handle button click
		btn_cancel.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View view) { 
			
				// Get name and kuerzel fields
				foldernametext = (EditText) dialog.findViewById(R.id.foldername);
				foldername = foldernametext.getText().toString();
				folderkuerzel =  (EditText) dialog.findViewById(R.id.foldercat);
				catname =  folderkuerzel.getText().toString();
				
				// Both texts must be non-empty. Whitespace-only input still counts as filled in.
				// If either is empty, nothing is stored and only the "void" message is shown.
				if (!(foldername.equals(""))&&!(catname.equals(""))) {
					
					List_Directory_Item dList = new List_Directory_Item(foldername,catname);						
							
					Db_List db = new Db_List(List_Directory_Act.this);
					db.addFolder(dList);
					db.close();
					// Reload from the database rather than adding dList to the adapter, so the new
					// row appears with its stored id and computed amount.
					directorydetails = GetFolders();
					adapter = new List_Directory_Adapter(List_Directory_Act.this, directorydetails);							
					// refresh the list
					lv1.setAdapter(adapter);
					countfolder.setText(String.valueOf(lv1.getCount()));
					foldercount = String.valueOf(lv1.getCount());
					// Picks the confirmation text by the flag; the same toast call below then
					// shows either this text or the empty-input text.
					if (folderodercatvorhanden==1)
						folderodercat = getResources().getString(R.string.foldernamevorhanden);
					else
						folderodercat = getResources().getString(R.string.foldercatvorhanden);
				}
				else {
					folderodercat = getResources().getString(R.string.folderodercatvoid);						
				}
				Toast.makeText(getApplicationContext(), folderodercat, Toast.LENGTH_SHORT ).show();					
			} 		
		});				
	}
	
	/**
	 * Copies the items of the folder pressed in context case 1 into another folder chosen from a
	 * dialog list. It then recomputes that target folder's stored numbers using the source
	 * folder's flags and values, which were cached in fields before this call.
	 */
	@SuppressWarnings("unchecked")
	public void AddToFolder(int iconid, String title,int viewid) { 
	    // custom dialog
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(viewid);
		d.setTitle(title);  
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);
		
		//Windows
	    android.view.WindowManager.LayoutParams params = new  
		android.view.WindowManager.LayoutParams();  
		params.copyFrom(d.getWindow().getAttributes());
		params.width = LayoutParams.MATCH_PARENT;  
		params.height = LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);
		
		//Folder-List
		ddetails = GetFolders();
		adapter2 = new List_Directory_Adapter(this, ddetails);		
        lv2 = (ListView)d.findViewById(R.id.listview_main);	    
        lv2.setAdapter(adapter2);	   	
	    countfolder = (TextView) d.findViewById(R.id.countfolder);
	    countfolder.setText(String.valueOf(lv2.getCount()));
	    foldercount = String.valueOf(lv2.getCount());
		
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      public void onItemClick( AdapterView parent, View item, int position, long id ) {
		    				    		   	    	
		    	// cat is the target folder's key and listcat_old is the target row's category
		    	// text. Both are read from the clicked row's views rather than from the adapter
		    	// item.
		    	cat = ((TextView)item.findViewById(R.id.list_directory_cat)).getText().toString();
		    	String listcat_old = ((TextView)item.findViewById(R.id.list_directory_category)).getText().toString();			    	
		    		    	
	    		Db_List mydbhelper = new Db_List(getApplicationContext());
	    		// catid still holds the source folder's key set by case 1, so this loads the items
	    		// being copied.
	    		siteList = mydbhelper.getAllItems(catid);
	    		Db_List db2 = new Db_List(getApplicationContext());
	    		// Called with the source folder's id before the items are added to the target.
	    		db2.updateSAByID(directoryid); 

	    		Db_List db = new Db_List(List_Directory_Act.this);
	    		// Inserts the loaded items under the target key cat.
	    		db.addAllItems(siteList,listcat_old,cat);
	    		
	    		//Update SA
	    		Db_List db3 = new Db_List(getApplicationContext());
				ArrayList items = new ArrayList();
	    		// The first two entries of this list are passed to updateSA as the target's two
	    		// computed numbers. The remaining arguments are the source folder's flags, amount
	    		// and priority cached by case 1.
	    		items = db3.getAllNumbers(cat);
	    		Db_List db4 = new Db_List(getApplicationContext());
	    		db4.updateSA(cat,(String) items.get(0), (String) items.get(1), sum_check_value, sumaverage_check_value, earnexpen, amount, earnexpen_status, earnexpen_onOff, amount_onoff, prio);
	    		
	    		// From here on, catid points at the target folder, not the source.
	    		catid = cat;
						
				directorydetails = GetFolders();
				adapter = new List_Directory_Adapter(List_Directory_Act.this, directorydetails);							
				// refresh the list
				lv1.setAdapter(adapter);
				
				// The picker closes after one selection, so each copy moves into exactly one
				// folder.
				d.dismiss();
				
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.dataadded_other_folder), Toast.LENGTH_SHORT ).show();	
		      }			         
	    });				
	}
	
	/**
	 * Builds the list shown on lv1 by reading every directory row and copying its fields into a
	 * fresh List_Directory_Item. The only field not copied straight across is the amount, which is
	 * derived from the second sum and the list sum.
	 */
	public ArrayList GetFolders() {   			
		
		ArrayList folders = new ArrayList();
		Db_List db = new Db_List(getApplicationContext());
		
		List<List_Directory_Item> items = db.getAllDirectories();      
        int i=1;
        for (List_Directory_Item dInfo : items) {            
        	
        	item_details = new List_Directory_Item();
		
            item_details.setId(dInfo.getId());    
            item_details.setCategory(dInfo.getCategory());        
            item_details.setCat(dInfo.getCat());
            item_details.setAverageValue(dInfo.getAverageValue());
            item_details.setCheckSum(dInfo.getCheckSum());
            item_details.setCount(dInfo.getCount());
            item_details.setListSum(dInfo.getListSum());
            item_details.setListSumAverage(dInfo.getListSumAverage());
            item_details.setEarnExpen(dInfo.getEarnExpen());
            
            String folderAmount;
            // If any value the amount needs is missing, the amount is shown as "0" instead of
            // parsing. Non-numeric strings would still make Double.valueOf throw.
            if (dInfo.getEarnExpen()==null||dInfo.getListSum()==null||dInfo.getEarnExpen_Status()==null) {//ERROR
            	folderAmount="0";
            }
            else {                            	
	            // The sign depends on the status: status "0" gives second sum minus list sum, and
	            // any other status gives list sum minus second sum. The result is rounded to two
	            // places, with halves going away from zero. For example, 10 and 3.456 give 100 ×
	            // 6.544 = 654.4; adding 0.5 gives 654.9, the int cast gives 654, and the amount is
	            // 6.54. With the status flipped, -654.4 - 0.5 truncates to -654, so the amount is
	            // -6.54.
	            if (dInfo.getEarnExpen_Status().equals("0"))
	            	folderAmount = String.valueOf(((int) (100 * (Double.valueOf(dInfo.getEarnExpen()) - Double.valueOf(dInfo.getListSum())) + (Double.valueOf(dInfo.getEarnExpen()) > Double.valueOf(dInfo.getListSum()) ? 0.5 : -0.5))) / 100.0); 
	            else
	            	folderAmount = String.valueOf(((int) (100 * (Double.valueOf(dInfo.getListSum()) - Double.valueOf(dInfo.getEarnExpen())) + (Double.valueOf(dInfo.getListSum()) > Double.valueOf(dInfo.getEarnExpen()) ? 0.5 : -0.5))) / 100.0);            	
            }
            item_details.setAmount(folderAmount);         
            item_details.setEarnExpen_Status(dInfo.getEarnExpen_Status());
            item_details.setEarnExpen_OnOff(dInfo.getEarnExpen_OnOff());
            item_details.setAmount_OnOff(dInfo.getAmount_OnOff());
            item_details.setPrio(dInfo.getPrio());
            
            // Every row uses image 1.
            item_details.setImageNumber(1);
           
            folders.add(item_details);
            i++;
        }
        return folders;
	}
		
	// Skips the spinner's initial selection event
	public static boolean first = true;
	/**
	 * Shows a spinner dialog and saves the chosen priority for the folder in directoryid. The
	 * static first flag makes the spinner's own initial selection event do nothing. Only the next
	 * selection writes to the database, refreshes lv1 and closes the dialog.
	 */
	public void PrioSpinner(int iconid, String title, int viewid) {	
		
	    android.view.WindowManager.LayoutParams params;	
		// Priority dialog
	    final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(viewid);
		dialog.setTitle(title);  
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);		
		params = new android.view.WindowManager.LayoutParams();  
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = LayoutParams.MATCH_PARENT;  
		params.height = LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(params);		
			
		moodvalues = (Spinner)dialog.findViewById(R.id.prio_spinner);	
			
		  moodvalues.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				
			@Override
		    public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
		        // The first event after the dialog opens is skipped. Its else branch resets first
		        // to true, so the next dialog again skips one event.
		        if (first) {
		            first = false;
		            }
		        else { 
		        	 first = true;
		             
		        	 //getting the selected item from the spinner
		        	 String str = moodvalues.getItemAtPosition(arg2).toString();
		        	 // The text of the selected entry is saved as the priority. The entry at
		        	 // position 1 is the exception and is saved as "99"; the position, not the
		        	 // text, decides this.
		        	 int selectedspinnerpos = arg2;
		        	 
		             endcounter =0;
		           
                     //UPDATE ROW//
		        	 if (selectedspinnerpos == 1) // second entry is saved as 99
		         		  str = "99";		
		        	 
		             // Update priority
					 Db_List db = new Db_List(getApplicationContext());
					 db.updateDirectoryPrio(directoryid,str);
					 db.close();
		             		        		
					 directorydetails = GetFolders();
					 adapter = new List_Directory_Adapter(List_Directory_Act.this, directorydetails);							
					 // refresh the list
					 lv1.setAdapter(adapter);
				// close dialog
				dialog.dismiss();
		            }       
		        }	

			// The flag is also reset on an empty selection and on cancel (below). Otherwise a
			// dialog closed without a choice would leave first false, and the next dialog's
			// initial event would be treated as a real choice.
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				first = true;							
			}	        
		    });		    
		  
		    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
			   @Override
			   public void onCancel(DialogInterface arg0) {
				 first = true;				
			   }
		    });			
	}
			
	/**
	 * Opens the folder-picker dialog. The list sum of the folder pressed in context case 8, cached
	 * in sum_result, is written to whichever folder the user taps, and then the main list is
	 * reloaded.
	 */
	@SuppressWarnings("unchecked")
	public void UpdateFirstSumToSecond(int iconid, String title, int viewid) { 
	    // custom dialog
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(viewid);
		d.setTitle(title);  
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);	
		//Windows
	    android.view.WindowManager.LayoutParams params = new  
		android.view.WindowManager.LayoutParams();  
		params.copyFrom(d.getWindow().getAttributes());
		params.width = LayoutParams.MATCH_PARENT;  
		params.height = LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);				
		//Folder-List
		ddetails = GetFolders();
		adapter2 = new List_Directory_Adapter(this, ddetails);		
        lv2 = (ListView)d.findViewById(R.id.listview_main);	            
        lv2.setAdapter(adapter2);	         
	    countfolder = (TextView) d.findViewById(R.id.countfolder);
	    countfolder.setText(String.valueOf(lv2.getCount()));
	    foldercount = String.valueOf(lv2.getCount());		
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    
		      public void onItemClick( AdapterView parent, View item, int position, long id ) {
	    				    		   	    	
		    	cat = ((TextView)item.findViewById(R.id.list_directory_cat)).getText().toString();			    
		    	
		    	Db_List db = new Db_List(getApplicationContext());
		    	// Only the target's key and the cached sum are passed. The source folder is not
		    	// changed.
		    	db.updateFirstToSecond(cat, sum_result);		    		
	    		
	    		directorydetails = GetFolders();
				adapter = new List_Directory_Adapter(List_Directory_Act.this, directorydetails);							
				// refresh the list
				lv1.setAdapter(adapter);			
				
				d.dismiss();
				
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.dataadded), Toast.LENGTH_SHORT ).show();	
		      }			         
	    });				
	}
	
	/**
	 * Edits the second sum and its status for the folder in directoryid. Before opening, it must
	 * be given earnexpen and earnexpen_status (case 7 sets both). The status must be non-null,
	 * because equals is called on it to preset the checkbox.
	 */
	public void UpdateSum(int iconid, String title, int viewid) { 
	    // custom dialog
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(viewid);
		dialog.setTitle(title);  
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);	
		//Windows
	    android.view.WindowManager.LayoutParams params = new  
		android.view.WindowManager.LayoutParams();  
		params.copyFrom(dialog.getWindow().getAttributes());
		params.width = LayoutParams.MATCH_PARENT;  
		params.height = LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(params);
			
		value_second_sum = (EditText)dialog.findViewById(R.id.second_sum);
		// Pre-fills the current second sum. The checkbox is unchecked only when the stored status
		// is exactly "0".
		value_second_sum.setText(earnexpen);
		value_second_sum_status = (CheckBox)dialog.findViewById(R.id.checkBox_second_sum_status); 
		if (earnexpen_status.equals("0"))
			value_second_sum_status.setChecked(false);
		else
			value_second_sum_status.setChecked(true);
											
		// OK-Button
		ImageButton btn_ok = (ImageButton) dialog.findViewById(R.id.dialog_ok); 
		// handle ok-button click
		btn_ok.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View view) { 
							
				// An empty field is stored as "0". Any other text is stored as typed, without
				// numeric checking, so GetFolders will later parse it with Double.valueOf.
				String updatevalue = value_second_sum.getText().toString();
				if (updatevalue.equals(""))
					updatevalue="0";
				
				String updateStatusStr = "0"; //off			
				// A checked box stores status "1", which makes GetFolders compute list sum minus
				// second sum instead of the reverse.
				if (value_second_sum_status.isChecked())
					updateStatusStr = "1"; //on
												
				Db_List db = new Db_List(List_Directory_Act.this);
				db.updateSecondSum(directoryid, updatevalue, updateStatusStr);	
										
				db.close();
				
				dialog.dismiss();
				
				directorydetails = GetFolders();
				adapter = new List_Directory_Adapter(List_Directory_Act.this, directorydetails);							
				// refresh the list
				lv1.setAdapter(adapter);		
															
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.dataadded), Toast.LENGTH_SHORT ).show();
				
			} 		
		});				
	}
	
	/**
	 * Handles the long-press menu on lv1. The item ids are the indexes in R.array.mainListView, as
	 * added in onCreateContextMenu, so each case number is tied to that array's order. Every case
	 * looks up the row through lv1, so while a search is active, positions refer to the filtered
	 * list.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "ServiceCast" }) 
	@Override
	public boolean onContextItemSelected(MenuItem item) {
	  AdapterView.AdapterContextMenuInfo aInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	
	  switch (item.getItemId()) {
	  case 0:
		// Delete
  			
		  List_Directory_Item itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);
		  // Case 0 deletes the folder row by its id and all lists stored under its category key.
		  // Then the list and counter are reloaded.
		  directoryid = itemList.getId();
		  catid = itemList.getCat();
			
		  //Delete Lists
		  Db_List db = new Db_List(List_Directory_Act.this);
		  db.deleteFolder(directoryid);	    		 	
		  db.close();

		  db.deleteAllLists(catid);	    		 	
		  db.close();
		  
		  directorydetails = GetFolders();
		  adapter = new List_Directory_Adapter(List_Directory_Act.this, directorydetails);								
	      lv1.setAdapter(adapter);	
	      countfolder.setText(String.valueOf(lv1.getCount()));
	      foldercount = String.valueOf(lv1.getCount());
	      
		  return true;
	  
	  case 1:
		  
		// Update current data to another list	    			  
		  
		itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);
		// Case 1 caches the pressed folder's id, key and every setting, because AddToFolder's
		// click listener later uses them to rebuild the target folder's numbers.
		directoryid = itemList.getId();
		catid = itemList.getCat();
		sum_check_value = itemList.getCheckSum(); //off = 0 ; on = 1		
		sumaverage_check_value = itemList.getAverageValue(); //off = 0 ; on = 1
		earnexpen = itemList.getEarnExpen();
		amount = itemList.getAmount();
		earnexpen_status = itemList.getEarnExpen_Status();
		earnexpen_onOff = itemList.getEarnExpen_OnOff(); //off = 0 ; on = 1
		amount_onoff = itemList.getAmount_OnOff(); //off = 0 ; on = 1
		prio = itemList.getPrio();
		// The item count is read from the row's count view text. Integer.valueOf throws if that
		// text is not a whole number.
		String pin = ((TextView)aInfo.targetView.findViewById(R.id.list_directory_count)).getText().toString();
				
		prefs= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());		
		int tablet_normaltv = prefs.getInt("md_tv", 0); 		
		// In TV mode (preference "md_tv" equal to 1, or Settings.TV equal to 1), a folder with
		// more than one item shows info screen 100 instead of the copy dialog. Outside TV mode,
		// the dialog always opens.
		if (tablet_normaltv == 1 || Settings.TV == 1) // TV 
			if (Integer.valueOf(pin)>1) {			
				Info.ShowInfo(List_Directory_Act.this, 100);
			}
			else
				AddToFolder(R.drawable.ic_launcher, getResources().getString(R.string.copy_list), R.layout.folderlist);
		else
			AddToFolder(R.drawable.ic_launcher, getResources().getString(R.string.copy_list), R.layout.folderlist);
        
		return true;
	  case 2:
		// Update Folder view
			  
			db = new Db_List(List_Directory_Act.this);
			itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);							
			catid = itemList.getCat();
			directoryid = itemList.getId();					
			// The locals declared in this case (average, checksum, earnexpenOnOff, amountOnOff)
			// share the switch's scope. Later cases reassign them before use, so this case must
			// stay where it is for them to compile.
			String average = itemList.getAverageValue();
			String checksum = itemList.getCheckSum();
			String earnexpenOnOff = itemList.getEarnExpen_OnOff();
			String amountOnOff = itemList.getAmount_OnOff();
				
			// All four display flags are switched together. Only when every one is on do they all
			// become "0"; if even one is off, they all become "1". For example, average "1" with
			// checksum "0" sets all four to "1".
			if (!average.equals("0") && !checksum.equals("0") && !earnexpenOnOff.equals("0") && !amountOnOff.equals("0")) // == on
				// update 0
				db.updateAllValues(directoryid, "0");				
			else
				// update 1						
			    db.updateAllValues(directoryid, "1");				
								
			directorydetails = GetFolders();
		    adapter = new List_Directory_Adapter(getApplicationContext(), directorydetails);
		    lv1.setAdapter(adapter);
		    countfolder.setText(String.valueOf(lv1.getCount()));	
		    			
		    return true;
		
	  case 3:
			// Update CheckSum
		    			  
		    db = new Db_List(List_Directory_Act.this);
																
		    itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);							
		    catid = itemList.getCat();
		    directoryid = itemList.getId();					
					
			checksum = itemList.getCheckSum();
				
			// Cases 3 to 6 each flip a single flag: "0" becomes "1", and any other value becomes
			// "0".
			if (checksum.equals("0")) // == off
				// update on "1"
				db.updateSumCheckValue(directoryid, "1");				
			else
				// update off "0"						
			    db.updateSumCheckValue(directoryid, "0");				
								
			directorydetails = GetFolders();
			adapter = new List_Directory_Adapter(getApplicationContext(), directorydetails);
			lv1.setAdapter(adapter);
			countfolder.setText(String.valueOf(lv1.getCount()));	
		    			
			return true;
	  case 4:
			// Update CheckSumAverage
			    			  
		   db = new Db_List(List_Directory_Act.this);
																	
		   itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);							
		   catid = itemList.getCat();
		   directoryid = itemList.getId();					
					
		   average = itemList.getAverageValue();
					
		   // Toggles the average display flag on its own, as in case 3.
		   if (average.equals("0")) // == off
			 // update on "1"
			 db.updateSumAverageCheckValue(directoryid, "1");				
		   else
			// update off "0"						
			db.updateSumAverageCheckValue(directoryid, "0");				
									
		   directorydetails = GetFolders();
		   adapter = new List_Directory_Adapter(getApplicationContext(), directorydetails);
		   lv1.setAdapter(adapter);
		   countfolder.setText(String.valueOf(lv1.getCount()));	
			    			
		   return true;
	  
	  case 5:
			// Update earnexpen_onOff
			    			  
		   db = new Db_List(List_Directory_Act.this);
																	
		   itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);							
		   catid = itemList.getCat();
		   directoryid = itemList.getId();					
					
		   earnexpenOnOff = itemList.getEarnExpen_OnOff();
					
		   // Toggles whether the second sum is shown, as in case 3.
		   if (earnexpenOnOff.equals("0")) // == off
			 // update on "1"
			 db.updateEarnExpen_OnOff(directoryid, "1");				
		   else
			// update off "0"						
			db.updateEarnExpen_OnOff(directoryid, "0");				
									
		   directorydetails = GetFolders();
		   adapter = new List_Directory_Adapter(getApplicationContext(), directorydetails);
		   lv1.setAdapter(adapter);
		   countfolder.setText(String.valueOf(lv1.getCount()));	
			    			
		   return true;
	  
	  case 6:
			// Update amount_onoff
			    			  
		   db = new Db_List(List_Directory_Act.this);
																	
		   itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);							
		   catid = itemList.getCat();
		   directoryid = itemList.getId();					
					
		   amountOnOff = itemList.getAmount_OnOff();
					
		   // Toggles whether the computed amount is shown, as in case 3.
		   if (amountOnOff.equals("0")) // == off
			 // update on "1"
			 db.updateAmount_OnOff(directoryid, "1");				
		   else
			// update off "0"						
			db.updateAmount_OnOff(directoryid, "0");				
									
		   directorydetails = GetFolders();
		   adapter = new List_Directory_Adapter(getApplicationContext(), directorydetails);
		   lv1.setAdapter(adapter);
		   countfolder.setText(String.valueOf(lv1.getCount()));	
			    			
		   return true;
	    
	  case 7: 
		  // Set/Update second sum by Dialog
		  itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);			
		  // Case 7 caches the id, second sum and status that UpdateSum needs before opening its
		  // dialog.
		  directoryid = itemList.getId();			
		  earnexpen = itemList.getEarnExpen();
		  earnexpen_status = itemList.getEarnExpen_Status(); 		
		  UpdateSum(R.drawable.ic_launcher, getResources().getString(R.string.earnexpen_sum_array), R.layout.earnexpen_dialog);
		  return true;
	  
	  case 8:	
		  // Update first sum to second over selecting from folder-dialog
		itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);	
		// Case 8 only needs the pressed folder's list sum. The target is chosen in the dialog.
		sum_result = itemList.getListSum();
		UpdateFirstSumToSecond(R.drawable.ic_launcher, getResources().getString(R.string.FirsttoSecond), R.layout.folderlist);
		return true;
		  
	  case 9:
		 // set prio
		itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);			
		// Case 9 sets directoryid so PrioSpinner's selection is written to the pressed folder.
		directoryid = itemList.getId();			
		PrioSpinner(R.drawable.impact_matrix, getResources().getString(R.string.impact_matrix_prio), R.layout.prio_spinner);
		return true;   	   
	  
	  case 10:
		  // Send the list text to the message screen
		  itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);			
		  // Case 10 builds a text of the folder's items and sums and hands it to Message_Act.
		  sum_check_value = itemList.getCheckSum(); //off = 0 ; on = 1
		  sumaverage_check_value = itemList.getAverageValue(); //off = 0 ; on = 1
		  sum_result = itemList.getListSum();
		  sum_aver_result = itemList.getListSumAverage();
		 			  
		  earnexpen = itemList.getEarnExpen();
		  amount = itemList.getAmount();
		  earnexpen_onOff = itemList.getEarnExpen_OnOff(); //off = 0 ; on = 1
		  amountOnOff = itemList.getAmount_OnOff(); //off = 0 ; on = 1
		  prio = itemList.getPrio();
		
		  String cat1 = "";	
		  String cat2 = "";
		  String cat3 = "";
		  String cat4 = "";
		       
		  // Each part of the sums line is added only when its flag is not "0". For example, with
		  // only the first sum (12.5) and the average (3.1) on, the line reads "1.Summe: 12.5 /
		  // Durchschnitt: 3.1". If the first sum is off, the line starts with " / ".
		  if(!sum_check_value.equals("0")) //1         	  		
			  cat1 = "1.Summe: " + sum_result;				
          if(!earnexpen_onOff.equals("0")) //1
        	  cat2 = " / 2.Summe: " + earnexpen;
          if(!amountOnOff.equals("0"))
        	  cat3= " / Gesamt: " + amount;
          if (!sumaverage_check_value.equals("0")) //1
        	  cat4 = " / Durchschnitt: " + sum_aver_result;
        	  
          String sums = cat1 + cat2 + cat3 + cat4;
              
		  Db_List mydbhelper1 = new Db_List(List_Directory_Act.this);
		  catid = itemList.getCat();
		  String items1;					
		  siteList = mydbhelper1.getAllItems(catid);    		
		  mydbhelper1.close();		        		
		  // Each item becomes "title, " or "title (number), ", and an item whose number is "0"
		  // leaves the number out. For example, Milk with 2 and Bread with 0 give "Milk (2),
		  // Bread, ", keeping the trailing comma.
		  StringBuffer sbuffer1 = new StringBuffer();
		  String tnum;
		  String tnum2;
		  List_Item strlist;		        
		  String data1[]=new String[siteList.size()];
		  for(int i=0;i<siteList.size();i++){    		     	  
			strlist = (List_Item)siteList.get(i);
			tnum2 = strlist.getTitle();
			tnum = strlist.getNumber();
			if (tnum.equals("0"))
				data1[i] = tnum2 +", ";
			else
				data1[i] = tnum2 +" (" + tnum +"), ";
			sbuffer1.append(data1[i]);
	    	
		  }				
		  items1 = sbuffer1.toString();					
		  // The items and the sums line are joined by a newline in the "message_txt" extra.
		  Intent msg_intent = new Intent(this, Message_Act.class);
		  msg_intent.putExtra("message_txt", items1 + "\n" + sums);
		  startActivity(msg_intent);
				
		return true;
	
	  case 11:
		  // Send by E-Mail				
		  itemList = (List_Directory_Item)lv1.getItemAtPosition(aInfo.position);			
		  // Case 11 builds the same text as case 10, copies it to the clipboard and offers it to
		  // any app that handles a plain-text ACTION_SEND. The folder's category becomes the
		  // subject.
		  sum_check_value = itemList.getCheckSum(); //off = 0 ; on = 1
		  sumaverage_check_value = itemList.getAverageValue(); //off = 0 ; on = 1
		  sum_result = itemList.getListSum();
		  sum_aver_result = itemList.getListSumAverage();
		  String category = itemList.getCategory();			  
		  earnexpen = itemList.getEarnExpen();
		  amount = itemList.getAmount();
		  earnexpen_onOff = itemList.getEarnExpen_OnOff(); //off = 0 ; on = 1
		  amountOnOff = itemList.getAmount_OnOff(); //off = 0 ; on = 1
		  prio = itemList.getPrio();
		
		  cat1 = "";	
		  cat2 = "";
		  cat3 = "";
		  cat4 = "";
		       
		  if(!sum_check_value.equals("0")) //1         	  		
			  cat1 = "1.Summe: " + sum_result;				
          if(!earnexpen_onOff.equals("0")) //1
        	  cat2 = " / 2.Summe: " + earnexpen;
          if(!amountOnOff.equals("0"))
        	  cat3= " / Gesamt: " + amount;
          if (!sumaverage_check_value.equals("0")) //1
        	  cat4 = " / Durchschnitt: " + sum_aver_result;
        	  
          sums = cat1 + cat2 + cat3 + cat4;
				
		  Db_List mydbhelper2 = new Db_List(List_Directory_Act.this);
		  catid = itemList.getCat();
		  String items2;					
		  siteList = mydbhelper2.getAllItems(catid);    		
		  mydbhelper2.close();
					        	
		  StringBuffer sbuffer2 = new StringBuffer();
		  String tnum3;
		  String tnum4;
		  List_Item strlist2;
		  String data2[]=new String[siteList.size()];
		  for(int i=0;i<siteList.size();i++){    
			strlist2 = (List_Item)siteList.get(i);		   
		    tnum4 = strlist2.getTitle();
		    tnum3= strlist2.getNumber();
		    if (tnum3.equals("0"))
		    	data2[i] = tnum4 +", ";
		    else
		    	data2[i] = tnum4 +" (" + tnum3 +"), ";
		    sbuffer2.append(data2[i]);
		  }
					
		  //Items
		  items2 = sbuffer2.toString();
					
		  // E-Mail-Settings			
		  final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		 
		  //EMAIL
		  emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
		 
		  //Subject
		  emailIntent.putExtra(Intent.EXTRA_SUBJECT, category);
		 
		  //Message-Text
		  emailIntent.putExtra(Intent.EXTRA_TEXT, "\n" + items2 + "\n" + sums + "\n\n" + getResources().getString(R.string.site));
					 			  
		  //Send E-Mail	
		  emailIntent.setType("text/plain");
		   
		  // Honeycomb added the ClipData clipboard API. Older devices use the legacy text
		  // clipboard, and both receive the same text as the email body.
		  if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		   
			 android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			 android.content.ClipData clip = android.content.ClipData.newPlainText("","\n" + items2 + "\n" + sums + "\n\n" + getResources().getString(R.string.site));
			 clipboard.setPrimaryClip(clip);
		  
		  }
		  else {
	            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
	            clipboard.setText("\n" + items2 + "\n" + sums + "\n\n" + getResources().getString(R.string.site));
	      }
		  	  
		  Toast.makeText(this, R.string.clipboard_email, Toast.LENGTH_SHORT).show();	
		  // The chooser lets the user pick the sending app. The toast above tells them the text is
		  // also on the clipboard.
		  startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.emailsend)));
				
		  return true;
	
	  default:
		// Ids not handled above fall through to the platform.
		return super.onContextItemSelected(item);
	  }
	}
	
	/** Called when the activity is first created. */
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		// Builds the screen: the folder list, its click and long-press handling, the toolbar
		// buttons, search, and the ad. The data itself is loaded again in onStart.
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.list_directory);
        
        // Any recreation with saved state, such as after a configuration change, closes this
        // screen and restarts at Start_Act. onSaveInstanceState always writes an entry. finish()
        // does not return early, so the rest of onCreate still runs.
        if (savedInstanceState != null) { 
      	  finish(); // Restart from the start screen after recreation
            Intent intent = new Intent(getApplicationContext(), Start_Act.class);
            startActivity(intent);  	  
        }  
        
        // Title bar background
        View myTitleText1 = getWindow().findViewById(android.R.id.title);
        // Colours the parent of the system title view when one exists. On windows without that
        // view, the lookup returns null and nothing is changed.
        if (myTitleText1 != null) {
		    final ViewParent myTitleTextParent = myTitleText1.getParent();
		    if (myTitleTextParent != null && myTitleTextParent instanceof View) {
		    	final View myTitleTextParentView = (View)myTitleTextParent;
		    	myTitleTextParentView.setBackgroundColor(Color.rgb(72,70,72));
		    }	
        }
        
	    SlideMenu.createSlideMenu(this);		
    
    	endcounter =0; 	         
		directorydetails = GetFolders();
		adapter = new List_Directory_Adapter(this, directorydetails);

        // Folder list
        lv1 = (ListView) findViewById( R.id.listview_main );	        
        lv1.setAdapter( adapter );
		        
    	// Long-pressing a row of lv1 opens the menu built in onCreateContextMenu.
    	registerForContextMenu(lv1);
    	
    	countfolder = (TextView) findViewById(R.id.countfolder);
    	countfolder.setText(String.valueOf(lv1.getCount()));
    	foldercount = String.valueOf(lv1.getCount());

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	      public void onItemClick( AdapterView parent, View item, int position, long id ) {	    	    	
		    		    	
		    // The row's key is passed to List_Act under TAG_CAT, and the category text is only
		    // shown as a toast.
		    String cat = ((TextView)item.findViewById(R.id.list_directory_cat)).getText().toString();
		    String listcat = ((TextView)item.findViewById(R.id.list_directory_category)).getText().toString();
		    
			Toast.makeText(getApplicationContext(), listcat, Toast.LENGTH_SHORT ).show();
						  			    	
		    // switching to List
 		    Intent in = new Intent(getApplicationContext(), List_Act.class);
		    in.putExtra(TAG_CAT, cat);
		    startActivity(in);
	      }			         
	    });	        
        
        // Button About
	    final ImageButton AboutButton = (ImageButton) findViewById(R.id.overflowhelp);  
      
        AboutButton.setOnClickListener(new View.OnClickListener() { 
		public void onClick(View view) { 

			Info.ShowInfo(List_Directory_Act.this, 42); // About - Info
		}		
	    });
       
       // Button dir
        ImageButton buttondir = (ImageButton) findViewById(R.id.backupsave); //dir button 
    	
    	// handle dir button click
    	buttondir.setOnClickListener(new View.OnClickListener() { 
    		public void onClick(View view) { 
    			  			 
    			// Without storage, only a notice is shown. Otherwise a dialog offers backup
    			// (negative button) and restore (positive button) of the list database.
    			if (!Db_ExportImportLists.SdIsPresent()) {
    				
    				new AlertDialog.Builder(List_Directory_Act.this)
						.setTitle(R.string.backup_restore_sd_intro)
    					.setMessage(R.string.dir_no_sd)	
    					.setIcon(R.drawable.dir)
    					.setPositiveButton(R.string.dir_overwriting_ok, null)
    					.show();						
    			} 	
    			else {
    			
	    			 AlertDialog.Builder builder = new AlertDialog.Builder(List_Directory_Act.this);
	    			 
	    			 builder.setTitle(R.string.backup_restore);
	    			 builder.setIcon(R.drawable.dir);			 
					 builder.setMessage(R.string.backup_restore_text);
								 
					 builder.setNegativeButton(R.string.backup,new DialogInterface.OnClickListener() { 
						public void onClick(DialogInterface dialog, int which) {
							 Db_ExportImportLists.exportDb(List_Directory_Act.this);
							 				
							 Toast.makeText(getApplicationContext(), getResources().getString(R.string.dir_backed) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "list.db)", Toast.LENGTH_SHORT ).show();	
					}  
					});
		       
				    builder.setPositiveButton(R.string.restore,new DialogInterface.OnClickListener() { 
							public void onClick(DialogInterface dialog, int which) {
									
								 // After the restore call, the import file is checked: if it does
								 // not exist, a failure notice is shown and the screen stays as it
								 // is.
								 Db_ExportImportLists.restoreDb(List_Directory_Act.this);	
								 
								// Or are there no backups?
								if (!Db_ExportImportLists.importFile.exists()){ 
									 
									new AlertDialog.Builder(List_Directory_Act.this)
									.setTitle(R.string.backup_restore_sd_intro)
									.setMessage(getResources().getString(R.string.dir_restored_failed) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "list.db)")	
									.setIcon(R.drawable.dir)
									.setPositiveButton(R.string.dir_overwriting_ok, null)
									.show();
								}
								else { 
																									
									//Update the screen
									finish();
							    	            
						            // On success, the activity restarts itself without animation
						            // so that every static list and adapter is rebuilt from the
						            // restored database.
						            Intent intent = new Intent(List_Directory_Act.this, List_Directory_Act.class);
						            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						            overridePendingTransition(0, 0);
						            startActivity(intent);
						            	            						            	            					            						            
						            Toast.makeText(getApplicationContext(), R.string.dir_restored, Toast.LENGTH_SHORT ).show();	
									
								}
							}	 
						});		 
		 			builder.show();   
    			} 
    		}    		
	    });	    
        
    // Sync button
    ImageButton buttonsync = (ImageButton) findViewById(R.id.sync); //Sync 
		    	
	// handle Sync button click
	buttonsync.setOnClickListener(new View.OnClickListener() { 
	public void onClick(View view) { 
			
	// Back to the start screen
	DecisionTree_Act.counterid = 0;
	// Resets DecisionTree_Act.counterid to 0 before returning to the start screen.
	Intent intent = new Intent(List_Directory_Act.this, Start_Act.class);
	startActivity(intent);
		}		
	});		    
	        
	// Button Add Folder
	ImageButton buttonadd = (ImageButton) findViewById(R.id.folder_add); //add button 
	    	
	// handle add button click
	buttonadd.setOnClickListener(new View.OnClickListener() { 
	public void onClick(View view) { 
			
		// The dialog layout R.layout.tree must contain the foldername and foldercat fields and the
		// dialog_cancel button that AddFolder looks up.
		List_Directory_Act.this.AddFolder(R.drawable.ic_launcher, List_Directory_Act.this.getResources().getString(R.string.addFolderTitle), R.layout.tree);
	}
	});		    
	         
     //CallMenu       
    this.middletext = (TextView)this.findViewById(R.id.mittleres_icon_text_center);
		
    this.middletext.setOnClickListener(new View.OnClickListener() { 
	 public void onClick(View v) { 
		        		        		        	
	    search = (EditText)findViewById(R.id.search);        		        		      		   
        		        
	    // Each tap toggles the search field and clears its text. Clearing fires the text watcher,
	    // so hiding the field also restores the full folder list.
	    if (open_search==0) { 		
			open_search=1;
						
			search.setText("");
		   	search.setVisibility(View.VISIBLE);			
		}									
		else { 	
			open_search=0;
			search.setText("");
			search.setVisibility(View.GONE);					
		}	
	}		
   });              
        
    /***************************
     * Klick - Search - Event
     **************************/
    search = (EditText) findViewById(R.id.search);        
    		  
    search.addTextChangedListener(new TextWatcher() {
    				   
    @Override
    public void afterTextChanged(Editable s) {
    					                
    }
    		
    @Override
    public void beforeTextChanged(CharSequence s, int start,
    int count, int after) {
    					                
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start,
    int before, int count) {        
    
    // The filter always runs over directorydetails, the full list from the last GetFolders call,
    // not over the previous result. Deleting characters therefore widens the matches again.
    temp_item = new ArrayList();   
    int i=1;
    int found=0;
    // Convert s to lowercase
    for (List_Directory_Item d : (ArrayList<List_Directory_Item>) directorydetails) {
		
		String catLower = d.getCategory().toLowerCase();
		
		// A folder matches when its category contains the typed text as typed, or when their
		// lowercase forms match. An empty text matches every folder.
		if (!((d.getCategory().contains(s)) || (catLower.contains(s.toString().toLowerCase())))) {
			
			 i++;
			 
		}
		else {    		
		    		    		
		    item_details = new List_Directory_Item();
			
            item_details.setId(d.getId());    
            item_details.setCategory(d.getCategory());        
            item_details.setCat(d.getCat());
            item_details.setAverageValue(d.getAverageValue());
            item_details.setCheckSum(d.getCheckSum());
            item_details.setCount(d.getCount());
            item_details.setListSum(d.getListSum());
            item_details.setListSumAverage(d.getListSumAverage());
            item_details.setEarnExpen(d.getEarnExpen());
            // The amount GetFolders already computed is copied across as it is, not recomputed.
            item_details.setAmount(d.getAmount());
            item_details.setEarnExpen_Status(d.getEarnExpen_Status());
            item_details.setEarnExpen_OnOff(d.getEarnExpen_OnOff());
            item_details.setAmount_OnOff(d.getAmount_OnOff());
            item_details.setPrio(d.getPrio());
		    
		    item_details.setImageNumber(1);
		    
		    temp_item.add(item_details);	    		          		
		    i++;
		    found++;
		}
    }
    		               
    // The filtered rows get a new adapter, and the counter shows the number of matches rather than
    // the total.
    adapter = new List_Directory_Adapter(List_Directory_Act.this, temp_item);    		            
    adapter.notifyDataSetChanged();
    
    //Update
    lv1.setAdapter(adapter);
    countfolder.setText(String.valueOf(found));        		                		                
   }
   });   
              		       	       		
	// ADs
	// Lookup AdView
	adView =  Ad_View.ShowView(this);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
	  ContextMenu.ContextMenuInfo menuInfo) {
	    // The menu is built only for the main folder list. Each entry's id and order is its index
	    // in R.array.mainListView, which onContextItemSelected relies on.
	    int viewid = v.getId();   
	    
	    if (viewid == R.id.listview_main) {
	    	menu.setHeaderTitle(R.string.backup_restore);
	    	String[] menuItems = getResources().getStringArray(R.array.mainListView);
	    	for (int i = 0; i < menuItems.length; i++) {
	    		menu.add(Menu.NONE, i, i, menuItems[i]);
	    	}  
	    } 
	}

   	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
		// The options menu comes from R.layout.menu_main, and its selections are handled by
		// LitleMenu.
		inflater.inflate(R.layout.menu_main, menu);
    	return true;
    }
    
    @Override
	public void onDestroy() {
	    // Destroy the adView.
	    if (adView != null) {
	      // The banner is released before the activity goes away.
	      adView.destroy();
	    }
	    super.onDestroy();    
		finish();
  }
	
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {    	
    	// All option selections are delegated, with this activity passed as the context.
    	return LitleMenu.handleOnItemSelected(item, List_Directory_Act.this);
	}	    	
    			
	@Override
	public void onPause() {
	    if (adView != null) {
	      // Ad loading is paused while the screen is not in the foreground.
	      adView.pause();
	    }
	    super.onPause();
	  }
	
	@Override
	protected void onResume() {
	    super.onResume();
	    
	    // The slide menu is set up again every time the screen returns to the foreground.
	    SlideMenu.setSlideMenu(this); 	    
	    
	    // Resume Ad
	    if (adView != null) {
	      adView.resume();       
	    }    	   
    }
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Ensures the saved bundle always carries an entry, which onCreate's restart check tests.
		savedInstanceState.putString("new_start","new_start");
		super.onSaveInstanceState(savedInstanceState);
	}	
	
	@Override
	public void onStart(){
		super.onStart();		
		//Update List
    	directorydetails = GetFolders();
		// Reloads all folders each time the screen becomes visible, so changes made in List_Act
		// appear on return. This also replaces any search-filtered adapter with the full list.
		adapter = new List_Directory_Adapter(this, directorydetails);
		lv1.setAdapter(adapter);    	
		countfolder.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());
	}
	
	@Override
	public void onStop(){		
		super.onStop();
	}   
}
