package filterui;

import android.util.Pair;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.solriren.bloodpressureapp.model.database.entity.Reading;

import java.util.List;

import diff.AdPosition;
import diff.IndexedItem;
import readings.ReadingsFragment;
import updates.ItemsUpdater;

/**
 * As an Observer, shows a filter label on its TextView; as a Continuation, builds the readings
 * list off the UI thread and hands it to the ReadingsFragment.
 */
public final class TextLoadBinder implements Observer<Object>, Continuation<Reading, Object> {

    public final Object target;

    public TextLoadBinder(Object target) {
        this.target = target;
    }

    @Override
    public Object then(Task<Reading> task) {
        // Loads items on the calling thread and then hands the pair to the UI thread with mode 2.
        // The ads-blocked state is read once before loading.
        ReadingsFragment fragment = (ReadingsFragment) this.target;
        Pair<List<IndexedItem>, List<AdPosition>> loaded = fragment.viewModel.buildItems(fragment.isAdsBlocked());
        fragment.requireActivity().runOnUiThread(new ItemsUpdater(fragment, loaded, 2));
        return null;
    }

    @Override
    public void onChanged(Object value) {
        ((TextView) this.target).setText((String) value);
    }
}
