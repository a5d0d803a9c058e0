/*
 * Lets the user enter a decision goal, two to five alternatives and one or more criteria in input
 * fields that grow on demand, then check, save, share or pass them on to assessment.
 * savedatastovariables copies the entered names into public static arrays and counts, and also
 * builds the left and right halves of every pairwise comparison. checkfields must run after it,
 * because it loops over the counts that savedatastovariables sets. Saving goes through Db_Model or
 * Db_MFDirectory, and the static counterid decides whether Save inserts at once or asks whether to
 * overwrite, delete or insert anew. A model loaded elsewhere reaches the form through the static
 * fields and setmodelalternativen.
 */
package com.fenrivio.decision;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Model;
import com.fenrivio.startlite.Browser_Search;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;
import com.fenrivio.startlite.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

@SuppressLint("ServiceCast")
public class DecisionTree_Act extends Activity  
{	
public static String languagePref;
/**
 * Always points at the most recently created alternative field, because onCreate and
 * createNewViews reassign it; fields are found again by id, not through this reference.
 */
public static EditText edittextalternative;
public static EditText edittextkriterium;
/**
 * Default shared preferences, assigned in onCreate and again in the button handlers; onResume
 * reads it, so it must be set before the first resume.
 */
public static SharedPreferences prefs;
/**
 * Tallies that move with the plus and minus buttons: plus lowers minuscounter and raises
 * pluscounter, minus does the reverse, and pluscounter never goes below zero. pluscounter is the
 * number of extra alternative fields beyond the fixed two, and plus2counter the number of extra
 * criteria beyond the fixed one; both size the arrays in savedatastovariables.
 */
public static int minuscounter=0;
public static int pluscounter=0;
public static int minus2counter=0;
public static int plus2counter=0;
/**
 * These three are only set to their start values, in onCreate.
 */
public static int idcounter=2;
public static  int idcountercounter  =0;
public static  int id2counter=0;
/**
 * Filled by splitting the stored ';'-joined strings in setmodelalternativen.
 */
public static String[] alternativenarray;
public static String[] kriterienarray;
private AdView adView;
/**
 * Set to 1 through the "frommodel" intent extra; onCreate then prefills the form through
 * setmodelalternativen.
 */
public static int frommodellist=0; 
public static String language;
public static Locale locale;
/**
 * 0 means the current input has not been saved since the form opened, so Save inserts a new row; 1
 * makes Save show the overwrite, delete or new dialog. Being static, it carries over into a new
 * instance until the model list, finish or back action clears it.
 */
public static int counterid=0; 
/**
 * checkfields resets these three flags to 0 and sets a flag to 1 when the goal, any alternative or
 * any criterion is empty.
 */
public static int inhaltziel=0; 
public static int inhaltalternativen=0; 
public static int inhaltkriterien=0; //0 = ok; 1 = nok
/**
 * Cleared together with Assessment_Act.calccounterid and Calculation_Act.counterid whenever a
 * delete or a new save starts a fresh model.
 */
public static int calccounterid=0; 
public static int calcid=0; 
/**
 * When nonzero, overwrite and delete go to Db_MFDirectory keyed by id instead of Db_Model; delete
 * and new set it back to 0.
 */
public static int modelfromdirectory=0;
public static LinearLayout linearlayout;
public static LinearLayout linearlayout2;
public static MenuAdapter menuadapter;
public static ListView menulv;
public static ArrayList menuadapterdetails;

boolean checkboxPref;
String customPref;
/**
 * Formatted once per onCreate, so every save made during the same opening of the form carries the
 * same timestamp.
 */
public static String savedate;
/**
 * The model count as text, mirrored in the "modelcount" preference and shown in countmodeldatas.
 */
public static String modelcount;
public static TextView countmodeldatas;

/**
 * Web address passed in the "url" extra; when it is empty the reference button falls back to the
 * default start address, and it is appended to shared text.
 */
public String url ="";

/**
 * Model id taken from the intent; the directory overwrite and delete use it as the row key.
 */
public static int id;
public static String ziel;
public static EditText zieltext; //goal field, read by Calculation_Act
/**
 * Alternative names joined with ';', written by Save and Share and split again by
 * setmodelalternativen.
 */
public static String alternativenh; //im Tab
public static int anzahlalternativen; //im Tab
/**
 * Number of unordered pairs, n(n-1)/2; for 4 alternatives, 4*0.5*3 = 6.
 */
public static int anzahlalternativenPV; //paarweise
public static int anzahlkriterien; //im Tab
public static int anzahlkriterienPV; //paarweise
public static String kriterienh; //im Tab
public static String directorycat;
public static int directorymodelid;

public static MenuAdapterDetails menu_details;




/**
 * Builds the form and wires every button; a recreated instance hands control back to Start_Act
 * instead.
 */
public void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);								// Liefert die grundlegenden Daten der Activity
	setContentView(R.layout.decisiontree_act);						// Belegen des Views	
	
	// Start Activity from beginning
	if (savedInstanceState!= null)
	{finish();
	// A non-null bundle only arrives after onSaveInstanceState has stored its marker, so a rotated
	// or restored screen is replaced by Start_Act. finish() only schedules the close, so the rest
	// of onCreate still runs on this instance.
	Intent a = new Intent(getApplicationContext(), Start_Act.class); 
	startActivity(a);} 
	
	// Change the symbol and title color of the menu
	View titleView = getWindow().findViewById(android.R.id.title);
    // The window title view may be absent, for example when the theme has no title bar, so both
    // the view and its parent are checked before the parent is coloured grey.
    if (titleView != null) 
    {
        ViewParent parent = titleView.getParent();
        if (parent != null && (parent instanceof View)) 
        {
            View parentView = (View)parent;
            parentView.setBackgroundColor(Color.rgb(72, 70, 72));
        }
    }
    
    //create LiteMenu slidemenu
    SlideMenu.createSlideMenu(this);
	
	
	//show the count of saved decisions
	prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	// Shows the cached count from preferences instead of querying the database; the text is empty
	// if nothing has been saved yet.
	modelcount = prefs.getString("modelcount", "");    
	countmodeldatas = (TextView)findViewById(R.id.textview);
	countmodeldatas.setText(modelcount);
	
	//Reset the counters
	minuscounter=0; 
	// These statics outlive the instance, while the fresh layout holds only the fixed fields, so
	// pluscounter and plus2counter must be zero for savedatastovariables to read the right number
	// of fields.
	pluscounter=0;
	minus2counter=0;
	plus2counter=0;
	idcounter = 2;
	idcountercounter=0; 
	id2counter=0;
	frommodellist=0;
	
	
	Calendar c = new GregorianCalendar();  
	// The pattern gives weekday, day, month name, year, time and numeric zone offset, in the
	// default locale.
	SimpleDateFormat sdf = new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z"); 
	savedate=sdf.format(c.getTime());
		
	//Get ID from wizard or model
	id = getIntent().getIntExtra("id", id);
	
	//Get ID from modellist
	frommodellist = getIntent().getIntExtra("frommodel", frommodellist);
	
	//Get the website data
	Intent intent_url = getIntent();
	// getStringExtra yields null when no url extra was sent; it is turned into an empty string
	// because later code calls url.equals and concatenates it.
	url = intent_url.getStringExtra("url");
	if(url==null){url="";};
	
	zieltext = (EditText)findViewById(R.id.goal);
	
	//Dynamic generation of input fields alternatives
	linearlayout = (LinearLayout)findViewById(R.id.zweisp);
	// The two fixed alternative fields get ids 0 and 1 directly in the layout, and extra ones get
	// ids 2 and up inside wrapper layouts. Criteria reuse ids starting at 0, which is why every
	// lookup is made on linearlayout or linearlayout2 and not on the activity.
	edittextalternative= new EditText(this);
	linearlayout.addView(edittextalternative);
	edittextalternative.setHint(getResources().getString(R.string.input_alternative1));
	edittextalternative.setId(0);			
	edittextalternative= new EditText(this);
	linearlayout.addView(edittextalternative);
	edittextalternative.setHint(getResources().getString(R.string.input_alternative2));
	edittextalternative.setId(1);
	
	//Dynamic generation of input fields criteria
	linearlayout2 = (LinearLayout)findViewById(R.id.zweisp2);
	// The single fixed criterion field takes id 0 in linearlayout2.
	edittextkriterium= new EditText(this);
	linearlayout2.addView(edittextkriterium);
	edittextkriterium.setHint(getResources().getString(R.string.input_criterion1));
	edittextkriterium.setId(0);	
	
	
	//Infobutton
    ImageButton infobutton = (ImageButton)findViewById(R.id.info_button);
    infobutton.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {
    	Info.ShowInfo(DecisionTree_Act.this, 10);
    	    	    	
    }});
    
    //Minusbutton alternative
    Button minusbutton = (Button)findViewById(R.id.minus);
    minusbutton.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {
    	// Only extra fields are removed, at child position pluscounter+2, so the two fixed ones
    	// stay; minuscounter still rises on every press.
    	if(pluscounter!=0)
    	{linearlayout.removeViewAt(pluscounter+2);}
    	minuscounter =minuscounter + 1;
    	if(pluscounter>0)
    	{pluscounter = pluscounter - 1;}
    	
    }});
    
    //Plusbutton alternative
    Button plusbutton = (Button)findViewById(R.id.plus);
    plusbutton.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {
    	// Only possible with PLUS, otherwise ShowInfo
    	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// If either the stored md_tv preference or Settings.TV is 1, adding alternatives is
		// blocked and an info dialog is shown instead.
		int tvModus = prefs.getInt("md_tv", 0);
		if(tvModus==1 || Settings.TV==1)
		{Info.ShowInfo(DecisionTree_Act.this, 100);}
		else
	   	{
		// Extras are capped at three, so there are at most five alternatives. The new field's id
		// is pluscounter+2, for example 2 for the first extra, continuing after the fixed ids 0
		// and 1.
		if(pluscounter<3)
    	{int idview = pluscounter+2;
    	linearlayout.addView(createNewViews(idview));}
    	if(pluscounter<3)
    	{
    		pluscounter = pluscounter + 1;
    	}
    	// Runs even when the cap stopped the add, so minuscounter keeps falling on repeated
    	// presses.
    	minuscounter =minuscounter - 1;}
    		
    }});
    
    //Minusbutton criteria
    Button minusbutton2 = (Button)findViewById(R.id.minus2);
    minusbutton2.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {
    	// Works like the alternative minus button but removes at position plus2counter+1, because
    	// only one criterion field is fixed.
    	if(plus2counter!=0)
    	{linearlayout2.removeViewAt(plus2counter+1);}
    	minus2counter =minus2counter + 1;
    	if(plus2counter>0)
    	{plus2counter = plus2counter - 1;}
    	
    }});
    
    //Plusbutton criteria
    Button plusbutton2 = (Button)findViewById(R.id.plus2);
    plusbutton2.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {
    	prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int tvModus = prefs.getInt("md_tv", 0);
		if(tvModus==1 || Settings.TV==1)
		{
			// In TV mode one extra criterion is allowed, two in total; further presses show the
			// info dialog, yet minus2counter still drops.
			if(plus2counter<1)
	    	{int idview = plus2counter+1;
	    	linearlayout2.addView(createNewViews2(idview));} else {Info.ShowInfo(DecisionTree_Act.this, 100);}
			if(plus2counter<1)
	    	{
				plus2counter = plus2counter + 1;
	    	}
	    	minus2counter =minus2counter - 1;
		}
		else
	   	{
	
    	// Outside TV mode up to nineteen extras are allowed, so twenty criteria in total, with ids
    	// running from 1 to 19.
    	if(plus2counter<19)
    	{int idview = plus2counter+1;
    	linearlayout2.addView(createNewViews2(idview));}
    	if(plus2counter<19)
    	{
    		plus2counter = plus2counter + 1;
    	}
    	minus2counter =minus2counter - 1;
	   	}
    		
    }});
    
  //Referencebutton
    ImageButton reference_button = (ImageButton)findViewById(R.id.refcom_button);
    reference_button.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {        
    	Intent intent_webview = new Intent(getApplicationContext(), Browser_Search.class);   
    	// An empty url sends the browser to the default address from Settings.
    	if(url.equals("")) {intent_webview.putExtra("page_url", Settings.Website_Decide_Startadress);}
    	else	{intent_webview.putExtra("page_url", url);}
		startActivity(intent_webview);
    	    	    	
    }});
    
    
    //Okbutton
    ImageButton assessmentbutton = (ImageButton)findViewById(R.id.assessmentbutton);
    assessmentbutton.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {
    	// Refreshes the static arrays first, because checkfields loops over anzahlalternativen and
    	// anzahlkriterien, which only savedatastovariables updates.
    	savedatastovariables();
    	  
    	//Check input
       	checkfields();
		// Any empty field shows a warning dialog and keeps the user on this screen.
		if(inhaltziel==1 || inhaltalternativen==1 || inhaltkriterien==1)
		{
		new AlertDialog.Builder(DecisionTree_Act.this)
        .setTitle(R.string.fill_all_fields)
        .setMessage(R.string.fill_all_fields_text)
        .setIcon(R.drawable.igp_attention)
        .setPositiveButton(R.string.continue_button, null)
        .show();}
		else //Next page
		{
		// The static arrays and counts are current at the moment Assessment_Act starts.
		Intent intent6 = new Intent(DecisionTree_Act.this, Assessment_Act.class);
		startActivity(intent6);
	}}});

  //Resultbutton
    ImageButton resultbutton = (ImageButton)findViewById(R.id.resultbutton2);
    resultbutton.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {  
    	// Opens the result screen without reading or checking the form.
    	Intent intent2 = new Intent(DecisionTree_Act.this, Result_Act.class);
		startActivity(intent2);
		  
	  }});
    
  //Savebutton
    ImageButton savebutton = (ImageButton)findViewById(R.id.savebutton);
    savebutton.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {
    	//Get recent input
    	savedatastovariables();
    	    	
    	//generate array to string alternatives
    	StringBuffer alternativenbuffer = new StringBuffer();
        // Joins the names with ';', so {"Car","Bike","Bus"} becomes "Car;Bike;Bus", and an empty
        // array yields "". A name that itself contains ';' would come back as several entries when
        // setmodelalternativen splits the string.
        if(alternativenbezeichnung.length > 0 ) {
            alternativenbuffer.append(alternativenbezeichnung[0]);
            for (int i = 1; i < alternativenbezeichnung.length; i++) {
                alternativenbuffer.append(";" + alternativenbezeichnung[i]);
            }
        }
        alternativenh= alternativenbuffer.toString();
    	
        //generate array to string criteria
        StringBuffer kriterienbuffer = new StringBuffer();
        // Criteria are joined the same way.
        if(kriterienbezeichnung.length > 0 ) {
        	kriterienbuffer.append(kriterienbezeichnung[0]);
            for (int i = 1; i < kriterienbezeichnung.length; i++) {
            	kriterienbuffer.append(";" + kriterienbezeichnung[i]);
            }
        }
        kriterienh= kriterienbuffer.toString();
        
        //Check input fields
        checkfields(); 
	  if(inhaltziel==1 || inhaltalternativen==1 || inhaltkriterien==1)
	  	{
		  new AlertDialog.Builder(DecisionTree_Act.this)
          .setTitle(R.string.fill_all_fields)
          .setMessage(R.string.fill_all_fields_text)
          .setIcon(R.drawable.igp_attention)
          .setPositiveButton(R.string.continue_button, null)
          .show();
		}
	  else
	  	{
	       //create database object
	  	   final Db_Model db =new Db_Model(DecisionTree_Act.this);
	       
		   // The first save since the form opened inserts a row directly; later saves ask what to
		   // do with the stored model.
		   if(counterid==0) //Hide the alert dialog
		   	{		   
    	   	  //generate the string for anzahlal and anzahlk
    	   	  String anzahlalstr=String.valueOf(anzahlalternativen); 
    	   	  String anzahlkstr=String.valueOf(anzahlkriterien);
    	   	  
	    	  //fill object with the new values of recent alternative and criteria
    	   	  Model_Item model2= new Model_Item(ziel, alternativenh, kriterienh, savedate, anzahlalstr, anzahlkstr, null);
    	   	  
	    	  //call the addModel method
    	   	  db.addModel2(model2, "");
  
	    	  prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 
	   	      // The fresh database count replaces the cached preference value, so the counter view
	   	      // and onResume agree.
	   	      modelcount = String.valueOf(db.getModelsCount());
	          countmodeldatas = (TextView)findViewById(R.id.textview);
	          countmodeldatas.setText(modelcount);
	          SharedPreferences.Editor editor = prefs.edit();
	   	      editor.putString("modelcount", modelcount);
	   	      editor.commit(); 
	   	       
	 		  // Closes the cursor held statically on Db_Model before closing the database itself.
	 		  Db_Model.cursor.close();
			  db.close();
		   	  
			  Toast.makeText(getApplicationContext(), getResources().getString(R.string.toas_save), Toast.LENGTH_SHORT).show();
		   	  // Marks the input as saved, so the next Save opens the choice dialog.
		   	  counterid=1;
			  }
		   else
		   {
       	  
	    	  //AlertDialog with 3 choices
       	  AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(DecisionTree_Act.this);  
          alertDialog2.setTitle(R.string.ald_titel_existing);
          alertDialog2.setIcon(R.drawable.igp_attention);
          alertDialog2.setMessage(R.string.overwriteExistingModel2);
          // The negative slot shows button_ok ("Overwrite") and performs the overwrite. The
          // positive slot shows button_cancel ("Delete") and performs the delete.
          alertDialog2.setNegativeButton(R.string.button_ok, new DialogInterface.OnClickListener() {
   		   
   	       //Overwrite the model with okay
   	       public void onClick(DialogInterface dialog, int which) 
   	       {  	    	   
   	    	  // Overwrite leaves counterid at 1, so a later Save asks again.
   	    	  counterid=1; 
   	    	  // Models opened from the directory are updated in Db_MFDirectory by id; all others
   	    	  // through Db_Model.updateModel2.
   	    	  if(modelfromdirectory==0)
   	    	 {
	   	    	  
	    	  //generate the string for anzahlal and anzahlk
	   	  	  String anzahlalstr=String.valueOf(anzahlalternativen);
	   	  	  String anzahlkstr=String.valueOf(anzahlkriterien);
	   	  	 
	   	  	  //fill object with the new values of recent alternative and criteria
	   	  	  Model_Item model3= new Model_Item(ziel, alternativenh, kriterienh, savedate, anzahlalstr, anzahlkstr, null);
   	    	  db.updateModel2(model3);
   	    	  db.close();
   	    	 
	   	    	 }
   	    	  else
   	    	  	{
   	    		//generate the string for anzahlal and anzahlk
   	    	  	String anzahlalstr=String.valueOf(anzahlalternativen);
   	    	  	String anzahlkstr=String.valueOf(anzahlkriterien);
   	    		//create database object
   	    		Db_MFDirectory dbmf= new Db_MFDirectory(getApplicationContext());
   	    		//call the updateModel method
   	    		dbmf.updateModel2(new Model_Item(ziel, alternativenh, kriterienh, savedate, anzahlalstr, anzahlkstr), id);
   	    		dbmf.close();
   	    	  	}
   	      
   	    	  
   	    	  Toast.makeText(getApplicationContext(), getResources().getString(R.string.toas_save), Toast.LENGTH_SHORT).show();
   	    	  dialog.cancel();
   	    	  
   	             }
   	         });
   	         
   	       //AlertDialog with delete
   	         alertDialog2.setPositiveButton(R.string.button_cancel, new DialogInterface.OnClickListener() {  
   	            public void onClick(DialogInterface dialog, int which) 
   	            { 
   	            	
   	            	// Delete removes the stored model and then restarts this screen empty.
   	            	if (modelfromdirectory==0)
   	            	{
	   	            	//Delete the old model
	   	            	db.deleteModel();

 	            		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 
 	            		// The count is read again after the deletion, so the shown number drops at
 	            		// once.
 	            		modelcount = String.valueOf(db.getModelsCount());
 	            		countmodeldatas = (TextView)findViewById(R.id.textview);
 	            		countmodeldatas.setText(modelcount);
 	            		SharedPreferences.Editor editor = prefs.edit();
 	            		editor.putString("modelcount", modelcount);
 	            		editor.commit(); 
 	            		Db_Model.cursor.close();
 	            		db.close();
 	            		// Resetting counterid, url and the calculation flags here and in the other
 	            		// two activities makes the restarted form behave like a first visit.
 	            		counterid=0;
 	            		url="";
 	            		calccounterid=0;
			        	Assessment_Act.calccounterid=0;
			        	Calculation_Act.counterid=0;
 	            		
	            		//Restart activity
			        	Intent intent = new Intent(DecisionTree_Act.this, DecisionTree_Act.class);
					    // Calling finish() before startActivity, with no animation and a zero
					    // transition, swaps in a fresh instance without a transition animation;
					    // its onCreate resets the counters and rebuilds two alternative fields and
					    // one criterion field.
					    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					    overridePendingTransition (0, 0);					    
					    finish();					    
					    startActivity(intent);
   	            	}
                   	else   
                   	{
                   		//Delete the old modellist model
                   		String str_id =String.valueOf(id);
              		    // Directory models are deleted by id passed as a string; Db_Model and the
              		    // cached count are not touched in this branch.
              		    Db_MFDirectory dbmf = new Db_MFDirectory(getApplicationContext());
                   		dbmf.deleteModelfromModellist(str_id);		    
              		    dbmf.close();
              		    modelfromdirectory=0;
              		    counterid=0;
 	            		calccounterid=0;
			        	Assessment_Act.calccounterid=0;
			        	Calculation_Act.counterid=0;
			        	
	            		//Restart activity
			        	Intent intent = new Intent(DecisionTree_Act.this, DecisionTree_Act.class);
					    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					    overridePendingTransition (0, 0);					    
					    finish();					    
					    startActivity(intent);
                       }
                   	// Runs after either branch, so the delete toast shows even though the restart
                   	// is already queued.
                   	Toast.makeText(getApplicationContext(), getResources().getString(R.string.toas_delete), Toast.LENGTH_SHORT).show();     
   	             }} );
   	        
   	            //AlertDialog with new
   	            alertDialog2.setNeutralButton(R.string.button_new, new DialogInterface.OnClickListener() {  
   	    	       public void onClick(DialogInterface dialog, int which) 
   	    	       {
   	    	    	   
   	    	    	   // New inserts the current input as another row and leaves the previous one
   	    	    	   // in place.
   	    	    	   counterid=1; 

	   	  	  		   //generate the string for anzahlal and anzahlk again
	   	  	  		   String anzahlalstr=String.valueOf(anzahlalternativen);
	   	  	  		   String anzahlkstr=String.valueOf(anzahlkriterien);
	   	  	  		   //fill object with the new values of recent alternative and criteria
	   	  	  		   Model_Item model3= new Model_Item(ziel, alternativenh, kriterienh, savedate, anzahlalstr, anzahlkstr, null);
	   	  	  		   //call the addModel method
	   	  	  		   db.addModel2(model3, "");
	   	  	  		   
	     	    	   // From here on, overwrite and delete go to Db_Model, not to the directory.
	     	    	   modelfromdirectory=0;
	   	    	       
	   	    		   prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 
	   	            	modelcount = String.valueOf(db.getModelsCount());
	   	                countmodeldatas = (TextView)findViewById(R.id.textview);
	   	                countmodeldatas.setText(modelcount);
	   	                SharedPreferences.Editor editor = prefs.edit();
	   		   	        editor.putString("modelcount", modelcount);
	   		   	        editor.commit(); 
	   		   	        Db_Model.cursor.close();
	   				  	db.close();
	   				  	
	   				  	calccounterid=0;
	   		        	Assessment_Act.calccounterid=0;
	   		        	Calculation_Act.counterid=0;
			        	
	   				  	Toast.makeText(getApplicationContext(), getResources().getString(R.string.toas_save), Toast.LENGTH_SHORT).show();
	   		   	 }});
   	            
   	            alertDialog2.show(); }
	        }}});
    
  //Modellistbutton
    ImageButton modellistbutton = (ImageButton)findViewById(R.id.modellistbutton);
    modellistbutton.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {
      // Leaving for the model list clears the saved flag, so the next Save on this form inserts
      // again.
      counterid=0;
      Intent intent3 = new Intent(DecisionTree_Act.this, Model_Act.class);
      startActivity(intent3);
    }});  
    
    //Sharebutton
    ImageButton removebutton = (ImageButton)findViewById(R.id.removebutton);
    removebutton.setOnClickListener(new View.OnClickListener() 
    {public void onClick(View v) 
    {
    	// Share runs the same refresh and check as Save before building its text.
    	savedatastovariables();
    	   	   
    	//check input fields
 	   	checkfields(); 
 	   	
 	   	if(inhaltziel==1 || inhaltalternativen==1 || inhaltkriterien==1)
		  	{
			  new AlertDialog.Builder(DecisionTree_Act.this)
	          .setTitle(R.string.fill_all_fields)
	          .setMessage(R.string.fill_all_fields_text)
	          .setIcon(R.drawable.igp_attention)
	          .setPositiveButton("OK", null)
	          .show();}
		else
		 	{
	        //get and conver data for e-mail
			String th = ziel;
			 
			//generate array to string alternatives for datatransfer
		    StringBuffer alternativenbuffer = new StringBuffer();
		    if(alternativenbezeichnung.length > 0 ) {
		        alternativenbuffer.append(alternativenbezeichnung[0]);
		        for (int i = 1; i < alternativenbezeichnung.length; i++) {
		            alternativenbuffer.append(";" + alternativenbezeichnung[i]);
		        }
		    }
		    alternativenh= alternativenbuffer.toString();
			 
			//generate array to string criteria for datatransfer
		    StringBuffer kriterienbuffer = new StringBuffer();
		    if(kriterienbezeichnung.length > 0 ) {
		    	kriterienbuffer.append(kriterienbezeichnung[0]);
		        for (int i = 1; i < kriterienbezeichnung.length; i++) {
		        	kriterienbuffer.append(";" + kriterienbezeichnung[i]);
		        }
		    }
		    kriterienh= kriterienbuffer.toString();
		    
		  //string variable for email 
		 	Intent mail = new Intent(android.content.Intent.ACTION_SEND); 
		 	// The recipient list holds one empty address, so the user fills in the To field.
		 	String userinfo ="";
		 	mail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {userinfo}); 
		 	mail.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject)); 
		 	// The text holds the goal, the ';'-joined criteria and alternatives, and the url, each
		 	// on its own line.
		 	mail.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.gooddecision) + " " +  th + "\n" + getResources().getString(R.string.besttriple)+ " " + kriterienh + "\n" + getResources().getString(R.string.bestalternative)+ " " + alternativenh + "\n" + url + "\n\n" + getResources().getString(R.string.defende_email));
		 	mail.setType("text/plain");
		 	
		 	//send string to clipboard
		 	String resultText= (getResources().getString(R.string.gooddecision) + " " +  th + "\n" + getResources().getString(R.string.besttriple)+ " " + kriterienh + "\n" + getResources().getString(R.string.bestalternative)+ " " + alternativenh + "\n" + url + "\n\n" + getResources().getString(R.string.defende_email));
		 	// Before Honeycomb only the older android.text.ClipboardManager exists, which takes
		 	// plain text; newer releases take a ClipData.
		 	if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) 
 	        {
		 		android.content.ClipboardManager clip = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
 	            android.content.ClipData datac = android.content.ClipData.newPlainText("",  resultText);
 	            clip.setPrimaryClip(datac);
 	        }
 	       else
 	        {
 	            android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
 	            clip.setText(resultText);
 	        }
		 	
		 	//start email 
		 	startActivity(Intent.createChooser(mail, getResources().getString(R.string.pick_a_dapp))); 
		 	Toast.makeText(getApplicationContext(), getResources().getString(R.string.toas_email1), Toast.LENGTH_SHORT).show();
    	
    }}});
    
    //Finishbutton
    ImageButton finishbutton = (ImageButton)findViewById(R.id.finishbutton);
    finishbutton.setOnClickListener(new View.OnClickListener() 
	{public void onClick(View v) 
	{
		  // Clears the saved flag before going to Start_Act; this activity is not finished here.
		  counterid=0;
		
	      Intent intent5= new Intent(DecisionTree_Act.this, Start_Act.class);
		  startActivity(intent5);
	}});
    
   //Set content of the fields with data from model list 
   if (frommodellist==1)
   {
	   // Any exception while prefilling, for instance stored counts larger than the number of
	   // fields that can be created, is swallowed and leaves the form partly filled.
	   try
	   {
	   setmodelalternativen();
	   }catch (Exception e) {}
   }
    
    
  //Load Ad-View
  adView = Ad_View.ShowView(DecisionTree_Act.this);

} //end onCreate





/**
 * No-argument constructor the platform uses to create the activity.
 */
public DecisionTree_Act() 
{}


/**
 * Writes straight into the static fields, so constructing an instance loads a model into the
 * shared state that setmodelalternativen reads; the instance itself keeps none of it.
 */
public DecisionTree_Act (int id, String ziel, String alternativenh, String kriterienh, int anzahlalternativen, int anzahlkriterien) 
{
  this.id = id;                    
  this.ziel = ziel;                     
  this.alternativenh = alternativenh;             
  this.kriterienh = kriterienh;
  this.anzahlalternativen = anzahlalternativen;
  this.anzahlkriterien = anzahlkriterien;
  
  
}


//Methods for Alternatives button 1
public static String[] alternativenbezeichnung;
/**
 * These accessors store and return the caller's array reference itself, without making a copy.
 */
public static String[] getAlternativenbezeichnung() 
{return alternativenbezeichnung;}
public static String[] alternativenlinks;
public static String[] getAlternativenbezeichnunglinks()
{return alternativenlinks;}
public static String[] alternativenrechts;
public static String[] getAlternativenbezeichnungrechts()
{return alternativenrechts;}
public static void setAlternativenbezeichnung(String[] alternativen) 
{alternativenbezeichnung=alternativen;}
public static void setAlternativenbezeichnunglinks(String[] alternativenl) 
{alternativenlinks=alternativenl;}
public static void setAlternativenbezeichnungrechts(String[] alternativenr) 
{alternativenrechts=alternativenr;}
//Methods for Kriterien button2
public static String[] kriterienbezeichnung;
public static String[] getKriterienbezeichnung()
{return kriterienbezeichnung;}
public static String[] kriterienlinks;
public static String[] getKriterienbezeichnunglinks()
{return kriterienlinks;}
public static String[] kriterienrechts;
public static String[] getKriterienbezeichnungrechts()
{return kriterienrechts;}
public static void setKriterienbezeichnung(String[] kriterien) 
{kriterienbezeichnung=kriterien;}
public static void setKriterienbezeichnunglinks(String[] kriterienl) 
{kriterienlinks=kriterienl;}
public static void setKriterienbezeichnungrechts(String[] kriterienr) 
{kriterienrechts=kriterienr;}

//Method when the back button is pressed
public void onBackPressed() 
{
       //reset and close the activity
	   counterid=0;
	   // Clears the saved flag, so a new form inserts on its first Save, then closes this screen.
	   finish();
	    
}

//Dynamic ONVIEW creation
public LinearLayout createNewViews(int idview)
{
	// The local wrapper layout hides the static linearlayout; the new EditText is nested inside
	// it, and the static edittextalternative now points to it.
	LinearLayout linearlayout = new LinearLayout(this);
	edittextalternative= new EditText(this);
	edittextalternative.setId(idview);
	linearlayout.addView(edittextalternative);
	edittextalternative.setHint(getResources().getString(R.string.input_alternatives));
	edittextalternative.setWidth(32768);
	return linearlayout;
}

//Dynamic TWOVIEW creation
public LinearLayout createNewViews2(int idview)
{
	// Counterpart for criteria; ids start again at 1 inside linearlayout2.
	LinearLayout linearlayout = new LinearLayout(this);
	edittextkriterium= new EditText(this);
	edittextkriterium.setId(idview);
	linearlayout.addView(edittextkriterium);
	edittextkriterium.setHint(getResources().getString(R.string.input_criteria));
	edittextkriterium.setWidth(32768);
	return linearlayout;
}

//Build the menu
public boolean onCreateOptionsMenu(Menu menu) 
{
	getMenuInflater().inflate(R.menu.main, menu);      
	return true;								// True, damit das Optionm-Menu angezeigt  wird
}

//Switch through the functions in menue
public boolean onOptionsItemSelected(MenuItem item) 
{
	// Menu handling is handed to LitleMenu, with this activity as context.
	return LitleMenu.handleOnItemSelected(item, this);
}




// In order to save the orientation changes
@Override
 public void onSaveInstanceState(Bundle savedInstanceState) 
  {
    // Storing any entry ensures the bundle is non-null on recreation, which onCreate takes as the
    // signal to restart from Start_Act.
    savedInstanceState.putString("new_start","new_start");
    super.onSaveInstanceState(savedInstanceState);
  }


//Stop unused services
public void onDestroy()
{
// Checked for null because adView is only assigned at the very end of onCreate.
if (adView != null)	
{adView.destroy();}	
super.onDestroy();
finish();
}

// Stop unused services
@Override
public void onPause()
{
if (adView != null)	
{adView.pause();}	
super.onPause();
}

public void onStop()
{
	super.onStop();
}

@Override
protected void onResume() 
{
 if (adView != null)
 {adView.resume();}
 super.onResume(); 
 // Applies the slide menu again on each resume.
 SlideMenu.setSlideMenu(this);
 //show the count of saved decisions
 modelcount = prefs.getString("modelcount", "");    
 countmodeldatas = (TextView)findViewById(R.id.textview);
 countmodeldatas.setText(modelcount);
}




/**
 * Reads every visible field into static arrays: names, counts and the left and right pair lists
 * for both alternatives and criteria, plus the goal. Field ids must run from 0 to pluscounter+1
 * and from 0 to plus2counter without gaps, otherwise findViewById returns null.
 */
public void savedatastovariables()
{
    //get and convert content alternatives to array
	String [] Ar = new String[pluscounter+2];
    for(int i=0; i<pluscounter+2; i++)
	{String zeichenkette = ((EditText)linearlayout.findViewById(i)).getText().toString();
			Ar[i]=zeichenkette;}
    
    // array alternatives
	setAlternativenbezeichnung(Ar);
	//count alternatives
	anzahlalternativen=Ar.length;
	//paarweise anzahl alternativen
	anzahlalternativenPV = (int)(anzahlalternativen*0.5*(anzahlalternativen-1));  
	//paarweise array alternativen links
	int indexlinks=0;
	// Left side of each pair: field i repeated once for every later field, so for three
	// alternatives a, b, c this gives [a, a, b].
	String [] Alternativenlinks = new String[anzahlalternativenPV];
	for(int i=0; i<anzahlalternativen-1; i++)
		{for(int j=0; j<anzahlalternativen-(i+1); j++)
		{
			String zeichenkette = ((EditText)linearlayout.findViewById(i)).getText().toString();
			Alternativenlinks[indexlinks]=zeichenkette;
			indexlinks++;}}
	//array alternativen links
	setAlternativenbezeichnunglinks(Alternativenlinks);
	//paarweise array alternativen rechts
	int indexrechts=0;
	// The right side pairs with the left array by index: for a, b, c it is [b, c, c], giving the
	// pairs (a,b), (a,c) and (b,c).
	String [] Alternativenrechts = new String[anzahlalternativenPV];
	for(int i=1; i<anzahlalternativen; i++)
		{for(int j=i; j<anzahlalternativen; j++)
		{
			String zeichenkette = ((EditText)linearlayout.findViewById(j)).getText().toString();
			Alternativenrechts [indexrechts]=zeichenkette;
			indexrechts++;}}
	//array alternativen rechts
	setAlternativenbezeichnungrechts(Alternativenrechts);

	///get and convert content criteria to array
	String [] Ar2 = new String[plus2counter+1];
    // Criteria follow the same scheme with one fixed field, so there are plus2counter+1 names; a
    // single criterion gives zero pairs and empty pair arrays.
    for(int i=0; i<plus2counter+1; i++)
	{String zeichenkette2 = ((EditText)linearlayout2.findViewById(i)).getText().toString();
			Ar2[i]=zeichenkette2;}
    //array criteria
	setKriterienbezeichnung(Ar2);
	//count criteria
	anzahlkriterien=Ar2.length;
	//paarweise anzahl kriteria
	anzahlkriterienPV = (int)(anzahlkriterien*0.5*(anzahlkriterien-1)); 
	//paarweise array kriterien links
	int indexlinks2=0;
	String [] Kriterienlinks = new String[anzahlkriterienPV];
	for(int i=0; i<anzahlkriterien-1; i++)
		{for(int j=0; j<anzahlkriterien-(i+1); j++)
		{
			String zeichenkette2 = ((EditText)linearlayout2.findViewById(i)).getText().toString();
			Kriterienlinks[indexlinks2]=zeichenkette2;
			indexlinks2++;}}
	//array kriterien links
	setKriterienbezeichnunglinks(Kriterienlinks);
	//paarweise array kriterien rechts
	int indexrechts2=0;
	String [] Kriterienrechts = new String[anzahlkriterienPV];
	for(int i=1; i<anzahlkriterien; i++)
		{for(int j=i; j<anzahlkriterien; j++)
		{
			String zeichenkette2 = ((EditText)linearlayout2.findViewById(j)).getText().toString();
			Kriterienrechts[indexrechts2]=zeichenkette2;
			indexrechts2++;}}
	//array kriterien rechts
	setKriterienbezeichnungrechts(Kriterienrechts);
	
	   //Overall decision
	   ziel = ((EditText)findViewById(R.id.goal)).getText().toString();  
}


/**
 * Rebuilds the form for a stored model from the static ziel, alternativenh, kriterienh and counts.
 * onCreate has already reset the counters, so fields are added starting after the fixed ones.
 */
public void setmodelalternativen()  
{

//add dynamic fields
if(anzahlalternativen>2)
{	
// Adds anzahlalternativen-2 extra fields with the same cap of three as the plus button; for
// example, 4 alternatives add ids 2 and 3.
for(int i=0; i<anzahlalternativen-2; i++)
{
	if(pluscounter<3)
	{int idview = pluscounter+2;
	linearlayout.addView(createNewViews(idview));}
	if(pluscounter<3)
	{
		pluscounter = pluscounter + 1;
	}
	minuscounter =minuscounter - 1;			
					
}
}

//add dynamic fields
if(anzahlkriterien>1)
{	
// Adds anzahlkriterien-1 criterion fields, capped at nineteen as outside TV mode, whatever the TV
// setting is.
for(int i=0; i<anzahlkriterien-1; i++)
  {
    	if(plus2counter<19)
	{int idview = plus2counter+1;
	linearlayout2.addView(createNewViews2(idview));}
	if(plus2counter<19)
	{
		plus2counter = plus2counter + 1;
	}
	minus2counter =minus2counter - 1;			
					
}}

  //Set the overall decision
  ((EditText)findViewById(R.id.goal)).setText(ziel);

  //split string to array
  alternativenarray = alternativenh.split(Pattern.quote(";"));
  // String.split drops trailing empty entries, so a stored string with fewer names than the count
  // throws here, and the prefill stops at that point.
  for (int i=0; i<anzahlalternativen; i++)
  {
     String help_name2 = alternativenarray[i];
     ((EditText)linearlayout.findViewById(i)).setText(help_name2);
  }

   //split string to array
   kriterienarray = kriterienh.split(Pattern.quote(";"));
   for (int i=0; i<anzahlkriterien; i++)
   {
      String help_name2 = kriterienarray[i];
      ((EditText)linearlayout2.findViewById(i)).setText(help_name2);
   }

}

//Method check input fields
public void checkfields()
{
	// The flags are reset first, so an earlier failure does not carry over.
	inhaltziel=0;
	inhaltalternativen=0;
	inhaltkriterien=0;
	
	String ziel = ((EditText)findViewById(R.id.goal)).getText().toString();
	// Only an exactly empty string counts as missing; a field holding only spaces passes.
	if(ziel.equals(""))
	{inhaltziel=1;}
	
	// Loops over the counts last set by savedatastovariables, not over the fields actually on
	// screen.
	for(int i=0; i<anzahlalternativen; i++)
	{
	String alt = ((EditText)linearlayout.findViewById(i)).getText().toString();
	if(alt.equals(""))
	  {inhaltalternativen=1;}
	}
	 
	for(int i=0; i<anzahlkriterien; i++)
	{
	String kri = ((EditText)linearlayout2.findViewById(i)).getText().toString();
	if(kri.equals(""))
	  {inhaltkriterien=1;}
	}
	 
}

//Methode clear fields
public void clearfields()
{		
	((EditText)findViewById(R.id.goal)).setText("");
	
	// Depends on the stored counts in the same way as checkfields.
	for(int i=0; i<anzahlalternativen; i++)
	{	((EditText)linearlayout.findViewById(i)).setText("");}
	
	for(int i=0; i<anzahlkriterien; i++)
	{	((EditText)linearlayout2.findViewById(i)).setText("");}
}


/**
 * Results from started activities are ignored.
 */
protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
{
}

}
