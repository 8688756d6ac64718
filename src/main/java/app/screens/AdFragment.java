package app.screens;

import app.host.ActivityHost;
import app.host.HostSettings;

import android.os.Bundle;

import androidx.fragment.app.n_2;

import app.support2.UninterruptibleSemaphore;

// Base of the fragments: navigation and the ad state of the hosting activity.
public class AdFragment extends n_2 {

    public ActivityHost adViewModel;

    public ActivityNavigator navigator = new ActivityNavigator();

    public UninterruptibleSemaphore sessionTracker;

    public HostSettings adConfig;

    /**
     * False unless P() is true and p0() returns an AdActivity that blocks ads.
     */
    public boolean isAdsBlocked() {
        return P() && p0() instanceof AdActivity && ((AdActivity) p0()).isAdBlocked();
    }

    @Override
    public void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // A new tracker is created on every V call, replacing any previous one.
        sessionTracker = new UninterruptibleSemaphore();
    }
}
