/*
 * Stores finished decision analyses in a single SQLite table, one row per saved result. Writes
 * take their data from static fields of Calculation_Act rather than from parameters, and
 * updateResult also takes the goal from DecisionTree_Act, so callers must set these fields first.
 * addResult publishes the new row id to Calculation_Act.id and to the calcid fields of two other
 * activities. The update and delete methods target rows through those static ids or
 * Result_Act.resultid. getAllResults reads rows into Result_Item objects, optionally filtered by
 * the flag values EE or TE.
 */
package com.fenrivio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenrivio.decision.Assessment_Act;
import com.fenrivio.decision.Calculation_Act;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.decision.Result_Act;
import com.fenrivio.decision.Result_Item;

import java.util.ArrayList;
import java.util.List;

public class Db_Result extends SQLiteOpenHelper {

	// Database related declaration
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "result.db";
	// Result table name
	private static final String TABLE_RESULT = "result";
	// Result table column names
	private static final String KEY_ID = "id";
	private static final String KEY_ZIEL = "ziel";
	private static final String KEY_KRITERIEN = "kriterien";
	private static final String KEY_CR = "cr";
	private static final String KEY_EEAlternativenergebnis = "eealternativenergebnis";
	private static final String KEY_Kriterienlinks = "kriterienlinks";
	private static final String KEY_Kriterienrechts = "kriterienrechts";
	private static final String KEY_Kriterienbewertung = "kriterienbewertung";
	private static final String KEY_Alternativenlinks = "alternativenlinks";
	private static final String KEY_Alternativenrechts = "alternativenrechts";
	private static final String KEY_Alternativenbewertung = "alternativenbewertung";
	private static final String KEY_Teamanzahl = "teamanzahl";
	private static final String KEY_TEAlternativenergebnis = "tealternativenergebnis";
	private static final String KEY_Date = "date";
	private static final String KEY_Flag = "flag";
	/**
	 * Shared between calls; getAllResults assigns it only for flag 0, 1 or 2.
	 */
	public static String selectQuery;

	public Db_Result(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Create table from sql data
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order fixes the indices 0 to 14 that getAllResults reads. A null in any NOT
		// NULL column makes insertOrThrow in addResult fail with a constraint exception. Only the
		// three kriterien link and rating columns and the team result column accept null.
		String CREATE_RESULT_TABLE = "CREATE TABLE " + TABLE_RESULT + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_ZIEL + " TEXT NOT NULL,"
				+ KEY_KRITERIEN + " TEXT NOT NULL,"+ KEY_CR + " Double NOT NULL,"
				+ KEY_EEAlternativenergebnis + " TEXT NOT NULL,"+ KEY_Kriterienlinks
				+ " TEXT," + KEY_Kriterienrechts
				+ " TEXT," + KEY_Kriterienbewertung
				+ " TEXT," + KEY_Alternativenlinks
				+ " TEXT NOT NULL," + KEY_Alternativenrechts
				+ " TEXT NOT NULL," + KEY_Alternativenbewertung
				+ " TEXT NOT NULL," + KEY_Teamanzahl
				+ " Integer NOT NULL," + KEY_TEAlternativenergebnis
				+ " TEXT," + KEY_Date
				+ " TEXT NOT NULL," + KEY_Flag + " TEXT NOT NULL" + ")";
			
		db.execSQL(CREATE_RESULT_TABLE);
	}

	/**
	 * Dropping the table loses all saved results on a version change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULT);
		// Create tables again
		onCreate(db);

	}

	// Adding new result
	public void addResult() {
		// Every value comes from the static fields of Calculation_Act, so they must be filled
		// before this call.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_ZIEL, Calculation_Act.ziel); 
		values.put(KEY_KRITERIEN, Calculation_Act.kriterien);
		// The ratio is stored as text with a percent suffix, for example 8.5 becomes "8.5 %";
		// updateResult stores the bare value instead.
		values.put(KEY_CR, Calculation_Act.consistencyRatio+" %");
		values.put(KEY_EEAlternativenergebnis, Calculation_Act.alternativen);
		values.put(KEY_Kriterienlinks, Calculation_Act.kriterienlinks);
		values.put(KEY_Kriterienrechts, Calculation_Act.kriterienrechts);
		values.put(KEY_Kriterienbewertung, Calculation_Act.kriterienbewertung);
		values.put(KEY_Alternativenlinks, Calculation_Act.alternativenlinks);
		values.put(KEY_Alternativenrechts, Calculation_Act.alterntivenrechts);
		values.put(KEY_Alternativenbewertung, Calculation_Act.alternativenbewertung2);
		values.put(KEY_Teamanzahl, Calculation_Act.teamanzahl);
		values.put(KEY_TEAlternativenergebnis, Calculation_Act.alternativenteam);
		values.put(KEY_Date, Calculation_Act.savedate);
		values.put(KEY_Flag, Calculation_Act.flag);
		// insertOrThrow returns the new row id as a long, narrowed here to int. On a constraint
		// failure it throws before any id is assigned.
		Calculation_Act.id=(int) db.insertOrThrow(TABLE_RESULT, null, values);
		// Copying the id lets those screens update or delete the same row later.
		Assessment_Act.calcid=Calculation_Act.id;
		DecisionTree_Act.calcid=Calculation_Act.id;
		db.close();
	}

	// Update single team result
	public int updateResult2(int id,String result) {
		// Replaces only the team result column of the row with this id and returns the number of
		// rows changed. The handle is left open.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TEAlternativenergebnis, result);

		// updating row
		return db.update(TABLE_RESULT, values, KEY_ID+" = ?",
				new String[] { String.valueOf(id) });
	}
	
	// Update single team result flag
	public int updateResult3(int id,String teamcount) {
		// Setting the flag to TE moves the row into the team list that getAllResults returns for
		// flag 2.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_Teamanzahl, teamcount);
		values.put(KEY_Flag, "TE");

		// updating row
		return db.update(TABLE_RESULT, values, KEY_ID+" = ?",
				new String[] { String.valueOf(id) });
	}
	
	// Updating single result
	public int updateResult() {
		// Rewrites every column of the row whose id is Calculation_Act.id. The goal is taken from
		// DecisionTree_Act, not from Calculation_Act.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_ZIEL, DecisionTree_Act.ziel);
		values.put(KEY_KRITERIEN, Calculation_Act.kriterien);
		values.put(KEY_CR, Calculation_Act.consistencyRatio);
		values.put(KEY_EEAlternativenergebnis, Calculation_Act.alternativen);
		values.put(KEY_Kriterienlinks, Calculation_Act.kriterienlinks);
		values.put(KEY_Kriterienrechts, Calculation_Act.kriterienrechts);
		values.put(KEY_Kriterienbewertung, Calculation_Act.kriterienbewertung);
		values.put(KEY_Alternativenlinks, Calculation_Act.alternativenlinks);
		values.put(KEY_Alternativenrechts, Calculation_Act.alterntivenrechts);
		values.put(KEY_Alternativenbewertung, Calculation_Act.alternativenbewertung2);
		values.put(KEY_Teamanzahl, Calculation_Act.teamanzahl);
		values.put(KEY_TEAlternativenergebnis, Calculation_Act.alternativenteam);
		values.put(KEY_Date, Calculation_Act.savedate);
		values.put(KEY_Flag, Calculation_Act.flag);

		// updating row
		return db.update(TABLE_RESULT, values, KEY_ID + " = ?",
				new String[] { String.valueOf(Calculation_Act.id) });
	}
	
	
	
	// Delete particular result from list 
	public void deleteResult() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Targets the row last inserted or selected through Calculation_Act.id.
		db.delete(TABLE_RESULT, KEY_ID + " = ?", new String[] { String.valueOf(Calculation_Act.id) });
		db.close();
	}
	
	public void deleteResultfromResultllist() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Targets the row chosen in the result list, identified by Result_Act.resultid.
		db.delete(TABLE_RESULT, KEY_ID + " = ?", new String[] { String.valueOf(Result_Act.resultid) });
		db.close();
	}
	
	// Delete all the data from table
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row but keeps the table.
		db.delete(TABLE_RESULT, null, null);
		db.close();
	}

	// Get all results
	public List getAllResults(int flag) {
		// Flag 0 returns all rows, 1 only EE rows and 2 only TE rows, each newest first by id.
		List resultList = new ArrayList();
		if(flag==0){
		selectQuery = "SELECT  * FROM " + TABLE_RESULT + " order by "+KEY_ID+" DESC";
		}
		if(flag==1){
		selectQuery = "SELECT  * FROM " + TABLE_RESULT + " WHERE "
				+ KEY_Flag + "='EE" + "' order by "+KEY_ID+" DESC";
		}
		if(flag==2){
			selectQuery = "SELECT  * FROM " + TABLE_RESULT + " WHERE "
					+ KEY_Flag + "='TE" + "' order by "+KEY_ID+" DESC";
		}
		// The handle is not closed here; only the cursor is.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Result_Item item = new Result_Item();
				item.setResultId(cursor.getString(0));
				item.setZiel(cursor.getString(1));
				item.setKriterien(cursor.getString(2));
				item.setCR(cursor.getString(3));
				item.setEeAlternativenergebnis(cursor.getString(4));
				item.setKriterienlinks(cursor.getString(5));
				item.setKriterienrechts(cursor.getString(6));
				item.setKriterienbewertung(cursor.getString(7));
				item.setAlternativenlinks(cursor.getString(8));
				item.setAlternativenrechts(cursor.getString(9));
				item.setAlternativenbewertung(cursor.getString(10));
				item.setTeamanzahl(cursor.getString(11));
				item.setTeAlternativenergebnis(cursor.getString(12));
				item.setDate(cursor.getString(13));
				// Column 14 is the flag column, so the item's decision type is read from the EE or
				// TE value.
				item.setEinzeloderteamentscheidung(cursor.getString(14));
				resultList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return resultList;

	}

	

	// Result count
	public int getResultsCount() {
		// Counts by loading every row and taking the cursor's count.
		String countQuery = "SELECT  * FROM " + TABLE_RESULT;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}


}
