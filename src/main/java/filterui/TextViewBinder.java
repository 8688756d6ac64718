package filterui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import readings.ReadingsFragment;

/**
 * Mode 0 shows a filter label on its TextView; any other mode shows the month of the top reading
 * as the readings toolbar's subtitle.
 */
public final class TextViewBinder implements Observer<Object> {

    public final int mode;
    public final Object target;

    public TextViewBinder(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Mode 0 needs a TextView target and any other mode a ReadingsFragment. The value must be
        // a String or the cast throws.
        switch (this.mode) {
            case 0:
                ((TextView) this.target).setText((String) value);
                break;
            default:
                ReadingsFragment fragment = (ReadingsFragment) this.target;
                String text = (String) value;
                fragment.toolbar.setSubtitle(text);
                break;
        }
    }
}
