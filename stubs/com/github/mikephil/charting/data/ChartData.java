// Stand-in for the chart library (a renderer): what line and pie data share: the x labels and how the values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;

public abstract class ChartData {
	private final ArrayList<String> xVals;
	private float valueTextSize = 10f;
	private int valueTextColor = Color.BLACK;
	private Typeface valueTypeface;

	protected ChartData(ArrayList<String> xVals) {
		this.xVals = xVals == null ? new ArrayList<String>() : xVals;
	}

	public ArrayList<String> getXVals() {
		return xVals;
	}

	public float getValueTextSize() {
		return valueTextSize;
	}

	public void setValueTextSize(float size) {
		this.valueTextSize = size;
	}

	public int getValueTextColor() {
		return valueTextColor;
	}

	public void setValueTextColor(int color) {
		this.valueTextColor = color;
	}

	public Typeface getValueTypeface() {
		return valueTypeface;
	}

	public void setValueTypeface(Typeface typeface) {
		this.valueTypeface = typeface;
	}
}
