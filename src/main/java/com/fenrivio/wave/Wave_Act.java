/*
 * Builds the comparison screen in code. onCreate loads both profiles through ArrayHelper, compares
 * them part by part and fills wave_change_get with the state of the role, relationship-mode and
 * further-scale boxes. countZero turns those boxes plus the mismatch count into
 * wave_part_count_zero, and setWaveResult sets that against the weighted total to show a
 * percentage in txt_result, so wave_part_count must be set before the first countZero call.
 * updateWave writes the current boxes back to the saved comparison, and a profile imported through
 * the file chooser is stored before the screen restarts, so the whole comparison runs again.
 */
package com.fenrivio.wave;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivio.database.Db_Wave;
import com.fenrivio.pref.ArrayHelper;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wellenlänge: compares the own profile ("wave") with the one of a second person
 * ("second_wave"). The listeners are the classes Wave_Act$1..$15.
 */
public class Wave_Act extends Activity {

	/**
	 * Static: set in onCreate from the default preferences and used again by onActivityResult.
	 */
	public static SharedPreferences prefs;
	public static final File wavefileloc = new File(Environment.getExternalStorageDirectory(), "/FenriVio/Decision_Premium/Wave/");

	//dialog for saving into a folder
	public static Dialog d;
	/**
	 * These four, like d, are replaced each time AddToFolder opens a folder dialog, so they refer
	 * to the latest dialog only.
	 */
	public static ArrayList<Wave_Directory_Item> wave_directory_al;
	public static Wave_Directory_Adapter wave_adapter;
	public static ListView lv_directory;
	public static TextView countfolder;

	/**
	 * The second person's profile from the second_wave array: entry 0 is the life factor shown,
	 * entries 1 to 48 the compared parts.
	 */
	public ArrayList wave;
	/**
	 * [0] changed result, [1..3] role boxes, [4] relationship mode, [5..15] the eleven further
	 * scales; "1" checked, "0" not.
	 */
	public ArrayList<String> wave_change_get;
	/** number of unchecked role boxes */
	public int beziehungsmodus;
	/**
	 * 1 when entry 4 of wave_change_get is "1"; then each unchecked role counts 6 instead of 2.
	 */
	public int beziehungsmodus_onoff;
	/** parts that do not fit: differing parts, unchecked scales, unchecked roles (2, in relationship mode 6 each) */
	public int wave_part_count_zero;
	/** compared parts plus the eleven further scales; 0 when a profile is missing */
	public int wave_part_count;
	/**
	 * wave_main_result is the value shown, _change is copied from it in setWaveResult, and _org
	 * keeps the result before the saved boxes of a list entry apply.
	 */
	public double wave_main_result, wave_main_result_change, wave_main_result_org;
	/**
	 * from_list is 1 when the screen opens for a saved comparison; wave_item_id then names its
	 * database row.
	 */
	public int profile_saved, from_list, sex, religion, save;
	public String wave_item_id, result_lebensfaktor, wave_lebensfaktor, typ_you, typ_second;
	public TextView txt_result;

	/** parts whose values lie further apart than this (in %) do not fit */
	public static final double PART_RANGE = 25;
	/**
	 * Lets onActivityResult tell the answer of showChooser's picker apart from other requests.
	 */
	private static final int REQUEST_CODE = 6384;
	/** type bits: offen → ide, gewissen → ratio, extra → aktio, wertesystem → traditio */
	private static final int[] TYP_PART = { 3, 5, 2, 4 };
	/**
	 * Indexed by getTyp's bit mask: bit 0 ide, 1 ratio, 2 aktio, 3 traditio, so mask 5 is ide plus
	 * aktio. Entry 0 is never read, as getTyp always sets at least one bit.
	 */
	private static final int[] TYP = { 0, R.string.wave_typ_ide, R.string.wave_typ_ratio, R.string.wave_typ_ide_ratio,
			R.string.wave_typ_aktio, R.string.wave_typ_ide_aktio, R.string.wave_typ_ratio_aktio, R.string.wave_typ_ide_ratio_aktio,
			R.string.wave_typ_traditio, R.string.wave_typ_ide_traditio, R.string.wave_typ_ratio_traditio,
			R.string.wave_typ_ide_ratio_traditio, R.string.wave_typ_aktio_traditio, R.string.wave_typ_ide_aktio_traditio,
			R.string.wave_typ_ratio_aktio_traditio, R.string.wave_typ_ide_ratio_aktio_traditio };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wave_act);
		// After the system recreates the screen it closes and the start screen opens; the rest of
		// onCreate still runs for this closing instance.
		if (savedInstanceState != null) {
			finish();
			startActivity(new Intent(getApplicationContext(), Start_Act.class));
		}
		//title in actionbar farblich markieren
		View title = getWindow().findViewById(android.R.id.title);
		// Only windows with the classic title bar have this view; otherwise the color step is
		// skipped.
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && parent instanceof View) {
				((View) parent).setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}
		// Attached here; onResume closes it each time the screen returns.
		SlideMenu.createSlideMenu(this);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		profile_saved = prefs.getInt("profile_saved", 0);
		from_list = prefs.getInt("from_list", 0);
		wave_item_id = prefs.getString("wave_item_id", "0");
		result_lebensfaktor = prefs.getString("result_lebensfaktor", "0");

		ArrayHelper ah = new ArrayHelper(this);
		ArrayList<String> own = ah.getArray("wave");
		wave = ah.getArray("second_wave");
		// Without a second profile its life factor reads "0".
		wave_lebensfaktor = wave.isEmpty() ? "0" : (String) wave.get(0);
		typ_you = getTyp(own);
		typ_second = getTyp(wave);

		// parts 1-12 and 24-48 are compared by value, the further scales 13-23 by their boxes
		int mismatch = 0;
		// One flag per further scale 13 to 23, true unless the two values clearly differ; all stay
		// true when nothing is compared.
		boolean[] partOk = new boolean[11];
		Arrays.fill(partOk, true);
		wave_part_count = 0;
		// With fewer than 49 entries in either profile nothing is compared: wave_part_count stays
		// 0 and setWaveResult shows 0 %.
		if (own.size() >= 49 && wave.size() >= 49) {
			// The eleven further scales always count in the total; their unchecked boxes count as
			// misfits in countZero.
			wave_part_count = 11;
			for (int i = 1; i < 49; i++) {
				int c = comparePart(own, wave, i);
				if (i >= 13 && i <= 23) {
					// A further scale's box starts checked when it fits or cannot be compared;
					// only a clear misfit unchecks it.
					partOk[i - 13] = c != 0;
				} else if (c >= 0) {
					wave_part_count++;
					if (c == 0) {
						mismatch++;
					}
				}
			}
		}
		// Sixteen entries in the field's order: result placeholder, three roles checked, mode off,
		// then the eleven scale flags.
		wave_change_get = new ArrayList<String>();
		wave_change_get.add("0");
		for (int r = 0; r < 3; r++) {
			wave_change_get.add("1");
		}
		wave_change_get.add("0");
		for (int p = 0; p < 11; p++) {
			wave_change_get.add(partOk[p] ? "1" : "0");
		}

		LinearLayout layout = (LinearLayout) findViewById(R.id.layout_wave);
		// Must exist before countZero, because setWaveResult writes into it.
		txt_result = addText(layout, "", 20);
		countZero(mismatch);
		// Keeps the fresh comparison's result before saved boxes can change it; updateWave shows
		// both values.
		wave_main_result_org = wave_main_result;
		// a comparison opened from the list gets its saved boxes back
		if (from_list == 1) {
			// The saved boxes replace the defaults; countZero runs again with the same mismatch
			// count, since the part comparison itself is not saved.
			wave_change_get = ah.getArray("wave_change");
			countZero(mismatch);
		}
		// Entry 0 carries the result shown, as updateWave also stores it.
		wave_change_get.set(0, String.valueOf(wave_main_result_change));
		addText(layout, lifeText(), 14);
		addText(layout, typText(), 14);

		// options for sending
		addCheckBox(layout, getString(R.string.wave_sex_consider), prefs.getInt("sex", 1) == 1, -1)
				.setOnCheckedChangeListener(new Wave_Act$1(this));
		// Like the sex box, this and the save box start from their preference, checked when the
		// key is missing; id -1 leaves them without an id of their own.
		addCheckBox(layout, getString(R.string.wave_religion_consider), prefs.getInt("religion", 1) == 1, -1)
				.setOnCheckedChangeListener(new Wave_Act$2(this));
		addCheckBox(layout, getString(R.string.wave_save_allow), prefs.getInt("save", 1) == 1, -1)
				.setOnCheckedChangeListener(new Wave_Act$3(this));
		// roles, relationship mode, further scales
		String[] roles = getResources().getStringArray(R.array.beziehungsfaktoren);
		for (int r = 0; r < 3; r++) {
			// Role box r shows entry r + 1 of wave_change_get.
			CheckBox rolle = addCheckBox(layout, roles[r], wave_change_get.get(r + 1).equals("1"), r);
			rolle.setOnCheckedChangeListener(new Wave_Act$4(this, rolle));
		}
		// The mode box follows entry 4 through beziehungsmodus_onoff, which the countZero calls
		// above have set.
		addCheckBox(layout, getString(R.string.wave_relmodus), beziehungsmodus_onoff == 1, -1)
				.setOnCheckedChangeListener(new Wave_Act$5(this));
		String[] left = getResources().getStringArray(R.array.short_weitereleft);
		String[] right = getResources().getStringArray(R.array.short_weitererightleft);
		for (int p = 0; p < 11; p++) {
			// Box p shows entry p + 5, after the three roles and the mode entry.
			CheckBox part = addCheckBox(layout, left[p] + " / " + right[p], wave_change_get.get(p + 5).equals("1"), p);
			part.setOnCheckedChangeListener(new Wave_Act$6(this, part));
		}

		findViewById(R.id.wave_info).setOnClickListener(new Wave_Act$7(this));
		findViewById(R.id.wave_home).setOnClickListener(new Wave_Act$8(this));
		findViewById(R.id.wave_create).setOnClickListener(new Wave_Act$9(this));
		findViewById(R.id.wave_import).setOnClickListener(new Wave_Act$10(this));
		findViewById(R.id.wave_bluetooth).setOnClickListener(new Wave_Act$11(this));
		findViewById(R.id.wave_folders).setOnClickListener(new Wave_Act$12(this));
		findViewById(R.id.wave_save).setOnClickListener(new Wave_Act$13(this));
		findViewById(R.id.wave_mail).setOnClickListener(new Wave_Act$14(this));
	}

	private TextView addText(LinearLayout layout, String text, int size) {
		TextView t = new TextView(this);
		t.setTextSize(size);
		t.setText(text);
		t.setGravity(Gravity.CENTER);
		t.setTextColor(Color.rgb(72, 70, 72));
		layout.addView(t);
		return t;
	}

	private CheckBox addCheckBox(LinearLayout layout, String text, boolean checked, int id) {
		CheckBox cb = new CheckBox(this);
		cb.setText(text);
		cb.setTextColor(Color.rgb(72, 70, 72));
		// A negative id keeps the view's default id.
		if (id >= 0) {
			cb.setId(id);
		}
		cb.setChecked(checked);
		layout.addView(cb);
		return cb;
	}

	/** 1: the part fits, 0: it does not, -1: not comparable ("n" or no answer) */
	public int comparePart(List own, List second, int i) {
		// A value that is not a number, such as "n", becomes NaN and makes the part not
		// comparable.
		double a = value(own.get(i)), b = value(second.get(i));
		// From part 24 on, 0 also means no answer.
		if (Double.isNaN(a) || Double.isNaN(b) || (i >= 24 && (a == 0 || b == 0))) {
			return -1;
		}
		// Example: 40 and 60 differ by 20, at most 25, so the part fits.
		return Math.abs(a - b) <= PART_RANGE ? 1 : 0;
	}

	private static double value(Object o) {
		try {
			return Double.valueOf((String) o);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/** counts the unchecked boxes of wave_change_get into beziehungsmodus and wave_part_count_zero */
	private void countZero(int mismatch) {
		// Starts from the mismatch count of the value parts, then adds every unchecked scale box
		// from entry 5 on.
		beziehungsmodus = 0;
		wave_part_count_zero = mismatch;
		for (int r = 1; r <= 3; r++) {
			if (wave_change_get.get(r).equals("0")) {
				beziehungsmodus++;
			}
		}
		beziehungsmodus_onoff = wave_change_get.get(4).equals("1") ? 1 : 0;
		for (int p = 5; p < wave_change_get.size(); p++) {
			if (wave_change_get.get(p).equals("0")) {
				wave_part_count_zero++;
			}
		}
		// Each unchecked role adds its weight: 2 with mode off, 6 with mode on, so two unchecked
		// roles in mode add 12.
		wave_part_count_zero += (2 + 4 * beziehungsmodus_onoff) * beziehungsmodus;
		setWaveResult();
	}

	/** share of the fitting parts in %, the roles weigh 2 each (6 in relationship mode) */
	public void setWaveResult() {
		// Each of the three roles weighs 2, or 6 in mode; with 41 counted parts and mode off the
		// total is 41 + 6 = 47.
		int total = wave_part_count + 3 * (2 + 4 * beziehungsmodus_onoff);
		wave_main_result = 0;
		if (wave_part_count > 0) {
			// Rounds to two decimals: 7 misfits of 47 give 40 × 10000 / 47 = 8510.64, plus 0.5 cut
			// to 8511, so 85.11 %. With no compared profile the result stays 0.
			wave_main_result = (int) ((total - wave_part_count_zero) * 10000.0 / total + 0.5) / 100.0;
		}
		wave_main_result_change = wave_main_result;
		txt_result.setText(getResources().getString(R.string.wavelength) + ": " + String.valueOf(wave_main_result) + " %");
	}

	/** the type whose scales lie above 50 %, else the one of the highest scale */
	public String getTyp(ArrayList list) {
		// Index 5 is the highest scale read, so a shorter list gives no type text.
		if (list.size() < 6) {
			return "";
		}
		int typ = 0, max = 0;
		// Scale t is read at TYP_PART[t]; each value above 50 sets bit t.
		for (int t = 0; t < 4; t++) {
			double v = value(list.get(TYP_PART[t]));
			if (v > 50) {
				typ |= 1 << t;
			}
			// Only a strictly higher value moves max, so on a tie the earlier scale wins.
			if (v > value(list.get(TYP_PART[max]))) {
				max = t;
			}
		}
		// Example: no value above 50 and the highest at index 5 (t = 1) gives mask 2, the ratio
		// type.
		if (typ == 0) {
			typ = 1 << max;
		}
		return getResources().getString(TYP[typ]);
	}

	private String lifeText() {
		return getResources().getString(R.string.wave_you) + ": " + result_lebensfaktor + " %" + " "
				+ getResources().getString(R.string.wave_second_person) + ": " + wave_lebensfaktor + " %";
	}

	private String typText() {
		return getResources().getString(R.string.wave_you) + ": " + typ_you + " "
				+ getResources().getString(R.string.wave_second_person) + ": " + typ_second;
	}

	/** rewrites the comparison opened from the list (wave_item_id) with the current boxes */
	public void updateWave() {
		wave_change_get.set(0, String.valueOf(wave_main_result_change));
		// onCreate reads this array back when the comparison is next opened from the list.
		new ArrayHelper(this).saveArray("wave_change", wave_change_get);
		// Original result first, then the wave_change label and the current result, e.g. 85.11 %
		// ... 77.97 %.
		String resultText = String.valueOf(wave_main_result_org) + " % " + getResources().getString(R.string.wave_change) + ": "
				+ String.valueOf(wave_main_result_change) + " %";
		Db_Wave db = new Db_Wave(getApplicationContext());
		// Overwrites the row with id wave_item_id; the boxes go in as the list's toString text.
		db.updateItem(new Wave_List_Item(wave_item_id, resultText, lifeText(), typText(), wave_change_get.toString()));
		db.close();
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.erfolgreichgespeichert), Toast.LENGTH_SHORT).show();
	}

	public void AddToFolder(int resdrawable, String mystring, int XMLFile) {
		d = new Dialog(this);
		d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		d.setContentView(XMLFile);
		d.setTitle(mystring);
		d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, resdrawable);
		// dialog takes the full screen width
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(d.getWindow().getAttributes());
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		d.show();
		d.getWindow().setAttributes(params);

		// The directories are read from the database anew each time the dialog opens.
		wave_directory_al = GetDirectory();
		wave_adapter = new Wave_Directory_Adapter(this, wave_directory_al);
		lv_directory = (ListView) d.findViewById(R.id.wave_save_folderlist);
		lv_directory.setAdapter(wave_adapter);
		countfolder = (TextView) d.findViewById(R.id.wave_save_foldercount);
		// Shows the number of directories in the list.
		countfolder.setText(String.valueOf(lv_directory.getCount()));
		lv_directory.setOnItemClickListener(new Wave_Act$15(this));
	}

	//list of directories for the folder choice
	public ArrayList<Wave_Directory_Item> GetDirectory() {
		ArrayList<Wave_Directory_Item> results = new ArrayList<Wave_Directory_Item>();
		Db_Wave db = new Db_Wave(getApplicationContext());
		// Each database entry is copied with image number 1.
		for (Wave_Directory_Item entry : (List<Wave_Directory_Item>) db.getAllDirectories()) {
			Wave_Directory_Item item = new Wave_Directory_Item();
			item.setId(entry.getId());
			item.setCategory(entry.getCategory());
			item.setCat(entry.getCat());
			item.setCount(entry.getCount());
			item.setImageNumber(1);
			results.add(item);
		}
		return results;
	}

	//pick a wave.txt when none came by Bluetooth
	public void showChooser() {
		Intent target = FileUtils.createGetContentIntent();
		Intent intent = Intent.createChooser(target, getString(R.string.chooser_title));
		try {
			// When no app can pick content the exception is ignored and nothing opens.
			startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a cancelled pick and missing data leave the screen as it is.
		if (requestCode != REQUEST_CODE || resultCode != RESULT_OK || data == null) {
			return;
		}
		File file = FileUtils.getFile(data.getData());
		// A Uri that gives no file, or a file the handler cannot read, ends in the hint toast
		// below.
		ArrayList list = file == null ? null : new FileHandler(this).ReadWaveFileChooser(file.getAbsolutePath());
		if (list == null) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.sendbluetooth) + " " + "(wave.txt)", Toast.LENGTH_SHORT).show();
			return;
		}
		// same import as the Bluetooth file (Wave_Act$10)
		new ArrayHelper(this).saveArray("second_wave", list);
		// Entry 49 of the imported list decides second_save: "n" stores 0, any other value 1;
		// from_list 0 makes the new comparison start with fresh boxes.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("wave_saved", 1);
		editor.putInt("from_list", 0);
		editor.putInt("second_save", ((String) list.get(49)).equals("n") ? 0 : 1);
		editor.commit();
		// The restart without animation runs onCreate again, so the comparison is recomputed with
		// the new second profile.
		finish();
		Intent intent = new Intent(this, Wave_Act.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		overridePendingTransition(0, 0);
		startActivity(intent);
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.wave_match_ok), Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.litlemenu, menu);
		return true;
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onOptionsItemSelected(MenuItem item) {
		return LitleMenu.handleOnItemSelected(item, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the sliding menu when this screen comes back to the front.
		SlideMenu.setSlideMenu(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// This makes savedInstanceState non-null in the next onCreate, which then sends the user
		// to Start_Act instead of rebuilding this screen.
		outState.putString("new_start", "new_start");
		super.onSaveInstanceState(outState);
	}
}
