// Stand-in for MPAndroidChart's axis value formatter: turns an axis value into its label.
package formatter;

import components.ChartAxis;

public interface AxisValueFormatter {
    String format(float value, ChartAxis axis);
}
