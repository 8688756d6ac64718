/*
 * Animator listener for one BottomAppBar that differs from BottomAppBarAnimatorListener only in
 * the field it clears: on start it increments r0 on the bar, and on end it calls w with the bar
 * and then nulls n0_3.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarNullCheckAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public BottomAppBarNullCheckAnimatorListener(BottomAppBar target) {
        bottomAppBar = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bottomAppBar.r0++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bottomAppBar.w(bottomAppBar);
        bottomAppBar.n0_3 = null;
    }
}
