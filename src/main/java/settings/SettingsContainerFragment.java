/*
 * Hosts the settings screen. When its view is built it logs an analytics event, inflates the
 * layout, ties the toolbar's elevation to the main scroll view's scroll position, and places a
 * SettingsPreferenceFragment inside that scroll view through the child fragment manager. It
 * declares an options menu in onCreate and then clears every item, so no toolbar actions from
 * other screens stay visible while settings are open.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.solriren.bloodpressureapp.R;
import com.solriren.bloodpressureapp.core.App;

import app.screens.AdFragment;
import app.support2.AnalyticsEvent;
import app.ui.NestedScrollElevationListener;

public class SettingsContainerFragment extends AdFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, and the menu would not be
        // cleared.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App.logEvent(AnalyticsEvent.act_settings, null);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        NestedScrollView scrollView = v.findViewById(R.id.nestedScrollView_mainContent);
        // The listener gets the activity's toolbar and the dp8 dimension converted to pixels,
        // which it uses to change the toolbar's elevation as the content scrolls.
        scrollView.setOnScrollChangeListener(new NestedScrollElevationListener(
                requireActivity().findViewById(R.id.toolbar_main),
                getResources().getDimension(R.dimen.dp8)));

        // The child manager ties the preference fragment's lifecycle to this fragment rather than
        // to the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction
                .replace(
                        R.id.nestedScrollView_mainContent,
                        new SettingsPreferenceFragment())
                .commit();

        View v_fc = v.findViewById(R.id.fragment_container);
        v_fc.setVisibility(View.VISIBLE);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs after the activity's items are inflated, so clearing here removes them all for this
        // screen.
        menu.clear();
    }
}
