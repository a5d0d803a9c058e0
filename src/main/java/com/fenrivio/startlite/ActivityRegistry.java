package com.fenrivio.startlite;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open browser screens (screens that have finished or been destroyed drop out at the next register).
 */
public class ActivityRegistry {

	private static List<Activity> activities = new ArrayList<Activity>();

	public static void register(Activity activity) {
		// geschlossene Bildschirme fallen heraus
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).isFinishing() || (android.os.Build.VERSION.SDK_INT >= 17 && activities.get(i).isDestroyed())) {
				activities.remove(i);
			}
		}
		activities.add(activity);
	}
}
