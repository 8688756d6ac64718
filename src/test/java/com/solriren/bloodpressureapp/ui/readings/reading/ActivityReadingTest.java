/*
 * End-to-end tests of the reading editor: adding a reading from the main screen, editing and
 * deleting a listed one, and the discard prompt on back. Robolectric does not run an activity that
 * another one starts, so each test builds ActivityReading itself from the intent the main screen
 * requested. The editor's result code is then handed back to the main screen with receiveResult so
 * that its list reloads. The tests expect result 1 after saving a new reading, 2 after an edit and
 * 4 after a delete. Stored data is read back through AlarmRepository, and ReadingsHost.reset
 * clears it before each test.
 */
package com.solriren.bloodpressureapp.ui.readings.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Extremity;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.model.database.entity.Tag;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.support2.Prefs;
import readings.ReadingsViewModel;
import repository.AlarmRepository;
import visibility.ReadingFilter;

@RunWith(RobolectricTestRunner.class)
public class ActivityReadingTest {
    @Before
    public void clean() {
        ReadingsHost.reset();
    }

    /** The FAB opens the editor pre-filled by the fixed setting; the saved reading is stored and listed. */
    @Test
    public void addReadingSavesItAndListsIt() {
        // A single tag means the tag dialog should show exactly one chip.
        AlarmRepository.database.getTagDao().insert(new Tag("morning"));
        // This selects initial-reading mode 2 with a fixed value of 130/85/72, so the new reading
        // is expected to start with systolic 130 and pulse 72.
        Prefs.prefs.edit().putInt("initial_reading", 2).putString("initial_reading_fixed", "130/85/72").commit();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The empty-list view being shown means the main screen has finished its first load.
        ReadingsHost.waitFor(() -> main.findViewById(R.id.linearLayout_emptyReadings).isShown());
        main.findViewById(R.id.fab_new_reading_or_alarm).performClick();
        // getNext removes the request from the queue; the same request intent is reused later when
        // the result is delivered.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ActivityReading editor = Robolectric.buildActivity(ActivityReading.class, request.intent).setup().get();
        shadowOf(editor).setIsTaskRoot(false); // started from the main screen
        assertEquals(130, editor.readingViewModel.reading.systolic);
        assertEquals(72, editor.readingViewModel.reading.pulse);

        // These clicks set the position and the extremity, which are checked later as Standing and
        // RightWrist.
        editor.findViewById(R.id.checkBox_standing).performClick();
        editor.findViewById(R.id.checkBox_right_wrist).performClick();
        ((EditText) editor.findViewById(R.id.editText_notes)).setText("after walk");
        editor.findViewById(R.id.button_tag).performClick();
        // The tag dialog and its chips appear asynchronously, so tagChips is null until the dialog
        // exists.
        ReadingsHost.waitFor(() -> tagChips(editor) != null && tagChips(editor).getChildCount() == 1);
        tagChips(editor).getChildAt(0).performClick();
        // The positive button confirms the tag selection and closes the dialog.
        dialog(editor, "tags_dialog").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        editor.findViewById(R.id.button_date).performClick();
        ReadingsHost.waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("date_dialog") != null);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("date_dialog")).getDialog();
        // DatePickerDialog counts months from 0 and Joda-Time counts them from 1, hence the minus
        // one.
        date.updateDate(yesterday.getYear(), yesterday.getMonthOfYear() - 1, yesterday.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date button shows the chosen date in the pattern MMM d, yyyy; waiting for it shows
        // that the dialog's choice reached the editor.
        ReadingsHost.waitFor(() -> editor.dateButton.getText().toString().equals(yesterday.toString("MMM d, yyyy")));
        editor.findViewById(R.id.fab_save_reading).performClick();

        assertEquals(1, shadowOf(editor).getResultCode());
        // The result is handed over by hand because Robolectric does not return it to the main
        // screen by itself.
        shadowOf(main).receiveResult(request.intent, 1, new Intent());
        RecyclerView list = main.findViewById(R.id.recyclerView_readings);
        // The tests treat list child 0 as something other than a reading row, so the first reading
        // sits at index 1.
        ReadingsHost.waitFor(() -> list.getChildCount() >= 2);
        assertEquals("130", ((TextView) list.getChildAt(1).findViewById(R.id.textView_systolic)).getText().toString());
        // The stored readings are read back through the same filter the readings view model uses.
        List<Reading> stored = AlarmRepository.getAll(ReadingFilter.get(ReadingsViewModel.class));
        assertEquals(1, stored.size());
        Reading reading = stored.get(0);
        assertEquals(yesterday, reading.date);
        assertEquals(BodyPosition.Standing, reading.position);
        assertEquals(Extremity.RightWrist, reading.extremity);
        assertEquals("after walk", reading.notes);
        assertEquals(List.of("morning"), reading.tags);
    }

    /** A tapped row opens its editor; an edit is saved, and the delete menu removes it from the list. */
    @Test
    public void editThenDeleteFromEditor() {
        // The stored reading starts in the Seated position, as the discard test later confirms.
        long id = ReadingsHost.store(125, 80, LocalDate.now(), new LocalTime(7, 30));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_readings);
        // Two children stand for the child at index 0 plus the one stored reading.
        ReadingsHost.waitFor(() -> list.getChildCount() == 2);
        ActivityReading editor = openRow(main, list);
        editor.findViewById(R.id.checkBox_lying).performClick();
        editor.findViewById(R.id.fab_save_reading).performClick();
        assertEquals(2, shadowOf(editor).getResultCode());
        // The save is written asynchronously, so the test polls the stored position.
        ReadingsHost.waitFor(() -> AlarmRepository.getReading(id).position == BodyPosition.Lying);

        // openRow only peeks, so the request from the first open is still queued and is the one
        // popped below.
        editor = openRow(main, list);
        shadowOf(editor).clickMenuItem(R.id.action_delete);
        // Deleting from the menu finishes the editor with result 4.
        assertEquals(4, shadowOf(editor).getResultCode());
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, 4, new Intent());
        ReadingsHost.waitFor(() -> main.findViewById(R.id.linearLayout_emptyReadings).isShown());
        // A deleted id looks up as null.
        assertNull(AlarmRepository.getReading(id));
    }

    /** Back on a changed reading asks first; cancel stays, discard leaves without saving. */
    @Test
    public void backOnChangedReadingAsksToDiscard() {
        long id = ReadingsHost.store(125, 80, LocalDate.now(), new LocalTime(7, 30));
        // These two extras open an existing reading for editing without going through the main
        // screen.
        Intent intent = new Intent().putExtra("EDIT_ACTIVITY", true).putExtra("EDIT_ACTIVITY_ID", id);
        ActivityReading editor = Robolectric.buildActivity(ActivityReading.class, intent.setClass(RuntimeEnvironment.getApplication(), ActivityReading.class)).setup().get();
        shadowOf(editor).setIsTaskRoot(false);
        editor.findViewById(R.id.checkBox_standing).performClick();
        // Back with an unsaved change shows an AlertDialog instead of leaving.
        editor.onBackPressed();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ReadingsHost.waitFor(() -> !ask.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ReadingsHost.waitFor(editor::isFinishing);
        // The position is still the stored Seated, so the Standing click was not written.
        assertEquals(BodyPosition.Seated, AlarmRepository.getReading(id).position);
    }

    /**
     * The row at index 1 is clicked, and its request is only peeked, so it stays in the main
     * screen's queue for later use.
     */
    static ActivityReading openRow(ActivityMain main, RecyclerView list) {
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        ActivityReading editor = Robolectric.buildActivity(ActivityReading.class, request.intent).setup().get();
        shadowOf(editor).setIsTaskRoot(false);
        return editor;
    }

    /**
     * Returns null while the tags dialog is not showing, so it can be used inside a waitFor
     * condition.
     */
    static ChipGroup tagChips(ActivityReading editor) {
        AlertDialog dialog = dialog(editor, "tags_dialog");
        return dialog == null ? null : dialog.findViewById(R.id.chipGroup_tags);
    }

    /**
     * Looks up the dialog fragment by its tag and returns its AlertDialog, or null if no such
     * fragment has been added.
     */
    static AlertDialog dialog(ActivityReading editor, String tag) {
        DialogFragment fragment = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }
}
