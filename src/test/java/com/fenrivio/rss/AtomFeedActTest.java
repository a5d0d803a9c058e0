/*
 * Runs the Atom channel screen end to end. Each test adds a channel on the channel list, switches
 * it to Atom from its context menu, opens it and waits for loading to finish. Entries come through
 * a feed API served beside the feed files on a local server, whose address is written into
 * Settings.Feed_API before each test. The tests check the entry count, filtering, the entry
 * context menu, offline saving and loads that fail.
 */
package com.fenrivio.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenrivio.Steps;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_RSS_Offline;
import com.fenrivio.message.Message_Act;
import com.fenrivio.rssmodel.RssItem;
import com.fenrivio.startlite.Browser_Read;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.google.feedapi.FeedApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AtomFeedActTest {

	Nav.Server server;

	/** The feed API replacement beside the feed server; the setting points the app at it. */
	@Before
	public void serve() throws Exception {
		server = new Nav.Server();
		server.http.createContext("/ajax/services/feed/load", new FeedApiServer());
		Settings.Feed_API = server.url("/ajax/services/feed/load");
	}

	@After
	public void stop() {
		server.http.stop(0);
	}

	/** Adds url as a channel, switches it to Atom and opens it. */
	static Atom_Feed_Act open(Infolist_Act il, String url) {
		InfolistActTest.add(il, "Blog", url);
		Nav.context(il, il.lv, 0, 5);
		Steps.tap(il.lv, 0);
		Atom_Feed_Act atom = Steps.next(il, Atom_Feed_Act.class);
		// Loading has ended once the progress bar is GONE; callers read the count only after this.
		Nav.await(() -> atom.findViewById(R.id.pbProgressBar).getVisibility() == View.GONE);
		return atom;
	}

	@Test
	public void atomFeedIsListedFilteredOpenedAndSavedOffline() throws Exception {
		String url = server.put("/blog.atom", "news.atom");
		Infolist_Act il = Nav.channels();
		Atom_Feed_Act atom = open(il, url);
		// The served news.atom has two entries, and the first row's description is Hello from the
		// blog.
		assertEquals("2", Steps.text(atom, R.id.countitem));
		ListView lv = (ListView) atom.findViewById(R.id.atomlist);
		assertEquals("Hello from the blog.", Steps.text(Steps.row(lv, 0), R.id.itemDescription));

		Steps.click(atom, R.id.tvlogo);
		// Tapping the logo shows the search field; typing second leaves one entry, and tapping it
		// opens that entry's link in Browser_Read.
		Steps.type(atom, R.id.rlsearch, "second");
		assertEquals("1", Steps.text(atom, R.id.countitem));
		Steps.tap(lv, 0);
		assertEquals("http://blog.test/second", Steps.started(atom, Browser_Read.class).getStringExtra("page_url"));

		// The firefox button is what leaves the two entries that the channel's offline dialog
		// lists next.
		Steps.click(atom, R.id.firefox);
		// the channel's offline entries: shown, deleted
		Nav.context(il, il.lv, 0, 3);
		Dialog d = Steps.dialog();
		ListView offline = (ListView) d.findViewById(R.id.manager_list);
		assertEquals(2, offline.getCount());
		Steps.tap(offline, 0);
		assertEquals("http://blog.test/first", Steps.text(Steps.dialog(), R.id.diagtext));
		Steps.click(d, R.id.deleteall);
		assertEquals("", new Db_RSS_Offline(il).getATOM(url));
	}

	@Test
	public void contextMenuPassesAnEntryOn() throws Exception {
		Atom_Feed_Act atom = open(Nav.channels(), server.put("/blog.atom", "news.atom"));
		ListView lv = (ListView) atom.findViewById(R.id.atomlist);
		// Context items on the second entry: 1 copies its link, 2 opens it in a view intent, 3
		// saves it to the MF directory, 4 sends title and description joined by --- to
		// Message_Act, 5 opens a share chooser, 0 bookmarks it into the fenrivio folder under a
		// typed title.
		Nav.context(atom, lv, 1, 1);
		assertEquals("http://blog.test/second", RssActTest.clip(atom));
		Nav.context(atom, lv, 1, 2);
		assertEquals("http://blog.test/second", Steps.started(atom, null).getDataString());
		Nav.context(atom, lv, 1, 3);
		assertEquals("Second post", ((RssItem) new Db_MFDirectory(atom).getAllItems().get(0)).getTitle());
		Nav.context(atom, lv, 1, 4);
		assertTrue(Steps.started(atom, Message_Act.class).getStringExtra("message_txt").startsWith("Second post---More news.---"));
		Nav.context(atom, lv, 1, 5);
		assertEquals(Intent.ACTION_CHOOSER, Steps.started(atom, null).getAction());
		Nav.context(atom, lv, 1, 0);
		Dialog d = Steps.dialog();
		Steps.type(d, R.id.edittitle, "Second");
		Steps.tap((ListView) d.findViewById(R.id.list), 0);
		assertEquals("http://blog.test/second", ((RSS_Item) new DB_Websites(atom).getAllSites("fenrivio").get(0)).getLink());
	}

	@Test
	public void aFeedTheApiCannotLoadShowsNoEntries() {
		// The server has nothing at this path, so the load yields no entries and the list is
		// hidden.
		Atom_Feed_Act atom = open(Nav.channels(), server.url("/missing.atom"));
		assertEquals("0", Steps.text(atom, R.id.countitem));
		assertEquals(View.GONE, atom.findViewById(R.id.atomlist).getVisibility());
	}

	@Test
	public void anApiThatCannotBeReachedEndsTheFirstLoading() throws Exception {
		// A server started and then stopped at once leaves an API address that refuses
		// connections.
		Nav.Server down = new Nav.Server();
		Settings.Feed_API = down.url("/ajax/services/feed/load");
		down.http.stop(0);
		// Static parse state is cleared so the count can only come from this failed load.
		Atom_JSON_Parser.atomdetails = null;
		Atom_Feed_Act atom = open(Nav.channels(), server.put("/blog.atom", "news.atom"));
		assertEquals("0", Steps.text(atom, R.id.countitem));
	}
}
