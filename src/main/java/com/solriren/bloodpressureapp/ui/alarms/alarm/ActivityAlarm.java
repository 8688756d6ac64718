/*
 * Screen for creating or editing one alarm, chosen by the "EDIT_ACTIVITY_ID" and "EDIT_ACTIVITY"
 * intent extras. onCreate builds the AlarmViewModel, wires listeners that write every edit
 * straight into viewModel.alarm, and then pushes the alarm's values into the views.
 * viewModel.originalAlarm stays as the baseline: back-press and save compare against it to decide
 * whether to ask about discarding and which result code to report. Save and delete run on
 * App.executor without being awaited, then finishWithResult either returns the code to the caller
 * or restarts ActivityMain. Tap-target tips run in steps: scheduleTip queues a runnable, showTip
 * posts the prompt to the UI thread, and a non-null activeDialog blocks back and the touch-save
 * shortcut.
 */
package com.solriren.bloodpressureapp.ui.alarms.alarm;

import charts.RepeatSwitchObserver;

import callbacks.ConfirmCallback;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.ads.NativeAds;
import app.alarm.listeners.AlarmDialogClickListener;
import app.alarm.listeners.AlarmEnabledListener;
import app.alarm.listeners.AlarmRepeatListener;
import app.alarm.listeners.AlarmTipStateListener;
import app.alarm.listeners.AlarmViewModel;
import app.alarm.listeners.AlarmViewModelFactory;
import app.alarm.listeners.ShowAlarmTipTask;
import app.alarm.listeners.AlarmTipRunnable;
import app.reading.dialogs.TimePickerFragment;
import app.screens.AdActivity;
import app.support2.AnalyticsEvent;
import app.support2.AsyncTasks;
import app.ui.NestedScrollElevationListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalTime;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import actions.DeleteAction;
import actions.AlarmTimeObserver;

import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;

import tasks.SaveAlarmTask;

import observers.EnabledObserver;

public class ActivityAlarm extends AdActivity implements TimePickerDialog.OnTimeSetListener, DialogInterface.OnDismissListener {
    /**
     * resultCode starts as RESULT_CANCELED, which is 0, so leaving without save or delete reports
     * cancel. The save path's unchanged case also uses 0 and therefore reports the same code.
     */
    public static final int DEFAULT_RESULT = RESULT_CANCELED;
    public int resultCode = DEFAULT_RESULT;
    /**
     * Carries the alarm id for analytics; logged on open and reused for the delete event.
     */
    public Bundle extras;
    /**
     * Holds the edited alarm, the untouched originalAlarm, and the LiveData observed below.
     */
    public AlarmViewModel viewModel;
    public NestedScrollView mainContentScrollView;
    public FloatingActionButton saveButton;
    public EditText nameEditText;
    public SwitchCompat repeatSwitch;
    public TextView timeTextView;
    public CheckBox mondayCheckBox;
    public CheckBox tuesdayCheckBox;
    public CheckBox wednesdayCheckBox;
    public CheckBox thursdayCheckBox;
    public CheckBox fridayCheckBox;
    public CheckBox saturdayCheckBox;
    public CheckBox sundayCheckBox;
    /**
     * Non-null while a tap-target tip is showing; back dismisses it instead of leaving, and a tap
     * on save is not turned into a save.
     */
    public MaterialTapTargetPrompt activeDialog;

    /**
     * Maps a checkbox's Integer tag (0 Monday … 6 Sunday) to a day index in the model and refuses
     * to clear the last repeating day.
     */
    public class DayCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                viewModel.alarm.setDayRepeating((int) buttonView.getTag(), true);
            }
            else {
                // The count is taken from the model before this day is cleared, so it still
                // includes the day being unchecked.
                int repeatingDaysCounter = 0;
                for (int i = 0; i < 7; i++) {
                    if (viewModel.alarm.isDayRepeating(i)) {
                        repeatingDaysCounter++;
                    }
                }
                // Example: if only Wednesday repeats, unchecking it counts 1, so the box is
                // re-checked. That re-check fires this listener again with isChecked true, which
                // sets Wednesday to true again with no net change.
                if (repeatingDaysCounter > 1) {
                    viewModel.alarm.setDayRepeating((int) buttonView.getTag(), false);
                }
                else {
                    // Keep at least one day checked.
                    buttonView.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alarm);

        loadAd(NativeAds.AdPlacement.Alarm, R.id.nativeAdView_alarmAd, R.id.frameLayout_alarmAd);

        extras = new Bundle();
        // The long id is narrowed to int for analytics; 0 when no id was passed, which is the
        // new-alarm case.
        extras.putInt("id", (int)getIntent().getLongExtra("EDIT_ACTIVITY_ID", 0));
        App.logEvent(AnalyticsEvent.act_alarm, extras);

        saveButton = findViewById(R.id.fab_save_alarm);
        nameEditText = findViewById(R.id.editText_name);
        timeTextView = findViewById(R.id.textView_timeValue);
        repeatSwitch = findViewById(R.id.switch_repeat);
        mondayCheckBox = findViewById(R.id.checkbox_monday);
        tuesdayCheckBox = findViewById(R.id.checkbox_tuesday);
        wednesdayCheckBox = findViewById(R.id.checkbox_wednesday);
        thursdayCheckBox = findViewById(R.id.checkbox_thursday);
        fridayCheckBox = findViewById(R.id.checkbox_friday);
        saturdayCheckBox = findViewById(R.id.checkbox_saturday);
        sundayCheckBox = findViewById(R.id.checkbox_sunday);

        // The factory gets the saved bundle (null on first launch) and the edit id.
        // ViewModelProvider returns the same view model across configuration changes, so edits
        // survive rotation.
        AlarmViewModelFactory viewModelFactory = new AlarmViewModelFactory(
                savedInstanceState,
                getIntent().getLongExtra("EDIT_ACTIVITY_ID", 0));
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AlarmViewModel.class);
        // LiveData delivers its latest value to these observers once the activity is started, so
        // the setValue calls further down still reach them.
        viewModel.repeatData.observe(this, new RepeatSwitchObserver(this, 1));
        viewModel.timeData.observe(this, new AlarmTimeObserver(this, 0));
        viewModel.enabledData.observe(this, new EnabledObserver(this, 1));

        Toolbar toolbar = findViewById(R.id.toolbar_alarm_main);
        if (getIntent().getBooleanExtra("EDIT_ACTIVITY", false)) {
            toolbar.setTitle(R.string.edit_alarm);
            SwitchCompat enabledSwitch = findViewById(R.id.switch_enabled);
            // The listener is attached before setChecked, so restoring the stored state can
            // already run it when the switch's state changes.
            enabledSwitch.setOnCheckedChangeListener(new AlarmEnabledListener(this));
            enabledSwitch.setChecked(viewModel.alarm.enabled);
        }
        else {
            // For a new alarm the enabled row is hidden and the name label gets a top margin from
            // R.dimen.dp16. The cast requires the label's parent to be a ConstraintLayout, or it
            // throws ClassCastException.
            findViewById(R.id.textView_enabled).setVisibility(View.GONE);
            findViewById(R.id.switch_enabled).setVisibility(View.GONE);
            TextView nameTextView = findViewById(R.id.textView_name);
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams)nameTextView.getLayoutParams();
            // getDimension returns pixels for the current density; the int cast truncates any
            // fraction.
            int topMarginInPixels = (int)getResources().getDimension(R.dimen.dp16);
            params.topMargin = topMarginInPixels;
            nameTextView.setLayoutParams(params);
        }
        // Must come before getSupportActionBar, which would otherwise return null here.
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // DayCheckedListener casts these tags to int, so every day box needs its Integer tag
        // before any listener call. Tags are set here, ahead of the setChecked calls below.
        mondayCheckBox.setTag(0);
        tuesdayCheckBox.setTag(1);
        wednesdayCheckBox.setTag(2);
        thursdayCheckBox.setTag(3);
        fridayCheckBox.setTag(4);
        saturdayCheckBox.setTag(5);
        sundayCheckBox.setTag(6);
        // One listener instance is shared by all seven boxes; the tag tells them apart.
        CompoundButton.OnCheckedChangeListener dayListener = new DayCheckedListener();
        mondayCheckBox.setOnCheckedChangeListener(dayListener);
        tuesdayCheckBox.setOnCheckedChangeListener(dayListener);
        wednesdayCheckBox.setOnCheckedChangeListener(dayListener);
        thursdayCheckBox.setOnCheckedChangeListener(dayListener);
        fridayCheckBox.setOnCheckedChangeListener(dayListener);
        saturdayCheckBox.setOnCheckedChangeListener(dayListener);
        sundayCheckBox.setOnCheckedChangeListener(dayListener);

        repeatSwitch.setOnCheckedChangeListener(new AlarmRepeatListener(this));

        // Every keystroke overwrites viewModel.alarm.name. setText further down also fires this,
        // writing the stored name back to itself.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.alarm.name = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        // "hh:mm a" is a 12-hour pattern, so 14:05 shows as "02:05 PM".
        viewModel.timeData.setValue(viewModel.alarm.time.toString("hh:mm a"));
        viewModel.enabledData.setValue(viewModel.alarm.enabled);
        // Indices 0 to 6 match the checkbox tags set above.
        mondayCheckBox.setChecked(viewModel.alarm.isDayRepeating(0));
        tuesdayCheckBox.setChecked(viewModel.alarm.isDayRepeating(1));
        wednesdayCheckBox.setChecked(viewModel.alarm.isDayRepeating(2));
        thursdayCheckBox.setChecked(viewModel.alarm.isDayRepeating(3));
        fridayCheckBox.setChecked(viewModel.alarm.isDayRepeating(4));
        saturdayCheckBox.setChecked(viewModel.alarm.isDayRepeating(5));
        sundayCheckBox.setChecked(viewModel.alarm.isDayRepeating(6));
        nameEditText.setText(viewModel.alarm.name);
        // Listeners are already attached, so a change of state here runs AlarmRepeatListener.
        repeatSwitch.setChecked(viewModel.alarm.repeat);

        mainContentScrollView = findViewById(R.id.nestedScrollView_mainContent);
        // Passes the toolbar and the dp8 dimension in pixels to the scroll listener.
        mainContentScrollView.setOnScrollChangeListener(new NestedScrollElevationListener(
                    toolbar, getResources().getDimension(R.dimen.dp8)));
        // Resumes the tip sequence at the global App.tipAlarmStep, one second after creation.
        scheduleTip(App.tipAlarmStep, 1000);
    }

    /**
     * Stores the edited alarm and, under "ORIGINAL_"-prefixed keys, the baseline, field by field.
     * This bundle is what AlarmViewModelFactory receives on recreation, so the unsaved-changes
     * comparison can survive it. Times use LocalTime.toString, the ISO form, e.g. "14:05:00.000".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Current data

        outState.putLong("ALARM_ID", viewModel.alarm.id);
        outState.putString("NAME", viewModel.alarm.name);
        outState.putString("TIME", viewModel.alarm.time.toString());
        outState.putBoolean("ENABLED", viewModel.alarm.enabled);

        outState.putBoolean("REPEAT", viewModel.alarm.repeat);
        outState.putBoolean("REPEAT_MONDAY", viewModel.alarm.repeatOnMonday);
        outState.putBoolean("REPEAT_TUESDAY", viewModel.alarm.repeatOnTuesday);
        outState.putBoolean("REPEAT_WEDNESDAY", viewModel.alarm.repeatOnWednesday);
        outState.putBoolean("REPEAT_THURSDAY", viewModel.alarm.repeatOnThursday);
        outState.putBoolean("REPEAT_FRIDAY", viewModel.alarm.repeatOnFriday);
        outState.putBoolean("REPEAT_SATURDAY", viewModel.alarm.repeatOnSaturday);
        outState.putBoolean("REPEAT_SUNDAY", viewModel.alarm.repeatOnSunday);

        // Original data

        outState.putLong("ORIGINAL_ALARM_ID", viewModel.originalAlarm.id);
        outState.putString("ORIGINAL_NAME", viewModel.originalAlarm.name);
        outState.putString("ORIGINAL_TIME", viewModel.originalAlarm.time.toString());
        outState.putBoolean("ORIGINAL_ENABLED", viewModel.originalAlarm.enabled);

        outState.putBoolean("ORIGINAL_REPEAT", viewModel.originalAlarm.repeat);
        outState.putBoolean("ORIGINAL_REPEAT_MONDAY", viewModel.originalAlarm.repeatOnMonday);
        outState.putBoolean("ORIGINAL_REPEAT_TUESDAY", viewModel.originalAlarm.repeatOnTuesday);
        outState.putBoolean("ORIGINAL_REPEAT_WEDNESDAY", viewModel.originalAlarm.repeatOnWednesday);
        outState.putBoolean("ORIGINAL_REPEAT_THURSDAY", viewModel.originalAlarm.repeatOnThursday);
        outState.putBoolean("ORIGINAL_REPEAT_FRIDAY", viewModel.originalAlarm.repeatOnFriday);
        outState.putBoolean("ORIGINAL_REPEAT_SATURDAY", viewModel.originalAlarm.repeatOnSaturday);
        outState.putBoolean("ORIGINAL_REPEAT_SUNDAY", viewModel.originalAlarm.repeatOnSunday);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Seconds are zero, so picking 7 and 30 gives 07:30:00, shown as "07:30 AM". The model is
        // updated before the LiveData so the displayed text never runs ahead of it.
        LocalTime time = new LocalTime(hourOfDay, minute);

        // Save to model.
        viewModel.alarm.time = time;

        // Show selection.
        viewModel.timeData.setValue(time.toString("hh:mm a"));
    }

    /**
     * The tip step is passed on to the runnable. onDismiss calls this with a 0 ms delay.
     */
    public final void scheduleTip(int step, int delay) {
        // Only scheduled while the step is below 4.
        if (step < 4) {
            // The delay is in milliseconds on App.executor, so the runnable runs off the UI
            // thread; step 4 or higher schedules nothing.
            App.executor.schedule(new AlarmTipRunnable(this, step), delay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Configures a tap-target prompt. showEnabledIcon picks a rectangular rather than a circular
     * focal, showOnTop decides whether touches on the focal are captured, and startImmediately
     * decides whether back dismisses it. The prompt itself is shown through runOnUiThread, so this
     * may be called from the executor thread.
     */
    public final void showTip(View anchor, int tipKey, int titleId, int messageId,
                                   boolean showEnabledIcon, boolean showOnTop, boolean startImmediately, ConfirmCallback confirmCallback) {
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(this);
        builder.setTarget(anchor);
        builder.setPrimaryText(getString(titleId));
        builder.setSecondaryText(getString(messageId));
        builder.setCaptureTouchEventOutsidePrompt(true);
        builder.setCaptureTouchEventOnFocal(showOnTop);
        builder.setBackButtonDismissEnabled(startImmediately);
        builder.setPromptFocal(showEnabledIcon ? new RectanglePromptFocal() : new CirclePromptFocal());
        // The state listener gets tipKey and showOnTop to react to the prompt's state changes.
        builder.setPromptStateChangeListener(new AlarmTipStateListener(this, tipKey, showOnTop));

        runOnUiThread(new ShowAlarmTipTask(this, confirmCallback, builder, tipKey));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside a focused EditText, this clears focus and hides the keyboard. If
        // that same touch is on the save button and no tip is showing, it saves at once and
        // consumes the event, so one tap both closes the keyboard and saves.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();

            if (view instanceof EditText) {
                Rect focusedViewBounds = new Rect();
                view.getGlobalVisibleRect(focusedViewBounds);

                // Compares the focused view's global visible bounds with the touch's raw position.
                if (!focusedViewBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    view.clearFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    Rect saveButtonBounds = new Rect();
                    saveButton.getGlobalVisibleRect(saveButtonBounds);
                    if (activeDialog == null && saveButtonBounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        saveAlarmButtonClicked(null);
                        return true;
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // An open tip absorbs back; the next back press is handled normally.
        if (activeDialog != null) {
            activeDialog.dismiss();
            return;
        }

        // Relies on AlarmData.equals: any difference from the baseline opens a discard dialog. Its
        // positive button goes to AlarmDialogClickListener, and the null negative listener only
        // closes the dialog.
        if (!viewModel.alarm.equals(viewModel.originalAlarm)) {
            DialogInterface.OnClickListener onConfirmListener = new AlarmDialogClickListener(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialogTheme);
            builder.setPositiveButton(R.string.discard, onConfirmListener);
            builder.setNegativeButton(R.string.cancel, null);
            builder.setMessage(R.string.discard_changes);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        else {
            finishWithResult();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only edit mode inflates menu_edit, so the delete action exists only when editing.
        if (getIntent().getBooleanExtra("EDIT_ACTIVITY", false)) {
            getMenuInflater().inflate(R.menu.menu_edit, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Continues from the current App.tipAlarmStep, so a closed dialog leads straight to the
        // next tip.
        scheduleTip(App.tipAlarmStep, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation reuses onBackPressed, including the tip and discard checks.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        else if (item.getItemId() == R.id.action_delete) {
            // Deletion is queued and not awaited; the activity finishes with result code 3 while
            // it runs.
            AsyncTasks.currentTask = AsyncTasks.runAsync(App.executor, new DeleteAction(this, 2));
            App.logEvent(AnalyticsEvent.act_alarm_removed, extras);
            resultCode = 3;
            finishWithResult();
        }
        return super.onOptionsItemSelected(item);
    }

    public void saveAlarmButtonClicked(View view) {
        // An empty name tints the field, focuses it and shows a toast, and nothing is saved.
        if (viewModel.alarm.name.equals("")) {
            ViewCompat.setBackgroundTintList(nameEditText, ContextCompat.getColorStateList(this, R.color.colorAccent));
            nameEditText.requestFocus();
            Toast.makeText(this, R.string.set_alarm_name, Toast.LENGTH_SHORT).show();
            return;
        }

        // An id of 0 means a new alarm.
        if (getIntent().getLongExtra("EDIT_ACTIVITY_ID", 0) == 0) {
            resultCode = 1;
        }
        else if (!viewModel.alarm.equals(viewModel.originalAlarm)) {
            resultCode = 2;
        }
        else {
            resultCode = 0;
        }
        // The save is not awaited; AsyncTasks.currentTask keeps the returned handle.
        AsyncTasks.currentTask = AsyncTasks.runAsync(App.executor, new SaveAlarmTask(this));
        finishWithResult();
    }

    public void showTimeDialogPicker(View view) {
        // Opens the picker preset to the model's current time, under the fragment tag
        // "time_dialog".
        TimePickerFragment newFragment = new TimePickerFragment(viewModel.alarm.time);
        newFragment.show(getSupportFragmentManager(), "time_dialog");
    }

    public final void finishWithResult() {
        // As task root there is no caller to return to, so ActivityMain starts on the alarms tab
        // with home as its back stack. FLAG_ACTIVITY_CLEAR_TASK removes this activity with the
        // rest of the task, and resultCode is not delivered in this branch.
        if (isTaskRoot()) {
            Intent mainIntent = new Intent(this, ActivityMain.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.putExtra("fragment_navigation_id", R.id.navigation_alarms);
            mainIntent.putExtra("fragment_from_bottom_bar_selection_not_back_button", false);
            mainIntent.putIntegerArrayListExtra("fragment_back_stack", new ArrayList<>(Collections.singletonList(R.id.navigation_home)));
            startActivity(mainIntent);
        }
        else {
            // setResult comes before leaving so the caller receives the code.
            setResult(resultCode);
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Only toggles whether the seven day boxes can be tapped; their checked state and the model
     * are left as they are.
     */
    public final void setDayCheckBoxesEnabled(boolean enabled) {
        mondayCheckBox.setEnabled(enabled);
        tuesdayCheckBox.setEnabled(enabled);
        wednesdayCheckBox.setEnabled(enabled);
        thursdayCheckBox.setEnabled(enabled);
        fridayCheckBox.setEnabled(enabled);
        saturdayCheckBox.setEnabled(enabled);
        sundayCheckBox.setEnabled(enabled);
    }
}
