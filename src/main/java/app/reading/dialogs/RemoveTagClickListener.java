/*
 * Remove button handler for EditTagDialogFragment. It attaches TagRemovalListener to the
 * fragment's tag load task, so removal follows completion of that load. It logs act_tags_removed
 * and shows a short toast immediately, without waiting for the load or the removal.
 */
package app.reading.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import app.support.TagRemovalListener;
import app.support2.AnalyticsEvent;

public final class RemoveTagClickListener implements DialogInterface.OnClickListener {

    public final EditTagDialogFragment fragment;

    public RemoveTagClickListener(EditTagDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {

        fragment.tagLoadTask.addOnCompleteListener(new TagRemovalListener(fragment));

        App.logEvent(AnalyticsEvent.act_tags_removed, null);
        Toast.makeText(fragment.activity, R.string.tag_removed, Toast.LENGTH_SHORT).show();
    }
}
