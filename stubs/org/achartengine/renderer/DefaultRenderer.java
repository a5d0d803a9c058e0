// Stand-in for a chart's look: keeps the series renderers and the settings it is given; nothing is drawn.
package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultRenderer implements Serializable {
	private final ArrayList<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	private String chartTitle = "";
	private float chartTitleTextSize;
	private int labelsColor;
	private boolean fitLegend;
	private float legendTextSize;
	private int legendHeight;
	private boolean zoomButtonsVisible;
	private boolean applyBackgroundColor;
	private int backgroundColor;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setLabelsColor(int color) {
		labelsColor = color;
	}

	public void setFitLegend(boolean fit) {
		fitLegend = fit;
	}

	public void setLegendTextSize(float size) {
		legendTextSize = size;
	}

	public void setLegendHeight(int height) {
		legendHeight = height;
	}

	public void setZoomButtonsVisible(boolean visible) {
		zoomButtonsVisible = visible;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}
}
