/*
 * Serves as a RecyclerView holder for a swipe-to-delete row: a foreground layout sits over a
 * background layout with a delete icon.
 */
package app.screens;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;

// List item with a foreground layout over a background that shows a delete icon.
public class SwipeDeleteViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout backgroundLayout;
    public ConstraintLayout foregroundLayout;
    public ImageView deleteImage;

    /**
     * The three views are looked up once per holder, so binding does not search again. A field is
     * null if the item layout lacks its id.
     */
    public SwipeDeleteViewHolder(View itemView) {
        super(itemView);
        this.foregroundLayout = itemView.findViewById(R.id.constraintLayout_foreground);
        this.backgroundLayout = itemView.findViewById(R.id.constraintLayout_background);
        this.deleteImage = itemView.findViewById(R.id.imageView_delete);
    }
}
