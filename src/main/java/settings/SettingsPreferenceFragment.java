/*
 * Builds the settings list from the settings XML resource, optionally rooted at a nested screen,
 * and attaches this fragment as the click or change listener of each entry. A click maps the
 * entry's key to either an activity launch or an action taken in place, such as a dialog, share,
 * mail or store link. Only the profiles and initial-reading launches ask for a result, and
 * onActivityResult uses that result to refresh their summaries. A change to the classification
 * list is written to AppSettings, and its summary is updated at the same time.
 */
package settings;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremium;
import com.solriren.bloodpressureapp.ui.settings.ActivityAbout;
import com.solriren.bloodpressureapp.ui.settings.ActivityTags;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;
import com.solriren.bloodpressureapp.ui.settings.initial_reading.ActivityInitialReading;
import com.solriren.bloodpressureapp.ui.settings.products.ActivityProducts;
import com.solriren.bloodpressureapp.ui.settings.profiles.ActivityProfiles;

import repository.AlarmRepository;
import app.preference.AppUtils;
import classification.ClassificationSystems;
import preferences.AppSettings;
import app.screens.AdActivity;
import app.support2.AnalyticsEvent;
import app.support2.Prefs;

public class SettingsPreferenceFragment
    extends androidx.preference.PreferenceFragmentCompat
    implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Marks a click whose target activity is started without waiting for a result.
     */
    public static final int NO_RESULT_CODE = 0;

    /**
     * These three are kept as fields because their summaries are rewritten after creation, in
     * onActivityResult and onPreferenceChange.
     */
    public ListPreference classificationPreference;
    public Preference initialReadingPreference;
    public Preference profilesPreference;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();

        // Everything below reads and writes the preference manager, so a missing one fails here
        // with a clear message rather than later.
        if (preferenceManager == null)
            throw new RuntimeException("This should be called after super.onCreate.");

        Context context = requireContext();
        // A null third argument makes the inflater create a new PreferenceScreen instead of
        // merging into an existing one.
        PreferenceScreen preferenceScreen = preferenceManager.inflateFromResource(context, R.xml.settings, null);

        // A non-null rootKey shows a nested screen only. A missing key also throws, because null
        // fails the instanceof check.
        if (rootKey != null) {
            Preference root = preferenceScreen.findPreference(rootKey);
            if (root instanceof PreferenceScreen)
                preferenceScreen = (PreferenceScreen) root;
            else
                throw new IllegalArgumentException("Preference object with key "
                    + rootKey
                    + " is not a PreferenceScreen");
        }

        setPreferenceScreen(preferenceScreen);

        // Premium users get a 'manage premium' entry.
        if (requireActivity() instanceof AdActivity && ((AdActivity) requireActivity()).isAdBlocked()) {
            // Each result of findPreference here and below is dereferenced without a null check, so every key
            // used must exist in R.xml.settings.
            Preference ps = findPreference("premium");
            ps.setSummary(ps.getContext().getString(R.string.manage_premium));
            ps.setVisible(true);
            ps.setOnPreferenceClickListener(this);
        }

        // rate gets this fragment as click listener only when isUserLikeApp is true at build time.
        if (Prefs.getUserLikeApp()) {
            Preference p = findPreference("rate");
            p.setVisible(true);
            p.setOnPreferenceClickListener(this);
        }

        Preference prm_prod = findPreference("recommended_products");
        prm_prod.setOnPreferenceClickListener(this);

        Preference export_data = findPreference("export");
        export_data.setOnPreferenceClickListener(this);

        Preference tags = findPreference("tags");
        tags.setOnPreferenceClickListener(this);

        Preference tips = findPreference("tips");
        tips.setOnPreferenceClickListener(this);

        initialReadingPreference = findPreference("initial_reading");
        // This is read once here. onActivityResult re-reads it when request 7 returns.
        initialReadingPreference.setSummary(AppUtils.getSortLabel(requireContext(), Prefs.getInitialReading()));
        initialReadingPreference.setOnPreferenceClickListener(this);
        classificationPreference = (ListPreference) findPreference("blood_pressure_classification");
        // getEntry gives the display label that matches the currently saved value.
        classificationPreference.setSummary(classificationPreference.getEntry());
        classificationPreference.setOnPreferenceChangeListener(this);

        profilesPreference = findPreference("profiles");
        // The name is copied at build time. onActivityResult refreshes it when request 5 returns.
        profilesPreference.setSummary(AlarmRepository.selectedProfile.name);
        profilesPreference.setOnPreferenceClickListener(this);

        // Show the app version in 'about'.
        Preference about = findPreference("about");
        // Any failure while reading the package info leaves the summary that the XML set.
        try {
            // versionName is fetched from the package manager and formatted into the versionName
            // string resource.
            about.setSummary(getString(
                R.string.versionName,
                requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName));
        } catch (Exception ignored) {
        }
        about.setOnPreferenceClickListener(this);

        Preference app_share = findPreference("share");
        app_share.setOnPreferenceClickListener(this);
        Preference send_feedback = findPreference("feedback");
        send_feedback.setOnPreferenceClickListener(this);
    }

    /*
     * OnPreferenceClickListener
     */

    @Override
    public boolean onPreferenceClick(Preference p) {
        // NO_RESULT_CODE (0) starts through startActivity. Codes 5 and 7 go through
        // startActivityForResult and must match the cases in onActivityResult.
        int requestCode = NO_RESULT_CODE;
        // Only cases that break assign this. Cases that return launch their target or act on their
        // own.
        Intent intent;

        // Switching on a String throws NullPointerException when the key is null.
        switch (p.getKey()) {
            case "recommended_products":
                intent = new Intent(requireContext(), ActivityProducts.class);
                break;
            case "premium":
                intent = new Intent(requireContext(), ActivityPremium.class);
                break;
            case "export":
                intent = new Intent(requireContext(), ActivityExport.class);
                break;
            case "tags":
                intent = new Intent(requireContext(), ActivityTags.class);
                break;
            case "profiles":
                intent = new Intent(requireContext(), ActivityProfiles.class);
                // Code 5 must match the profiles case in onActivityResult.
                requestCode = 5;
                break;
            case "initial_reading":
                intent = new Intent(requireContext(), ActivityInitialReading.class);
                // Code 7 must match the initial-reading case in onActivityResult.
                requestCode = 7;
                break;
            case "about":
                intent = new Intent(requireContext(), ActivityAbout.class);
                break;
            case "rate":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.bloodpressureapp"));
                // Restricting the intent to one package sends the link to the store app rather
                // than a browser.
                intent.setPackage("com.android.vending");
                // The rate link starts directly, without the scene transition used below.
                startActivity(intent, null);
                return true;
            case "tips":
                // The positive button resets tips through ShowTipsClickListener. A null cancel
                // listener just dismisses the dialog.
                new androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialogTheme)
                    .setPositiveButton(R.string.yes, new ShowTipsClickListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .setTitle(R.string.show_tips_dialog_title)
                    .create()
                    .show();
                return true;
            case "share":
                App.logEvent(AnalyticsEvent.act_settings_share, null);
                Intent appShareIntent = new Intent(Intent.ACTION_SEND);
                appShareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_text));
                appShareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_share_subject));
                appShareIntent.setType("text/plain");
                // A chooser lets the user pick which app to share with each time, even when a
                // default exists.
                Intent appShareChooser = Intent.createChooser(appShareIntent, getString(R.string.share_app));
                startActivity(appShareChooser, null);
                return true;
            case "feedback":
                App.logEvent(AnalyticsEvent.act_settings_feedback, null);
                // The mailto URI takes its address from a string resource. ACTION_SENDTO limits
                // the choice to apps that handle that scheme.
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", getString(R.string.feedbackEmail), null));
                Intent chooserIntent = Intent.createChooser(feedbackIntent, getString(R.string.send_feedback));
                startActivity(chooserIntent, null);
                return true;
            // Keys with no case are consumed and do nothing.
            default:
                return true;

        }

        // The transition options come from the host activity, which must still be attached when
        // the click arrives.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(requireActivity());
        if (requestCode == NO_RESULT_CODE)
            startActivity(intent, options.toBundle());
        else
            startActivityForResult(intent, requestCode, options.toBundle());
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 5 and 7 refresh anything. resultCode and data are not read, so the summary is
        // re-read even when the user cancelled.
        switch (requestCode) {
            case 5:
                profilesPreference.setSummary(AlarmRepository.selectedProfile.name);
                break;
            case 7:
                initialReadingPreference.setSummary(AppUtils.getSortLabel(requireContext(), Prefs.getInitialReading()));
                break;
        }
    }

    /*
     * OnPreferenceChangeListener
     */

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The guideline every reading's class is computed from. The list stores the new value
        // itself once this returns true.
        AppSettings.setClassificationSystem(ClassificationSystems.valueOf((String) newValue));
        // The label is found at the index of newValue within the entry values, so each entry value
        // must be present in the list and also be a constant name of ClassificationSystems for
        // valueOf above.
        classificationPreference.setSummary(classificationPreference.getEntries()[classificationPreference.findIndexOfValue((String) newValue)]);
        // Returning true lets the list persist newValue. Returning false would reject the change.
        return true;
    }
}
