// Stand-in for MPAndroidChart's LineData: the trend chart's line data sets.
package chartdata;

public class TrendChartData extends ChartDataBase {
    public void addDataSet(TrendDataSet dataSet) {
        if (dataSet != null)
            dataSets.add(dataSet);
    }
}
