package com.fenrivio.startlite;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActTest {

	@Test
	public void startShowsSixTiles() {
		Start_Act act = Robolectric.buildActivity(Start_Act.class).setup().get();
		GridView grid = (GridView) act.findViewById(R.id.grid);
		assertEquals(6, grid.getAdapter().getCount());
		TextView label = (TextView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.txtViewStart_Title1);
		assertEquals(act.getString(R.string.main_decitree), label.getText().toString());
	}
}
