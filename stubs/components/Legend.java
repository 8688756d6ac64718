// Stand-in for MPAndroidChart's Legend: keeps the options the app sets. The placeholder chart
// draws no legend.
package components;

public class Legend {
    public boolean enabled = true;
    public boolean wordWrapEnabled;
    public float entrySpace;
    public float yEntrySpace;
    public float yOffset;
    public int horizontalAlignment;
    public int verticalAlignment;
    public int orientation;
    public boolean drawInside;
}
