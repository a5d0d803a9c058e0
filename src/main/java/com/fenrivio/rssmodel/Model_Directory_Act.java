/*
 * Shows the stored model directories from Db_MFDirectory in a list. A long-press context menu
 * deletes or renames a directory, copies its models into the analysis tables, exports them by
 * Bluetooth, message or plain-text share, and imports models from a Bluetooth-received file or
 * from a file picked in a chooser. Export and import share one text line per model,
 * "<goal*criteria*alternatives|url>". The export cases write that line and the import paths split
 * it back by marker positions. Values that must outlive one call, such as the chosen category, the
 * preferences and the adapters, sit in static fields, so the category picked in the menu is still
 * set when a chosen file returns through onActivityResult. The directory list is rebuilt from the
 * database in onCreate, in onStart and after each delete or import.
 */
package com.fenrivio.rssmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Model;
import com.fenrivio.decision.Model_Act;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.rss.RSSATOM_Directory_Adapter;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import com.fenrivio.startlite.R;

/*
 * Import, export instruction
 * list of models in the chosen directory
 * 
 */

@SuppressLint("ServiceCast") public class Model_Directory_Act extends Activity{
    
    /**
     * Same folder that the export cases pass to WriteWave as "/FenriVio/Decision_Premium/Model/",
     * so new File(modelDirectory, "model.txt") names the file just written there.
     */
    static final File modelDirectory = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Model/");
      
    //Access number of items in list
    public static            int startPosition   =  0; 
      
    public static           List modelItems; 
    /**
     * Models of the category last used in the context menu; refilled by cases 2, 3, 4, 6 and 7
     * from Db_MFDirectory.getAllModels.
     */
    public static           List models;
    
    boolean                isLoading;
    
    public TextView        actionText;
    public EditText        searchEdit;
    
    public int             searchVisible      =  0;   
    
    public static String selectedFolderCat;
    public static int    newFolderId;
    
    public static String folderKey;
    public static  int   startType;
    /**
     * Set to 1 once a chosen file starts being read, and back to 0 if reading or parsing it
     * throws.
     */
    public         int   importPending        =  0;
    /**
     * Import counter read from preference "im_ok" in context item 5 (default 1) and stored back
     * plus one after each import that reaches the database.
     */
    public         int   importCount;
    
    public static  int   rowCount;  
    
    private        Uri   fileUri                =  null;       
    private        AdView   adView;
    
    /**
     * Request code that ties the chooser started in openFileChooser to its branch in
     * onActivityResult.
     */
    private static final int  PICK_FILE_REQUEST    =  6384;
    
    /**
     * Assigned only in context item 5. The file-chooser import also reads it, and that is in order
     * because openFileChooser is only reached from that case.
     */
    public static  SharedPreferences         prefs;
    public static  MenuAdapterDetails        menuDetailsAdapter;
    
    public static  RSSATOM_Directory_Item   selectedItem;
    /**
     * Reused by loadDirectories for each row, so after a reload it holds the last directory built,
     * or keeps its earlier value when there are none.
     */
    public static  RSSATOM_Directory_Item   tempItem;
    
    public static  ArrayList                 directoryItems;
    public static  ArrayList                 dialogItems;
    public static  ArrayList                 resultItems;
    public static  ArrayList                 filteredItems;
    
    //Set by Db_MFDirectory.addFolder: 1 folder stored, 0 name or key exists
    public static  int                       folderAdded;
    
    public static  ListView                  mainListView,  
                                             directoryListView;
    public static  TextView                  countText;
    public static  String                    selectedId;
    /**
     * Category of the directory last long-pressed; imported models are stored under it, so it has
     * to be set before either import path runs.
     */
    public static  String                    selectedCat;
    public static  String                    defaultCat      =   "cat";

    public static  RSSATOM_Directory_Adapter mainAdapter,
                                             dialogAdapter;
    
    //Shared list data
    public String shareMessage; 
    
    /**
     * Scratch copies of one model's fields, refilled on each loop pass of the export cases;
     * urlValue is turned from null into an empty string before it is used.
     */
    public String alternativesText,
                  criteriaText,
                  goalText,
                  urlValue;
    
    public static String toastMessage;
    
    /**
     * Rename dialog, held in a static field rather than a local so it remains reachable after
     * showDirectoryDialog returns.
     */
    public static Dialog dialog; 
    public static EditText dialogInput;
    public static EditText dialogEditText; 
    
    public static  MenuAdapter               menuAdapter;                 
    public static ListView                   menuListView;
    
    public static String tempText;
    public static String pendingName;
    public static String modelFilePath;
    /**
     * Directory count as a string, rewritten whenever the main list or the rename dialog's list is
     * filled, so it reflects whichever was filled last.
     */
    public static String countLabel;
    public static String folderName;
    public String errorMessage;     
    
    public static Locale locale;
    
    @Override
    public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.rss_directory_first);
        
        // onSaveInstanceState always stores "new_start", so a non-null bundle means the system is
        // recreating this screen, which then closes and opens Start_Act instead. finish() does not
        // return early, so the rest of onCreate still runs.
        if(savedInstanceState != null){ 
            
            finish();
           
            //Turn back to start activity
            startActivity(new Intent(getApplicationContext(), Start_Act.class));
            
        }    
        
        //Toolbar bar view this Window only
        View titleView = getWindow().findViewById(android.R.id.title);
               
        // The platform title view may be missing, so the view and its parent are each checked for
        // null before the parent is tinted dark grey.
        if(titleView != null) {
            ViewParent parent = titleView.getParent();
            
            if(parent != null && parent instanceof View) {
                View parentView = (View)parent;
                parentView.setBackgroundColor(Color.rgb( 72,  70,  72));        
            }           
        }
        
        SlideMenu.createSlideMenu(Model_Directory_Act.this); 
        
        //Current number of items on first Task
        startPosition = 0;
              
        //List of directories 
        directoryItems = loadDirectories();
        // The adapter wraps a fresh list from the database; onStart builds the list and adapter
        // again right after onCreate.
        mainAdapter    = new RSSATOM_Directory_Adapter(Model_Directory_Act.this, directoryItems);
    
        mainListView = (ListView) findViewById(R.id.rssDirectoryList);
        mainListView.setAdapter(mainAdapter); 
            
        // Registering makes long presses open the menu built in onCreateContextMenu, whose choices
        // are handled in onContextItemSelected.
        registerForContextMenu(mainListView);  
                          
        //Number of model directories
        countText = (TextView)findViewById(R.id.numberCountText);
        
        //show number of directories in E-text
        countText.setText(String.valueOf(mainListView.getCount()));
        
        //Number of directories in E-string
        countLabel = String.valueOf(mainListView.getCount());
     
        //Long/Short Clickable model list
        mainListView.setOnItemClickListener(new DirectoryItemClickListener(this));
    
        //Start info
        final ImageButton infoButton = (ImageButton) findViewById(R.id.infoButton);
        // Each button gets its own listener object that receives this activity; what the buttons
        // do is decided in those listener classes.
        infoButton.setOnClickListener(new InfoClickListener2(this));
       
        //Swipe for Export/import Menu
        final ImageButton exportImportButton = (ImageButton) findViewById(R.id.exportImportButton);
        exportImportButton.setOnClickListener(new ExportImportClickListener(this));
      
         //Start intent
        final ImageButton startButton = (ImageButton) findViewById(R.id.startButton);
        startButton.setOnClickListener(new StartClickListener2(this));
        
        //Open dialog: add new model directory
        final ImageButton addButton = (ImageButton) findViewById(R.id.addButton);
        addButton.setOnClickListener(new AddModelClickListener(this));
        
        actionText = (TextView) findViewById(R.id.searchActionText);
        actionText.setOnClickListener(new SearchToggleListener2(this));
        
        searchEdit = (EditText) findViewById(R.id.modelSearchEdit);
        // Every change of the search text is passed to ModelDirectoryFilterWatcher, built with
        // this activity.
        searchEdit.addTextChangedListener(new ModelDirectoryFilterWatcher(this));
        
        //Ad Banner
        adView = Ad_View.ShowView(this);
        
    }


	//List of directories from db_Model directory
    public  ArrayList loadDirectories(){
        
        //Complete list of directories
        ArrayList modelItems = new ArrayList();
        
        //Instance of db object
        Db_MFDirectory  mfDirectoryDb = new Db_MFDirectory(getApplicationContext()); 
        
        //number variable for image names (init 1)
        int number = 1;
        
        // Reads every directory row and copies id, category, cat and count into a new item. Each
        // item gets image number 1 whatever its position, so three rows give three items that all
        // show image 1.
        for(RSSATOM_Directory_Item modelDirectory : (List<RSSATOM_Directory_Item>) mfDirectoryDb.getAllDirectories()){      
           
           tempItem = new RSSATOM_Directory_Item();
            
           //Restore items from db: id, category, cat, count           
           tempItem.setId(modelDirectory.getId());      
           tempItem.setCategory(modelDirectory.getCategory());
           tempItem.setCat(modelDirectory.getCat()); 
           tempItem.setCount(modelDirectory.getCount());
                     
           //Set image index
           tempItem.setImageNumber(1);
           
           //Add temp item to list             
           modelItems.add(tempItem);
          
           number++;
        }
        
        // The database handle is closed before returning, so callers only hold plain items.
        mfDirectoryDb.close();
        
        // Empty when no directories are stored; callers then show a count of 0.
        return modelItems; 
        
    }
    
    
    private void openFileChooser() {
       
        // Wraps the get-content intent from FileUtils in a system chooser titled with
        // import_fromFileList.
        Intent intent = Intent.createChooser(FileUtils.createGetContentIntent(),
                getString(R.string.import_fromFileList));
        try {
            // The picked file comes back in onActivityResult under PICK_FILE_REQUEST. If no app
            // can handle the intent, the exception is caught and nothing opens.
            startActivityForResult(intent, PICK_FILE_REQUEST);
        } catch (ActivityNotFoundException ex) {
            
        }   
    }
    
    
    @SuppressLint("NewApi") 
    public void shareModels(int index, String path) {
        
        Intent intent = new Intent(Intent.ACTION_SEND);
        
        intent.putExtra(Intent.EXTRA_EMAIL,   "");
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_model_title));
        intent.putExtra(Intent.EXTRA_TEXT,    "\n" + shareMessage + "\n\n" + getResources().getString(R.string.share_decision_market_info));
        intent.setType("text/plain");
         
        // Only index 1 attaches a file; case 7 passes 0 and an empty path when no SD card is
        // present.
        if(index == 1){
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));    
        }
        
        //Clipboard
        if (Build.VERSION.SDK_INT >= 11) {
        	((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "\n\n" + shareMessage + "\n\n" + getResources().getString(R.string.share_decision_market_info)));
        	
        } else {
    	
        	((android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText("\n\n" + shareMessage + "\n\n" + getResources().getString(R.string.share_decision_market_info)); 
        }
       
        // The same text has just been copied to the clipboard, through the framework
        // ClipboardManager from API 11 on and the older text clipboard before that. This toast
        // tells the user so.
        Toast.makeText(Model_Directory_Act.this, R.string.share_text_clipboard, Toast.LENGTH_SHORT).show();
      
        // The chooser opens after the clipboard copy, so the text stays available even if the user
        // backs out of the chooser.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.chooser_share_model_title)));
        
    }
    
    
    //Dialog: add directory
    public  void showCustomDialog(int icon, String title, int layout){
        
        // requestWindowFeature has to run before setContentView. The left icon can be set only
        // after that feature is requested.
        Dialog folderDialog;
        
        //Dialog object
        folderDialog = new Dialog(this);
        
        //Window feature
        folderDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        
        //Get the layout
        folderDialog.setContentView(layout);
        
        //Set Title
        folderDialog.setTitle(title);
        
        //Set Icon
        folderDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
          
        //Set dialog width and height
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps all other window settings and changes only width
        // and height, to full width and to content height.
        lp.copyFrom(folderDialog.getWindow().getAttributes());
        lp.width  = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        
        //Show Dialog
        folderDialog.show();
        // The adjusted attributes are applied after show(). The cancel button then gets an
        // AddFolderClickListener holding this dialog.
        folderDialog.getWindow().setAttributes(lp);
        
        //ImageButton in Dialog
        ImageButton cancelButton = (ImageButton) folderDialog.findViewById(R.id.cancelButton);
        
        //Listen to button cancel
        cancelButton.setOnClickListener(new AddFolderClickListener(this, folderDialog));
        
    }
    
    
    //Show Info message dialog
    public void showInfoDialog(){
        // Builds an alert from the rss_directory_info layout with the help icon and shows it; no
        // buttons are added to it.
        AlertDialog.Builder detailedMessage = new AlertDialog.Builder(this);
        
        detailedMessage.setIcon(R.drawable.help);
        detailedMessage.setTitle(R.string.contextMenu);
          
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.rss_directory_info, null);
        detailedMessage.setView(view);         
        
        //Show dialog
        detailedMessage.show(); 
        
    }
    
         
    //Dialog: rename directory 
    public  void showDirectoryDialog(int icon, String title, int layout){
        
        //Dialog object
        dialog = new Dialog(this);
        
        //Window feature
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        
        //Get the layout
        dialog.setContentView(layout);
        
        //Set Title
        dialog.setTitle(title);
        
        //Set Icon
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
          
        //Set dialog width and height
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Same sizing as in showCustomDialog: full width, content height, applied after show().
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width  = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        
        //Show Dialog
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    
        //List of directories 
        directoryItems = loadDirectories();
        // The dialog gets its own adapter over a fresh directory list, but directoryItems and
        // countLabel are shared with the main screen and are overwritten here.
        dialogAdapter  = new RSSATOM_Directory_Adapter(Model_Directory_Act.this, directoryItems);
           
        directoryListView = (ListView) dialog.findViewById(R.id.rssDirectoryList);
        // A tap on a row in the dialog goes to ModelSelectListener, built with this activity.
        directoryListView.setAdapter(dialogAdapter);   
            
        //No of items in list
        TextView dialogCountText = (TextView) dialog.findViewById(R.id.numberCountText);
        
        //show number of directories in E-text
        dialogCountText.setText(String.valueOf(directoryListView.getCount())); 
        
        //Number of directories in E-string
        countLabel = String.valueOf(directoryListView.getCount());
        
        //Short clickable list
        directoryListView.setOnItemClickListener(new ModelSelectListener(this));
       
    }
    
    
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Only PICK_FILE_REQUEST is handled; super.onActivityResult runs afterwards for every
        // request code.
        switch (requestCode) {
        
        case PICK_FILE_REQUEST:
        	
        	//Import manager
        	if(resultCode == 1){
        		
        		//Turn back to Model directory act
                Intent intent = new Intent(Model_Directory_Act.this, Model_Directory_Act.class);  
                
                // resultCode 1 equals Activity.RESULT_FIRST_USER. In that case this activity
                // finishes and starts a fresh copy of itself with no transition animation.
                overridePendingTransition(0, 0);
                finish();
                
                setResult(Activity.RESULT_CANCELED, intent);
                startActivity(intent);
                new SlideMenu(Model_Directory_Act.this);  
        	}
        	
        	//Media chooser
            if (resultCode == Activity.RESULT_OK && data != null) {
            	
            	//Selected File path
                fileUri       = data.getData();
             
                // Only RESULT_OK with data reaches the import. The file must hold one model per
                // line in the form written by context items 4 and 6.
                try {
                    File selected = FileUtils.getFile(fileUri);
                    importPending = 1;
               
                    FileHandler myFileHandler =  new FileHandler(Model_Directory_Act.this);        
                
                    // The file is read twice, once to test for null and once to keep its lines.
                    if(myFileHandler.ReadWaveFileChooser(selected.getAbsolutePath()) != null) {
                          
                        ArrayList<String> modelValues = new ArrayList<String>();
                    
                        modelValues = myFileHandler.ReadWaveFileChooser(selected.getAbsolutePath());  // model.txt
                    
                        Calendar now  = new GregorianCalendar();
                        // Every model from this file gets the same timestamp, formatted in the
                        // default locale as day name, day, month, year, time and zone offset.
                        String date = new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z").format(now.getTime());
                    
                        List modelItems = new ArrayList();
          
                        int goalStart           =  0;
                        int goalEnd             =  0;
                        int criteriaEnd         =  0;
                        int alternativesEnd     =  0;
                        int urlEnd              =  0;
                    
                        // Example line "<Car*Price;Speed*A;B;C|u>": '<' is at 0, the first '*' at
                        // 4, the last '*' at 16, '|' at 22 and '>' at 24. The goal is then "Car",
                        // the criteria "Price;Speed", the alternatives "A;B;C" and the URL "u".
                        for (int i = 0; i < modelValues.size(); i++) { 
                        
                            // First '*' ends the goal and last '*' ends the criteria, so a goal
                            // cannot contain '*'. The last '|' starts the URL, so a URL cannot
                            // contain '|'.
                            goalStart       = modelValues.get(i).indexOf("<");
                            goalEnd         = modelValues.get(i).indexOf("*");
                            criteriaEnd     = modelValues.get(i).lastIndexOf("*");
                            alternativesEnd = modelValues.get(i).lastIndexOf("|");
                            urlEnd          = modelValues.get(i).lastIndexOf(">");
                        
                            Model_Item item = new Model_Item();
                        
                            // Lines are not checked first here. A line without these markers makes
                            // substring throw; the catch below then reports failure, and nothing
                            // from the file is stored, because addModelimport runs only after the
                            // loop.
                            item.setZiel(modelValues.get(i).substring(goalStart + 1, goalEnd));
                            item.setKriterien(modelValues.get(i).substring(goalEnd  + 1, criteriaEnd));
                            item.setAlternativen(modelValues.get(i).substring(criteriaEnd  + 1, alternativesEnd));
                            item.setDate(date);
                        
                            //Parsing Alternatives / Kriterien - get sizes
                            String[] alternatives         =  modelValues.get(i).substring(criteriaEnd + 1, alternativesEnd).split(Pattern.quote(";"));   
                            // Pattern.quote makes ';' a literal separator. "A;B;C" gives 3 parts,
                            // "" still gives 1, and a trailing empty part is dropped, so "A;B;"
                            // gives 2.
                            String[] criteria             =  modelValues.get(i).substring( goalEnd + 1, criteriaEnd).split(Pattern.quote(";"));
                        
                            item.setAnzahlAlternativen(String.valueOf(alternatives.length));
                            item.setAnzahlKriterien(String.valueOf(criteria.length));
                        
                            // All imported models go into the category chosen in context item 5,
                            // the only place that opens the chooser.
                            item.setCat(selectedCat);
                            item.setURL(modelValues.get(i).substring(alternativesEnd  + 1, urlEnd));
                        
                            modelItems.add(item);
                        }
                
                        Db_MFDirectory myDb = new Db_MFDirectory(this); 
            			// All parsed models are written in one call, only after every line has
            			// parsed.
            			myDb.addModelimport(modelItems);
        			
            			Toast.makeText(getApplicationContext(), R.string.import_text_ok, Toast.LENGTH_SHORT).show();   // "Import done.."
        			
            			// The directory list is rebuilt so the new model counts show; onStart also
            			// reloads it when the screen returns.
            			directoryItems         =  loadDirectories();
            			mainAdapter            =  new RSSATOM_Directory_Adapter(this, directoryItems);
            			mainListView.invalidateViews();  
        			
            			// store the update in Pref
                        SharedPreferences sharedPref = prefs;
                        SharedPreferences.Editor edit = sharedPref.edit();     
                    
                        // importCount here is the value context item 5 read before opening the
                        // chooser.
                        edit.putInt("im_ok",importCount + 1);
                        edit.commit();
        			
                    } else {
                        // The reader returned null, so nothing is stored and the failure toast
                        // names model.txt.
                        Toast.makeText(
                                getApplicationContext(),
                                getResources().getString(R.string.import_text_failed)+ " (model.txt)", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    
                	// Any exception while reading or parsing ends the import with nothing stored
                	// and clears importPending.
                	importPending = 0;  
                	Toast.makeText(getApplicationContext(), R.string.import_text_failed, Toast.LENGTH_SHORT).show();
                } 
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    
    @SuppressLint("NewApi")   
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        
        // Item ids 0 to n-1 follow the order of R.array.rss_directory_context_menu in
        // onCreateContextMenu, so reordering that array changes which case below runs.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int longClickIndex          = info.position;
            
        //Retrieve name of selected item
        int menuItemIndex = item.getItemId(); 
     
        //Object from position
        RSSATOM_Directory_Item selectedItemObject = (RSSATOM_Directory_Item) mainListView.getItemAtPosition(longClickIndex); 
        
        // The long-pressed row's item comes from mainListView at the menu's position, and each
        // case reads its id or cat from it.
        switch(menuItemIndex){ 
        
        //Delete directories
        case 0:
        	
        	//Selected directory id, cat
            selectedId        = selectedItemObject.getId();  // id in db
            // Delete: the folder row is removed by id, then every model filed under its cat.
            selectedCat       = selectedItemObject.getCat();
            
            //Delete selected one
            Db_MFDirectory mfModel2 = new Db_MFDirectory(this);   // Call db Handler
            mfModel2.deleteFolder(selectedId);
            mfModel2.close();
            
            mfModel2.deleteAllCatSites(selectedCat);  // delete all models in chosen directory
            mfModel2.close();
         
            directoryItems  =  loadDirectories();
            mainAdapter     =  new RSSATOM_Directory_Adapter(this, directoryItems);
            // A new adapter is set on the list, so the deleted directory disappears and the counts
            // below are read from the new list.
            mainListView.setAdapter(mainAdapter);
            
            //show number of directories in E-text
            countText.setText(String.valueOf(mainListView.getCount()));
            
            //Number of directories in E-string
            countLabel = String.valueOf(mainListView.getCount());
              
            return true;
          
         //Rename directories - temp
        case 1:
        	
        	// Rename: only the category is kept here; the dialog's list and ModelSelectListener
        	// handle the rest.
        	selectedCat = selectedItemObject.getCat();   
        	
        	//Dialog
            showDirectoryDialog(R.drawable.edit_list, getResources().getString(R.string.dialog_rename_title), R.layout.rss_rename_model);
        	
        return true;
        	
        case 2:   
        	
        	//Database object - load all items from modelDb          
            Db_MFDirectory myDb = new Db_MFDirectory(this);  
            
            // Copies every model of this category from the directory tables into Db_Model.
            selectedCat = selectedItemObject.getCat();
            
            //Import from model_directory_table to modelTable with Cat
            models = myDb.getAllModels(selectedCat);  

            myDb.close();
            
            //Add to model list 
            Db_Model myDb2 = new Db_Model(this);  
            myDb2.addAllModels(models);
            
            //model table in Db is up to date
            myDb2.close();
              
            // Raised after each copy into the analysis tables, in this case and in case 3.
            Model_Act.aktualisieren = 1;  
            
            //Modell "model is now in the Analyze list" 
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.modelList_modelOKString), Toast.LENGTH_SHORT).show();
                  
        return true;
        
            
        case 3:
        	
        	//Database object - load all items from modelDb          
            Db_MFDirectory myDiDb = new Db_MFDirectory(this);  
            
            // Like case 2, but the models are added as items along with the default alternative
            // and criterion labels from resources.
            selectedCat = selectedItemObject.getCat();
            
            //Import from model_directory_table to modelTable without Cat
            models = myDiDb.getAllModels(selectedCat);  
            myDiDb.close();
            
            //Strings for complete Item 
            String defaultAlternativ  =  getResources().getString(R.string.modelActDefAlt);  
            String defaultKriterium   =  getResources().getString(R.string.modelActDefKr1);
                       
            //Add to item list
            Db_MFDirectory myDb3  = new Db_MFDirectory(this);  
            myDb3.addAllModelsAsItem(models, defaultAlternativ, defaultKriterium);
            myDb3.close();          
            
            Model_Act.aktualisieren = 1;  
            
            //Modell "model is now in the Analyze list" 
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.modelList_item_modelOKString), Toast.LENGTH_SHORT).show();
                   
        return true;
        	
        case 4:
        	
        	//SD enabled?
        	if(FileHandler.SdIsPresent()== true){
       		
            // Bluetooth export runs only with external storage present; otherwise only the toast
            // below is shown.
            selectedId        = selectedItemObject.getId();  
            //Selected directory id
            selectedCat       = selectedItemObject.getCat();
            
            //Model data from chosen directoryTable
            Db_MFDirectory myDB = new Db_MFDirectory(this);  
            models = myDB.getAllModels(selectedCat);  
            myDB.close();
            
            ArrayList <String> model_buffer = new ArrayList <String> ();
            
            //Rebuild each model, including selected Category, add to model_buffer (without separator)
            for (int i = 0; i < models.size(); i++) { 
                
                Model_Item thisItem = (Model_Item)models.get(i);
               
                goalText            =  thisItem.getZiel();
                alternativesText    =  thisItem.getAlternativen();
                criteriaText        =  thisItem.getKriterien();
                urlValue            =  thisItem.getURL();
                
                // A null URL becomes "", so the line ends in "|>", for example "<Car*Price*A|>".
                // Import reads that back as an empty URL, because the substring between '|' and
                // '>' is empty.
                if(urlValue == null){
                    urlValue = "";
                }
                // Same line format the import paths parse. After the loop shareMessage holds only
                // the last model's line.
                shareMessage = "<"+ goalText +"*"+ criteriaText +"*"+ alternativesText +"|"+ urlValue +">";
                   
                //Append model (Container 1)
                model_buffer.add(i, shareMessage);         
            }
             
            //Write model file
            FileHandler myFileHandler =  new FileHandler(Model_Directory_Act.this);
            // model.txt is written into the same folder as modelDirectory, so modelFile below
            // points at it.
            myFileHandler.WriteWave(model_buffer, "model.txt", "/FenriVio/Decision_Premium/Model/");
            
            Intent bluetoothIntent = new Intent(android.content.Intent.ACTION_SEND);
         
            //Model file from FenriVio
            File modelFile = new File(modelDirectory, "model.txt");
            Uri modelURI   = Uri.fromFile(modelFile);
            
            //Bluetooth
            bluetoothIntent.setType("*/*");
            // Restricting the intent to the Bluetooth package means the chooser offers only
            // Bluetooth as a target.
            bluetoothIntent.setPackage("com.android.bluetooth");
            bluetoothIntent.putExtra(Intent.EXTRA_STREAM, modelURI);
            
            // After the chooser starts, RESULT_FIRST_USER is set as this activity's result along
            // with the Bluetooth intent.
            startActivity(Intent.createChooser(bluetoothIntent, getResources().getString(R.string.exportExportChooserTitle))); 
            
            //File handler
            setResult(Activity.RESULT_FIRST_USER, bluetoothIntent);
        	}
            else{
        		
        		// No external storage: nothing is written or sent.
        		Toast.makeText(getApplicationContext(),R.string.onlineCheckIsConnect_SD_Not_enabled,Toast.LENGTH_SHORT).show();
        	}   
        return true;
            
        case 5:
        	
        	selectedCat = selectedItemObject.getCat(); 
        	
        	//Check import counter
    		prefs           =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
    		// The import counter defaults to 1 when "im_ok" was never stored.
    		importCount  =  prefs.getInt("im_ok", 1);      
    	
    	    //get shared preferences for settings entry
     		int mdTV      =   prefs.getInt("md_tv", 0);
    		int tvSetting   =  Settings.TV;                    // in settings ?                                    	
    		
        	
            // With more than three imports counted and TV set either in preference "md_tv" or in
            // Settings.TV, Info.ShowInfo with 100 is shown instead of importing. For example,
            // im_ok 4 with md_tv 1 shows the info, while im_ok 3 imports.
            if(importCount > 3 && (mdTV == 1 || tvSetting == 1)){                    // TV ?  
            	
               Info.ShowInfo(Model_Directory_Act.this, 100);     // Access settings Quick message
            }  
            else {
            
	        	
	        	// Bluetooth import
	            // Check SD is present
	        	if(FileHandler.SdIsPresent()== true){   // SD enabled ?
		            
	        		FileHandler myFileHandler =  new FileHandler(Model_Directory_Act.this);
	               
	                //model.txt in Bluetooth directory 
	        		if(myFileHandler.ReadWave("/Bluetooth/model.txt") != null){
		                
	                    ArrayList<String> modelValues = new ArrayList<String>();
	                    
	                    // The Bluetooth file is read twice, once to test for null and once to keep
	                    // its lines.
	                    modelValues = myFileHandler.ReadWave("/Bluetooth/model.txt");  // model.txt 
	                    
	                    Calendar now  = new GregorianCalendar();
	                    String date = new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z").format(now.getTime());
	                    
	                    List modelItems = new ArrayList();
	          
	                    int goalStart           =  0;
	                    int goalEnd             =  0;
	                    int criteriaEnd         =  0;
	                    int alternativesEnd     =  0;
	                    int urlEnd              =  0;
	                    
	                    for (int i = 0; i < modelValues.size(); i++) { 
	                        
	                        goalStart       = modelValues.get(i).indexOf("<");
	                        goalEnd         = modelValues.get(i).indexOf("*");
	                        criteriaEnd     = modelValues.get(i).lastIndexOf("*");
	                        alternativesEnd = modelValues.get(i).lastIndexOf("|");
	                        urlEnd          = modelValues.get(i).lastIndexOf(">");
	                          
	                        // Unlike the chooser path, malformed lines are skipped. For "abc"
	                        // every index is -1, so goalStart >= goalEnd holds and the line is
	                        // dropped; "<G*C*A|U>" passes every test.
	                        if (goalStart >= goalEnd || criteriaEnd <= goalEnd || alternativesEnd <= criteriaEnd || urlEnd <= alternativesEnd) {
	                            continue;
	                        }
	                        Model_Item modelItem = new Model_Item();
	                        
	                        modelItem.setZiel(modelValues.get(i).substring(goalStart  + 1, goalEnd));
	                        modelItem.setKriterien(modelValues.get(i).substring(goalEnd  + 1, criteriaEnd));
	                        modelItem.setAlternativen(modelValues.get(i).substring(criteriaEnd    + 1, alternativesEnd));
	                        modelItem.setDate(date);
	                        
	                        //Parsing Alternatives / Kriterien
	                        String[] alternatives  =  modelValues.get(i).substring(criteriaEnd + 1, alternativesEnd).split(Pattern.quote(";"));   
	                        String[] criteria      =  modelValues.get(i).substring( goalEnd + 1, criteriaEnd).split(Pattern.quote(";"));
	                        
	                        modelItem.setAnzahlAlternativen(String.valueOf(alternatives.length));
	                        modelItem.setAnzahlKriterien(String.valueOf(criteria.length));
	                        
	                        // Imported models go into the category long-pressed for this menu.
	                        modelItem.setCat(selectedCat);
	                        modelItem.setURL(modelValues.get(i).substring(alternativesEnd  + 1, urlEnd));
	                        
	                        modelItems.add(modelItem);
	                    }
	                
	                    //Write to model table db
	                    Db_MFDirectory myDb5 = new Db_MFDirectory(this); 
	                    // Only lines that passed the marker check reach the database, all in one
	                    // call.
	                    myDb5.addModelimport(modelItems);
	        			
	        			Toast.makeText(getApplicationContext(), R.string.import_text_ok, Toast.LENGTH_SHORT).show();   // "Import done.."
	        			
	        			// update the list
	        			directoryItems         = loadDirectories();
	        			mainAdapter            = new RSSATOM_Directory_Adapter(this, directoryItems);
	        			// The list is rebuilt, then model.txt is deleted from /Bluetooth so the
	        			// same file is not imported a second time.
	        			mainListView.invalidateViews();  
	        			
	        			//delete model.txt from Bluetooth directory
	                    myFileHandler.DeleteFile("/Bluetooth/model.txt");  
	        			
	        			// store the update in Pref
	                    SharedPreferences sharedPref = prefs;
	                    SharedPreferences.Editor edit = sharedPref.edit();     
	                    
	                    // The counter rises by one for each import from the Bluetooth folder; the
	                    // check above reads it on the next try.
	                    edit.putInt("im_ok",importCount + 1);
	                    edit.commit();
	        			
	                } else{
	                    
	                    //Alert 
	                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.onlineCheckConnect) + " (model.txt)", Toast.LENGTH_SHORT).show();
	                    
	                    //File chooser
	                    openFileChooser(); 
	                }
	            }
	            else {             
	             
	                // Without external storage the chooser is still opened, so a file can be
	                // picked from another source.
	                Toast.makeText(getApplicationContext(), R.string.onlineCheckIsConnect_SD_Not_enabled, Toast.LENGTH_SHORT).show();
	                
	                // Like the missing-file branch, this falls back to the chooser; its result
	                // arrives in onActivityResult.
	                openFileChooser(); 
	            } 
	        }         
	    	return true;
        
        case 6:
        	
        	// Message export: all models of this category are joined into a single text for
        	// Message_Act.
        	selectedId        = selectedItemObject.getId();  
            selectedCat       = selectedItemObject.getCat();
            
            //Model data from chosen directoryTable
            Db_MFDirectory myDb6 = new Db_MFDirectory(this);  
            models = myDb6.getAllModels(selectedCat); 
            myDb6.close();
            
            ArrayList <String> model_buffer6 = new ArrayList <String> ();
            
            StringBuffer  thisBufferedItem = new StringBuffer();
            String[]      texts             = new String[models.size()]; 
            String        thisModel;
            
            //Rebuild thisModel, including selected Category
            for (int i = 0; i < models.size(); i++) { 
                
                Model_Item thisItem = (Model_Item)models.get(i);
               
                goalText            =  thisItem.getZiel();
                alternativesText    =  thisItem.getAlternativen();
                criteriaText        =  thisItem.getKriterien();
                urlValue            =  thisItem.getURL();
                
                if(urlValue == null){
                    urlValue = "";
                }
                thisModel = "<"+ goalText +"*"+ criteriaText +"*"+ alternativesText +"|"+ urlValue +">";
                  
                //Append thisModel (Container 1)
                model_buffer6.add(i, thisModel); 

                //new in buffer
                texts[i] = thisModel;
                
                // Lines are joined without a separator, so two models give
                // "<G1*C1*A1|><G2*C2*A2|>".
                thisBufferedItem.append(texts[i]);
            }
          
            shareMessage =  thisBufferedItem.toString();
          
            //Intent Message generator
    		final Intent message        =   new Intent(Model_Directory_Act.this, Message_Act.class);
            
    		 // model.txt is written and its path passed as "file_url_fl" only with external
    		 // storage present; "message_txt" is always passed.
    		 if(FileHandler.SdIsPresent()== true){  
        		
        		
    		//Write model file into FenriVio
            FileHandler myFileHandler6 =  new FileHandler(Model_Directory_Act.this);
            myFileHandler6.WriteWave(model_buffer6, "model.txt", "/FenriVio/Decision_Premium/Model/");
       
            //Model file from FenriVio
            File modelFile = new File(modelDirectory, "model.txt");
            message.putExtra("file_url_fl", modelFile.toString());
    		}	
    		message.putExtra("message_txt", shareMessage);
    		startActivity(message); 
              
        return true;
        
        // Readable export: each model becomes a labelled text paragraph, while model_buffer7 keeps
        // the parseable lines for an optional file.
        case 7:   
        	
        	//Database object - load all items from modelDb          
            Db_MFDirectory myDb7  = new Db_MFDirectory(this);  
            
            selectedCat = selectedItemObject.getCat();
            
            //Import from model_directory_table to modelTable with Cat
            models = myDb7.getAllModels(selectedCat);  

            myDb7.close(); 
            
            //Strings
            String alternativText  =  getResources().getString(R.string.modelActDefAlt);  
            String kriteriumText   =  getResources().getString(R.string.modelActDefKr1);
            String zieltext        =  getResources().getString(R.string.modelActDefZiel);
                              
            ArrayList <String> model_buffer7 = new ArrayList <String> ();
            
            StringBuffer  thisBufferedItem7 = new StringBuffer();
            String[]      texts7            = new String[models.size()];
            String        thisModel7;
            
            //Rebuild thisModel, including selected Category
            for (int i = 0; i < models.size(); i++) { 
                
                Model_Item thisItem = (Model_Item)models.get(i);
               
                goalText            =  thisItem.getZiel();
                alternativesText    =  thisItem.getAlternativen();
                criteriaText        =  thisItem.getKriterien();
                urlValue            =  thisItem.getURL();
                
                if(urlValue == null){
                    urlValue = "";
                }
                thisModel7 = "<"+ goalText +"*"+ criteriaText +"*"+ alternativesText +"|"+ urlValue +">";        
                
                //Append thisModel (Container 1)
                model_buffer7.add(i, thisModel7); 
                
                // Builds "goal label, goal, ' - ', alternatives label, alternatives, ' / ',
                // criterion label, criteria, ' / ', url" followed by a blank line, with labels
                // from resources.
                texts7[i] = zieltext + " " + goalText + " - " + alternativText + " " +
                                    alternativesText + " / " +
                                    kriteriumText + " " +
                                    criteriaText + " / " + 
                                    urlValue + "\n\n";
                
                thisBufferedItem7.append(texts7[i]);
            }
          
            // shareMessage is the readable text. Without storage it is shared at once through
            // shareModels(0, ""), text only.
            shareMessage =  thisBufferedItem7.toString();
          
            //Export message file
            if(FileHandler.SdIsPresent()== true){  
                              
                //Create File dialog
                AlertDialog.Builder exportFileDetailedMessage = new AlertDialog.Builder(this);
                
                //File dialog
                exportFileDetailedMessage.setTitle(R.string.contextMenuModelDirTitle);
                exportFileDetailedMessage.setIcon(R.drawable.importfile);
                
                //File dialog message
                exportFileDetailedMessage.setMessage(R.string.exportFileDetailedMessageMessage);
            
                //Two Features Write file to SD or  not
                exportFileDetailedMessage.setNegativeButton(R.string.exportFileButtonNo,    new WriteModelFileClickListener(this, model_buffer7));
                // The negative button passes the parseable lines to WriteModelFileClickListener;
                // the positive button uses ResetDialogListener.
                exportFileDetailedMessage.setPositiveButton(R.string.exportFileDetailedReset,  new ResetDialogListener(this));
                
                //Show File dialog
                exportFileDetailedMessage.show();       
                
            } else{
                
                //If SD or Bluetooth fail
                shareModels(0, "");    
            }
        
        return true;
              
    }
        
        // Ids outside 0 to 7 fall through to the default handling.
        return super.onContextItemSelected(item);
        
    }

    
    @Override		
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {                 
        // Only the directory list gets this menu, titled contextMenuModelDirTitle.
        if (v.getId()==R.id.rssDirectoryList) {
            
            //Title
            menu.setHeaderTitle(R.string.contextMenuModelDirTitle);   
            
            //Context menu items
            String[] menuItems = getResources().getStringArray(R.array.rss_directory_context_menu);
               
            for (int i = 0; i<menuItems.length; i++) {
                // Each entry's id and order equal its array index, which is what the switch in
                // onContextItemSelected matches on.
                menu.add(Menu.NONE, i, i, menuItems[i]);
            }  
        }  
        
      }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {  
        getMenuInflater().inflate(R.menu.rss_directory_menu, menu);
        return true;
    }
    
    
    @Override
    public void onDestroy() {
        
    	if (adView != null) {
            adView.destroy();
        }
    	
        super.onDestroy();  
        
        // finish() runs after super.onDestroy, once the ad view has been destroyed.
        finish();
    }
     
    
    @SuppressLint("NewApi") 
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Options menu choices are handled by LitleMenu with this activity.
        return LitleMenu.handleOnItemSelected(item, Model_Directory_Act.this);
    }
    
    
    @Override
    public void onPause() {
        if (adView != null) {
            // The ad view is paused with the activity and resumed in onResume.
            adView.pause();
        }
        super.onPause();  
    }
    
    
    @Override
    protected void onResume() {
    	
        if (adView != null) {
            // The ad is resumed before super.onResume; the slide menu is then set up again for
            // this activity.
            adView.resume();
        }
        
        super.onResume();
        
        //Slide menu
        SlideMenu.setSlideMenu(this);
        
    }
    
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The stored value is never read back; onCreate only checks that the bundle is non-null.
        outState.putString("new_start", "new_start");
        super.onSaveInstanceState(outState);
    }
    
    
    //Reload the directory list on every start
    @Override
    public void onStart() {
        // Reloads on every start so changes made on other screens or by imports show up, along
        // with the count text and countLabel.
        super.onStart();
      
        //List of directories 
        directoryItems = loadDirectories();
        mainAdapter    = new RSSATOM_Directory_Adapter(Model_Directory_Act.this, directoryItems);
        mainListView.setAdapter(mainAdapter);
            
        //Count models
        countText.setText(String.valueOf(mainListView.getCount()));
        countLabel = String.valueOf(mainListView.getCount());   
       
    }     
    
}
