package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivio.rss.RSS_Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Helper for feedchannels.db: the flat list of news channels that Infolist_Act shows. Each row is
 * one RSS or Atom channel (flag "rss"/"atom"); cat holds the folder key of fcdirectory.db it was
 * filed under, if any. rss_link is the de-duplication key, as in Db_RSSATOM.
 */
public class Db_RSS extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name (Db_ExportImportRSS copies this file)
	private static final String DATABASE_NAME = "feedchannels.db";

	// Channel table name
	private static final String TABLE_RSS = "feedchannels";

	// Channel Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_LINK = "link";
	private static final String KEY_RSS_LINK = "rss_link";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_FLAG = "flag";
	private static final String KEY_CAT = "cat";

	public Db_RSS(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_RSS_TABLE = "CREATE TABLE " + TABLE_RSS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
				+ KEY_LINK + " TEXT," + KEY_RSS_LINK + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_FLAG + " TEXT," + KEY_CAT + " TEXT" + ")";
		db.execSQL(CREATE_RSS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSS);
		// Create tables again
		onCreate(db);
	}

	// Adding new channel; a known rss_link is overwritten instead of added twice
	public void addSite(RSS_Item rss) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, rss.getTitle());
		values.put(KEY_LINK, rss.getLink());
		values.put(KEY_RSS_LINK, rss.getRSSLink());
		values.put(KEY_DESCRIPTION, rss.getDescription());
		values.put(KEY_FLAG, rss.getFlag());
		values.put(KEY_CAT, rss.getCat());

		if (isSiteExists(db, rss.getRSSLink())) {
			db.update(TABLE_RSS, values, KEY_RSS_LINK + " = ?", new String[] { String.valueOf(rss.getRSSLink()) });
		} else {
			db.insert(TABLE_RSS, null, values);
		}
		db.close();
	}

	// Adding all channels of a list (RSS_Item), each with its own cat
	public void addAllSites(List rss) {
		for (int i = 0; i < rss.size(); i++) {
			addSite((RSS_Item) rss.get(i));
		}
	}

	// Check channel exists
	public boolean isSiteExists(SQLiteDatabase db, String link) {
		Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_RSS + " WHERE " + KEY_RSS_LINK + " = ?",
				new String[] { String.valueOf(link) });
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		return exists;
	}

	// Getting all channels, newest first
	public List<RSS_Item> getAllSites() {
		List<RSS_Item> site = new ArrayList<RSS_Item>();
		String selectQuery = "SELECT  * FROM " + TABLE_RSS + " ORDER BY " + KEY_ID + " DESC";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// The column indexes 0 to 6 follow the column order in onCreate
		if (cursor.moveToFirst()) {
			do {
				RSS_Item item = new RSS_Item(cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
				item.setId(Integer.parseInt(cursor.getString(0)));
				site.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return site;
	}

	// Getting all channels as rows for a SimpleAdapter, keyed by column name
	public ArrayList<HashMap<String, String>> getAllSitesMAP() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (RSS_Item item : getAllSites()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(KEY_ID, item.getId().toString());
			map.put(KEY_TITLE, item.getTitle());
			map.put(KEY_LINK, item.getLink());
			map.put(KEY_RSS_LINK, item.getRSSLink());
			map.put(KEY_FLAG, item.getFlag());
			map.put(KEY_CAT, item.getCat());
			list.add(map);
		}
		return list;
	}

	// Getting single channel; the id must exist
	public RSS_Item getSite(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_RSS, new String[] { KEY_ID, KEY_TITLE,
				KEY_LINK, KEY_RSS_LINK, KEY_DESCRIPTION, KEY_FLAG, KEY_CAT }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		cursor.moveToFirst();
		RSS_Item site = new RSS_Item(cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
		site.setId(Integer.parseInt(cursor.getString(0)));
		cursor.close();
		db.close();
		return site;
	}

	// Update single flag ("rss"/"atom")
	public int updateRSSATOM(String id, String flag) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_FLAG, flag);
		int update = db.update(TABLE_RSS, values, KEY_ID + " = ?", new String[] { id });
		db.close();
		return update;
	}

	// File the channel with this rss_link under the folder key cat (Infolist_Act "add to folder")
	public int updateRSSATOM_DIR(String rss_link, String cat, String title) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CAT, cat);
		values.put(KEY_TITLE, title);
		int update = db.update(TABLE_RSS, values, KEY_RSS_LINK + " = ?", new String[] { String.valueOf(rss_link) });
		db.close();
		return update;
	}

	// Delete single channel (by id)
	public void deleteSite(RSS_Item contact) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_RSS, KEY_ID + " = ?", new String[] { String.valueOf(contact.getId()) });
		db.close();
	}

	// Delete all channels
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_RSS, null, null);
		db.close();
	}

}
