package analysis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.analysis.ActivityAnalysisChart;
import com.solriren.bloodpressureapp.ui.analysis.ActivityAnalysisOrder;
import com.solriren.bloodpressureapp.ui.analysis.ActivityReport;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;

import nativead.Advertisement;
import async.UiCallback;
import types.KindOrdinals;
import callbacks.ConfirmCallback;
import callbacks.PremiumCallback;
import androidx.core.content.ContextCompat;
import repository.AlarmRepository;
import app.preference.AppUtils;
import visibility.ReadingFilter;
import gestures.ChartTapListener;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;
import model.Category;
import types.BpType;
import app.screens.AdFragment;
import support.InflateStatsRunnable;
import ui.alarms.ScheduledTask;
import mode.StatsModes;
import app.ui.NestedScrollElevationListener;
import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import app.support2.Prefs;
import work.ComputeStatsCallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Creates, formats and scrolls all analysis components
 */

public class AnalysisFragment extends AdFragment implements PremiumCallback {
    // Analysis ViewModel
    public AnalysisViewModel viewModel;

    /**
     * Every section and the native ad are added here; populateAnalysis clears it first, so
     * repeated calls do not stack duplicate sections.
     */
    public LinearLayout contentLayout;
    public TextView emptyText;
    public TextView emptyFilteredText;
    public ConstraintLayout emptyContainer;

    // UI classes
    public LineChart lineChart;
    public Spinner filterSpinner;
    public View badgeView;

    // Interactivity
    public MaterialTapTargetPrompt dialog;
    public NestedScrollView scrollView;

    public static final int DEFAULT_INDEX = 0;

    // BP analysis
    public AppCompatTextView systolicText;
    public AppCompatTextView diastolicText;
    public AppCompatTextView pulseText;
    public AppCompatTextView averageText;
    public AppCompatTextView rangeText;

    public AnalysisFragment() {}

    // Formats the premium icon
    public final void setPremiumTextIcon(@NonNull TextView textView, int sizeDp) {
        // The image replaces only the first character of this string, so the string must not be
        // empty or setSpan throws.
        String premium = getString(R.string.analysis_premium_textViewIcon);
        SpannableString span = new SpannableString(premium);
        Drawable icon;
        ImageSpan imageSpan;
        // A positive size gives a square icon of sizeDp on each side, converted to pixels; zero or
        // negative keeps the drawable's own size.
        if (sizeDp > 0) {
            icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_premium);
            icon.setBounds(0, 0,
                    AppUtils.dpToPx(sizeDp, requireContext()),
                    AppUtils.dpToPx(sizeDp, requireContext()));
            imageSpan = new ImageSpan(icon);
        } else {
            imageSpan =  new ImageSpan(requireContext(), R.drawable.ic_premium);
        }
        // Exclusive on both ends, so text typed at either edge does not take on the icon.
        span.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
        textView.setOnClickListener(new AnalysisSwitchClickListener(this, 0));
    }

    // Shows the explanatory prompt for each new feature on first access
    public final void showTip(@Nullable View positionedView, int index, int titleRes,
                                             int messageRes, boolean isVisited, boolean isPersistent,
                                             final ConfirmCallback confirmCallback) {

        // The prompt points at a view only when positionedView is given; with null it shows
        // unanchored.
        MaterialTapTargetPrompt.Builder params = new MaterialTapTargetPrompt.Builder(requireActivity());
        params.setTarget(positionedView);  // Targets the view only when one is given
        params.setPrimaryText(requireActivity().getString(titleRes));
        params.setSecondaryText(requireActivity().getString(messageRes));
        params.setAutoDismiss(true);
        // A persistent prompt takes focus and also schedules the next tip even when it
        // finishes.
        params.setCaptureTouchEventOutsidePrompt(isPersistent);
        params.setPromptFocal(isVisited ? new RectanglePromptFocal() : new CirclePromptFocal());
        params.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            // Set once the prompt was left through a non-focal or back-button press
            boolean offScreenDismissing = false;

            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt dialog, int actionId) {
                // Those presses only set the flag; they never advance the tip on their own, and
                // dismissing advances only after one of them.
                if (actionId == MaterialTapTargetPrompt.STATE_BACK_BUTTON_PRESSED || actionId == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED) {
                    offScreenDismissing = true;
                } else if (actionId == MaterialTapTargetPrompt.STATE_FINISHED || (actionId == MaterialTapTargetPrompt.STATE_DISMISSED && offScreenDismissing)) {
                    // Advances to the next tip
                    App.tipAnalysisStep = index + 1;
                    // Stores the tip progress
                    Prefs.setTipAnalysisStep(index + 1);
                    // Shows the next tip right away
                    if (actionId == MaterialTapTargetPrompt.STATE_DISMISSED || isPersistent) {
                        AnalysisFragment.this.scheduleTip(index + 1, 0);
                    }
                    // Runs after the step is stored, so the callback already sees App.tipAnalysisStep at
                    // index + 1.
                    confirmCallback.onHidden();
                }
            }
        });

        // Shows the prompt on the UI thread
        requireActivity().runOnUiThread(new ShowAnalysisTipTask(this, confirmCallback, params, index));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs analytics event
        App.logEvent(AnalyticsEvent.act_analysis, null);

        // Enables Fragment Menu interactions
        setHasOptionsMenu(true);
        // Looked up in the hosting activity, not in the inflated fragment view.
        final Toolbar mToolbar = requireActivity().findViewById(R.id.toolbar_main);
        View view = inflater.inflate(R.layout.fragment_analysis, container, false);

        // Creates ViewModel for this fragment
        AnalysisViewModelFactory AnalysisViewModelFactory = new AnalysisViewModelFactory(savedInstanceState, isAdsBlocked());
        viewModel = new ViewModelProvider(this, AnalysisViewModelFactory).get(AnalysisViewModel.class);
        // The view model outlives the view, so statsConfig is pointed at this fragment on every
        // view creation; filter dialog buttons reach the fragment only through it.
        viewModel.statsConfig = this;

        // Hooks main layout components
        emptyContainer = view.findViewById(R.id.fragment_container);
        contentLayout = view.findViewById(R.id.linearLayout_mainContent);
        emptyFilteredText = view.findViewById(R.id.textView_emptyFilterReadings);
        emptyText = view.findViewById(R.id.textView_emptyReadings);
        scrollView = view.findViewById(R.id.nestedScrollView_mainContent);

        // Listens for scrolling to change toolbar elevation
        scrollView.setOnScrollChangeListener(new NestedScrollElevationListener(mToolbar, getResources().getDimension(R.dimen.dp8)));

        // Ignores activity results until the sort or filter screen is opened
        navigator.transitioning = true;

        // Assembles the analysis on each launch
        reloadData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes any open prompt
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The sort result arrives under request code 3, the case onActivityResult handles.
        if (id == R.id.action_sort) {
            if (App.isPremium()) {
                // Cleared so the sort screen's result is processed instead of ignored.
                navigator.transitioning = false;
                startActivityForResult(new Intent(requireContext(), ActivityAnalysisOrder.class),
                        3,
                        ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle());
            } else {
                // Triggers the premium explanatory dialog
                showPremiumExplanation(R.string.reorder_analysis_premium_explanation);
            }
        }
        // Returns false even after handling sort, so the item is not reported as consumed.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AnalysisViewModel model = viewModel;
        // These values reach AnalysisViewModelFactory through savedInstanceState when the view is
        // recreated.
        outState.putInt("DATE_BY", KindOrdinals.ordinal(model.dateBy));
        outState.putInt("STATS_MODE", KindOrdinals.ordinal(model.statsMode));
    }

    // Highlights supported appearances for using this feature
    public final void showPremiumExplanation(@StringRes int textRes) {
        Intent premiumActivityIntent = new Intent(requireContext(), ActivityPremiumFeature.class);
        // The string resource id travels under this key for the premium screen.
        premiumActivityIntent.putExtra("activate_premium_explanation", textRes);
        startActivity(premiumActivityIntent, ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle());
    }

    // Streams a new native ad widget
    public final void loadAd() {
        // Skips ads when blocked or early in the tip sequence
        if (!isAdsBlocked() && App.tipAnalysisStep > 5) {
            // Queued on the shared pool, so loading the ad does not block the caller.
            App.threadPool.execute(new ScheduledTask(this, 1));
        }
    }

    // Provides listeners on the UI to tap and show charts
    public class ChartTouchListener implements ChartTapListener {

        public final int chartType;

        public ChartTouchListener(int chartType) {
            this.chartType = chartType;
        }

        @Override
        public void onChartTapped(MotionEvent motionEvent) {
            // Chart type 2 opens only when ads are blocked; otherwise the premium explanation is
            // shown.
            if (!isAdsBlocked() && chartType == 2) {
                // Triggers the premium explanatory dialog
                showPremiumExplanation(R.string.category_graph_analysis_premium_explanation);
            } else {
                Intent intent = new Intent(requireContext(), ActivityAnalysisChart.class);
                intent.putExtra("chart_type", KindOrdinals.ordinal(chartType));
                intent.putExtra("date_by", KindOrdinals.ordinal(viewModel.dateBy));
                // BpType values travel as ordinals, since the intent carries only integer lists;
                // an empty selection sends an empty list.
                ArrayList<Integer> bpTypes = new ArrayList<>();
                for (BpType type : viewModel.selectedTypes) {
                    bpTypes.add(type.ordinal());
                }
                intent.putIntegerArrayListExtra("trend_measurements", bpTypes);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle());
            }
        }
    }

    // Reloads all data for the current Fragment
    public final void reloadData() {
        // Measurements load through App.executor rather than on the calling thread.
        App.executor.execute(new LoadMeasurementsRunnable(this));
    }

    public final void showNativeAd(@NonNull final Advertisement advertisement) {
        try {
            // Inflated here but added on the UI thread; if the fragment is detached,
            // requireActivity throws and the ad is dropped.
            final NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, contentLayout, false);
            requireActivity().runOnUiThread(new AddNativeAdRunnable(this, adView, advertisement));
        } catch (IllegalStateException ignored) {}
    }

    /*
     * Creates each UI section, then compiles final Analysis view
     */
    @SuppressLint("RestrictedApi")
    public final void populateAnalysis() {
        // Touches views, so this must run on the UI thread.
        contentLayout.removeAllViews();
        emptyText.setVisibility(View.GONE);
        emptyFilteredText.setVisibility(View.GONE);

        // Checks if measurements exist for the filtered period
        if (viewModel.measurements.size() == 0) {
            // Shows empty message and UI components
            TextView emptyFeedback = ReadingFilter.isUnfiltered(AnalysisViewModel.class) ? emptyText : emptyFilteredText;
            emptyFeedback.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            // Shared flag that stops queuing sections once cleared
            final boolean[] isAttached = {true};
            List<Category> ordering = AlarmRepository.getCategories(true);
            // The flag is checked before each section is queued; sections already queued are not
            // recalled.
            for (int pos=0; pos<ordering.size() && isAttached[0]; pos++) {
                // Loads the ad after the first section
                if (pos ==1) loadAd();

                // An ordinal outside 0 to 4 queues nothing.
                switch (ordering.get(pos).ordinal()) {
                    case 0:
                        App.threadPool.execute(new InflateStatusRunnable(this, isAttached));
                        break;
                    case 1:
                        App.threadPool.execute(new InflateTrendRunnable(this, isAttached));
                        break;
                    case 2:
                        App.threadPool.execute(new InflateStatsRunnable(this, isAttached, 1));
                        break;
                    case 3:
                        App.threadPool.execute(new InflateClassificationRunnable(this, isAttached));
                        break;
                    case 4:
                        App.threadPool.execute(new InflateCategoryRunnable(this, isAttached));
                        break;
                }
            }
        }
        // Adds scheduled refresh task to show a new tip
        scheduleTip(App.tipAnalysisStep, 500);
    }

    /*
     * Opens the report screen
     */
    public final void openReport() {
        if (App.isPremium()) {
            startActivity(new Intent(requireContext(), ActivityReport.class),
                    ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle());
        } else {
            // Triggers the premium explanatory dialog
            showPremiumExplanation(R.string.report_premium_explanation);
        }
    }

    /*
     * Queues the tip of the given step
     */
    public final void scheduleTip(final int nextStep, final int delayMs) {
        // Only tip steps below 9 are shown
        if (nextStep < 9) {
            // Steps 9 and above are dropped; a zero delay runs as soon as the scheduler allows.
            App.executor.schedule(new AnalysisTipRunnable(this, nextStep),
                    delayMs, TimeUnit.MILLISECONDS);
        }
    }

    /*
     * Refreshes the analysis when a launched screen reports a change
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag starts true in onCreateView and is cleared when the sort or filter screen is
        // launched (ActivityNavigator clears it on every open call).
        if (navigator.transitioning) {
            // Ignores results while the flag is set
            return;
        }
        // Sorting only reorders sections, so request 3 repopulates without reloading; request 0
        // reloads the data.
        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // Sorting has been changed, reloads the analysis
                    populateAnalysis();
                    return;
                }
                break;
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    reloadData();
                    navigator.showFilterBadge(AnalysisViewModel.class, badgeView);
                    return;
                }
                break;
            default:
                // Unknown request codes return without scheduling a tip.
                return;
        }
        // Reached only for requests 3 or 0 that did not return RESULT_OK.
        scheduleTip(App.tipAnalysisStep, 500);
    }

    /*
     * Gets a custom menu with filter badge for this fragment
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the analysis menu
        inflater.inflate(R.menu.menu_analysis, menu);

        // Assigns custom action view layout
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        // menu_analysis must give action_filter an action layout; a null action view would throw
        // on the next line.
        View actionView = filterItem.getActionView();

        // Assigns click for filter action
        actionView.setOnClickListener(new OpenAnalysisFilterClickListener(this));

        // Assigns view for changing visibility of the badge
        badgeView = actionView.findViewById(R.id.view_badge);

        // Binds the badge to the analysis filter
        navigator.showFilterBadge(AnalysisViewModel.class, badgeView);
    }

    /*
     * Defines items interactions for the spinner
     */
    public class DateSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * position indexes the array read in UpdateChartDataRunnable, so the spinner entries must
         * follow that order.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
            // Sets data by the selected current grouping object
            App.executor.execute(new UpdateChartDataRunnable(this, position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

        // Gives background tasks access to the enclosing fragment
        public AnalysisFragment getFragment() {
            // Lets UpdateChartDataRunnable reach the fragment from outside this inner class.
            return AnalysisFragment.this;
        }
    }

    /*
     * Defines item interactions for the statistics mode spinner
     */
    public class StatsModeSelectedListener implements AdapterView.OnItemSelectedListener {

        // Gives background tasks access to the enclosing fragment
        public AnalysisFragment getFragment() {
            return AnalysisFragment.this;
        }

        /**
         * position indexes MessageFormatter.statsModes(), so the spinner entries must match that
         * array in order and length.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Updates the selected stats mode
            viewModel.statsMode = StatsModes.values()[position];
            // Updates the data in the background, then calls back
            ExecutorService executorService = App.executor;
            // The mode is set before the background call starts, so the call sees the new mode.
            AsyncTasks.runAsync(executorService, new ComputeStatsCallable(this, 1))
                    .addOnCompleteListener(new UiCallback(this, 1));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /*
     * Opens the report
     */
    @Override
    public void onReportRequested() {
        // Reached from the filter dialog's report button through viewModel.statsConfig.
        openReport();
    }

     /*
     * Refreshes analysis list on user demand
     */
    @Override
    public void onRefreshRequested() {
        // Reached from the filter dialog's reset button through viewModel.statsConfig.
        reloadData();
    }

    // Shows the stats of the selected mode, indexed by BpType ordinal; pulse pressure (range) and
    // mean arterial pressure (average) are premium
    public final void showStats(int[] stats) {
        systolicText.setText(getString(R.string.stat_mmhg, stats[BpType.Systolic.ordinal()]));
        diastolicText.setText(getString(R.string.stat_mmhg, stats[BpType.Diastolic.ordinal()]));
        pulseText.setText(getString(R.string.stat_bpm, stats[BpType.Pulse.ordinal()]));
        if (isAdsBlocked()) {
            rangeText.setText(getString(R.string.stat_mmhg, stats[BpType.PulsePressure.ordinal()]));
            averageText.setText(getString(R.string.stat_mmhg, stats[BpType.MeanArterialPressure.ordinal()]));
        } else {
            setPremiumTextIcon(rangeText, 32);
            setPremiumTextIcon(averageText, 32);
        }
    }

    // True while the fragment is added to its activity
    public final boolean isReady() {
        return isAdded();
    }

    // The hosting activity; throws when the fragment is detached
    public final Activity getHostActivity() {
        return requireActivity();
    }

    // The fragment's view, where the section cards are looked up
    public final View getRootView() {
        return requireView();
    }
}
