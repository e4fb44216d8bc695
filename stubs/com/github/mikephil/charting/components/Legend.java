// Stand-in for the chart library (a renderer): a chart's legend and its settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
	public enum LegendPosition {
		RIGHT_OF_CHART, RIGHT_OF_CHART_CENTER, RIGHT_OF_CHART_INSIDE, LEFT_OF_CHART, LEFT_OF_CHART_CENTER, LEFT_OF_CHART_INSIDE, BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER, PIECHART_CENTER
	}

	public enum LegendForm {
		SQUARE, CIRCLE, LINE
	}

	private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
	private LegendForm form = LegendForm.SQUARE;
	private float formSize = 8f;
	private float xEntrySpace = 6f;
	private float yEntrySpace = 0f;

	public LegendPosition getPosition() {
		return position;
	}

	public void setPosition(LegendPosition position) {
		this.position = position;
	}

	public LegendForm getForm() {
		return form;
	}

	public void setForm(LegendForm form) {
		this.form = form;
	}

	public float getFormSize() {
		return formSize;
	}

	public void setFormSize(float size) {
		this.formSize = size;
	}

	public float getXEntrySpace() {
		return xEntrySpace;
	}

	public void setXEntrySpace(float space) {
		this.xEntrySpace = space;
	}

	public float getYEntrySpace() {
		return yEntrySpace;
	}

	public void setYEntrySpace(float space) {
		this.yEntrySpace = space;
	}
}
