// Stand-in for the chart library (a renderer): what line and pie data sets share: the entries and the label.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public abstract class DataSet {
	private final ArrayList<Entry> yVals;
	private final String label;

	protected DataSet(ArrayList<Entry> yVals, String label) {
		this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
		this.label = label;
	}

	public ArrayList<Entry> getYVals() {
		return yVals;
	}

	public int getEntryCount() {
		return yVals.size();
	}

	public String getLabel() {
		return label;
	}
}
