package callback;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.solriren.bloodpressureapp.R;

import java.util.ArrayList;

import app.reading.dialogs.TagCheckListener;
import app.reading.dialogs.TagsDialogFragment;

/**
 * Fills the tag picker with one checkable chip per stored tag, checked for the reading's tags.
 */
public final class TagsLoadedCallback implements OnSuccessListener<ArrayList<String>> {
    public final TagsDialogFragment fragment;
    public final View tagsView;
    public final int kind;

    public TagsLoadedCallback(TagsDialogFragment fragment, View tagsView, int kind) {
        this.fragment = fragment;
        this.tagsView = tagsView;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ArrayList<String> tags) {
        ChipGroup group = tagsView.findViewById(R.id.chipGroup_tags);
        tagsView.findViewById(R.id.textView_noTags).setVisibility(tags.isEmpty() ? View.VISIBLE : View.GONE);
        for (String tag : tags) {
            Chip chip = new Chip(tagsView.getContext());
            chip.setText(tag);
            chip.setCheckable(true);
            // Checked before the listener is set, so the reading's own tags are not added twice.
            chip.setChecked(fragment.readingTags.contains(tag));
            chip.setOnCheckedChangeListener(new TagCheckListener(fragment));
            group.addView(chip);
        }
    }
}
