package com.fenrivio.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.startlite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Memory_Act, which Start_Act's first tile keeps behind the trial check (StartActTest). */
@RunWith(RobolectricTestRunner.class)
public class MemoryActTest {

	Memory_Act act;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		// The level spinner resets itself to its prompt from its own listener; Robolectric's
		// default spinner would call the listener again at once, a real spinner does not.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void tearDown() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	// The tile's trial check stays in force, so the game is started here the way the app would
	// start it past that check: Memory_Act built directly.
	void startGame() {
		act = Robolectric.buildActivity(Memory_Act.class).setup().get();
		prefs = PreferenceManager.getDefaultSharedPreferences(act);
	}

	TableLayout board() {
		return (TableLayout) ((TableRow) act.findViewById(R.id.memory_tr)).getChildAt(0);
	}

	String text(int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	// turns two cards and waits for the game's delayed comparison (1.3 s timer)
	void turn(View a, View b) throws Exception {
		a.performClick();
		b.performClick();
		Thread.sleep(1400);
		Steps.idle();
	}

	// finds every pair at the first try on the 4 x 4 board
	void playPerfectly() throws Exception {
		for (int value = 0; value < 8; value++) {
			View first = null;
			for (int id = 0; id < 400; id++) {
				if (id % 100 < 4 && act.tiles[id / 100][id % 100] == value) {
					View card = board().findViewById(id);
					if (first == null) {
						first = card;
					} else {
						turn(first, card);
						assertEquals(View.INVISIBLE, card.getVisibility());
						break;
					}
				}
			}
		}
	}

	@Test
	public void levelsBuildTheirBoardsAndAPerfectGameIsTheBest() throws Exception {
		startGame();
		int[][] sizes = { { 4, 4 }, { 4, 5 }, { 4, 6 }, { 5, 6 }, { 6, 6 } }; // columns x rows
		Spinner level = (Spinner) act.findViewById(R.id.spinner1);
		for (int i = 5; i >= 1; i--) {
			level.setSelection(i);
			Steps.idle();
			assertEquals(sizes[i - 1][1], board().getChildCount());
			assertEquals(sizes[i - 1][0], ((TableRow) board().getChildAt(0)).getChildCount());
			assertEquals(0, level.getSelectedItemPosition());
		}
		playPerfectly();
		assertEquals("8", prefs.getString("score4_4memory", ""));
		assertEquals("Min: 8", text(R.id.tb2));
	}

	@Test
	public void wrongPairTurnsBackAndAWorseGameKeepsTheBest() throws Exception {
		startGame();
		prefs.edit().putString("score4_4memory", "5").commit();
		level1();
		View a = board().findViewById(0);
		int id = 1;
		while (act.tiles[id / 100][id % 100] == act.tiles[0][0]) {
			id = id % 100 < 3 ? id + 1 : id + 97;
		}
		View b = board().findViewById(id);
		turn(a, b);
		assertEquals(View.VISIBLE, a.getVisibility());
		assertEquals(act.memory_img, b.getBackground());
		assertEquals(act.getString(R.string.game_score) + ": 1", text(R.id.tb));
		playPerfectly();
		assertEquals("5", prefs.getString("score4_4memory", ""));
		assertEquals("Min: 5", text(R.id.tb2));
	}

	@Test
	public void everyImageCanLandOnTheFirstCard() {
		startGame();
		boolean other = false;
		for (int game = 0; game < 40 && !other; game++) {
			level1();
			other = act.tiles[0][0] != 7;
		}
		assertTrue(other);
	}

	void level1() {
		((Spinner) act.findViewById(R.id.spinner1)).setSelection(1);
		Steps.idle();
	}
}
