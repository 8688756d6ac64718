// Stand-in for MPAndroidChart's LineDataSet: one line of the trend chart.
package chartdata;

import datasets.ChartDataSet;

public class TrendDataSet extends ChartDataSet {
}
