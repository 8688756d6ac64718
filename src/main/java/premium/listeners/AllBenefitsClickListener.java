/*
 * Shows the all-benefits dialog over the premium screen when the view is clicked. It uses the
 * activity's support fragment manager and the tag all_benefits, so the dialog is added as a tagged
 * fragment.
 */
package premium.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;

public final class AllBenefitsClickListener implements View.OnClickListener {
    public final ActivityPremium activity;

    @Override
    public final void onClick(View v) {
        FragmentActivity fragmentActivity = this.activity;
        new AllBenefitsDialog().show(fragmentActivity.getSupportFragmentManager(), "all_benefits");
    }

    public AllBenefitsClickListener(ActivityPremium activity) {
        this.activity = activity;
    }
}
