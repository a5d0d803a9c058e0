/*
 * Drives the screen for adding RSS and Atom feeds through the app's own UI under Robolectric. Each
 * test reaches the screen from the browser's link menu, taps its buttons, and checks the feed
 * database, the activities started and the shared-preference counters that limit adds. A local
 * HTTP server from Nav serves feed files and is stopped after each test. Counters are pushed past
 * their limits by writing the preferences directly.
 */
package com.fenrivio.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.startlite.Browser_Infobox;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AddRssAtomActTest {

	Nav.Server server;

	@Before
	public void serve() throws Exception {
		server = new Nav.Server();
		// A static field, so it is set here before every test rather than left at whatever an
		// earlier test wrote.
		Settings.Calc_ok = 0;
	}

	@After
	public void stop() {
		// Stops the server without waiting for open exchanges (delay 0).
		server.http.stop(0);
	}

	/** The browser's link menu (slide menu row 18, long press on a link), "add as a feed". */
	static AddRSSATOM_Act open(String link) {
		Browser_Infobox web = Steps.slide(Nav.start(), 18, Browser_Infobox.class);
		// The hit test result makes the long press count as one on an anchor link carrying the
		// given URL, which the link menu then offers to add.
		shadowOf(web.mWebView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
		shadowOf(web.mWebView).getOnLongClickListener().onLongClick(web.mWebView); // WebView keeps long presses to itself here
		// Row 2 of the link menu opens the add screen with the link already filled in, which is
		// why the first test can add without typing a URL.
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.id_menulistview), 2);
		return Steps.next(web, AddRSSATOM_Act.class);
	}

	@Test
	public void checkedFeedIsAddedWhileTheTrialCounterAllows() throws Exception {
		String url = server.put("/news.rss", "news.rss");
		AddRSSATOM_Act add = open(url);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(add);
		// The served file is titled Local News and the saved site takes that title; the progress
		// dialog has to close before the database is read.
		Steps.click(add, R.id.btnAddInstantly);
		Nav.await(() -> !add.pDialog.isShowing());
		RSS_Item site = new Db_RSS(add).getAllSites().get(0);
		assertEquals("Local News", site.getTitle());
		assertEquals(url, site.getRSSLink());
		Steps.started(add, Infolist_Act.class);

		// An address the server does not serve adds no site, yet after one good add and this
		// failed one the counter reads 3.
		int n = new Db_RSS(add).getAllSites().size();
		Steps.type(add, R.id.txtUrl, server.url("/none.rss"));
		Steps.click(add, R.id.btnAddInstantly);
		Nav.await(() -> !add.pDialog.isShowing());
		assertEquals(n, new Db_RSS(add).getAllSites().size());
		assertEquals(3, prefs.getInt("il_add_rss", 0));

		// With the counter written as 6, the next tap shows the trial help text instead of adding.
		prefs.edit().putInt("il_add_rss", 6).commit();
		Steps.click(add, R.id.btnAddInstantly);
		assertEquals(add.getString(R.string.helptxt_trial), Steps.info());
	}

	@Test
	public void atomBookmarkNeedsATitleAndTheLanguageIsStoredWithItsRegion() {
		AddRSSATOM_Act add = open("http://blog.test/feed.atom");
		int n = new Db_RSS(add).getAllSites().size();
		// Without a title the Atom add stores nothing; once a title is typed the site is stored
		// with flag atom.
		Steps.click(add, R.id.add_feed);
		assertEquals(n, new Db_RSS(add).getAllSites().size());
		Steps.type(add, R.id.atomTitle, "Blog");
		Steps.click(add, R.id.add_feed);
		RSS_Item site = new Db_RSS(add).getAllSites().get(0);
		assertEquals("http://blog.test/feed.atom", site.getRSSLink());
		assertEquals("atom", site.getFlag());
		Steps.started(add, Infolist_Act.class);
		PreferenceManager.getDefaultSharedPreferences(add).edit().putInt("il_add_atom", 6).commit();
		Steps.click(add, R.id.add_feed);
		assertEquals(add.getString(R.string.helptxt_trial), Steps.info());

		// Spinner entry 2 stores language en with an empty yahoo_language; entry 1 then stores the
		// prefix de. and puts de on the button.
		Steps.click(add, R.id.btn_google_language);
		Spinner languages = (Spinner) Steps.dialog().findViewById(R.id.spinnerSpin);
		languages.setSelection(2);
		Steps.idle();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(add);
		assertEquals("en", prefs.getString("language", null));
		assertEquals("", prefs.getString("yahoo_language", null));
		Steps.click(add, R.id.btn_google_language);
		((Spinner) Steps.dialog().findViewById(R.id.spinnerSpin)).setSelection(1);
		Steps.idle();
		assertEquals("de.", prefs.getString("yahoo_language", null));
		assertEquals("de", Steps.text(add, R.id.btn_google_language));
	}

	@Test
	public void oneTapBookmarksBehindTheirCounters() {
		AddRSSATOM_Act add = open("http://news.test/");
		// The query mars rover becomes q=mars%20rover in the news feed URL, with hl and gl both
		// de, and the query itself is the site title.
		Steps.type(add, R.id.news, "mars rover");
		Steps.click(add, R.id.btn_loadQuery_rss_google_news);
		RSS_Item site = new Db_RSS(add).getAllSites().get(0);
		assertEquals("mars rover", site.getTitle());
		assertEquals("http://news.google.com/news?hl=de&gl=de&num=20&q=mars%20rover&um=1&ie=UTF-8&output=rss", site.getRSSLink());
		Steps.started(add, Infolist_Act.class);

		Steps.type(add, R.id.image, "owl");
		// One tap on the images button adds three sites for owl: index 0 the photo feed, index 1
		// one flagged atom, index 2 the tag feed.
		Steps.click(add, R.id.btn_loadQuery_rss_images);
		List<RSS_Item> sites = new Db_RSS(add).getAllSites();
		assertEquals("http://photos.googleapis.com/data/feed/base/all?alt=rss&kind=photo&q=owl", sites.get(0).getRSSLink());
		assertEquals("atom", sites.get(1).getFlag());
		assertEquals("http://instagr.am/tags/owl/feed/recent.rss", sites.get(2).getRSSLink());
		Steps.started(add, Infolist_Act.class);

		// With il_search and il_add_inst at 11, the news button opens the settings info dialog and
		// the images button starts nothing.
		PreferenceManager.getDefaultSharedPreferences(add).edit().putInt("il_search", 11).putInt("il_add_inst", 11).commit();
		Steps.click(add, R.id.btn_loadQuery_rss_google_news);
		assertEquals(add.getString(R.string.info_settings), Steps.text(Steps.dialog(), R.id.textfriends));
		Steps.click(add, R.id.btn_loadQuery_rss_images);
		assertNull(shadowOf(add).getNextStartedActivity());
	}
}
