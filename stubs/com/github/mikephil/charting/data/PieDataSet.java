// Stand-in for the chart library (a renderer): a pie's slice values, label, colours and spacing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;

public class PieDataSet extends DataSet {
	private ArrayList<Integer> colors = new ArrayList<Integer>();
	private float sliceSpace = 0f;
	private float selectionShift = 18f;

	public PieDataSet(ArrayList<Entry> yVals, String label) {
		super(yVals, label);
		colors.add(Color.rgb(140, 234, 255));
	}

	/** The sum of the slice values. */
	public float getYValueSum() {
		float sum = 0;
		for (Entry e : getYVals())
			sum += Math.abs(e.getVal());
		return sum;
	}

	public ArrayList<Integer> getColors() {
		return colors;
	}

	public void setColors(ArrayList<Integer> colors) {
		this.colors = colors == null ? new ArrayList<Integer>() : colors;
	}

	/** The colour of slice i; the colours repeat when there are fewer colours than slices. */
	public int getColor(int index) {
		if (colors.isEmpty())
			return Color.GRAY;
		return colors.get(index % colors.size());
	}

	public float getSliceSpace() {
		return sliceSpace;
	}

	public void setSliceSpace(float degrees) {
		this.sliceSpace = Math.max(0f, Math.min(20f, degrees));
	}

	public float getSelectionShift() {
		return selectionShift;
	}

	public void setSelectionShift(float shift) {
		this.selectionShift = shift;
	}
}
