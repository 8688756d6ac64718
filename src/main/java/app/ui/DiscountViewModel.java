/*
 * Exposes the current discount period as live data and starts the one-second refresh chain that
 * DiscountRefreshTask keeps going until onCleared sets active.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solriren.bloodpressureapp.core.App;

import app.billing.PremiumDiscountScheduler;

import org.joda.time.Period;

public class DiscountViewModel extends ViewModel {
    public final MutableLiveData<Period> discount;
    /**
     * False while polling continues. DiscountRefreshTask checks it before each reschedule.
     */
    public boolean active;

    public DiscountViewModel() {
        this.discount = new MutableLiveData<>();
        this.discount.setValue(PremiumDiscountScheduler.currentDiscountPeriod());
        // The constructor already set a value, so the first refresh comes one second later.
        App.handler.postDelayed(new DiscountRefreshTask(this), 1000L);
    }

    /**
     * Stops the polling once no screen uses this model.
     */
    @Override
    protected void onCleared() {
        active = true;
    }
}
