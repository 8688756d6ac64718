// Stand-in for MPAndroidChart's Chart view: keeps the data and options it is given and draws a
// plain placeholder, a frame with the chart's kind (or the no-data text) in it. A tap is passed
// to the gesture listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import chartdata.ChartDataBase;
import components.Description;
import components.Legend;
import gestures.ChartTapListener;

public abstract class Chart<T extends ChartDataBase> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;
    private String noDataText = "No chart data available.";
    private boolean highlightPerTapEnabled = true;
    private ChartTapListener gestureListener;

    protected Chart(Context context) {
        super(context);
    }

    protected Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Keeps the data only; callers redraw with invalidate() on the UI thread. */
    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public void setOnChartGestureListener(ChartTapListener listener) {
        this.gestureListener = listener;
    }

    /**
     * The chart as drawn at its current size.
     */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        canvas.drawRect(1f, 1f, getWidth() - 1f, getHeight() - 1f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(32f);
        paint.setTextAlign(Paint.Align.CENTER);
        String word = data == null || data.dataSets.isEmpty() ? noDataText : getClass().getSimpleName();
        canvas.drawText(word, getWidth() / 2f, getHeight() / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && gestureListener != null)
            gestureListener.onChartTapped(event);
        return true;
    }
}
