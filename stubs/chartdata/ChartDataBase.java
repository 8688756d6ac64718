// Stand-in for MPAndroidChart's ChartData: the data sets a chart shows.
package chartdata;

import java.util.ArrayList;
import java.util.List;

import datasets.ChartDataSet;

public class ChartDataBase {
    public final List<ChartDataSet> dataSets = new ArrayList<>();

    /**
     * Called after dataSets changed. The stand-in derives nothing from the sets, so there is
     * nothing to recompute.
     */
    public void notifyDataChanged() {
    }
}
