/*
 * Drives the own-feed list screen under Robolectric. The screen is reached from the start screen's
 * home menu item. Each test checks what a control does to the rows, the item database, the default
 * preferences, the clipboard or the next started intent. The @Before clears two static fields on
 * the activity class and then calls open(), which caches the screen and its ListView. Helpers add
 * items through the screen's own add dialog and read the counter text and the clipboard. Tests
 * that change data or preferences behind the screen's back call open() again, so later lookups go
 * to the rebuilt screen.
 */
package com.fenrivio.rssmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.message.Message_Act;
import com.fenrivio.startlite.Browser_Read;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyRSSListTest {

	/**
	 * Kept so open() can click the start screen's menu again and reach a fresh list screen.
	 */
	Start_Act start;
	/**
	 * Replaced by every open(), so after a reopen the tests use the newest activity and its list,
	 * not the old one.
	 */
	MyRSSList_Act screen;
	ListView list;

	@Before
	public void openMyRSS() {
		Steps.mountSd();
		// Static fields outlive each activity instance, so a feed URL or a pending restart count
		// left by an earlier test would carry into this one unless both are reset before the start
		// screen opens.
		MyRSSList_Act.feedUrl = null;
		MyRSSList_Act.restartPending = 0;
		start = Steps.start();
		open();
	}

	void open() {
		// The home menu item of the start screen leads here; Steps.next then returns the activity
		// that this click started.
		shadowOf(start).clickMenuItem(R.id.menu_home);
		screen = Steps.next(start, MyRSSList_Act.class);
		list = (ListView) screen.findViewById(R.id.itemListView);
	}

	/**
	 * Default preferences, where the screen keeps its delete mode, link toggle and feed id under
	 * the keys the tests read.
	 */
	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(screen);
	}

	/**
	 * The counter is compared as text, so the tests write "1" and not 1.
	 */
	String count() {
		return ((TextView) screen.findViewById(R.id.rssItemCounterView)).getText().toString();
	}

	/**
	 * Fills the add dialog and presses save once, putting the link into the field with id
	 * editDate. The dialog is returned because saving can be refused and leave it open for a
	 * second press.
	 */
	Dialog add(String title, String link, String text) {
		screen.findViewById(R.id.addButton).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editTitle_myrsslist)).setText(title);
		((EditText) d.findViewById(R.id.editDate_myrsslist)).setText(link);
		((EditText) d.findViewById(R.id.editText_myrsslist)).setText(text);
		d.findViewById(R.id.myrss_buttonSave).performClick();
		return d;
	}

	/**
	 * Reads the first item of the primary clip; if nothing has been copied, this fails the test
	 * with an exception.
	 */
	String clip() {
		ClipboardManager c = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		return c.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void addedItemOpensItsLink() {
		// Empty text is refused with the empty-message toast and the dialog stays open, so its
		// microphone button can still be used.
		Dialog d = add("Car", "http://cars.example/", "");
		assertEquals(screen.getString(R.string.empty_message), ShadowToast.getTextOfLatestToast());
		// The microphone starts a speech activity for result. Feeding back RESULT_OK with one
		// spoken string fills the text field, so the second save succeeds.
		d.findViewById(R.id.myrss_buttonMicro).performClick();
		Intent speech = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
		shadowOf(screen).receiveResult(speech, android.app.Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("spoken text"))));
		d.findViewById(R.id.myrss_buttonSave).performClick();
		assertEquals(screen.getString(R.string.item_saved), ShadowToast.getTextOfLatestToast());
		// One saved item gives one row and counter "1", and the row's summary shows the spoken
		// text.
		assertEquals(1, list.getCount());
		assertEquals("1", count());
		assertEquals("spoken text", ((TextView) Steps.row(list, 0).findViewById(R.id.rss_list_row_summary)).getText().toString());
		// Tapping the row opens the reader activity and passes the link in page_url.
		Steps.tap(list, 0);
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Browser_Read.class.getName(), page.getComponent().getClassName());
		assertEquals("http://cars.example/", page.getStringExtra("page_url"));
	}

	@Test
	public void md5HexGivesTheDigest() {
		// Pins the helper's output format: 16 digest bytes come out as 32 lowercase hex
		// characters.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MyRSSList_Act.md5Hex("abc"));
	}

	@Test
	public void deleteModeLaterThenNowDeletesAll() {
		add("One", "", "first");
		add("Two", "", "second");
		ImageButton mode = (ImageButton) screen.findViewById(R.id.deleteModeButton);
		mode.performClick();
		// The negative button of the mode dialog chooses the delete-later mode, stored as "1". In
		// that mode a plain tap on a row deletes it, so one of the two items is left.
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("1", prefs().getString("delete_modus_myrsslist", ""));
		Steps.tap(list, 0);
		assertEquals(1, new Db_MFDirectory(screen).getItemCount());
		assertEquals("1", count());
		// Reopening checks that the mode is read back from preferences and that the button shows
		// the active drawable.
		open();
		mode = (ImageButton) screen.findViewById(R.id.deleteModeButton);
		assertEquals(R.drawable.list_delete_mode_active, shadowOf(mode.getDrawable()).getCreatedFromResId());
		// While the mode is active, one click turns it off ("0" and the passive drawable) without
		// a dialog. The next click asks again, and the positive button deletes all items and
		// restarts the list activity.
		mode.performClick();
		assertEquals("0", prefs().getString("delete_modus_myrsslist", ""));
		assertEquals(R.drawable.list_delete_mode_passive, shadowOf(mode.getDrawable()).getCreatedFromResId());
		mode.performClick();
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, new Db_MFDirectory(screen).getItemCount());
		assertEquals(MyRSSList_Act.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void contextEditReadsTheFieldsItFills() {
		add("Car", "http://cars.example/", "Buy a car");
		// Context action 2 is edit, and its dialog must show the stored title, link and text
		// before anything is changed.
		Steps.menu(screen, list, 0, 2);
		Dialog edit = ShadowDialog.getLatestDialog();
		EditText title = (EditText) edit.findViewById(R.id.editTitle_myrsslist);
		assertEquals("Car", title.getText().toString());
		assertEquals("http://cars.example/", ((EditText) edit.findViewById(R.id.editDate_myrsslist)).getText().toString());
		assertEquals("Buy a car", ((EditText) edit.findViewById(R.id.editText_myrsslist)).getText().toString());
		title.setText("Bike");
		edit.findViewById(R.id.myrss_buttonSave).performClick();
		// Only the title was changed, so the same row is updated: the count stays at 1 and the
		// description keeps its old text.
		assertEquals(1, list.getCount());
		RssItem stored = (RssItem) new Db_MFDirectory(screen).getAllItems().get(0);
		assertEquals("Bike", stored.getTitle());
		assertEquals("Buy a car", stored.getDescription());

		// only own items can be edited
		new Db_MFDirectory(screen).addItem(new RssItem("Model A", "http://m.example/", "x", "", "", "Model"));
		// Reopening loads the item inserted straight into the database; editing that row gives the
		// err_msgr3 toast instead of a dialog.
		open();
		Steps.menu(screen, list, 0, 2);
		assertEquals(screen.getString(R.string.err_msgr3), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contextOpensCopiesSendsAndDeletes() {
		add("Car", "http://cars.example/", "Buy a car");
		// The context actions used here are: 1 views the link with ACTION_VIEW, 3 copies the link,
		// 4 sends a message, 5 offers a mail chooser and 0 deletes the row.
		Steps.menu(screen, list, 0, 1);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://cars.example/"), view.getData());
		Steps.menu(screen, list, 0, 3);
		assertEquals("http://cars.example/", clip());
		Steps.menu(screen, list, 0, 4);
		Intent message = shadowOf(screen).getNextStartedActivity();
		assertEquals(Message_Act.class.getName(), message.getComponent().getClassName());
		// Only the start of the message is pinned: the title, a blank line, the text, a newline
		// and then the link.
		assertTrue(message.getStringExtra("message_txt").startsWith("Car\n\nBuy a car\nhttp://cars.example/"));
		Steps.menu(screen, list, 0, 5);
		Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Buy a car"));
		// The mail body is also put on the clipboard, so the two must be equal.
		assertEquals(mail.getStringExtra(Intent.EXTRA_TEXT), clip());
		Steps.menu(screen, list, 0, 0);
		assertEquals(0, new Db_MFDirectory(screen).getItemCount());
		assertEquals("0", count());
	}

	@Test
	public void feedLinkToggleShareAndSearch() {
		// With no feed id stored yet, the link button only shows the getUrlfirst toast.
		screen.findViewById(R.id.linkButton).performClick();
		assertEquals(screen.getString(R.string.getUrlfirst), ShadowToast.getTextOfLatestToast());
		// The counter also works as a toggle. The first click hides the URL field and the link
		// button and stores myrss_link as 0; the getInt default of 1 makes a missing key fail the
		// check.
		screen.findViewById(R.id.rssItemCounterView).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.feedUrl).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.linkButton).getVisibility());
		assertEquals(0, prefs().getInt("myrss_link", 1));
		screen.findViewById(R.id.rssItemCounterView).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linkButton).getVisibility());

		// Storing reg and feed id 42 and then reopening makes the screen build a URL that ends in
		// myrss42.rss.
		prefs().edit().putString("reg", "1").putString("myrss", "42").commit();
		open();
		String url = ((EditText) screen.findViewById(R.id.feedUrl)).getText().toString();
		assertTrue(url.endsWith("/myrss/myrss42.rss"));
		// The link button shares the URL through a chooser and also copies it to the clipboard.
		screen.findViewById(R.id.linkButton).performClick();
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(url));
		assertTrue(clip().contains(url));

		add("Car", "", "Buy a car");
		add("Tree", "", "Plant it");
		// Tapping the title shows the search box. The query "PLANT" matches "Plant it", so
		// matching ignores case, leaving one row and counter "1".
		screen.findViewById(R.id.titleView).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.searchEdit).getVisibility());
		((EditText) screen.findViewById(R.id.searchEdit)).setText("PLANT");
		assertEquals(1, list.getCount());
		assertEquals("1", count());
	}

	@Test
	public void exportWritesTheFeedFileAndSharesIt() throws Exception {
		add("Car", "http://cars.example/", "Buy a car");
		// Backup writes an RSS file named after the stored myrss id to the card, then shares it;
		// the feed id is read only after the click.
		screen.findViewById(R.id.backupButton).performClick();
		String id = prefs().getString("myrss", "");
		File feed = Steps.sd("FenriVio/Decision_Premium/MyRSS/myrss" + id + ".rss");
		String xml = new String(Files.readAllBytes(feed.toPath()), "UTF-8");
		assertTrue(xml.contains("<title>Car</title>"));
		assertTrue(xml.contains("<link>http://cars.example/</link>"));
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The path of the shared stream URI must lead to a file whose content is the same as the
		// written XML.
		File shared = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(xml, new String(Files.readAllBytes(shared.toPath()), "UTF-8"));
	}

	@Test
	public void syncShowsTheTrialPageOtherButtonsAndMenu() {
		// Sync opens a dialog titled with the badge help text, not a sync.
		screen.findViewById(R.id.syncButton).performClick();
		assertEquals(screen.getString(R.string.helptxt_badge), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		screen.findViewById(R.id.menuSettingButton).performClick();
		assertEquals(screen.getString(R.string.help), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		screen.findViewById(R.id.menuStartButton).performClick();
		assertEquals(Start_Act.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The options menu must have six items. Selecting menu_edit through Steps.options starts
		// the decision model screen.
		assertEquals(6, Steps.options(screen, R.id.menu_edit).size());
		assertEquals(com.fenrivio.decision.Model_Act.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
