/*
 * Stores wave items and the folders that group them in a local SQLite database with two tables,
 * "wave" and "directory". Items belong to a folder through the shared cat value: item lists,
 * counts and bulk moves all filter on that column. Every public method opens its own database
 * handle and closes it before returning, except getWavesCount and the two exists checks. The
 * exists checks work on the handle that addFolder passes in. addFolder and onCreate report their
 * results through static fields on Wave_Directory_Act instead of return values.
 */
package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivio.wave.Wave_Directory_Act;
import com.fenrivio.wave.Wave_Directory_Item;
import com.fenrivio.wave.Wave_List_Item;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Db_Wave extends SQLiteOpenHelper {

	/**
	 * Raising this value makes SQLiteOpenHelper run onUpgrade on an existing database, and
	 * onUpgrade drops both tables, so all stored items and folders are lost.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "wave.db";

	/**
	 * The insert calls use the literals "wave" and "directory" instead of these constants, so a
	 * rename has to change both places.
	 */
	private static final String TABLE_ITEM = "wave";
	private static final String TABLE_DIRECTORY = "directory";

	// Item Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_WAVE_RESULT = "wave_result";
	private static final String KEY_lIFE_FAKTOR = "life_factor";
	private static final String KEY_TYP = "typ";
	private static final String KEY_CHANGE = "change";
	private static final String KEY_DATE = "date";
	private static final String KEY_WAVE = "wave";

	/**
	 * Both tables have these two columns: category holds the folder's display name and cat holds
	 * the key that item rows use to point at their folder.
	 */
	private static final String KEY_CATEGORY = "category";
	private static final String KEY_CAT = "cat";

	public Db_Wave(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// This column order fixes the cursor indexes 0 to 9 that the SELECT * readers below use,
		// so a new column must go at the end or those readers must be updated.
		String CREATE_WAVES_TABLE = "CREATE TABLE " + TABLE_ITEM + "("

		+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
				+ KEY_WAVE_RESULT + " TEXT," + KEY_lIFE_FAKTOR + " TEXT,"
				+ KEY_TYP + " TEXT," + KEY_CHANGE + " TEXT," + KEY_DATE
				+ " TEXT," + KEY_WAVE + " TEXT," + KEY_CATEGORY + " TEXT,"
				+ KEY_CAT + " TEXT"

				+ ")";
		db.execSQL(CREATE_WAVES_TABLE);

		String CREATE_DIRECTORY_TABLE = "CREATE TABLE " + TABLE_DIRECTORY + "("

		+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_CATEGORY + " TEXT,"
				+ KEY_CAT + " TEXT"

				+ ")";
		db.execSQL(CREATE_DIRECTORY_TABLE);

		// Every new database starts with one folder, so there is always a cat to file items under.
		ContentValues initialValues = new ContentValues();
		initialValues.put("category", "FenriVio");
		initialValues.put("cat", "fenrivio");
		// insertOrThrow returns the new row id as a long, and it is cast to int here; an SQL
		// failure throws instead of returning -1.
		Wave_Directory_Act.dId = (int) db.insertOrThrow("directory", null,
				initialValues);

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIRECTORY);

		// Create tables again
		onCreate(db);
	}

	/**
	 * The row is matched by id only, so the item's other fields do not affect which row is
	 * deleted.
	 */
	public void deleteWave(Wave_List_Item waves) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ITEM, KEY_ID + " = ?",
				new String[] { String.valueOf(waves.getItemId()) });
		db.close();
	}

	/**
	 * Returns the folder's items with the newest id first, and deletes their rows once the read
	 * cursor is closed.
	 */
	public List deleteAllWaves(String cat) {
		List waves = new ArrayList();
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE " + KEY_CAT
				+ " = ? ORDER BY " + KEY_ID + " DESC";
		SQLiteDatabase db_read = this.getReadableDatabase();
		Cursor cursor = db_read.rawQuery(selectQuery,
				new String[] { String.valueOf(cat) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Wave_List_Item wave = new Wave_List_Item();
				wave.setItemId(cursor.getString(0));
				wave.setTitle(cursor.getString(1));
				wave.setWaveResult(cursor.getString(2));
				wave.setLifeFaktor(cursor.getString(3));
				wave.setTyp(cursor.getString(4));
				wave.setChange(cursor.getString(5));
				wave.setDate(cursor.getString(6));
				wave.setWave(cursor.getString(7));
				wave.setCategory(cursor.getString(8));
				wave.setCat(cursor.getString(9));
				// Adding wave to list
				waves.add(wave);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db_read.close();
		// There is one DELETE per item, and each one opens and closes its own writable handle; an
		// empty folder returns an empty list and deletes nothing.
		for (int i = 0; i < waves.size(); i++) {
			deleteWave((Wave_List_Item) waves.get(i));
		}
		return waves;
	}

	/**
	 * Only the directory row is removed here; item rows that carry this folder's cat are not
	 * touched by this method.
	 */
	public void deleteFolder(String folderID) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_DIRECTORY, KEY_ID + " = ?",
				new String[] { String.valueOf(folderID) });
		db.close();
	}

	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause matches every row, so all items in every folder are deleted while
		// the directory table keeps its folders.
		db.delete(TABLE_ITEM, null, null);
		db.close();
	}

	public void deleteItem(String itemID) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_ITEM, KEY_ID + " = ?",
				new String[] { String.valueOf(itemID) });
		db.close();
	}

	/**
	 * Counts by fetching every matching row and reading the cursor size; this handle is left open
	 * because getAllDirectories calls this method while its own cursor is still in use.
	 */
	public int getWavesCount(String cat) {
		String countQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE " + KEY_CAT
				+ "= ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery,
				new String[] { String.valueOf(cat) });

		int count = cursor.getCount();
		cursor.close();

		return count;
	}

	/**
	 * For each element this calls updateCatWave, which changes every row whose cat equals that
	 * item's current cat, not just one row. For example, two items in "a" moved to "b": the first
	 * pass moves both rows, and the second pass finds no rows and returns 0.
	 */
	public void addAllItems(List waves, String cat) {
		for (int i = 0; i < waves.size(); i++) {
			SQLiteDatabase db = this.getWritableDatabase();
			Wave_List_Item wave = (Wave_List_Item) waves.get(i);
			ContentValues values = new ContentValues();
			values.put(KEY_TITLE, wave.getTitle()); // Wave Title
			values.put(KEY_WAVE_RESULT, wave.getWaveResult()); // Wave Result
			values.put(KEY_lIFE_FAKTOR, wave.getLifeFaktor());
			values.put(KEY_TYP, wave.getTyp());
			values.put(KEY_CHANGE, wave.getChange());
			values.put(KEY_DATE, wave.getDate());
			values.put(KEY_WAVE, wave.getWave());
			values.put(KEY_CATEGORY, wave.getCategory());
			values.put(KEY_CAT, cat);
			updateCatWave(wave, cat);
			db.close(); // Closing database connection
		}
	}

	public void addFolder(Wave_Directory_Item directory) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CATEGORY, directory.getCategory());
		values.put(KEY_CAT, directory.getCat());

		// A folder is rejected if either its display name or its cat key is already taken. For
		// example, adding ("Work", "fenrivio") fails because the seeded folder already uses
		// "fenrivio". Callers read the result from folderodercatvorhanden: 0 means rejected, 1
		// means inserted.
		if (isfolderExists(db, directory.getCategory()) == true
				|| iscatExists(db, directory.getCat()) == true) {
			Wave_Directory_Act.folderodercatvorhanden = 0;
			db.close(); // Closing database connection
		} else {
			// Inserting Row
			Wave_Directory_Act.dId = (int)db.insertOrThrow("directory", null, values);
			Wave_Directory_Act.folderodercatvorhanden = 1;
			db.close(); // Closing database connection
		}

	}

	/**
	 * Returns folders newest first, each with its item count filled in.
	 */
	public List getAllDirectories() {
		List directories = new ArrayList();
		String selectQuery = "SELECT  * FROM " + TABLE_DIRECTORY + " ORDER BY "
				+ KEY_ID + " DESC";

		SQLiteDatabase db_read = this.getReadableDatabase();
		Cursor cursor = db_read.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Wave_Directory_Item dir = new Wave_Directory_Item();
				dir.setId(cursor.getString(0));
				dir.setCategory(cursor.getString(1));
				dir.setCat(cursor.getString(2));
				// Column 2 is the folder's cat, so the count covers only items filed under this
				// folder.
				dir.setCount(String.valueOf(getWavesCount(cursor.getString(2))));
				// Adding Wave to list
				directories.add(dir);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db_read.close();
		return directories;
	}

	/**
	 * Returns the new row id from insertOrThrow, narrowed to int; the item's own id is not
	 * written, so SQLite assigns one.
	 */
	public int addItem(Wave_List_Item item) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, item.getTitle()); // Wave Title
		values.put(KEY_WAVE_RESULT, item.getWaveResult()); // Wave Result
		values.put(KEY_lIFE_FAKTOR, item.getLifeFaktor());
		values.put(KEY_TYP, item.getTyp());
		values.put(KEY_CHANGE, item.getChange());
		values.put(KEY_DATE, item.getDate());
		values.put(KEY_WAVE, item.getWave());
		values.put(KEY_CATEGORY, item.getCategory());
		values.put(KEY_CAT, item.getCat());
		// Inserting Row
		int dId = (int)db.insertOrThrow("wave", null, values);
		db.close(); // Closing database connection
		return dId;
	}

	public List getAllItems(String cat) {
		List waves = new ArrayList();
		// Select All Wave
		String selectQuery = "SELECT  * FROM " + TABLE_ITEM + " WHERE " + KEY_CAT
				+ " = ? ORDER BY " + KEY_ID + " DESC";

		SQLiteDatabase db_read = this.getReadableDatabase();
		Cursor cursor = db_read.rawQuery(selectQuery,
				new String[] { String.valueOf(cat) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Wave_List_Item wave = new Wave_List_Item();
				wave.setItemId(cursor.getString(0));
				wave.setTitle(cursor.getString(1));
				wave.setWaveResult(cursor.getString(2));
				wave.setLifeFaktor(cursor.getString(3));
				wave.setTyp(cursor.getString(4));
				wave.setChange(cursor.getString(5));
				wave.setDate(cursor.getString(6));
				wave.setWave(cursor.getString(7));
				wave.setCategory(cursor.getString(8));
				wave.setCat(cursor.getString(9));
				// Adding wave to list
				waves.add(wave);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db_read.close();

		// return wave list
		return waves;
	}

	/**
	 * Only the result, life factor, typ and change columns are rewritten; title, date, wave and
	 * folder stay as stored. The id is set to its own value. The return value is the number of
	 * rows matched, which is 0 for an unknown id.
	 */
	public int updateItem(Wave_List_Item item) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID, item.getItemId());
		values.put(KEY_WAVE_RESULT, item.getWaveResult()); // Wave Result
		values.put(KEY_lIFE_FAKTOR, item.getLifeFaktor());
		values.put(KEY_TYP, item.getTyp());
		values.put(KEY_CHANGE, item.getChange());
		int update = db.update(TABLE_ITEM, values, KEY_ID + " = ?",
				new String[] { String.valueOf(item.getItemId()) });
		db.close(); // Closing database connection
		return update;
	}

	/**
	 * Moves a single item to the folder named by its category and cat, matching the row by id.
	 */
	public int updateCatItem(Wave_List_Item item) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ID, item.getItemId());
		values.put(KEY_CATEGORY, item.getCategory());
		values.put(KEY_CAT, item.getCat());

		int update = db.update(TABLE_ITEM, values, KEY_ID + " = ?",
				new String[] { String.valueOf(item.getItemId()) });
		db.close(); // Closing database connection
		return update;
	}

	/**
	 * Every row whose cat equals item.getCat() is given the new cat, so this moves a whole
	 * folder's contents, not only the given item.
	 */
	public int updateCatWave(Wave_List_Item item, String cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CAT, cat);
		int update = db.update(TABLE_ITEM, values, KEY_CAT + " = ?",
				new String[] { String.valueOf(item.getCat()) });
		db.close(); // Closing database connection
		return update;
	}

	/**
	 * Parses the stored wave text back into a list of strings. It returns null if parsing throws,
	 * for example when the text has no "]" and substring gets an end index of -1.
	 */
	public ArrayList getWave(String irow) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_ITEM,
				new String[] {KEY_ID, KEY_WAVE }, KEY_ID + "=?",
				new String[] { String.valueOf(irow) }, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		String wave_origin = cursor.getString(1);
		ArrayList<String> list = null;
		try {
			// Stored wave looks like "[a, b, c]"
			String s = wave_origin.substring(wave_origin.indexOf("[") + 1,
					wave_origin.indexOf("]"));
			// Pattern.quote makes the separator the literal ", " and not a regex. "[a, b, c]"
			// gives "a, b, c" and then [a, b, c], while "[]" gives a list holding one empty
			// string.
			String[] tokens = s.split(Pattern.quote(", "));
			list = new ArrayList<String>(tokens.length);
			for (int i = 0; i < tokens.length; i++) {
				list.add(i, tokens[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();
		db.close();
		return list;

	}

	/**
	 * irow must match an existing id; with no match the cursor has no row and the getString calls
	 * fail. The projection lists the columns explicitly, so indexes 0 to 9 match it no matter how
	 * the table was created.
	 */
	public Wave_List_Item getWaveAll(String irow) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_ITEM, new String[] { KEY_ID, KEY_TITLE,
				KEY_WAVE_RESULT, KEY_lIFE_FAKTOR, KEY_TYP, KEY_CHANGE,
				KEY_DATE, KEY_WAVE, KEY_CATEGORY, KEY_CAT }, KEY_ID + "=?",
				new String[] { String.valueOf(irow) }, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		Wave_List_Item item = new Wave_List_Item(cursor.getString(1),
				cursor.getString(2), cursor.getString(3), cursor.getString(4),
				cursor.getString(5), cursor.getString(6), cursor.getString(7),
				cursor.getString(8), cursor.getString(9));
		// The setters store the same values the constructor already received, plus the id, which
		// the constructor does not take.
		item.setItemId(cursor.getString(0));
		item.setTitle(cursor.getString(1));
		item.setWaveResult(cursor.getString(2));
		item.setLifeFaktor(cursor.getString(3));
		item.setTyp(cursor.getString(4));
		item.setChange(cursor.getString(5));
		item.setDate(cursor.getString(6));
		item.setWave(cursor.getString(7));
		item.setCategory(cursor.getString(8));
		item.setCat(cursor.getString(9));

		cursor.close();
		db.close();
		return item;

	}

	/**
	 * Uses the caller's handle and leaves it open, so addFolder can still insert and then close it
	 * itself; the check is an exact, case-sensitive match on the display name.
	 */
	public boolean isfolderExists(SQLiteDatabase db, String foldername) {
		String query = "SELECT 1 FROM " + TABLE_DIRECTORY + " WHERE "
				+ KEY_CATEGORY + " = ?";
		Cursor cursor = db.rawQuery(query,
				new String[] { String.valueOf(foldername) });
		boolean exists = (cursor.getCount() > 0);
		cursor.close();
		return exists;

	}

	/**
	 * Same check as isfolderExists, but on the cat key column.
	 */
	public boolean iscatExists(SQLiteDatabase db, String cat) {
		String query = "SELECT 1 FROM " + TABLE_DIRECTORY + " WHERE " + KEY_CAT
				+ "= ?";
		Cursor cursor = db.rawQuery(query,
				new String[] { String.valueOf(cat) });
		boolean exists = (cursor.getCount() > 0);
		cursor.close();
		return exists;

	}
}
