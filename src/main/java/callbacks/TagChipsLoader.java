package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.ui.settings.ActivityTags;

import java.util.List;

import settings.TagChipClickListener;

/**
 * Shows the loaded tags as chips on the tags screen; a chip opens the dialog that renames or
 * removes its tag.
 */
public final class TagChipsLoader implements OnSuccessListener<List<String>> {

    public final ActivityTags activity;
    public final int kind;

    public TagChipsLoader(ActivityTags activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(List<String> tags) {
        ChipGroup chipGroup = activity.findViewById(R.id.chipGroup_tags);
        // Rebuilt from scratch on every load, so a renamed or removed tag does not linger.
        chipGroup.removeAllViews();
        for (String tag : tags) {
            Chip chip = new Chip(activity);
            chip.setText(tag);
            chip.setOnClickListener(new TagChipClickListener(activity));
            chipGroup.addView(chip);
        }
    }
}
