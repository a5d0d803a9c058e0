/*
 * Exercises the note folder screen that Start_Act opens: notes are seeded straight into Db_Note,
 * folders are added through the add dialog, and tests check counts, toasts, started intents, the
 * clipboard and database contents. setUp mounts the SD card and opens the screen once. open()
 * builds it again, so data written after that first open shows. The shared fields dir and folders
 * are read by every helper and must be set again whenever an action restarts the screen.
 */
package com.fenrivio.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Note;
import com.fenrivio.message.Message_Act;
import com.fenrivio.startlite.Browser_Read;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoteTest {

	Start_Act start;
	Note_Directory_Act dir;
	ListView folders;

	@Before
	public void openNoteFolders() {
		Steps.mountSd();
		start = Steps.start();
		open();
	}

	void open() {
		// Steps.open taps the start button and returns the activity it started.
		dir = Steps.open(start, R.id.start_note, Note_Directory_Act.class);
		folders = (ListView) dir.findViewById(R.id.ndirectorylistview);
	}

	// as Browser_Search stores a note picked into a folder
	void saveNote(String title, String cat) {
		new Db_Note(start).addItem(new Note_MyRSS_Item(title, "http://notes.example/" + title, "about " + title,
				"http://notes.example/img.png", "Mon, 03 Jun 2024 14:05:09 +0200", "DeciderItem", cat));
	}

	String count() {
		return ((TextView) dir.findViewById(R.id.ntextcount)).getText().toString();
	}

	int notes(String cat) {
		return new Db_Note(dir).getAllItems(cat).size();
	}

	void addFolder(String name, String key) {
		dir.findViewById(R.id.naddfolder).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.nfoldernametext)).setText(name);
		((EditText) d.findViewById(R.id.nfolderkuerzel)).setText(key);
		d.findViewById(R.id.nsave).performClick();
	}

	@Test
	public void savedNoteShowsInItsFolder() {
		saveNote("Car", "fenrivio");
		saveNote("Bike", "fenrivio");
		// The notes were written after setUp's screen was built, so it is opened again to show
		// them.
		open();
		assertEquals("2", ((TextView) Steps.row(folders, 0).findViewById(R.id.itemCount)).getText().toString());
		Steps.tap(folders, 0);
		Note_MyRSS_Act notes = Steps.next(dir, Note_MyRSS_Act.class);
		ListView list = (ListView) notes.findViewById(R.id.list);
		assertEquals("2", ((TextView) notes.findViewById(R.id.count)).getText().toString());
		// Row 0 is "Bike", the note saved last; row 1, "Car", opens its own link in Browser_Read.
		assertEquals("Bike", ((TextView) Steps.row(list, 0).findViewById(R.id.itemTitle)).getText().toString());
		assertEquals("about Bike", ((TextView) Steps.row(list, 0).findViewById(R.id.itemDescription)).getText().toString());
		Steps.tap(list, 1);
		Intent page = shadowOf(notes).getNextStartedActivity();
		assertEquals(Browser_Read.class.getName(), page.getComponent().getClassName());
		assertEquals("http://notes.example/Car", page.getStringExtra("page_url"));
	}

	@Test
	public void foldersAddSearchAndOpen() {
		// Only the "fenrivio" folder exists at first.
		assertEquals("1", count());
		// An empty name is refused, and so is a new name whose key "fenrivio" already exists;
		// "Work" with key "work" is accepted.
		addFolder("", "x");
		assertEquals(dir.getString(R.string.strFoldernameNotValid), ShadowToast.getTextOfLatestToast());
		addFolder("Work", "fenrivio");
		assertEquals(dir.getString(R.string.strFolderExist), ShadowToast.getTextOfLatestToast());
		addFolder("Work", "work");
		assertEquals(dir.getString(R.string.strFolderAddedToDeci), ShadowToast.getTextOfLatestToast());
		assertEquals("2", count());
		dir.findViewById(R.id.ntextheader).performClick();
		((EditText) dir.findViewById(R.id.nsearch)).setText("wO");
		assertEquals(1, folders.getCount());
		assertEquals("1", count());
		Steps.tap(folders, 0);
		assertEquals("work", shadowOf(dir).getNextStartedActivity().getStringExtra("cat"));
		dir.findViewById(R.id.ninfo).performClick();
		assertEquals(dir.getString(R.string.help), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		dir.findViewById(R.id.nbackhome).performClick();
		assertEquals(Start_Act.class.getName(), shadowOf(dir).getNextStartedActivity().getComponent().getClassName());
		// The options menu has six entries, and choosing menu_home starts MyRSSList_Act.
		assertEquals(6, Steps.options(dir, R.id.menu_home).size());
		assertEquals("com.fenrivio.rssmodel.MyRSSList_Act", shadowOf(dir).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backupAndRestoreNoteDb() {
		dir.findViewById(R.id.nbackup).performClick();
		// The negative button saves the one-folder state; the folder added afterwards is gone once
		// the positive button restores it and restarts the screen.
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		addFolder("Work", "work");
		dir.findViewById(R.id.nbackup).performClick();
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		Note_Directory_Act again = Steps.next(dir, Note_Directory_Act.class);
		assertEquals(1, ((ListView) again.findViewById(R.id.ndirectorylistview)).getCount());
	}

	@Test
	public void contextMovesAddsSendsAndDeletes() {
		saveNote("Car", "fenrivio");
		// Entry 2 on the folder adds an entry to Db_MFDirectory, whose item count becomes 1.
		Steps.menu(dir, folders, 0, 2);
		assertEquals(1, new Db_MFDirectory(dir).getItemCount());

		Steps.menu(dir, folders, 0, 3);
		Intent message = shadowOf(dir).getNextStartedActivity();
		assertEquals(Message_Act.class.getName(), message.getComponent().getClassName());
		// Each note becomes "title: description / link / image / date" followed by a newline;
		// entry 4 then puts the same line in the mail text and on the clipboard.
		String line = "Car: about Car / http://notes.example/Car / http://notes.example/img.png / Mon, 03 Jun 2024 14:05:09 +0200\n";
		assertEquals(line, message.getStringExtra("message_txt"));
		Steps.menu(dir, folders, 0, 4);
		Intent mail = shadowOf(dir).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(line));
		ClipboardManager clip = (ClipboardManager) dir.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(mail.getStringExtra(Intent.EXTRA_TEXT), clip.getPrimaryClip().getItemAt(0).getText().toString());

		addFolder("Work", "work");
		// After "Work" is added, "fenrivio" is row 1; entry 1 opens the move dialog kept in the
		// static d, and row 0 there is "work".
		Steps.menu(dir, folders, 1, 1);
		Steps.tap((ListView) Note_Directory_Act.d.findViewById(R.id.ndirectorylistview), 0);
		assertEquals(1, notes("work"));
		assertEquals(0, notes("fenrivio"));
		// The move restarts the screen, so dir and folders are read again.
		dir = Steps.next(dir, Note_Directory_Act.class);
		folders = (ListView) dir.findViewById(R.id.ndirectorylistview);
		// Row 0 is now "work"; entry 0 deletes it along with its note, leaving one folder.
		Steps.menu(dir, folders, 0, 0);
		assertEquals(0, notes("work"));
		assertEquals("1", count());
	}
}
