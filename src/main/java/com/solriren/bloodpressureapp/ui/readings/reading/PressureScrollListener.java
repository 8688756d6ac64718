/*
 * Keeps track of which TextView item a SnapHelper treats as centred in a scrolling value list. It
 * styles that item large and regular and restyles the previous one light, then reports the new
 * item's parsed integer through OnValueSelectedListener. The typefaces are loaded once,
 * statically, from App.context, so App.context must be set before this class is first used.
 */
package com.solriren.bloodpressureapp.ui.readings.reading;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

public class PressureScrollListener extends RecyclerView.OnScrollListener {
    public final OnValueSelectedListener listener;
    public final SnapHelper snapHelper;
    public static final Typeface lightTypeface = ResourcesCompat.getFont(App.context, R.font.roboto_light);
    public static final Typeface regularTypeface = ResourcesCompat.getFont(App.context, R.font.roboto_regular);
    public final float lightTextSize;
    public final float prominentTextSize;
    public final int paddingPx;
    public TextView valueView;

    public PressureScrollListener(OnValueSelectedListener listener, SnapHelper snapHelper) {
        this.snapHelper = snapHelper;
        this.listener = listener;
        lightTextSize = App.context.getResources().getDimension(R.dimen.reading_measure_light_text_size);
        prominentTextSize = App.context.getResources().getDimension(R.dimen.reading_measure_prominent_text_size);
        // This is the same 6dp dimension ActivityReading uses as the list's starting offset.
        paddingPx = (int) App.context.getResources().getDimension(R.dimen.dp6);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        TextView centeredView = (TextView) snapHelper.findSnapView(recyclerView.getLayoutManager());
        // The first centred item is only styled and no value is reported, since the starting value
        // already comes from the reading.
        if (valueView == null) {
            valueView = centeredView;
            applyStyle(regularTypeface, prominentTextSize, paddingPx);
        } else if (valueView != centeredView) {
            //a new item is in focus; change values
            applyStyle(lightTypeface, lightTextSize, 0);
            valueView = centeredView;
            applyStyle(regularTypeface, prominentTextSize, paddingPx);
            // The item text is parsed as an integer, so items must show plain digits; for example,
            // "120" reports 120.
            listener.onValueSelected(Integer.parseInt(valueView.getText().toString()));
        }
    }

    public final void applyStyle(Typeface typeface, float textSize, int verticalPadding) {
        valueView.setTypeface(typeface);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        valueView.setPadding(0, verticalPadding, 0, verticalPadding);
    }

    public interface OnValueSelectedListener {
        void onValueSelected(int value);
    }
}
