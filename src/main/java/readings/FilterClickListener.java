package readings;

import android.view.View;

/**
 * The filter action of the readings tab: opens the filter screen for the readings list.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final ReadingsFragment fragment;
    public final int kind;

    public FilterClickListener(ReadingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.navigator.openFilter(fragment.requireActivity(), fragment, ReadingsViewModel.class.getName());
    }
}
