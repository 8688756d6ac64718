// Stand-in for MPAndroidChart's PieEntry: one slice's value and label.
package chartdata;

public class CategoryEntry {
    public final float value;
    public final String label;

    public CategoryEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
