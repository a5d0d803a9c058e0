/*
 * Stores website entries and the folders that group them in the SQLite file scdirectory.db, using
 * a sites table of title, link and cat and a directory table of category name and cat. The cat
 * text is the only link between the two tables: a folder's cat selects the sites that are counted
 * and listed for it. Site writes are upserts keyed on link, checked through isSiteExists on the
 * caller's open handle before inserting or updating. Most methods open the helper's database, do
 * one step and close it, so nested calls reopen it.
 */
package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivio.research.Website_Directory_Act;
import com.fenrivio.research.Website_Directory_Item;
import com.fenrivio.research.Website_Item;
import com.fenrivio.rss.RSS_Item;

import java.util.ArrayList;
import java.util.List;

public class DB_Websites extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which here drops both tables and
	 * every stored row.
	 */
	private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "scdirectory.db";
    private static final String TABLE_SITE = "sites";
    private static final String TABLE_DIRECTORY = "directory";
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_LINK = "link";
    private static final String KEY_CAT = "cat";
    private static final String KEY_CATNAME = "category";
   
    public DB_Websites(Context context) {
   	 super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
 
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order matters: the readers below fetch sites columns by position as 0 id, 1
        // title, 2 link and 3 cat.
        String CREATE_SITE_TABLE = "CREATE TABLE " + TABLE_SITE + "("
        		+ KEY_ID + " INTEGER PRIMARY KEY," 
                + KEY_TITLE + " TEXT," + KEY_LINK + " TEXT,"  + KEY_CAT + " TEXT)";
        
        // Read by position as 0 id, 1 category and 2 cat in getAllDirectories.
        String CREATE_DIRECTORY_TABLE = "CREATE TABLE " + TABLE_DIRECTORY + "("
        		+ KEY_ID + " INTEGER PRIMARY KEY," 
                + KEY_CATNAME  + " TEXT,"  + KEY_CAT + " TEXT)";
        
        db.execSQL(CREATE_SITE_TABLE);
        db.execSQL(CREATE_DIRECTORY_TABLE);
    }
    
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  
        // Dropping table if exists
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SITE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIRECTORY);
  
        // Create tables again
        onCreate(db);
    }

  //////////////////////////////////////////// DIRECTORY ///////////////////////////////////////////////////////////////
    
    public void addFolder(Website_Directory_Item directoryItem){
       	 // Adds a folder only when neither its category name nor its cat is already in directory.
       	 // On insert, Website_Directory_Act.dId receives the new row id and folderodercatvorhanden
       	 // becomes 1; otherwise that flag becomes 0 and nothing is written.
       	 SQLiteDatabase db = this.getWritableDatabase();
		 
           ContentValues values = new ContentValues();
           values.put(KEY_CATNAME, directoryItem.getCategory());
           values.put(KEY_CAT, directoryItem.getCat());
          
          	// Both checks run on this same open handle before it is closed. insertOrThrow raises
          	// an SQLException instead of returning -1 when the row cannot be written, and the long
          	// row id is narrowed to int.
          	if (!isfolderExists(db,directoryItem.getCategory()) && !iscatExists(db,directoryItem.getCat()))
           {
           	// Inserting Row and keeping its id
       	 Website_Directory_Act.dId = (int) db.insertOrThrow(TABLE_DIRECTORY, null, values);
       	 Website_Directory_Act.folderodercatvorhanden = 1;
	        db.close();
	      
           	} else{ 
           		Website_Directory_Act.folderodercatvorhanden = 0;
           		db.close();
           	}
        
       }
    
    /**
     * Checks for an exact text match on category. String.valueOf turns a null name into the text
     * "null", so a null name is compared against that text instead of failing. The caller's handle
     * stays open.
     */
    public boolean isfolderExists(SQLiteDatabase db, String category) {
        String Query = "SELECT 1 FROM directory WHERE category = ?";
        Cursor cursor = db.rawQuery(Query, new String[] { String.valueOf(category) });
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    	}
    
    /**
     * Same check on the cat column; addFolder uses it with isfolderExists so a folder is refused
     * if either value repeats.
     */
    public boolean iscatExists(SQLiteDatabase db, String cat) {
        String Query = "SELECT 1 FROM directory WHERE cat= ?";
        Cursor cursor = db.rawQuery(Query, new String[] { String.valueOf(cat) });
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    	}
    
    public void deleteFolder(String id) {
        
    	 // Removes only the directory row with this id; sites rows carrying its cat are not
    	 // touched here.
    	 SQLiteDatabase db = this.getWritableDatabase();
         db.delete(TABLE_DIRECTORY, KEY_ID + " = ?",
                 new String[] { String.valueOf(id) });
         db.close();
         
    }
    
    /**
     * Counts the sites rows whose cat equals the argument, using the cursor's row count. It leaves
     * the database open, which lets getAllDirectories call it inside its own cursor loop.
     */
    public int getSearchClientCount(String cat){
    	   String selectQuery = "SELECT  * FROM " + TABLE_SITE + " WHERE " + KEY_CAT + "= ?";
    	   SQLiteDatabase db = this.getReadableDatabase();
    	   Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
    	   int count = cursor.getCount();
    	   cursor.close();
    	   return count;
    		}
    
    public List getAllDirectories() {
        List categoryList = new ArrayList();

        // Highest id first.
        String selectQuery = "SELECT  * FROM " + TABLE_DIRECTORY+ " ORDER BY id DESC";
  
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        if (cursor.moveToFirst()) {
            do {
            	Website_Directory_Item category = new Website_Directory_Item();
                category.setId(cursor.getString(0));
                category.setCategory(cursor.getString(1));
                category.setCat(cursor.getString(2));
                // Each folder's count is a separate query on sites keyed by its cat and stored as
                // text: a folder whose cat has three sites gets "3", and one with none gets "0".
                category.setCount(String.valueOf(getSearchClientCount(cursor.getString(2))));
                
                categoryList.add(category);
            } while (cursor.moveToNext());
        }
              
        cursor.close();
        db.close();
 
        
        return categoryList;
    }
    
 //////////////////////////////////////////// LIVEPRO PUSH SITES ///////////////////////////////////////////////////////////////
    
    
    public void addAllPushSites(List rssitemlist){
    	
    	// Each item is upserted by link under its own cat. The handle is fetched anew on every
    	// pass because the previous pass closed it.
    	for (int i= 0; i < rssitemlist.size(); i++ ){
    		
    		 SQLiteDatabase db = this.getWritableDatabase();
    		 
    	        ContentValues values = new ContentValues();
    	        RSS_Item rsi = (RSS_Item) rssitemlist.get(i);
    	        values.put(KEY_TITLE, rsi.getTitle()); 
    	        values.put(KEY_LINK, rsi.getLink());
    	        values.put(KEY_CAT, rsi.getCat());
    	               
    	        
    	        
    	        if (!isSiteExists(db, rsi.getLink()))
    	        {
	    	        // Inserting Row, site id and category id
	    	        db.insert(TABLE_SITE, null, values);
	    	        db.close(); 
	    	        
    	        } else{ 
            		// An existing link is rewritten by updateCatSite, which opens and closes the
            		// database itself before this close runs.
            		updateCatSite(rsi, rsi.getCat());
            		db.close();
            		}
    	  			
    		}
 
     }

 //////////////////////////////////////////// START ARTICLEWEBSITES /////////////////////////////////////////////////////////////
 
    public void addAllSites(List rssitemlist, String cat){
    	
    	// Works like addAllPushSites, but every item is stored under the single cat argument, and
    	// existing links are moved to that cat as well.
    	for (int i= 0; i < rssitemlist.size(); i++ ){
    		
    		 SQLiteDatabase db = this.getWritableDatabase();
    		 
    	        ContentValues values = new ContentValues();
    	        RSS_Item rsi = (RSS_Item) rssitemlist.get(i);
    	        values.put(KEY_TITLE, rsi.getTitle());
    	        values.put(KEY_LINK, rsi.getLink());
    	        values.put(KEY_CAT, cat);
    	     	
    	        if (!isSiteExists(db, rsi.getLink()))
    	        {
	    	        // Inserting Row, site id and category id
	    	        db.insert(TABLE_SITE, null, values);
	    	        db.close(); 
	    	      
    	        } else{ 
            		updateCatSite(rsi, cat);
            		db.close();
            		}
    			
    		}
 
     }
   
 
//////////////////////////////////////////// ITEM CRUD OPERATIONS //////////////////////////////////////////////////////////////
    public void addCatSite(RSS_Item rssitem, String cat){
    	
   	 // Inserts under the cat argument when the link is new. An existing link goes through
   	 // updateSite, which writes the item's own cat rather than this argument.
   	 SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, rssitem.getTitle());
        values.put(KEY_LINK, rssitem.getLink());
        values.put(KEY_CAT, cat);
        if (!isSiteExists(db, rssitem.getLink()))
        {
         // Inserting Row, site id and category id
           db.insert(TABLE_SITE, null, values);
           db.close(); // Closing database connection
           
        } else{ 
        		updateSite(rssitem);
        		db.close();
        		}
    }
    
    public void addSite(RSS_Item rssitem){
    	
     	 // Upserts by link, using the item's own cat for both the insert and the update.
     	 SQLiteDatabase db = this.getWritableDatabase();
          ContentValues values = new ContentValues();
          values.put(KEY_TITLE, rssitem.getTitle());
          values.put(KEY_LINK, rssitem.getLink());
          values.put(KEY_CAT, rssitem.getCat());
          if (!isSiteExists(db, rssitem.getLink()))
          {
           // Inserting Row, site id and category id
             db.insert(TABLE_SITE, null, values);
             db.close(); // Closing database connection
             
          } else{ 
          		updateSite(rssitem);
          		db.close();
          		}
      }

    
 // get rss item by id
    public RSS_Item getSite(int id) {
        // Loads one site by id. The id must exist: with no matching row, moveToFirst fails and
        // getString throws.
        SQLiteDatabase db = this.getReadableDatabase();
        
        Cursor cursor = db.query(TABLE_SITE,new String[] { KEY_ID, KEY_TITLE, KEY_LINK, KEY_CAT }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
 
        RSS_Item rssitem = new RSS_Item(cursor.getString(1),cursor.getString(2),cursor.getString(3));
        // The id column is read as text and parsed back to int.
        rssitem.setId(Integer.parseInt(cursor.getString(0)));
        rssitem.setTitle(cursor.getString(1));
        rssitem.setLink(cursor.getString(2));
        rssitem.setCat(cursor.getString(3));
              
       
        cursor.close();
        db.close();
        
        
        // return rssitem object
        return rssitem;
    }
 
    
    // Updating single rssitem
    public int updateSite(RSS_Item rssitem) {
        // Matches rows by link, not id, so it cannot change a site's link. It returns the number
        // of rows changed, which is 0 when the link is not stored.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, rssitem.getTitle()); // Title
        values.put(KEY_LINK, rssitem.getLink()); // link
        values.put(KEY_CAT, rssitem.getCat());
        
        // updating row
        int updated = db.update(TABLE_SITE, values, KEY_LINK + " = ?",
                new String[] { String.valueOf(rssitem.getLink()) });
        
        db.close(); 
        return updated;
    }
    
 // Updating cat of the site with the given id
    public int updateCat(String id, String cat) {
        // Changes only the cat of the row with this id and returns how many rows changed, 0 or 1,
        // since id is the primary key.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        
        values.put(KEY_CAT, cat);
        
        int updated = db.update(TABLE_SITE, values, KEY_ID + " = ?",
                new String[] {id});
        db.close(); 
        return updated;
    }

    
    public int updateCatSite(RSS_Item rssitem, String cat) {
        // Works like updateSite, but the cat comes from the argument; matching is again by link.
        SQLiteDatabase db = this.getWritableDatabase();
		 
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, rssitem.getTitle()); // Title
        values.put(KEY_LINK, rssitem.getLink()); // link
        values.put(KEY_CAT, cat);
        
        // updating row
        int updated = db.update(TABLE_SITE, values, KEY_LINK + " = ?",
                new String[] { String.valueOf(rssitem.getLink()) });
        db.close(); 
       
        return updated; 
    }
    
 // Getting All rss site
    public List getAllSites(String cat) {
        // Builds RSS_Item objects for one cat, highest id first, reading columns by the positions
        // set in onCreate.
        List rssitemList = new ArrayList();
        
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SITE + " WHERE " + KEY_CAT + " = ?" +" ORDER BY id DESC";
  
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
  
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RSS_Item rssitem = new RSS_Item();
                rssitem.setId(Integer.parseInt(cursor.getString(0)));
                rssitem.setTitle(cursor.getString(1));
                rssitem.setLink(cursor.getString(2));
                rssitem.setCat(cursor.getString(3));
                
                // Adding rssitem to list
                rssitemList.add(rssitem);
            } while (cursor.moveToNext());
        }
         
         
        cursor.close();
        db.close();
             
        // return rssitem list
        return rssitemList;
    }
    
    public List getAllItems(String cat) {
        List itemList = new ArrayList();
        
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SITE + " WHERE " + KEY_CAT + " = ?" + " ORDER BY id DESC";
  
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
  
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Same query as getAllSites, but it fills Website_Item objects that keep the id as
                // text.
                Website_Item website = new Website_Item();
                website.setId(cursor.getString(0));
                website.setTitle(cursor.getString(1));
                website.setLink(cursor.getString(2));
                website.setCat(cursor.getString(3));
                
                // Adding website to list
                itemList.add(website);
            } while (cursor.moveToNext());
        }
         
         
        cursor.close();
        db.close();
        // return website list
        return itemList;
    }
    
 // Deleting single rssitem
    public void deleteSite(RSS_Item rssitem) {
        // Deletes by the item's id only; its title, link and cat are ignored.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SITE, KEY_ID + " = ?",
                new String[] { String.valueOf(rssitem.getId()) });
        db.close();
    }
    
    public void deleteItem(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same delete by id, with the id already given as text.
        db.delete(TABLE_SITE, KEY_ID + " = ?",
                new String[] { id });
        db.close();
    }
    
    /**
     * Each matching row is collected, then deleted by id once the result is closed. The
     * returned list holds the rows that were removed, newest first.
     */
    public List deleteAllCatSites(String cat) {
        List rssitemList = new ArrayList();
        
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SITE + " WHERE " + KEY_CAT + " = ?" + " ORDER BY id DESC";
  
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
  
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RSS_Item rssitem = new RSS_Item();
                rssitem.setId(Integer.parseInt(cursor.getString(0)));
                rssitem.setTitle(cursor.getString(1));
                rssitem.setLink(cursor.getString(2));
                rssitem.setCat(cursor.getString(3));
                
                // Adding rssitem to list
                rssitemList.add(rssitem);
                
            } while (cursor.moveToNext());
        }
         
         
        cursor.close();
        db.close();
        // Deletes start only after the read handle is closed. Each deleteSite call opens and
        // closes the database for one row, so n matches give n separate deletes. When nothing
        // matches, an empty list is returned and nothing is deleted.
        for (Object item : rssitemList) {
            deleteSite((RSS_Item) item);
        }
       
             
        // return rssitem list
        return rssitemList;
    }
    
    // Checking for site
    public boolean isSiteExists(SQLiteDatabase db, String link) {
    // Runs on the caller's open handle and does not close it; the callers close it after their
    // insert or update. A null link is compared as the text "null".
    String Query = "SELECT 1 FROM sites WHERE link = ?";
    Cursor cursor = db.rawQuery(Query, new String[] { String.valueOf(link) });
    boolean exists = cursor.getCount() > 0;
    cursor.close();
    return exists;
	}
}
