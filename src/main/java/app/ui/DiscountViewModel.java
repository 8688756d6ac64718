package app.ui;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.s_2;

import com.solriren.bloodpressureapp.core.App;

import app.billing.PremiumDiscountScheduler;

public class DiscountViewModel extends b0_2 {
    public final s_2<kd.s_2> discount;
    public boolean active;

    public DiscountViewModel() {
        this.discount = new s_2<>();
        // The first value is set right away, so observers have it before the first one-second
        // refresh.
        this.discount.j(PremiumDiscountScheduler.currentDiscountPeriod());
        // Polling keeps going until active is set to true.
        App.handler.postDelayed(new DiscountRefreshTask(this), 1000L);
    }
}
