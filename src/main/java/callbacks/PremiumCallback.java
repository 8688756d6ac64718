package callbacks;

/**
 * Told of premium-related events. The premium screen listens to purchase updates, the analysis
 * tab to the report and refresh requests of its filter dialog; each implements the ones it needs.
 */
public interface PremiumCallback {
    /**
     * A purchase flow ended (BillingManager.lruCache.purchaseListener).
     */
    default void onPurchaseUpdated() { }

    /**
     * The filter dialog asked for the report.
     */
    default void onReportRequested() { }

    /**
     * The filter dialog asked for a refresh.
     */
    default void onRefreshRequested() { }
}
