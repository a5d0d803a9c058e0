/*
 * Stores lists of items grouped into folders in an SQLite file, using a "list" table for items and
 * a "directory" table for folders whose summary and toggle fields are all stored as text. Items
 * belong to a folder only because their cat text equals the folder's cat; no foreign key exists,
 * so folder and item changes must be made with separate calls. onCreate builds both tables and
 * seeds one folder, and onUpgrade rebuilds them. Each public method obtains the helper's database,
 * runs one statement or query, and in most methods closes it again. Results return as values or
 * through List_Directory_Act's static dId and folderodercatvorhanden fields.
 */
package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.fenrivio.list.List_Directory_Act;
import com.fenrivio.list.List_Directory_Item;
import com.fenrivio.list.List_Item;

import java.util.ArrayList;
import java.util.List;

public class Db_List extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops both
	 * tables and all stored data.
	 */
	private static final int DATABASE_VERSION = 1;

    /**
     * The file is created and opened on the first getWritableDatabase or getReadableDatabase call,
     * not when the helper is constructed.
     */
    private static final String DATABASE_NAME = "list.db";

    private static final String TABLE_ITEM = "list";
    private static final String TABLE_DIRECTORY = "directory";

    /**
     * Both tables use this as INTEGER PRIMARY KEY, so SQLite assigns it on insert and the insert
     * methods leave it out of their values.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_Status = "status";
    private static final String KEY_Average = "average";
    private static final String KEY_Sum = "sum";
    private static final String KEY_PRIO = "prio";
    private static final String KEY_Audiourl = "audiourl";
    private static final String KEY_CATEGORY = "category";
    /**
     * This is the join key between the tables: an item's cat matches its folder's cat, and folder
     * lookups such as getListsCount and updateSA select by it.
     */
    private static final String KEY_CAT = "cat";
    private static final String KEY_Date = "date";

    /**
     * These columns exist only in the directory table; new folders get "0" in each of them.
     */
    private static final String KEY_ListSum = "list_sum";
    private static final String KEY_ListSumAverage = "list_sum_average";
    private static final String KEY_Number = "number";
    private static final String KEY_Amount = "amount";
    private static final String KEY_EarnExpen = "earn_expen";
    private static final String KEY_EarnExpen_Status = "earn_expen_status";
    private static final String KEY_EarnExpen_OnOff = "earn_expen_onoff";
    private static final String KEY_Amount_OnOff = "amount_onoff";
    
public Db_List(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

@Override
public void onCreate(SQLiteDatabase db) {
 // Column order fixes the cursor indexes used by getAllItems and deleteAllLists: 0 id, 1 title, 2
 // prio, 3 status, 4 audiourl, 5 number, 6 date, 7 category, 8 cat. Inserting a column anywhere
 // but at the end would shift every index after it.
 String CREATE_ITEM_TABLE = "CREATE TABLE " + TABLE_ITEM + "("
         + KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
         + KEY_PRIO + " TEXT," + KEY_Status + " TEXT,"
         + KEY_Audiourl + " TEXT," + KEY_Number + " TEXT,"
         + KEY_Date + " TEXT," + KEY_CATEGORY + " TEXT,"
         + KEY_CAT + " TEXT" + ")";
 db.execSQL(CREATE_ITEM_TABLE);
 
 // getAllDirectories reads this table by index 0 to 12 in exactly this column order, so new
 // columns belong at the end.
 String CREATE_DIRECTORY_TABLE = "CREATE TABLE " + TABLE_DIRECTORY + "("
         + KEY_ID + " INTEGER PRIMARY KEY," + KEY_CATEGORY + " TEXT,"
         + KEY_CAT + " TEXT," + KEY_ListSum + " TEXT,"
         + KEY_ListSumAverage + " TEXT," + KEY_Sum + " TEXT,"
         + KEY_Average + " TEXT," + KEY_EarnExpen + " TEXT,"
         + KEY_Amount + " TEXT," + KEY_EarnExpen_Status + " TEXT,"
         + KEY_EarnExpen_OnOff + " TEXT," + KEY_Amount_OnOff + " TEXT,"+ KEY_PRIO + " TEXT" + ")";
 db.execSQL(CREATE_DIRECTORY_TABLE);
 
 // The seed folder gets the same defaults as addFolder and updateSAByID: every summary field "0"
 // and prio "99".
 ContentValues values = new ContentValues();
 values.put(KEY_CATEGORY, "FenriVio");
 values.put(KEY_CAT, "fenrivio");
 values.put(KEY_ListSum, "0");
 values.put(KEY_ListSumAverage, "0");
 values.put(KEY_Sum, "0");
 values.put(KEY_Average, "0");
 values.put(KEY_EarnExpen, "0");
 values.put(KEY_Amount, "0");
 values.put(KEY_EarnExpen_Status, "0");
 values.put(KEY_EarnExpen_OnOff, "0");
 values.put(KEY_Amount_OnOff, "0");
 values.put(KEY_PRIO, "99");
 // onCreate runs on the first open of a missing list.db, so dId holds the seeded FenriVio folder's
 // id from that first open onward. insertOrThrow aborts creation if the seed row fails.
 List_Directory_Act.dId=(int) db.insertOrThrow(TABLE_DIRECTORY, null, values);
 
}

/**
* Upgrading database
*/
@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 // Drop older table if existed
 db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
 // Both tables are dropped, so all items and folders are lost, and onCreate then reseeds the
 // default folder and resets dId.
 db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIRECTORY);
 
 // Create tables again
 onCreate(db);

}

/**
 * Returns true only for a state of exactly MEDIA_MOUNTED, so a read-only mount yields false; it
 * does not touch the database.
 */
public static boolean SdIsPresent() {
	  return android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	 }


// List
public void addAllItems(List items, String category, String category_cat) {
	  // Each pass calls updateCatList, which moves every item row whose cat equals that item's
	  // cat. If items a and b both have cat "x" and the target cat is "y", a's call moves both
	  // rows and b's call then matches none.
	  for (int i=0;i<items.size();i++){
     	 
		  SQLiteDatabase db = this.getWritableDatabase();

		  List_Item c = (List_Item)items.get(i); 

		  ContentValues values = new ContentValues();
		  values.put(KEY_TITLE, c.getTitle());  
		  values.put(KEY_PRIO, c.getPrio());
		  values.put(KEY_Status, c.getStatus());
		  values.put(KEY_Audiourl, c.getAudio());
		  values.put(KEY_Number, c.getNumber());
		  values.put(KEY_Date, c.getDate());
		  values.put(KEY_CATEGORY, category);
		  values.put(KEY_CAT, category_cat);
		  
		  updateCatList(c, category, category_cat);
		  
		  db.close();
     }	
 
}	 

/**
 * The WHERE clause matches on the cat of the given item, not on its id, so the whole group is
 * moved. For example, five rows with cat "x" become five rows with the new category and cat, and
 * the method returns 5.
 */
public int updateCatList(List_Item i, String category, String category_cat) {
 SQLiteDatabase db = this.getWritableDatabase();

 ContentValues values = new ContentValues();
 
 values.put(KEY_CATEGORY, category);
 values.put(KEY_CAT, category_cat);
 
 // updating row
 int result = db.update(TABLE_ITEM, values, KEY_CAT + " = ?",new String[] { String.valueOf(i.getCat()) });
 db.close();
 return result;
}

/**
 * insertOrThrow throws an SQLException on failure instead of returning -1. The new row id is
 * discarded, so callers that need it must reload the items.
 */
public void addItem(List_Item c) {
SQLiteDatabase db = this.getWritableDatabase();

ContentValues values = new ContentValues();
values.put(KEY_TITLE, c.getTitle());  
values.put(KEY_PRIO, c.getPrio());
values.put(KEY_Status, c.getStatus());
values.put(KEY_Audiourl, c.getAudio());  
values.put(KEY_Number, c.getNumber());  
values.put(KEY_Date, c.getDate());  
values.put(KEY_CATEGORY, c.getCategory());
values.put(KEY_CAT, c.getCat());
	
// Inserting Row
db.insertOrThrow(TABLE_ITEM, null, values);
db.close(); // Closing database connection
}

/**
 * Empties the item table for every folder at once; directory rows and their stored sums stay as
 * they are.
 */
public void deleteAll() {
SQLiteDatabase db = this.getWritableDatabase();
db.delete(TABLE_ITEM, null, null);
db.close();
}

// Directory
public void addFolder(List_Directory_Item c) {
// Inserts a folder only if neither its name nor its cat is already used, which keeps cat unique
// among folders. It reports the outcome through folderodercatvorhanden, 1 for inserted and 0 for
// rejected, and on insert stores the new id in dId; on rejection dId keeps its earlier value.
SQLiteDatabase db = this.getWritableDatabase();
int id=0;
ContentValues values = new ContentValues();
values.put(KEY_CATEGORY, c.getCategory());  
values.put(KEY_CAT, c.getCat());
values.put(KEY_ListSum, "0");  
values.put(KEY_ListSumAverage, "0");  
values.put(KEY_Sum, "0");  
values.put(KEY_Average, "0");
values.put(KEY_EarnExpen, "0");  
values.put(KEY_Amount, "0");  
values.put(KEY_EarnExpen_Status, "0");  
values.put(KEY_EarnExpen_OnOff, "0");  
values.put(KEY_Amount_OnOff, "0"); 
values.put(KEY_PRIO, "99");
String category=c.getCategory();
String category_cat=c.getCat();
// Only insert when neither the folder name nor its cat key is taken
if  (!isfolderExists(db, category) && !iscatExists(db, category_cat)){
 // Inserting Row
 id=(int) db.insertOrThrow(TABLE_DIRECTORY, null, values);
 List_Directory_Act.dId=id;
 List_Directory_Act.folderodercatvorhanden=1;
 db.close(); // Closing database connection
}else {
 List_Directory_Act.folderodercatvorhanden=0;
 db.close(); // Closing database connection
}
}

/**
 * Removes only the folder row. Items carrying that folder's cat stay in the list table until
 * deleteAllLists is called with the cat.
 */
public void deleteFolder(String id) {
SQLiteDatabase db = this.getWritableDatabase();
db.delete(TABLE_DIRECTORY, KEY_ID + " = ?", new String[] { String.valueOf(id) });
db.close();
}

/**
 * Uses the caller's open handle and does not close it, so addFolder can run this check and its
 * insert on one connection. The match is exact and case-sensitive, and String.valueOf turns a null
 * name into the text "null".
 */
public boolean isfolderExists(SQLiteDatabase db, String orten) {
	Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_DIRECTORY
            + " WHERE " + KEY_CATEGORY + " = ?", new String[] { String.valueOf(orten) });
    boolean exists = (cursor.getCount() > 0);
    cursor.close();
    return exists;
}

/**
 * Same check as isfolderExists, applied to the cat column so that two folders cannot share a join
 * key.
 */
public boolean iscatExists(SQLiteDatabase db, String cat) {
	Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_DIRECTORY
	     + " WHERE " + KEY_CAT + "= ?", new String[] { String.valueOf(cat) });
	 boolean exists = (cursor.getCount() > 0);
	 cursor.close();
	 return exists;
}
    
    // get ALL DELETE
    public List deleteAllLists(String orte) {
    	// First reads every item of the given cat into memory and closes the cursor, then deletes
    	// the items one by one through deleteList, each with its own open and close. The returned
    	// list holds the items as they were before deletion.
    	List all_lists = new ArrayList();
        String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE cat = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(orte) });
         
        if (cursor.moveToFirst()) {
            do {
               List_Item c = new List_Item();
               c.setItemId(cursor.getString(0));
               c.setTitle(cursor.getString(1));
               c.setPrio(cursor.getString(2));
               c.setStatus(cursor.getString(3));
               c.setAudio(cursor.getString(4));
               c.setNumber(cursor.getString(5));
               c.setDate(cursor.getString(6));
               c.setCategory(cursor.getString(7));
               c.setCat(cursor.getString(8));
               all_lists.add(c);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        for (Object c : all_lists) deleteList((List_Item) c);
        return all_lists;
    }
    
    /**
     * Status sorts first, then prio, then the newest id. Because status and prio are TEXT, SQLite
     * compares them as strings, so prio "10" sorts before "2", and all status "0" rows come before
     * status "1" rows.
     */
    public List getAllItems(String orte) {
       List itemList = new ArrayList();
       // Select All Query
       String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE cat = ? ORDER BY status ASC, prio ASC, id DESC";
       SQLiteDatabase db = this.getReadableDatabase();
       Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(orte) });

       // looping through all rows and adding to list
       if (cursor.moveToFirst()) {
           do {
       	 List_Item c = new List_Item();
            c.setItemId(cursor.getString(0));
            c.setTitle(cursor.getString(1));
            c.setPrio(cursor.getString(2));
            c.setStatus(cursor.getString(3));
            c.setAudio(cursor.getString(4));
            c.setNumber(cursor.getString(5));
            c.setDate(cursor.getString(6));
            c.setCategory(cursor.getString(7));
            c.setCat(cursor.getString(8));
            itemList.add(c);
           } while (cursor.moveToNext());
       }
       cursor.close();
       db.close();
     return itemList;
    }
    
    /**
     * Folders are ordered by prio as text and then by newest id, so the seed prio "99" sorts after
     * "1" to "9" but after "100" as well. Each row also triggers a getListsCount query, making one
     * extra query per folder.
     */
    public List getAllDirectories() {
        List itemList = new ArrayList();
        //Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_DIRECTORY + " ORDER BY " + KEY_PRIO + " ASC, " + KEY_ID + " DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	List_Directory_Item c = new List_Directory_Item();
                c.setId(cursor.getString(0));
                c.setCategory(cursor.getString(1));
                c.setCat(cursor.getString(2));
                c.setListSum(cursor.getString(3));
                c.setListSumAverage(cursor.getString(4));
                c.setCheckSum(cursor.getString(5));
                c.setAverageValue(cursor.getString(6));
                c.setEarnExpen(cursor.getString(7));
                c.setAmount(cursor.getString(8));
                c.setEarnExpen_Status(cursor.getString(9));
                c.setEarnExpen_OnOff(cursor.getString(10));
                c.setAmount_OnOff(cursor.getString(11));
                c.setPrio(cursor.getString(12));
                // The count is the number of items whose cat equals this folder's cat (index 2),
                // stored on the folder as a string.
                c.setCount(String.valueOf(getListsCount(cursor.getString(2))));
                
                itemList.add(c);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
      return itemList;
    }
    
    /**
     * Returns null when no row has this id. Only eight columns are selected, not cat, so the
     * returned item's cat is not loaded from the row; category is read from index 7.
     */
    public List_Item getList(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        List_Item contact = null;
     
        Cursor cursor = db.query(TABLE_ITEM, new String[] { KEY_ID, KEY_TITLE,
                KEY_PRIO, KEY_Status, KEY_Audiourl, KEY_Number, KEY_Date, KEY_CATEGORY}, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return contact;
        }
     
        	contact = new List_Item(
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7));
        	
        	contact.setItemId(cursor.getString(0));
        	contact.setTitle(cursor.getString(1));
            contact.setPrio(cursor.getString(2));
            contact.setStatus(cursor.getString(3));
            contact.setAudio(cursor.getString(4));
            contact.setNumber(cursor.getString(5));
            contact.setDate(cursor.getString(6));
           
           cursor.close();
           db.close();
        return contact;
    }

    // Updating single item
    public int updateItem(List_Item c) {
		// Writes every item column, id included, with the same id used in the WHERE clause, so the
		// id stays as it was. It returns 1 when the row exists and 0 when it does not.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID, c.getItemId());
		values.put(KEY_TITLE, c.getTitle());
		values.put(KEY_PRIO, c.getPrio());
		values.put(KEY_Status, c.getStatus());
		values.put(KEY_Audiourl, c.getAudio());
		values.put(KEY_Number, c.getNumber());
		values.put(KEY_Date, c.getDate());
		values.put(KEY_CATEGORY, c.getCategory());
		values.put(KEY_CAT, c.getCat());
		
		// updating row
		int i = db.update(TABLE_ITEM, values, KEY_ID + " = ?", new String[] { String.valueOf(c.getItemId()) });
		db.close();

        return i;
    }

    // Updating single item
    public int updateListItem(List_Item c) {
		// Changes only title and number and leaves prio, status, date and the folder link
		// untouched.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID, c.getItemId());
		values.put(KEY_TITLE, c.getTitle());
		values.put(KEY_Number, c.getNumber());
		
		// updating row
		int result = db.update(TABLE_ITEM, values, KEY_ID + " = ?", new String[] { String.valueOf(c.getItemId()) });
		db.close();

        return result;
    }
    
    public int updateItemCat(List_Item c) {
		// Moves a single item to another folder by rewriting its category and cat. Folder sums are
		// not recomputed here; getAllNumbers and updateSumAverage handle that separately.
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_ID, c.getItemId());
		values.put(KEY_CATEGORY, c.getCategory());
		values.put(KEY_CAT, c.getCat());
		
		// updating row
		int result = db.update(TABLE_ITEM, values, KEY_ID + " = ?", new String[] { String.valueOf(c.getItemId()) });
		db.close();

        return result;
    }
    
    // Updating single List
    public int updateList(String id, String title, String nr, String date) {
		// The id string is passed straight into the selection, and date is written along with
		// title and number.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, title);
		values.put(KEY_Number, nr);
		values.put(KEY_Date, date);
		
		// update
		int i = db.update(TABLE_ITEM, values, KEY_ID + " = ?", new String[] { id });
		
		db.close();
        return i;
    }
    
    /**
     * Status is the first sort key in getAllItems, so changing it moves the item between the
     * status groups.
     */
    public int updateStatus(String id, String value) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Status, value);

        // updating row
        int i = db.update(TABLE_ITEM, values, KEY_ID + " = ?", new String[] { id });
        
        db.close();
        return i;
    }
    
    // Updating Audio
    public int updateAudio(String id, String value) {
		// Replaces only the audiourl column of the item with this id and returns the number of
		// rows changed.
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_Audiourl, value);
		
		// updating row
		int result = db.update(TABLE_ITEM, values, KEY_ID + " = ?", new String[] { String.valueOf(id) });
		
		return result;
    }
    
    //Prio Status
    public int updatePrioStatus(String id, String prio, String status) {
        // Writes both sort keys in one update, so the item's new position in getAllItems comes
        // from a single write.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_PRIO, prio);
        values.put(KEY_Status, status);

        // updating row
        int i = db.update(TABLE_ITEM, values, KEY_ID + " = ?", new String[] { id });
        
        db.close();
        return i;
    }
    
    public int updateDirectoryPrio(String id, String value) {
        // Changes the folder's place in getAllDirectories, where the value is compared as text.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRIO, value);

        // updating row
        int result = db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?", new String[] { id });
        
        db.close();
        return result;
    }
        
    // Updating Cat
    public int updateCat(String id, String category, String category_cat) {
        // Like updateItemCat, but takes the id and both folder fields directly instead of a
        // List_Item.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CATEGORY, category);
        values.put(KEY_CAT, category_cat);

        // updating row
        int i = db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
        
        db.close();
        return i;
    }
    
    //List Number Count
    public int getListsCount(String cat) {
       // Fetches all matching rows and uses the cursor's row count, so an unknown cat gives 0.
       String countQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE " + KEY_CAT + "= ?";
       SQLiteDatabase db = this.getReadableDatabase();
       Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(cat) });
    
       int count = cursor.getCount();
       cursor.close();
    
       return count;
    }

    //Delete single List
    public void deleteList(List_Item c) {
       // Deletes by the item's id only; deleteAllLists calls this once per item it read.
       SQLiteDatabase db = this.getWritableDatabase();
       // Deleting single item
       db.delete(TABLE_ITEM, KEY_ID + " = ?",new String[] { String.valueOf(c.getItemId()) });       
       db.close();
    }
    
    //Delete single Item
    public void deleteItem(String id) {
       // Deletes the row with this id; an unknown id deletes nothing.
       SQLiteDatabase db = this.getWritableDatabase();
       // Deleting single item
       db.delete(TABLE_ITEM, KEY_ID + " = ?",new String[] { String.valueOf(id) });
       db.close();
    }
    
    /**
     * Matches on cat, not id. Only onCreate and addFolder insert folders, and addFolder rejects a
     * taken cat, so at most one row changes.
     */
    public int updateFirstToSecond(String cat, String firstsecond) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_EarnExpen, firstsecond);
		
		// Updating row
		int i = db.update(TABLE_DIRECTORY, values, KEY_CAT + " = ?",
				 new String[] { cat });
		
		db.close();
		return i;
    }
    
    /**
     * Sets earn_expen together with its status for the folder with this id, in one write.
     */
    public int updateSecondSum(String id, String earn_expen, String earn_expen_status) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_EarnExpen, earn_expen);
		values.put(KEY_EarnExpen_Status, earn_expen_status);
		
		// Updating row
		int i = db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?",
				 new String[] { id });
		
		db.close();
		return i;
    }
    
    /**
     * Stores the toggle value as text on the folder with this id; other columns are unchanged.
     */
    public int updateEarnExpen_OnOff(String id, String value) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_EarnExpen_OnOff, value);
		
		// Updating row
		int i = db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?",
				 new String[] { id });
		
		db.close();
		return i;
    }
    
    /**
     * Same pattern as updateEarnExpen_OnOff, but for the amount toggle.
     */
    public int updateAmount_OnOff(String id, String value) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_Amount_OnOff, value);
		
		// Updating row
		int i = db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?",
				 new String[] { id });
		
		db.close();
		return i;
    }
    
    // Sets sum, average and both on/off flags to the same value
    public int updateAllValues(String id, String value) {
		// Matches by id; list_sum, list_sum_average, earn_expen, amount and prio are left
		// unchanged. Passing "0" clears both toggles and zeroes sum and average.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_Sum, value);
		values.put(KEY_Average, value);
		values.put(KEY_EarnExpen_OnOff, value);
		values.put(KEY_Amount_OnOff, value);
		
		// Updating row
		int i = db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?",
				 new String[] { id });
		
		db.close();
		return i;
    }

    //Update 
    public int updateSumAverage(String id, String sum, String average) {
        // The id argument is compared with the cat column, so callers pass the folder's cat key.
        // These two columns hold the pair that getAllNumbers computes.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ListSum, sum);
        values.put(KEY_ListSumAverage, average);

        // updating row
        int i = db.update(TABLE_DIRECTORY, values, KEY_CAT + " = ?",new String[] { id });
        
        db.close();
        return i;
    }
    
    public int updateSumCheckValue(String id, String check) {
        // Sets the sum column of the folder with this id; list_sum is a different column and is
        // not touched.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Sum, check);

        // updating row
        int i = db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?",new String[] { id });
        
        db.close();
        return i;
    }
    
    public int updateSumAverageCheckValue(String id, String check) {
        // Sets the average column of the folder with this id, the counterpart of
        // updateSumCheckValue.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Average, check);

        // updating row
        int i = db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?",new String[] { id });
        
        db.close();
        return i;
    }
    
    public int updateSA(String cat, String listsum, String listsumaverage, String SUM, String Average, String earnexpen, String amount, String earnexpenstatus, String earnexponoff, String amountonoff, String PRIO) {
        // Overwrites all ten value columns of the folder with this cat. All the arguments are
        // Strings, so swapping two of them compiles without error but stores values in the wrong
        // columns.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ListSum, listsum);
        values.put(KEY_ListSumAverage, listsumaverage);
        values.put(KEY_Sum, SUM);
        values.put(KEY_Average, Average);
        values.put(KEY_EarnExpen, earnexpen);
        values.put(KEY_Amount, amount);
        values.put(KEY_EarnExpen_Status, earnexpenstatus);
        values.put(KEY_EarnExpen_OnOff, earnexponoff);
        values.put(KEY_Amount_OnOff, amountonoff);
        values.put(KEY_PRIO, PRIO);

        // updating row
        int i = db.update(TABLE_DIRECTORY, values, KEY_CAT + " = ?", new String[] { cat });
        
        db.close();
        return i;
     }
    
  //Reset all values to 0
    public int updateSAByID(String cat) {
        // Despite its parameter name, the argument is compared with the id column. It restores the
        // same defaults that addFolder writes.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ListSum, "0");
        values.put(KEY_ListSumAverage, "0");
        values.put(KEY_Sum, "0");
        values.put(KEY_Average, "0");
        values.put(KEY_EarnExpen, "0");
        values.put(KEY_Amount, "0");
        values.put(KEY_EarnExpen_Status, "0");
        values.put(KEY_EarnExpen_OnOff, "0");
        values.put(KEY_Amount_OnOff, "0");
        values.put(KEY_PRIO, "99");

        // updating row
        int i = db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?",new String[] { cat });
        
        db.close();
        return i;
    }
    
    // Returns the sum of all numbers and their average rounded to two decimals
    public ArrayList getAllNumbers(String cat) {
    	// An aggregate query without GROUP BY always returns exactly one row. SUM gives NULL when
    	// no non-null number exists, which leaves both results at "0". SQLite sums numeric text
    	// and counts non-null values, so for numbers "4", "" and "2" the sum is 6, the count is 3
    	// and the average is 2.0.
    	String countQuery = "SELECT SUM(number), Count(number) AS Count_Number FROM " + TABLE_ITEM + " WHERE cat = ?";
    	ArrayList list = new ArrayList(2);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(cat) });
     
        String sum = "0";
        String average = "0";
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                if(cursor.getString(0) == null || (cursor.getString(0).equals("")&&cursor.getString(0).equals("0"))) {}
                else {
                	sum = cursor.getString(0);
                	Double sum_h = Double.valueOf(cursor.getString(0)) / Double.valueOf(cursor.getString(1));
                	// Rounds to two decimals by adding 0.5 and truncating: a sum of 10 over a
                	// count of 3 gives 333.83, then 333, then 3.33.
                	sum_h = (int) (sum_h * 100.0 + 0.5) / 100.0;
                	average = String.valueOf(sum_h);
                }
            } while (cursor.moveToNext());
        }
        // Index 0 holds the sum and index 1 the average, both as strings, which suits
        // updateSumAverage's arguments.
        list.add(0,sum);
        list.add(1,average);
        cursor.close();
        db.close();
        return list;
    }

}
