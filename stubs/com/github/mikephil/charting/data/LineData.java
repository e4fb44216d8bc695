// Stand-in for the chart library (a renderer): the x labels and data sets of a line chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineData extends ChartData {
	private final ArrayList<LineDataSet> dataSets;

	public LineData(ArrayList<String> xVals, ArrayList<LineDataSet> dataSets) {
		super(xVals);
		this.dataSets = dataSets == null ? new ArrayList<LineDataSet>() : dataSets;
	}

	public ArrayList<LineDataSet> getDataSets() {
		return dataSets;
	}

	public int getDataSetCount() {
		return dataSets.size();
	}
}
