package com.fenrivio.snake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;
import com.fenrivio.startlite.Start_Act;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Snake_Act from Start_Act's snake button. */
@RunWith(RobolectricTestRunner.class)
public class SnakeActTest {

	static final int B = 24; // block size: the width of drawable body
	Start_Act start;
	Snake_Act act;
	SnakeModel model;
	List<SnakeBody> snake;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		Settings.Calc_ok = 0;
		start = Steps.start();
		prefs = PreferenceManager.getDefaultSharedPreferences(start);
		act = Steps.open(start, R.id.start_snake, Snake_Act.class);
		model = act.sModel;
		snake = model.getSnakeBlocks();
		// The host's SurfaceView has no surface to lock, so surfaceCreated learns no size and its
		// game loop draws nothing: the test sizes the model as surfaceCreated does for a 240 x 240
		// surface and runs the loop's steps itself (tick).
		model.init(10 * B, 10 * B, B);
	}

	// one step of Snake_Act.GameLoop: draw, check the tail, move; false once the game is over
	boolean tick() throws Exception {
		Method draw = Snake_Act.class.getDeclaredMethod("doDraw", Canvas.class);
		draw.setAccessible(true);
		draw.invoke(act, new Canvas(Bitmap.createBitmap(10 * B, 10 * B, Bitmap.Config.ARGB_8888)));
		Steps.idle();
		boolean running = !model.isTailTouch();
		model.updateSnake();
		return running;
	}

	// a finger on the surface, dx/dy blocks away from the head
	void touch(int dx, int dy) {
		SnakeBody head = snake.get(0);
		act.findViewById(R.id.surface).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				head.x_loc + B / 2 + dx * B, head.y_loc + B / 2 + dy * B, 0));
	}

	// steers the head to the food: one step on, along its row to the food's column, then up or
	// down to it
	void eat() throws Exception {
		int length = snake.size();
		assertTrue(tick());
		SnakeBody food = model.getEatBlock();
		while (snake.size() == length) {
			SnakeBody head = snake.get(0);
			if (head.x_loc != food.x_loc) {
				touch(food.x_loc > head.x_loc ? 1 : -1, 0); // turns sideways when going up or down
			} else {
				touch(0, food.y_loc > head.y_loc ? 1 : -1);
			}
			assertTrue(tick());
		}
	}

	@Test
	public void snakeMovesEatsScoresAndKeepsTheBestScore() throws Exception {
		SnakeBody head = snake.get(0);
		int x = head.x_loc;
		assertTrue(tick());
		assertEquals(x + B, head.x_loc); // it starts moving right
		assertEquals(x, snake.get(1).x_loc);

		act.findViewById(R.id.pause).performClick();
		assertTrue(act.mPaused);
		act.findViewById(R.id.pause).performClick();
		assertFalse(act.mPaused);

		eat();
		assertEquals(4, snake.size());
		tick();
		assertEquals(act.getString(R.string.score) + " 10", ((TextView) act.findViewById(R.id.txtScore)).getText().toString());
		act.onBackPressed();
		assertEquals("10", prefs.getString("score", ""));

		Snake_Act again = Steps.open(start, R.id.start_snake, Snake_Act.class);
		assertEquals("Max: 10", ((TextView) again.findViewById(R.id.lastscore)).getText().toString());
	}

	@Test
	public void gameEndsWhenTheHeadTouchesTheTail() throws Exception {
		eat();
		eat();
		assertEquals(5, snake.size());
		touch(1, 0); // sideways, if it was going up or down
		tick();
		touch(0, 1); // then round in a small square: down, left, up, right ...
		boolean running = tick();
		int[][] turns = { { -1, 0 }, { 0, -1 }, { 1, 0 }, { 0, 1 } };
		for (int i = 0; running && i < 8; i++) {
			touch(turns[i % 4][0], turns[i % 4][1]);
			running = tick();
		}
		assertFalse(running);
	}

	@Test
	public void restartCountsAndAsksTheSumAfterTenRestarts() {
		prefs.edit().putString("score", "50").commit();
		act.findViewById(R.id.repeat).performClick();
		assertEquals(2, prefs.getInt("snake_owl", 0));
		assertEquals("50", prefs.getString("score", "")); // a lower score keeps the best
		Intent restart = shadowOf(act).getNextStartedActivity();
		assertEquals(Snake_Act.class.getName(), restart.getComponent().getClassName());

		prefs.edit().putInt("snake_owl", 11).commit();
		Snake_Act game = Robolectric.buildActivity(Snake_Act.class, restart).setup().get();
		game.findViewById(R.id.repeat).performClick();
		assertNull(shadowOf(game).getNextStartedActivity()); // the trial's sum instead
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.valueinput) != null);
		assertEquals(11, prefs.getInt("snake_owl", 0));
	}
}
