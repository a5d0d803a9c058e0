// Stand-in for the chart activity: shows a placeholder GraphicalView for the dataset carried by the
// intent from ChartFactory.getPieChartIntent, titled with its "title" extra.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;

public class GraphicalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra(ChartFactory.EXTRA_TITLE);
		if (title != null) {
			setTitle(title);
		}
		setContentView(new GraphicalView(this, getIntent().getSerializableExtra(ChartFactory.EXTRA_DATASET)));
	}
}
