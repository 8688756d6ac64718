// Stand-in for MPAndroidChart's PieDataSet: the slices of the category pie and their colours.
package chartdata;

import java.util.ArrayList;
import java.util.List;

import datasets.ChartDataSet;

public class CategoryDataSet extends ChartDataSet {
    public final List<CategoryEntry> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();

    public CategoryDataSet(List<CategoryEntry> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }
}
