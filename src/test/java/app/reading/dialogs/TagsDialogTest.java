/*
 * Drives the reading editor's tag picker and the tags settings screen through their dialogs, with
 * tags inserted directly into AlarmRepository's database. The helpers find each dialog by its
 * fragment tag ("tags_dialog" or "edit_tag_dialog") and return null while it is absent.
 * ReadingsHost.waitFor can therefore poll for a dialog to open or close while background work and
 * the main looper run.
 */
package app.reading.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.model.database.entity.Tag;
import com.solriren.bloodpressureapp.testing.ReadingsHost;
import com.solriren.bloodpressureapp.testing.SettingsHost;
import com.solriren.bloodpressureapp.ui.premium.ActivityPremiumFeature;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;
import com.solriren.bloodpressureapp.ui.settings.ActivityTags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import repository.AlarmRepository;

@RunWith(RobolectricTestRunner.class)
public class TagsDialogTest {
    @Before
    public void clean() {
        // Runs ReadingsHost.reset before each test, because both tests insert tags into the same
        // AlarmRepository database.
        ReadingsHost.reset();
    }

    /** In the editor the tag picker offers the stored tags; its 'new' button is premium for an unpaid user. */
    @Test
    public void pickTagsAndNewIsPremium() {
        AlarmRepository.database.getTagDao().insert(new Tag("home"));
        AlarmRepository.database.getTagDao().insert(new Tag("work"));
        ActivityReading editor = Robolectric.buildActivity(ActivityReading.class).setup().get();
        editor.findViewById(R.id.button_tag).performClick();
        // The test polls instead of reading at once, because the dialog and both of its chips
        // appear only after the looper and the tag loading have run.
        ReadingsHost.waitFor(() -> chips(editor) != null && chips(editor).getChildCount() == 2);
        // This clicks the second chip, which the wait below expects to select "work".
        chips(editor).getChildAt(1).performClick();
        // The positive button confirms the choice, and the editor's reading must end up tagged
        // with "work" alone.
        dialog(editor).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ReadingsHost.waitFor(() -> editor.readingViewModel.reading.tags.equals(List.of("work")));

        editor.findViewById(R.id.button_tag).performClick();
        ReadingsHost.waitFor(() -> chips(editor) != null);
        // For an unpaid user, the neutral 'new' button starts ActivityPremiumFeature instead of
        // creating a tag.
        dialog(editor).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityPremiumFeature.class.getName(), next.getComponent().getClassName());
    }

    /** A tag's chip opens its editor: rename keeps it under the new name; remove deletes it. */
    @Test
    public void renameThenRemoveTag() {
        AlarmRepository.database.getTagDao().insert(new Tag("home"));
        ActivityTags tags = Robolectric.buildActivity(ActivityTags.class).setup().get();
        ChipGroup group = tags.findViewById(R.id.chipGroup_tags);
        // Waits until the settings screen shows a chip for the single stored tag.
        ReadingsHost.waitFor(() -> group.getChildCount() == 1);
        group.getChildAt(0).performClick();
        ReadingsHost.waitFor(() -> edit(tags) != null);
        ((EditText) edit(tags).findViewById(R.id.editText_newTagName)).setText("house");
        edit(tags).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list must equal exactly ["house"], so the old name is gone and no second tag was
        // added.
        ReadingsHost.waitFor(() -> AlarmRepository.getAllTags().equals(List.of("house")));

        // Waits for the edit dialog to close and the chip to show the new name, so that the next
        // click opens the renamed tag.
        ReadingsHost.waitFor(() -> edit(tags) == null && SettingsHost.texts(group).equals("house\n"));
        group.getChildAt(0).performClick();
        ReadingsHost.waitFor(() -> edit(tags) != null);
        // In the edit dialog, the neutral button removes the tag.
        edit(tags).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ReadingsHost.waitFor(() -> AlarmRepository.getAllTags().isEmpty());
        // A null lookup by name shows the row itself was deleted, not just dropped from the list.
        assertNull(AlarmRepository.database.getTagDao().findByName("house"));
    }

    /**
     * Returns null until the picker dialog exists, so it can be used inside wait conditions.
     */
    static ChipGroup chips(ActivityReading editor) {
        AlertDialog dialog = dialog(editor);
        return dialog == null ? null : dialog.findViewById(R.id.chipGroup_tags);
    }

    /**
     * Returns null when no fragment is registered under "tags_dialog"; otherwise it returns that
     * fragment's dialog cast to AlertDialog.
     */
    static AlertDialog dialog(ActivityReading editor) {
        DialogFragment fragment = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("tags_dialog");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    /**
     * Also returns null when the dialog has not been created or is no longer showing. Waiting for
     * null therefore waits for the dialog to close.
     */
    static AlertDialog edit(ActivityTags activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit_tag_dialog");
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : (AlertDialog) fragment.getDialog();
    }
}
