/*
 * Holds one preference row view. At construction it looks up the title, summary, icon and both
 * icon_frame ids once into a SparseArray, and records the row's background and title text colors
 * as inflated. findViewCached serves later lookups from that cache, and selected and checkable are
 * plain flags with no logic here.
 */
package app.preference;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;

public class PreferenceViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> viewCache;

    public final Drawable background;
    public ColorStateList titleColors;
    public boolean selected;
    public boolean checkable;

    public PreferenceViewHolder(View itemView) {
        super(itemView);
        viewCache = new SparseArray<>(4);

        TextView titleView = itemView.findViewById(android.R.id.title);
        viewCache.put(android.R.id.title, titleView);
        viewCache.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        viewCache.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        viewCache.put(R.id.icon_frame, itemView.findViewById(R.id.icon_frame));
        viewCache.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));

        background = itemView.getBackground();
        // titleColors stays null when the row has no title view.
        if (titleView != null) {
            titleColors = titleView.getTextColors();
        }
    }

    public View findViewCached(int id) {
        View cached = viewCache.get(id);
        if (cached != null) {
            return cached;
        }
        // Only non-null results are cached, so an id stored as null by the constructor is searched
        // again on every call.
        View view = itemView.findViewById(id);
        if (view != null) viewCache.put(id, view);
        return view;
    }
}
