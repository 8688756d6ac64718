/*
 * Opens the main activity and saves readings through the FAB and a simulated editor result. The
 * inline feedback question must appear only after the second save. Rejecting it must store the
 * answer and set "feedback_dialog_shown", and after that no further prompt may appear.
 * PremiumHost.reset runs before and after each test.
 */
package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.testing.PremiumHost;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.main.ActivityMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.support2.AdConfig;
import app.support2.Prefs;

/** The feedback question, then the review, after enough saved readings (rating_location). */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {
    @Before
    @After
    public void reset() {
        PremiumHost.reset();
    }

    @Test
    public void feedbackQuestionAfterEnoughSavedReadings() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The expected timing below, with the question after the second save, is tested with
        // ratingLocation at 2.
        assertEquals(2, AdConfig.ratingLocation);
        ReadingsHost.waitFor(() -> true);
        // Hides any inline dialog shown at start-up, so the later checks reflect only what the
        // saves trigger.
        main.hideInlineDialog();

        saveReading(main);
        assertNull("one reading is not enough", main.findViewById(R.id.textView_inline_dialog_message));
        saveReading(main);
        ReadingsHost.waitFor(() -> main.findViewById(R.id.textView_inline_dialog_message) != null);
        assertEquals(main.getString(R.string.feedback_question),
                ((TextView) main.findViewById(R.id.textView_inline_dialog_message)).getText().toString());

        // Rejecting means the user does not like the app; the inline dialog must close at once.
        main.findViewById(R.id.button_inline_dialog_reject).performClick();
        assertFalse(Prefs.getUserLikeApp());
        assertTrue(Prefs.prefs.getBoolean("feedback_dialog_shown", false));
        assertNull(main.findViewById(R.id.textView_inline_dialog_message));
        saveReading(main);
        // A third save would otherwise have been another chance to prompt, so the absence here
        // shows that the "no" answer is kept.
        assertNull("no prompt once the user said no", main.findViewById(R.id.textView_inline_dialog_message));
    }

    /** The user adds a reading from the FAB; the editor returns "saved a new reading". */
    private static void saveReading(ActivityMain main) {
        // The FAB starts the reading editor for a result. The test answers it with result code 1
        // and no data, which stands for a newly saved reading.
        main.newReadingFab.performClick();
        ReadingsHost.waitFor(() -> true);
        ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(editor.intent, 1, null);
        ReadingsHost.waitFor(() -> true);
        // Extra waitFor rounds with an always-true condition give work posted by the save more
        // turns to finish before the caller checks the screen.
        for (int i = 0; i < 20; i++)
            ReadingsHost.waitFor(() -> true);
    }
}
