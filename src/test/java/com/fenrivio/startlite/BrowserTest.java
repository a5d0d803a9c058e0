/*
 * Tests the three in-app browsers (the reader, the search browser and the infobox) under
 * Robolectric. There is no real page loading: the shadow WebView only records the last URL it was
 * asked to load. Activities are built straight from an intent with a page_url extra, or reached
 * through the start screen's slide menu. Long-press actions are driven by giving the shadow
 * WebView a hit-test result, calling its long-click listener by hand and tapping a row in the
 * dialog that opens. The assertion helpers read the next started intent, the clipboard or a
 * database table, so each one must run right after the action that produces its result.
 */
package com.fenrivio.startlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenrivio.Steps;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_Note;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.note.Note_Directory_Item;
import com.fenrivio.note.Note_MyRSS_Item;
import com.fenrivio.rss.AddRSSATOM_Act;
import com.fenrivio.rss.Infolist_Act;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.rss.RSS_Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	/**
	 * Browsers are opened on PAGE, and every long-press hit test reports LINK, so each action's
	 * result is compared against LINK.
	 */
	static final String PAGE = "http://127.0.0.1/page.html";
	static final String LINK = "http://127.0.0.1/feed.xml";

	@Before
	public void reset() {
		// Both fields are static and change as the tests click, so they are set back before each
		// test or one test's state would leak into the next.
		Browser_Search.editurlopen = 1;
		Browser_Infobox.infoboxnews = 0;
	}

	private static <T extends Activity> T open(Class<T> c, String url) {
		// page_url is the extra these browsers read for their first page; setup() carries the
		// activity through create, start and resume.
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), c).putExtra("page_url", url);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static String loaded(WebView w) {
		return shadowOf(w).getLastLoadedUrl();
	}

	/** Long-presses a link in the page and taps the action at the given row of the menu. */
	private static Dialog action(Activity act, WebView w, int listId, int row) {
		// SRC_ANCHOR_TYPE with LINK makes the listener treat the press as a press on a link. The
		// listener is called directly because no real touch reaches the view.
		shadowOf(w).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, LINK));
		shadowOf(w).getOnLongClickListener().onLongClick(w);
		return pick(ShadowDialog.getLatestDialog(), listId, row);
	}

	/** Taps a row of a dialog's list and returns the dialog on top afterwards. */
	private static Dialog pick(Dialog d, int listId, int row) {
		// The dialog on top after the tap can be a new follow-up form rather than d, so that one
		// is returned.
		Steps.tap((ListView) d.findViewById(listId), row);
		return Steps.dialog();
	}

	private static String clip(Context c) {
		return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	private static String shared(Activity act) {
		// Shares go through ACTION_CHOOSER, and the text sits on the wrapped intent in
		// EXTRA_INTENT; opening anything else first makes this assertion fail.
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	private static void assertOpensOutside(Activity act) {
		Intent view = shadowOf(act).getNextStartedActivity();
		// Opening outside means an ACTION_VIEW intent whose data string is exactly LINK.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(LINK, view.getDataString());
	}

	private static void assertAddsFeed(Activity act) {
		Intent add = shadowOf(act).getNextStartedActivity();
		// The add-feed screen gets the link under the extra browserurl, not page_url.
		assertEquals(AddRSSATOM_Act.class.getName(), add.getComponent().getClassName());
		assertEquals(LINK, add.getStringExtra("browserurl"));
	}

	/** The browser's options menu inflates and its news item opens the news list. */
	private static void assertMenuOpensNews(Activity act) {
		// Selecting menu_rss must start Infolist_Act; beyond that, the menu's items are not
		// checked.
		Steps.options(act, R.id.menu_rss);
		Steps.started(act, Infolist_Act.class);
	}

	private static RSS_Item site(Context c, String cat) {
		// First stored website in folder cat; throws if the folder is empty.
		return (RSS_Item) new DB_Websites(c).getAllSites(cat).get(0);
	}

	// the reader shows the feed item's page and hands the page it shows to the search browser
	@Test
	public void readerOpensSearchBrowserOnItsPage() {
		Browser_Read r = open(Browser_Read.class, PAGE);
		// The reader loads page_url as soon as it starts.
		assertEquals(PAGE, loaded(r.mWebView));
		assertMenuOpensNews(r);
		// onPageStarted is called by hand so the reader records PAGE as its current page. The
		// search button then passes that page to the search browser's address bar.
		shadowOf(r.mWebView).getWebViewClient().onPageStarted(r.mWebView, PAGE, null);
		r.findViewById(R.id.search).performClick();
		Browser_Search search = Steps.next(r, Browser_Search.class);
		assertEquals(PAGE, ((EditText) search.findViewById(R.id.browser_eturl)).getText().toString());
		r.findViewById(R.id.back).performClick();
		assertTrue(r.isFinishing());
	}

	// turned, the reader keeps handling its links and page loads
	@Test
	public void readerRecreatedKeepsItsClient() {
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Browser_Read.class).putExtra("page_url", PAGE);
		// recreate() rebuilds the activity as a turn would, and the new WebView must still have a
		// BrowserClient.
		Browser_Read r = Robolectric.buildActivity(Browser_Read.class, i).setup().recreate().get();
		assertTrue(shadowOf(r.mWebView).getWebViewClient() instanceof BrowserClient);
	}

	// the address bar loads what is typed; the page is saved as a website into a folder
	@Test
	public void searchBrowserLoadsTypedAddressAndSavesPage() {
		Steps.start();
		// Opened on Settings.Website_Startadress, the search browser must load that address
		// unchanged.
		Browser_Search b = open(Browser_Search.class, Settings.Website_Startadress);
		assertEquals(Settings.Website_Startadress, loaded(b.mWebView));
		assertMenuOpensNews(b);
		EditText bar = (EditText) b.findViewById(R.id.browser_eturl);
		b.findViewById(R.id.browser_buttonclear).performClick();
		assertEquals("http://", bar.getText().toString());
		bar.setText(PAGE);
		// Go loads the typed address and hides the URL bar; the show button brings the bar back.
		b.findViewById(R.id.browser_ebutton).performClick();
		assertEquals(PAGE, loaded(b.mWebView));
		assertEquals(View.GONE, b.urlleiste.getVisibility());
		b.findViewById(R.id.browser_showurlleiste).performClick();
		assertEquals(View.VISIBLE, b.urlleiste.getVisibility());

		// Button 8 opens the save dialog. Picking row 0 of its folder list stores the page in the
		// fenrivio folder under the typed title.
		b.findViewById(R.id.browser_button8).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		Steps.type(d, R.id.rowMyLinkTitle, "Page");
		pick(d, R.id.directory_folder_dbfolderlist, 0);
		assertEquals(PAGE, site(b, "fenrivio").getLink());
		assertEquals("Page", site(b, "fenrivio").getTitle());
		b.findViewById(R.id.browser_buttonclose).performClick();
		assertTrue(b.isFinishing());
	}

	// each long-press action goes to its screen, database row, clipboard or share chooser
	@Test
	public void searchBrowserLongPressActions() {
		Start_Act start = Steps.start();
		new Db_Note(start).addFolder(new Note_Directory_Item("Notes", "notes"));
		Browser_Search b = open(Browser_Search.class, PAGE);
		int menu = R.id.main_options_cutpasteroptions;

		// UNKNOWN_TYPE with no URL gives nothing to act on, so only a toast is shown and no menu
		// appears.
		shadowOf(b.mWebView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
		shadowOf(b.mWebView).getOnLongClickListener().onLongClick(b.mWebView);
		assertEquals(b.getString(R.string.interact_webiste_no_interact), ShadowToast.getTextOfLatestToast());

		// Menu rows here: 0 opens outside, 1 makes a note, 2 opens the add-feed screen, 3 and 4
		// save as a feed, 5 saves as a website, 6 copies and 7 shares.
		action(b, b.mWebView, menu, 0);
		assertOpensOutside(b);

		Dialog d = action(b, b.mWebView, menu, 1);
		// The note form arrives with LINK already filled in; the title is typed into it.
		assertEquals(LINK, ((EditText) d.findViewById(R.id.share_remember_rownotelink)).getText().toString());
		Steps.type(d, R.id.share_remember_rowdescriptiontitle, "Note");
		// The voice button starts speech recognition, and its single result becomes the note's
		// description.
		d.findViewById(R.id.share_remember_notevoicebtn).performClick();
		Intent speech = shadowOf(b).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
		ArrayList<String> spoken = new ArrayList<String>(Arrays.asList("Read later"));
		shadowOf(b).receiveResult(speech, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
		pick(d, R.id.share_remember_notefolderlist, 0);
		// Picking row 0 of the folder list stores the note in the notes folder added at the start,
		// with title, link and spoken text in that order.
		Note_MyRSS_Item note = new Db_Note(b).getAllItems("notes").get(0);
		assertEquals(Arrays.asList("Note", LINK, "Read later"), Arrays.asList(note.getTitle(), note.getLink(), note.getDescription()));

		action(b, b.mWebView, menu, 2);
		assertAddsFeed(b);

		// trial: the seeded folder shows 30 feeds, more than 2
		d = action(b, b.mWebView, menu, 3);
		Steps.type(d, R.id.rowMyLinkTitle, "Feed");
		pick(d, R.id.directory_folder_dbfolderlist, 0);
		// The trial info dialog appears, and the folder still holds exactly its 30 seeded feeds,
		// so the save was blocked.
		StartActTest.assertInfo(b, R.string.helptxt_trial);
		assertEquals(30, new Db_RSSATOM(b).getRSSATOMCount("fenrivio"));
		// behind the check: a folder below the limit (newest folder first)
		new Db_RSSATOM(b).addFolder(new RSSATOM_Directory_Item("Mine", "mine"));
		// Row 0 now picks the mine folder, which is below the limit, so action 4 stores the feed
		// with the typed title, LINK and the atom flag.
		d = action(b, b.mWebView, menu, 4);
		Steps.type(d, R.id.rowMyLinkTitle, "Feed");
		pick(d, R.id.directory_folder_dbfolderlist, 0);
		RSS_Item feed = (RSS_Item) new Db_RSSATOM(b).getAllSites("mine").get(0);
		assertEquals(Arrays.asList("Feed", LINK, "atom"), Arrays.asList(feed.getTitle(), feed.getRSSLink(), feed.getFlag()));

		d = action(b, b.mWebView, menu, 5);
		// Saving as a website puts LINK into the fenrivio folder.
		Steps.type(d, R.id.rowMyLinkTitle, "Site");
		pick(d, R.id.directory_folder_dbfolderlist, 0);
		assertEquals(LINK, site(b, "fenrivio").getLink());

		action(b, b.mWebView, menu, 6);
		// Copy puts the bare link on the clipboard. The shared text starts with the link and a
		// blank line.
		assertEquals(LINK, clip(b));
		action(b, b.mWebView, menu, 7);
		assertTrue(shared(b).startsWith(LINK + "\n\n"));
	}

	// the infobox browser, reached from the slide menu, and its buttons
	@Test
	public void infoboxButtons() {
		Start_Act start = Steps.start();
		// The row is looked up by its target class in SlideMenu.targets, so a change in the menu's
		// order does not break the test.
		List<Class<?>> targets = Arrays.asList(SlideMenu.targets);
		int row = targets.indexOf(Browser_Infobox.class);
		Browser_Infobox b = Steps.slide(start, row, Browser_Infobox.class);
		assertEquals(Settings.Website_Startadress, loaded(b.mWebView));
		assertMenuOpensNews(b);

		// The header stays hidden until the settings button is pressed. OK loads the typed address
		// and hides the header again.
		assertEquals(View.GONE, b.header.getVisibility());
		b.findViewById(R.id.ibsettings).performClick();
		assertEquals(View.VISIBLE, b.header.getVisibility());
		((EditText) b.findViewById(R.id.editText1)).setText(PAGE);
		b.findViewById(R.id.ibok).performClick();
		assertEquals(PAGE, loaded(b.mWebView));
		assertEquals(View.GONE, b.header.getVisibility());
		// bnews switches between two fixed pages on each click, and the test pins their order.
		b.findViewById(R.id.bnews).performClick();
		assertEquals("http://google.de", loaded(b.mWebView));
		b.findViewById(R.id.bnews).performClick();
		assertEquals("https://www.infobox.example/mo/app/mobile.php", loaded(b.mWebView));

		// The info button shows the help text, the decision button starts Start_Act and back
		// finishes the browser.
		b.findViewById(R.id.imageButton_info).performClick();
		StartActTest.assertInfo(b, R.string.helptxt);
		b.findViewById(R.id.imageButton_deci).performClick();
		Steps.started(b, Start_Act.class);
		b.findViewById(R.id.ibback).performClick();
		assertTrue(b.isFinishing());
	}

	// the infobox's long-press actions (no trial check on its feed folders)
	@Test
	public void infoboxLongPressActions() {
		Start_Act start = Steps.start();
		new Db_Note(start).addFolder(new Note_Directory_Item("Notes", "notes"));
		Browser_Infobox b = open(Browser_Infobox.class, PAGE);
		// The infobox uses its own list ids for the action menu and the folder list; in both, the
		// rows are picked by position.
		int menu = R.id.id_menulistview;
		int folders = R.id.id_folderlistview;

		action(b, b.mWebView, menu, 0);
		assertOpensOutside(b);

		Dialog d = action(b, b.mWebView, menu, 1);
		assertEquals(LINK, ((EditText) d.findViewById(R.id.editText_descriptionofnote_link)).getText().toString());
		Steps.type(d, R.id.editText_descriptionofnote_title, "Note");
		Steps.type(d, R.id.editText_descriptionofnote, "Read later");
		// Row 0 of the folder list saves the note, with title and description typed by hand, into
		// the notes folder.
		pick(d, folders, 0);
		assertEquals(LINK, new Db_Note(b).getAllItems("notes").get(0).getLink());

		action(b, b.mWebView, menu, 2);
		assertAddsFeed(b);

		d = action(b, b.mWebView, menu, 3);
		Steps.type(d, R.id.id_editTextTitle, "Feed");
		pick(d, folders, 0);
		// Row 3 saves straight into the seeded fenrivio folder with the rss flag. Row 5 then saves
		// LINK as a website in the same folder.
		RSS_Item feed = (RSS_Item) new Db_RSSATOM(b).getAllSites("fenrivio").get(0);
		assertEquals(Arrays.asList("Feed", LINK, "rss"), Arrays.asList(feed.getTitle(), feed.getRSSLink(), feed.getFlag()));

		d = action(b, b.mWebView, menu, 5);
		Steps.type(d, R.id.id_editTextTitle, "Site");
		pick(d, folders, 0);
		assertEquals(LINK, site(b, "fenrivio").getLink());

		action(b, b.mWebView, menu, 6);
		assertEquals(LINK, clip(b));
		action(b, b.mWebView, menu, 7);
		assertTrue(shared(b).startsWith(LINK + "\n\n"));
	}
}
