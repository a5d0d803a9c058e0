/*
 * Activity that lists the wave folders stored through Db_Wave and lets the user open a folder, add
 * one, delete one together with its waves, move a folder's items into another folder, filter the
 * list by name, and export or import the database file. Every change reloads the rows with
 * GetSearchResults, builds a new Wave_Directory_Adapter, sets it on the shared static lv1 and
 * rewrites countfolder. lv1 and countfolder are bound in onCreate before onStart and the handlers
 * use them. catid must be set (context menu entry 1) before AddToFolder reads it.
 */
package com.fenrivio.wave;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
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
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import com.fenrivio.startlite.R;

public class Wave_Directory_Act extends Activity{
	public static Dialog d; 
	/**
	 * Full unfiltered folder list from the last GetSearchResults call; the search filter always
	 * reads from this, so each keystroke filters the complete set rather than the previous result.
	 */
	public static ArrayList directorydetails;
	public static ArrayList menuadapterdetails;
	/**
	 * Rebuilt on every text change to hold only the rows that match the search text.
	 */
	public static ArrayList temp_item;
	
	public static MenuAdapter menuadapter;
	public static ListView menulv;
	
	/**
	 * When this equals 1 the save toast in StartDialoge uses the not-exist-and-ok text; any other
	 * value uses the created-new text.
	 */
	public static int folderodercatvorhanden;
	public static int folderodercatnichtvorhanden;
	public static String folderodercat;
	
	public static Wave_Directory_Adapter adapter;
	public static ListView lv1;
	public static MenuAdapterDetails menu_details;
	
	private AdView adView;
	
	/**
	 * Shows how many rows lv1 currently holds, or the number of matches while a search filter is
	 * active.
	 */
	public static TextView countfolder;
	public static String foldercount;
	public static EditText folderkuerzel;
	public static String foldername;
	public static EditText foldernametext;
	
	public EditText search;
	/**
	 * Search field state: 0 means hidden, 1 means visible; toggled by tapping middletext.
	 */
	public int open_search = 0;
	
	public static String directoryid;
	/**
	 * Category code of the folder chosen from the context menu; AddToFolder reads that folder's
	 * items from it and then replaces it with the target folder's code.
	 */
	public static String catid;
	public static List siteList;
	public static Wave_Directory_Item item_details;
	public static SharedPreferences prefs;
	public static Wave_Directory_Item obj_itemDetails;
	public static int dId;
	public static List siteList2;
	public static String cat;
	public static String catname;
	public static String rssatomlink;
	public static String link;
	public static String languagePref;
	
	public static int endcounter = 0;
	/**
	 * Intent extra key that carries the tapped folder's category code to Wave_List_Act.
	 */
	public static String TAG_CAT = "cat";
	String customPref;
	boolean checkboxPref;
	public static Locale locale;
	public static String language;
	public static String flag;
	public TextView middletext;

	 
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	     // All option menu selections are handled by LitleMenu, with this activity passed as the
	     // context.
	     return LitleMenu.handleOnItemSelected(item, Wave_Directory_Act.this);
	}
		
	/**
	 * Shows a dialog listing all folders; picking one reads every item of the folder in catid,
	 * passes them to addAllItems with the picked category, then restarts this activity. The caller
	 * must set catid first, as context menu entry 1 does.
	 */
	public void AddToFolder(int newIcon, String newTitle, int newLayout) {
		// Prepare our custom Dialog
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(newLayout);
		d.setTitle(newTitle);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, newIcon);

		// The window attributes are copied and reapplied after show(), with width set to
		// FILL_PARENT, so the dialog spans the screen width.
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(d.getWindow().getAttributes());
		wmlp.width = LayoutParams.FILL_PARENT;
		wmlp.height = LayoutParams.WRAP_CONTENT;

		d.show();
		d.getWindow().setAttributes(wmlp);
		
		directorydetails = GetSearchResults();
		adapter = new Wave_Directory_Adapter(this, directorydetails);
		// While the dialog is open the static lv1 and countfolder point at the dialog's views; the
		// activity restart in the click handler rebinds them through onCreate, and cancelling the
		// dialog points them back at the activity's views.
		lv1 = (ListView) d.findViewById(R.id.listviewdirectory);
		lv1.setAdapter(adapter);
		d.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				lv1 = (ListView) findViewById(R.id.listviewdirectory);
				countfolder = (TextView) findViewById(R.id.textcountfolder);
			}
		});
		// selecting list item
		countfolder = (TextView) d.findViewById(R.id.textcountfolder);
		countfolder.setText((String.valueOf(lv1.getCount())));
		foldercount = String.valueOf(lv1.getCount());
		lv1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The picked row's itemCat text is the target category code.
				cat = ((TextView) view.findViewById(R.id.itemCat)).getText().toString();
				// Items are read from the source folder (catid) and handed over together with the
				// target code, e.g. a source with 3 items passes those 3 items under the target
				// category.
				siteList = new Db_Wave(getApplicationContext()).getAllItems(catid);
				new Db_Wave(Wave_Directory_Act.this).addAllItems(siteList, cat);
				// From here catid names the target folder, so later reads refer to the folder just
				// picked.
				catid = cat;
				directorydetails = GetSearchResults();
				adapter = new Wave_Directory_Adapter(Wave_Directory_Act.this, directorydetails);
				lv1.setAdapter(adapter);
				countfolder.setText((String.valueOf(lv1.getCount())));
				d.dismiss();
				// Restarting with the same intent reruns onCreate, which rebinds lv1 and
				// countfolder to the activity's own views. The no-animation flag and the zero
				// transitions keep the restart from showing an animation.
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				finish();
				startActivity(intent);
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.wave_item_create_new), Toast.LENGTH_SHORT).show();
		     }
		});
	}	
	
	/**
	 * Builds a fresh list from db.getAllDirectories(), copying id, category, cat and count into
	 * new Wave_Directory_Item objects and fixing the image number to 1. An empty database gives an
	 * empty list, and the count label then shows 0.
	 */
	public ArrayList GetSearchResults() { 
		  ArrayList source = new ArrayList();
		  Db_Wave db = new Db_Wave(getApplicationContext());
		  int i = 1;
		  for (Wave_Directory_Item cn : (List<Wave_Directory_Item>) db.getAllDirectories()) {
			  item_details = new Wave_Directory_Item();
			  item_details.setId(cn.getId()); 
			  item_details.setCategory(cn.getCategory());
			  item_details.setCat(cn.getCat());
			  item_details.setCount(cn.getCount()); 
			  item_details.setImageNumber(1); 
			  source.add(item_details);  
			  i++;
		  }
		  return source;
	}
		 		
	/**
	 * Dialog for creating a folder from a name field and a shortcut field; both are read only when
	 * save is tapped, and the dialog stays open afterwards so several folders can be added in a
	 * row.
	 */
	public void StartDialoge(int newIcon, String newTitle, int newLayout) {
		// Prepare our custom Dialog
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(newLayout);
		dialog.setTitle(newTitle);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, newIcon);

		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = LayoutParams.FILL_PARENT;
		wmlp.height = LayoutParams.WRAP_CONTENT;

		dialog.show();
		dialog.getWindow().setAttributes(wmlp);
		ImageButton save = (ImageButton) dialog.findViewById(R.id.folderedit_save_wave_cat);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				foldernametext = (EditText) dialog.findViewById(R.id.foldername);
				foldername = foldernametext.getText().toString();
				folderkuerzel = (EditText) dialog.findViewById(R.id.folderkuerzel);
				catname = folderkuerzel.getText().toString();
				// Both fields must be non-empty. For example, name "Work" with an empty shortcut
				// skips the insert and only shows the insert-exist message.
				if(!(foldername).equals("") && !(catname).equals("")){ // category and category shortcuts insert or exist or not
					Wave_Directory_Item mydatabase = new Wave_Directory_Item(foldername, catname);
						Db_Wave db = new Db_Wave(Wave_Directory_Act.this);
						db.addFolder(mydatabase);
						db.close();
						
						// The list is reloaded right after the insert, so the new folder and the
						// new count show without leaving the dialog.
						directorydetails = GetSearchResults();
						adapter = new Wave_Directory_Adapter(getApplicationContext(), directorydetails);
						lv1.setAdapter(adapter);
						countfolder.setText((String.valueOf(lv1.getCount())));
						
						if(folderodercatvorhanden == 1){
							folderodercat = getResources().getString(R.string.wave_directory_item_notexist_and_ok);
						} else {
							folderodercat = getResources().getString(R.string.wave_message_is_create_new);
						} 
					} else { // category and category shortcuts insert or exist or not
						folderodercat =  getResources().getString(R.string.wave_directory_item_insertexist);
					} // category and category shortcuts insert or exist or not
				  // Accept Wave_Message_IsExist or Not Exist
				  Toast.makeText(getApplicationContext(), folderodercat, Toast.LENGTH_SHORT).show();
	   		}
	    });
	}
	
    @SuppressLint({ "NewApi", "ServiceCast" })
	@Override
    public boolean onContextItemSelected(MenuItem item) {
		// Stays true for the two handled entries; any other id falls through to the superclass
		// result.
		boolean useMenuAdapterDetails = true;
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		int targetinformations = item.getItemId();
 			// Resolves the long-pressed row from lv1, which must point at the activity's list; the
 			// dialog's cancel listener and the restart both make sure of this.
 			Wave_Directory_Item obj_itemsDetails = (Wave_Directory_Item) lv1.getItemAtPosition(info.position);
			switch (targetinformations) {
			// Ids come from the array index in onCreateContextMenu, so 0 is the first entry of
			// R.array.menu: delete the folder and every wave in its category.
			case 0:
				directoryid = obj_itemsDetails.getId();
				catid = obj_itemsDetails.getCat();
				Db_Wave db = new Db_Wave(this);
				db.deleteFolder(directoryid);
				List ids = new ArrayList();
				// deleteAllWaves returns the removed wave items; they are checked against the
				// stored preference below.
				ids = db.deleteAllWaves(catid);
				db.close();
				
				 	// If the stored "wave_item_id" (default "0") equals the id of any removed
				 	// wave, "from_list" is written as 0.
				 	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					String from_list_item = prefs.getString("wave_item_id", "0");
					int i = 1;
					Iterator it = ids.iterator();
				    while(it.hasNext()){
				    	Wave_List_Item obj_itemsDetail = (Wave_List_Item) it.next();
				    	if(from_list_item.equals(obj_itemsDetail.getItemId())){
				    		  SharedPreferences.Editor editor = prefs.edit();
				    		  editor.putInt("from_list", 0);
		  				 	  editor.commit();
				    	}
				    	i++;
				    }
					
				// Reloads after the delete so the removed folder disappears and the count drops,
				// e.g. from 5 to 4.
				directorydetails = GetSearchResults();
				adapter = new Wave_Directory_Adapter(this, directorydetails);
				adapter.notifyDataSetChanged();
				lv1.setAdapter(adapter);
				lv1.invalidateViews();
				countfolder.setText((String.valueOf(lv1.getCount())));
				foldercount = String.valueOf(lv1.getCount());
				break;
			// Second menu entry: remember the source folder's category, then open the move dialog.
			case 1:
				catid = obj_itemsDetails.getCat();
				AddToFolder(R.drawable.information, getResources().getString(R.string.wave_add_to_folder), R.layout.wave_directory_menuitems);
				break;
		   default:
			    useMenuAdapterDetails = super.onContextItemSelected(item);
		}
		return useMenuAdapterDetails;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wave_directory_layout);
		// onSaveInstanceState always stores a marker, so any recreated instance gets a non-null
		// bundle and is finished in favour of Start_Act. The rest of onCreate still runs for that
		// instance.
		if(savedInstanceState != null){
			 finish();
			 Intent intent = new Intent(getApplicationContext(), Start_Act.class);
			 startActivity(intent); 
		}
		
		// Title Bar Color
		View v = getWindow().findViewById(android.R.id.title);
		if(v != null){
			final ViewParent parent = v.getParent();
			if ( parent instanceof View ) {
				((View)parent).setBackgroundColor(Color.rgb(72, 70, 72));       // Title Bar Color
			}
		}
		
		SlideMenu.createSlideMenu(this);
		endcounter = 0;
		directorydetails = GetSearchResults();
		adapter = new Wave_Directory_Adapter(this, directorydetails);
		lv1 = (ListView) findViewById(R.id.listviewdirectory);
		lv1.setAdapter(adapter);
		// Registering makes a long press on a row call onCreateContextMenu.
		registerForContextMenu(lv1);
		
		// selecting list item
		countfolder = (TextView) findViewById(R.id.textcountfolder);
		countfolder.setText((String.valueOf(lv1.getCount())));
		foldercount = String.valueOf(lv1.getCount());
		lv1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			// Tapping a row opens that folder's wave list, passing the row's category code under
			// TAG_CAT.
			String selectedCat = ((TextView) view.findViewById(R.id.itemCat)).getText().toString();
			Intent intent2 = new Intent(getApplicationContext(), Wave_List_Act.class);
			intent2.putExtra(TAG_CAT, selectedCat);
			startActivity(intent2);
			}
		});

		final ImageButton information_wave_directory = (ImageButton) findViewById(R.id.informationbutton_wave_directory);
		information_wave_directory.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Info.ShowInfo(Wave_Directory_Act.this, 37);
				
			}
		});
		
		final ImageButton wave_directory_database_import_export = (ImageButton) findViewById(R.id.wave_directory_database_import_export);
		wave_directory_database_import_export.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					// Import and export are offered only when Db_ExportImportWaves reports
					// external storage present; otherwise only a toast is shown.
					if (!Db_ExportImportWaves.SdIsPresent()){
						Toast.makeText(getApplicationContext(),getResources().getString(R.string.start_activity_database_no_sdcard_title), Toast.LENGTH_SHORT).show();
					}else{

						AlertDialog.Builder windowConfirmExport = new AlertDialog.Builder(Wave_Directory_Act.this);
						windowConfirmExport.setTitle(R.string.please_choose);
						windowConfirmExport.setIcon(R.drawable.warning);
						windowConfirmExport.setMessage(R.string.start_activity_database_import_export_new);
									
									windowConfirmExport.setNegativeButton(
											R.string.database_import_button_export, new DialogInterface.OnClickListener() {

												public void onClick(DialogInterface dialog,
														int whichButton) {
														Db_ExportImportWaves.exportDb(Wave_Directory_Act.this);
														// These pieces are joined into the path shown in the
														// export toast.
														String sdcard = "sdcard";
														String folderSlash = "/FenriVio/Decision_Premium/Databases/";
														String folderName = "wave.db";
														Toast.makeText(getApplicationContext(),getResources().getString(R.string.start_activity_database_export_ok)+"("+sdcard+folderSlash+folderName+")", Toast.LENGTH_SHORT).show();
													}
												});

									windowConfirmExport.setPositiveButton(R.string.database_import_button_import, new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog,
												int whichButton) {

											// restoreDb runs first and importFile is checked
											// afterwards. A missing file gets a warning dialog,
											// and an existing one restarts this activity so the
											// list reloads from the restored database.
											Db_ExportImportWaves.restoreDb(Wave_Directory_Act.this);
											
											if (!Db_ExportImportWaves.importFile.exists()){
												new AlertDialog.Builder(Wave_Directory_Act.this)
												.setTitle(R.string.database_no_import_file_title)
												.setMessage(getResources().getString(R.string.database_no_import_file)+"("+"sdcard"+"/FenriVio/Decision_Premium/Databases/"+"wave.db)")
												.setIcon(R.drawable.warning)
												.setPositiveButton(R.string.database_no_import_file_ok_button, null)
												.show();
											} else {	
												finish();
												Intent intent = new Intent(Wave_Directory_Act.this, Wave_Directory_Act.class);
												intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
												overridePendingTransition(0, 0);
												startActivity(intent);
												Toast.makeText(getApplicationContext(),R.string.start_activity_database_import_ok, Toast.LENGTH_SHORT).show();
											}
										}

										});
									windowConfirmExport.show();
									}
						 }
		});
				
		// MainMenu
		final ImageButton wave_directory_realitylevel = (ImageButton) findViewById(R.id.wave_directory_realitylevel);
		wave_directory_realitylevel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets DecisionTree_Act's counter before going back to Start_Act.
				DecisionTree_Act.counterid = 0;
	            Intent i = new Intent(Wave_Directory_Act.this, Start_Act.class);
	            startActivity(i);
			}
		});
		
		final ImageButton directorybutton_wave_directory_add_cat = (ImageButton) findViewById(R.id.directorybutton_wave_directory_add_cat);
		directorybutton_wave_directory_add_cat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StartDialoge(R.drawable.information, getResources().getString(R.string.wave_add_category), R.layout.wave_add_directory);
			}
		});
		
		middletext = (TextView) findViewById(R.id.wave_item_listview_list_item_id_textview_wave_id_item);
		middletext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening and closing both clear the text. That fires onTextChanged with an empty
				// string, which every name contains, so the full list comes back.
				search = (EditText) findViewById(R.id.editTextSearchContactWaveListIntents);
				if(open_search == 0) {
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
		
		search =(EditText) findViewById(R.id.editTextSearchContactWaveListIntents);
		search.addTextChangedListener(new TextWatcher(){
		
		@Override
			public void afterTextChanged(Editable arg0) {
			
			}

		@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			
			}

		@Override
		public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
			// When user changed the Text
			int counter = 0;
			int i = 1;
				temp_item = new ArrayList<Wave_Directory_Item>();
				for(int i_wave_list = 0; i_wave_list < directorydetails.size();i_wave_list++)
				{
					final Wave_Directory_Item sh = (Wave_Directory_Item) directorydetails.get(i_wave_list);
					String categoryName = sh.getCategory().toLowerCase();
					String itemNameString = sh.getCategory();
					if (itemNameString.contains(cs) || categoryName.contains(cs.toString().toLowerCase())) {
						counter++;
						item_details = new Wave_Directory_Item();
						item_details.setId(sh.getId());   
						item_details.setCategory(sh.getCategory());
						item_details.setCat(sh.getCat());
						item_details.setCount(sh.getCount()); 
						item_details.setImageNumber(1);
						temp_item.add(item_details);
					}
					i++;
				}
				
				adapter = new Wave_Directory_Adapter(Wave_Directory_Act.this, temp_item);   
				lv1.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				lv1.invalidateViews();
				countfolder.setText((String.valueOf(counter)));
			}
		});
		
		adView = Ad_View.ShowView(this);
	}
	
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		  
			
			// Each entry of R.array.menu is added with its index as both id and order, giving the
			// ids 0 and 1 that onContextItemSelected switches on.
			if (v.getId()==R.id.listviewdirectory) {
		    	menu.setHeaderTitle(R.string.please_choose);
		    	String[] menuItems = getResources().getStringArray(R.array.menu);
		  	    for (int i = 0; i<menuItems.length; i++) {
					menu.add(Menu.NONE, i, i, menuItems[i]);
		  	    }
			}
	}
	
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    // Inflates R.menu.main; selections go to onOptionsItemSelected and from there to
	    // LitleMenu.
	    inflater.inflate(R.menu.main , menu);
	    return true;
	}
	@Override
	public void onDestroy() {
		// The ad view is destroyed before the superclass teardown; it may be null if
		// Ad_View.ShowView returned none.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		this.finish();
	}
				
	@Override
	public void onPause() {
	    // The ad is paused and resumed together with the activity, and the slide menu is set up
	    // again on each resume.
	    if (adView != null) {
	      adView.pause();
	    }
	    super.onPause();
	}

	@Override
	  protected void onResume() {
	    super.onResume();
	    if (adView != null) {
	      adView.resume();
	    }
	    SlideMenu.setSlideMenu(this);
    }
	
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	// This marker makes the bundle non-null on recreation, which sends onCreate down its
    	// finish-and-restart branch.
    	savedInstanceState.putString("new_start","new_start");
    	super.onSaveInstanceState(savedInstanceState);
    }
  
	@Override
	public void onStart() {
		super.onStart();
		// Reloads the folders each time the activity becomes visible, for example after returning
		// from Wave_List_Act, so changed counts show. It relies on lv1 and countfolder already
		// bound by onCreate.
		directorydetails = GetSearchResults();
		adapter = new Wave_Directory_Adapter(this, directorydetails);
		lv1.setAdapter(adapter);
		countfolder.setText((String.valueOf(lv1.getCount())));
		foldercount = String.valueOf(lv1.getCount());
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
}
