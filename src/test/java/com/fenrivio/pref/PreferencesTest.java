/*
 * Opens the preference fragment from Start_Act's options menu and taps its rows by key, checking
 * stored preferences, toasts, dialogs, started intents and static Settings fields. click() finds a
 * preference in the fragment's list adapter by key and fails the test if no row has that key, so
 * it can reach only preferences that appear on the screen. setUp resets
 * Preferences_Fragment.first, and tearDown restores both static start pages, because statics
 * outlive each test.
 */
package com.fenrivio.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_RSS_Offline;
import com.fenrivio.rss.Source_Act;
import com.fenrivio.startlite.GCMIntentService;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The preferences screen that Start_Act's options menu opens (Preferences_Frag_Act). */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	Preferences_Frag_Act act;
	PreferenceFragment frag;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		Steps.mountSd(); // the host's SD card
		Preferences_Fragment.first = true;
		Start_Act start = Steps.start();
		shadowOf(start).clickMenuItem(R.id.menu_pref);
		act = Steps.next(start, Preferences_Frag_Act.class);
		// The preference fragment is hosted in the activity's placeHolder container.
		frag = (PreferenceFragment) act.getFragmentManager().findFragmentById(R.id.placeHolder);
		prefs = PreferenceManager.getDefaultSharedPreferences(act);
	}

	@After
	public void tearDown() { // the start pages are statics that outlive the test
		Settings.Website_Startadress = Settings.Website_Decide_Startadress = "http://www.google.com";
	}

	// a tap on the preference's row of the screen's list
	void click(String key) {
		ListView lv = (ListView) frag.getView().findViewById(android.R.id.list);
		ListAdapter a = lv.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (key.equals(((Preference) a.getItem(i)).getKey())) {
				// The list's item click goes to the preference at position i, as a tap would; the
				// view is null and the id is the position.
				lv.performItemClick(null, i, i);
				Steps.idle();
				return;
			}
		}
		// The key becomes the failure message when no row matches.
		fail(key);
	}

	@Test
	public void numberSignInSourceAndInfoLanguage() {
		click("mydecinr");
		// The tap stores fenrivio_nr, shows it in a toast and adds it to the title after ": ".
		String nr = prefs.getString("fenrivio_nr", "");
		assertFalse(nr.isEmpty());
		assertEquals(nr, ShadowToast.getTextOfLatestToast());
		assertTrue(frag.findPreference("mydecinr").getTitle().toString().endsWith(": " + nr));

		click("tosign"); // lite: the trial page instead of the sign-in dialog
		assertEquals(act.getString(R.string.helptxt_trial), Steps.info());

		click("setCustomSource");
		assertEquals(Source_Act.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

		click("setInfolanguage");
		((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner)).setSelection(9);
		assertEquals("fr", prefs.getString("language", ""));
		assertEquals("fr.", prefs.getString("yahoo_language", ""));
	}

	@Test
	public void sendDatabasesAndDeleteOfflineNews() throws Exception {
		File dir = Preferences_Frag_Act.DATABASE_DIRECTORY; // where the backups put the databases
		dir.mkdirs();
		new File(dir, "model.db").createNewFile();
		new File(dir, "result.db").createNewFile();
		click("senddatabase");
		// The positive button sends both files in one ACTION_SEND_MULTIPLE, model.db before
		// result.db.
		Steps.press(AlertDialog.BUTTON_POSITIVE); // both
		Intent mail = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(Uri.fromFile(new File(dir, "model.db")), files.get(0));
		assertEquals(Uri.fromFile(new File(dir, "result.db")), files.get(1));

		// After the positive button, the stored feed reads back as an empty string, and the Images
		// folder is removed together with its Cache subfolder.
		new Db_RSS_Offline(act).addAtom("{}", "http://127.0.0.1/feed");
		File images = new File(Environment.getExternalStorageDirectory(), "FenriVio/Decision_Premium/Images/");
		new File(images, "Cache").mkdirs();
		click("deleteoffline");
		Steps.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("", new Db_RSS_Offline(act).getATOM("http://127.0.0.1/feed"));
		assertFalse(images.exists());
	}

	@Test
	public void sendDatabasesWithoutBackupsOrCardSendsNothing() {
		// With result.db missing, the neutral button, which sends result.db alone, shows a message
		// ending in db_not_created and starts nothing.
		new File(Preferences_Frag_Act.DATABASE_DIRECTORY, "result.db").delete();
		click("senddatabase");
		Steps.press(AlertDialog.BUTTON_NEUTRAL); // result.db
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.endsWith(act.getString(R.string.db_not_created)));
		assertNull(shadowOf(act).getNextStartedActivity());

		// With the card removed, the tap goes straight to the no_sd_database message.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click("senddatabase");
		assertEquals(act.getString(R.string.no_sd_database), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void pushOnAndOff() {
		click("push_message");
		// The positive button stores pushmessage 1 and starts GCMIntentService on the application;
		// the negative button stores 0.
		Steps.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, prefs.getInt("pushmessage", 0));
		Intent registration = shadowOf(act.getApplication()).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		click("push_message");
		Steps.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, prefs.getInt("pushmessage", 1));
	}

	@Test
	public void startPagesArticleNumberAndLanguage() {
		enter("browser_startsite", "http://127.0.0.1/start");
		assertEquals("http://127.0.0.1/start", Settings.Website_Startadress);
		enter("browser_decide_startsite", "http://127.0.0.1/decide");
		assertEquals("http://127.0.0.1/decide", Settings.Website_Decide_Startadress);

		click("number_article");
		// Item 3 of the list dialog stores "50" as article_number.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		Steps.idle();
		assertEquals("50", prefs.getString("article_number", ""));

		click("languagePref");
		// Choosing French changes the default locale, restarts Start_Act and finishes this screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // "4": French
		Steps.idle();
		assertEquals("fr", Locale.getDefault().getLanguage());
		assertEquals(Start_Act.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertTrue(act.isFinishing());
	}

	/**
	 * Opens the text preference's dialog, types the text, confirms with the positive button, and
	 * checks that it was stored under the same key.
	 */
	void enter(String key, String text) {
		click(key);
		EditTextPreference p = (EditTextPreference) frag.findPreference(key);
		p.getEditText().setText(text);
		((AlertDialog) p.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Steps.idle();
		assertEquals(text, prefs.getString(key, ""));
	}

	@Test
	public void olderScreenHoldsTheKeysAndWritesTheDefaults() {
		// The three keys are removed first, so the asserts below can only pass if building
		// Preferences_Act writes "20", "0" and some browser_loc value.
		prefs.edit().remove("number_article").remove("cachetime").remove("browser_loc").commit();
		// below API 11 LitleMenu opens Preferences_Act instead; built directly here
		Robolectric.buildActivity(Preferences_Act.class).setup();
		assertEquals("20", prefs.getString("number_article", ""));
		assertEquals("0", prefs.getString("cachetime", ""));
		assertTrue(prefs.contains("browser_loc"));
	}
}
