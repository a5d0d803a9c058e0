package com.fenrivio.startlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.push.PushInfo_Act;
import com.fenrivio.research.Website_Directory_Act;
import com.fenrivio.rss.Infolist_Act;
import com.fenrivio.snake.Snake_Act;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SlideMenuTest {

	/** The sliding menu attached to a screen: the root of its content. */
	static SlidingMenu attached(Activity act) {
		View root = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(act.getClass().getSimpleName(), root instanceof SlidingMenu);
		return (SlidingMenu) root;
	}

	static ListView rows(SlidingMenu menu) {
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (menu.getChildAt(i) instanceof ListView) {
				return (ListView) menu.getChildAt(i);
			}
		}
		throw new AssertionError("no menu list");
	}

	// the start screen's menu lists the areas; every row opens its screen, and the screens
	// that call SlideMenu get the menu too
	@Test
	public void everyRowOpensItsScreen() {
		Start_Act act = Steps.start();
		SlidingMenu menu = attached(act);
		assertSame(menu, Start_Act.menu);
		ListView list = rows(menu);
		String[] labels = act.getResources().getStringArray(R.array.slidemenu);
		assertEquals(labels.length, list.getCount());

		List<Class<?>> opened = new ArrayList<Class<?>>();
		List<Class<?>> noMenu = Arrays.<Class<?>>asList(Browser_Infobox.class, Snake_Act.class);
		for (int i = 0; i < list.getCount(); i++) {
			View row = Steps.row(list, i);
			assertEquals(labels[i], ((TextView) row.findViewById(R.id.item_Category)).getText().toString());
			assertTrue(((ImageView) row.findViewById(R.id.item_Image)).getDrawable() != null);
			menu.showMenu();
			list.performItemClick(row, i, i);
			assertFalse(menu.isMenuShowing());
			Class<? extends Activity> target = SlideMenu.targets[i].asSubclass(Activity.class);
			Activity screen = Steps.next(act, target);
			if (!noMenu.contains(target)) {
				assertEquals(labels.length, rows(attached(screen)).getCount());
			}
			opened.add(target);
		}
		assertTrue(opened.containsAll(Arrays.asList(Website_Directory_Act.class, Browser_Infobox.class, PushInfo_Act.class)));
	}

	/** A finger on the screen of act moving from x to x2 (at y 200), as the window gets it. */
	static void swipe(Activity act, float x, float x2) {
		long now = SystemClock.uptimeMillis();
		act.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 200, 0));
		act.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (x + x2) / 2, 200, 0));
		act.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, 200, 0));
		Steps.idle();
	}

	// A swipe from the left edge opens the menu, a touch on the content beside it closes it; its
	// labels are light on its dark list, and a tapped row opens its screen
	@Test
	public void swipeFromTheLeftEdgeOpensTheMenu() {
		Start_Act act = Steps.start();
		SlidingMenu menu = attached(act);
		swipe(act, 100, 250);
		assertFalse(menu.isMenuShowing()); // not from the edge
		swipe(act, 2, 200);
		assertTrue(menu.isMenuShowing());
		swipe(act, 300, 300);
		assertFalse(menu.isMenuShowing());

		swipe(act, 2, 200);
		ListView list = rows(menu);
		View row = Steps.row(list, 8);
		int label = ((TextView) row.findViewById(R.id.item_Category)).getCurrentTextColor();
		int back = ((ColorDrawable) list.getBackground()).getColor();
		assertTrue(Color.luminance(label) - Color.luminance(back) > 0.5);
		list.performItemClick(row, 8, 8);
		Steps.next(act, Website_Directory_Act.class);
	}

	// The news list's menu button opens the menu; coming back to a screen closes it
	@Test
	public void menuButtonTogglesAndResumeCloses() {
		Steps.start();
		ActivityController<Infolist_Act> c = Robolectric.buildActivity(Infolist_Act.class).setup();
		assertSame(attached(c.get()), Infolist_Act.menu);
		c.get().findViewById(R.id.slidingmenu_icon).performClick();
		assertTrue(Infolist_Act.menu.isMenuShowing());
		c.pause().resume();
		assertFalse(Infolist_Act.menu.isMenuShowing());
	}
}
