/*
 * Holds app-wide constants (server and page addresses, mail addresses, ad and sender ids, SD-card
 * folder paths, broadcast keys) plus a few mutable static fields that setters change for the
 * running process only. TV, Calc_ok, Feed_API and the two browser start addresses lose their
 * changes when the process ends; Start_Act restores the browser addresses from SharedPreferences
 * on each create through setBrowserSite and setBrowserDecideSite. displayMessage pairs
 * DISPLAY_MESSAGE_ACTION with EXTRA_MESSAGE, so any receiver must use both strings.
 */
package com.fenrivio.startlite;

import android.content.Context;
import android.content.Intent;

public final class Settings {

	/**
	 * A receiver must register for this exact action string and read the text under EXTRA_MESSAGE.
	 */
	public final static String DISPLAY_MESSAGE_ACTION = "com.fenrivio.push.DISPLAY_MESSAGE";
	public final static String EXTRA_MESSAGE = "message";

	// START IP
	public final static String Fenrivio_IP = "https://www.app.example";
	public final static String Fenrivio_IB_Mobile = "/mo/fenrivio/mobile.php";

	public final static String Fenrivio_URL = "http://www.app.example/";

	public final static String Fenrivio_Login = "";
	public final static String Fenrivio_GetNonceURL = "";
	public final static String Fenrivio_Register = "";
	public final static String Fenrivio_GetCookie = "";
	public final static String Fenrivio_Root = "";
	// ENDE IP

	public final static String Fenrivio_Root_EN = "";

	public final static String Fenrivio_News = "http://google.de";

	// Feed API that Atom_JSON_Parser asks; a run points it at a replacement
	public static String Feed_API = "https://ajax.googleapis.com/ajax/services/feed/load";
	public final static String Fenrivio_Download = "https://play.google.com/store/apps/details?id=com.fenrivio.startlite";

	public final static String Fenrivio_MyRSS = "http://www.app.example/app.rss";

	public final static String MyRSS_App_Logo = "http://www.app.example/app_logo.png";

	public final static String Fenrivio_Privacy_DE="http://www.app.example/datenschutz/";

	public final static String Fenrivio_Privacy_EN="http://www.app.example/en/privacy/";

	public final static String Fenrivio_AGB_DE="http://www.app.example/agb/";

	public final static String Fenrivio_AGB_EN="http://www.app.example/en/tcs/";

	public final static String MyRSS_Standard_title = "FenriVio-Decisions for life";

	public final static String MyRSS_Standard_description = "FenriVio - Decisions for life - Everybody is a decision maker but the FenriVio-App can makes the different";

	public final static String MyRSS_Image = "http://www.app.example/myrss.png";

	public final static String Model_Image = "http://www.app.example/eulchenklein.png";

	public final static String Result_Image = "http://www.app.example/resultklein.png";

	public final static String Feedback_Mail = "feedback@app.example";

	public final static String Fenrivio_Support = "support@app.example";

	// Google project id
	public final static String SENDER_ID = "000000000000";

	public final static String AD_UNIT_ID="ca-app-pub-0000000000000000/0000000000";

	/**
	 * Tag used on log messages.
	 */
	public final static String TAG = "fenrivio";

	/**
	 * Start_Act.select shows info screen 39 instead of opening Memory_Act whenever this equals 1,
	 * whatever the stored md_tv value is, so with the initializer value that branch never opens
	 * Memory_Act until setTestversion changes it.
	 */
	public static int TV=1;

	public static int Calc_ok=0;

	public final static String MCrypt_SecretKey="CHANGE_ME_KEY_16";

	public final static String MCrypt_IV="CHANGE_ME_IV_16_";

	public final static String Main_Package_Name="com.fenrivio.startlite";

	/**
	 * Changes only the in-memory value; a new process starts again at 1. The Context argument is
	 * not read.
	 */
	public static void setTestversion(Context contex, int tv) {

		TV = tv;
	}

	/**
	 * Same pattern as setTestversion: only the static field changes and nothing is persisted.
	 */
	public static void setCalc(Context contex, int calc_ok) {

		Calc_ok = calc_ok;
	}

	/**
	 * Serves both as the fallback when the "browser_startsite" preference is absent and as the
	 * value Start_Act.start writes into that preference on first run.
	 */
	public static String Website_Startadress= "http://www.google.com";

	public static String Website_Decide_Startadress= "http://www.google.com";

	// SD Pfade

	public static final String SD_Root_Folder = "/FenriVio/Decision_Premium/";

	/**
	 * Each folder path starts and ends with a slash and sits under SD_Root_Folder, so it is meant
	 * to be appended to a storage root.
	 */
	public static final String SD_List_Folder  = "/FenriVio/Decision_Premium/List/";

	public static final String SD_Todo_Folder = "/FenriVio/Decision_Premium/Todo/";

	public static final String SD_Mood_Folder = "/FenriVio/Decision_Premium/Mood/";

	public static final String SD_Wave_Folder = "/FenriVio/Decision_Premium/Wave/";

	public static final String SD_Result_Folder = "/FenriVio/Decision_Premium/Result/";

	public static final String SD_Model_Folder = "/FenriVio/Decision_Premium/Model/";

	public static final String SD_Site_Folder = "/FenriVio/Decision_Premium/Website/";

	public static final String SD_RSSATOM_Folder = "/FenriVio/Decision_Premium/RSSAtom/";

	public static final String SD_MyRSS_Folder = "/FenriVio/Decision_Premium/MyRSS/";

	public static final String SD_Databases_Folder = "/FenriVio/Decision_Premium/Databases/";

	public static final String SD_Images_Folder = "/FenriVio/Decision_Premium/Images/";

	public static final String SD_Message_Folder = "/FenriVio/Decision_Premium/Message/";

	public static final String SD_Photo_Folder = "/FenriVio/Decision_Premium/Message/Photos/";

	public static final String SD_Video_Folder = "/FenriVio/Decision_Premium/Message/Videos/";

	public static final String SD_Audio_Folder = "/FenriVio/Decision_Premium/Message/Audios/";

	/**
	 * Unlike the other folder paths this one has no leading or trailing slash, so whoever joins it
	 * to a root must add the separator.
	 */
	public static final String SD_File_Cache_Folder="FenriVio/Decision_Premium/Images/Cache";

	public static void displayMessage(Context context, String message) {
		// The broadcast goes to every receiver registered for DISPLAY_MESSAGE_ACTION; the message
		// may be null, and it then arrives as a null extra.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	/**
	 * Stores the address in the static field so other screens read it without touching
	 * preferences; the Context is not read.
	 */
	public static void setBrowserSite(Context context, String site) {

		Website_Startadress=site;
	}

	public static void setBrowserDecideSite(Context context, String site) {

		Website_Decide_Startadress=site;
	}
}
