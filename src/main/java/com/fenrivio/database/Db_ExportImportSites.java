/*
 * Backs up scdirectory.db from the app's database directory to the shared Databases folder on
 * external storage and restores it from there. exportDb and restoreDb each check that storage is
 * mounted, then copy bytes through copyFile. They return false when storage is unmounted, when the
 * source file is absent, or when an IOException occurs; the exception's trace is printed.
 * restoreDb also stores the backup path in the static importFile.
 */
package com.fenrivio.database;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Db_ExportImportSites {

	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	public static final String TAG = Db_ExportImportSites.class.getName();

	public static final String DATABASE_NAME = "scdirectory.db";
	public static final String DATABASE_TABLE = "scdirectory";
	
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
		               // Opening the output stream truncates an existing destination; if it
		               // throws, the finally block still closes the already opened input channel.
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
				// The check comes before createNewFile, so no empty backup file is made when the
				// app holds no database.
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
			// Restoring only proceeds from an existing backup; otherwise the app's database stays
			// as it is and false is returned.
			if (importFile.exists()) {
				try {
					// createNewFile also makes an empty target when none exists; copyFile would
					// create it anyway, and its return value is ignored.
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
