/*
 * Shows the blood pressure report. onCreate installs a toolbar with an up arrow and a scroll
 * listener that changes the toolbar's elevation, then hands this activity to a UiTaskRunnable on
 * the app thread pool. statusInformation maps five label view ids to title and explanation pairs
 * shown in an info dialog. getExplanationResId picks a string resource from a metric index and
 * that metric's classification level.
 */
package com.solriren.bloodpressureapp.ui.analysis;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import app.support.UiTaskRunnable;
import app.ui.NestedScrollElevationListener;
import classification.Classification;
import analysis.StatusInfoDialogFragment;
import app.screens.AdActivity;

public class ActivityReport extends AdActivity {

  /**
   * Has the same value as the framework's cancel code and hides the inherited constant in this
   * class.
   */
  public static final int RESULT_CANCELED = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report);

    // Enable toolbar.
    Toolbar toolbar = findViewById(R.id.toolbar_report);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Set scroll view.
    NestedScrollView nestedScrollView = findViewById(R.id.nestedScrollView_mainContent);
    nestedScrollView.setOnScrollChangeListener(new NestedScrollElevationListener(toolbar, getResources().getDimension(R.dimen.dp8)));

    App.threadPool.execute(new UiTaskRunnable(this, 1));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // No back override exists here, so the up arrow gets the default back behaviour.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The public signature taking a View fits an XML onClick handler. An id outside the five handled
   * ones leaves the fragment null, so no dialog is shown. Each dialog is shown with the tag
   * "dialog_status_info".
   */
  public void statusInformation(View view) {
    DialogFragment fragment = null;
    int id = view.getId();
    if (id == R.id.textView_measurements) {
      fragment = new StatusInfoDialogFragment(R.string.measurements, R.string.measurements_explanation);
    } else if (id == R.id.textView_trend) {
      fragment = new StatusInfoDialogFragment(R.string.trend, R.string.trend_explanation);
    } else if (id == R.id.textView_pulse) {
      fragment = new StatusInfoDialogFragment(R.string.pulse, R.string.pulse_explanation);
    } else if (id == R.id.textView_pulsePressure) {
      fragment = new StatusInfoDialogFragment(R.string.pulse_pressure, R.string.pulse_pressure_explanation);
    } else if (id == R.id.textView_meanArterialPressure) {
      fragment = new StatusInfoDialogFragment(R.string.mean_arterial_pressure, R.string.mean_arterial_pressure_explanation);
    }
    if (fragment != null) {
      fragment.show(getSupportFragmentManager(), "dialog_status_info");
    }
  }

  /**
   * The index chooses both the array element and the metric: 0 measurements, 1 trend, 2 pulse, 3
   * pulse pressure, and any other value mean arterial pressure. For example, index 2 with a level
   * ordinal of 0 returns pulse_low_explanation. The array must have an element at that index and
   * must follow the same metric order.
   */
  public final int getExplanationResId(int index, Classification[] measurementClassification) {
    // Ordinal of the classification level: 0 low, 1 normal, 2 elevated, otherwise high.
    switch (measurementClassification[index].level.ordinal()) {
      case 1: {
        switch (index) {
          case 0: return R.string.measurements_normal_explanation;
          case 1: return R.string.trend_normal_explanation;
          case 2: return R.string.pulse_normal_explanation;
          case 3: return R.string.pulse_pressure_normal_explanation;
          default: return R.string.mean_arterial_pressure_normal_explanation;
        }
      }
      case 0: {
        switch (index) {
          case 0: return R.string.measurements_low_explanation;
          case 1: return R.string.trend_low_explanation;
          case 2: return R.string.pulse_low_explanation;
          case 3: return R.string.pulse_pressure_low_explanation;
          default: return R.string.mean_arterial_pressure_low_explanation;
        }
      }
      case 2: {
        switch (index) {
          case 0: return R.string.measurements_elevated_explanation;
          case 1: return R.string.trend_elevated_explanation;
          case 2: return R.string.pulse_elevated_explanation;
          case 3: return R.string.pulse_pressure_elevated_explanation;
          default: return R.string.mean_arterial_pressure_elevated_explanation;
        }
      }
      default: {
        switch (index) {
          case 0: return R.string.measurements_high_explanation;
          case 1: return R.string.trend_high_explanation;
          case 2: return R.string.pulse_high_explanation;
          case 3: return R.string.pulse_pressure_high_explanation;
          default: return R.string.mean_arterial_pressure_high_explanation;
        }
      }
    }
  }
}
