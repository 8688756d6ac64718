/*
 * Shows the readings list. onCreateView sets up the activity's add button, gets the view model
 * from this fragment's store, and chains TextLoadBinder onto AsyncTasks.readingTask.
 * onReadingsLoaded then builds the layout manager, adapter, chip and swipe touch handlers, hands
 * the row and ad-slot lists to the view model, and reveals the container. Child activity results
 * and swipe deletes become ListChangeType values, which recordAction chains onto the same reading
 * task. A tip sequence runs through scheduleTip, ReadingsTipRunnable and showTip, with the current
 * step kept in App.tipReadingsStep and Prefs.
 */
package readings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import java.util.List;
import java.util.concurrent.TimeUnit;

import analysis.UiTask;
import app.screens.AdFragment;
import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import app.support2.Prefs;
import app.ui.RecyclerElevationListener;
import app.ui.RecyclerSwipeCallback;
import app.ui.actions.ReviewStep;
import callbacks.SwipeDeleteListener;
import diff.AdPosition;
import diff.DiffResult;
import diff.IndexedItem;
import diff.ListChangeType;
import visibility.ReadingFilter;
import filterui.TextLoadBinder;
import filterui.TextViewBinder;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;
import ui.alarms.AlarmDataLoader;

public class ReadingsFragment extends AdFragment implements DialogInterface.OnDismissListener, SwipeDeleteListener {
    /**
     * scrollToEntry treats this index as the top of the list, so a change that starts here always
     * scrolls straight to it.
     */
    public static final int INITIAL_INDEX = 0;

    public Toolbar toolbar;
    public FloatingActionButton addButton;
    public RecyclerView readingsList;
    /**
     * This is null until onReadingsLoaded runs, and scrollToEntry dereferences it whenever a
     * change range does not start at INITIAL_INDEX.
     */
    public LinearLayoutManager layoutManager;
    public View badgeView;
    public MaterialTapTargetPrompt dialog;
    public ReadingsViewModel viewModel;
    /**
     * Each onReadingsLoaded call replaces this with a new ReadingsAdapter.
     */
    public ReadingsAdapter adapter;
    public TextView filteredEmptyText;
    public LinearLayout emptyLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App.logEvent(AnalyticsEvent.act_readings, null);

        // The add button is part of the activity layout, not this fragment's view, so its
        // visibility, icon, description and click handler are set again every time this view is
        // created.
        addButton = requireActivity().findViewById(R.id.fab_new_reading_or_alarm);
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageResource(R.drawable.ic_plus);
        addButton.setContentDescription(getString(R.string.add_reading));
        addButton.setOnClickListener(new AddReadingClickListener(this));

        toolbar = requireActivity().findViewById(R.id.toolbar_main);

        View v = inflater.inflate(R.layout.fragment_readings, container, false);

        // Get or create the view model kept in this fragment's store
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = ReadingsViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, and those cannot form the
        // key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the default key that ViewModelProvider.get(Class) builds, so the store
        // hands back the same ReadingsViewModel instance when the view is recreated.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        viewModel = new ViewModelProvider(store, factory).get(key, ReadingsViewModel.class);

        // Setup bindings
        viewModel.topMonthText.observe(getViewLifecycleOwner(), new TextViewBinder(this, 1));
        filteredEmptyText = v.findViewById(R.id.textView_emptyFilterReadings);
        emptyLayout = v.findViewById(R.id.linearLayout_emptyReadings);
        readingsList = v.findViewById(R.id.recyclerView_readings);
        // While this flag is set, onActivityResult drops every result.
        navigator.transitioning = true;
        // TextLoadBinder runs on App.executor only after the current reading task completes, so
        // binding waits for any pending load or delete to finish.
        AsyncTasks.readingTask.continueWith(App.executor, new TextLoadBinder(this));


        // Reports the month of the topmost visible reading to the view model as the list scrolls.
        readingsList.addOnScrollListener(new TopMonthScrollListener(viewModel));

        float e = getResources().getDimension(R.dimen.dp8);
        readingsList.addOnScrollListener(new RecyclerElevationListener(toolbar, e, 0f));
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true); // Set fragment toolbar menu
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_readings, menu);
        // The filter item uses a custom action view, so its clicks are wired here instead of going
        // through onOptionsItemSelected. The badge inside it is kept in badgeView so a later
        // filter result can refresh it.
        View v = menu.findItem(R.id.action_filter).getActionView();
        v.setOnClickListener(new FilterClickListener(this, 0));
        badgeView = v.findViewById(R.id.view_badge);
        navigator.showFilterBadge(ReadingsViewModel.class, badgeView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            InfoDialog f = new InfoDialog();
            f.setTargetFragment(this, 0);
            f.show(getParentFragmentManager(), "dialog_bp_info");
        }
        // Returning false for every item, the info item included, lets normal menu processing
        // continue elsewhere.
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A dropped result includes request 0, so the tip sequence does not resume for it.
        if (navigator.transitioning) return;

        switch (requestCode) {
            case 1: {
                // For request 1 the result code picks the change: 1 inserted, 2 modified, 3 moved,
                // 4 deleted. Any other code records nothing.
                switch (resultCode) {
                    case 1:
                        recordAction(ListChangeType.InsertAfterAd);
                        // This increments the persisted action counter that
                        // Prefs.getUserActionsSinceReset reads back; apply writes it
                        // asynchronously.
                        Prefs.prefs.edit().putInt("user_actions_since_latest_reset",
                                Prefs.getUserActionsSinceReset() + 1).apply();

                        // Show prompt review dialog
                        App.executor.execute(new UiTask(
                                (ActivityMain) adViewModel,
                                ReviewStep.AfterReading,
                                1));
                        break;
                    case 4:
                        recordAction(ListChangeType.Delete);
                        break;
                    case 3:
                        recordAction(ListChangeType.Moved);
                        break;
                    case 2:
                        recordAction(ListChangeType.Modified);
                        break;
                }
                break;
            }
            case 0: {
                // Any other result than RESULT_OK only resumes the tip sequence after 500 ms.
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK, AlarmDataLoader runs on the executor and the filter badge is
                    // refreshed for the new filter state.
                    App.executor.execute(new AlarmDataLoader(this, 1));
                    navigator.showFilterBadge(ReadingsViewModel.class, badgeView);
                } else {
                    scheduleTip(App.tipReadingsStep, 500);
                }
            }
        }
    }

    @Override
    public void onDelete(long id) {
        // The delete becomes the new AsyncTasks.readingTask before recordAction chains onto it. As
        // a result, the Delete change is applied only after the delete task has completed.
        AsyncTasks.readingTask = AsyncTasks.runAsync(App.executor, new DeleteTask(this, id));
        recordAction(ListChangeType.Delete);
    }

    @Override // DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        // Whenever a dialog with this listener closes, the tip sequence resumes at the saved step
        // with no delay.
        scheduleTip(App.tipReadingsStep, 0);
    }

    public final void onReadingsLoaded(Pair<List<IndexedItem>, List<AdPosition>> p) {
        // A load that completes after the fragment is detached is ignored; requireContext would
        // throw there.
        if (isAdded()) {
            layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            readingsList.setLayoutManager(layoutManager);
            adapter = new ReadingsAdapter(this, viewModel);
            // This lets a horizontal swipe that starts on a card's chip row scroll the chips
            // instead of the list.
            readingsList.addOnItemTouchListener(new ChipScrollTouchListener());

            // Set up swiping
            ItemTouchHelper helper = new ItemTouchHelper(
                    new RecyclerSwipeCallback(this, ReadingViewHolder.class));

            helper.attachToRecyclerView(readingsList);
            // Both lists are stored before setAdapter, so the adapter's item count and its ad-slot
            // polling, which starts on attach, read the new lists.
            viewModel.items = p.first;
            viewModel.adPositions = p.second;
            readingsList.setAdapter(adapter);

            // Either display empty text or fill the list with content
            updateEmptyState(p.first);

            // Tips start 500 ms after the list is set up, from the saved step.
            scheduleTip(App.tipReadingsStep, 500);

            // Finally, reveal the layout
            requireView().findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
        }
    }

    public final void updateEmptyState(List<IndexedItem> details) {
        // An empty list shows the general empty layout only when no filter is active; otherwise it
        // shows the filter message. Each empty branch leaves the other view's visibility as it
        // was.
        if (details.size() == 0) {
            if (ReadingFilter.isUnfiltered(ReadingsViewModel.class)) {
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            filteredEmptyText.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            filteredEmptyText.setVisibility(View.GONE);
        }
    }

    public final void recordAction(final ListChangeType type) {
        // The change is chained onto readingTask rather than run at once, so it applies after the
        // latest pending load or delete.
        AsyncTasks.readingTask.continueWith(App.executor, new ReadingsChangeTask(this, type));
    }

    public final void scrollToEntry(DiffResult diff) {
        // Scroll to the start of the changed range, or to its end when the range lies below the visible items
        int position;
        // Example: for range (10, 3), with row 4 the first fully visible and row 8 the last
        // visible, the list scrolls to row 10+3-1 = 12. If row 12 were the last visible, the list
        // would not scroll at all. A range that starts at 0, or above the first fully visible row,
        // scrolls to its start.
        if (diff.indexRange.first != INITIAL_INDEX && layoutManager.findFirstCompletelyVisibleItemPosition() <= diff.indexRange.first) {
            if (layoutManager.findLastVisibleItemPosition() >= diff.indexRange.first) return;
            position = diff.indexRange.first + diff.indexRange.second - 1;
        } else {
            position = diff.indexRange.first;
        }
        readingsList.smoothScrollToPosition(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the adapter triggers its onDetachedFromRecyclerView, which clears its layout
        // manager so the ad polling loop stops at its next run.
        readingsList.setAdapter(null);
        // Closes any open tip prompt so it does not stay up after the view is gone.
        if (dialog != null) dialog.dismiss();
    }

    public final void scheduleTip(int frameCount, int delay) {
        // Only step numbers below 5 are scheduled; from 5 on the sequence is over and these calls
        // do nothing.
        if (frameCount < 5) App.executor.schedule(new ReadingsTipRunnable(this, frameCount), delay, TimeUnit.MILLISECONDS);
    }


    /**
     * Builds the prompt on the calling thread and leaves showing it to ShowReadingsTipTask on the
     * UI thread. isChecked picks a rectangle focal over a circle, and autoAdvance also makes the
     * prompt capture touches outside itself.
     */
    public final void showTip(View background, final int frameNumber, int titleRes, int messageRes, final boolean isChecked, final boolean autoAdvance) {
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(requireActivity());
        builder.setTarget(background);
        builder.setPrimaryText(builder.getResourceFinder().getString(titleRes));
        builder.setSecondaryText(builder.getResourceFinder().getString(messageRes));
        builder.setBackButtonDismissEnabled(true);
        builder.setCaptureTouchEventOutsidePrompt(autoAdvance);
        builder.setPromptFocal(isChecked ? new RectanglePromptFocal() : new CirclePromptFocal());
        builder.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
            // Set once a back-button or non-focal press has been seen. Dismissing advances the step
            // only after that.
            public boolean armed = false;

            @Override
            public void onPromptStateChanged(MaterialTapTargetPrompt w, int action) {
                // A back press or an outside press only arms the listener, so the step advances on
                // the dismiss that follows.
                if (action == MaterialTapTargetPrompt.STATE_BACK_BUTTON_PRESSED || action == MaterialTapTargetPrompt.STATE_NON_FOCAL_PRESSED) {
                    armed = true;
                    return;
                }

                // Example: finishing frame 2 saves step 3 to App.tipReadingsStep and Prefs. Frame
                // 3 is scheduled at once when the prompt was dismissed or autoAdvance is set. A
                // dismiss that was never armed saves nothing.
                if (action == MaterialTapTargetPrompt.STATE_FINISHED || (action == MaterialTapTargetPrompt.STATE_DISMISSED && armed)) {
                    App.tipReadingsStep = frameNumber + 1;
                    Prefs.setTipReadingsStep(frameNumber + 1); // Remember the next step
                    // Finishing without autoAdvance saves the step but does not show the next
                    // prompt.
                    if (action == MaterialTapTargetPrompt.STATE_DISMISSED || autoAdvance) scheduleTip(frameNumber + 1, 0);
                }
            }
        });

        requireActivity().runOnUiThread(new ShowReadingsTipTask(this, builder, frameNumber));
    }
}
