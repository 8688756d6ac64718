// Stand-in for MPAndroidChart's axis (AxisBase, XAxis, YAxis): keeps the options the app sets.
// The placeholder chart draws no axis.
package components;

import formatter.AxisValueFormatter;

public class ChartAxis {
    public boolean enabled = true;
    public boolean drawGridLines = true;
    public int labelCount = 6;
    public int position;
    public float labelRotationAngle;
    public AxisValueFormatter valueFormatter;
    public boolean customAxisMin;
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;
    public float granularity = 1.0f;

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }
}
