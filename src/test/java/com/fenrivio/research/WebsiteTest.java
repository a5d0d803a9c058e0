/*
 * Covers the website folder screen opened from row 8 of the start slide menu, and the site list of
 * one folder. Tests add, search, back up and restore folders, and use the context menus that move,
 * send, import, copy and delete sites. AsyncTasks run inline through overrideExecutor, so their
 * work ends before the next assertion. The fields dir and folders are read again whenever an
 * action restarts the screen. Exported files are passed to Ui.attached together with SITES.
 */
package com.fenrivio.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.message.Message_Act;
import com.fenrivio.rss.RSS_Item;
import com.fenrivio.rssmodel.MyRSSList_Act;
import com.fenrivio.rssmodel.Ui;
import com.fenrivio.startlite.Browser_Search;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

	/**
	 * Path under external storage, joined to the storage directory by Steps.sd in the import step.
	 */
	static final String SITES = "FenriVio/Decision_Premium/Website/website.txt";

	Website_Directory_Act dir;
	ListView folders;

	@Before
	public void openWebsiteFolders() {
		Steps.mountSd();
		// Running AsyncTask bodies on the calling thread makes loads and imports finish inside
		// performClick.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		dir = Steps.slide(Steps.start(), 8, Website_Directory_Act.class); // the slide menu row "Websites"
		folders = (ListView) dir.findViewById(R.id.list);
	}

	String folderCount() {
		return ((TextView) dir.findViewById(R.id.countfolders)).getText().toString();
	}

	int sites(String cat) {
		return new DB_Websites(dir).getAllItems(cat).size();
	}

	void addFolder(String name, String key) {
		dir.findViewById(R.id.button_add).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.foldernametext)).setText(name);
		((EditText) d.findViewById(R.id.folderkuerzel)).setText(key);
		d.findViewById(R.id.addbtn).performClick();
	}

	Websitelist_Act openSites() {
		// The last folder row is "fenrivio" in these tests: it is the only row at first, and a
		// "Work" folder sorts before it.
		Steps.tap(folders, folders.getCount() - 1);
		return Steps.next(dir, Websitelist_Act.class);
	}

	@Test
	public void foldersAddOpenBrowseAndFilter() {
		Steps.onScreen(dir, R.id.list);
		assertEquals("1", folderCount());
		// The seeded site count is read from the database rather than fixed, and the folder row
		// must show the same number.
		assertEquals(String.valueOf(sites("fenrivio")),
				((TextView) Steps.row(folders, 0).findViewById(R.id.itemCount)).getText().toString());
		// An empty name is refused, and so is an existing key, "fenrivio", even with a new name;
		// "Work" with key "work" is accepted.
		addFolder("", "x");
		assertEquals(dir.getString(R.string.toast_directory_need_name), ShadowToast.getTextOfLatestToast());
		addFolder("Work", "fenrivio");
		assertEquals(dir.getString(R.string.toast_category_exist), ShadowToast.getTextOfLatestToast());
		addFolder("Work", "work");
		assertEquals(dir.getString(R.string.toast_folder_add), ShadowToast.getTextOfLatestToast());
		assertEquals("2", folderCount());

		dir.findViewById(R.id.textView1).performClick();
		((EditText) dir.findViewById(R.id.searchedit)).setText("WOR");
		assertEquals(1, folders.getCount());
		assertEquals("1", folderCount());
		dir.findViewById(R.id.textView1).performClick();
		assertEquals(2, folders.getCount());

		dir.findViewById(R.id.button_browser).performClick();
		Intent browser = shadowOf(dir).getNextStartedActivity();
		assertEquals(Browser_Search.class.getName(), browser.getComponent().getClassName());
		// The browser opens at the static Settings.Website_Startadress.
		assertEquals(Settings.Website_Startadress, browser.getStringExtra("page_url"));

		dir.findViewById(R.id.button_info).performClick();
		assertEquals(dir.getString(R.string.help), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		dir.findViewById(R.id.button_home).performClick();
		assertEquals(Start_Act.class.getName(), shadowOf(dir).getNextStartedActivity().getComponent().getClassName());
		assertEquals(6, Steps.options(dir, R.id.menu_home).size());
		assertEquals(MyRSSList_Act.class.getName(), shadowOf(dir).getNextStartedActivity().getComponent().getClassName());

		// Row 1 is "fenrivio", and opening it passes its key as "cat" and its name as "group".
		Steps.tap(folders, 1);
		Intent open = shadowOf(dir).getNextStartedActivity();
		assertEquals("fenrivio", open.getStringExtra("cat"));
		assertEquals("FenriVio", open.getStringExtra("group"));
	}

	@Test
	public void backupAndRestoreScDirectory() {
		dir.findViewById(R.id.button_search).performClick();
		// The negative button backs up the one-folder state; the positive button restores it and
		// restarts the screen, so the added "Work" folder is gone.
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		addFolder("Work", "work");
		dir.findViewById(R.id.button_search).performClick();
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		Website_Directory_Act again = Steps.next(dir, Website_Directory_Act.class);
		assertEquals(1, ((ListView) again.findViewById(R.id.list)).getCount());
	}

	@Test
	public void folderContextMovesSendsImportsAndDeletes() throws Exception {
		int n = sites("fenrivio");
		// Entry 2 wraps a send intent aimed at the com.android.bluetooth package, with the
		// exported site file attached as its stream.
		Steps.menu(dir, folders, 0, 2);
		Intent bt = shadowOf(dir).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.android.bluetooth", bt.getPackage());
		Ui.attached(SITES, bt.getParcelableExtra(Intent.EXTRA_STREAM));

		// Entry 4 starts Message_Act with the file's path in file_url_fl.
		Steps.menu(dir, folders, 0, 4);
		Intent message = shadowOf(dir).getNextStartedActivity();
		assertEquals(Message_Act.class.getName(), message.getComponent().getClassName());
		Ui.attached(SITES, message.getStringExtra("file_url_fl"));

		// Entry 5 asks whether to attach the file: the negative button attaches it and lists sites
		// as "title: link"; the positive button sends the text with no stream.
		Steps.menu(dir, folders, 0, 5);
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		Intent share = shadowOf(dir).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Ui.attached(SITES, share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Wikipedia: http://en.wikipedia.org/wiki/Main_Page"));
		Steps.menu(dir, folders, 0, 5);
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		share = shadowOf(dir).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(null, share.getParcelableExtra(Intent.EXTRA_STREAM));

		File received = Steps.sd("Bluetooth/website.txt");
		received.getParentFile().mkdirs();
		FileWriter w = new FileWriter(received);
		// A received file holds entries written as <title|url>; entry 3 imports both and deletes
		// the file.
		w.write("[<Maps|https://maps.example/>, <News|https://news.example/>]");
		w.close();
		Steps.menu(dir, folders, 0, 3);
		assertEquals(n + 2, sites("fenrivio"));
		assertFalse(received.exists());
		// no received file: the file chooser picks one
		File picked = new File(dir.getCacheDir(), "picked.txt");
		w = new FileWriter(picked);
		w.write("[<Docs|https://docs.example/>]");
		w.close();
		// With no received file, entry 3 starts a picker for a result, and the picked file's
		// single entry is imported, making n + 3.
		Steps.menu(dir, folders, 0, 3);
		Intent pick = shadowOf(dir).getNextStartedActivityForResult().intent;
		shadowOf(dir).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals(n + 3, sites("fenrivio"));

		addFolder("Work", "work");
		// After "Work" is added, "fenrivio" is row 1; the move dialog is kept in the static d, and
		// its row 0 is "work", which receives all n + 3 sites.
		Steps.menu(dir, folders, 1, 1);
		Steps.tap((ListView) Website_Directory_Act.d.findViewById(R.id.list), 0);
		assertEquals(n + 3, sites("work"));
		dir = Steps.next(dir, Website_Directory_Act.class);
		folders = (ListView) dir.findViewById(R.id.list);
		// Deleting the "work" folder, now row 0, removes its sites too, leaving one folder.
		Steps.menu(dir, folders, 0, 0);
		assertEquals(0, sites("work"));
		assertEquals("1", folderCount());
	}

	@Test
	public void siteOpensInBrowserAndAddChecksTheUrl() {
		Websitelist_Act list = openSites();
		ListView sites = (ListView) list.findViewById(R.id.ListViewMenuItems);
		int n = sites("fenrivio");
		assertEquals(n, sites.getCount());
		assertEquals(String.valueOf(n), ((TextView) list.findViewById(R.id.countrsschannels)).getText().toString());
		// The link is read from the row before the tap, so it can be compared with the page_url
		// extra.
		String link = ((TextView) Steps.row(sites, 0).findViewById(R.id.itemLink)).getText().toString();
		Steps.tap(sites, 0);
		Intent page = shadowOf(list).getNextStartedActivity();
		assertEquals(Browser_Search.class.getName(), page.getComponent().getClassName());
		assertEquals(link, page.getStringExtra("page_url"));

		list.findViewById(R.id.newclickcatbutton).performClick();
		// The add button opens the browser at the start address, and the second button returns to
		// Start_Act.
		assertEquals(Settings.Website_Startadress, shadowOf(list).getNextStartedActivity().getStringExtra("page_url"));
		list.findViewById(R.id.dellbutton).performClick();
		assertEquals(Start_Act.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		list.findViewById(R.id.infobutton).performClick();
		assertEquals(list.getString(R.string.help), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		assertEquals(6, Steps.options(list, R.id.menu_home).size());
		assertEquals(MyRSSList_Act.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		list.findViewById(R.id.edit).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		EditText url = (EditText) d.findViewById(R.id.rssurledittext);
		// A URL without a scheme is refused with rssurlfalse; with a scheme but no title the toast
		// asks for a title; with both, the site is saved and the screen restarts.
		url.setText("maps.example");
		d.findViewById(R.id.fileloadButton).performClick();
		assertEquals(list.getString(R.string.rssurlfalse), ShadowToast.getTextOfLatestToast());
		url.setText("https://maps.example/");
		d.findViewById(R.id.fileloadButton).performClick();
		assertEquals(list.getString(R.string.maketitle), ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.rssurltitledittext)).setText("Maps");
		d.findViewById(R.id.fileloadButton).performClick();
		assertEquals(n + 1, sites("fenrivio"));
		list = Steps.next(list, Websitelist_Act.class);
		assertEquals(n + 1, ((ListView) list.findViewById(R.id.ListViewMenuItems)).getCount());
	}

	@Test
	public void deleteModeLinkToggleAndSearch() {
		Websitelist_Act list = openSites();
		ListView sites = (ListView) list.findViewById(R.id.ListViewMenuItems);
		int n = sites.getCount();
		// Tapping the count label stores link_onoff "1" and shows the links; a second tap hides
		// them again.
		list.findViewById(R.id.countrsschannels).performClick();
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(list).getString("link_onoff", ""));
		assertEquals(View.VISIBLE, Steps.row(sites, 0).findViewById(R.id.itemLink).getVisibility());
		list.findViewById(R.id.countrsschannels).performClick();
		assertEquals(View.GONE, Steps.row(sites, 0).findViewById(R.id.itemLink).getVisibility());

		list.findViewById(R.id.middle).performClick();
		((EditText) list.findViewById(R.id.search)).setText("search");
		assertEquals(3, sites.getCount());
		assertEquals("3", ((TextView) list.findViewById(R.id.countrsschannels)).getText().toString());
		list.findViewById(R.id.middle).performClick();

		ImageButton delete = (ImageButton) list.findViewById(R.id.delete);
		// Delete mode swaps in the dell_eintr_on image, and a tap then removes row 0 from both the
		// database and the list; clicking again stores delete_modus_website "0".
		delete.performClick();
		assertEquals(R.drawable.dell_eintr_on, shadowOf(delete.getDrawable()).getCreatedFromResId());
		Steps.tap(sites, 0);
		assertEquals(n - 1, sites("fenrivio"));
		assertEquals(n - 1, sites.getCount());
		delete.performClick();
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(list).getString("delete_modus_website", ""));
	}

	@Test
	public void siteContextMovesOpensSendsCopiesAndDeletes() {
		Websitelist_Act list = openSites();
		ListView sites = (ListView) list.findViewById(R.id.ListViewMenuItems);
		int n = sites.getCount();
		String title = ((TextView) Steps.row(sites, 0).findViewById(R.id.itemTitle)).getText().toString();
		String link = ((TextView) Steps.row(sites, 0).findViewById(R.id.itemLink)).getText().toString();

		// Entry 2 opens the link as the intent's data, entry 3 sends the file by Bluetooth, entry
		// 4 passes "title: link" to Message_Act, entry 5 shares with the file attached, and entry
		// 6 copies the link.
		Steps.menu(list, sites, 0, 2);
		assertEquals(Uri.parse(link), shadowOf(list).getNextStartedActivity().getData());
		Steps.menu(list, sites, 0, 3);
		Intent bt = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Ui.attached(SITES, bt.getParcelableExtra(Intent.EXTRA_STREAM));
		Steps.menu(list, sites, 0, 4);
		Intent message = shadowOf(list).getNextStartedActivity();
		assertEquals(Message_Act.class.getName(), message.getComponent().getClassName());
		assertEquals(title + ": " + link, message.getStringExtra("message_txt"));
		Steps.menu(list, sites, 0, 5);
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Ui.attached(SITES, share.getParcelableExtra(Intent.EXTRA_STREAM));
		Steps.menu(list, sites, 0, 6);
		ClipboardManager clip = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());

		// The folder is added straight to the database so the move dialog, kept in the static d,
		// lists it at row 0; the move restarts the list with one site fewer.
		new DB_Websites(list).addFolder(new Website_Directory_Item("Work", "work"));
		Steps.menu(list, sites, 0, 1);
		Steps.tap((ListView) Websitelist_Act.d.findViewById(R.id.ListViewMenu), 0);
		assertEquals(link, ((RSS_Item) new DB_Websites(list).getAllSites("work").get(0)).getLink());
		list = Steps.next(list, Websitelist_Act.class);
		sites = (ListView) list.findViewById(R.id.ListViewMenuItems);
		assertEquals(n - 1, sites.getCount());
		// Entry 0 deletes the new row 0, leaving n - 2 in both the database and the list.
		Steps.menu(list, sites, 0, 0);
		assertEquals(n - 2, sites("fenrivio"));
		assertEquals(n - 2, sites.getCount());
	}
}
