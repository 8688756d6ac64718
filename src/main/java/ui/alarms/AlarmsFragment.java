/*
 * Shows the alarm list screen. onCreateView sets up the add button, the toolbar elevation and the
 * view model, then chains AlarmListLoader after AsyncTasks.currentTask, so the list loads only
 * after work queued before it. Later changes, from editor results and swipe deletes, go through
 * dispatchAction, which waits on the current task and gives a ListChangeType to AlarmListUpdater.
 * A tip sequence of steps 0 to 2 runs through scheduleTip, AlarmsTipRunnable, showTip and
 * ShowAlarmsTipTask, and the reached step is kept in App.tipAlarmsStep and Prefs.
 */
package ui.alarms;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import callbacks.SwipeDeleteListener;
import diff.IndexedItem;
import diff.ListChangeType;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import app.screens.AdFragment;
import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import app.support2.Prefs;
import app.support.AlarmListUpdater;
import app.ui.RecyclerElevationListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlarmsFragment extends AdFragment implements SwipeDeleteListener {


    /**
     * Holds the item and ad-position lists; UiUpdateTask and RefreshAlarmsTask set them on the UI
     * thread.
     */
    public AlarmsViewModel viewModel;
    public FloatingActionButton addButton;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    /**
     * adapter and layoutManager are created by UiUpdateTask after the first load, so they stay
     * null until then.
     */
    public AlarmAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The tip prompt last shown, or null. ShowAlarmsTipTask replaces it, and onDestroyView
     * dismisses it.
     */
    public MaterialTapTargetPrompt dialog;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Needed so onCreateOptionsMenu is called, where the menu is cleared.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        App.logEvent(AnalyticsEvent.act_alarms, null);
        // The add button is found in the activity, not in this fragment's layout, so its icon,
        // text and click handler are set for alarms each time the view is created.
        this.addButton = requireActivity().findViewById(R.id.fab_new_reading_or_alarm);
        this.addButton.setVisibility(View.VISIBLE);
        this.addButton.setImageResource(R.drawable.ic_add_alarm);
        this.addButton.setContentDescription(getString(R.string.add_alarm));
        this.addButton.setOnClickListener(new AddAlarmClickListener(this));
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar_main);
        View view = inflater.inflate(R.layout.fragment_alarms, container, false);
        this.viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory())
                .get(AlarmsViewModel.class);
        this.emptyView = view.findViewById(R.id.linearLayout_emptyAlarms);
        this.recyclerView = view.findViewById(R.id.recyclerView_alarms);
        this.recyclerView.addOnScrollListener(
                new RecyclerElevationListener(toolbar, getResources().getDimension(R.dimen.dp8), 0.0F));
        // While transitioning is set, onActivityResult ignores results.
        this.navigator.transitioning = true;
        // Continuing on currentTask makes the load wait for queued database work, and the loader
        // itself runs on App.executor, off the UI thread.
        AsyncTasks.currentTask.continueWith(App.executor, new AlarmListLoader(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the RecyclerView of the view being destroyed.
        this.recyclerView.setAdapter(null);
        MaterialTapTargetPrompt dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void updateEmptyState(List<IndexedItem> items) {
        // The size counts every row, ad slots included; the loader adds no slots to an empty list.
        this.emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public final void dispatchAction(ListChangeType action) {
        // addOnSuccessListener runs only if the current task succeeds, so the update sees the
        // delete or restore that was queued just before it.
        AsyncTasks.currentTask.addOnSuccessListener(App.executor, new AlarmListUpdater(this, action));
    }

    public final void scheduleTip(int step, int delay) {
        // Only steps 0, 1 and 2 exist. From 3 on the sequence is over. The runnable runs on
        // App.executor after delay milliseconds.
        if (step < 3) {
            App.executor.schedule(new AlarmsTipRunnable(this, step), delay, TimeUnit.MILLISECONDS);
        }
    }


    /**
     * checkedIcon picks a rectangle focal instead of a circle. scheduleNext also decides whether
     * touches on the focal are captured.
     */
    public final void showTip(View anchor, int step, int titleRes, int messageRes, boolean checkedIcon, boolean scheduleNext) {
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(requireActivity());
        builder.setTarget(anchor);
        builder.setPrimaryText(titleRes);
        builder.setSecondaryText(messageRes);
        builder.setBackButtonDismissEnabled(true);
        builder.setCaptureTouchEventOnFocal(scheduleNext);
        builder.setPromptFocal(checkedIcon ? new RectanglePromptFocal() : new CirclePromptFocal());

        builder.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            public boolean enablePressed = false;

            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                // Back-button and non-focal presses only record that enable was pressed. Finishing advances
                // the step; dismissing advances it only after that. Dismissing always schedules the next tip
                // at once; finishing does so only when scheduleNext is true.
                if (state != MaterialTapTargetPrompt.STATE_BACK_BUTTON_PRESSED && state != MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED) {
                    // Advance the tip step once the prompt finishes
                    if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED && enablePressed) {
                        // The new step goes to both App and Prefs. For example, finishing step 1
                        // stores 2, so a later scheduleTip with App.tipAlarmsStep resumes at 2.
                        App.tipAlarmsStep = step + 1;
                        Prefs.setTipAlarmsStep(step + 1);
                        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || scheduleNext) {
                            scheduleTip(step + 1, 0);
                        }
                    }
                } else {
                    enablePressed = true;
                }
            }
        });

        // ShowAlarmsTipTask shows the tip on the UI thread, or skips to the next step if the dialog
        // cannot be shown.
        requireActivity().runOnUiThread(new ShowAlarmsTipTask(this, builder, step));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!this.navigator.transitioning) {
            ListChangeType action;

            // Result code 1 maps to InsertAfterAd, 2 to Modified and 3 to Delete. Any other code,
            // such as 0, changes nothing.
            if (resultCode != 1) {
                if (resultCode != 2) {
                    if (resultCode != 3) {
                        return;
                    }

                    action = ListChangeType.Delete;
                } else {
                    action = ListChangeType.Modified;
                }
            } else {
                action = ListChangeType.InsertAfterAd;
            }

            this.dispatchAction(action);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing leaves this screen without menu items from earlier screens.
        menu.clear();
    }

    @Override
    public void onDelete(long alarmId) {
        // The delete becomes the new currentTask before dispatching, so the Delete update chained
        // in dispatchAction waits for it.
        AsyncTasks.currentTask = AsyncTasks.runAsync(App.executor, new DeleteAlarmTask(this, alarmId));
        dispatchAction(ListChangeType.Delete);
    }
}
