/*
 * Checks, for an unpaid user, that each premium gate on the settings screens starts
 * ActivityPremiumFeature, which shows that screen's own explanation and whose button starts
 * ActivityPremium. gate() builds the screen, clicks the control and takes the started intent. It
 * then builds the explainer from that same intent, so the explainer receives whatever extras the
 * gate put in it. PremiumHost is reset around every test, which keeps the user unpaid.
 */
package com.solriren.bloodpressureapp.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.testing.PremiumHost;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.ui.settings.ActivityTags;
import com.solriren.bloodpressureapp.ui.settings.export.ActivityExport;
import com.solriren.bloodpressureapp.ui.settings.initial_reading.ActivityInitialReading;
import com.solriren.bloodpressureapp.ui.settings.profiles.ActivityProfiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An unpaid user's premium gates open the explainer with their own text; it opens the premium screen. */
@RunWith(RobolectricTestRunner.class)
public class PremiumGateTest {
    @Before
    @After
    public void reset() {
        PremiumHost.reset();
    }

    @Test
    public void everyGateOpensExplainerWithItsTextAndExplainerOpensPremium() {
        gate(ActivityTags.class, R.id.fab_addTag, R.string.tag_premium_explanation);
        gate(ActivityExport.class, R.id.fab_export, R.string.export_premium_explanation);
        gate(ActivityProfiles.class, R.id.fab_addProfile, R.string.profile_premium_explanation);
        // Both initial-reading radio buttons are gated, and both must lead to the same explanation
        // string.
        gate(ActivityInitialReading.class, R.id.radioButton_fixedEntry, R.string.initial_reading_premium_explanation);
        gate(ActivityInitialReading.class, R.id.radioButton_lastEntry, R.string.initial_reading_premium_explanation);
    }

    /**
     * The arguments are the screen class, the id of the control to click and the id of the string
     * the explainer is expected to show.
     */
    private static void gate(Class<? extends Activity> screen, int button, int text) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(button).performClick();
        ReadingsHost.waitFor(() -> true);
        Intent explainer = shadowOf(activity).getNextStartedActivity();
        // The screen's simple name is the assertion message, so a failure names the gate that
        // broke.
        assertEquals(screen.getSimpleName(), ActivityPremiumFeature.class.getName(), explainer.getComponent().getClassName());

        // Building the explainer from the captured intent passes on the explanation the gate
        // chose; a bare intent would lose it.
        ActivityPremiumFeature feature = Robolectric.buildActivity(ActivityPremiumFeature.class, explainer).setup().get();
        assertEquals(activity.getString(text),
                ((TextView) feature.findViewById(R.id.textView_activatePremiumExplanation)).getText().toString());
        // The search starts at the content root because the explainer's button can only be found
        // by its type.
        button(feature.findViewById(android.R.id.content)).performClick();
        assertEquals(ActivityPremium.class.getName(), shadowOf(feature).getNextStartedActivity().getComponent().getClassName());
    }

    /** The explainer's one button, which has no id. */
    private static Button button(View view) {
        // This is a depth-first search that returns the first Button met in pre-order, which may
        // be the root itself.
        if (view instanceof Button)
            return (Button) view;
        // The instanceof test is repeated in the loop condition, so a leaf view that is not a
        // group runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        // If the subtree holds no Button, the result is null and the caller's click fails with a
        // NullPointerException.
        return null;
    }
}
