package com.fenrivio.rssmodel;

import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.fenrivio.Steps;

/** What the tests of this area check of the files the app writes. */
public class Ui {

	/** The app attaches (or hands on) the file it has just written at this place on the SD card. */
	public static void attached(String file, Object sent) {
		String path = sent instanceof Uri ? ((Uri) sent).getPath() : (String) sent;
		assertTrue(path, path.endsWith("/" + file));
		assertTrue(Steps.sd(file).exists());
	}
}
