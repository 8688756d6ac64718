/*
 * Tests the tags screen. Stored tags appear as chips, and clicking a chip opens a dialog whose
 * positive button renames the tag and whose neutral button removes it. For an unpaid user the add
 * button opens the premium explainer. The rename and the removal run inside whileWriteWaits, which
 * holds a database transaction, so the list may reload before the write lands. The assertions then
 * confirm that the chips still end up correct.
 */
package com.solriren.bloodpressureapp.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.Tag;
import com.solriren.bloodpressureapp.testing.SettingsHost;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import repository.AlarmRepository;

@RunWith(RobolectricTestRunner.class)
public class ActivityTagsTest {
    @Before
    public void reset() {
        // Clears the settings state before each test, including the paid state that gates adding
        // tags.
        SettingsHost.reset();
    }


    /** Runs the action while a transaction held here keeps the tag write waiting, so the list's reload may run first. */
    private static void whileWriteWaits(Runnable action) {
        // The transaction is opened on the test thread before the click, so the dialog's write
        // must wait until endTransaction.
        AlarmRepository.database.beginTransaction();
        action.run();
        // Idling between the click and the release lets queued work run while the write is held;
        // idling after the release lets the write and the reload that follows it finish.
        SettingsHost.idle(10);
        AlarmRepository.database.endTransaction();
        SettingsHost.idle(10);
    }

    @Test
    public void renameAndRemoveTagsAddingIsPremium() {
        SettingsHost.start();
        AlarmRepository.database.getTagDao().insert(new Tag("coffee"));
        AlarmRepository.database.getTagDao().insert(new Tag("stress"));
        ActivityTags tags = Robolectric.buildActivity(ActivityTags.class).setup().get();
        SettingsHost.idle(10);
        ChipGroup chips = tags.findViewById(R.id.chipGroup_tags);
        // texts joins the chip labels, each followed by a newline, in the order they are shown,
        // which here is the order of insertion.
        assertEquals("coffee\nstress\n", SettingsHost.texts(chips));

        chips.getChildAt(0).performClick();
        SettingsHost.idle(10);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText_newTagName)).setText("tea");
        whileWriteWaits(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        assertEquals("tea\nstress\n", SettingsHost.texts(chips));

        chips.getChildAt(0).performClick();
        SettingsHost.idle(10);
        // The neutral button of the same dialog removes the tag instead of renaming it.
        whileWriteWaits(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick());
        assertEquals("stress\n", SettingsHost.texts(chips));
        // The count shows the tag was removed from the database as well as from the list.
        assertEquals(1, AlarmRepository.database.getTagDao().getCount());

        // The user has not paid after reset, so adding a tag opens the premium explainer.
        tags.findViewById(R.id.fab_addTag).performClick();
        Intent premium = shadowOf(tags).getNextStartedActivity();
        assertEquals(ActivityPremiumFeature.class.getName(), premium.getComponent().getClassName());
    }
}
