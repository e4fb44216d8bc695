/*
 * Wraps an MPAndroidChart PieChart as a B4A custom view. A script creates it with Initialize or
 * through the designer, where DesignerCreateView puts it in place of a placeholder panel. Styling
 * setters for the hole, center text, description and legend act on the chart at once. The slice
 * values, labels, colors, value-text size and color, and data-set title are only stored, and take
 * effect when setPieData builds and draws the chart data. The BALayout position and size accessors
 * work only after the chart sits in a parent that gives it BALayout.LayoutParams.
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;

@BA.ShortName("PieChart")
@BA.Author("Jane Doe")
@BA.Version(1.00f)

public class pieViewWrapper extends ViewWrapper<PieChart> implements Common.DesignerCustomView {


    /**
     * Set in _initialize and returned by getObject; every other method works through this
     * instance.
     */
    private PieChart chart;
    private String eventName;
    private BA ba;
    private ComponentBase componentBase;
    /**
     * Assigned only in setTheLegendPosition, so that method must run before setTheLegendColor or
     * setTheLegendTextSize.
     */
    private Legend legend;
    private Typeface typeface;
    /**
     * Value-label styling, copied into the PieData on each setPieData call; the defaults are red
     * and 12.
     */
    private int valcolor = Color.RED;
    private float valtextsize = 12f;
    private int[] piecolors;
    private String[] legendtext;
    private String legendtitle = "";

    /**
     * The next four fields hold parallel arrays read by index 0 to count-1 in setPieData, so each
     * must have at least count elements.
     */
    private float[] chartdata;
    /**
     * Static, so a call to setUsePercentValues on any instance changes it for all of them.
     */
    public static boolean usepercentval = true;

    public void Initialize(BA ba, String eventName) {
        _initialize(ba, null, eventName);
    }

    public void _initialize(BA ba, Object component, String eventName)
    {
        // Stored in lower case with the framework culture; the component argument is ignored.
        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;

        // Create a new View
        setObject(chart = new PieChart(ba.context));

    }

    public void AddToParent(ViewGroup parent, int left, int top, int width, int height)
    {
        // The BALayout.LayoutParams attached here are what the left, top, width and height
        // accessors cast and edit later.
        parent.addView(chart, new BALayout.LayoutParams(left, top, width, height));
    }

    public void DesignerCreateView(PanelWrapper base,  LabelWrapper label, Map props) {
        // Add the view to the base
        AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        // Remove the base from the designer
        base.RemoveView();
    }




    public void setLeft(int left) {
        ((BALayout.LayoutParams)chart.getLayoutParams()).left = left;
        chart.getParent().requestLayout();
    }
    public int getLeft() {
        // Returns the stored layout value, which can differ from the measured size until the next
        // layout pass.
        return ((BALayout.LayoutParams)chart.getLayoutParams()).left;
    }
    public void setTop(int top) {
        ((BALayout.LayoutParams)chart.getLayoutParams()).top = top;
        chart.getParent().requestLayout();
    }
    public int getTop() {
        return ((BALayout.LayoutParams)chart.getLayoutParams()).top;
    }
    public void setWidth(int width) {
        ((BALayout.LayoutParams)chart.getLayoutParams()).width = width;
        chart.getParent().requestLayout();
    }
    public int getWidth() {
        return ((BALayout.LayoutParams)chart.getLayoutParams()).width;
    }
    public void setHeight(int height) {
        ((BALayout.LayoutParams)chart.getLayoutParams()).height = height;
        chart.getParent().requestLayout();
    }
    public int getHeight() {
        return ((BALayout.LayoutParams)chart.getLayoutParams()).height;
    }

    // DATA
    public void setPieData(int count) {

        // Rebuilds the chart data from the stored arrays. For example, with count 3, chartdata
        // {10, 20, 30}, legendtext {"A","B","C"} and piecolors {r,g,b}, it makes entries (10,0),
        // (20,1), (30,2) labelled A, B and C and colored r, g and b.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();

        // IMPORTANT: In a PieChart, no values (Entry) should have the same
        // xIndex (even if from different DataSets), since no values can be
        // drawn above each other.
        for (int i = 0; i < count ; i++) {
            // The loop index is the x-index that links each value to the label at the same
            // position in xVals.
            yVals1.add(new Entry(chartdata[i] , i));
        }

        for (int i = 0; i < count ; i++) {
            xVals.add(legendtext[i]);
        }

        // legendtitle is the data-set label, empty unless setLegendTitle was called.
        PieDataSet dataSet = new PieDataSet(yVals1, legendtitle);
        // One unit of gap between slices, and a selected slice moves outward by 10.
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(10f);

        // one color per slice
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int i = 0; i < count ; i++) {
            // Exactly count colors, one per slice in entry order.
            colors.add(piecolors[i]);
        }

        dataSet.setColors(colors);


        PieData data = new PieData(xVals, dataSet);
        // Formats the value labels with PercentFormatter; the value-text size, color and typeface
        // come from the stored fields.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(valtextsize);
        data.setValueTextColor(valcolor);
        data.setValueTypeface(typeface);

        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);


        chart.invalidate();
    }

    public void setHoleColor(int color)
    {
        chart.setHoleColor(color);
        chart.invalidate();
    }

    public void setHoleColorTransparent(boolean onOff)
    {
        // Each chart setter calls invalidate so the view redraws with the new setting.
        chart.setHoleColorTransparent(onOff);
        chart.invalidate();
    }

    public boolean isHoleTransparent()
    {
        return chart.isHoleTransparent();
    }

    public void setDrawHoleEnabled(boolean onOff)
    {
        chart.setDrawHoleEnabled(onOff);
        chart.invalidate();
    }

    public boolean isDrawHoleEnabled()
    {
        return chart.isDrawHoleEnabled();
    }

    public void setCenterText(String centertext)
    {
        chart.setCenterText(centertext);
        chart.invalidate();
    }

    public String getCenterText()
    {
        return chart.getCenterText();
    }

    public void setDrawCenterText(boolean enabled)
    {
        chart.setDrawCenterText(enabled);
        chart.invalidate();
    }

    public boolean isDrawCenterTextEnabled()
    {
        return chart.isDrawCenterTextEnabled();
    }

    /**
     * The value is passed to the chart's dp-based setter; setCenterTextSizePixels below takes a
     * raw pixel size instead.
     */
    public void setCenterTextSize(float dp)
    {
        chart.setCenterTextSize(dp);
        chart.invalidate();
    }

    public void setCenterTextSizePixels(float pixels)
    {
        chart.setCenterTextSizePixels(pixels);
        chart.invalidate();
    }

    public void setCenterTextColor(int color)
    {
        chart.setCenterTextColor(color);
        chart.invalidate();
    }

    /**
     * The radius is a percent of the pie radius.
     */
    public void setHoleRadius(final float percent)
    {
        chart.setHoleRadius(percent);
        chart.invalidate();
    }

    public float getHoleRadius()
    {
        return chart.getHoleRadius();
    }

    public void setTransparentCircleColor(int color)
    {
        chart.setTransparentCircleColor(color);
        chart.invalidate();
    }

    public void setTransparentCircleRadius(final float percent)
    {
        chart.setTransparentCircleRadius(percent);
        chart.invalidate();
    }

    public float getTransparentCircleRadius()
    {
        return chart.getTransparentCircleRadius();
    }

    public void setTransparentCircleAlpha(int alpha)
    {
        chart.setTransparentCircleAlpha(alpha);
        chart.invalidate();
    }

    public void setDrawSliceText(boolean enabled)
    {
        chart.setDrawSliceText(enabled);
        chart.invalidate();
    }

    public boolean isDrawSliceTextEnabled()
    {
        return chart.isDrawSliceTextEnabled();
    }

    public boolean isDrawRoundedSlicesEnabled()
    {
        return chart.isDrawRoundedSlicesEnabled();
    }

    /**
     * sets the visibility of the indicated values in percent in the PieChart
     */
    public void setUsePercentValues(boolean enabled)
    {
        chart.setUsePercentValues(enabled);
        // Also records the flag in the shared static field.
        usepercentval = enabled;
        chart.invalidate();
    }

    public boolean isUsePercentValuesEnabled()
    {
        return chart.isUsePercentValuesEnabled();
    }

    /**
     * If this is enabled, word-wrap is performed for the center-text, so
     * newlines are automatically inserted when a line is too long.
     */
    public void setCenterTextWordWrapEnabled(boolean enabled)
    {
        chart.setCenterTextWordWrapEnabled(enabled);
        chart.invalidate();
    }

    public boolean isCenterTextWordWrapEnabled()
    {
        return chart.isCenterTextWordWrapEnabled();
    }

    /**
     * sets the percentage of the radius of the center-text circle rect
     */
    public void setCenterTextRadiusPercent(float percent)
    {
        chart.setCenterTextRadiusPercent(percent);
        chart.invalidate();
    }

    public float getCenterTextRadiusPercent()
    {
        return chart.getCenterTextRadiusPercent();
    }

    public void setTheLegendPosition(String position)
    {
        // Fetches the legend and keeps it in the field for the legend color and size setters. A
        // string that matches none of the names leaves the position as it was, but the spacing
        // below is still applied.
        legend = chart.getLegend();
        if("RIGHT_OF_CHART".equals(position))    {legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);}
        if("RIGHT_OF_CHART_CENTER".equals(position))    {legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);}
        if("RIGHT_OF_CHART_INSIDE".equals(position))    {legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);}
        if("LEFT_OF_CHART".equals(position))    {legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);}
        if("LEFT_OF_CHART_CENTER".equals(position))    {legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_CENTER);}
        if("LEFT_OF_CHART_INSIDE".equals(position))    {legend.setPosition(Legend.LegendPosition.LEFT_OF_CHART_INSIDE);}
        if("BELOW_CHART_LEFT".equals(position))    {legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);}
        if("BELOW_CHART_RIGHT".equals(position))    {legend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);}
        if("BELOW_CHART_CENTER".equals(position))    {legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);}
        if("PIECHART_CENTER".equals(position))    {legend.setPosition(Legend.LegendPosition.PIECHART_CENTER);}

        // Sets 7 units between legend entries horizontally, with no vertical spacing and no
        // vertical offset.
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
    }

        //LEGEND

    public void setTheLegendColor(int color)
    {
        // Changes the legend without calling invalidate, so it shows at the next redraw.
        legend.setTextColor(color);
    }

    public void setTheLegendTextSize(float Size)
    {
        legend.setTextSize(Size);
    }

    //Description
    public void setChartDescription(String text)
    {
        chart.setDescription(text);
        chart.invalidate();
    }

    public void setChartDescriptionColor(int color)
    {
        chart.setDescriptionColor(color);
        chart.invalidate();
    }

    public void setChartDescriptionTextSize(float size)
    {
        chart.setDescriptionTextSize(size);
        chart.invalidate();
    }


    public void setPieColors(int[] colors)
    {
        // Keeps the array reference without copying it; setPieData reads it later.
        piecolors = colors;
    }

    public void setLegendText(String[] text)
    {
        legendtext = text;
    }

    public void setChartData(float[] data)
    {
        chartdata = data;
    }

    public void setValueTextColor(int color)
    {
        valcolor = color;
    }

    public void setValueTextSize(int size)
    {
        // The int is widened to float and used only by the next setPieData call.
        valtextsize = size;
    }

    public void setLegendTitle(String title)
    {
        legendtitle = title;
    }

    public void clearValues()
    {
        // Removes the chart's values while keeping the stored arrays, so setPieData can rebuild
        // the same chart.
        chart.clearValues();
        chart.invalidate();
    }



}
