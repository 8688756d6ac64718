/*
 * Builds the AnalysisViewModel from the fragment arguments and the premium flag; create ignores
 * the requested class and always returns that type, so the factory only suits requests for
 * AnalysisViewModel.
 */
package analysis;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class AnalysisViewModelFactory implements ViewModelProvider.Factory
{
    public final Bundle args;
    public final boolean isPremium;
    
    public AnalysisViewModelFactory(final Bundle args, final boolean isPremium) {
        this.args = args;
        this.isPremium = isPremium;
    }
    
    @Override
    public <T extends ViewModel> T create(final Class<T> clazz) {
        return (T)new AnalysisViewModel(this.args, this.isPremium);
    }
}
