/*
 * Holds paints and colours for drawing shadows. applyBaseColor derives outer, middle and inner
 * shades of one base colour at falling alpha, and the constructor applies opaque black. Each
 * static colour array is as long as its matching position array: three entries for shadows and
 * four for halos.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorUtils;

public class ShadowRenderer {
    public static final int[] shadowColors = new int[3];
    public static final float[] shadowPositions = {0.0f, 0.5f, 1.0f};
    public static final int[] haloColors = new int[4];
    public static final float[] haloPositions = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Path path = new Path();
    public Paint fillPaint = new Paint();
    public final Paint outerPaint = new Paint();
    public final Paint blurPaint;
    public final Paint clearPaint;
    public int middleColor;
    public int outerColor;
    public int innerColor;

    public ShadowRenderer() {
        // The value is the ARGB colour 0xFF000000, opaque black.
        applyBaseColor(-16777216);
        // Colour 0 is fully transparent, so the fill draws nothing until a colour is set.
        this.fillPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; clearPaint copies this paint's flags and fill style.
        Paint paint = new Paint(4);
        this.blurPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.clearPaint = new Paint(paint);
    }

    public void applyBaseColor(int color) {
        // Derive the shadow colours from the base colour at decreasing alpha.
        this.outerColor = ColorUtils.withAlpha(color, 68);
        this.middleColor = ColorUtils.withAlpha(color, 20);
        this.innerColor = ColorUtils.withAlpha(color, 0);
        this.outerPaint.setColor(this.outerColor);
    }
}
