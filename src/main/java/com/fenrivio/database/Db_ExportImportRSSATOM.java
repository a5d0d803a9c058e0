/*
 * Backs up and restores fcdirectory.db by copying the whole file between the app's private
 * databases folder and a Databases folder on shared external storage. exportDb and restoreDb both
 * first require mounted storage, then call copyFile, and each returns true only when the copy
 * completes without an IOException. Export creates the target folder when missing and returns
 * false if the private database does not exist. Restore needs the external copy to exist and
 * overwrites the private file with it.
 */
package com.fenrivio.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Copies fcdirectory.db between the app's private databases folder and
 * FenriVio/Decision_Premium/Databases on external storage.
 */
@SuppressLint("SdCardPath")
public class Db_ExportImportRSSATOM {
	
	public final static String TAG = Db_ExportImportRSSATOM.class.getName();

    public static final String PACKAGE_NAME = "com.fenrivio.startlite";
    public static final String DATABASE_NAME = "fcdirectory.db";
    public static final String DATABASE_TABLE = "fcdirectory";
    
    
    /**
     * Fixed path under the external storage root, resolved once at class load and shared by export
     * and restore.
     */
    protected static final File DATABASE_DIRECTORY = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Databases/");
    protected static final File IMPORT_FILE = new File(DATABASE_DIRECTORY, DATABASE_NAME);
    /**
     * Set by restoreDb to IMPORT_FILE before each restore.
     */
    public static File importFile;
   
  

    /**
     * True only for the mounted state; read-only media fail here and both operations return false.
     */
    public static boolean SdIsPresent() {
       return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Moves the full source size in one transferTo call from position 0; an existing target is
     * truncated by the output stream first. The input channel is still closed if opening the
     * output throws.
     */
    public static void copyFile(File src, File dst) throws IOException {
       FileChannel inChannel = new FileInputStream(src).getChannel();
       FileChannel outChannel = null;
       try {
           outChannel = new FileOutputStream(dst).getChannel();
           inChannel.transferTo(0, inChannel.size(), outChannel);
       } finally {
           if (inChannel != null) inChannel.close();
           if (outChannel != null) outChannel.close();
       }
        }
    
  
     public static boolean exportDb(Context context) {
        boolean result = false;
        if(SdIsPresent()) {
           
            File exportFile;
           
            exportFile = context.getDatabasePath(DATABASE_NAME);
            File file = new File(DATABASE_DIRECTORY, DATABASE_NAME);
           
            // The mkdirs result is not checked; a folder that cannot be made surfaces as an
            // IOException from createNewFile or the copy, which gives false.
            if (!DATABASE_DIRECTORY.exists()) {
                DATABASE_DIRECTORY.mkdirs();
            }
           
            try {
                // A missing private database returns false before anything is written to external
                // storage.
                if (!exportFile.exists()) return false;
                file.createNewFile();
                copyFile(exportFile, file);
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            }           
        }
       
        return result;
    }

    public static boolean restoreDb(Context context) {
        boolean result = false;
        if(SdIsPresent()) {
            File exportFile;
            
           
            exportFile = context.getDatabasePath(DATABASE_NAME);
            importFile = IMPORT_FILE;

            if(importFile.exists()) { 
                try {
                    // Creates the private file if it is absent; copyFile then replaces its
                    // contents with the external copy.
                    exportFile.createNewFile();
                    // Copy DB to data folder
                    copyFile(importFile, exportFile);
                    result = true;                  
                } catch (IOException e) {
                    e.printStackTrace();
                }  
            }
        }
        return result;
    }

}
