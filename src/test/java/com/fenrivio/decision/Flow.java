package com.fenrivio.decision;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The joins a user follows: Start_Act's tile 3, then the screen each click starts. */
final class Flow {

	static Start_Act start() {
		dalvik.system.CloseGuard.setReporter((message, site) -> { }); // the app leaves cursors open
		return Robolectric.buildActivity(Start_Act.class).setup().get();
	}

	static DecisionTree_Act decisionTree() {
		Start_Act start = start();
		GridView grid = (GridView) start.findViewById(R.id.grid);
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
		return next(start, DecisionTree_Act.class);
	}

	/** The model list from Start_Act's options menu; a tap on the first row opens it. */
	static DecisionTree_Act firstModel() {
		Start_Act start = start();
		shadowOf(start).clickMenuItem(R.id.menu_edit);
		Model_Act list = next(start, Model_Act.class);
		ListView lv = (ListView) list.findViewById(R.id.listview_small);
		tap(lv, 0);
		return next(list, DecisionTree_Act.class);
	}

	static <T extends Activity> T click(Activity a, int id, Class<T> type) {
		a.findViewById(id).performClick();
		return next(a, type);
	}

	static void bar(Activity a, int id, int progress) {
		((SeekBar) a.findViewById(id)).setProgress(progress);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Builds the screen that the last click on {@code from} started. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Presses a button of the alert dialog shown last and lets its handler run. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses item {@code itemId} of the context menu of row {@code pos}. */
	static void contextItem(Activity a, ListView lv, int pos, int itemId) {
		final AdapterView.AdapterContextMenuInfo info =
				new AdapterView.AdapterContextMenuInfo(lv.getAdapter().getView(pos, null, lv), pos, pos);
		a.onContextItemSelected(new RoboMenuItem(itemId) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
	}

	static void tap(ListView lv, int pos) {
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	static String started(Activity a, int button) {
		a.findViewById(button).performClick();
		return startedClass(a);
	}

	static String startedClass(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Text of the Info page shown last (Info.ShowInfo). */
	static String info() {
		Dialog d = ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.helptxt)).getText().toString();
	}

	/** Address of the html help page shown last (Info.ShowInfo 10, 12). */
	static String page() {
		return shadowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getLastLoadedUrl();
	}

	private static WebView find(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = find(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}
}
