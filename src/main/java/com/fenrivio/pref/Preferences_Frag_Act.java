/*
 * Settings screen that hosts a preference fragment and reacts to each changed preference key: it
 * switches the app locale and restarts the start screen, shows info or registration dialogs,
 * copies the article count, or opens the sign-up dialog. The sign-up path runs SignDialog, which
 * checks the input and starts SignNowTask. That task makes two multipart POSTs, and the nonce from
 * the first becomes the dispatcher of the second. The task leaves its outcome in static fields and
 * in the activity's nonce_val and loginStatus, which onPostExecute reads on the UI thread to pick
 * a toast and update stored preferences. Separate methods build mail intents that attach the model
 * and/or result database files from external storage.
 */
package com.fenrivio.pref;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.push.Register;
import com.fenrivio.startlite.CustomClient;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MCrypt;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate registers the activity as a listener on the default shared preferences and onDestroy
 * removes it, so onSharedPreferenceChanged is called only in between. Most state is static and is
 * shared by every instance and by the inner task.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("NewApi") 
public class Preferences_Frag_Act extends Activity implements OnSharedPreferenceChangeListener {

	/**
	 * Reassigned to the default shared preferences by nearly every method before use, so it holds
	 * whatever the last caller set.
	 */
	public static SharedPreferences prefs = null;
	/**
	 * Read from the "fenrivio_nr" preference, with "" as the default, when the sign button is
	 * clicked, and passed as the third execute argument.
	 */
	public String fenrivio_nr;
	public static MenuAdapter menuadapter;
	public static ArrayList menuadapterdetails; 
	public static MenuAdapterDetails menu_details;
	public static ListView menulv;
	public static String fenrivio;
	public static String mydecivalue;
	public static AlertDialog.Builder alertDialog;
	/**
	 * Both files are rebuilt from DATABASE_DIRECTORY each time one of the send methods runs.
	 */
	public static File resultfile = null;
	public static File modelfile = null;
	/**
	 * Reused for each response body in SignNowTask; it is replaced by a new builder before every
	 * read.
	 */
	public static StringBuilder total;
	/**
	 * Set by the sign dialog's click handler. onPostExecute later encodes username, emailstring
	 * and passwordstring, and root_name is appended to mydeciurl for both POSTs.
	 */
	static  String username, emailstring, passwordstring, encusername, encemail, encpassword , root_name;
	/**
	 * Set to 1 once client.execute returns a response object. It is read together with checkstatus
	 * in onPostExecute.
	 */
	public static int send;
	/**
	 * Written by SignNowTask on its background thread from the JSON "nonce" and "status" fields,
	 * and read back on the UI thread in onPostExecute.
	 */
	String loginStatus, nonce_val;

	public static File root = null;
	/**
	 * File(parent, child) resolves the child against the parent even though it starts with "/", so
	 * this points at <external storage>/FenriVio/Decision_Premium/Databases.
	 */
	public static final File DATABASE_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Databases/");
	/**
	 * These names are resolved against DATABASE_DIRECTORY by the send methods.
	 */
	public static String modelfilename = "model.db";
	public static String resultfilename = "result.db";

	/**
	 * Set in onCreate; the "senddatabase" dialog uses it as its context.
	 */
	public static Preferences_Frag_Act me2 = null; 
	/**
	 * Base address for both sign-up POSTs; root_name is appended to it.
	 */
	public static String mydeciurl = "https://www.decision-service.example";
	/**
	 * 1 marks a failed network or parse step in SignNowTask, and 0 marks success. onPostExecute
	 * tests it before looking at loginStatus.
	 */
	public static int checkstatus = 0;
	public Context mContext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_layout);		
		me2 = this;
		// onSaveInstanceState always stores an entry, so any recreated instance, for example after
		// a rotation, lands here. finish() does not return early, so the rest of onCreate still
		// runs.
		if(savedInstanceState != null){
			final Context ctx = this;
			// restored from a saved state: go back to the start screen
			finish();
			Intent inte = new Intent(ctx.getApplicationContext(), Start_Act.class);
			startActivity(inte);

		}

		// Tints the parent of the window title view dark grey, rgb(72, 70, 72). It is skipped when
		// there is no title view, for example when the window has no title bar.
		View actionBarTitleView = getWindow().findViewById(android.R.id.title);
		if (actionBarTitleView != null) {
			ViewParent titlesParent = actionBarTitleView.getParent();
			if (titlesParent != null && titlesParent instanceof View) {
				((View) titlesParent).setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}
		SlideMenu.createSlideMenu(this);


		// Puts a fresh Preferences_Fragment into the placeholder; the fragment supplies the
		// preference keys handled below.
		final FragmentTransaction ft = getFragmentManager().beginTransaction();    		
		ft.replace(R.id.placeHolder, new Preferences_Fragment());
		ft.commit();
		// Registration happens after the fragment commit; onDestroy undoes it.
		PreferenceManager.getDefaultSharedPreferences(getBaseContext()).registerOnSharedPreferenceChangeListener(this);

		// Opens Info's screen number 8.
		ImageButton bt_info = (ImageButton) findViewById(R.id.si_show_more_info);    		
		bt_info.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Info.ShowInfo(Preferences_Frag_Act.this, 8);	
			}
		});

		// Unlike onBackPressed, this leaves the activity running under the new start screen.
		ImageButton bt_changeTree = (ImageButton) findViewById(R.id.select_tree);    		
		bt_changeTree.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				//set id counter for DecisionTrees from the DB to the beginning
				DecisionTree_Act.counterid = 0;
				Intent intent = new Intent(Preferences_Frag_Act.this, Start_Act.class);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	
	/**
	 * The marker value is never read. Its only role is to make the bundle non-null so that
	 * onCreate treats the recreation as a restart.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}    	

	/**
	 * Finishing after the start screen opens keeps this activity off the back stack.
	 */
	@Override
	public void onBackPressed() {  
		//set id counter for DecisionTrees from the DB to the beginning  
		DecisionTree_Act.counterid = 0;		
		Intent intent = new Intent(Preferences_Frag_Act.this, Start_Act.class); 
		startActivity(intent);
		finish();
	} 
	@Override
	protected void onResume() {
		super.onResume();      	         	
		// Refreshes the slide menu each time the screen returns to the foreground.
		SlideMenu.setSlideMenu(this); 
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.play_store_menu, menu);
		return true;
	}

	@Override
	@SuppressLint({ "NewApi", "NewApi", "NewApi" }) 
	public boolean onOptionsItemSelected(MenuItem item) {
		// All menu handling is delegated to LitleMenu, which receives this activity.
		return LitleMenu.handleOnItemSelected(item,this);
	}

	/**
	 * Each key is tested on its own rather than with else-if. Because a key equals only one
	 * string, at most one block runs per change.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if(key.equals("languagePref"))
		{
			// A missing value yields "Nothing", which matches none of the codes, so nothing
			// happens.
			String s = sharedPreferences.getString(key, "Nothing");
			if(s.equals("1")) //use the system language and go back to the start screen
			{
				// Only the language of the system locale is kept. For example, a system locale of
				// en_US becomes Locale("en"). The update passes null display metrics, whereas
				// callSwitchLang passes the current ones.
				Locale loc = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage());	
				Locale.setDefault(loc);			
				Configuration config = new Configuration();
				config.locale = loc;
				getBaseContext().getResources().updateConfiguration(config, null);	
				DecisionTree_Act.counterid = 0;
				Intent intent = new Intent(Preferences_Frag_Act.this, Start_Act.class);
				// NO_HISTORY keeps the start screen out of the back stack once the user leaves it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);	
				finish();
			}
			else {
				// Codes "2" to "8" each map to one language code. Any other value, such as "9",
				// changes nothing.
				if(s.equals("2")) {					
					callSwitchLang("de");
				}
				if(s.equals("3")) {					
					callSwitchLang("en");
				}
				if(s.equals("4")) {					
					callSwitchLang("fr");
				}
				if(s.equals("5")) {					
					callSwitchLang("vi");
				}
				if(s.equals("6")) {					
					callSwitchLang("ja");
				}
				if(s.equals("7")) {					
					callSwitchLang("es");
				}
				if(s.equals("8")) {					
					callSwitchLang("it");
				}
			}
		}
		// Only shows an information dialog. The yes button has no listener and just closes it; no
		// send method is called here.
		if(key.equals("senddatabase"))
		{
			new AlertDialog.Builder(me2)
			.setTitle(R.string.send_db)
			.setMessage(R.string.send_modelresult_db)
			.setIcon(R.drawable.ic_fenrivio)
			.setPositiveButton(R.string.yes, null)
			.show();
		}
		if(key.equals("number_article"))
		{
			// Copies the value to "article_number", with "20" as the default. That write fires
			// this listener again with key "article_number", which matches no block, so there is
			// no loop.
			String s = sharedPreferences.getString(key, "20");   			 
			prefs = PreferenceManager.getDefaultSharedPreferences (this.getBaseContext() );
			SharedPreferences.Editor edit = prefs.edit(); 
			edit.putString( "article_number", s);	
			edit.commit();			    			
		}     		
		if(key.equals("tosign"))
		{
			prefs = PreferenceManager.getDefaultSharedPreferences(this);			
			boolean showTv = false;
			// When either the stored md_tv flag or Settings.TV equals 1, Info screen 100 is shown
			// in place of the sign dialog.
			if( prefs.getInt("md_tv", 0) == 1 || Settings.TV == 1 )    {
				showTv = true;
				Info.ShowInfo(Preferences_Frag_Act.this, 100);
			}
			if(showTv == false)
			{
				SignDialog();
			}
		}

		if(key.equals("push_message"))
		{
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle(R.string.registration_for_notification);			
			alertDialog.setIcon(R.drawable.ic_fenrivio);			
			alertDialog.setMessage(getResources().getString(R.string.notification_Info));
			// Each button builds its own Register; cancel unregisters and register registers.
			alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {            		
					//unregister
					Register register = new Register(Preferences_Frag_Act.this);
					register.unregister();            		
				}
			});
			alertDialog.setPositiveButton(getResources().getString(R.string.register), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					//register
					Register register = new Register(Preferences_Frag_Act.this);
					register.register();
				}    		
			});
			alertDialog.show();
		}
	}


	public boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}


	/**
	 * Stores s under "mydecipw_test" with a synchronous commit.
	 */
	public void saveNewText(String s)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences (this.getBaseContext());
		SharedPreferences.Editor edit = prefs.edit(); 
		edit.putString("mydecipw_test", s); 
		edit.commit(); 

	}
	/**
	 * Returns the hex string saved as "pmydeci" by a successful sign-up, or "" if none has been
	 * saved.
	 */
	public String getEncripted()
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());  
		return  prefs.getString("pmydeci", "");
	}
	public void OnPreferenceClickListener(Preference preference, String key) 
	{
		if(key.equals("senddatabase")) {
		}  

		if(key.equals("mydecinr")) {
			//nothing to implement
		}


	}

	/**
	 * The standard AsyncTask flow: onPreExecute shows a toast on the UI thread, doInBackground
	 * makes both requests on a worker thread, and onPostExecute reads the fields that were left
	 * behind. It always returns null, so results travel only through the fields.
	 */
	class SignNowTask extends AsyncTask<String, Void, String>
	{
		final Preferences_Frag_Act activity;

		SignNowTask(Preferences_Frag_Act activity)
		{
			this.activity = activity;
		}

		@Override
		protected String doInBackground(String... params)
		{ 
			// The caller passes (email, password, fenrivio_nr, name), so index 1 is the password
			// sent as "pw" and index 3 is the name sent as "user"; reordering the execute()
			// arguments changes what the server receives.
			String nr_temp = params[1];
			// Overwrites the static username with the same value the click handler already set.
			username = params[3];
			try {
				try{
					// Both requests use a 3000 ms connection timeout and a 5000 ms socket timeout.
					// A timeout surfaces as an IOException and is caught below.
					HttpClient client = CustomClient.getHttpsClient (new DefaultHttpClient());
					HttpPost post = new HttpPost(mydeciurl + root_name);   
					BasicHttpParams my_httpParams = new BasicHttpParams();  
					// Set connection timeout 
					HttpConnectionParams.setConnectionTimeout(my_httpParams, 3000); 
					// Set socket timeout
					HttpConnectionParams.setSoTimeout(my_httpParams, 5000); 

					post.setParams(my_httpParams);
					MultipartEntity mpEntity = new MultipartEntity();
					// The first request carries fixed parts only. The JSON reply is expected to
					// hold a "nonce".
					mpEntity.addPart("dispatcher", new StringBody("add")); 
					mpEntity.addPart("call", new StringBody("put"));

					post.setEntity(mpEntity);
					HttpResponse response = client.execute(post);
					send = 1;
					if (response == null){ 
						send = 0;
					}
					BufferedReader reader2;
					InputStream result;		
					HttpEntity entity = response.getEntity();
					// Buffers the whole body so that getContent can be read line by line
					// afterwards.
					BufferedHttpEntity entity2 = new BufferedHttpEntity(entity);
					result = entity2.getContent();

					JSONObject objJSONObject = null;
					reader2 = new BufferedReader(new InputStreamReader(result));
					String line = null;
					total = new StringBuilder();
					// Lines are joined without separators, which keeps JSON text intact.
					while ((line = reader2.readLine()) != null)
					{ 
						total.append(line);
					}
					String finalJSON = total.toString();			
					// An empty body or one containing "html" counts as a failed step: checkstatus
					// becomes 1, and onPostExecute then shows the connection-problem toast
					// whatever loginStatus holds.
					if(finalJSON.equals("") || finalJSON.contains("html") || finalJSON == null)
					{
						activity.nonce_val = "";
						checkstatus = 1;				
						return null;
					}
					try {
						// A parse failure is only logged and leaves the object null, which the
						// next check turns into checkstatus 1.
						objJSONObject = new JSONObject(finalJSON);
					} catch (JSONException e) { 
						e.printStackTrace();
					}	

					activity.nonce_val = "";
					if (objJSONObject == null) {
						checkstatus = 1;
						return null;
					}
					try {
						// A missing "nonce" key is only logged. nonce_val stays "" and the second
						// request is still sent.
						activity.nonce_val = objJSONObject.get("nonce").toString();
					} catch (JSONException e) { 
						e.printStackTrace(); 
					}

					//2.connect to a link to register				
					checkstatus = 0;
					client = CustomClient.getHttpsClient (new DefaultHttpClient());
					post = new HttpPost(mydeciurl + root_name);   
					my_httpParams = new BasicHttpParams();  
					// Set connection timeout 
					HttpConnectionParams.setConnectionTimeout(my_httpParams, 3000); 
					// Set socket timeout
					HttpConnectionParams.setSoTimeout(my_httpParams, 5000); 

					post.setParams(my_httpParams);
					mpEntity = new MultipartEntity();
					// The second request sends the nonce as dispatcher together with the name and
					// password parts.
					mpEntity.addPart("dispatcher", new StringBody(activity.nonce_val)); 
					mpEntity.addPart("user", new StringBody(username));  	
					mpEntity.addPart("pw", new StringBody(nr_temp));			
					post.setEntity(mpEntity);
					response = client.execute(post);
					send = 1;
					if (response == null){ 
						send = 0;
					}

					entity = response.getEntity();
					entity2 = new BufferedHttpEntity(entity);
					result = entity2.getContent();

					objJSONObject = null;
					reader2 = new BufferedReader(new InputStreamReader(result));
					line = null;
					total = new StringBuilder();
					while ((line = reader2.readLine()) != null)
					{ 
						total.append(line);
					}
					finalJSON = total.toString();
					if(finalJSON.equals("") || finalJSON.contains("html") || finalJSON == null)
					{
						activity.loginStatus = "";
						checkstatus = 1;			
						return null;
					}
					try {
						objJSONObject = new JSONObject(finalJSON);
					} catch (JSONException e) {
						e.printStackTrace(); 
					} 

					activity.loginStatus = "";
					if (objJSONObject == null) {
						checkstatus = 1;
						return null;
					}
					try {
						// The "status" value from the second response becomes activity.loginStatus.
						// onPostExecute treats "ok" as success, "error" as a sign error and "" as
						// a connection problem.
						activity.loginStatus = objJSONObject.get("status").toString();				    
					} catch (JSONException e) { 
						e.printStackTrace();
					}
					// Ensures onPostExecute can call equals on loginStatus.
					if(activity.loginStatus == null) activity.loginStatus = "";

					checkstatus = 0;

				}catch (ClientProtocolException e) {
					checkstatus = 1;
				}
			} catch (IOException e) {
				checkstatus = 1;
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Runs on the UI thread before the background work starts.
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.prep_register), Toast.LENGTH_LONG).show();
		}

		@Override
		protected void onPostExecute(String unused)
		{
			prefs = PreferenceManager.getDefaultSharedPreferences (activity.getBaseContext());

			// Only after both flags pass is loginStatus checked. Any status other than "ok" stores reg
			// = "0", so a failed attempt clears an earlier "1".
			if(send == 0 || checkstatus == 1)
			{
				Toast.makeText(activity.getApplicationContext(), R.string.problems_with_connection, Toast.LENGTH_SHORT).show();
			}
			else
			{
				if(activity.loginStatus.equals("ok"))
				{  
					Toast.makeText(activity.getApplicationContext(), R.string.successfully_sign, Toast.LENGTH_SHORT).show();
					// All three values are reset to null first, so a failed encryption stores null
					// rather than a value from an earlier sign-up. Each value is passed through
					// mc.encrypt and then MCrypt.bytesToHex.
					MCrypt mc = new MCrypt();
					encusername = null;
					encemail = null;
					encpassword = null;
					try {
						encusername = MCrypt.bytesToHex (mc.encrypt(username));
						encemail = MCrypt.bytesToHex (mc.encrypt(emailstring));
						encpassword = MCrypt.bytesToHex (mc.encrypt(passwordstring));

					} catch (Exception e) {
						e.printStackTrace();
					}  

					prefs = PreferenceManager.getDefaultSharedPreferences (activity.getApplicationContext());
					SharedPreferences.Editor edit = prefs.edit();   		
					edit.putString("umydeci", encusername);
					edit.putString("emydeci", encemail);
					edit.putString("pmydeci", encpassword);   
					edit.putString("reg", "1");
					edit.commit(); 
				} 
				else {
					prefs = PreferenceManager.getDefaultSharedPreferences (activity.getApplicationContext());
					SharedPreferences.Editor edit = prefs.edit();   
					edit.putString("reg", "0"); 
					edit.commit(); 
				}

				// These toasts come after reg has been written. A status other than "ok", "error"
				// or "", such as "denied", stores reg = "0" and shows no toast.
				if(activity.loginStatus.equals("error"))
				{
					Toast.makeText(activity.getApplicationContext(), R.string.sign_error, Toast.LENGTH_SHORT).show();
				}
				if(activity.loginStatus.equals(""))
				{
					Toast.makeText(activity.getApplicationContext(), R.string.problems_with_connection, Toast.LENGTH_SHORT).show();
				}  
			}
		}

	}



	/**
	 * Builds the sign-up dialog at full screen width, prefills the email field from device
	 * accounts, and starts SignNowTask only after the fields pass the checks.
	 */
	public void SignDialog()
	{

		final Dialog sign = new Dialog(this);
		sign.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		sign.setContentView(R.layout.sign);
		sign.setTitle(R.string.prepare_sign);
		sign.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.ic_fenrivio);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// The width and height are changed on a copy of the window attributes and applied after
		// show().
		lp.copyFrom(sign.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		sign.show();
		sign.getWindow().setAttributes(lp);

		String possibleEmail = null;
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		// The loop keeps the last matching account name and shows a toast for each match. For
		// example, with two email accounts both are toasted and the field gets the second one.
		Account[] accounts = AccountManager.get(this).getAccounts();

		for (Account account : accounts) {
			if(emailPattern.matcher(account.name).matches()) { 
				possibleEmail = account.name;  
				Toast.makeText(getApplicationContext(), possibleEmail, Toast.LENGTH_SHORT).show();
			}
		}

		if(possibleEmail == null)
			possibleEmail = "E-Mail"; //default value = e-mail
		EditText text0 = ((EditText)sign.findViewById(R.id.e_mail));
		text0.setText(possibleEmail);
		Button bt = (Button) sign.findViewById(R.id.sign_now);
		bt.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) { 
				EditText text = ((EditText)sign.findViewById(R.id.mydeciname));
				EditText text2 = ((EditText)sign.findViewById(R.id.e_mail));
				EditText text3 = ((EditText)sign.findViewById(R.id.pw));

				String temp = text.getText().toString(); 
				emailstring = text2.getText().toString();
				passwordstring = text3.getText().toString();

				//check the fields
				if(!temp.equals("") && !emailstring.equals("") && !passwordstring.equals("") )
				{
					// email input: nonsense
					if(!isEmailValid(emailstring))
						Toast.makeText(getApplicationContext(), R.string.email_not_valid, Toast.LENGTH_SHORT).show();
					else{

						prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
						fenrivio_nr = prefs.getString("fenrivio_nr", "");
						Locale loc = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage());
						if(loc.toString().equals("de"))
						{
							root_name = "";
						}
						else {
							root_name  = "";
						}
						// The dialog closes before the task starts. The execute argument order
						// must match the indexes read in doInBackground.
						sign.dismiss();
						username = temp;
						new SignNowTask(Preferences_Frag_Act.this).execute(emailstring, passwordstring, fenrivio_nr, temp);
					}
				}
				else
				{
					//fill all the 3 fields 
					Toast.makeText(getApplicationContext(), R.string.fill_fields, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override  
	public void onDestroy(){    	
		// Unregistering stops change callbacks from reaching a destroyed activity.
		PreferenceManager.getDefaultSharedPreferences(getBaseContext()).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();    	
		finish();
	}

	@Override
	public void onStop() {
		super.onStop();    		
	}

	/**
	 * Takes a bare language code such as "de". It sets it as the default locale, updates the base
	 * resources with the current display metrics, and then restarts the start screen so that new
	 * screens load strings for that locale.
	 */
	public void callSwitchLang(String s){
		Locale loc = new Locale(s); 	
		Locale.setDefault(loc);			
		Configuration config = new Configuration();
		config.locale = loc;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());		
		DecisionTree_Act.counterid = 0;
		Intent intent = new Intent(Preferences_Frag_Act.this, Start_Act.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);   
		finish();
	}    

	public static boolean SdIsPresent() {    	 
		// True only for MEDIA_MOUNTED. A read-only mount reports a different state and gives
		// false.
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);       
	}

	/**
	 * Needs both model.db and result.db to exist and be readable. If they do, both go as file URIs
	 * in one ACTION_SEND_MULTIPLE intent, started directly without a chooser; otherwise a dialog
	 * names the expected paths. Always returns true.
	 */
	public boolean sendModelandResultdb() {  


		Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);  
		intent.setType("text/plain");  
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {  
				getResources().getString(R.string.mail_des)});  
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_object)); 


		intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.mail_text1) + getResources().getString(R.string.mail_text2) + "\n" + 
				getResources().getString(R.string.get_here) + " " + "https://play.google.com/store/apps/details?id=com.fenrivio.startlite");
		{

			root = DATABASE_DIRECTORY;
			modelfile = new File(root, modelfilename); 
			resultfile = new File(root, resultfilename);

			if(resultfile.exists() && resultfile.canRead() && modelfile.exists() && modelfile.canRead())
			{			 
				//attach both databases to one mail
				ArrayList<Uri> uris = new ArrayList<Uri>();
				String[] fileNames = {modelfile.getPath(), resultfile.getPath()};
				for (String fileWithinMyDir : fileNames) { 
					File fileIn = new File(fileWithinMyDir);  
					Uri u = Uri.fromFile(fileIn);
					uris.add(u);
				} 

				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
				startActivity(intent);
			}
			else  {
				new AlertDialog.Builder(this)
				.setTitle(R.string.send_db)
				.setMessage(getResources().getString(R.string.send_dbs_info) + "("+ "sdcard" + "/FenriVio/Decision_Premium/Databases/" + "model.db  ./result.db) " + getResources().getString(R.string.db_not_created))
				.setIcon(R.drawable.ic_fenrivio)
				.setPositiveButton(R.string.yes, null)
				.show();		
			} 
		} 
		return true;    		
	}

	/**
	 * Attaches result.db alone through an app chooser, or shows the not-created dialog. Always
	 * returns true.
	 */
	public boolean sendResultdb() { 

		Intent intent = new Intent(android.content.Intent.ACTION_SEND);  
		intent.setType("text/plain");  
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {  
				getResources().getString(R.string.mail_des)});    
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_object)); 

		intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.mail_text1) + getResources().getString(R.string.mail_text2) + "\n" + 
				getResources().getString(R.string.get_here) + " " + "https://play.google.com/store/apps/details?id=com.fenrivio.startlite");
		{
			root = DATABASE_DIRECTORY;
			resultfile = new File(root, resultfilename);

			if(resultfile.exists() && resultfile.canRead())
			{	 

				intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://"+resultfile));
				startActivity(Intent.createChooser(intent, getResources().getString(R.string.send_results_via)));   
			}
			else  {
				new AlertDialog.Builder(this)
				.setTitle(R.string.send_db)
				.setMessage(getResources().getString(R.string.send_db_info) + "("+ "sdcard" + "/FenriVio/Decision_Premium/Databases/" + "result.db) " + getResources().getString(R.string.db_not_created))
				.setIcon(R.drawable.ic_fenrivio)
				.setPositiveButton(R.string.yes, null)
				.show();		
			} 
		} 
		return true;    		
	}

	/**
	 * Same flow as sendResultdb, but for model.db. Always returns true.
	 */
	public boolean sendModeldb() { 
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);  
		intent.setType("text/plain");  
		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {  
				getResources().getString(R.string.mail_des)});    
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_object)); 

		intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.mail_text1) + getResources().getString(R.string.mail_text2) + "\n" + 
				getResources().getString(R.string.get_here)  + " " + "https://play.google.com/store/apps/details?id=com.fenrivio.startlite");
		{
			root = DATABASE_DIRECTORY;
			modelfile = new File(root, modelfilename); 

			if(modelfile.exists() && modelfile.canRead())
			{	 

				intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://"+modelfile)); 
				startActivity(Intent.createChooser(intent, getResources().getString(R.string.send_results_via)));   
			}
			else  {
				new AlertDialog.Builder(this)
				.setTitle(R.string.send_db)
				.setMessage(getResources().getString(R.string.send_db_info) + "("+ "sdcard" + "/FenriVio/Decision_Premium/Databases/" + "model.db) " + getResources().getString(R.string.db_not_created))
				.setIcon(R.drawable.ic_fenrivio)
				.setPositiveButton(R.string.yes, null)
				.show();		
			} 
		} 
		return true;    		
	}

}
