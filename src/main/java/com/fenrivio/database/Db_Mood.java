package com.fenrivio.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.fenrivio.mood.Mood_Directory_Act;
import com.fenrivio.mood.Mood_Directory_Item;
import com.fenrivio.mood.Mood_Item;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class Db_Mood extends SQLiteOpenHelper {

	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	private static String start;
	private static String end;
	public static File importFile;


	//ZB. For   premium App
	protected static final File DATABASE_DIRECTORY = new File(Environment.getExternalStorageDirectory(),"/FenriVio/Decision_Premium/Databases/");
	protected static final File IMPORT_FILE = new File(DATABASE_DIRECTORY, "mood.db");


	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "mood.db";

	// Directory table name
	private static final String TABLE_DIRECTORY = "directory";

	// Mood table name
	private static final String TABLE_ITEM = "mood";

	// Directory Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_CATNAME = "category";
	private static final String KEY_CAT = "cat";

	// Mood Table Columns names
	private static final String KEY_Value = "value";
	private static final String KEY_Reason = "reason";
	private static final String KEY_Date = "date";
	private static final String KEY_Time = "time";
	private static final String KEY_Timestamp = "timestamp";
	private static final String KEY_Audiourl = "audiourl";

	public Db_Mood(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static boolean SdIsPresent() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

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

	public static boolean exportDb(Context context) {
		boolean success = false;
		if (SdIsPresent()) {
			File dbFile = context.getDatabasePath(DATABASE_NAME);
			File exportDir = DATABASE_DIRECTORY;
			File file = new File(exportDir, DATABASE_NAME);
			if (!exportDir.exists())
				exportDir.mkdirs();
			try {
				if (!dbFile.exists()) return false;
				file.createNewFile();
				copyFile(dbFile, file);
				success = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	public static boolean restoreDb(Context context) {
		boolean success = false;
		if (SdIsPresent()) {
			File newDb = context.getDatabasePath(DATABASE_NAME);
			importFile = IMPORT_FILE;
			if (importFile.exists()) {
				try {
					newDb.createNewFile();
					copyFile(importFile, newDb);
					success = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_MOODTABLE = "CREATE TABLE " + TABLE_ITEM + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_Value + " TEXT,"
				+ KEY_Reason + " TEXT," + KEY_Date + " TEXT," + KEY_Time + " TEXT," + KEY_Timestamp + " TEXT,"
				+ KEY_Audiourl + " TEXT," + KEY_CAT + " TEXT" + ")";
		db.execSQL(CREATE_MOODTABLE);

		String CREATE_FOLDERTABLE = "CREATE TABLE " + TABLE_DIRECTORY + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_CATNAME + " TEXT,"
				+ KEY_CAT + " TEXT" + ")";
		db.execSQL(CREATE_FOLDERTABLE);

		ContentValues values = new ContentValues();
		values.put(KEY_CATNAME, "FenriVio");
		values.put(KEY_CAT, "fenrivio");
		long id = db.insertOrThrow(TABLE_DIRECTORY, null, values);
		Mood_Directory_Act.dId = (int) id;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIRECTORY);
		// Create tables again
		onCreate(db);
	}

	public void addMood(Mood_Item item) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();
		
		/* Create ContentValues object to hold the values to be added
		 * to DB and then add the required values using different 
		 * ContentValues.put() functions. */
		ContentValues values = new ContentValues();
		values.put(KEY_Value, item.getValue());
		values.put(KEY_Reason, item.getReason());
		values.put(KEY_Date, item.getDate());
		values.put(KEY_Time, item.getTime());
		values.put(KEY_Timestamp, item.getTimestamp());
		values.put(KEY_Audiourl, item.getAudioURL());
		values.put(KEY_CAT, item.getCat());

		// insert the values to the database
		db.insertOrThrow(TABLE_ITEM, null, values);
		
		// Close the database
		db.close();
	}

	public void addFolder(Mood_Directory_Item item) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();
		
		/* Create ContentValues object to hold the values to be added
		 * to DB and then add the required values using different 
		 * ContentValues.put() functions. */
		ContentValues values = new ContentValues();
		values.put(KEY_CATNAME, item.getCategory());
		values.put(KEY_CAT, item.getCat());

		if (isfolderExists(db, item.getCategory())||iscatExists(db, item.getCat()))
		{
			// Folder exists
			Mood_Directory_Act.folderodercatvorhanden = 0;
			// Close the database
			db.close();
		} else
			// Folder not exists
			{
			// insert the values to the database
			long id = db.insertOrThrow(TABLE_DIRECTORY, null, values);
			Mood_Directory_Act.dId = (int) id;
			Mood_Directory_Act.folderodercatvorhanden = 1;
			// Close the database
			db.close();
		}
	}

	public boolean isfolderExists(SQLiteDatabase db, String category)
	{
		String Query = "SELECT 1 FROM " + TABLE_DIRECTORY + " WHERE " + KEY_CATNAME + " = ?";
		Cursor cursor = db.rawQuery(Query,new String[]{ String.valueOf(category) });
		int count = cursor.getCount();
		cursor.close();
			return count > 0;
	}

	public boolean iscatExists(SQLiteDatabase db, String cat)
	{
		String Query = "SELECT 1 FROM " + TABLE_DIRECTORY + " WHERE " + KEY_CAT + "= ?";
		Cursor cursor = db.rawQuery(Query,new String[]{ String.valueOf(cat) });
		int count = cursor.getCount();
		cursor.close();
		return count > 0;
	}

	public void addAllItems(List item, String source) {

		for (int i = 0; i < item.size(); i++) {
			// Get reference of the SQLiteDatabase
			SQLiteDatabase db = this.getWritableDatabase();

			Mood_Item mooditem = (Mood_Item) item.get(i);

			/*
			 * Create ContentValues object to hold the values to be added to DB
			 * and then add the required values using different
			 * ContentValues.put() functions.
			 */
			ContentValues values = new ContentValues();
			values.put(KEY_Value, mooditem.getValue());
			values.put(KEY_Reason, mooditem.getReason());
			values.put(KEY_Date, mooditem.getDate());
			values.put(KEY_Time, mooditem.getTime());
			values.put(KEY_Timestamp, mooditem.getTimestamp());
			values.put(KEY_Audiourl, mooditem.getAudioURL());
			values.put(KEY_CAT, source);
			updateCatMood(mooditem, source);

			// Close the database
			db.close();
		}
	}

	public List getAllItems(String source) {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_CAT + " = ?" + " ORDER BY " + KEY_ID
				+ " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(source) });

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));
				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List getAllMoods(String source) {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_CAT + " = ?" + " ORDER BY " + KEY_ID
				+ " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(source) });

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));
				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List deleteAllMoods(String source) {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_CAT + " = ?" + " ORDER BY " + KEY_ID
				+ " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(source) });

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));
				// Adding item to list
				list.add(item);

			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();
		for (Object item : list) deleteMood((Mood_Item) item);

		return finalList;
	}

	public List getAllDirectories() {
		List list = new ArrayList();
		List finalList;
		// Select all directories from db
		String selectQuery = "SELECT  * FROM " + TABLE_DIRECTORY + " ORDER BY "
				+ KEY_ID + " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Directory_Item directoryitem = new Mood_Directory_Item();
				directoryitem.setId(cursor.getString(0));
				directoryitem.setCategory(cursor.getString(1));
				directoryitem.setCat(cursor.getString(2));
				directoryitem.setCount(String.valueOf(getMoodsCount(cursor.getString(2))));

				// Adding directory to list
				list.add(directoryitem);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List get12MoodMonth() {
		List list = new ArrayList();
		List finalList;
		String selectQuery;
		Calendar cal1 = Calendar.getInstance(); // today
		cal1.add(Calendar.DATE, 1); // the window ends at tomorrow 00:00, so today's moods count
		Calendar cal2 = (Calendar) cal1.clone();
		cal2.add(Calendar.DATE, -365);// date n days ago
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
		String date1 = "", date2 = "";
		try {
			Date currentDate1 = sdf.parse(sdf.format(cal2.getTime()));
			java.sql.Timestamp d1 = new java.sql.Timestamp(
					currentDate1.getTime());
			date1 = String.valueOf(d1.getTime());
			Date currentDate2 = sdf.parse(sdf.format(cal1.getTime()));
			java.sql.Timestamp d2 = new java.sql.Timestamp(
					currentDate2.getTime());
			date2 = String.valueOf(d2.getTime());
			start = date1;
			end = date2;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Select all mood from db
		selectQuery = "SELECT SUM(" + KEY_Value + "), " + KEY_Date
				+ ", Count(" + KEY_Date + ") AS NumberOfDates" + " FROM "
				+ TABLE_ITEM + " WHERE " + KEY_Timestamp + " BETWEEN " + start + " AND "
				+ end + " GROUP BY " + KEY_Date + " ORDER BY " + KEY_ID
				+ " ASC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				String numberofdatess = cursor.getString(2);
				String mVal = String.valueOf(Math.round(Double.valueOf(cursor
						.getString(0))
						/ Double.valueOf(numberofdatess)));
				Mood_Item item = new Mood_Item();
				item.setValue(mVal);
				item.setDate(cursor.getString(1));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List get12MoodMonthbyCat(String source) {
		List list = new ArrayList();
		List finalList;
		String selectQuery;
		Calendar cal1 = Calendar.getInstance(); // today
		cal1.add(Calendar.DATE, 1); // the window ends at tomorrow 00:00, so today's moods count
		Calendar cal2 = (Calendar) cal1.clone();
		cal2.add(Calendar.DATE, -365);// date n days ago
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
		String date1 = "", date2 = "";
		try {
			Date currentDate1 = sdf.parse(sdf.format(cal2.getTime()));
			java.sql.Timestamp d1 = new java.sql.Timestamp(
					currentDate1.getTime());
			date1 = String.valueOf(d1.getTime());
			Date currentDate2 = sdf.parse(sdf.format(cal1.getTime()));
			java.sql.Timestamp d2 = new java.sql.Timestamp(
					currentDate2.getTime());
			date2 = String.valueOf(d2.getTime());
			start = date1;
			end = date2;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Select all mood from db
		selectQuery = "SELECT SUM(" + KEY_Value + "), " + KEY_Date
				+ ", Count(" + KEY_Date + ") AS NumberOfDates" + " FROM "
				+ TABLE_ITEM + " WHERE " + KEY_CAT + " = ?"
				+ " AND " + KEY_Timestamp + " BETWEEN " + start + " AND "
				+ end + " GROUP BY " + KEY_Date + " ORDER BY " + KEY_ID
				+ " ASC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(source) });

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				String numberofdatess = cursor.getString(2);
				String mVal = String.valueOf(Math.round(Double.valueOf(cursor
						.getString(0))
						/ Double.valueOf(numberofdatess)));
				Mood_Item item = new Mood_Item();
				item.setValue(mVal);
				item.setDate(cursor.getString(1));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List get31MoodDays() {
		List list = new ArrayList();
		List finalList;
		String selectQuery;
		Calendar cal1 = Calendar.getInstance(); // today
		cal1.add(Calendar.DATE, 1); // the window ends at tomorrow 00:00, so today's moods count
		Calendar cal2 = (Calendar) cal1.clone();
		cal2.add(Calendar.DATE, -31);// date n days ago
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
		String date1 = "", date2 = "";
		try {
			Date currentDate1 = sdf.parse(sdf.format(cal2.getTime()));
			java.sql.Timestamp d1 = new java.sql.Timestamp(
					currentDate1.getTime());
			date1 = String.valueOf(d1.getTime());
			Date currentDate2 = sdf.parse(sdf.format(cal1.getTime()));
			java.sql.Timestamp d2 = new java.sql.Timestamp(
					currentDate2.getTime());
			date2 = String.valueOf(d2.getTime());
			start = date1;
			end = date2;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Select all mood from db
		selectQuery = "SELECT SUM(" + KEY_Value + "), " + KEY_Date
				+ ", Count(" + KEY_Date + ") AS NumberOfDates" + " FROM "
				+ TABLE_ITEM + " WHERE " + KEY_Timestamp + " BETWEEN " + start + " AND "
				+ end + " GROUP BY " + KEY_Date + " ORDER BY " + KEY_ID
				+ " ASC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				String numberofdatess = cursor.getString(2);
				String mVal = String.valueOf(Math.round(Double.valueOf(cursor
						.getString(0))
						/ Double.valueOf(numberofdatess)));
				Mood_Item item = new Mood_Item();
				item.setValue(mVal);
				item.setDate(cursor.getString(1));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List get31MoodDaysbyCat(String source) {
		List list = new ArrayList();
		List finalList;
		String selectQuery;
		Calendar cal1 = Calendar.getInstance(); // today
		cal1.add(Calendar.DATE, 1); // the window ends at tomorrow 00:00, so today's moods count
		Calendar cal2 = (Calendar) cal1.clone();
		cal2.add(Calendar.DATE, -31);// date n days ago
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
		String date1 = "", date2 = "";
		try {
			Date currentDate1 = sdf.parse(sdf.format(cal2.getTime()));
			java.sql.Timestamp d1 = new java.sql.Timestamp(
					currentDate1.getTime());
			date1 = String.valueOf(d1.getTime());
			Date currentDate2 = sdf.parse(sdf.format(cal1.getTime()));
			java.sql.Timestamp d2 = new java.sql.Timestamp(
					currentDate2.getTime());
			date2 = String.valueOf(d2.getTime());
			start = date1;
			end = date2;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Select all mood from db
		selectQuery = "SELECT SUM(" + KEY_Value + "), " + KEY_Date
				+ ", Count(" + KEY_Date + ") AS NumberOfDates" + " FROM "
				+ TABLE_ITEM + " WHERE " + KEY_CAT + " = ?"
				+ " AND " + KEY_Timestamp + " BETWEEN " + start + " AND "
				+ end + " GROUP BY " + KEY_Date + " ORDER BY " + KEY_ID
				+ " ASC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(source) });

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				String numberofdatess = cursor.getString(2);
				String mVal = String.valueOf(Math.round(Double.valueOf(cursor
						.getString(0))
						/ Double.valueOf(numberofdatess)));
				Mood_Item item = new Mood_Item();
				item.setValue(mVal);
				item.setDate(cursor.getString(1));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List getAllMoods2() {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " ORDER BY "
				+ KEY_ID + " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));
				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List getAllMoods1to4(String source) {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_Value + " < 5 AND " + KEY_CAT + " = ?"
				+ " ORDER BY " + KEY_ID + " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(source) });

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List getAllMoods1to4NC() {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_Value + " < 5" + " ORDER BY " + KEY_ID + " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List getAllMoods5to9(String source) {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_Value + " > 4 AND " + KEY_CAT + " = ?"
				+ " ORDER BY " + KEY_ID + " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(source) });

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List getAllMoods5to9NC() {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_Value + " > 4 ORDER BY " + KEY_ID + " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List getAllSingleMoods(String name, String source) {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_Value + " = ? AND " + KEY_CAT
				+ " = ?" + " ORDER BY " + KEY_ID + " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery,
				new String[] { String.valueOf(name), String.valueOf(source) });

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List getAllSingleMoodsNC(String name) {
		List list = new ArrayList();
		List finalList;
		// Select all mood from db
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_Value + " = ?" + " ORDER BY " + KEY_ID
				+ " DESC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				Mood_Item item = new Mood_Item();
				item.setMoodId(cursor.getString(0));
				item.setValue(cursor.getString(1));
				item.setReason(cursor.getString(2));
				item.setDate(cursor.getString(3));
				item.setTime(cursor.getString(4));
				item.setTimestamp(cursor.getString(5));
				item.setAudioURL(cursor.getString(6));
				item.setCat(cursor.getString(7));

				// Adding item to list
				list.add(item);
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public List getAllGroupMoods() {
		List list = new ArrayList();
		List finalList;
		String selectQuery;
		Date moodDate;
		// Select all mood from db
		selectQuery = "SELECT SUM(" + KEY_Value + "), " + KEY_Date
				+ ", Count(" + KEY_Date + ") AS NumberOfDates" + " FROM "
				+ TABLE_ITEM + " GROUP BY " + KEY_Date + " ORDER BY "
				+ KEY_ID + " ASC";

		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getReadableDatabase();

		// process query
		Cursor cursor = db.rawQuery(selectQuery, null);

		// Loop through all rows and add to list
		if (cursor.moveToFirst()) {
			do {
				// get the difference between moodDate and current date
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
				String dateInString = cursor.getString(1);
				try {
					moodDate = sdf.parse(dateInString);
				} catch (ParseException e) {
					e.printStackTrace();
					moodDate = null;
				}
				Calendar c1 = Calendar.getInstance();
				c1.setTime(moodDate);
				Calendar c2 = Calendar.getInstance();
				long diff = c2.getTimeInMillis() - c1.getTimeInMillis();
				long daysDiff = diff / (1000 * 60 * 60 * 24);

				// keep only data from the past 14 days
				if (daysDiff < 15) {
					String numberofdatess = cursor.getString(2);
					String mVal = String.valueOf(Math.round(Double
							.valueOf(cursor.getString(0))
							/ Double.valueOf(numberofdatess)));
					Mood_Item item = new Mood_Item();
					item.setValue(mVal);
					item.setDate(cursor.getString(1));

					// Adding item to list
					list.add(item);
				}
			} while (cursor.moveToNext());
		}
		finalList = list;
		// close the cursor
		cursor.close();

		// Close the database
		db.close();

		return finalList;
	}

	public int getMoodsCount() {
		String countQuery = "SELECT  * FROM " + TABLE_ITEM;

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		return count;
	}

	public int getMoodsCount(String source) {
		String countQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE "
				+ KEY_CAT + "= ?";

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(countQuery, new String[] { String.valueOf(source) });
		int count = cursor.getCount();
		cursor.close();

		return count;
	}

	public int updateMood(String id, String audio) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_Audiourl, audio);

		// update the values to the database
		return db.update(TABLE_ITEM, values, KEY_ID + " = ?",
				new String[] { String.valueOf(id) });
	}

	public int updateMoodValue(String id, String value) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_Value, value);

		// update the values to the database
		return db.update(TABLE_ITEM, values, KEY_ID + " = ?",
				new String[] { String.valueOf(id) });
	}

	public int updateCatMood(Mood_Item item, String cat) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_CAT, cat);

		// update the values to the database
		int i = db.update(TABLE_ITEM, values, KEY_CAT + " = ?",
				new String[] { String.valueOf(item.getCat()) });
		// Close the database
		db.close();

		return i;
	}

	public int updateReason(String id, String reason) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_Reason, reason);

		// update the values to the database
		return db.update(TABLE_ITEM, values, KEY_ID + " = ?",
				new String[] { String.valueOf(id) });
	}

	public void deleteFolder(String id) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_DIRECTORY, KEY_ID + " = ?",
				new String[] { String.valueOf(id) });

		// Close the database
		db.close();
	}

	public void deleteMood(Mood_Item item) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();
		
		db.delete(TABLE_ITEM, KEY_ID + " = ?",
				new String[] { String.valueOf(item.getMoodId()) });

		// Close the database
		db.close();
	}

	public void deleteMoodbyid(String id) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_ITEM, KEY_ID + " = ?",
				new String[] { String.valueOf(id) });

		// Close the database
		db.close();
	}

	public void deleteAllMoodItems(String source) {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_ITEM, KEY_CAT + " = ?",
				new String[] { String.valueOf(source) });

		// Close the database
		db.close();
	}

	public void deleteAll() {
		// Get reference of the SQLiteDatabase
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_ITEM, null, null);

		// Close the database
		db.close();
	}
}
