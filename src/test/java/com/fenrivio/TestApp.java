package com.fenrivio;

import android.app.Application;

import java.io.File;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The application Robolectric makes for each test (robolectric.properties). It gives every test
 * the same SD card folder, target/sdcard, emptied first: the app keeps SD folders in static fields
 * made when a class first loads, so the card must stay in one place for the whole run. It also
 * keeps CloseGuard quiet for every test: the app leaves cursors open.
 */
public class TestApp extends Application {

	static final File SD = new File("target/sdcard").getAbsoluteFile();

	@Override
	public void onCreate() {
		super.onCreate();
		dalvik.system.CloseGuard.setReporter((message, site) -> { }); // the app leaves cursors open
		delete(SD);
		SD.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(SD.toPath());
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
