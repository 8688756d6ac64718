// Stand-in for MPAndroidChart's PieChart: keeps its pie data and colours and draws the placeholder
// of Chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import chartdata.ChartDataHolder;

public class PieChart extends Chart<ChartDataHolder> {
    private boolean drawEntryLabels = true;
    private int holeColor;
    private int transparentCircleColor;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }
}
