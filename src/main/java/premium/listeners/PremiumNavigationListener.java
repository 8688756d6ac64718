/*
 * Click handler whose behaviour is chosen by the mode given at construction. Mode 0 fires the
 * premium view model's event. Every other mode opens the premium feature screen, with a string
 * resource explaining why export needs premium.
 */
package premium.listeners;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import app.screens.AdActivity;

public final class PremiumNavigationListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public PremiumNavigationListener(AdActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity activity;
        // The target is stored as Object and cast on each click, so mode 0 needs an
        // ActivityPremium and any other mode an ActivityExport; a mismatch only shows up as a
        // ClassCastException when clicked.
        switch (this.mode) {
            case 0:
                ((ActivityPremium) this.target).viewModel.event.call();
                return;
            default:
                // Explains why exporting needs premium.
                activity = (ActivityExport) this.target;
                Intent intent = new Intent(activity, ActivityPremiumFeature.class);
                intent.putExtra("activate_premium_explanation", R.string.export_premium_explanation);
                // The options bundle from makeSceneTransitionAnimation lets the window transitions
                // of both activities run on the way to the feature screen.
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        }
    }
}
