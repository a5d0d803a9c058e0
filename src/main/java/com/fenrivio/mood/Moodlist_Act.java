/*
 * Shows the stored mood entries from Db_Mood, optionally limited to a category passed in the
 * launching intent, and lets the user delete, re-rate, annotate, record audio for, play back and
 * share each entry. GetSearchResults is the shared loader: onCreate, onStart, the sort dialog and
 * the delete, rating and recording paths call it, then rebuild Mood_Adapter on the static lv1 and
 * refresh the moodcount label. Context-menu choices copy the selected row's id and fields into
 * static fields such as moodid before opening a dialog, and the dialog handlers read those fields
 * back, so they must be set first. A text watcher filters the loaded list by reason text, and a
 * stored preference switches row taps between deleting and audio playback.
 */
package com.fenrivio.mood;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_Mood;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.pref.AudioRecorder;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
public class Moodlist_Act extends Activity implements OnCompletionListener {

		String customPref;
		boolean checkboxPref;
		public TextView middletext;
		public EditText search;
		public static ArrayList temp_item;
		public String checkmoodid;
		
		public String mood_reason;
		public String mood_value_fs;
		
		/**
		 * Recording state flag: 0 when idle, 1 while AudioRecorder is running. The start button
		 * only starts when it is 0, and the stop button and the dialog's dismiss listener only
		 * stop and save when it is 1.
		 */
		public int countaudio = 0;
		/**
		 * Full path of the file being recorded. It is rebuilt on each start press and written to
		 * the entry by updateMood when recording stops.
		 */
		public String pfadurl = "";
		/**
		 * Storage choice passed to AudioRecorder: 0 for the app's internal data directory, 1 for
		 * external storage, set from Db_Mood.SdIsPresent.
		 */
		public int extorint = 1;
				
		public static ListView lv1;
		public static Mood_Adapter listadapter;
		/**
		 * Last list loaded by GetSearchResults. The search watcher always filters from this list,
		 * so shortening the query widens the result again.
		 */
		public static ArrayList mooddetails;
		public static List modies;
		public static Mood_Item obj_itemDetails;
		
		public static Mood_Item item_details;
		
		public static List siteList;
		public static List siteList2;
		
		public static MenuAdapter menuadapter;
		public static ArrayList menuadapterdetails;
		public static MenuAdapterDetails menu_details;
		public static ListView menulv;
		
		public static Dialog d;
		public static int dId;
		
		/**
		 * Id of the entry the current dialog acts on. It is set from the selected row before
		 * AudioRecord, Update or PrioSpinner opens, because their handlers read it instead of
		 * taking it as a parameter.
		 */
		public static String moodid;
		public static String moodtime;
		/**
		 * Date of the entry being recorded, joined with moodid to name the audio file; for
		 * example, id 7 gives a name starting with 7_ and ending in .mp3.
		 */
		public static String mooddate="";
		/**
		 * 0 means no category filter and selects the database queries without a category; any
		 * other value selects the queries that take cat.
		 */
		public static Integer catchart;
		public static String catchartstr;
		public static String cat;
		public static String catid;
		public static String catname;
		public static String group;
	
		public static String languagePref;
		public static final String PACKAGE_NAME = "com.fenrivio.startlite";
		
	    public static String language;
	    public static Locale locale;
		
		public static SharedPreferences prefs;
					
		public static int endcounter=0;
		
		public ImageButton loeschen;
		
		/**
		 * Play icon of the row whose audio was last started, so the completion listener and the
		 * next tap can reset that row's icon.
		 */
		public ImageView image;
		
		/**
		 * One player shared by all rows. It is created for each playback and released before a new
		 * one is made, or in onDestroy.
		 */
		public MediaPlayer mediaPlayer = null;        
	    public int checkaudio = 0;
	    public int audio_status = 0;
	    
	    public AudioRecorder audio;
	    
	    /**
	     * Filter index and single value of the most recent GetSearchResults call.
	     */
	    public static int moodfilter;
	    public static String moodfiltersingle;
	    
	    
	    /**
	     * 1 while the search field is visible, 0 while it is hidden; toggled by tapping the middle
	     * text.
	     */
	    public int open_search = 0;
	    
	   	public static String rssatomlink;
	   	public static String flag;
	   	public static String selected;
	    
	    public static String link;
	    
	    public static String TAG_CAT = "cat";
	    
	    public static String foldername;
	    public static EditText foldernametext;
	    public static String foldercount;
	    public static EditText folderkuerzel;
	    public static String folderodercat;
	    public static int folderodercatvorhanden = 0;
	    public static int folderodercatnichtvorhanden = 0;
	    
	  	/**
	  	 * Opens a full-width recording dialog for the entry in moodid and mooddate. Start begins
	  	 * recording only from the idle state. Stop ends it, stores pfadurl on the entry and
	  	 * reloads the list. The dismiss listener covers a dialog closed by back press or outside
	  	 * tap while recording, so the path is saved in that case too.
	  	 */
	  	public void AudioRecord(int logo, String titel, int layout) {
	  		final Dialog dialog = new Dialog(this);
	        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
	        dialog.setContentView(layout);
	        dialog.setTitle(titel);
	        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, logo);
	        
	        LayoutParams params = new LayoutParams();
	        // The copied attributes are applied only after show(), which widens the shown dialog
	        // to the parent's width while its height follows its content.
	        params.copyFrom(dialog.getWindow().getAttributes());
	        params.width = LayoutParams.FILL_PARENT;
	        params.height = LayoutParams.WRAP_CONTENT;	
	       
	        dialog.show();	       
	        dialog.getWindow().setAttributes(params);
	        
	        ImageButton start = (ImageButton) dialog.findViewById(R.id.imageButton1);  
	        
	        start.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// Without an SD card the file goes under the app's data directory, otherwise
					// under the external folder. The relative name given to AudioRecorder below
					// matches the end of this path, and extorint is passed alongside it.
					if(Db_Mood.SdIsPresent() == false) { 
		        		extorint = 0;	        		
		        		pfadurl = Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/Mood/" + moodid + "_" + mooddate + ".mp3";
		        	}
		        	else {
		        		pfadurl = Environment.getExternalStorageDirectory().getAbsolutePath()+"/FenriVio/Decision_Premium/Mood/" + moodid + "_" + mooddate+".mp3";
		        		extorint = 1;
					}
		                  	
						// Guards against a second start while recording. The flag is set before
						// start, so a failed start has to reset it, as the catch does.
						if(countaudio == 0)
			        	{
			        		countaudio = 1;
			        		
			        	    TextView audiotext = (TextView) dialog.findViewById(R.id.textView1); 
			        	    audiotext.setText(getResources().getString(R.string.alert_dialog_record_started));
			        	    
			        	    audio = new AudioRecorder("Mood/" + moodid + "_" + mooddate+".mp3" , extorint);
			            	
				            try {
								audio.start();
							} catch (IOException e) {
								countaudio = 0;
								e.printStackTrace();
							}
			        	}    
				}
			});
			        
	        ImageButton abort = (ImageButton) dialog.findViewById(R.id.imageButton3);
	        abort.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Acts only while recording, so a press in the idle state does nothing.
					if(countaudio == 1)
		        	{
		        		countaudio = 0;
		            	
		            	TextView audiotext = (TextView) dialog.findViewById(R.id.textView1); 
		        	    audiotext.setText(getResources().getString(R.string.alert_dialog_record_ended));
		            	// A failed stop is only logged, and the path is still saved to the entry.
		            	try {
							audio.stop();
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
		            	
		    			Db_Mood db = new Db_Mood(Moodlist_Act.this);	
		    			db.updateMood(moodid, pfadurl);
		    			db.close();
		            	
		                // Reloads with the unfiltered index 1, so a sort or value filter shown
		                // before recording is replaced by the full list.
		                mooddetails = GetSearchResults(1,null);
		        		
		                listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
		        		lv1.setAdapter(listadapter);
		        		
		        		moodcount.setText(String.valueOf(lv1.getCount()));
		            	
		        		// countaudio is already 0 here, so the dismiss listener triggered by this
		        		// call neither stops nor saves a second time.
		        		dialog.dismiss();
		        	}
				}
			});
	        
	        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {			
	    		public void onDismiss(DialogInterface arg0) {				
	        	// Reached when the dialog closes while still recording. It repeats the stop, save
	        	// and reload steps of the stop button.
	        	if(countaudio == 1)
	        	{
	        		countaudio = 0;    	
	            	TextView audiotext = (TextView) dialog.findViewById(R.id.textView1); 
	        	    audiotext.setText(getResources().getString(R.string.alert_dialog_record_ended));
	            	try {
						audio.stop();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
	            	
	                Db_Mood db = new Db_Mood(Moodlist_Act.this);	
	    			db.updateMood(moodid, pfadurl);
	    			db.close();
	    		
	                mooddetails = GetSearchResults(1,null);
	        		
	                listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
	        		lv1.setAdapter(listadapter);  		  		
	        		moodcount.setText(String.valueOf(lv1.getCount()));
	        	}        		
			}
		});
	        
	}
	  	
	/**
	 * Loads entries for a filter index and returns fresh Mood_Item copies. Index 1 and any unknown
	 * index load all entries, 2 uses the getAllMoods1to4 queries, 3 the getAllMoods5to9 queries
	 * and 4 the getAllSingleMoods queries with single. In each case catchart 0 picks the variant
	 * without a category, otherwise cat is passed. For example, index 4 with single "3" and
	 * catchart 0 calls getAllSingleMoodsNC("3"). An empty query result gives an empty list.
	 */
	public ArrayList GetSearchResults(int index_filter, String single)
	{
		ArrayList results = new ArrayList();
			
		moodfilter = index_filter;
		moodfiltersingle = single;
			
		Db_Mood db = new Db_Mood(getApplicationContext());
		switch (moodfilter)
		{
			case 1:
				if(catchart==0)
	        		modies = db.getAllMoods2();
	        	else
	        		modies = db.getAllMoods(cat);
				break;
			case 2:
				if(catchart==0)
					modies = db.getAllMoods1to4NC();
	        	else
	        		modies = db.getAllMoods1to4(cat);
				break;
			case 3:
				if(catchart==0)
					modies = db.getAllMoods5to9NC();
	        	else
	        		modies = db.getAllMoods5to9(cat);
				break;
			case 4:
				if(catchart==0)
					modies = db.getAllSingleMoodsNC(moodfiltersingle);
	        	else
	        		modies = db.getAllSingleMoods(moodfiltersingle, cat);
				break;
			default:
				if(catchart==0)
	        		modies = db.getAllMoods2();
	        	else
	        		modies = db.getAllMoods(cat);
				break;
		}
	
		// Each copy keeps id, value, reason, date, time and audio URL and gets image number 1;
		// item_details is left pointing at the last copy.
		int x = 1;
        for (Iterator it = modies.iterator(); it.hasNext(); x++)
        {
        	Mood_Item modetails = (Mood_Item) it.next();
	        item_details = new Mood_Item();
	        item_details.setMoodId(modetails.getMoodId());
	        item_details.setValue(modetails.getValue());
	        item_details.setReason(modetails.getReason());
	        item_details.setDate(modetails.getDate());
	        item_details.setTime(modetails.getTime());
	        item_details.setAudioURL(modetails.getAudioURL());
	        item_details.setImageNumber(1);
	    	    
	        results.add(item_details);
        }
      return results;
	}  
		
	
	/**
	 * Spinner of whichever MoodSpinner or PrioSpinner dialog is open; both reuse this field.
	 */
	public static Spinner moodvalues;
	
	/**
	 * Skips the spinner's first selection callback, which Android delivers for the initial item
	 * when the spinner is laid out. It is reset to true on cancel, on nothing selected and on back
	 * press, so the next dialog skips again.
	 */
	public static boolean first = true;
	
	/**
	 * Shows a value picker. The first user selection reloads the list with filter 4 for the chosen
	 * value and closes the dialog.
	 */
	public void MoodSpinner(int logo, String titel, int layout) {			 
		final Dialog dialog = new Dialog(Moodlist_Act.this);
    	dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(layout);
        dialog.setTitle(titel);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, logo);
       
        LayoutParams params = new LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = LayoutParams.FILL_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
       
        dialog.show();
        dialog.getWindow().setAttributes(params);
	     
        moodvalues = (Spinner) dialog.findViewById(R.id.moodvalues);
        
        moodvalues.setOnItemSelectedListener(new OnItemSelectedListener() {

        	public void onItemSelected(AdapterView parent, View v, int position, long id) {
    	    	if(first == true) {
    	    		first = false;
    	    	}
    	    	else {
    	    		first = true;
    	    		
    	    		// The chosen item's text is the value handed to the single-value query.
    	    		String mood_select = moodvalues.getItemAtPosition(position).toString();
	    	        	    	    	    	        
	        		endcounter=0;
	                mooddetails = GetSearchResults(4,mood_select);
	        		dialog.dismiss();
	        		     
	                listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
	                
	                // lv1 and moodcount are looked up again from this activity's layout, and the
	                // context menu is registered again on the list.
	                lv1 = (ListView) findViewById(R.id.list_mood);
	           		lv1.setAdapter(listadapter);  
	        		
	        		registerForContextMenu(lv1);
	        		
	        		moodcount = (TextView)findViewById(R.id.mood_count);    		
	        		moodcount.setText(String.valueOf(lv1.getCount()));
	        		dialog.dismiss();    	       
	    	    }
        	}

        	@Override
        	public void onNothingSelected(AdapterView parent) {
        		first = true;
         	}
		});
        
        dialog.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				first = true;
		     }
		});
     }
	
	
	/**
	 * Same skip-first-callback flag as first, kept separately for PrioSpinner.
	 */
	public static boolean first2 = true;
	
	/**
	 * Picker for changing the value of the entry in moodid. The first real selection writes it
	 * with updateMoodValue, reloads the full list, shows a toast and closes the dialog.
	 */
	public void PrioSpinner(int logo, String titel, int layout) {			 
		final Dialog dialog = new Dialog(Moodlist_Act.this);
    	dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(layout);
        dialog.setTitle(titel);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, logo);
       
        LayoutParams params = new LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = LayoutParams.FILL_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
       
        dialog.show();
        dialog.getWindow().setAttributes(params);
	     
        moodvalues = (Spinner) dialog.findViewById(R.id.moodvalues);
        
        moodvalues.setOnItemSelectedListener(new OnItemSelectedListener() {

        	public void onItemSelected(AdapterView parent, View v, int position, long id) {
    	    	if(first2 == true) {
    	    		first2 = false;
    	    	}
    	    	else {
    	    		first2 = true;
    	    		
    	    		String mood_value_select = moodvalues.getItemAtPosition(position).toString();	
    	    		
        	        endcounter=0;
        		
	        	    Db_Mood db = new Db_Mood(Moodlist_Act.this);	
	    			db.updateMoodValue(moodid, mood_value_select);
	    			db.close();
	        		 
	                mooddetails = GetSearchResults(1,null);
	        		
	                listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
	        		lv1.setAdapter(listadapter);
	        		lv1.invalidateViews();	    		
	        		
		        	Toast.makeText(getApplicationContext(),getResources().getString(R.string.mood_data_change), Toast.LENGTH_SHORT).show();
		        	
	        		dialog.dismiss();    	       
	    	    }
        	}

        	@Override
        	public void onNothingSelected(AdapterView parent) {
        		first2 = true;
         	}
		});
        
        dialog.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				first2 = true;
		     }
		});
     }
	
	
	/**
	 * Entry count label. It is set to the list's item count after each reload, or to the match
	 * count while searching.
	 */
	public static TextView moodcount;
	
	/**
	 * Builds one text from the labels and values in this order: leading text, reason label with
	 * reason, value label with value, date label with date and time, header text, and
	 * recommendation text, with a blank line between each. The same text goes to a share intent
	 * and to the clipboard. In the calls from onContextItemSelected, share carries the reason,
	 * proto the value and initemsdetailsended the date and time.
	 */
	@SuppressLint("ServiceCast")
	public void SendData(String nothing_to_send,String titel, String mooddesc, String moodname, String mooddate, String enjoy, String recommend, String share, String proto, String initemsdetailsended, String audiofile, int audiostatus) {
		Intent sendEmail5 = new Intent(Intent.ACTION_SEND);
		sendEmail5.putExtra(Intent.EXTRA_EMAIL, "");
		sendEmail5.putExtra(Intent.EXTRA_SUBJECT, titel);
		sendEmail5.putExtra(Intent.EXTRA_TEXT, nothing_to_send+"\n"+mooddesc+": "+share+"\n\n"+moodname+" "+proto+"\n\n"+mooddate+" "+initemsdetailsended+"\n\n"+enjoy+"\n\n"+recommend+"\n");
		
		String filePathAttach=audiofile;
		sendEmail5.setType("text/plain");		
		
		// Attaches the recording as a file URI only when the caller passed status 1. The MIME type
		// stays text/plain either way.
		if(audiostatus == 1){
			sendEmail5.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+filePathAttach)); 
		}
		
		// Honeycomb added android.content.ClipboardManager with ClipData; older versions only
		// offer the text-only android.text.ClipboardManager.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {  
		    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
		    android.content.ClipData clip = android.content.ClipData.newPlainText("" , nothing_to_send+"\n"+mooddesc+": "+share+"\n\n"+moodname+" "+proto+"\n\n"+mooddate+" "+initemsdetailsended+"\n\n"+enjoy+"\n\n"+recommend+"\n");
		    clipboard.setPrimaryClip(clip);
		}
		else{ 
		    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			clipboard.setText(nothing_to_send+"\n"+mooddesc+": "+share+"\n\n"+moodname+" "+proto+"\n\n"+mooddate+" "+initemsdetailsended+"\n\n"+enjoy+"\n\n"+recommend+"\n");
		}
		
    	Toast.makeText(Moodlist_Act.this, R.string.clipboard_message, Toast.LENGTH_SHORT).show();
		
		// A chooser lets the user pick the sending app each time.
		Moodlist_Act.this.startActivity(Intent.createChooser(sendEmail5, getResources().getString(R.string.send_email_title)));
	    return;
	}
	
	
	
	/**
	 * Dialog for editing the reason of the entry in moodid, prefilled from mood_reason. Saving
	 * needs non-empty text: an empty field keeps the dialog open and shows an error toast.
	 */
	public void Update(int logo, String titel, int layout) {		 
		final Dialog dialog = new Dialog(Moodlist_Act.this);
    	dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(layout);
        dialog.setTitle(titel);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, logo);
       
        LayoutParams params = new LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = LayoutParams.FILL_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
       
        dialog.show();
        dialog.getWindow().setAttributes(params);
     
        EditText editmoodreason = (EditText) dialog.findViewById(R.id.moodreason);
         
        editmoodreason.setText(mood_reason);        
         
        ImageButton oknextfs = (ImageButton) dialog.findViewById(R.id.good2);
       
        oknextfs.setOnClickListener(new OnClickListener() {
       	
			@Override
			public void onClick(View v) {
	    		EditText moodreasonedit = (EditText) dialog.findViewById(R.id.moodreason);

	    		String moodreason_mod    = moodreasonedit.getText().toString();
	        
	        	String toastText="";
	   
	        	if(moodreason_mod.length()>0)
	         	{
	        		
	      			Db_Mood db = new Db_Mood(Moodlist_Act.this);	
	    			db.updateReason(moodid, moodreason_mod);
	    			db.close();
	    		          		    
	    			toastText = getResources().getString(R.string.mood_data_change);   
	            
	    			dialog.dismiss();
    	    		    	    		
    	    		// The activity restarts itself with its original intent and no animation, so
    	    		// onCreate reloads the list under the same category extras.
    	    		Intent intent = getIntent();
    	    		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    	    		Moodlist_Act.this.overridePendingTransition(0,0);
    	    		Moodlist_Act.this.finish();
    	    		Moodlist_Act.this.startActivity(intent);
	             }	        	
	             else
	             {
	            	toastText = getResources().getString(R.string.mood_data_change_error);
	             }
	           
	             Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
			}
		});        	    
      }
	
	/**
	 * Empty. The item-click handler registers the activity here and then replaces it with its own
	 * completion listener.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
	}
	
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "ServiceCast" })
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo)item.getMenuInfo(); 
        
		boolean ret = false;
        // The entry is read from the list adapter by the menu's position.
        Mood_Item item_select =(Mood_Item)lv1.getItemAtPosition(info.position); 	
         		
		switch(item.getItemId())
	    { 
	    case 0:       	
	    	moodid = item_select.getMoodId();
	    	Db_Mood db_del = new Db_Mood(this);	
	    	db_del.deleteMoodbyid(moodid);
	    	db_del.close();
    		
            // Reloading with index 1 drops any active filter or search result.
            mooddetails = GetSearchResults(1,null);
            listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
    		lv1.setAdapter(listadapter);       		       		
    		moodcount.setText(String.valueOf(lv1.getCount()));
	        
	    	ret = true;	    	
	    	
	    break;
		case 1: 
			
			moodid = item_select.getMoodId();
			mooddate = item_select.getDate();   
			AudioRecord(R.drawable.menu_audio,getResources().getString(R.string.audiomood_record),R.layout.alert_dialog_record);
	    	ret = true;
		break;
	    case 2:  
	    	moodid = item_select.getMoodId();
	    	mood_reason = item_select.getReason();
	    	Update(R.drawable.menu_datens_aed,getResources().getString(R.string.moodlist_menu_add_reason),R.layout.fragment_mood_data);
	    	ret = true;
	    break;
	    case 3:
	    	moodid = item_select.getMoodId();
	    	mood_value_fs = item_select.getValue();   
	    	PrioSpinner(R.drawable.menu_datens_aed,getResources().getString(R.string.moodlist_menu_edit_value),R.layout.alert_dialog_mood);   	    	
	    	ret = true;
    	break;
	    case 4:
	    	moodid = item_select.getMoodId();
	    	String mesg_sending=getResources().getString(R.string.mood_step_sending);
	    	String mood_reason_mail=getResources().getString(R.string.mood_reason);
	    	String mood_value_mail=getResources().getString(R.string.moodlist_menu_edit_value);
	    	String mood_date_mail=getResources().getString(R.string.mood_date);  
	    	String mood_rec_mail=getResources().getString(R.string.mood_send_header);
	    	String mood_info_mail=getResources().getString(R.string.recommend_text);
	    	String mood_reason_mail2=item_select.getReason();
	    	String mood_value_mail2=item_select.getValue();	    	
	    	String mood_date_mail2=item_select.getDate()+"/"+item_select.getTime();
	    	
	    	final String mood_mail_text1=mesg_sending;
	    	final String mood_mail_text2=mood_reason_mail;
	    	final String mood_mail_text3=mood_value_mail;
	    	final String mood_mail_text4=mood_date_mail;
	    	final String mood_mail_text5=mood_rec_mail;
	    	final String mood_mail_text6=mood_info_mail;
	    	final String mood_mail_text7=mood_reason_mail2;
	    	final String mood_mail_text8=mood_value_mail2;
	    	final String mood_mail_text9=mood_date_mail2;    	
	    	final String mood_mail_audio=item_select.getAudioURL();
	    	
	    	// An empty audio URL means no recording, so the share goes out without asking about an
	    	// attachment.
	    	if(mood_mail_audio.equals("")==false){
	    		File checkexist = new File(mood_mail_audio);
	    		
	    		
	    		// audio_status records whether the file can be attached; it is read later inside
	    		// the button handlers.
	    		if(checkexist.exists() || checkexist.canRead())
	    		{	    	
	    			audio_status = 1;
	    		}
	    		else{
	    			audio_status = 0;
	    		}
	    			
	    	        AlertDialog.Builder builder = new AlertDialog.Builder(Moodlist_Act.this);

	    	        builder.setTitle(R.string.app_name);
	    	        builder.setIcon(R.drawable.rate_mood_yellow);
	    	        builder.setMessage(R.string.mood_send_audio);
	    	        
	    	        // The yes answer is wired to the negative button and no to the positive one.
	    	        // Yes attaches the file only when it was found; otherwise it sends without the
	    	        // file and shows a toast.
	    	        builder.setNegativeButton(R.string.menu_yes, new DialogInterface.OnClickListener() {

	    	        public void onClick(DialogInterface dialog, int which) {	    	        	
		    	        if(audio_status == 1){	 	    	       	
		    	         	SendData("",mood_mail_text1,mood_mail_text2,mood_mail_text3,mood_mail_text4,mood_mail_text5,mood_mail_text6,mood_mail_text7,mood_mail_text8,mood_mail_text9,mood_mail_audio,1);
		    	        }
		    	        else{  
		    	        	SendData("",mood_mail_text1,mood_mail_text2,mood_mail_text3,mood_mail_text4,mood_mail_text5,mood_mail_text6,mood_mail_text7,mood_mail_text8,mood_mail_text9,mood_mail_audio,0);
		    	        	Toast.makeText(Moodlist_Act.this, R.string.mood_send_no_audio, Toast.LENGTH_SHORT).show();
		    	    	}
	    	        }

	    	    });
	    	        
	    	    builder.setPositiveButton(R.string.menu_no, new DialogInterface.OnClickListener() {

    	        public void onClick(DialogInterface dialog, int which) {
    		    	        SendData("",mood_mail_text1,mood_mail_text2,mood_mail_text3,mood_mail_text4,mood_mail_text5,mood_mail_text6,mood_mail_text7,mood_mail_text8,mood_mail_text9,mood_mail_audio,0);
    	        }
                });
	    	   
	    	    builder.show();
	    	
	    	}	    	
	    	else
	    	{
	    		SendData("",mood_mail_text1,mood_mail_text2,mood_mail_text3,mood_mail_text4,mood_mail_text5,mood_mail_text6,mood_mail_text7,mood_mail_text8,mood_mail_text9,mood_mail_audio,0);
	    		
	    	}
	    	ret = true;   

    	break;
		default: ret = super.onContextItemSelected(item);
				 break;
	    }
	   
	    return ret;
	}
	
	
	 @Override
     public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_moodlist);        	       

		    // State restored from a previous instance is not used: this instance finishes and the
		    // start screen opens. The setup below still runs on the finishing instance.
		    if (savedInstanceState != null) {
		       finish();
		       Intent i = new Intent(getApplicationContext(),Start_Act.class);
		       startActivity(i);
		    }
		    
			// The window title view's parent gets a dark grey background when a title bar exists.
			View titleView = getWindow().findViewById(android.R.id.title);			
			if (titleView != null) {
			ViewParent parent = titleView.getParent();
			if (parent != null && (parent instanceof View)) {
			View parentView = (View)parent;
			parentView.setBackgroundColor(Color.rgb(72,70,72));
			}
			}
	        
            SlideMenu.createSlideMenu(this);
	   
	        Intent in_cat = getIntent();	
	        cat = in_cat.getStringExtra("cat");
						
	    	catchartstr = in_cat.getStringExtra("catchart");
	    	// a missing "catchart" extra falls back to 0 below instead of failing to parse
	    	if(catchartstr!=null)
	    		catchart = Integer.parseInt(catchartstr);
	    	group = in_cat.getStringExtra("group");
	    	
	    	if(catchartstr==null)
	    		catchart = 0;
	    	
	    	// A missing group becomes empty, so the chart intent below gets "" rather than null; a
	    	// present one is shown as a toast.
	    	if(group==null)
	    		group = "";
	    	else
	    	{
	    		Toast.makeText(getApplicationContext(),group, Toast.LENGTH_SHORT).show();
	    	}	    
			   	
	        endcounter=0;
			
	        // Initial load with index 1. onStart runs after this and loads the same list again.
	        mooddetails = GetSearchResults(1,null);
	        	        
	        listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
	        lv1 = (ListView) findViewById(R.id.list_mood);
	        lv1.setAdapter(listadapter);
	        
			this.registerForContextMenu(lv1);
	        
			moodcount = (TextView)findViewById(R.id.mood_count);    		
    		moodcount.setText(String.valueOf(lv1.getCount()));
    		
	        
			lv1.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					
					// Row data comes from text views in the tapped row: audio_url holds the file
					// path and mood_id the database id.
					TextView audiofile = (TextView) arg1.findViewById(R.id.audio_url);
		    		String audiofiletext = audiofile.getText().toString();
		    		
		    		TextView moodid = (TextView) arg1.findViewById(R.id.mood_id);
		    		String   moodidtext = moodid.getText().toString();
			
		    		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		    		// Delete mode "1" turns a tap into deleting that row; any other stored value
		    		// plays its audio.
		    		String loeschen_einstellung = prefs.getString("delete_modus_mood","0");
		        	
		        	if(loeschen_einstellung.equals("1"))
		        	{	            
		                Db_Mood db_aktuell = new Db_Mood(Moodlist_Act.this);	
	    				db_aktuell.deleteMoodbyid(moodidtext);
	    				db_aktuell.close();
	    				
	                    mooddetails = GetSearchResults(1,null);
	    		
		    	    	listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
		    	    	listadapter.notifyDataSetChanged();
		    			lv1.setAdapter(listadapter);
		    			lv1.invalidateViews();
		    			
		    	    	
		        		moodcount.setText(String.valueOf(lv1.getCount()));
		        	}
		    		else  
		    		{
		    			if(audiofiletext.equals("") == false)
		    			{			    				    			
		    				// A tap while audio is playing only stops playback. The previous row's
		    				// icon is reset, then image points at the tapped row.
		    				if(mediaPlayer != null && mediaPlayer.isPlaying())
		    				{
		    		                mediaPlayer.stop();		    		                
		    		                mediaPlayer.reset();
		    		                
		    						image.setImageDrawable(getResources().getDrawable(R.drawable.play_man));
		    				    	image = (ImageView)arg1.findViewById(R.id.play_image);
		    				}
		    				else
		    				{
		    				    		try {
		    		                        
		    				    		  image = (ImageView)arg1.findViewById(R.id.play_image);
		    				    		  image.setImageDrawable(getResources().getDrawable(R.drawable.play_man2));
		    				    	  
		    				    		  // Any earlier player is released, and a new one is
		    				    		  // prepared synchronously from the stored path. On
		    				    		  // failure the icon is reset and the tap ends without
		    				    		  // playback.
		    				    		  if (mediaPlayer != null) {
		    				    			  mediaPlayer.release();
		    				    		  }
		    				    		  mediaPlayer = new MediaPlayer();
		    				    		  mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(audiofiletext));
		    				    		  mediaPlayer.prepare();
		    		                	} 
					    	    		catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
					                    	mediaPlayer.reset();
					                        e.printStackTrace();
					                        image.setImageDrawable(getResources().getDrawable(R.drawable.play_man));
					                        return;
					                    }				    		
					    		
		    		                    mediaPlayer.start();
		    				    
		    				    		mediaPlayer.setOnCompletionListener(Moodlist_Act.this);
		    				           
		    					        // MediaPlayer keeps a single completion listener, so this
		    					        // one replaces the activity set just above. When playback
		    					        // ends it resets the player and the row icon, leaving the
		    					        // player for the next tap to release.
		    					        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
		    				                @Override
		    				                public void onCompletion(MediaPlayer player) {
		    				                	if(mediaPlayer != null)
		    				    				{
		    				                	    if(mediaPlayer.isPlaying())
		    				                		{
		    				                	    	mediaPlayer.stop();
		    				                		}
		    				    				}
		    				                	mediaPlayer.reset();
		    				                	
		    				                	image.setImageDrawable(getResources().getDrawable(R.drawable.play_man));
		    				    		  
		    				                }
		    					        });			    				    
		    				    	
		    				}
		    			}
		    			else
		    		    {   
		    				// Rows without a recording only show a toast.
		    				Toast.makeText(getApplicationContext(), R.string.mood_send_no_audio, Toast.LENGTH_SHORT).show();
		    		    }
		    		}		    		
		        }
			});
			

		 	ImageButton startlogo = (ImageButton) findViewById(R.id.up_start);
		 	startlogo.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						Info.ShowInfo(Moodlist_Act.this,13);							
					}
				});
	        
	        ImageButton diagramm = (ImageButton) findViewById(R.id.up_diagram);
	        diagramm.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						// The chart gets catchart "0" with no category, or "1" with cat and group,
						// matching this screen's filter.
						Intent ChartAct = new Intent(Moodlist_Act.this, MoodChart_Act.class);
						
		            	if(catchart==0)
		            	{
		            		ChartAct.putExtra("id", "0");
		            		ChartAct.putExtra("catchart", "0");		            		
		            		ChartAct.putExtra("group", ""); 
		            	}
		            	else
		            	{
		            		ChartAct.putExtra("id", "0");
		            		ChartAct.putExtra("catchart", "1");
		            		ChartAct.putExtra("cat", cat);	
		            		ChartAct.putExtra("group", group); 
		            	}	
		            
					    startActivity(ChartAct);				    
			            return;           
					}
				});
	        
	        ImageButton start = (ImageButton) findViewById(R.id.up_mood);
	        start.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
						
						// Resets the decision tree counter before returning to the start screen.
						DecisionTree_Act.counterid = 0;
						Intent newActivity1 = new Intent(Moodlist_Act.this,Start_Act.class);				    	
				        startActivity(newActivity1);
				        return;        		   
					}
				});
	        
			loeschen = (ImageButton) findViewById(R.id.button_delete);
			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        	// The button icon shows the stored delete mode at startup, with "0" meaning off.
        	String loeschen_einstellung = prefs.getString("delete_modus_mood","0");
        	
        	if(loeschen_einstellung.equals("0"))
        	{	            
        		loeschen.setImageResource(R.drawable.delete_modus_off);
        	}
    		else  
    		{
    			loeschen.setImageResource(R.drawable.delete_modus_on);
    		}
	        
	        loeschen.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
					// Flips the delete-mode preference between "0" and "1", updates the icon and
					// commits. Row taps read the new mode at their next preference lookup.
					String loeschen_einstellung;
									
					prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					SharedPreferences.Editor edt = prefs.edit();	
		    		
		    		loeschen_einstellung = prefs.getString("delete_modus_mood","0");
		        	
		        	if(loeschen_einstellung.equals("0"))
					{
						edt.putString("delete_modus_mood", "1");
						loeschen.setImageResource(R.drawable.delete_modus_on);
						
            	    	Toast.makeText(getApplicationContext(),getResources().getString(R.string.delete_mode_on), Toast.LENGTH_SHORT).show();
					}
			    	else
					{
			    		edt.putString("delete_modus_mood", "0");
			    		loeschen.setImageResource(R.drawable.delete_modus_off);
			    		
            	    	Toast.makeText(getApplicationContext(),getResources().getString(R.string.delete_mode_off), Toast.LENGTH_SHORT).show();
					}
			    	edt.commit();
	        	}
			});
	        
	        
	        
	        ImageButton sortieren = (ImageButton) findViewById(R.id.button_folder);
	        sortieren.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
		        	AlertDialog.Builder builder = new AlertDialog.Builder(Moodlist_Act.this);

	    	        builder.setTitle(R.string.app_name);
	    	        builder.setIcon(R.drawable.rate_mood_yellow);
	    	        builder.setMessage(getResources().getString(R.string.alert_dialog_modus_liste_sort_text));
	    	        
	    	        // The negative button opens the value picker (filter 4), the neutral button
	    	        // loads filter 3 and the positive button filter 2. The latter two rebuild the
	    	        // adapter and count directly.
	    	        builder.setNegativeButton(getResources().getString(R.string.alert_dialog_modus_liste_sort_niedrig_hoch), new DialogInterface.OnClickListener() {

	    	        public void onClick(DialogInterface dialog, int id) {   
	    	        	        
	    	    MoodSpinner(R.drawable.auswahl_aufsteigend,getResources().getString(R.string.alert_dialog_modus_mood),R.layout.alert_dialog_mood);
	    	        	
	    	        }

	    	    });
	    	        
	    	    builder.setNeutralButton(getResources().getString(R.string.alert_dialog_modus_liste_sort_hoch_niedrig), new DialogInterface.OnClickListener() {

	    	        public void onClick(DialogInterface dialog, int id) {

	    	        	endcounter=0;
		        		
		                mooddetails = GetSearchResults(3,null);
		        		


		                listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
		                
		                lv1 = (ListView) findViewById(R.id.list_mood);
			           	lv1.setAdapter(listadapter);
		        		
		        		registerForContextMenu(lv1);
		        		
		        		moodcount = (TextView)findViewById(R.id.mood_count);    		
		        		moodcount.setText(String.valueOf(lv1.getCount()));
	    	        	
	    	        }
	    	    });
	    	        
	    	    builder.setPositiveButton(getResources().getString(R.string.alert_dialog_modus_liste_sort_name), new DialogInterface.OnClickListener() {

	    	        public void onClick(DialogInterface dialog, int id) {

	    	        	endcounter=0;
		        		
		                mooddetails = GetSearchResults(2,null);
		        		


		                listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
		                
		                lv1 = (ListView) findViewById(R.id.list_mood);
			           	lv1.setAdapter(listadapter);
		        		
		        		registerForContextMenu(lv1);
		        		
		        		moodcount = (TextView)findViewById(R.id.mood_count);    		
		        		moodcount.setText(String.valueOf(lv1.getCount()));
	    	        	
	    	        }
	    	    });
	    	    
	    	    builder.show();
				
					}
	        });        	
	        
	        middletext = (TextView) findViewById(R.id.mood_text);
	        middletext.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Shows or hides the search field and clears it both ways, so a hidden field
					// holds no query.
					search =(EditText)findViewById(R.id.text_search);  				
					
					if(open_search == 0)
					{
						open_search = 1;
						search.setText("");
						search.setVisibility(View.VISIBLE);
					}
					else
					{
						open_search = 0;
						search.setText("");
						search.setVisibility(View.GONE);
					}
				}
			});
	        
	        search = (EditText)findViewById(R.id.text_search);
	        
	        search.addTextChangedListener(new TextWatcher() {

	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count) {
	            	temp_item = new ArrayList();
	    			int x=1;
	    			int y=0;
	    			for (Iterator it = mooddetails.iterator(); it.hasNext(); x++)
	     	        {       	
	    				Mood_Item modinitemsdetailsstart = (Mood_Item) it.next();   				
	    				String text1 = modinitemsdetailsstart.getReason().toLowerCase();	    				

	    				if(modinitemsdetailsstart.getReason().contains(s) || text1.contains(s.toString().toLowerCase()))
	    				{
	    					item_details = new Mood_Item();
	    			        item_details.setMoodId(modinitemsdetailsstart.getMoodId());
	    			        item_details.setValue(modinitemsdetailsstart.getValue());
	    			        item_details.setReason(modinitemsdetailsstart.getReason());
	    			        item_details.setDate(modinitemsdetailsstart.getDate());
	    			        item_details.setTime(modinitemsdetailsstart.getTime());
	    			        item_details.setAudioURL(modinitemsdetailsstart.getAudioURL());
	    			        item_details.setImageNumber(1);
	    			    	    
	    			    	temp_item.add(item_details);	    					
	    					y++;
	    				}		    				
	     	        }	    			
	    			
	    			listadapter = new Mood_Adapter(Moodlist_Act.this, temp_item);
	    			listadapter.notifyDataSetChanged();
	    			lv1.setAdapter(listadapter);
		    		lv1.invalidateViews();
		    		
	            	moodcount.setText(String.valueOf(y));
	            }

	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	            }

	            @Override
	            public void afterTextChanged(Editable s) {

	            }
	        });
	        
		    // The ad view is kept so it can be paused, resumed and destroyed with the activity.
		    adView = Ad_View.ShowView(this);
	    }
	 	
	 
	 	@Override
	    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
	        if (v.getId() == R.id.list_mood) {
	       	menu.setHeaderTitle(R.string.app_name);
	       	String[] menuItems = getResources().getStringArray(R.array.values_modus_list);
	       	
	       	for (int i = 0; i<menuItems.length; i++) {
	       	menu.add(Menu.NONE, i, i, menuItems[i]);
	        }
	       	return;
	        } 
	} 

	 	private AdView adView;
	 	
	    @Override
	    public void onDestroy() {
	        // Releases the ad view and any player, so audio does not outlive the activity.
	        if (adView != null) {
	            adView.destroy();
	        }
	        if (mediaPlayer != null) {
	            mediaPlayer.release();
	            mediaPlayer = null;
	        }
	        super.onDestroy();
	        finish();
	    }
	 	
	    @Override
	    public void onBackPressed() {
	    	// Resets the spinner skip flag so the next MoodSpinner dialog ignores its initial
	    	// callback again.
	    	first = true;
	    	finish();
	    }	    
	    
	    	@Override
		    public void onPause() {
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
		        
		        // Calls SlideMenu.setSlideMenu on every resume, after the one-time createSlideMenu
		        // in onCreate.
		        SlideMenu.setSlideMenu(this);  
		    }
		    
		    @Override
			public void onSaveInstanceState(Bundle savedInstanceState) {
		    	// Makes sure the saved state carries an entry; onCreate restarts from the start
		    	// screen whenever it receives saved state.
		    	savedInstanceState.putString("new_start", "new_start");
			    super.onSaveInstanceState(savedInstanceState);
			}  
		    
		    @Override
	        public boolean onCreateOptionsMenu(Menu menu) {
	        	getMenuInflater().inflate(R.menu.lite_menu, menu);
	            return true;
	        }   
	       
		        @SuppressLint({ "NewApi", "NewApi", "NewApi" })
				@Override
	        public boolean onOptionsItemSelected(MenuItem item) {        	
				// Options-menu handling is passed to LitleMenu.
				return LitleMenu.handleOnItemSelected(item, Moodlist_Act.this);
	        }
	        
	        @Override
	        public void onStart() {
	            // Each return to the visible state reloads the unfiltered list, so a sort, value
	            // filter or search result shown before leaving is replaced.
	            super.onStart();
           	   
		    	mooddetails = GetSearchResults(1,null);
	            listadapter = new Mood_Adapter(Moodlist_Act.this, mooddetails);
	    		lv1.setAdapter(listadapter);
			            
	        	moodcount.setText(String.valueOf(lv1.getCount()));   	   			
	        }
	        
	        @Override
	        public void onStop() {
	  			super.onStop();
	  		}
}
