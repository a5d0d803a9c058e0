// Stand-in for the chart point styles: only the names; nothing is drawn.
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE, DIAMOND, TRIANGLE, SQUARE
}
