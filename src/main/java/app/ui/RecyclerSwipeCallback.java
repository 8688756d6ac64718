/*
 * Drives swipe-to-delete for RecyclerView rows whose holders are of one SwipeDeleteViewHolder
 * subclass. Rows swipe left only and cannot be dragged. onChildDraw slides the foreground layout,
 * switches the background's colors and haptic feedback when the swipe crosses 30% of the row
 * width, and raises the row above its siblings. clearView undoes the elevation and translation. A
 * completed swipe passes the row's Long tag to the delete listener.
 */
package app.ui;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;

import androidx.core.content.ContextCompat;

import callbacks.SwipeDeleteListener;
import app.screens.SwipeDeleteViewHolder;

public class RecyclerSwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Every holder the helper hands in is cast to this class. A holder of another type throws
     * ClassCastException.
     */
    public Class<? extends SwipeDeleteViewHolder> viewHolderClass;
    public SwipeDeleteListener removeListener;

    public RecyclerSwipeCallback(SwipeDeleteListener deleteListener, Class<? extends SwipeDeleteViewHolder> viewHolderClass) {
        // 0 drag directions and LEFT as the only swipe direction.
        super(0, ItemTouchHelper.LEFT);
        this.viewHolderClass = viewHolderClass;
        this.removeListener = deleteListener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The row's itemView tag must be a Long. Any other type throws, and a null tag is passed
        // on as null.
        this.removeListener.onDelete((Long) viewHolderClass.cast(viewHolder).itemView.getTag());
    }


    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Twelve times the default makes a fling need much more speed to dismiss a row without
        // reaching the distance threshold.
        return defaultValue * 12;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // 30% of the row width, the same fraction onChildDraw uses to switch the background.
        return .30f;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        SwipeDeleteViewHolder vh = viewHolderClass.cast(viewHolder);
        View view = vh.foregroundLayout;
        // The elevation saved by onChildDraw at the start of the gesture is restored, and the tag
        // is cleared so the next swipe saves a fresh value.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float previousElevation = (Float) tag;
            view.setElevation(previousElevation);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            ConstraintLayout layout = viewHolderClass.cast(viewHolder).foregroundLayout;
        }
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        ConstraintLayout layout = viewHolderClass.cast(viewHolder).foregroundLayout;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final SwipeDeleteViewHolder binding = viewHolderClass.cast(viewHolder);

        float width = viewHolder.itemView.getWidth();
        // Example: a 1000-pixel row gives 300. A swipe to dX = -350 gives swipeVal 350, which is
        // at or past the threshold.
        float translationXThreshold = width * 0.3F;
        float swipeVal = -dX;

        if (swipeVal >= translationXThreshold) {

            // The background tag records the last state, so colors and haptic feedback change only
            // when the swipe crosses the threshold, not on every frame. The tag must be set before
            // the first draw, or equals throws on null.
            if (!binding.backgroundLayout.getTag().equals("visible")) {
                binding.backgroundLayout.setTag("visible");

                binding.backgroundLayout.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), R.color.colorAccentTransparent));
                binding.backgroundLayout.performHapticFeedback(12);

                binding.deleteImage.setImageTintList(ContextCompat.getColorStateList(recyclerView.getContext(), R.color.colorAccent));
            }
        } else if (swipeVal < translationXThreshold) {
            if (!binding.backgroundLayout.getTag().equals("hidden")) {
                binding.backgroundLayout.setTag("hidden");

                binding.backgroundLayout.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), R.color.colorPrimaryLightDark));
                binding.backgroundLayout.performHapticFeedback(13);

                binding.deleteImage.setImageTintList(ContextCompat.getColorStateList(recyclerView.getContext(), R.color.colorPrimaryDarker));
            }
        }

        View view = binding.foregroundLayout;

        // The elevation is saved only once per gesture, while the tag is still null. Later frames
        // keep the raised value.
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (originalElevation == null) {
                originalElevation = view.getElevation();
                // Raise the swiped item above all its siblings
                final int childCount = recyclerView.getChildCount();
                float max = 0;
                for (int index = 0; index < childCount; index++) {
                    final View child = recyclerView.getChildAt(index);
                    if (child != view) {
                        final float elevation = child.getElevation();
                        if (elevation > max) {
                            max = elevation;
                        }
                    }
                }
                // One above the highest sibling keeps the swiped row drawn over every other child.
                view.setElevation(max + 1f);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        // Only the foreground moves, which uncovers the background layout beneath it.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }
}
