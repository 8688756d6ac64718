package filterui;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.c0_2;

import filterstate.ActivityVisibility;
import readings.ReadingsViewModel;

/**
 * ViewModel Factory
 */
public class ViewModelFactory implements c0_2.b_2 {

    public final FilterViewModel viewModel;

    /**
     * A null name falls back to ReadingsViewModel. An unknown name becomes an
     * IllegalArgumentException.
     */
    public ViewModelFactory(String className) {
        Class<?> clazz;
        try {
            if (className != null)
                clazz = Class.forName(className);
            else {
                clazz = Class.forName(ReadingsViewModel.class.getName());
            }
            viewModel = new FilterViewModel(ActivityVisibility.forClass(clazz), clazz);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public <T extends b0_2> T a(Class<T> modelClass) {
        // Returns the single instance built in the constructor for every requested class, with an
        // unchecked cast.
        return (T) viewModel;
    }
}
