/*
 * Handles the confirm button of the show-tips dialog: it resets tips, logs an analytics event, and
 * shows a long toast using the fragment's context.
 */
package settings;

import android.content.DialogInterface;
import android.widget.Toast;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import app.support2.AnalyticsEvent;

public final class ShowTipsClickListener implements DialogInterface.OnClickListener {

    public final SettingsPreferenceFragment fragment;

    public ShowTipsClickListener(SettingsPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The fragment must still be attached when the button is pressed, because requireContext
        // throws otherwise.
        App.resetTips();
        App.logEvent(AnalyticsEvent.act_settings_tips, null);
        Toast.makeText(fragment.requireContext(), R.string.show_tips_toast, Toast.LENGTH_LONG).show();
    }
}
