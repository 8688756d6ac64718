/*
 * Runs when the price lookup task completes and always hides the loading bar first. If the task
 * has no result, the continue button becomes a retry control. Otherwise the price texts are filled
 * in, the product id, price and currency go into the activity's state bundle, and the continue
 * button is set to start the purchase with this same task.
 */
package premium.listeners;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import app.billing.SkuDetailsWrapper;

import androidx.core.content.ContextCompat;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

import java.text.NumberFormat;
import java.util.Locale;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class PricesLoadedCallback implements OnCompleteListener {
    public final ActivityPremium activity;
    public final boolean isYearly;

    @Override
    public final void onComplete(Task task) {
        ActivityPremium activityPremium = this.activity;
        boolean isYearly = this.isYearly;
        activityPremium.loadingBar.setVisibility(View.GONE);
        // A null result shows the failure text, and the button, relabelled retry, is set to reload
        // the same yearly or monthly offer.
        if (task.getResult() == null) {
            activityPremium.failedPriceText.setVisibility(View.VISIBLE);
            activityPremium.continueButton.setText(R.string.retry);
            activityPremium.continueButton.setOnClickListener(new RetryOfferClickListener(activityPremium, isYearly));
            return;
        }
        SkuDetailsWrapper skuDetails = (SkuDetailsWrapper)task.getResult();
        // The bundle is cleared first so that keys from an earlier load don't stay next to the new
        // id, value0 and value1.
        activityPremium.stateBundle.clear();
        activityPremium.stateBundle.putString("id", skuDetails.details.a());
        activityPremium.stateBundle.putDouble("value0", skuDetails.getPriceAmount(isYearly));
        activityPremium.stateBundle.putString("value1", skuDetails.details.b.optString("price_currency_code"));
        activityPremium.yearlyPriceText.setVisibility(View.VISIBLE);
        activityPremium.monthlyPriceText.setVisibility(View.VISIBLE);
        activityPremium.cancellationText.setVisibility(View.VISIBLE);
        // The yearly text carries two prices and the other text carries one. The spans below need
        // an opening parenthesis in the yearly string; if there is none, indexOf returns -1 and
        // setSpan rejects the range.
        String text = isYearly
                ? activityPremium.getString(R.string.yearly_with_offer_premium_price, skuDetails.getPrice(true), skuDetails.getPrice(false))
                : activityPremium.getString(R.string.yearly_premium_price, skuDetails.getPrice(false));
        SpannableString spannable = new SpannableString(text);
        if (isYearly) {
            // Strikes through the regular price shown in parentheses.
            spannable.setSpan(new StrikethroughSpan(), text.indexOf('('), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span covers the same range as the strikethrough, so the struck-out part
            // is also shown in colorPrimaryDarker.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activityPremium, R.color.colorPrimaryDarker)), text.indexOf('('), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        activityPremium.yearlyPriceText.setText(spannable);
        // The formatter's region is taken from the first two letters of the currency code while
        // the language stays the device's; for example, USD gives region US. substring needs a
        // code at least two characters long.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale.Builder()
                .setLanguage(Locale.getDefault().getLanguage())
                .setRegion(skuDetails.details.b.optString("price_currency_code").substring(0, 2))
                .build());
        // The monthly figure is the same amount stored as value0 divided by 12; for example, 23.99
        // gives 1.999…, which a US dollar format prints as $2.00.
        activityPremium.monthlyPriceText.setText(activityPremium.getString(R.string.monthly_premium_price, format.format(skuDetails.getPriceAmount(isYearly) / 12f)));
        // The completed task is handed on, so the purchase listener reads the same
        // SkuDetailsWrapper without another lookup.
        activityPremium.continueButton.setOnClickListener(new PurchaseClickListener(activityPremium, task));
    }

    public PricesLoadedCallback(ActivityPremium activity, boolean isYearly) {
        this.activity = activity;
        this.isYearly = isYearly;
    }
}
