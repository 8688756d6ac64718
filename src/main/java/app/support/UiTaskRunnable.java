/*
 * Runs one of two jobs on whichever thread calls run, with host cast to the type that job needs:
 * an ActivityReport for type 1 and an ActivityExport for any other value, so a mismatched host
 * throws ClassCastException.
 */
package app.support;

import android.widget.Toast;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.analysis.ActivityReport;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;

import java.util.Objects;

import analysis.AnalysisViewModel;
import classification.Classification;
import classify.Classifier;
import repository.AlarmRepository;
import ui.alarms.UiUpdateTask;
import visibility.ReadingFilter;

/**
 * taskType 1 classifies for an ActivityReport. Any other value shows the export-failure toast.
 * (Room's own invalidation tracker, once merged in here as type 0, is served by Room.)
 */
public final class UiTaskRunnable implements Runnable {

    public final int taskType;

    public final Object host;

    public UiTaskRunnable(Object host, int taskType) {
        this.taskType = taskType;
        this.host = host;
    }

    @Override
    public final void run() {
        switch(taskType) {
            case 1:
                ActivityReport activity = (ActivityReport) host;
                Objects.requireNonNull(activity);
                // Loading and classifying happen on the calling thread; only UiUpdateTask,
                // carrying the results, is posted to the activity's UI thread.
                Classification[] classifications = Classifier.classify(AlarmRepository.load(ReadingFilter.get(AnalysisViewModel.class)), activity.isAdBlocked());
                activity.runOnUiThread(new UiUpdateTask(activity, classifications, 1));
                break;
            default:
                ActivityExport exportActivity = (ActivityExport) host;
                Objects.requireNonNull(exportActivity);
                // Toast.makeText needs a thread with a Looper, so this branch must run on one,
                // such as the UI thread.
                Toast.makeText(exportActivity, R.string.export_failed, Toast.LENGTH_LONG).show();



        }
    }
}
