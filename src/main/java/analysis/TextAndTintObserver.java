/*
 * Receives a Pair of a text and a colour resource id and applies it to the fragment's pulseText:
 * first becomes the text, and second is resolved through ContextCompat into the background tint.
 */
package analysis;

import android.util.Pair;

import androidx.lifecycle.Observer;

import androidx.core.content.ContextCompat;

public final class TextAndTintObserver implements Observer
{
    public final AnalysisFragment fragment;
    
    @Override
    public final void onChanged(final Object o) {
        this.fragment.pulseText.setText((CharSequence)((Pair)o).first);
        // requireContext throws once the fragment is detached, so updates must arrive while it is
        // still attached.
        this.fragment.pulseText.setSupportBackgroundTintList(ContextCompat.getColorStateList(this.fragment.requireContext(), (Integer)((Pair)o).second));
    }
    
    public TextAndTintObserver(final AnalysisFragment fragment) {
        this.fragment = fragment;
    }
}
