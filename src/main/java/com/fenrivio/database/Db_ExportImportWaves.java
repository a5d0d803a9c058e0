/*
 * Backs up wave.db from the app's database directory to the shared Databases folder under external
 * storage and restores it from there. exportDb and restoreDb require a mounted medium and delegate
 * the byte copy to copyFile. Success is returned as true only after the copy completes; an
 * unmounted medium, a missing source or an IOException gives false, and the exception is printed.
 * restoreDb keeps the backup location in the static importFile.
 */
package com.fenrivio.database;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Db_ExportImportWaves {

	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	public static final String TAG = Db_ExportImportWaves.class.getName();

	public static final String DATABASE_NAME = "wave.db";
	public static final String DATABASE_TABLE = "wave";
	
	protected static final File DATABASE_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Databases/");
	protected static final File IMPORT_FILE = new File(DATABASE_DIRECTORY, DATABASE_NAME);
	public static File importFile;
	
	public static boolean SdIsPresent() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	} 

		
		public static void copyFile(File src, File dst)
			throws IOException {
				FileChannel inChannel = new FileInputStream(src).getChannel();
				FileChannel outChannel = null;
				try {
		               // If opening the output throws, the finally block still closes the input
		               // channel; when it succeeds, existing destination contents are truncated
		               // first.
		               outChannel = new FileOutputStream(dst).getChannel();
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

		
	public static boolean exportDb(Context context) {
		boolean result = false;
		if (SdIsPresent()) {
			final File dataDirectoryDatabase = context.getDatabasePath(DATABASE_NAME);
			final File database = new File(DATABASE_DIRECTORY, DATABASE_NAME);
			if (!DATABASE_DIRECTORY.exists()) {
				DATABASE_DIRECTORY.mkdirs();
			}
			
			try {
				// This returns false before any backup file is created when the app has no wave.db
				// yet.
				if (!dataDirectoryDatabase.exists()) return false;
				final boolean created = database.createNewFile();
				copyFile(dataDirectoryDatabase, database);
			
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	
	public static boolean restoreDb(Context context) {
	
		boolean result = false;
	
		if (SdIsPresent()) {
			final File dataDirectoryDatabase = context.getDatabasePath(DATABASE_NAME);
			importFile = IMPORT_FILE;
			// Only an existing backup is restored; otherwise the live database is left alone and
			// false is returned.
			if (importFile.exists()) {
				try {
					// The flag is ignored because copyFile overwrites the target from offset 0
					// regardless of whether createNewFile made it.
					final boolean created = dataDirectoryDatabase.createNewFile();							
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
