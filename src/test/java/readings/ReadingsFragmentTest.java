/*
 * Runs the readings tab of the main activity under Robolectric, using ReadingsHost to reset and
 * store readings and to wait for asynchronous loads. Each test stores its data before building a
 * fresh ActivityMain, so the list loads what was stored. The tests cover the list's month headers,
 * class labels, accent tint and tag chips; the chip scroll taking sideways swipes; swipe-to-delete
 * with snackbar undo; and the tip step saved in Prefs along with the info dialog opened from the
 * menu.
 */
package readings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import app.support2.Prefs;

import app.ui.RecyclerSwipeCallback;
import repository.AlarmRepository;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingsFragmentTest {
    @Before
    public void clean() {
        // Runs before every test, so each one starts from the readings ReadingsHost.reset leaves.
        ReadingsHost.reset();
    }

    /** The readings tab lists the readings under month headers, each with its class and tags. */
    @Test
    public void listShowsMonthsClassesAndTags() {
        LocalDate today = LocalDate.now();
        // One reading today with a tag and one a month earlier without tags, so the list shows two
        // month headers.
        ReadingsHost.store(118, 76, today, new LocalTime(8, 0), "morning");
        ReadingsHost.store(165, 102, today.minusMonths(1), new LocalTime(9, 0));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_readings);
        // Four children: today's month header, its reading, last month's header, its reading.
        ReadingsHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() >= 4);
        // Headers use the full month name and year, e.g. "March 2024".
        assertEquals(today.toString("MMMM yyyy"), ((TextView) list.getChildAt(0).findViewById(R.id.textView_month)).getText().toString());
        View first = list.getChildAt(1);
        assertEquals("118", ((TextView) first.findViewById(R.id.textView_systolic)).getText().toString());
        assertEquals("morning", ((Chip) ((ViewGroup) first.findViewById(R.id.chipGroup_tags)).getChildAt(0)).getText().toString());
        // 118/76 is shown as Normal.
        assertEquals("Normal", ((TextView) first.findViewById(R.id.textView_bloodPressureClass)).getText().toString());
        assertEquals(today.minusMonths(1).toString("MMMM yyyy"), ((TextView) list.getChildAt(2).findViewById(R.id.textView_month)).getText().toString());
        View high = list.getChildAt(3);
        // 165/102 is shown as grade 2 hypertension.
        assertEquals("Hypertension grade 2", ((TextView) high.findViewById(R.id.textView_bloodPressureClass)).getText().toString());
        // This high reading's measurement block is tinted with the accent colour.
        assertEquals(main.getColor(R.color.colorAccent), ViewCompat.getBackgroundTintList(high.findViewById(R.id.view_measurement_container)).getDefaultColor());
        // A reading stored without tags gets no chips.
        assertEquals(0, ((ViewGroup) high.findViewById(R.id.chipGroup_tags)).getChildCount());
    }

    /** A sideways swipe on a reading's tag row, in a list below the toolbar, goes to the row's chip scroll. */
    @Test
    public void sidewaysSwipeOnTagsIsTakenByTheirScroll() {
        ReadingsHost.store(118, 76, LocalDate.now(), new LocalTime(8, 0), "morning");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_readings);
        // Two children: the month header and the single reading.
        ReadingsHost.waitFor(() -> list.getChildCount() == 2);
        View chips = list.getChildAt(1).findViewById(R.id.horizontalScrollView_chipGroup);
        Rect hit = new Rect();
        // The drawing rect is in the chip scroll's own coordinates; the next line moves it into
        // the list's.
        chips.getDrawingRect(hit);
        list.offsetDescendantRectToMyCoords(chips, hit);
        int[] onScreen = new int[2];
        list.getLocationOnScreen(onScreen);
        assertTrue(onScreen[1] > hit.height()); // raw and list coordinates miss each other's row
        // A fresh listener is used, called directly with the list.
        ChipScrollTouchListener listener = new ChipScrollTouchListener();
        // A press alone is not taken.
        assertFalse(listener.onInterceptTouchEvent(list, inList(MotionEvent.ACTION_DOWN, hit.centerX(), hit.centerY(), onScreen)));
        // A move of 40 pixels to the side from the press point is taken by the listener.
        assertTrue(listener.onInterceptTouchEvent(list, inList(MotionEvent.ACTION_MOVE, hit.centerX() + 40, hit.centerY(), onScreen)));
    }

    /** A touch at (x, y) in the list, whose raw coordinates are on the screen. */
    private static MotionEvent inList(int action, int x, int y, int[] listOnScreen) {
        // Raw coordinates are the list coordinates plus the list's screen offset; offsetLocation
        // then shifts the local ones back, e.g. a list at (0, 200) and a point (50, 30) give raw
        // (50, 230) and local (50, 30).
        MotionEvent event = MotionEvent.obtain(0, 0, action, x + listOnScreen[0], y + listOnScreen[1], 0);
        event.offsetLocation(-listOnScreen[0], -listOnScreen[1]);
        return event;
    }

    /** A swiped reading is deleted and the snackbar's undo brings it back with its tags. */
    @Test
    public void swipeDeleteThenUndo() {
        long id = ReadingsHost.store(121, 79, LocalDate.now(), new LocalTime(8, 0), "home");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_readings);
        ReadingsHost.waitFor(() -> list.getChildCount() == 2);
        ReadingsFragment fragment = (ReadingsFragment) main.readingsFragment;
        // onSwiped is called directly instead of performing the gesture; adapter position 1 is the
        // reading below its month header.
        new RecyclerSwipeCallback(fragment, ReadingViewHolder.class).onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        // Waits until the snackbar with its action view has been shown.
        ReadingsHost.waitFor(() -> main.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        // With its only reading removed, the list's empty view shows.
        assertTrue(main.findViewById(R.id.linearLayout_emptyReadings).isShown());
        assertNull(AlarmRepository.getReading(id));
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ReadingsHost.waitFor(() -> list.getChildCount() == 2 && !main.findViewById(R.id.linearLayout_emptyReadings).isShown());
        // The undo restores the same id together with its tag.
        assertEquals(List.of("home"), AlarmRepository.getReading(id).tags);
    }

    /** The first tip shows on the add button and, once done, its next step is stored; the info dialog opens from the menu. */
    @Test
    public void tipsAdvanceAndInfoDialogOpens() {
        // Step 0 makes the first readings tip show when the screen starts.
        Prefs.setTipReadingsStep(0);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ReadingsFragment fragment = (ReadingsFragment) main.readingsFragment;
        ReadingsHost.waitFor(() -> fragment.dialog != null);
        fragment.dialog.finish();
        // Finishing the tip stores the next step, 1, under "tip_readings_step".
        ReadingsHost.waitFor(() -> Prefs.prefs.getInt("tip_readings_step", 0) == 1);

        shadowOf(main).clickMenuItem(R.id.action_info);
        // The info dialog is a DialogFragment added under the tag "dialog_bp_info".
        ReadingsHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog_bp_info") != null);
        AlertDialog info = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_bp_info")).getDialog();
        assertTrue(info.isShowing());
        assertEquals(main.getString(R.string.bp_info_title), ((TextView) info.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}
