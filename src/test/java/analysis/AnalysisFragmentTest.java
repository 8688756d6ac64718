/*
 * Drives the analysis tab of the main activity under Robolectric. Each test stores readings
 * through AnalysisHost, opens the tab with openAnalysis, and waits for the cards and chart to
 * fill. It then checks texts, chart series, filter state or the activity that a click starts. The
 * helpers share the main and fragment fields, so openAnalysis must run before text, nextStarted or
 * filter. Started activities are taken one at a time from the shadow's queue, and filter goes
 * through a real ActivityFilter whose OK result is handed back to the main activity.
 */
package analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.testing.AnalysisHost;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.analysis.ActivityAnalysisChart;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.function.Consumer;

import chartdata.TrendDataSet;
import visibility.ReadingFilter;

@RunWith(RobolectricTestRunner.class)
public class AnalysisFragmentTest {
    private ActivityMain main;
    private AnalysisFragment fragment;

    @Before
    public void setUp() {
        ReadingsHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        AnalysisHost.forgetBackgroundChoreographers();
    }

    /** AHA: 110/70 and 115/75 normal, 135/85 grade 1, 150/95 grade 2; average 128/81 (grade 1), pulse 75. */
    private void storeFour() {
        AnalysisHost.store(110, 70, 60, new LocalDate(2024, 1, 10));
        AnalysisHost.store(115, 75, 70, new LocalDate(2024, 1, 20));
        AnalysisHost.store(135, 85, 80, new LocalDate(2024, 2, 5));
        AnalysisHost.store(150, 95, 90, new LocalDate(2024, 2, 5));
    }

    /**
     * Clicks the analysis tab and waits until the nav host shows an AnalysisFragment whose content
     * layout has exactly cards children. The lambda stores that fragment in the field as a side
     * effect, so later helpers and assertions read it. A count of 0 fits the empty tab.
     */
    private void openAnalysis(int cards) {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.navigation_analysis).performClick();
        ReadingsHost.waitFor(() -> (fragment = (AnalysisFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment) instanceof AnalysisFragment ? (AnalysisFragment) main
                .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) : null) != null
                && fragment.contentLayout != null && fragment.contentLayout.getChildCount() == cards);
    }

    private String text(int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Sends a single ACTION_UP event at 5,5 in the view's coordinates, with no down event before
     * it; both the trend chart and the pie chart are opened this way.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * peekNextStartedActivity leaves the intent queued so the wait can poll it;
     * getNextStartedActivity then removes it, so a second call sees the next activity started.
     */
    private Intent nextStarted() {
        ReadingsHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void analysisTabComputesEveryCardFromTheReadings() {
        storeFour();
        openAnalysis(6);  // status, ad, trend, stats, classification, category
        // Three series on the chart and a filled systolic text mark the end of the asynchronous
        // loading; checking the texts before that would race with it.
        ReadingsHost.waitFor(() -> fragment.lineChart.getData() != null && fragment.lineChart.getData().dataSets.size() == 3
                && fragment.systolicText.getText().length() > 0);

        assertEquals("Hypertension grade 1", text(R.id.textView_measurementsStatus));
        assertEquals("Increasing fast", text(R.id.textView_trendStatus));
        assertEquals("Normal", text(R.id.textView_pulseStatus));
        assertEquals("See a doctor", text(R.id.textView_outlookStatus));
        // Means of the four readings: systolic 510 / 4 = 127.5 shown as 128, diastolic 325 / 4 =
        // 81.25 shown as 81, pulse 300 / 4 = 75.
        assertEquals("128 mmHg", text(R.id.textView_stat_systolic));
        assertEquals("81 mmHg", text(R.id.textView_stat_diastolic));
        assertEquals("75 bpm", text(R.id.textView_stat_pulse));
        LinearLayout amounts = fragment.requireView().findViewById(R.id.linearLayout_bpClassesAmount);
        // Each share is a count over four readings: the two normal readings give 50.0% (2), the
        // grade 1 and grade 2 readings give 25.0% (1) each, and the remaining two classes give 0.
        String[] shares = {"0.0% (0)", "50.0% (2)", "0.0% (0)", "25.0% (1)", "25.0% (1)"};
        for (int i = 0; i < shares.length; i++)
            assertEquals(shares[i], ((TextView) amounts.getChildAt(i)).getText().toString());

        // Days from the oldest reading; the two readings of 5 February are averaged
        List<?> sets = fragment.lineChart.getData().dataSets;
        assertEquals(fragment.viewModel.dataSets[0], sets.get(0));
        // The expected pairs are x 0 with 110, x 10 with 115 and x 26 with 142.5, where 142.5 =
        // (135 + 150) / 2; the chart's series is the same object the view model holds.
        assertTrue(java.util.Arrays.equals(new float[]{0, 110, 10, 115, 26, 142.5f}, AnalysisHost.xy((TrendDataSet) sets.get(0))));

        ((Spinner) fragment.requireView().findViewById(R.id.spinner_trend_modes)).setSelection(1);
        // Trend mode 1 regroups the readings: the first two share x 0 with mean 112.5, and the
        // last two share x 1 with 142.5, so the series drops to two entries.
        ReadingsHost.waitFor(() -> fragment.viewModel.dataSets[0].entries.size() == 2
                && fragment.lineChart.getData().dataSets.size() == 3);
        assertTrue(java.util.Arrays.equals(new float[]{0, 112.5f, 1, 142.5f}, AnalysisHost.xy((TrendDataSet) fragment.lineChart.getData().dataSets.get(0))));

        // The systolic chip hides its series; the last series left cannot be hidden
        ChipGroup chips = fragment.requireView().findViewById(R.id.chipGroup_dataInTrendChart);
        // Chips 0 and 1 hide the first two series; the click on chip 2 would hide the only series
        // left and has no effect, so dataSets[2] remains alone.
        chips.getChildAt(0).performClick();
        chips.getChildAt(1).performClick();
        chips.getChildAt(2).performClick();
        assertEquals(1, fragment.lineChart.getData().dataSets.size());
        assertEquals(fragment.viewModel.dataSets[2], fragment.lineChart.getData().dataSets.get(0));
    }

    @Test
    public void emptyAnalysisTellsWhetherTheFilterHidesTheReadings() {
        // With no readings stored, the plain empty text shows, and the filtered variant stays gone
        // because no reading is being hidden.
        openAnalysis(0);
        ReadingsHost.waitFor(() -> fragment.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.emptyFilteredText.getVisibility());

        AnalysisHost.store(120, 80, 70, new LocalDate(2024, 1, 10));
        View badge = main.findViewById(R.id.view_badge);
        // The reading is stored after the tab opened; clicking the seated checkbox gives a filter
        // that hides it, so the tab switches to the filtered empty text and the toolbar badge
        // becomes visible.
        filter(screen -> screen.findViewById(R.id.checkBox_seated).performClick());
        ReadingsHost.waitFor(() -> fragment.emptyFilteredText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.emptyText.getVisibility());
        assertEquals(0, fragment.contentLayout.getChildCount());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Reset brings back the default filter, so all six cards return, and the badge goes
        // INVISIBLE rather than GONE.
        filter(screen -> shadowOf(screen).clickMenuItem(R.id.action_reset));
        ReadingsHost.waitFor(() -> fragment.contentLayout.getChildCount() == 6);  // every card, so that none is still inflating when the test ends
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    /** Opens the filter from the toolbar, changes it and applies it; the result returns to the tab. */
    private void filter(Consumer<ActivityFilter> change) {
        ((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu().findItem(R.id.action_filter).getActionView().performClick();
        // The filter screen is built from the very intent the main activity started for a result,
        // so it runs with the same extras.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ActivityFilter screen = Robolectric.buildActivity(ActivityFilter.class, request.intent).setup().get();
        change.accept(screen);
        shadowOf(screen).clickMenuItem(R.id.action_apply);
        // The OK result carries no data intent and is delivered to the main activity by hand,
        // because the separately built filter screen's finish does not reach it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void tappingTheTrendChartOpensItFullScreen() {
        storeFour();
        openAnalysis(6);
        // The tab's chart opens ActivityAnalysisChart; the test then builds that screen from the
        // same intent and finds its chart as the frame's last child.
        tap(fragment.lineChart);
        Intent intent = nextStarted();
        assertEquals(ActivityAnalysisChart.class.getName(), intent.getComponent().getClassName());

        ActivityAnalysisChart chartScreen = Robolectric.buildActivity(ActivityAnalysisChart.class, intent).setup().get();
        android.widget.FrameLayout frame = chartScreen.findViewById(R.id.frameLayout_mainContent);
        ReadingsHost.waitFor(() -> frame.getChildCount() > 0 && frame.getChildAt(frame.getChildCount() - 1) instanceof LineChart);
        LineChart chart = (LineChart) frame.getChildAt(frame.getChildCount() - 1);
        assertEquals("Trend chart", chartScreen.getSupportActionBar().getTitle().toString());
        assertEquals(3, chart.getData().dataSets.size());
        assertTrue(java.util.Arrays.equals(new float[]{0, 110, 10, 115, 26, 142.5f}, AnalysisHost.xy((TrendDataSet) chart.getData().dataSets.get(0))));

        // The category chart is premium
        tap(fragment.requireView().findViewById(R.id.pieChart_category));
        intent = nextStarted();
        assertEquals(ActivityPremiumFeature.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.category_graph_analysis_premium_explanation, intent.getIntExtra("activate_premium_explanation", 0));
    }

    @Test
    public void reportButtonShowsThePremiumExplainerToUnpaidUsers() {
        storeFour();
        openAnalysis(6);
        // An unfiltered analysis goes straight to the premium explainer, with no dialog first.
        fragment.requireView().findViewById(R.id.button_seeReport).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityPremiumFeature.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.report_premium_explanation, intent.getIntExtra("activate_premium_explanation", 0));

        // A filtered analysis asks first; Continue leads to the explainer too
        ReadingFilter.get(AnalysisViewModel.class).positions.remove(BodyPosition.Lying);
        fragment.requireView().findViewById(R.id.button_seeReport).performClick();
        ReadingsHost.waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("dialog_report_filtered") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("dialog_report_filtered")).getDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        intent = nextStarted();
        assertEquals(R.string.report_premium_explanation, intent.getIntExtra("activate_premium_explanation", 0));
    }

    @Test
    public void sortMenuShowsThePremiumExplainerToUnpaidUsers() {
        storeFour();
        openAnalysis(6);
        // The sort action is on the main activity's options menu and is clicked through the
        // shadow.
        shadowOf(main).clickMenuItem(R.id.action_sort);
        Intent intent = nextStarted();
        assertEquals(ActivityPremiumFeature.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.reorder_analysis_premium_explanation, intent.getIntExtra("activate_premium_explanation", 0));
    }
}
