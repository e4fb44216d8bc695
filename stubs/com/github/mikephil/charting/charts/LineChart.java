// Stand-in for the chart library (a renderer): a line chart view that keeps its data, axes, legend and settings and draws lines through the entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LineChart extends Chart<LineData> {
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private int maxVisibleValueCount = 100;
	private boolean pinchZoom;
	private boolean dragEnabled = true;
	private boolean scaleXEnabled = true;
	private boolean scaleYEnabled = true;
	private boolean doubleTapToZoomEnabled = true;
	private boolean drawGridBackground = true;
	private int gridBackgroundColor = Color.rgb(240, 240, 240);
	private boolean drawBorders;
	private float borderWidth = 1f;
	private int borderColor = Color.BLACK;
	private boolean scrollEnabled = true;

	public LineChart(Context context) {
		super(context);
	}

	// data

	/** Removes every data set (and so every entry) from the data; the data object stays. */
	public void clearValues() {
		if (data != null)
			data.getDataSets().clear();
		invalidate();
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	// settings

	public void setMaxVisibleValueCount(int count) {
		this.maxVisibleValueCount = count;
	}

	public int getMaxVisibleValueCount() {
		return maxVisibleValueCount;
	}

	public void setPinchZoom(boolean enabled) {
		this.pinchZoom = enabled;
	}

	public boolean isPinchZoomEnabled() {
		return pinchZoom;
	}

	public void setDragEnabled(boolean enabled) {
		this.dragEnabled = enabled;
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	public void setScaleEnabled(boolean enabled) {
		this.scaleXEnabled = enabled;
		this.scaleYEnabled = enabled;
	}

	public void setScaleXEnabled(boolean enabled) {
		this.scaleXEnabled = enabled;
	}

	public boolean isScaleXEnabled() {
		return scaleXEnabled;
	}

	public void setScaleYEnabled(boolean enabled) {
		this.scaleYEnabled = enabled;
	}

	public boolean isScaleYEnabled() {
		return scaleYEnabled;
	}

	public void setDoubleTapToZoomEnabled(boolean enabled) {
		this.doubleTapToZoomEnabled = enabled;
	}

	public boolean isDoubleTapToZoomEnabled() {
		return doubleTapToZoomEnabled;
	}

	public void setDrawGridBackground(boolean enabled) {
		this.drawGridBackground = enabled;
	}

	public boolean isDrawGridBackgroundEnabled() {
		return drawGridBackground;
	}

	public void setGridBackgroundColor(int color) {
		this.gridBackgroundColor = color;
	}

	public int getGridBackgroundColor() {
		return gridBackgroundColor;
	}

	public void setDrawBorders(boolean enabled) {
		this.drawBorders = enabled;
	}

	public boolean isDrawBordersEnabled() {
		return drawBorders;
	}

	public void setBorderWidth(float width) {
		this.borderWidth = width;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	public void setBorderColor(int color) {
		this.borderColor = color;
	}

	public int getBorderColor() {
		return borderColor;
	}

	/** Keeps the parents (a scroll view) from taking the chart's touches. */
	public void disableScroll() {
		scrollEnabled = false;
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
	}

	public void enableScroll() {
		scrollEnabled = true;
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(false);
	}

	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	/**
	 * Touches go straight to View's own handling, so the drag, pinch-zoom, scale and double-tap
	 * settings above are only stored and never change what is drawn, whereas the library's line
	 * chart pans and zooms on these gestures while they are enabled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!scrollEnabled && getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(event);
	}

	// drawing

	/** A round step (1, 2 or 5 times a power of ten) not smaller than raw. */
	private static float niceStep(float raw) {
		double p = Math.pow(10, Math.floor(Math.log10(raw)));
		double f = raw / p;
		double n = f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10;
		return (float) (n * p);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		if (w <= 0 || h <= 0)
			return;
		if (data == null || data.getDataSets().isEmpty()) {
			drawNoData(canvas, w, h);
			return;
		}
		// value range
		float min = 0, max = 0;
		// min and max start at 0, so the axis range always takes in zero, and the labels always
		// come in about five round steps; the library instead takes the range and the number of
		// labels from the axis's own settings.
		int count = data.getXVals().size();
		for (LineDataSet set : data.getDataSets()) {
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
				count = Math.max(count, e.getXIndex() + 1);
			}
		}
		if (max == min)
			max = min + 1;
		// five steps of a round size that cover the values
		int steps = 5;
		float step = niceStep((max - min) / steps);
		min = (float) Math.floor(min / step) * step;
		max = (float) Math.ceil(max / step) * step;
		steps = Math.max(1, Math.round((max - min) / step));
		// content rectangle
		float legendHeight = legend.isEnabled() ? dp(Math.max(legend.getTextSize(), legend.getFormSize()) + 8) : 0;
		boolean legendBelow = legend.getPosition().name().startsWith("BELOW");
		boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
		boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
		float xLabelHeight = dp(xAxis.getTextSize() + 6);
		float left = dp(axisLeft.getTextSize() * 2.5f + 8);
		float right = w - dp(axisRight.isEnabled() ? axisRight.getTextSize() * 2.5f + 8 : 12);
		float top = dp(8 + axisLeft.getTextSize() / 2) + (xTop ? xLabelHeight : 0);
		float bottom = h - dp(8) - (xBottom ? xLabelHeight : 0) - (legendBelow ? legendHeight : 0);
		if (right <= left || bottom <= top)
			return;
		RectF content = new RectF(left, top, right, bottom);
		if (drawGridBackground) {
			paint.reset();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(gridBackgroundColor);
			canvas.drawRect(content, paint);
		}
		float xStep = count > 1 ? content.width() / (count - 1) : 0;
		// y grid and labels
		for (int i = 0; i <= steps; i++) {
			float v = min + (max - min) * i / steps;
			float y = content.bottom - content.height() * i / steps;
			if (axisLeft.isDrawGridLinesEnabled()) {
				paint.reset();
				paint.setColor(Color.LTGRAY);
				paint.setStrokeWidth(1f);
				canvas.drawLine(content.left, y, content.right, y, paint);
			}
			if (axisLeft.isEnabled()) {
				textPaint(axisLeft.getTextSize(), axisLeft.getTextColor());
				paint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(label(v), content.left - dp(4), y + paint.getTextSize() / 3, paint);
			}
			if (axisRight.isEnabled()) {
				textPaint(axisRight.getTextSize(), axisRight.getTextColor());
				paint.setTextAlign(Paint.Align.LEFT);
				canvas.drawText(label(v), content.right + dp(4), y + paint.getTextSize() / 3, paint);
			}
		}
		// x grid and labels
		for (int i = 0; i < count; i++) {
			float x = count > 1 ? content.left + i * xStep : content.centerX();
			if (xAxis.isDrawGridLinesEnabled()) {
				paint.reset();
				paint.setColor(Color.LTGRAY);
				paint.setStrokeWidth(1f);
				canvas.drawLine(x, content.top, x, content.bottom, paint);
			}
			// Every x value gets a label and a grid line, even when the labels overlap; the
			// library skips labels as needed so that they keep apart.
			String text = i < data.getXVals().size() ? data.getXVals().get(i) : "";
			if (xAxis.isEnabled() && text != null) {
				textPaint(xAxis.getTextSize(), xAxis.getTextColor());
				paint.setTextAlign(Paint.Align.CENTER);
				switch (xAxis.getPosition()) {
				case TOP:
					canvas.drawText(text, x, content.top - dp(4), paint);
					break;
				case BOTTOM:
					canvas.drawText(text, x, content.bottom + paint.getTextSize() + dp(2), paint);
					break;
				case BOTH_SIDED:
					canvas.drawText(text, x, content.top - dp(4), paint);
					canvas.drawText(text, x, content.bottom + paint.getTextSize() + dp(2), paint);
					break;
				case TOP_INSIDE:
					canvas.drawText(text, x, content.top + paint.getTextSize() + dp(2), paint);
					break;
				case BOTTOM_INSIDE:
					canvas.drawText(text, x, content.bottom - dp(4), paint);
					break;
				}
			}
		}
		// axis lines
		paint.reset();
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(dp(1));
		if (xAxis.isDrawAxisLineEnabled()) {
			if (xTop || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE)
				canvas.drawLine(content.left, content.top, content.right, content.top, paint);
			if (xBottom || xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE)
				canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
		}
		// The left axis line is drawn even when the left axis is disabled; the library draws it
		// only while that axis and its axis line are enabled.
		canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
		if (axisRight.isEnabled())
			canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
		// lines, circles and values
		int valueCount = 0;
		for (LineDataSet set : data.getDataSets())
			valueCount += set.getEntryCount();
		for (LineDataSet set : data.getDataSets()) {
			ArrayList<Entry> entries = new ArrayList<Entry>(set.getYVals());
			Collections.sort(entries, new Comparator<Entry>() {
				public int compare(Entry a, Entry b) {
					return Integer.compare(a.getXIndex(), b.getXIndex());
				}
			});
			Path path = new Path();
			float[][] points = new float[entries.size()][];
			for (int i = 0; i < entries.size(); i++) {
				Entry e = entries.get(i);
				float x = count > 1 ? content.left + e.getXIndex() * xStep : content.centerX();
				float y = content.bottom - (e.getVal() - min) / (max - min) * content.height();
				points[i] = new float[] { x, y };
				if (i == 0)
					path.moveTo(x, y);
				else
					path.lineTo(x, y);
			}
			paint.reset();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(set.getColor());
			paint.setStrokeWidth(dp(set.getLineWidth()));
			float[] dash = set.getDash();
			if (dash != null)
				paint.setPathEffect(new DashPathEffect(new float[] { dp(dash[0]), dp(dash[1]) }, dash[2]));
			canvas.drawPath(path, paint);
			paint.setPathEffect(null);
			for (int i = 0; i < points.length; i++) {
				float r = dp(set.getCircleSize());
				paint.reset();
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(set.getCircleColor());
				canvas.drawCircle(points[i][0], points[i][1], r, paint);
				if (set.isDrawCircleHoleEnabled()) {
					paint.setColor(Color.WHITE);
					canvas.drawCircle(points[i][0], points[i][1], r / 2f, paint);
				}
				if (set.isDrawValuesEnabled() && valueCount <= maxVisibleValueCount) {
					valuePaint();
					// Values are written with label(), so a whole number has no decimals and any
					// other has one; no value formatter is used, while the library passes each
					// value through the data set's formatter.
					canvas.drawText(label(entries.get(i).getVal()), points[i][0], points[i][1] - r - dp(3), paint);
				}
			}
		}
		if (drawBorders) {
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(borderColor);
			paint.setStrokeWidth(dp(borderWidth));
			canvas.drawRect(content, paint);
		}
		drawLegend(canvas, w, h, legendHeight);
		drawDescription(canvas, w, h);
	}

	private void drawLegend(Canvas canvas, int w, int h, float legendHeight) {
		if (!legend.isEnabled())
			return;
		float form = dp(legend.getFormSize());
		float space = dp(legend.getXEntrySpace()) + dp(6);
		legendPaint();
		float total = 0;
		for (LineDataSet set : data.getDataSets())
			total += form + dp(4) + paint.measureText(set.getLabel() == null ? "" : set.getLabel()) + space;
		float x;
		float y;
		// Every position lays the entries out in one row; the library stacks the entries one under
		// another for the positions to the right or left of the chart.
		switch (legend.getPosition()) {
		case BELOW_CHART_CENTER:
			x = (w - total) / 2f;
			y = h - legendHeight / 2f;
			break;
		case BELOW_CHART_RIGHT:
			x = w - total;
			y = h - legendHeight / 2f;
			break;
		case RIGHT_OF_CHART:
		case RIGHT_OF_CHART_INSIDE:
			x = w - total;
			y = dp(8) + form;
			break;
		case RIGHT_OF_CHART_CENTER:
			x = w - total;
			y = h / 2f;
			break;
		case LEFT_OF_CHART_CENTER:
			x = dp(4);
			y = h / 2f;
			break;
		case LEFT_OF_CHART:
		case LEFT_OF_CHART_INSIDE:
			x = dp(4);
			y = dp(8) + form;
			break;
		default:
			x = dp(4);
			y = h - legendHeight / 2f;
			break;
		}
		for (LineDataSet set : data.getDataSets()) {
			drawLegendForm(canvas, x, y, form, set.getColor());
			x += form + dp(4);
			String text = set.getLabel() == null ? "" : set.getLabel();
			canvas.drawText(text, x, y + paint.getTextSize() / 3, paint);
			x += paint.measureText(text) + space;
		}
	}

}
