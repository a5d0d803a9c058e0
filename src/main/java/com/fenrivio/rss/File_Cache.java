package com.fenrivio.rss;

import android.content.Context;
import android.os.Environment;

import com.fenrivio.startlite.Settings;

import java.io.File;

/**
 * Files of Image_Loader's downloaded images, one per URL. They lie in Settings.SD_File_Cache_Folder
 * on the external storage when it is mounted, else in the app's cache folder.
 */
public class File_Cache {

	private File cacheDir;

	public File_Cache(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), Settings.SD_File_Cache_Folder);
		else
			cacheDir = context.getCacheDir();
		if (!cacheDir.exists())
			cacheDir.mkdirs();
	}

	/**
	 * The file is named by the URL's hash code; it need not exist yet.
	 */
	public File getFile(String url) {
		String filename = String.valueOf(url.hashCode());
		return new File(cacheDir, filename);
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}
}
