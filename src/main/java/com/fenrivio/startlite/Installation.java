package com.fenrivio.startlite;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Id of this installation: a UUID written once into the file INSTALLATION of the app's files
 * folder and read from there afterwards. Without a context (or when the file cannot be used)
 * there is no id: null.
 */
public class Installation {

	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	public synchronized static String id(Context context) {
		if (sID == null && context != null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
					out.close();
				}
				FileInputStream in = new FileInputStream(installation);
				byte[] bytes = new byte[(int) installation.length()];
				int read = in.read(bytes);
				in.close();
				sID = new String(bytes, 0, Math.max(read, 0), "UTF-8");
			} catch (IOException e) {
				return null;
			}
		}
		return sID;
	}
}
