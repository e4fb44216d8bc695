// Stand-in for the chart library (a renderer): the x labels and data sets of a line chart.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;

public class LineData {
	private final ArrayList<String> xVals;
	private final ArrayList<LineDataSet> dataSets;
	private float valueTextSize = 10f;
	private int valueTextColor = Color.BLACK;
	private Typeface valueTypeface;

	public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
		this.xVals = xVals == null ? new ArrayList<String>() : xVals;
		this.dataSets = dataSets == null ? new ArrayList<LineDataSet>() : dataSets;
	}

	public ArrayList<String> getXVals() {
		return xVals;
	}

	public ArrayList<LineDataSet> getDataSets() {
		return dataSets;
	}

	public int getDataSetCount() {
		return dataSets.size();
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
