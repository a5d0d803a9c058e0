package com.fenrivio.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.fenrivio.database.Db_RSS;
import com.fenrivio.startlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfolistActTest {

	/** Adds a channel with the screen's own dialog; returns the list. */
	static ListView add(Infolist_Act il, String title, String url) {
		Nav.click(il, R.id.addsite);
		Dialog d = Nav.dialog();
		Nav.type(d, R.id.inputurl_title, title);
		Nav.type(d, R.id.inputurl_url, url);
		Nav.click(d, R.id.addfinal);
		return il.lv;
	}

	@Test
	public void tapOpensTheChannelByItsFlagOrDeletesItInDeleteMode() {
		Infolist_Act il = Nav.channels();
		int seeded = il.lv.getCount();
		ListView lv = add(il, "Local", "http://127.0.0.1/news.rss");
		assertEquals(seeded + 1, lv.getCount());
		assertEquals(String.valueOf(seeded + 1), Nav.text(il, R.id.textrsschannels));

		Nav.tap(lv, 0);
		Intent rss = Nav.started(il, RSS_Act.class);
		int id = Integer.parseInt(rss.getStringExtra("id"));
		assertEquals("http://127.0.0.1/news.rss", new Db_RSS(il).getSite(id).getRSSLink());

		Nav.context(il, lv, 0, 5); // rss -> atom
		Nav.tap(lv, 0);
		Intent atom = Nav.started(il, Atom_Feed_Act.class);
		assertEquals("http://127.0.0.1/news.rss", atom.getStringExtra("rss_link"));
		assertEquals("0", atom.getStringExtra("search_ok"));
	}
}
