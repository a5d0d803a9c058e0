package com.fenrivio.mood;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_Mood;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import uit.toannguyen.datetimepicker.DateTimePickerDialog;
import uit.toannguyen.helpers.Helper;
import com.fenrivio.startlite.R;

public class Mood_Act extends Activity implements OnSeekBarChangeListener{

	//******************************************* Object and variable declaration ***********//
	
	public static String datetime, time, reason, value, militime;
	public static TextView moodcount, countfolderdatas, progressmoodv;
	public static SharedPreferences prefs;
	public static EditText moodreasontxt;
	public static TimePicker timepick;
	public static DatePicker datepick;
	public static SeekBar moodseekbar;
	/**
	 * A value of 1 means the user confirmed a date in the picker, and 0 means the picker's default
	 * time is used.
	 */
	public static int date_time_check = 0;
	public static int endcounter = 0;
	public String datum_txt, time_txt;
	private AdView adView;
	protected static final int RESULT_SPEECH = 1;
	public DateTimePickerDialog dtpDialog;
	public static TextView dateandtime;
	public String act_date_time;
	
	public static Mood_Directory_Adapter adapter;
	public static ArrayList directorydetails; 
	public static MenuAdapter menuadapter;
	public static MenuAdapterDetails menu_details;
	public static ArrayList menuadapterdetails;
	public static ListView menulv;
   
	public static String foldercount;
    public static ListView lv1;							//list for folder view
	public static Mood_Directory_Item item_details;
	public static Mood_Directory_Item obj_itemDetails;
	public static String cat, group, directoryid;
	//***************************************** End of Object and variable declaration ***********//
	
	//************************************************ onCreate *******************************//
	//onCreate function
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.mood_act);
        
        // A restored instance finishes and reopens Start_Act instead of rebuilding its state.
        // Because onSaveInstanceState always stores a key, any restore reaches this branch.
        // finish() does not stop onCreate, so the views below are still set up for the closing
        // instance.
        if (savedInstanceState != null){
        	finish();
        	Intent i = new Intent(getApplicationContext(), Start_Act.class);
        	startActivity(i);
        } 
        
        // Set the color of the title bar
        View title = getWindow().findViewById(android.R.id.title);
        if(title != null){
            ViewParent titleBar = title.getParent();
            if(titleBar != null && (titleBar instanceof View)){
                ((View)titleBar).setBackgroundColor(Color.rgb(72, 70, 72));
            }
        }
        
		SlideMenu.createSlideMenu(this);
		// date_time_check is static and outlives earlier instances, so it is reset here. Otherwise
		// a pick made in an older instance would keep the add button from reading the picker's
		// default time.
		date_time_check = 0; 
		
		//localized labels for the date and time picker
		datum_txt = getResources().getString(R.string.datumreminder);
		time_txt = getResources().getString(R.string.timereminder);
		
		moodseekbar = (SeekBar)findViewById(R.id.seekBar1);
		// Progress runs 0..8 and is shown as 1..9 by onProgressChanged. For example, a progress of
		// 8 shows "9".
		moodseekbar.setMax(8);
		moodseekbar.setProgress(8); 
		//start with the highest mood shown in green
		setProgressBarColor(moodseekbar, Color.rgb(73, 169, 53));
		// The listener is registered after setProgress(8), so that first call does not reach
		// onProgressChanged. progressmoodv is only assigned on the next line. Until the bar is
		// moved, the value label keeps its layout text.
		moodseekbar.setOnSeekBarChangeListener(this);
		progressmoodv = (TextView)findViewById(R.id.progressvalue);
		
		moodcount = (TextView)findViewById(R.id.moodcount);
		Db_Mood db = new Db_Mood(this);
		
		//get number of mood datas and put it in the total moods field
		moodcount.setText(String.valueOf(db.getMoodsCount()));
		db.close();
		
		//Info Button Click
		final ImageButton info_btn2 = (ImageButton)findViewById(R.id.buttInfo1);
		info_btn2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Info.ShowInfo(Mood_Act.this, 15);
			}
		});

		//Back Button Click
		final ImageButton back_btn_scr = (ImageButton)findViewById(R.id.buttBack1);
		back_btn_scr.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DecisionTree_Act.counterid = 0;
		        Intent i = new Intent(Mood_Act.this, Start_Act.class);
		        startActivity(i);
			}
		});
		
		//Microphone button Click
		final ImageButton microphone_btn = (ImageButton)findViewById(R.id.buttMicro);
		microphone_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// moodreasontxt is assigned here, before the recognizer starts, because
				// onActivityResult writes into it.
				moodreasontxt = (EditText)findViewById(R.id.moodreason);
				Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				try{
				startActivityForResult(voiceIntent, RESULT_SPEECH);
				// The reason field is cleared only if the recognizer activity could be started. On
				// ActivityNotFoundException the typed text is kept and a toast is shown.
				moodreasontxt.setText("");
				}catch(ActivityNotFoundException a){
				Toast.makeText(getApplicationContext(),R.string.moodfalse,Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		//Button for mood chart with Results
		final ImageButton mood_chart_btn = (ImageButton)findViewById(R.id.buttMood_chart);
		mood_chart_btn.setOnClickListener(new  OnClickListener() {
			public void onClick(View v) {
				GoToChart(R.drawable.mood_icon_passport
                		, getResources().getString(R.string.mood_chart_title)
                		, R.layout.dialog_darkorange);
			}
		});
		
		//Create dateandTimepicker 
        dtpDialog = new DateTimePickerDialog(this, datum_txt, time_txt);
        dateandtime = (TextView) findViewById(R.id.textDateAndTime);
        // The field starts with the picker's initial date. showReminderPicker later parses it back
        // with the same pattern.
        dateandtime.setText(Helper.dateToString(dtpDialog.getDate(), "MM-dd-yyyy/HH:mm"));
        dateandtime.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showReminderPicker();
			}
		}); 
        
		//button for adding new moods
		final ImageButton add_btn = (ImageButton)findViewById(R.id.buttAdd);
		add_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				progressmoodv = (TextView)findViewById(R.id.progressvalue);
				value = progressmoodv.getText().toString();
				moodreasontxt = (EditText)findViewById(R.id.moodreason);
				reason = moodreasontxt.getText().toString();
				
				// Only an empty reason is rejected. A reason of only spaces is still saved.
				if (reason.equals("")){
					Toast.makeText(getApplicationContext(),R.string.moodcategory,Toast.LENGTH_SHORT).show();
				}else {
					
				// A value of 0 means no date was confirmed in the picker, so the time fields come
				// from dtpDialog's initial date. When it is 1, dialog_onclick has already filled
				// time, datetime and militime.
				if (date_time_check == 0) {
					
					// Only minutes are padded. For example, 9:05 becomes "9:05" and 14:30 becomes
					// "14:30", while the hour is never padded.
					if (dtpDialog.getMinute() < 10){
						time = dtpDialog.getHour()+":0"+dtpDialog.getMinute();
					}else{
						time = dtpDialog.getHour()+":"+dtpDialog.getMinute(); 
					}
					//getMonth() is zero-based, so 1 is added
					datetime = (dtpDialog.getMonth() + 1)+"-"+dtpDialog.getDayMonth()+"-"+dtpDialog.getYear();
					militime = dtpDialog.getMillis();
				}

				moodcount = (TextView)findViewById(R.id.moodcount);
				AddMood(R.drawable.mood_icon_passport
                		, getResources().getString(R.string.mood_chart_title)
                		, R.layout.dialog_darkblue);	
			}
			}
		});
		
		//button for going to the mood directory
		final ImageButton directory_btn = (ImageButton)findViewById(R.id.buttChooseDirectory);
		directory_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
		        Intent i = new Intent(Mood_Act.this, Mood_Directory_Act.class);
		        startActivity(i);
			}
		});
		
		// show the ad view
		adView = Ad_View.ShowView(this);
    }
    
  //************************************************ End of onCreate ************************//
    
    //******************************************************* Lifecycle *******//
    //onDestroy function
    public void onDestroy(){
    	// The ad view is released before the activity is torn down. onPause and onResume likewise
    	// pause and resume it before calling super.
    	if (adView != null){
    		adView.destroy();
    	}
    	
    	super.onDestroy();
        finish();
    } 
    
    public void onPause(){
    	if (adView != null){
    		adView.pause();
    	}
    	
    	super.onPause();
    }
    
    protected void onResume() {
    	if (adView != null){
    		adView.resume();
    		
    	}
        super.onResume();  
        
        SlideMenu.setSlideMenu(this);
        
        moodcount = (TextView)findViewById(R.id.moodcount);
		Db_Mood db = new Db_Mood(this);
		
		//get number of mood datas and put it in the total moods field
		moodcount.setText(String.valueOf(db.getMoodsCount()));
		db.close();
    }
  //******************************************************* End of Lifecycle ***************//
 
    //************************************* Database Functions ***********************************//
    public void AddMood(int icon, String title, int layoutId){
    	final Dialog dialog = new Dialog(this);

        //request a left icon and set the layout
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(layoutId);
        dialog.setTitle(title);

        //set the top left icon
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
        
        //fill the width of the dialog window
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        //show the dialog
        dialog.show();
        // The full-width layout is applied to the window after show().
        dialog.getWindow().setAttributes(lp);
        
        directorydetails = GetSearchResults();

        
        //send the results to the function to populate the list view
    	adapter = new Mood_Directory_Adapter(this, directorydetails);
  	   	lv1 = (ListView) dialog.findViewById(R.id.directoryList);
  	   	lv1.setAdapter(adapter);
  	   	registerForContextMenu(lv1);
  	   	countfolderdatas =(TextView)dialog.findViewById(R.id.counterfoldermoodmatches);
  	   	countfolderdatas.setText(String.valueOf(lv1.getCount()));
  	   	foldercount = String.valueOf(lv1.getCount());
  	   	
  	   lv1.setOnItemClickListener(new AdapterView.OnItemClickListener(){			
			public void onItemClick(AdapterView<?> av, View view, int position, long id){
				cat = ((TextView) view.findViewById(R.id.itemCat)).getText().toString();
				// itemCatId (the folder id) must hold an integer. Integer.valueOf throws
				// NumberFormatException on any other text.
				int countid = Integer.valueOf(((TextView) view.findViewById(R.id.itemCatId)).getText().toString());
				
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				int menudetails = prefs.getInt("md_tv", 0); 
				int tvlite = Settings.TV;
				
				// When the tapped directory id is above 14 and either the md_tv preference or
				// Settings.TV is 1, info page 100 is shown and nothing is saved.
				if ((countid > 14) && ((menudetails == 1) || (tvlite == 1))){
					Info.ShowInfo(Mood_Act.this, 100);
				}else {
					Mood_Item mood = new Mood_Item(null, value, reason, datetime, time, militime, "", cat);
					
					// Inserting Moods
					new Db_Mood(getApplicationContext()).addMood(mood);
					
					// The total is read back from the database after the insert rather than
					// incremented locally.
					Db_Mood db2 = new Db_Mood(Mood_Act.this);
					moodcount.setText(String.valueOf(db2.getMoodsCount()));
					db2.close();
		   	        
					Toast.makeText(getApplicationContext(),R.string.moodfalsetrue,Toast.LENGTH_SHORT).show();
					
					// After an insert, the list in the same dialog is rebuilt so the per-directory
					// counts include the new mood. The dialog stays open for further picks.
					directorydetails = GetSearchResults();
			        
			        //send the results to the function to populate the list view
			    	adapter = new Mood_Directory_Adapter(Mood_Act.this, directorydetails);
		  	   	    lv1 = (ListView) dialog.findViewById(R.id.directoryList);
		  	   	    lv1.setAdapter(adapter);
		  	   	    registerForContextMenu(lv1);
		  	   	    countfolderdatas =(TextView)dialog.findViewById(R.id.counterfoldermoodmatches);
		  	   	    countfolderdatas.setText(String.valueOf(lv1.getCount()));	
		  	   	    foldercount = String.valueOf(lv1.getCount());

				}
			}});
    }
    
    /**
     * Builds a fresh list of directory items from the database, each with image number 1. With no
     * directories it returns an empty list.
     */
    public ArrayList GetSearchResults(){
    	int counter;
    	ArrayList dlist;

     //place the search results to the arraylist to send to the adapter
        dlist = new ArrayList();
     //read all mood directories from the database
        counter = 1;
        Db_Mood db = new Db_Mood(getApplicationContext());
        List<Mood_Directory_Item> directorylist = db.getAllDirectories();
        for (Mood_Directory_Item cn : directorylist) {
         //Retrieve the information in the database
        	item_details = new Mood_Directory_Item();
            item_details.setId(cn.getId());
            item_details.setCategory(cn.getCategory()); //set category	        		                        		                   
            item_details.setCat(cn.getCat()); //set directory
            item_details.setCount(cn.getCount());	 //set the count
            item_details.setImageNumber(1);	 //set the image number
        	//add the item to the array
            dlist.add(item_details);
            counter++;
         }
        return dlist;
        }

    /**
     * Showing up the Mood Chart window.
     * @param icon drawable shown left of the title
     * @param title dialog title
     * @param layoutId dialog layout
     */
    public void GoToChart(int icon, String title, int layoutId){
    	final Dialog dialog = new Dialog(this);

        //request a left icon and set the layout
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(layoutId);
        dialog.setTitle(title);

        //set the top left icon
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
        
      //fill the width of the dialog window
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        //show the dialog
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        
        directorydetails = GetSearchResults();
        
        //send the results to the function to populate the list view
    	adapter = new Mood_Directory_Adapter(this, directorydetails);
  	   	lv1 = (ListView) dialog.findViewById(R.id.directoryList);
  	   	lv1.setAdapter(adapter);
  	   	registerForContextMenu(lv1);
  	   	countfolderdatas =(TextView)dialog.findViewById(R.id.counterfoldermoodmatches);
  	   	countfolderdatas.setText(String.valueOf(lv1.getCount()));	
  	   	foldercount = String.valueOf(lv1.getCount());
  	   	
        //open the chart for the selected category
   	   	lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> av, View view, int position, long id){
			
				cat = ((TextView) view.findViewById(R.id.itemCat)).getText().toString();
        		group = ((TextView) view.findViewById(R.id.itemCategory)).getText().toString();
        		
				//open up the mood chart activity
       			Intent detailsintent = new Intent(Mood_Act.this,MoodChart_Act.class);
       			
       			// "catchart" "1" asks MoodChart_Act for one category and group. The all-moods
       			// button below sends "0" with an empty group.
       			detailsintent.putExtra("id", "0");				
       			detailsintent.putExtra("catchart", "1");
       			detailsintent.putExtra("cat", cat);
       			detailsintent.putExtra("group", group);
       			
       			startActivity(detailsintent);
		}});
   	   	
   	   	//open the chart for all moods
   	   	ImageButton amm_btn = (ImageButton)dialog.findViewById(R.id.buttGotoallmoodsbtn);
   	   	amm_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				//open up the mood chart activity
       			Intent detailsintent = new Intent(Mood_Act.this,MoodChart_Act.class);
       			
       			detailsintent.putExtra("id", "0");				
       			detailsintent.putExtra("catchart", "0");
       			detailsintent.putExtra("group", "");
       			
       			startActivity(detailsintent);
			}
		});
    }
    
	//************************************* Other Functions **************************************//
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode )
		{
			case RESULT_SPEECH:
				// A cancelled recognition, or one without data, leaves the reason field empty,
				// since it was cleared before launch. Only the first recognized phrase is used.
				if (resultCode == RESULT_OK && null != data){ 
					//take the first recognized phrase as the mood reason
					ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
	
					moodreasontxt.setText(text.get(0));
				}
				 break;
		}
	}
	
	public void setProgressBarColor(ProgressBar progressBar, int color) {
	    LayerDrawable ld = (LayerDrawable) progressBar.getProgressDrawable();
	    // This assumes the progress drawable is a LayerDrawable whose progress layer is a
	    // ClipDrawable. Any other drawable causes a ClassCastException. SRC_IN tints only the
	    // filled part of the bar.
	    ClipDrawable d1 = (ClipDrawable) ld.findDrawableByLayerId(android.R.id.progress);
	    d1.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}
	
  //*************************************** State and Stop **********************************//
	//mark the saved state so a restored activity restarts from the start screen
	public void onSaveInstanceState(Bundle savedInstanceState) {
		  // This key makes the saved Bundle non-null on restore, and onCreate sends a restored
		  // instance back to the start screen.
		  savedInstanceState.putString("new_start", "new_start");
		  super.onSaveInstanceState(savedInstanceState);
	}
	
    public void onStop(){
		super.onStop();
	}
  //***************************************** End of State and Stop **********************************//

    //******************************************* Menu ***************************************//
    //initialize the standart menu
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.layout.menu, menu);
        return true;
    }
    
    //detect the click on one of the menu buttons
    @SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public boolean onOptionsItemSelected(MenuItem item) {
    	return LitleMenu.handleOnItemSelected(item, this);
    } 
    //******************************************* End of Menu ********************************//
    
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0..3 (shown as 1..4) is drawn grey, and 4..8 (shown as 5..9) green.
		if (progress <= 3){
			setProgressBarColor(seekBar, Color.rgb(75, 75, 75));
		}else{
			setProgressBarColor(seekBar, Color.rgb(73, 169, 53));
	}

		progressmoodv.setText(Integer.toString(progress+1));
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	//************************************* Date and time picker function and time picker controll ***********************//
	DialogInterface.OnClickListener dialog_onclick = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

            Date date;

            try {
                // Only clicks from a DateTimePickerDialog are handled, and only the positive
                // button changes anything. Cancel keeps the previous date, time and flag.
                if (dialog.getClass() == DateTimePickerDialog.class) {
                	//create a textfield for the choosen time and date
                    dateandtime = (TextView) findViewById(R.id.textDateAndTime);
                    
                    switch (which) {
                        case Dialog.BUTTON_POSITIVE:
                            //Date the users choose is logged in this variable
                            date = ((DateTimePickerDialog) dialog).getDate();
                            //set the choose date and time in the textfield
                            dateandtime.setText(Helper.dateToString(date,
                                    "MM-dd-yyyy/HH:mm"));
                            //mark that an time and date was choose
                            date_time_check = 1;
                            
                            //pad minutes below 10 with a zero
                            if (dtpDialog.getMinute() < 10){
                            	// dtpDialog is the same dialog that was clicked, since
                            	// showReminderPicker assigns it before showing.
                            	time = dtpDialog.getHour()+":0"+dtpDialog.getMinute();
                            }else{
                            	time = dtpDialog.getHour()+":"+dtpDialog.getMinute(); 
                            }
                            //getMonth() is zero-based, so 1 is added
                            datetime = (dtpDialog.getMonth() + 1)+"-"+dtpDialog.getDayMonth()+"-"+dtpDialog.getYear();
                            militime = dtpDialog.getMillis();           
                            break;
                    }
                }
            } catch (final Exception e) {
            }
        }
	};
	/* Shows the dialog to pick a date and time */
    public void showReminderPicker() {
        // A new picker is built on every tap and seeded from the text field, so it reopens at the
        // last confirmed date. The pattern "MM-dd-yyyy/HH:mm" must match the one used to write the
        // field in onCreate and dialog_onclick.
        dtpDialog = new DateTimePickerDialog(this, datum_txt,
                time_txt);

        String myDate = dateandtime.getText().toString(); 
        Date startDate;
		Date date = null;
		startDate = new Date();
		date = Helper.stringToDate(myDate, "MM-dd-yyyy/HH:mm");
		Calendar c = Calendar.getInstance();
		c.setTime(date);
    
        dtpDialog.setDateTime(c);
        dtpDialog.setIcon(R.drawable.calendar_pick);
        dtpDialog.setButton(Dialog.BUTTON_POSITIVE,
                getResources().getString(R.string.ok), dialog_onclick);
        dtpDialog.setButton(Dialog.BUTTON_NEGATIVE,
                getResources().getString(R.string.cancel), dialog_onclick);
        dtpDialog.show();
    }
   //************************************* End of Date and time picker function and time picker controll ***********************//	
}
