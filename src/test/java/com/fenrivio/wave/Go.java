package com.fenrivio.wave;

import android.widget.EditText;
import android.widget.GridView;

import com.fenrivio.Steps;
import com.fenrivio.pref.ArrayHelper;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;

import java.io.IOException;
import java.util.ArrayList;

/** The paths a user follows from Start_Act's tile 1, and the comparisons the tests start from. */
class Go {

	static Wave_Act wave(Start_Act start) {
		Steps.tap((GridView) start.findViewById(R.id.grid), 1);
		return Steps.next(start, Wave_Act.class);
	}

	/** Wave_Act after the own profile was made on Wave_Create_Act (tile 1, create, "to the comparison"). */
	static Wave_Act profiled(Start_Act start) {
		Wave_Create_Act create = Steps.open(wave(start), R.id.wave_create, Wave_Create_Act.class);
		return Steps.open(create, R.id.imageView2, Wave_Act.class);
	}

	/** Wave_Act after a comparison with a received profile was saved as "Anna" into the folder FenriVio. */
	static Wave_Act saved(Start_Act start) throws IOException {
		Wave_Act wave = profiled(start);
		ArrayList<String> second = new ArrayHelper(wave).getArray("wave");
		second.set(1, "100.0");
		second.set(21, "n");
		second.add("100");
		Steps.write("Bluetooth/wave.txt", second.toString());
		wave = Steps.open(wave, R.id.wave_import, Wave_Act.class);
		Steps.click(wave, R.id.wave_save);
		((EditText) Wave_Act.d.findViewById(R.id.wave_save_title)).setText("Anna");
		Steps.tap(Wave_Act.lv_directory, 0);
		return wave;
	}
}
