/*
 * Backs up result.db from the app's database directory to
 * <external>/FenriVio/Decision_Premium/Databases and restores it from there. Both exportDb and
 * restoreDb require mounted external storage and move bytes through copyFile. Each returns true
 * only when the copy finishes without an IOException, and prints the trace otherwise. restoreDb
 * records the backup location in the static importFile before checking that the file exists.
 */
package com.fenrivio.database;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class Db_ExportImportResult {

	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	public static final String TAG = Db_ExportImportResult.class.getName();

	public static final String DATABASE_NAME = "result.db";
	public static final String DATABASE_TABLE = "result";
	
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
				FileChannel outChannel;
				try {
					// If the destination cannot be opened, the catch closes the input channel and
					// rethrows, so outChannel is always assigned once the second try begins.
					outChannel = new FileOutputStream(dst).getChannel();
				} catch (IOException e) {
					inChannel.close();
					throw e;
				}
				try {
		               // One transferTo call from position 0, sized by the source's length at this
		               // moment.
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
				// A missing app database gives false and leaves any existing backup untouched.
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
			if (importFile.exists()) {
				try {
					// The created flag is unused; the following copy writes the file whether or
					// not it already existed, truncating old contents.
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
