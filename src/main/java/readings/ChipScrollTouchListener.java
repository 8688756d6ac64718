package readings;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.solriren.bloodpressureapp.R;

/**
 * Intercept when the touch starts on a chip horizontal scroll view, so the user can swipe left or right and scroll within the parent.
 */
public class ChipScrollTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    /**
     * Raw screen coordinates of the last ACTION_DOWN.
     */
    public float downY = 0, downX = 0;
    public HorizontalScrollView chipScroll;

    @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Reset on every call, so chipScroll is set only when this call found a chip row under the
        // touch.
        chipScroll = null;

        // Cache PointerDown for later
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getRawX();
            downY = e.getRawY();
        }

        // Wait for 10f of movement on X axis before doing any comparison
        else if (e.getAction() == MotionEvent.ACTION_MOVE &&
                Math.abs(e.getRawX() - downX) > 10) {

            // Only when the movement is more horizontal than vertical
            if (Math.abs(e.getRawX() - downX) > Math.abs(e.getRawY() - downY)) {
                // Only rows that contain the chip scroll view are candidates.
                View rvChild = rv.findChildViewUnder(e.getX(), e.getY());
                if (rvChild != null &&
                        (chipScroll = rvChild.findViewById(R.id.horizontalScrollView_chipGroup)) != null) {

                    // Get the Y bounds of the horizontal view in the RecyclerView
                    Rect hit = new Rect();
                    chipScroll.getDrawingRect(hit);
                    rv.offsetDescendantRectToMyCoords(chipScroll, hit);

                    // Return true if the touch, in the RecyclerView's own coordinates, is on the view
                    if (hit.top <= (int) e.getY() && hit.bottom >= (int) e.getY()) return true;
                }
            }
        }
        return false;
    }

    @Override public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        // Forward moves to the chip scroll view; otherwise reset the interception state
        MotionEvent cancel = MotionEvent.obtain(motionEvent);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // Passing the cancel copy back through onInterceptTouchEvent clears chipScroll and returns false. A cancel
        // is neither a down nor a move.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                motionEvent.getAction() == MotionEvent.ACTION_DOWN ||
                motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
                chipScroll == null) onInterceptTouchEvent(rv, cancel);
        else chipScroll.onTouchEvent(motionEvent);
    }
}
