package com.fenrivio.pref;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.fenrivio.database.Db_RSS_Offline;
import com.fenrivio.push.Register;
import com.fenrivio.rss.Source_Act;
import com.fenrivio.startlite.ConnectionDetector;
import com.fenrivio.startlite.Info;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;

import java.io.File;

/**
 * 
 * Diese Klasse verwaltet die Preferences
 * Speichert die Daten in der Preference-Activity
 * und zeigt die an, die später abgefragt werden.
 *
 */


@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Preferences_Fragment extends PreferenceFragment {
	
	protected Context getBaseContext() {
	    return null;
	}

	/* ConnectionDetector ist eine Klasse, die den
	 * Verbindungszustand des Geräts prüft */
	public ConnectionDetector cd;



	/* SharedPreferences ist ein Android-Objekt, das Parameter unkompliziert
	 * eine Anwendung übergibt */
	public static SharedPreferences prefs;

	
	public static boolean SdIsPresent() {
		// Only MEDIA_MOUNTED counts as present; a read-only mount returns false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
		 
		 public void DeleteRecursive(File fileOrDirectory) 
		 {
		    // Children are deleted first because File.delete() does not remove a directory that
		    // still has entries. The directory itself is deleted last.
		    if (fileOrDirectory.isDirectory())
		      for (File child : fileOrDirectory.listFiles())
		        DeleteRecursive(child);

		    fileOrDirectory.delete();
		}

	/* Die erste Auswahl des Spinners beim Öffnen wird übersprungen */
	public static boolean first = true;

	
	/*
	 * Hier wird ein Spinner erzeugt, der die Sprachauswahl des Info-Dienstes beinhaltet
	 * aus einem layout xml-File wird der Spinner erzeugt
	 * */
	
	  public void LanguageSpinner(int icon, String title, int layout) {

		  // The dialog and all toasts use Preferences_Frag_Act.me2 as their context.
		  final Dialog dialog =
                  new Dialog(Preferences_Frag_Act.me2);

		  // requestWindowFeature must come before setContentView; Android throws if features are
		  // requested after content is added.
		  dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

		  dialog.setContentView(layout);

		  dialog.setTitle(title);

		  dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		  
		  WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		  lp.copyFrom(dialog.getWindow().getAttributes());
		  lp.width = WindowManager.LayoutParams.FILL_PARENT;
		  lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		   
		  // The width and height are applied after show(). The copied attributes keep every other
		  // window setting and change only the size, to full width and content height.
		  dialog.show();
		  dialog.getWindow().setAttributes(lp);

		  Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);


		  spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			  
			 
			  
			    public void onItemSelected(AdapterView<?> arg0, View arg1,
			        int position, long arg3) {
			    	
			    	// Spinner fires onItemSelected once when the dialog first lays it out, so that
			    	// first call is skipped and only a later, real choice is saved. After a save,
			    	// first is reset to true so the next dialog again skips its initial call. The
			    	// flag is static and shared by every dialog this method opens.
			    	if(first){
			    		first = false;
			    	} else {
			      first= true;
			      String Inform = "";
			      String yinform = "";
			      // Positions must match the entry order of the spinner in the layout. Position 0,
			      // and any position past 51, fall to the default: "en" with an empty
			      // yahoo_language.
			      switch (position) {
				case 1:
					yinform = "de.";
				      Inform = "de";
					break;
				case 2:
					yinform = "";
				      Inform = "en";
					break;
				case 3:
					yinform = "";
				      Inform = "ru";
					break;
				case 4:
					yinform = "";
				      Inform = "uk";
					break;
				case 5:
					yinform = "";
				      Inform = "tr";
					break;	
				case 6:
					yinform = "";
				      Inform = "kn";
					break;	
				case 7:
					yinform = "";
				      Inform = "cy";
					break;
				case 8:
					yinform = "ie.";
				      Inform = "ga";
					break;
				case 9:
					yinform = "fr.";
				      Inform = "fr";
					break;
				case 10:
					yinform = "it.";
				      Inform = "it";
					break;
				case 11:
					yinform = "gr.";
				      Inform = "el";
					break;
				case 12:
					yinform = "es.";
				      Inform = "es";
					break;	
				case 13:
					yinform = "";
				      Inform = "pt-BR";
					break;
				case 14:
					yinform = "";
				      Inform = "pt-PT";
					break;
				case 15:
					yinform = "ro.";
				      Inform = "ro";
					break;
				case 16:
					yinform = "";
				      Inform = "pl";
					break;
				case 17:
					yinform = "";
				      Inform = "bg";
					break;
				case 18:
					yinform = "";
				      Inform = "lt";
					break;
				case 19:
					yinform = "";
				      Inform = "lv";
					break;
				case 20:
					yinform = "";
				      Inform = "hu";
					break;	
				case 21:
					yinform = "";
				      Inform = "cs";
					break;
				case 22:
					yinform = "";
				      Inform = "sk";
					break;
				case 23:
					yinform = "";
				      Inform = "et";
					break;
				case 24:
					yinform = "";
				      Inform = "no";
					break;	
				case 25:
					yinform = "";
				      Inform = "nn";
					break;
				case 26:
					yinform = "";
				      Inform = "da";
					break;	
				case 27:
					yinform = "";
				      Inform = "nl";
					break;	
				case 28:
					yinform = "";
				      Inform = "fi";
					break;
				case 29:
					yinform = "se.";
				      Inform = "sv";
					break;
				case 30:
					yinform = "";
				      Inform = "sl";
					break;									
				case 31:
					yinform = "";
				      Inform = "sq";
					break;	
				case 32:
					yinform = "";
				      Inform = "mk";
					break;	
				case 33:
					yinform = "";
				      Inform = "hr";
					break;	
				case 34:
					yinform = "";
				      Inform = "bs";
					break;	
				case 35:
					yinform = "";
				      Inform = "sr";
					break;	
				case 36:
					yinform = "vn.";
				      Inform = "vi";
					break;
				case 37:
					yinform = "";
				      Inform = "ko";
					break;
				case 38:
					yinform = "";
				      Inform = "ja";
					break;
				case 39:
					yinform = "hk.";
				      Inform = "zh-TW";
					break;	
				case 40:
					yinform = "hk.";
				      Inform = "zh-CN";
					break;	
				case 41:
					yinform = "";
				      Inform = "haw";
					break;	
				case 42:
					yinform = "";
				      Inform = "fa";
					break;	
				case 43:
					yinform = "";
				      Inform = "ar";
					break;	
				case 44:
					yinform = "";
				      Inform = "hy";
					break;	
				case 45:
					yinform = "";
				      Inform = "iw";
					break;	
				case 46:
					yinform = "in.";
				      Inform = "hi";
					break;	
				case 47:
					yinform = "";
				      Inform = "am";
					break;
				case 48:
					yinform = "";
				      Inform = "id";
					break;
				case 49:
					yinform = "";
				      Inform = "af";
					break;
				case 50:
					yinform = "";
				      Inform = "kg";
					break;
				case 51:
					yinform = "";
				      Inform = "th";
					break;
					
				default:
					yinform = "";
				      Inform = "en";
					break;
				}   

			      
			      prefs = PreferenceManager.getDefaultSharedPreferences(Preferences_Frag_Act.me2);
			      SharedPreferences.Editor ed = prefs.edit();
			      /*
					 * Speichern der Ländereinstellung für die Info-Dienste 
					 * */
			      ed.putString("language", Inform);
			      // Only some positions give yahoo_language a value; for the rest it is saved as
			      // an empty string.
			      ed.putString("yahoo_language",yinform);
			      // commit() writes synchronously before the toast is shown and the dialog is
			      // closed.
			      ed.commit();
			      Toast.makeText(Preferences_Frag_Act.me2, getResources().getString(R.string.toast_language), 
			    		  Toast.LENGTH_SHORT).show();
			      dialog.dismiss();
			    	}
			    }

			 public void onNothingSelected(AdapterView<?> arg0) { 
				 // Resets the flag so the next selection is again treated as the initial callback.
				 first = true;
			 }
			});
		  dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				public void onCancel(DialogInterface dialog) {
					// Cancelling without a choice also resets the flag, so the next dialog skips
					// its initial callback as well.
					first = true;
					
				}
			});
	  }

/* 
 * Diese Methode startet die Preferences und stellt sie dar
 * 
 * */
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every findPreference call below expects its key in preferencescreen; a missing key
		// returns null and the listener call after it would throw.
		addPreferencesFromResource(R.xml.preferencescreen);
		

		/*
		 * In diesem Modus wird die Datenbank geschickt
		 * */
		 
		 
		 Preference MyPref = getPreferenceManager().findPreference("senddatabase");
		   MyPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		     public boolean onPreferenceClick(Preference arg0) { 
		         
		    	 	// Without mounted external storage, only a notice is shown and nothing is
		    	 	// sent.
		    	 	if(!Preferences_Frag_Act.SdIsPresent()){
		    	 		new AlertDialog.Builder(Preferences_Frag_Act.me2)
		    	 			.setTitle(R.string.notice_alertdialog_title)
		    	 			.setMessage(R.string.no_sd_database)
		    	 			.setIcon(R.drawable.icon)
					        .setPositiveButton(R.string.ok, null)
					        .show();
		    	 	}
		    	 	else {
		         // The builder is kept in a static field of Preferences_Frag_Act. The three
		         // buttons send the model database, the result database, or both.
		         Preferences_Frag_Act.alertDialog= new AlertDialog.Builder(Preferences_Frag_Act.me2);
		         Preferences_Frag_Act.alertDialog.setTitle(R.string.error4toSend);
		         Preferences_Frag_Act.alertDialog.setIcon(R.drawable.icon);
		         Preferences_Frag_Act.alertDialog.setMessage(R.string.error4toSend_m);
		         Preferences_Frag_Act.alertDialog.setNegativeButton(R.string.model_database, 
		        		 new DialogInterface.OnClickListener() {
		          
				public void onClick(DialogInterface arg0, int arg1) {
					Preferences_Frag_Act.me2.sendModeldb();
					
				}
			});
		         Preferences_Frag_Act.alertDialog.setNeutralButton(R.string.result_database, 
		        		 new DialogInterface.OnClickListener() {
		          
				public void onClick(DialogInterface arg0, int arg1) {
					Preferences_Frag_Act.me2.sendResultdb();
				}
			});
		         Preferences_Frag_Act.alertDialog.setPositiveButton(R.string.all, new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface arg0, int arg1) {
					Preferences_Frag_Act.me2.sendModelandResultdb();
				}
			});
		         
		         Preferences_Frag_Act.alertDialog.show();
		         
		         
		         
		         
		     return true; 
	
	}
		     // The click counts as handled on both paths.
		     return true;
		    	 	
		     }
		    });
		 
		 
		/*
		 * Zeigt die gespeicherte FenriVio-Nummer an
		 */

 
 final Preference FenrivioNr = getPreferenceManager().findPreference("mydecinr");
 FenrivioNr.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
     public boolean onPreferenceClick(Preference arg0) { 
    	Preference Mydecinr = arg0;
    	SharedPreferences prefs = Mydecinr.getSharedPreferences();
    	String mydecinr =prefs.getString("fenrivio_nr", "");
    	FenrivioNr.setTitle(getResources().getString(R.string.mydecimailtext)+ ": " + mydecinr); 
    	// An empty stored number means none has been saved yet, so a hint is shown instead of the
    	// number.
    	if(mydecinr.equals("")){
    		Toast.makeText(Preferences_Frag_Act.me2, R.string.toast_sign_first, Toast.LENGTH_SHORT).show();
    	} else {
    	Toast.makeText(Preferences_Frag_Act.me2, mydecinr, Toast.LENGTH_SHORT).show();
    	}
         // Returning false leaves the click unhandled, so any default action of the preference
         // still runs. The title is refreshed from the stored number on every click.
         return false;
     }
 });
 

 
 /*
  * Ein Klick auf unterschreiben öffnet den Unterschrift-Dialog,
  * im TV-Modus wird stattdessen eine Info angezeigt
  */
 Preference mypref = getPreferenceManager().findPreference("tosign");
 mypref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	
	public boolean onPreferenceClick(Preference arg0) {
		prefs = PreferenceManager.getDefaultSharedPreferences(Preferences_Frag_Act.me2);
		int mdtv = prefs.getInt("md_tv", 0);
		int tv = Settings.TV;
		// TV mode is active if either the stored md_tv flag or Settings.TV is 1; in that case an
		// info screen replaces the signing dialog.
		if((mdtv == 1)||(tv==1))
		 {
			 Info.ShowInfo(Preferences_Frag_Act.me2,
					 100);
		 } 
		else {
		Preferences_Frag_Act.me2.SignDialog();
		}
		return false;
	}
});
 
 /*
  * Löscht alle bisher gespeicherten RSS-Meldungen*/
 

 Preference MyPref2 = findPreference("deleteoffline");
 MyPref2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
     public boolean onPreferenceClick(Preference arg0) { 
    	 
    	 if(!SdIsPresent()){
 	 		new AlertDialog.Builder(Preferences_Frag_Act.me2)
 	 			.setTitle(R.string.notice_alertdialog_title)
 	 			.setMessage(R.string.no_sd_database)
 	 			.setIcon(R.drawable.icon)
		        .setPositiveButton(R.string.ok, null)
		        .show();
 	 	} else {
    	 
    	AlertDialog.Builder alertSource = new AlertDialog.Builder(Preferences_Frag_Act.me2);
   		 alertSource.setTitle(R.string.error4toSend);
   			alertSource.setIcon(R.drawable.icon);
   			alertSource.setMessage(getResources().getString(R.string.delete_old_offline));
   			
   		 alertSource.setNegativeButton(getResources().getString(R.string.cancel), new
            		//Wenn auf nein geklickt wird
				 	DialogInterface.OnClickListener() {
                 
                 public void onClick(DialogInterface dialog, int which) {
                	
                 }
             });
   		 alertSource.setPositiveButton(getResources().getString(R.string.yes), new
    		//Wenn auf ja geklickt wird
			 	DialogInterface.OnClickListener() {
             
             public void onClick(DialogInterface dialog, int which) {
            	 
            	 	Db_RSS_Offline db_old_offline = 
                         new Db_RSS_Offline(Preferences_Frag_Act.me2);
		 			db_old_offline.deleteAll();
		 			db_old_offline.close();
            	
				  // External storage is checked again when the button is pressed, because it can
				  // change while the dialog is open. Database rows are cleared even if the images
				  // folder cannot be reached.
				  if(FileHandler.SdIsPresent()) {
						// The whole Images folder is deleted, including the folder itself, not
						// just its contents.
						File sdPfad = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Images/");
						DeleteRecursive(sdPfad);
				  }
				  Toast.makeText(Preferences_Frag_Act.me2, getResources().getString(R.string.toast_old_offline), 
				  Toast.LENGTH_SHORT).show();
			            	
             }
         });
   		alertSource.show();
                     
    }   

    return true;
}
        });
		
		
	
 Preference mypref3 = findPreference("setCustomSource");
 
 mypref3.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	
	public boolean onPreferenceClick(Preference preference) {
		
		
		Intent startSearch = new Intent(Preferences_Frag_Act.me2, Source_Act.class);
		// Request code 100 identifies the result of Source_Act.
		startActivityForResult(startSearch, 100);
		return true;
	}
});



	/*
	 * Hier wird der Info-Dienst lokalisiert
	 * */

	


	Preference mypref4 = findPreference("setInfolanguage");
	 
	 mypref4.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		
		public boolean onPreferenceClick(Preference preference) {
			LanguageSpinner(R.drawable.icon, getResources().getString(R.string.select_language),
					R.layout.spinner_language);
			return true;
		}
	});
	
	
	Preference mypref5 = findPreference("push_message");
	
	 mypref5.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		
		public boolean onPreferenceClick(Preference preference) {
			new AlertDialog.Builder(Preferences_Frag_Act.me2)
                    .setTitle(R.string.error4toSend)
                    .setIcon(R.drawable.icon)
                    .setMessage(getResources().getString(R.string.push_long_message))
                    .setNegativeButton(getResources().getString(R.string.push_no),
						
						new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// A new ConnectionDetector is made on each click so the connection
							// state is read at the moment of the tap. Offline, only a toast is
							// shown and registration is left unchanged.
							cd=new ConnectionDetector(Preferences_Frag_Act.me2);
							
							
				 			/*
							 * Ist der Internet-Verbindungsstatus online?
							 */
							
							/*
							 * Wenn nicht wird eine Fehlermeldung ausgegeben*/
							if(!cd.isConnectingToInternet()){
								Toast.makeText(Preferences_Frag_Act.me2, R.string.toast_offline, Toast.LENGTH_SHORT).show();
							} else {
								Register reg = new Register(Preferences_Frag_Act.me2);
								reg.unregister();
							}
							
						}
					}
							)

                    .setPositiveButton(getResources().getString(R.string.push_yes), new
						
						DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// Registration is only attempted when a connection is reported;
							// otherwise only a toast is shown.
							cd=new ConnectionDetector(Preferences_Frag_Act.me2);
				 			/*
							 * Ist der Internet-Verbindungsstatus online?
							 */
							
							/*
							 * Wenn nicht wird eine Fehlermeldung ausgegeben*/
							if(!cd.isConnectingToInternet()){
								Toast.makeText(Preferences_Frag_Act.me2, R.string.toast_offline, Toast.LENGTH_SHORT).show();
							} else {
								Register reg = new Register(Preferences_Frag_Act.me2);
								reg.register();
							}
							
						}
					}
							
							)
                            
					.show();
			return true;
			
		}
	});
	 
	 
	 
	 
	final EditTextPreference mybrowserstart = (EditTextPreference)
			 getPreferenceManager().findPreference("browser_startsite");
	 mybrowserstart.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			// The new start page is forwarded to Settings only when it is non-empty; it is stored
			// only after this listener returns, so it is taken from newValue.
			if((newValue != null) &&(!(newValue.equals("")))){
			 prefs = PreferenceManager.getDefaultSharedPreferences(Preferences_Frag_Act.me2);

			 String Startadress;

			     Startadress =
                         (String) newValue;
                     Settings.setBrowserSite(Preferences_Frag_Act.me2, Startadress);
			}
			
			// Returning true lets the preference store the changed value.
			return true;
		}
	});
	
	
	
	
	final EditTextPreference mybrowserdecidestart = (EditTextPreference)
			 getPreferenceManager().findPreference("browser_decide_startsite");
	 mybrowserdecidestart.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
		
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			// The new decide start page is forwarded only when it is non-empty.
			if((newValue != null)&&
					(!(newValue.equals("")))){
			 prefs= PreferenceManager.getDefaultSharedPreferences(Preferences_Frag_Act.me2);

			 String Decidestartadress;

			 Decidestartadress =
                         (String) newValue;
                     Settings.setBrowserDecideSite(Preferences_Frag_Act.me2, Decidestartadress);
			}
			return true;
		}
	});
 		
	}
		


}
