/*
 * Shows the premium purchase screen: it logs how the screen was opened, then sets up the layout in
 * one of three ways. Premium users get a manage button. Non-premium users get a price-loading
 * state, in either a discount or a regular variant. For non-premium users, prices are fetched off
 * the main thread through the shared PremiumViewModel, and the result is handed to a completion
 * callback. The activity also registers itself as the billing purchase listener and as the
 * back-navigation target for its listeners.
 */
package com.solriren.bloodpressureapp.ui.premium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;

import callbacks.PremiumCallback;

import app.billing.BackNavigationListener;
import app.billing.BillingManager;
import app.billing.PremiumDiscountScheduler;
import app.screens.AdActivity;
import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import app.ui.DiscountViewModel;

import premium.listeners.AllBenefitsClickListener;
import premium.listeners.LoadingPremiumClickListener;
import premium.listeners.OfferEndsObserver;
import premium.listeners.PriceRequest;
import premium.listeners.PremiumNavigationListener;
import premium.listeners.PremiumViewModel;
import premium.listeners.PricesLoadedCallback;
import premium.listeners.SubscriptionsStoreClickListener;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

/**
 * The purchase screen.
 * If there is a discount, the screen will be slightly different.
 */
public class ActivityPremium extends AdActivity implements PremiumCallback, BackNavigationListener
{
    public static final int DEFAULT_VALUE = 0;

    // Variables:

    public final Bundle stateBundle = new Bundle();
    /**
     * View references looked up in onCreate; they stay null until setContentView and the lookups
     * have run.
     */
    public ProgressBar loadingBar;
    public TextView failedPriceText;
    public TextView cancellationText;
    public TextView monthlyPriceText;
    public TextView yearlyPriceText;
    public AppCompatButton continueButton;
    /**
     * Obtained through ViewModelProvider, so the same instance outlives configuration changes
     * while its callback is reassigned to each new activity instance.
     */
    public PremiumViewModel viewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        // Analytics:

        boolean fromNotification = getIntent().getBooleanExtra
                ("from_notification", false);
        // This event is logged in addition to, not instead of, the general screen event below.
        if (fromNotification)
            App.logEvent(AnalyticsEvent.act_premium_notification, null);
        // The event name depends only on whether a discount is active, even for users who already
        // have premium.
        App.logEvent(PremiumDiscountScheduler.isDiscountActive() ? AnalyticsEvent.act_premium_discount
                        : AnalyticsEvent.act_premium,
                null);


        // View setup:

        setContentView(R.layout.activity_premium);

        viewModel = new ViewModelProvider(this).get(PremiumViewModel.class);
        // Assigned before loadOffers, which passes this view model to the price request.
        viewModel.callback = this;

        View subtitleText = findViewById(R.id.textView_subtitle);
        subtitleText.setVisibility(View.GONE);
        findViewById(R.id.linearLayout_premiumFeatures).setVisibility(View.VISIBLE);


        // Setup views:

        TextView titleText = (TextView) findViewById(R.id.textView_title);
        TextView offerTimerText = (TextView) findViewById(R.id.textView_offerTimer);

        View backButton = findViewById(R.id.imageButton_back);
        backButton.setOnClickListener(new PremiumNavigationListener(this, 0));

        ImageView iconImage = (ImageView) findViewById(R.id.imageView_icon);
        iconImage.setImageResource(R.drawable.ic_premium_big);

        View allBenefitsText = findViewById(R.id.textView_allBenefits);
        allBenefitsText.setOnClickListener(new AllBenefitsClickListener(this));

        cancellationText = (TextView) findViewById(R.id.textView_premiumCancellation);
        failedPriceText = (TextView) findViewById(R.id.textView_failed_price_load);
        yearlyPriceText = (TextView) findViewById(R.id.textView_premiumYearlyPrice);
        monthlyPriceText = (TextView) findViewById(R.id.textView_premiumMonthlyPrice);
        loadingBar = (ProgressBar) findViewById(R.id.progressBar_premiumLoading);
        continueButton = (AppCompatButton) findViewById(R.id.button_continue);
        // Premium users skip price loading entirely, so the price texts and loading bar keep their
        // layout defaults.
        if (App.isPremium())
        {
            titleText.setText(R.string.premium_active_title);
            offerTimerText.setText(R.string.offerTime_premium);
            continueButton.setText(R.string.manage);
            continueButton.setOnClickListener(new SubscriptionsStoreClickListener(this));
        }
        else
        {
            // Non premium user:

            yearlyPriceText.setVisibility(View.INVISIBLE);
            monthlyPriceText.setVisibility(View.INVISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
            continueButton.setText(R.string.get_offer);
            continueButton.setOnClickListener(new LoadingPremiumClickListener(this));

            // A discount can be active with the scheduler disabled; that case shows the discount
            // title but a static offer text instead of a countdown.
            if (PremiumDiscountScheduler.isDiscountActive())
            {
                // Set discount variant:

                titleText.setText(R.string.premium_inactive_discount_title);

                if (PremiumDiscountScheduler.enabled)
                {
                    // The discounts are enabled, the timer is on:

                    // Update timer text on scheduler change:
                    DiscountViewModel discountViewModel = new ViewModelProvider(this)
                            .get(DiscountViewModel.class);
                    // Bound to this activity's lifecycle, so timer text updates stop when the
                    // screen is destroyed and need no manual removal.
                    discountViewModel.discount.observe(this,
                            new OfferEndsObserver(this, offerTimerText));
                }
                else
                {
                    // No timer, show the static offer text:

                    offerTimerText.setText(R.string.offerTimer_nonPremium);
                }

                // Load offers: discount:
                loadOffers(true);
            }
            else
            {
                // Set non discount variant:

                titleText.setText(R.string.premium_inactive_title);
                offerTimerText.setText(R.string.offerTimer_nonPremium);


                // Load offers: non discount:

                loadOffers(false);
            }
        }


        // Receive billing updates:
        BillingManager.lruCache.purchaseListener = this;
    }

    /**
     * Purchase updates delivered through the listener registered in onCreate cause no change on
     * this screen.
     */
    @Override
    public void onPurchaseUpdated() { }

    /**
     * Runs a PriceRequest on App.threadPool so the main thread is not blocked. The completion
     * listener is registered with this activity as its first argument and receives the same
     * discount flag that chose the price set.
     */
    public final void loadOffers(boolean discount)
    {
        // Load prices:

        AsyncTasks.runAsync(App.threadPool,
                // Execute:
                new PriceRequest(viewModel, discount))
                // On loaded:
                .addOnCompleteListener(this, new PricesLoadedCallback(this, discount));
    }

    @Override
    public void onBackPressed()
    {
        // When this screen is the only one in its task (for example, opened straight from a
        // notification), going back would leave the app. Instead, the main screen is started in a
        // fresh task.
        if (isTaskRoot())
        {
            Intent main = new Intent(this, ActivityMain.class);
            // CLEAR_TASK combined with NEW_TASK clears the existing task, so the premium screen is
            // not left behind the main screen.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(main);
        }
        else
            getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onBackRequested()
    {
        // Lets listeners that only know BackNavigationListener trigger the same task-root-aware
        // back handling.
        onBackPressed();
    }
}
