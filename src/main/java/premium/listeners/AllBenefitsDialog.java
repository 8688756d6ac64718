/*
 * Shows a dialog listing the premium benefits from its layout and logs an analytics event when it
 * is built.
 */
package premium.listeners;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.support2.AnalyticsEvent;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

/**
 * Lists every premium benefit.
 */
public class AllBenefitsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Logged whenever the dialog is created, which includes recreation after a configuration
        // change, since onCreateDialog runs again then.
        App.logEvent(AnalyticsEvent.act_premium_benefits, null);
        // The close button has no listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.all_benefits_title)
                .setView(R.layout.dialog_all_benefits)
                .setPositiveButton(R.string.all_benefits_close, null)
                .create();
    }
}
