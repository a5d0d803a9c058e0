/*
 * Tests Modellist_Act, the models of one folder, opened by tapping folder row 0, fenrivio, in
 * Model_Directory_Act. The tests take list row 0 to be the first model stored for the folder.
 * Delete mode persists in the preference delete_modus_modellist_d and the model count in
 * modelcount. Context items go through Steps.menu, and moving a model relaunches the screen, so
 * screen and list are read again.
 */
package com.fenrivio.rssmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Model;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.decision.Model_Act;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.message.Message_Act;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModelListTest {

	/**
	 * SD-relative path of the file that the send, message and share items write and attach.
	 */
	static final String MODEL = "FenriVio/Decision_Premium/Model/model.txt";

	Modellist_Act screen;
	ListView list;

	@Before
	public void openFenrivioModels() {
		Steps.mountSd();
		// pendingRestart is static, so it is cleared before each test.
		Modellist_Act.pendingRestart = 0;
		Start_Act start = Steps.start();
		shadowOf(start).clickMenuItem(R.id.menu_edit);
		Model_Act models = Steps.next(start, Model_Act.class);
		Model_Directory_Act dir = Steps.open(models, R.id.model_directory, Model_Directory_Act.class);
		// Row 0 is the seeded fenrivio folder, the only one at this point.
		Steps.tap((ListView) dir.findViewById(R.id.rssDirectoryList), 0);
		screen = Steps.next(dir, Modellist_Act.class);
		list = (ListView) screen.findViewById(R.id.mf_listView);
	}

	/**
	 * Models of a folder in database order; element 0 is matched with list row 0.
	 */
	List<Model_Item> stored(String cat) {
		return new Db_MFDirectory(screen).getAllModels(cat);
	}

	String count() {
		return ((TextView) screen.findViewById(R.id.model_count)).getText().toString();
	}

	@Test
	public void modelOpensInDecisionTree() {
		Model_Item first = stored("fenrivio").get(0);
		assertEquals(String.valueOf(list.getCount()), count());
		screen.findViewById(R.id.info_image_Button).performClick();
		assertEquals(screen.getString(R.string.help), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		screen.findViewById(R.id.start_image_button).performClick();
		assertEquals(Start_Act.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// The menu_home options menu holds six items and starts MyRSSList_Act.
		assertEquals(6, Steps.options(screen, R.id.menu_home).size());
		assertEquals(MyRSSList_Act.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		Steps.tap(list, 0);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(Integer.parseInt(first.getModelId()), open.getIntExtra("id", 0));
		assertEquals(1, open.getIntExtra("frommodel", 0));
		DecisionTree_Act tree = Robolectric.buildActivity(DecisionTree_Act.class, open).setup().get();
		assertEquals(first.getZiel(), ((EditText) tree.findViewById(R.id.goal)).getText().toString());
	}

	@Test
	public void deleteModeRemovesTappedModel() {
		int n = list.getCount();
		ImageButton toggle = (ImageButton) screen.findViewById(R.id.delete_mode_toggle_b);
		toggle.performClick();
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(screen).getString("delete_modus_modellist_d", ""));
		Steps.tap(list, 0);
		assertEquals(n - 1, stored("fenrivio").size());
		assertEquals(String.valueOf(n - 1), count());
		assertEquals(String.valueOf(n - 1), PreferenceManager.getDefaultSharedPreferences(screen).getString("modelcount", ""));
		// a new screen shows the mode the switch set
		Modellist_Act again = Robolectric.buildActivity(Modellist_Act.class, screen.getIntent()).setup().get();
		// A new screen built from the same intent reads the stored mode and shows the on icon;
		// another click switches it to the off icon.
		ImageButton shown = (ImageButton) again.findViewById(R.id.delete_mode_toggle_b);
		assertEquals(R.drawable.ic_action_delmodus_on, shadowOf(shown.getDrawable()).getCreatedFromResId());
		shown.performClick();
		assertEquals(R.drawable.ic_action_delmodus, shadowOf(shown.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void searchFiltersByGoal() {
		String goal = stored("fenrivio").get(2).getZiel();
		screen.findViewById(R.id.title_headline).performClick();
		EditText search = (EditText) screen.findViewById(R.id.searchText);
		assertEquals(View.VISIBLE, search.getVisibility());
		search.setText(goal.toUpperCase());
		assertTrue(list.getCount() >= 1);
		assertEquals(String.valueOf(list.getCount()), count());
		// Row 0 shows the goal in mf_date_element.
		assertEquals(goal, ((TextView) Steps.row(list, 0).findViewById(R.id.mf_date_element)).getText().toString());
	}

	@Test
	public void contextRemovesEditsUrlMovesAndLoads() {
		Model_Item first = stored("fenrivio").get(0);
		int n = list.getCount();
		Steps.menu(screen, list, 0, 1);
		Dialog url = ShadowDialog.getLatestDialog();
		url.findViewById(R.id.dialog_ok_image_Button).performClick();
		assertEquals(screen.getString(R.string.model_url_error), ShadowToast.getTextOfLatestToast());
		((EditText) url.findViewById(R.id.custom_url_e_id)).setText("http://models.example/car");
		url.findViewById(R.id.dialog_ok_image_Button).performClick();
		assertEquals("http://models.example/car", new Db_MFDirectory(screen).getURL(first.getModelId()));

		int analysis = new Db_Model(screen).getModelsCount();
		// Item 3 adds exactly one model to the analysis set of Db_Model.
		Steps.menu(screen, list, 0, 3);
		assertEquals(analysis + 1, new Db_Model(screen).getModelsCount());

		// Item 4 stores the model as an item titled with its goal, in category "Model".
		Steps.menu(screen, list, 0, 4);
		RssItem item = (RssItem) new Db_MFDirectory(screen).getAllItems().get(0);
		assertEquals(first.getZiel(), item.getTitle());
		assertEquals("Model", item.getCategory());

		// The target folder is added straight to the database; item 2 then moves the model into
		// the folder tapped in the static dialog.
		new Db_MFDirectory(screen).addFolder(new RSSATOM_Directory_Item("Work", "work"));
		Steps.menu(screen, list, 0, 2);
		Steps.tap((ListView) Modellist_Act.dialog.findViewById(R.id.dialog_listView), 0);
		assertEquals(first.getModelId(), stored("work").get(0).getModelId());

		// The move relaunches the screen one row shorter; item 0 then deletes the new row 0,
		// leaving n - 2 stored.
		screen = Steps.next(screen, Modellist_Act.class);
		list = (ListView) screen.findViewById(R.id.mf_listView);
		assertEquals(n - 1, list.getCount());
		Steps.menu(screen, list, 0, 0);
		assertEquals(n - 2, stored("fenrivio").size());
		assertEquals(String.valueOf(n - 2), count());
	}

	/**
	 * Item 5 sends MODEL through the Bluetooth package and item 6 through Message_Act. Item 7
	 * shares after asking: the negative answer attaches the file and puts the goal in the text,
	 * and the positive one sends no file.
	 */
	@Test
	public void bluetoothMessageAndShareAttachTheWrittenFile() {
		Model_Item first = stored("fenrivio").get(0);
		// The message text is goal, criteria and alternatives joined by '*' in angle brackets,
		// with an empty URL after '|'.
		String line = "<" + first.getZiel() + "*" + first.getKriterien() + "*" + first.getAlternativen() + "|>";
		File written = Steps.sd(MODEL);

		Steps.menu(screen, list, 0, 5);
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.android.bluetooth", send.getPackage());
		Ui.attached(MODEL, send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Deleting the file before each item shows that each item writes it anew.
		written.delete();
		Steps.menu(screen, list, 0, 6);
		Intent message = shadowOf(screen).getNextStartedActivity();
		assertEquals(Message_Act.class.getName(), message.getComponent().getClassName());
		assertEquals(line, message.getStringExtra("message_txt"));
		Ui.attached(MODEL, message.getStringExtra("file_url_fl"));

		written.delete();
		Steps.menu(screen, list, 0, 7);
		Steps.press(DialogInterface.BUTTON_NEGATIVE);
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Ui.attached(MODEL, share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(first.getZiel()));

		Steps.menu(screen, list, 0, 7);
		Steps.press(DialogInterface.BUTTON_POSITIVE);
		share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
