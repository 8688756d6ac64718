package readings;

import android.view.View;

import com.solriren.bloodpressureapp.R;

/**
 * Picks the target of one readings tip: 0 the add button, 1 the filter action, 2 the info action,
 * 3 the first reading (tap to edit), 4 the same reading (swipe to delete). A tip whose target is
 * not on screen is skipped for now.
 */
public final class ReadingsTipRunnable implements Runnable {
    public final ReadingsFragment fragment;
    public final int step;

    public ReadingsTipRunnable(ReadingsFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) return;
        View target;
        int title;
        int message;
        boolean rectangle = false;
        boolean autoAdvance = true;
        switch (step) {
            case 0:
                target = fragment.addButton;
                title = R.string.tip_addReading;
                message = R.string.tip_addReadingExplanation;
                autoAdvance = false;
                break;
            case 1:
                target = fragment.requireActivity().findViewById(R.id.action_filter);
                title = R.string.tip_filterReadings;
                message = R.string.tip_filterReadingsExplanation;
                break;
            case 2:
                target = fragment.requireActivity().findViewById(R.id.action_info);
                title = R.string.tip_readingsInfo;
                message = R.string.tip_readingsInfoExplanation;
                break;
            case 3:
            case 4:
                target = firstReading();
                title = step == 3 ? R.string.tip_editReading : R.string.tip_deleteReading;
                message = step == 3 ? R.string.tip_editReadingExplanation : R.string.tip_deleteReadingExplanation;
                rectangle = true;
                break;
            default:
                return;
        }
        if (target == null) return;
        fragment.showTip(target, step, title, message, rectangle, autoAdvance);
    }

    /** The first reading row on screen, or null when the list shows none. */
    public View firstReading() {
        if (fragment.layoutManager == null) return null;
        for (int i = fragment.layoutManager.findFirstVisibleItemPosition(); i >= 0 && i <= fragment.layoutManager.findLastVisibleItemPosition(); ++i) {
            if (fragment.viewModel.items.get(i).kind == 1) return fragment.layoutManager.findViewByPosition(i);
        }
        return null;
    }
}
