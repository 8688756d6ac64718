/*
 * Gives a RecyclerView of preference rows an item delegate that first runs the inherited e for
 * each row and then, when the current adapter is a PreferenceGroupAdapter, lets that row's
 * Preference add its own accessibility node info. Actions go to e unchanged. The adapter is read
 * from the stored RecyclerView on every call, so a later adapter swap is picked up.
 */
package app.preference;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

@Deprecated
public class PreferenceAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    /**
     * Field initializers run after super(recyclerView), so this captures e as the superclass
     * constructor left it.
     */
    public final AccessibilityDelegateCompat superDelegate = e;
    public final AccessibilityDelegateCompat delegate = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
            superDelegate.onInitializeAccessibilityNodeInfo(view, info);
            final RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(view);
            // A view with no holder gets -1.
            final int position = holder != null ? holder.q() : -1;
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Rows of any other adapter keep only the default info.
            if (!(adapter instanceof PreferenceGroupAdapter)) {
                return;
            }
            PreferenceGroupAdapter preferenceAdapter = (PreferenceGroupAdapter) adapter;
            // The adapter has no preference at -1 or past its end; such a row keeps the default info.
            Preference preference = preferenceAdapter.l(position);
            if (preference != null) {
                preference.onInitializeAccessibilityNodeInfo(info);
            }
        }

        @Override
        public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
            return superDelegate.performAccessibilityAction(view, action, arguments);
        }
    };
    public final RecyclerView recyclerView;

    public PreferenceAccessibilityDelegate(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public AccessibilityDelegateCompat getItemDelegate() {
        return delegate;
    }
}
