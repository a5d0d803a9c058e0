/*
 * Drives the news-channel screen Infolist_Act through Robolectric as a user would. Each test
 * reaches it from the start screen with Nav.channels and acts through Steps clicks, taps, dialogs
 * and context-menu picks. It then checks the list count, the counter text in textrsschannels, the
 * intents started and the rows stored in Db_RSS or Db_RSSATOM. The add helper is also called from
 * RssActTest to register a channel that points at its local feed server. Row counts after an add
 * or a single delete are taken relative to the channels present when the screen opens.
 */
package com.fenrivio.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.pref.Preferences_Frag_Act;
import com.fenrivio.startlite.Browser_Search;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfolistActTest {

	/**
	 * Settings.Calc_ok is static and outlives a single test in the same JVM, so it is set back to
	 * 0 before each test to keep the tests independent of their order.
	 */
	@Before
	public void reset() {
		Settings.Calc_ok = 0;
	}

	/** Adds a channel with the screen's own dialog; returns the list. */
	static ListView add(Infolist_Act il, String title, String url) {
		// The dialog exists only after the addsite click, so Steps.dialog must come after it; both
		// fields are filled before addfinal confirms.
		Steps.click(il, R.id.addsite);
		Dialog d = Steps.dialog();
		Steps.type(d, R.id.inputurl_title, title);
		Steps.type(d, R.id.inputurl_url, url);
		Steps.click(d, R.id.addfinal);
		// The same ListView field is returned after the confirm, so callers read a count that
		// includes the new row.
		return il.lv;
	}

	/**
	 * With, say, five channels already stored, one add gives six rows and the counter text "6".
	 * The new channel sits at row 0, so tapping row 0 opens it.
	 */
	@Test
	public void tapOpensTheChannelByItsFlagOrDeletesItInDeleteMode() {
		Infolist_Act il = Nav.channels();
		Steps.onScreen(il, R.id.editlist);
		int seeded = il.lv.getCount();
		ListView lv = add(il, "Local", "http://127.0.0.1/news.rss");
		assertEquals(seeded + 1, lv.getCount());
		assertEquals(String.valueOf(seeded + 1), Steps.text(il, R.id.textrsschannels));

		Steps.tap(lv, 0);
		// While the channel's flag is rss, the tap starts RSS_Act with the database id as a string
		// extra, which Db_RSS resolves back to the typed link.
		Intent rss = Steps.started(il, RSS_Act.class);
		int id = Integer.parseInt(rss.getStringExtra("id"));
		assertEquals("http://127.0.0.1/news.rss", new Db_RSS(il).getSite(id).getRSSLink());

		// Once the flag is switched to atom, the same tap starts Atom_Feed_Act instead and passes
		// the link itself plus search_ok "0", not an id.
		Nav.context(il, lv, 0, 5); // rss -> atom
		Steps.tap(lv, 0);
		Intent atom = Steps.started(il, Atom_Feed_Act.class);
		assertEquals("http://127.0.0.1/news.rss", atom.getStringExtra("rss_link"));
		assertEquals("0", atom.getStringExtra("search_ok"));
	}

	/**
	 * With delete mode off, loeschbutton asks first: the negative answer turns on delete mode
	 * instead of deleting, and a tap then removes the tapped row and lowers the counter by one.
	 */
	@Test
	public void deleteModeAndDeleteAllAskFirst() {
		Infolist_Act il = Nav.channels();
		int n = il.lv.getCount();
		Steps.click(il, R.id.loeschbutton);
		Steps.press(AlertDialog.BUTTON_NEGATIVE); // cancel: delete mode instead
		Steps.tap(il.lv, 0);
		assertEquals(n - 1, il.lv.getCount());
		assertEquals(String.valueOf(n - 1), Steps.text(il, R.id.textrsschannels));

		// While delete mode is on, the button switches it off without a dialog; the next tap opens
		// the channel again, which shows the mode is off.
		Steps.click(il, R.id.loeschbutton); // delete mode off
		Steps.tap(il.lv, 0);
		Steps.started(il, RSS_Act.class);
		// Asked again, the positive answer empties both the list and the Db_RSS table.
		Steps.click(il, R.id.loeschbutton);
		Steps.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, il.lv.getCount());
		assertEquals(0, new Db_RSS(il).getAllSites().size());
	}

	/**
	 * The provider choice is stored as source_id and shown in TextViewSource. The search term is
	 * URL-encoded, so "red cars" becomes red%20cars in the started URL.
	 */
	@Test
	public void searchRunsOverTheChosenProviderWhileTheTrialCounterAllows() {
		Infolist_Act il = Nav.channels();
		Steps.click(il, R.id.TextViewSource);
		Spinner providers = (Spinner) Steps.dialog().findViewById(R.id.news_list);
		providers.setSelection(4);
		// Spinner selection listeners run from the main looper, so it is drained before the stored
		// preference is read.
		Steps.idle();
		assertEquals(4, Infolist_Act.prefs.getInt("source_id", 0));
		assertEquals("YouTube", Steps.text(il, R.id.TextViewSource));

		Steps.type(il, R.id.edit_search, "red cars");
		Steps.click(il, R.id.searchnow);
		Intent found = Steps.started(il, RSS_Act.class);
		assertTrue(found.getStringExtra("search_url").startsWith("http://gdata.youtube.com/feeds/base/videos?orderby=published&q=[red%20cars]"));
		// The provider index also travels as the int extra atom_rss_linkname.
		assertEquals(4, found.getIntExtra("atom_rss_linkname", 0));
		Steps.click(il, R.id.TextViewSource);
		((Spinner) Steps.dialog().findViewById(R.id.news_list)).setSelection(13);
		Steps.idle();
		// Provider 13 opens its results in Browser_Search rather than RSS_Act, on a host in the
		// language stored at the first start.
		Steps.click(il, R.id.searchnow); // Yahoo in the language seeded at the first start
		assertEquals("https://de.search.yahoo.com/search?p=red%20cars", Steps.started(il, Browser_Search.class).getStringExtra("page_url"));

		// past ten searches the sum has to be answered first
		Infolist_Act.prefs.edit().putInt("il_search", 11).commit();
		// With il_search at 11, the click shows the calc dialog and starts nothing, so the search
		// waits for the answer.
		Steps.click(il, R.id.searchnow);
		Dialog calc = Steps.dialog();
		assertEquals(il.getString(R.string.info_settings), Steps.text(calc, R.id.textfriends));
		assertNull(shadowOf(il).getNextStartedActivity());
		// The answer is the product of the label's last word and its third-from-last word: for a
		// label ending "3 x 4", the typed value is 12.
		String[] sum = Steps.text(calc, R.id.btnlabel).split(" ");
		Steps.type(calc, R.id.valueinput, String.valueOf(Integer.parseInt(sum[sum.length - 3]) * Integer.parseInt(sum[sum.length - 1])));
		Steps.click(calc, R.id.socialbutton); // the right answer to the sum
		// The answered search goes through and still counts, moving il_search from 11 to 12.
		Steps.starts(il, R.id.searchnow, Browser_Search.class);
		assertEquals(12, Infolist_Act.prefs.getInt("il_search", 0));
	}

	/**
	 * Tapping middletext swaps edit_search for the urlSearch_iof filter. Matching ignores case, so
	 * "ZEBRA" keeps only "Zebra news", and the counter follows the filtered count.
	 */
	@Test
	public void filterBackupRestoreAndOptions() {
		Infolist_Act il = Nav.channels();
		add(il, "Zebra news", "http://127.0.0.1/zebra.rss");
		int n = il.lv.getCount();
		Steps.click(il, R.id.middletext);
		assertEquals(View.VISIBLE, il.findViewById(R.id.urlSearch_iof).getVisibility());
		assertEquals(View.GONE, il.findViewById(R.id.edit_search).getVisibility());
		Steps.type(il, R.id.urlSearch_iof, "ZEBRA");
		assertEquals(1, il.lv.getCount());
		assertEquals("1", Steps.text(il, R.id.textrsschannels));
		// Row 0 of the filtered list maps to the filtered channel, not to row 0 of the full list.
		Steps.tap(il.lv, 0);
		assertEquals("http://127.0.0.1/zebra.rss",
				new Db_RSS(il).getSite(Integer.parseInt(Steps.started(il, RSS_Act.class).getStringExtra("id"))).getRSSLink());

		// In the backup dialog the negative answer writes the backup and the positive one restores
		// it; clearing the table in between proves the restore gives back all n channels.
		Steps.click(il, R.id.import_export);
		Steps.press(AlertDialog.BUTTON_NEGATIVE); // back up
		new Db_RSS(il).deleteAll();
		Steps.click(il, R.id.import_export);
		Steps.press(AlertDialog.BUTTON_POSITIVE); // restore
		assertEquals(n, new Db_RSS(il).getAllSites().size());
		// The restore starts Infolist_Act again.
		Steps.next(il, Infolist_Act.class);

		Steps.starts(il, R.id.optionsbutton, Preferences_Frag_Act.class);
	}

	/**
	 * Context items on row 0: 1 opens a share chooser and copies title, blank line and link; 4
	 * copies the link alone; 2 files the channel into a folder chosen from manager_list; 5 toggles
	 * the flag between rss and atom; 0 deletes the row.
	 */
	@Test
	public void contextMenuSharesFilesAndSwitches() {
		Infolist_Act il = Nav.channels();
		ListView lv = add(il, "Local", "http://127.0.0.1/news.rss");
		int n = lv.getCount();

		Nav.context(il, lv, 0, 1);
		assertEquals(Intent.ACTION_CHOOSER, Steps.started(il, null).getAction());
		assertTrue(RssActTest.clip(il).startsWith("Local\n\nhttp://127.0.0.1/news.rss"));
		Nav.context(il, lv, 0, 4);
		assertEquals("http://127.0.0.1/news.rss", RssActTest.clip(il));

		Nav.context(il, lv, 0, 2); // into the folder FenriVio
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.manager_list), 0);
		// The copy filed in Db_RSSATOM under the key fenrivio keeps both the title and the link.
		RSS_Item filed = (RSS_Item) new Db_RSSATOM(il).getAllSites("fenrivio").get(0);
		assertEquals("http://127.0.0.1/news.rss", filed.getRSSLink());
		assertEquals("Local", filed.getTitle());

		Nav.context(il, lv, 0, 5);
		assertEquals("atom", new Db_RSS(il).getAllSites().get(0).getFlag());
		Nav.context(il, lv, 0, 5);
		assertEquals("rss", new Db_RSS(il).getAllSites().get(0).getFlag());

		Nav.context(il, lv, 0, 0);
		assertEquals(n - 1, lv.getCount());
	}
}
