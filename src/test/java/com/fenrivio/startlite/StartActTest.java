/*
 * Robolectric tests that drive Start_Act, the home screen, through Steps.start() and check it from
 * the outside: seeding of databases and preferences on a first start, the six grid tiles, the side
 * buttons, the options menu, a stored language and the two-step back press. Settings.Calc_ok and
 * DecisionTree_Act.counterid are statics that outlive a single test, so they are reset before each
 * one. The JVM default locale is put back after each test, because the language test changes it
 * and later tests would otherwise run under French. Each navigation check clicks a view, then
 * hands the expected activity class to Steps.next.
 */
package com.fenrivio.startlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Model;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.decision.Model_Act;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.decision.Result_Act;
import com.fenrivio.list.List_Directory_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.mood.Mood_Act;
import com.fenrivio.note.Note_Directory_Act;
import com.fenrivio.pref.Preferences_Frag_Act;
import com.fenrivio.research.Website_Directory_Item;
import com.fenrivio.rss.Infolist_Act;
import com.fenrivio.rssmodel.MyRSSList_Act;
import com.fenrivio.snake.Snake_Act;
import com.fenrivio.todo.ToDo_Act;
import com.fenrivio.wave.Wave_Act;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActTest {

	/**
	 * Captured when the test instance is built, before the test body runs, so restoreLocale can
	 * undo any Locale.setDefault that Start_Act performs.
	 */
	private final Locale locale = Locale.getDefault();

	@Before
	public void reset() {
		Settings.Calc_ok = 0;
		// Starting from 5 lets tilesOpenTheirScreens and optionsMenuItemsOpenTheirScreens see it
		// drop to 0, which only happens once DecisionTree_Act has been opened.
		DecisionTree_Act.counterid = 5;
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** The info page on top shows the help text of the given string. */
	static void assertInfo(Context c, int text) {
		// Both checks are needed: the latest dialog must still be showing, and Steps.info must
		// return the text of the given string resource.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(c.getString(text), Steps.info());
	}

	// the first start seeds the databases and the defaults, a second start does not seed again
	@Test
	public void firstStartSeedsOnceAndShowsModelCount() {
		Start_Act act = Steps.start();
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(act);
		assertEquals("1", ((TextView) act.findViewById(R.id.start_count_modeldatas)).getText().toString());
		assertEquals(1, p.getInt("modelcountfirsttime", 0));
		// The defaults passed to getInt here are the opposite of the expected values, so each
		// check fails if the key was never written at all.
		assertEquals(0, p.getInt("md_tv", 1));
		assertEquals("0", p.getString("cachetime", null));
		assertEquals(Settings.Website_Startadress, p.getString("browser_startsite", null));
		assertFalse(p.getString("fenrivio_nr", "").isEmpty());
		assertSeeded(act);

		// A second start runs against the same preferences and databases, and assertSeeded then
		// sees the same counts again, so seeding did not run twice.
		Start_Act again = Steps.start();
		assertSeeded(again);
		// The first start leaves md_tv at 0, and the second sets it to 1.
		assertEquals(1, p.getInt("md_tv", 0));
		assertEquals("1", ((TextView) again.findViewById(R.id.start_count_modeldatas)).getText().toString());
	}

	/**
	 * Expected seed: one start model, one decision directory holding ten models, 30 RSS sites, one
	 * RSS/Atom directory with 30 feeds, and a website directory "fenrivio" with 10 search clients.
	 */
	private static void assertSeeded(Context c) {
		List<Model_Item> start = new Db_Model(c).getAllModels();
		assertEquals(1, start.size());
		assertEquals(c.getResources().getStringArray(R.array.model_project)[0], start.get(0).getZiel());
		Db_MFDirectory mf = new Db_MFDirectory(c);
		assertEquals(1, mf.getAllDirectories().size());
		List<Model_Item> models = mf.getAllModels("fenrivio");
		assertEquals(10, models.size());
		String[] last = c.getResources().getStringArray(R.array.model_item10);
		// The first model returned matches model_item10, the last of the seeded arrays, so the
		// list comes back newest first.
		assertEquals(last[0], models.get(0).getZiel());
		assertEquals(last[4], models.get(0).getAnzahlKriterien());
		assertEquals(30, new Db_RSS(c).getAllSites().size());
		Db_RSSATOM ra = new Db_RSSATOM(c);
		assertEquals(1, ra.getAllDirectories().size());
		assertEquals(30, ra.getRSSATOMCount("fenrivio"));
		DB_Websites web = new DB_Websites(c);
		assertEquals("fenrivio", ((Website_Directory_Item) web.getAllDirectories().get(0)).getCat());
		assertEquals(10, web.getSearchClientCount("fenrivio"));
	}

	// the six tiles; tile 0 shows the trial page (Info 39), the others open their screens
	@Test
	public void tilesOpenTheirScreens() {
		Start_Act act = Steps.start();
		GridView grid = (GridView) act.findViewById(R.id.grid);
		assertEquals(6, grid.getAdapter().getCount());
		TextView label = (TextView) Steps.row(grid, 3).findViewById(R.id.txtViewStart_Title1);
		assertEquals(act.getString(R.string.main_decitree), label.getText().toString());
		// A click on position 0 passes a null view. It shows the trial page (helptxt32) with its
		// social view, and starts no activity.
		grid.performItemClick(null, 0, 0);
		assertInfo(act, R.string.helptxt32);
		assertTrue(Info.socialfriends.isShown());
		assertEquals(null, shadowOf(act).getNextStartedActivity());

		// Tile i + 1 opens targets[i], so the order here must follow the grid order.
		Class<?>[] targets = { Wave_Act.class, Infolist_Act.class, DecisionTree_Act.class, ToDo_Act.class, Mood_Act.class };
		for (int i = 0; i < targets.length; i++) {
			grid.performItemClick(null, i + 1, i + 1);
			Steps.next(act, targets[i].asSubclass(Activity.class));
		}
		assertEquals(0, DecisionTree_Act.counterid);
	}

	// about shows Info 1; snake, note, message and list open their screens
	@Test
	public void buttonsOpenTheirScreens() {
		Start_Act act = Steps.start();
		act.findViewById(R.id.start_act_about).performClick();
		assertInfo(act, R.string.helptxt);

		// buttons[i] opens targets[i], so the two arrays must stay the same length and in the same
		// order.
		int[] buttons = { R.id.start_snake, R.id.start_note, R.id.start_message, R.id.start_list };
		Class<?>[] targets = { Snake_Act.class, Note_Directory_Act.class, Message_Act.class, List_Directory_Act.class };
		for (int i = 0; i < buttons.length; i++) {
			act.findViewById(buttons[i]).performClick();
			Steps.next(act, targets[i].asSubclass(Activity.class));
		}
	}

	// each item of the options menu opens its screen through LitleMenu
	@Test
	public void optionsMenuItemsOpenTheirScreens() {
		Start_Act act = Steps.start();
		// A PopupMenu supplies a real Menu instance that onCreateOptionsMenu can inflate into
		// without a toolbar.
		Menu menu = new PopupMenu(act, null).getMenu();
		act.onCreateOptionsMenu(menu);
		int[] ids = { R.id.menu_home, R.id.menu_edit, R.id.menu_rss, R.id.menu_evaluation, R.id.menu_decision, R.id.menu_pref };
		Class<?>[] targets = { MyRSSList_Act.class, Model_Act.class, Infolist_Act.class, Result_Act.class,
				DecisionTree_Act.class, Preferences_Frag_Act.class };
		// Checking the size first means any item added to the menu without a matching target makes
		// this test fail.
		assertEquals(ids.length, menu.size());
		for (int i = 0; i < ids.length; i++) {
			assertTrue(act.onOptionsItemSelected(menu.findItem(ids[i])));
			Steps.next(act, targets[i].asSubclass(Activity.class));
		}
		assertEquals(0, DecisionTree_Act.counterid);
	}

	// a stored language is applied when the screen resumes, and the screen is rebuilt in it
	@Test
	public void storedLanguageSwitchesLocaleOnResume() {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
		// The value "4" stands for French, as the assertions below show. It is committed before
		// the activity is built so that the first resume already applies it.
		p.edit().putString("languagePref", "4").commit();
		ActivityController<Start_Act> c = Robolectric.buildActivity(Start_Act.class).setup();
		assertEquals("fr", Locale.getDefault().getLanguage());
		assertEquals("fr", c.get().getResources().getConfiguration().locale.getLanguage());
		// The grid still holds six tiles after the screen is rebuilt in the new language.
		assertEquals(6, ((GridView) c.get().findViewById(R.id.grid)).getAdapter().getCount());
		// 1: the system's language
		p.edit().putString("languagePref", "1").commit();
		c.pause().resume();
		// Under this runner the system language is English, so "1" brings the default locale back
		// to "en" on the next resume.
		assertEquals("en", Locale.getDefault().getLanguage());
	}

	// the first back press warns, the second leaves
	@Test
	public void backWarnsOnceThenLeaves() {
		Start_Act act = Steps.start();
		act.onBackPressed();
		assertEquals(act.getString(R.string.finish), ShadowToast.getTextOfLatestToast());
		// ShadowProcess only records a kill, so the JVM keeps running. The first back press shows
		// the finish toast and records nothing.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		act.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
