/*
 * Builds one FilterViewModel up front for a class name and returns that same instance from create.
 */
package filterui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import readings.ReadingsViewModel;
import visibility.ReadingFilter;

/**
 * ViewModel Factory
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    public final FilterViewModel viewModel;

    public ViewModelFactory(String className) {
        Class<?> clazz;
        try {
            // A null name falls back to ReadingsViewModel. A name that cannot be found surfaces as
            // an IllegalArgumentException.
            if (className != null)
                clazz = Class.forName(className);
            else {
                clazz = Class.forName(ReadingsViewModel.class.getName());
            }
            viewModel = new FilterViewModel(new ReadingFilter(ReadingFilter.get(clazz)), clazz);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so callers must ask for FilterViewModel, or a ClassCastException
        // occurs where the result is used.
        return (T) viewModel;
    }
}
