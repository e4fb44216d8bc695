// Stand-in for the chart library (a renderer): the slice labels and data set of a pie chart.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;

public class PieData {
	private final ArrayList<String> xVals;
	private final PieDataSet dataSet;
	private PercentFormatter valueFormatter;
	private float valueTextSize = 10f;
	private int valueTextColor = Color.BLACK;
	private Typeface valueTypeface;

	public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
		this.xVals = xVals == null ? new ArrayList<String>() : xVals;
		this.dataSet = dataSet;
	}

	public ArrayList<String> getXVals() {
		return xVals;
	}

	public PieDataSet getDataSet() {
		return dataSet;
	}

	public PercentFormatter getValueFormatter() {
		return valueFormatter;
	}

	public void setValueFormatter(PercentFormatter formatter) {
		this.valueFormatter = formatter;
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
