/*
 * Receives GCM push callbacks and turns each delivered payload into stored data and a status-bar
 * notification. onMessage reads the payload string and passes it to generateNotification, which
 * saves it under the "message" preference. When the payload begins with "Model:", "RSSATOM:" or
 * "Site:", it also parses each following line into items tagged "push" and writes them, plus a
 * "Push" folder, into the matching database. Each callback stores its Context in a static field
 * that generateNotification also sets and uses. Registration and unregistration are forwarded to
 * ServerUtil.
 */
package com.fenrivio.startlite;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gcm.GCMBaseIntentService;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.push.PushInfo_Act;
import com.fenrivio.push.Register;
import com.fenrivio.push.ServerUtil;
import com.fenrivio.research.Website_Directory_Item;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.rss.RSS_Item;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The receiver that receives the push messages of googles server. 
 *
 */
public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * Reassigned on each generateNotification call from the context passed in, so it reflects the
	 * latest call.
	 */
	public static SharedPreferences prefs;
	public static Context mycontext;

    /**
     * The sender ID handed to the base class identifies whose messages this service registers for.
     */
    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }
    
    /**
     * Generates the Notification for the installed message.
     * 
     * Parses the message sent by googles server to sort it as a Model, RSS/Atom feed or Website
     * and store it accordingly in the database.
     * 
     * @param context - Context used for the preferences, the databases and the notification
     * @param message - The message sent by google.
     */
    private static void generateNotification(Context context, String message) {
    	mycontext = context;
    	
    	prefs = PreferenceManager.getDefaultSharedPreferences(mycontext);
    	SharedPreferences.Editor edit_prefs = prefs.edit();
    	// Unprefixed messages are saved here and prefixed ones inside their own branch, so every
    	// payload ends up as the "message" preference.
    	if (!message.startsWith("RSSATOM:") && !message.startsWith("Model:") && !message.startsWith("Site:")) {
    	edit_prefs.putString("message", message);
    	edit_prefs.commit();
    	}
        if (message.startsWith("Model:")){
        	edit_prefs.putString("message", message);
        	edit_prefs.commit();
	    	// Each payload line becomes one list entry; the first is the prefix line and the rest
	    	// are model records.
	    	BufferedReader myin = new BufferedReader(new StringReader(message));
	    	// removes \n after text
	    	ArrayList<String> myinarray = new ArrayList<String>();
	    	String str = "";
            try {
				while ((str = myin.readLine()) != null) {
				myinarray.add(str);
					}
			} catch (IOException e) {
				e.printStackTrace();
			}
	        
			Calendar kalender = new GregorianCalendar();
			// This timestamp is set on every model from this message, formatted with weekday, day,
			// month name, year, time and zone offset in the default locale.
			SimpleDateFormat formatter = new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z");
			String date = "" + formatter.format(kalender.getTime());   
			
	    	List<Model_Item> Model_Items = new ArrayList<Model_Item>();
	    	// Drops the line starting with "Model:", which exists because the message begins with
	    	// that prefix, so only record lines remain.
	    	myinarray.remove(0);
	    	for (int i = 0; i < myinarray.size();i++){
			
				  // Expected line form "<goal*criteria*alternatives|url>". For "<G*A;B*X;Y;Z|u>"
				  // this gives goal "G", criteria "A;B" (2), alternatives "X;Y;Z" (3) and URL "u".
				  // A line missing a marker is skipped.
				  int ZielStart = myinarray.get(i).indexOf("<");
				  int KriterienStart = myinarray.get(i).indexOf("*");
				  int KriterienEnd = myinarray .get(i).lastIndexOf("*");
				  int AlternativenStart = myinarray.get(i).lastIndexOf("*");
				  int AlternativenEnd = myinarray.get(i).lastIndexOf("|");		  
				  int URLEnd = myinarray.get(i).lastIndexOf(">");
				  // Criteria end and alternatives start are the same last '*', so a record needs
				  // two '*'. For "<G*X|u>" both indexes are 2, KriterienEnd <= KriterienStart
				  // holds, and the line is skipped.
				  if (ZielStart >= KriterienStart || KriterienEnd <= KriterienStart || AlternativenEnd <= AlternativenStart || URLEnd <= AlternativenEnd) {
					  continue;
				  }
			  
			Model_Item model_item = new Model_Item();
			model_item.setZiel(myinarray.get(i).substring(ZielStart+1, KriterienStart));
			model_item.setKriterien(myinarray.get(i).substring(KriterienStart+1, KriterienEnd));
			model_item.setAlternativen(myinarray.get(i).substring(AlternativenStart+1, AlternativenEnd));
			model_item.setDate(date);
			// Counts come from splitting on ';', which drops trailing empty parts: "X;Y;" counts
			// 2, and an empty section still counts 1.
			String[] Alternativen = myinarray.get(i).substring(AlternativenStart+1, AlternativenEnd).split(Pattern.quote(";"));
			String[] Kriterien = myinarray.get(i).substring(KriterienStart+1, KriterienEnd).split(Pattern.quote(";"));
			model_item.setAnzahlAlternativen(String.valueOf(Alternativen.length));
			model_item.setAnzahlKriterien(String.valueOf(Kriterien.length));
			model_item.setCat("push");
			model_item.setURL(myinarray.get(i).substring(AlternativenEnd+1, URLEnd));
			Model_Items.add(model_item);
	    }
	    	// Stores the parsed models, then adds a "Push" folder with category "push", matching
	    	// the category set on each item; this runs even when no line was parsed.
	    	Db_MFDirectory important= new Db_MFDirectory(mycontext);
			important.addModelimport(Model_Items);
			important.close();
			RSSATOM_Directory_Item newfolder = new  RSSATOM_Directory_Item("Push","push");
			Db_MFDirectory db2 = new Db_MFDirectory(mycontext);
			db2.addFolder(newfolder);
			db2.close();
        }
    	
        // Records here take the form "<title|link*rsslink|flag>"; for "<T|l*r|f>" the title is
        // "T", the link "l", the RSS link "r" and the flag "f".
        if (message.startsWith("RSSATOM:")){
        	edit_prefs.putString("message", message);
        	edit_prefs.commit();
    	BufferedReader myin = new BufferedReader(new StringReader(message));
    	ArrayList<String> myinarray = new ArrayList<String>();
    	String str = "";
        try {
			while ((str = myin.readLine()) != null) {
			myinarray.add(str);
		        }
			} catch (IOException e) {
				e.printStackTrace();
			}
        	List<RSS_Item> RSSATOM_Items = new ArrayList<RSS_Item>();
    	myinarray.remove(0);
    	for (int i = 0; i < myinarray.size();i++){
		
			  int TitleStart = myinarray.get(i).indexOf("<");
			  int TitleEnd = myinarray.get(i).indexOf("|");
			  int SiteStart = myinarray.get(i).indexOf("*");
			  int RSSLinkStart = myinarray.get(i).lastIndexOf("|");
			  int RSSLinkEnd = myinarray.get(i).lastIndexOf(">");		  
			  // A record needs a '|' both before and after the '*'. With a single '|' the first
			  // and last '|' coincide, SiteStart cannot lie between them, and the line is skipped.
			  if (TitleStart >= TitleEnd || SiteStart <= TitleEnd || RSSLinkStart <= SiteStart || RSSLinkEnd <= RSSLinkStart) {
				  continue;
			  }
		RSS_Item rssatom = new RSS_Item();
		rssatom.setTitle(myinarray.get(i).substring(TitleStart+1, TitleEnd));
		rssatom.setLink(myinarray.get(i).substring(TitleEnd+1, SiteStart));
		rssatom.setRSSLink(myinarray.get(i).substring(SiteStart+1, RSSLinkStart));
		rssatom.setFlag(myinarray.get(i).substring(RSSLinkStart+1, RSSLinkEnd));
		rssatom.setDescription("");
		rssatom.setCat("push");
		RSSATOM_Items.add(rssatom);
    }
    	// Feeds go to the RSS/Atom database, followed by the same "Push" folder entry there.
    	Db_RSSATOM important= new Db_RSSATOM(mycontext);
		important.addAllPushSites(RSSATOM_Items);
		important.close();
		RSSATOM_Directory_Item newfolder = new  RSSATOM_Directory_Item("Push","push");
		Db_RSSATOM db2 = new Db_RSSATOM(mycontext);
		db2.addFolder(newfolder);
		db2.close();
        }
        
        // Site records are "<title|link>": the title ends at the first '|' and the link runs to
        // the last '>', so "<T|a|b>" yields title "T" and link "a|b".
        if (message.startsWith("Site:")){
        	edit_prefs.putString("message", message);
        	edit_prefs.commit();
    	BufferedReader myin = new BufferedReader(new StringReader(message));
    	ArrayList<String> myinarray = new ArrayList<String>();
    	String str = "";
        try {
			while ((str = myin.readLine()) != null) {
			myinarray.add(str);
		        }
			} catch (IOException e) {
				e.printStackTrace();
			}
        	List<RSS_Item> RSSATOM_Items = new ArrayList<RSS_Item>();
    	myinarray.remove(0);
    	for (int i = 0; i < myinarray.size();i++){
		
			  int TitleStart = myinarray.get(i).indexOf("<");
			  int TitleEnd = myinarray.get(i).indexOf("|");
			  int SiteEnd = myinarray.get(i).lastIndexOf(">");
			  if (TitleStart >= TitleEnd || SiteEnd <= TitleEnd) {
				  continue;
			  }
		RSS_Item rssatom = new RSS_Item();
		rssatom.setTitle(myinarray.get(i).substring(TitleStart+1, TitleEnd));
		rssatom.setLink(myinarray.get(i).substring(TitleEnd+1, SiteEnd));
		rssatom.setCat("push");
		RSSATOM_Items.add(rssatom);
    }
    	// Sites are written to the website database, together with a "Push" folder of its own.
    	DB_Websites important= new DB_Websites(mycontext);
		important.addAllPushSites(RSSATOM_Items);
		important.close();
		Website_Directory_Item newfolder = new  Website_Directory_Item("Push","push");
		DB_Websites db2 = new DB_Websites(mycontext);
		db2.addFolder(newfolder);
		db2.close();
        }
        // The notification is raised for every message whichever branch ran, and it shows the full
        // payload text including its prefix line.
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) 
            context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        int icon = R.drawable.not_icon;
        
        Notification notification = new Notification(icon, message, when);
        
        String title = context.getString(R.string.app_name);
        
        Intent notificationIntent = new Intent(context, PushInfo_Act.class);
        notificationIntent.putExtra("notific", 1);
        // set intent, instead of opening new window, we call up old one
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
        | 	Intent.FLAG_ACTIVITY_SINGLE_TOP);
 
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);
        
        notification.setLatestEventInfo(context, title, message, intent);
        
        // Auto-cancel clears the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        
        // The fixed id 0 makes each new push replace the previous notification instead of
        // stacking.
        notificationManager.notify(0, notification);  
    }    

    @Override
    protected void onDeletedMessages(Context context, int total) {
    	mycontext = context;
        // The text is built from a resource with the count of lost messages, then goes through the
        // same notification path as a payload.
        String message = getString(R.string.gcm_deleted,
                total);
        Settings.displayMessage(context, message);
        // notifies user
        generateNotification(context, message);
    }

    @Override
    public void onError(Context context, String errorId) {
    	mycontext = context;
        // Errors are only displayed; nothing is stored or notified here.
        Settings.displayMessage(context, getString(R.string.gcm_error,
                errorId));
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
    	mycontext = context;
        Bundle extras = intent.getExtras();
        // The payload is expected in the "fenrivio" extra; the GCM server side must use the same
        // key.
        String message = extras.getString("fenrivio");
        Settings.displayMessage(context, message);
        // notifies user
        generateNotification(context, message);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
    	mycontext = context;
        Settings.displayMessage(context, getString(R.string.gcm_recoverable_error,
                errorId));
        // The base class's result decides whether the failed operation is retried.
        return super.onRecoverableError(context, errorId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
    	mycontext = context;
        // Hands the new registration id to the app server together with Register.fenrivio_nr.
        ServerUtil.register(context, Register.fenrivio_nr, registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
    	mycontext = context;
         // Tells the server to drop this registration id.
         ServerUtil.unregister(context, registrationId);
    }

}
