/*
 * Backs up source.db from the app's private database directory to
 * <external>/FenriVio/Decision_Premium/Databases and restores it from there. Both exportDb and
 * restoreDb first require external storage to be mounted, then hand the two File objects to
 * copyFile. Each returns a boolean instead of throwing, and prints any IOException. restoreDb also
 * leaves the backup path in the static importFile.
 */
package com.fenrivio.database;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Db_ExportImportSources {

	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	
	public static final String TAG = Db_ExportImportSources.class.getName();

	public static final String DATABASE_NAME = "source.db";
	public static final String DATABASE_TABLE = "source";
	
	protected static final File DATABASE_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Databases/");
	/**
	 * Names <external storage>/FenriVio/Decision_Premium/Databases/source.db.
	 */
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
					// If this constructor throws, inChannel is closed in the finally block; a new
					// stream truncates any existing destination content.
					outChannel = new FileOutputStream(dst).getChannel();
		               // A single transfer from offset 0 that copies the source's current size.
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
				// An absent app database short-circuits to false, so no empty backup replaces an
				// earlier one.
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
			// With no backup present, the method returns false and writes nothing into the app's
			// database directory.
			if (importFile.exists()) {
				try {
					// The flag is discarded; whether the file existed or not, copyFile replaces
					// its contents with the backup bytes.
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
