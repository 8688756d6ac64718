// Stand-in for Google Mobile Ads' AdSize: a banner's width and height in dp.
package adkit;

public class AdSize {
    public static final AdSize STANDARD = new AdSize(320, 50);
    public static final AdSize FALLBACK = new AdSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
