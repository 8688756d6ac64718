/*
 * Supplies four callback roles from one class, each casting the stored target to the one type it
 * expects, so a role invoked with another target throws ClassCastException. Task completion
 * cancels a scheduled future, a LiveData change updates the analysis fragment's range label, a
 * task continuation reloads profiles, and the supplier role runs splash-time startup and picks the
 * next activity. Only the supplier role touches shared preferences and the discount scheduler.
 */
package analysis;

import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;
import com.solriren.bloodpressureapp.ui.main.ActivitySplash;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;
import com.solriren.bloodpressureapp.ui.settings.profiles.ActivityProfiles;

import app.billing.PremiumDiscountScheduler;
import app.support2.AsyncTasks;
import app.support2.Prefs;

import org.joda.time.DateTime;

import java.util.concurrent.ScheduledFuture;

/**
 * Shared callback whose behaviour depends on the wrapped target:
 * - ScheduledFuture (OnCompleteListener)
 * - AnalysisFragment (Observer)
 * - ActivitySplash (AsyncTasks.Supplier)
 * - ActivityProfiles (Continuation)
 */
public final class ScreenCallback implements
        Observer,
        AsyncTasks.Supplier,
        OnCompleteListener,
        Continuation {

    public final Object target;

    public ScreenCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // Cancels the pending scheduled work
        ScheduledFuture<?> f = (ScheduledFuture<?>) target;
        // Passing false lets a run already in progress finish; only work not yet started is
        // stopped.
        f.cancel(false);
    }

    @Override
    public void onChanged(Object result) {
        // Used by AnalysisFragment
        AnalysisFragment fragment = (AnalysisFragment) target;
        // The first element is the label text and the second a color resource id used to build the
        // tint list.
        Pair<String, Integer> prevRange = (Pair<String, Integer>) result;

        if (fragment.isAdsBlocked()) {
            fragment.rangeText.setText(prevRange.first);
            fragment.rangeText.setSupportBackgroundTintList(
                    ContextCompat.getColorStateList(fragment.requireContext(), prevRange.second)
            );
        } else {
            fragment.setPremiumTextIcon(fragment.rangeText, 32);
        }
    }

    @Override
    public Object then(@NonNull Task task) {
        // Used by ActivityProfiles
        ActivityProfiles activity = (ActivityProfiles) target;
        activity.loadProfiles();
        // The finished task's result is ignored; the continuation yields null once profiles are
        // reloaded.
        return null;
    }

    @Override
    public Object get() {
        // Used by ActivitySplash
        ActivitySplash activity = (ActivitySplash) target;

        App.initialize(activity);

        SharedPreferences prefs = Prefs.prefs;

        int initializations = Prefs.getInitializations() + 1;
        // The stored count rises by one on each call, and apply writes it to disk asynchronously.
        prefs.edit().putInt("number_of_initializations", initializations).apply();

        Class<?> destination;
        if (!App.isPremium() && Prefs.getInitializations() == 3) {
            PremiumDiscountScheduler.enabled = false;
            long discountStartTime = DateTime.now().toDate().getTime();
            prefs.edit().putLong("discount_start_date", discountStartTime).apply();
            // The discount ends 1440 minutes (one day) from now
            DateTime now = DateTime.now();
            // Joda's minutes field adds exactly 60,000 ms per minute, so from now = 1,000,000 ms
            // the end is 1,000,000 + 86,400,000 = 87,400,000 ms.
            long endMillis = now.getChronology().minutes().add(now.getMillis(), 1440);
            long discountEndTime = (endMillis != now.getMillis() ? new DateTime(endMillis, now.getChronology()) : now).toDate().getTime();
            prefs.edit().putLong("discount_end_date", discountEndTime).apply();
            PremiumDiscountScheduler.scheduleDiscountAlarm();
            destination = ActivityPremium.class;
        } else {
            destination = ActivityMain.class;
        }

        // The returned class is the activity the caller should open: the premium screen on the
        // discount branch, otherwise the main screen.
        return destination;
    }
}
