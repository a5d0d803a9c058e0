package com.fenrivio.todo;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ToDo;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import com.fenrivio.startlite.R;

/**
 * The context menu item ids come from the position of each entry in the outdoorsactivity string
 * array, so ids 0, 1 and 2 select delete, move and priority in onContextItemSelected.
 */
public class ToDo_Directory_Act extends Activity {

	public static String languagePref;

	public EditText search;
	private AdView adView;
	
	// LiteMenu Slidemenu	
	String customPref;
	
	public static ListView lv1,lv2;
	/**
	 * Working values of the current action: foldername and catname come from the add-folder
	 * dialog, folderid names the folder whose priority is being set, and catprogress is read from
	 * the folder chosen for a move.
	 */
	public static String foldername,folderid,folderodercat,catname,catprogress;
	public static List siteList, siteList2;
	public static ArrayList directorydetails;
	/**
	 * StartDialoge reads this flag: a value of 1 selects the savein toast, any other value selects
	 * folder_q_create.
	 */
	public static int folderodercatvorhanden = 0;
	public static int folderodercatnichtvorhanden = 0;
	public static ArrayList temp_item;
	/**
	 * item_details is overwritten for each row built by GetSearchResults and by the search filter,
	 * so it only holds the last row built.
	 */
	public static ToDo_Directory_Item item_details, obj_itemDetails;
	public static ArrayList menuadapterdetails;
	public static EditText foldernametext, folderkuerzel;
	public static String foldercount, directoryid, cat;
	/**
	 * The static move dialog opened by StartDirectory; its item click handler dismisses it.
	 * PrioSpinner declares a local d of its own that hides this field.
	 */
	public static Dialog d;
	public static TextView countfolder;
	/**
	 * catid is the category code of the folder being deleted or moved, mainfolderid is that
	 * folder's id, and movefolderid is the id of the target folder of a move.
	 */
	public static String catid, mainfolderid, movefolderid, group, link, rssatomlink;
	
	public static Spinner catspinner;
	
	boolean checkboxPref;
	public int open_search= 0;
	
	public static String selected;
	public static int endcounter = 0;
	public static String TAG_CAT = "cat";

	// Translation
	public static Locale locale;
    public static String language;
	
	/**
	 * adapter feeds the main list lv1; adapter2 feeds the list lv2 inside the move dialog.
	 */
	public static ToDo_Directory_Adapter adapter, adapter2;
	public static String flag;
	public static int dId;
	
	public static SharedPreferences prefs;
	public static MenuAdapter menuadapter;
	public static MenuAdapterDetails menu_details;
	public static ListView menulv;
	public TextView middletext;
	
	@SuppressLint({ "NewApi", "ServiceCast" })
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position is the row that was long-pressed, and info.targetView is that row's view,
		// which the move case reads.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		
		switch (item.getItemId()) {
			case 0:
				// REMOVE FOLDERS AND ALL UNDERNEATH TODOS FROM DATABASE
				ToDo_Directory_Item itemDetails = (ToDo_Directory_Item) lv1.getItemAtPosition(info.position);
				directoryid = itemDetails.getId();
				catid = itemDetails.getCat();
				
				deleteAlarm(catid, 0, "0", 1);
				
				// DELETE Directory ITEM FROM DB
				Db_ToDo db_ToDo = new Db_ToDo(this);
				db_ToDo.deleteFolder(directoryid);
				db_ToDo.close();
				
				// DELETE ALL ToDo ITEMS FROM DB
				db_ToDo.deleteAllToDos(catid);
				db_ToDo.close();
				
				// The list is reloaded from the database rather than edited in place, so the count
				// shown always matches the stored folders.
				directorydetails = GetSearchResults();
				adapter = new ToDo_Directory_Adapter(this,directorydetails);
				lv1.setAdapter(adapter);
				countfolder.setText(String.valueOf(lv1.getCount()));
				foldercount = String.valueOf(lv1.getCount());
				
				return true;
				
				case 1: // MOVE ITEM	
					// Get catid from selected item
					ToDo_Directory_Item objitmDetails = (ToDo_Directory_Item) lv1.getItemAtPosition(info.position);
					catid = objitmDetails.getCat();
					mainfolderid = objitmDetails.getId();
					catprogress = objitmDetails.getProgress();
					
					// Lite version may only move folders with at most one todo
					TextView todocount = (TextView) info.targetView.findViewById(R.id.cmdml_tv_count);
					String todocountstring = todocount.getText().toString();
					
					prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());		
					int LiteVersion = prefs.getInt("md_tv", 0);
				    
					// When Settings.TV is 1 or the md_tv preference is 1, a count such as "3"
					// shows info 100 and no move dialog, while "1" or "0" opens it; otherwise the
					// dialog always opens.
					if(Settings.TV==1 || LiteVersion==1){
						if(Integer.valueOf(todocountstring)>1){
							 Info.ShowInfo(this,100);
						} else {
							StartDirectory(R.drawable.ic_title_move ,	getResources().getString(R.string.directory),	R.layout.todo_directory_lister );
						}
					} else {
						StartDirectory(R.drawable.ic_title_move ,	getResources().getString(R.string.directory),	R.layout.todo_directory_lister );
					}
					
					return true;
					
				case 2: // SET PRIORITY
					
					ToDo_Directory_Item objitmDetails1 = (ToDo_Directory_Item) lv1.getItemAtPosition(info.position);
					// PrioSpinner's selection handler passes folderid to updateCatPrio.
					folderid = objitmDetails1.getId();
					
					PrioSpinner(R.drawable.icon_set, getResources().getString(R.string.set_priority), R.layout.todo_priority);
			
					return true;
			
			default:
				return super.onContextItemSelected(item);
		}
	}
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.directory_new_lite);
		
		// onSaveInstanceState always puts a value in the bundle, so any re-creation from saved
		// state finishes this screen and opens Start_Act.
		if (savedInstanceState != null) {
			// restored from a saved state: go back to the start screen
			finish();
		    startActivity(new Intent(getApplicationContext(),com.fenrivio.startlite.Start_Act.class));
		}
		
	    // Change Background color of the title bar
	    View title = getWindow().findViewById(android.R.id.title);
	    if (title != null) {
	        ViewParent parent = title.getParent();
	        if (parent != null && (parent instanceof View)) {
	            View parentView = (View)parent;
	            parentView.setBackgroundColor(Color.rgb(72, 70, 72));
	        }
	    }
	    
	    // Start the litle Menu
	    SlideMenu.createSlideMenu(ToDo_Directory_Act.this);
	    
		// endcounter is reset, then the folder list is loaded and bound to lv1; onStart later
		// reloads it using lv1 and countfolder, which must be assigned here first.
		endcounter = 0;
	    directorydetails = GetSearchResults();
	    adapter = new ToDo_Directory_Adapter(this,directorydetails);
	    lv1 = (ListView) findViewById(R.id.directory_listview_id);
		lv1.setAdapter(adapter);
		// This registration makes a long press on the list call onCreateContextMenu and then
		// onContextItemSelected.
		registerForContextMenu(lv1);  
		
		countfolder = (TextView) findViewById(R.id.today_count_todo);
		countfolder.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
				
				ToDo_Directory_Item objitmDetails = (ToDo_Directory_Item) lv1.getItemAtPosition(position);
				mainfolderid = objitmDetails.getId();

				TextView textView = (TextView) view.findViewById(R.id.cmdml_tv_catdb);
				String itemText = textView.getText().toString();
				
				group = ((TextView) view.findViewById(R.id.cmdml_tv_category)).getText().toString();
				
				// Start Activity
				Intent myIntent = new Intent(getApplicationContext(), com.fenrivio.todo.ToDolist_Act.class);
				myIntent.putExtra("group", group);
				myIntent.putExtra("catchart", "1");
				myIntent.putExtra("folderid", mainfolderid);
				myIntent.putExtra("notification",0);
				myIntent.putExtra(TAG_CAT, itemText);
				ToDo_Directory_Act.this.startActivity(myIntent);
			}
		});
		
		// Information 
		ImageButton info = (ImageButton) findViewById(R.id.ld_information);
		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Info.ShowInfo(ToDo_Directory_Act.this,30);
			}
      	}); 
		
		// Create Backup Button
		ImageButton backup = (ImageButton) findViewById(R.id.mail_backup);
        backup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// IF NO SD-CARD WARNING
				if (!Db_ToDo.SdIsPresent()) {
					AlertDialog ad = new AlertDialog.Builder(ToDo_Directory_Act.this)
			        .setTitle(R.string.error)
			        .setMessage(R.string.no_sd_card)
			        .setIcon(R.drawable.icon)
			        .setPositiveButton(R.string.close, null)
			        .show();
				} else {
					
					// ALERT ? IF YOU WANT TO RESTORE OR BACKUP
					AlertDialog.Builder builder = new AlertDialog.Builder(ToDo_Directory_Act.this);
					builder.setTitle(R.string.item_selected);
					builder.setIcon(R.drawable.icon);
					builder.setMessage(R.string.decision_backup);
					// The negative button writes a backup through Db_ToDo.exportDb and the
					// positive button restores one, so the button roles are the reverse of their
					// usual meaning.
					builder.setNegativeButton(R.string.create_backup,new DialogInterface.OnClickListener() {
	
					public void onClick(DialogInterface dialog, int which) {	
						Db_ToDo.exportDb(ToDo_Directory_Act.this); // BACKUP
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.backupcreated)+"(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "todo.db)", Toast.LENGTH_SHORT).show();
					   }
					});
					
					builder.setPositiveButton(R.string.restore_backup, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Db_ToDo.restoreDb(ToDo_Directory_Act.this); // RESTORE
						// importFile is checked after restoreDb runs; when it does not exist an
						// error is shown and the current list stays as it is.
						if (!Db_ToDo.importFile.exists()) { // If no backup
					
							AlertDialog ad = new AlertDialog.Builder(
							ToDo_Directory_Act.this)
							.setTitle(R.string.error)
							.setMessage(getResources().getString(R.string.nobackup)+"(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "todo.db)")
							.setIcon(R.drawable.icon)
							.setPositiveButton(R.string.close, null)
							.show();
						} else {
							// Restarting Activity
							Intent i = new Intent().setClass(
							ToDo_Directory_Act.this, com.fenrivio.todo.ToDo_Directory_Act.class);
							// On a restored backup the activity finishes and starts again without
							// animation, so onCreate rebuilds every list from the restored
							// database.
							ToDo_Directory_Act.this.finish();
							
							i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							ToDo_Directory_Act.this.overridePendingTransition(0, 0);
							ToDo_Directory_Act.this.startActivity(i);
							
							 Toast.makeText(getApplicationContext(),
                               R.string.backup_loaded, Toast.LENGTH_SHORT).show();
						}
					}
					});
					builder.show();
				}
			}
		});
        
        // Back to the start screen
        ImageButton calc = (ImageButton) findViewById(R.id.btn_time_calculation);
        calc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// DecisionTree_Act.counterid is reset to 0 before Start_Act opens.
				DecisionTree_Act.counterid = 0;
				Intent ActionScreen = new Intent ( ToDo_Directory_Act.this,Start_Act.class);
				ToDo_Directory_Act.this.startActivity(ActionScreen);
			}
      	}); 
        
        // Add Folder
		ImageButton add = (ImageButton) findViewById(R.id.setfolder);
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				StartDialoge(R.drawable.ic_title_move ,	getResources().getString(R.string.createfolder),	R.layout.todo_add_directory );
			}
		});
		
		// Open search
		middletext = (TextView) findViewById(R.id.middle_text);
		middletext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {            
				search = (EditText) findViewById(R.id.search);
	            // open_search toggles the search field: 0 shows it and sets it to 1, 1 hides it
	            // and sets it back to 0.
	            if(open_search==0){
	            	open_search=1;
	            	search.setText("");
	            	// The text is cleared both ways, which runs the watcher with an empty query and
	            	// restores the full list.
	            	search.setVisibility(View.VISIBLE);
	            } else {
	            	open_search=0;
		            search.setText("");
		            search.setVisibility(View.GONE);
	            }
			}
		  });
		
		search = (EditText) findViewById(R.id.search);

		search.addTextChangedListener(new TextWatcher() {

			  @Override
			  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			  }

			  @Override
			  public void onTextChanged(CharSequence s, int start, int before, int count) {
				  // Each keystroke rebuilds temp_item from directorydetails, so the filter always
				  // starts from the full folder list and never from an earlier result.
				  temp_item = new ArrayList();
				  int i = 0;
				  int searchcount = 0;
				  for (ToDo_Directory_Item item: (ArrayList<ToDo_Directory_Item>) directorydetails) {
					  i++;
					 
				   	 String fname = item.getCategory().toLowerCase();
				   	 
				   	 // The second test compares both sides in lower case, so the query "wo"
				   	 // matches "Work"; an empty query is contained in every name and matches all
				   	 // folders.
				   	 if(item.getCategory().contains(s) || fname.contains(s.toString().toLowerCase())) {
				   		item_details = new ToDo_Directory_Item();
				   		item_details.setId(item.getId());
				   		item_details.setCategory(item.getCategory());
				   		item_details.setCat(item.getCat());
				   		item_details.setProgress(item.getProgress());
				   		item_details.setPrio(item.getPrio());
				   		item_details.setCount(item.getCount());
				   		// Rows are copied with image number 1, the same value GetSearchResults
				   		// sets.
				   		item_details.setImageNumber(1);
					   	
				   		temp_item.add(item_details);
					   	searchcount++;
					}
				}

				adapter = new ToDo_Directory_Adapter(ToDo_Directory_Act.this, temp_item);
				lv1.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				lv1.invalidateViews();
				// countfolder shows the number of matches, not the total number of folders.
				countfolder.setText(String.valueOf(searchcount));
			}

			@Override
		    public void afterTextChanged(Editable s) {
		    }
		});
		
		// Ads
		adView = Ad_View.ShowView(ToDo_Directory_Act.this);
	}
	
	// Prio Spinner Dialog
	public void PrioSpinner(int icon, String title, int layout) {
		
		final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        d.setContentView(layout); // important first content view
        d.setTitle(title);
        d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);

        // The window attributes are copied, then widened to the full screen width; they are
        // applied after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        d.show(); // important second line content view
        d.getWindow().setAttributes(lp);
        
        catspinner = (Spinner) d.findViewById(R.id.move_catspinner);
        // Because of the shared static flag first, onItemSelected skips one call, acts on the next
        // and skips again after that.
        catspinner.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
		       @Override
		       public void onItemSelected(AdapterView parent, View view, int position, long id) {
	    	      	 // The spinner fires once when it is set up; skip that call
	    	      	 if(first){
	    	      		 first=false;
	    	    	 } else {
	    	    		 // Reset for the next selection
	    	    		 first=true;
	    	    		 
		    	         String catClicked = catspinner.getItemAtPosition(position).toString();
		    	         endcounter=0;
		    	         
		    	         // Position 1 is stored as "99"; any other position stores the spinner
		    	         // entry's text as the priority.
		    	         if(position==1){
		    	        	 catClicked="99";
		    	         }
		    	         
		    	         // Update folder priority
		    	         Db_ToDo db_todos4 = new Db_ToDo(getApplicationContext());
		    	         db_todos4.updateCatPrio(folderid,catClicked);
		 				 db_todos4.close();
		 				 
		    	         // The list is reloaded after the update so the new priority shows in the
		    	         // rows.
		    	         directorydetails = GetSearchResults();
		    	         d.dismiss();
  	    			  	
						 adapter = new ToDo_Directory_Adapter(com.fenrivio.todo.ToDo_Directory_Act.this,	directorydetails);
						 // lv1 and countfolder are looked up again in the activity layout and the
						 // list is registered again for the context menu.
						 ToDo_Directory_Act.lv1 = (ListView) findViewById(R.id.directory_listview_id);
						 ToDo_Directory_Act.lv1.setAdapter(adapter);
						 registerForContextMenu(ToDo_Directory_Act.lv1);
		    					
						 ToDo_Directory_Act.countfolder = (TextView) findViewById(R.id.today_count_todo);
						 ToDo_Directory_Act.countfolder.setText(String.valueOf(ToDo_Directory_Act.lv1.getCount()));
						 ToDo_Directory_Act.foldercount = String.valueOf(ToDo_Directory_Act.lv1.getCount());
		    	
						 d.dismiss();
	    	     }
	      	  }
	      	
	      	  @Override
	      	 	public void onNothingSelected(AdapterView arg0) {
	      	  		// Resetting first here and on cancel means the setup call of the next dialog
	      	  		// is skipped again.
	      	  		first=true;
	      	  }
	      	  
            });
        // important code here
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface arg0) {
			first=true;		
		}
	 });
	}
	
	/**
	 * Shared by every priority dialog: true means the next onItemSelected call is ignored.
	 */
	public static boolean first = true;
		
	/**
	 * Shows the add-folder dialog; its button saves a folder built from the name and category
	 * fields and shows a toast with the result.
	 */
	public void StartDialoge(int icon, String title, int layout) {
		
		final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(layout); // important first content view
        dialog.setTitle(title);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show(); // important second line content view
        dialog.getWindow().setAttributes(lp);
        
        ImageButton add = (ImageButton) dialog.findViewById(R.id.setfoldername);
        add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {		
				foldernametext = (EditText) dialog.findViewById(R.id.foldernametext);
		        foldername = foldernametext.getText().toString();
		        
		        folderkuerzel = (EditText) dialog.findViewById(R.id.foldernametext1);
		        catname = folderkuerzel.getText().toString();
		        
			    // Both fields must be non-empty; otherwise nothing is saved and only the folder_q
			    // message is shown.
			    if(!foldername.equals("") && !catname.equals("")){
		              	
	              ToDo_Directory_Item tds3 = new ToDo_Directory_Item(foldername, catname);
	              Db_ToDo db_3 = new Db_ToDo(ToDo_Directory_Act.this);
	              db_3.addFolder(tds3);
	              db_3.close(); 
	              
	              directorydetails = GetSearchResults();
					  
				  adapter = new ToDo_Directory_Adapter(getApplicationContext(),directorydetails);
				  // The list is rebound without calling registerForContextMenu again, because lv1
				  // was already registered in onCreate.
				  ToDo_Directory_Act.lv1.setAdapter(adapter);

				  ToDo_Directory_Act.countfolder.setText(String.valueOf(ToDo_Directory_Act.lv1.getCount()));
				  
				  if(folderodercatvorhanden==1){
					  folderodercat = ToDo_Directory_Act.this.getResources().getString(R.string.savein);
			      } else {
			      	  folderodercat = ToDo_Directory_Act.this.getResources().getString(R.string.folder_q_create);
			      }
			    } else {
			      folderodercat = ToDo_Directory_Act.this.getResources().getString(R.string.folder_q);
			    }

				Toast.makeText(getApplicationContext(), folderodercat,
				Toast.LENGTH_SHORT).show();
			}	
      	}); 
	}
	
	public void deleteAlarm(String catname,int pslide, String done, int directory){	
		Db_ToDo db_todo = new Db_ToDo(getApplicationContext());
				
		List<ToDo_Item> todos = db_todo.getTodoid(catname, pslide, done);
    	Iterator itr = todos.iterator();
    	
    	// With directory 1 both plain alarms and task alarms are cancelled and the database is
    	// left alone, because the rows are deleted afterwards.
    	if(directory==1){
    		int endcounter = 1;
    		while(itr.hasNext()) {  		    		
			    ToDo_Item items = (ToDo_Item) itr.next();
			    
			    if(items.getAlarm().equals("1")){
			    	AlarmReceiver todo_alarm = new AlarmReceiver();
					// getToDoId must hold a plain integer string, or Integer.valueOf throws
					// NumberFormatException.
					todo_alarm.destroyAlarm(ToDo_Directory_Act.this,(Integer.valueOf(items.getToDoId())));
			   	}
			    if(items.getRTask().equals("1")){
					AlarmTaskReceiver todo_alarm = new AlarmTaskReceiver();
					todo_alarm.destroyAlarm(ToDo_Directory_Act.this,(Integer.valueOf(items.getToDoId())));
				}
		    	endcounter++;
		    }
    	} else {
    		Db_ToDo db_todo2 = new Db_ToDo(getApplicationContext());
    		int endcounter = 1;  		
		    while(itr.hasNext()) {  
		    	 ToDo_Item items = (ToDo_Item) itr.next();
		    	 if(items.getAlarm().equals("1")){
				    	AlarmReceiver todo_alarm = new AlarmReceiver();
						todo_alarm.destroyAlarm(ToDo_Directory_Act.this,(Integer.valueOf(items.getToDoId())));
						db_todo2.updateAlarm(items.getToDoId(),"0");
		    	 }
		    	 endcounter++;
		    }
		    db_todo2.close(); 
    	}
	}
	
	public void StartDirectory(int icon, String title, int layout) {
		
		d = new Dialog(this);
	    d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
	    d.setContentView(layout); // important first content view
	    d.setTitle(title);
	    d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
	
	    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    lp.copyFrom(d.getWindow().getAttributes());
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	    d.show(); // important second line content view
	    d.getWindow().setAttributes(lp);
	
        directorydetails = GetSearchResults();                   
	    adapter2 = new ToDo_Directory_Adapter(this,directorydetails);
	    lv2 = (ListView) d.findViewById(R.id.directory_listview_id);
	    lv2.setAdapter(adapter2);
	
		// countfolder is pointed at the count view inside this dialog, so later count updates go
		// there until the activity is recreated.
		countfolder = (TextView) d.findViewById(R.id.today_count_todo);
		countfolder.setText(String.valueOf(lv2.getCount()));
		foldercount = String.valueOf(lv2.getCount());

	    lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView catnames = (TextView) view.findViewById(R.id.cmdml_tv_catdb);
				cat = catnames.getText().toString();
				
				deleteAlarm(catid,0, "0",0);
				
				ToDo_Directory_Item objitmDetails = (ToDo_Directory_Item) lv2.getItemAtPosition(position);
				movefolderid = objitmDetails.getId();
				
				// Copy all ToDos
		        Db_ToDo db_todos1 = new Db_ToDo(getApplicationContext());
		        siteList = db_todos1.getAllItems(catid); 
		 					
				Db_ToDo db_todosss = new Db_ToDo(ToDo_Directory_Act.this);
				db_todosss.addAllItems(siteList,cat);
				         
				Db_ToDo db_to = new Db_ToDo(getApplicationContext());
				// The source folder's progress is set to "0" before the target's progress is
				// computed.
				db_to.updateCatProgress(mainfolderid, "0");
				double ergebnis = db_to.getCProgress(cat);
				int count1 = db_to.getTodoCatCount(cat);
				db_to.close();
				
				// The expression equals ergebnis divided by count1: with count1 4 and ergebnis 300
				// it gives 100/400*300 = 75.
				double progress = 100/(Double.valueOf(String.valueOf(count1))*100)*ergebnis;  
				// Math.round gives a long; the chain of conversions turns it into an integer
				// string, for example 75.0 into "75".
				String progressvalue = String.valueOf(Integer.valueOf(String.valueOf(Math.round(progress))));
				
				Db_ToDo db_ToDo2 = new Db_ToDo(getApplicationContext());
				db_ToDo2.updateCatProgress(movefolderid, progressvalue);
				db_ToDo2.close();
				
				// catid now holds the target category code.
				catid = cat;
				directorydetails = GetSearchResults();                   
			    adapter2 = new ToDo_Directory_Adapter(com.fenrivio.todo.ToDo_Directory_Act.this,directorydetails);
			    lv2.setAdapter(adapter2);
				
				countfolder.setText(String.valueOf(lv2.getCount()));
				d.dismiss();
				
				// The activity restarts with its own intent and no animation, so onCreate and
				// onStart show the lists after the move.
				Intent i = getIntent();
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				finish();
				startActivity(i);
				
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.movedtext), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the folder list gets this menu; the position of each array entry becomes its item
        // id and its order.
        if(v.getId()==R.id.directory_listview_id){
              menu.setHeaderTitle(R.string.item_selected);
              String[] menuItems = getResources().getStringArray(R.array.outdoorsactivity);
              for (int i = 0; i<menuItems.length; i++) {
                   menu.add(Menu.NONE, i, i, menuItems[i]);
              }
         }
    }
		
	// Load all directories
	public ArrayList GetSearchResults(){
		ArrayList results = new ArrayList();
		int imagecounter = 1; 

		Db_ToDo dtd = new Db_ToDo(getApplicationContext()); 
        List siteList = dtd.getAllDirectories();

	    Iterator itr = siteList.iterator();
	    while(itr.hasNext()) {

	        ToDo_Directory_Item folder = (ToDo_Directory_Item) itr.next();   
	        item_details = new ToDo_Directory_Item();
	        item_details.setId(folder.getId());
	        item_details.setCategory(folder.getCategory());
	        item_details.setCat(folder.getCat());
	        item_details.setProgress(folder.getProgress());
	        item_details.setPrio(folder.getPrio());
	        item_details.setCount(folder.getCount());
	        // Every row gets image number 1.
	        item_details.setImageNumber(1);
	        results.add(item_details);
	        
	        imagecounter++; 
	    }
	    return results;
	}
	
	// List Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	     // The options menu comes from activity_main, and LitleMenu handles its selections.
	     getMenuInflater().inflate(R.menu.activity_main, menu);
	     return true;
	}
	
	// List Menu
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Selections are passed on to LitleMenu together with this activity.
		return LitleMenu.handleOnItemSelected(item, ToDo_Directory_Act.this);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	    // The key exists so the bundle is non-null when the activity is recreated, which makes
	    // onCreate finish and open Start_Act.
	    savedInstanceState.putString("new_start", "new_start");
	    super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		// The ad view is destroyed before super.onDestroy(); the null check covers
		// Ad_View.ShowView not having returned a view.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		finish();
	}
	
	@Override
	public void onPause() {
		// The ad is paused while the activity is not in front and resumed in onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	// Reload the directory list
	@Override
	public void onStart() {
		 super.onStart();
		 directorydetails = GetSearchResults();
			  
		 adapter = new ToDo_Directory_Adapter(this,directorydetails);
		 lv1.setAdapter(adapter);

		 countfolder.setText(String.valueOf(lv1.getCount()));
		 foldercount = String.valueOf(lv1.getCount());
	}

	
	/* Activity when coming back from pause */
	@Override
	protected void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}
		
		// The slide menu is set again each time the activity comes back to the front.
		SlideMenu.setSlideMenu(ToDo_Directory_Act.this);
	}
	
	
	@Override
	public void onStop() {
	     // Only the framework's default stop handling runs here.
	     super.onStop();
	}

}
