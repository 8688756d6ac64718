/*
 * Holds a month header row and caches its single TextView at creation, so binding only has to set
 * the month title.
 */
package readings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;

public class MonthViewHolder extends RecyclerView.ViewHolder {

    public final TextView monthText;

    public MonthViewHolder(View view) {
        super(view);
        monthText = view.findViewById(R.id.textView_month);
    }
}
