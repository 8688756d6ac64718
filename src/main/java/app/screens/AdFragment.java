package app.screens;

import callbacks.ActivityHost;
import callbacks.ToolbarHost;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.support2.UninterruptibleSemaphore;

// Base of the fragments: navigation and the ad state of the hosting activity.
public class AdFragment extends Fragment {

    public ActivityHost adViewModel;

    public ActivityNavigator navigator = new ActivityNavigator();

    public UninterruptibleSemaphore listUpdateLock;

    public ToolbarHost adConfig;

    /**
     * False unless isAdded() is true and requireActivity() returns an AdActivity that blocks ads.
     */
    public boolean isAdsBlocked() {
        return isAdded() && requireActivity() instanceof AdActivity && ((AdActivity) requireActivity()).isAdBlocked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new lock is created on every onCreate call, replacing any previous one.
        listUpdateLock = new UninterruptibleSemaphore();
    }
}
