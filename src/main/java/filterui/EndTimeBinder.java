/*
 * Serves two roles, depending on how it is registered. As a wheel listener its target is a
 * FormState, and the picked value goes into slot 2. As an observer its target is the filter
 * activity: the text goes onto the begin time view and the end color is refreshed.
 */
package filterui;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;
import com.solriren.bloodpressureapp.ui.readings.reading.PressureScrollListener;

import form.FormState;

/**
 * Shows the time text, or stores a selected value.
 */
public final class EndTimeBinder implements Observer<Object>, PressureScrollListener.OnValueSelectedListener {

    public final Object target;

    public EndTimeBinder(Object target) {
        this.target = target;
    }

    @Override
    public void onValueSelected(int value) {
        ((FormState) this.target).values.set(2, value);
    }

    @Override
    public void onChanged(Object value) {
        ActivityFilter filter = (ActivityFilter) this.target;
        String text = (String) value;
        filter.beginTimeView.setText(text);
        filter.filterViewModel.updateEndColor();
    }
}
