/*
 * Caches fetched feed XML per feed link in its own SQLite file and maps the rows to RSSCache
 * objects. addCache upserts by rss_link: isSiteExists checks the link, then the row is either
 * inserted or rewritten by updateCache, and both paths stamp addtime with the current epoch
 * milliseconds. getCache reads one link's entry back by column position, deleteCache removes it,
 * and isCacheExists tests for an entry on its own connection.
 */
package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;

public class Db_RSSCache extends SQLiteOpenHelper {
	 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "rsscache.db";
 
    // RSS table name
    private static final String TABLE_RSS = "rsscache";
 
    // RSS Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_RSS_LINK = "rss_link";
    private static final String KEY_RSSXML= "rssxml"; 
    private static final String KEY_ADDTIME = "addtime";
 
    public Db_RSSCache(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the indexes getCache reads: 0 id, 1 rss_link, 2 rssxml, 3
        // addtime.
        String CREATE_RSS_TABLE = "CREATE TABLE " + TABLE_RSS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_RSS_LINK + " TEXT,"					
                + KEY_RSSXML + " TEXT," + KEY_ADDTIME + " TEXT"
                + ")";
        db.execSQL(CREATE_RSS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSS);
        // Create tables again
        onCreate(db);
    }    
    
    // Adding new site
    public void addCache(RSSCache rss) {
        SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        
        values.put(KEY_RSS_LINK, rss.getRSSLink());
        values.put(KEY_RSSXML, rss.getRSSXML());
        // The long millisecond value goes into a TEXT column, so SQLite stores it as decimal text,
        // and getCache reads it back as a string of digits.
        values.put(KEY_ADDTIME, Calendar.getInstance().getTimeInMillis());
        
        // Schreibvorgang nur wenn die Seite noch nicht in der Datenbank ist
        if (isSiteExists(db, rss.getRSSLink())) {
        	// Refreshing a known link rewrites both the XML and the timestamp, so addtime marks
        	// the last write, not the first.
        	updateCache(rss);
            db.close();
        } else {
            // Inserting Row
            db.insert(TABLE_RSS, null, values);
            db.close(); // Closing database connection
		}
        
    }   
        
    // Check Site extists
    public boolean isSiteExists(SQLiteDatabase db, String link) {
        
        // Works on the caller's open db and does not close it, so addCache can still insert
        // afterwards.
        String selectString = "SELECT 1 FROM " + TABLE_RSS + " WHERE " + KEY_RSS_LINK + " = ?";
        
        Cursor cursor = db.rawQuery(selectString, new String[] { String.valueOf(link) });
        
        boolean exists = false;
        
        if(cursor.getCount() > 0) {
            exists = true;
        }
        
        cursor.close();
        return exists;
    }
 	
	// Update single site
	public int updateCache(RSSCache contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_RSS_LINK, contact.getRSSLink());
		values.put(KEY_RSSXML, contact.getRSSXML());
		values.put(KEY_ADDTIME, Calendar.getInstance().getTimeInMillis());
		
		// updating row
		int update = db.update(TABLE_RSS, values, KEY_RSS_LINK + " = ?",
				new String[] { String.valueOf(contact.getRSSLink()) });
		db.close();
		return update;
	}
	
	// Getting single cache entry
	public RSSCache getCache(String link) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_RSS, new String[] { KEY_ID, KEY_RSS_LINK,KEY_RSSXML, KEY_ADDTIME }, KEY_RSS_LINK + "=?",new String[] { link },
				null, null, null, null);
		
		
		if (cursor != null)
			cursor.moveToFirst();
		// The constructor receives columns 1–3; the setters assign the same values again and add
		// the parsed id.
		RSSCache czcache = new RSSCache(cursor.getString(1),cursor.getString(2),cursor.getString(3));
		czcache.setId(Integer.parseInt(cursor.getString(0)));
		czcache.setRSSLink(cursor.getString(1));
		czcache.setRSSXML(cursor.getString(2));
		czcache.setAddtime(cursor.getString(3));
		cursor.close();
		db.close();
		return czcache;
	}
	
	// Delete single Site
		public void deleteCache(RSSCache czcache) {
			SQLiteDatabase db = this.getWritableDatabase();
			// Keys on rss_link, so every row with that link is removed, whatever its id.
			db.delete(TABLE_RSS, KEY_RSS_LINK + " = ?", new String[] { String.valueOf(czcache.getRSSLink()) });
			db.close();
		}
 	
 	// Check Site extists
 		public boolean isCacheExists(String link) {
 		    
 		    String selectString = "SELECT 1 FROM " + TABLE_RSS + " WHERE " + KEY_RSS_LINK + " = ?";
 		    // Unlike isSiteExists, this opens and closes its own connection, so it can be called
 		    // without a database in hand.
 		    SQLiteDatabase db = this.getWritableDatabase();
 		    Cursor cursor = db.rawQuery(selectString, new String[] { String.valueOf(link) });
 		    
 		    boolean exists = false;
 		    
 		    if(cursor.getCount() > 0) {
 		        exists = true;
 		    }
 		    
 		    cursor.close();
 		    db.close();
 		    return exists;
 		}
 	
    	
}
