/*
 * Wraps an MPAndroidChart LineChart as a B4A view that can be placed from code or from the visual
 * designer, and plots one line series. Most setters only store a value in a field. setLineData
 * then reads those fields, together with the arrays from setLegendText and setChartData, and
 * builds the whole chart in one pass. So the data and style setters must run before setLineData,
 * and calling it again applies later changes. The other setters pass straight to the chart and
 * redraw at once, and the layout getters and setters work on the BALayout parameters the chart
 * gets when it is added to a parent.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

@BA.Author("Alex Sample")
@BA.ShortName("LineChart")
public class lineChartWrapper extends ViewWrapper<LineChart> implements Common.DesignerCustomView {

	/**
	 * The wrapped chart, created in _initialize. Nearly every other member dereferences it, so
	 * initialization must come first.
	 */
	private LineChart cv;
	private String[] legendtext;
	private float[] chartdata;
	private BA ba;
	private String eventName;
	private ComponentBase cb;
	private int[] linecolors;
	private Typeface tf;
	public static boolean usepercentval = true;
	/**
	 * Legend handle, assigned only by setTheLegendPositionAndForm. setTheLegendColor and
	 * setTheLegendTextSize use it, so they need that call first.
	 */
	private Legend l;
	private int valcolor = Color.RED;
	private float valtextsize = 12f;
	private String legendtitle = "";
	/**
	 * Legend form size, read only when setTheLegendPositionAndForm runs.
	 */
	private float shapesize = 5;
	
	/**
	 * The axis and series styles from here down are held in fields and copied onto the chart only
	 * inside setLineData.
	 */
	private float mXaxisTextSize = 12f;
	private int mXaxisTextColor = Color.BLUE;
	private boolean mXaxisGridLines = true;
	private boolean mXaxisLine = true;
	/**
	 * Only TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE or BOTTOM_INSIDE have an effect. Any other text
	 * leaves the axis position as it was.
	 */
	private String mXaxisLabelPosition = "BOTTOM";
	private float mYaxisTextSize = 15f;
	private int mYaxisTextColor = Color.BLUE;
	private boolean mYaxisGridLines = true;
	private boolean drawDashLine = true;
	private int graphcolor = Color.CYAN;
	private int circlecolor = Color.BLUE;
	private float graphlinewidth = 2f;
	private float circlesize = 2f;
	private boolean circlehole = true;
	private boolean drawvals =true;
	
	/**
	 * This initializes the object. You usually won't need to call it.
	 */
	@Override
	public void Initialize(BA ba, String EventName) {
		// Passes no view, so the chart is built from ba.context alone.
		_initialize(ba, null, EventName);
	}

	@Override
	public void _initialize(BA ba, Object TAView, String EventName) {
		this.eventName = EventName.toLowerCase(BA.cul);		
		this.ba = ba;		 
		// setObject registers the chart as this wrapper's underlying view, so inherited
		// ViewWrapper members act on it.
		cv = new LineChart(ba.context);
		setObject(cv);
	}

	public void AddToParent(ViewGroup group, int Left, int Top, int Width, int Height) {
		// Position and size go into BALayout.LayoutParams. The layout getters and setters below
		// cast back to that type, so the chart must be added this way, or through the designer
		// path, before they are used.
		group.addView(cv, new BALayout.LayoutParams(Left, Top, Width, Height));
		
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw,
			Map props) {
		// Reads the placeholder panel's parent and bounds before removing it, so the chart takes
		// exactly the place the panel had in the layout.
		AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
		
	}
	
	@Override
	public void setLeft(int left) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		lp.left = left;
		// Editing the params object alone does not move the view; the parent must lay out again.
		cv.getParent().requestLayout();
	}

	@Override
	public int getLeft() {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) cv.getLayoutParams();
		// Returns the stored layout value, not a measured size.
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
	 * Builds and shows the line from the first size elements of legendtext and chartdata, so both
	 * arrays must hold at least size items. Entry j pairs chartdata[j] with x index j, and
	 * legendtext[j] labels that index. For size 3, chartdata {5, 7, 2} and legendtext {A, B, C}
	 * give points (0, 5), (1, 7), (2, 2) labelled A, B, C. Size 0 gives a dataset with no points.
	 */
	public void setLineData(int size) {
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			xVals.add(legendtext[i]);
		}
		//add data here
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		for (int j = 0; j < size; j++) {
			yVals1.add(new Entry(chartdata[j], j));
		}
		

		
		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals1, legendtitle);
		
		// Axis styling is copied from the fields on every call, so setter changes made after the
		// last setLineData appear only at the next one.
		XAxis xAxis = cv.getXAxis();
		xAxis.setTextSize(mXaxisTextSize);
		xAxis.setTextColor(mXaxisTextColor);
		xAxis.setDrawGridLines(mXaxisGridLines);
		xAxis.setDrawAxisLine(mXaxisLine);
		
		// At most one of these independent checks can match. An unrecognised string leaves the
		// previous position in place.
		if ("TOP".equals(mXaxisLabelPosition)) {
			xAxis.setPosition(XAxisPosition.TOP);
		} 
		if ("BOTTOM".equals(mXaxisLabelPosition)) {
			xAxis.setPosition(XAxisPosition.BOTTOM);
		} 
		if ("BOTH_SIDED".equals(mXaxisLabelPosition)) {
			xAxis.setPosition(XAxisPosition.BOTH_SIDED);
		} 
		if ("TOP_INSIDE".equals(mXaxisLabelPosition)) {
			xAxis.setPosition(XAxisPosition.TOP_INSIDE);
		} 
		if ("BOTTOM_INSIDE".equals(mXaxisLabelPosition)) {
			xAxis.setPosition(XAxisPosition.BOTTOM_INSIDE);
		}
		
		YAxis leftaxis = cv.getAxisLeft();
		leftaxis.setTextSize(mYaxisTextSize);
		leftaxis.setTextColor(mYaxisTextColor);
		leftaxis.setDrawGridLines(mYaxisGridLines);
		
		// The right axis shares the Y text size and colour but not the grid-line switch.
		YAxis rightaxis = cv.getAxisRight();
		rightaxis.setTextSize(mYaxisTextSize);
		rightaxis.setTextColor(mYaxisTextColor);
		
		// Dashes are always switched on first (10 on, 5 off, phase 0) and turned off further down
		// when drawDashLine is false.
		set1.enableDashedLine(10f, 5f, 0f);
		set1.setColor(graphcolor);
		set1.setCircleColor(circlecolor);
		set1.setLineWidth(graphlinewidth);
		set1.setCircleSize(circlesize);
		set1.setDrawCircleHole(circlehole);
		// Fill alpha and colour are fixed here; no setter changes them.
		set1.setFillAlpha(255);
		set1.setFillColor(Color.BLUE);
		set1.setDrawValues(drawvals);
		

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets
		
		if (drawDashLine ==false) {
			// Index 0 is set1, the only dataset added.
			dataSets.get(0).disableDashedLine();
		}
		

		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);
		
		data.setValueTextSize(valtextsize);
		data.setValueTextColor(valcolor);
		data.setValueTypeface(tf);

		// set data
		cv.setData(data);
		// Redraws so the new data shows immediately.
		cv.invalidate();
	}
	
	/**
	 * From here on, setters that call cv directly take effect at once and then invalidate to
	 * redraw.
	 */
	public void setMaxVisibleValueCount(int maxvalcount) {
		cv.setMaxVisibleValueCount(maxvalcount);
		cv.invalidate();
	}
	
	public void setPinchZoom(boolean enabled) {
		cv.setPinchZoom(enabled);
		cv.invalidate();
	}
	
	/**
	 * Stores the legend in l for the colour and text-size setters, then maps the strings to a
	 * LegendPosition and a LegendForm. An unknown position or form string leaves that setting as
	 * it was. The form size comes from shapesize, so setLegendShapeSize must come before this call
	 * to matter.
	 */
	public void setTheLegendPositionAndForm(String position, String form) {
		
		l = cv.getLegend();
		//position
		if ("RIGHT_OF_CHART".equals(position)) {
			l.setPosition(LegendPosition.RIGHT_OF_CHART);
		}
		if ("RIGHT_OF_CHART_CENTER".equals(position)) {
			l.setPosition(LegendPosition.RIGHT_OF_CHART_CENTER);
		}
		if ("RIGHT_OF_CHART_INSIDE".equals(position)) {
			l.setPosition(LegendPosition.RIGHT_OF_CHART_INSIDE);
		}
		if ("LEFT_OF_CHART".equals(position)) {
			l.setPosition(LegendPosition.LEFT_OF_CHART);
		}
		if ("LEFT_OF_CHART_CENTER".equals(position)) {
			l.setPosition(LegendPosition.LEFT_OF_CHART_CENTER);
		}
		if ("LEFT_OF_CHART_INSIDE".equals(position)) {
			l.setPosition(LegendPosition.LEFT_OF_CHART_INSIDE);
		}
		if ("BELOW_CHART_LEFT".equals(position)) {
			l.setPosition(LegendPosition.BELOW_CHART_LEFT);
		}
		if ("BELOW_CHART_RIGHT".equals(position)) {
			l.setPosition(LegendPosition.BELOW_CHART_RIGHT);
		}
		if ("BELOW_CHART_CENTER".equals(position)) {
			l.setPosition(LegendPosition.BELOW_CHART_CENTER);
		}
		//form
		if ("SQUARE".equals(form)) {
			l.setForm(LegendForm.SQUARE);
		}
		if ("CIRCLE".equals(form)) {
			l.setForm(LegendForm.CIRCLE);
		}
		if ("LINE".equals(form)) {
			l.setForm(LegendForm.LINE);
		}
		l.setFormSize(shapesize);
		// Fixed spacing: no horizontal gap between entries and 10 between rows.
		l.setXEntrySpace(0f);
		l.setYEntrySpace(10f);
	}
	
	public void setLegendShapeSize(float size) {
		// Only stored here; the legend picks it up at the next setTheLegendPositionAndForm.
		shapesize = size;
		cv.invalidate();
	}
	
	/**
	 * Requires l, which setTheLegendPositionAndForm sets.
	 */
	public void setTheLegendColor(int color) {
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
	
	public void setLineColors(int[] linescolor) {
		this.linecolors = linescolor;
	}
	
	public void setLegendText(String[] legendtext) {
		// Kept by reference and read by setLineData, whose size argument must not exceed its
		// length.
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
		cv.clearValues();
		cv.invalidate();
	}
	
	public void setGridBackgroundColor(int color) {
		cv.setGridBackgroundColor(color);
		cv.invalidate();
	}
	
	public void setDragEnabled(boolean enabled) {
		cv.setDragEnabled(enabled);
		cv.invalidate();
	}
	
	public void setScaleEnabled(boolean enabled) {
		cv.setScaleEnabled(enabled);
		cv.invalidate();
	}
	
	public void setScaleXEnabled(boolean enabled) {
		cv.setScaleXEnabled(enabled);
		cv.invalidate();
	}
	
	public void setScaleYEnabled(boolean enabled) {
		cv.setScaleYEnabled(enabled);
		cv.invalidate();
	}
	
	public void setDoubleTapToZoomEnabled(boolean enabled) {
		cv.setDoubleTapToZoomEnabled(enabled);
		cv.invalidate();
	}
	
	public void setDrawGridBackground(boolean enabled) {
		cv.setDrawGridBackground(enabled);
		cv.invalidate();
	}
	
	public void setDrawBorders(boolean enabled) {
		cv.setDrawBorders(enabled);
		cv.invalidate();
	}
	
	public void setBorderWidth(float size) {
		cv.setBorderWidth(size);
		cv.invalidate();
	}
	
	public void setBorderColor(int color) {
		cv.setBorderColor(color);
		cv.invalidate();
	}
	
	public void setDescriptionPosition(float xpixels, float ypixels) {
		cv.setDescriptionPosition(xpixels, ypixels);
		cv.invalidate();
	}
	
	public void disableScroll() {
		cv.disableScroll();
		cv.invalidate();
	}
	
	public void enableScroll() {
		cv.enableScroll();
		cv.invalidate();
	}
	
	/**
	 * The setters from here on only record styling; the chart sees it at the next setLineData.
	 */
	public void setXaxisTextSize(float size) {
		mXaxisTextSize = size;
	}
	
	public void setXaxisTextColor(int color) {
		mXaxisTextColor = color;
	}
	
	public void setDrawXaxisGridLines(boolean draw) {
		mXaxisGridLines = draw;
	}
	
	/**
	 * Controls the X axis line only; setLineData applies it to xAxis.
	 */
	public void setDrawAxisLine(boolean draw) {
		mXaxisLine = draw;
	}
	
	public void setXaxisLabelPosition(String position) {
		mXaxisLabelPosition = position;
	}
	
	public void setYaxisTextSize(float size) {
		mYaxisTextSize = size;
	}
	
	public void setYaxisTextColor(int color) {
		mYaxisTextColor = color;
	}
	
	public void setDrawYaxisGridLines(boolean draw) {
		mYaxisGridLines = draw;
	}
	
	/**
	 * False makes setLineData turn off the dashes it enables by default.
	 */
	public void setDrawDashedLine(boolean draw) {
		drawDashLine = draw;
	}
	
	public void setGraphLineColor(int color) {
		graphcolor = color;
	}
	
	public void setGraphCircleColor(int color) {
		circlecolor = color;
	}
	
	public void setGraphLineWidth(float size) {
		graphlinewidth = size;
	}
	
	public void setGraphCircleSize(float size) {
		circlesize = size;
	}
	
	/**
	 * True draws the data-point circles with a hole.
	 */
	public void setDrawGraphHollowCircles(boolean draw) {
		circlehole = draw;
	}
	
	public void setDrawGraphValues(boolean draw) {
		drawvals = draw;
	}
	
}
