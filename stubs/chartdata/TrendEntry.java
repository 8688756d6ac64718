// Stand-in for MPAndroidChart's Entry: one point of a trend line.
package chartdata;

public class TrendEntry {
    public final float x;
    public final float y;

    public TrendEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
