/*
 * Fetches a feed as JSON on a background thread and turns its entries into AtomItem objects.
 * fetchJSON builds a GET request to the feed API from the article count in preferences and the
 * encoded feed URL, then reads the whole body and hands it to readAndParseJSON. It then sends the
 * handler a message with arg1 365 if entries were parsed, or 300 otherwise. Parsed items go into
 * the static atomdetails list, so getJsonData returns the latest parse from any instance. The
 * constructor casts its context to Activity, so it must be given one.
 */
package com.fenrivio.rss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class Atom_JSON_Parser {
	
	public static   Context mContext = null;
	public static   Activity act = null;
	/**
	 * Created once per instance; fetchJSON sends this same object, setting only arg1.
	 */
	Message msg = new Message();
	public Handler myhandler;	
	/**
	 * Set to 1 only after entries were parsed, 0 otherwise; fetchJSON reads it to choose between
	 * arg1 365 and 300.
	 */
	public int stream_ok = 0;
	private String json_string = "";
	public static ArrayList atomdetails;
	String url_link = null;
	public static SharedPreferences prefs;
	/**
	 * Replaced in the constructor by the "article_number" preference, which also defaults to "20",
	 * and sent as the num query value.
	 */
	String articlenumber = "20";
	
	
	public Atom_JSON_Parser(Context ctx, Handler handler, String url) {
		mContext = ctx;
		act = (Activity) mContext;
		myhandler = handler;
		url_link = url;
		prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		articlenumber = prefs.getString("article_number", "20");
	}

	/**
	 * Starts true; readAndParseJSON sets it false once a parse finishes without throwing. It is
	 * volatile so that threads other than the fetch thread see that write.
	 */
	public volatile boolean parsing_done = true;
	
	 static String convertStreamToString(java.io.InputStream is) {
	        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
	        // stream as one token; an empty stream has no token, hence "".
	        Scanner s = new Scanner(is).useDelimiter("\\A");
	        return s.hasNext() ? s.next() : "";
	    }
	
	 public void fetchJSON() {
		  Thread thread = new Thread(new Runnable() {		  
		   @Override
		   public void run() {
		    // If connecting or reading throws, the catch prints it, leaves one blank item and the handler
		    // gets arg1 300.
		    try {
		    	// The feed URL is form-encoded into q, e.g. "a:b/c" becomes "a%3Ab%2Fc";
		    	// articlenumber is appended as read from preferences.
		    	URL url = new URL(com.fenrivio.startlite.Settings.Feed_API + "?v=1.0&num=" + articlenumber + "&q=" + URLEncoder.encode(url_link, "UTF-8"));
		        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		        // Exceeding the 10 s read or 15 s connect limit throws, which lands in the catch
		        // below and yields arg1 300.
		        urlConnection.setReadTimeout(10000 /* milliseconds */);
		        urlConnection.setConnectTimeout(15000 /* milliseconds */);
		        urlConnection.setRequestMethod("GET");
		        urlConnection.setDoInput(true);
		        urlConnection.connect();
		        InputStream inputStream = urlConnection.getInputStream();
		        String jstring = convertStreamToString(inputStream);
		        readAndParseJSON(jstring);
		        inputStream.close();
		        
		   	    // readAndParseJSON catches its own exceptions, so a body that fails to parse still
		   	    // reaches these checks with stream_ok 0 and sends 300.
		   	    if (stream_ok == 1){
					 msg.arg1 = 365;
					 myhandler.sendMessage(msg);
		   	    }
		   	    if (stream_ok == 0){
					 msg.arg1 = 300;
					 myhandler.sendMessage(msg);
		   	    }
		    } catch (Exception e) {
		     e.printStackTrace();
		     readAndParseJSON("");
		     msg.arg1 = 300;
		     myhandler.sendMessage(msg);
		    }		    
		   }

		  });
		  thread.start();
		 }

	private JSONArray i_entries = null;
	private String i_title = null;
	private String i_desc = null;
	private String i_link = null;

	public String getTitle() {
		return i_title;
	}

	public String getDescription() {
		return i_desc;
	}

	public String getLink() {
		return i_link;
	}
	
	public ArrayList getJsonData() {
		return atomdetails;
	}
	
	public String getJsonString() {
		return json_string;
	}

	@SuppressLint("NewApi")
	public void readAndParseJSON(final String in) {
		try {
			stream_ok = 0;
			// A fresh list on every call, so a list obtained earlier from getJsonData keeps its
			// old contents.
			atomdetails = new ArrayList();
			// A body without the text "entries" yields one blank item. A body that contains it but
			// lacks responseData or feed throws at getJSONObject, leaving the new list empty and
			// stream_ok at 0.
			if (in.contains("entries")) {
				
				JSONObject jObj = new JSONObject(in);
		        JSONObject responseDataTerm = jObj.getJSONObject("responseData");
		        JSONObject feedTerm = responseDataTerm.getJSONObject("feed");			        
				// Now we have to locate the array.
				i_entries = new JSONArray();
				i_entries = feedTerm.getJSONArray("entries");
	
				// Each entry needs title, contentSnippet and link; a missing key throws, ending
				// the loop with earlier items kept and stream_ok still 0.
				for (int i = 0; i < i_entries.length(); i++) {
					JSONObject entry = i_entries.getJSONObject(i);
					AtomItem item = new AtomItem();
					item.setTitle(entry.getString("title"));
					item.setDescription(entry.getString("contentSnippet"));
					item.setLink(entry.getString("link"));
					item.setImageNumber(1);
					atomdetails.add(item);
				}
				stream_ok = 1;
				json_string = in;
			} else{
				// A single empty item, so a list bound to atomdetails shows one blank row rather
				// than none.
				AtomItem item = new AtomItem();
				item.setTitle("");
				item.setDescription("");
				item.setLink("");
				item.setImageNumber(1);
				atomdetails.add(item);
				stream_ok = 0;
				json_string = "";
			}
			parsing_done = false;
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
}
