package com.fenrivio.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Keeps an ordered list of strings in the default preferences, under its key as a JSON array.
 * A key that was never saved, or holds no list, gives an empty list.
 */
public class ArrayHelper {

	private SharedPreferences prefs;

	public ArrayHelper(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/** Stores the list in its order; null removes the key. */
	public boolean saveArray(String key, ArrayList list) {
		SharedPreferences.Editor editor = prefs.edit();
		if (list == null) {
			editor.remove(key);
		} else {
			JSONArray array = new JSONArray();
			for (Object o : list) {
				array.put(String.valueOf(o));
			}
			editor.putString(key, array.toString());
		}
		return editor.commit();
	}

	public ArrayList<String> getArray(String key) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(prefs.getString(key, "[]"));
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (JSONException e) {
			// kein gespeichertes Array unter diesem Schlüssel
		}
		return list;
	}
}
