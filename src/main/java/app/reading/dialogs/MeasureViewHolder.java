/*
 * Holds one measurement row and looks up its text view once, when the row is built, so binding
 * needs no further view search.
 */
package app.reading.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;

/**
 * Holder of a measurement value item
 */
public class MeasureViewHolder extends RecyclerView.ViewHolder {
    public final TextView measurementView;

    public MeasureViewHolder(View itemView) {
        super(itemView);
        measurementView = itemView.findViewById(R.id.textView_blood_measurement);
    }
}
