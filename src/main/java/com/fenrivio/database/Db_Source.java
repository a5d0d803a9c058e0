package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivio.rss.Source_Item;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper for source.db: the user's own search sources of Source_Act and the source picker of
 * Infolist_Act. web_rss_atom is "200" (web page), "300" (RSS), "400" (Atom) or the number of a
 * built-in provider.
 */
public class Db_Source extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name (Db_ExportImportSources copies this file)
	private static final String DATABASE_NAME = "source.db";

	// Source table name
	private static final String TABLE_SOURCE = "source";

	// Source Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_LINK = "link";
	private static final String KEY_WEB_RSS_ATOM = "web_rss_atom";

	public Db_Source(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_SOURCE_TABLE = "CREATE TABLE " + TABLE_SOURCE + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
				+ KEY_LINK + " TEXT," + KEY_WEB_RSS_ATOM + " TEXT" + ")";
		db.execSQL(CREATE_SOURCE_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SOURCE);
		// Create tables again
		onCreate(db);
	}

	// Adding new source
	public void addSource(Source_Item source) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, source.getTitle());
		values.put(KEY_LINK, source.getLink());
		values.put(KEY_WEB_RSS_ATOM, source.getWebRssAtom());
		db.insert(TABLE_SOURCE, null, values);
		db.close();
	}

	// Update single source (by id)
	public int updateSource(Source_Item source) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, source.getTitle());
		values.put(KEY_LINK, source.getLink());
		values.put(KEY_WEB_RSS_ATOM, source.getWebRssAtom());
		int update = db.update(TABLE_SOURCE, values, KEY_ID + " = ?", new String[] { String.valueOf(source.getId()) });
		db.close();
		return update;
	}

	// Getting all sources as rows for a SimpleAdapter, keyed by column name, newest first
	public ArrayList<HashMap<String, String>> getAllSourcesMAP() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		String selectQuery = "SELECT  * FROM " + TABLE_SOURCE + " ORDER BY " + KEY_ID + " DESC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(KEY_ID, cursor.getString(0));
				map.put(KEY_TITLE, cursor.getString(1));
				map.put(KEY_LINK, cursor.getString(2));
				map.put(KEY_WEB_RSS_ATOM, cursor.getString(3));
				list.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return list;
	}

	// Delete single source
	public void deleteItem(String id) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SOURCE, KEY_ID + " = ?", new String[] { String.valueOf(id) });
		db.close();
	}

	// Delete all sources
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SOURCE, null, null);
		db.close();
	}

}
