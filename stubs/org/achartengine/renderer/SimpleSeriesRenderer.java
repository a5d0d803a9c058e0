// Stand-in for the look of one chart series: takes its color; nothing is drawn.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {

	public void setColor(int color) {
	}
}
