package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.decision.Model_Act;
import com.fenrivio.decision.Model_Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved decisions (model.db, table model) shown in Model_Act. Same columns as the model table
 * of Db_MFDirectory, so models can be copied between the two.
 */
public class Db_Model extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name (Db_ExportImportModel copies this file)
	private static final String DATABASE_NAME = "model.db";

	// Model table name
	private static final String TABLE_MODEL = "model";

	// Model Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_ZIEL = "ziel";
	private static final String KEY_ALTERNATIVEN = "alternativen";
	private static final String KEY_KRITERIEN = "kriterien";
	private static final String KEY_Date = "date";
	private static final String KEY_ANZAHLALTERNATIVEN = "anzahlalternativen";
	private static final String KEY_ANZAHLKRITERIEN = "anzahlkriterien";
	private static final String KEY_CAT = "cat";
	private static final String KEY_URL = "url";

	/**
	 * Left open by getModelsCount; the caller closes it (Db_Model.cursor.close()).
	 */
	public static Cursor cursor;

	public Db_Model(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order: 0 id, 1 ziel, 2 alternativen, 3 kriterien, 4 date, 5 and 6 the two counts,
		// 7 cat, 8 url.
		String CREATE_MODEL_TABLE = "CREATE TABLE " + TABLE_MODEL + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
				+ KEY_ZIEL + " TEXT NOT NULL," + KEY_ALTERNATIVEN + " TEXT NOT NULL,"
				+ KEY_KRITERIEN + " TEXT NOT NULL," + KEY_Date + " TEXT NOT NULL," + KEY_ANZAHLALTERNATIVEN + " INTEGER NOT NULL,"
				+ KEY_ANZAHLKRITERIEN + " INTEGER NOT NULL," + KEY_CAT + " TEXT," + KEY_URL + " TEXT" + ")";
		db.execSQL(CREATE_MODEL_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MODEL);
		onCreate(db);
	}

	private ContentValues values(Model_Item model) {
		ContentValues values = new ContentValues();
		values.put(KEY_ZIEL, model.getZiel());
		values.put(KEY_ALTERNATIVEN, model.getAlternativen());
		values.put(KEY_KRITERIEN, model.getKriterien());
		values.put(KEY_Date, model.getDate());
		values.put(KEY_ANZAHLALTERNATIVEN, model.getAnzahlAlternativen());
		values.put(KEY_ANZAHLKRITERIEN, model.getAnzahlKriterien());
		return values;
	}

	// Adding the first model on the first start (Data)
	public void addStartModel(String ziel, String alternativen, String kriterien, String date, int anzahlalternativen, int anzahlkriterien) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = values(new Model_Item(ziel, alternativen, kriterien, date, String.valueOf(anzahlalternativen), String.valueOf(anzahlkriterien)));
		db.insert(TABLE_MODEL, null, values);
		db.close();
	}

	// Adding new model; the new row becomes the one DecisionTree_Act overwrites or deletes next
	public void addModel2(Model_Item model, String url) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = values(model);
		values.put(KEY_CAT, model.getCat());
		values.put(KEY_URL, url);
		DecisionTree_Act.id = (int) db.insertOrThrow(TABLE_MODEL, null, values);
		db.close();
	}

	// Adding the models of a folder (Db_MFDirectory.getAllModels), url included
	public void addAllModels(List<Model_Item> models) {
		SQLiteDatabase db = this.getWritableDatabase();
		for (Model_Item model : models) {
			ContentValues values = values(model);
			values.put(KEY_CAT, model.getCat());
			values.put(KEY_URL, model.getURL());
			db.insert(TABLE_MODEL, null, values);
		}
		db.close();
	}

	public List<Model_Item> getAllModels() {
		List<Model_Item> models = new ArrayList<Model_Item>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_MODEL + " ORDER BY " + KEY_ID + " DESC", null);
		if (cursor.moveToFirst()) {
			do {
				Model_Item model = new Model_Item(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8));
				models.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return models;
	}

	/**
	 * Getting models Count; the cursor stays in the static field for the caller to close.
	 */
	public int getModelsCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		cursor = db.rawQuery("SELECT * FROM " + TABLE_MODEL, null);
		return cursor.getCount();
	}

	/**
	 * Fills the statics of DecisionTree_Act through its constructor (see setmodelalternativen).
	 */
	public DecisionTree_Act getSingleModel(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_MODEL, new String[] { KEY_ID, KEY_ZIEL, KEY_ALTERNATIVEN, KEY_KRITERIEN,
				KEY_ANZAHLALTERNATIVEN, KEY_ANZAHLKRITERIEN }, KEY_ID + "=?", new String[] { String.valueOf(id) },
				null, null, null, null);
		DecisionTree_Act model = null;
		if (cursor.moveToFirst()) {
			model = new DecisionTree_Act(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getInt(4), cursor.getInt(5));
		}
		cursor.close();
		db.close();
		return model;
	}

	/**
	 * Returns null when the model has no url or does not exist.
	 */
	public String getURL(String id) {
		SQLiteDatabase db = this.getReadableDatabase();
		String returnValue = null;
		Cursor cursor = db.rawQuery("SELECT " + KEY_URL + " FROM " + TABLE_MODEL + " WHERE " + KEY_ID + "= ?", new String[] { id });
		if (cursor.moveToFirst()) {
			returnValue = cursor.getString(0);
		}
		cursor.close();
		return returnValue;
	}

	public int updateURL(int id, String url) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_URL, url);
		int i = db.update(TABLE_MODEL, values, KEY_ID + " = ?", new String[] { String.valueOf(id) });
		db.close();
		return i;
	}

	// Overwrites the model DecisionTree_Act has open; cat and url keep their values
	public int updateModel2(Model_Item model) {
		SQLiteDatabase db = this.getWritableDatabase();
		int i = db.update(TABLE_MODEL, values(model), KEY_ID + " = ?", new String[] { String.valueOf(DecisionTree_Act.id) });
		db.close();
		return i;
	}

	// Deleting the model DecisionTree_Act has open
	public void deleteModel() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_MODEL, KEY_ID + " = ?", new String[] { String.valueOf(DecisionTree_Act.id) });
		db.close();
	}

	// Deleting the model chosen in Model_Act
	public void deleteModelfromModellist() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_MODEL, KEY_ID + " = ?", new String[] { String.valueOf(Model_Act.modelid) });
		db.close();
	}

	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_MODEL, null, null);
		db.close();
	}
}
