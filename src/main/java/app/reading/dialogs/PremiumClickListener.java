/*
 * Opens the premium feature screen from the tags dialog, passing the tag explanation string and a
 * scene transition.
 */
package app.reading.dialogs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;

public final class PremiumClickListener implements View.OnClickListener {
    public final TagsDialogFragment fragment;

    public PremiumClickListener(TagsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(fragment.requireContext(), ActivityPremiumFeature.class);
        // The extra holds the resource id rather than the text, so the receiving screen resolves
        // the string itself.
        intent.putExtra("activate_premium_explanation", R.string.tag_premium_explanation);
        // makeSceneTransitionAnimation needs an Activity, so requireActivity() must return one here.
        Bundle transition = ActivityOptions.makeSceneTransitionAnimation(fragment.requireActivity()).toBundle();
        // Starting from the fragment with the options bundle applies the transition.
        fragment.startActivity(intent, transition);
    }
}
