/*
 * Checks ActivityFilter as opened from the readings list: a body position or a pressure class
 * narrows the list, reset brings every reading back, and a begin date after the end date is
 * refused. The helpers copy the screen round trip by hand. openFilter takes the intent main
 * records, stops main and builds the filter screen. apply presses apply, destroys the filter
 * screen and hands the result back to main before main resumes. Each test resets the database
 * first; the list shows one child ahead of the reading rows, so two readings make three children.
 */
package com.solriren.bloodpressureapp.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.BodyPosition;
import com.solriren.bloodpressureapp.model.database.entity.Reading;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import repository.AlarmRepository;

@RunWith(RobolectricTestRunner.class)
public class ActivityFilterTest {
    /**
     * startMain sets main, list and mainController; openFilter sets controller, which apply later
     * destroys.
     */
    ActivityMain main;
    RecyclerView list;
    ActivityController<ActivityFilter> controller;
    ActivityController<ActivityMain> mainController;

    @Before
    public void clean() {
        // Each test starts with an empty database and preferences, and the first profile.
        ReadingsHost.reset();
    }

    /** Unticking a position narrows the list and shows the badge; reset brings every reading back. */
    @Test
    public void positionNarrowsListAndResetRestores() {
        ReadingsHost.store(118, 76, LocalDate.now(), new LocalTime(8, 0));
        long standing = ReadingsHost.store(150, 95, LocalDate.now(), new LocalTime(20, 0));
        // The reading is inserted again under its stored id with the Standing position. The count
        // of three children below shows that no third reading was added.
        Reading r = AlarmRepository.getReading(standing);
        r.position = BodyPosition.Standing;
        AlarmRepository.database.getReadingDao().insert(r);
        startMain();
        // Three children are the leading child plus the two readings; after filtering, the first
        // reading row is child 1.
        ReadingsHost.waitFor(() -> list.getChildCount() == 3);

        ActivityFilter filter = openFilter();
        // Unticking Standing leaves only the 118/76 reading, which stays seated.
        filter.findViewById(R.id.checkBox_standing).performClick();
        apply(filter);
        ReadingsHost.waitFor(() -> list.getChildCount() == 2);
        assertEquals("118", ((TextView) list.getChildAt(1).findViewById(R.id.textView_systolic)).getText().toString());
        // The badge is visible while the filter narrows the list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_badge).getVisibility());

        filter = openFilter();
        // Reset restores every choice; after applying it, the badge is hidden again.
        shadowOf(filter).clickMenuItem(R.id.action_reset);
        apply(filter);
        ReadingsHost.waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.view_badge).getVisibility());
    }

    /** Every class chip starts checked; unticking the class of one reading hides it, ticking it again brings it back. */
    @Test
    public void classChipNarrowsList() {
        ReadingsHost.store(118, 76, LocalDate.now(), new LocalTime(8, 0));
        long high = ReadingsHost.store(165, 102, LocalDate.now(), new LocalTime(20, 0));
        // The class label is taken from the app's own classification of 165/102, so it matches the
        // chip's text under whichever guideline is selected.
        String highClass = AlarmRepository.getInstance().classify(AlarmRepository.getReading(high)).description;
        startMain();
        ReadingsHost.waitFor(() -> list.getChildCount() == 3);

        ActivityFilter filter = openFilter();
        // Every chip in the class group starts checked.
        for (int i = 0; i < filter.pressureChipGroup.getChildCount(); i++)
            assertTrue(((Chip) filter.pressureChipGroup.getChildAt(i)).isChecked());
        Chip highChip = classChip(filter, highClass);
        // Clicking toggles the chip, so it is checked first and unchecked afterwards.
        highChip.performClick();
        assertFalse(highChip.isChecked());
        apply(filter);
        ReadingsHost.waitFor(() -> list.getChildCount() == 2);
        assertEquals("118", ((TextView) list.getChildAt(1).findViewById(R.id.textView_systolic)).getText().toString());

        filter = openFilter();
        // Clicking the same chip again ticks it back, and all three children return.
        classChip(filter, highClass).performClick();
        apply(filter);
        ReadingsHost.waitFor(() -> list.getChildCount() == 3);
    }

    /** A begin date after the end date is refused with a message and the screen stays. */
    @Test
    public void beginAfterEndIsRefused() {
        startMain();
        ActivityFilter filter = openFilter();
        // Tapping the begin date shows a date picker dialog fragment tagged "begin_date_dialog".
        filter.findViewById(R.id.textView_beginDate).performClick();
        ReadingsHost.waitFor(() -> filter.getSupportFragmentManager().findFragmentByTag("begin_date_dialog") != null);
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) filter.getSupportFragmentManager().findFragmentByTag("begin_date_dialog")).getDialog();
        // Raising the picker's upper bound lets updateDate set tomorrow without being clamped by
        // any maximum the screen set.
        date.getDatePicker().setMaxDate(Long.MAX_VALUE);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // DatePicker months run from 0 and Joda months from 1, so May (5) is passed as 4.
        date.updateDate(tomorrow.getYear(), tomorrow.getMonthOfYear() - 1, tomorrow.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The choice reaches the view model's filter asynchronously, so the test waits for it.
        ReadingsHost.waitFor(() -> tomorrow.equals(filter.filterViewModel.filter.beginDate));
        shadowOf(filter).clickMenuItem(R.id.action_apply);
        // Apply shows the fix-errors toast, and the screen stays open instead of finishing.
        assertEquals(filter.getString(R.string.fix_filter_errors), ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
    }

    /**
     * Finds the chip whose text is exactly the given label, and fails with that label when none
     * matches.
     */
    Chip classChip(ActivityFilter filter, String text) {
        for (int i = 0; i < filter.pressureChipGroup.getChildCount(); i++) {
            Chip chip = (Chip) filter.pressureChipGroup.getChildAt(i);
            if (chip.getText().toString().equals(text))
                return chip;
        }
        throw new AssertionError(text);
    }

    /**
     * setup runs main through create, start and resume; the list's adapter is attached later, so
     * the test waits for it.
     */
    void startMain() {
        mainController = Robolectric.buildActivity(ActivityMain.class).setup();
        main = mainController.get();
        list = main.findViewById(R.id.recyclerView_readings);
        ReadingsHost.waitFor(() -> list.getAdapter() != null);
    }

    ActivityFilter openFilter() {
        Toolbar toolbar = main.findViewById(R.id.toolbar_main);
        // The filter item is an action view, so its view is clicked directly. Main records a start
        // for result.
        toolbar.getMenu().findItem(R.id.action_filter).getActionView().performClick();
        // The request is only peeked, so that apply can consume it later and reuse its intent.
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        // Main is paused and stopped, as it would be while the filter screen covers it.
        mainController.pause().stop();
        controller = Robolectric.buildActivity(ActivityFilter.class, request.intent).setup();
        ActivityFilter filter = controller.get();
        // Not being the task root makes the filter screen behave as one opened from main.
        shadowOf(filter).setIsTaskRoot(false);
        return filter;
    }

    void apply(ActivityFilter filter) {
        shadowOf(filter).clickMenuItem(R.id.action_apply);
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(filter).getResultCode());
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The steps follow the system's order: the filter screen is destroyed, main restarts,
        // receives the result and only then resumes.
        controller.pause().stop().destroy();
        mainController.restart();
        shadowOf(main).receiveResult(request.intent, -1, null);
        mainController.resume();
    }
}
