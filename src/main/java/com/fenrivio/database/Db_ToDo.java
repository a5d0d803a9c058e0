package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.fenrivio.todo.ToDo_Act;
import com.fenrivio.todo.ToDo_Directory_Act;
import com.fenrivio.todo.ToDo_Directory_Item;
import com.fenrivio.todo.ToDo_Item;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class Db_ToDo extends SQLiteOpenHelper {

	/**
	 * Raising this above the version stored in the device's database file makes the helper call
	 * onUpgrade, which drops both tables and every row in them.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "todo.db";
	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	private static final String TABLE_ITEM = "todo";
	private static final String TABLE_DIRECTORY = "directory";
	private static final String KEY_ID = "id";
	private static final String KEY_Prio = "prio";
	private static final String KEY_CATNAME = "category";	
	private static final String KEY_Task = "task";
	private static final String KEY_CAT = "cat";
	private static final String KEY_Alarm = "alarm";
	private static final String KEY_RTask = "rtask";
	private static final String KEY_Progress = "progress";
	private static final String KEY_Time = "time";
	private static final String KEY_Date = "date";
	private static final String KEY_Audiourl = "audiourl";
	private static final String KEY_Timestamp = "timestamp";
	/**
	 * Hold the results of getMilliTime and getRTask; being static, they are shared by every
	 * instance and thread.
	 */
	private static String newmillitime;
	private static String rtask;
	
	protected static final File DATABASE_DIRECTORY = new File(
			Environment.getExternalStorageDirectory(),"/FenriVio/Decision_Premium/Databases/");
	protected static final File IMPORT_FILE = new File(DATABASE_DIRECTORY, DATABASE_NAME);
	/**
	 * Set by restoreDb to the import path whenever external media is mounted, even when no backup
	 * file exists there.
	 */
	public static File importFile;

	/**
	 * Only records the name and version; SQLiteOpenHelper creates or opens the file on the first
	 * getReadableDatabase or getWritableDatabase call, which is when onCreate or onUpgrade runs.
	 */
	public Db_ToDo(Context context) {		
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * True only for the mounted read-write state; read-only media counts as absent, so export and
	 * restore both return false then.
	 */
	public static boolean SdIsPresent() {
		   return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
	/**
	 * Copies all of src into dst with a single transferTo from offset 0; FileOutputStream
	 * truncates dst first, so an existing backup is replaced. The input channel is opened before
	 * the try, so a failure to open dst still closes it in finally.
	 */
	public static void copyFile(File src, File dst) throws IOException {
		FileChannel inChannel = new FileInputStream(src).getChannel();
		FileChannel outChannel = null;
		try {
			outChannel = new FileOutputStream(dst).getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}

	public static boolean exportDb(Context context) 
	{
		boolean returnValue = false;

		if(SdIsPresent()) 
		{
			final File dbfile = context.getDatabasePath(DATABASE_NAME);
			final File dir = DATABASE_DIRECTORY;
			final File file = new File(dir, DATABASE_NAME);

			if(!dir.exists()) 
			{
				// Creates the whole backup folder chain on the first export.
				dir.mkdirs();
			}

			try 
			{
				if (!dbfile.exists()) return false;
				file.createNewFile();
				copyFile(dbfile, file);
				returnValue = true;
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
				returnValue = false;
			}
		}

		return returnValue;
	}




	
	/**
	 * Overwrites the app's own database file with the backup at IMPORT_FILE. Returns false when
	 * media is not mounted or no backup exists, and false after printing the stack trace on an
	 * IOException.
	 */
	public static boolean restoreDb(Context context) 
	{
	boolean returnValue = false;
	if(SdIsPresent()) 
		{
		final File dbfile = context.getDatabasePath(DATABASE_NAME);
		final File file = IMPORT_FILE;
		importFile = IMPORT_FILE;
		if(file.exists()) {
		   try {
		       // createNewFile does nothing when the file already exists; copyFile then replaces
		       // its contents.
		       dbfile.createNewFile();           
		       copyFile(file, dbfile);
		       returnValue = true;
		   } catch(IOException e) {
		       e.printStackTrace();
		       returnValue = false;
		   }
		    
		   }
		
		}
	return returnValue;
	}

	// Creating Tables
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// The SELECT * readers below use column indexes in this order: 0 id, 1 prio, 2 task, 3
		// date, 4 time, 5 timestamp, 6 audiourl, 7 cat, 8 progress, 9 alarm, 10 rtask. Adding or
		// moving a column here shifts every index. All value columns are TEXT, so prio and
		// progress are stored and compared as strings.
		String CREATE_TODO_TABLE = "CREATE TABLE "+ TABLE_ITEM + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_Prio + " TEXT," + KEY_Task
				+ " TEXT," + KEY_Date + " TEXT," + KEY_Time + " TEXT,"
				+ KEY_Timestamp + " TEXT," + KEY_Audiourl + " TEXT,"
				+ KEY_CAT + " TEXT," + KEY_Progress + " TEXT,"+ KEY_Alarm + " TEXT,"+ KEY_RTask + " TEXT)"; 
		db.execSQL(CREATE_TODO_TABLE);

		// Items belong to a folder through a matching cat value, not through the folder id;
		// category holds the folder's shown name.
		String CREATE_DIRETORY_TABLE = "CREATE TABLE "+ TABLE_DIRECTORY + "(" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_CATNAME + " TEXT," + KEY_CAT
				+ " TEXT," + KEY_Progress + " TEXT,"+ KEY_Prio + " TEXT"+ ")"; 
		db.execSQL(CREATE_DIRETORY_TABLE);
		
		// Seeds one default folder with progress 0 and prio 99, the same defaults addFolder gives
		// new folders. Sorted ascending as text, it follows folders with single-digit prio.
		ContentValues dvalues = new ContentValues();
		dvalues.put(KEY_CATNAME, "FenriVio");
		dvalues.put(KEY_CAT, "fenrivio");
		dvalues.put(KEY_Progress, "0");
		dvalues.put(KEY_Prio, "99");
		ToDo_Directory_Act.dId = (int) db.insertOrThrow(TABLE_DIRECTORY, null,dvalues);
	}

	// Upgrading Table

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping both tables discards every item and folder; onCreate then rebuilds them and
		// re-adds only the seed folder.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIRECTORY);
		onCreate(db);

	}

	
	// Adding Items
	
	public void addTodo(ToDo_Item mi) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Prio, mi.getPrio());
		values.put(KEY_Task, mi.getTask());
		values.put(KEY_Date, mi.getDate());
		values.put(KEY_Time, mi.getTime());
		values.put(KEY_Timestamp, mi.getTimestamp());
		values.put(KEY_Audiourl, mi.getAudioURL());
		values.put(KEY_CAT, mi.getCat());
		values.put(KEY_Progress,mi.getProgress());
		values.put(KEY_Alarm,mi.getAlarm());
		values.put(KEY_RTask,mi.getRTask());
		ToDo_Act.todoid = (int)db.insertOrThrow(TABLE_ITEM, null, values);
		db.close();
	}

	
	public void addFolder(ToDo_Directory_Item mi) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CATNAME, mi.getCategory());
		values.put(KEY_CAT, mi.getCat());
		values.put(KEY_Progress, "0");
		values.put(KEY_Prio, "99");
		// Both existence checks run on this open handle, so they must come before close.
		if ((isfolderExists(db, mi.getCategory())) || (iscatExists(db, mi.getCat()))) {
			
		ToDo_Directory_Act.folderodercatvorhanden = 0;
		db.close();
		} else {

		ToDo_Directory_Act.dId = (int) db.insertOrThrow(TABLE_DIRECTORY, null, values);
		ToDo_Directory_Act.folderodercatvorhanden = 1;
		db.close();
		}
	}	
	
	/**
	 * For each item, calls updateCatToDo, which moves every row sharing that item's current cat
	 * into cat. Example: items A and B are both in cat x, with target y. The first call changes
	 * both rows to y and returns 2; the second finds no row with x and returns 0.
	 */
	public void addAllItems(java.util.List<ToDo_Item> todoItems, String cat) {
		for ( int i = 0;i<todoItems.size();i++) {
	    SQLiteDatabase db = this.getWritableDatabase();
	    ToDo_Item mi = todoItems.get(i);
	    ContentValues values = new ContentValues();
	    values.put(KEY_Prio, mi.getPrio());
		values.put(KEY_Task, mi.getTask());
		values.put(KEY_Date, mi.getDate());
		values.put(KEY_Time, mi.getTime());
		values.put(KEY_Timestamp, mi.getTimestamp());
		values.put(KEY_Audiourl, mi.getAudioURL());
		values.put(KEY_CAT, cat);	
		updateCatToDo(mi, cat);
		db.close();
		}
	}
	
	/**
	 * Returns true when any directory row has this category name. The caller owns the handle, and
	 * it is left open. A null title becomes the text null through String.valueOf, so it matches
	 * only a folder literally named that.
	 */
	public boolean isfolderExists(SQLiteDatabase database, String title) {
	    boolean exists=false;
	    
	    String sql = "SELECT 1 FROM "+TABLE_DIRECTORY+" WHERE "+KEY_CATNAME+" = ?";
	    Cursor c   = database.rawQuery(sql, new String[]{ String.valueOf(title) });
	    if ( c.getCount() > 0 ) {
	     exists=true;
	    }
	    c.close();
	    return exists;
	}	
	
	/**
	 * The same check on the cat column; together with isfolderExists it keeps both values unique
	 * across folders.
	 */
	public boolean iscatExists(SQLiteDatabase database, String cat) {

	    String sql = "SELECT 1 FROM "+TABLE_DIRECTORY+" WHERE "+KEY_CAT+"= ?";
	    Cursor c   = database.rawQuery(sql, new String[]{ String.valueOf(cat) });
	    boolean exists = c.getCount() > 0;
	    c.close();
	    return exists;
	    
	}
	
	/**
	 * Reads the timestamp of the item with this id. Since id is the primary key, at most one row
	 * matches. The result is its timestamp, "0" when that column is NULL, and null when no row has
	 * the id, because the shared field is reset before the query.
	 */
	public String getMilliTime(String id) {
		String selectQuery = "SELECT "+KEY_Timestamp+" FROM "+TABLE_ITEM+" WHERE "+KEY_ID+" = ?";
		newmillitime = null;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
			   
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(0) != null ) {
					newmillitime = cursor.getString(0);
				} else {
					newmillitime = "0";
				}
				
			} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return newmillitime;
		}
	
	/**
	 * Works like getMilliTime for the rtask column, but the static field is not reset first. When
	 * no row matches, the value from the previous call (null before any call) is returned.
	 */
	public String getRTask(String id) {
		String selectQuery = "SELECT "+KEY_RTask+" FROM "+TABLE_ITEM+" WHERE "+KEY_ID+" = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
			   
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(0) != null ) {
					rtask = cursor.getString(0);
				} else {
					rtask = "0";
				}
				
			} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return rtask;
		}	
	
	/**
	 * Returns every item in cat with all eleven columns, ordered by prio ascending. prio is a TEXT
	 * column, so the sort compares strings: "10" sorts before "2", while single digits sort as
	 * numbers.
	 */
	public java.util.List<ToDo_Item> getAllToDos(String cat) {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ? ORDER BY "+KEY_Prio+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				mi.setProgress(cursor.getString(8));
				mi.setAlarm(cursor.getString(9));
				mi.setRTask(cursor.getString(10));
				todoItemList.add(mi);
						
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return todoItemList;
		}
	
	/**
	 * Same mapping as getAllToDos, limited to cat rows whose prio is greater than 4. Against a
	 * TEXT column the literal is compared as text, which for single-digit priorities means 5 to 9.
	 */
	public java.util.List<ToDo_Item> getAllToDos5to9(String cat) {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_Prio+" > 4 AND "+KEY_CAT+" = ? ORDER BY "+KEY_Prio+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				mi.setProgress(cursor.getString(8));
				mi.setAlarm(cursor.getString(9));
				mi.setRTask(cursor.getString(10));
				todoItemList.add(mi);
						
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return todoItemList;
		}
	
	/**
	 * The priority 5 to 9 variant across all folders, so no cat argument is bound.
	 */
	public java.util.List<ToDo_Item> getAllToDos5to9NC() {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_Prio+" > 4 ORDER BY "+KEY_Prio+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				mi.setProgress(cursor.getString(8));
				mi.setAlarm(cursor.getString(9));
				mi.setRTask(cursor.getString(10));
				todoItemList.add(mi);
						
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return todoItemList;
		}
	
	/**
	 * Every item of every folder, ordered by prio.
	 */
	public java.util.List<ToDo_Item> getAllToDos2() {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" ORDER BY "+KEY_Prio+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				mi.setProgress(cursor.getString(8));
				mi.setAlarm(cursor.getString(9));
				mi.setRTask(cursor.getString(10));
				todoItemList.add(mi);
						
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return todoItemList;
		}
	
	/**
	 * Rows of cat with prio below 5; together with getAllToDos5to9 it splits a folder's
	 * single-digit priorities into two groups at 5.
	 */
	public java.util.List<ToDo_Item> getAllToDos1to4(String cat) {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_Prio+" < 5 AND "+KEY_CAT+" = ? ORDER BY "+KEY_Prio+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				mi.setProgress(cursor.getString(8));
				mi.setAlarm(cursor.getString(9));
				mi.setRTask(cursor.getString(10));
				todoItemList.add(mi);
						
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return todoItemList;
		}
	
	/**
	 * The below-5 variant across all folders.
	 */
	public java.util.List<ToDo_Item> getAllToDos1to4NC() {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_Prio+" < 5 ORDER BY "+KEY_Prio+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				mi.setProgress(cursor.getString(8));
				mi.setAlarm(cursor.getString(9));
				mi.setRTask(cursor.getString(10));
				todoItemList.add(mi);
						
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return todoItemList;
		}
	
	/**
	 * Rows of cat whose prio equals value exactly as text, so "3" does not match a stored "03".
	 */
	public java.util.List<ToDo_Item> getAllSingleToDos(String value, String cat) {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_Prio+" = ? AND "+KEY_CAT+" = ? ORDER BY "+KEY_Prio+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(value), String.valueOf(cat) });
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				mi.setProgress(cursor.getString(8));
				mi.setAlarm(cursor.getString(9));
				mi.setRTask(cursor.getString(10));
				todoItemList.add(mi);
						
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return todoItemList;
		}
	
	/**
	 * Exact prio match over all folders.
	 */
	public java.util.List<ToDo_Item> getAllSingleToDosNC(String value) {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_Prio+" = ? ORDER BY "+KEY_Prio+" ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(value) });
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				mi.setProgress(cursor.getString(8));
				mi.setAlarm(cursor.getString(9));
				mi.setRTask(cursor.getString(10));
				todoItemList.add(mi);
						
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return todoItemList;
		}
	
	//Get All Directories
	
	public java.util.List<ToDo_Directory_Item> getAllDirectories() {
		// Lists folders by prio, with the newest id first among equal prio, and fills each one
		// with its item count from getToDosCount, keyed by the folder's cat.
		java.util.List<ToDo_Directory_Item> diritemList = new ArrayList<ToDo_Directory_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_DIRECTORY+" ORDER BY "+KEY_Prio+" ASC, "+KEY_ID+" DESC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
				
		if (cursor.moveToFirst()) {
			do {
				ToDo_Directory_Item di = new ToDo_Directory_Item();
				di.setId(cursor.getString(0));
				di.setCategory(cursor.getString(1));
				di.setCat(cursor.getString(2));
				di.setProgress(cursor.getString(3));
				di.setPrio(cursor.getString(4));
				// Runs one extra count query per folder; the count is stored as a string.
				di.setCount(String.valueOf(getToDosCount(cursor.getString(2))));
				diritemList.add(di);
								
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		return diritemList;
		}
	
	/**
	 * Deletes every item in cat one row at a time and returns the removed items, newest first. The
	 * rows are read and the read handle closed before deleteToDo opens its own write handle for
	 * each item. Only columns 0 to 7 are copied, so progress, alarm and rtask are unset in the
	 * returned items.
	 */
	public java.util.List<ToDo_Item> deleteAllToDoItems(String cat) {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ? ORDER BY "+KEY_ID+" DESC";
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				todoItemList.add(mi);
						
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		// Each iteration opens and closes a write handle. An empty folder returns an empty list
		// and deletes nothing.
		for (ToDo_Item mi : todoItemList) deleteToDo(mi);
		
		return todoItemList;
		}

	/**
	 * Same query and fields as deleteAllToDoItems, without deleting: the items of cat, newest id
	 * first.
	 */
	public java.util.List<ToDo_Item> getAllItems(String cat) {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ? ORDER BY "+KEY_ID+" DESC";
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				mi.setPrio(cursor.getString(1));
				mi.setTask(cursor.getString(2));
				mi.setDate(cursor.getString(3));
				mi.setTime(cursor.getString(4));
				mi.setTimestamp(cursor.getString(5));
				mi.setAudioURL(cursor.getString(6));
				mi.setCat(cursor.getString(7));
				todoItemList.add(mi);
				
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		
		return todoItemList;
		}
	
	/**
	 * Returns only id, alarm and rtask for one subset of a folder, picked by typ: 0 is the whole
	 * folder, 2 is prio below 5, 3 is prio 5 to 9 inclusive, and 4 and 5 are prio equal to value.
	 * value is bound only for typ 4 and 5. Example: typ 3 with cat x returns the x rows with prio
	 * 5 through 9, the same rows deleteAllToDos59 removes.
	 */
	public java.util.List<ToDo_Item> getTodoid(String cat, int typ, String value) {
		java.util.List<ToDo_Item> todoItemList = new ArrayList<ToDo_Item>();
		String selectQuery = "";
		String[] selectionArgs = null;
		
		switch (typ) {
           
           case 0:  selectQuery = "SELECT * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ?";
                    selectionArgs = new String[] { String.valueOf(cat) };
                    break;
           case 2:  selectQuery = "SELECT * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ? AND "+KEY_Prio+" < 5";
                    selectionArgs = new String[] { String.valueOf(cat) };
                    break;   
           case 3:  selectQuery = "SELECT * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ? AND "+KEY_Prio+" BETWEEN 5 AND 9";
                    selectionArgs = new String[] { String.valueOf(cat) };
                    break;
           case 4:  selectQuery = "SELECT * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ? AND "+KEY_Prio+" = ?";
                    selectionArgs = new String[] { String.valueOf(cat), String.valueOf(value) };
                    break;
           case 5:  selectQuery = "SELECT * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ? AND "+KEY_Prio+" = ?";
                    selectionArgs = new String[] { String.valueOf(cat), String.valueOf(value) };
           break;
			}
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
			
		if (cursor.moveToFirst()) {
			do {
				ToDo_Item mi = new ToDo_Item();
				mi.setToDoId(cursor.getString(0));
				// Indexes 9 and 10 are alarm and rtask in the table's column order; the other
				// fields stay unset.
				mi.setAlarm(cursor.getString(9));
				mi.setRTask(cursor.getString(10));
				todoItemList.add(mi);
			} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		return todoItemList;
		}
	
	/**
	 * Deletes by the item's id; an id with no row deletes nothing.
	 */
	public void deleteToDo(ToDo_Item mi) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ITEM, KEY_ID + " = ?",new String[] { String.valueOf(mi.getToDoId()) });
		db.close();
		}
	
	/**
	 * The same delete, taking the id string directly.
	 */
	public void deleteToDobyid(String mi) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ITEM, KEY_ID + " = ?",new String[] { String.valueOf(mi) });
		db.close();
		}
	
	public void deleteFolder(String mi) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_DIRECTORY, KEY_ID + " = ?",new String[] { String.valueOf(mi) });
		db.close();
		}
	
	/**
	 * Clears every item of every folder; the folders are kept.
	 */
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ITEM, null, null);
		db.close();
		}

	/**
	 * Removes all items of cat in one statement, unlike deleteAllToDoItems, which deletes row by
	 * row.
	 */
	public void deleteAllToDos(String cat) {
	SQLiteDatabase db = this.getWritableDatabase();
	db.delete(TABLE_ITEM, KEY_CAT + " = ?",new String[] { String.valueOf(cat)});
	db.close();
	}
	
	/**
	 * Removes cat items with prio below 5, the same rows getTodoid returns for typ 2.
	 */
	public void deleteAllToDos14(String cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ITEM, KEY_CAT + " = ? AND "+KEY_Prio+" < 5",new String[] { String.valueOf(cat)});
		db.close();
		}
	
	/**
	 * Removes cat items with prio 5 to 9, the same rows getTodoid returns for typ 3.
	 */
	public void deleteAllToDos59(String cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ITEM, KEY_CAT + " = ? AND "+KEY_Prio+" BETWEEN 5 AND 9",new String[] { String.valueOf(cat)});
		db.close();
		}
	
	/**
	 * Removes cat items with one exact prio, the same rows getTodoid returns for typ 4 and 5.
	 */
	public void deleteAllToDosValue(String cat, String value) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ITEM, KEY_CAT + " = ? AND "+KEY_Prio+" = ?",new String[] { String.valueOf(cat), String.valueOf(value)});
		db.close();
		}
	
	/**
	 * Each update method changes only the named columns of one row and returns the number of rows
	 * changed, 0 when no row has the id. The write handle is left open.
	 */
	public int updateAudio(String id, String audios) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Audiourl, audios);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	
	/**
	 * Replaces date, time and timestamp together; task, alarm and rtask keep their values.
	 */
	public int updateTodo(String id,String date, String time, String timestamp) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Date, date);
		values.put(KEY_Time, time);
		values.put(KEY_Timestamp, timestamp);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	
	/**
	 * Full edit of an item's task, schedule, alarm and rtask in one update; prio, cat, audio and
	 * progress are untouched.
	 */
	public int updateTodo2(String id, String todo, String date, String time, String timestamp, String alarm, String rtask) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Task, todo);
		values.put(KEY_Date, date);
		values.put(KEY_Time, time);
		values.put(KEY_Timestamp, timestamp);
		values.put(KEY_Alarm, alarm);
		values.put(KEY_RTask, rtask);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	
	public int updateTask(String id, String task) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Task, task);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	// datetime is the picker label "MM-dd-yyyy/HH:mm": date and time go into their columns
	public int updateAlarmDateTime(String id, String datetime) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// A value with no slash makes split return one element, so index 1 throws
		// ArrayIndexOutOfBoundsException before any write. Text after a second slash is dropped,
		// and timestamp is not changed here, unlike in updateTodo.
		values.put(KEY_Date, datetime.split("/")[0]);
		values.put(KEY_Time, datetime.split("/")[1]);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	/**
	 * Moves one item to another folder by id, unlike updateCatToDo, which moves every item that
	 * shares a cat.
	 */
	public int updateCat(String id, String cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CAT, cat);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	
	public int updateAlarm(String id, String alarm) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Alarm, alarm);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	
	public int updateRtask(String id, String alarm) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_RTask, alarm);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	
	public int updatePrio(String id, String value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Prio, value);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	
	/**
	 * Sets the prio of a folder row, which sets that folder's position in getAllDirectories.
	 */
	public int updateCatPrio(String id, String value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Prio, value);
	return db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	
	/**
	 * Sets the progress of one item; getCProgress sums these values per folder.
	 */
	public int updateProgress(String id, String progress) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Progress, progress);
	return db.update(TABLE_ITEM, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
		}
	
	/**
	 * Adds up the progress of all items in cat. SUM converts the numeric-looking text values, and
	 * the aggregate always yields one row, which is NULL for an empty folder and then gives 0.0.
	 * Example: two items with progress 20 and 30 give 50.0.
	 */
	public double getCProgress(String cat) {
		Double progress = 0.0;
		String selectQuery = "SELECT SUM("+KEY_Progress+") AS SProgress FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
			
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(0) != null ) {

				progress = Double.valueOf(cursor.getString(0));

				} else {
				progress = 0.0;
				}
				
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		return progress;
		}
	
	/**
	 * The same sum over the progress column of all folders; 0.0 when there are none.
	 */
	public double getCatProgress() {
		double progress = 0.0;
		String selectQuery = "SELECT SUM("+KEY_Progress+") AS SProgress FROM "+TABLE_DIRECTORY;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
				
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(0) != null ) {
					progress = Double.valueOf(cursor.getString(0));
				} else {
					progress = 0.0;
				}
				
		} while (cursor.moveToNext());
			}
		cursor.close();
		db.close();
		return progress;
		}

	/**
	 * Sets the progress of one folder row by id.
	 */
	public int updateCatProgress(String id, String progress) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Progress, progress);
		return db.update(TABLE_DIRECTORY, values, KEY_ID + " = ?",new String[] { String.valueOf(id) });
			}
	
	/**
	 * Rewrites the cat of every item whose cat equals mi's current cat, not only mi, and returns
	 * how many rows changed. The handle is closed afterwards.
	 */
	public int updateCatToDo(ToDo_Item mi, String cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CAT, cat);
		int catupdate = db.update(TABLE_ITEM, values, KEY_CAT + " = ?",new String[] { String.valueOf(mi.getCat()) });
		db.close();
		return catupdate;
			}

	/**
	 * Counts by fetching every matching row and taking the cursor size; the database handle is
	 * left open.
	 */
	public int getToDosCount(String cat) {
		String countQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+"= ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(cat) });
		int count = cursor.getCount();
		cursor.close();
		return count;
		}
	
	/**
	 * Number of folder rows, 1 on a fresh database because of the seed folder.
	 */
	public int getFolderCount() {
		String countQuery = "SELECT  * FROM "+TABLE_DIRECTORY;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
		}		
	
	/**
	 * Same query and result as getToDosCount.
	 */
	public int getTodoCatCount(String cat) {
		String countQuery = "SELECT  * FROM "+TABLE_ITEM+" WHERE "+KEY_CAT+" = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(cat) });
		int count = cursor.getCount();
		cursor.close();
		return count;
		}
		
	/**
	 * Number of items across all folders.
	 */
	public int getTodoCount() {
		String countQuery = "SELECT  * FROM "+TABLE_ITEM;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
		}
}
