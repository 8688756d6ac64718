/*
 * Routes a click either to a dialog action's accept handler or to the premium feature screen,
 * chosen by the kind given at construction.
 */
package app.ui.actions;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;
import com.solriren.bloodpressureapp.ui.settings.ActivityTags;

import callbacks.MainActivityAction;

import java.util.Objects;

/**
 * kind 0 expects a MainActivityAction target and forwards onAccept; any other kind expects
 * ActivityTags and opens the premium screen.
 */
public final class PremiumClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PremiumClickListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivityAction mainActivityAction = (MainActivityAction)this.target;
                int n = ActivityMain.locationRequestCode;
                // Accepting here runs the same path as the dialog's yes answer, for example
                // FeedbackCallback's review request.
                mainActivityAction.onAccept();
                return;
            }
            default: {
                Activity activity = (ActivityTags)this.target;
                int n = ActivityTags.requestCode;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity, ActivityPremiumFeature.class);
                // The extra carries the resource id of the explanation string, an int, not the
                // text itself, so the receiving screen must resolve it.
                intent.putExtra("activate_premium_explanation", R.string.tag_premium_explanation);
                // The scene transition bundle is built from the same activity that starts the
                // premium screen, which shared-element animation requires.
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity)activity).toBundle());
            }
        }
    }
}
