/*
 * Serves two callbacks from one target. execute clears a Scheduler target's store, and d shows a
 * Pair's text and colour on an AnalysisFragment target, so the target's type must fit the method
 * called.
 */
package app.support;

import android.util.Pair;

import analysis.AnalysisFragment;
import compat.ContextColors;
import guard.SyncGuard;
import runtime.Scheduler;

public final class TextObserver implements SyncGuard.Section, androidx.lifecycle.t {

    public final Object target;

    @Override
    public Object execute() {
        ((Scheduler) target).store.clear();
        return null;
    }

    public TextObserver(Object target) {
        this.target = target;
    }

    @Override
    public void d(Object o) {
        AnalysisFragment fragment = (AnalysisFragment) target;
        int index = AnalysisFragment.DEFAULT_INDEX;
        Pair classificationIndicator = (Pair) o;
        // When isAdsBlocked is true, the Pair's first value becomes the text and its Integer
        // second sets the tint; otherwise the premium icon is shown with 32.
        if (fragment.isAdsBlocked()) {
            fragment.averageText.setText((CharSequence) classificationIndicator.first);
            fragment.averageText.setSupportBackgroundTintList(ContextColors.getColorStateList(fragment.r0(), (Integer) classificationIndicator.second));
        } else
            fragment.setPremiumTextIcon(fragment.averageText, 32);
    }
}
