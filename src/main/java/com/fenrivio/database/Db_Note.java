/*
 * Stores saved notes and the folders they are filed in, in two tables of one database. A note
 * belongs to a folder only because its cat text matches the folder's cat; there is no foreign key,
 * so moving, counting and deleting all go by that key. Some writes report back through statics of
 * Note_Directory_Act: table creation and a new folder set dId, and addFolder sets
 * folderodercatvorhanden. Each public method opens the database, does its work and closes it.
 */
package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivio.note.Note_Directory_Act;
import com.fenrivio.note.Note_Directory_Item;
import com.fenrivio.note.Note_MyRSS_Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes saved from the browsers (Browser_Search, Browser_Infobox), filed in note folders
 * (Note_Directory_Act, Note_MyRSS_Act). File note.db, as Db_ExportImportNotes copies it.
 */
public class Db_Note extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "note.db";

	// Directory table name
	private static final String TABLE_DIRECTORY = "directory";

	// Note table name
	private static final String TABLE_ITEM = "note";

	// Directory Table Columns names
	private static final String KEY_ID = "id";
	/**
	 * The category name column is in both tables; on a note it is copied from the item and stays
	 * unchanged when addAllItems moves the note to another folder.
	 */
	private static final String KEY_CATNAME = "category";
	private static final String KEY_CAT = "cat";

	// Note Table Columns names
	private static final String KEY_TITLE = "title";
	private static final String KEY_LINK = "link";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_IMAGEURL = "imageurl";
	private static final String KEY_PUBDATE = "pubDate";

	public Db_Note(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_NOTETABLE = "CREATE TABLE " + TABLE_ITEM + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
				+ KEY_LINK + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_IMAGEURL + " TEXT,"
				+ KEY_PUBDATE + " TEXT," + KEY_CATNAME + " TEXT," + KEY_CAT + " TEXT" + ")";
		db.execSQL(CREATE_NOTETABLE);

		// A folder row holds a display name (category) and the short key (cat) that notes refer
		// to.
		String CREATE_FOLDERTABLE = "CREATE TABLE " + TABLE_DIRECTORY + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_CATNAME + " TEXT,"
				+ KEY_CAT + " TEXT" + ")";
		db.execSQL(CREATE_FOLDERTABLE);

		// default folder, as in the other folder databases
		ContentValues values = new ContentValues();
		values.put(KEY_CATNAME, "FenriVio");
		values.put(KEY_CAT, "fenrivio");
		// The default folder is created on first open, so a new install starts with one folder;
		// insertOrThrow throws instead of returning -1 if the row cannot be stored.
		Note_Directory_Act.dId = (int) db.insertOrThrow(TABLE_DIRECTORY, null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older tables if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
		// Both tables are dropped, so every note and folder is lost; onCreate then inserts the
		// default folder again.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DIRECTORY);
		// Create tables again
		onCreate(db);
	}

	// Every call stores a new note
	public void addItem(Note_MyRSS_Item item) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, item.getTitle());
		values.put(KEY_LINK, item.getLink());
		values.put(KEY_DESCRIPTION, item.getDescription());
		values.put(KEY_IMAGEURL, item.getImageURL());
		values.put(KEY_PUBDATE, item.getPubDate());
		values.put(KEY_CATNAME, item.getCategory());
		values.put(KEY_CAT, item.getCat());

		// insertOrThrow throws SQLException on failure instead of returning -1, so a failed save
		// reaches the caller.
		db.insertOrThrow(TABLE_ITEM, null, values);
		db.close();
	}

	// Files the given notes under cat (they move there, as in the other folder databases)
	public void addAllItems(List items, String cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Each element must be a Note_MyRSS_Item or the cast throws ClassCastException; only the
		// cat column changes, and an id that is not in the table updates zero rows without error.
		for (int i = 0; i < items.size(); i++) {
			Note_MyRSS_Item item = (Note_MyRSS_Item) items.get(i);
			ContentValues values = new ContentValues();
			values.put(KEY_CAT, cat);
			db.update(TABLE_ITEM, values, KEY_ID + " = ?", new String[] { item.getItemId() });
		}
		db.close();
	}

	// The notes of one folder, newest first
	public List<Note_MyRSS_Item> getAllItems(String cat) {
		List<Note_MyRSS_Item> list = new ArrayList<Note_MyRSS_Item>();
		// The cursor indexes 0 to 7 below follow this column list: id, title, link, description,
		// image URL, date, category name, cat.
		String selectQuery = "SELECT " + KEY_ID + ", " + KEY_TITLE + ", " + KEY_LINK + ", "
				+ KEY_DESCRIPTION + ", " + KEY_IMAGEURL + ", " + KEY_PUBDATE + ", " + KEY_CATNAME
				+ ", " + KEY_CAT + " FROM " + TABLE_ITEM + " WHERE " + KEY_CAT + " = ? ORDER BY "
				+ KEY_ID + " DESC";

		SQLiteDatabase db = this.getReadableDatabase();
		// String.valueOf turns a null cat into the text "null", which matches only notes stored
		// with that literal key; a folder with no notes gives an empty list.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(cat) });
		if (cursor.moveToFirst()) {
			do {
				list.add(new Note_MyRSS_Item(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6), cursor.getString(7)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list;
	}

	public void deleteAllNotes(String cat) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the notes of this folder are removed; the folder row itself stays.
		db.delete(TABLE_ITEM, KEY_CAT + " = ?", new String[] { String.valueOf(cat) });
		db.close();
	}

	// A folder is stored only when neither its name nor its short key exists yet
	public void addFolder(Note_Directory_Item item) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_CATNAME, item.getCategory());
		values.put(KEY_CAT, item.getCat());

		// A matching name or a matching key each counts as a duplicate, e.g. a new folder "News"
		// with key "x" is refused if any folder already has key "x"; dId then keeps its previous
		// value.
		if (exists(db, KEY_CATNAME, item.getCategory()) || exists(db, KEY_CAT, item.getCat())) {
			// Folder exists
			Note_Directory_Act.folderodercatvorhanden = 0;
		} else {
			Note_Directory_Act.dId = (int) db.insertOrThrow(TABLE_DIRECTORY, null, values);
			Note_Directory_Act.folderodercatvorhanden = 1;
		}
		db.close();
	}

	private boolean exists(SQLiteDatabase db, String column, String value) {
		Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_DIRECTORY + " WHERE " + column
				+ " = ?", new String[] { String.valueOf(value) });
		// SELECT 1 returns one row per match, so any count above zero means the value is taken.
		boolean found = cursor.getCount() > 0;
		cursor.close();
		return found;
	}

	// All folders, newest first, each with the number of its notes
	public List<Note_Directory_Item> getAllDirectories() {
		List<Note_Directory_Item> list = new ArrayList<Note_Directory_Item>();
		// The correlated subquery counts, for each folder, the notes whose cat equals that
		// folder's cat, giving 0 for an empty folder.
		String selectQuery = "SELECT d." + KEY_ID + ", d." + KEY_CATNAME + ", d." + KEY_CAT
				+ ", (SELECT COUNT(*) FROM " + TABLE_ITEM + " n WHERE n." + KEY_CAT + " = d."
				+ KEY_CAT + ") FROM " + TABLE_DIRECTORY + " d ORDER BY d." + KEY_ID + " DESC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Note_Directory_Item directoryitem = new Note_Directory_Item();
				directoryitem.setId(cursor.getString(0));
				directoryitem.setCategory(cursor.getString(1));
				directoryitem.setCat(cursor.getString(2));
				// The count is read as text, e.g. "3".
				directoryitem.setCount(cursor.getString(3));
				list.add(directoryitem);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list;
	}

	public void deleteFolder(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the folder row is removed; its notes keep their cat, so getAllItems still finds
		// them by that key.
		db.delete(TABLE_DIRECTORY, KEY_ID + " = ?", new String[] { String.valueOf(id) });
		db.close();
	}
}
