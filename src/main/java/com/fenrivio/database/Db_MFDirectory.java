/*
 * Stores decision models, folders and feed items in one local SQLite database with four tables,
 * which onCreate builds together and onUpgrade drops and rebuilds. Models are tied to folders
 * through the shared cat text: getAllDirectories counts each folder's models with getModelCount,
 * and updateModels and deleteAllCatSites act on every model with one cat value. Feed items go to
 * the item table, while items of category "Result" go to the modelresult table, which has the same
 * layout. Items of category "Model" are parsed into model rows. Most methods open a connection
 * through the helper and close it before returning, and every cursor read depends on the column
 * order fixed in onCreate.
 */
package com.fenrivio.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.note.Note_MyRSS_Item;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.rss.RSSItem;
import com.fenrivio.rssmodel.Model_Directory_Act;
import com.fenrivio.rssmodel.RssItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Callers only construct the helper with a Context; SQLiteOpenHelper opens or creates the database
 * file on the first getReadableDatabase or getWritableDatabase call.
 */
public class Db_MFDirectory extends SQLiteOpenHelper{

	// Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "mfdirectory.db";
 
    // Directory table name
    private static final String TABLE_DIRECTORY= "directory";
 
    // Table Columns names
    private static final String KEY_ID = "id";
    /**
     * KEY_CATNAME and KEY_CATEGORY both hold "category". The directory schema is built with
     * KEY_CATNAME, and addFolder and isfolderExists use KEY_CATEGORY, so all of them address the
     * same column.
     */
    private static final String KEY_CATNAME = "category";
    private static final String KEY_URL = "url";
    private static final String KEY_CATEGORY = "category";
    /**
     * The cat column exists in both the model and the directory table. Its text links a model to
     * its folder, so getAllDirectories counts the models whose cat equals a folder's cat.
     */
    private static final String KEY_CAT = "cat";
    
    
    
    
    // Model table name
    private static final String TABLE_MODEL = "model";
 
    // Model Table Columns names
    private static final String KEY_Date = "date";
    private static final String KEY_ZIEL = "ziel";
    private static final String KEY_ALTERNATIVEN = "alternativen";
    private static final String KEY_KRITERIEN = "kriterien";
    private static final String KEY_ANZAHLALTERNATIVEN = "anzahlalternativen";
    private static final String KEY_ANZAHLKRITERIEN = "anzahlkriterien";

	
	// Item table name
    private static final String TABLE_ITEM = "item";

    // Item Table Columns names
    private static final String KEY_TITLE = "title";
    private static final String KEY_LINK = "link";
    private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_IMAGEURL = "imageurl";
    private static final String KEY_PUBDATE = "pubDate";
    
    
 // Model result table name
    private static final String TABLE_MODELRESULT = "modelresult";
	
	/**
	 * Most methods declare local db and cursor variables that shadow these static fields. Only
	 * getURL writes the cursor field.
	 */
	public static SQLiteDatabase db;
	public static Cursor cursor;
	
	/**
	 * Name and version are fixed. Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade
	 * on the next open, and that discards all stored rows.
	 */
	public Db_MFDirectory(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the cursor indexes the readers use. In the model table, 0 is
		// id, 1 ziel, 2 alternativen, 3 kriterien, 4 date, 5 and 6 the two counts, 7 cat and 8
		// url. Only cat and url may be NULL.
		String CREATE_MODEL_TABLE = "CREATE TABLE " + TABLE_MODEL + "(" + KEY_ID + " INTEGER PRIMARY KEY," 
	+ KEY_ZIEL	 + " TEXT NOT NULL," + KEY_ALTERNATIVEN + " TEXT NOT NULL," 
	+ KEY_KRITERIEN + " TEXT NOT NULL," + KEY_Date + " TEXT NOT NULL," + KEY_ANZAHLALTERNATIVEN + " INTEGER NOT NULL,"
   + KEY_ANZAHLKRITERIEN + " INTEGER NOT NULL," + KEY_CAT + " TEXT," + KEY_URL
	+ " TEXT" + ")";
		// Directory rows are id, category and cat, which getAllDirectories reads as indexes 0 to
		// 2.
		String CREATE_DIRECTORY_TABLE = "CREATE TABLE " + TABLE_DIRECTORY + "(" + KEY_ID + " INTEGER PRIMARY KEY," 
	+ KEY_CATNAME	 + " TEXT," +  KEY_CAT	 + " TEXT" +")";
		// The item and modelresult tables share one layout, so getAllItems and getAllResultItems
		// use the same index mapping.
		String CREATE_ITEM_TABLE = "CREATE TABLE " + TABLE_ITEM + "(" + KEY_ID + " INTEGER PRIMARY KEY," 
	+ KEY_TITLE	 + " TEXT," + KEY_LINK	 + " TEXT," + KEY_DESCRIPTION	 + " TEXT," 
		+ KEY_IMAGEURL	 + " TEXT," + KEY_PUBDATE	 + " TEXT," +  KEY_CATEGORY	 + " TEXT" +")";
		String CREATE_MODELRESULT_TABLE = "CREATE TABLE " + TABLE_MODELRESULT + "(" + KEY_ID + " INTEGER PRIMARY KEY," 
	+ KEY_TITLE	 + " TEXT," + KEY_LINK	 + " TEXT," + KEY_DESCRIPTION	 + " TEXT," 
		+ KEY_IMAGEURL	 + " TEXT," + KEY_PUBDATE	 + " TEXT," +  KEY_CATEGORY	 + " TEXT" +")";
		// Each id is declared INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it
		// out, as every insert in this class does.
		db.execSQL(CREATE_MODEL_TABLE);
		db.execSQL(CREATE_DIRECTORY_TABLE);
		db.execSQL(CREATE_ITEM_TABLE);
		db.execSQL(CREATE_MODELRESULT_TABLE);
	} 
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading keeps no data. IF EXISTS lets the drop pass when a table is missing, and
        // onCreate then builds empty tables.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MODEL);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIRECTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MODELRESULT);
 
        // Creating tables again
        onCreate(db);
	}

	/**
     * All CRUD(Create, Read, Update, Delete) Operations
     */
	// Adding new model
    public void addModel(Model_Item model, String url) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        // insertOrThrow raises an SQLException when the row is rejected, for example when ziel,
        // alternativen, kriterien, date or a count is null against its NOT NULL column. The url
        // argument is stored with the model.
        ContentValues values = new ContentValues();
        values.put(KEY_ZIEL, model.getZiel());
        values.put(KEY_ALTERNATIVEN, model.getAlternativen());
        values.put(KEY_KRITERIEN, model.getKriterien());
        values.put(KEY_Date, model.getDate());
        values.put(KEY_ANZAHLALTERNATIVEN, model.getAnzahlAlternativen());
        values.put(KEY_ANZAHLKRITERIEN, model.getAnzahlKriterien());
        values.put(KEY_CAT, model.getCat());
        values.put(KEY_URL, url);
 
        // Inserting Row
        db.insertOrThrow(TABLE_MODEL, null, values);
        db.close(); // Closing database connection
    }
 
    /**
     * Each model is inserted with its own cat and no url, so url stays NULL. insert returns -1
     * instead of throwing when a row is rejected, and the loop moves on to the next model.
     */
    public void addAllModels(List<Model_Item> models) {
        SQLiteDatabase db;
        for(int i=0;i<models.size();i++){
        	// A writable connection is fetched and closed on every pass, so each row is written on
        	// its own and not in one shared transaction.
        	db = this.getWritableDatabase();
        	Model_Item model = models.get(i);
        	
        	ContentValues values = new ContentValues();
            values.put(KEY_ZIEL, model.getZiel());
            values.put(KEY_ALTERNATIVEN, model.getAlternativen());
            values.put(KEY_KRITERIEN, model.getKriterien());
            values.put(KEY_Date, model.getDate());
            values.put(KEY_ANZAHLALTERNATIVEN, model.getAnzahlAlternativen());
            values.put(KEY_ANZAHLKRITERIEN, model.getAnzahlKriterien());
            values.put(KEY_CAT, model.getCat());
           
     
            // Inserting Row
            db.insert(TABLE_MODEL, null, values);
            db.close(); // Closing database connection
        	
        }
        
    }
    
    /**
     * Writes the same columns as addAllModels: each model keeps its own cat and gets no url.
     */
    public void addAllPushModels(List<Model_Item> models) {
        SQLiteDatabase db;
        for(int i=0;i<models.size();i++){
        	db = this.getWritableDatabase();
        	Model_Item model = models.get(i);
        	
        	ContentValues values = new ContentValues();
            values.put(KEY_ZIEL, model.getZiel());
            values.put(KEY_ALTERNATIVEN, model.getAlternativen());
            values.put(KEY_KRITERIEN, model.getKriterien());
            values.put(KEY_Date, model.getDate());
            values.put(KEY_ANZAHLALTERNATIVEN, model.getAnzahlAlternativen());
            values.put(KEY_ANZAHLKRITERIEN, model.getAnzahlKriterien());
            values.put(KEY_CAT, model.getCat());
            
     
            // Inserting Row
            db.insert(TABLE_MODEL, null, values);
            db.close(); // Closing database connection
        	
        }
        
    }
    
    /**
     * For each model, updateModels moves every row whose cat equals that model's cat to the new
     * cat. Example: two models with cat "a" and cat "b" as the argument: the first pass moves all
     * "a" rows, and the second pass finds no "a" rows left and changes nothing.
     */
    public void addAllModels2(List<Model_Item> models, String cat) {
        SQLiteDatabase db;
        for(int i=0;i<models.size();i++){
        	db = this.getWritableDatabase();
        	Model_Item model = models.get(i);
        	
        	ContentValues values = new ContentValues();
            values.put(KEY_ZIEL, model.getZiel());
            values.put(KEY_ALTERNATIVEN, model.getAlternativen());
            values.put(KEY_KRITERIEN, model.getKriterien());
            values.put(KEY_Date, model.getDate());
            values.put(KEY_ANZAHLALTERNATIVEN, model.getAnzahlAlternativen());
            values.put(KEY_ANZAHLKRITERIEN, model.getAnzahlKriterien());
            values.put(KEY_CAT, cat);
            values.put(KEY_URL, model.getURL());
            
            // Moves the models of the old category to the new one
            updateModels(model, cat);
     
            db.close(); // Closing database connection
        	
        }
        
    }
    
	// Adding new folder, only if neither its category nor its cat exists yet
    public void addFolder(RSSATOM_Directory_Item dirItem) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_CATEGORY, dirItem.getCategory());
        values.put(KEY_CAT, dirItem.getCat());
        // The result is reported through static fields of Model_Directory_Act, not a return value.
        // folderAdded is 1 after an insert and 0 when the folder is refused. newFolderId takes the
        // new row id, cast from long to int, only when a row is inserted, so after a refusal it
        // keeps its earlier value.
        if(isfolderExists(db, dirItem.getCategory()) || iscatExists(db,dirItem.getCat())){
        	//row exists
        	Model_Directory_Act.folderAdded=0;
        }else{
        	//row not exists;
        	Model_Directory_Act.newFolderId =(int) db.insertOrThrow(TABLE_DIRECTORY, null, values);
        	Model_Directory_Act.folderAdded=1;
        	
        }
        db.close(); // Closing database connection
    }
    
	// Adding new item
	public void addItem(RssItem item) {
		// Uses insertOrThrow, so a rejected row raises an SQLException. addNotesAsItem writes the
		// same columns with insert, which only returns -1.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, item.getTitle());
		values.put(KEY_LINK, item.getLink());
		values.put(KEY_DESCRIPTION, item.getDescription());
		values.put(KEY_IMAGEURL, item.getImageUrl());
		values.put(KEY_PUBDATE, item.getPubDate());
		values.put(KEY_CATEGORY, item.getCategory());
		// Inserting Row
		db.insertOrThrow(TABLE_ITEM, null, values);
		db.close(); // Closing database connection
	}

    /**
     * Getting All Directories
     * */
    
    public List getAllDirectories() {
    	// Folders are returned in descending id order. For each row, getModelCount runs a second
    	// query while this cursor is still open, and the count is stored as text; for example, 3
    	// models with cat "x" give "3".
    	List<RSSATOM_Directory_Item> modelList = new ArrayList<RSSATOM_Directory_Item>();
    	// Select All Query
    	String selectQuery = "SELECT  * FROM " + TABLE_DIRECTORY + " ORDER BY " + KEY_ID + " DESC";

    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.rawQuery(selectQuery, null);

    	// looping through all rows and adding to list
    	if (cursor.moveToFirst()) {
    		do {
    			RSSATOM_Directory_Item model = new RSSATOM_Directory_Item();
    			model.setId(cursor.getString(0));
    			model.setCategory(cursor.getString(1));
    			model.setCat(cursor.getString(2));
    			String cat = cursor.getString(2);
    			int count = getModelCount(cat);
    			model.setCount(String.valueOf(count));
    			// Adding directory to list
    			modelList.add(model);
    		} while (cursor.moveToNext());
    		
    	}
    	cursor.close();
    	// closing connection
    	db.close();
    	// returning directories
    	return modelList;
    }
    
    /**
     * Returns every item row in descending id order, with all seven columns copied.
     */
    public List getAllItems() {
    	List<RssItem> itemList = new ArrayList<RssItem>();
    	// Select All Query
    	String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " ORDER BY " + KEY_ID + " DESC";

    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.rawQuery(selectQuery, null);

    	// looping through all rows and adding to list
    	if (cursor.moveToFirst()) {
    		do {
    			RssItem item = new RssItem();
    			// Column 0 is the row id. deleteItem and deleteResultItem depend on the id being
    			// read into the item.
    			item.setId(cursor.getString(0));
    			item.setTitle(cursor.getString(1));
    			item.setLink(cursor.getString(2));
    			item.setDescription(cursor.getString(3));
    			item.setImageUrl(cursor.getString(4));
    			item.setPubDate(cursor.getString(5));
    			item.setCategory(cursor.getString(6));
    			// Adding item to list
    			itemList.add(item);
    		} while (cursor.moveToNext());
    	}
    	cursor.close();
    	// closing connection
    	db.close();
    	// returning items
    	return itemList;
    }
    
    /**
     * Returns only the models whose cat equals the argument, highest id first; a cat that no row
     * has gives an empty list. Unlike deleteAllCatSites, this also copies url from index 8. Both
     * counts are passed on as strings.
     */
    public List getAllModels(String cat) {
        List<Model_Item> models = new ArrayList<Model_Item>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_MODEL + " WHERE " + KEY_CAT + " = ?" + " ORDER BY " + KEY_ID + " DESC";
 
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null cat into the text "null". That text matches only rows whose
        // cat is "null", never rows where cat is NULL.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	Model_Item model = new Model_Item();
                model.setModelId(cursor.getString(0));
                model.setZiel(cursor.getString(1));
                model.setAlternativen(cursor.getString(2));
                model.setKriterien(cursor.getString(3));
                model.setDate(cursor.getString(4));
                model.setAnzahlAlternativen(cursor.getString(5));
                model.setAnzahlKriterien(cursor.getString(6));
                model.setCat(cursor.getString(7));
                model.setURL(cursor.getString(8));
 
                // Adding model to list
                models.add(model);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        // closing connection
        db.close();
        // returning models
        return models;
    }
 

    
 
    /**
     * Getting models Count
     * */
    public int getModelsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_MODEL;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
    
    /**
     * Counts every item row the same way, by fetching all rows and taking the cursor's row count.
     */
    public int getItemCount() {
        String countQuery = "SELECT  * FROM " + TABLE_ITEM;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
    
    /**
     * Counts the models of one folder. getAllDirectories calls this once for each directory row.
     */
    public int getModelCount(String cat) {
        String countQuery = "SELECT  * FROM " + TABLE_MODEL + " WHERE " + KEY_CAT + "= ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(cat) });
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
 
    /**
     * Getting single model
     * */
    public DecisionTree_Act getSingleModel(int id) {
        // The projection leaves out date, cat and url, so indexes 0 to 5 follow the projection and
        // not the table: 4 and 5 are the two counts, parsed back to int. If no row has this id,
        // moveToFirst fails and reading index 0 throws a CursorIndexOutOfBoundsException.
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_MODEL, new String[] { KEY_ID,KEY_ZIEL,
                KEY_ALTERNATIVEN, KEY_KRITERIEN, KEY_ANZAHLALTERNATIVEN, KEY_ANZAHLKRITERIEN},
                KEY_ID + "=?", new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
 
        DecisionTree_Act model = new DecisionTree_Act(Integer.parseInt(cursor.getString(0)), cursor.getString(1), 
        		cursor.getString(2), cursor.getString(3),
        		Integer.parseInt(cursor.getString(4)), Integer.parseInt(cursor.getString(5)));
        // return model
        cursor.close();
        return model;
    }
    
    /**
     * Getting url
     * */
    public String getURL(String id) {
        // Reads one model's url by id into the static cursor field. The result is null for models
        // stored without a url, such as those written by addAllModels. An id with no row makes
        // getString throw, as in getSingleModel.
        SQLiteDatabase db = this.getReadableDatabase();
 String returnValue = "";
 String countQuery = "SELECT " + KEY_URL + " FROM " + TABLE_MODEL + " WHERE " + KEY_ID + "= ?";
        cursor = db.rawQuery(countQuery, new String[] { String.valueOf(id) });
        if (cursor != null) {
            cursor.moveToFirst();
            returnValue = cursor.getString(0);
        }
        cursor.close();
        // return url
        return returnValue;

    }
    
    /**
     * Updating a model
     */
    public int updateModel(Model_Item model) {
        // Rewrites every column except url in the row with the model's id, including the id itself
        // with the same value. The stored url is left as it is. Returns the number of changed
        // rows: 1 when the id exists, 0 when it does not.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_ID, model.getModelId());
        values.put(KEY_ZIEL, model.getZiel());
        values.put(KEY_ALTERNATIVEN, model.getAlternativen());
        values.put(KEY_KRITERIEN, model.getKriterien());
        values.put(KEY_Date, model.getDate());
        values.put(KEY_ANZAHLALTERNATIVEN, model.getAnzahlAlternativen());
        values.put(KEY_ANZAHLKRITERIEN, model.getAnzahlKriterien());
        values.put(KEY_CAT, model.getCat());
        
        // updating row
        int i = db.update(TABLE_MODEL, values, KEY_ID + " = ?",
                new String[] { String.valueOf(model.getModelId()) });
        db.close();
        return i;
    }
    
    
    /**
     * The item row with the given id receives all of the item's fields. Returns the number of
     * changed rows.
     */
    public int updateItem(RssItem item, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_TITLE, item.getTitle());
		values.put(KEY_LINK, item.getLink());
		values.put(KEY_DESCRIPTION, item.getDescription());
		values.put(KEY_IMAGEURL, item.getImageUrl());
		values.put(KEY_PUBDATE, item.getPubDate());
		values.put(KEY_CATEGORY, item.getCategory());
        
        // updating row
        int i = db.update(TABLE_ITEM, values, KEY_ID + " = ?",
                new String[] { id });
        db.close();
        return i;
    }
    
    /**
     * Changes only the url of model row id. Since id is the primary key, the result is 1 when the
     * row exists and 0 otherwise.
     */
    public int updateURL(int id, String url) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_URL, url);
        
        // updating row
        int i = db.update(TABLE_MODEL, values, KEY_ID + " = ?",
                new String[] { String.valueOf(id) });
        return i;
    }
    
    /**
     * Updates the content and counts of model row id but leaves cat and url alone, so the model
     * stays in its folder. The id held by the model is not used.
     */
    public int updateModel2(Model_Item model, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        
        values.put(KEY_ZIEL, model.getZiel());
        values.put(KEY_ALTERNATIVEN, model.getAlternativen());
        values.put(KEY_KRITERIEN, model.getKriterien());
        values.put(KEY_Date, model.getDate());
        values.put(KEY_ANZAHLALTERNATIVEN, model.getAnzahlAlternativen());
        values.put(KEY_ANZAHLKRITERIEN, model.getAnzahlKriterien());
       
        // updating row
        int i = db.update(TABLE_MODEL, values, KEY_ID + " = ?",
                new String[] { String.valueOf(id) });
        db.close();
        return i;
    }
    
    /**
     * Moves a whole folder: every row whose cat equals the given model's cat gets the new cat, and
     * the number of moved rows is returned. For example, 4 rows with cat "a" moved to "b" return
     * 4.
     */
    public int updateModels(Model_Item model, String cat) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_CAT, cat);
        
        
        // updating rows
        int i = db.update(TABLE_MODEL, values, KEY_CAT + " = ?",
                new String[] { String.valueOf(model.getCat()) });
        db.close();
        return i;
    }
    
    
    /**
     * Deleting a model
     */
    public void deleteModels(Model_Item models) {
        // Deletes only the row matching the model's id; the model's other fields play no part.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MODEL, KEY_ID + " = ?",
                new String[] { String.valueOf(models.getModelId()) });
       db.close();
    }
    
    /**
     * Deleting all models of a category, returning the deleted models
     */
    public List deleteAllCatSites(String cat) {
        // Works in two phases. First the folder's rows are read into Model_Item objects. Only
        // after the cursor and connection are closed does each deleteModels call remove one row by
        // id, each on its own connection.
        List<Model_Item> models = new ArrayList<Model_Item>();
        String selectQuery = "SELECT  * FROM " + TABLE_MODEL + " WHERE " + KEY_CAT + " = ?" + " ORDER BY " + KEY_ID + " DESC";
 
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
 
        if (cursor.moveToFirst()) {
            do {
            	Model_Item model = new Model_Item();
                // The returned models are rebuilt from the rows, then deleted by id after the read.
                // Their URL is not copied.
                model.setModelId(cursor.getString(0));
                model.setZiel(cursor.getString(1));
                model.setAlternativen(cursor.getString(2));
                model.setKriterien(cursor.getString(3));
                model.setDate(cursor.getString(4));
                model.setAnzahlAlternativen(cursor.getString(5));
                model.setAnzahlKriterien(cursor.getString(6));
                model.setCat(cursor.getString(7));
                models.add(model);
            } while (cursor.moveToNext());
        }
        
        cursor.close();
        // closing connection
        db.close();
        for (Model_Item model : models) deleteModels(model);
        return models;
    }
    
    /**
     * Deleting a folder
     */
    public void deleteFolder(String folderID) {
        // Removes only the directory row. Models whose cat pointed to it remain in the model
        // table; deleteAllCatSites removes those separately.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DIRECTORY, KEY_ID + " = ?",
                new String[] { String.valueOf(folderID) });
       db.close();
    }
    
    /**
     * Deleting an item
     */
    public void deleteItem(RssItem items) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ITEM, KEY_ID + " = ?",
                new String[] { String.valueOf(items.getId()) });
       db.close();
    }
    
    /**
     * Deleting an item
     */
    public void deleteItem2(String id) {
        // Same delete as deleteItem, for callers that hold only the id string.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ITEM, KEY_ID + " = ?",
                new String[] { String.valueOf(id) });
       db.close();
    }
    
    /**
     * Deleting a result item
     */
    public void deleteResultItem(RssItem items) {
        // Targets the modelresult table, so the item must come from getAllResultItems. Ids there
        // are counted separately from those in the item table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MODELRESULT, KEY_ID + " = ?",
                new String[] { String.valueOf(items.getId()) });
       db.close();
    }
    
    /**
     * Deleting model
     */
    public void deleteModel() {
        // The row to delete is chosen by the static DecisionTree_Act.id as it is at call time, so
        // that field must be set before the call.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MODEL, KEY_ID + " = ?",
                new String[] { String.valueOf(DecisionTree_Act.id) });
       db.close();
    }
    
    /**
     * Deleting model
     */
    public void deleteModelfromModellist(String id) {
        // Deletes one model row by an id given as text, whereas deleteModel reads the id from
        // DecisionTree_Act.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MODEL, KEY_ID + " = ?",
                new String[] { String.valueOf(id) });
       db.close();
    }
    
    /**
     * Converts feed items of category "Model" into model rows under the given cat and skips all
     * other items. The description must hold the alternatives after its first colon and before its
     * first line break, and the criteria after its last colon.
     */
    public void addAllRSSItemsModel(List<RSSItem> models, String cat) {
        SQLiteDatabase db;
        for(int i=0;i<models.size();i++){
        	db = this.getWritableDatabase();
        	RSSItem item = models.get(i);
        	// getCategory must not return null here, because equals is called on its result.
        	// addAllRSSItemsResult makes the comparison the other way round.
        	if(item.getCategory().equals("Model")){
        		ContentValues values = new ContentValues();
            	values.put(KEY_ZIEL, item.getTitle());
            	// Alternatives follow the first ':' up to the first line break, criteria follow the last ':'
            	int l = item.getDescription().indexOf(":");
            	int n = item.getDescription().indexOf("\n");
            	int k = item.getDescription().lastIndexOf(":");
        		// Example: "Alternativen: A;B;C\nKriterien: X;Y" gives l = 12, n = 19 and k = 29,
        		// so alternativen is "A;B;C" and kriterien is "X;Y"; the +2 skips the colon and
        		// one space. With no line break, n is -1 and substring throws a
        		// StringIndexOutOfBoundsException.
        		String alternativen = item.getDescription().substring(l+2, n);
        		String kriterien = item.getDescription().substring(k+2);
            	values.put(KEY_ALTERNATIVEN, alternativen);
                values.put(KEY_KRITERIEN, kriterien);
                values.put(KEY_Date, item.getPubdate());
                // Pattern.quote makes ";" a literal split pattern. split drops trailing empty
                // strings, so "A;B;" counts 2 alternatives, while an empty text still counts 1.
                final String alt = Pattern.quote(";");
                String[] a = alternativen.split(alt);
                String[] b = kriterien.split(alt);
                values.put(KEY_ANZAHLALTERNATIVEN, a.length);
                values.put(KEY_ANZAHLKRITERIEN, b.length);
                // cat comes from the argument, not from the item. url is never set, so these rows
                // keep url NULL.
                values.put(KEY_CAT, cat);
                // Inserting Row
                db.insert(TABLE_MODEL, null, values);
                db.close(); // Closing database connection
        	}
        	
        }
        
    }
    
    // Stores the "Result" items of a feed in the modelresult table, which Result_Act lists; the
    // other items are skipped.
    public void addAllRSSItemsResult(List<RSSItem> items) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (RSSItem item : items) {
        	if ("Result".equals(item.getCategory())) {
        		ContentValues values = new ContentValues();
        		values.put(KEY_TITLE, item.getTitle());
        		values.put(KEY_LINK, item.getLink());
        		values.put(KEY_DESCRIPTION, item.getDescription());
        		// The item's getURL value goes into the imageurl column, which getAllResultItems
        		// hands back through setImageUrl. A single connection serves the whole loop and is
        		// closed once at the end.
        		values.put(KEY_IMAGEURL, item.getURL());
        		values.put(KEY_PUBDATE, item.getPubdate());
        		values.put(KEY_CATEGORY, item.getCategory());
        		db.insert(TABLE_MODELRESULT, null, values);
        	}
        }
        db.close();
    }
  
    
    /**
     * Unlike addAllModels, this keeps each model's url. A rejected insert returns -1 and the loop
     * moves on.
     */
    public void addModelimport(List<Model_Item> models) {
        SQLiteDatabase db;
        for(int i=0;i<models.size();i++){
        	db = this.getWritableDatabase();
        	Model_Item model = models.get(i);
        	
        	ContentValues values = new ContentValues();
            values.put(KEY_ZIEL, model.getZiel());
            values.put(KEY_ALTERNATIVEN, model.getAlternativen());
            values.put(KEY_KRITERIEN, model.getKriterien());
            values.put(KEY_Date, model.getDate());
            values.put(KEY_ANZAHLALTERNATIVEN, model.getAnzahlAlternativen());
            values.put(KEY_ANZAHLKRITERIEN, model.getAnzahlKriterien());
            values.put(KEY_CAT, model.getCat());
            values.put(KEY_URL, model.getURL());
     
            // Inserting Row
            db.insert(TABLE_MODEL, null, values);
            db.close(); // Closing database connection
        	
        }
        
    }
    
	/**
	 * Uses the caller's open connection instead of opening its own, so addFolder can check and
	 * insert on the same handle. Returns true when at least one directory row has this cat.
	 */
	public boolean iscatExists(SQLiteDatabase db, String cat) {
		boolean rowExists;
		Cursor c = db.rawQuery("SELECT 1 FROM " + TABLE_DIRECTORY + " WHERE " + KEY_CAT + "= ?",
                new String[] { String.valueOf(cat) });
		int found = c.getCount();
		c.close();
		if (found > 0) {
			// row exists
			rowExists = true;
		} else {
			// row not found
			rowExists = false;
		}
		return rowExists;
	}
    
	/**
	 * Same test as iscatExists, on the category column, which KEY_CATNAME also names.
	 */
	public boolean isfolderExists(SQLiteDatabase db, String category) {
		boolean rowExists;
		Cursor c = db.rawQuery("SELECT 1 FROM " + TABLE_DIRECTORY + " WHERE " + KEY_CATEGORY + " = ?",
                new String[] { String.valueOf(category) });
		int found = c.getCount();
		c.close();
		if (found > 0) {
			// row exists
			rowExists = true;
		} else {
			// row not found
			rowExists = false;
		}
		return rowExists;
	}
    
    public List getAllResultItems() {
    	List<RssItem> itemList = new ArrayList<RssItem>();
    	// Select All Query
    	String selectQuery = "SELECT  * FROM " + TABLE_MODELRESULT;

    	SQLiteDatabase db = this.getReadableDatabase();
    	Cursor cursor = db.rawQuery(selectQuery, null);

    	// looping through all rows and adding to list
    	if (cursor.moveToFirst()) {
    		do {
    			RssItem item = new RssItem();
    			// Same mapping as getAllItems: the id receives the row id. The query has no
    			// ORDER BY, so row order is left to SQLite.
    			item.setId(cursor.getString(0));
    			item.setTitle(cursor.getString(1));
    			item.setLink(cursor.getString(2));
    			item.setDescription(cursor.getString(3));
    			item.setImageUrl(cursor.getString(4));
    			item.setPubDate(cursor.getString(5));
    			item.setCategory(cursor.getString(6));
    			// Adding item to list
    			itemList.add(item);
    		} while (cursor.moveToNext());
    	}
    	cursor.close();
    	// closing connection
    	db.close();
    	// returning items
    	return itemList;
    }
    
    // Deleting all result items
   	public void deleteAllResults() {
   		// A null where clause removes every row of modelresult; the table itself remains.
   		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_MODELRESULT, null, null);
   		db.close(); // Closing database connection
   	}
       
   	// Deleting all items
   	public void deleteAll() {
   		// Clears the item table the same way. Models, folders and result items are kept.
   		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ITEM, null, null);
   		db.close(); // Closing database connection
   	}
   	
	// Adding new item from a note
	public void addNotesAsItem(Note_MyRSS_Item item) {
		// Uses insert, so a rejected row only returns -1 instead of throwing as addItem does.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, item.getTitle());
		values.put(KEY_LINK, item.getLink());
		values.put(KEY_DESCRIPTION, item.getDescription());
		values.put(KEY_IMAGEURL, item.getImageURL());
		values.put(KEY_PUBDATE, item.getPubDate());
		values.put(KEY_CATEGORY, item.getCategory());
		// Inserting Row
		db.insert(TABLE_ITEM, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Applies the addNotesAsItem mapping to each note, with a fresh connection for each row.
	 */
	public void addAllNotesAsItem(List<Note_MyRSS_Item> models) {
		SQLiteDatabase db;
		for (int i = 0; i < models.size(); i++) {
			db = this.getWritableDatabase();
			Note_MyRSS_Item model = models.get(i);

			ContentValues values = new ContentValues();
			values.put(KEY_TITLE, model.getTitle());
			values.put(KEY_LINK, model.getLink());
			values.put(KEY_DESCRIPTION, model.getDescription());
			values.put(KEY_IMAGEURL, model.getImageURL());
			values.put(KEY_PUBDATE, model.getPubDate());
			values.put(KEY_CATEGORY, model.getCategory());

			// Inserting Row
			db.insert(TABLE_ITEM, null, values);
			db.close(); // Closing database connection

		}

	}
	
	/**
	 * Turns models into feed items of category "Model", which is the category addAllRSSItemsModel
	 * turns back into models. The description is label, space, alternatives, line break, label,
	 * space, criteria. With labels "Alternativen:" and "Kriterien:" and a model holding A;B and X,
	 * it reads "Alternativen: A;B\nKriterien: X", and that parser splits it back into A;B and X.
	 */
	public void addAllModelsAsItem(List<Model_Item> models, String alternativen, String kriterien) {
		SQLiteDatabase db;
		for (int i = 0; i < models.size(); i++) {
			db = this.getWritableDatabase();
			Model_Item model = models.get(i);

			ContentValues values = new ContentValues();
			values.put(KEY_TITLE, model.getZiel());
			// Link and image url are fixed texts, the same for every item made from a model.
			values.put(KEY_LINK, "http://www.decision.example");
			values.put(KEY_DESCRIPTION, alternativen+" "+model.getAlternativen()+"\n"+kriterien+" "+model.getKriterien());
			values.put(KEY_IMAGEURL, "http://www.decision.example/eulchenklein.png");
			values.put(KEY_PUBDATE, model.getDate());
			values.put(KEY_CATEGORY, "Model");

			// Inserting Row
			db.insert(TABLE_ITEM, null, values);
			db.close(); // Closing database connection

		}

	}
  
}
