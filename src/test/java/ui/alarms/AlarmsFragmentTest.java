/*
 * Exercises the Alarms tab of ActivityMain and the ActivityAlarm editor under Robolectric,
 * checking the rows shown, the alarms stored in AlarmRepository and the alarms the shadow
 * AlarmManager holds. openAlarmsTab, rows and names read the list, while editor and pickTime drive
 * the editor from the intent the list recorded. The editor's result reaches the list only when a
 * test hands it back with receiveResult. Saving and scheduling finish later, so each check after
 * an action waits with waitFor.
 */
package ui.alarms;

import static com.solriren.bloodpressureapp.testing.AlarmsHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;
import com.solriren.bloodpressureapp.model.database.entity.AlarmData;
import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.support2.AsyncTasks;
import app.ui.RecyclerSwipeCallback;
import repository.AlarmRepository;

/** The Alarms tab, the alarm editor, on/off, swipe-delete with undo, delete from the editor. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsFragmentTest {

    @Before
    @After
    public void clean() {
        reset();
    }

    private static ActivityMain openAlarmsTab() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.navigation_alarms).performClick();
        // The wait keeps rows from reading the list before the fragment has its adapter.
        waitFor(() -> ((AlarmsFragment) main.alarmsFragment).adapter != null);
        return main;
    }

    /** The alarm rows on screen, top to bottom. */
    private static List<AlarmViewHolder> rows(ActivityMain main) {
        RecyclerView list = main.findViewById(R.id.recyclerView_alarms);
        // A Robolectric view is not laid out on its own, so without this measure and layout no
        // holders are bound; rows below the 1920-pixel height stay unbound and are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<AlarmViewHolder> rows = new ArrayList<>();
        // Positions with no holder, or a holder that is not an AlarmViewHolder, are skipped, so
        // the result can be shorter than the item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (list.findViewHolderForAdapterPosition(i) instanceof AlarmViewHolder)
                rows.add((AlarmViewHolder) list.findViewHolderForAdapterPosition(i));
        return rows;
    }

    private static List<String> names(ActivityMain main) {
        List<String> names = new ArrayList<>();
        for (AlarmViewHolder row : rows(main))
            names.add(row.nameView.getText() + " " + row.timeView.getText());
        return names;
    }

    /** The editor the list started, as the list's own child screen. */
    private static ActivityAlarm editor(Intent intent) {
        ActivityAlarm editor = Robolectric.buildActivity(ActivityAlarm.class, intent).setup().get();
        shadowOf(editor).setIsTaskRoot(false);
        return editor;
    }

    private static void pickTime(ActivityAlarm editor, int hour, int minute) {
        editor.findViewById(R.id.textView_timeValue).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The positive button passes the picker's hour and minute to the dialog's time-set
        // listener; waiting for it to close keeps the next click off the dialog.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /** What AlarmReceiver leaves of a one-time alarm that has rung. */
    private static void markRung(long id) {
        AlarmData alarm = AlarmRepository.getById(id);
        // The flag is written back to the stored alarm, so the list's load and the editor both see
        // it.
        alarm.markForDeletion = true;
        AlarmRepository.save(alarm);
    }

    @Test
    public void alarmsTabListsAlarmsPurgesFiredOnesAndRearmsEach() {
        AlarmData morning = save(1, "Morning", 9, 30, true, true);
        save(2, "Evening", 21, 0, false, false);
        save(3, "Fired", 8, 0, true, false);
        markRung(3);

        ActivityMain main = openAlarmsTab();

        // Evening (id 2) comes before Morning (id 1), although 9:30 AM is earlier: here and below,
        // the list runs from the highest id down.
        assertEquals(Arrays.asList("Evening 09:00 PM", "Morning 09:30 AM"), names(main));
        assertNull(AlarmRepository.getById(3));
        // Only alarm 1 is armed: alarm 2 was saved without it, and alarm 3 was purged on load. Its
        // trigger must equal what AlarmScheduler computes for it.
        List<ScheduledAlarm> armed = scheduled();
        assertEquals(1, armed.size());
        assertEquals(1, alarmId(armed.get(0)));
        assertEquals(AlarmScheduler.nextTriggerMillis(morning), armed.get(0).getTriggerAtMs());
    }

    /** The list load waits on the last alarm task; one whose work threw lets it run all the same. */
    @Test
    public void listLoadsAfterAFailedAlarmTask() {
        save(1, "Morning", 9, 30, true, true);
        Task<AlarmData> done = AsyncTasks.currentTask;
        // Replaces the task the list load waits on with one whose work throws.
        AsyncTasks.currentTask = AsyncTasks.runAsync(App.executor, () -> {
            throw new IllegalStateException("not saved");
        });
        try {
            ActivityMain main = openAlarmsTab();
            assertEquals(Arrays.asList("Morning 09:30 AM"), names(main));
        } finally {
            AsyncTasks.currentTask = done;
        }
    }

    @Test
    public void addAlarmRefusesEmptyNameThenSavesAndSchedulesItAndItsEdit() {
        fix(at(2024, 5, 15, 12, 0)); // a Wednesday noon
        save(1, "Morning", 9, 30, false, false);
        save(2, "Noon", 12, 30, false, false);
        ActivityMain main = openAlarmsTab();
        main.findViewById(R.id.fab_new_reading_or_alarm).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        ActivityAlarm editor = editor(add);

        // With no name, saving shows the set_alarm_name toast and leaves the editor open.
        editor.findViewById(R.id.fab_save_alarm).performClick();
        assertEquals(editor.getString(R.string.set_alarm_name), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.editText_name)).setText("Evening");
        pickTime(editor, 20, 15);
        // After repeat is switched on and Sunday is clicked once, the saved alarm repeats on
        // Saturday but not Sunday, so that click cleared a Sunday already set.
        editor.findViewById(R.id.switch_repeat).performClick();
        editor.findViewById(R.id.checkbox_sunday).performClick();
        editor.findViewById(R.id.fab_save_alarm).performClick();
        // Result code 1 follows saving a new alarm; an edit gives 2, and a delete from the editor
        // gives 3.
        assertEquals(1, shadowOf(editor).getResultCode());
        waitFor(() -> scheduled().size() == 1);
        AlarmData saved = AlarmRepository.getById(3);
        assertEquals("Evening", saved.name);
        assertEquals(new LocalTime(20, 15), saved.time);
        assertTrue(saved.repeat && saved.enabled && saved.repeatOnSaturday && !saved.repeatOnSunday);
        // With the time held at noon by fix, 20:15 is still ahead that day, so it is the first
        // trigger. A repeating alarm then recurs every 24 × 3,600,000 = 86,400,000 ms.
        assertEquals(at(2024, 5, 15, 20, 15), scheduled().get(0).getTriggerAtMs());
        assertEquals(24 * 3600_000L, scheduled().get(0).getIntervalMs());
        shadowOf(main).receiveResult(add, 1, null);
        waitFor(() -> names(main).equals(Arrays.asList("Evening 08:15 PM", "Noon 12:30 PM", "Morning 09:30 AM")));

        // The alarm is marked as rung before the edit; the checks below still find it stored and
        // armed after the save.
        markRung(3);
        rows(main).get(0).itemView.performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        ActivityAlarm editEditor = editor(edit);
        assertEquals("Evening", ((EditText) editEditor.findViewById(R.id.editText_name)).getText().toString());
        pickTime(editEditor, 7, 5);
        editEditor.findViewById(R.id.switch_repeat).performClick();
        editEditor.findViewById(R.id.fab_save_alarm).performClick();
        assertEquals(2, shadowOf(editEditor).getResultCode());
        waitFor(() -> scheduled().size() == 1 && scheduled().get(0).getIntervalMs() == 0);
        // Repeat was clicked off, so the interval is 0, and 07:05 has passed by noon, so the
        // one-time alarm is set for 07:05 the next day.
        assertEquals(at(2024, 5, 16, 7, 5), scheduled().get(0).getTriggerAtMs());
        assertFalse(AlarmRepository.getById(3).repeat);
        shadowOf(main).receiveResult(edit, 2, null);
        waitFor(() -> names(main).equals(Arrays.asList("Evening 07:05 AM", "Noon 12:30 PM", "Morning 09:30 AM")));
        ActivityMain reopened = openAlarmsTab();
        assertEquals(Arrays.asList("Evening 07:05 AM", "Noon 12:30 PM", "Morning 09:30 AM"), names(reopened));
    }

    @Test
    public void listSwitchSetsOrCancelsSwipeDeletesWithUndoAndEditorDeleteCancels() {
        save(1, "Morning", 9, 30, true, true);
        ActivityMain main = openAlarmsTab();
        AlarmsFragment fragment = (AlarmsFragment) main.alarmsFragment;

        rows(main).get(0).stateSwitch.performClick();
        waitFor(() -> !AlarmRepository.getById(1).enabled);
        assertTrue(scheduled().isEmpty());
        // Marking it rung first shows that switching it back on clears markForDeletion as well as
        // arming it again.
        markRung(1);
        rows(main).get(0).stateSwitch.performClick();
        waitFor(() -> AlarmRepository.getById(1).enabled && scheduled().size() == 1);
        assertFalse(AlarmRepository.getById(1).markForDeletion);

        // The swipe is delivered by calling onSwiped directly rather than by dragging. It removes
        // the row, deletes the stored alarm and cancels its schedule.
        new RecyclerSwipeCallback(fragment, AlarmViewHolder.class).onSwiped(rows(main).get(0), ItemTouchHelper.LEFT);
        waitFor(() -> rows(main).isEmpty() && AlarmRepository.getById(1) == null);
        assertTrue(scheduled().isEmpty());
        // The Snackbar's action restores the row, the stored alarm (still enabled) and its
        // schedule.
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor(() -> names(main).equals(Arrays.asList("Morning 09:30 AM")) && scheduled().size() == 1);
        assertTrue(AlarmRepository.getById(1).enabled);

        rows(main).get(0).itemView.performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        ActivityAlarm editor = editor(edit);
        // The delete menu item gives result code 3, deletes and cancels the alarm; the list
        // empties only once that result is handed back.
        shadowOf(editor).clickMenuItem(R.id.action_delete);
        assertEquals(3, shadowOf(editor).getResultCode());
        waitFor(() -> AlarmRepository.getById(1) == null && scheduled().isEmpty());
        shadowOf(main).receiveResult(edit, 3, null);
        waitFor(() -> rows(main).isEmpty());
    }
}
