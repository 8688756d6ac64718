/*
 * Edits one blood pressure reading held in a ReadingEditViewModel, where `reading` collects the
 * user's changes and `originalReading` stays as the baseline they are compared against. onCreate
 * builds the view model from the saved state and the EDIT_ACTIVITY_ID extra, then pushes the
 * model's values into the views. The activity's own callbacks (radio groups, notes, date, time and
 * tag dialogs) write straight into `reading`. Saving compares the two readings to pick a result
 * code, runs SaveAction on App.executor without waiting for it, and leaves through
 * finishWithResult. Back and up navigation ask before discarding unsaved changes.
 */
package com.solriren.bloodpressureapp.ui.readings.reading;

import listeners.DiastolicValueListener;
import listeners.PulseValueListener;

import callbacks.ConfirmCallback;
import callbacks.TagListener;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.ads.AdLoadRunnable;
import app.ads.NativeAds;
import app.preference.AppUtils;
import app.reading.dialogs.MeasureAdapter;
import app.reading.dialogs.ReadingDatePickerDialogFragment;
import app.reading.dialogs.ReadingDialogClickListener;
import app.reading.dialogs.ReadingEditViewModel;
import app.reading.dialogs.ReadingTipStateListener;
import app.reading.dialogs.ShowReadingTipTask;
import app.reading.dialogs.ReadingTextObserver;
import app.reading.dialogs.ReadingViewModelFactory;
import app.reading.dialogs.TagsDialogFragment;
import app.reading.dialogs.TimePickerFragment;
import app.reading.dialogs.ReadingTipRunnable;
import app.screens.AdActivity;
import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import app.ui.NestedScrollElevationListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import actions.DeleteReadingAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import observers.ReadingTimeObserver;

import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;

import tasks.SaveAction;

import ui.alarms.AlarmListLoader;

import handlers.SystolicValueListener;
import handlers.TagsObserver;

import interstitial.InterstitialAd;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

public class ActivityReading extends AdActivity implements TagListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DialogInterface.OnDismissListener {
    public static final int RESULT_NONE = 0;
    public NestedScrollView contentScroll;
    public RecyclerView systolicList;
    public FloatingActionButton saveButton;
    public Button dateButton;
    public Button timeButton;
    public Button tagButton;
    public ReadingEditViewModel readingViewModel;
    /**
     * Holds the edited reading's id as an int and is reused as the analytics payload for both the
     * open and the delete events.
     */
    public Bundle args;
    public MaterialTapTargetPrompt dialog;
    /**
     * Returned through setResult in finishWithResult: 1 when the reading's id is 0, 2 when
     * contents changed but date and time did not, 3 when date or time changed, 4 after delete, and
     * 0 otherwise.
     */
    public int resultCode = RESULT_NONE;
    public Integer savedScrollPosition;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        loadAd(NativeAds.AdPlacement.Reading, R.id.nativeAdView_readingAd, R.id.frameLayout_readingAd);
        args = new Bundle();
        // The long extra is narrowed to int for the bundle and defaults to 0 when the extra is
        // absent.
        args.putInt("id", (int) getIntent().getLongExtra("EDIT_ACTIVITY_ID", 0));
        App.logEvent(AnalyticsEvent.act_reading, args);
        saveButton = findViewById(R.id.fab_save_reading);
        TextView hypertensionClassification = findViewById(R.id.textView_hypertensionClassification);
        dateButton = findViewById(R.id.button_date);
        timeButton = findViewById(R.id.button_time);
        tagButton = findViewById(R.id.button_tag);
        // Order is systolic, diastolic, pulse. Indexes 0, 1 and 2 are used below as the item
        // counts of the three scroll lists.
        List<Integer> maxValues = Arrays.asList(getResources().getInteger(R.integer.maxSystolic), getResources().getInteger(R.integer.maxDiastolic), getResources().getInteger(R.integer.maxBpm));
        // The factory gets savedInstanceState so the model can be rebuilt from the keys written in
        // onSaveInstanceState. ViewModelProvider uses the factory only when no instance already
        // exists, so the same model survives configuration changes.
        ReadingViewModelFactory factory = new ReadingViewModelFactory(savedInstanceState, getIntent().getLongExtra("EDIT_ACTIVITY_ID", 0), maxValues);
        readingViewModel = new ViewModelProvider(this, factory).get(ReadingEditViewModel.class);
        readingViewModel.categoryAndColor.observe(this, new AlarmListLoader(hypertensionClassification));
        readingViewModel.dateText.observe(this, new TagsObserver(this, 3));
        readingViewModel.timeText.observe(this, new ReadingTimeObserver(this));
        readingViewModel.tagCountText.observe(this, new ReadingTextObserver(this));
        Toolbar toolbar = findViewById(R.id.toolbar_reading_main);
        // The same extra decides in onCreateOptionsMenu whether the delete menu is shown.
        boolean shouldEdit = getIntent().getBooleanExtra("EDIT_ACTIVITY", false);
        if (shouldEdit) {
            toolbar.setTitle(R.string.edit_reading);
        }
        setSupportActionBar(toolbar);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home and is routed to
        // onBackPressed, so it also gets the discard prompt.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String systolic = getString(R.string.systolic_unit);
        SpannableString systolicSpan = new SpannableString(systolic);
        // The label strings contain a line break, and its index is passed to
        // AppUtils.applySmallLightSpan as the split point. indexOf returns -1 if a string has no
        // break.
        int separator = systolic.indexOf('\n');
        AppUtils.applySmallLightSpan(systolicSpan, separator);
        String diastolic = getString(R.string.diastolic_unit);
        SpannableString diastolicSpan = new SpannableString(diastolic);
        separator = diastolic.indexOf('\n');
        AppUtils.applySmallLightSpan(diastolicSpan, separator);
        String pulse = getString(R.string.pulse_unit);
        SpannableString pulseSpan = new SpannableString(pulse);
        separator = pulse.indexOf('\n');
        AppUtils.applySmallLightSpan(pulseSpan, separator);
        RadioButton checkBox_sitting = findViewById(R.id.checkBox_seated);
        // Each button's tag is the enum value it stands for. ExclusiveCheckListener reads the
        // tag's type to decide whether to set position or extremity.
        checkBox_sitting.setTag(BodyPosition.Seated);
        RadioButton checkBox_standing = findViewById(R.id.checkBox_standing);
        checkBox_standing.setTag(BodyPosition.Standing);
        RadioButton checkBox_lying = findViewById(R.id.checkBox_lying);
        checkBox_lying.setTag(BodyPosition.Lying);
        RadioButton checkBox_leftArm = findViewById(R.id.checkBox_left_arm);
        checkBox_leftArm.setTag(Extremity.LeftArm);
        RadioButton checkBox_rightArm = findViewById(R.id.checkBox_right_arm);
        checkBox_rightArm.setTag(Extremity.RightArm);
        RadioButton checkBox_leftWrist = findViewById(R.id.checkBox_left_wrist);
        checkBox_leftWrist.setTag(Extremity.LeftWrist);
        RadioButton checkBox_rightWrist = findViewById(R.id.checkBox_right_wrist);
        checkBox_rightWrist.setTag(Extremity.RightWrist);
        // Position and extremity are separate groups, so checking a position button never unchecks
        // an extremity button.
        ExclusiveCheckListener positionCheckListener = new ExclusiveCheckListener(checkBox_sitting, checkBox_standing, checkBox_lying);
        ExclusiveCheckListener extremityCheckListener = new ExclusiveCheckListener(checkBox_leftArm, checkBox_rightArm, checkBox_leftWrist, checkBox_rightWrist);
        checkBox_sitting.setOnCheckedChangeListener(positionCheckListener);
        checkBox_standing.setOnCheckedChangeListener(positionCheckListener);
        checkBox_lying.setOnCheckedChangeListener(positionCheckListener);
        checkBox_leftArm.setOnCheckedChangeListener(extremityCheckListener);
        checkBox_rightArm.setOnCheckedChangeListener(extremityCheckListener);
        checkBox_leftWrist.setOnCheckedChangeListener(extremityCheckListener);
        checkBox_rightWrist.setOnCheckedChangeListener(extremityCheckListener);
        EditText notesEditText = findViewById(R.id.editText_notes);
        notesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every edit, including the setText that restores the notes below, is written
                // straight into the model. This means onSaveInstanceState always sees the current
                // text.
                readingViewModel.reading.notes = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        TextView systolicLabel = findViewById(R.id.textView_systolicLabel);
        systolicLabel.setText(systolicSpan);
        TextView diastolicLabel = findViewById(R.id.textView_diastolicLabel);
        diastolicLabel.setText(diastolicSpan);
        TextView pulseLabel = findViewById(R.id.textView_bpmLabel);
        pulseLabel.setText(pulseSpan);
        // The model's current values are pushed into the LiveData here; the date uses pattern "MMM
        // d, yyyy" and the time "h:mm a", the same patterns used in onDateSet and onTimeSet.
        readingViewModel.refreshCategory();
        readingViewModel.dateText.setValue(readingViewModel.reading.date.toString("MMM d, yyyy"));
        readingViewModel.timeText.setValue(readingViewModel.reading.time.toString("h:mm a"));
        readingViewModel.updateTagCount();
        notesEditText.setText(readingViewModel.reading.notes);
        // The listeners are already attached, so setChecked(true) on the matching button runs
        // ExclusiveCheckListener, which writes the same value back and unchecks the others.
        // setChecked(false) calls are ignored by that listener.
        checkBox_sitting.setChecked(readingViewModel.reading.position == BodyPosition.Seated);
        checkBox_standing.setChecked(readingViewModel.reading.position == BodyPosition.Standing);
        checkBox_lying.setChecked(readingViewModel.reading.position == BodyPosition.Lying);
        checkBox_leftArm.setChecked(readingViewModel.reading.extremity == Extremity.LeftArm);
        checkBox_rightArm.setChecked(readingViewModel.reading.extremity == Extremity.RightArm);
        checkBox_leftWrist.setChecked(readingViewModel.reading.extremity == Extremity.LeftWrist);
        checkBox_rightWrist.setChecked(readingViewModel.reading.extremity == Extremity.RightWrist);
        contentScroll = findViewById(R.id.nestedScrollView_mainContent);
        contentScroll.setOnScrollChangeListener(new NestedScrollElevationListener(toolbar, getResources().getDimension(R.dimen.dp8)));
        systolicList = findViewById(R.id.recyclerView_pressure_systolic);
        // List positions are zero-based, so a stored systolic value of 120 starts the list at
        // position 119. The same minus-one rule applies to diastolic and pulse.
        setupPressureList(systolicList, new SystolicValueListener(this), readingViewModel.reading.systolic - 1, maxValues.get(0));
        RecyclerView diastolicList = findViewById(R.id.recyclerView_pressure_diastolic);
        setupPressureList(diastolicList, new DiastolicValueListener(this, 3), readingViewModel.reading.diastolic - 1, maxValues.get(1));
        RecyclerView bpmList = findViewById(R.id.recyclerView_pressure_bpm);
        setupPressureList(bpmList, new PulseValueListener(this, 1), readingViewModel.reading.pulse - 1, maxValues.get(2));
        // This is scheduled for one second after setup. scheduleTip does nothing for positions
        // of 5 or more.
        scheduleTip(App.tipReadingStep, 1000);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months run 0 to 11 while Joda months run 1 to 12, so month 0 becomes 1.
        readingViewModel.reading.date = new LocalDate(year, month + 1, day);
        readingViewModel.dateText.setValue(readingViewModel.reading.date.toString("MMM d, yyyy"));
    }

    /**
     * Builds one vertical value picker. A LinearSnapHelper pulls the nearest item to the centre,
     * and PressureScrollListener uses that same helper to find the centred item and report its
     * value.
     */
    public final void setupPressureList(RecyclerView list, PressureScrollListener.OnValueSelectedListener listener, int startingPosition, int itemCount) {
        list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        // The scroll is requested before the adapter is set; the layout manager keeps the pending
        // position until the first layout. The negative offset places the item 6dp above the
        // list's top edge.
        layoutManager.scrollToPositionWithOffset(startingPosition, ((int) getResources().getDimension(R.dimen.dp6) * -1));
        MeasureAdapter adapter = new MeasureAdapter(itemCount);
        list.setAdapter(adapter);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(list);
        list.addOnScrollListener(new PressureScrollListener(listener, snapHelper));
    }

    // Builds the prompt for a tip and shows it on the UI thread.
    public final void showTip(View target, int tipIndex, int titleRes, int textRes, boolean rectangular, boolean modal, ConfirmCallback callback) {
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(this);
        builder.setTarget(target);
        builder.setPrimaryText(builder.getResourceFinder().getString(titleRes));
        builder.setSecondaryText(builder.getResourceFinder().getString(textRes));
        builder.setBackButtonDismissEnabled(true);
        builder.setCaptureTouchEventOutsidePrompt(modal);
        // Picks a rectangular focal for rectangular targets, otherwise a circular one. `modal`
        // decides both whether touches outside the prompt are captured and what the state listener
        // receives.
        builder.setPromptFocal(rectangular ? new RectanglePromptFocal() : new CirclePromptFocal());
        builder.setPromptStateChangeListener(new ReadingTipStateListener(this, tipIndex, modal));
        runOnUiThread(new ShowReadingTipTask(this, callback, builder, tipIndex));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes both `reading` and `originalReading` under parallel keys, with the latter
        // prefixed ORIGINAL_, so that unsaved changes can still be detected after the model is
        // rebuilt. Enums are stored by ordinal, so reordering BodyPosition or Extremity changes
        // how saved states are read. Position and extremity must be non-null here.
        outState.putLong("READING_ID", readingViewModel.reading.id);
        outState.putLong("PROFILE_ID", readingViewModel.reading.profileId);
        outState.putInt("SYSTOLIC", readingViewModel.reading.systolic);
        outState.putInt("DIASTOLIC", readingViewModel.reading.diastolic);
        outState.putInt("PULSE", readingViewModel.reading.pulse);
        outState.putInt("POSITION", readingViewModel.reading.position.ordinal());
        outState.putInt("EXTREMITY", readingViewModel.reading.extremity.ordinal());
        outState.putString("NOTES", readingViewModel.reading.notes);
        outState.putString("DATE", readingViewModel.reading.date.toString());
        outState.putString("TIME", readingViewModel.reading.time.toString());
        // putStringArrayList needs an ArrayList, so the tag list is copied into one.
        outState.putStringArrayList("TAGS", new ArrayList<>(readingViewModel.reading.tags));
        outState.putLong("ORIGINAL_READING_ID", readingViewModel.originalReading.id);
        outState.putLong("ORIGINAL_PROFILE_ID", readingViewModel.originalReading.profileId);
        outState.putInt("ORIGINAL_SYSTOLIC", readingViewModel.originalReading.systolic);
        outState.putInt("ORIGINAL_DIASTOLIC", readingViewModel.originalReading.diastolic);
        outState.putInt("ORIGINAL_PULSE", readingViewModel.originalReading.pulse);
        outState.putInt("ORIGINAL_POSITION", readingViewModel.originalReading.position.ordinal());
        outState.putInt("ORIGINAL_EXTREMITY", readingViewModel.originalReading.extremity.ordinal());
        outState.putString("ORIGINAL_NOTES", readingViewModel.originalReading.notes);
        outState.putString("ORIGINAL_DATE", readingViewModel.originalReading.date.toString());
        outState.putString("ORIGINAL_TIME", readingViewModel.originalReading.time.toString());
        outState.putStringArrayList("ORIGINAL_TAGS", new ArrayList<>(readingViewModel.originalReading.tags));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Seconds are left at 0, so a reading's time carries only hour and minute.
        readingViewModel.reading.time = new LocalTime(hourOfDay, minute);
        readingViewModel.timeText.setValue(readingViewModel.reading.time.toString("h:mm a"));
    }

    /**
     * `view` may be null because dispatchTouchEvent calls this directly. For example, editing only
     * the notes of a stored reading gives 2, and moving its time gives 3. The save still runs when
     * nothing changed, with resultCode 0.
     */
    public void saveReadingButtonClicked(View view) {
        if (readingViewModel.reading.id == 0L)
            resultCode = 1;
        else if (!readingViewModel.reading.equals(readingViewModel.originalReading)) {
            //reading contents have changed
            if (!readingViewModel.reading.date.equals(readingViewModel.originalReading.date) || !readingViewModel.reading.time.equals(readingViewModel.originalReading.time))
                resultCode = 3;
            else
                resultCode = 2;
        } else
            resultCode = 0;
        // The task is stored in AsyncTasks.readingTask and runs on App.executor while this
        // activity finishes right away without waiting for it.
        AsyncTasks.readingTask = AsyncTasks.runAsync(App.executor, new SaveAction(this, 2));
        NativeAds.AdPlacement placement = NativeAds.AdPlacement.ReadingInterstitial;
        // An interstitial is only used when ads are not blocked and one is already cached for this
        // placement in NativeAds.interstitialAds.
        if (!isAdBlocked()) {
            InterstitialAd ad = NativeAds.interstitialAds.get(placement);
            if (ad != null) {
                ad.d(this);
                runOnUiThread(new AdLoadRunnable(this, placement));
            }
        }
        finishWithResult();
    }

    /**
     * When this activity is the task root, there is no caller to receive setResult. Instead
     * ActivityMain is started in a new task, with the existing task cleared, and resultCode is not
     * delivered.
     */
    public final void finishWithResult() {
        if (isTaskRoot()) {
            Intent upIntent = new Intent(this, ActivityMain.class);
            upIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(upIntent);
        } else {
            setResult(this.resultCode);
            finish();
        }
    }

    /**
     * App.executor must support schedule, so the tip runnable starts off the UI thread. The
     * 5-position cap is also applied by onDismiss, which reschedules with no delay.
     */
    public final void scheduleTip(int position, int delay) {
        if (position < 5)
            App.executor.schedule(new ReadingTipRunnable(this, position), delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside a focused EditText, focus is cleared and the keyboard hidden. If
        // that same touch lands on the save button, the reading is saved here and the event is
        // consumed, so the button never receives it and cannot save a second time.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (!(rect.contains((int) ev.getRawX(), (int) ev.getRawY()))) {
                    view.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // The rect is reused: it now holds the save button's bounds, compared against
                    // the same raw screen coordinates.
                    saveButton.getGlobalVisibleRect(rect);
                    if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        saveReadingButtonClicked(null);
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    public void showDatePickerDialog(View view) {
        // Each dialog starts from the reading's current value. The activity implements the date,
        // time and tag callbacks through which changes are written back to the model.
        new ReadingDatePickerDialogFragment(readingViewModel.reading.date).show(getSupportFragmentManager(), "date_dialog");
    }

    public void showTimePickerDialog(View view) {
        new TimePickerFragment(readingViewModel.reading.time).show(getSupportFragmentManager(), "time_dialog");
    }

    public void showTagPickerDialog(View view) {
        new TagsDialogFragment(readingViewModel.reading.tags).show(getSupportFragmentManager(), "tags_dialog");
    }

    @Override
    public void onTagsSelected(List<String> tagList) {
        // Replaces the whole list. onTagAdded instead appends in place, so whatever list is stored
        // here must be mutable.
        readingViewModel.reading.tags = tagList;
        readingViewModel.updateTagCount();
    }

    @Override
    public void onTagAdded(String tag) {
        readingViewModel.reading.tags.add(tag);
        readingViewModel.updateTagCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete action exists only in edit mode; onOptionsItemSelected handles it as
        // action_delete.
        if (getIntent().getBooleanExtra("EDIT_ACTIVITY", false)) {
            getMenuInflater().inflate(R.menu.menu_edit, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Compares the whole reading with the baseline. Any difference shows a discard dialog
        // whose positive button is handled by ReadingDialogClickListener, while cancel just closes
        // the dialog.
        if (!readingViewModel.reading.equals(readingViewModel.originalReading)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialogTheme);
            builder.setPositiveButton(R.string.discard, new ReadingDialogClickListener(this));
            builder.setNegativeButton(R.string.cancel, null);
            builder.setTitle(R.string.discard_changes);
            builder.create().show();
        } else {
            finishWithResult();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_delete) {
            // Deletion runs asynchronously on App.executor, and the activity finishes immediately
            // with resultCode 4.
            AsyncTasks.readingTask = AsyncTasks.runAsync(App.executor, new DeleteReadingAction(this));
            App.logEvent(AnalyticsEvent.act_reading_removed, args);
            this.resultCode = 4;
            finishWithResult();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissing a dialog resumes the tip sequence from the current App.tipReadingStep with no
        // delay.
        scheduleTip(App.tipReadingStep, 0);
    }

    /**
     * A checkbox listener that forces only one checkbox in the group to be checked at one time.
     * Specify the checkbox group in the constructor call.
     */
    public class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * One group of buttons. Every button in it must carry a BodyPosition or Extremity tag,
         * because any tag that is not a BodyPosition is cast to Extremity.
         */
        public final CompoundButton[] buttons;

        public ExclusiveCheckListener(CompoundButton... buttons) {
            this.buttons = buttons;
        }

        @Override
        public void onCheckedChanged(CompoundButton clicked, boolean isChecked) {
            // Unchecking the other buttons calls this method again with isChecked false, which
            // does nothing, so there is no recursion. For example, tapping Standing while Seated
            // is checked sets position to Standing and unchecks Seated and Lying.
            if (isChecked) {
                if (clicked.getTag() instanceof BodyPosition)
                    readingViewModel.reading.position = (BodyPosition) clicked.getTag();
                else {
                    Extremity side = (Extremity) clicked.getTag();
                    readingViewModel.reading.extremity = side;
                }
                for (CompoundButton button : buttons)
                    if (!button.equals(clicked))
                        button.setChecked(false);
            }
        }
    }
}
