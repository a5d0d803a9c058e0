// Stand-in for the aFileChooser helpers: builds the "pick any openable file" intent and turns a
// picked Uri into a File by its path.
package com.ipaulpro.afilechooser.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class FileUtils {

	private FileUtils() {
	}

	public static Intent createGetContentIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	public static File getFile(Uri uri) {
		if (uri == null) {
			return null;
		}
		String path = uri.getPath();
		if (path == null) {
			return null;
		}
		return new File(path);
	}
}
