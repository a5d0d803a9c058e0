/*
 * Builds the app's settings screen from the preference XML and attaches click and change handlers
 * that carry out each setting's action. These actions include sending databases, showing the
 * stored number, opening the sign dialog or an info, deleting offline RSS entries and their
 * images, picking a custom source, choosing the info-service language in a spinner dialog, push
 * registration and browser start pages. Every dialog, toast and preference lookup uses the static
 * activity Preferences_Frag_Act.me2 as its context, so that activity must be set before any
 * handler runs. The static fields prefs and first are shared by all instances and all open
 * dialogs.
 */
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

	
	/**
	 * Returns true only when the storage state equals MEDIA_MOUNTED. A read-only mount reports a
	 * different state and yields false.
	 */
	public static boolean SdIsPresent() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
		 
		 /**
		  * Deletes depth first: each child of a directory is removed before the directory itself.
		  * A plain file skips the loop and is deleted directly.
		  */
		 public void DeleteRecursive(File fileOrDirectory) 
		 {
		    if (fileOrDirectory.isDirectory())
		      for (File child : fileOrDirectory.listFiles())
		        DeleteRecursive(child);

		    // This runs after the loop because File.delete does not remove a directory that still
		    // has entries. The boolean result is ignored, so a failed deletion passes silently.
		    fileOrDirectory.delete();
		}

	/* Die erste Auswahl des Spinners beim Öffnen wird übersprungen */
	public static boolean first = true;

	
	/*
	 * Hier wird ein Spinner erzeugt, der die Sprachauswahl des Info-Dienstes beinhaltet
	 * aus einem layout xml-File wird der Spinner erzeugt
	 * */
	
	  public void LanguageSpinner(int icon, String title, int layout) {

		  // The dialog is built on the static activity and not on this fragment's own context.
		  final Dialog dialog =
                  new Dialog(Preferences_Frag_Act.me2);

		  // Window features must be requested before content is set, so this call has to precede
		  // setContentView.
		  dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);

		  // The layout passed in must contain a Spinner with id R.id.spinner, because the dialog
		  // looks it up after show().
		  dialog.setContentView(layout);

		  dialog.setTitle(title);

		  dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		  
		  // Copies the window's current attributes and changes only the size: full width, and
		  // height wrapped to the content.
		  WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		  lp.copyFrom(dialog.getWindow().getAttributes());
		  lp.width = WindowManager.LayoutParams.FILL_PARENT;
		  lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		   
		  dialog.show();
		  // The copied attributes are applied after show(), once the dialog's window has been set
		  // up.
		  dialog.getWindow().setAttributes(lp);

		  // Setting the listener here lets the spinner report its initial selection when it is
		  // laid out. The static first flag exists to swallow that call.
		  Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);


		  spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			  
			 
			  
			    public void onItemSelected(AdapterView<?> arg0, View arg1,
			        int position, long arg3) {
			    	
			    	// The first callback after the dialog opens is ignored. Only a later, real
			    	// choice stores a language.
			    	if(first){
			    		first = false;
			    	} else {
			      // The flag is set back to true after a handled choice, so the next dialog again
			      // skips its first callback.
			      first= true;
			      String languageCode = "";
			      String yahooLanguage = "";
			      // Maps the list position to two stored strings. Position 9 stores language "fr"
			      // and yahoo_language "fr.", and position 2 stores "en" with an empty
			      // yahoo_language. Positions 39 and 40 both use "hk.".
			      switch (position) {
				case 1:
					yahooLanguage = "de.";
				      languageCode = "de";
					break;
				case 2:
					yahooLanguage = "";
				      languageCode = "en";
					break;
				case 3:
					yahooLanguage = "";
				      languageCode = "ru";
					break;
				case 4:
					yahooLanguage = "";
				      languageCode = "uk";
					break;
				case 5:
					yahooLanguage = "";
				      languageCode = "tr";
					break;	
				case 6:
					yahooLanguage = "";
				      languageCode = "kn";
					break;	
				case 7:
					yahooLanguage = "";
				      languageCode = "cy";
					break;
				case 8:
					yahooLanguage = "ie.";
				      languageCode = "ga";
					break;
				case 9:
					yahooLanguage = "fr.";
				      languageCode = "fr";
					break;
				case 10:
					yahooLanguage = "it.";
				      languageCode = "it";
					break;
				case 11:
					yahooLanguage = "gr.";
				      languageCode = "el";
					break;
				case 12:
					yahooLanguage = "es.";
				      languageCode = "es";
					break;	
				case 13:
					yahooLanguage = "";
				      languageCode = "pt-BR";
					break;
				case 14:
					yahooLanguage = "";
				      languageCode = "pt-PT";
					break;
				case 15:
					yahooLanguage = "ro.";
				      languageCode = "ro";
					break;
				case 16:
					yahooLanguage = "";
				      languageCode = "pl";
					break;
				case 17:
					yahooLanguage = "";
				      languageCode = "bg";
					break;
				case 18:
					yahooLanguage = "";
				      languageCode = "lt";
					break;
				case 19:
					yahooLanguage = "";
				      languageCode = "lv";
					break;
				case 20:
					yahooLanguage = "";
				      languageCode = "hu";
					break;	
				case 21:
					yahooLanguage = "";
				      languageCode = "cs";
					break;
				case 22:
					yahooLanguage = "";
				      languageCode = "sk";
					break;
				case 23:
					yahooLanguage = "";
				      languageCode = "et";
					break;
				case 24:
					yahooLanguage = "";
				      languageCode = "no";
					break;	
				case 25:
					yahooLanguage = "";
				      languageCode = "nn";
					break;
				case 26:
					yahooLanguage = "";
				      languageCode = "da";
					break;	
				case 27:
					yahooLanguage = "";
				      languageCode = "nl";
					break;	
				case 28:
					yahooLanguage = "";
				      languageCode = "fi";
					break;
				case 29:
					yahooLanguage = "se.";
				      languageCode = "sv";
					break;
				case 30:
					yahooLanguage = "";
				      languageCode = "sl";
					break;									
				case 31:
					yahooLanguage = "";
				      languageCode = "sq";
					break;	
				case 32:
					yahooLanguage = "";
				      languageCode = "mk";
					break;	
				case 33:
					yahooLanguage = "";
				      languageCode = "hr";
					break;	
				case 34:
					yahooLanguage = "";
				      languageCode = "bs";
					break;	
				case 35:
					yahooLanguage = "";
				      languageCode = "sr";
					break;	
				case 36:
					yahooLanguage = "vn.";
				      languageCode = "vi";
					break;
				case 37:
					yahooLanguage = "";
				      languageCode = "ko";
					break;
				case 38:
					yahooLanguage = "";
				      languageCode = "ja";
					break;
				case 39:
					yahooLanguage = "hk.";
				      languageCode = "zh-TW";
					break;	
				case 40:
					yahooLanguage = "hk.";
				      languageCode = "zh-CN";
					break;	
				case 41:
					yahooLanguage = "";
				      languageCode = "haw";
					break;	
				case 42:
					yahooLanguage = "";
				      languageCode = "fa";
					break;	
				case 43:
					yahooLanguage = "";
				      languageCode = "ar";
					break;	
				case 44:
					yahooLanguage = "";
				      languageCode = "hy";
					break;	
				case 45:
					yahooLanguage = "";
				      languageCode = "iw";
					break;	
				case 46:
					yahooLanguage = "in.";
				      languageCode = "hi";
					break;	
				case 47:
					yahooLanguage = "";
				      languageCode = "am";
					break;
				case 48:
					yahooLanguage = "";
				      languageCode = "id";
					break;
				case 49:
					yahooLanguage = "";
				      languageCode = "af";
					break;
				case 50:
					yahooLanguage = "";
				      languageCode = "kg";
					break;
				case 51:
					yahooLanguage = "";
				      languageCode = "th";
					break;
					
				// Position 0 and any position above 51 fall back to "en" with an empty
				// yahoo_language.
				default:
					yahooLanguage = "";
				      languageCode = "en";
					break;
				}   

			      
			      // This replaces the shared static prefs with the activity's default
			      // SharedPreferences before writing both keys.
			      prefs = PreferenceManager.getDefaultSharedPreferences(Preferences_Frag_Act.me2);
			      SharedPreferences.Editor ed = prefs.edit();
			      /*
					 * Speichern der Ländereinstellung für die Info-Dienste 
					 * */
			      ed.putString("language", languageCode);
			      ed.putString("yahoo_language",yahooLanguage);
			      // commit writes both keys together, synchronously, before the toast is shown.
			      ed.commit();
			      Toast.makeText(Preferences_Frag_Act.me2, getResources().getString(R.string.toast_language), 
			    		  Toast.LENGTH_SHORT).show();
			      // The dialog closes only after a real selection has been saved. Reselecting the
			      // current item does not trigger this path.
			      dialog.dismiss();
			    	}
			    }

			 // This also re-arms the skip so the next opening behaves like the first one.
			 public void onNothingSelected(AdapterView<?> arg0) { 
				 first = true;
			 }
			});
		  dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				// If the dialog is cancelled without a choice, first may still be false. Resetting
				// it here keeps the next dialog from saving its initial callback.
				public void onCancel(DialogInterface dialog) {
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
		// The preference XML must be loaded before any findPreference call below, or those lookups
		// find nothing.
		addPreferencesFromResource(R.xml.preferencescreen);
		

		/*
		 * In diesem Modus wird die Datenbank geschickt
		 * */
		 
		 
		 Preference MyPref = getPreferenceManager().findPreference("senddatabase");
		   // With no mounted storage only a notice is shown. Otherwise the user chooses which
		   // database to send.
		   MyPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		     public boolean onPreferenceClick(Preference arg0) { 
		         
		    	 	// This check uses the activity's SdIsPresent, while the delete handler below
		    	 	// uses this class's own method.
		    	 	if(!Preferences_Frag_Act.SdIsPresent()){
		    	 		new AlertDialog.Builder(Preferences_Frag_Act.me2)
		    	 			.setTitle(R.string.notice_alertdialog_title)
		    	 			.setMessage(R.string.no_sd_database)
		    	 			.setIcon(R.drawable.icon)
					        .setPositiveButton(R.string.ok, null)
					        .show();
		    	 	}
		    	 	else {
		         // The builder is kept in the activity's static alertDialog field rather than a
		         // local variable.
		         Preferences_Frag_Act.alertDialog= new AlertDialog.Builder(Preferences_Frag_Act.me2);
		         Preferences_Frag_Act.alertDialog.setTitle(R.string.error4toSend);
		         Preferences_Frag_Act.alertDialog.setIcon(R.drawable.icon);
		         Preferences_Frag_Act.alertDialog.setMessage(R.string.error4toSend_m);
		         // Negative sends the model database, neutral sends the result database, and
		         // positive sends both.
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
		     // Both branches report the click as handled.
		     return true;
		    	 	
		     }
		    });
		 
		 
		/*
		 * Zeigt die gespeicherte FenriVio-Nummer an
		 */

 
 final Preference FenrivioNr = getPreferenceManager().findPreference("mydecinr");
 // On each click the title is refreshed with the stored number and a toast shows either the number
 // or a request to sign first.
 FenrivioNr.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
     public boolean onPreferenceClick(Preference arg0) { 
    	Preference Mydecinr = arg0;
    	SharedPreferences prefs = Mydecinr.getSharedPreferences();
    	// A missing fenrivio_nr key reads as "", which selects the sign-first toast.
    	String mydecinr =prefs.getString("fenrivio_nr", "");
    	FenrivioNr.setTitle(getResources().getString(R.string.mydecimailtext)+ ": " + mydecinr); 
    	if(mydecinr.equals("")){
    		Toast.makeText(Preferences_Frag_Act.me2, R.string.toast_sign_first, Toast.LENGTH_SHORT).show();
    	} else {
    	Toast.makeText(Preferences_Frag_Act.me2, mydecinr, Toast.LENGTH_SHORT).show();
    	}
         // Returning false leaves the click unconsumed, so the preference's default click handling
         // still runs.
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
		// The info is shown instead of the sign dialog when either the stored md_tv flag or
		// Settings.TV equals 1. A missing md_tv counts as 0.
		int mdtv = prefs.getInt("md_tv", 0);
		int tv = Settings.TV;
		if((mdtv == 1)||(tv==1))
		 {
			 Info.ShowInfo(Preferences_Frag_Act.me2,
					 100);
		 } 
		else {
		Preferences_Frag_Act.me2.SignDialog();
		}
		// Like the number preference, this returns false and lets default click handling continue.
		return false;
	}
});
 
 /*
  * Löscht alle bisher gespeicherten RSS-Meldungen*/
 

 Preference MyPref2 = findPreference("deleteoffline");
 // Deletion needs mounted storage and a confirmation. "No" only closes the dialog.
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
            	 
            	 	// Removes every stored offline RSS row and closes the database before the
            	 	// image folder is touched.
            	 	Db_RSS_Offline db_old_offline = 
                         new Db_RSS_Offline(Preferences_Frag_Act.me2);
		 			db_old_offline.deleteAll();
		 			db_old_offline.close();
            	
				  // The image directory under external storage is removed recursively, together
				  // with the directory itself, only if storage is still mounted at this point.
				  if(FileHandler.SdIsPresent()) {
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
		// Because the fragment's own startActivityForResult is used, Source_Act's result comes
		// back to this fragment with request code 100.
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
			// Opens the language spinner dialog described above, with the app icon and a localized
			// title.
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
							// Both buttons create a new detector and contact the push service only
							// when online. Offline they only show a toast.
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
								// "No" unregisters from push messages and "yes" registers. Neither
								// one changes a preference here.
								reg.unregister();
							}
							
						}
					}
							)

                    .setPositiveButton(getResources().getString(R.string.push_yes), new
						
						DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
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
                     // Settings receives the value before the preference framework stores it.
                     Settings.setBrowserSite(Preferences_Frag_Act.me2, Startadress);
			}
			
			// True is returned on every path, so an empty entry is still saved in the preference
			// even though Settings.setBrowserSite is not called for it.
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
                     // This mirrors the start-page handler but forwards the value through
                     // Settings.setBrowserDecideSite.
                     Settings.setBrowserDecideSite(Preferences_Frag_Act.me2, Decidestartadress);
			}
			// As above, returning true lets every value be stored, including an empty one.
			return true;
		}
	});
 		
	}
		


}
