// Stand-in for the chart library (a renderer): what the line and pie chart views share: their data, legend and description, and the drawing of both.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<D extends ChartData> extends View {
	protected D data;
	protected final Legend legend = new Legend();
	private String description = "";
	private int descriptionColor = Color.BLACK;
	private float descriptionTextSize = 9f;
	/** Where the description is drawn, in pixels; null for the bottom right corner. */
	private float[] descriptionPosition;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	protected Chart(Context context) {
		super(context);
	}

	protected float dp(float v) {
		return v * getResources().getDisplayMetrics().density;
	}

	// data

	public void setData(D data) {
		// Only stores the data and redraws, and every range and position is worked out again in
		// onDraw, so changed entries show on the next draw without notifyDataSetChanged; the
		// library's setData also computes the value range and the chart's offsets at once.
		this.data = data;
		invalidate();
	}

	public D getData() {
		return data;
	}

	public Legend getLegend() {
		return legend;
	}

	// description

	public void setDescription(String description) {
		this.description = description == null ? "" : description;
	}

	public String getDescription() {
		return description;
	}

	public void setDescriptionColor(int color) {
		this.descriptionColor = color;
	}

	public int getDescriptionColor() {
		return descriptionColor;
	}

	public void setDescriptionTextSize(float size) {
		this.descriptionTextSize = Math.max(6f, Math.min(16f, size));
	}

	public float getDescriptionTextSize() {
		return descriptionTextSize;
	}

	public void setDescriptionPosition(float x, float y) {
		descriptionPosition = new float[] { x, y };
	}

	public float[] getDescriptionPosition() {
		return descriptionPosition;
	}

	// drawing

	protected void textPaint(float sizeDp, int color) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(dp(sizeDp));
		paint.setColor(color);
	}

	/** The paint of the values drawn on the chart, centred. */
	protected void valuePaint() {
		textPaint(data.getValueTextSize(), data.getValueTextColor());
		if (data.getValueTypeface() != null)
			paint.setTypeface(data.getValueTypeface());
		paint.setTextAlign(Paint.Align.CENTER);
	}

	protected void legendPaint() {
		textPaint(legend.getTextSize(), legend.getTextColor());
		if (legend.getTypeface() != null)
			paint.setTypeface(legend.getTypeface());
	}

	/** A value as text: whole numbers without decimals, others with one. */
	protected static String label(float v) {
		if (v == Math.rint(v))
			return String.valueOf((long) v);
		return String.format(java.util.Locale.US, "%.1f", v);
	}

	protected void drawNoData(Canvas canvas, int w, int h) {
		textPaint(12f, Color.rgb(247, 189, 51));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("No chart data available.", w / 2f, h / 2f, paint);
	}

	/** A legend entry's form (the legend's shape, form wide) in color, starting at x and centred on y. */
	protected void drawLegendForm(Canvas canvas, float x, float y, float form, int color) {
		Paint fp = new Paint(Paint.ANTI_ALIAS_FLAG);
		fp.setColor(color);
		switch (legend.getForm()) {
		case CIRCLE:
			canvas.drawCircle(x + form / 2f, y, form / 2f, fp);
			break;
		case LINE:
			fp.setStrokeWidth(dp(2));
			canvas.drawLine(x, y, x + form, y, fp);
			break;
		default:
			canvas.drawRect(x, y - form / 2f, x + form, y + form / 2f, fp);
			break;
		}
	}

	protected void drawDescription(Canvas canvas, int w, int h) {
		if (description.length() == 0)
			return;
		textPaint(descriptionTextSize, descriptionColor);
		paint.setTextAlign(Paint.Align.RIGHT);
		if (descriptionPosition != null)
			canvas.drawText(description, descriptionPosition[0], descriptionPosition[1], paint);
		else
			canvas.drawText(description, w - dp(10), h - dp(10), paint);
	}
}
