// Stand-in for the chart view: a plain view that shows a grey placeholder box instead of a chart.
// It holds the dataset and renderer it was built with, so they can be read back.
package org.achartengine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {
	private final Object dataset;
	private final DefaultRenderer renderer;

	GraphicalView(Context context, Object dataset, DefaultRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		setBackgroundColor(Color.LTGRAY);
	}

	// The XYMultipleSeriesDataset of a line chart, or the CategorySeries of a pie chart.
	public Object getDataset() {
		return dataset;
	}

	public DefaultRenderer getRenderer() {
		return renderer;
	}

	public void repaint() {
		invalidate();
	}
}
