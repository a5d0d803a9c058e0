/*
 * Lists the decision models stored for one category, named by the "cat" intent extra, and shows
 * their count. The count is also saved as "modelcount" in the default preferences. A long press
 * opens a context menu whose item ids are array positions; onContextItemSelected maps them to
 * delete, edit URL, update from directory or internet, send as an RSS link, send by Bluetooth or
 * message, and share. The selection and row data reach dialogs and listener objects through public
 * static fields. A recreated activity is sent back to Start_Act, and onStart relaunches the
 * activity once when pendingRestart is 1.
 */
package com.fenrivio.rssmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Model;
import com.fenrivio.decision.Model_Act;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.rss.RSSATOM_Directory_Adapter;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.fenrivio.startlite.R;

@SuppressLint("ServiceCast")
public class Modellist_Act extends Activity {
	
	/**
	 * Static, so these hold whatever the most recent onCreate or dialog assigned, shared by every
	 * instance of the activity.
	 */
	public static ListView menuListView, directoryListView, modelListView;
	public static RSSATOM_Directory_Adapter directoryAdapter;
	public static RSSATOM_Directory_Item directoryItem;
	/**
	 * Rebuilt by loadModels in onCreate and again after a delete. ModelListAdapter keeps its own
	 * static reference to whichever list it was last given.
	 */
	public static ArrayList models;
	public static ArrayList directoryItems, filteredModels, menuList;
	private AdView adView;
	public static Model_Item modelItem, selectedItem;
	/**
	 * modelTitle through modelLastDate are copied from the long-pressed row's views in context
	 * actions 2 and 3. modelCountText mirrors the count saved under "modelcount".
	 */
	public static String category, modelCountText, selectedIdText, directoryCount, modelTitle, modelAlternatives,
			modelCriteria, modelDate, modelAltCount, modelCritCount, modelLastDate,
			extraText, extraPath, languagePref;
	/**
	 * Per-instance copies of the pressed model's URL, goal, alternatives and criteria. Context
	 * actions 5 to 7 fill them, and the share dialog callbacks in action 7 read them.
	 */
	public String modelUrl, modelGoal, alternativesText, criteriaText, modelText;
	public String modelFilePath;
	/**
	 * itemTitle through itemCriteria are filled by context action 4 to build the RssItem it
	 * stores.
	 */
	public static String itemTitle;
	public static String itemLink;
	public static String itemDescription;
	public static String imageUrl;
	public static String itemPubDate;
	public static String itemType;
	public static String itemAlternatives;
	public static String itemCriteria;
	
	public static MenuAdapter menuAdapter;
	public static MenuAdapterDetails menuAdapterDetails;
	public static SharedPreferences preferences;
	public static ModelListAdapter modelAdapter;
	public static String modelCount;
	public static Locale locale;
	public static Dialog dialog;
	/**
	 * selectedModelId must be set before showEditDialog runs, because the URL is looked up by it.
	 * Setting pendingRestart to 1 makes the next onStart relaunch the activity once; listPosition
	 * is reset to 0 in onCreate.
	 */
	public static int listPosition = 0, selectedModelId, pendingRestart = 0;
	public static TextView countView, directoryCountView;
	
	/**
	 * Same folder that actions 5 and 6 write model.txt into, so a File built from it names the
	 * file just written. It is resolved once, when the class loads.
	 */
	static final File modelDirectory = new File(
			Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Model/");

	/**
	 * 0 while the search field is hidden, 1 while it is shown.
	 */
	public int searchVisible = 0;
	public ImageButton toggleButton;
	public EditText searchBox;
	public TextView headerTitle;
	boolean checkboxEnabled;
	String customPref;
	
	  /**
	   * Reads the checkbox and language settings from the default preferences, with defaults true
	   * and "nr1". customPref comes from the private "myCustomSharedPrefs" file. Runs on every
	   * onResume, so settings changed elsewhere are picked up when the activity returns.
	   */
	  private void loadPreferences() {
		  
	    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
	    
	    this.checkboxEnabled = sharedPrefs.getBoolean("checkboxPref", true);
	    languagePref = sharedPrefs.getString("languagePref", "nr1");
	    SharedPreferences prefs = this.getSharedPreferences(
			      "myCustomSharedPrefs", Context.MODE_PRIVATE);
			    this.customPref = prefs.getString("myCusomPref", "");
	  } 
	  
	/**
	 * Copies each stored model of the current category into a new Model_Item and numbers the
	 * copies 1, 2, 3 in database order. Three models get display numbers "1" to "3", while
	 * getModelId keeps the database id used for deletes and URL lookups. Returns an empty list
	 * when the category has no models. The static modelItem is left pointing at the last copy.
	 */
	public ArrayList loadModels() {
		ArrayList models = new ArrayList();
		int number = 1;
		Db_MFDirectory db = new Db_MFDirectory(this);
		List<Model_Item> storedModels = db.getAllModels(category);
		for (Model_Item item : storedModels) {
			modelItem = new Model_Item();
			modelItem.setModelId(item.getModelId());
			modelItem.setModelhId(String.valueOf(number));
			modelItem.setZiel(item.getZiel());
			modelItem.setAlternativen(item.getAlternativen());
			modelItem.setKriterien(item.getKriterien());
			modelItem.setDate(item.getDate());
			modelItem.setAnzahlAlternativen(item.getAnzahlAlternativen());
			modelItem.setAnzahlKriterien(item.getAnzahlKriterien());
			// Image number 1 selects the only icon in ModelListAdapter's table.
			modelItem.setImageNumber(1);
			models.add(modelItem);
			number = number + 1;
		}
		
		// The database helper is closed before returning; the copies made above stay usable.
		db.close();
		return models;
	}
	
	/**
	 * Opens the URL editor for the model in selectedModelId, prefilled with its stored URL, or
	 * empty when none is stored. The OK button is handled by UpdateUrlClickListener.
	 */
	public void showEditDialog(int pictureId, String titel, int layoutId) {
		dialog = new Dialog(this);
		// requestWindowFeature has to come before setContentView; Android rejects feature requests
		// once content is set.
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

		dialog.setContentView(layoutId);
		dialog.setTitle(titel);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,	pictureId);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		Db_MFDirectory db = new Db_MFDirectory(this);
		String url = db.getURL(String.valueOf(selectedModelId));
		db.close();
		if (url == null) {
			url = "";
		}

		EditText urlView = (EditText) dialog
				.findViewById(R.id.custom_url_e_id);
		urlView.setText(url);
		

		ImageButton start_button = (ImageButton) dialog
				.findViewById(R.id.dialog_ok_image_Button);

		start_button.setOnClickListener(new UpdateUrlClickListener(this));
	}
	

	public void shareModel(int mode, String ziel, String alternativen,
			String kriterien, String url, String filePath) {

		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.putExtra(android.content.Intent.EXTRA_EMAIL, "");
		share.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources()
				.getString(R.string.modellist_decision_model));
		if (mode == 1) {
			share.putExtra(android.content.Intent.EXTRA_STREAM,
					Uri.parse("file://" + filePath));
		}
		share.putExtra(
				android.content.Intent.EXTRA_TEXT,
				String.valueOf(getResources()
						.getString(R.string.modellist_dc_mode))
						+ " "
						+ ziel
						+ "\n"
						+ getResources().getString(R.string.text_criteria)
						+ " "
						+ kriterien
						+ "\n"
						+ getResources().getString(R.string.text_alternatives)
						+ " " + alternativen + "\n\n" + url + "\n\n"
						+ getResources().getString(R.string.text_app_deci));

		share.setType("text/plain");

		int sdk = android.os.Build.VERSION.SDK_INT;
		// Before Honeycomb only the older text ClipboardManager exists; later versions store a
		// ClipData with an empty label.
		if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(this.getApplicationContext().CLIPBOARD_SERVICE);
			clipboard
					.setText(String.valueOf(getResources()
							.getString(R.string.modellist_dc_mode))
							+ " "
							+ ziel
							+ "\n"
							+ getResources().getString(R.string.text_criteria)
							+ " "
							+ kriterien
							+ "\n"
							+ getResources().getString(
									R.string.text_alternatives)
							+ " "
							+ alternativen
							+ "\n\n"
							+ url
							+ "\n\n"
							+ getResources().getString(R.string.text_app_deci));
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(this.getApplicationContext().CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData
					.newPlainText(
							"",

							String.valueOf(getResources().getString(
									R.string.modellist_dc_mode))
									+ " "
									+ ziel
									+ "\n"
									+ getResources().getString(
											R.string.text_criteria)
									+ " "
									+ kriterien
									+ "\n"
									+ getResources().getString(
											R.string.text_alternatives)
									+ " "
									+ alternativen
									+ "\n\n"
									+ url
									+ "\n\n"
									+ getResources().getString(
											R.string.text_app_deci)
							);
			clipboard.setPrimaryClip(clip);
		}
		// The toast confirming the clipboard copy is shown right after the chooser opens, whether
		// or not a share target is picked.
		startActivity(Intent.createChooser(share, getResources().getString(
				R.string.modellist_share_title)));
		Toast.makeText(getApplicationContext(),
				R.string.modellist_clipboard_toast, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Relaunches with the same intent and no transition animation. The flag is then cleared so
		// the next onStart does not restart again.
		if(Modellist_Act.pendingRestart == 1) {
		    Intent intent = getIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			overridePendingTransition(0, 0);
			finish();
			startActivity(intent);
			Modellist_Act.pendingRestart = 0;
		}
	}
	    
	    @Override
		protected void onResume() {
	    	
	 	   // adView is only assigned at the end of onCreate and may be null, so each lifecycle
	 	   // method checks it first.
	 	   if (adView != null) {
	 	        adView.resume();
	 	     }
	 	   super.onResume();
	 	  // Rebuilds the slide menu state and rereads settings each time the activity comes to the
	 	  // foreground.
	 	  SlideMenu.setSlideMenu(this);
	 		loadPreferences();
	  
	    }
	    
	    @Override
	    public void onPause() {
	    	if (adView != null) {
	            adView.pause();
	          }
	    	
	    	super.onPause(); 
	    }
	    
		
	    @Override
	    public void onStop() {
	    	super.onStop();
	    }
	    @Override
	    public void onDestroy() {
	    	
	    	// Destroy the AdView.
	        if (adView != null) {
	          adView.destroy();
	        }
	    	super.onDestroy();
	    	this.finish();
	      }
	
	/**
	 * Sets the default locale and updates the resources' configuration, then calls onCreate(null)
	 * to rebuild the layout with strings in the new language. Passing null skips the redirect to
	 * Start_Act that a non-null bundle triggers.
	 */
	public void setLanguage(String language)
	{
	    // A local variable; the static locale field is not changed.
	    Locale locale = new Locale(language);
	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	    onCreate(null);
	}
	
	/**
	 * Copies each stored directory's id, category, cat and count into a new item with image number
	 * 1. Returns an empty list when no directories are stored.
	 */
	public ArrayList loadDirectories() {
		ArrayList directoryItems = new ArrayList();
		int number = 1;
		Db_MFDirectory db = new Db_MFDirectory(this.getApplicationContext());
		List<RSSATOM_Directory_Item> storedDirectories = db.getAllDirectories();

		for (RSSATOM_Directory_Item item : storedDirectories) {
			directoryItem = new RSSATOM_Directory_Item();
			directoryItem.setId(item.getId());
			directoryItem.setCategory(item.getCategory());
			directoryItem.setCat(item.getCat());
			directoryItem.setCount(item.getCount());
			directoryItem.setImageNumber(1);
			directoryItems.add(directoryItem);
			number = number + 1;
		}

		db.close();
		return directoryItems;
	}
	
	/**
	 * Shows all directories in a dialog list, with their count also kept in directoryCount. Taps
	 * go to ModelItemUpdateClickListener. Context action 2 stores the pressed model's values in
	 * static fields before calling this.
	 */
	public void showDirectoryDialog(int pictureId, String titel, int layoutId) {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

		dialog.setContentView(layoutId);
		dialog.setTitle(titel);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,	pictureId);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		directoryItems = loadDirectories();
		directoryAdapter = new RSSATOM_Directory_Adapter(
				this, directoryItems);

		directoryListView = (ListView) dialog
				.findViewById(R.id.dialog_listView);
		directoryListView.setAdapter(directoryAdapter);

		directoryCountView = (TextView) dialog
				.findViewById(R.id.directoryCount);
		// The count is read from the list view after the adapter is set, so it equals the number
		// of directories loaded.
		directoryCountView.setText(String.valueOf(directoryListView.getCount()));
        directoryCount = String.valueOf(directoryListView.getCount());

		directoryListView.setOnItemClickListener(new ModelItemUpdateClickListener(this));

	}

        @Override
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public boolean onContextItemSelected(MenuItem item) {

		// info.position is the long-pressed row's position. info.targetView is that row's view,
		// from which actions 2 to 4 read the displayed text.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		// Item ids equal positions in R.array.favorites_menu, as assigned in onCreateContextMenu,
		// so reordering that array changes which action runs.
		switch (item.getItemId()) {
		case 0: {
			//remove model
			Model_Item model = (Model_Item) modelListView.getItemAtPosition(info.position);
		    // getModelId must hold only digits, or parseInt throws NumberFormatException.
		    selectedModelId = Integer.parseInt(model.getModelId());
			selectedIdText = String.valueOf(selectedModelId);
			Db_MFDirectory db = new Db_MFDirectory(this);

			db.deleteModelfromModellist(selectedIdText);
			db.close();
			
			// Reloads the whole list from the database, so display numbers close the gap: deleting
			// row 2 of 3 leaves rows numbered 1 and 2.
			models = loadModels();
	        modelAdapter = new ModelListAdapter(
	        		this, models);
	        modelListView.setAdapter(modelAdapter);
			countView.setText(String.valueOf(modelListView.getCount()));
	        modelCountText = String.valueOf(modelListView.getCount());
	        
	    	// Keeps the saved "modelcount" equal to the count shown after the delete.
	    	SharedPreferences.Editor editor = preferences.edit();
	    	editor.putString("modelcount", modelCountText);
	    	editor.commit();
	    	Toast.makeText(this,
	    	          String.valueOf(getResources().getString(R.string.modellist_toast_remove))+" "+model.getZiel(),
	    	          Toast.LENGTH_LONG).show();
			return true;
		}
		case 1: {
			//edit URL
			Model_Item model = (Model_Item) modelListView.getItemAtPosition(info.position);
			selectedModelId = Integer.parseInt(model.getModelId());
			
			final int pictureId = R.drawable.download_share;
			this.showEditDialog(pictureId, getResources().getString(
					R.string.update_rss_title),
					R.layout.dialog_edit_custom_url);
			
			return true;
		}
		case 2: {
			//update from directory
			Model_Item model = (Model_Item) modelListView.getItemAtPosition(info.position);
			selectedModelId = Integer.parseInt(model.getModelId());
			selectedIdText = String.valueOf(selectedModelId);
			// Read by view id as ModelListAdapter fills them. mf_date_element holds the goal,
			// mf_summary_element the alternatives and mf_sourceurl_element the criteria.
			// mf_link_element and mf_counter_element hold the date, and mf_type_element and
			// mf_status_element the two counts.
			modelTitle = ((TextView) info.targetView
					.findViewById(R.id.mf_date_element)).getText().toString();
			modelAlternatives = ((TextView) info.targetView
					.findViewById(R.id.mf_summary_element)).getText()
					.toString();
			modelCriteria = ((TextView) info.targetView
					.findViewById(R.id.mf_sourceurl_element)).getText()
					.toString();
			modelDate = ((TextView) info.targetView
					.findViewById(R.id.mf_link_element)).getText().toString();
			modelAltCount = ((TextView) info.targetView
					.findViewById(R.id.mf_type_element)).getText().toString();
			modelCritCount = ((TextView) info.targetView
					.findViewById(R.id.mf_status_element)).getText().toString();
			modelLastDate = ((TextView) info.targetView
					.findViewById(R.id.mf_counter_element)).getText()
					.toString();
			

			final int pictureId = R.drawable.internet_01;
			this.showDirectoryDialog(pictureId, getResources().getString(
					R.string.directory_title),
					R.layout.dialog_directory_layout);
			Model_Act.aktualisieren = 1;
			
			return true;

		}
		case 3: {
			//update from internet
			Model_Item model = (Model_Item) modelListView.getItemAtPosition(info.position);
			selectedModelId = Integer.parseInt(model.getModelId());
			
			
			modelTitle = ((TextView) info.targetView
					.findViewById(R.id.mf_date_element)).getText().toString();
			modelAlternatives = ((TextView) info.targetView
					.findViewById(R.id.mf_summary_element)).getText()
					.toString();
			modelCriteria = ((TextView) info.targetView
					.findViewById(R.id.mf_sourceurl_element)).getText()
					.toString();
			modelDate = ((TextView) info.targetView
					.findViewById(R.id.mf_link_element)).getText().toString();
			modelAltCount = ((TextView) info.targetView
					.findViewById(R.id.mf_type_element)).getText().toString();
			modelCritCount = ((TextView) info.targetView
					.findViewById(R.id.mf_status_element)).getText().toString();
		
			// A missing stored URL becomes an empty string before it is saved with the copy.
			String url = "";
			Db_MFDirectory db = new Db_MFDirectory(this);
			url = db.getURL(String.valueOf(selectedModelId));

			db.close();
			if (url == null) {
				url = "";
			}

			Db_Model db_model = new Db_Model(this.getApplicationContext());
			
			// Built from the row's displayed text rather than from the Model_Item, with null as
			// the last argument. It is stored together with the model's URL through
			// Db_Model.addModel2.
			Model_Item newModel = new Model_Item(modelTitle, modelAlternatives,	modelCriteria, modelDate,  modelAltCount, modelCritCount, null);
        	db_model.addModel2(newModel, url);
        	
			db_model.close();
			Model_Act.aktualisieren = 1;

			Toast.makeText(this.getApplicationContext(),
					getResources().getString(R.string.directory_update_true),
					Toast.LENGTH_SHORT).show();

			return true;

			}
			case 4: {
				//send link to RSSList
				
				itemTitle = ((TextView) info.targetView
						.findViewById(R.id.mf_date_element)).getText().toString();
				// The same fixed link and image address are used for every model; only the title,
				// date and description come from the row.
				itemLink = "http://www.decisionmodels.example/";
				itemPubDate = ((TextView) info.targetView
						.findViewById(R.id.mf_link_element)).getText().toString();
				String alternativesLabel = getResources().getString(R.string.text_alternatives);
				String criteriaLabel = getResources().getString(R.string.text_criteria);
				itemAlternatives = ((TextView) info.targetView
						.findViewById(R.id.mf_summary_element)).getText().toString();
				itemCriteria = ((TextView) info.targetView
						.findViewById(R.id.mf_sourceurl_element)).getText()
						.toString();
				
				// Two lines: the alternatives label, a space and the row's alternatives, then the
				// criteria label and criteria in the same form.
				itemDescription  = alternativesLabel+" "+itemAlternatives+"\n"+criteriaLabel+" "+itemCriteria;
				imageUrl = "http://www.decisionmodels.example/eulchenklein.png";
				itemType = "Model";
				
				RssItem linkItem = new RssItem(itemTitle, itemLink, itemDescription, imageUrl, itemPubDate, itemType);
				Db_MFDirectory mdb = new Db_MFDirectory(this
						.getApplicationContext());

				mdb.addItem(linkItem);
				mdb.close();

				Toast.makeText(this.getApplicationContext(),
							getResources().getString(R.string.modellist_sendlink),
							Toast.LENGTH_SHORT).show();

					return true;

				}
			// model.txt goes to external storage, so without it only a toast is shown and nothing
			// is sent.
			case 5: {
				//send to bluetooth
				  if (FileHandler.SdIsPresent()) {
			    	   Model_Item model = (Model_Item) modelListView.getItemAtPosition(info.position);
					    selectedModelId = Integer.parseInt(model.getModelId());
						Db_MFDirectory db = new Db_MFDirectory(this);
						modelUrl = db.getURL(String.valueOf(selectedModelId));
						db.close();
						if (modelUrl == null) {
							modelUrl = "";
						}
						
						modelGoal = model.getZiel();
						alternativesText = model.getAlternativen();
						criteriaText = model.getKriterien();

						// Serializes the model as <goal*criteria*alternatives|url>. Goal "Car",
						// criteria "Price", alternatives "A,B" and no stored URL give
						// "<Car*Price*A,B|>".
						String modelstring = "<"+modelGoal+"*"+criteriaText+"*"+alternativesText+"|"+modelUrl+">";
							
						ArrayList<String> output = new ArrayList<String>();
						output.add(0, modelstring);
						FileHandler wr = new FileHandler(this);
						// Written into the same folder as modelDirectory, so the File built below
						// points at this file.
						wr.WriteWave(output, "model.txt", "/FenriVio/Decision_Premium/Model/");

			    	   Intent intent = new Intent(Intent.ACTION_SEND);
			    	   File file = new File(modelDirectory,"model.txt");
				        Uri uri = Uri.fromFile(file);
				        intent.setType("*/*");
				        // Restricting the intent to the Bluetooth package limits the chooser to
				        // Bluetooth sending.
				        intent.setPackage("com.android.bluetooth");
				    	intent.putExtra(Intent.EXTRA_STREAM, uri);
				        startActivity(Intent.createChooser(intent, getResources()
						        .getString(R.string.bt_send)));
				        setResult(1, intent);
			    }
			    else {
			    	 Toast.makeText(this.getApplicationContext(),
			    		  	 	R.string.please_plugin,
								Toast.LENGTH_SHORT).show();
			    }
					return true;

				}
			case 6: {
				//send by message
				Model_Item model = (Model_Item) modelListView.getItemAtPosition(info.position);
			    selectedModelId = Integer.parseInt(model.getModelId());
				Db_MFDirectory db = new Db_MFDirectory(this);
				modelUrl = db.getURL(String.valueOf(selectedModelId));
				db.close();
				if (modelUrl == null) {
					modelUrl = "";
				}
				
				modelGoal = model.getZiel();
				alternativesText = model.getAlternativen();
				criteriaText = model.getKriterien();

				String modelstring = "<"+modelGoal+"*"+criteriaText+"*"+alternativesText+"|"+modelUrl+">";
				
				Intent intent = new Intent(this, Message_Act.class);
				// Message_Act always gets the text as message_txt. The file path file_url_fl is
				// added only when external storage is present and model.txt was written.
				if (FileHandler.SdIsPresent()) {
					ArrayList<String> output = new ArrayList<String>();
					output.add(0, modelstring);
					FileHandler wr = new FileHandler(this);
					wr.WriteWave(output, "model.txt", "/FenriVio/Decision_Premium/Model/");
					File file = new File(modelDirectory,"model.txt");
					intent.putExtra("file_url_fl",file.toString());
				}
				intent.putExtra("message_txt", modelstring);
				startActivity(intent);
			return true;

			}
			case 7: {
				Model_Item model = (Model_Item) modelListView.getItemAtPosition(info.position);
			    selectedModelId = Integer.parseInt(model.getModelId());
				Db_MFDirectory db = new Db_MFDirectory(this);
				modelUrl = db.getURL(String.valueOf(selectedModelId));
				db.close();
				if (modelUrl == null) {
					modelUrl = "";
				}
				
				modelGoal = model.getZiel();
				alternativesText = model.getAlternativen();
				criteriaText = model.getKriterien();
				// With external storage the user is asked whether to attach the model file;
				// without it only text is shared.
				if (FileHandler.SdIsPresent()) {
					AlertDialog.Builder alert_box = new AlertDialog.Builder(this);   
					alert_box.setTitle(R.string.modellist_dc_title);
					alert_box.setIcon(R.drawable.handy);
					alert_box.setMessage(R.string.modellist_dc_mode_question);
					alert_box.setNegativeButton(R.string.yes,
							new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog,
							            int whichButton) {
							       Modellist_Act.this.shareModel(1, modelGoal,
										alternativesText, criteriaText,
										modelUrl, "/ModelTool/Decision_Premium/Model/model.txt");
							        dialog.cancel();
							    }
							}); 
					
					alert_box.setPositiveButton(R.string.no,
							new DialogInterface.OnClickListener() {
							    public void onClick(DialogInterface dialog,
							            int whichButton) {
							    	Modellist_Act.this.shareModel(0, modelGoal,
											alternativesText, criteriaText,
											modelUrl, "");
							    	 dialog.cancel();
							    }
							}); 
					// The buttons go to the fuller listeners: "Yes" writes model.txt before it attaches it.
					alert_box.setNegativeButton(R.string.yes, new SaveModelDialogClickListener(this));
					alert_box.setPositiveButton(R.string.no, new SkipSaveDialogClickListener(this));
					alert_box.show();

				}
				
				else {
					Modellist_Act.this.shareModel(0, modelGoal,	alternativesText, criteriaText,	modelUrl, "");
				}
			return true;

			}
		default: {
			// Ids outside 0 to 7 fall through to the default handling.
			return super.onContextItemSelected(item);
		}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modellist);
		
		 // A non-null bundle means the activity is being recreated (onSaveInstanceState adds a
		 // marker), so it is sent back to Start_Act. The rest of onCreate still runs after finish
		 // is called.
		 if (savedInstanceState != null){
	          Intent intent = new Intent(getApplicationContext(), Start_Act.class);
	          finish();
	          startActivity(intent);
	        }
		 
		int titleColor = Color.rgb(72, 70, 72);
		// Colors the parent of the system title view dark grey when the window has a standard
		// title bar. Without a title bar the lookup returns null and nothing changes.
		View content = getWindow().findViewById(android.R.id.title);
		if (content != null) {
			ViewParent top = content.getParent();
			if (top != null && top instanceof View) {
				((View) top).setBackgroundColor(titleColor);
			}
		}
		
		SlideMenu.createSlideMenu(this);
		
		Intent intent = getIntent();
		 // Category used by loadModels; it is null when the extra is missing and is passed on
		 // unchanged.
		 category = intent.getStringExtra("cat");
		 String group = intent.getStringExtra("group");
		 if(group != null) {
			 Toast.makeText(getApplicationContext(),
					 group,
					 Toast.LENGTH_SHORT).show(); 
		 }
		 
		  listPosition = 0;

		 // custom model list
		models = loadModels();
		modelAdapter = new ModelListAdapter(
				this, models);
		modelListView = (ListView) findViewById(R.id.mf_listView);
		modelListView.setAdapter(modelAdapter);

		// Without this registration a long press would not call onCreateContextMenu.
		registerForContextMenu(modelListView);

		countView = (TextView) findViewById(R.id.model_count);
		countView.setText(String.valueOf(modelListView.getCount()));
		
		// preferences must be set here, because context action 0 writes "modelcount" through it.
		preferences = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());	
		modelCountText = String.valueOf(modelListView.getCount());
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putString("modelcount", modelCountText);
    	editor.commit();
		               
		modelListView
				.setOnItemClickListener(new ModelListItemClickListener(this));
		
		this.toggleButton = (ImageButton) findViewById(R.id.delete_mode_toggle_b);
		
		  // Get the preferences for delete mode
	      preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
	      // Delete mode is stored as a string. "0" or a missing value shows the off icon; any
	      // other value shows the on icon.
	      if (preferences.getString("delete_modus_modellist_d", "0").equals("0")) {
	        this.toggleButton.setImageResource(R.drawable.ic_action_delmodus);
	      } 
	      else {
	        this.toggleButton.setImageResource(R.drawable.ic_action_delmodus_on);
	      }
	    toggleButton.setOnClickListener(new DeleteModeToggleListener(this));
	    
	    ImageButton startButton = (ImageButton) findViewById(R.id.info_image_Button);
	    startButton.setOnClickListener(new ShowInfoClickListener(this));
	    
	    startButton = (ImageButton) findViewById(R.id.start_image_button);
        startButton.setOnClickListener(new StartClickListener3(this));
        
        this.headerTitle = ((TextView) findViewById(R.id.title_headline));
        headerTitle.setOnClickListener(new SearchToggleClickListener(this));
        
        this.searchBox = ((EditText) findViewById(R.id.searchText));
        this.searchBox.addTextChangedListener(new ModelSearchWatcher(this));
		
		adView = Ad_View.ShowView(this);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		// Only the model list gets menu entries. Each entry's id and order equal its array index,
		// matching the cases in onContextItemSelected.
		if (v.getId() == R.id.mf_listView) {
			menu.setHeaderTitle(R.string.modellist_dc_title);
			String[] menuItems = getResources().getStringArray(R.array.favorites_menu);
			for (int i = 0; i < menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.start_base_menu, menu);
		return true;
	}

	@Override
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	public boolean onOptionsItemSelected(MenuItem item) {
		// Options menu selections are handed to LitleMenu together with this activity.
		return LitleMenu.handleOnItemSelected(item, this);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// The marker makes the bundle non-null on recreation, which onCreate uses to restart from
		// Start_Act.
		savedInstanceState.putString("new_start", "new_start");
	    super.onSaveInstanceState(savedInstanceState);
	}
}
