// Stand-in for the chart library (a renderer): the slice labels and data set of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;

public class PieData extends ChartData {
	private final PieDataSet dataSet;
	private PercentFormatter valueFormatter;

	public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
		super(xVals);
		this.dataSet = dataSet;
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
}
