/*
 * Listener for a menu animation on a BottomAppBar. When the animation ends without being
 * cancelled, it swaps in a pending menu if there is one, then positions the ActionMenuView through
 * a BottomAppBarMenuRunnable. A pending menu is marked by a nonzero s0.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int alignment;
    public final boolean animate;
    /**
     * Set by onAnimationCancel. The animator framework still calls onAnimationEnd after a cancel,
     * and this flag turns that end call into a no-op.
     */
    public boolean cancelled;

    public BottomAppBarMenuAnimatorListener(BottomAppBar bottomAppBar, ActionMenuView menuView, int alignment, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.alignment = alignment;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            boolean hasNewMenu = (bottomAppBar.s0 != 0);
            if (hasNewMenu) {
                int newMenu = bottomAppBar.s0;
                // s0 is reset before the menu is cleared and n is called, so a later end event
                // finds zero and does not swap the menu again.
                bottomAppBar.s0 = 0;
                bottomAppBar.getMenu().clear();
                bottomAppBar.n(newMenu);
            }

            BottomAppBarMenuRunnable runnable = new BottomAppBarMenuRunnable(bottomAppBar, menuView, alignment, animate);

            if (hasNewMenu) {
                // After a menu swap, the runnable is posted and runs later on the menu view's
                // queue; without a swap it runs inline.
                menuView.post(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
