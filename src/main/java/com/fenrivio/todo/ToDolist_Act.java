package com.fenrivio.todo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ToDo;
import com.fenrivio.pref.AudioRecorder;
import com.fenrivio.pref.Preferences_Frag_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import uit.toannguyen.datetimepicker.DateTimePickerDialog;
import uit.toannguyen.helpers.Helper;

public class ToDolist_Act extends Activity implements OnCompletionListener {

	public static final String PACKAGE_NAME = "com.fenrivio.startlite";

	String customPref;
	public static String value;
	boolean checkboxPref;
	public static String languagePref;
	public static SharedPreferences prefs;
	/**
	 * cat and folderid come from the launch intent, itemid and oldprogress are set by the context
	 * menu or a row tap before a dialog opens, and tasktxt seeds the edit dialog's text field.
	 */
	public static String flag,folderid,foldername,time,priotodo,oldprogress,datetime,militime,tododate="",
			selected,task,itemid,todotime,tasktxt,rtask,link,rssatomlink,alarmon,cat,catname,catid,group,todofiltersingle;
	public static EditText folderkuerzel;
	public static Spinner spinvalues,alarmspinvalues,taskspinvalues;
	public static String checkalarm,checkrtask;
	public static List todoitems;
	public static EditText foldernametext;
	public static String foldercount;
	/**
	 * Only StartDirectory uses this shared dialog; the other dialog methods create their own local
	 * dialog named d.
	 */
	public static Dialog d;	
	public static ToDo_Directory_Adapter adapter2;
	public static Button alarms;
	/**
	 * A value of 0 selects queries that ignore the category, and any other value makes
	 * GetSearchResults filter by cat; it is parsed from the intent's catchart string and is 0 when
	 * that extra is absent.
	 */
	public static Integer catchart;
	public static String catchartstr,movefolderid,folderodercat;	
	public static int notify,todofilter,folderodercatnichtvorhanden,folderodercatvorhanden;
	
	public static int todoid=0;
	public static List siteList;
	public static List siteList2;
	public AlarmReceiver alarmreceiver;
	public AlarmTaskReceiver alarmtaskreceiver;
	public static ArrayList temp_item;
	/**
	 * Alarm dialog values: alarmvalue comes from the repeat spinner, taskvalue is the task
	 * spinner's choice in milliseconds, and alarmtaskset with alarmtaskvalue are what the set
	 * button passes to AlarmReceiver.
	 */
	public static int date_time_check=0,alarmtaskposition,alarminterval,alarmselect,alarmvalue,onetimeorrep,
			alarmposition,alarmtaskset,taskselect,taskvalue;
	public static long alarmtaskvalue;
	public static String language;
	public static TextView countfolderdatas;
	public static int dId;	
	public static Locale locale;
	/**
	 * The edit dialog shows this as date + "/" + time, which is the shape showReminderPicker
	 * parses with the MM-dd-yyyy/HH:mm pattern.
	 */
	public String act_date_time;    
	private AdView adView;	
	
	/**
	 * Shows a full-width dialog with play and stop buttons for the audio at pfadurl. checkaudio is
	 * 1 while playback is paused, so play can resume the same AudioRecorder instead of creating a
	 * new one.
	 */
	public void AudioRecord(int icon, String title, int view){
		
		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(view);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,icon);
		
		// Copying the current attributes keeps the dialog's other window settings; only width and
		// height are overridden, and they are applied after show().
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(d.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);
		
		final ImageButton playbutton = (ImageButton) d.findViewById(R.id.playbutton);
		playbutton.setOnClickListener(new OnClickListener() 
			{
			public void onClick(View v) {

					// Flag 1 is set only by stop or dismiss, and only when audio is non-null, so
					// the resume branch always has a recorder to call.
					if (checkaudio==1){
					 audio.startAudio(pfadurl);
					 checkaudio=0;
					} else {
					 audio = new AudioRecorder(Start_Act.class);		 
					 audio.startAudio(pfadurl);
					 playbutton.setEnabled(true);
					}
					 }
		});
		
		final ImageButton stopButton = (ImageButton) d.findViewById(R.id.stopbutton);
		stopButton.setOnClickListener(new OnClickListener() 
			{
			public void onClick(View v) {
				
				// A second stop tap does nothing, because pausing happens only when the flag is 0;
				// the flag then tells play to resume.
				if (checkaudio==0 && audio != null){
					audio.pauseAudio();	
					checkaudio=1;
				}
				
				}

		});
		
		// Closing the dialog pauses playback the same way as the stop button, so the audio does
		// not outlive the dialog.
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				if (checkaudio==0 && audio != null){
					audio.pauseAudio();	
					checkaudio=1;
				}
			}
		});		
		playbutton.setOnClickListener(new ToDolist_Act$18(this, d));
		stopButton.setOnClickListener(new ToDolist_Act$19(this, d));
		d.setOnDismissListener(new ToDolist_Act$20(this, d));
		
	}
	
	public ArrayList GetDirectory(){
								
		   ArrayList datas = new ArrayList();							
		   int i = 1;
		   
		   final Db_ToDo db = new Db_ToDo(getApplicationContext());
		   
		   List items = db.getAllDirectories();
		   
		   for (Object entry : items) {
			  
			  ToDo_Directory_Item source = (ToDo_Directory_Item) entry;
			  // item_details2 is a static field, so after the loop it refers to the last folder
			  // copied, or is left unchanged when there are none.
			  item_details2 = new ToDo_Directory_Item();

			  item_details2.setId(source.getId());					
			  item_details2.setCategory(source.getCategory());
			  item_details2.setCat(source.getCat());
			  item_details2.setProgress(source.getProgress());
			  item_details2.setPrio(source.getPrio());
			  item_details2.setCount(source.getCount());						 
			  item_details2.setImageNumber(1);
			  datas.add(item_details2);
			  i++; 
		   } 
		   return datas;
}
	
	public ArrayList GetSearchResults(int todofilter, String todofiltersingle){
	
		   ArrayList datas = new ArrayList();
		   int i = 1;						   
		   ToDolist_Act.todofilter=todofilter;
		   ToDolist_Act.todofiltersingle = todofiltersingle;		   		   
		   final Db_ToDo db = new Db_ToDo(getApplicationContext());
		   
		   // catchart 0 selects the queries without a category, and any other value filters by
		   // cat. Filter 1 and any unlisted value load the same list. Filter 4 uses
		   // todofiltersingle.
		   switch (ToDolist_Act.todofilter){
		   
		   case 1:	   
		   if (catchart==0) {
		   todoitems = db.getAllToDos2();
		   } else {
		   todoitems = db.getAllToDos(cat);			
		   }
		   break;
			   
		   case 2:
		   if (catchart==0) {
		   todoitems = db.getAllToDos1to4NC();			   
		   } else {
		   todoitems = db.getAllToDos1to4(cat);				
		   }
		   break;
		   
		   case 3:
		   if (catchart==0) {
		   todoitems = db.getAllToDos5to9NC();
		   } else {
		   todoitems = db.getAllToDos5to9(cat);		   
		   }	
		   break;
		   
		   case 4:
		   if (catchart==0) {
		   todoitems = db.getAllSingleToDosNC(ToDolist_Act.todofiltersingle);			   
		   } else {
		   todoitems = db.getAllSingleToDos(ToDolist_Act.todofiltersingle,cat);
		   }	
		   break;
		   
		   default :
		   if (catchart==0) {
		   todoitems = db.getAllToDos2();
		   } else {
		   todoitems = db.getAllToDos(cat);			
		   }	
		   break;
		   
		   }
		  
		   // Each row is copied field by field: id, prio, task, date, time, audio URL, progress,
		   // alarm and rtask, plus image number 1.
		   for (Object entry : todoitems) {
			  
			  ToDo_Item source = (ToDo_Item) entry;
			  item_details = new ToDo_Item();
			  item_details.setToDoId(source.getToDoId());
			  item_details.setPrio(source.getPrio());
			  item_details.setTask(source.getTask());
			  item_details.setDate(source.getDate());
			  item_details.setTime(source.getTime());
			  item_details.setAudioURL(source.getAudioURL());
			  item_details.setProgress(source.getProgress());					
			  item_details.setAlarm(source.getAlarm());
			  item_details.setRTask(source.getRTask());						 
			  item_details.setImageNumber(1);
			  datas.add(item_details);
			  i++; 
		   } 
		   return datas;
	}
	
	public void FilterSpinner(int icon, String title, int view){	
		
		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(view);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,icon);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(d.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);
		
		spinvalues = (Spinner) d.findViewById(R.id.moodvalues);
		
		spinvalues.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				ToDolist_Act.spinvalues.setSelection(position);
				final Db_ToDo db = new Db_ToDo(getApplicationContext());
				// The position is saved as-is, so the first entry writes "0"; PrioSpinner writes
				// position + 1 instead.
				db.updatePrio(itemid,String.valueOf(position));	
                deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));	
			    d.dismiss();
			    
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});	
		
		// Cancelling reloads the list without any database change.
		d.setOnCancelListener(new OnCancelListener() {			
			@Override
			public void onCancel(DialogInterface arg0) {
	        	deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));					
			}
		});                
		spinvalues.setOnItemSelectedListener(new ToDolist_Act$10(this, d));
		d.setOnCancelListener(new ToDolist_Act$11(this));

	}
	
	/**
	 * Same dialog flow as FilterSpinner, but the stored prio is one higher than the position, so
	 * prios from this dialog start at 1.
	 */
	public void PrioSpinner(int icon, String title, int view){	

		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(view);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,icon);

				
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(d.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);

		spinvalues = (Spinner) d.findViewById(R.id.moodvalues);
		
		spinvalues.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				ToDolist_Act.spinvalues.setSelection(position);
				final Db_ToDo db = new Db_ToDo(getApplicationContext());				
				// Example: the third entry (position 2) stores prio "3".
				db.updatePrio(itemid,String.valueOf(position+1));	
                deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));					
			    d.dismiss();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});	
	
		d.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
	        	deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));					
			}
		});
		spinvalues.setOnItemSelectedListener(new ToDolist_Act$12(this, d));
		d.setOnCancelListener(new ToDolist_Act$13(this));
		
	}
	
	/**
	 * Same flow as FilterSpinner, but the choice is saved as progress and the folder average is
	 * updated as well.
	 */
	public void ProgressSpinner(int icon, String title, int view){	

		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(view);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,icon);

				
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(d.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);

		spinvalues = (Spinner) d.findViewById(2131034515);
		
		spinvalues.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				ToDolist_Act.spinvalues.setSelection(position);
				final Db_ToDo db = new Db_ToDo(getApplicationContext());
				
				// Each position is a 5 % step: position n writes n*5 as text, from "0" at position
				// 0 to "100" at position 20. A position above 20 writes nothing, but the folder
				// average below is still recomputed.
				switch (position){
				
				case 0:
				db.updateProgress(itemid, "0");
				break;
				
				case 1:
				db.updateProgress(itemid, "5");						
				break;

				case 2:
				db.updateProgress(itemid, "10");						
				break;

				case 3:
				db.updateProgress(itemid, "15");						
				break;

				case 4:
				db.updateProgress(itemid, "20");						
				break;

				case 5:
				db.updateProgress(itemid, "25");						
				break;

				case  6:
				db.updateProgress(itemid, "30");						
				break;

				case 7:
				db.updateProgress(itemid, "35");						
				break;

				case 8:
				db.updateProgress(itemid, "40");						
				break;

				case 9:			
				db.updateProgress(itemid, "45");						
				break;

				case 10:		
				db.updateProgress(itemid, "50");						
				break;

				case 11:
				db.updateProgress(itemid, "55");						
				break;

				case 12:
				db.updateProgress(itemid, "60");						
				break;

				case 13:
				db.updateProgress(itemid, "65");						
				break;

				case 14:		
				db.updateProgress(itemid, "70");						
				break;

				case 15:	
				db.updateProgress(itemid, "75");						
				break;

				case 16:	
				db.updateProgress(itemid, "80");						
				break;

				case 17:
				db.updateProgress(itemid, "85");						
				break;

				case 18:
				db.updateProgress(itemid, "90");						
				break;

				case 19:
				db.updateProgress(itemid, "95");						
				break;

				case 20:
				db.updateProgress(itemid, "100");						
				break;

				}
				db.close();
				
				// recalculate the folder progress from the changed todo progress
				Db_ToDo db2 = new Db_ToDo(getApplicationContext());
				double oldcatworth = db2.getCProgress(cat);
				// Repeats the switch mapping (position*5), so the delta matches the value just
				// written.
				final double newprogress =  Double.valueOf(String.valueOf(position*5));
				// oldprogress must parse as a number, or Double.valueOf throws
				// NumberFormatException.
				double cprogress = newprogress - Double.valueOf(oldprogress);
				double oldnewprogress =  oldcatworth + cprogress;
				// The count is taken from the list as it still shows, before the reload below.
				int itemcount = lv1.getCount();
			
				// Rounding to a whole number first keeps the string parseable by Integer.valueOf.
				String oldnewprogress2 =  String.valueOf( Math.round(oldnewprogress));
				
				Db_ToDo db3 = new Db_ToDo(getApplicationContext()); 
				double oldcatworth2 =  Integer.valueOf(oldnewprogress2); 
				
				 int pprogress2 = (int)Math.round((100.0/ (itemcount*100.0)*oldcatworth2));																	
				
				// The sum is read by cat but the average is written by folderid, so both must
				// identify the same folder.
				db3.updateCatProgress(folderid, String.valueOf(pprogress2));
				db3.close();
				db2.close();
	        	deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));					

			    d.dismiss();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});	
	
		d.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
	        	deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));					
			}
		});
		spinvalues.setOnItemSelectedListener(new ToDolist_Act$14(this, d));
		d.setOnCancelListener(new ToDolist_Act$15(this));
		
	}
	
	/**
	 * Builds one plain-text summary from the title/content pairs, copies it to the clipboard and
	 * opens a share chooser with the same text, using title0 as the subject.
	 */
	@SuppressLint({ "NewApi", "ServiceCast" })
	public void SendData(String headr, String title0, String title1, String title2, String title3, String title4, String title5, String content5, String content, String content1, String content2, String content3, String pfadurl, int attachment){	         
		 Intent mail = new Intent(android.content.Intent.ACTION_SEND);
		 mail.putExtra(android.content.Intent.EXTRA_EMAIL, ""); 
		 mail.putExtra(android.content.Intent.EXTRA_SUBJECT, title0); 
		 // Body layout: headr, then "title1 content", "title2 content1", "title3 content2" and
		 // "title4 content3", each followed by a blank line, then title5 and content5 as separate
		 // paragraphs. With an empty headr the text starts with a newline.
		 mail.putExtra(android.content.Intent.EXTRA_TEXT, headr + "\n" + title1 + " " + content + "\n\n" + title2 + " " + content1 + "\n\n" + title3 + " " + content2 + "\n\n" + title4 + " " + content3 + "\n\n" + title5 + "\n\n" + content5 + "\n"); 
		 mail.setType("text/plain");		
		 if (attachment==1){
		 mail.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+pfadurl));
		 }
		 // ClipData and the content ClipboardManager exist from API 11 (Honeycomb); older devices
		 // fall back to the text ClipboardManager with the same string.
		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	           ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
	           ClipData clip = ClipData.newPlainText("", headr + "\n" + title1 + " " + content + "\n\n" + title2 + " " + content1 + "\n\n" + title3 + " " + content2 + "\n\n" + title4 + " " + content3 + "\n\n" + title5 + "\n\n" + content5 + "\n");
	           clipboard.setPrimaryClip(clip);
	       } else {
	           android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
	           clipboard.setText(headr + "\n" + title1 + " " + content + "\n\n" + title2 + " " + content1 + "\n\n" + title3 + " " + content2 + "\n\n" + title4 + " " + content3 + "\n\n" + title5 + "\n\n" + content5 + "\n");
	       }
		 Toast.makeText(this, R.string.copiedtoclipboardtxt, Toast.LENGTH_SHORT).show();
		 startActivity(Intent.createChooser(mail, getResources().getString(R.string.sharetxt)));	        	 
		}
	
	public void SetAlarm(int icon, String title, int view){

		final Dialog d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(view);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,icon);

				
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(d.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);
		
		dateandtime = (TextView)d.findViewById(R.id.dateandtime);			
		dateandtime.setText(act_date_time);
		dateandtime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showReminderPicker();								
			}
		});		        
		
		taskinput = (EditText)d.findViewById(R.id.moodreasontxt);
		taskinput.setText(tasktxt);
		
		alarmspinvalues = (Spinner) d.findViewById(R.id.alarmspinvalues);
		// Both spinners open on their second entry.
		alarmspinvalues.setSelection(1);
		
		alarmspinvalues.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Position 0 counts as 1, so after a selection alarmvalue is never below 1.
				if (position!=0){
				alarmvalue = position;
			} else {
				alarmvalue = 1;
			}
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});	

		taskspinvalues = (Spinner) d.findViewById(R.id.taskspinvalues);
		taskspinvalues.setSelection(1);
		
		cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		
		taskspinvalues.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// taskvalue is the chosen number of minutes in milliseconds, with position 0
				// counting as one minute; position 5 gives 300000. alarminterval is 0 in both
				// branches, so any task selection leaves alarmtaskset at 0.
				if (position!=0){
				taskvalue = position*60000;
                alarminterval = 0;
                alarmtaskset = alarmvalue*alarminterval;
				} else {
				taskvalue = 60000;
				alarminterval = 0;
                alarmtaskset = alarmvalue*alarminterval;				
				}
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});			
		
		d.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
	        	deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));					
			}
		});
		
	ImageButton setaotbutton = (ImageButton) d.findViewById(R.id.setaotbutton);
	setaotbutton.setOnClickListener(new OnClickListener() {
		
		@Override
				public void onClick(View v) {
					
					// Once the task spinner has reported a selection, alarmtaskset is 0 and the
					// else branch runs. alarmtaskset then takes alarmselect (1 when that is 0),
					// and alarmtaskvalue becomes taskvalue * alarmselect, which is 0 while
					// alarmselect is 0. In the other branch, taskvalue 300000 with alarmvalue 3
					// gives 900000.
					if (alarmtaskset!=0){
					alarmtaskset=1*alarmvalue;
					alarmtaskvalue = taskvalue * alarmtaskset;
					} else {
					alarmtaskset=alarmselect;
					
					if (alarmselect==0){
					alarmtaskset=1;
					}
					
					alarmtaskvalue=taskvalue * alarmselect;					
					}

				// The text is saved exactly as displayed, so its format comes either from
				// act_date_time or from the picker's defaultdateformatvalue pattern.
				datetime = dateandtime.getText().toString();
	            final Db_ToDo db = new Db_ToDo(getApplicationContext());
	        	// Both the alarm and rtask flags become "1"; the delete and disable menu paths
	        	// read these flags to decide which receiver to cancel.
	        	db.updateAlarm(itemid, "1");
	        	db.updateRtask(itemid, "1");
				db.updateTask(itemid, taskinput.getText().toString());
				db.updateAlarmDateTime(itemid, datetime);
				db.close();

				// The database is written and closed before scheduling, and the reload afterwards
				// shows the new flags.
				alarmreceiver = new AlarmReceiver();
	            alarmreceiver.setAlarm(ToDolist_Act.this, datetime,itemid,alarmtaskset,alarmtaskvalue,1);         
	            
	            Toast.makeText(getApplicationContext(), R.string.alarmsetmsgtxt, Toast.LENGTH_LONG).show();	
	            deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));	
			    d.dismiss();
			}
	});		        
	alarmspinvalues.setOnItemSelectedListener(new ToDolist_Act$23(this));
	taskspinvalues.setOnItemSelectedListener(new ToDolist_Act$24(this));
	setaotbutton.setOnClickListener(new ToDolist_Act$26(this, d));

	}
	
	public void StartDirectory(int icon, String title, int view){
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(view);
		d.setTitle(title);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,icon);

				
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(d.getWindow().getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);
		
		directorydetails =	GetDirectory();
		adapter2 = new ToDo_Directory_Adapter(ToDolist_Act.this, directorydetails);

		lv2 = (ListView)d.findViewById(R.id.dirlistView1);
		lv2.setAdapter(adapter2);
		countfolderdatas = (TextView)d.findViewById(R.id.countfolderdatas);
		countfolderdatas.setText(String.valueOf(lv2.getCount()));
		foldercount = String.valueOf(lv2.getCount());
		
		lv2.setOnItemClickListener(new OnItemClickListener()
        {
              @Override
              public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
              {              
                    // move the todo into the selected folder
                    ToDo_Directory_Item info = (ToDo_Directory_Item) adapter2.getItem(position);
                    foldername = String.valueOf(info.getCategory());
                    movefolderid = String.valueOf(info.getId());
                    date_time_check=0;
                    
                    // Picking the folder this list was opened for only shows a message; in both
                    // cases the dialog closes.
                    if (movefolderid.equals(folderid)){
                    	Toast.makeText(ToDolist_Act.this, R.string.foldernotsame, Toast.LENGTH_LONG).show();
                    } else {
        	        Db_ToDo db = new Db_ToDo(getApplicationContext());
		        	db.updateCat(itemid,String.valueOf(info.getCat()));	
		        	db.close();
                    deletetodos=0;
            		tododetails = GetSearchResults(1,null);
           		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
           		    lv1.setAdapter(listadapter);
           		    todocount.setText(String.valueOf(lv1.getCount()));		                    
                    }
                    d.dismiss();
			    
              }
        });
		lv2.setOnItemClickListener(new ToDolist_Act$21(this));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {   // Menu für auswahl in der Listview
		
		    if (v.getId()==R.id.listView1) {
		      menu.setHeaderTitle(R.string.changevalue);
		      String[] menuItems = getResources().getStringArray(R.array.todolistmenu);
		      for (int i = 0; i<menuItems.length; i++) {
		        menu.add(Menu.NONE, i, i, menuItems[i]);
		      }
		    }
		  }
	
		  @SuppressLint({ "ServiceCast", "NewApi" })
		@Override
		  public boolean onContextItemSelected(MenuItem item) {    // Menu für auswahl in der Listview						
		    // info.position is the long-pressed row, read through lv1 so it matches what the
		    // adapter currently shows.
		    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();		    
		    int menuItemIndex = item.getItemId();		    
		    ToDo_Item item_selected = (ToDo_Item) lv1.getItemAtPosition(info.position);
		    switch (menuItemIndex){
		    
		    case 0:				    	

		    	// Alarms are cancelled by integer id before the row is deleted, so itemid must be
		    	// numeric or Integer.valueOf throws.
		    	itemid = item_selected.getToDoId();	
		    	
		    	checkalarm = item_selected.getAlarm();	
		    	checkrtask = item_selected.getRTask();	
		        
		    	if (checkalarm.equals("1")){
		 	    	alarmreceiver = new AlarmReceiver();
		        	alarmreceiver.destroyAlarm(ToDolist_Act.this,Integer.valueOf(itemid));	    	
		        	}
		    	
		    	if (checkrtask.equals("1")){
		 	    	alarmtaskreceiver = new AlarmTaskReceiver();
		        	alarmtaskreceiver.destroyAlarm(ToDolist_Act.this,Integer.valueOf(itemid));	    	
		        	}
	    	
		    	final Db_ToDo db = new Db_ToDo(this);
		    	db.deleteToDobyid(itemid);
				db.close();	
				Db_ToDo db1 = new Db_ToDo(getApplicationContext());
				// The folder sum is read after the delete; the percentage below divides it by the
				// rows left after the reload.
				double  oldoldcatworth = db1.getCProgress(cat);
				db1.close();
		
		    	deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));

				String ok = String.valueOf(lv1.getCount());
				
				String prozent = String.valueOf(Integer.parseInt(String.valueOf(Math.round(100 / (Double.valueOf(ok)*100)*oldoldcatworth))));
				
				Db_ToDo db5 = new Db_ToDo(getApplicationContext());
				db5.updateCatProgress(folderid, prozent);
				db5.close();	
		    	return true;		    	
		    	
		    case 1:
			 	
		    	itemid = item_selected.getToDoId();	
		    	tododate = item_selected.getDate();
				// Opens the audio player only; this case does not reload the list.
				AudioRecord(R.drawable.abs__ic_search,getResources().getString(R.string.choseaudio), R.layout.audiorecorder);   
		    	return true;		    	
		    	
		    case 2:
			 	
		    	itemid = item_selected.getToDoId();
		    	// oldprogress must be captured before the dialog opens, because ProgressSpinner
		    	// uses it to compute the change to the folder sum.
		    	oldprogress = item_selected.getProgress();	
				ProgressSpinner(R.drawable.ic_cancel_light,getResources().getString(R.string.chooseprogress), 2130903147);
		    	return true;					    	
		    
		    case 3:
			 	
		    	itemid = item_selected.getToDoId();	
				PrioSpinner(R.drawable.ic_menu_day,getResources().getString(R.string.changeprio), R.layout.value_spinner);    	
		    	return true;	
		    	
		    case 4:	 

		    	// Same setup as a row tap, plus reading the alarm and rtask flags; act_date_time
		    	// uses date + "/" + time so showReminderPicker can parse it.
		    	date_time_check=0;
		    	itemid = item_selected.getToDoId();
		    	tasktxt = item_selected.getTask();	
		    	checkalarm = item_selected.getAlarm();	
		    	checkrtask = item_selected.getRTask();	
		    	act_date_time = item_selected.getDate() + "/" + item_selected.getTime();
		    	SetAlarm(R.drawable.alarm,getResources().getString(R.string.settodoparams), R.layout.popup_alarmpicker);	    	
		    	return true;	
		    	
		    case 5:
		    	
		    	itemid = item_selected.getToDoId();	
		    	checkalarm = item_selected.getAlarm();	
		    	if (checkalarm.equals("1")){
		 	    	alarmreceiver = new AlarmReceiver();
		        	alarmreceiver.destroyAlarm(ToDolist_Act.this,Integer.valueOf(itemid));
		        	
					final Db_ToDo db2 = new Db_ToDo(getApplicationContext());					
		        	db2.updateAlarm(itemid, "0");
		        	db2.close();
		        	
		        	}
		    	
	            deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));	
					
			    Toast.makeText(getApplicationContext(), R.string.alarmdeactive, Toast.LENGTH_SHORT).show();
		    	return true; 		    	
		    	
		    case 6:
		    	
		    	itemid = item_selected.getToDoId();	
		    	checkrtask = item_selected.getRTask();	
		    	// Works like case 5 for the repeating task, using AlarmTaskReceiver and the rtask
		    	// flag.
		    	if (checkrtask.equals("1")){
		 	    	alarmtaskreceiver = new AlarmTaskReceiver();
		        	alarmtaskreceiver.destroyAlarm(ToDolist_Act.this,Integer.valueOf(itemid));
		        	
					final Db_ToDo db3 = new Db_ToDo(getApplicationContext());					
		        	db3.updateRtask(itemid, "0");
		        	db3.close();
		        	
		        	}
		    	
	            deletetodos=0;
        		tododetails = GetSearchResults(1,null);
       		    listadapter = new ToDoList_Adapter(ToDolist_Act.this, tododetails);
       		    lv1.setAdapter(listadapter);
       		    todocount.setText(String.valueOf(lv1.getCount()));	
					
			    Toast.makeText(getApplicationContext(), R.string.alarmdeactive, Toast.LENGTH_SHORT).show();
		    	return true; 	    	
				
		    case 7:
				itemid = item_selected.getToDoId();	
				checkalarm = item_selected.getAlarm();	
		    	checkrtask = item_selected.getRTask();	
		    	
				// The move itself happens in the folder dialog's item click.
				StartDirectory(R.drawable.abs__ic_menu_share_holo_light,getResources().getString(R.string.movetodo), R.layout.foldermove_dialog);
		    	return true; 	
		    	
		    case 8:			 							
				itemid = item_selected.getToDoId();
		    	final String subject = getResources().getString(R.string.emailsubjecttxt);
		    	final String title1 = getResources().getString(R.string.taskemailtxt);
		    	final String title2 = getResources().getString(R.string.resultemailtxt);
		    	final String title3 = getResources().getString(R.string.dateemailemailtxt);
		    	final String title4 = getResources().getString(R.string.progressemailemailtxt);
		    	final String title5 = getResources().getString(R.string.signtext);
		    	final String content5 = getResources().getString(R.string.signtext1);
		    	final String content = item_selected.getTask();		
		    	final String content1 = item_selected.getPrio();
		    	final String content2 = item_selected.getDate() + "/" + item_selected.getTime();
		    	final String pfadurl = item_selected.getAudioURL();
		    	final String content3 = item_selected.getProgress();
		    	
				// An empty audio path goes straight to SendData without an attachment; otherwise
				// the user is asked whether to attach the file.
				if (!pfadurl.equals("")){
					File file = new File(pfadurl);					
					// audio_status becomes 1 when the file exists or is readable, else 0; the
					// question is asked in both cases.
					if(file.exists() || file.canRead()){
						audio_status=1;
			    	} else {
			    		audio_status=0;
			    	}			
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(ToDolist_Act.this);
 					alertDialog.setTitle(R.string.changevalue);
 					alertDialog.setIcon(R.drawable.abs__ic_cab_done_holo_dark);
 					alertDialog.setMessage(R.string.audioquestion);
 					// The negative button sends without the attachment (flag 0) and the positive
 					// one with it (flag 1).
 					alertDialog.setNegativeButton(R.string.nochoosetext, new DialogInterface.OnClickListener() {
 						public void onClick(DialogInterface dialog, int which) {
 							SendData("",subject,title1,title2,title3,title4,title5, content5,content,content1,content2,content3,pfadurl,0);								
 						    }
 						});
 					alertDialog.setPositiveButton(R.string.audiosendtext, new DialogInterface.OnClickListener() {
 						public void onClick(DialogInterface dialog, int which) {
 							SendData("",subject,title1,title2,title3,title4,title5, content5,content,content1,content2,content3,pfadurl,1);								
 							dialog.dismiss();
 						    }
 						});
 					alertDialog.setPositiveButton(R.string.audiosendtext, new ToDolist_Act$16(this,subject,title1,title2,title4,title3,title5,content5,content,content1,content3,content2,pfadurl));
 					alertDialog.show();	
		    	} else {
		    		SendData("",subject,title1,title2,title3,title4,title5, content5,content,content1,content2,content3,pfadurl,0);
		    	}

		    	return true;		    	
			
		    default:		    	

		      return super.onContextItemSelected(item);
		    
		    }
		  }
	
	/**
	 * Shared by both picker buttons. Only the positive button writes the picked date and time into
	 * dateandtime, using the defaultdateformatvalue pattern; the negative one leaves the text
	 * unchanged.
	 */
	DialogInterface.OnClickListener dialog_onclick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {			
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				String defaultFormattedDate = Helper.dateToString(dtpDialog.getDateTimeCalendar().getTime(), getResources().getString(R.string.defaultdateformatvalue));
				dateandtime.setText(defaultFormattedDate);
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				break;
			}

		}
	};
	
	public DateTimePickerDialog dtpDialog;
	
	public static ToDo_Item item_details,obj_itemDetails;	
	public static ToDo_Directory_Item item_details2;
	public static EditText taskinput;
	public EditText search;
	public static TextView dateandtime;
	public static DatePicker datepick;
	public static TimePicker timepick;
	public String datum_txt,time_txt;
	public Calendar cal;
	public ImageButton audiomodus,loeschen;
	public AudioRecorder audio;
	public int countaudio=0;
	public String pfadurl="";
	public int extorint=1;
	public MediaPlayer mediaPlayer = null;
	/**
	 * checkaudio is 1 while playback is paused, audio_status notes whether a shared audio file was
	 * found, and open_search is 1 while the search field is shown.
	 */
	public int checkaudio=0,audio_status=0,open_search=0;
	public String checkitemid;
	public static ToDoList_Adapter listadapter;
	public static ListView lv1,lv2,menulv;
	public static ArrayList tododetails,menuadapterdetails,directorydetails;
	public static MenuAdapterDetails menu_details;
	public static MenuAdapter menuadapter;
	/**
	 * deletetodos is set to 0 before each reload of the list.
	 */
	public static int deletetodos,endcounter=0;
	public static TextView todocount;	
	public static String TAG_CAT = "cat";
    public static boolean first = true;
	public TextView middletext;
	public ImageView image;

	 /**
	  * On recreation the saved Bundle reaches onCreate non-null, and onCreate then sends the user
	  * to Start_Act instead of restoring this screen.
	  */
	 @Override	 
	public void onSaveInstanceState(Bundle outState) {
	  outState.putString("new_start", "new_start");
	  super.onSaveInstanceState(outState);
	}
	 
	@Override
	public void onBackPressed() {
		
		first = true;												
		if(notify==1){
		Intent i3 = new Intent(getApplicationContext(), ToDo_Act.class);			
		startActivity(i3);			
		} else {
			finish();
		}

	}
		   
	@Override
	public void onCompletion(MediaPlayer mp) {
		
	}
	
	public void deleteAlarm(final String catId, int endslot, final String folderid){   // to delete task/alarms of the todos
		
		int i = 1;
		Db_ToDo db5 = new Db_ToDo(getApplicationContext());
		List todos = db5.getTodoid(catId, endslot,folderid);
		
		for (Object entry : todos) {

		ToDo_Item source = (ToDo_Item) entry;		

		String checkalarm = source.getAlarm();
		String checkrtask = source.getRTask();
	    String itemid = source.getToDoId();
	    
		if (checkalarm.equals("1")){
		   	alarmreceiver = new AlarmReceiver();
		    	alarmreceiver.destroyAlarm(ToDolist_Act.this,Integer.valueOf(itemid));	    	
		    	}
		
		if (checkrtask.equals("1")){
		   	alarmtaskreceiver = new AlarmTaskReceiver();
		    	alarmtaskreceiver.destroyAlarm(ToDolist_Act.this,Integer.valueOf(itemid));	    	
		    	}
		i++;
		 }
	    	
 }

	/**
	 * Opens the date-time picker, preset from the text in dateandtime, which must follow
	 * MM-dd-yyyy/HH:mm, the same shape as act_date_time. Both of its buttons report to
	 * dialog_onclick.
	 */
	public void showReminderPicker() {
		
		// datum_txt and time_txt are the strings loaded in onCreate, so onCreate must have run
		// first.
		dtpDialog = new DateTimePickerDialog(ToDolist_Act.this, datum_txt, time_txt);
	    
	    String defaultvalue = dateandtime.getText().toString();
		Date defaultvalueotherformat;
		defaultvalueotherformat = new Date();		
		defaultvalueotherformat = Helper.stringToDate(defaultvalue,"MM-dd-yyyy/HH:mm");
		Calendar c = Calendar.getInstance();
		c.setTime(defaultvalueotherformat);
		
		dtpDialog.setDateTime(c);
		dtpDialog.setIcon(R.drawable.ic_dialog_time);
		dtpDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getResources().getString(R.string.confirm), dialog_onclick);
		dtpDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getResources().getString(R.string.cancel), dialog_onclick);		
		dtpDialog.show();
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.start_menu, menu);
		return true;
	}

	/**
	 * Every option item is handed to LitleMenu.handleOnItemSelected, and its result is returned
	 * unchanged.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		 return LitleMenu.handleOnItemSelected(item, this);
	}
	
    /**
     * Called when the activity is first created. 
     */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todolist);
        
        // finish() does not stop this method, so the setup below still runs once before the
        // activity closes and Start_Act takes over.
        if (savedInstanceState != null) {
            finish();
            Intent i = new Intent(getApplicationContext(), Start_Act.class);
			startActivity(i);
			
        } 
        
		//Farbe des Androidbar festlegen
      	View v1 = getWindow().findViewById(android.R.id.title);
      	// The title view may be absent, so the colour is applied only when the view and a View
      	// parent exist.
      	if (v1 != null) {
      	    final ViewParent viewParent = v1.getParent();

      	    if (viewParent != null && viewParent instanceof View) {
      	                ((View) viewParent).setBackgroundColor(Color.rgb(72, 70, 72));
      	    }
      	}
      	
   //Menü 
      	
		SlideMenu.createSlideMenu(this);
           
        date_time_check = 0;
        			  
        dialog_onclick = new ToDolist_Act$1(this);
        datum_txt = getResources().getString(R.string.datepick_date);
		time_txt = getResources().getString(R.string.datepick_time);
		
		
        final Intent i1 = getIntent();        
        // Launch extras fill the shared state: a missing folderid becomes "", and a missing
        // catchart means 0. A catchart that is present must be numeric, or Integer.parseInt
        // throws.
        cat = i1.getStringExtra("cat");
        folderid = i1.getStringExtra("folderid");
        notify = i1.getIntExtra("notification",0);
        if (folderid==null){
        folderid = "";
        }
        
        catchartstr = i1.getStringExtra("catchart");
        if (catchartstr!=null){
        	catchart = Integer.parseInt(catchartstr);
        }
        group = i1.getStringExtra("group");
      
        if (catchartstr==null){
        	catchart = 0;
        }
        
        if (group==null){
        	group = "";
        } else {
        // A non-null group is also shown as a short toast.
        Toast.makeText(getApplicationContext(), group, Toast.LENGTH_SHORT).show();
        }
  //Alle todos einlesen
        
        deletetodos = 0;
        endcounter = 0;
        // This is the first load of the list; onStart repeats it, so on first start the list is
        // fetched twice.
        tododetails = GetSearchResults(1,null);
		listadapter = new ToDoList_Adapter(this, tododetails);	
		lv1 = (ListView)findViewById(R.id.listView1);
		lv1.setAdapter(listadapter);
		// Enables long-press on the rows, so that onCreateContextMenu and onContextItemSelected
		// handle row actions.
		registerForContextMenu(lv1);             
        todocount = (TextView)findViewById(R.id.todolistshowtodoscount);
        todocount.setText(String.valueOf(lv1.getCount()));   
        
        lv1.setOnItemClickListener(new OnItemClickListener()
        {
              @Override
              public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
              {   
                    // open the selected todo
        			obj_itemDetails = (ToDo_Item) listadapter.getItem(position);                                                             
                    itemid = obj_itemDetails.getToDoId();
                    
                    // editing is the edit dialog of context menu item 4
                    date_time_check=0;
                    tasktxt = obj_itemDetails.getTask();
                    act_date_time = obj_itemDetails.getDate() + "/" + obj_itemDetails.getTime();
                    SetAlarm(R.drawable.alarm,getResources().getString(R.string.settodoparams), R.layout.popup_alarmpicker);
              }
        });
        lv1.setOnItemClickListener(new ToDolist_Act$2(this));
		
        // Both mode keys default to "0" when they have never been written.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String audio_mode_todo = prefs.getString("audio_modus_todo", "0");
		audiomodus = (ImageButton)findViewById(R.id.audiomodus);
		if (audio_mode_todo.equals("0")){
		audiomodus.setImageResource(R.drawable.menu_audio_text);	
		} else {
		audiomodus.setImageResource(R.drawable.menu_mic_text);
		}
		audiomodus.setOnClickListener(new OnClickListener() 
		{
		public void onClick(View v) {
		// The current mode is read from the icon on show, and the audio-text icon means mode 0. A
		// tap in mode 0 switches to 1, saves it and opens preference screen "33" with request code
		// 1; a tap in mode 1 only switches back to 0.
		if (audiomodus.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.menu_audio_text).getConstantState())){
		audiomodus.setImageResource(R.drawable.menu_mic_text);
		Intent i2 = new Intent(getApplicationContext(), Preferences_Frag_Act.class);		
		prefs.edit().putString("audio_modus_todo", "1").commit();
		
		i2.putExtra("screen","33");   // Hier den passendne Sreen
		startActivityForResult(i2, 1);
		} else {		 
		audiomodus.setImageResource(R.drawable.menu_audio_text);			
		prefs.edit().putString("audio_modus_todo", "0").commit();	
				}		
			
		}
		});
		audiomodus.setOnClickListener(new ToDolist_Act$3(this));
  
        ImageButton addcategorie = (ImageButton) findViewById(R.id.todolistaddtodos);
         			
        addcategorie.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), ToDo_Act.class);		
				i.putExtra("folderid", folderid);
				i.putExtra("cat", cat);
				i.putExtra("folderid", folderid);
				i.putExtra("catchart",catchartstr);
				i.putExtra("group", group); 
				startActivity(i);					
				
			}
        	
        });
        
        // shows or hides the search field
        ImageButton searchbutton = (ImageButton) findViewById(2131034133);
        searchbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// open_search mirrors the field's visibility and is 1 while the field is shown.
				if (search.getVisibility()==View.VISIBLE){
					search.setVisibility(View.GONE);
					open_search=0;
				} else {
					search.setVisibility(View.VISIBLE);
					open_search=1;
				}
			}
        	
        });
        searchbutton.setOnClickListener(new ToDolist_Act$8(this));
        
		//Loeschen
    	    	
        loeschen = (ImageButton)findViewById(R.id.loeschentask);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String loeschen_mode_todo = prefs.getString("delete_modus_todo", "0");
		if (loeschen_mode_todo.equals("0")){
			loeschen.setImageResource(R.drawable.menu_audio_loeschen);	
		} else {
			loeschen.setImageResource(R.drawable.menu_loeschen);
		}
		loeschen.setOnClickListener(new OnClickListener() 
		{
		public void onClick(View v) {
		// Same toggle as the audio button, for the "delete_modus_todo" key and preference screen
		// "35".
		if (loeschen.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.menu_audio_loeschen).getConstantState())){
			loeschen.setImageResource(R.drawable.menu_loeschen);
		Intent i2 = new Intent(getApplicationContext(), Preferences_Frag_Act.class);		
		prefs.edit().putString("delete_modus_todo", "1").commit();
		
		i2.putExtra("screen","35");   // Hier den passendne Sreen
		startActivityForResult(i2, 1);
		} else {		 
			loeschen.setImageResource(R.drawable.menu_audio_loeschen);			
		prefs.edit().putString("delete_modus_todo", "0").commit();	
					}		
			
		}
		});
		loeschen.setOnClickListener(new ToDolist_Act$6(this));
		findViewById(R.id.todolistfilter).setOnClickListener(new ToDolist_Act$7(this));
		findViewById(R.id.todolisthome).setOnClickListener(new ToDolist_Act$5(this));
		
		///////////////
		///SHOW INFOS
		///////////////

		ImageButton infobutton = (ImageButton)findViewById(R.id.infotodo);
		
		infobutton.setOnClickListener(new OnClickListener() {				
				
				@Override
				public void onClick(View arg0) {
				Info.ShowInfo(ToDolist_Act.this, 31);
				}
		});
		
        
		//Titel
		
		middletext = (TextView)findViewById(R.id.todolisttodomiddletxt);
		middletext.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Tapping the title closes the screen directly, without the notify check done by
				// the back key.
				finish();				
			}
		});
		
		//Searchfield
		
        search = (EditText) findViewById(R.id.searchtodolist);           
        
        TextWatcher adapterfilter = new TextWatcher() {
           
                   
			@Override
            public void afterTextChanged(Editable s) {
            	// Matching uses the lowercase text in the default locale and runs after every
            	// edit.
            	listadapter.filter(search.getText().toString().toLowerCase(Locale.getDefault())); 
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
                
            }
    @Override
    public void onTextChanged(CharSequence s, int start,
            int before, int count) {
    	
    }
};
        search.addTextChangedListener(new ToDolist_Act$9(this));
        
        // adView is kept so pause, resume and destroy can be passed on to it; it may be null.
        adView = Ad_View.ShowView(this);

    }
    
	
    @Override
	public void onDestroy() {
    	// The ad is released before super.onDestroy().
    	if (adView != null) {
    	    adView.destroy();
    	}    	
		super.onDestroy();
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
	SlideMenu.setSlideMenu(this);
    // Passes the launch intent through onNewIntent on every resume.
    onNewIntent(getIntent());

	}

	@Override
	public void onStart() {
		super.onStart();
		deletetodos=0;
		tododetails = GetSearchResults(1,null);
		listadapter = new ToDoList_Adapter(this, tododetails);
		lv1.setAdapter(listadapter);
		todocount.setText(String.valueOf(lv1.getCount()));
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
