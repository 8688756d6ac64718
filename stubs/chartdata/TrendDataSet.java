// Stand-in for MPAndroidChart's LineDataSet: one line of the trend chart.
package chartdata;

import java.util.ArrayList;
import java.util.List;

import datasets.ChartDataSet;

public class TrendDataSet extends ChartDataSet {
    public final List<TrendEntry> entries;
    public final String label;
    public int color;

    public TrendDataSet(List<TrendEntry> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
