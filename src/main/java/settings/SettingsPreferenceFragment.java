package settings;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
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

import data.AlarmRepository;
import app.preference.AppUtils;
import preference.PreferenceInflater;
import app.screens.AdActivity;
import app.support2.AnalyticsEvent;
import app.support2.Prefs;

public class SettingsPreferenceFragment
    extends androidx.preference.b_2
    implements Preference.e_2, Preference.d_2 {

    public static final int NO_RESULT_CODE = 0;

    public ListPreference classificationPreference;
    public Preference initialReadingPreference;
    public Preference profilesPreference;

    @Override
    public void G0(Bundle savedInstanceState, String rootKey) {
        androidx.preference.e_2 preferenceManager = this.q0;

        // Everything below reads and writes q0, so a missing one fails here with a clear message
        // rather than later.
        if (preferenceManager == null)
            throw new RuntimeException("This should be called after super.onCreate.");

        Context context = r0();
        // The e flag stays true only while the XML is inflated and F runs. It is cleared after any
        // pending editor is applied.
        preferenceManager.e = true;

        PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.settings);
        Preference rootPreference;
        // The parser is closed in finally, so it is released even when inflation throws.
        try {
            rootPreference = inflater.inflate(parser, null);
        } finally {
            parser.close();
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) rootPreference;
        preferenceScreen.F(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) editor.apply();
        preferenceManager.e = false;

        // A null rootKey keeps the whole settings screen. A key naming anything but a
        // PreferenceScreen throws IllegalArgumentException.
        if (rootKey != null) {
            Preference root = preferenceScreen.V(rootKey);
            if (root instanceof PreferenceScreen)
                preferenceScreen = (PreferenceScreen) root;
            else
                throw new IllegalArgumentException("Preference object with key "
                    + rootKey
                    + " is not a PreferenceScreen");
        }

        boolean attached = false;
        androidx.preference.e_2 curPref = this.q0;
        PreferenceGroup oldPreferenceScreen = curPref.g;
        // Only a different screen replaces the old one. Passing the current screen again sets
        // nothing and posts no message.
        if (preferenceScreen != oldPreferenceScreen) {
            if (oldPreferenceScreen != null) oldPreferenceScreen.I();
            curPref.g = preferenceScreen;
            attached = true;
        }

        if (attached && preferenceScreen != null) {
            this.s0 = true;
            if (this.t0) {
                Handler handler = this.v0;
                // Message 1 is posted only when none is pending, so repeated calls queue it once.
                if (!handler.hasMessages(1))
                    handler.obtainMessage(1).sendToTarget();
            }
        }

        // Premium users get a 'manage premium' entry.
        if (p0() instanceof AdActivity && ((AdActivity) p0()).isAdBlocked()) {
            // Each result of g here and below is dereferenced without a null check, so every key
            // used must exist in R.xml.settings.
            Preference ps = g("premium");
            ps.R(ps.t.getString(R.string.manage_premium));
            ps.S(true);
            ps.y = this;
        }

        // rate gets this fragment as y only when isUserLikeApp is true at build time.
        if (Prefs.isUserLikeApp()) {
            Preference p = g("rate");
            p.S(true);
            p.y = this;
        }

        Preference prm_prod = g("recommended_products");
        prm_prod.y = this;

        Preference export_data = g("export");
        export_data.y = this;

        Preference tags = g("tags");
        tags.y = this;

        Preference tips = g("tips");
        tips.y = this;

        initialReadingPreference = g("initial_reading");
        // This is read once here. T re-reads it when request 7 returns.
        initialReadingPreference.R(AppUtils.getSortLabel(r0(), Prefs.getInitialReading()));
        initialReadingPreference.y = this;
        classificationPreference = (ListPreference) g("blood_pressure_classification");
        classificationPreference.R(classificationPreference.W());
        classificationPreference.x = this;

        profilesPreference = g("profiles");
        // The name is copied at build time. T refreshes it when request 5 returns.
        profilesPreference.R(AlarmRepository.currentProfile.name);
        profilesPreference.y = this;

        // Show the app version in 'about'.
        Preference about = g("about");
        // Any failure looking up the package info is ignored, and about keeps its XML value.
        try {
            about.R(M(
                R.string.versionName,
                r0().getPackageManager().getPackageInfo(r0().getPackageName(), 0).versionName));
        } catch (Exception ignored) {
        }
        about.y = this;

        Preference app_share = g("share");
        app_share.y = this;
        Preference send_feedback = g("feedback");
        send_feedback.y = this;
    }

    /*
     * OnPreferenceClickListener
     */

    @Override
    public boolean f(Preference p) {
        // NO_RESULT_CODE (0) starts through E0. Codes 5 and 7 go through F0 and must match the
        // cases in T.
        int requestCode = NO_RESULT_CODE;
        Intent intent;

        // Switching on a String throws NullPointerException when E is null.
        switch (p.E) {
            case "recommended_products":
                intent = new Intent(r0(), ActivityProducts.class);
                break;
            case "premium":
                intent = new Intent(r0(), ActivityPremium.class);
                break;
            case "export":
                intent = new Intent(r0(), ActivityExport.class);
                break;
            case "tags":
                intent = new Intent(r0(), ActivityTags.class);
                break;
            case "profiles":
                intent = new Intent(r0(), ActivityProfiles.class);
                requestCode = 5;
                break;
            case "initial_reading":
                intent = new Intent(r0(), ActivityInitialReading.class);
                requestCode = 7;
                break;
            case "about":
                intent = new Intent(r0(), ActivityAbout.class);
                break;
            case "rate":
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.bloodpressureapp"));
                // With the package pinned, the intent resolves only to com.android.vending.
                intent.setPackage("com.android.vending");
                // rate, tips, share and feedback return early, so they never get the scene
                // transition options.
                E0(intent, null);
                return true;
            case "tips":
                new androidx.appcompat.app.d_2.a_2(r0(), R.style.AppTheme_AlertDialogTheme)
                    .d(R.string.yes, new ShowTipsClickListener(this))
                    .b(R.string.cancel, null)
                    .e(R.string.show_tips_dialog_title)
                    .a()
                    .show();
                return true;
            case "share":
                App.logEvent(AnalyticsEvent.act_settings_share, null);
                Intent appShareIntent = new Intent(Intent.ACTION_SEND);
                appShareIntent.putExtra(Intent.EXTRA_TEXT, L(R.string.app_share_text));
                appShareIntent.putExtra(Intent.EXTRA_SUBJECT, L(R.string.app_share_subject));
                appShareIntent.setType("text/plain");
                Intent appShareChooser = Intent.createChooser(appShareIntent, L(R.string.share_app));
                E0(appShareChooser, null);
                return true;
            case "feedback":
                App.logEvent(AnalyticsEvent.act_settings_feedback, null);
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto,
                // addressed from R.string.feedbackEmail.
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", L(R.string.feedbackEmail), null));
                Intent chooserIntent = Intent.createChooser(feedbackIntent, L(R.string.send_feedback));
                E0(chooserIntent, null);
                return true;
            // Unknown keys still return true and start nothing.
            default:
                return true;

        }

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(p0());
        if (requestCode == NO_RESULT_CODE)
            E0(intent, options.toBundle());
        else
            F0(intent, requestCode, options.toBundle());
        return true;
    }

    @Override
    public void T(int requestCode, int resultCode, Intent data) {
        super.T(requestCode, resultCode, data);
        // resultCode and data are not checked, so the summary is re-read even when the screen was
        // left without a result.
        switch (requestCode) {
            case 5:
                profilesPreference.R(AlarmRepository.currentProfile.name);
                break;
            case 7:
                initialReadingPreference.R(AppUtils.getSortLabel(r0(), Prefs.getInitialReading()));
                break;
        }
    }
}
