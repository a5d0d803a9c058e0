/*
 * Tests the search-source screen Source_Act, reached from row 19 of the slide menu. Sources are
 * typed into the add dialog or picked from its preset spinner, edited and deleted through the
 * context menu, filtered, backed up and restored. They are checked straight in Db_Source through
 * rows. One test turns on info_source and shows that Infolist_Act then searches through an own
 * source.
 */
package com.fenrivio.rss;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenrivio.Steps;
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
		return Steps.slide(Nav.start(), 19, Source_Act.class);
	}

	/** A typed source through the add dialog; radio is R.id.web, R.id.rss or R.id.atom. */
	static void add(Source_Act src, String title, String link, int radio) {
		// The radio picks the stored type: rss is stored as "300" and atom as "400".
		Steps.click(src, R.id.hinzufuegen);
		Dialog d = Steps.dialog();
		Steps.type(d, R.id.source_add_title, title);
		Steps.type(d, R.id.source_add_link, link);
		Steps.click(d, radio);
		Steps.click(d, R.id.source_add_speichern);
	}

	static List<HashMap<String, String>> rows(Source_Act src) {
		// Reads the table directly, so the checks do not depend on list filtering.
		return new Db_Source(src).getAllSourcesMAP();
	}

	@Test
	public void sourcesAreTypedOrChosenEditedFilteredAndDeleted() {
		Source_Act src = sources();
		add(src, "Own", "http://find.test/?q=", R.id.rss);
		assertEquals("300", rows(src).get(0).get("web_rss_atom"));
		// Picking preset 14 saves it at once, without the save button, and stores the index
		// itself, "14", as its type; Db_Source returns it ahead of Own.
		Steps.click(src, R.id.hinzufuegen);
		((Spinner) Steps.dialog().findViewById(R.id.source_spinner)).setSelection(14);
		Steps.idle();
		assertEquals("Bing", rows(src).get(0).get("title"));
		assertEquals("https://www.bing.com", rows(src).get(0).get("link"));
		assertEquals("14", rows(src).get(0).get("web_rss_atom"));
		assertEquals("2", Steps.text(src, R.id.item_anzahl));

		// source_lv is static; its position 1 is Own, matching the database order.
		ListView lv = Source_Act.source_lv;
		Nav.context(src, lv, 1, 1); // edit Own: the dialog holds its values
		Dialog d = Steps.dialog();
		assertEquals("http://find.test/?q=", Steps.text(d, R.id.source_add_link));
		Steps.type(d, R.id.source_add_title, "Own search");
		// Switching the radio to atom rewrites the type from "300" to "400".
		Steps.click(d, R.id.atom);
		Steps.click(d, R.id.source_add_speichern);
		assertEquals("Own search", rows(src).get(1).get("title"));
		assertEquals("400", rows(src).get(1).get("web_rss_atom"));

		Steps.click(src, R.id.middletext);
		// The filter ignores case, so "own" keeps "Own search"; the empty string restores the full
		// list before the next step relies on positions.
		Steps.type(src, R.id.search, "own");
		assertEquals("1", Steps.text(src, R.id.item_anzahl));
		Steps.type(src, R.id.search, "");

		// Context item 0 deletes row 0, the preset, leaving Own search alone.
		Nav.context(src, Source_Act.source_lv, 0, 0);
		assertEquals(1, rows(src).size());
		Steps.click(src, R.id.loeschen);
		Steps.press(AlertDialog.BUTTON_NEGATIVE); // "yes": delete mode
		add(src, "Third", "http://third.test/", R.id.web);
		// Third appears at row 0, so the delete-mode tap removes it and Own search is row 0 again.
		Steps.tap(Source_Act.source_lv, 0);
		assertEquals("Own search", rows(src).get(0).get("title"));
		// Switching delete mode off asks nothing; the next press asks, and the positive answer
		// deletes every source.
		Steps.click(src, R.id.loeschen); // delete mode off
		Steps.click(src, R.id.loeschen);
		Steps.press(AlertDialog.BUTTON_POSITIVE); // "no": all sources
		assertEquals(0, rows(src).size());
	}

	/**
	 * With info_source "1", the source dialog of Infolist_Act lists own sources in
	 * newssource_list. The search term is appended to the source link as typed, giving ?q=mars.
	 */
	@Test
	public void ownSourceIsSearchedWhileTheInfoSourceIsOn() {
		Source_Act src = sources();
		add(src, "Own", "http://find.test/rss?q=", R.id.rss);
		Steps.click(src, R.id.source_info);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(src);
		assertEquals("1", prefs.getString("info_source", null));

		Infolist_Act il = Steps.slide(src, 4, Infolist_Act.class);
		Steps.click(il, R.id.TextViewSource);
		Steps.tap((ListView) Steps.dialog().findViewById(R.id.newssource_list), 0);
		assertEquals("Own", Steps.text(il, R.id.TextViewSource));
		Steps.type(il, R.id.edit_search, "mars");
		Steps.click(il, R.id.searchnow);
		assertEquals("http://find.test/rss?q=mars", Steps.started(il, RSS_Act.class).getStringExtra("search_url"));

		// Turning the switch off stores "0" and sets source_id back to 1.
		Steps.click(src, R.id.source_info);
		assertEquals("0", prefs.getString("info_source", null));
		assertEquals(1, prefs.getInt("source_id", 0));
	}

	/**
	 * The negative answer exports and the positive one imports; deleting in between proves the
	 * import restores both the row and the counter.
	 */
	@Test
	public void sourcesAreBackedUpAndRestored() {
		Source_Act src = sources();
		add(src, "Own", "http://find.test/?q=", R.id.web);
		Steps.click(src, R.id.import_export);
		Steps.press(AlertDialog.BUTTON_NEGATIVE); // export
		new Db_Source(src).deleteAll();
		Steps.click(src, R.id.import_export);
		Steps.press(AlertDialog.BUTTON_POSITIVE); // import
		assertEquals("Own", rows(src).get(0).get("title"));
		assertEquals("1", Steps.text(src, R.id.item_anzahl));
	}
}
