/*
 * Shows one step, chosen by tipType 0 to 8, of the analysis screen's guided tips once the fragment
 * is ready. Most steps find an anchor view and build a callback that scrolls to the top, scrolls
 * to a section's rectangle, reloads, or handles premium or alarms. They pass both to
 * fragment.showTip. A step that does not apply (step 0 with readings present, or step 7 with ads
 * blocked) saves the next step in App and Prefs and schedules it at once. A step whose anchor view
 * is missing returns without advancing.
 */
package analysis;

import android.graphics.Rect;
import android.view.View;

import callbacks.ConfirmCallback;
import app.support2.Prefs;
import tips.PremiumTipCallback;
import tips.AlarmTipCallback;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

public final class AnalysisTipRunnable implements Runnable {
    public final AnalysisFragment fragment;
    public final int tipType;
    public AnalysisTipRunnable(AnalysisFragment fragment, int tipType) {
        this.fragment = fragment;
        this.tipType = tipType;
    }
    @Override
    public final void run() {
        // Nothing runs and no step advances until the fragment reports ready.
        if (fragment.isReady()) {
            View view;
            Rect rect;
            ConfirmCallback scrollCallback;
            switch (tipType) {
                case 0:
                    // The add-reading tip applies only while there are no readings; with readings,
                    // the break below moves on to the next step.
                    if (fragment.viewModel.measurements.size() == 0) {
                        view = fragment.getHostActivity().findViewById(R.id.navigation_home);
                        scrollCallback = new ScrollToTopCallback(fragment);
                        fragment.showTip(view, tipType, R.string.tip_analysisAddReading, R.string.tip_analysisAddReadingExplanation, false, false, scrollCallback);
                        return;

                    }
                    break;
                case 1:
                    // Steps 1 to 4 share one pattern. The section's hit rectangle, in its parent's
                    // coordinates, becomes the scroll target, while a label inside the section
                    // anchors the tip.
                    View view1 = fragment.getRootView().findViewById(R.id.constraintLayout_status);
                    if (view1 != null) {
                        rect = new Rect();
                        view1.getHitRect(rect);
                        view = fragment.getRootView().findViewById(R.id.textView_labelStatus);
                        scrollCallback = new ScrollToRectCallback(fragment, rect);
                        fragment.showTip(view, tipType, R.string.tip_analysisStatus, R.string.tip_analysisStatusExplanation, true, true, scrollCallback);
                        return;
                    }
                    // A missing section leaves the saved step unchanged, so the sequence stays on
                    // this step.
                    return;
                case 2:
                    View view2 = fragment.getRootView().findViewById(R.id.constraintLayout_trend);
                    if (view2 != null) {
                        rect = new Rect();
                        view2.getHitRect(rect);
                        view = fragment.getRootView().findViewById(R.id.textView_labelTrendChart);
                        scrollCallback = new ScrollToRectCallback(fragment, rect);
                        fragment.showTip(view, tipType, R.string.tip_analysisTrend, R.string.tip_analysisTrendExplanation, true, true, scrollCallback);
                        return;
                    }
                    return;
                case 3:
                    View view3 = fragment.getRootView().findViewById(R.id.constraintLayout_stats);
                    if (view3 != null) {
                        rect = new Rect();
                        view3.getHitRect(rect);
                        view = fragment.getRootView().findViewById(R.id.textView_stat_diastolic);
                        scrollCallback = new ScrollToRectCallback(fragment, rect);
                        fragment.showTip(view, tipType, R.string.tip_analysisStats, R.string.tip_analysisStatsExplanation, false, true, scrollCallback);
                        return;
                    }
                    return;
                case 4:
                    View view4 = fragment.getRootView().findViewById(R.id.linearLayout_classification);
                    if (view4 != null) {
                        rect = new Rect();
                        view4.getHitRect(rect);
                        view = fragment.getRootView().findViewById(R.id.textView_labelClassification);
                        scrollCallback = new ScrollToRectCallback(fragment, rect);
                        fragment.showTip(view, tipType, R.string.tip_analysisClassification, R.string.tip_analysisClassificationExplanation, true, true, scrollCallback);
                        return;
                    }
                    return;
                case 5:
                    // Steps 5 and 6 anchor on menu items of the host activity; when findViewById
                    // returns null the step ends without showing or advancing.
                    view = fragment.getHostActivity().findViewById(R.id.action_sort);
                    if (view != null) {
                        scrollCallback = new ScrollToTopCallback(fragment);
                        fragment.showTip(view, tipType, R.string.tip_analysisSort, R.string.tip_analysisSortExplanation, false, false, scrollCallback);
                        return;
                    }
                    return;
                case 6:
                    view = fragment.getHostActivity().findViewById(R.id.action_filter);
                    if (view != null) {
                        scrollCallback = new ReloadScrollCallback(fragment);
                        fragment.showTip(view, tipType, R.string.tip_analysisFilter, R.string.tip_analysisFilterExplanation, false, false, scrollCallback);
                        return;
                    }
                    return;
                case 7:
                    // When ads are blocked, the premium tip is skipped and the next step is
                    // scheduled.
                    if (!fragment.isAdsBlocked()) {
                        view = fragment.getHostActivity().findViewById(R.id.navigation_premium);
                        scrollCallback = new PremiumTipCallback(fragment);
                        fragment.showTip(view, tipType, R.string.tip_premium, R.string.tip_premiumExplanation, false, false, scrollCallback);
                        return;
                    }
                    break;
                case 8:
                    view = fragment.getHostActivity().findViewById(R.id.navigation_alarms);
                    scrollCallback = new AlarmTipCallback(fragment);
                    // Passes 8 directly, the same value as tipType in this case.
                    fragment.showTip(view, 8, R.string.tip_analysisAlarms, R.string.tip_analysisAlarmsExplanation, false, false, scrollCallback);
                    return;
                // Steps outside 0 to 8 end silently.
                default:
                    return;
            }

            // No tip shown for this step: move on to the next one.
            int nextTip = tipType + 1;
            // The in-memory step and the stored preference are updated together, so both hold the
            // same next step.
            App.tipAnalysisStep = nextTip;
            Prefs.setTipAnalysisStep(nextTip);
            // Schedules the next step with 0 as the second argument; only steps 0 and 7 reach this
            // line.
            fragment.scheduleTip(nextTip, 0);

        }
    }
}
