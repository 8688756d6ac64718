/*
 * Starts the reading, alarm and filter screens through startActivityForResult on a fragment or an
 * activity. The target is chosen by the Class argument, and each start carries a scene-transition
 * bundle. Each open method clears the shared transitioning flag before doing anything else. The
 * editor screens also get edit extras when an existing item is opened.
 */
package app.screens;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solriren.bloodpressureapp.ui.alarms.alarm.ActivityAlarm;
import com.solriren.bloodpressureapp.ui.filter.ActivityFilter;
import com.solriren.bloodpressureapp.ui.readings.reading.ActivityReading;

import visibility.ReadingFilter;

// Starts the reading, alarm and filter screens with a scene transition.
// Request codes: 0 filter, 1 reading, 2 alarm.
public class ActivityNavigator {

    /**
     * Each open method sets this to false first. This class never sets it to true.
     */
    public boolean transitioning;

    /**
     * A null badge is ignored. INVISIBLE keeps the view's layout space, unlike GONE.
     */
    public void showFilterBadge(Class<?> screen, View badge) {
        // The badge is visible only when ReadingFilter.isUnfiltered returns false for the given
        // screen.
        if (badge != null)
            badge.setVisibility(ReadingFilter.isUnfiltered(screen) ? View.INVISIBLE : View.VISIBLE);
    }

    public void openEditorForType(Fragment fragment, Class<?> activityClass) {
        transitioning = false;

        // Nothing starts unless fragment.isAdded() is true, but the flag above is cleared anyway.
        if (!fragment.isAdded()) return;

        // The class must equal ActivityReading or ActivityAlarm exactly, so subclasses do not
        // match. Any other class reaches the bare return and starts nothing.
        if (ActivityReading.class.equals(activityClass)) {
            Intent intent = new Intent(fragment.requireContext(), activityClass);
            // Starting from the fragment sends the result to the fragment's onActivityResult under
            // request code 1. requireActivity() would throw if the fragment were detached, and the
            // isAdded check above guards against that.
            fragment.startActivityForResult(
                    intent,
                    1,
                    ActivityOptions
                            .makeSceneTransitionAnimation(fragment.requireActivity())
                            .toBundle());
        } else if (ActivityAlarm.class.equals(activityClass)) {
            Intent intent = new Intent(fragment.requireContext(), activityClass);
            fragment.startActivityForResult(
                    intent,
                    2,
                    ActivityOptions
                            .makeSceneTransitionAnimation(fragment.requireActivity())
                            .toBundle());
        } else
            return;
    }

    public void openFilter(Activity activity, Fragment fragment, String viewModelName) {
        transitioning = false;

        Intent intent = new Intent(activity, ActivityFilter.class);
        // This extra passes the caller's view model name on to the filter screen.
        intent.putExtra("previous_activity_view_model_name", viewModelName);

        // With a null fragment, the activity starts the screen and receives the result. The
        // transition is always built from the activity argument.
        if (fragment != null)
            fragment.startActivityForResult(
                    intent,
                    0,
                    ActivityOptions
                            .makeSceneTransitionAnimation(activity)
                            .toBundle());
        else
            activity.startActivityForResult(
                    intent,
                    0,
                    ActivityOptions
                            .makeSceneTransitionAnimation(activity)
                            .toBundle());
    }

    /**
     * Opens an existing item: the editor gets the edit flag and the item id. Unlike
     * openEditorForType, there is no fragment.isAdded() check here.
     */
    public void openForEdit(Fragment fragment, long id, Class<?> adapterViewModelClass) {
        transitioning = false;

        if (ActivityReading.class.equals(adapterViewModelClass)) {
            // requireContext() throws IllegalStateException if the fragment is not attached.
            Intent intent = new Intent(fragment.requireContext(), ActivityReading.class);
            intent.putExtra("EDIT_ACTIVITY", true);
            // For example, openForEdit(f, 42, ActivityAlarm.class) starts ActivityAlarm with
            // EDIT_ACTIVITY true, EDIT_ACTIVITY_ID 42 and request code 2.
            intent.putExtra("EDIT_ACTIVITY_ID", id);
            fragment.startActivityForResult(
                    intent,
                    1,
                    ActivityOptions
                            .makeSceneTransitionAnimation(fragment.requireActivity())
                            .toBundle());
        } else if (ActivityAlarm.class.equals(adapterViewModelClass)) {
            Intent intent = new Intent(fragment.requireContext(), ActivityAlarm.class);
            intent.putExtra("EDIT_ACTIVITY", true);
            intent.putExtra("EDIT_ACTIVITY_ID", id);
            fragment.startActivityForResult(
                    intent,
                    2,
                    ActivityOptions
                            .makeSceneTransitionAnimation(fragment.requireActivity())
                            .toBundle());
        }
    }
}
