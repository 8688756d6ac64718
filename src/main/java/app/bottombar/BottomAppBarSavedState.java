/*
 * Declares Cloneable and extends EdgeShape with six public float fields for cradle and FAB
 * offsets, radius and margin.
 */
package app.bottombar;

import shape.EdgeShape;

public class BottomAppBarSavedState extends EdgeShape implements Cloneable {
    public float fabCradleVerticalOffset;
    public float cradleHorizontalOffset;
    public float cradleMargin;
    public float cradleVerticalOffset;
    public float cradleRadius;
    public float fabCradleCornerRadius;
}
