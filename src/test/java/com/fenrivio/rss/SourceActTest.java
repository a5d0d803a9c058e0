package com.fenrivio.rss;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenrivio.database.Db_Source;
import com.fenrivio.startlite.R;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourceActTest {

	/** Slide menu row 19, the search sources. */
	static Source_Act sources() {
		return Nav.slide(Nav.start(), 19, Source_Act.class);
	}

	/** A typed source through the add dialog; radio is R.id.web, R.id.rss or R.id.atom. */
	static void add(Source_Act src, String title, String link, int radio) {
		Nav.click(src, R.id.hinzufuegen);
		Dialog d = Nav.dialog();
		Nav.type(d, R.id.source_add_title, title);
		Nav.type(d, R.id.source_add_link, link);
		Nav.click(d, radio);
		Nav.click(d, R.id.source_add_speichern);
	}

	static List<HashMap<String, String>> rows(Source_Act src) {
		return new Db_Source(src).getAllSourcesMAP();
	}

	@Test
	public void sourcesAreTypedOrChosenEditedFilteredAndDeleted() {
		Source_Act src = sources();
		add(src, "Own", "http://find.test/?q=", R.id.rss);
		assertEquals("300", rows(src).get(0).get("web_rss_atom"));
		Nav.click(src, R.id.hinzufuegen);
		((Spinner) Nav.dialog().findViewById(R.id.source_spinner)).setSelection(14);
		Nav.idle();
		assertEquals("Bing", rows(src).get(0).get("title"));
		assertEquals("https://www.bing.com", rows(src).get(0).get("link"));
		assertEquals("14", rows(src).get(0).get("web_rss_atom"));
		assertEquals("2", Nav.text(src, R.id.item_anzahl));

		ListView lv = Source_Act.source_lv;
		Nav.context(src, lv, 1, 1); // edit Own: the dialog holds its values
		Dialog d = Nav.dialog();
		assertEquals("http://find.test/?q=", Nav.text(d, R.id.source_add_link));
		Nav.type(d, R.id.source_add_title, "Own search");
		Nav.click(d, R.id.atom);
		Nav.click(d, R.id.source_add_speichern);
		assertEquals("Own search", rows(src).get(1).get("title"));
		assertEquals("400", rows(src).get(1).get("web_rss_atom"));

		Nav.click(src, R.id.middletext);
		Nav.type(src, R.id.search, "own");
		assertEquals("1", Nav.text(src, R.id.item_anzahl));
		Nav.type(src, R.id.search, "");

		Nav.context(src, Source_Act.source_lv, 0, 0);
		assertEquals(1, rows(src).size());
		Nav.click(src, R.id.loeschen);
		Nav.press(AlertDialog.BUTTON_NEGATIVE); // "yes": delete mode
		add(src, "Third", "http://third.test/", R.id.web);
		Nav.tap(Source_Act.source_lv, 0);
		assertEquals("Own search", rows(src).get(0).get("title"));
		Nav.click(src, R.id.loeschen); // delete mode off
		Nav.click(src, R.id.loeschen);
		Nav.press(AlertDialog.BUTTON_POSITIVE); // "no": all sources
		assertEquals(0, rows(src).size());
	}

	@Test
	public void ownSourceIsSearchedWhileTheInfoSourceIsOn() {
		Source_Act src = sources();
		add(src, "Own", "http://find.test/rss?q=", R.id.rss);
		Nav.click(src, R.id.source_info);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(src);
		assertEquals("1", prefs.getString("info_source", null));

		Infolist_Act il = Nav.slide(src, 4, Infolist_Act.class);
		Nav.click(il, R.id.TextViewSource);
		Nav.tap((ListView) Nav.dialog().findViewById(R.id.newssource_list), 0);
		assertEquals("Own", Nav.text(il, R.id.TextViewSource));
		Nav.type(il, R.id.edit_search, "mars");
		Nav.click(il, R.id.searchnow);
		assertEquals("http://find.test/rss?q=mars", Nav.started(il, RSS_Act.class).getStringExtra("search_url"));

		Nav.click(src, R.id.source_info);
		assertEquals("0", prefs.getString("info_source", null));
		assertEquals(1, prefs.getInt("source_id", 0));
	}

	@Test
	public void sourcesAreBackedUpAndRestored() {
		Source_Act src = sources();
		add(src, "Own", "http://find.test/?q=", R.id.web);
		Nav.click(src, R.id.import_export);
		Nav.press(AlertDialog.BUTTON_NEGATIVE); // export
		new Db_Source(src).deleteAll();
		Nav.click(src, R.id.import_export);
		Nav.press(AlertDialog.BUTTON_POSITIVE); // import
		assertEquals("Own", rows(src).get(0).get("title"));
		assertEquals("1", Nav.text(src, R.id.item_anzahl));
	}
}
