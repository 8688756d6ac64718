// Stand-in for MPAndroidChart's data set (IDataSet): the base of the app's line and pie data sets.
package datasets;

public abstract class ChartDataSet {
    public boolean drawValues = true;

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
