/*
 * Opens the main activity on its settings tab and drives the SettingsPreferenceFragment hosted
 * there. One test switches the blood pressure guideline to the second list entry and checks that
 * both the home list and Analyzer classify a 135/87 reading with it. The other follows the tips,
 * share, rate, feedback and about entries and checks the prefs they change or the intents they
 * start. SettingsHost.reset runs both before and after every test.
 */
package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.testing.SettingsHost;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.settings.ActivityAbout;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.support2.Prefs;
import repository.AlarmRepository;
import stats.Analyzer;
import visibility.ReadingFilter;

@RunWith(RobolectricTestRunner.class)
public class SettingsPreferenceFragmentTest {
    @Before
    @After
    public void reset() {
        SettingsHost.reset();
    }

    private ActivityMain main;
    private SettingsPreferenceFragment settings;

    /**
     * The intent extra opens the settings tab; the preference fragment is the first child of the
     * settings fragment.
     */
    private void openSettings() {
        Intent intent = SettingsHost.start().putExtra("fragment_navigation_id", R.id.navigation_setting);
        main = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        SettingsHost.idle(5);
        settings = (SettingsPreferenceFragment) main.settingsFragment.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void choosingAnotherGuidelineChangesTheClassesShown() {
        openSettings();
        // Stored after the screen opens; it is looked for once the home tab is shown.
        ReadingsHost.store(135, 87, LocalDate.now(), new LocalTime(8, 0));

        ListPreference guideline = settings.classificationPreference;
        // The summary shows the current guideline, AHA before any change.
        assertEquals("ACC/AHA (United States)", guideline.getSummary().toString());
        guideline.performClick();
        SettingsHost.idle(3);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking item 1 picks the second entry, ESC/ESH, and closes the list dialog.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        SettingsHost.idle(3);
        assertEquals("ESC/ESH (Europe)", guideline.getSummary().toString());

        // 135/87 is grade 1 hypertension under AHA, high normal under ESC
        main.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        // Switching tabs loads the home list, hence the longer idle.
        SettingsHost.idle(20);
        // The texts of every view under the host fragment, one per line, so a reading's values and
        // class follow each other.
        String list = SettingsHost.texts(main.findViewById(R.id.nav_host_fragment));
        assertTrue(list, list.contains("135\n87\nHigh normal\n"));
        // the analysis and the report classify by the selected guideline too
        assertEquals("High normal", Analyzer.computeStatuses(AlarmRepository.getAll(ReadingFilter.current), false)[0].description);
    }

    @Test
    public void tipsShareRateFeedbackAndAbout() {
        openSettings();
        App.tipAnalysisStep = 9;
        settings.findPreference("tips").performClick();
        SettingsHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsHost.idle();
        assertEquals(0, App.tipAnalysisStep);
        assertEquals(0, Prefs.prefs.getInt("tip_analysis_step", 9));

        settings.findPreference("share").performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        // Sharing goes through a chooser that wraps a send intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        settings.findPreference("rate").performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        // The rating intent is aimed at the com.android.vending package.
        assertEquals("com.android.vending", rate.getPackage());
        settings.findPreference("feedback").performClick();
        // Feedback is also wrapped in a chooser; the inner intent carries a mailto address.
        Intent feedback = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", feedback.getData().getScheme());

        settings.findPreference("about").performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        // The about screen is built from the intent that the settings entry started.
        ActivityAbout screen = Robolectric.buildActivity(ActivityAbout.class, about).setup().get();
        String copyright = ((TextView) screen.findViewById(R.id.textView_copyright)).getText().toString();
        assertTrue(copyright, copyright.contains(String.valueOf(LocalDate.now().getYear())));
    }
}
