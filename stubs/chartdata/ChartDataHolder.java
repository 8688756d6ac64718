// Stand-in for MPAndroidChart's PieData: the category pie's data set.
package chartdata;

public class ChartDataHolder extends ChartDataBase {
    public ChartDataHolder() {
    }

    public ChartDataHolder(CategoryDataSet dataSet) {
        if (dataSet != null)
            dataSets.add(dataSet);
    }
}
