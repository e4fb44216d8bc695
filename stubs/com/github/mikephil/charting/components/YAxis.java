// Stand-in for the chart library (a renderer): a vertical axis (left or right) of a line chart.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
	private boolean drawGridLines = true;

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}

	public void setDrawGridLines(boolean enabled) {
		this.drawGridLines = enabled;
	}
}
