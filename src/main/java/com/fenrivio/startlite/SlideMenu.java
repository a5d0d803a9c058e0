/*
 * Builds a left-side sliding menu attached to an activity, with one row per label of the slidemenu
 * array. A tap closes the menu and starts the screen at the same index in targets, passing the
 * start address as page_url. setSlideMenu finds that menu again as the first child of the
 * activity's content view and closes it. Labels and targets must keep the same order, and a label
 * without a target throws on tap, since the row position indexes targets directly.
 */
package com.fenrivio.startlite;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrivio.decision.DecisionTree_Act;
import com.fenrivio.decision.Model_Act;
import com.fenrivio.decision.Result_Act;
import com.fenrivio.list.List_Directory_Act;
import com.fenrivio.message.Message_Act;
import com.fenrivio.mood.Mood_Directory_Act;
import com.fenrivio.note.Note_Directory_Act;
import com.fenrivio.pref.Preferences_Frag_Act;
import com.fenrivio.push.PushInfo_Act;
import com.fenrivio.research.Website_Directory_Act;
import com.fenrivio.rss.Infolist_Act;
import com.fenrivio.rss.RSSATOM_Directory_Act;
import com.fenrivio.rss.Source_Act;
import com.fenrivio.rssmodel.Model_Directory_Act;
import com.fenrivio.rssmodel.MyRSSList_Act;
import com.fenrivio.snake.Snake_Act;
import com.fenrivio.todo.ToDo_Directory_Act;
import com.fenrivio.wave.Wave_Directory_Act;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Sliding menu of every screen: the app's areas as MenuAdapter rows (labels from the array
 * slidemenu, icons by position), each row opens its screen.
 */
public class SlideMenu {

	// Ziel je Zeile, in der Reihenfolge von R.array.slidemenu; das Bild ist MenuAdapter.imgid[Zeile]
	static final Class<?>[] targets = { Start_Act.class, DecisionTree_Act.class, Model_Act.class,
			Result_Act.class, Infolist_Act.class, RSSATOM_Directory_Act.class, MyRSSList_Act.class,
			Model_Directory_Act.class, Website_Directory_Act.class, Note_Directory_Act.class,
			ToDo_Directory_Act.class, Snake_Act.class, Message_Act.class, Wave_Directory_Act.class,
			Mood_Directory_Act.class, List_Directory_Act.class, Preferences_Frag_Act.class,
			PushInfo_Act.class, Browser_Infobox.class, Source_Act.class };

	/**
	 * Public so createSlideMenu can hand back the menu the constructor has built and attached.
	 */
	public SlidingMenu menu;

	public SlideMenu(final Activity act) {
		menu = new SlidingMenu(act);
		menu.setMode(SlidingMenu.LEFT);
		// TOUCHMODE_MARGIN opens the menu only by a swipe from the screen edge, so other swipes
		// still reach the screen's own views.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		// SLIDING_CONTENT wraps the activity's content view in the menu; this is why setSlideMenu
		// finds a SlidingMenu as the first child of android.R.id.content.
		menu.attachToActivity(act, SlidingMenu.SLIDING_CONTENT);

		String[] labels = act.getResources().getStringArray(R.array.slidemenu);
		ArrayList<MenuAdapterDetails> rows = new ArrayList<MenuAdapterDetails>();
		for (int i = 0; i < labels.length; i++) {
			MenuAdapterDetails row = new MenuAdapterDetails(labels[i], "");
			row.setId("");
			// Image numbers count from 1 while rows count from 0.
			row.setImageNumber(i + 1);
			rows.add(row);
		}
		ListView list = new ListView(act);
		list.setBackgroundColor(0xff053667);
		list.setAdapter(new MenuAdapter(act, rows));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The menu closes before the new screen starts, so it is shut when the user comes
				// back here.
				menu.showContent();
				// The row position picks the target: row 3 opens Result_Act. Every target gets the
				// same page_url extra.
				Intent intent = new Intent(act, targets[position]);
				intent.putExtra("page_url", Settings.Website_Startadress);
				act.startActivity(intent);
			}
		});
		menu.setMenu(list);
	}

	public static SlidingMenu createSlideMenu(Activity act) {
		// The SlideMenu wrapper is not kept; its listener still reaches the menu through the
		// field.
		return new SlideMenu(act).menu;
	}

	// Beim Zurückkehren auf den Bildschirm ist das Menü zu
	public static void setSlideMenu(Activity act) {
		// The first child is a SlidingMenu only after createSlideMenu ran for this activity;
		// otherwise nothing happens.
		View content = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		if (content instanceof SlidingMenu) {
			((SlidingMenu) content).showContent();
		}
	}
}
