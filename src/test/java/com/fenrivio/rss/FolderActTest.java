/*
 * Covers feed folders across three screens: the folder list, the feeds of one folder, and a single
 * folder feed. Folders are made with the screen's add dialog. They are filled by writing a
 * bracketed list to Bluetooth/rssatom.txt on external storage and running the folder's import
 * item; the export writes the same format, so import and export are checked against each other.
 * Tests then check the folder and channel databases, preference counters, started intents, the
 * clipboard and the limits on moving and importing.
 */
package com.fenrivio.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.database.Db_RSS_Offline;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.message.Message_Act;
import com.fenrivio.rssmodel.RssItem;
import com.fenrivio.startlite.Browser_Read;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feed folders (RSSATOM_Directory_Act), the feeds of a folder (RSSATOMList_Act), one folder feed (RSSATOM_Act). */
@RunWith(RobolectricTestRunner.class)
public class FolderActTest {

	Nav.Server server;

	@Before
	public void serve() throws Exception {
		server = new Nav.Server();
	}

	@After
	public void stop() {
		server.http.stop(0);
	}

	/** Slide menu row 5, the folders; a folder "Tech" (key tech) added with the screen's dialog. */
	static RSSATOM_Directory_Act folders() {
		RSSATOM_Directory_Act dir = Steps.slide(Nav.start(), 5, RSSATOM_Directory_Act.class);
		Steps.click(dir, R.id.add_folder);
		Dialog d = Steps.dialog();
		Steps.type(d, R.id.fname, "Tech");
		Steps.type(d, R.id.fkuerzel, "tech");
		Steps.click(d, R.id.ok);
		return dir;
	}

	/** Feeds come into a folder from a shared rssatom.txt, a list as its export writes it (context item 4). */
	static void receive(RSSATOM_Directory_Act dir, int folder, String... sites) throws Exception {
		Steps.write("Bluetooth/rssatom.txt", "[" + String.join(", ", sites) + "]");
		// After this import item the shared file no longer exists, as the second test checks.
		Nav.context(dir, RSSATOM_Directory_Act.lv1, folder, 4);
	}

	@Test
	public void foldersAreAddedFilteredAndBackedUp() {
		RSSATOM_Directory_Act dir = folders();
		assertEquals(dir.getString(R.string.directory_added), ShadowToast.getTextOfLatestToast());
		// Two folders are counted: Tech and one that is there before it, which is why one
		// directory remains once Tech is deleted.
		assertEquals("2", Steps.text(dir, R.id.countfolder));
		Steps.click(dir, R.id.importExport);
		assertEquals(dir.getString(R.string.helptxt3), Steps.info());
		Steps.starts(dir, R.id.home, Start_Act.class);
		Steps.click(dir, R.id.add_folder);
		Dialog d = Steps.dialog();
		Steps.type(d, R.id.fname, "Other");
		// Reusing the key tech under another name is refused with category_exist, and the list
		// keeps its 2 rows.
		Steps.type(d, R.id.fkuerzel, "tech");
		Steps.click(d, R.id.ok);
		assertEquals(dir.getString(R.string.category_exist), ShadowToast.getTextOfLatestToast());
		assertEquals(2, RSSATOM_Directory_Act.lv1.getCount());

		Steps.click(dir, R.id.middletext);
		// The term TE leaves one row, and tapping it starts the feeds screen with cat tech.
		Steps.type(dir, R.id.searchterm, "TE");
		assertEquals(1, RSSATOM_Directory_Act.lv1.getCount());
		assertEquals("1", Steps.text(dir, R.id.countfolder));
		Steps.tap(RSSATOM_Directory_Act.lv1, 0);
		assertEquals("tech", Steps.started(dir, RSSATOMList_Act.class).getStringExtra("cat"));

		// Backing up before Tech is deleted lets the restore bring the directory count from 1 back
		// to 2; the restore then opens a fresh folder screen.
		Steps.click(dir, R.id.button_imp_exp);
		Steps.press(AlertDialog.BUTTON_NEGATIVE); // back up
		Nav.context(dir, RSSATOM_Directory_Act.lv1, 0, 0); // delete Tech
		assertEquals(1, new Db_RSSATOM(dir).getAllDirectories().size());
		Steps.click(dir, R.id.button_imp_exp);
		Steps.press(AlertDialog.BUTTON_POSITIVE); // restore
		assertEquals(2, new Db_RSSATOM(dir).getAllDirectories().size());
		Steps.next(dir, RSSATOM_Directory_Act.class);
	}

	@Test
	public void folderMenuImportsCopiesSendsAndKeepsItsTrialChecks() throws Exception {
		RSSATOM_Directory_Act dir = folders();
		receive(dir, 0, "<Local|http://news.test/*http://127.0.0.1/x.rss|rss>");
		// The imported site lands in the tech folder, the shared file is removed, the folder row
		// counts 1 and irssatom_ok reads 2.
		assertEquals("http://127.0.0.1/x.rss", ((RSS_Item) new Db_RSSATOM(dir).getAllSites("tech").get(0)).getRSSLink());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Bluetooth/rssatom.txt").exists());
		ListView folders = RSSATOM_Directory_Act.lv1;
		assertEquals("1", Steps.text(Steps.row(folders, 0), R.id.rss_directory_row_count));
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(dir).getInt("irssatom_ok", 0));

		// Item 2 copies the folder's feeds into the channel database and sets
		// Infolist_Act.aktualisieren to 1.
		Nav.context(dir, RSSATOM_Directory_Act.lv1, 0, 2);
		assertEquals("http://127.0.0.1/x.rss", new Db_RSS(dir).getAllSites().get(0).getRSSLink());
		assertEquals(1, Infolist_Act.aktualisieren);
		// Item 3 writes the export file and sends it in a chooser aimed at the Bluetooth package;
		// the file holds exactly the entry that was imported.
		Nav.context(dir, RSSATOM_Directory_Act.lv1, 0, 3);
		Intent bt = ((Intent) Steps.started(dir, null).getParcelableExtra(Intent.EXTRA_INTENT));
		assertEquals("com.android.bluetooth", bt.getPackage());
		File out = new File(Environment.getExternalStorageDirectory(), "FenriVio/Decision_Premium/RSSAtom/rssatom.txt");
		assertEquals("[<Local|http://news.test/*http://127.0.0.1/x.rss|rss>]", new String(Files.readAllBytes(out.toPath())).trim());
		// Item 5 passes the export file's path to Message_Act; item 6 with the positive button
		// shares as text and copies lines of the form Local: rsslink.
		Nav.context(dir, RSSATOM_Directory_Act.lv1, 0, 5);
		assertTrue(Steps.started(dir, Message_Act.class).getStringExtra("file_url_fl").endsWith("FenriVio/Decision_Premium/RSSAtom/rssatom.txt"));
		Nav.context(dir, RSSATOM_Directory_Act.lv1, 0, 6);
		Steps.press(AlertDialog.BUTTON_POSITIVE); // as text
		Steps.started(dir, null);
		assertTrue(RssActTest.clip(dir).startsWith("Local: http://127.0.0.1/x.rss"));

		// lite: no moving out of a folder that holds feeds, the fourth import is refused
		Nav.context(dir, RSSATOM_Directory_Act.lv1, 0, 1);
		assertEquals(dir.getString(R.string.helptxt_trial), Steps.info());
		// Imports of 2 and then 1 feed take Tech from 1 to 4 sites (1 + 2 + 1); the next single
		// feed is refused and the count stays 4.
		receive(dir, 0, "<A|http://a.test/*http://a.test/a.rss|rss>", "<B|http://b.test/*http://b.test/b.rss|atom>");
		receive(dir, 0, "<C|http://c.test/*http://c.test/c.rss|rss>");
		assertEquals(4, new Db_RSSATOM(dir).getAllSites("tech").size());
		receive(dir, 0, "<D|http://d.test/*http://d.test/d.rss|rss>");
		assertEquals(dir.getString(R.string.helptxt_trial), Steps.info());
		assertEquals(4, new Db_RSSATOM(dir).getAllSites("tech").size());
	}

	@Test
	public void folderFeedsOpenSwitchFileAndDelete() throws Exception {
		RSSATOM_Directory_Act dir = folders();
		receive(dir, 0, "<Extra|http://e.test/*http://e.test/e.rss|rss>", "<Local|http://news.test/*http://127.0.0.1/x.rss|rss>",
				"<Blog|http://blog.test/*http://blog.test/b.atom|atom>");
		// Tapping the folder opens its feeds, and the count is read only once the list's adapter
		// has been set.
		Steps.tap(RSSATOM_Directory_Act.lv1, 0);
		RSSATOMList_Act list = Steps.next(dir, RSSATOMList_Act.class);
		ListView lv = (ListView) list.findViewById(R.id.rss);
		Nav.await(() -> lv.getAdapter() != null);
		assertEquals("3", Steps.text(list, R.id.countrsschannels));
		Steps.click(list, R.id.helptable_help);
		assertEquals(list.getString(R.string.helptxt1), Steps.info());
		Steps.starts(list, R.id.helptable_rightbutton2, Start_Act.class);
		Steps.tap(lv, 0); // newest first: Blog
		// An atom-flagged feed opens in Atom_Feed_Act with its rss_link; after item 8 switches it,
		// the same tap opens RSSATOM_Act.
		assertEquals("http://blog.test/b.atom", Steps.started(list, Atom_Feed_Act.class).getStringExtra("rss_link"));
		Nav.context(list, lv, 0, 8); // atom -> rss
		Steps.tap(lv, 0);
		Steps.started(list, RSSATOM_Act.class);

		// Tapping the header text shows the filter; loc matches only Local, so every later item
		// acts on that feed.
		Steps.click(list, R.id.helptable_text2);
		Steps.type(list, R.id.filter_rssatom, "loc");
		assertEquals("1", Steps.text(list, R.id.countrsschannels));
		// Item 7 copies the RSS link, 2 copies the feed into the channel list, 5 sends Title: link
		// - rsslink to Message_Act, 4 sends through Bluetooth, and 6 with the positive button
		// opens a share chooser.
		Nav.context(list, lv, 0, 7);
		assertEquals("http://127.0.0.1/x.rss", RssActTest.clip(list));
		Nav.context(list, lv, 0, 2);
		assertEquals("http://127.0.0.1/x.rss", new Db_RSS(list).getAllSites().get(0).getRSSLink());
		Nav.context(list, lv, 0, 5);
		assertEquals("Local: http://news.test/ - http://127.0.0.1/x.rss", Steps.started(list, Message_Act.class).getStringExtra("message_txt"));
		Nav.context(list, lv, 0, 4);
		assertEquals("com.android.bluetooth", ((Intent) Steps.started(list, null).getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		Nav.context(list, lv, 0, 6);
		Steps.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_CHOOSER, Steps.started(list, null).getAction());
		Nav.context(list, lv, 0, 1); // into FenriVio
		// Row 1 of the folder dialog is the fenrivio folder; the feed moves there, as the reopened
		// list with one feed fewer shows.
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.liste), 1);
		assertEquals("Local", ((RSS_Item) new Db_RSSATOM(list).getAllSites("fenrivio").get(0)).getTitle());

		// Reopened, Tech shows 2 feeds; item 0 deletes one, then the delete button and a tap
		// remove the last, leaving the folder empty.
		list = Steps.next(list, RSSATOMList_Act.class);
		ListView lv2 = (ListView) list.findViewById(R.id.rss);
		Nav.await(() -> lv2.getAdapter() != null);
		assertEquals(2, lv2.getCount());
		Nav.context(list, lv2, 0, 0);
		assertEquals(1, lv2.getCount());
		Steps.click(list, R.id.delete);
		Steps.tap(lv2, 0);
		assertEquals(0, new Db_RSSATOM(list).getAllSites("tech").size());
	}

	@Test
	public void folderFeedIsReadSavedOfflineAndImported() throws Exception {
		String url = server.put("/news.rss", "news.rss");
		RSSATOM_Directory_Act dir = folders();
		receive(dir, 0, "<Local|http://news.test/*" + url + "|rss>");
		Steps.tap(RSSATOM_Directory_Act.lv1, 0);
		RSSATOMList_Act list = Steps.next(dir, RSSATOMList_Act.class);
		ListView sites = (ListView) list.findViewById(R.id.rss);
		Nav.await(() -> sites.getAdapter() != null);
		Steps.tap(sites, 0);
		RSSATOM_Act feed = Steps.next(list, RSSATOM_Act.class);
		ListView lv = feed.getListView();
		Nav.await(() -> lv.getAdapter() != null);
		assertEquals("2", Steps.text(feed, R.id.rss_new_count_feed));
		Steps.tap(lv, 1);
		assertEquals("http://news.test/rain", Steps.started(feed, Browser_Read.class).getStringExtra("page_url"));

		// Saving offline is awaited until both items are stored under the feed's URL; item 3 on
		// the folder list then shows those two.
		Steps.click(feed, R.id.savefolder);
		Nav.await(() -> new Db_RSS_Offline(feed).getAllItems(url, 0).size() == 2);
		Nav.context(list, sites, 0, 3); // the folder list shows them
		assertEquals(2, ((ListView) Steps.dialog().findViewById(R.id.liste)).getCount());

		// Row 0 of the save dialog is the fenrivio folder, and the first model saved there has
		// Ziel Harbour opens.
		Steps.click(feed, R.id.addmfall);
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.rss_save_folder_selection_list), 0);
		assertEquals("Harbour opens", ((Model_Item) new Db_MFDirectory(feed).getAllModels("fenrivio").get(0)).getZiel());
		// Item 3 on row 1 saves that item to the MF directory, and item 1 copies its link.
		Nav.context(feed, lv, 1, 3);
		assertEquals("Rain expected", ((RssItem) new Db_MFDirectory(feed).getAllItems().get(0)).getTitle());
		Nav.context(feed, lv, 1, 1);
		assertEquals("http://news.test/rain", RssActTest.clip(feed));
	}
}
