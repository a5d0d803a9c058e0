/*
 * Shows the saved decision models from Db_Model in a searchable list and sends any chosen model on
 * to other screens or stores. onCreate builds the list and stores its row count under the
 * preference key "modelcount". It also wires the buttons. Tapping a row opens DecisionTree_Act
 * with the model's id and stored URL, or deletes the model when the preference
 * delete_modus_modellist is "1". A long press opens a context menu whose item index picks one of
 * seven actions: delete, edit URL, file into a folder, add as an RSS entry, Bluetooth export,
 * message, or share. Static fields carry the selected model (modelid and the d-prefixed strings)
 * from the menu handler into the dialogs, and onResume rebuilds the list through getResult so
 * changes made elsewhere appear on return.
 */
package com.fenrivio.decision;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ExportImportModel;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Model;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.rss.RSSATOM_Directory_Adapter;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.rssmodel.Model_Directory_Act;
import com.fenrivio.rssmodel.RssItem;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;
import com.fenrivio.startlite.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The ServiceCast suppression covers SendData, where the result of
 * getSystemService(CLIPBOARD_SERVICE) is cast to either the android.content or the older
 * android.text ClipboardManager, depending on the API level.
 */
@SuppressLint("ServiceCast")
public class Model_Act extends Activity {
	
	public static ArrayList menuadapterdetails;
	/**
	 * Holds the dialog opened most recently by AddToFolder or AddURL. The click listeners inside
	 * those dialogs reach their views and call dismiss through this static field, so they always
	 * act on whichever dialog was assigned last.
	 */
	public static Dialog d;
	/**
	 * Filled by getPrefs on every onResume. checkboxPref defaults to true, languagePref defaults
	 * to "nr1", and customPref comes from the private file myCustomSharedPrefs with an empty
	 * default.
	 */
	boolean checkboxPref;
	public static String languagePref;
	String customPref;
	public static Locale locale;
	public static String language;
	/**
	 * lv1 is the main model list from R.id.listview_small. lv2 is the folder list inside the
	 * AddToFolder dialog and is looked up again each time that dialog is built.
	 */
	public static ListView lv1, lv2, menulv;
	/**
	 * modeldetails is the full list from the last GetSearchResults call, and the search filter
	 * always scans it rather than the list currently shown. temp_item holds the filtered rows, and
	 * directorydetails2 holds the folder rows for lv2.
	 */
	public static ArrayList modeldetails, directorydetails2, temp_item;
	/**
	 * A new Model_Item is assigned to item_details for every row built in GetSearchResults and in
	 * the search filter. After a loop it therefore refers to the last row added.
	 */
	public static Model_Item item_details, obj_itemDetails;
	public static RSSATOM_Directory_Item item_details2;
	public static Model_Adapter adapter;
	public static RSSATOM_Directory_Adapter adapter2;
	public static MenuAdapter menuadapter;
	public static MenuAdapterDetails menu_details;
	public static TextView countmodeldatas, countfolderdatas;
	public static SharedPreferences prefs;
	/**
	 * String form of lv1's row count, written under the preference key modelcount whenever the
	 * full list is rebuilt. The search filter changes only the on-screen count, not this value.
	 */
	public static String modelcount;
	public static String foldercount;
	public static String hcategory;
	public ImageButton loeschen;
	/**
	 * ziel, alternativenh and kriterienh are instance fields filled in context cases 4 to 6. The
	 * AlertDialog listeners in case 6 run after onContextItemSelected has returned, and they read
	 * the values from these fields.
	 */
	public String ziel;
	public static String alternativen;
	public String  alternativenh;
	public static String kriterien;
	public String kriterienh;
	/**
	 * Set by the attach branch of case 6 to the path of model.txt just before it calls SendData
	 * with prio 1.
	 */
	public String fileurl;
	
	// Die dargestellten Dateien werden identifiziert (um das Löschen durchführen zu können)
	public static int modelid;
	/**
	 * The d-prefixed strings are copied from the long-pressed row's text views in context case 2.
	 * The AddToFolder click listener reads them to build the Model_Item stored in the chosen
	 * folder, so they hold whatever the last case-2 selection left there.
	 */
	public static String dziel;
	public static String dalternativen;
	public static String dkriterien;
	public static String ddate;
	public static String dcountalter;
	public static String dcountkriter;
	public static String dcat;
	
	// Variablen für das Import/Export in bzw. aus der Datenbank
	public String url;
	
	/**
	 * endcounter is reset to 0 in every onCreate. When aktualisieren is 1, the next onStart
	 * restarts the activity once and sets it back to 0.
	 */
	public static int endcounter = 0;
	public static int aktualisieren = 0;
	/**
	 * Filled only in context case 3 and passed to the RssItem constructor there.
	 */
	public static String title, page_url, pubdate, description, imageurl, category;
	
	/**
	 * Toggles between 0 and 1 each time the title text is tapped; 1 means the search bar is
	 * visible.
	 */
	public int open_search = 0;
	public EditText search;
	public TextView middletext;
	
	/**
	 * Built with the same relative path string that cases 4 to 6 pass to FileHandler.WriteWave, so
	 * File(modelfileloc, "model.txt") names the file those cases attach or send.
	 */
	static final File modelfileloc =  new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Model/");
	
	/**
	 * Created at the end of onCreate by Ad_View.ShowView. onPause, onResume and onDestroy forward
	 * to it only when it is not null.
	 */
	private AdView adView;
	
	/**
	 * Reads three settings into fields. The local prefs declared here shadows the static prefs
	 * field, so the static one keeps the value set in onCreate.
	 */
	private void getPrefs() {
		
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
	
		
		checkboxPref = prefs.getBoolean("checkboxPref", true);
		languagePref = prefs.getString("languagePref", "nr1");
		
		SharedPreferences customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Activity.MODE_PRIVATE );
		customPref = customSharedPreference.getString("myCusomPref", "");
	}
   
	// Zeigt einen Dialog zum Speichern des ausgewählten Modells in einem Ordner
	public void AddToFolder(int Image, String titel, int position) {

		// Custom Dialog
		d = new Dialog(Model_Act.this);
		// requestWindowFeature has to run before setContentView, or Android rejects the feature
		// request once content has been added. The position argument is passed on as the layout
		// resource.
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);  
		d.setContentView(position); 
		d.setTitle(titel); 
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, Image); 
		// The window attributes are copied and widened to the full parent width with a height that
		// follows the content, but they are only applied with setAttributes after d.show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());	                               // Parameter werden gesetzt, und dialog breit geöffnet
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;                             // Höhe dynamisch, je länger, desto größer wird Dialog

		// Dialog 
		d.show();   
		d.getWindow().setAttributes(lp); 
		
		// Funktionalität des Dialogs
        // 1. Erstmal eine Liste mit den Ordnern bauen und die in eben diese Liste übergebene Methode GetSearchResults2 verwenden 
	    directorydetails2 = GetSearchResults2();
	    adapter2 = new RSSATOM_Directory_Adapter(Model_Act.this, directorydetails2);
		lv2 = (ListView)d.findViewById(R.id.title);
		lv2.setAdapter(adapter2);
		countfolderdatas = (TextView)d.findViewById(R.id.modelcounttextview);
		countfolderdatas.setText(String.valueOf(lv2.getCount()));
		foldercount = String.valueOf(lv2.getCount());
         
		// 2. Listener aktivieren
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
						
			   // 3. Zunächst den Wert speichern, der angeklickt wurde
			   String ordner = ((TextView) arg1.findViewById(R.id.rss_directory_cat)).getText().toString();
			   
			   // 4. Die URL aus model.db abholen und in die Variable url schreiben 
			   String url;
			   // The URL is read fresh from Db_Model using the modelid set in context case 2. A
			   // null result becomes an empty string, so addModel below never receives null.
			   Db_Model db5 = new Db_Model(Model_Act.this);
			   url = db5.getURL(String.valueOf(modelid));
			   db5.close();
			         
			   if (url == null) {
				   url = "";
			   }
			         
			   // 5. DB öffnen, neuen Datensatz einfügen und verbinden 
			   Db_MFDirectory db = new Db_MFDirectory(getApplicationContext());
			   // The stored entry combines the row texts captured in case 2 with the tapped folder
			   // name, and the URL is passed as a separate argument.
			   db.addModel(new Model_Item(dziel, dalternativen, dkriterien, ddate, dcountalter, dcountkriter, ordner), url);           // addModel schreibt das Modell in den Ordner
			   db.close();
			         
			   // 6. Jetzt den hinzufügten Ordner auch auf dem Bildschirm, d.h. im Dialog, anzeigen
			   directorydetails2 = GetSearchResults2();                                                                                //Liste mit den Ordnernamen bauen, und davon im nächsten Schritt ein Objekt erzeugen - Weiterleitung an den Adapter       
			   adapter2 = new RSSATOM_Directory_Adapter(d.getContext(), directorydetails2);                                              // Liste zeigt bereits bestehende Ordner an
			   lv2 = (ListView) d.findViewById(R.id.title);                                                                       // ListView mit den Ordnernamen
			   lv2.setAdapter(adapter2);
			   registerForContextMenu(lv2);
					        	
			   countfolderdatas = (TextView)d.findViewById(R.id.modelcounttextview);                                              // Anzeigen wie groß die Liste ist, d.h. wie viele Einträge
			   countfolderdatas.setText(String.valueOf(lv2.getCount()));
			   foldercount = String.valueOf(lv2.getCount());
			         
	           // 7. Dialog schließen
		       d.dismiss();
			         
		       // 8. Hinweis, dass erfolgreich hinzugefügt wurde
		       Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_url_saved), Toast.LENGTH_SHORT).show();
            
		     }
		   });  
	}
	
	// Zeigt einen Dialog, um die URL zu speichern
	public void AddURL(int Image, String titel, int position) {

		// Custom Dialog
		d = new Dialog(Model_Act.this);
		// Same dialog setup as AddToFolder: the feature request comes before setContentView, and
		// the widened attributes are applied after show.
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);  
		d.setContentView(position); 
		d.setTitle(titel); 
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, Image); 
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());	                          // Parameter werden gesetzt, und dialog breit geöffnet
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;                        // Höhe dynamisch, je länger, desto größer wird Dialog

		// Dialog 
		d.show();   
		d.getWindow().setAttributes(lp); 
		
		// Funktionalität des Dialogs
		// 1. Zunächst aktuellen Wert für die URL aus der Datenbank in die lokale Variable url schreiben
		Db_Model db2 = new Db_Model(Model_Act.this);
	    // Pre-fills the edit field with the model's current URL, or leaves it empty when getURL
	    // returns null.
	    String url = db2.getURL(String.valueOf(modelid));
	    db2.close();
		
	    if (url == null) {
		   url = "";
		}
	         
	    EditText et = (EditText)d.findViewById(R.id.urlet);
	    et.setText(url);
         
	    // 2. Speichern Button klickbar und Datensatz aktualisieren
		ImageButton saveurl = (ImageButton)d.findViewById(R.id.buttonaddurl);
	    // The listener reads the edit field again through d at click time, so it gets the text as
	    // the user has edited it.
	    saveurl.setOnClickListener(new View.OnClickListener() {
	         
		  public void onClick(View v) {
					        // String aus dem Eingabefeld in die lokale Variable url schreiben
					        String url;
					        EditText et = (EditText)d.findViewById(R.id.urlet);
					        url = et.getText().toString();
					        String message;
		         
					        // Empty input leaves the database unchanged and only shows
					        // message_add_url. Non-empty input is written with updateURL for the
					        // current modelid.
					        if (url.length() > 0) {
					        	  // 3. Nun soll die aktuelle url in die model.db geschrieben werden (zuvor DB öffnen)
								  Db_Model db = new Db_Model(Model_Act.this);                 
							      db.updateURL(modelid, url);                                         
							      db.close();                                                                           // immer DB's schließen
						          d.dismiss();
						          // Restarts this screen by reusing its own intent, with no
						          // animation and a zero transition, so onCreate rebuilds the list
						          // and shows the new URL. The toast at 260 uses the application
						          // context, so it still appears after finish.
						          Intent intent = getIntent();                                               // Activity neu starten
					 	          intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						          overridePendingTransition(0, 0);
						          finish();                                                                        
						          startActivity(intent);  
						     
						          message = getResources().getString(R.string.message_url_saved);      // Toast
					        } else {
					        	message = getResources().getString(R.string.message_add_url);
					        }
					        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		  }                  
      });
	}
	
	/**
	 * Copies every model from getAllModels into new Model_Item rows for the adapter. modelId keeps
	 * the database id, while modelhId is numbered from 1 by position. For example, three models
	 * with ids 4, 9 and 12 get modelhId 1, 2 and 3. Image number 1 picks the row icon.
	 */
	public ArrayList GetSearchResults() {

		// Liste mit Model-Elementen
		ArrayList results = new ArrayList();

		// Datenbank erzeugen
		Db_Model db = new Db_Model(this);
        int item = 1;
        
		for (Model_Item model : db.getAllModels()) {
			item_details = new Model_Item();

			item_details.setModelId(model.getModelId());
			item_details.setModelhId(String.valueOf(item));
			item_details.setZiel(model.getZiel());
			item_details.setAlternativen(model.getAlternativen());
			item_details.setKriterien(model.getKriterien());
			item_details.setDate(model.getDate());
			item_details.setAnzahlAlternativen(model.getAnzahlAlternativen());
			item_details.setAnzahlKriterien(model.getAnzahlKriterien());

			// Symbol wird gesetzt
			item_details.setImageNumber(1);
			results.add(item_details);
			item++;
		}
		// The database is closed only after the loop, once every row has been copied into plain
		// objects the adapter can keep.
		db.close();
		return results;
	}
	
	/**
	 * Builds folder rows from Db_MFDirectory.getAllDirectories the same way, copying id, category,
	 * cat and count into new objects with image number 1.
	 */
	public ArrayList GetSearchResults2() {
		
		// Liste mit Ordner-Objekten anlegen
		ArrayList results = new ArrayList();
		  
		// Datenbank erzeugen
        Db_MFDirectory db = new Db_MFDirectory(getApplicationContext());
        	 
        int item = 1;
        
        for (RSSATOM_Directory_Item folder : (List<RSSATOM_Directory_Item>) db.getAllDirectories()) {
		   item_details2 = new RSSATOM_Directory_Item();
		      
		   item_details2.setId(folder.getId());
		   item_details2.setCategory(folder.getCategory());
		   item_details2.setCat(folder.getCat());
		   item_details2.setCount(folder.getCount());
		   // Zahl des Symbols, d.h. des Bildes, das im Ordnername-Listenfenster dann angezeigt wird, z.B. Ordner
		   item_details2.setImageNumber(1);
		   results.add(item_details2);
	       item++;
	    }
		db.close();
	    return results;
	}
	
	// INTENT um Daten verschicken zu können
	public void SendData (int prio, String ziel, String alt, String krit, String url, String fileurl) {
			
		Intent i = new Intent (Intent.ACTION_SEND);
		// Passes a single empty recipient, so the address is left for the user to enter in the
		// chosen app.
		i.putExtra(Intent.EXTRA_EMAIL, new String[] {""});
		i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject_send_model));
	    if (prio == 1) {
    	    i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+fileurl));
	    }
		i.putExtra(
		          Intent.EXTRA_TEXT,
			      getResources().getString(R.string.message_send_model) + " " + ziel + "\n" +  getResources().getString(R.string.short_criteria) 
		                        + " " + krit + "\n" + getResources().getString(R.string.short_alternative) + " " + alt + "\n\n" + url + "\n\n"
                                + getResources().getString(R.string.message_send_model2));
		// The type stays text/plain even when a file stream is attached.
		i.setType("text/plain");
	    // API 11 and above uses the content ClipboardManager with ClipData, and older versions use
	    // the text ClipboardManager's setText. The message is assembled separately in the intent,
	    // here and in the else branch, so a change to its wording must be made in all three
	    // places.
	    if (android.os.Build.VERSION.SDK_INT >= 11) {
	        // Get a handle to the clipboard service 		    
		    ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
	        // Create a new ClipData with the same text as the message
		    ClipData clip = ClipData.newPlainText("", 
		    		                               getResources().getString(R.string.message_send_model) + " " + ziel + "\n" + getResources().getString(R.string.short_criteria) + " " + krit 
			                                       + "\n" + getResources().getString(R.string.short_alternative) + " " + alt + "\n\n" + url + "\n\n" + 
					                               getResources().getString(R.string.message_send_model2));
		    // Set the clipboard's primary clip. 		    
		    clipboard.setPrimaryClip(clip);
	    } else {
		    android.text.ClipboardManager clipboard = (android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		    clipboard.setText(getResources().getString(R.string.message_send_model) + " " + ziel + "\n" + getResources().getString(R.string.short_criteria) + " " + krit + "\n" 
	                           + getResources().getString(R.string.short_alternative) + " " + alt + "\n\n" + url + "\n\n" + getResources().getString(R.string.message_send_model2));
	    }
		// The chooser lets the user pick the sending app, and the toast reports that the text is
		// also on the clipboard.
		startActivity(Intent.createChooser(i, getResources().getString(R.string.message_share)));
		Toast.makeText(getApplicationContext(), R.string.message_text_clipboard, Toast.LENGTH_SHORT).show();
	}
		
    /**
     * Sets the default Locale and updates the base context's resource configuration. It then calls
     * onCreate(null) directly, so the layout and texts are reloaded in the new language without a
     * restart; the null bundle skips onCreate's redirect to Start_Act. The local locale shadows
     * the static field.
     */
    public void callSwitchLang(String l) {
		
		// Spracheinstellungen
		Locale locale = new Locale(l);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				                         getBaseContext().getResources().getDisplayMetrics());

		 // Sprache dynamisch wechseln = keine Activity neu starten
		onCreate(null);
    }
    
    /**
     * Rebuilds the full list from the database, shows its count and stores it as modelcount. It
     * relies on lv1, countmodeldatas and prefs having been set in onCreate, which always runs
     * before onResume calls this.
     */
    public void getResult() {	
		
    	modeldetails = GetSearchResults();
    	adapter = new Model_Adapter(this, modeldetails);
		adapter.notifyDataSetChanged();
		lv1.setAdapter(adapter);
		lv1.invalidateViews();
		countmodeldatas.setText(String.valueOf(lv1.getCount()));
		modelcount = String.valueOf(lv1.getCount());
		// modelcount speichern
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("modelcount", modelcount);
		editor.commit();		
	}
    
    // Aktionen, um 2. Aufruf des Dialogs (Was tun bei Drücken des ZURÜCK-Buttons)
	@Override
	public void onBackPressed() {
		
		// Resets the static counters of the decision screens to 0 before leaving. The list tap
		// sets DecisionTree_Act.counterid to 1, and this puts it back.
		DecisionTree_Act.counterid = 0;
		DecisionTree_Act.calccounterid = 0;
		Assessment_Act.calccounterid = 0;
		Calculation_Act.counterid = 0;
		
		finish();
	}
	
    // Kontext-Menu beim Langen Anklicken des Listenobjektes
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
    public boolean onContextItemSelected(MenuItem item){

		// Each menu item's id equals its index in R.array.context_item_folder, because
		// onCreateContextMenu adds every string with its index as the id, so the cases below
		// depend on that array's order. info.position indexes lv1's current adapter, which may be
		// the filtered search list.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		int itemid = item.getItemId();
		Model_Item mydirectoryitem =(Model_Item)lv1.getItemAtPosition(info.position);
		
		switch (itemid) {
			   case 0:
				    // Modell aus der Liste löschen
					modelid = Integer.parseInt(mydirectoryitem.getModelId());
				    Db_Model db = new Db_Model(Model_Act.this);
				    db.deleteModelfromModellist();
				    db.close();
				    modeldetails = GetSearchResults();
					adapter = new Model_Adapter(Model_Act.this, modeldetails);
					lv1.setAdapter(adapter);
					// Anzahl aktualisieren
					countmodeldatas.setText(String.valueOf(lv1.getCount()));
					modelcount = String.valueOf(lv1.getCount());
					// modelcount speichern
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("modelcount", modelcount);
					editor.commit();		
				    Toast.makeText(Model_Act.this, getResources().getString(R.string.message_removed) + " "+ mydirectoryitem.getZiel(), Toast.LENGTH_LONG).show();
   				    return true;
			   case 1:
			       // ID des ausgewählten Modells merken
				   modelid = Integer.parseInt(mydirectoryitem.getModelId());
				   AddURL(R.drawable.ic_menu_link, getResources().getString(R.string.menu_addremove_url_title), R.layout.dialog_url);
			       return true;
			   case 2:
					// Informationen, die verfügbar sind, in vielen globalen Variablen speichern
				   modelid = Integer.parseInt(mydirectoryitem.getModelId());
				   dziel = ((TextView) info.targetView.findViewById(R.id.modelzielid)).getText().toString();
	    		   dalternativen  = ((TextView) info.targetView.findViewById(R.id.alternativenid)).getText().toString();
	    		   dkriterien = ((TextView) info.targetView.findViewById(R.id.kriterienid)).getText().toString();
	    		   ddate = ((TextView) info.targetView.findViewById(R.id.datumzieldid)).getText().toString();
	    		   dcountalter  = ((TextView) info.targetView.findViewById(R.id.itemCountAlter)).getText().toString();
	    		   dcountkriter = ((TextView) info.targetView.findViewById(R.id.itemCountKriter)).getText().toString();
	    		   AddToFolder(R.drawable.ic_menu_2_directory, getResources().getString(R.string.dialog_directory), R.layout.dialog_folder);
	    		   return true;
			   case 3:
				   // Modell als RSS
				   // Daten für die Speicherung im Verzeichnis füllen
			       title   = ((TextView) info.targetView.findViewById(R.id.modelzielid)).getText().toString();
			       // Builds an RSS entry with a fixed page link, image and category "Model".
			       // description joins the short_alternative label with the alternatives text, a
			       // newline, then the short_criteria label with the criteria text.
			       page_url = "http://www.appsite.example/";
			       pubdate = ((TextView) info.targetView.findViewById(R.id.datumzieldid)).getText().toString();
			       String criteria = getResources().getString(R.string.short_alternative);
			       String alternative = getResources().getString(R.string.short_criteria);
			       alternativen = ((TextView) info.targetView.findViewById(R.id.alternativenid)).getText().toString();
			       kriterien = ((TextView) info.targetView.findViewById(R.id.kriterienid)).getText().toString();
			       description = criteria + " " + alternativen + "\n" + alternative + " " + kriterien ;
			       imageurl = "http://www.appsite.example/eulchenklein.png";
			       category = "Model";
			       RssItem rssitem = new RssItem (title, page_url, description, imageurl, pubdate, category);
			       Db_MFDirectory dbdirectory = new Db_MFDirectory(getApplicationContext());
			       dbdirectory.addItem(rssitem);
			       dbdirectory.close();
			       Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_added_to_rssdirectory), Toast.LENGTH_SHORT).show();
			       return true;
			   case 4:
				   // Bluetooth export needs external storage. Without it, only a toast is shown
				   // and nothing is written.
				   if (FileHandler.SdIsPresent() == true) {
					
						// Informationen über das ausgewählte Element direkt aus der Datenbank holen
						modelid = Integer.parseInt(mydirectoryitem.getModelId());
						Db_Model db2 = new Db_Model(this);                                               // DB öffnen
					    url = db2.getURL(String.valueOf(modelid));
					    db2.close();
					
					    if (url == null) {
						    url = "";
					    }
							
					    ziel = mydirectoryitem.getZiel();
					    alternativenh = mydirectoryitem.getAlternativen();
					    kriterienh = mydirectoryitem.getKriterien();
							
					    // Modelldatei anlegen
                        String contentString = "<" + ziel + "*" + kriterienh + "*" + alternativenh + "|" + url + ">";
                        ArrayList contentWave = new ArrayList ();
                        contentWave.add(0, contentString);
                        FileHandler content = new FileHandler(this);        
				        String file = "model.txt";
                       	String path = "/FenriVio/Decision_Premium/Model/";	
				        content.WriteWave(contentWave, file, path);
				        
					    // INTENT um Daten verschicken zu können	
					    Intent i = new Intent (Intent.ACTION_SEND);
					    // The Uri points to the model.txt just written under modelfileloc.
					    Uri uri =  Uri.fromFile(new File(modelfileloc, "model.txt"));
				        i.setType("*/*");
					    // setPackage limits the send intent to the Bluetooth package before the
					    // chooser is shown.
					    i.setPackage("com.android.bluetooth");
					    i.putExtra(Intent.EXTRA_STREAM, uri);
					    startActivity(Intent.createChooser(i, getResources().getString(R.string.menu_item_import_export_export_bluetooth)));
	                    // Sets result code 1 together with the send intent for any caller that
	                    // started this activity for a result.
	                    setResult(1, i);
				   } else {
					   Toast.makeText(getApplicationContext(), R.string.menu_item_import_export_export_no_sd, Toast.LENGTH_SHORT).show();
				   }
				   return true;
				   
			   // Opens Message_Act with the packed model text. The extra file_url_fl is added only
			   // when external storage is present and the file has been written.
			   case 5:
				    // Informationen über das ausgewählte Element direkt aus der Datenbank holen
				    modelid = Integer.parseInt(mydirectoryitem.getModelId());
				
				    Db_Model db2 = new Db_Model(this);                                               // DB öffnen
				    url = db2.getURL(String.valueOf(modelid));
				    db2.close();
				
				    if (url == null) {
					   url = "";
				    }
						
				    ziel = mydirectoryitem.getZiel();
				    alternativenh = mydirectoryitem.getAlternativen();
				    kriterienh = mydirectoryitem.getKriterien();

		            String contentString = "<" + ziel + "*" + kriterienh + "*" + alternativenh + "|" + url + ">";
					Intent messageintent = new Intent(Model_Act.this, Message_Act.class);
					
					if (FileHandler.SdIsPresent() == true) {
						
					    ArrayList contentWave = new ArrayList ();
					    contentWave.add(0, contentString);
					    FileHandler content = new FileHandler(this);        
			            String file = "model.txt";
			            String path = "/FenriVio/Decision_Premium/Model/";	
					    content.WriteWave(contentWave, file, path);
					    // Pfad der Datei bekommen
		    	        File xmlattachment = new File(modelfileloc, "model.txt");  
		    	        String xmlurl = xmlattachment.toString();
		    	        messageintent.putExtra("file_url_fl", xmlurl);
					}	    	        	        
	    	        messageintent.putExtra("message_txt", contentString);
					startActivity(messageintent); 
					   
				    return true;
			   // With external storage, the user is asked whether to attach the model file;
			   // without it, only text is sent.
			   case 6:
				    // Informationen über das ausgewählte Element direkt aus der Datenbank holen
				    modelid = Integer.parseInt(mydirectoryitem.getModelId());
				    Db_Model db3 = new Db_Model(this);                                               // DB öffnen
				    url = db3.getURL(String.valueOf(modelid));
				    db3.close();	
						
				    if (url == null) {
					   url = "";
				    }
				    
				    ziel = mydirectoryitem.getZiel();
				    alternativenh = mydirectoryitem.getAlternativen();
				    kriterienh = mydirectoryitem.getKriterien();
				    
				    if (FileHandler.SdIsPresent() == true) {
				        // Beim Senden Auswahl treffen, ob die Modelldatei angehängt wird oder nur der Text verschickt wird
					    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Model_Act.this);
			            alertDialog.setTitle(R.string.dialog_app_name); 
			            alertDialog.setIcon(R.drawable.ic_dialog);
	                    alertDialog.setMessage(R.string.alertdialog_message_send_xml);
	                    // The negative button carries the "yes" label and attaches the file, while
	                    // the positive button carries "no" and sends text only.
	                    alertDialog.setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				
					        	// Modelldatei anlegen
		                        String contentString = "<" + ziel + "*" + kriterienh + "*" + alternativenh + "|" + url + ">";
		                        ArrayList contentWave = new ArrayList ();
		                        contentWave.add(0, contentString);
		                        FileHandler content = new FileHandler(Model_Act.this);        
						        String file = "model.txt";
		                       	String path = "/FenriVio/Decision_Premium/Model/";	
						        content.WriteWave(contentWave, file, path);
						        // Pfad der Datei bekommen
						        File xmlattachment = new File(modelfileloc, "model.txt");  
						        fileurl = xmlattachment.toString();
					            SendData(1, ziel, alternativenh, kriterienh, url, fileurl);
				            }
                        });
	                    alertDialog.setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
						        // Nur als text/plain verschicken, d.h. ohne Datei
					            SendData(0, ziel, alternativenh, kriterienh, url, "");
				            }
	                    });
	                    alertDialog.show();   
					    return true;
				    } else {
					   // Nur als text/plain verschicken, d.h. ohne Datei
				       SendData(0, ziel, alternativenh, kriterienh, url, "");
					   return true;
				    }
				}
				
			     // Ids outside 0 to 6 fall through to the default handling.
			     return super.onContextItemSelected(item); 
			}
    
    // Beim ersten Aufruf dieser View initialisieren
	public void onCreate(Bundle savedInstanceState) {
				
		// The layout must be set before any findViewById call below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ap_main);

		// A non-null bundle means the system is recreating this activity. It finishes and starts
		// Start_Act instead, though the rest of onCreate still runs on this instance.
		if (savedInstanceState != null) {
			this.finish();
			startActivity(new Intent(getApplicationContext(), Start_Act.class));
		}
		
		// Farbe für die Titelleiste
		final View titleView = getWindow().findViewById(android.R.id.title);
		if (titleView != null) {
		   ViewParent parent = titleView.getParent();
		   if (parent != null && parent instanceof View) {
		       View parentView = (View) parent;
		       parentView.setBackgroundColor(Color.rgb(72, 70, 72));
		   }
		}
		
		SlideMenu.createSlideMenu(this);
		
		endcounter = 0;
		
		// Alle Models bauen, und davon im Lauf der Vorschleifen ein Objekt erzeugen
		modeldetails = GetSearchResults();
		adapter = new Model_Adapter(this, modeldetails);

		// ListView aktivieren und starten
		lv1 = (ListView)findViewById(R.id.listview_small);
		lv1.setAdapter(adapter);
		
		// Registering lv1 makes a long press call onCreateContextMenu and then
		// onContextItemSelected.
		registerForContextMenu(lv1);  
		
		// Zeigt wieviele models es in dieser Datenbank gibt
		countmodeldatas = (TextView) findViewById(R.id.number_of_searches);
		countmodeldatas.setText(String.valueOf(lv1.getCount()));
		
		// Assigns the static prefs field that getResult and context case 0 later write modelcount
		// through, so those need onCreate to have run first.
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Anzahl der Modelle speichern
		modelcount = String.valueOf(lv1.getCount());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("modelcount", modelcount);
		editor.commit();
		
		
		// Beim Anklicken eines bestimmten Modells in der Liste werden Daten an DecisionTree_Act übergeben
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				    	  
			// In delete mode "1", a tap deletes the tapped model and refreshes the list and count.
			// In any other mode, it opens DecisionTree_Act with the model id, frommodel 1 and the
			// stored URL, then closes this screen.
			public void onItemClick(AdapterView<?> arg0, View v, int index, long arg3) {
							  
			  // Welches Objekt angeklickt wurde
			  Model_Item mydirectoryitem =(Model_Item)lv1.getItemAtPosition(index);
			  modelid = Integer.parseInt(mydirectoryitem.getModelId());                              


			  // Menü Einstellung
			  prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
			  String versionstate = prefs.getString("delete_modus_modellist", "0");
						      
			  if (versionstate.equals("1")) {
							  
				  // Datenbank öffnen und das Model löschen
				  Db_Model db = new Db_Model(Model_Act.this);
				  db.deleteModelfromModellist();
				  db.close();
										            
				  // Anzahl zählen
				  modeldetails = GetSearchResults();
				  adapter = new Model_Adapter(Model_Act.this, modeldetails);
				  adapter.notifyDataSetChanged();
				  lv1.setAdapter(adapter);
				  lv1.invalidateViews();
				  countmodeldatas.setText(String.valueOf(lv1.getCount()));
			  	  modelcount = String.valueOf(lv1.getCount());
			   	  // modelcount speichern
			      SharedPreferences.Editor editor = prefs.edit();
				  editor.putString("modelcount", modelcount);
				  editor.commit();
											 											 
			      } else {
			    	  // URL aus model.db abholen
						Db_Model db = new Db_Model(Model_Act.this);
						String url = db.getURL(String.valueOf(modelid));
						db.close();
						if (url == null) {
							   url = "";
				    	}
					   		
			    	   Intent intent = new Intent(Model_Act.this, DecisionTree_Act.class);
					   intent.putExtra("id", modelid);                          // Diese ID ermöglicht es, das richtige Modell zu öffnen und alle Infos dazu zu holen
					   intent.putExtra("frommodel", 1);
					   intent.putExtra("url", url);
					   startActivity(intent);
	  
					   // Datenbank der ausgewählten Entscheidung holen
						db = new Db_Model(Model_Act.this);
						db.getSingleModel(modelid);
						db.close();
												
					   // startActivity returns before the new activity is created, so these
					   // statics are already set when DecisionTree_Act starts. counterid 1 is the
					   // value the tree screen is opened with here.
					   DecisionTree_Act.modelfromdirectory = 0;                // damit nur gelöscht wird, wenn ein Button vorher gedrückt wurde
					   DecisionTree_Act.counterid = 1;                         // initialisieren : um entscheidungsbaum zu öfnen
					   DecisionTree_Act.calccounterid = 0;                     // initialisieren
					   Assessment_Act.calccounterid = 0;                       // initialisieren
					   Calculation_Act.counterid = 0;                          // initialisieren
					   // finish removes the list from the back stack.
					   finish();
				   }
			}
		});

		// Infoseite anzeigen
		ImageButton model_info = (ImageButton)findViewById(R.id.info_button);
		model_info.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		    	     Info.ShowInfo(Model_Act.this, 9);     
		     	}
		});
		
		// Löschen der gesamten Datenbank
		loeschen = (ImageButton)findViewById(R.id.delete_model_button);
		
	    // Menü Einstellung
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
		// The trash icon reflects the stored delete mode when the screen is built: the normal icon
		// for "0" and the red icon otherwise.
		String versionstate = prefs.getString("delete_modus_modellist", "0");
				
	    if (versionstate.equals("0")) {
		    loeschen.setImageResource(R.drawable.ic_trash);
		} else {
		    loeschen.setImageResource(R.drawable.ic_trash_red);
		}
					
		// In mode "0" a dialog appears. Its "no" button switches to tap-to-delete mode "1", and
		// its "yes" button deletes every model, resets the mode to "0" and restarts the screen. In
		// any other mode, a press switches straight back to "0".
		loeschen.setOnClickListener(new View.OnClickListener() {
					              
			   public void onClick(View v) {
						  
				   prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
				   // editor2 is final so that the dialog listeners can use it, and every branch
				   // commits after its change.
				   final SharedPreferences.Editor editor2 = prefs.edit();
				   String versionstate2 = prefs.getString("delete_modus_modellist", "0");
						    
						    if (versionstate2.equals("0")) {
						    	// Zunächst Abfrage, ob Löschen gewünscht
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Model_Act.this);
					            alertDialog.setTitle(R.string.dialog_app_name); 
					            alertDialog.setIcon(R.drawable.ic_dialog);
		                        alertDialog.setMessage(getResources().getString(R.string.alertdialog_message_delete));
		                        alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
					               public void onClick(DialogInterface dialog, int which) {
					            	      editor2.putString("delete_modus_modellist", "1");
									      loeschen.setImageResource(R.drawable.ic_trash_red);
								          Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_delete_modus_aktiv), Toast.LENGTH_SHORT).show(); 
									      editor2.commit();
					               }
		                        });
		                        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
					               public void onClick(DialogInterface dialog, int which) {
					            	   // Datenbank auf dem Internal Storage des Handys löschen
					            	   Db_Model db = new Db_Model(Model_Act.this);
									   db.deleteAll();
								       db.close();
								       editor2.putString("delete_modus_modellist", "0");
					            	   loeschen.setImageResource(R.drawable.ic_trash);
								       editor2.commit();
								
								       // Activity neu starten
						               Intent intent = getIntent();
							           intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						               overridePendingTransition(0, 0);
								       finish();
							           startActivity(intent);
			                    }
		                    });
		                     alertDialog.show();
		                   } else {
		         	           editor2.putString("delete_modus_modellist", "0");
			                   loeschen.setImageResource(R.drawable.ic_trash);
						       Toast.makeText(getApplicationContext(), getResources().getString(R.string.message_delete_modus_deaktiv), Toast.LENGTH_SHORT).show();  	  
						       editor2.commit();
		                    }
		                
			    }
		});
						     
		// Importieren und exportieren der Datenbank
		
		ImageButton models_db = (ImageButton)findViewById(R.id.datenbank);
		// Without external storage, an error dialog is shown. Otherwise a dialog offers exportDb
		// on the negative button and restoreDb on the positive button; the labels come from
		// menu_importdb and menu_importdb1.
		models_db.setOnClickListener( new View.OnClickListener() {
					
			public void onClick(View v) {
						
				if (Db_ExportImportModel.SdIsPresent() != true) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(Model_Act.this);
		            alertDialog.setTitle(R.string.dialog_error);
		            alertDialog.setMessage(R.string.menu_item_import_export_export_no_sd);
		            alertDialog.setIcon(R.drawable.ic_dialog);
		            alertDialog.setPositiveButton(R.string.action_settings, null);
		            alertDialog.show();
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(Model_Act.this); 
					alert.setTitle(R.string.dialog_app_name);
                    alert.setIcon(R.drawable.ic_dialog);
                    alert.setMessage(R.string.backup_menu_dialog);
					alert.setNegativeButton(R.string.menu_importdb, new DialogInterface.OnClickListener() {
										
						public void onClick(DialogInterface dialog, int whichButton) {
							Db_ExportImportModel.exportDb(Model_Act.this);
							Toast.makeText(Model_Act.this.getApplicationContext(), 
							getResources().getString(R.string.message_url_saved) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "model.db)", Toast.LENGTH_SHORT).show();
						}
					});
					
					alert.setPositiveButton(R.string.menu_importdb1, new DialogInterface.OnClickListener() {
										
						public void onClick(DialogInterface dialog, int whichButton) {
							
							Db_ExportImportModel.restoreDb(Model_Act.this);
							
							// After restoreDb, the existence of importFile decides the outcome: if
							// it is missing an error is shown, otherwise the list and count are
							// reloaded from the restored database.
							if (Db_ExportImportModel.importFile.exists() == false) {
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(Model_Act.this);
					            alertDialog.setTitle(R.string.dialog_error);
					            alertDialog.setMessage(getResources().getString(R.string.message_import_failed) + "(sdcard" + "/FenriVio/Decision_Premium/Databases/" + "model.db)");
					            alertDialog.setIcon(R.drawable.ic_dialog);
					            alertDialog.setPositiveButton(R.string.action_settings, null);
					            alertDialog.show();
							} else {
							    // Datenbank
					            modeldetails = GetSearchResults();
							    adapter = new Model_Adapter(Model_Act.this, modeldetails);
							    lv1.setAdapter(adapter);
							    //anzahl der gespeicherten models zählen
							    countmodeldatas = (TextView) findViewById(R.id.number_of_searches);
							    countmodeldatas.setText(String.valueOf(lv1.getCount()));
							    Toast.makeText(Model_Act.this.getApplicationContext(), R.string.message_import_succsessful, Toast.LENGTH_SHORT).show();		
						    }                                                     
						}
					});
					alert.show();
	    		}
			}
		});
		
					           
		// Zurück zum Startmenü
		ImageButton back_to_main_menu = (ImageButton)findViewById(R.id.button_back_to_main_menu);
	    // Resets only DecisionTree_Act.counterid and starts Start_Act without finishing this
	    // screen.
	    back_to_main_menu.setOnClickListener(new View.OnClickListener() {
	    
			public void onClick(View v) {
						
				// Counterid ist nun wieder gleich 0
				DecisionTree_Act.counterid = 0;
				// zum Startmenü zurückgehen
         		Intent intent = new Intent(Model_Act.this, Start_Act.class);
         	    startActivity(intent);	   
						   }
					});
						   
					// Modellverzeichnis öffnen
		ImageButton model_directory = (ImageButton)findViewById(R.id.model_directory);
		model_directory.setOnClickListener(new View.OnClickListener() {
							       
			public void onClick(View v) {
								
				Intent intent = new Intent(getApplicationContext(), Model_Directory_Act.class);
								// Start new sub-activity
				startActivity(intent);	
			}
		});
		
		// Modelle suchen
		middletext = (TextView) findViewById(R.id.title2);
	    // Tapping the title shows or hides the search bar. Clearing the text fires the filter with
	    // an empty string, which every goal contains, so the full list returns.
	    middletext.setOnClickListener(new  View.OnClickListener() {
	    public void onClick(View v) {
					        	
					        search = (EditText) findViewById(R.id.search_bar);
					        
	  				        if (open_search == 0) { 
					            open_search = 1;
					            // Suche wird angezeigt
					            search.setText("");
					            search.setVisibility(View.VISIBLE);
					        } else {
					        	open_search = 0;
					            // Die Suche wird unsichtbar gemacht
					            search.setText("");
					            search.setVisibility(View.GONE);
					        }
					    }
					});
				           
		search = (EditText) findViewById(R.id.search_bar);
		// Filters the full modeldetails list by a case-insensitive match on the goal. ii counts
		// positions in the full list, so each match keeps its original number; i counts the
		// matches for the shown total. For example, with goals "Car", "House" and "Carpet", typing
		// "car" shows rows 1 and 3 with count 2.
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				        	
		        // Zählvariable
		        int ii = 1;
                int i = 0;
                
		        //Nachschauen, ob der String vorhanden ist 
					    temp_item = new ArrayList();
					    for (Model_Item model : (ArrayList<Model_Item>) modeldetails) {
						    String goal = model.getZiel();
						    String goalLower = goal.toLowerCase();
   					        if (model.getZiel().contains(s) || goalLower.contains(s.toString().toLowerCase())) {
   					           item_details = new Model_Item();
   						       item_details.setModelId(model.getModelId());
   						       item_details.setModelhId(String.valueOf(ii));
   						       item_details.setZiel(model.getZiel());
   						       item_details.setAlternativen(model.getAlternativen());
   						       item_details.setKriterien(model.getKriterien());
   						       item_details.setDate(model.getDate());
   						       item_details.setAnzahlAlternativen(model.getAnzahlAlternativen());
   						       item_details.setAnzahlKriterien(model.getAnzahlKriterien());
   						       item_details.setImageNumber(1);
   						       temp_item.add (item_details);
   						       i++;
   					        }
   					        ii++;
   					     }
   					     adapter = new Model_Adapter(Model_Act.this, temp_item);
   					     adapter.notifyDataSetChanged();
   					     lv1.setAdapter(adapter);
   					     lv1.invalidateViews();
   					     countmodeldatas.setText(String.valueOf(i));
		      }

            @Override
		      public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
		      public void afterTextChanged(Editable s) {}
		});
					
		// Werbebanner
		adView = Ad_View.ShowView(this);
	}

	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
	   // Only lv1 gets menu entries. Each string from context_item_folder is added with its index
	   // as both item id and order, which onContextItemSelected's switch relies on.
	   if (v.getId()==R.id.listview_small) {

	        menu.setHeaderTitle(R.string.dialog_app_name);
				    	   
	        String[] menuItems = getResources().getStringArray(R.array.context_item_folder);
	    	  
	    	for (int i = 0; i<menuItems.length; i++) {
	            menu.add(Menu.NONE, i, i, menuItems[i]);
	        }
	    }
	}

	// Das hier ist der Menü-Dialog (welcher neben dem ZURÜCK-Button)
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu, menu);
		
		return true;
	}
	
	@Override
	public void onDestroy() {
		
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		this.finish();
	}
	
	// Was soll passieren, wenn man auf einen Menüpunkt im Dialog klickt?
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every options menu item is handled by LitleMenu with this activity as the context.
		return LitleMenu.handleOnItemSelected(item, this);
	}
	
	@Override
	public void onPause() {
		
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	// Wenn die Applikation wieder gestartet wird
	@Override
	protected void onResume() {
		
		// On return, the ad resumes, the slide menu is reapplied, the preferences are reread and
		// the list is rebuilt. On first start this builds the list a second time, just after
		// onCreate.
		if(adView != null) {
			adView.resume();
		}
		super.onResume();
		// Vom SharedPreferences abrufen
		SlideMenu.setSlideMenu(this);
		getPrefs();
		getResult();
	}
			
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Adds a marker key to the saved bundle, so a later recreation hands onCreate a non-null
		// bundle and triggers its redirect to Start_Act.
		outState.putString("new_start", "new_start");
	    super.onSaveInstanceState(outState);
	}
			
	public void onStart() {
		super.onStart();
		
		// The flag is reset after startActivity but before the new instance runs its own onStart,
		// so the restarted screen sees 0 and does not restart again.
		if (aktualisieren == 1) {
						   
		   // Activity neu starten
		   Intent intent = getIntent();
		   intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		   overridePendingTransition(0, 0);
		   finish();
		   startActivity(intent);	
		   aktualisieren = 0;
		}
    }
	
	public void onStop() {
		super.onStop();
	}
}
