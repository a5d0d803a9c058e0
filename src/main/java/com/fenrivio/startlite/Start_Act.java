/*
 * Launcher activity that builds a six-item grid and four image buttons leading to the feature
 * activities, and on first launch seeds default preferences and derives a short device number.
 * onCreate fills the grid lists, loads preferences, runs the first-run setup when
 * modelcountfirsttime is 0, then copies the stored browser addresses into Settings. onResume
 * reapplies the slide menu and, depending on languagePref, switches the locale and reruns
 * onCreate. The static prefs, locale, languagePref, modelcountfirsttime and menu fields are shared
 * with whatever else reads them. getPrefs must run after setContentView because it looks up the
 * model-count TextView.
 */
package com.fenrivio.startlite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.fenrivio.decision.Assessment_Act;
import com.fenrivio.decision.Calculation_Act;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.list.List_Directory_Act;
import com.fenrivio.memory.Memory_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.mood.Mood_Act;
import com.fenrivio.note.Note_Directory_Act;
import com.fenrivio.rss.Infolist_Act;
import com.fenrivio.snake.Snake_Act;
import com.fenrivio.todo.ToDo_Act;
import com.fenrivio.wave.Wave_Act;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class Start_Act extends Activity {

	/**
	 * Reassigned by several methods, always to the default SharedPreferences except inside
	 * getPrefs, where a local variable of the same name shadows it.
	 */
	public static SharedPreferences prefs;

	public static Locale locale;

	public boolean checkboxPref;

	public static String language;

	public static String languagePref;

	public String customPref;

	public TextView countmodeldatas;

	public String modelcount;

	/**
	 * Zero until start() has run once; getPrefs reloads it from the "modelcountfirsttime"
	 * preference.
	 */
	public static int modelcountfirsttime;

	public ArrayList menuadapterdetails;

	// Wird gebraucht um zu prüfen ob eine Internetverbindung besteht
	public ConnectionDetector cd;

	public static SlidingMenu menu;

	public Start_Adapter mAdapter;

	public GridView gridView;

	public ArrayList gridlist;

	public ArrayList gridlist_icon;		
	
	public ListView menulv;

	public MenuAdapter menuadapter;

	public MenuAdapterDetails menu_details;

	/**
	 * Back-press state: 0 means the next press only warns, 1 means the next press leaves.
	 */
	public int close=0;

	@Override
	public void onBackPressed() {

		// The first press shows the "finish" toast and arms close; a second press moves the task
		// back and kills this process, which also resets every static field such as Settings.TV.
		if(close==0){
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.finish), Toast.LENGTH_SHORT).show();
			close=1;
		}
		else{
			moveTaskToBack(true);
			android.os.Process.killProcess(android.os.Process.myPid());
			close=0;
		}
	}

	@SuppressLint("ServiceCast")
	@Override
	public void onCreate(Bundle savedInstanceState) {		

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.start);
		setTitle(getResources().getString(R.string.app_starttitel));

		Intent startedIntent = getIntent();
		// Ist die Anwendung nicht geöffnet? Ansonsten ingorieren / finish
		if ((startedIntent.getFlags()& Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
			super.finish();
		}
		else{ // Hinter der Abfrage geht es erst los

			// The classic title view exists only for windows with a plain title bar; when it is
			// absent the recoloring is skipped.
			final View action = getWindow().findViewById(android.R.id.title);
			if (action != null) {
				final ViewParent parent = action.getParent();
				if (parent != null && parent instanceof View)
				{
					final View parentv = (View) parent;
					parentv.setBackgroundColor(Color.rgb(5, 54, 103));
				}
			}

			// Slide Menü erstellen
			menu = SlideMenu.createSlideMenu(this);

			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor edit = prefs.edit();
			// Written on every create, before start() runs. On the first launch start() then
			// overwrites it with 0; on later launches it stays 1, so select case 0 shows the info
			// screen. Example: launch 1 gives md_tv 1 then 0; launch 2 gives 1.
			edit.putInt("md_tv", 1);
			edit.commit();

			try{
				// Deletes the whole app cache directory on every create, reruns included.
				trimCache(this);
			}
			catch(Exception e){
				e.printStackTrace();
			}

			// Hier anfangen mit der Liste zu arbeiten 

			prepareList();

			// prepareList must already have filled gridlist and gridlist_icon; the adapter pairs
			// them by index.
			mAdapter = new Start_Adapter(this,gridlist,gridlist_icon);

			gridView = (GridView) findViewById(R.id.grid);

			gridView.setAdapter(mAdapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

					// The grid position is also the case number in select, so grid order and the
					// switch must stay aligned.
					select(position);
				}
			});

			// This must run before the first-run check because it loads modelcountfirsttime from
			// preferences.
			getPrefs();

			if(Start_Act.modelcountfirsttime==0){

				Toast.makeText(getApplicationContext(), getResources().getString(R.string.start_starttext), Toast.LENGTH_LONG).show();
				// start() persists the defaults and sets the flag to 1, so this block runs once
				// per install; getMyDecinr then stores fenrivio_nr and myrss.
				start();
				getMyDecinr(this);
			}

			prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

			// Each stored address falls back to the current Settings value and is then pushed back
			// into Settings, so other screens can read it from the static field.
			String getbrowserstartadress = prefs.getString("browser_startsite", Settings.Website_Startadress);

			String getbrowserdecidestartadress = prefs.getString("browser_decide_startsite", Settings.Website_Decide_Startadress);

			Settings.setBrowserSite(this, getbrowserstartadress);

			Settings.setBrowserDecideSite(this, getbrowserdecidestartadress);

			ImageButton about=(ImageButton)findViewById(R.id.start_act_about);

			about.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Info.ShowInfo(Start_Act.this, 1);

				}
			});

			ImageButton snake=(ImageButton)findViewById(R.id.start_snake);

			snake.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(Start_Act.this, Snake_Act.class);
					Start_Act.this.startActivity(intent);

				}
			});

			ImageButton note=(ImageButton)findViewById(R.id.start_note);

			note.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(Start_Act.this, Note_Directory_Act.class);
					Start_Act.this.startActivity(intent);

				}
			});

			ImageButton message=(ImageButton)findViewById(R.id.start_message);

			message.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(Start_Act.this, Message_Act.class);
					Start_Act.this.startActivity(intent);

				}
			});

			ImageButton list=(ImageButton)findViewById(R.id.start_list);

			list.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					Intent intent = new Intent(Start_Act.this, List_Directory_Act.class);
					Start_Act.this.startActivity(intent);

				}
			});



		} // Das gehört mit zur Abfrage damit das Programm nicht immer neu startet
	}

	/**
	 * Ruft den Dialog auf
	 * 
	 * @param ico die Nummer für die ICO-Datei
	 * @param title der Titel (Für die Info kommt die NR rein)
	 * @params Layout Gibt die id des layouts an
	 * */
	public void StartDialoge(int ico,String title,int Layout){

		// StartDialoge shows a dialog with a left icon and the given layout, stretched to the full
		// display.
		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

		dialog.setContentView(Layout);

		dialog.setTitle(title);

		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,ico); //weitere ICO_Einstellung

		//Größe wird auf die des Displays gesetzt

		WindowManager.LayoutParams params=new WindowManager.LayoutParams();

		// The window's current attributes are copied so that only width and height change.
		params.copyFrom(dialog.getWindow().getAttributes());

		params.width= WindowManager.LayoutParams.MATCH_PARENT;

		params.height = WindowManager.LayoutParams.MATCH_PARENT;

		dialog.show();

		// The full-size attributes are applied after show(), once the dialog window exists.
		dialog.getWindow().setAttributes(params);

	}
	/**
	 * Sets the default locale and the base resources' configuration, then calls onCreate(null) to
	 * rebuild the screen with strings in the new language; that rerun also repeats the cache trim
	 * and the md_tv write.
	 */
	public void callSwitchLang(String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		onCreate(null);
	}

	// Ermitteln der Daten über das Gerät / Handy
	public String getMyDecinr(Context context) {

		// getMyDecinr builds an identity string, hashes it and stores two derived values,
		// fenrivio_nr and myrss, returning the first.
		String pkg = getApplicationContext().getPackageName();

		String id = null;

		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null) {

			// IMEI or MEID if connected to a CDMA network
			String deviceId = ""+tm.getDeviceId();

			String subscriberId =""+tm.getSimSerialNumber();

			id = deviceId+subscriberId+pkg;

		}

		// Only reached without a TelephonyManager; the Android ID plus the package name is then
		// used.
		if(id==null||id.length()==0){

			String androidId = android.provider.Settings.Secure
					.getString(context.getContentResolver(),
							android.provider.Settings.Secure.ANDROID_ID);

			id = androidId+pkg;

		}

		if(id.equals("")){

			String my_installation_id=Installation.id(null);

			if(my_installation_id!=null){

				id = Installation.id(this)+pkg;
			}

			else{
				Random random = new Random();

				// nextInt(800001) yields 0..800000, so number lies in 100000..900000; for example
				// 345678 gives "29345678" followed by the package name.
				int number = 100000 + random.nextInt(800001);

				id ="29"+String.valueOf(number)+pkg;
			}

		}

		// hashCode gives a signed int. With ID = -1234567890 the digits are "1234567890" and myid
		// becomes "12345678"; with ID = 42 myid is "42".
		int ID = id.hashCode();

		String myid="";

		// Ziffern ohne Vorzeichen, höchstens 8 Stellen
		String digits = String.valueOf(ID).replace("-", "");

		if(digits.length()<8){
			myid=digits.trim();
		}
		else{
			myid=digits.substring(0, 8).trim();
		}

		// Hashes the signed decimal text, minus sign included. For example md5("-1234567890"), so
		// myrss and fenrivio_nr come from the same hash.
		String myrssid = md5(String.valueOf(ID));

		prefs=PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		SharedPreferences.Editor edit = prefs.edit();

		edit.putString("fenrivio_nr", myid);

		edit.putString("myrss", myrssid);

		// Both values are committed together, synchronously.
		edit.commit();

		return myid;
	}

	/**
	 * Returns the digest as lowercase hex, two characters per byte, so 32 characters; it returns
	 * "" if MD5 is unavailable. getBytes uses the platform default charset.
	 */
	public static String md5(String s) {
		String MD5 = "MD5";
		try {
			// Create MD5 Hash

			MessageDigest digest = MessageDigest
					.getInstance(MD5);

			byte[] bytesOfMessage = s.getBytes();

			digest.update(bytesOfMessage,0,bytesOfMessage.length);

			byte[] messageDigest = digest.digest();

			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF maps a negative byte to 0..255; padding turns, for example,
				// 0x0a into "0a" rather than "a".
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2) {
					h = "0" + h;
				}
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}


	/**
	 * Reverses saveSomeText: reads the Base64 text under "installid" and decodes it to a String.
	 */
	public String getSomeText() {
		prefs=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		String restoredText = prefs.getString("installid", null);

		String result = new String(Base64.decode(restoredText,Base64.DEFAULT));

		return result;
	}

	public void saveSomeText(String something) {
		prefs=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		SharedPreferences.Editor edit = prefs.edit();

		// Base64.DEFAULT output wraps lines and ends with a newline; Base64.decode in getSomeText
		// accepts that form.
		edit.putString("installid", Base64.encodeToString(something.getBytes(), Base64.DEFAULT));

		edit.commit();
	}


	/**
	 * Deletes depth-first and stops at the first child that fails, returning false and leaving the
	 * remaining entries; a plain file is simply deleted.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		return dir.delete();
	}

	/**
	 * Removes the cache directory itself along with its contents; any exception is swallowed.
	 */
	public static void trimCache(Context context) {
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Prepairing menu items
	 * */
	public void prepareList() {

		// Six labels and six icons are added in matching order; index i of both lists forms grid
		// cell i and select case i.
		gridlist = new ArrayList<String>();

		gridlist.add(getResources().getString(R.string.main_wave));

		gridlist.add(getResources().getString(R.string.neuro));

		gridlist.add(getResources().getString(R.string.main_memory));

		gridlist.add(getResources().getString(R.string.main_decitree));

		gridlist.add(getResources().getString(R.string.main_todo));

		gridlist.add(getResources().getString(R.string.main_mood));

		gridlist_icon = new ArrayList<Integer>();

		gridlist_icon.add(R.drawable.wave);

		gridlist_icon.add(R.drawable.start_neuro);

		gridlist_icon.add(R.drawable.memo3);

		gridlist_icon.add(R.drawable.menu04);

		gridlist_icon.add(R.drawable.empty);

		gridlist_icon.add(R.drawable.empty);
		
	}

	/**
	 * Lets user to select an option from the menu
	 * @param position - item index in the menu
	 * */
	public int select(int position){
		// Each case starts one activity, except case 0, which is gated.
		switch (position) {
		case 0:

			prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			String score = prefs.getString("score", "0");
			int tv=prefs.getInt("md_tv", 0);

			// Case 0 shows info 39 while the stored md_tv or Settings.TV is 1. Otherwise the
			// stored score decides: "350" shows info 39, "400" opens Memory_Act.
			if(tv==1||Settings.TV==1){

				Info.ShowInfo(Start_Act.this, 39);
			}
			else{

				if(Integer.valueOf(score)>=400){

					Intent wave = new Intent(Start_Act.this, Memory_Act.class);
					startActivity(wave);
				}
				else{
					Info.ShowInfo(Start_Act.this, 39);
				}
			}
			break;

		case 1:
			
			Intent wave = new Intent(Start_Act.this, Wave_Act.class);
			startActivity(wave);
			break;
			
		case 2:

			Intent neuro = new Intent(Start_Act.this, Infolist_Act.class);
			startActivity(neuro);
			break;

		case 3:

			Intent memory = new Intent(Start_Act.this, DecisionTree_Act.class);
			startActivity(memory);
			// The static counters are reset after startActivity but still before the new activity
			// is created, because the launch runs only after this method returns.
			DecisionTree_Act.modelfromdirectory=0;
			DecisionTree_Act.counterid=0;
			DecisionTree_Act.calccounterid=0;
			Assessment_Act.calccounterid=0;
			Calculation_Act.counterid=0;
			break;

		case 4:

			Intent decisionTree = new Intent(Start_Act.this, ToDo_Act.class);
			startActivity(decisionTree);
			break;

		case 5:

			Intent todo = new Intent(Start_Act.this, Mood_Act.class);
			startActivity(todo);
			break;

		case 6:

			Intent mood = new Intent(Start_Act.this, Wave_Act.class);
			startActivity(mood);
			break;

		default:
			break;
		}
		// Returns the position unchanged, whether or not a case matched.
		return position;
	}

	@Override
	protected void onResume(){

		super.onResume();

		// The slide menu is set up again on each resume before preferences are reloaded.
		SlideMenu.setSlideMenu(this);

		getPrefs();

		// Value "1" follows the system language; "2" to "8" map to de, en, fr, vi, ja, es and it.
		// Any other value, including the default "nr1", leaves the locale untouched. Every
		// matching branch reruns onCreate.
		if(languagePref.equals("1")){
			Locale locale = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage());
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			// Passing null display metrics updates only the configuration.
			getBaseContext().getResources().updateConfiguration(config, null);
			onCreate(null);
		}

		else{ if(languagePref.equals("2")){

			callSwitchLang("de");
		}
		if(languagePref.equals("3")){
			callSwitchLang("en");
		}

		if(languagePref.equals("4")){
			callSwitchLang("fr");
		}

		if(languagePref.equals("5")){
			callSwitchLang("vi");
		}

		if(languagePref.equals("6")){
			callSwitchLang("ja");
		}

		if(languagePref.equals("7")){
			callSwitchLang("es");
		}

		if(languagePref.equals("8")){
			callSwitchLang("it");
		}
		}


	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		finish();
	}

	/**
	 * Inflates main_menu into the options menu; returning true makes it show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		MenuInflater inflater=getMenuInflater();

		inflater.inflate(R.menu.main_menu, menu);

		return true;

	}

	/**
	 * Item handling is delegated to LitleMenu.handleOnItemSelected, and its result is returned as
	 * is.
	 */
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

		return LitleMenu.handleOnItemSelected(item,Start_Act.this);
	}

	/**
	 * Reads the start-screen preferences into fields and shows the stored model count; it needs
	 * the layout already set because of the TextView lookup.
	 */
	private void getPrefs(){

		prefs=PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		checkboxPref= prefs.getBoolean("checkboxPref",true);

		languagePref = prefs.getString("languagePref", "nr1");

		modelcountfirsttime = prefs.getInt("modelcountfirsttime",0);

		modelcount = prefs.getString("modelcount","");

		countmodeldatas=(TextView)findViewById(R.id.start_count_modeldatas);

		countmodeldatas.setText(modelcount);

		// This local prefs shadows the static field, so Start_Act.prefs keeps pointing at the
		// default store after the custom store is read.
		SharedPreferences prefs=getSharedPreferences("myCustomSharedPrefs",Activity.MODE_PRIVATE);

		customPref = prefs.getString("myCusomPref","");

	}

	@SuppressLint("SimpleDateFormat")
	public void start() {

		// start() seeds every default preference for a new install in one commit, then marks the
		// first run as done.
		new Data(Start_Act.this);

		// Hier beginnen wir mit dem Festlegen der Startorte und Namen

		prefs=PreferenceManager.getDefaultSharedPreferences(getBaseContext()); 

		modelcount = "1";

		SharedPreferences.Editor edit = prefs.edit();

		edit.putString("browser_startsite", Settings.Website_Startadress);

		edit.putString("browser_decide_startsite", Settings.Website_Decide_Startadress);

		edit.putString("score", "0");

		edit.putBoolean("browser_loc", false);

		edit.putString("article_number", "20");

		edit.putString("audio_modus", "0");

		edit.putString("audio_modus_todo", "0");

		edit.putString("delete_modus_list", "0");

		edit.putString("delete_modus_note", "0");

		edit.putString("delete_modus_todo", "0");

		edit.putString("delete_modus_mood", "0");

		edit.putString("delete_modus_rssatomlist", "0");

		edit.putString("delete_modus_wavelist", "0");

		edit.putString("delete_modus_modellist_d", "0");

		edit.putString("delete_modus_website", "0");

		edit.putString("delete_modus_modellist", "0");
		
		edit.putString("delete_modus_infolist", "0");

		edit.putString("delete_modus_resultlist", "0");

		edit.putString("delete_modus_myrsslist", "0");

		edit.putString("delete_modus_source", "0");

		edit.putString("ptitle", ""); 

		edit.putString("reg", "0"); 

		edit.putString("link_onoff", "0"); 

		edit.putString("ptitle", ""); 

		edit.putString("pmydeci", ""); 

		edit.putString("mmydeci", "");

		// Persisting 1 makes later getPrefs calls skip the first-run block in onCreate.
		edit.putInt("modelcountfirsttime", 1);

		edit.putString("modelcount", modelcount);

		edit.putString("cachetime", "0");

		edit.putInt("profile_saved", 0);

		edit.putString("result_neuro", "0");

		edit.putString("result_extra", "0");

		edit.putString("result_offen", "0");

		edit.putString("result_vertrag", "0");

		edit.putString("result_gewissen", "0");

		edit.putString("result_naehe", "0");

		edit.putString("result_geben", "0");

		edit.putString("result_dominanz", "0");

		edit.putString("result_kommunikation", "0");

		edit.putString("result_fuehlen", "0");

		edit.putString("result_konflikt", "0");

		edit.putString("result_stress", "0");

		edit.putString("result_weitere", "0");

		edit.putString("result_freizeit_interessen", "0");

		edit.putString("result_leben", "0");

		edit.putString("result_lebensfaktor", "0");

		edit.putInt("sex",1);

		edit.putInt("religion",1);

		edit.putInt("save",1);

		edit.putInt("second_save",0);

		edit.putInt("wave_saved",0);

		edit.putInt("from_list",0);

		edit.putInt("wave_in_direcory",0);

		edit.putString("wave_item_id","0");

		edit.putString("score4_4memory", "0"); 

		edit.putString("score4_5memory", "0"); 

		edit.putString("score4_6memory", "0"); 

		edit.putString("score5_6memory", "0"); 

		edit.putString("score6_6memory", "0"); 

		edit.putString("source_txt", "Google News (RSS/ATOM)");

		edit.putInt("source_id", 1);

		edit.putInt("photo_count", 0);

		edit.putInt("video_count", 0);

		edit.putInt("audio_count", 0);

		edit.putString("language", "de");

		edit.putString("yahoo_language", "de.");

		edit.putInt("news_search", 1);

		edit.putInt("myrss_link", 1);

		// Overwrites the md_tv value of 1 written earlier in onCreate, so after the first launch
		// select case 0 depends on Settings.TV and the score.
		edit.putInt("md_tv", 0);

		edit.putInt("count_mes", 1);

		edit.putInt("saved_result", 0);

		edit.putInt("im_ok", 1);

		edit.putInt("irssatom_ok", 1);

		edit.putInt("il_search", 1);

		edit.putInt("snake_owl", 1);

		edit.putString("info_source", "0");

		// commit() writes synchronously, so the values are stored before the fields below are
		// updated.
		edit.commit(); 

		// The static field is set as well, so code in this process sees the change without
		// reloading preferences.
		Start_Act.modelcountfirsttime=1;

		countmodeldatas.setText("1");

	}

}
