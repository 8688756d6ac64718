/*
 * Sets the menu view's horizontal translation to whatever the bar's C returns for that view,
 * alignment and animate flag. BottomAppBarMenuAnimatorListener either runs it inline or posts it
 * to the menu view.
 */
package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuRunnable implements Runnable {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView menuView;
    public final int alignment;
    public final boolean animate;

    public BottomAppBarMenuRunnable(BottomAppBar bottomAppBar, ActionMenuView menuView, int alignment, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.menuView = menuView;
        this.alignment = alignment;
        this.animate = animate;
    }

    @Override
    public void run() {
        this.menuView.setTranslationX(this.bottomAppBar.C(menuView, alignment, animate));
    }
}
