package premium.listeners;

import app.billing.BillingManager;
import app.billing.SkuDetailsWrapper;
import app.support2.AsyncTasks;

/**
 * Looks up the yearly subscription's details that the billing start-up loaded: the one with the
 * introductory price for a discount, the plain one otherwise. Gives null when they are not
 * loaded, and then connects again, so a retry can find them.
 */
public final class PriceRequest implements AsyncTasks.Supplier<SkuDetailsWrapper> {
    public final PremiumViewModel viewModel;
    public final boolean discount;

    public PriceRequest(PremiumViewModel viewModel, boolean discount) {
        this.viewModel = viewModel;
        this.discount = discount;
    }

    @Override
    public SkuDetailsWrapper get() {
        String sku = discount
                ? "com.example.bloodpressureapp.yearly_with_introductory_price_subscription"
                : "com.example.bloodpressureapp.yearly_subscription";
        SkuDetailsWrapper details = BillingManager.skuDetailsCache.get(sku);
        if (details == null)
            BillingManager.connect();
        return details;
    }
}
