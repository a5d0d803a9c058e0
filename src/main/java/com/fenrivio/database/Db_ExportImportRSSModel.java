/*
 * Copies database files between the app's private database directory and folders under external
 * storage. exportDb copies mfdirectory.db out to the Databases folder, and restoreDb copies it
 * back in; both run only when external storage reports mounted. createMyRSS and exportMyRSS work
 * on a per-id file named "myrss" plus the id plus ".rss". Every copy goes through copyFile, and
 * each public operation reports success as a boolean, printing IOException traces instead of
 * throwing. createMyRSS and exportMyRSS both store their id argument in the static my_id, so it
 * holds the id of the most recent call.
 */
package com.fenrivio.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Db_ExportImportRSSModel {

	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	public static final String TAG = Db_ExportImportRSSModel.class.getName();

	public static final String DATABASE_NAME = "mfdirectory.db";
	public static final String DATABASE_TABLE = "mfdirectory";
	
	/**
	 * Both folders resolve beneath the external storage root, for example
	 * <external>/FenriVio/Decision_Premium/Databases, and are fixed when the class loads.
	 */
	protected static final File DATABASE_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Databases/");
    protected static final File MyRSS_LOC = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/MyRSS/");
	protected static final File IMPORT_FILE = new File(DATABASE_DIRECTORY, DATABASE_NAME);
	public static SharedPreferences prefs;
	public static File importFile;
	public static String my_id;
	public static int newone;
	
	public static boolean SdIsPresent() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	} 

		
		/**
		 * Opening the destination with FileOutputStream truncates any earlier contents, so a copy
		 * overwrites rather than appends; the finally block closes whichever channels were opened,
		 * including the input when opening the output throws.
		 */
		public static void copyFile(File src, File dst)
			throws IOException {
				FileChannel inChannel = new FileInputStream(src).getChannel();
				FileChannel outChannel = null;
				try {
					outChannel = new FileOutputStream(dst).getChannel();
		               // Copies from offset 0 for the source size as measured now, in a single
		               // transferTo call.
		               inChannel.transferTo(0, inChannel.size(), outChannel);
		           } 
				finally {
		               if (inChannel != null) {
		                       inChannel.close();  
		               }					
		               if (outChannel != null) { 
		                       outChannel.close();
		               }
			    }
			return;
		}

		public static boolean createMyRSS(Context context, String my_id_new) {
			
			my_id = my_id_new;
			// For example, id "42" gives "myrss42.rss"; a null id gives "myrssnull.rss" through
			// string concatenation.
			String R_db = "myrss" + my_id + ".rss";
			final File dataDirectoryDatabase = context.getDatabasePath(R_db);
			boolean result=false;
			
			
			if (!MyRSS_LOC.exists()) {
				MyRSS_LOC.mkdirs();
			}
			try {
				File myRSS = dataDirectoryDatabase;
				// createNewFile returns false without throwing when the file already exists, and
				// that case still counts as success here; only an IOException leaves result false.
				myRSS.createNewFile();
				result = true;
				
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		
	
			return result;
		}
	
	
	public static boolean exportDb(Context context) {
		boolean result = false;
		if (SdIsPresent()) {
			final File dataDirectoryDatabase = context.getDatabasePath(DATABASE_NAME);
			final File database = new File(DATABASE_DIRECTORY, DATABASE_NAME);
			if (!DATABASE_DIRECTORY.exists()) {
				DATABASE_DIRECTORY.mkdirs();
			}
			
			try {
				// When the app has no database yet, this returns false without copying, although
				// the external folder may already have been created above.
				if (!dataDirectoryDatabase.exists()) return false;
				database.createNewFile();
				copyFile(dataDirectoryDatabase, database);
			
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			
			}
		}
		return result;
	}

	public static boolean exportMyRSS(Context context, String my_id_new) {
	
		my_id = my_id_new;
		boolean result=false;
		String R_db = "myrss" + my_id + ".rss";
		final File dataDirectoryDatabase = context.getDatabasePath(R_db);
		// The destination keeps the source's per-id file name but sits inside MyRSS_LOC.
		final File database = new File(MyRSS_LOC, R_db);
		if (!MyRSS_LOC.exists()) {
			MyRSS_LOC.mkdirs();
		}
		
		try {
			// The returned flag is not consulted, because copyFile truncates and rewrites the
			// destination either way.
			final boolean created = database.createNewFile();
		
			copyFile(dataDirectoryDatabase, database);
			result = true;
			
		} catch (IOException e) {
			e.printStackTrace();
		
		}
		
		return result;
	}

	public static boolean restoreDb(Context context) {
	
		boolean result = false;
	
		if(SdIsPresent()) {
			final File dataDirectoryDatabase = context.getDatabasePath(DATABASE_NAME);
			importFile = IMPORT_FILE;
			// When no backup exists, nothing is written into the app's database, and the method
			// returns false with current data unchanged.
			if (importFile.exists()) {
				try {
					dataDirectoryDatabase.createNewFile();		
					copyFile(importFile, dataDirectoryDatabase);
				
			        result = true;
				} catch (IOException e) {
					e.printStackTrace();
				}  
	
			} 	
		}
	
		return result;
	
		}

}
