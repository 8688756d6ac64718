/*
 * Runnable whose kind picks the target: kind 0 polls an AlarmAdapter's ad slots and is what
 * AlarmAdapter schedules every 500 ms. Other kinds show the Analysis ad on an added
 * AnalysisFragment, using a cached ad or loading one.
 */
package ui.alarms;

import analysis.AnalysisFragment;
import analysis.AnalysisAdCallback;
import app.ads.NativeAds;

public final class ScheduledTask implements Runnable {
    public final int kind;
    public final Object target;
    public ScheduledTask(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) { case 0: ((AlarmAdapter) target).pollAdSlots(); break;
            default: {
                AnalysisFragment f = (AnalysisFragment) target;
                if (!f.isAdded()) break;
                nativead.Advertisement ad = NativeAds.getAd(NativeAds.AdPlacement.Analysis, 0);
                if (ad != null) f.showNativeAd(ad);
                else NativeAds.loadAd(f.requireActivity(), NativeAds.AdPlacement.Analysis, new AnalysisAdCallback(f));
                break;
            }
        }
    }
}
