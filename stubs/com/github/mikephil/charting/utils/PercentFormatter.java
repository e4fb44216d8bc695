// Stand-in for the chart library (a renderer): formats a value with one decimal and a percent sign.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class PercentFormatter {
	private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

	public String getFormattedValue(float value) {
		return format.format(value) + " %";
	}
}
