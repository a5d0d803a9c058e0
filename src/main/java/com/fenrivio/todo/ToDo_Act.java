/*
 * Collects a new to-do item and files it into a folder chosen from a list. The task text is typed
 * or dictated, the priority comes from the seek bar (1 to 9) and the due moment from a date-time
 * picker. Alarm and task-repeat choices are made in a separate dialog and saved to the default
 * SharedPreferences, which are read back when the item is saved and when the alarms button label
 * is built. The add button puts value, task, datetime, time and militime into static fields and
 * then opens the folder dialog. Tapping a folder there writes the item through Db_ToDo, recomputes
 * that folder's progress and schedules the alarms, so those statics must be set first.
 */
package com.fenrivio.todo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import uit.toannguyen.datetimepicker.DateTimePickerDialog;
import uit.toannguyen.helpers.Helper;
import com.fenrivio.startlite.R;

/**
 * Registers itself as the seek bar's listener. Most state lives in public static fields, which the
 * dialogs, their listeners and any later instance of this activity all share for as long as the
 * process lives.
 */
public class ToDo_Act extends Activity implements OnSeekBarChangeListener {
	public static SharedPreferences prefs;
	private AdView adView;
	public static DatePicker datepick;
	public static TimePicker timepick;
	public static Spinner alarmspinvalues;
	public static Spinner taskspinvalues;
	public static SeekBar prioseekbar;
	public static EditText taskinput;
	public static TextView priovalue;
	public static TextView dateandtime;
	public static TextView todocount;
	/**
	 * Request code for the speech recognizer; onActivityResult matches it to put the recognized
	 * text into the task field.
	 */
	protected static final int RESULT_SPEECH = 1;
	public static TextView countfolderdatas;
	public static ToDo_Directory_Adapter adapter;
	public static ListView lv1;
	public static String folderid;
	public static String directoryid;
	/**
	 * Id of the folder row last tapped in the add dialog. It is used for the progress update and
	 * passed to the alarm receivers.
	 */
	public static String movefolderid;
	/**
	 * time is "H:mm" with only the minute zero-padded, datetime is "M-D-YYYY", and militime is the
	 * picker's millisecond value as text. The picker's Set button or the add button fills all
	 * three.
	 */
	public static String time;
	public static String militime;
	public static String datetime;
	/**
	 * "1" or "0" flags stored with each item: alarmon for a chosen alarm, rtask for a chosen task
	 * repeat.
	 */
	public static String alarmon;
	public static String rtask;
	public static String group;
	public static String cat;
	public static int endcounter = 0;
	public static boolean first = true;
	public static String value;
	public static int taskvalue;
	public static String task;
	public static boolean first2 = true;
	public static int todoid = 0;
	public AlarmReceiver alarmreceiver;
	public AlarmTaskReceiver alarmtaskreceiver;
	/**
	 * Alarm offset in milliseconds chosen in the alarm dialog; alarminterval is the repeat gap.
	 * Both are persisted under keys of the same name.
	 */
	public static int alarmvalue;
	public static int alarminterval;
	public static int alarmselect;
	public static int taskselect;
	/**
	 * Alarm spinner position. Positions 0 and 1 both mean no alarm, 2 to 8 mean one-time and 9 to
	 * 15 mean repeating. The stored default is 1.
	 */
	public static int alarmposition;
	/**
	 * Task-repeat spinner position. 0 and 1 mean none; 2 to 5 pick a period of one day, seven
	 * days, the current month's length or the current year's length.
	 */
	public static int alarmtaskposition;
	public static int alarmtaskset;
	/**
	 * A long, because the month and year periods in milliseconds exceed the int range.
	 */
	public static long alarmtaskvalue;
	public DateTimePickerDialog dtpDialog;
	public Calendar cal;
	public String datum_txt;
	public String time_txt;
	/**
	 * Stays 0 until the picker's Set button is pressed; from then on it is 1 and the add button
	 * keeps the picked time. Only onCreate resets it.
	 */
	public static int date_time_check = 0;
	public static Button alarms;
	public static String foldercount;
	public static ArrayList<ToDo_Directory_Item> directorydetails;
	public static ToDo_Directory_Item item_details;
	public static ToDo_Directory_Item obj_itemDetails;
	public static MenuAdapterDetails menu_details;
	public static ArrayList<MenuAdapterDetails> menuadapterdetails;
	public static MenuAdapter menuadapter;
	public static ListView menulv;
	/**
	 * 1 for a one-time alarm, 0 for a repeating one; persisted as "onetimeorrep".
	 */
	public static int onetimeorrep;

	/**
	 * Opens the folder chooser using the layout passed as self, lists the folders from
	 * GetSearchResults and shows how many there are. The item is written only when a row is
	 * tapped. The dialog stays open after saving, so every further tap adds another copy of the
	 * same pending item.
	 */
	public void AddTodo(int icon, String title, int self) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(self);
		dialog.setTitle(title);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		// The attributes are copied from the window and reapplied after show() so the dialog spans
		// the screen width.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		directorydetails = GetSearchResults();
		adapter = new ToDo_Directory_Adapter(this, directorydetails);
		lv1 = (ListView) dialog.findViewById(R.id.crdir_list);
		lv1.setAdapter(adapter);
		this.registerForContextMenu(lv1);
		countfolderdatas = (TextView) dialog.findViewById(R.id.countfolders);
		countfolderdatas.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// cat comes from the row's cmdml_tv_catdb text and tdgroup from the item's
				// category. Both are stored with the item or passed to the alarm.
				cat = ((TextView) view.findViewById(R.id.cmdml_tv_catdb))
						.getText().toString();
				ToDo_Directory_Item c = (ToDo_Directory_Item) lv1
						.getItemAtPosition(position);
				movefolderid = c.getId();
				String tdgroup = c.getCategory();

				// Alarm settings are reread from prefs at tap time, so the last saved dialog
				// choices apply, even ones from an earlier session. The defaults match an
				// untouched spinner: position 1 (off) and one-time.
				prefs = PreferenceManager.getDefaultSharedPreferences(ToDo_Act.this
						.getBaseContext());
				alarmposition = prefs.getInt("alarmposition", 1);
				onetimeorrep = prefs.getInt("onetimeorrep", 1);
				alarmvalue = prefs.getInt("alarmvalue", 0);
				alarminterval = prefs.getInt("alarminterval", 0);
				alarmtaskposition = prefs.getInt("alarmtaskposition", 1);
				alarmtaskvalue = prefs.getLong("alarmtaskvalue", 0);

				String prio = ((TextView) view.findViewById(R.id.cm_tv_prio))
						.getText().toString();
				// Priority gate: a folder priority above 2, with either md_tv or Settings.TV equal
				// to 1, shows info screen 100 and saves nothing. For example, priority "3" with
				// md_tv 1 shows only the info.
				int prem = prefs.getInt("md_tv", 0);
				int prem2 = Settings.TV;
				int premium_feat = Integer.valueOf(prio).intValue();
				if (premium_feat > 2 && (prem == 1 || prem2 == 1)) {
					Info.ShowInfo(ToDo_Act.this, 100);
				} else {
					// Positions above 1 mean "on", so each flag becomes "1" only when a real
					// choice was made.
					if (alarmtaskposition > 1) {
						rtask = "1";
					} else {
						rtask = "0";
					}
					if (alarmposition > 1) {
						alarmon = "1";
					} else {
						alarmon = "0";
					}
					// value, task, datetime, time and militime are statics filled by the add
					// button before this dialog opened.
					ToDo_Item goalitem = new ToDo_Item(null, value, task,
							datetime, time, militime, "", cat, "0", alarmon,
							rtask);
					// The count label is refreshed from a second helper right after the insert, so
					// it already includes the new item.
					Db_ToDo dbh = new Db_ToDo(getApplicationContext());
					dbh.addTodo(goalitem);

					Db_ToDo dbh2 = new Db_ToDo(ToDo_Act.this);
					todocount.setText(String.valueOf(dbh2.getTodoCount()));
					dbh2.close();

					Toast.makeText(getApplicationContext(),
							R.string.db_todo_success, Toast.LENGTH_SHORT).show();
					
					Db_ToDo dbc = new Db_ToDo(getApplicationContext());
					double dcprogress = dbc.getCProgress(cat);
					int progresscount = dbc.getTodoCatCount(cat);
					dbc.close();

					// The expression reduces to dcprogress / progresscount. For example, with 4
					// items and dcprogress 250: 100/(4*100) = 0.25, times 250 = 62.5, which
					// Math.round makes 63. That value is stored as "63" on movefolderid.
					double cprogress = 100.0 / (Double.parseDouble(String.valueOf(progresscount)) * 100.0);
					double calc_dcprogress = cprogress * dcprogress;
					String get_cat_progress = String
							.valueOf(Integer.parseInt(String.valueOf(Math.round(calc_dcprogress))));

					Db_ToDo dbp = new Db_ToDo(getApplicationContext());
					dbp.updateCatProgress(movefolderid, get_cat_progress);
					dbp.close();

					// onetimeorrep picks the scheduling call. With 1, a one-time alarm at the
					// alarmvalue offset is set; otherwise a repeating alarm also gets
					// alarminterval. The description text joins the date and time as "M-D-YYYY /
					// H:mm".
					if (alarmposition > 1) {
						if (onetimeorrep == 1) {
							alarmreceiver = new AlarmReceiver();
							alarmreceiver.setOnetimeAlarm(ToDo_Act.this, todoid, militime,
									task, datetime + " / " + time, cat,
									movefolderid, alarmvalue, onetimeorrep,
									tdgroup);
						} else {
							alarmreceiver = new AlarmReceiver();
							alarmreceiver.setrepAlarm(ToDo_Act.this, todoid, militime,
									alarminterval, task, datetime + " / "
											+ time, cat, movefolderid,
									alarmvalue, onetimeorrep, tdgroup);
						}
						alarmon = "1";
					} else {
						alarmon = "0";
					}

					// Alarm Task
					if (alarmtaskposition > 1) {
						alarmtaskreceiver = new AlarmTaskReceiver();
						alarmtaskreceiver.setrepAlarm(ToDo_Act.this, todoid, militime,
								alarmtaskvalue, 0);
					}
					// End Alarmtask

					directorydetails = GetSearchResults();
					adapter = new ToDo_Directory_Adapter(ToDo_Act.this, directorydetails);
					lv1 = (ListView) dialog.findViewById(R.id.crdir_list);
					lv1.setAdapter(adapter);
					ToDo_Act.this.registerForContextMenu(lv1);
					countfolderdatas = (TextView) dialog
							.findViewById(R.id.countfolders);
					countfolderdatas.setText(String.valueOf(lv1.getCount()));
					foldercount = String.valueOf(lv1.getCount());
				}
			}
		});
	}

	/**
	 * Copies each row from getAllDirectories into a new item, always with image number 1. An empty
	 * table gives an empty list, and the dialog then shows a count of 0.
	 */
	public ArrayList GetSearchResults() {
		ArrayList<ToDo_Directory_Item> results = new ArrayList<ToDo_Directory_Item>();
		Db_ToDo dbe = new Db_ToDo(getApplicationContext());
		List<ToDo_Directory_Item> result = dbe.getAllDirectories();
		int count = 1;
		for (ToDo_Directory_Item cnr : result) {
			item_details = new ToDo_Directory_Item();
			item_details.setId(cnr.getId());
			item_details.setCategory(cnr.getCategory());
			item_details.setCat(cnr.getCat());
			item_details.setProgress(cnr.getProgress());
			item_details.setPrio(cnr.getPrio());
			item_details.setCount(cnr.getCount());
			item_details.setImageNumber(1);
			results.add(item_details);
			count++;
		}
		return results;
	}

	public void GoToChart(int icon, String title, int self) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(self);
		dialog.setTitle(title);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		directorydetails = GetSearchResults();
		adapter = new ToDo_Directory_Adapter(this, directorydetails);
		lv1 = (ListView) dialog.findViewById(R.id.crdir_list);
		lv1.setAdapter(adapter);
		this.registerForContextMenu(lv1);
		countfolderdatas = (TextView) dialog.findViewById(R.id.countfolders);
		countfolderdatas.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				cat = ((TextView) view.findViewById(R.id.cmdml_tv_catdb))
						.getText().toString();
				// group is kept in a static so the toolbar chart button in onCreate can reuse the
				// last tapped folder.
				group =  ((TextView) view.findViewById(R.id.cmdml_tv_category))
						.getText().toString();
				Intent i = new Intent(ToDo_Act.this,
						ToDoChart_Act.class);
				i.putExtra("id", "0");
				i.putExtra("catchart", "1");
				i.putExtra("cat", cat);
				i.putExtra("group", group);
				startActivity(i);
			}
		});
		ImageButton folder_menu = (ImageButton) dialog
				.findViewById(R.id.addtodobutton2);
		folder_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ToDo_Act.this, ToDoChart_Act.class);
				i.putExtra("id", "0");
				i.putExtra("catchart", "0");
				i.putExtra("group", "");
				startActivity(i);
			}
		});
	}

	/**
	 * Shows the alarm and task-repeat spinners. Each selection is saved to prefs at once, so the
	 * Set button only relabels the alarms button and dismisses the dialog. Cancelling keeps
	 * whatever was already saved.
	 */
	public void SetAlarm(int icon, String title, int mycfolders) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(mycfolders);
		dialog.setTitle(title);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		ImageButton setalertpick;
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		prefs = PreferenceManager.getDefaultSharedPreferences(ToDo_Act.this
				.getBaseContext());
		alarmposition = prefs.getInt("alarmposition", 1);
		alarmspinvalues = (Spinner) dialog.findViewById(R.id.spinalarm);
		alarmspinvalues.setSelection(alarmposition);
		alarmspinvalues
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						// Maps a position to milliseconds. For example, case 2 is 1,800,000 (30
						// minutes) and case 8 is 518,400,000 (six days), which still fits an int.
						// Repeat cases pair an offset with an interval: case 12 is 3 hours with
						// 5,400,000 ms (90 minutes). Cases 0 and 1 leave onetimeorrep and
						// alarminterval unchanged.
						switch (pos) {
						case 0:
							alarmvalue = 0;
							break;
						case 1:
							alarmvalue = 0;
							break;						
						case 2:
							alarmvalue = 1000 * 60 * 30;
							onetimeorrep = 1;
							break;
						case 3:
							alarmvalue = 1000 * 60 * 60;
							onetimeorrep = 1;
							break;
						case 4:
							alarmvalue = 1000 * 60 * 60 * 2;
							onetimeorrep = 1;
							break;
						case 5:
							alarmvalue = 1000 * 60 * 60 * 3;
							onetimeorrep = 1;
							break;
						case 6:
							alarmvalue = 1000 * 60 * 60 * 6;
							onetimeorrep = 1;
							break;
						case 7:
							alarmvalue = 1000 * 60 * 60 * 24;
							onetimeorrep = 1;
							break;
						case 8:
							alarmvalue = 1000 * 60 * 60 * 24 * 6;
							onetimeorrep = 1;
							break;
						case 9:
							alarmvalue = 1000 * 60 * 30;
							alarminterval = 1000 * 60 * 15;
							onetimeorrep = 0;
							break;
						case 10:
							alarmvalue = 1000 * 60 * 60;
							alarminterval = 1000 * 60 * 30;
							onetimeorrep = 0;
							break;
						case 11:
							alarmvalue = 1000 * 60 * 60 * 2;
							alarminterval = 1000 * 60 * 60;
							onetimeorrep = 0;
							break;
						case 12:
							alarmvalue = 1000 * 60 * 60 * 3;
							alarminterval = 1000 * 60 * 60 + 1000 * 60 * 30;
							onetimeorrep = 0;
							break;
						case 13:
							alarmvalue = 1000 * 60 * 60 * 6;
							alarminterval = 1000 * 60 * 60 * 3;
							onetimeorrep = 0;
							break;
						case 14:
							alarmvalue = 1000 * 60 * 60 * 24;
							alarminterval = 1000 * 60 * 60 * 8;
							onetimeorrep = 0;
							break;
						case 15:
							alarmvalue = 1000 * 60 * 60 * 24 * 6;
							alarminterval = 1000 * 60 * 60 * 24 * 2;
							onetimeorrep = 0;
							break;
						}
						// commit() writes synchronously, so the values are stored before the add
						// dialog rereads them.
						prefs = PreferenceManager
								.getDefaultSharedPreferences(ToDo_Act.this
										.getBaseContext());
						Editor edt = prefs.edit();
						edt.putInt("alarmposition", pos);
						edt.putInt("onetimeorrep", onetimeorrep);
						edt.putInt("alarmvalue", alarmvalue);
						edt.putInt("alarminterval", alarminterval);
						edt.commit();
					}

					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		
		prefs = PreferenceManager.getDefaultSharedPreferences(ToDo_Act.this
				.getBaseContext());
		alarmtaskposition = prefs.getInt("alarmtaskposition", 1);
		taskspinvalues = (Spinner) dialog.findViewById(R.id.spintask);
		taskspinvalues.setSelection(alarmtaskposition);
		// cal is captured when the dialog opens, so the month and year lengths are those of that
		// moment.
		cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		taskspinvalues.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				switch (pos) {
				case 0:
					alarmtaskvalue = 0;
					break;
				case 1:
					alarmtaskvalue = 0;
					break;
				case 2:
					alarmtaskvalue = 1000 * 60 * 60 * 24;
					break;
				case 3:
					alarmtaskvalue = 1000 * 60 * 60 * 24 * 7;
					break;
				// The day count is cast to long before the multiply. For example, 31 days *
				// 86,400,000 = 2,678,400,000, which is above the int maximum of 2,147,483,647; a
				// 365-day year gives 31,536,000,000.
				case 4:
					alarmtaskvalue = ((long) cal
							.getActualMaximum(Calendar.DAY_OF_MONTH) * 86400000);
					break;
				case 5:
					alarmtaskvalue = ((long) cal
							.getActualMaximum(Calendar.DAY_OF_YEAR) * 86400000);
					break;
				}
				prefs = PreferenceManager.getDefaultSharedPreferences(ToDo_Act.this
						.getBaseContext());
				Editor edt = prefs.edit();
				edt.putInt("alarmtaskposition", pos);
				edt.putLong("alarmtaskvalue", alarmtaskvalue);
				edt.commit();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Cancelling only closes the dialog; there is nothing to undo, because each selection is
		// already saved.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			}
		});

		setalertpick = (ImageButton) dialog.findViewById(R.id.alarmsetbtn);
		setalertpick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				prefs = PreferenceManager.getDefaultSharedPreferences(ToDo_Act.this
						.getBaseContext());
				alarmposition = prefs.getInt("alarmposition", 1);
				onetimeorrep = prefs.getInt("onetimeorrep", 1);
				alarmtaskposition = prefs.getInt("alarmtaskposition", 1);
				
				// Picks one of six labels: alarm off (position 1 or lower), one-time or repeating,
				// each with or without a task repeat. The end of onCreate uses the same decision,
				// so both must change together.
				if (alarmposition <= 1) {
					if (alarmtaskposition <= 1) {
						alarms.setText(getResources()
								.getString(R.string.btn_alert1));
					} else {
						alarms.setText(getResources()
								.getString(R.string.btn_alert_all_2));
					}
				} else {
					if (onetimeorrep == 1) {
						if (alarmtaskposition <= 1) {
							alarms.setText(getResources()
									.getString(R.string.btn_alert_single));
						} else {
							alarms.setText(getResources()
									.getString(R.string.btn_alert_single_2));
						}
					} else {
						if (alarmtaskposition <= 1) {
							alarms.setText(getResources()
									.getString(R.string.btn_alert_rep));
						} else {
							alarms.setText(getResources()
									.getString(R.string.btn_alert_rep_2));
						}
					}
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Requires the bar's progress drawable to be a LayerDrawable whose progress layer is a
	 * ClipDrawable; otherwise the casts throw. SRC_IN tints only the filled part.
	 */
	public void setProgressBarColor(ProgressBar progressBar, int color) {
		LayerDrawable layerDrawable = (LayerDrawable) progressBar
				.getProgressDrawable();
		Drawable progressDrawable = layerDrawable
				.findDrawableByLayerId(android.R.id.progress);
		((ClipDrawable) progressDrawable).setColorFilter(color,
				PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Handles both picker buttons but reads the values from the dtpDialog field, so that field
	 * must still be the instance that showReminderPicker showed. Any exception is swallowed and
	 * leaves the previous values in place.
	 */
	DialogInterface.OnClickListener dialog_onclick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			try {
				if (dialog.getClass() == DateTimePickerDialog.class) {
					dateandtime = (TextView) findViewById(R.id.lbldate);
					switch (whichButton) {
					case DialogInterface.BUTTON_POSITIVE:
						Date date = ((DateTimePickerDialog) dialog).getDate();
						dateandtime.setText(Helper.dateToString(date,
								"MM-dd-yyyy/HH:mm"));
						date_time_check = 1;
						// Only the minute is padded: hour 9, minute 5 gives "9:05", and hour 14,
						// minute 30 gives "14:30".
						if (dtpDialog.getMinute() < 10) {
							time = dtpDialog.getHour() + ":" + "0"
									+ dtpDialog.getMinute();
						} else {
							time = dtpDialog.getHour() + ":"
									+ dtpDialog.getMinute();
						}
						// The month gets +1, so a getMonth of 0 yields "1-D-YYYY".
						datetime = (dtpDialog.getMonth() + 1) + "-"
								+ dtpDialog.getDayMonth() + "-"
								+ dtpDialog.getYear();
						militime = dtpDialog.getMillis();
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						break;
					}
				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Parses the label back with the pattern it was written in, so the picker opens at the last
	 * shown moment. The label format and this pattern must stay "MM-dd-yyyy/HH:mm" in both places.
	 */
	public void showReminderPicker() {
		dtpDialog = new DateTimePickerDialog(this, datum_txt, time_txt);

		String d2 = dateandtime.getText().toString();
		Date startest = new Date();
		startest = Helper.stringToDate(d2, "MM-dd-yyyy/HH:mm");

		Calendar calendar;
		calendar = Calendar.getInstance();
		calendar.setTime(startest);

		dtpDialog.setDateTime(calendar);

		dtpDialog.setIcon(R.drawable.clock_date_bg);
		dtpDialog.setButton(DialogInterface.BUTTON_POSITIVE,
				getResources().getString(R.string.dlg_set), dialog_onclick);
		dtpDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				getResources().getString(R.string.btn_cancel), dialog_onclick);
		dtpDialog.show();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// The marker makes sure any recreated instance receives a non-null bundle, which onCreate
		// treats as a restart.
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytodo);

		// A restored instance finishes and opens the start screen. finish() does not return early,
		// so the rest of onCreate still runs on this instance.
		if (savedInstanceState != null) {
			ToDo_Act.this.finish();
			Intent x = new Intent(getApplicationContext(), Start_Act.class);
			startActivity(x);
		}

		// TitleBar
		View actionbar = getWindow().findViewById(android.R.id.title);
		if (actionbar != null) {
			ViewParent parent = actionbar.getParent();
			if (parent != null && (parent instanceof View)) {
				View gparent = (View) parent;
				gparent.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}
		SlideMenu.createSlideMenu(this);
		// End TitleBar

		date_time_check = 0;
		datum_txt = getResources().getString(R.string.datum_txt);
		time_txt = getResources().getString(R.string.time_txt);

		prioseekbar = (SeekBar) findViewById(R.id.moodseekBar);
		// Max 8 plus the +1 in onProgressChanged gives priorities 1 to 9; the start position of 4
		// stands for 5.
		prioseekbar.setMax(8);
		prioseekbar.setProgress(4);
		setProgressBarColor(prioseekbar, Color.rgb(73, 169, 53));
		// The listener is attached after setProgress and before priovalue is looked up.
		// onProgressChanged writes to priovalue, so it must not fire earlier.
		prioseekbar.setOnSeekBarChangeListener(this);
		priovalue = (TextView) findViewById(R.id.progressmoodvf);

		todocount = (TextView) findViewById(R.id.tvmood);
		Db_ToDo dtodo = new Db_ToDo(this);
		todocount.setText(String.valueOf(dtodo.getTodoCount()));
		dtodo.close();
		
		// DateTime
		dtpDialog = new DateTimePickerDialog(this, datum_txt, time_txt);
		dateandtime = (TextView) findViewById(R.id.lbldate);
		dateandtime.setText(Helper.dateToString(dtpDialog.getDate(),
				"MM-dd-yyyy/HH:mm"));
		dateandtime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showReminderPicker();
			}
		});

		ImageButton backb1 = (ImageButton) findViewById(R.id.imageTodoHelp);
		backb1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Info.ShowInfo(ToDo_Act.this, 29);
			}
		});

		ImageButton backb2 = (ImageButton) findViewById(R.id.imageTodoBack);
		backb2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// counterid is reset before returning to the start screen.
				DecisionTree_Act.counterid = 0;
				Intent intent = new Intent(ToDo_Act.this, Start_Act.class);
				startActivity(intent);
			}
		});

		ImageButton voicetodoadd = (ImageButton) findViewById(R.id.imageTodoVoice);
		voicetodoadd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				taskinput = (EditText) findViewById(R.id.moodreason);
				Intent intent = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				try {
					startActivityForResult(intent, RESULT_SPEECH);
					// The field is cleared at launch; onActivityResult fills it when the
					// recognizer returns.
					taskinput.setText("");
				} catch (ActivityNotFoundException a) {
					Toast.makeText(getApplicationContext(),
							2131165268,
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		ImageButton todochartbutton = (ImageButton) findViewById(R.id.imageTodoAll);
		todochartbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ToDo_Act.this, ToDoChart_Act.class);
				i.putExtra("id", "0");
				i.putExtra("catchart", "1");
				// cat and group hold whatever the last folder tap stored, or null if none happened
				// in this process.
				i.putExtra("cat", cat);
				i.putExtra("group", group);
				startActivity(i);
			}
		});

		ImageButton button4 = (ImageButton) findViewById(R.id.btnaddtodo);
		button4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The views are looked up again and their text is copied into the statics that the
				// folder dialog's click handler reads.
				priovalue = (TextView) findViewById(R.id.progressmoodvf);
				value = priovalue.getText().toString();
				taskinput = (EditText) findViewById(R.id.moodreason);
				task = taskinput.getText().toString();
				dtpDialog = new DateTimePickerDialog(ToDo_Act.this, datum_txt,
						time_txt);
				// An empty task stops here with a toast, and no folder dialog opens.
				if (task.equals("")) {
					Toast.makeText(ToDo_Act.this.getApplicationContext(),
							R.string.db_todo_error_voicenotext,
							Toast.LENGTH_SHORT).show();
				} else {
					// When the picker was never confirmed, the date and time come from the new
					// picker's defaults, in the same formats the Set button uses.
					if (date_time_check == 0) {
						if (dtpDialog.getMinute() < 10) {
							time = dtpDialog.getHour() + ":" + "0"
									+ dtpDialog.getMinute();
						} else {
							time = dtpDialog.getHour() + ":"
									+ dtpDialog.getMinute();
						}
						datetime = (dtpDialog.getMonth() + 1) + "-"
								+ dtpDialog.getDayMonth() + "-"
								+ dtpDialog.getYear();
						militime = dtpDialog.getMillis();
					}

					todocount = (TextView) findViewById(R.id.tvmood);
					AddTodo(R.drawable.add_todo_icon,
							getResources().getString(R.string.btn_adddecision),
							R.layout.addtodo);
				}
			}
		});

		ImageButton alertb = (ImageButton) findViewById(R.id.imageTodoFolder);
		alertb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ToDo_Act.this,
						ToDo_Directory_Act.class);
				startActivity(i);
			}
		});

		alarms = (Button) findViewById(R.id.btn_alerts);
		alarms.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetAlarm(R.drawable.bell, getResources().getString(R.string.btn_alert),
						R.layout.setalarms);
			}
		});

		// Gives the alarms button the label that matches the saved prefs, using the same decision
		// as the Set button in SetAlarm.
		prefs = PreferenceManager.getDefaultSharedPreferences(ToDo_Act.this
				.getBaseContext());
		alarmposition = prefs.getInt("alarmposition", 1);
		onetimeorrep = prefs.getInt("onetimeorrep", 1);
		alarmtaskposition = prefs.getInt("alarmtaskposition", 1);
		
		if (alarmposition <= 1) {
			if (alarmtaskposition <= 1) {
				alarms.setText(getResources().getString(R.string.btn_alert1));
			} else {
				alarms.setText(getResources()
						.getString(R.string.btn_alert_all_2));
			}
		} else {
			if (onetimeorrep == 1) {
				if (alarmtaskposition <= 1) {
					alarms.setText(getResources().getString(
							R.string.btn_alert_single));
				} else {
					alarms.setText(getResources().getString(
							R.string.btn_alert_single_2));
				}
			} else {
				if (alarmtaskposition <= 1) {
					alarms.setText(getResources().getString(
							R.string.btn_alert_rep));
				} else {
					alarms.setText(getResources().getString(
							R.string.btn_alert_rep_2));
				}
			}
		}
		
		// Admob
		adView = Ad_View.ShowView(ToDo_Act.this);
		// End Admob
	}

	@Override
	public void onResume() {
		// The ad is resumed before super. The item count is reloaded because other screens can
		// change the table while this one is hidden.
		if (adView != null)
			adView.resume();
		super.onResume();
		SlideMenu.setSlideMenu(this);
		todocount = (TextView) findViewById(R.id.tvmood);
		Db_ToDo dtodo = new Db_ToDo(this);
		todocount.setText(String.valueOf(dtodo.getTodoCount()));
		dtodo.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items are handled by LitleMenu in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.tododir, menu);
		return true;
	}

	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public boolean onOptionsItemSelected(MenuItem item) {
		return LitleMenu.handleOnItemSelected(item, this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RESULT_SPEECH: {
			// Only the first recognizer result is used. taskinput must already have been set by
			// the voice button.
			if (resultCode == RESULT_OK && null != data) {
				ArrayList<String> text = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				taskinput.setText(text.get(0));
			}
			break;
		}
		}
	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
		ToDo_Act.this.finish();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (progress <= 3) {
			setProgressBarColor(seekBar, Color.rgb(73, 169, 53));
		} else {
			setProgressBarColor(seekBar, Color.rgb(73, 169, 53));
		}
		// Shows progress + 1; for example, progress 8 shows 9.
		priovalue.setText(Integer.toString(progress + 1));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
