// Stand-in for the chart library (a renderer): a line's entries, label and drawing settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

public class LineDataSet extends DataSet {
	private int color = Color.rgb(140, 234, 255);
	private int circleColor = Color.rgb(140, 234, 255);
	private float lineWidth = 1f;
	private float circleSize = 4f;
	private boolean drawCircleHole = true;
	private int fillAlpha = 85;
	private int fillColor = Color.rgb(140, 234, 255);
	private boolean drawValues = true;
	/** Dash lengths: line, space, phase; null for a solid line. */
	private float[] dash;

	public LineDataSet(ArrayList<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void enableDashedLine(float lineLength, float spaceLength, float phase) {
		dash = new float[] { lineLength, spaceLength, phase };
	}

	public void disableDashedLine() {
		dash = null;
	}

	public boolean isDashedLineEnabled() {
		return dash != null;
	}

	/** {line, space, phase} of the dashes, or null when the line is solid. */
	public float[] getDash() {
		return dash;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public void setCircleColor(int color) {
		this.circleColor = color;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float width) {
		this.lineWidth = width;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public void setCircleSize(float size) {
		this.circleSize = size;
	}

	public boolean isDrawCircleHoleEnabled() {
		return drawCircleHole;
	}

	public void setDrawCircleHole(boolean enabled) {
		this.drawCircleHole = enabled;
	}

	public int getFillAlpha() {
		return fillAlpha;
	}

	public void setFillAlpha(int alpha) {
		this.fillAlpha = alpha;
	}

	public int getFillColor() {
		return fillColor;
	}

	public void setFillColor(int color) {
		this.fillColor = color;
	}

	public boolean isDrawValuesEnabled() {
		return drawValues;
	}

	public void setDrawValues(boolean enabled) {
		this.drawValues = enabled;
	}
}
