package com.fenrivio;

import android.os.Environment;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's SD card for every test (robolectric.properties): one folder, target/sdcard, emptied
 * when a new test first uses it. The app keeps SD folders in static fields made when a class first
 * loads, so the card must stay in one place for the whole run.
 */
@Implements(Environment.class)
public class ShadowSdCard extends ShadowEnvironment {

	static final File SD = new File("target/sdcard").getAbsoluteFile();
	static Object test;

	@Implementation
	protected static File getExternalStorageDirectory() {
		if (test != RuntimeEnvironment.getTempDirectory()) {
			test = RuntimeEnvironment.getTempDirectory();
			delete(SD);
		}
		SD.mkdirs();
		setExternalStorageDirectory(SD.toPath());
		return ShadowEnvironment.getExternalStorageDirectory();
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
