/*
 * Opens an edit dialog for a tapped tag chip, seeded with the chip's text, in the tags activity.
 */
package settings;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.solriren.bloodpressureapp.ui.settings.ActivityTags;

import app.reading.dialogs.EditTagDialogFragment;

public final class TagChipClickListener implements View.OnClickListener {

    public final ActivityTags activity;

    public TagChipClickListener(ActivityTags activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The view must be a Chip. The dialog is shown through the activity's support fragment
        // manager.
        new EditTagDialogFragment(((Chip) v).getText().toString()).show(activity.getSupportFragmentManager(), "edit_tag_dialog");
    }
}
