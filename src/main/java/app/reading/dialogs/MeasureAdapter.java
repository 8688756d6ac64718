/*
 * Feeds a RecyclerView a fixed number of rows, each showing its own position as text, except the
 * first and last rows, which stay blank.
 */
package app.reading.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;

public class MeasureAdapter extends RecyclerView.Adapter<MeasureViewHolder> {
    public final int itemCount;

    public MeasureAdapter(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override public int getItemCount() {
        return itemCount;
    }

    @Override public void onBindViewHolder(MeasureViewHolder holder, int position) {
        // First and last items stay empty
        if (position != 0 && position != itemCount - 1) {
            // With itemCount 5, positions 1, 2 and 3 show their number while 0 and 4 stay blank.
            holder.measurementView.setText(String.valueOf(position));
        } else {
            // Clearing is needed because a recycled holder may still show an earlier number.
            holder.measurementView.setText("");
        }
    }

    @Override
    public MeasureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_measure_item, parent, false);
        return new MeasureViewHolder(view);
    }
}
