/*
 * Picks one step of the reading screen's tip sequence and passes it to ActivityReading.showTip.
 * tipIndex 0 to 4 selects the target view, the title and explanation strings, and a
 * ConfirmCallback that runs before the tip appears. Before choosing, it records the bottom of the
 * systolic list in savedScrollPosition if that is still null. The three saved-position callbacks
 * scroll to that value.
 */
package app.reading.dialogs;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import callbacks.ConfirmCallback;
import tips.SaveTipCallback;

public final class ReadingTipRunnable implements Runnable {

    public final ActivityReading reading;
    public final int tipIndex;

    public ReadingTipRunnable(ActivityReading reading, int tipIndex) {
        this.reading = reading;
        this.tipIndex = tipIndex;
    }

    @Override
    public final void run() {
        int tipIndex = this.tipIndex;

        // A run that arrives after the screen is destroyed stops before touching any views.
        if (reading.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // Measured only while the value is null, so later steps reuse the first bottom edge and
        // steps 1 to 3 scroll to the same place. getHitRect gives bounds in the parent's
        // coordinates.
        if (reading.savedScrollPosition == null) {
            Rect rect = new Rect();
            reading.findViewById(R.id.recyclerView_pressure_systolic).getHitRect(rect);
            reading.savedScrollPosition = rect.bottom;
        }

        boolean showMask;
        View tipView;
        ConfirmCallback scrollCallback;
        int titleRes;
        int descriptionRes;

        if (tipIndex != 0) {
            switch (tipIndex) {
                case 1:
                    tipView = reading.dateButton;
                    showMask = false;
                    scrollCallback = new ScrollToSavedPositionTip(reading);
                    titleRes = R.string.tip_readingDate;
                    descriptionRes = R.string.tip_readingDateExplanation;
                    break;
                case 2:
                    tipView = reading.timeButton;
                    showMask = false;
                    scrollCallback = new ScrollToSavedPositionTipOther(reading);
                    titleRes = R.string.tip_readingTime;
                    descriptionRes = R.string.tip_readingTimeExplanation;
                    break;
                case 3:
                    tipView = reading.tagButton;
                    showMask = false;
                    scrollCallback = new ScrollToSavedPositionTipSimple(reading);
                    titleRes = R.string.tip_readingTags;
                    descriptionRes = R.string.tip_readingTagsExplanation;
                    break;
                case 4:
                    tipView = reading.saveButton;
                    showMask = false;
                    scrollCallback = new SaveTipCallback(reading);
                    titleRes = R.string.tip_readingSave;
                    descriptionRes = R.string.tip_readingSaveExplanation;
                    break;
                default:
                    // Any index other than 0 to 4 shows nothing.
                    return;
            }
        } else {
            tipView = reading.systolicList;
            // Step 0 is the only step that passes true for both mask flags, and it scrolls to the
            // top instead of to the saved position.
            showMask = true;
            scrollCallback = new ScrollToTopTip(reading);
            titleRes = R.string.tip_readingMeasures;
            descriptionRes = R.string.tip_readingMeasuresExplanation;
        }

        reading.showTip(tipView, tipIndex, titleRes, descriptionRes, showMask, showMask, scrollCallback);
    }
}
