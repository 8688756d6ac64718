package readings;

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
import androidx.lifecycle.ViewModel;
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
import callbacks.AlarmDeleteListener;
import diff.AdPosition;
import diff.DiffResult;
import diff.IndexedItem;
import diff.ListChangeType;
import filters.ActivityVisibility;
import filterui.TextLoadBinder;
import filterui.TextViewBinder;
import icons.IconCheckedBuilder;
import icons.IconUncheckedBuilder;
import prompt.AlarmTimeDialog;
import prompt.DialogContext;
import ui.alarms.AlarmDataLoader;

/**
 * Readings list screen that mixes reading cards, month headers and native ad rows. It also reacts
 * to the results of activities it starts, to dialog dismissal and to delete confirmation.
 */
public class ReadingsFragment extends AdFragment implements DialogInterface.OnDismissListener, AlarmDeleteListener {
    public static final int INITIAL_INDEX = 0;

    public Toolbar toolbar;
    public FloatingActionButton addButton;
    public RecyclerView readingsList;
    public LinearLayoutManager layoutManager;
    public View badgeView;
    public AlarmTimeDialog dialog;
    public ReadingsViewModel viewModel;
    public ReadingsAdapter adapter;
    public TextView filteredEmptyText;
    public LinearLayout emptyLayout;


    @Override
    public View X(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App.logEvent(AnalyticsEvent.act_readings, null);

        // The add button and toolbar are looked up before this fragment's own layout is inflated,
        // so they are not part of it and are reconfigured every time this view is built.
        addButton = p0().findViewById(R.id.fab_new_reading_or_alarm);
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageResource(R.drawable.ic_plus);
        addButton.setContentDescription(L(R.string.add_reading));
        addButton.setOnClickListener(new AddReadingClickListener(this));

        toolbar = p0().findViewById(R.id.toolbar_main);

        View v = inflater.inflate(R.layout.fragment_readings, container, false);

        // Get or create the view model kept in this fragment's store
        ViewModelStore store = m();
        ViewModelProvider.Factory factory = i();
        // Local and anonymous classes have no canonical name, so the key below could not be built
        // for them.
        String canonicalName = ReadingsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The default key is the same key a plain ViewModelProvider lookup uses, so the same
        // instance is shared with any other lookup through this store.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel model = store.a.get(key);
        // An existing model of the right class is reused, so it survives this view being rebuilt.
        if (ReadingsViewModel.class.isInstance(model)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).b(model);
            }
        } else {
            model = factory instanceof ViewModelProvider.KeyedFactory
                    ? ((ViewModelProvider.KeyedFactory) factory).c(key, ReadingsViewModel.class)
                    : factory.a(ReadingsViewModel.class);
            // Any model of another class stored under the same key is replaced, and the displaced
            // instance gets c() before it is dropped.
            ViewModel previous = store.a.put(key, model);
            if (previous != null) {
                previous.c();
            }
        }
        viewModel = (ReadingsViewModel) model;

        // Setup bindings
        viewModel.updates.e(O(), new TextViewBinder(this, 1));
        filteredEmptyText = v.findViewById(R.id.textView_emptyFilterReadings);
        emptyLayout = v.findViewById(R.id.linearLayout_emptyReadings);
        readingsList = v.findViewById(R.id.recyclerView_readings);
        // While loading is true, results delivered to T are ignored. The loader is chained after
        // the current async task so it sees that task's effects.
        navigator.loading = true;
        AsyncTasks.current.thenAccept(App.executor, new TextLoadBinder(this));


        readingsList.h(new ChipFilterScrollListener(viewModel));

        // The toolbar elevation is driven by the list's scroll, using 8dp as the raised value.
        float e = H().getDimension(R.dimen.dp8);
        readingsList.h(new RecyclerElevationListener(toolbar, e, 0f));
        return v;
    }


    @Override
    public void S(Bundle savedInstanceState) {
        X = true;
        y0(true); // Set fragment toolbar menu
    }

    @Override
    public void W(Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_readings, menu);
        View v = menu.findItem(R.id.action_filter).getActionView();
        v.setOnClickListener(new FilterClickListener(this, 0));
        badgeView = v.findViewById(R.id.view_badge);
        navigator.updateFilterBadge(ReadingsViewModel.class, badgeView);
    }

    @Override
    public boolean d0(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            InfoDialog f = new InfoDialog();
            f.D0(this, 0);
            f.J0(C(), "dialog_bp_info");
        }
        return false;
    }

    @Override
    public void T(final int requestCode, final int resultCode, Intent data) {
        super.T(requestCode, resultCode, data);
        // Results that arrive while readings are still loading are dropped.
        if (navigator.loading) return;

        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    case 1:
                        // A saved new reading also bumps the persisted action counter by one and
                        // queues the review prompt.
                        recordAction(ListChangeType.InsertAfterAd);
                        Prefs.preferences.edit().putInt("user_actions_since_latest_reset",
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
                // -1 is Activity.RESULT_OK. Any other result only resumes the tip sequence after
                // 500 ms.
                if (resultCode == -1) {
                    App.executor.execute(new AlarmDataLoader(this, 1));
                    navigator.updateFilterBadge(ReadingsViewModel.class, badgeView);
                } else {
                    scheduleRefresh(App.tipStep, 500);
                }
            }
        }
    }

    @Override
    public void onDeleteConfirmed(long id) {
        // The delete becomes AsyncTasks.current before recordAction chains onto it. This order
        // makes the list change run only after the delete task.
        AsyncTasks.current = AsyncTasks.runAsync(App.executor, new DeleteTask(this, id));
        recordAction(ListChangeType.Delete);
    }

    @Override // DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        // Resumes the tip sequence at the saved step as soon as a dialog closes.
        scheduleRefresh(App.tipStep, 0);
    }

    public final void onReadingsLoaded(Pair<List<IndexedItem>, List<AdPosition>> p) {
        if (P()) {
            r0();
            layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);
            readingsList.setLayoutManager(layoutManager);
            adapter = new ReadingsAdapter(this, viewModel);
            readingsList.I.add(new ChipScrollTouchListener());

            // Set up swiping
            ItemTouchHelper helper = new ItemTouchHelper(
                    new RecyclerSwipeCallback(this, ReadingViewHolder.class));

            helper.i(readingsList);
            // Items and ad positions must be in the view model before setAdapter. The adapter
            // reads its count and every row from viewModel.items.
            viewModel.items = p.first;
            viewModel.adPositions = p.second;
            readingsList.setAdapter(adapter);

            // Either display empty text or fill the list with content
            updateEmptyState(p.first);

            scheduleRefresh(App.tipStep, 500);

            // Finally, reveal the layout
            s0().findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty and unfiltered shows the empty layout. Empty but filtered shows the filter text
     * instead. Any content hides both.
     */
    public final void updateEmptyState(List<IndexedItem> details) {
        if (details.size() == 0) {
            if (ActivityVisibility.isUnfiltered(ReadingsViewModel.class)) {
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            filteredEmptyText.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            filteredEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Chained on AsyncTasks.current, so the change is recorded only after pending async work such
     * as a delete.
     */
    public final void recordAction(final ListChangeType type) {
        AsyncTasks.current.thenRun(App.executor, new AllBenefitsDialog(this, type));
    }

    public final void scrollToEntry(DiffResult diff) {
        // Scroll to the start of the changed range, or to its end when the range lies below the visible items
        int position;
        // Example: range (12, 3) with the layout bounds 0 and 8 scrolls to 14, its last item. A
        // range starting at INITIAL_INDEX always scrolls to its start.
        if (diff.indexRange.first != INITIAL_INDEX && layoutManager.T0() <= diff.indexRange.first) {
            // Nothing scrolls when the start of the range is already within the bounds.
            if (layoutManager.Z0() >= diff.indexRange.first) return;
            position = diff.indexRange.first + diff.indexRange.second - 1;
        } else {
            position = diff.indexRange.first;
        }
        readingsList.k0(position);
    }

    @Override
    public void Y() {
        X = true;
        readingsList.setAdapter(null);
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Only steps 0 to 4 are scheduled. At step 5 or beyond the sequence stops. The delay is in
     * milliseconds.
     */
    public final void scheduleRefresh(int frameCount, int delay) {
        if (frameCount < 5) App.executor.schedule(new ScheduleRefreshRunnable(this, frameCount), delay, TimeUnit.MILLISECONDS);
    }


    public final void showInfoDialog(View background, final int frameNumber, int titleRes, int messageRes, final boolean isChecked, final boolean autoAdvance) {
        AlarmTimeDialog.AlertDialogBuilderParams builder = new AlarmTimeDialog.AlertDialogBuilderParams(p0());
        builder.setTarget(background);
        builder.title = ((DialogContext) builder.resourceFinder).context.getString(titleRes);
        builder.message = ((DialogContext) builder.resourceFinder).context.getString(messageRes);
        builder.enabled = true;
        builder.autoAdvance = autoAdvance;
        builder.iconBuilder = isChecked ? new IconCheckedBuilder() : new IconUncheckedBuilder();
        builder.listener = new AlarmTimeDialog.DialogListener() {
            // Set once action 10 or 8 has been seen by this listener. Action 6 advances the step
            // only after that.
            public boolean armed = false;

            @Override
            public void onAction(AlarmTimeDialog w, int action) {
                if (action == 10 || action == 8) {
                    armed = true;
                    return;
                }

                if (action == 4 || (action == 6 && armed)) {
                    // The next step is kept both in memory and in preferences, so it persists
                    // across launches.
                    App.tipStep = frameNumber + 1;
                    Prefs.setTipReadingsStep(frameNumber + 1); // Remember the next step
                    // Action 4 without autoAdvance saves the step but does not show the next
                    // prompt.
                    if (action == 6 || autoAdvance) scheduleRefresh(frameNumber + 1, 0);
                }
            }
        };

        // The prompt is built from views, so it is shown from the UI thread.
        p0().runOnUiThread(new ShowPromptTask(this, builder, frameNumber));
    }
}
