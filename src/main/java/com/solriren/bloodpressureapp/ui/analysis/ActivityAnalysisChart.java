/*
 * Shows one analysis chart with a native ad and a toolbar that has an up arrow. onCreate requests
 * the ad into two view ids and logs an analytics event. It then builds a view model from the saved
 * state and the ad-blocked flag and passes it, together with the toolbar, to a runnable on the app
 * thread pool. The back button and the up arrow share one path: when this activity is the root of
 * its task, the main activity is started in a new task on the analysis item; otherwise the back
 * dispatcher handles it.
 */
package com.solriren.bloodpressureapp.ui.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import app.ads.NativeAds;
import analysis.AnalysisChartRunnable;
import analysis.AnalysisViewModel;
import analysis.AnalysisViewModelFactory;
import app.screens.AdActivity;
import app.support2.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityAnalysisChart extends AdActivity {

  /**
   * Has the same value as the framework's cancel code and hides the inherited constant inside this
   * class.
   */
  public static final int RESULT_CANCELED = 0;

  @Override
  public void onBackPressed() {
    // As the task root, a plain back press would leave the app, so the main activity is relaunched
    // with extras that name the tab to show and a back stack holding only home.
    if (isTaskRoot()) {
      Intent homeIntent = new Intent(this, ActivityMain.class);
      homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
      homeIntent.putExtra("fragment_navigation_id", R.id.navigation_analysis);
      homeIntent.putExtra("fragment_from_bottom_bar_selection_not_back_button", false);
      homeIntent.putIntegerArrayListExtra("fragment_back_stack", new ArrayList<>(Collections.singletonList(R.id.navigation_home)));
      startActivity(homeIntent);
    } else {
      getOnBackPressedDispatcher().onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_analysis_chart);
    loadAd(NativeAds.AdPlacement.AnalysisChart, R.id.nativeAdView_analysisChartAd, R.id.frameLayout_analysisChartAd);
    App.logEvent(AnalyticsEvent.act_analysis_chart, null);

    // Enable toolbar.
    Toolbar toolbar = findViewById(R.id.toolbar_analysis_chart_main);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Generate chart.
    AnalysisViewModelFactory factory = new AnalysisViewModelFactory(savedInstanceState, isAdBlocked());
    AnalysisViewModel viewModel = new ViewModelProvider(this, factory).get(AnalysisViewModel.class);
    // Chart work runs on the thread pool so onCreate returns without waiting, and the provider
    // keeps the same view model across configuration changes.
    App.threadPool.execute(new AnalysisChartRunnable(this, viewModel, toolbar, 0));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up arrow goes through onBackPressed so it gets the same task-root handling, then still
      // falls through to super for the return value.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
