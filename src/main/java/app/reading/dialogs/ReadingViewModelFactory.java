/*
 * Builds a ReadingEditViewModel from saved arguments, a reading id and value limits for the
 * ViewModelProvider.
 */
package app.reading.dialogs;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

public class ReadingViewModelFactory implements ViewModelProvider.Factory {
    public final long readingId;
    public final List<Integer> limits;
    public final Bundle args;

    public ReadingViewModelFactory(Bundle args, long readingId, List<Integer> limits) {
        this.readingId = readingId;
        this.limits = limits;
        this.args = args;
    }

    /**
     * modelClass is ignored, so the unchecked cast holds only when ReadingEditViewModel is
     * requested.
     */
    @Override public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new ReadingEditViewModel(args, readingId, limits);
    }
}
