package com.fenrivio.decision;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.fenrivio.Steps;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import org.robolectric.shadows.ShadowDialog;

/** The paths a user follows: Start_Act's tile 3, then the screen each click starts. */
final class Flow {

	static DecisionTree_Act decisionTree() {
		Start_Act start = Steps.start();
		Steps.tap((GridView) start.findViewById(R.id.grid), 3);
		return Steps.next(start, DecisionTree_Act.class);
	}

	/** The model list from Start_Act's options menu; a tap on the first row opens it. */
	static DecisionTree_Act firstModel() {
		Start_Act start = Steps.start();
		shadowOf(start).clickMenuItem(R.id.menu_edit);
		Model_Act list = Steps.next(start, Model_Act.class);
		Steps.tap((ListView) list.findViewById(R.id.listview_small), 0);
		return Steps.next(list, DecisionTree_Act.class);
	}

	static void bar(Activity a, int id, int progress) {
		((SeekBar) a.findViewById(id)).setProgress(progress);
	}

	/** Address of the html help page shown last (Info.ShowInfo 10, 12). */
	static String page() {
		return shadowOf(Steps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
	}
}
