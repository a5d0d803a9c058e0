/*
 * Shows the note folders stored by Db_Note in a list, with a live count, and offers creating,
 * deleting, searching, copying, exporting and backing up folders. Most state lives in static
 * fields (directorydetails, adapter, lv1, countfolder, catid), which dialogs and listeners read
 * and reassign. Each change to the folders rebuilds the list the same way: GetSearchResults()
 * reloads every folder, a new Note_Directory_Adapter wraps the list, and the count view is set
 * from lv1.getCount(). A long press opens a context menu whose item ids follow the order of a
 * string array, so onContextItemSelected's cases depend on that array's order. onStart reloads the
 * list every time the screen becomes visible, after onCreate has already loaded it once.
 */
package com.fenrivio.note;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.fenrivio.database.Db_ExportImportNotes;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Note;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.fenrivio.startlite.R;

public class Note_Directory_Act extends Activity {
	
	// Adapter
	public static Note_Directory_Adapter adapter;
	// ArrayList to bind the data to the adapter
	public static ArrayList directorydetails;
	// Temp ArrayList for search results
	public static ArrayList temp_item;
	// Class to set the data
	public static Note_Directory_Item item_details;

	/**
	 * Reset to 0 in onCreate; no other code here reads it.
	 */
	public static int endcounter = 0;
	public static Locale locale;
	public static String languagePref, language;
	public static SharedPreferences prefs;
	/**
	 * Intent extra key under which a folder's cat is passed to Note_MyRSS_Act.
	 */
	public static String TAG_CAT = "cat";
	public static String catname;
	public TextView middletext;
	/**
	 * Search field toggle: 0 means hidden, 1 means shown; middletext's click handler flips it.
	 */
	public int open_search = 0;
	public EditText search;
	public static String foldername;
	/**
	 * catid holds the cat of the folder picked in the context menu; AddToFolder's click handler
	 * reads it as the source of notes to copy.
	 */
	public static String cat, catid, folderodercat, directoryid, flag, foldercount;
	/**
	 * folderodercatvorhanden chooses which message StartDialoge shows after a folder is saved;
	 * nothing in this activity assigns it, so it keeps the int default of 0.
	 */
	public static int folderodercatvorhanden, folderodercatnichtvorhanden, dId;
	public static TextView countfolder;
	public static ListView lv1;

	/**
	 * Dialog opened by AddToFolder, kept static so its click handler can dismiss it.
	 */
	public static Dialog d;

	public static MenuAdapterDetails menu_details;
	public static ArrayList menuadapterdetails;
	public static MenuAdapter menuadapter;
	public static ListView menulv;
	public static Note_Directory_Item obj_itemDetails;
	public static List siteList, siteList2;
	public static String link, rssatomlink;
	public static EditText folderkuerzel, foldernametext;
	String customPref;
	boolean checkboxPref;

	private AdView adView;

	/**
	 * Opens a dialog listing all folders so the current folder's notes can be copied into one of
	 * them. It points the static adapter at the dialog's list; the static lv1 and countfolder keep
	 * referring to this screen's views.
	 */
	public void AddToFolder(int dialogcolor, String text, int id) {

		// Left-icon feature has to be requested before setContentView, and the icon drawable can
		// only be set once the feature exists.
		d = new Dialog(Note_Directory_Act.this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(id);
		d.setTitle(text);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				dialogcolor);

		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(d.getWindow().getAttributes());
		wmlp.width = LayoutParams.MATCH_PARENT;
		wmlp.height = LayoutParams.WRAP_CONTENT;

		d.show();

		// Attributes are applied after show(), so the dialog is stretched to full width and its
		// height fits its content.
		d.getWindow().setAttributes(wmlp);

		// Reassigns the shared directorydetails, so the search filter also works on this fresh
		// list afterwards.
		directorydetails = GetSearchResults();

		adapter = new Note_Directory_Adapter(this, directorydetails);

		final ListView lv1 = (ListView) d
				.findViewById(R.id.ndirectorylistview);
		lv1.setAdapter(adapter);

		final TextView countfolder = (TextView) d.findViewById(R.id.ntextcount);
		countfolder.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

		// a click on listitem add MyRss_List to folder -------------------
		lv1.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView parent, View view, int position,
					long id) {

				TextView txtnoteid = (TextView) view
						.findViewById(R.id.itemCat);
				// cat is the target folder; the source folder comes from catid, which context menu
				// case 1 set before opening the dialog.
				cat = txtnoteid.getText().toString();

				Db_Note dbhn = new Db_Note(getApplicationContext());
				siteList = dbhn.getAllItems(catid);

				Db_Note dbmf = new Db_Note(Note_Directory_Act.this);
				// Adds the source notes under the cat of the clicked folder row, the text in
				// itemCat.
				dbmf.addAllItems(siteList, cat);

				// After the copy, catid points at the target folder, so the next copy started from
				// this dialog would use it as the source unless the context menu sets catid again.
				catid = cat;
				directorydetails = GetSearchResults();
				adapter = new Note_Directory_Adapter(Note_Directory_Act.this,
						directorydetails);
				lv1.setAdapter(adapter);
				countfolder
						.setText(String.valueOf(lv1.getCount()));
				d.dismiss();
				// Restarts the activity with its own launch intent so the screen reloads with the
				// new note counts; finish() runs before startActivity so the old instance leaves
				// the stack.
				Intent intent = getIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

				// Restart this activity without animation
				overridePendingTransition(0, 0);
				finish();
				startActivity(intent);
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(
								R.string.strNoteInFolderSaved),
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Reads every folder from Db_Note and wraps each one in a new Note_Directory_Item holding id,
	 * category, cat and count. Every entry gets image number 1. If the database has no folders,
	 * the list comes back empty and the count views show 0.
	 */
	public ArrayList GetSearchResults() {

		ArrayList results = new ArrayList();

		// Create connection to database
		Db_Note db = new Db_Note(getApplicationContext());

		List<Note_Directory_Item> _directorydetails = db.getAllDirectories();
		int myCounter = 1;
		for (Note_Directory_Item item : _directorydetails) {

			item_details = new Note_Directory_Item();

			item_details.setId(item.getId());
			item_details.setCategory(item.getCategory());
			item_details.setCat(item.getCat());
			item_details.setCount(item.getCount());
			item_details.setImageNumber(1);
			results.add(item_details);

			myCounter = myCounter + 1;
		}
		return results;
	}

	/**
	 * Opens the folder-entry dialog; the save button reads a folder name and a short cat, stores
	 * the folder, and refreshes this screen's list. The dialog stays open after saving, so several
	 * folders can be added one after another.
	 */
	public void StartDialoge(int dialogcolor, String text, int id) {

		final Dialog dialog = new Dialog(Note_Directory_Act.this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(id);
		dialog.setTitle(text);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				dialogcolor);

		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialog.getWindow().getAttributes());
		wmlp.width = LayoutParams.MATCH_PARENT;
		wmlp.height = LayoutParams.WRAP_CONTENT;

		dialog.show();

		dialog.getWindow().setAttributes(wmlp);

		ImageButton save = (ImageButton) dialog.findViewById(R.id.nsave);
		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				foldernametext = (EditText) dialog
						.findViewById(R.id.nfoldernametext);
				foldername = foldernametext.getText().toString();

				folderkuerzel = (EditText) dialog
						.findViewById(R.id.nfolderkuerzel);
				catname = folderkuerzel.getText().toString();

				// Both fields must be filled; otherwise nothing is stored and only the
				// invalid-name toast is shown.
				if (foldername.equals("") || catname.equals("")) {
					folderodercat = getResources().getString(
							R.string.strFoldernameNotValid);

				} else {
					// This local d hides the static Dialog field d inside this block.
					Note_Directory_Item d = new Note_Directory_Item(
							foldername, catname);

					// Insert in folder-database
					Db_Note db = new Db_Note(Note_Directory_Act.this);
					db.addFolder(d);
					db.close();
					// The main list is refreshed at once, while the dialog is still on screen, by
					// going through the static lv1 and countfolder set in onCreate.
					directorydetails = GetSearchResults();
					adapter = new Note_Directory_Adapter(getApplicationContext(),
							directorydetails);
					lv1.setAdapter(adapter);
					countfolder.setText(String.valueOf(lv1
							.getCount()));

					// Picks the toast text: strFolderAddedToDeci when the flag is 1, otherwise
					// strFolderExist.
					if (folderodercatvorhanden == 1) {
						folderodercat = getResources().getString(
								R.string.strFolderAddedToDeci);

					} else {
						folderodercat = getResources().getString(
								R.string.strFolderExist);

					}
				}
				Toast.makeText(getApplicationContext(), folderodercat,
						Toast.LENGTH_SHORT).show();

			}
		});

	}

	/*
	 * context menu for the folder list
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "ServiceCast" })
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;

		// info.position is the row that was long-pressed; lv1 returns the item the adapter holds
		// at that row.
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();

		// get the item
		Note_Directory_Item targetItem = (Note_Directory_Item) lv1
				.getItemAtPosition(info.position);

		// Menu item ids are the index in R.array.note_delete_folder_menu (see
		// onCreateContextMenu), so case 0 is the first entry of that array, case 1 the second, and
		// so on.
		switch (item.getItemId()) {
		case 0: // Delete Folder
			// Deletes the folder row by its id, then every note whose cat matches the folder's
			// cat.
			directoryid = targetItem.getId();
			catid = targetItem.getCat();

			// Delete in folder-database
			Db_Note db = new Db_Note(Note_Directory_Act.this);
			db.deleteFolder(directoryid);
			db.close();

			// Delete all notes in catid
			db.deleteAllNotes(catid);
			db.close();

			// Rebuilds the list after deletion; for example, with 5 folders the count becomes 4.
			directorydetails = GetSearchResults();
			adapter = new Note_Directory_Adapter(this, directorydetails);
			lv1.setAdapter(adapter);
			countfolder.setText(String.valueOf(lv1.getCount()));
			foldercount = String.valueOf(lv1.getCount());
			break;
		case 1: // Show MyFolders in Listview
			// Stores the source folder in catid before opening the dialog, whose click handler
			// copies the notes from catid.
			catid = targetItem.getCat();
			AddToFolder(R.drawable.folder, getResources().getString(
					R.string.strAddFolderToFolder), R.layout.folder_main);
			break;
		case 2: // Add MyFolder to Decision
			catid = targetItem.getCat();
			Db_Note dbf = new Db_Note(Note_Directory_Act.this);
			// Reads every note of the folder and hands the whole list to Db_MFDirectory in one
			// call.
			siteList = dbf.getAllItems(catid);
			dbf.close();
			// Insert in folder-database
			Db_MFDirectory dbi = new Db_MFDirectory(Note_Directory_Act.this);
			dbi.addAllNotesAsItem(siteList);
			dbi.close();

			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.strFolderAddedToDeci),
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// get the selected list item rss feeds - String ---------------
			Db_Note dba0 = new Db_Note(Note_Directory_Act.this);
			catid = targetItem.getCat();
			siteList = dba0.getAllItems(catid);
			dba0.close();

			// build the text of all items
			StringBuffer sb0 = new StringBuffer();
			// One line per note, in the form "title: description / link / image / pubDate"
			// followed by a newline. With 2 notes the message has 2 lines; an empty folder yields
			// an empty string.
			String[] feedString0 = new String[siteList.size()];

			for (int i = 0; i < siteList.size(); i++) {
				// get the item
				Note_MyRSS_Item obj0 = (Note_MyRSS_Item) siteList.get(i);
				String strRssFeedTitle0 = obj0.getTitle();
				String strRssFeedDescription0 = obj0.getDescription();
				String strRssFeedLink0 = obj0.getLink();
				String strRssFeedImage0 = obj0.getImageURL();
				String strRssFeedPubDate0 = obj0.getPubDate();

				feedString0[i] = strRssFeedTitle0 + ": "
						+ strRssFeedDescription0 + " / " + strRssFeedLink0
						+ " / " + strRssFeedImage0 + " / " + strRssFeedPubDate0
						+ "\n";

				sb0.append(feedString0[i]);
			}
			String finalfeedString0 = sb0.toString();

			// Create a new Intent to send messages
			Intent m = new Intent(Note_Directory_Act.this, Message_Act.class);
			// Message_Act gets the assembled text under the extra key "message_txt".
			m.putExtra("message_txt", finalfeedString0);

			startActivity(m);
			break;
		case 4: // send all items of the folder
			// get the selected list item rss feeds - String ---------------
			Db_Note dba01 = new Db_Note(Note_Directory_Act.this);
			catid = targetItem.getCat();
			siteList = dba01.getAllItems(catid);
			dba01.close();

			// build the text of all items
			StringBuffer sb01 = new StringBuffer();
			// Builds the same one-line-per-note text as case 3, then shares it and copies it to
			// the clipboard.
			String[] feedString01 = new String[siteList.size()];

			for (int i = 0; i < siteList.size(); i++) {
				// get the item
				Note_MyRSS_Item obj01 = (Note_MyRSS_Item) siteList.get(i);
				String strRssFeedTitle01 = obj01.getTitle();
				String strRssFeedDescription01 = obj01.getDescription();
				String strRssFeedLink01 = obj01.getLink();
				String strRssFeedImage01 = obj01.getImageURL();
				String strRssFeedPubDate01 = obj01.getPubDate();

				feedString01[i] = strRssFeedTitle01 + ": "
						+ strRssFeedDescription01 + " / " + strRssFeedLink01
						+ " / " + strRssFeedImage01 + " / "
						+ strRssFeedPubDate01 + "\n";

				sb01.append(feedString01[i]);
			}
			String finalfeedString01 = sb01.toString();

			// Export Rss feeds by mail
			Intent e = new Intent(Intent.ACTION_SEND);
			e.putExtra(Intent.EXTRA_EMAIL, "");
			e.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
					R.string.strRSSonClipboard));
			// Body: a leading newline, the note lines, two newlines, then the strAds_extra string;
			// the clipboard gets exactly the same text.
			e.putExtra(Intent.EXTRA_TEXT, "\n" + finalfeedString01 + "\n\n"
					+ getResources().getString(R.string.strAds_extra));
			e.setType("text/plain");

			// Add to clipboard the message
			if (Build.VERSION.SDK_INT >= 11) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("",
						"\n" + finalfeedString01 + "\n\n"
								+ getResources().getString(R.string.strAds_extra)));
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText("\n" + finalfeedString01 + "\n\n"
						+ getResources().getString(R.string.strAds_extra));
			}
			Toast.makeText(
					this,
					R.string.strOnClipboardToast,
					Toast.LENGTH_SHORT).show();
			// The chooser lets the user pick any app that handles ACTION_SEND for text/plain.
			startActivity(Intent.createChooser(
					e,
					getResources().getString(
							R.string.strEmailWhichApplicationSelect)));
			break;
		default:
			// Ids that no case handles go to Activity's own handling, and its result is returned.
			result = super.onContextItemSelected(item);
		}

		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notedirectory_main);

		// If the app has terminated for any reason, onCreate
		// will be called and savedInstanceState
		// will contain the state data you stored.
		if (savedInstanceState != null) {
			// Destroy the crashed activity
			finish();
			startActivity(new Intent(getApplicationContext(),
					Start_Act.class));
		}
		//------------- Start activity HeaderTitle --------------------------
		// change the background of the header title
		View title = getWindow().findViewById(
				android.R.id.title);
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && parent instanceof View) {
				View v = (View) parent;
				v.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}

		SlideMenu.createSlideMenu(Note_Directory_Act.this);

		endcounter = 0;

		// First load of the folder list; onStart, which follows onCreate, loads it again.
		directorydetails = GetSearchResults();

		adapter = new Note_Directory_Adapter(this, directorydetails);

		lv1 = (ListView) findViewById(R.id.ndirectorylistview);
		lv1.setAdapter(adapter);

		// Long presses on lv1 now open the menu built in onCreateContextMenu.
		registerForContextMenu(lv1);

		countfolder = (TextView) findViewById(R.id.ntextcount);
		countfolder.setText(String.valueOf(lv1.getCount()));
		// foldercount keeps the same count as text, beside the value shown in countfolder.
		foldercount = String.valueOf(lv1.getCount());

		// a click on listitem folder load Rss feeds of the listview -------
		lv1.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView parent, View view, int position,
					long id) {

				TextView txtnoteid = (TextView) view
						.findViewById(R.id.itemCat);
				// The hidden itemCat text of the row is the folder's cat, which Note_MyRSS_Act
				// receives under TAG_CAT.
				String cat = txtnoteid.getText().toString();

				Intent i = new Intent(getApplicationContext(), Note_MyRSS_Act.class);
				i.putExtra(TAG_CAT, cat);
				startActivity(i);

			}
		});

		// Infobutton --------------------------------------------------
		ImageButton info = (ImageButton) findViewById(R.id.ninfo);
		info.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Info.ShowInfo(Note_Directory_Act.this, 17);

			}
		});

		// Backuprssbutton --------------------------------------------------
		ImageButton backup = (ImageButton) findViewById(R.id.nbackup);
		backup.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Backup Deci database to SD Card

				if (Db_ExportImportNotes.SdIsPresent()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							Note_Directory_Act.this);
					alert.setTitle(R.string.strContextMenuHeadlineFolder);
					alert.setIcon(R.drawable.warning);
					alert.setMessage(R.string.strRssPartBackupImportText);
					alert.setNegativeButton(
							R.string.strNegativeButtonBackupExportFeeds,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									// The negative button exports the note database; the toast
									// names the backup path under sdcard.
									Db_ExportImportNotes.exportDb(Note_Directory_Act.this);

									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
													R.string.strMessageBackupSDcard)
													+ "(sdcard"
													+ "/FenriVio/Decision_Premium/Databases/"
													+ "note.db)", Toast.LENGTH_SHORT)
											.show();
								}
							});

					/*
					 * Restore database
					 */
					alert.setPositiveButton(
							R.string.strPositiveButtonRestoreImportFeeds,
							new OnClickListener() {

								public void onClick(DialogInterface arg0, int arg1) {

									// Restore runs first; importFile is checked afterwards and
									// decides between the error dialog and a restart of this
									// screen.
									Db_ExportImportNotes.restoreDb(Note_Directory_Act.this);

									if (!Db_ExportImportNotes.importFile
											.exists()) {
										// File does not exists
										new AlertDialog.Builder(Note_Directory_Act.this)
												.setTitle(
														R.string.strInfoHeader)
												.setMessage(
														getResources()
																.getString(
																		R.string.strAlertErrorBackupFileLoading)
																+ "(sdcard"
																+ "/FenriVio/Decision_Premium/Databases/"
																+ "note.db)")
												.setIcon(R.drawable.warning)
												.setPositiveButton(
														R.string.strPositiveButton,
														null).show();
									} else {

										// Restarting with a new intent to this activity makes the
										// list reload from the restored database.
										finish();

										Intent intent2 = new Intent(Note_Directory_Act.this, Note_Directory_Act.class);
										intent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

										// Restart this activity without animation
										overridePendingTransition(0, 0);
										
										startActivity(intent2);

										Toast.makeText(
												getApplicationContext(),
												R.string.strMessageRestoreComplete,
												Toast.LENGTH_SHORT).show();

									}
								}
							});

					alert.show();

				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							Note_Directory_Act.this);
					alert.setTitle(R.string.strInfoHeader);
					alert.setIcon(R.drawable.warning);
					alert.setMessage(R.string.strBackupMessageNoExternalMedia);
					alert.setPositiveButton(R.string.strPositiveButton, null);
					alert.show();

				}// end else
			}
		});

		// Back Home --------------------------------------------------------
		ImageButton backhome = (ImageButton) findViewById(R.id.nbackhome);
		backhome.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Resets DecisionTree_Act's static counter before returning to the start screen.
				DecisionTree_Act.counterid = 0;

				Intent myIntent0 = new Intent(
						Note_Directory_Act.this, Start_Act.class);
				startActivity(myIntent0);

			}
		});

		// Add Folder --------------------------------------------------
		ImageButton addfolder = (ImageButton) findViewById(R.id.naddfolder);
		addfolder.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				StartDialoge(R.drawable.folder, getResources().getString(
						R.string.strFolderAdd), R.layout.folder_entry);

			}
		});

		middletext = (TextView) findViewById(R.id.ntextheader);
		middletext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Each tap on the header toggles the search field. Both branches clear the text,
				// which fires onTextChanged with an empty string and so shows the full list again.
				search = (EditText) findViewById(R.id.nsearch);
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

		search = (EditText) findViewById(R.id.nsearch);
		search.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filters the full directorydetails, not the previous result, so deleting
				// characters widens the matches again.
				temp_item = new ArrayList();
				// This local int hides the static TextView countfolder, which is why the count
				// view is reached through the class name below.
				int countfolder = 0;
				// get the search string
				String search_string = s.toString();

				for (int i = 1; i <= directorydetails.size(); i++) {

					Note_Directory_Item go = (Note_Directory_Item) directorydetails
							.get(i - 1);
					String textname = go.getCategory();
					String lowcase_mp = textname.toLowerCase();

					// category contains the search string
					if (go.getCategory().contains(s)
							|| lowcase_mp.contains(search_string.toLowerCase())) {

						item_details = new Note_Directory_Item();

						item_details.setId(go.getId());
						item_details.setCategory(go.getCategory());
						item_details.setCat(go.getCat());
						item_details.setCount(go.getCount());
						item_details.setImageNumber(1);

						temp_item.add(item_details);

						countfolder = countfolder + 1;
					}

				}

				// A new adapter over temp_item replaces the list contents; the count view shows
				// the number of matches, not lv1's count.
				adapter = new Note_Directory_Adapter(Note_Directory_Act.this, temp_item);
				adapter.notifyDataSetChanged();
				lv1.setAdapter(adapter);
				lv1.invalidateViews();
				Note_Directory_Act.countfolder.setText(String.valueOf(countfolder));
			}
		});

		// Keeps the AdView handed back by Ad_View so the lifecycle methods can pause, resume and
		// destroy it.
		adView = Ad_View.ShowView(Note_Directory_Act.this);

	}

	/*
	 * context menu for the folder list
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// The menu is added only for the folder list. Each array entry becomes an item whose id
		// and order equal its index, which onContextItemSelected relies on.
		if (v.getId() == R.id.ndirectorylistview) {
			menu.setHeaderTitle(R.string.strContextMenuHeadlineFolder);
			String[] menuItems = getResources().getStringArray(
					R.array.note_delete_folder_menu);
			for (int i = 0; i < menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The options menu is inflated from the litle_menu resource; onOptionsItemSelected hands
		// selections to LitleMenu.
		getMenuInflater().inflate(R.layout.litle_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {

		// adView is null if the ad view was never set, so each lifecycle call checks it first.
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy(); // always call the superclass
		finish();
	}

	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return LitleMenu.handleOnItemSelected(item, Note_Directory_Act.this);

	}

	@Override
	public void onPause() {

		if (adView != null) {
			// The ad is paused before the activity's own pause handling.
			adView.pause();
		}

		super.onPause();

	}

	@Override
	protected void onResume() {

		if (adView != null) {
			// The ad resumes before super.onResume(); the slide menu is applied afterwards on
			// every resume.
			adView.resume();
		}

		super.onResume();

		SlideMenu.setSlideMenu(Note_Directory_Act.this);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// The marker makes the bundle non-null on recreation, which sends onCreate into its
		// finish-and-restart branch.
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onStart() {

		super.onStart();

		// reload the folder list
		directorydetails = GetSearchResults();

		adapter = new Note_Directory_Adapter(this, directorydetails);
		lv1.setAdapter(adapter);

		countfolder.setText(String.valueOf(lv1.getCount()));
		foldercount = String.valueOf(lv1.getCount());

	}

	@Override
	public void onStop() {

		// Nothing is added beyond Activity's own onStop.
		super.onStop(); // always call the superclass method first
	}


}
