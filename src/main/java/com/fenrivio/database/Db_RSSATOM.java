/*
 * Stores feed subscriptions ("sites") and user folders ("directory") in one SQLite file and maps
 * their rows to RSS_Item and RSSATOM_Directory_Item objects. Sites are upserted by rss_link: the
 * add methods check the link with isSiteExists, then either insert a row or pass the item to
 * updateSite or updateCatSite, which rewrite every row carrying that link. The cat column ties the
 * two tables together, because a site belongs to the folder with the same cat value and folder
 * counts come from counting sites with that value. addFolder reports its outcome through static
 * fields of RSSATOM_Directory_Act instead of a return value.
 */
package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivio.rss.Infolist_Act;
import com.fenrivio.rss.RSSATOM_Directory_Act;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.rss.RSS_Item;

import java.util.ArrayList;
import java.util.List;

public class Db_RSSATOM extends SQLiteOpenHelper {
	 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "fcdirectory.db";
 
    // RSS table name
    private static final String TABLE_RSS = "sites";
 
    // RSS Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_LINK = "link";
    private static final String KEY_RSS_LINK = "rss_link";
    private static final String KEY_DESCRIPTION= "description";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_CAT = "cat";
    
    // Directory table name
    private static final String TABLE_DIRECTORY = "directory";
 
    // Directory Table Columns names
    private static final String KEY_CATNAME = "category";
    
    /**
     * Nothing is opened here; the file is created, and onCreate runs, on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public Db_RSSATOM(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
// Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the cursor indexes that getAllSites, getSite and
        // deleteAllCatSites read by position (0 id, 1 title, 2 link, 3 rss_link, 4 description, 5
        // flag, 6 cat), so reordering or inserting a column shifts all of those reads; rss_link
        // has no UNIQUE constraint, so only the isSiteExists checks keep it unique.
        String CREATE_RSS_TABLE = "CREATE TABLE " + TABLE_RSS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
                + KEY_LINK + " TEXT," + KEY_RSS_LINK + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_FLAG + " TEXT," + KEY_CAT + " TEXT" + ")";
                
        db.execSQL(CREATE_RSS_TABLE);
        
        // getAllDirectories reads index 1 as category and 2 as cat; neither column is unique in
        // the schema, and addFolder enforces that by querying first.
        String CREATE_GROUP_TABLE = "CREATE TABLE " + TABLE_DIRECTORY + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CATNAME + " TEXT," + KEY_CAT + " TEXT" + ")";
                
        db.execSQL(CREATE_GROUP_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	
        // Any version change drops both tables and recreates them empty, so stored sites and
        // folders are not carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIRECTORY);
        // Create tables again
        onCreate(db);
    }    
    
    // Adding new Site
    public void addSite(RSS_Item rss) {
        SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, rss.getTitle()); 
        values.put(KEY_LINK, rss.getLink());
        values.put(KEY_RSS_LINK, rss.getRSSLink());
        values.put(KEY_DESCRIPTION, rss.getDescription());
        values.put(KEY_FLAG, rss.getFlag());
        values.put(KEY_CAT, rss.getCat());
        
        // Schreibvorgang nur wenn die Seite noch nicht in der Datenbank ist
        if (isSiteExists(db, rss.getRSSLink())) {
        	// For a known rss_link, every stored field is overwritten with rss's values, including
        	// cat, so re-adding a feed moves it to rss's folder instead of creating a second row.
        	updateSite(rss);
            db.close();
        } else {
            // Inserting Row
            db.insert(TABLE_RSS, null, values);
            db.close(); // Closing database connection
		}
        
    }
    
    // Adding All sites
    public void addAllSites(List rss,String Cat) {
        
    	// Each element is cast to RSS_Item and gets its own open and close of the database; an
    	// empty list writes nothing.
    	for (int i = 0; i < rss.size(); i++) {
    		SQLiteDatabase db = this.getWritableDatabase();
            
            RSS_Item r = null;
            r = (RSS_Item) rss.get(i);
            
            ContentValues values = new ContentValues();
        	values.put(KEY_TITLE, r.getTitle()); 
        	values.put(KEY_LINK, r.getLink());
        	values.put(KEY_RSS_LINK, r.getRSSLink());
        	values.put(KEY_DESCRIPTION, r.getDescription());
        	values.put(KEY_FLAG, r.getFlag());
        	// Every item is filed under the passed Cat, whatever its own getCat returns; known
        	// links are moved to Cat through updateCatSite.
        	values.put(KEY_CAT, Cat);
        
        	
            // Schreibvorgang nur wenn die Seite noch nicht in der Datenbank ist.
            if (isSiteExists(db, r.getRSSLink())) {
            	updateCatSite(r,Cat);
                db.close();
            } else {
                // Inserting Row
                db.insert(TABLE_RSS, null, values);
                db.close(); // Closing database connection
    		}
            
        }
    }
    
    // Adding All Autopush sites
    public void addAllPushSites(List rss) {
    	
    	// Same upsert loop as addAllSites, except each item keeps its own category from getCat.
    	for (int i = 0; i < rss.size(); i++) {
    		SQLiteDatabase db = this.getWritableDatabase();
            
            RSS_Item r = null;
            r = (RSS_Item) rss.get(i);
            
            ContentValues values = new ContentValues();
        	values.put(KEY_TITLE, r.getTitle()); 
        	values.put(KEY_LINK, r.getLink());
        	values.put(KEY_RSS_LINK, r.getRSSLink());
        	values.put(KEY_DESCRIPTION, r.getDescription());
        	values.put(KEY_FLAG, r.getFlag());
        	values.put(KEY_CAT, r.getCat());
        
        	
            // Schreibvorgang nur wenn die Seite noch nicht in der Datenbank ist
            if (isSiteExists(db, r.getRSSLink())) {
            	updateCatSite(r,r.getCat());
            	db.close();
            } else {
                // Inserting Row
                db.insert(TABLE_RSS, null, values);
                db.close(); // Closing database connection
    		}
            
        }
        
    }
    
    
    
    // Adding new Folder
    public void addFolder(RSSATOM_Directory_Item rss) {
        SQLiteDatabase db = this.getWritableDatabase();
        
        ContentValues values = new ContentValues();
        values.put(KEY_CATNAME, rss.getCategory()); 
        values.put(KEY_CAT, rss.getCat());
        
        // A folder is rejected when either its display name or its cat key is already used by any
        // folder; then folderodercatvorhanden is set to 0 and nothing is written.
        if (isfolderExists(db, rss.getCategory()) || iscatExists(db, rss.getCat())) {
        	RSSATOM_Directory_Act.folderodercatvorhanden = 0;
            db.close();
        } else {
        	// Inserting Row
            RSSATOM_Directory_Act.dId = (int) db.insertOrThrow(TABLE_DIRECTORY, null, values);
            RSSATOM_Directory_Act.folderodercatvorhanden = 1;
            db.close(); // Closing database connection
		}
        
    }
    
    // Check folder extists
    public boolean isfolderExists(SQLiteDatabase db, String category) {
        
        // Uses the caller's open db and leaves it open so the caller can keep writing;
        // String.valueOf turns a null category into the text "null", which is then matched
        // literally.
        String selectString = "SELECT 1 FROM " + TABLE_DIRECTORY + " WHERE " + KEY_CATNAME + " = ?";
        
        Cursor cursor = db.rawQuery(selectString, new String[] { String.valueOf(category) });
        
        boolean exists = false;
        
        if(cursor.getCount() > 0) {
            exists = true;
        }
        cursor.close();
        
        return exists;
    }
    
    // Check Cat extists
    public boolean iscatExists(SQLiteDatabase db, String cat) {
        
        // Same check as isfolderExists, on the cat key column instead of the display name.
        String selectString = "SELECT 1 FROM " + TABLE_DIRECTORY + " WHERE " + KEY_CAT + "= ?";
        
        Cursor cursor = db.rawQuery(selectString, new String[] { String.valueOf(cat) });
        
        boolean exists = false;
        
        if(cursor.getCount() > 0) {
            exists = true;
        }
        cursor.close();
        
        return exists;
    }
    
    
    
    // Check Site extists
    public boolean isSiteExists(SQLiteDatabase db, String link) {
        
        // SELECT 1 yields one row per match, so a count above 0 means at least one stored row has
        // this link.
        String selectString = "SELECT 1 FROM " + TABLE_RSS + " WHERE " + KEY_RSS_LINK + " = ?";
        
        Cursor cursor = db.rawQuery(selectString, new String[] { String.valueOf(link) });
        
        boolean exists = false;
        
        if(cursor.getCount() > 0) {
            exists = true;
        }
        cursor.close();
        
        return exists;
    }
    
    // Getting All Sites
	public List getAllSites(String cat) {
		// Returns the sites of one folder, newest id first; the list is empty when no row has that
		// cat.
		List site = new ArrayList();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_RSS + " WHERE " + KEY_CAT + " = ?" + " ORDER BY " + KEY_ID + " DESC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				RSS_Item contact = new RSS_Item();
				// The id is read as text and parsed, which works because the column is an INTEGER
				// PRIMARY KEY.
				contact.setId(Integer.parseInt(cursor.getString(0)));
				contact.setTitle(cursor.getString(1));
				contact.setLink(cursor.getString(2));
				contact.setRSSLink(cursor.getString(3));
				contact.setDescription(cursor.getString(4));
				contact.setFlag(cursor.getString(5));
				contact.setCat(cursor.getString(6));
				// adding to List
				site.add(contact);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return Site list
		return site;
	}
	
	// Getting All Groups
	public List getAllDirectories() {
		// Builds one item per folder, newest first, with a site count from a separate query per
		// folder.
		List directories = new ArrayList();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_DIRECTORY + " ORDER BY " + KEY_ID + " DESC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		String availibleRSSAmount = "0";
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				RSSATOM_Directory_Item contact = new RSSATOM_Directory_Item();
				contact.setId(cursor.getString(0));
				contact.setCategory(cursor.getString(1));
				contact.setCat(cursor.getString(2));
				// The count is taken from the sites table by this folder's cat, e.g. three sites
				// with cat "x" give the string "3".
				availibleRSSAmount = String.valueOf(getRSSATOMCount(cursor.getString(2)));
				contact.setCount(availibleRSSAmount);
				// adding to List
				directories.add(contact);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return directory list
		return directories;
	}
	
	
	// Getting single site
 	public RSS_Item getSite(int id) {
		// Reads the row whose id matches; the constructor receives columns 1–6, and the setters
		// then assign the same values again plus the parsed id.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_RSS, new String[] { KEY_ID, KEY_TITLE,
				KEY_LINK, KEY_RSS_LINK, KEY_DESCRIPTION, KEY_FLAG, KEY_CAT }, KEY_ID + "=?",new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
 		RSS_Item site = new RSS_Item(cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
		site.setId(Integer.parseInt(cursor.getString(0)));
		site.setTitle(cursor.getString(1));
		site.setLink(cursor.getString(2));
		site.setRSSLink(cursor.getString(3));
		site.setDescription(cursor.getString(4));
		site.setFlag(cursor.getString(5));
		site.setCat(cursor.getString(6));
		// return site
		cursor.close();
		db.close();
		return site;
	}
 	
 	// Update single Site in Cat
 	public int updateCatSite(RSS_Item item, String cat) {
 		// Matches rows by rss_link and rewrites all columns from item except cat, which comes from
 		// the argument; returns the number of rows changed, 0 for an unknown link.
 		SQLiteDatabase db = this.getWritableDatabase();
 		ContentValues values = new ContentValues();
 		values.put(KEY_TITLE, item.getTitle());
 		values.put(KEY_LINK, item.getLink());
 		values.put(KEY_RSS_LINK, item.getRSSLink());
 		values.put(KEY_DESCRIPTION, item.getDescription());
 		values.put(KEY_FLAG, item.getFlag());
 		values.put(KEY_CAT, cat);
 		// updating row
 		int update = db.update(TABLE_RSS, values, KEY_RSS_LINK + " = ?",
 				new String[] { String.valueOf(item.getRSSLink()) });
 		db.close();
 		return update;
 	}
	
 	// Getting single count
 	public int getRSSATOMCount(String cat) {
		// Only the row count is used; the selected columns are discarded.
		String countQuery = "SELECT  * FROM " + TABLE_RSS + " WHERE " + KEY_CAT + "= ?";
 		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(cat) });
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
 	
	// Update single site
	public int updateSite(RSS_Item contact) {
		// Like updateCatSite, but cat is taken from the item itself.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, contact.getTitle());
		values.put(KEY_LINK, contact.getLink());
		values.put(KEY_RSS_LINK, contact.getRSSLink());
		values.put(KEY_DESCRIPTION, contact.getDescription());
		values.put(KEY_FLAG, contact.getFlag());
		values.put(KEY_CAT, contact.getCat());
		
		// updating row
		int update = db.update(TABLE_RSS, values, KEY_RSS_LINK + " = ?",
				new String[] { String.valueOf(contact.getRSSLink()) });
		db.close();
		return update;
	}
	
	// Update single flag
	public int updateRSSATOM(String id, String flag) {
		// Changes only the flag column of the row whose id equals the given string; returns the
		// number of rows updated.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_FLAG, flag);
		
		// updating row
		int update = db.update(TABLE_RSS, values, KEY_ID + " = ?",
				new String[] { id });
		db.close();
		return update;
	}
	
	// Delete single site
	public void deleteSite(RSS_Item contact) {
		// Deletes by id, not by rss_link, so contact must carry the id read from the database.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_RSS, KEY_ID + " = ?",
				new String[] { String.valueOf(contact.getId()) });
		db.close();
	}
	
	// Delete all sites from cat
	public List deleteAllCatSites(String cat) {
		// First collects the folder's sites exactly as getAllSites does, then deletes them one by
		// one by id and returns the removed items; the folder row itself stays.
		List site = new ArrayList();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_RSS + " WHERE " + KEY_CAT + " = ?" + " ORDER BY " + KEY_ID + " DESC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				RSS_Item contact = new RSS_Item();
				contact.setId(Integer.parseInt(cursor.getString(0)));
				contact.setTitle(cursor.getString(1));
				contact.setLink(cursor.getString(2));
				contact.setRSSLink(cursor.getString(3));
				contact.setDescription(cursor.getString(4));
				contact.setFlag(cursor.getString(5));
				contact.setCat(cursor.getString(6));
				// adding to List
				site.add(contact);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		for (Object contact : site) deleteSite((RSS_Item) contact);
		// return Site list
		return site;
	}
	
	// Files the channel that Infolist_Act's "add to folder" picked (its statics rssatomtitle, link,
	// rssatomlink, flag) under the folder key cat; a known rss_link is moved there (addSite).
	// foldercount, the number of folders in the dialog, is not stored: no table has a count column.
	public void updateDirectory(String foldercount, String cat) {
		// The description is passed as an empty string, so a known link also has its stored
		// description replaced by "".
		addSite(new RSS_Item(Infolist_Act.rssatomtitle, Infolist_Act.link, Infolist_Act.rssatomlink, "", Infolist_Act.flag, cat));
	}
	
	// Delete single folder
		public void deleteFolder(String id) {
			// Only the folder row is removed; sites whose cat matched it stay in the sites table.
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete(TABLE_DIRECTORY, KEY_ID + " = ?", new String[] { String.valueOf(id) });
			db.close();
		}
	
}
