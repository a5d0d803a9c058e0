// Stand-in for the chart view: a plain view that shows a grey placeholder box instead of a chart.
// It holds the dataset it was built with, so it can be read back.
package org.achartengine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class GraphicalView extends View {
	private final Object dataset;

	GraphicalView(Context context, Object dataset) {
		super(context);
		this.dataset = dataset;
		setBackgroundColor(Color.LTGRAY);
	}

	// The XYMultipleSeriesDataset of a line chart, or the CategorySeries of a pie chart.
	public Object getDataset() {
		return dataset;
	}

	public void repaint() {
		invalidate();
	}
}
