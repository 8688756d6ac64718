/*
 * Polls the discount period once a second into the view model's live data. Each run posts a fresh
 * task on App.handler while the model's active flag is still false.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;

import com.solriren.bloodpressureapp.core.App;

import app.billing.PremiumDiscountScheduler;

import org.joda.time.Period;

public final class DiscountRefreshTask implements Runnable {
    public final DiscountViewModel viewModel;

    public final void run() {
        final DiscountViewModel viewModel = this.viewModel;
        final MutableLiveData<Period> liveData = viewModel.discount;
        // setValue is only allowed on the main thread, so this task has to run there.
        liveData.setValue(PremiumDiscountScheduler.currentDiscountPeriod());

        if (!viewModel.active) {
            // A new task per tick. Once active is true, no further task is posted and the chain
            // ends.
            App.handler.postDelayed(new DiscountRefreshTask(viewModel), 1000L);
        }

    }

    public DiscountRefreshTask(DiscountViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
