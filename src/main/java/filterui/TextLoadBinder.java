package filterui;

import android.util.Pair;
import android.widget.TextView;

import androidx.lifecycle.t;

import java.util.List;

import diff.AdPosition;
import diff.IndexedItem;
import readings.ReadingsFragment;
import tasks.Task;
import tasks.TaskCallback;

/**
 * Background task.
 */
public final class TextLoadBinder implements t, TaskCallback {

    public final Object target;

    public TextLoadBinder(Object target) {
        this.target = target;
    }

    @Override
    public Object execute(Task task) {
        // Loads items on the calling thread and then hands the pair to the UI thread with mode 2.
        // The ads-blocked state is read once before loading.
        ReadingsFragment fragment = (ReadingsFragment) this.target;
        Pair<List<IndexedItem>, List<AdPosition>> loaded = fragment.viewModel.loadItems(fragment.isAdsBlocked());
        fragment.p0().runOnUiThread(new loading.LoadRunnable(fragment, loaded, 2));
        return null;
    }

    @Override
    public void d(Object value) {
        ((TextView) this.target).setText((String) value);
    }
}
