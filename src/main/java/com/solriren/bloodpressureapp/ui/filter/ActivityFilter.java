/*
 * Edits the reading filter of the screen that opened it, and publishes that filter back only on
 * Apply. onCreate gets a FilterViewModel from the activity's ViewModelStore and overwrites its
 * filter from any saved instance state. It then binds the model's LiveData fields to views through
 * small observer classes and wires pickers, spinners, checkboxes and pressure chips, all of which
 * change filterViewModel.filter directly. Date and time dialogs report back through onDateSet and
 * onTimeSet, which tell begin from end by the picker's tag. Apply checks begin against end, stores
 * the filter in ReadingFilter.byScreen under the origin class, sets RESULT_OK and leaves through
 * onBackPressed, which asks before discarding unapplied edits. A series of tip prompts runs
 * alongside: scheduleTip queues a step on App.executor, and showTip hands the built prompt to the
 * UI thread.
 */
package com.solriren.bloodpressureapp.ui.filter;

import listeners.DiastolicValueListener;

import callbacks.ConfirmCallback;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.ads.NativeAds;
import app.reading.dialogs.ReadingDatePickerDialogFragment;
import app.reading.dialogs.TimePickerFragment;
import app.screens.AdActivity;
import app.support2.AnalyticsEvent;
import app.ui.NestedScrollElevationListener;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import classification.Classification;

import filterui.BeginTextObserver;
import filterui.CheckedChangeHandler;
import filterui.FilterTipStateListener;
import filterui.DialogCloseListener;
import filterui.EndColorObserver;
import filterui.EndTextObserver;
import filterui.EndTimeBinder;
import filterui.FilterViewModel;
import filterui.ShowFilterTipTask;
import filterui.SpinnerBinder;
import filterui.StartColorObserver;
import filterui.TextLoadBinder;
import filterui.TextViewBinder;
import filterui.FilterTipRunnable;
import filterui.ViewModelFactory;

import ranges.DateRange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import visibility.ReadingFilter;

import repository.AlarmRepository;

import readings.TimeRange;

import handlers.TagsObserver;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

/**
 * Filter screen for one origin screen's reading list. It edits filterViewModel.filter in place and
 * only publishes it to ReadingFilter.savedVisibilities when Apply passes validation.
 */
public class ActivityFilter extends AdActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DialogInterface.OnDismissListener {

    /**
     * Assigned in onCreate from the activity's ViewModelStore, so the same instance survives
     * configuration changes. Every listener, picker callback and menu action reads or changes its
     * filter object, so none of them may run before onCreate sets this field.
     */
    public FilterViewModel filterViewModel;

    /**
     * Builds the tip prompt and posts the show step to the UI thread, so it may
     * be called from the App.scheduler thread. hasAnchor follows anchorView being non-null;
     * hasAnchorView only picks the icon builder.
     */
    public final void showTip(final View anchorView, final int index, final int titleResId, final int messageResId, boolean hasAnchorView, final boolean scheduleNext, final ConfirmCallback callback) {
        final MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(ActivityFilter.this);
        builder.setTarget(anchorView);
        builder.setPrimaryText(builder.getResourceFinder().getString(titleResId));
        builder.setSecondaryText(builder.getResourceFinder().getString(messageResId));
        builder.setBackButtonDismissEnabled(true);
        builder.setCaptureTouchEventOutsidePrompt(false);
        // hasAnchorView decides only the focal shape: true gives a rectangle around the target and
        // false gives a circle.
        builder.setPromptFocal(hasAnchorView ? new RectanglePromptFocal() : new CirclePromptFocal());
        // The state listener gets the step index and the scheduleNext flag, so changes in the
        // prompt's state can be traced back to this particular step.
        builder.setPromptStateChangeListener(new FilterTipStateListener(ActivityFilter.this, index, scheduleNext));
        // runOnUiThread runs the task at once when the caller is already on the UI thread and
        // otherwise queues it. This lets the method be called from the scheduler thread that
        // FilterTipRunnable runs on.
        ActivityFilter.this.runOnUiThread(new ShowFilterTipTask(ActivityFilter.this, callback, builder, index));
    }

    // <editor-fold defaultstate="collapsed" desc="Methods">
    public final void scheduleTip(int index, int afterMillis) {
        // Nothing is scheduled once the index reaches 4.
        if (index < 4) {
            // Each call queues one independent delayed run on the executor thread, not the UI
            // thread. onCreate queues the current step after 1000 ms and every onDismiss queues it
            // again with no delay, so several runs can be pending for the same index. For example,
            // with App.tipFilterStep at 0, onCreate queues step 0; with a step of 4 or more,
            // nothing is queued.
            App.executor.schedule(new FilterTipRunnable(ActivityFilter.this, index), afterMillis, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * When this activity is the root of its task, there is no earlier screen to return to, so the
     * main screen is started instead. Otherwise finish() returns to the screen that opened this
     * one.
     */
    public final void navigateToMain(){
        if (ActivityFilter.this.isTaskRoot()) {
            final Intent upIntent = new Intent(ActivityFilter.this, ActivityMain.class);
            // NEW_TASK together with CLEAR_TASK removes this activity from the task, which leaves
            // the main screen as its only activity.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ActivityFilter.this.startActivity(upIntent);
        } else {
            finish();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Overriden Methods">
    @Override
    public void onBackPressed() {
        // Compares the edited filter with the one stored for the origin screen, using the filter
        // class's equals. If nothing is stored yet, get returns null, equals(null) is false, and
        // the discard dialog appears.
        if (!filterViewModel.filter.equals(ReadingFilter.byScreen.get(filterViewModel.originClass))) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityFilter.this, R.style.AppTheme_AlertDialogTheme);
            alertDialogBuilder.setPositiveButton(R.string.discard, new DialogCloseListener(this));
            // A null listener means Cancel only closes the dialog and keeps the screen and its
            // edits as they are.
            alertDialogBuilder.setNegativeButton(R.string.cancel, null);
            alertDialogBuilder.setTitle(R.string.discard_changes);
            alertDialogBuilder.create().show();
        } else {
            // resultCode stays 0 (RESULT_CANCELED) unless Apply has set RESULT_OK. After Apply,
            // byScreen holds this same filter object, so the equals check above succeeds and this
            // branch returns RESULT_OK without a dialog.
            setResult(resultCode);
            navigateToMain();
        }
    }

    /**
     * Order matters here: the view model is fetched and its filter restored before any observer,
     * spinner, checkbox or chip reads the filter to set its initial state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        loadAd(NativeAds.AdPlacement.Filter, R.id.nativeAdView_filterAd, R.id.frameLayout_filterAd);

        ReadingFilter.initialize();
        //assign views:
        beginDateView = findViewById(R.id.textView_beginDate);
        final TextView endDateView = findViewById(R.id.textView_endDate);
        beginTimeView = findViewById(R.id.textView_beginTime);
        final TextView endTimeView = findViewById(R.id.textView_endTime);
        final Spinner dateRangeSpinner = findViewById(R.id.spinner_date_range);
        final Spinner timeRangeSpinner = findViewById(R.id.spinner_time_range);

        final TextView pressureLabelView = findViewById(R.id.textView_pressureLabel);
        final TextView positionLabelView = findViewById(R.id.textView_positionLabel);
        final TextView extremityLabelView = findViewById(R.id.textView_extremityLabel);
        final TextView tagLabelView = findViewById(R.id.textView_tagLabel);

        final ViewModelFactory factory = new ViewModelFactory(getIntent().getStringExtra("previous_activity_view_model_name"));
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = FilterViewModel.class.getCanonicalName();
        // getCanonicalName returns null only for local and anonymous classes. The check mirrors
        // the one ViewModelProvider performs before building its default key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }

        // Look up the filter view model in the store, creating it through the factory when absent.
        Class<FilterViewModel> modelClass = FilterViewModel.class;
        // This key has the same format ViewModelProvider uses for get(Class), so the same stored
        // instance is returned. The factory, and with it the intent extra, is used only when the
        // store has no instance under this key, which is on first creation.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        FilterViewModel existingModel = new ViewModelProvider(viewModelStore, factory).get(key, modelClass);

        filterViewModel = ((FilterViewModel) existingModel);

        // The same bundle, carrying the origin class name, is reused for the reset and saved
        // events in onOptionsItemSelected.
        analyticsBundle = new Bundle();
        analyticsBundle.putString("origin", filterViewModel.originClass.getName());
        App.logEvent(AnalyticsEvent.act_filter, analyticsBundle);

        // A non-null bundle means the activity is being recreated. Values saved in
        // onSaveInstanceState replace whatever the view model's filter currently holds.
        if (savedInstanceState != null) {
            // The keys must match those written in onSaveInstanceState. Joda's parse reads back
            // the ISO text that toString wrote.
            filterViewModel.filter.beginDate = LocalDate.parse(savedInstanceState.getString("begin_date"));
            filterViewModel.filter.beginTime = LocalTime.parse(savedInstanceState.getString("begin_time"));

            filterViewModel.filter.endDate = LocalDate.parse(savedInstanceState.getString("end_date"));
            filterViewModel.filter.endTime = LocalTime.parse(savedInstanceState.getString("end_time"));

            // Ranges are saved as their ordinal and read back as an index into values(). Both
            // sides must agree on that ordering.
            filterViewModel.filter.setDateRange(DateRange.values()[savedInstanceState.getInt("date_range")]);
            filterViewModel.filter.setTimeRange(TimeRange.values()[savedInstanceState.getInt("time_range")]);

            // The tag and pressure lists are replaced by new list objects. The position and
            // extremity lists below are cleared and refilled in place, so references to those two
            // list objects stay valid.
            filterViewModel.filter.pressureClasses = savedInstanceState.getStringArrayList("pressure_classes");
            filterViewModel.filter.tags = savedInstanceState.getStringArrayList("tags");

            final List<BodyPosition> positions = filterViewModel.filter.positions;
            final List<Extremity> extremities = filterViewModel.filter.extremities;

            positions.clear();
            extremities.clear();

            // Both keys must be present, because getIntegerArrayList returns null for a missing
            // key and size() would then throw. onSaveInstanceState writes both keys on every save.
            final int savedSizePos = savedInstanceState.getIntegerArrayList("positions").size();
            final int savedSizeExt = savedInstanceState.getIntegerArrayList("extremities").size();

            // One loop covers both lists up to the longer length. For example, positions [0, 2]
            // and extremities [1] give loopCount 2: i = 0 adds both entries, and i = 1 adds only
            // the position at ordinal 2. Each ordinal is turned back into an enum constant by
            // indexing values().
            final int loopCount = Math.max(savedSizePos, savedSizeExt);
            for (int i = 0; i < loopCount; i++) {
                if (i < savedSizePos) {
                    positions.add(BodyPosition.values()[savedInstanceState.getIntegerArrayList("positions").get(i)]);
                }
                if (i < savedSizeExt) {
                    extremities.add(Extremity.values()[savedInstanceState.getIntegerArrayList("extremities").get(i)]);
                }
            }
        }

        //configure ViewModel:
        filterViewModel.tagList.observe(ActivityFilter.this, new TagsObserver(this, 2));
        filterViewModel.beginDateText.observe(ActivityFilter.this, new BeginTextObserver(this, beginDateView));
        filterViewModel.endDateText.observe(ActivityFilter.this, new BeginTextObserver(this, endDateView));
        filterViewModel.dateRangeIndex.observe(ActivityFilter.this, new SpinnerBinder(dateRangeSpinner));
        // EndTimeBinder receives only the activity and no view. beginTimeView and beginDateView
        // are public fields, and both are assigned before this point.
        filterViewModel.beginTimeText.observe(ActivityFilter.this, new EndTimeBinder(this));
        filterViewModel.endTimeText.observe(ActivityFilter.this, new EndTextObserver(this, endTimeView));

        filterViewModel.timeRangeIndex.observe(ActivityFilter.this, new SpinnerBinder(timeRangeSpinner));
        filterViewModel.pressureLabel.observe(ActivityFilter.this, new TextViewBinder(pressureLabelView, 0));
        filterViewModel.positionLabel.observe(ActivityFilter.this, new TextLoadBinder(positionLabelView));
        filterViewModel.extremityLabel.observe(ActivityFilter.this, new TextLoadBinder(extremityLabelView));
        filterViewModel.tagLabel.observe(ActivityFilter.this, new TextViewBinder(tagLabelView, 0));

        filterViewModel.beginColor.observe(ActivityFilter.this, new StartColorObserver(this, endDateView));
        filterViewModel.endColor.observe(ActivityFilter.this, new EndColorObserver(this, endTimeView));

        //configure toolbars:
        final Toolbar toolbar = findViewById(R.id.toolbar_filters_main);
        setSupportActionBar(toolbar);
        // The Up arrow arrives in onOptionsItemSelected as android.R.id.home, which routes it to
        // the same onBackPressed check as the system Back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //configure widgets:        
        final TextView beginDateLabelView = findViewById(R.id.textView_beginDateLabel);
        final TextView endDateLabelView = findViewById(R.id.textView_endDateLabel);
        final TextView beginTimeLabelView = findViewById(R.id.textView_beginTimeLabel);
        final TextView endTimeLabelView = findViewById(R.id.textView_endTimeLabel);

        // One listener instance is shared by each value view and its label, so tapping either one
        // opens the same picker.
        final DatePickerClickListener beginDateClickListener = new DatePickerClickListener(true);
        beginDateView.setOnClickListener(beginDateClickListener);
        beginDateLabelView.setOnClickListener(beginDateClickListener);

        final DatePickerClickListener endDateClickListener = new DatePickerClickListener(false);
        endDateView.setOnClickListener(endDateClickListener);
        endDateLabelView.setOnClickListener(endDateClickListener);

        final TimePickerClickListener beginTimeClickListener = new TimePickerClickListener(true);
        beginTimeView.setOnClickListener(beginTimeClickListener);
        beginTimeLabelView.setOnClickListener(beginTimeClickListener);

        final TimePickerClickListener endTimeClickListener = new TimePickerClickListener(false);
        endTimeView.setOnClickListener(endTimeClickListener);
        endTimeLabelView.setOnClickListener(endTimeClickListener);

        // The tag holds the enum value that the box stands for. CategoryCheckListener uses the
        // tag's type and value, not the view id, to decide which list to edit.
        seatedCheckBox = findViewById(R.id.checkBox_seated);
        seatedCheckBox.setTag(BodyPosition.Seated);

        standingCheckBox = findViewById(R.id.checkBox_standing);
        standingCheckBox.setTag(BodyPosition.Standing);

        lyingCheckBox = findViewById(R.id.checkBox_lying);
        lyingCheckBox.setTag(BodyPosition.Lying);

        leftArmCheckBox = findViewById(R.id.checkBox_left_arm);
        leftArmCheckBox.setTag(Extremity.LeftArm);

        rightArmCheckBox = findViewById(R.id.checkBox_right_arm);
        rightArmCheckBox.setTag(Extremity.RightArm);

        leftWristCheckBox = findViewById(R.id.checkBox_left_wrist);
        leftWristCheckBox.setTag(Extremity.LeftWrist);

        rightWristCheckBox = findViewById(R.id.checkBox_right_wrist);
        rightWristCheckBox.setTag(Extremity.RightWrist);

        // The listeners are attached before the initial setChecked calls further down. Any of
        // those calls that changes a box's state therefore runs through this listener; a value
        // that is already in the list is not added again.
        final CategoryCheckListener categoryCheckListener = new CategoryCheckListener();
        seatedCheckBox.setOnCheckedChangeListener(categoryCheckListener);
        standingCheckBox.setOnCheckedChangeListener(categoryCheckListener);
        lyingCheckBox.setOnCheckedChangeListener(categoryCheckListener);
        leftArmCheckBox.setOnCheckedChangeListener(categoryCheckListener);
        rightArmCheckBox.setOnCheckedChangeListener(categoryCheckListener);
        leftWristCheckBox.setOnCheckedChangeListener(categoryCheckListener);
        rightWristCheckBox.setOnCheckedChangeListener(categoryCheckListener);

        // A spinner position is used directly as an index into DateRange.values() or
        // TimeRange.values(). The order of these resource arrays must therefore match the
        // declaration order of the enums.
        final ArrayAdapter<CharSequence> dateRangeAdapter = ArrayAdapter.createFromResource(ActivityFilter.this, R.array.date_range, R.layout.layout_spinner_items);
        final ArrayAdapter<CharSequence> timeRangeAdapter = ArrayAdapter.createFromResource(ActivityFilter.this, R.array.time_range, R.layout.layout_spinner_items);
        // The labels are republished from the current filter, which may just have been restored,
        // before the widgets below take their state from it.
        filterViewModel.updatePressureLabel();
        filterViewModel.updatePositionLabel();
        filterViewModel.updateExtremityLabel();
        filterViewModel.updateTagLabel();

        dateRangeSpinner.setAdapter(dateRangeAdapter);
        // The selection is the range's ordinal, which is the reverse of the values()[position]
        // lookup in RangeSpinnerListener.
        dateRangeSpinner.setSelection(filterViewModel.filter.dateRange.ordinal());
        dateRangeSpinner.setOnItemSelectedListener(new RangeSpinnerListener(true));

        timeRangeSpinner.setAdapter(timeRangeAdapter);
        timeRangeSpinner.setSelection(filterViewModel.filter.timeRange.ordinal());
        timeRangeSpinner.setOnItemSelectedListener(new RangeSpinnerListener(false));

        seatedCheckBox.setChecked(filterViewModel.filter.positions.contains(BodyPosition.Seated));
        standingCheckBox.setChecked(filterViewModel.filter.positions.contains(BodyPosition.Standing));
        lyingCheckBox.setChecked(filterViewModel.filter.positions.contains(BodyPosition.Lying));
        leftArmCheckBox.setChecked(filterViewModel.filter.extremities.contains(Extremity.LeftArm));
        rightArmCheckBox.setChecked(filterViewModel.filter.extremities.contains(Extremity.RightArm));
        leftWristCheckBox.setChecked(filterViewModel.filter.extremities.contains(Extremity.LeftWrist));
        rightWristCheckBox.setChecked(filterViewModel.filter.extremities.contains(Extremity.RightWrist));

        pressureChipGroup = findViewById(R.id.chipGroup_pressure_classifications);
        tagChipGroup = findViewById(R.id.chipGroup_tags);
        // One checkable chip is created per classification returned by getAll(). A chip starts
        // checked when the filter's pressureClasses contains that classification's description
        // text, so the descriptions act as the stored keys.
        final AlarmRepository sharedPreferencesRepoSync = AlarmRepository.getInstance();

        for (final Classification classification : sharedPreferencesRepoSync.getAll()) {
            final Chip chip = new Chip(ActivityFilter.this, null);
            // ChipGroup tracks its checked children by view id, so each chip gets a generated
            // unique id.
            chip.setId(CheckBox.generateViewId());
            chip.setCheckedIcon(null);
            chip.setCheckable(true);
            chip.setTextColor(ContextCompat.getColor(ActivityFilter.this, Classification.colorFor(classification.level)));
            chip.setText(classification.description);
            chip.setEnsureMinTouchTargetSize(false);
            // The chip is checked before its change handler is attached at the next step, so
            // setting its initial state does not fire that handler.
            if (filterViewModel.filter.pressureClasses.contains(classification.description)) {
                chip.setChecked(true);
            }
            chip.setOnCheckedChangeListener(new CheckedChangeHandler(this, 0));
            pressureChipGroup.addView(chip);
        }

        filterViewModel.loadTask.addOnSuccessListener(new DiastolicValueListener(this, 2));

        //configure NestedScrollView
        contentScrollView = ((NestedScrollView) findViewById(R.id.nestedScrollView_mainContent));
        contentScrollView.setOnScrollChangeListener(new NestedScrollElevationListener(toolbar, getResources().getDimension(R.dimen.dp8)));
        //ad refresh schedule
        scheduleTip(App.tipFilterStep, 1000);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Whenever a dialog this activity listens to is dismissed, the current tip step is queued
        // again with no delay.
        scheduleTip(App.tipFilterStep, 0);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys and formats are the ones onCreate reads back. The two ranges are saved as
        // ordinals.
        outState.putString("begin_date", filterViewModel.filter.beginDate.toString());
        outState.putString("begin_time", filterViewModel.filter.beginTime.toString());
        outState.putString("end_date", filterViewModel.filter.endDate.toString());
        outState.putString("end_time", filterViewModel.filter.endTime.toString());
        outState.putInt("date_range", filterViewModel.filter.dateRange.ordinal());
        outState.putInt("time_range", filterViewModel.filter.timeRange.ordinal());
        // putStringArrayList takes an ArrayList, so both lists are copied into new ones. The
        // bundle then holds a snapshot that later edits to the filter do not change.
        outState.putStringArrayList("tags", new ArrayList<>(filterViewModel.filter.tags));
        outState.putStringArrayList("pressure_classes", new ArrayList<>(filterViewModel.filter.pressureClasses));

        // Mirrors the restore loop in onCreate. Each enum is stored as its ordinal, and list order
        // is preserved. For example, positions [Seated, Lying] are saved as the ordinals of those
        // two constants, in that order.
        final ArrayList<Integer> positions = new ArrayList<>(), extremities = new ArrayList<>();
        final int savedSizePos = filterViewModel.filter.positions.size();
        final int savedSizeExt = filterViewModel.filter.extremities.size();
        final int loopCount = Math.max(savedSizePos, savedSizeExt);
        for (int i = 0; i < loopCount; i++) {
            if (i < savedSizePos) {
                positions.add(filterViewModel.filter.positions.get(i).ordinal());
            }
            if (i < savedSizeExt) {
                extremities.add(filterViewModel.filter.extremities.get(i).ordinal());
            }
        }
        outState.putIntegerArrayList("positions", positions);
        outState.putIntegerArrayList("extremities", extremities);
    }
    // </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Views">
    public TextView beginDateView;
    /**
     * Kept as a field, unlike endTimeView. EndTimeBinder is given only the activity.
     */
    public TextView beginTimeView;
    /**
     * Reset iterates this group's children and casts each one to Chip, so only Chip views may be
     * added here.
     */
    public ChipGroup pressureChipGroup;
    /**
     * Also iterated by reset with a cast to Chip for every child; it is only looked up in onCreate
     * and gets no children there.
     */
    public ChipGroup tagChipGroup;
    public AppCompatCheckBox seatedCheckBox;
    public AppCompatCheckBox standingCheckBox;
    public AppCompatCheckBox lyingCheckBox;
    public AppCompatCheckBox leftArmCheckBox;
    public AppCompatCheckBox rightArmCheckBox;
    public AppCompatCheckBox leftWristCheckBox;
    public AppCompatCheckBox rightWristCheckBox;
    public NestedScrollView contentScrollView;
// </editor-fold>

    public MaterialTapTargetPrompt alertDialog;
    /**
     * Holds the origin class name and is shared by every analytics event this screen logs.
     */
    public Bundle analyticsBundle;
    /**
     * Starts at 0, which is RESULT_CANCELED. Only a successful Apply sets RESULT_OK, and
     * onBackPressed passes the value to setResult.
     */
    public int resultCode = 0;

    /**
     * One class serves both spinners. isDateRange decides which filter range is set and which pair
     * of begin and end texts is republished afterwards.
     */
    public class RangeSpinnerListener implements AdapterView.OnItemSelectedListener {
        public final boolean isDateRange;

        public RangeSpinnerListener(final boolean isDateRange) {
            this.isDateRange = isDateRange;
        }

        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
            if (this.isDateRange) {
                // For example, selecting position 2 sets DateRange.values()[2]. The begin and end
                // date texts are then republished so the views show the values that follow from
                // the new range.
                filterViewModel.filter.setDateRange(DateRange.values()[position]);
                filterViewModel.updateBeginDate();
                filterViewModel.updateEndDate();
            } else {
                filterViewModel.filter.setTimeRange(TimeRange.values()[position]);
                filterViewModel.updateBeginTime();
                filterViewModel.updateEndTime();
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }
    }

    /**
     * The fragment tags "begin_date_dialog" and "end_date_dialog" are the same strings onDateSet
     * compares against the picker's tag to decide which date to update. A change on one side needs
     * the same change on the other.
     */
    public class DatePickerClickListener implements View.OnClickListener {
        public final boolean isBegin;

        public DatePickerClickListener(final boolean isBegin) {
            this.isBegin = isBegin;
        }

        @Override
        public void onClick(final View view) {
            DialogFragment dialogFragment;
            FragmentManager fragmentManager;
            if (this.isBegin) {
                // The picker opens on the date currently in the filter.
                dialogFragment = new ReadingDatePickerDialogFragment(filterViewModel.filter.beginDate);
                fragmentManager = getSupportFragmentManager();
                dialogFragment.show(fragmentManager, "begin_date_dialog");
            } else {
                dialogFragment = new ReadingDatePickerDialogFragment(filterViewModel.filter.endDate);
                fragmentManager = getSupportFragmentManager();
                dialogFragment.show(fragmentManager, "end_date_dialog");
            }
        }
    }

    /**
     * As with the date pickers, "begin_time_dialog" and "end_time_dialog" must match the tags that
     * onTimeSet checks.
     */
    public class TimePickerClickListener implements View.OnClickListener {
        public final boolean isBegin;

        public TimePickerClickListener(final boolean isBegin) {
            this.isBegin = isBegin;
        }

        @Override
        public void onClick(final View view) {
            DialogFragment dialogFragment;
            FragmentManager fragmentManager;
            if (this.isBegin) {
                dialogFragment = new TimePickerFragment(filterViewModel.filter.beginTime);
                fragmentManager = getSupportFragmentManager();
                dialogFragment.show(fragmentManager, "begin_time_dialog");
            } else {
                dialogFragment = new TimePickerFragment(filterViewModel.filter.endTime);
                fragmentManager = getSupportFragmentManager();
                dialogFragment.show(fragmentManager, "end_time_dialog");
            }
        }
    }

    /**
     * When the last checked box of a group is unchecked, setChecked(true) re-enters this listener
     * with isChecked true. For example, with positions [Seated], unchecking Seated leaves the list
     * at size 1, so the box is checked again. On re-entry Seated is already present, so nothing is
     * added, and the label is updated once per call.
     */
    public class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            if (buttonView.getTag() instanceof BodyPosition) {
                if (isChecked) {
                    // The contains guard keeps the list free of duplicates. This matters because
                    // reset and the initial setChecked calls check boxes whose values may already
                    // be in the list.
                    if (!filterViewModel.filter.positions.contains((BodyPosition) buttonView.getTag())) {
                        filterViewModel.filter.positions.add((BodyPosition) buttonView.getTag());
                    }
                } else {
                    // At least one position stays selected.
                    if (filterViewModel.filter.positions.size() > 1) {
                        filterViewModel.filter.positions.remove((BodyPosition) buttonView.getTag());
                    } else {
                        buttonView.setChecked(true);
                    }
                }
                // The label is recomputed after every change, including a change that was undone
                // by re-checking the box.
                filterViewModel.updatePositionLabel();
            } else if (buttonView.getTag() instanceof Extremity) {
                if (isChecked) {
                    if (!filterViewModel.filter.extremities.contains((Extremity) buttonView.getTag())) {
                        filterViewModel.filter.extremities.add((Extremity) buttonView.getTag());
                    }
                } else {
                    // At least one extremity stays selected.
                    if (filterViewModel.filter.extremities.size() > 1) {
                        filterViewModel.filter.extremities.remove((Extremity) buttonView.getTag());
                    } else {
                        buttonView.setChecked(true);
                    }
                }
                filterViewModel.updateExtremityLabel();
            }
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Menu Creation">
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu list.
        getMenuInflater().inflate(R.menu.menu_filters, menu);
        // The menu is inflated before super runs, and super's result is returned.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every case falls through to the super call at the end, so super's result is returned
        // even for items handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_reset:
                // The filter is reset first, so the update calls that follow republish the reset
                // dates, times and ranges to their observers.
                filterViewModel.filter.reset();

                filterViewModel.updateBeginDate();
                filterViewModel.updateEndDate();

                filterViewModel.updateBeginTime();
                filterViewModel.updateEndTime();
                filterViewModel.updateDateRange();
                filterViewModel.updateTimeRange();

                // Checking each box runs CategoryCheckListener, which adds any value that is
                // missing. Values already present are skipped by the contains guard.
                seatedCheckBox.setChecked(true);
                standingCheckBox.setChecked(true);
                lyingCheckBox.setChecked(true);
                leftArmCheckBox.setChecked(true);
                rightArmCheckBox.setChecked(true);
                leftWristCheckBox.setChecked(true);
                rightWristCheckBox.setChecked(true);

                // Each chip whose state changes fires its own change handler. Chips that are
                // already checked do not fire it.
                for (int i = 0; i < pressureChipGroup.getChildCount(); i++) {
                    final Chip chip = (Chip) pressureChipGroup.getChildAt(i);
                    chip.setChecked(true);
                }

                for (int i = 0; i < tagChipGroup.getChildCount(); i++) {
                    final Chip chip = (Chip) tagChipGroup.getChildAt(i);
                    chip.setChecked(true);
                }
                Toast.makeText(ActivityFilter.this, R.string.filter_reset, Toast.LENGTH_SHORT).show();
                App.logEvent(AnalyticsEvent.act_filter_reset, analyticsBundle);

                break;
            case R.id.action_apply:
                final FilterViewModel model = filterViewModel;
                // Dates and times are compared separately, and equal values pass. For example, a
                // begin time of 22:00 with an end time of 06:00 fails even when the end date is
                // later than the begin date.
                final boolean validFilters = model.filter.beginDate.compareTo(model.filter.endDate) <= 0 && model.filter.beginTime.compareTo(model.filter.endTime) <= 0;
                final boolean filtersApplied;
                if (validFilters) {
                    // The filter object itself is stored, not a copy. That is why the equals check
                    // in onBackPressed then succeeds and the screen closes without a dialog.
                    ReadingFilter.byScreen.put(model.originClass, model.filter);

                    filtersApplied = true;
                } else {
                    filtersApplied = false;
                }

                if (!filtersApplied) {
                    Toast.makeText(ActivityFilter.this, R.string.fix_filter_errors, Toast.LENGTH_SHORT).show();
                } else {
                    App.logEvent(AnalyticsEvent.act_filter_saved, analyticsBundle);
                    resultCode = RESULT_OK;
                    // Leaving goes through the same path as Back. Because the stored filter now
                    // equals the edited one, onBackPressed sets the result and navigates away.
                    onBackPressed();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OnDateSet">
    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        // view.getTag() must be non-null, or equals throws. A tag that is neither begin nor end
        // returns early, without touching the date range.
        if (view.getTag().equals("begin_date_dialog")) {
            // DatePicker months run from 0 and Joda months from 1. For example, monthOfYear 0
            // becomes month 1, which is January.
            filterViewModel.filter.beginDate = new LocalDate(year, monthOfYear + 1, dayOfMonth);
            filterViewModel.updateBeginDate();
        } else if (!view.getTag().equals("end_date_dialog")) {
            return;
        } else {
            filterViewModel.filter.endDate = new LocalDate(year, monthOfYear + 1, dayOfMonth);
            filterViewModel.updateEndDate();
        }
        // Any date picked by hand sets the range through setDateRange(7) and republishes it, so
        // the date range spinner follows the change.
        filterViewModel.filter.setDateRange(7);
        filterViewModel.updateDateRange();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OnTimeSet">
    @Override
    public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
        // As with dates, the picker's tag decides which time is updated, and an unknown tag
        // returns early.
        if (view.getTag().equals("begin_time_dialog")) {
            // hourOfDay is in 0 to 23 and the seconds are left at zero. For example, 14 and 30
            // become 14:30.
            filterViewModel.filter.beginTime = new LocalTime(hourOfDay, minute);
            filterViewModel.updateBeginTime();
        } else if (!view.getTag().equals("end_time_dialog")) {
            return;
        } else {
            filterViewModel.filter.endTime = new LocalTime(hourOfDay, minute);
            filterViewModel.updateEndTime();
        }
        // A time picked by hand sets the range through setTimeRange(5) and republishes it for the
        // time range spinner.
        filterViewModel.filter.setTimeRange(5);
        filterViewModel.updateTimeRange();
    }
// </editor-fold>
}
