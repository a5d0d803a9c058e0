// Stand-in for a chart's look: keeps the series renderers it is given; nothing is drawn.
package org.achartengine.renderer;

import java.util.ArrayList;

public class DefaultRenderer {
	private final ArrayList<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	/**
	 * These setters ignore their arguments in this stub, unlike AChartEngine, whose renderer keeps
	 * each setting for drawing.
	 */
	public void setChartTitle(String title) {
	}

	public void setChartTitleTextSize(float size) {
	}

	public void setLabelsColor(int color) {
	}

	public void setFitLegend(boolean fit) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setLegendHeight(int height) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setApplyBackgroundColor(boolean apply) {
	}

	public void setBackgroundColor(int color) {
	}
}
