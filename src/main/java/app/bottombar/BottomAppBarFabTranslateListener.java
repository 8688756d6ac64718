/*
 * Two-stage FAB callback. When a runs, it positions the button using what the bar's D returns for
 * the stored offset. It then registers a nested a_2 with o, and that callback's b runs the bar's
 * w.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Sets the FAB's horizontal translation from the bar, then calls back into the bar. */
public class BottomAppBarFabTranslateListener extends FloatingActionButton.a_2 {

    public final BottomAppBar bottomAppBar;
    public final int translationOffset;

    public BottomAppBarFabTranslateListener(BottomAppBar target, int targetTranslationOffset) {
        bottomAppBar = target;
        translationOffset = targetTranslationOffset;
    }

    @Override
    public void a(FloatingActionButton fab) {
        // translationOffset is passed unchanged to D on every call, and the FAB takes D's return
        // value, not the offset itself.
        fab.setTranslationX(bottomAppBar.D(translationOffset));

        fab.o(new FloatingActionButton.a_2() {
            @Override
            public void b(FloatingActionButton fab) {
                bottomAppBar.w(bottomAppBar);
            }
        }, true);
    }
}
