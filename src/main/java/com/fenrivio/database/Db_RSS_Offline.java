/*
 * Keeps feed content available offline in a local SQLite database with two tables: one row per RSS
 * item, deduplicated by its link, and one JSON string per Atom link. addAllItems cleans each
 * item's description and gives some items a unique link. For new links it downloads the image to
 * external storage when a card is mounted. It then inserts the row, or calls updateItem when the
 * link is already stored. getBitmap hands the chosen image file name back through the static
 * filename field, which addAllItems reads right after the call. Most reading and writing methods
 * open their own database handle and close it before returning.
 */
package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.Html;

import com.fenrivio.rss.RSSItem;
import com.fenrivio.rss.RSS_Item;
import com.fenrivio.rss.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Db_RSS_Offline extends SQLiteOpenHelper{

	//Database related declaration
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "offline.db";
	// RSS table name
	private static final String TABLE_RSS = "rss_tbl";
	// RSS table column names
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_LINK = "link";
	private static final String KEY_RSS_LINK = "rss_link";
	private static final String KEY_CAT = "category";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_IMAGEURL = "imageurl";
	private static final String KEY_PUBDATE = "pubDate";
	private static final String KEY_FLAG = "flag";
	/**
	 * Shared between calls; getAllItems assigns it only when order is 0 or 1.
	 */
	public static String selectQuery;
	/**
	 * Set by getBitmap to the generated image name before any download happens, so it holds a name
	 * even when the download fails; addAllItems stores it as the image reference.
	 */
	public static String filename;
	/**
	 * Working buffer that addAllItems cleans step by step before putting the text into the row.
	 */
	public static String description;
	/**
	 * Downloaded images go here under the external storage root; getBitmap creates the directory
	 * when it does not exist.
	 */
	public static final File IMAGE_DIRECTORY = new File(
	Environment.getExternalStorageDirectory(),
			"/FenriVio/Decision_Premium/Images/");
	// Atom table name
	private static final String TABLE_ATOM = "atom_tbl";
	private static final String KEY_JSONSTRING = "json";
	private static final String KEY_ATOM_LINK = "atom_link";
	
	
	public Db_RSS_Offline(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Returns true only when the external storage state equals MEDIA_MOUNTED; addAllItems uses
	 * this to choose between downloading the image and storing its remote URL.
	 */
	public static boolean SdIsPresent() {

		boolean status = false;


		status = Environment.getExternalStorageState().equals
		(Environment.MEDIA_MOUNTED);
		
		return status;

		}

	/**
	 * Decodes in two passes: first reads only the bounds, then decodes with a power-of-two sample
	 * size that keeps both sides at 70 pixels or more. For example, 500x300 halves to 250x150 and
	 * then 125x75; the next halving would give 62, so scale is 4. Returns null when the file
	 * cannot be opened or read.
	 */
	private Bitmap decodeFile(File file) {
	       Bitmap toReturn = null;
		try {
		BitmapFactory.Options id = new BitmapFactory.Options();
		id.inJustDecodeBounds = true;
		FileInputStream fis = new FileInputStream(file);
		BitmapFactory.decodeStream(fis, null, id);
		fis.close();

		int width_tmp = id.outWidth;
		int height_tmp =    id.outHeight;
		int scale = 1;
		while (true) {
		// Halving stops as soon as either side would drop below 70, so an image already smaller
		// than 140 on one side keeps scale 1.
		if (width_tmp / 2 < 70 || height_tmp / 2 < 70) {
		break;
		}
		width_tmp /= 2;
		height_tmp /= 2;
		scale *= 2;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		FileInputStream fis2 = new FileInputStream(file);
		toReturn = BitmapFactory.decodeStream(fis2, null, options);
		fis2.close();

		} catch (IOException e) {
		}

		return toReturn;
		}

	private  Bitmap getBitmap(String url) {
    // Each call picks a fresh random name, and the static filename field is overwritten before
    // anything is downloaded.
    filename =  UUID.randomUUID() + ".jpg";
    File f = new File(IMAGE_DIRECTORY, filename);
    if (!IMAGE_DIRECTORY.exists()) {
        IMAGE_DIRECTORY.mkdirs();
    }
    Bitmap b = null;

    // from SD cache
    b = decodeFile(f);
    if (b != null) {
        return b;    
    }

   

    // from web
    try {
        Bitmap bitmap = null;
        URL newurl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection)newurl.openConnection();
        // Connect and read each give up after 30 seconds, and either timeout ends in the catch
        // below.
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setInstanceFollowRedirects(true);
        try {
            InputStream is = conn.getInputStream();
            try {
                OutputStream os = new FileOutputStream(f);
                try {
                    // The nested finally blocks close the output file, then the input stream, then
                    // the connection, even when copying throws.
                    Utils.CopyStream(is, os);
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }
        } finally {
            conn.disconnect();
        }
        // The saved file is decoded with down-sampling. Any exception, including a malformed URL
        // or an HTTP error, is printed and yields null.
        bitmap = decodeFile(f);
        return bitmap;
    } catch (Exception ex){
       ex.printStackTrace();
       return null;
    }
}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order fixes the cursor indices that getAllItems reads: 0 id, 1 title, 2 link,
		// 3 rss_link, 4 description, 5 imageurl, 6 pubDate, 7 flag, 8 category.
		String CREATE_RSS_TABLE = "CREATE TABLE " + TABLE_RSS + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
				+ KEY_LINK + " TEXT," 
				+ KEY_RSS_LINK + " TEXT," 
				+ KEY_DESCRIPTION
				+ " TEXT," + KEY_IMAGEURL + " TEXT,"
				+ KEY_PUBDATE
				+ " TEXT," + KEY_FLAG + " TEXT," + KEY_CAT + " TEXT" + ")";
		db.execSQL(CREATE_RSS_TABLE);
		
		String CREATE_ATOM_TABLE = "CREATE TABLE " + TABLE_ATOM + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_JSONSTRING + " TEXT,"
				+ KEY_ATOM_LINK + " TEXT," + KEY_FLAG + " TEXT" + ")";
		db.execSQL(CREATE_ATOM_TABLE);
	}

	/**
	 * Both tables are dropped and recreated, so all cached items and Atom JSON are lost on a
	 * version change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATOM);
		
		// Create tables again
		onCreate(db);

	}
	/**
	 * Expects RSSItem elements. Each item gets its own writable handle, and that handle is closed
	 * before the next item.
	 */
	public void addAllItems(List items, String rsslink) {
		for(int i=0;i<items.size();i++){
		SQLiteDatabase db = this.getWritableDatabase();
		RSSItem item = (RSSItem) items.get(i);
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, item.getTitle());
		values.put(KEY_LINK, item.getLink());
		values.put(KEY_RSS_LINK, rsslink);
		try {
			description = item.getDescription();
			// Because dot does not cross newlines, the three steps work together. For "a <b\nc>
			// d", the first step finds no tag on one line. The second turns "<b" plus the newline
			// into a space, giving "a  c> d". The third replaces everything up to the first ">"
			// and leaves "  d".
			description = description.replaceAll("<(.*?)\\>", " ");//Removes all items in brackets
			description = description.replaceAll("<(.*?)\\\n", " ");//Must be undeneath
			description = description.replaceFirst("(.*?)\\>", " ");//Removes any connected item to the last bracket
			// "&amp;" becomes a space here, not '&'.
			description = description.replaceAll("&nbsp;", " ");
			description = description.replaceAll("&amp;", " ");
			description = description.replaceAll("&quot;", "'");
			description = description.replaceAll("&#xe7;", "ç");
			description = description.replaceAll("&#xe3;", "ã");
			description = description.replaceAll("&#xf3;", "ó");
			description = description.replaceAll("&#xe1;", "á");
			description = description.replaceAll("&#xe9;", "é");
			description = description.replaceAll("&#xed;", "í");
			description = description.replaceAll("&#xea;", "ê");
			description = description.replaceAll("&#xc9;", "É");
		
		} catch (Exception e) {
			description = Html.fromHtml(item.getDescription()).toString();
		}
		values.put(KEY_DESCRIPTION, description);
		// Model and Result items always get a fresh fragment link, so isSiteExists never matches
		// them and each call inserts a new row.
		if(item.getCategory().equals("Model") || item.getCategory().equals("Result")){
			item.setLink("http://www.app-site.example/#"+UUID.randomUUID());
			values.put(KEY_LINK, item.getLink());
		}
		if(item.getCategory().equals("DeciderItem")){
			// A DeciderItem gets a unique link only when its link is exactly the bare site
			// address; any other link is kept and used for deduplication.
			if(item.getLink().equals("http://www.app-site.example/")){
				item.setLink("http://www.app-site.example/#"+UUID.randomUUID());
				values.put(KEY_LINK, item.getLink());
			}
			else{
				values.put(KEY_LINK, item.getLink());
			}
		}
		// The image is fetched only for links not yet stored.
		if (!isSiteExists(db, item.getLink())) {
			if (SdIsPresent()){
				getBitmap(item.getURL());
				// This stores the generated name even if getBitmap returned null.
				values.put(KEY_IMAGEURL, filename);
			}
			else{
				values.put(KEY_IMAGEURL, item.getURL());
			}
		}
		else{
			// For existing links this value is not written: updateItem builds its own values
			// without the image column, so the stored image reference stays as it was.
			values.put(KEY_IMAGEURL, item.getURL());
		}
		
		values.put(KEY_PUBDATE, item.getPubdate());
		values.put(KEY_FLAG, "rss");
		values.put(KEY_CAT, item.getCategory());
	
		//No duplicate item insertion
		if(!isSiteExists(db,item.getLink())){
		db.insert(TABLE_RSS, null, values);
		db.close();
		}
		else
		{
			db.close();
			// updateItem opens its own handle. It writes the description as received, without the
			// cleanup above.
			updateItem(item,rsslink);
			db.close();
		}
		}
	}

	/**
	 * Inserts a new Atom row, or replaces only the JSON when the link is already present.
	 */
	public void addAtom(String json,String atom_link) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_JSONSTRING, json);
		values.put(KEY_ATOM_LINK, atom_link);
		values.put(KEY_FLAG, "atom");
		//If atom link exists then Update the data according to atom link
		if(!isAtomExists(db,atom_link)){
		db.insertOrThrow(TABLE_ATOM, null, values);
		db.close();
		}
		else{
			updateATOM(json, atom_link);
			db.close();
		}
		
	}
	
	/**
	 * Uses the caller's open handle and does not close it. String.valueOf turns a null link into
	 * the text "null".
	 */
	public boolean isSiteExists(SQLiteDatabase db, String link) {
		Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_RSS + " WHERE "
				+ KEY_LINK + " = ?", new String[] { String.valueOf(link) });
		boolean exists = (cursor.getCount() > 0);
		cursor.close();
		return exists; 
	}
	
	public boolean isAtomExists(SQLiteDatabase db, String atom_link) {
		Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_ATOM + " WHERE "
				+ KEY_ATOM_LINK + " = ?", new String[] { String.valueOf(atom_link) });
		boolean exists = (cursor.getCount() > 0);
		cursor.close();
		return exists; 
	}
	
	/**
	 * Changes only the JSON column of rows matching the link and returns the number of rows
	 * affected.
	 */
	public int updateATOM(String json, String atom_link) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_JSONSTRING, json);

		// updating row
		int updated = db.update(TABLE_ATOM, values, KEY_ATOM_LINK + " = ?",
				new String[] { String.valueOf(atom_link) });
		db.close();
		return updated;
	}
	
	/**
	 * Matches rows by link and rewrites every column except id and imageurl. Returns the affected
	 * row count.
	 */
	public int updateItem(RSSItem item,String rsslink) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, item.getTitle());
		values.put(KEY_LINK, item.getLink());
		values.put(KEY_RSS_LINK, rsslink);
		values.put(KEY_DESCRIPTION, item.getDescription());
		values.put(KEY_PUBDATE, item.getPubdate());
		values.put(KEY_FLAG, "rss");
		values.put(KEY_CAT, item.getCategory());

		// updating row
		int updated = db.update(TABLE_RSS, values, KEY_LINK + " = ?",
				new String[] { String.valueOf(item.getLink()) });
		db.close();
		return updated;
	}
	/**
	 * Order 0 lists rows by ascending id and order 1 by descending id. Because id is the primary
	 * key, the pubDate key never decides the order. Descriptions pass through Html.fromHtml on the
	 * way out.
	 */
	public List getAllItems(String rsslink,int order) {
		List itemList = new ArrayList();
		if(order == 0){
		selectQuery = "SELECT  * FROM " + TABLE_RSS + " WHERE "
				+ KEY_RSS_LINK + " = ? ORDER BY " 
				+ KEY_ID + " ASC, " + KEY_PUBDATE +" DESC";
		}
		if(order == 1){
			selectQuery = "SELECT  * FROM " + TABLE_RSS + " WHERE "
					+ KEY_RSS_LINK + " = ? ORDER BY " 
					+ KEY_ID + " DESC, " + KEY_PUBDATE +" DESC";
			}
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(rsslink) });
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				RSSItem item = new RSSItem();
				item.setRSSId(cursor.getString(0));
				item.setTitle(cursor.getString(1));
				item.setLink(cursor.getString(2));
				item.setRsslink(cursor.getString(3));
				item.setDescription(Html.fromHtml(cursor.getString(4))
						.toString());
				item.setURL(cursor.getString(5));
				item.setPubdate(cursor.getString(6));
				item.setFlag(cursor.getString(7));
				item.setCategory(cursor.getString(8));
				itemList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return itemList;

	}
	
	/**
	 * Returns an empty string when no row matches the link, otherwise the JSON of the first
	 * matching row.
	 */
	public String getATOM(String atom_link) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		String json ="";
		try {
			cursor = db.query(TABLE_ATOM, new String[] { KEY_JSONSTRING }
					, KEY_ATOM_LINK + "=?",
					new String[] { String.valueOf(atom_link) }, null, null, null, null);
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				json = cursor.getString(0);
			}
			
		} finally {
			cursor.close();
		}
		return json;
	}
	/**
	 * The projection order gives indices 0 id, 1 title, 2 link, 3 rss_link, 4 description, 5 flag,
	 * 6 category, so index 5 here is the flag, not the image. Reading assumes a matching row
	 * exists.
	 */
	public RSS_Item getSite(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_RSS, new String[] { KEY_ID, KEY_TITLE,
				KEY_LINK,KEY_RSS_LINK, KEY_DESCRIPTION,KEY_FLAG,KEY_CAT }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
		cursor.moveToFirst();

		RSS_Item contact = new RSS_Item(cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6));
		contact.setId(Integer.parseInt(cursor.getString(0)));
		contact.setTitle(cursor.getString(1));
		contact.setLink(cursor.getString(2));
		contact.setRSSLink(cursor.getString(3));
		contact.setDescription(cursor.getString(4));
		contact.setFlag(cursor.getString(5));
		contact.setCat(cursor.getString(6));
		cursor.close();
		db.close();
		return contact;
	}
	//Delete particular items from rss table
	public void deleteItems(RSSItem item) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes by the row id the item received in getAllItems.
		db.delete(TABLE_RSS, KEY_ID + " = ?", new String[] { String.valueOf(item.getRSSId()) });
		db.close();
	}
	//Delete all the items of one feed from rss table
	public void deleteAllOfflineItems(String rsslink) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every item stored under that feed link.
		db.delete(TABLE_RSS, KEY_RSS_LINK + " = ?", new String[] { String.valueOf(rsslink) });
		db.close();
	}
	
	//Delete all atoms according to atom link
	public void deleteAtom(String atom_link) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ATOM, KEY_ATOM_LINK + " = ?", new String[] { String.valueOf(atom_link) });
		db.close();
	}
	//Delete all data from the tables.
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Empties both tables; the tables themselves remain.
		db.delete(TABLE_RSS, null, null);
		db.delete(TABLE_ATOM, null, null);
		db.close();
	}
	
}
