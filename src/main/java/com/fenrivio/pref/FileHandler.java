package com.fenrivio.pref;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
*
* This class can be used for file management purpose.
* 
*/

public class FileHandler {
	public static Context mContext;
	public static Activity act;
	private BufferedReader bufferedReader;
	private String line = new String();
	private ArrayList arraydata;
	
	public FileHandler(Context c) {
		mContext = c;
		// The Context must be an Activity, or the cast throws ClassCastException. Both static
		// fields hold the last instance's values.
		act = ((Activity)mContext);
	}

	/**
	* This method returns true if the sd card is present else false.
	*/
	public static boolean SdIsPresent() {
		// True only when storage is mounted with write access.
		return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
	
	
	/**
	* This method is used for deleting  the file.
	* 
	* @param filename
	* Name of the file which needs to be deleted.
	*/
	
	public void DeleteFile(String filename)
	{
		File tempFile = new File(Environment.getExternalStorageDirectory(),filename);
		if(tempFile.exists())
			{
			 // A missing file is silently ignored.
			 tempFile.delete(); 
			}
	}
	

	/**
	* This method reads a list written as "[a, b, ...]" on the first line of a file.
	* 
	* @param filename
	* Name and path of the file, relative to external storage, which needs to be read.
	*/
	
	public ArrayList ReadWave(String filename)
	{
		File extDir = new File(Environment.getExternalStorageDirectory(),filename);
		if(extDir.exists())
		{
			FileInputStream is;
			line = null;
			arraydata = null;
			try {
				is = new FileInputStream(extDir);
				try {
					InputStreamReader isr = new InputStreamReader(is);
					bufferedReader = new BufferedReader(isr);
					line = bufferedReader.readLine();
				} finally {
					is.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
			try
			{
			int startBraceLoc = line.indexOf("[");
			int endBraceLoc = line.lastIndexOf("]");
			// Splits on exactly ", ", the separator that ArrayList.toString writes in WriteWave;
			// "[1, 2, 3]" gives the strings "1", "2", "3".
			final String[] parts = line.substring(startBraceLoc + 1, endBraceLoc).split(Pattern.quote(", "));
			arraydata = new ArrayList(parts.length);
			for(int i = 0; i < parts.length; i++) arraydata.add(i, parts[i]);
			}
			catch(Exception e)
			{
				e.printStackTrace();	
			}
		}
		else
		{
			arraydata = null;
		}
		// Null when the file is missing or cannot be read or parsed.
		return arraydata;
	}
	
	/**
	 * Same parsing as ReadWave, but filename is a full path, not relative to external storage.
	 */
	public ArrayList ReadWaveFileChooser(String filename)
	{
		File extDir = new File(filename);
		if(extDir.exists())
		{
			FileInputStream is;
			line = null;
			arraydata = null;
			try {
				is = new FileInputStream(extDir);
				try {
					InputStreamReader isr = new InputStreamReader(is);
					bufferedReader = new BufferedReader(isr);
					line = bufferedReader.readLine();
				} finally {
					is.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
			try
			{
			int startBraceLoc = line.indexOf("[");
			int endBraceLoc = line.lastIndexOf("]");
			final String[] parts = line.substring(startBraceLoc + 1, endBraceLoc).split(Pattern.quote(", "));
			arraydata = new ArrayList(parts.length);
			for(int i = 0; i < parts.length; i++) arraydata.add(i, parts[i]);
			}
			catch(Exception e)
			{
				e.printStackTrace();	
			}
		}
		else
		{
			arraydata = null;
		}
		return arraydata;
	}

	public void WriteWave(ArrayList arrayList, String filename, String filePath) {
		try {
			
			// filePath is relative to external storage; missing directories are created before
			// writing.
			File root = new File(Environment.getExternalStorageDirectory(), filePath);
		    File fileinfo = new File(root, filename);
		    if (!root.exists()) {
		    	root.mkdirs(); 
		    }
	    	FileWriter fw = new FileWriter(fileinfo); 
		   	try {
		   		fw.append(arrayList.toString());
		   		fw.flush();
		    } finally {
		    	fw.close();
		    }
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		}	
}
