/*
 * Touch handler for a drag handle in the section ordering screen: pressing it immediately starts a
 * drag of the row's view holder through the adapter's item touch helper.
 */
package analysis;

import android.view.MotionEvent;
import android.view.View;

import com.solriren.bloodpressureapp.ui.analysis.ActivityAnalysisOrder;

public final class DragStartTouchListener implements View.OnTouchListener {
    public final ActivityAnalysisOrder.SectionViewHolder viewHolder;
    public final ActivityAnalysisOrder.Reorderable itemAdapter;

    public DragStartTouchListener(final ActivityAnalysisOrder.SectionViewHolder viewHolder,
                                  final ActivityAnalysisOrder.Reorderable itemAdapter) {
        this.viewHolder = viewHolder;
        this.itemAdapter = itemAdapter;
    }

    /**
     * The adapter must be a SectionAdapter or the cast fails; returning false leaves the touch
     * unconsumed for other handling.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Starts dragging the row as soon as it is pressed
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ((ActivityAnalysisOrder.SectionAdapter) itemAdapter).touchHelper.startDrag(viewHolder);
        }
        return false;
    }
}
