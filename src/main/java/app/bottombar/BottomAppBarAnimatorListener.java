/*
 * Animator listener for one BottomAppBar: each time the animation starts it increments r0 on the
 * bar, and when it ends it calls w with the bar and then sets m0 to null.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar target) {
        bottomAppBar = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bottomAppBar.r0++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bottomAppBar.w(bottomAppBar);
        bottomAppBar.m0 = null;
    }
}
