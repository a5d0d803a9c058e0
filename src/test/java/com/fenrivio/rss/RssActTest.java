package com.fenrivio.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenrivio.Steps;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_RSS_Offline;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.message.Message_Act;
import com.fenrivio.rssmodel.RssItem;
import com.fenrivio.startlite.Browser_Read;
import com.fenrivio.startlite.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RssActTest {

	/**
	 * A new server is made for each test and bound to a port the system picks, so URLs must come
	 * from server.put or server.url.
	 */
	Nav.Server server;

	@Before
	public void serve() throws Exception {
		server = new Nav.Server();
	}

	@After
	public void stop() {
		// Stops at once, so the next test's server starts on its own.
		server.http.stop(0);
	}

	/**
	 * Row 0 is the channel just added; the adapter is set only when loading has finished, hence
	 * the wait.
	 */
	static RSS_Act open(Infolist_Act il) {
		Steps.tap(il.lv, 0);
		RSS_Act rss = Steps.next(il, RSS_Act.class);
		Nav.await(() -> rss.getListView().getAdapter() != null);
		return rss;
	}

	@Test
	public void feedIsFetchedCachedFilteredAndOpened() throws Exception {
		String url = server.put("/news.rss", "news.rss");
		Infolist_Act il = Nav.channels();
		InfolistActTest.add(il, "Local", url);
		// cachetime is a string preference; "15" keeps the stored copy fresh for the second open.
		PreferenceManager.getDefaultSharedPreferences(il).edit().putString("cachetime", "15").commit();

		RSS_Act rss = open(il);
		// count_rss shows the two items of news.rss, and the first row's title comes from that
		// feed.
		assertEquals("2", Steps.text(rss, R.id.count_rss));
		ListView lv = rss.getListView();
		assertEquals("Harbour opens", Steps.text(Steps.row(lv, 0), R.id.feed_title));

		// within cachetime the stored copy is read, not the changed feed
		server.put("/news.rss", "news.atom");
		// Replacing the bytes at the same path means only a fresh fetch could show the Atom
		// titles.
		rss = open(il);
		lv = rss.getListView();
		assertEquals("Harbour opens", Steps.text(Steps.row(lv, 0), R.id.feed_title));

		Steps.click(rss, R.id.middletext);
		// "weekend" leaves one item, and tapping row 0 of the filtered list opens that item's link
		// in Browser_Read.
		Steps.type(rss, R.id.search_field, "weekend");
		assertEquals("1", Steps.text(rss, R.id.count_rss));
		Steps.tap(lv, 0);
		assertEquals("http://news.test/rain", Steps.started(rss, Browser_Read.class).getStringExtra("page_url"));

		// cachetime 0: every load asks the server
		PreferenceManager.getDefaultSharedPreferences(il).edit().putString("cachetime", "0").commit();
		lv = open(il).getListView();
		// "First post" comes from news.atom, so this open went to the server.
		assertEquals("First post", Steps.text(Steps.row(lv, 0), R.id.feed_title));
	}

	@Test
	public void itemsAreSavedOfflineImportedAndPassedOn() throws Exception {
		String url = server.put("/news.rss", "news.rss");
		server.put("/pic.png", "pic.png");
		Infolist_Act il = Nav.channels();
		InfolistActTest.add(il, "Local", url);
		RSS_Act rss = open(il);
		ListView lv = rss.getListView();
		ImageView thumb = (ImageView) Steps.row(lv, 1).findViewById(R.id.Rss_Row_ThumbImage);
		Nav.await(() -> thumb.getDrawable() instanceof BitmapDrawable);

		Steps.click(rss, R.id.offlinefolder_btn);
		// Saving runs in the background, so the test waits until both items of this link are in
		// Db_RSS_Offline.
		Nav.await(() -> new Db_RSS_Offline(il).getAllItems(url, 0).size() == 2);
		// the image is kept on the SD card, the row names the file
		RSSItem rain = (RSSItem) new Db_RSS_Offline(il).getAllItems(url, 0).get(1);
		// A length above zero shows the image bytes were written, not just the file created.
		assertTrue(new File(Db_RSS_Offline.IMAGE_DIRECTORY, rain.getURL()).length() > 0);

		// makefav files the item as a model in the folder at position 0: the item title becomes
		// the goal, and the alternatives read "Ship;Train".
		Steps.click(rss, R.id.makefav_btn);
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.listv), 0);
		Model_Item model = (Model_Item) new Db_MFDirectory(il).getAllModels("fenrivio").get(0);
		assertEquals("Harbour opens", model.getZiel());
		assertEquals("Ship;Train", model.getAlternativen());

		// Context items on row 1: 1 copies the link, 2 starts a view intent on it, 3 stores the
		// item in Db_MFDirectory, 4 opens Message_Act with text starting with the title, 5 shares
		// through a chooser, and 0 asks for a key and then files the link into DB_Websites under
		// the tapped folder.
		Nav.context(rss, lv, 1, 1);
		assertEquals("http://news.test/rain", clip(rss));
		Nav.context(rss, lv, 1, 2);
		assertEquals("http://news.test/rain", Steps.started(rss, null).getDataString());
		Nav.context(rss, lv, 1, 3);
		assertEquals("Rain expected", ((RssItem) new Db_MFDirectory(il).getAllItems().get(0)).getTitle());
		Nav.context(rss, lv, 1, 4);
		assertTrue(Steps.started(rss, Message_Act.class).getStringExtra("message_txt").startsWith("Rain expected"));
		Nav.context(rss, lv, 1, 5);
		assertEquals(Intent.ACTION_CHOOSER, Steps.started(rss, null).getAction());
		Nav.context(rss, lv, 1, 0);
		Dialog d = Steps.dialog();
		Steps.type(d, R.id.addkey, "Rain");
		Steps.tap((ListView) d.findViewById(R.id.listv), 0);
		assertEquals("http://news.test/rain", ((RSS_Item) new DB_Websites(il).getAllSites("fenrivio").get(0)).getLink());

		// the channel's offline items: shown, opened, deleted
		Nav.context(il, il.lv, 0, 3);
		// Context item 3 on the channel list opens its offline items; tapping one shows its link,
		// and deleteall removes every stored item of that link.
		d = Steps.dialog();
		ListView offline = (ListView) d.findViewById(R.id.manager_list);
		assertEquals(2, offline.getCount());
		Steps.tap(offline, 1);
		assertEquals("http://news.test/rain", Steps.text(Steps.dialog(), R.id.diagtext));
		Steps.click(d, R.id.deleteall);
		assertEquals(0, new Db_RSS_Offline(il).getAllItems(url, 0).size());
	}

	/**
	 * Used only after an action that copies, since it reads item 0 of the primary clip as text.
	 */
	static String clip(Activity act) {
		ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
		return cm.getPrimaryClip().getItemAt(0).getText().toString();
	}
}
