/*
 * Shows the entries of one category, read through Db_List, in a ListView and lets the user add,
 * edit, delete, reprioritize, move, voice-record, play and share them. onCreate takes the category
 * key from the intent extra "cat", fills lv1 through GetSearchResults and wires the buttons. The
 * dialogs built by AddList, AddToFolder, AudioRecord and PrioSpinner write to the database and
 * then rebuild the adapter in the same way. After an entry is added, edited, deleted or moved, the
 * category totals are recomputed with getAllNumbers and updateSumAverage. The preference keys
 * "audio_modus" and "delete_modus_list" decide what a tap on a row does, and static fields such as
 * cat, lv1, adapter and directorydetails are shared by all the listeners.
 */
package com.fenrivio.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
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
import com.fenrivio.database.Db_List;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.AudioRecorder;
import com.fenrivio.startlite.Calc;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
public class List_Act extends Activity implements OnCompletionListener {

	/**
	 * Used only to build the internal-storage path for a recording when Db_List.SdIsPresent()
	 * reports no external storage.
	 */
	public static final String PACKAGE_NAME = "com.fenrivio.startlite";

	public static List itemList;
	public static List_Item item_details;

	/**
	 * Unfiltered rows of the current category as last loaded by GetSearchResults. The search
	 * filter always reads from this list, so narrowing the view never loses rows.
	 */
	public static ArrayList directorydetails;
	public ArrayList menuadapterdetails;

	public static List_Adapter adapter;
	static ListView lv;
	public static ListView lv1;
	public static ListView lv2;

	public ListView menulv;
	public TextView countfolder;
	public static TextView countfolderdatas;

	public MenuAdapter menuadapter;
	public MenuAdapterDetails menu_details;

	private AdView adView;

	public static SharedPreferences prefs;
	public ImageButton audiomodus;

	/**
	 * When set to 1, onStart relaunches this activity with its own intent and then resets the flag
	 * to 0.
	 */
	public int aktualisieren = 0;
	/**
	 * Mode for AddList. 0 inserts a new entry and is set by the add button; 1 edits the entry in
	 * itemid and is set by context item 3.
	 */
	public int update = 0;

	public String itemtitle;
	public String itemid;
	public String category;
	public String pubDate;
	public String rsslink;
	public String myrsslink;
	public String item_number_txt;

	public EditText mytitle;
	public EditText item_numbers;
	public EditText mylink;
	public EditText myrss_link;

	public EditText search;

	/**
	 * Folder-picker dialog opened by AddToFolder. It is static so the row click listener can
	 * dismiss it after the move.
	 */
	public static Dialog d;

	public static String directoryid;
	public static String folderodercat;
	public static int folderodercatvorhanden;
	public static int folderodercatnichtvorhanden;
	public static EditText folderkuerzel;

	public static int dId;
	public static String catname;
	public static String foldercount;
	public static int endcounter = 0;

	/**
	 * Category key taken from the "cat" extra. It selects the rows GetSearchResults loads, is
	 * written into new entries and keys every sum/average update.
	 */
	public static String cat;
	public static String languagePref;
	String customPref;
	public static String TAG_CAT = "cat";

	public static ArrayList directorydetails2;
	public static List_Directory_Adapter adapter2;
	public int count_lv_item;
	public static String catid;

	public static List siteList2;
	public static ArrayList temp_item;
	public static List_Item obj_itemDetails;
	public static List_Directory_Item item_details2;
	public ImageView image;
	public String hcategory;
	/**
	 * Date part (MM-dd-yyyy) of the entry chosen for recording. Together with itemid it names the
	 * audio file.
	 */
	public static String listdate = "";
	public static Spinner moodvalues;
	public String status;
	public String counter;
	/**
	 * Makes PrioSpinner ignore the spinner's automatic first selection. It goes back to true after
	 * a real pick, on onNothingSelected or on cancel, so the next dialog again skips its initial
	 * callback.
	 */
	public static boolean first = true;

	boolean checkboxPref;
	public static Locale locale;
	public static String language;

	public AudioRecorder audio;
	public ImageButton loeschen;
	public TextView middletext;
	public String audiourl;
	public String prio;

	ProgressDialog pDialog;

	/**
	 * Single player shared by all row taps in audio mode. A new tap releases the previous
	 * instance, and onDestroy releases the last one.
	 */
	MediaPlayer mediaPlayer = null;

	/**
	 * 1 while a recording is running. It keeps a second play tap from starting another recorder,
	 * and it lets stop and dismiss save only when something is actually recording.
	 */
	public int countaudio = 0;
	/**
	 * Absolute path of the current recording. This is the value stored in the database for the
	 * entry.
	 */
	public String pfadurl = "";
	/**
	 * Storage selector passed to AudioRecorder: 0 for the app data directory, 1 for external
	 * storage.
	 */
	public int extorint = 1;
	public int open_search = 0;
	/**
	 * 0 when the md_tv preference or Settings.TV is 1. In that case AddList re-checks the entry
	 * limit on save; 1 skips the check.
	 */
	public int add_onoff = 1;

	/**
	 * Request code that onActivityResult matches to recognize speech results.
	 */
	protected static final int RESULT_SPEECH = 1;

	/**
	 * Hashes the string's bytes (platform default charset) with MD5 and returns lowercase hex, two
	 * digits per byte, so the result has 32 characters. Returns "" if MD5 is unavailable.
	 */
	public static String md5(final String s) {
		final String MD5 = "MD5";
		try {
			MessageDigest digest = MessageDigest.getInstance(MD5);
			byte[] b = s.getBytes();
			digest.update(b, 0, b.length);
			byte[] hash = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < hash.length; i++) {
				// Masking with 0xFF turns a negative byte into 0..255, so byte -1 becomes "ff". A
				// byte of 10 gives "a", which the loop below pads to "0a".
				String hex = Integer.toHexString(0xFF & hash[i]);
				while (hex.length() < 2)
					hex = "0" + hex;
				hexString.append(hex);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Shows the add/edit dialog inflated from xml. On save it inserts a new entry or updates
	 * itemid depending on update, recomputes the category totals and rebuilds the list.
	 */
	public void AddList(int iconid, String headertitle, int xml) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(xml);
		dialog.setTitle(headertitle);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);
		// The window attributes are copied, widened to full width with content height, and applied
		// only after show(). This order is the same in every dialog of this class.
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(wmlp);
		// Edit mode fills the fields from the title and number that context item 3 read from the
		// tapped row.
		if (update == 1) {
			mytitle = (EditText) dialog.findViewById(R.id.txttitel);
			mytitle.setText(itemtitle);
			item_numbers = (EditText) dialog.findViewById(R.id.txtnumber);
			item_numbers.setText(item_number_txt);
		}

		// Starts the free-form speech recognizer. The recognized text arrives later in
		// onActivityResult, which writes it into whatever EditText mytitle points to, hence the
		// lookup here.
		ImageButton date = (ImageButton) dialog.findViewById(R.id.buttonSprache);
		date.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mytitle = (EditText) dialog.findViewById(R.id.txttitel);
				String voiceInput = "";
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				try {
					startActivityForResult(intent, RESULT_SPEECH);
					mytitle.setText(voiceInput);
				} catch (ActivityNotFoundException a) {
					// Shown when no activity on the device handles the speech intent.
					Toast.makeText(getApplicationContext(), R.string.no_language, Toast.LENGTH_SHORT).show();
				}
			}
		});

		ImageButton button = (ImageButton) dialog.findViewById(R.id.savelist);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Current row count, used by the entry-limit check below.
				count_lv_item = lv1.getCount();
				mytitle = (EditText) dialog.findViewById(R.id.txttitel);
				String newtitle = mytitle.getText().toString();
				item_numbers = (EditText) dialog.findViewById(R.id.txtnumber);
				String newnumber = item_numbers.getText().toString();
				Calendar cal = new GregorianCalendar();
				// Timestamp in the pattern MM-dd-yyyy/HH:mm. Context item 2 later parses this same
				// pattern to name audio files.
				String date = new SimpleDateFormat("MM-dd-yyyy/HH:mm", Locale.getDefault()).format(cal.getTime());
				// An empty number is stored as "0". The share and message texts then leave the
				// number out.
				if (newnumber.equals(""))
					newnumber = "0";
				// With an empty title nothing is saved. Only folderodercat is set to the new_no
				// string, and the dialog stays open.
				if (newtitle.equals("")) {
					folderodercat = getResources().getString(R.string.new_no);
				} else {
					if (update == 0) {
						// The limit applies only when add_onoff is 0 and Settings.Calc_ok is 0.
						// With 5 rows, 5 > 4 shows Calc.ShowInfo instead of inserting; with 4 rows
						// the entry is still added.
						if (add_onoff == 0 && Settings.Calc_ok == 0 && count_lv_item > 4) {
							Calc.ShowInfo(List_Act.this, 100);
						} else {
							List_Item item = new List_Item(newtitle, "99", "0", "", newnumber, date, category, cat);
							Db_List itemdb = new Db_List(getApplicationContext());
							itemdb.addItem(item);
							// Recomputes the category totals. The first two elements returned by
							// getAllNumbers(cat) are passed to updateSumAverage, so the list must
							// hold at least two elements or get(1) throws.
							Db_List sumdb = new Db_List(getApplicationContext());
							ArrayList<String> datas = new ArrayList<String>();
							datas = sumdb.getAllNumbers(cat);
							Db_List updatesumdb = new Db_List(getApplicationContext());
							updatesumdb.updateSumAverage(cat, datas.get(0), datas.get(1));
							Toast t = Toast.makeText(getApplicationContext(), getResources().getString(R.string.new_list_yes), Toast.LENGTH_SHORT);
							t.show();
							Settings.setCalc(List_Act.this, 0);
						}
					} else {
						// Edit path: writes the new title, number and a fresh timestamp for
						// itemid, then recomputes the totals the same way as an insert.
						Db_List updatelist = new Db_List(getApplicationContext());
						updatelist.updateList(itemid, newtitle, newnumber, date);

						Db_List sumdb = new Db_List(getApplicationContext());
						ArrayList<String> datas = new ArrayList<String>();
						datas = sumdb.getAllNumbers(cat);
						Db_List updatesumdb = new Db_List(getApplicationContext());
						updatesumdb.updateSumAverage(cat, datas.get(0), datas.get(1));

						Toast.makeText(getApplicationContext(), getResources().getString(R.string.update_list), Toast.LENGTH_SHORT).show();
					}
					// The list is rebuilt from the database instead of being patched, and the
					// count label and foldercount follow the new row count. The dialog stays open
					// after saving.
					directorydetails = GetSearchResults();
					adapter = new List_Adapter(List_Act.this, directorydetails);
					lv1 = (ListView) findViewById(R.id.listview);
					lv1.setAdapter(adapter);
					registerForContextMenu(lv1);
					countfolderdatas = (TextView) findViewById(R.id.ordnerzahl);
					countfolderdatas.setText(String.valueOf(lv1.getCount()));
					foldercount = String.valueOf(lv1.getCount());
				}
			}
		});
	}

	/**
	 * Lists all folders from GetFolders in dialog d. Tapping one moves itemid into it, recomputes
	 * totals for both the current and the target folder, then relaunches this activity.
	 */
	public void AddToFolder(int iconid, String headertitle, int xml) {
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(xml);
		d.setTitle(headertitle);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(d.getWindow().getAttributes());
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(wmlp);

		directorydetails2 = GetFolders();
		adapter2 = new List_Directory_Adapter(List_Act.this, directorydetails2);
		lv2 = (ListView) d.findViewById(R.id.folder_listview);
		lv2.setAdapter(adapter2);
		countfolder = (TextView) d.findViewById(R.id.folder_count);
		countfolder.setText(String.valueOf(lv2.getCount()));
		foldercount = String.valueOf(lv2.getCount());

		lv2.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The target folder's cat and category are read from the tapped row's TextViews,
				// not from the adapter data.
				TextView foldercat = (TextView) view.findViewById(R.id.list_directory_cat);
				String text = foldercat.getText().toString();
				TextView addcategory = (TextView) view.findViewById(R.id.list_directory_category);
				String addcat = addcategory.getText().toString();
				Db_List updatecat = new Db_List(getApplicationContext());
				updatecat.updateCat(itemid, addcat, text);

				// Totals of the category the entry left.
				Db_List sumdb = new Db_List(getApplicationContext());
				ArrayList<String> sumdatas = new ArrayList<String>();
				sumdatas = sumdb.getAllNumbers(cat);
				Db_List updatesumdb = new Db_List(getApplicationContext());
				updatesumdb.updateSumAverage(cat, sumdatas.get(0), sumdatas.get(1));

				// Totals of the folder the entry joined, keyed by the cat text read from its row.
				Db_List folder_sumdb = new Db_List(getApplicationContext());
				ArrayList<String> folder_sumdatas = new ArrayList<String>();
				folder_sumdatas = folder_sumdb.getAllNumbers(text);
				Db_List updatedb2 = new Db_List(getApplicationContext());
				updatedb2.updateSumAverage(text, folder_sumdatas.get(0), folder_sumdatas.get(1));

				directorydetails2 = GetFolders();
				adapter2 = new List_Directory_Adapter(List_Act.this, directorydetails2);
				lv2.setAdapter(adapter2);
				countfolder.setText(String.valueOf(lv2.getCount()));

				d.dismiss();

				// Relaunches with the same intent, without animation, so onCreate reloads the list
				// using the original "cat" extra; finish comes before startActivity.
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				overridePendingTransition(0, 0);
				finish();
				startActivity(intent);

				Toast.makeText(getApplicationContext(), getResources().getString(R.string.new_folder_in_list), Toast.LENGTH_SHORT).show();

			}
		});
	}

	/**
	 * Recording dialog. Play builds the file path and starts AudioRecorder. Stop, or dismissing
	 * the dialog while recording, stops the recorder, stores the path for itemid and refreshes the
	 * list.
	 */
	public void AudioRecord(int iconid, String headertitlee, int xml) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(xml);
		dialog.setTitle(headertitlee);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(wmlp);

		ImageButton button = (ImageButton) dialog.findViewById(R.id.buttonplay);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Without external storage the file goes under the app data directory (extorint
				// 0), otherwise under the external directory (extorint 1). In both cases the name
				// is itemid, "_", listdate and ".mp3", e.g. entry 12 gives 12_ followed by its
				// date.
				if (!Db_List.SdIsPresent()) {
					extorint = 0;
					pfadurl = Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/List/" + itemid + "_" + listdate + ".mp3";
				} else {
					pfadurl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FenriVio/Decision_Premium/List/" + itemid + "_" + listdate + ".mp3";
					extorint = 1;
				}

				// Starts only when no recording is running. If start() throws IOException, the
				// flag and label are reset so the user can try again.
				if (countaudio == 0) {
					countaudio = 1;
					TextView counttext = (TextView) dialog.findViewById(R.id.countaudio);
					counttext.setText(getResources().getString(R.string.record_lang));
					// AudioRecorder receives the relative name plus extorint, while pfadurl keeps
					// the absolute path that is saved to the database.
					audio = new AudioRecorder("List/" + itemid + "_" + listdate + ".mp3", extorint);
					try {
						audio.start();
					} catch (IOException e) {
						e.printStackTrace();
						countaudio = 0;
						counttext.setText(getResources().getString(R.string.record));
					}
				}
			}
		});

		ImageButton button_stop = (ImageButton) dialog.findViewById(R.id.buttonstop);
		button_stop.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Acts only while recording. Because countaudio is cleared before dismiss(), the
				// dismiss listener below does not stop and save a second time.
				if (countaudio == 1) {
					countaudio = 0;
					TextView counttext = (TextView) dialog.findViewById(R.id.countaudio);
					counttext.setText(getResources().getString(R.string.record));
					audio.stop();
					Db_List saveaudio = new Db_List(List_Act.this);
					saveaudio.updateAudio(itemid, pfadurl);
					saveaudio.close();
					directorydetails = GetSearchResults();
					adapter = new List_Adapter(List_Act.this, directorydetails);
					lv1.setAdapter(adapter);
					dialog.dismiss();
				}
			}
		});

		// Covers closing the dialog by back or by touching outside during a recording: the audio
		// is still stopped and its path saved.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialogInterface) {
				if (countaudio == 1) {
					countaudio = 0;
					TextView counttext = (TextView) dialog.findViewById(R.id.countaudio);
					counttext.setText(getResources().getString(R.string.record));
					audio.stop();
					Db_List saveaudio = new Db_List(List_Act.this);
					saveaudio.updateAudio(itemid, pfadurl);
					saveaudio.close();
					directorydetails = GetSearchResults();
					adapter = new List_Adapter(List_Act.this, directorydetails);
					lv1.setAdapter(adapter);
				}
			}
		});
	}

	/**
	 * Loads every directory from Db_List and copies each into a fresh List_Directory_Item with
	 * image number 1, keeping the database order. The static item_details2 ends up pointing at the
	 * last copy.
	 */
	public ArrayList GetFolders() {
		ArrayList directorydetails = new ArrayList();
		Db_List db = new Db_List(getApplicationContext());
		List datalist = db.getAllDirectories();
		int i = 1;

		for (Iterator iterator = datalist.iterator(); iterator.hasNext();) {
			List_Directory_Item site = (List_Directory_Item) iterator.next();
			item_details2 = new List_Directory_Item();
			item_details2.setId(site.getId());
			item_details2.setCategory(site.getCategory());
			item_details2.setCat(site.getCat());
			item_details2.setAverageValue(site.getAverageValue());
			item_details2.setCheckSum(site.getCheckSum());
			item_details2.setCount(site.getCount());
			item_details2.setListSum(site.getListSum());
			item_details2.setListSumAverage(site.getListSumAverage());
			item_details2.setEarnExpen(site.getEarnExpen());
			item_details2.setAmount(site.getAmount());
			item_details2.setEarnExpen_Status(site.getEarnExpen_Status());
			item_details2.setEarnExpen_OnOff(site.getEarnExpen_OnOff());
			item_details2.setAmount_OnOff(site.getAmount_OnOff());
			item_details2.setPrio(site.getPrio());
			item_details2.setImageNumber(1);
			directorydetails.add(item_details2);

			i++;
		}
		return directorydetails;
	}

	/**
	 * Loads the entries of cat and copies each into a fresh List_Item with image number 1, keeping
	 * the database order. Callers store the result in directorydetails, which the search filter
	 * reads.
	 */
	public ArrayList GetSearchResults() {
		ArrayList directorydetails = new ArrayList();
		Db_List db = new Db_List(getApplicationContext());
		List datalist = db.getAllItems(cat);
		int i = 1;
		for (Iterator iterator = datalist.iterator(); iterator.hasNext();) {
			List_Item site = (List_Item) iterator.next();
			item_details = new List_Item();
			item_details.setItemId(site.getItemId());
			item_details.setTitle(site.getTitle());
			item_details.setPrio(site.getPrio());
			item_details.setStatus(site.getStatus());
			item_details.setAudio(site.getAudio());
			item_details.setNumber(site.getNumber());
			item_details.setDate(site.getDate());
			item_details.setCategory(site.getCategory());
			item_details.setCount(site.getCount());
			item_details.setImageNumber(1);
			directorydetails.add(item_details);
			i++;
		}
		return directorydetails;
	}

	/**
	 * Priority picker for itemid. The first real selection writes the priority, resets the status
	 * to "0", refreshes the list and closes the dialog.
	 */
	public void PrioSpinner(int iconid, String headertitle, int xml) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(xml);
		dialog.setTitle(headertitle);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconid);
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = WindowManager.LayoutParams.FILL_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(wmlp);

		moodvalues = (Spinner) dialog.findViewById(R.id.prio_spinner);
		moodvalues.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// the first call comes from the spinner's initial selection
				if (first) {
					first = false;
					return;
				}
				// Re-armed here so that the next PrioSpinner dialog again swallows its initial
				// selection.
				first = true;
				// The stored priority is the spinner label, except position 1, which is stored as
				// "99", the same value new entries and the status toggle write.
				String data = moodvalues.getItemAtPosition(position).toString();
				endcounter = 0;
				if (position == 1) {
					data = "99";
				}

				Db_List updateprio = new Db_List(getApplicationContext());
				updateprio.updatePrioStatus(itemid, data, "0");
				updateprio.close();
				directorydetails = GetSearchResults();
				adapter = new List_Adapter(List_Act.this, directorydetails);
				lv1.setAdapter(adapter);
				dialog.dismiss();
			}

			public void onNothingSelected(AdapterView<?> parent) {
				first = true;
			}
		});

		dialog.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				first = true;
			}
		});
	}// get spinner values

	@SuppressLint("ServiceCast")
	public void SendData(int onoff) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_EMAIL, "");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		sendIntent.putExtra(Intent.EXTRA_TEXT, itemtitle);

		if (onoff == 1) {
			sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + audiourl));
		}
		// The type stays text/plain even when an audio stream is attached.
		sendIntent.setType("text/plain");

		// Uses the content ClipboardManager from Honeycomb on and the older text ClipboardManager
		// below it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager cm = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("", itemtitle);
			cm.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(itemtitle);
		}

		Toast.makeText(this, R.string.data_copy, Toast.LENGTH_SHORT).show();
		startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.search_shareApp)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case RESULT_SPEECH:
				if (resultCode == RESULT_OK && null != data) {
					ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					mytitle.setText(text.get(0));
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	@Override
	@SuppressLint({"ServiceCast", "NewApi"})
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		int test = item.getItemId();
		List_Item o = null;
		o = (List_Item) lv1.getItemAtPosition(info.position);

		switch (test) {
			// Deletes the entry, recomputes the category totals and rebuilds the list and count
			// label.
			case 0:
				itemid = o.getItemId();
				Db_List db = new Db_List(this);
				db.deleteItem(itemid);// delete item whith this id
				db.close();

				Db_List sumdb = new Db_List(getApplicationContext());
				ArrayList<String> datas = new ArrayList<String>();
				datas = sumdb.getAllNumbers(cat);
				Db_List updatedb = new Db_List(getApplicationContext());
				updatedb.updateSumAverage(cat, datas.get(0), datas.get(1));

				directorydetails = GetSearchResults();
				adapter = new List_Adapter(List_Act.this, directorydetails);
				lv1.setAdapter(adapter);
				countfolderdatas.setText(String.valueOf(lv1.getCount()));
				foldercount = String.valueOf(lv1.getCount());

				Toast.makeText(getApplicationContext(), getResources().getString(R.string.del_list), Toast.LENGTH_SHORT).show();
				return true;
			// Remembers the entry id, its category text and cat, then opens the folder picker that
			// performs the move.
			case 1:
				itemid = o.getItemId();
				TextView category = (TextView) info.targetView.findViewById(R.id.list_directory_category);
				this.category = category.getText().toString();
				catid = o.getCat();
				AddToFolder(R.drawable.multidoc, getResources().getString(R.string.add_to_folder), R.layout.add_folder);
				return true;
			// Reduces the stored MM-dd-yyyy/HH:mm date to MM-dd-yyyy for the audio file name. If
			// parsing fails, the full stored string is used.
			case 2:
				itemid = o.getItemId();
				String date = o.getDate();
				SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy/HH:mm", Locale.getDefault());
				SimpleDateFormat monthDate = new SimpleDateFormat("MM-dd-yyyy");
				String end_date = o.getDate();
				try {
					end_date = monthDate.format(format.parse(date));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				listdate = end_date;
				AudioRecord(R.drawable.test1, getResources().getString(R.string.record_audio), R.layout.use_record);
				return true;

			// Switches AddList to edit mode and captures title, category and number from the row's
			// views so the dialog opens prefilled.
			case 3:
				update = 1;
				itemid = o.getItemId();
				TextView titletext = (TextView) info.targetView.findViewById(R.id.list_item_title);
				itemtitle = titletext.getText().toString();
				TextView category1 = (TextView) info.targetView.findViewById(R.id.list_directory_category);
				this.category = category1.getText().toString();
				TextView counttext = (TextView) info.targetView.findViewById(R.id.list_item_comment);
				item_number_txt = counttext.getText().toString();
				AddList(R.drawable.edit_list, getResources().getString(R.string.add_list), R.layout.add_list2);
				return true;

			case 4:
				itemid = o.getItemId();
				PrioSpinner(R.drawable.light, getResources().getString(R.string.menu_moods), R.layout.prio_spinner);
				return true;

			// Builds the message text as title, then " (number)" unless the number is "0", then "
			// (date)". For example, "Milk" with number 2 gives "Milk (2) (date)", and with number
			// 0 gives "Milk (date)". Message_Act receives this text and the audio path.
			case 5:
				audiourl = o.getAudio();
				String date1 = o.getDate();
				String title = o.getTitle();
				String number = o.getNumber();
				String numbers = "";
				if (!number.equals("0")) {
					numbers = " (" + number + ")";
				}
				itemtitle = title + numbers + " (" + date1 + ")";
				Intent message = new Intent(this, Message_Act.class);
				message.putExtra("message_txt", itemtitle);
				message.putExtra("file_url_fl", audiourl);
				startActivity(message);
				return true;

			// Same text as item 5. With a recording present the user is asked whether to attach
			// it, and the negative button labelled yes sends with the file while the positive
			// button labelled no sends text only.
			case 6:
				audiourl = o.getAudio();
				String date2 = o.getDate();
				String title1 = o.getTitle();
				String number1 = o.getNumber();
				String numbers1 = "";
				if (!number1.equals("0")) {
					numbers1 = " (" + number1 + ")";
				}
				itemtitle = title1 + numbers1 + " (" + date2 + ")";

				if (!audiourl.equals("")) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
					alertDialogBuilder.setTitle(R.string.edit_list);
					alertDialogBuilder.setIcon(R.drawable.edit_item);
					alertDialogBuilder.setMessage(R.string.send_file);
					alertDialogBuilder.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SendData(1);
						}
					});

					alertDialogBuilder.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SendData(0);
						}
					});
					alertDialogBuilder.show();
				} else {
					SendData(0);
				}

				return true;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		if (savedInstanceState != null) {
			finish();
			startActivity(new Intent(getApplicationContext(), Start_Act.class));
		}

		// Tints the title bar's parent grey (72, 70, 72) when the window has a title view.
		View title = getWindow().findViewById(android.R.id.title);
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && parent instanceof View)
				((View) parent).setBackgroundColor(Color.rgb(72, 70, 72));
		}

		SlideMenu.createSlideMenu(List_Act.this);

		Intent i = getIntent();// Receiving the Data
		cat = i.getStringExtra("cat");
		endcounter = 0;
		directorydetails = GetSearchResults();
		adapter = new List_Adapter(List_Act.this, directorydetails);
		lv1 = (ListView) findViewById(R.id.listview);
		lv1.setAdapter(adapter);

		registerForContextMenu(lv1);
		countfolderdatas = (TextView) findViewById(R.id.ordnerzahl);
		countfolderdatas.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

		// A row tap checks the delete mode first, then the audio mode, and otherwise toggles the
		// entry's status. Both modes are read from preferences on each tap, so the header toggles
		// take effect at once.
		lv1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView itemid = (TextView) view.findViewById(R.id.list_item_item_id);
				String itemidtext = itemid.getText().toString();

				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				String play = prefs.getString("audio_modus", "0");
				String delete = prefs.getString("delete_modus_list", "0");

				// In delete mode a tap removes the entry with no confirmation, then recomputes
				// totals and refreshes.
				if (delete.equals("1")) {
					Db_List db = new Db_List(List_Act.this);
					db.deleteItem(itemidtext);// delete item whith this id
					db.close();

					Db_List sumdb = new Db_List(getApplicationContext());
					ArrayList<String> datas = new ArrayList<String>();
					datas = sumdb.getAllNumbers(cat);
					Db_List updatedb = new Db_List(getApplicationContext());
					updatedb.updateSumAverage(cat, datas.get(0), datas.get(1));

					directorydetails = GetSearchResults();
					adapter = new List_Adapter(List_Act.this, directorydetails);
					adapter.notifyDataSetChanged();

					lv1.setAdapter(adapter);
					lv1.invalidateViews();
					countfolderdatas.setText(String.valueOf(lv1.getCount()));
					foldercount = String.valueOf(lv1.getCount());
				} else {

					// In audio mode a tap plays the row's stored audio path. If anything is
					// already playing, the tap stops it instead, whichever row started it.
					if (play.equals("1")) {
						TextView audiotext = (TextView) view.findViewById(R.id.list_item_audiourl);
						String textaudio = audiotext.getText().toString();
						if (!textaudio.equals("")) {

							if (mediaPlayer != null && mediaPlayer.isPlaying()) {
								mediaPlayer.stop();
								mediaPlayer.reset();

								image = (ImageView) view.findViewById(R.id.list_item_audio_play);
								image.setImageDrawable(getResources().getDrawable(R.drawable.audiostop));
							} else {
								try {
									image = (ImageView) view.findViewById(R.id.list_item_audio_play);
									image.setImageDrawable(getResources().getDrawable(R.drawable.play));

									// The previous player is released before a new one is created,
									// so only one exists at a time.
									if (mediaPlayer != null) {
										mediaPlayer.release();
									}
									mediaPlayer = new MediaPlayer();
									mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(textaudio));
									mediaPlayer.prepare();
								} catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
									mediaPlayer.reset();
									e.printStackTrace();
									image.setImageDrawable(getResources().getDrawable(R.drawable.audiostop));
									return;
								}
								mediaPlayer.start();
								mediaPlayer.setOnCompletionListener(List_Act.this);

								// Replaces the listener set just above. When playback ends, the
								// player is reset and the last tapped row's icon returns to
								// stopped.
								mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mp) {
										if (mediaPlayer != null && mediaPlayer.isPlaying()) {
											mediaPlayer.stop();
										}
										mediaPlayer.reset();
										image.setImageDrawable(getResources().getDrawable(R.drawable.audiostop));
									}
								});
							}
						} else {
							Toast.makeText(getApplicationContext(), R.string.no_vosice, Toast.LENGTH_SHORT).show();
						}
					} else {
						// Status toggle: "0" becomes "1" with a red dot, and any other value
						// becomes "0". Priority is written as "99" in both directions, and the
						// icon is set directly before the list is rebuilt from the database.
						TextView status = (TextView) view.findViewById(R.id.list_item_status);
						String data = status.getText().toString();
						ImageView img = (ImageView) view.findViewById(R.id.list_directory_image);

						Db_List db = new Db_List(List_Act.this);
						if (data.equals("0")) {
							db.updatePrioStatus(itemidtext, "99", "1");
							img.setImageResource(R.drawable.red_dot);
						} else {
							db.updatePrioStatus(itemidtext, "99", "0");
							img.setImageResource(R.drawable.edit_list);
						}

						directorydetails = GetSearchResults();
						adapter = new List_Adapter(List_Act.this, directorydetails);
						lv1.setAdapter(adapter);
					}
				}
			}
		});

		// Clears DecisionTree_Act.counterid and opens Start_Act without finishing this activity.
		ImageButton button_tree_options1 = (ImageButton) findViewById(R.id.backbutton1);
		button_tree_options1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DecisionTree_Act.counterid = 0;
				Intent intent = new Intent(List_Act.this, Start_Act.class);
				startActivity(intent);
			}
		});

		// The header icon reflects audio_modus ("0" shows audio_list, anything else rss). A click
		// flips the value between "0" and "1" and commits it.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String play = prefs.getString("audio_modus", "0");
		audiomodus = (ImageButton) findViewById(R.id.play_modus);
		if (play.equals("0")) {
			audiomodus.setImageResource(R.drawable.audio_list);
		} else {
			audiomodus.setImageResource(R.drawable.rss);
		}

		audiomodus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor2 = prefs.edit();
				String play = prefs.getString("audio_modus", "0");

				if (play.equals("0")) {
					editor2.putString("audio_modus", "1");
					audiomodus.setImageResource(R.drawable.rss);

					Toast.makeText(getApplicationContext(), getResources().getString(R.string.play_audio), Toast.LENGTH_SHORT).show();
				} else {
					editor2.putString("audio_modus", "0");
					audiomodus.setImageResource(R.drawable.audio_list);

					Toast.makeText(getApplicationContext(), getResources().getString(R.string.play_status), Toast.LENGTH_SHORT).show();
				}
				editor2.commit();
			}
		});

		ImageButton button_tree_options2 = (ImageButton) findViewById(R.id.info);
		button_tree_options2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Info.ShowInfo(List_Act.this, 43);
			}
		});

		// The delete-mode button works like the audio-mode button, using the delete_modus_list
		// key.
		loeschen = (ImageButton) findViewById(R.id.loeschen);
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String delete = prefs.getString("delete_modus_list", "0");

		if (delete.equals("0")) {
			loeschen.setImageResource(R.drawable.delete_list_normal);
		} else {
			loeschen.setImageResource(R.drawable.delete_modus);
		}

		loeschen.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor2 = prefs.edit();
				String delete = prefs.getString("delete_modus_list", "0");
				if (delete.equals("0")) {
					editor2.putString("delete_modus_list", "1");
					loeschen.setImageResource(R.drawable.delete_modus);

					Toast.makeText(getApplicationContext(), getResources().getString(R.string.delete_true), Toast.LENGTH_SHORT).show();
				} else {
					editor2.putString("delete_modus_list", "0");
					loeschen.setImageResource(R.drawable.delete_list_normal);

					Toast.makeText(getApplicationContext(), getResources().getString(R.string.delete_false), Toast.LENGTH_SHORT).show();
				}
				editor2.commit();
			}
		});

		// Opens AddList for a new entry. When md_tv or Settings.TV is 1, a list with more than 4
		// rows and Calc_ok 0 shows Calc.ShowInfo instead, and add_onoff 0 makes the save repeat
		// that check.
		ImageButton button = (ImageButton) findViewById(R.id.add_parent_button);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				update = 0;
				count_lv_item = lv1.getCount();
				prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				int mdtv = prefs.getInt("md_tv", 0);
				int tv = Settings.TV;

				if (mdtv == 1 || tv == 1) {
					add_onoff = 0;
					if (Settings.Calc_ok == 0 && count_lv_item > 4) {
						Calc.ShowInfo(List_Act.this, 100);
					} else {
						AddList(R.drawable.edit_list, getResources().getString(R.string.add_list), R.layout.add_list2);
					}
				} else {
					add_onoff = 1;
					AddList(R.drawable.edit_list, getResources().getString(R.string.add_list), R.layout.add_list2);
				}
			}
		});

		// open_search
		middletext = (TextView) findViewById(R.id.middletext);
		// Toggles the search field's visibility and clears it in both directions. Clearing fires
		// onTextChanged, which with an empty string matches every title and so shows all rows
		// again.
		middletext.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				search = (EditText) findViewById(R.id.search);
				if (open_search == 0) {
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

		search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Filters directorydetails into a new list of copies whose title contains the text
			// either as typed or lowercased on both sides, so "mil" matches "Milk". The count
			// label shows the number of matches, while foldercount is left unchanged.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp_item = new ArrayList<List_Item>();

				int i = 1;
				int n = 0;
				for (List_Item item : (ArrayList<List_Item>) directorydetails) {
					String itemtitle = item.getTitle();
					itemtitle = itemtitle.toLowerCase();

					if (item.getTitle().contains(s) || itemtitle.contains(s.toString().toLowerCase())) {
						item_details = new List_Item();
						item_details.setItemId(item.getItemId());
						item_details.setTitle(item.getTitle());
						item_details.setPrio(item.getPrio());
						item_details.setStatus(item.getStatus());
						item_details.setAudio(item.getAudio());
						item_details.setNumber(item.getNumber());
						item_details.setDate(item.getDate());
						item_details.setCategory(item.getCategory());
						item_details.setCount(item.getCount());
						item_details.setImageNumber(1);
						temp_item.add(item_details);
						n++;
					}
					i++;
				}

				adapter = new List_Adapter(List_Act.this, temp_item);
				adapter.notifyDataSetChanged();
				lv1.setAdapter(adapter);
				countfolderdatas.setText(String.valueOf(n));
			}
		});

		// Banner view from Ad_View. onPause, onResume and onDestroy pause, resume and destroy it
		// when present.
		adView = Ad_View.ShowView(this);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		if (v.getId() == R.id.listview) {
			menu.setHeaderTitle(R.string.edit_list);
			String menuItems[] = getResources().getStringArray(R.array.listarray);
			for (int i = 0; i < menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.list_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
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
	@SuppressWarnings("deprecation")
	@SuppressLint({"NewApi", "NewApi", "NewApi"})
	public boolean onOptionsItemSelected(MenuItem item) {
		return LitleMenu.handleOnItemSelected(item, List_Act.this);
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
		super.onResume();
		SlideMenu.setSlideMenu(List_Act.this);
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (aktualisieren == 1) {
			Intent intent = getIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			overridePendingTransition(0, 0);
			finish();
			startActivity(intent);

			countfolderdatas.setText(String.valueOf(lv1.getCount()));
			aktualisieren = 0;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Shows a cancelable progress dialog with the update message before the background step and
	 * dismisses it in onPostExecute. The dialog is kept in the shared pDialog field.
	 */
	class register extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(List_Act.this);
			pDialog.setMessage(getResources().getString(R.string.update_message));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}
	}

	/**
	 * Same progress-dialog handling as register, using the upload_myrss message and the same
	 * pDialog field.
	 */
	class uploadmyrss extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(List_Act.this);
			pDialog.setMessage(getResources().getString(R.string.upload_myrss));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
		}
	}// AsyncTask
}
