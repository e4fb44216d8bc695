// Stand-in for the chart library (a renderer): a pie chart view that keeps its data, legend and settings and draws coloured slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

/**
 * No touch handling: the pie neither rotates when dragged nor highlights a slice when tapped, both
 * of which the library's pie chart does by default; highlights come only from highlightValues.
 */
public class PieChart extends Chart<PieData> {
	private int holeColor = Color.WHITE;
	private boolean holeTransparent;
	private boolean drawHole = true;
	private String centerText = "";
	private boolean drawCenterText = true;
	/** The centre text's size in pixels; negative until set (then 12 dp). */
	private float centerTextSizePx = -1;
	private int centerTextColor = Color.BLACK;
	private float holeRadius = 50f;
	private int transparentCircleColor = Color.WHITE;
	private float transparentCircleRadius = 55f;
	private int transparentCircleAlpha = 100;
	private boolean drawSliceText = true;
	private boolean usePercentValues;
	private boolean centerTextWordWrap;
	private float centerTextRadiusPercent = 100f;
	/** The x indices of the highlighted slices, or null when none is. */
	private int[] highlighted;

	public PieChart(Context context) {
		super(context);
	}

	// data

	/** Removes every entry from the data; the data object stays. */
	public void clearValues() {
		if (data != null && data.getDataSet() != null)
			data.getDataSet().getYVals().clear();
		highlighted = null;
		invalidate();
	}

	/** Highlights the slices at these x indices; null takes every highlight away. */
	public void highlightValues(int[] xIndices) {
		highlighted = xIndices;
		invalidate();
	}

	public int[] getHighlighted() {
		return highlighted;
	}

	// hole and centre

	public void setHoleColor(int color) {
		this.holeColor = color;
	}

	public int getHoleColor() {
		return holeColor;
	}

	public void setHoleColorTransparent(boolean enabled) {
		this.holeTransparent = enabled;
	}

	public boolean isHoleTransparent() {
		return holeTransparent;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		this.drawHole = enabled;
	}

	public boolean isDrawHoleEnabled() {
		return drawHole;
	}

	public void setCenterText(String text) {
		this.centerText = text == null ? "" : text;
	}

	public String getCenterText() {
		return centerText;
	}

	public void setDrawCenterText(boolean enabled) {
		this.drawCenterText = enabled;
	}

	public boolean isDrawCenterTextEnabled() {
		return drawCenterText;
	}

	/** The size in dp (scaled by the screen's density). */
	public void setCenterTextSize(float size) {
		this.centerTextSizePx = dp(size);
	}

	public void setCenterTextSizePixels(float pixels) {
		this.centerTextSizePx = pixels;
	}

	public float getCenterTextSizePixels() {
		return centerTextSizePx < 0 ? dp(12f) : centerTextSizePx;
	}

	public void setCenterTextColor(int color) {
		this.centerTextColor = color;
	}

	public int getCenterTextColor() {
		return centerTextColor;
	}

	public void setHoleRadius(float percent) {
		this.holeRadius = percent;
	}

	public float getHoleRadius() {
		return holeRadius;
	}

	public void setTransparentCircleColor(int color) {
		this.transparentCircleColor = color;
	}

	public int getTransparentCircleColor() {
		return transparentCircleColor;
	}

	public void setTransparentCircleRadius(float percent) {
		this.transparentCircleRadius = percent;
	}

	public float getTransparentCircleRadius() {
		return transparentCircleRadius;
	}

	public void setTransparentCircleAlpha(int alpha) {
		this.transparentCircleAlpha = alpha;
	}

	public int getTransparentCircleAlpha() {
		return transparentCircleAlpha;
	}

	public void setDrawSliceText(boolean enabled) {
		this.drawSliceText = enabled;
	}

	public boolean isDrawSliceTextEnabled() {
		return drawSliceText;
	}

	/** Slices are drawn with straight ends. */
	public boolean isDrawRoundedSlicesEnabled() {
		return false;
	}

	public void setUsePercentValues(boolean enabled) {
		this.usePercentValues = enabled;
	}

	public boolean isUsePercentValuesEnabled() {
		return usePercentValues;
	}

	public void setCenterTextWordWrapEnabled(boolean enabled) {
		this.centerTextWordWrap = enabled;
	}

	public boolean isCenterTextWordWrapEnabled() {
		return centerTextWordWrap;
	}

	public void setCenterTextRadiusPercent(float percent) {
		this.centerTextRadiusPercent = percent;
	}

	public float getCenterTextRadiusPercent() {
		return centerTextRadiusPercent;
	}

	// drawing

	private boolean isHighlighted(int xIndex) {
		if (highlighted == null)
			return false;
		for (int i : highlighted)
			if (i == xIndex)
				return true;
		return false;
	}

	/** The text of a slice's value: its percent of the whole when percent values are on. */
	private String valueText(float value, float sum) {
		float v = usePercentValues && sum != 0 ? value / sum * 100f : value;
		if (data.getValueFormatter() != null)
			return data.getValueFormatter().getFormattedValue(v);
		return label(v);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		if (w <= 0 || h <= 0)
			return;
		PieDataSet set = data == null ? null : data.getDataSet();
		if (set == null || set.getEntryCount() == 0) {
			drawNoData(canvas, w, h);
			return;
		}
		ArrayList<Entry> entries = set.getYVals();
		float legendSpace = legend.isEnabled() ? legendSpace() : 0;
		boolean legendBelow = legend.getPosition().name().startsWith("BELOW");
		boolean legendSide = legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART || legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER
				|| legend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART || legend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART_CENTER;
		float sideWidth = legendSide ? legendWidth() : 0;
		boolean legendLeft = legend.getPosition().name().startsWith("LEFT_OF_CHART") && legend.getPosition() != Legend.LegendPosition.LEFT_OF_CHART_INSIDE;
		float areaLeft = legendLeft ? sideWidth : 0;
		float areaWidth = w - sideWidth;
		float areaHeight = h - (legendBelow ? legendSpace : 0);
		float shift = dp(set.getSelectionShift());
		float radius = Math.min(areaWidth, areaHeight) / 2f - shift - dp(4);
		if (radius <= 0)
			return;
		float cx = areaLeft + areaWidth / 2f;
		float cy = areaHeight / 2f;
		float sum = set.getYValueSum();
		float angle = 270f;
		float space = set.getSliceSpace();
		float[] mids = new float[entries.size()];
		for (int j = 0; j < entries.size(); j++) {
			Entry e = entries.get(j);
			float sweep = sum == 0 ? 360f / entries.size() : Math.abs(e.getVal()) / sum * 360f;
			mids[j] = angle + sweep / 2f;
			float off = isHighlighted(e.getXIndex()) ? shift : 0;
			float ox = (float) Math.cos(Math.toRadians(mids[j])) * off;
			float oy = (float) Math.sin(Math.toRadians(mids[j])) * off;
			RectF oval = new RectF(cx - radius + ox, cy - radius + oy, cx + radius + ox, cy + radius + oy);
			paint.reset();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(set.getColor(j));
			float drawn = sweep - (entries.size() > 1 ? space : 0);
			if (drawn > 0)
				canvas.drawArc(oval, angle + (entries.size() > 1 ? space / 2f : 0), drawn, true, paint);
			angle += sweep;
		}
		if (drawHole) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(transparentCircleColor);
			paint.setAlpha(transparentCircleAlpha);
			canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
			if (!holeTransparent) {
				paint.setColor(holeColor);
				canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
			}
		}
		// slice labels and values, in the middle of each slice's ring
		float inner = drawHole ? radius * holeRadius / 100f : 0;
		float labelRadius = inner + (radius - inner) / 2f;
		for (int j = 0; j < entries.size(); j++) {
			Entry e = entries.get(j);
			float x = cx + (float) Math.cos(Math.toRadians(mids[j])) * labelRadius;
			float y = cy + (float) Math.sin(Math.toRadians(mids[j])) * labelRadius;
			valuePaint();
			canvas.drawText(valueText(e.getVal(), sum), x, y, paint);
			if (drawSliceText && e.getXIndex() >= 0 && e.getXIndex() < data.getXVals().size() && data.getXVals().get(e.getXIndex()) != null)
				canvas.drawText(data.getXVals().get(e.getXIndex()), x, y + paint.getTextSize() * 1.1f, paint);
		}
		if (drawCenterText && centerText.length() > 0) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(getCenterTextSizePixels());
			paint.setColor(centerTextColor);
			// The text is broken only at line feeds; the word-wrap and radius-percent settings are
			// stored but never read here, while the library wraps the text within that share of
			// the hole when word wrap is on.
			String[] lines = centerText.split("\n");
			float lineHeight = paint.getTextSize() * 1.2f;
			float y = cy - lineHeight * (lines.length - 1) / 2f + paint.getTextSize() / 3f;
			for (String line : lines) {
				canvas.drawText(line, cx, y, paint);
				y += lineHeight;
			}
		}
		if (legend.isEnabled())
			drawLegend(canvas, w, h, set, cx, cy, legendSpace);
		drawDescription(canvas, w, h);
	}

	@Override
	protected void legendPaint() {
		super.legendPaint();
		// set again: the alignment of the slice texts outlives reset() here
		paint.setTextAlign(Paint.Align.LEFT);
	}

	private float legendSpace() {
		return dp(Math.max(legend.getTextSize(), legend.getFormSize()) + 8 + legend.getYOffset());
	}

	private float legendWidth() {
		legendPaint();
		float max = 0;
		for (String s : data.getXVals())
			max = Math.max(max, paint.measureText(s == null ? "" : s));
		return max + dp(legend.getFormSize() + 12);
	}

	private void drawLegend(Canvas canvas, int w, int h, PieDataSet set, float cx, float cy, float legendSpace) {
		legendPaint();
		float form = dp(legend.getFormSize());
		float lineHeight = Math.max(paint.getTextSize(), form) + dp(legend.getYEntrySpace() + 2);
		ArrayList<String> labels = data.getXVals();
		boolean vertical = !legend.getPosition().name().startsWith("BELOW");
		float x, y;
		float total = 0;
		for (String s : labels)
			total += form + dp(4) + paint.measureText(s == null ? "" : s) + dp(legend.getXEntrySpace());
		switch (legend.getPosition()) {
		case BELOW_CHART_CENTER:
			x = (w - total) / 2f;
			y = h - legendSpace / 2f;
			break;
		case BELOW_CHART_RIGHT:
			x = w - total;
			y = h - legendSpace / 2f;
			break;
		case BELOW_CHART_LEFT:
			x = dp(4);
			y = h - legendSpace / 2f;
			break;
		case PIECHART_CENTER:
			x = cx - legendWidth() / 2f;
			y = cy - lineHeight * (labels.size() - 1) / 2f;
			break;
		case RIGHT_OF_CHART_CENTER:
			x = w - legendWidth();
			y = h / 2f - lineHeight * (labels.size() - 1) / 2f;
			break;
		case LEFT_OF_CHART_CENTER:
			x = dp(4);
			y = h / 2f - lineHeight * (labels.size() - 1) / 2f;
			break;
		case LEFT_OF_CHART:
		case LEFT_OF_CHART_INSIDE:
			x = dp(4);
			y = dp(8) + form;
			break;
		default:
			x = w - legendWidth();
			y = dp(8) + form;
			break;
		}
		legendPaint();
		for (int j = 0; j < labels.size(); j++) {
			drawLegendForm(canvas, x, y, form, set.getColor(j));
			String text = labels.get(j) == null ? "" : labels.get(j);
			canvas.drawText(text, x + form + dp(4), y + paint.getTextSize() / 3f, paint);
			if (vertical)
				y += lineHeight;
			else
				x += form + dp(4) + paint.measureText(text) + dp(legend.getXEntrySpace());
		}
	}
}
