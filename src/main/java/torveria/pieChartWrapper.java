/*
 * Wraps an MPAndroidChart PieChart as a B4A view placed either from code or by the visual
 * designer. setPieData builds one dataset from the arrays given to setChartData, setLegendText and
 * setPieColors, plus the stored value-text style, so those must be set first. Later changes to
 * them show only after setPieData runs again. The remaining setters and getters pass straight to
 * the chart and redraw after each change. The legend colour and text-size setters use the legend
 * captured by setTheLegendPosition, so that method must be called before them.
 */
package torveria;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;

@BA.Author("Alex Sample")
@BA.ShortName("PieChart")
@BA.Version(1.00f)
public class pieChartWrapper extends ViewWrapper<PieChart> implements Common.DesignerCustomView  {

	/**
	 * The wrapped chart, built in _initialize. Nearly every other member dereferences it, so
	 * initialization comes first.
	 */
	private PieChart cv;
	private String[] legendtext;
	private float[] chartdata;
	private BA ba;
	private String eventName;
	private ComponentBase cb;
	private int[] piecolors;
	private Typeface tf;
	/**
	 * Static, so one value is shared by all instances of this class; only setUsePercentValues
	 * writes it.
	 */
	public static boolean usepercentval = true;
	/**
	 * Assigned only in setTheLegendPosition.
	 */
	private Legend l;
	private int valcolor = Color.RED;
	private float valtextsize = 12f;
	private String legendtitle = "";
	
	/**
	 * This initializes the object. You usually won't need to call it.
	 */
	@Override
	public void Initialize(BA ba, String EventName) {
		_initialize(ba, null, EventName);
	}

	@Override
	public void _initialize(BA ba, Object TAView, String EventName) {
		this.eventName = EventName.toLowerCase(BA.cul);		
		this.ba = ba;		 
		cv = new PieChart(ba.context);
		// Registers the chart as the wrapper's view so inherited ViewWrapper members act on it.
		setObject(cv);
	}

	public void AddToParent(ViewGroup group, int Left, int Top, int Width, int Height) {
		// The layout members below cast the chart's params back to BALayout.LayoutParams, so the
		// chart must be added through this method or the designer path.
		group.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));		
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
			Map props) {
		// Reads the placeholder panel's parent and bounds before removing it, so the chart takes
		// the panel's exact place.
		AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();		
	}
	
	@Override
	public void setLeft(int left) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		lp.left = left;
		// Editing the params object does not move the view until the parent lays out again.
		cv.getParent().requestLayout();
	}

	@Override
	public int getLeft() {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		return lp.left;
	}
	
	@Override
	public void setTop(int top) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		lp.top = top;
		cv.getParent().requestLayout();
	}

	@Override
	public int getTop() {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		return lp.top;
	}

	@Override
	public void setWidth(int width) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		lp.width = width;
		cv.getParent().requestLayout();
	}

	@Override
	public int getWidth() {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		return lp.width;
	}

	@Override
	public void setHeight(int height) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		lp.height = height;
		cv.getParent().requestLayout();
	}

	@Override
	public int getHeight() {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		return lp.height;
	}

	/**
	 * Turns the first size elements of chartdata, legendtext and piecolors into slices, so each
	 * array needs at least size items. Slice i gets value chartdata[i], label legendtext[i] and
	 * colour piecolors[i]. For size 2, data {30, 70}, labels {A, B} and colours {red, blue} give a
	 * red slice A and a blue slice B. Values are shown through a PercentFormatter.
	 */
	public void setPieData(int size) {
		
		//add data here
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		for (int i = 0; i < size; i++) {
			yVals1.add(new Entry(chartdata[i], i));
		}
		//add some text
		ArrayList<String> xVals = new ArrayList<String>();
		for (int y = 0; y < size; y++) {
			xVals.add(legendtext[y]);
		}

		
		// create a dataset and give it a type
		PieDataSet set1 = new PieDataSet(yVals1, legendtitle);
		
		// Fixed gap of 1 between slices; a highlighted slice is pushed out by 10.
		set1.setSliceSpace(1f);
		set1.setSelectionShift(10f);
		
		//create some colors
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// Colours are taken in slice order, one per entry.
		for (int c = 0; c < size; c++) {
			colors.add(piecolors[c]);
		}	
		set1.setColors(colors);
		
		
		// create a data object with the datasets
		PieData data = new PieData(xVals, set1);
		//create percent formatter
		PercentFormatter percent = new PercentFormatter();
		data.setValueFormatter(percent);
		
		data.setValueTextSize(valtextsize);
		data.setValueTextColor(valcolor);
		data.setValueTypeface(tf);

		// set data
		cv.setData(data);

		// undo all highlights
		cv.highlightValues(null);
		cv.invalidate();
	}
	
	public void setHoleColor(int color) {
		cv.setHoleColor(color);
		cv.invalidate();
	}
	
	public void setHoleColorTransparent(boolean enabled) {
		cv.setHoleColorTransparent(enabled);
		cv.invalidate();
	}
	
	public boolean isHoleTransparent() {
		return cv.isHoleTransparent();
	}
	
	public void setDrawHoleEnabled(boolean enabled) {
		cv.setDrawHoleEnabled(enabled);
		cv.invalidate();
	}
	
	public boolean isDrawHoleEnabled() {
		return cv.isDrawHoleEnabled();
	}
	
	public void setCenterText(String text) {
		cv.setCenterText(text);
		cv.invalidate();
	}
	
	public String getCenterText() {
		return cv.getCenterText();
	}
	
	public void setDrawCenterText(boolean enabled) {
		cv.setDrawCenterText(enabled);
		cv.invalidate();
	}
	
	public boolean isDrawCenterTextEnabled() {
		return cv.isDrawCenterTextEnabled();
	}
	
	public void setCenterTextSize(float sp) {
		cv.setCenterTextSize(sp);
		cv.invalidate();
	}
	
	public void setCenterTextSizePixels(float size) {
		cv.setCenterTextSizePixels(size);
		cv.invalidate();
	}
	
	public void setCenterTextColor(int color) {
		cv.setCenterTextColor(color);
		cv.invalidate();
	}
	
	public void setHoleRadius(float percent) {
		cv.setHoleRadius(percent);
		cv.invalidate();
	}
	
	public float getHoleRadius() {
		return cv.getHoleRadius();
	}
	
	public void setTransparentCircleColor(int color) {
		cv.setTransparentCircleColor(color);
		cv.invalidate();
	}
	
	public void setTransparentCircleRadius(float percent) {
		cv.setTransparentCircleRadius(percent);
		cv.invalidate();
	}
	
	public float getTransparentCircleRadius() {
		return cv.getTransparentCircleRadius();
	}
	
	public void setTransparentCircleAlpha(int alpha) {
		cv.setTransparentCircleAlpha(alpha);
		cv.invalidate();
	}
	
	public void setDrawSliceText(boolean enabled) {
		cv.setDrawSliceText(enabled);
		cv.invalidate();
	}
	
	public boolean isDrawSliceTextEnabled() {
		return cv.isDrawSliceTextEnabled();
	}
	
	public boolean isDrawRoundedSlicesEnabled() {
		return cv.isDrawRoundedSlicesEnabled();
	}
	
	/**
	 * Updates both the chart and the static flag, so every instance's usepercentval follows the
	 * last call made on any of them.
	 */
	public void setUsePercentValues(boolean enabled) {
		cv.setUsePercentValues(enabled);
		usepercentval = enabled;
		cv.invalidate();
	}
	
	/**
	 * Reads the chart rather than the static flag, so it reports this instance's own setting.
	 */
	public boolean isUsePercentValuesEnabled() {
		return cv.isUsePercentValuesEnabled();
	}
	
	public void setCenterTextWordWrapEnabled(boolean enabled) {
		cv.setCenterTextWordWrapEnabled(enabled);
		cv.invalidate();
	}
	
	public boolean isCenterTextWordWrapEnabled() {
		return cv.isCenterTextWordWrapEnabled();
	}
	
	public void setCenterTextRadiusPercent(float percent) {
		cv.setCenterTextRadiusPercent(percent);
		cv.invalidate();
	}
	
	public float getCenterTextRadiusPercent() {
		return cv.getCenterTextRadiusPercent();
	}
	
	/**
	 * Captures the legend in l and maps the string to a LegendPosition. PIECHART_CENTER is
	 * accepted here in addition to the positions the line chart takes. An unrecognised string
	 * leaves the position unchanged, while the spacing and offset below are applied either way.
	 */
	public void setTheLegendPosition(String legendposition) {
		
		l = cv.getLegend();
		//position
		if ("RIGHT_OF_CHART".equals(legendposition)) {
			l.setPosition(LegendPosition.RIGHT_OF_CHART);
		}
		if ("RIGHT_OF_CHART_CENTER".equals(legendposition)) {
			l.setPosition(LegendPosition.RIGHT_OF_CHART_CENTER);
		}
		if ("RIGHT_OF_CHART_INSIDE".equals(legendposition)) {
			l.setPosition(LegendPosition.RIGHT_OF_CHART_INSIDE);
		}
		if ("LEFT_OF_CHART".equals(legendposition)) {
			l.setPosition(LegendPosition.LEFT_OF_CHART);
		}
		if ("LEFT_OF_CHART_CENTER".equals(legendposition)) {
			l.setPosition(LegendPosition.LEFT_OF_CHART_CENTER);
		}
		if ("LEFT_OF_CHART_INSIDE".equals(legendposition)) {
			l.setPosition(LegendPosition.LEFT_OF_CHART_INSIDE);
		}
		if ("BELOW_CHART_LEFT".equals(legendposition)) {
			l.setPosition(LegendPosition.BELOW_CHART_LEFT);
		}
		if ("BELOW_CHART_RIGHT".equals(legendposition)) {
			l.setPosition(LegendPosition.BELOW_CHART_RIGHT);
		}
		if ("BELOW_CHART_CENTER".equals(legendposition)) {
			l.setPosition(LegendPosition.BELOW_CHART_CENTER);
		}
		if ("PIECHART_CENTER".equals(legendposition)) {
			l.setPosition(LegendPosition.PIECHART_CENTER);
		}
		//finish position
		
		l.setXEntrySpace(7f);
		// Fixed spacing: 7 between entries across, none between rows, and no vertical offset.
		l.setYEntrySpace(0f);
		l.setYOffset(0f);
	}
	
	public void setTheLegendColor(int color) {
		// Needs l from setTheLegendPosition.
		l.setTextColor(color);
	}
	
	public void setTheLegendTextSize(float size) {
		l.setTextSize(size);
	}
	
	public void setChartDescription(String chartdescription) {
		cv.setDescription(chartdescription);
		cv.invalidate();
	}
	
	public void setChartDescriptionColor(int color) {
		cv.setDescriptionColor(color);
		cv.invalidate();
	}
	
	public void setChartDescriptionTextSize(float textsize) {
		cv.setDescriptionTextSize(textsize);
		cv.invalidate();
	}
	
	public void setPieColors(int[] colors) {
		// Kept by reference. setPieData reads its first size entries as Android colour ints.
		this.piecolors = colors;
	}
	
	public void setLegendText(String[] legendtext) {
		this.legendtext = legendtext;
	}
	
	public void setChartData(float[] chartdata) {
		this.chartdata = chartdata;
	}
	
	public void setValueTextColor(int color) {
		this.valcolor = color;
	}
	
	public void setValueTextSize(int size) {
		this.valtextsize = size;
	}
	
	public void setLegendTitle(String title) {
		this.legendtitle = title;
	}
	
	public void clearValues() {
		// Clears the chart's data, so nothing is plotted until setPieData runs again.
		cv.clearValues();
		cv.invalidate();
	}
}
