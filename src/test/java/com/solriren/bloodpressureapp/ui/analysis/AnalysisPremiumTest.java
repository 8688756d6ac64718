/*
 * Checks the analysis a paying user reaches from the Analysis tab: the report of six statuses, and
 * the screen that reorders the analysis sections. setUp resets the database, sets a yearly
 * subscription as the store's purchase and stores four readings. It then starts the main screen,
 * waits until the app counts the user as premium, and opens the Analysis tab. Both tests start the
 * next screen by hand from the intent that main recorded, because Robolectric records started
 * activities but does not launch them. tearDown clears the purchase and the preferences and
 * forgets the analysis thread's Choreographer.
 */
package com.solriren.bloodpressureapp.ui.analysis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.testing.AnalysisHost;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import analysis.AnalysisFragment;
import analysis.StatusInfoDialogFragment;
import app.support2.Prefs;
import model.Category;
import repository.AlarmRepository;

/** The report and the section order, as a paying user reaches them from the Analysis tab. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisPremiumTest {
    /**
     * Both fields are set in setUp and shared by the tests and by nextStarted.
     */
    private ActivityMain main;
    private AnalysisFragment fragment;

    @Before
    public void setUp() throws Exception {
        ReadingsHost.reset();
        // The purchase is set before ActivityMain is built, so the billing check made when the
        // screen starts finds a paid user.
        BillingClientImpl.setTestPurchases("subs", Collections.singletonList(new Purchase(
                "{\"productId\":\"com.example.bloodpressureapp.yearly_subscription\",\"purchaseState\":1,\"purchaseToken\":\"t\"}")));
        // AHA: average 128/81 (grade 1), rising 40 a month; pulse pressure 46 (normal); mean arterial pressure
        // (83 + 88 + 102 + 113) / 4 = 97 (elevated)
        AnalysisHost.store(110, 70, 60, new LocalDate(2024, 1, 10));
        // Pulses 60, 70, 80 and 90 average 75, which the report shows as a normal pulse.
        AnalysisHost.store(115, 75, 70, new LocalDate(2024, 1, 20));
        AnalysisHost.store(135, 85, 80, new LocalDate(2024, 2, 5));
        // This reading shares its date with the one above; AnalysisHost gives both the same 08:00
        // time.
        AnalysisHost.store(150, 95, 90, new LocalDate(2024, 2, 5));
        // The store's answer makes the main screen recreate itself as paid
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        // controller.get() is read inside the condition on every poll, and main is taken only
        // after the wait, because the screen recreates itself once it learns the user is paid.
        ReadingsHost.waitFor(() -> App.isPremium() && controller.get().isAdBlocked());
        main = controller.get();
        main.findViewById(R.id.navigation_analysis).performClick();
        // The category card appears once the analysis cards have been inflated; until then the
        // fragment is not ready to look up.
        ReadingsHost.waitFor(() -> main.findViewById(R.id.constraintLayout_category) != null);
        fragment = (AnalysisFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /**
     * The analysis cards are inflated on a background thread, so the Choreographer made there has
     * to be forgotten here, or Robolectric's reset after the test would wait on it.
     */
    @After
    public void tearDown() throws Exception {
        BillingClientImpl.setTestPurchases("subs", null);
        Prefs.prefs.edit().clear().commit();
        AnalysisHost.forgetBackgroundChoreographers();
    }

    /**
     * peek waits without consuming the recorded intent; get then consumes it, so a later call sees
     * the next one.
     */
    private Intent nextStarted() {
        ReadingsHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Status texts are filled asynchronously, so each row waits for non-empty text first. An
     * explanation id of 0 skips the explanation check, as the outlook row does.
     */
    private static void assertRow(Activity report, int status, String text, int explanation, int explanationRes) {
        ReadingsHost.waitFor(() -> ((TextView) report.findViewById(status)).getText().length() > 0);
        assertEquals(text, ((TextView) report.findViewById(status)).getText().toString());
        if (explanation != 0)
            assertEquals(report.getString(explanationRes), ((TextView) report.findViewById(explanation)).getText().toString());
    }

    @Test
    public void reportShowsSixStatusesWithTheirExplanations() {
        // The report is opened with the button on the analysis screen, then built by hand from the
        // captured intent.
        main.findViewById(R.id.button_seeReport).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityReport.class.getName(), intent.getComponent().getClassName());
        ActivityController<ActivityReport> reportController = Robolectric.buildActivity(ActivityReport.class, intent).setup();
        ActivityReport report = reportController.get();
        assertEquals(report.getString(R.string.report), report.getSupportActionBar().getTitle());

        assertRow(report, R.id.textView_measurementsStatus, "Hypertension grade 1", R.id.textView_measurementsExplanation, R.string.measurements_high_explanation);
        assertRow(report, R.id.textView_trendStatus, "Increasing fast", R.id.textView_trendExplanation, R.string.trend_high_explanation);
        // The pulse is normal with an average of 75.
        assertRow(report, R.id.textView_pulseStatus, "Normal", R.id.textView_pulseExplanation, R.string.pulse_normal_explanation);
        assertRow(report, R.id.textView_pulsePressureStatus, "Normal", R.id.textView_pulsePressureExplanation, R.string.pulse_pressure_normal_explanation);
        assertRow(report, R.id.textView_meanArterialPressureStatus, "Elevated", R.id.textView_meanArterialPressureExplanation, R.string.mean_arterial_pressure_elevated_explanation);
        assertRow(report, R.id.textView_outlookStatus, "See a doctor", 0, 0);

        // Clicking the trend title opens the info dialog under the tag "dialog_status_info",
        // carrying the trend explanation's string id.
        report.findViewById(R.id.textView_trend).performClick();
        ReadingsHost.waitFor(() -> report.getSupportFragmentManager().findFragmentByTag("dialog_status_info") != null);
        StatusInfoDialogFragment info = (StatusInfoDialogFragment) report.getSupportFragmentManager().findFragmentByTag("dialog_status_info");
        assertEquals(R.string.trend_explanation, info.explanation);

        // Killed in the background and restored by the system, the dialog comes back from its saved state
        Bundle saved = new Bundle();
        // The state is saved from the live controller. A new report is then built from the same
        // intent and bundle, and it must bring the dialog back with its text already shown.
        reportController.saveInstanceState(saved);
        ActivityReport restored = Robolectric.buildActivity(ActivityReport.class, intent).setup(saved).get();
        info = (StatusInfoDialogFragment) restored.getSupportFragmentManager().findFragmentByTag("dialog_status_info");
        assertEquals(restored.getString(R.string.trend_explanation),
                ((TextView) info.getDialog().findViewById(R.id.textView_status_info)).getText().toString());
    }

    @Test
    public void movingASectionReordersTheAnalysis() {
        // The sort menu item starts ActivityAnalysisOrder, which main records and does not launch.
        shadowOf(main).clickMenuItem(R.id.action_sort);
        Intent intent = nextStarted();
        assertEquals(ActivityAnalysisOrder.class.getName(), intent.getComponent().getClassName());
        ActivityAnalysisOrder order = Robolectric.buildActivity(ActivityAnalysisOrder.class, intent).setup().get();
        assertEquals(order.getString(R.string.analysis_sections_order), order.getSupportActionBar().getTitle());
        RecyclerView list = order.recyclerView;
        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The list holds five sections, stored as their indexes in the order shown.
        assertEquals(5, list.getAdapter().getItemCount());

        // Stats dragged above the trend
        order.new ReorderCallback().onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1));
        // Moving position 2 onto position 1 swaps them. The stored order "0;1;2;3;4" becomes
        // "0;2;1;3;4", so Category 2 is now second.
        assertEquals(Category.values()[2], AlarmRepository.getSections(true).get(1));
        assertEquals("0;2;1;3;4", Prefs.prefs.getString("premium_analysis_section", null));

        shadowOf(order).setIsTaskRoot(false);  // opened from the Analysis tab
        order.onBackPressed();
        // Leaving the order screen with back reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        // The result is handed to main by hand, as Robolectric does not deliver it.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        // The rebuild is done when the content holds at least five children and its last child is
        // the category card.
        ReadingsHost.waitFor(() -> fragment.contentLayout.getChildCount() >= 5
                && fragment.contentLayout.getChildAt(fragment.contentLayout.getChildCount() - 1).getId() == R.id.constraintLayout_category);
        int stats = fragment.contentLayout.indexOfChild(fragment.requireView().findViewById(R.id.constraintLayout_stats));
        int trend = fragment.contentLayout.indexOfChild(fragment.requireView().findViewById(R.id.constraintLayout_trend));
        // stats >= 0 shows the stats card was found; being smaller than trend shows it sits above
        // the trend card.
        assertEquals(true, stats >= 0 && stats < trend);
    }
}
