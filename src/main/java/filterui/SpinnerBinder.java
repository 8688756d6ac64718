package filterui;

import android.widget.Spinner;

import androidx.lifecycle.Observer;

import com.solriren.bloodpressureapp.ui.readings.reading.PressureScrollListener;

import form.FormState;

/**
 * Selects the spinner position of a filter range; as a wheel listener, stores the diastolic value
 * of the fixed initial reading.
 */
public final class SpinnerBinder implements Observer<Object>, PressureScrollListener.OnValueSelectedListener {

    /**
     * The target is a FormState when used as a selection listener and a Spinner otherwise. Each
     * path casts.
     */
    public final Object target;

    public SpinnerBinder(Object target) {
        this.target = target;
    }

    @Override
    public void onValueSelected(int value) {
        ((FormState) this.target).values.set(1, value);
    }

    @Override
    public void onChanged(Object value) {
        ((Spinner) this.target).setSelection((Integer) value);
    }
}
